/*
 * Shows a splash advertisement, then moves on to SignInActivity. onCreate asks AdPresenter for the
 * ad. A null result goes straight to sign-in; a map supplies the picture (loaded with Picasso) and
 * the click-through address, then starts a background countdown. The countdown thread, the skip
 * button and the null-ad path all end in goToSignIn, where the shared volatile finished flag lets
 * only the first caller navigate. Tapping the picture opens the address in another app and sets
 * the same flag, so the countdown stops.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1texttospeech.Base.BaseActivity;
import com.example.administrator.x1texttospeech.Base.BasePresenter;
import com.example.administrator.x1texttospeech.Home.presenter.AdPresenter;
import com.example.administrator.x1texttospeech.R;
import com.example.administrator.x1texttospeech.utils.transform.ScaleToViewTransform;

import java.util.Map;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.TimeText)
    TextView TimeText;

    /**
     * Set before leaving, and when the screen goes away, so the countdown thread stops at its next
     * check and does not open SignInActivity again.
     */
    private volatile boolean finished = false;
    /**
     * The countdown thread writes this and the posted label update reads it. Starting from 5, the
     * label shows 5S, 4S, 3S, 2S, 1S and 0S about a second apart, and sign-in opens right after
     * 0S.
     */
    private volatile int countdown = 5;
    private AdPresenter presenter;
    /**
     * Replaced by the ad's "url" entry when the ad arrives. If that entry is missing the value
     * becomes null, and image taps then do nothing.
     */
    private String adUrl = "https://www.baidu.com";

    public static void start(Context context) {
        Intent intent = new Intent(context, AdvertisementActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int intiLayout() {
        return R.layout.home_activity_advertisement;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets the base activity's subscription set along with the activity.
        presenter = new AdPresenter(this, mCompositeSubscriptions);
        presenter.loadAd(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                if (object == null) {
                    goToSignIn();
                } else {
                    // The ad map is read for "img", the picture to load, and "url", the
                    // click-through address.
                    Map<String, String> map = (Map<String, String>) object;
                    Picasso.with(AdvertisementActivity.this).load(map.get("img")).transform(new ScaleToViewTransform(img)).into(img);
                    adUrl = map.get("url");
                    startCountdown();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        finished = true;
        super.onDestroy();
    }

    @OnClick(R.id.img)
    public void imgClick(){
        // With a null address the tap is ignored and the countdown carries on.
        if (adUrl != null) {
            openUrl(adUrl);
            // Set before leaving, so the countdown thread stops instead of opening sign-in behind
            // the browser.
            finished = true;
            finish();
        }
    }

    @OnClick(R.id.SkipView)
    public void SkipViewClick(){
        goToSignIn();
    }
    /**
     * Skip, the null-ad path and the countdown thread all call this, and synchronized makes those
     * calls run one at a time, so only the first opens SignInActivity.
     */
    private synchronized void  goToSignIn(){
        if (finished) {
            return;
        }
        finished = true;
    SignInActivity.start(this);
        finish();
    }
    private void openUrl(String url) {
        // The click is reported through the presenter before the viewer opens.
        presenter.recordStatistic("1");
        Uri uri = Uri.parse(url);
        Intent intent=new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        startActivity(intent);
    }

    private void startCountdown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (finished)
                        break;
                    //主线程刷新ui
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unbinding nulls the label when the screen goes away after the post.
                            if (TimeText != null) {
                                TimeText.setText(countdown + "S");
                            }
                        }
                    });
                    // Checked after the post, so 0S is shown before sign-in opens.
                    if (countdown == 0) {
                        goToSignIn();
                        break;
                    }
                    try {
                        // An interrupt only cuts the wait short; the count still goes down by one.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                }

            }
        }).start();
    }
}
