/*
 * Hosts the three main tabs in a ViewPager and keeps the bottom bar's icons and labels in step
 * with the page shown. onCreate builds the fragment list, swaps in fragments kept from a restore,
 * and sends every page change through selectTab. Tab taps also go to selectTab, which moves the
 * pager first and restyles when the page change comes back. The activity also owns an AudioPlayer
 * that fragments use through speakText and stopSpeaking. Playback stops on each tab change and
 * when the screen is destroyed.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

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
import com.example.administrator.x1texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x1texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x1texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.AudioPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppActivity extends BaseActivity {

    /**
     * Both arrays are in pager order, so selectTab indexes them with the page position.
     */
    @BindViews({R.id.DistinguishImg, R.id.FileImg, R.id.MeImg})
    ImageView[] imgs;
    @BindViews({R.id.DistinguishText, R.id.FileText, R.id.MeText})
    TextView[] texts;

    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;
    /**
     * Kept for onActivityResult; after a restore it points at the fragment the pager actually
     * shows.
     */
    private FileFragment fileFragment;
    private AudioPlayer speechHelper;

    /**
     * Serves pages straight from the fragments list, so the list's size sets the page count.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled in onCreate before the adapter is set; list order is page order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.home_activity_app;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fileFragment = new FileFragment();
        fragments.add(new HomeFragment());
        fragments.add(fileFragment);
        fragments.add(new MeFragment());
        // After a restore the pager shows the fragments the activity kept under the pager's tags,
        // so the list and the reference take those instead of the new ones.
        for (int i = 0; i < fragments.size(); i++) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
            // this finds the page kept for each position.
            Fragment kept = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.MeViewPage + ":" + i);
            if (kept != null) {
                fragments.set(i, kept);
            }
        }
        // Position 1 holds the file tab whether it is new or kept, so the cast holds.
        fileFragment = (FileFragment) fragments.get(1);

        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild them.
        MeViewPage.setOffscreenPageLimit(3);
        MeViewPage.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        MeViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        speechHelper = new AudioPlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 is handled. data must then be non-null and carry id, bt, jj and img
        // for the file tab.
        if (resultCode == 10) {
            String bt = data.getStringExtra("bt");
            String jj = data.getStringExtra("jj");
            String img = data.getStringExtra("img");
            String id = data.getStringExtra("id");
            fileFragment.submitApplication(id, bt, jj, img);
        }
    }

    @Override
    protected void onDestroy() {
        stopSpeaking();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running screen always switches to the file tab.
        selectTab(1);
    }

    @OnClick({R.id.DistinguishView, R.id.FileView, R.id.MeView})
    public void StyleClick(View view) {
        switch (view.getId()) {
            case R.id.DistinguishView:
                selectTab(0);
                break;
            case R.id.FileView:
                selectTab(1);
                break;
            case R.id.MeView:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        // A tap moves the pager to its tab; the page change calls back here, as for a swipe.
        if (MeViewPage.getCurrentItem() != index) {
            MeViewPage.setCurrentItem(index);
            return;
        }
        // Playback stops on every tab change, including a tap on the tab already shown.
        stopSpeaking();
        // All tabs are reset to their plain look, then only the selected one is highlighted.
        imgs[0].setImageResource(R.mipmap.home_shibie);
        imgs[1].setImageResource(R.mipmap.home_wendang);
        imgs[2].setImageResource(R.mipmap.home_wode);
        texts[0].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[1].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[2].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        switch (index) {
            case 0:
                imgs[index].setImageResource(R.mipmap.home_shibie2);
                break;
            case 1:
                imgs[index].setImageResource(R.mipmap.home_wendang2);
                break;
            case 2:
                imgs[index].setImageResource(R.mipmap.home_wode2);
                break;
        }
        texts[index].setTextColor(getResources().getColor(R.color.HomeActivityAppText1));
        // Calls the fragment's hook directly to tell it that it is now showing; the fragment
        // manager is not involved.
        fragments.get(index).onHiddenChanged(false);
    }

    public interface SpeechCallback {
        void onStart();

        void onStop();
    }

    /**
     * With isSpeaking false, playback stops and callback is not used. With true, text is played,
     * and callback gets onStart once the player is prepared and onStop when it completes.
     */
    public void speakText(String text, boolean isSpeaking, SpeechCallback callback) throws IOException {
        if (!isSpeaking) {
            speechHelper.stop();
        } else {
            speechHelper.play(text, new AudioPlayer.AudioPlayerCallback() {
                @Override
                public void onCompletion() {
                    callback.onStop();
                }

                @Override
                public void onPrepared() {
                    callback.onStart();
                }
            });
        }
    }
    /**
     * Also called by onDestroy and by selectTab on each tab change.
     */
    public void stopSpeaking(){
        speechHelper.stop();
    }
}
