/*
 * Shows a screen for picking background music, with three tab labels above a ViewPager that holds
 * three ChooseMusicFragment pages. A tapped label is matched by view id to its index, which
 * recolours the labels, shows only that tab's underline and moves the pager. A fragment hands the
 * chosen MusicListBean back through returnMusic, which sets it as the result and closes the
 * screen. A caller that opened the screen through start receives it in onActivityResult with
 * request code 100 and result code 2.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.x1texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseMusicActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;

    /**
     * The context must be an Activity, or the cast throws; startActivityForResult is needed so the
     * choice set in returnMusic reaches the caller.
     */
    public static void start(Context context){
        ((Activity) context).startActivityForResult(new Intent(context, ChooseMusicActivity.class),100);
    }
    //样式按钮
    @BindViews({R.id.zxText,R.id.bdText,R.id.gdText})
    TextView[] texts;
    //文字下划线
    @BindViews({R.id.zxImg,R.id.bdImg,R.id.gdImg})
    View[]views;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index i is page i of the pager and also tab i of texts and views, so these must keep the
     * same length and order; the first page is built without calling setCollectedOnly.
     */
    private List<ChooseMusicFragment>fragments =new ArrayList<>();
    @Override
    public int intiLayout() {
        return R.layout.home_activity_choose_music;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("选择背景音乐");
        LButton.setImageResource(R.mipmap.home_backw);

        fragments.add(new ChooseMusicFragment());
        fragments.add(new ChooseMusicFragment().setCollectedOnly(false));
        fragments.add(new ChooseMusicFragment().setCollectedOnly(true));

        ChooseMusicPagerAdapter adapter =new ChooseMusicPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
    }

    @OnClick({R.id.zxText,R.id.bdText,R.id.gdText})
    public void styleClick(View view) {
        // The loop bound is a fixed 3, matching the three bound tab labels; a view whose id
        // matches none of them selects nothing.
        for (int i = 0; i < 3; i++) {
            if (texts[i].getId() == view.getId()) {
                selectTab(i);
            }
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }
    /**
     * Resets all three labels to the unselected colour and hides every underline before marking
     * the chosen one, so exactly one tab looks selected. It then calls onHiddenChanged(false)
     * directly on that page's fragment and moves the pager. For position 2, gdText gets the
     * selected colour, gdImg is shown and the pager shows the third fragment.
     */
    private void selectTab(int position) {
        for (int i = 0; i < 3; i++) {
            texts[i].setTextColor(getResources().getColor(R.color.ChooseMusicActivityTextColor2));
            views[i].setVisibility(View.GONE);
        }
        texts[position].setTextColor(getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        views[position].setVisibility(View.VISIBLE);
        fragments.get(position).onHiddenChanged(false);
        viewpager.setCurrentItem(position);
    }

    /**
     * Serves pages straight from the activity's fragments list, so getCount and getItem always
     * agree with it.
     */
    private class ChooseMusicPagerAdapter extends FragmentPagerAdapter{

        public ChooseMusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        public ChooseMusicFragment getFragment(int position){
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    //fragment返回选中的音乐数据
    public void returnMusic(MusicListBean bean){
        Intent intent =new Intent();
        intent.putExtra("MusicListBean",bean);
        // The caller must check for result code 2 and the key MusicListBean; finish follows so the
        // result is delivered as this screen closes.
        this.setResult(2,intent);
        finish();
    }
}
