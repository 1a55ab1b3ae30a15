/*
 * Shows a three-page introduction in a ViewPager; every page is inflated up front and handed to a
 * simple adapter. Only the last page has a button. Tapping it asks AdPresenter for an ad, then
 * opens either the ad screen or sign-in depending on whether the callback delivers an object, and
 * closes this screen.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.AdPresenter;
import com.example.administrator.x1texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;
    private AdPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter is read only inside the last page's click handler, so creating it after the
        // pages are built is enough.
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(createPages());
        MeViewPage.setAdapter(pagerAdapter);
        presenter = new AdPresenter(this, mCompositeSubscriptions);
    }

    private List<View> createPages() {
        List<View> pages = new ArrayList<>();
        // The loop index picks each page's content. Pages 0 and 1 get an image, text and a
        // position-dot image; page 2 keeps the layout's own image, hides the dots and shows
        // GoText.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.home_view_guide, null);
            ImageView img = view.findViewById(R.id.img);
            TextView ContentText = view.findViewById(R.id.ContentText);
            ImageView DianImg = view.findViewById(R.id.DianImg);
            TextView GoText = view.findViewById(R.id.GoText);
            switch (i) {
                case 0:
                    img.setImageResource(R.drawable.home_pic1);
                    ContentText.setText("专业级语音合成软件");
                    DianImg.setImageResource(R.mipmap.home_guide01);
                    break;
                case 1:
                    img.setImageResource(R.drawable.home_pic2);
                    ContentText.setText("男声 女声 童声 英文 方言 \n\n几十种声音任你选择");
                    DianImg.setImageResource(R.mipmap.home_guide02);
                    break;
                case 2:
                    ContentText.setText("多角色语音合成\n\n可添加背景音乐");
                    DianImg.setVisibility(View.GONE);
                    GoText.setVisibility(View.VISIBLE);
                    GoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.loadAd(new BasePresenter.Callback() {
                                @Override
                                public void getData(Object object) {
                                    // A null result opens SignInActivity and anything else opens
                                    // AdvertisementActivity. finish runs in both cases, so Back
                                    // does not return to the guide.
                                    if (object == null) {
                                        startActivity(new Intent(GuideActivity.this, SignInActivity.class));
                                    } else {
                                        AdvertisementActivity.start(GuideActivity.this);
                                    }
                                    finish();
                                }
                            });

                        }
                    });
                    break;
            }
            pages.add(view);
        }
        return pages;
    }

    /**
     * Holds a fixed list of prebuilt views and adds or removes them from the container as the
     * pager asks, so each page's view object is reused rather than recreated.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; it stays in pages, and instantiateItem re-adds it when the
            // user swipes back.
            container.removeView(pages.get(position));
        }
    }
}
