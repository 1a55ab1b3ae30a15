/*
 * Checks where the app goes at launch. On a first run, MainActivity shows the company text and
 * then the guide; later runs go to the launch ad, or to sign-in when there is no ad; and a stored
 * login goes straight to AppActivity. State that marks a later run or a saved login is written
 * through the app's own repositories before anything launches, and a callback flag is polled until
 * the write finishes. setUp grants both external-storage permissions first, and each test closes
 * its screens afterwards.
 */
package com.example.administrator.x1texttospeech;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Dao.entity.Article;
import com.example.administrator.x1texttospeech.Dao.entity.Speaker;
import com.example.administrator.x1texttospeech.Dao.repository.ArticleRepository;
import com.example.administrator.x1texttospeech.Dao.repository.SpeakerRepository;
import com.example.administrator.x1texttospeech.Home.Activity.AdvertisementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.GuideActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MainActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Launch routing and the launch advertisement. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        AppDriver.allow(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() {
        AppDriver.closeScreens();
    }

    private MainActivity launch() {
        // Uses the launcher intent, so MainActivity starts as it does from the home screen.
        return AppDriver.show(MainActivity.class, AppDriver.launcherIntent());
    }

    private void notFirstRun() throws Exception {
        // A saved Speaker row is what this test uses to mark an earlier run.
        Speaker speaker = new Speaker();
        speaker.setName("ok");
        // The save completes asynchronously. A lambda can't assign a local variable, so the
        // callback sets a one-element array, and until polls it.
        boolean[] saved = new boolean[1];
        new SpeakerRepository().save(speaker, () -> saved[0] = true);
        AppDriver.until(() -> saved[0]);
    }

    @Test
    public void firstRunShowsTheCompanyThenTheGuideWhoseLastPageGoesOn() throws Exception {
        MainActivity splash = launch();
        AppDriver.until(() -> "声动配音科技有限公司".equals(((TextView) splash.findViewById(R.id.gsText)).getText().toString()));

        GuideActivity guide = AppDriver.next(GuideActivity.class);
        // The splash finishes itself once it has handed over to the guide.
        assertTrue(splash.isFinishing());
        ViewPager pager = guide.findViewById(R.id.MeViewPage);
        assertEquals(3, pager.getAdapter().getCount());
        // The text on page 2 shows once the last of the three pages is current.
        pager.setCurrentItem(2);
        AppDriver.until(() -> AppDriver.texts(guide).contains("多角色语音合成\n\n可添加背景音乐"));
        // The ViewPager's child order need not match page order, so every child is checked and
        // only the visible GoText is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.GoText);
            if (go.isShown()) {
                go.performClick();
            }
        }
        AppDriver.next(AdvertisementActivity.class);

        // A second launch, now past the guide, goes straight to the ad.
        launch();
        AppDriver.next(AdvertisementActivity.class);
    }

    @Test
    public void laterRunWithoutAnAdOpensSignIn() throws Exception {
        notFirstRun();
        // With the seed's ad removed, a later run falls through to sign-in. finally puts the ad
        // back even when the test fails, because later tests use the same seed.
        Object ad = server.seed().remove("ad");
        try {
            launch();
            AppDriver.next(SignInActivity.class);
        } finally {
            server.seed().put("ad", ad);
        }
    }

    @Test
    public void storedLoginGoesStraightToTheApp() throws Exception {
        String token = AppDriver.register("13700000001", "abc12345");
        // An Article whose title is the mobile and whose path is the token serves as the saved
        // login that SignInActivity reads.
        Article article = new Article();
        article.setTitle("13700000001");
        article.setPath(token);
        boolean[] saved = new boolean[1];
        new ArticleRepository().save(article, () -> saved[0] = true);
        AppDriver.until(() -> saved[0]);

        SignInActivity signIn = AppDriver.show(SignInActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
        // SignInActivity must move on to AppActivity on its own and finish itself.
        AppDriver.next(AppActivity.class);
        assertTrue(signIn.isFinishing());
        // The token from the stored row ends up in Constants, where later requests read it.
        assertEquals(token, Constants.getConstants().getToken());
    }

    @Test
    public void adCountsDownThenSignsIn() throws Exception {
        AdvertisementActivity ad = AppDriver.show(AdvertisementActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
        TextView time = ad.findViewById(R.id.TimeText);
        // The countdown must pass 5S and then 3S before the ad hands over to sign-in.
        AppDriver.until(() -> "5S".equals(time.getText().toString()));
        AppDriver.until(() -> "3S".equals(time.getText().toString()));
        AppDriver.next(SignInActivity.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adSkipSignsInAndATapOpensItsLinkAndCountsIt() throws Exception {
        AdvertisementActivity ad = AppDriver.show(AdvertisementActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
        // Skip leaves for sign-in at once, without waiting for the countdown.
        ad.findViewById(R.id.SkipView).performClick();
        AppDriver.next(SignInActivity.class);

        AdvertisementActivity again = AppDriver.show(AdvertisementActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
        // Waits until the countdown text appears, which shows that the ad has loaded before its
        // image is tapped.
        AppDriver.until(() -> !"".equals(((TextView) again.findViewById(R.id.TimeText)).getText().toString()));
        int counted = server.statistics().size();
        again.findViewById(R.id.img).performClick();
        // The image tap must start a VIEW intent for the ad's link, waited for up to 5000.
        Intent browser = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "files/page/promo.html", browser.getDataString());
        AppDriver.until(() -> server.statistics().size() == counted + 1);
        JSONObject row = server.statistics().get(counted);
        // Type 1 marks an ad tap, unlike the banner types used on Home and Me.
        assertEquals("1", row.getString("type"));
    }
}
