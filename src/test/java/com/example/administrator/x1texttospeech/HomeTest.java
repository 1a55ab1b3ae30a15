/*
 * Drives the app's main screens under Robolectric against a StubServer, signed in as a fresh user.
 * setUp makes every seeded sample and robot-voice URL playable and records each MediaPlayer shadow
 * as it is created, so playing() can look at the newest one. Tests open AppActivity, the
 * collection screen or the voice picker through AppDriver and act on views by id or by row title.
 * Loading and server answers arrive asynchronously, so tests then poll with AppDriver.until until
 * the screen or the server's stored rows catch up. Collections are checked on both sides: the icon
 * on screen, and the server's rows through collected().
 */
package com.example.administrator.x1texttospeech;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.RobotSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.chip;
import static com.example.administrator.x1texttospeech.AppDriver.column;
import static com.example.administrator.x1texttospeech.AppDriver.dialog;
import static com.example.administrator.x1texttospeech.AppDriver.icon;
import static com.example.administrator.x1texttospeech.AppDriver.row;
import static com.example.administrator.x1texttospeech.AppDriver.rows;
import static com.example.administrator.x1texttospeech.AppDriver.tap;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static com.example.administrator.x1texttospeech.AppDriver.untilTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main tabs, sample voices on Home, my collection, the voice picker (choosing one: SynthesisTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;
    /**
     * Read after sign-in, so collect posts as the same user the screens show.
     */
    private String token;
    /**
     * Used by collected() to find this user's id among the server's users.
     */
    private String mobile;
    /**
     * Filled in creation order by the listener set in setUp; playing() reads only the last entry.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The seeded array as it was before any test touched it; moreExamples builds its larger copy
     * from it, and tearDown puts it back.
     */
    private JSONArray examples;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        mobile = AppDriver.signedIn();
        // Must follow signedIn, because it reads the token of that session.
        token = Constants.getConstants().getToken();
        examples = server.seed().getJSONArray("examples");
        // Installed before any screen opens, so no player created by the app is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every URL the seed lists as a sample or as a robot voice is given a length of 3000,
        // short enough that a started sample ends while a test waits for it.
        for (String kind : Arrays.asList("examples", "robotVoices")) {
            for (Object row : server.seed().getJSONArray(kind)) {
                AppDriver.playable(((JSONObject) row).getString("url"), 3000);
            }
        }
    }

    @After
    public void tearDown() {
        // Puts back the original examples array in case moreExamples replaced it, so later tests
        // see three samples again.
        server.seed().put("examples", examples);
        AppDriver.closeScreens();
    }

    private AppActivity app() {
        return AppDriver.show(AppActivity.class, null);
    }

    private View home(AppActivity app) {
        // Takes fragment 0 as Home, as meTabCollectionEntryOpensMyCollection takes fragment 2 as
        // Me; both rely on the manager listing the fragments in tab order.
        return app.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** Opens Home's 智能主播 tab once the first tab's samples and the voice types (which pick its list) show, as a user sees them. */
    private static void anchorsTab(View home) throws Exception {
        RecyclerView chips = home.findViewById(R.id.recyclerView);
        ListView list = home.findViewById(R.id.listview);
        // The ListView adapter is read without a null check, so this wait would throw if Home has
        // not set it yet; the chips' adapter gets a null check because it may arrive later.
        AppDriver.until(() -> list.getAdapter().getCount() > 0);
        AppDriver.until(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() > 0);
        tap(home.findViewById(R.id.znzbText));
    }

    /** Pulls the refresh layout's content down (dy > 0, refresh) or up (dy < 0, load more) as a finger does. */
    private static void pull(View layout, int dy) {
        // Assumes the refresh layout's first child is the ListView; any other first child makes
        // this cast throw.
        ListView list = (ListView) ((ViewGroup) layout).getChildAt(0);
        // First brings the list to the edge the pull works from. For dy 400,
        // canScrollVertically(-400) asks whether there is room upward and scrollListBy(-400) moves
        // toward the top; for dy -400 both head for the bottom. The cap of 100 steps ends the loop
        // if the list never reports reaching the edge.
        for (int i = 0; i < 100 && list.canScrollVertically(-dy); i++) {
            list.scrollListBy(-dy);
            ShadowLooper.idleMainLooper();
        }
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        // Down at the middle, a move of a quarter of dy, then the full dy, then up, each 10 ms
        // apart, so the layout sees a drag and not a tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs 2100 ms of main-looper time, so the layout's refresh or load-more animation and the
        // callbacks it posts finish before the caller checks the list.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
    }

    /** Pulls up twice: the first pull brings the last page (up to all rows), the second finds nothing more. */
    private static void pullUpPastTheLastPage(View layout, ListView list, int all) throws Exception {
        // The first pull must bring the list to exactly all rows.
        pull(layout, -400);
        AppDriver.until(() -> list.getAdapter().getCount() == all);
        // The second pull must leave the count unchanged. The real sleep gives an answer from a
        // background thread time to arrive, and idling the looper delivers it before the
        // assertion.
        pull(layout, -400);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(all, list.getAdapter().getCount());
    }

    /** Ten more samples (ids 101-110) on the server, for a second page; setUp's copy comes back after the test. */
    private void moreExamples() {
        // Works on a clone, so the seeded array itself never gains the extra rows.
        JSONArray more = (JSONArray) examples.clone();
        for (int id = 101; id <= 110; id++) {
            // Each added row copies sample 0, so it keeps that sample's URL, which setUp made
            // playable, and differs only in id and name. Three seeded samples plus ten make 13,
            // which the paging tests read as a first page of 10 and then 3 more.
            JSONObject copy = examples.getJSONObject(0).clone();
            copy.put("id", id);
            copy.put("name", "样音" + id);
            more.add(copy);
        }
        // Must run before the screen loads, since only answers the server gives after this see the
        // larger list.
        server.seed().put("examples", more);
    }

    private ShadowMediaPlayer playing() {
        // The players list must not be empty when this runs. A player that has stopped, completed
        // or been released no longer reports STARTED, so the result is null.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        return last.getState() == ShadowMediaPlayer.State.STARTED ? last : null;
    }

    private void collect(String path, String key, Object id, String... more) throws Exception {
        // The form is key, id, then any extra name/value pairs: collect(path, "musicExampleId", 1,
        // "type", "1") posts musicExampleId=1 and type=1. Any reply code other than 0 fails the
        // test.
        List<String> fields = new ArrayList<>(Arrays.asList(key, String.valueOf(id)));
        fields.addAll(Arrays.asList(more));
        assertEquals(0, AppDriver.post(path, token, fields.toArray(new String[0])).getIntValue("code"));
    }

    /** What the server holds as this user's collection, as kind:id. */
    private List<String> collected() {
        // Keeps the id of the last user whose mobile matches; if none matches, me stays null and
        // no collection row is counted.
        Object me = null;
        for (JSONObject user : server.users()) {
            me = mobile.equals(user.getString("mobile")) ? user.get("id") : me;
        }
        List<String> held = new ArrayList<>();
        for (JSONObject row : server.collections()) {
            if (row.get("userId").equals(me)) {
                // Entries read like musicExample:3. Sorting makes the list comparable with a fixed
                // expected list whatever order the server stores rows in.
                held.add(row.getString("kind") + ":" + row.getString("targetId"));
            }
        }
        Collections.sort(held);
        return held;
    }

    // ---- AppActivity: the three tabs

    @Test
    public void tabTapsAndSwipesSwitchPagesIconsAndColours() {
        AppActivity app = app();
        ViewPager pager = app.findViewById(R.id.MeViewPage);
        tap(app.findViewById(R.id.FileView));
        // The Works tab is page 1. Its icon switches to the 2 variant while the recognition tab's
        // goes back, and the label colours follow the same way.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.home_wendang2, icon(app.findViewById(R.id.FileImg)));
        assertEquals(R.mipmap.home_shibie, icon(app.findViewById(R.id.DistinguishImg)));
        int on = app.getResources().getColor(R.color.HomeActivityAppText1);
        int off = app.getResources().getColor(R.color.HomeActivityAppText2);
        assertEquals(on, ((TextView) app.findViewById(R.id.FileText)).getCurrentTextColor());
        assertEquals(off, ((TextView) app.findViewById(R.id.DistinguishText)).getCurrentTextColor());

        tap(app.findViewById(R.id.MeView));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.home_wode2, icon(app.findViewById(R.id.MeImg)));
        assertEquals(R.mipmap.home_wendang, icon(app.findViewById(R.id.FileImg)));

        tap(app.findViewById(R.id.DistinguishView));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.home_shibie2, icon(app.findViewById(R.id.DistinguishImg)));
        assertEquals(on, ((TextView) app.findViewById(R.id.DistinguishText)).getCurrentTextColor());

        // Setting the page directly, as a swipe does, must update the icons just as a tap does.
        pager.setCurrentItem(2);
        assertEquals(R.mipmap.home_wode2, icon(app.findViewById(R.id.MeImg)));
        assertEquals(R.mipmap.home_shibie, icon(app.findViewById(R.id.DistinguishImg)));
    }

    @Test
    public void returningFromAddBgMusicOpensTheWorksTab() {
        // Started through a controller, so a new intent can be delivered to the running instance.
        ActivityController<AppActivity> controller = AppDriver.start(AppActivity.class, null);
        Intent back = new Intent(controller.get(), AppActivity.class);
        // CLEAR_TOP with SINGLE_TOP reaches the existing activity through onNewIntent instead of
        // creating a new one; the activity must answer by selecting page 1.
        back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        controller.newIntent(back);
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.MeViewPage)).getCurrentItem());
        assertEquals(R.mipmap.home_wendang2, icon(controller.get().findViewById(R.id.FileImg)));
    }

    // ---- HomeFragment: sample voices, collecting, the banner

    @Test
    public void homeListsTheSamplesAndFeatureDescriptionsAndPlaysASample() throws Exception {
        AppActivity app = app();
        View home = home(app);
        ListView list = home.findViewById(R.id.listview);
        assertEquals("AI配音软件", text(home, R.id.TitleText));
        untilTitles(list, "新闻播报", "促销广告", "童话故事");
        // The first row's NameText holds the sample's longer description, not its title.
        assertEquals("沉稳大气的新闻播报", text(rows(list).get(0), R.id.NameText));
        AppDriver.until(() -> AppDriver.texts(home).containsAll(Arrays.asList("输入文字，一键合成真人语音", "录制声音，调节语速和音量", "多个主播，分角色对话配音")));

        // 促销广告 is the second seeded sample, so the player it starts must read examples[1]'s URL.
        row(list, "促销广告").findViewById(R.id.playImg).performClick();
        // The tapped row switches to the playing icon at once, before any player has started.
        assertEquals(R.drawable.img_plays2, icon(row(list, "促销广告").findViewById(R.id.playImg)));
        AppDriver.until(() -> playing() != null);
        assertEquals(DataSource.toDataSource(examples.getJSONObject(1).getString("url")), playing().getDataSource());

        tap(app.findViewById(R.id.FileView));
        // Leaving Home for the Works tab must stop the sample.
        assertEquals(null, playing());
    }

    @Test
    public void aSampleShowsAsPlayingUntilItEndsOrHomeIsLeft() throws Exception {
        // A controller is used here instead of show, so the test can pause and resume the activity
        // later.
        ActivityController<AppActivity> app = AppDriver.start(AppActivity.class, null);
        ListView list = home(app.get()).findViewById(R.id.listview);
        untilTitles(list, "新闻播报", "促销广告", "童话故事");
        Callable<Integer> shown = () -> icon(row(list, "新闻播报").findViewById(R.id.playImg));
        row(list, "新闻播报").findViewById(R.id.playImg).performClick();
        AppDriver.until(() -> playing() != null);
        assertEquals(R.drawable.img_plays2, (int) shown.call());
        // Waits out the playable length set in setUp; once the player stops, the row must return
        // to the play icon.
        AppDriver.until(() -> playing() == null);
        assertEquals(R.mipmap.home_img_play, (int) shown.call());

        row(list, "新闻播报").findViewById(R.id.playImg).performClick();
        AppDriver.until(() -> playing() != null);
        // Pausing while a sample plays must also reset the row's icon, as seen after resume.
        app.pause().resume();
        assertEquals(R.mipmap.home_img_play, (int) shown.call());
    }

    @Test
    public void anchorsTabShowsTheTypeChipsAndAChipReloadsTheList() throws Exception {
        View home = home(app());
        ListView list = home.findViewById(R.id.listview);
        untilTitles(list, "新闻播报", "促销广告", "童话故事");
        RecyclerView chips = home.findViewById(R.id.recyclerView);
        // The type chips are hidden on the first tab and appear only on 智能主播.
        assertFalse(chips.isShown());

        anchorsTab(home);
        assertTrue(chips.isShown());
        untilTitles(list, "小美", "小雅");
        // Picking the 童声 chip reloads the list with that type's voices.
        chip(chips, "童声");
        untilTitles(list, "豆豆", "甜甜");

        // Going back to the first tab brings back the samples and hides the chips again.
        tap(home.findViewById(R.id.bbyyText));
        untilTitles(list, "新闻播报", "促销广告", "童话故事");
        assertFalse(chips.isShown());
    }

    @Test
    public void pullUpLoadsTheNextSamplesUntilThePagesEndAndPullDownStartsAgain() throws Exception {
        moreExamples();
        View home = home(app());
        ListView list = home.findViewById(R.id.listview);
        View layout = home.findViewById(R.id.smartRefreshLayout);
        // The first page holds 10 of the 13 samples.
        AppDriver.until(() -> list.getAdapter().getCount() == 10);

        pullUpPastTheLastPage(layout, list, 13);
        // The last row, index 12, is the last added sample, 样音110.
        assertEquals("样音110", column(list, R.id.TitleText).get(12));

        pull(layout, 400);
        // Pulling down reloads from the first page, so the list shrinks back to 10.
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void collectingASampleAndTakingItBackIsHeldByTheServer() throws Exception {
        View home = home(app());
        ListView list = home.findViewById(R.id.listview);
        untilTitles(list, "新闻播报", "促销广告", "童话故事");
        // 童话故事 is the third seeded sample, id 3, and starts out not collected.
        assertEquals(R.mipmap.home_img, icon(row(list, "童话故事").findViewById(R.id.CollectionImg)));

        row(list, "童话故事").findViewById(R.id.CollectionImg).performClick();
        // The server must hold it as kind musicExample with target 3, and the icon must change
        // only after that.
        AppDriver.until(() -> collected().equals(Collections.singletonList("musicExample:3")));
        AppDriver.until(() -> icon(row(list, "童话故事").findViewById(R.id.CollectionImg)) == R.mipmap.home_img_fav);

        // A second tap on the same row takes the collection back, both on the server and on
        // screen.
        row(list, "童话故事").findViewById(R.id.CollectionImg).performClick();
        AppDriver.until(() -> collected().isEmpty());
        AppDriver.until(() -> icon(row(list, "童话故事").findViewById(R.id.CollectionImg)) == R.mipmap.home_img);
    }

    @Test
    public void collectingAnAnchorVoiceUsesTheVoiceCollection() throws Exception {
        View home = home(app());
        ListView list = home.findViewById(R.id.listview);
        anchorsTab(home);
        untilTitles(list, "小美", "小雅");
        row(list, "小雅").findViewById(R.id.CollectionImg).performClick();
        // A voice on the 智能主播 tab is stored as kind robotVoice, here 小雅 as id 2, not as a sample.
        AppDriver.until(() -> collected().equals(Collections.singletonList("robotVoice:2")));
        AppDriver.until(() -> icon(row(list, "小雅").findViewById(R.id.CollectionImg)) == R.mipmap.home_img_fav);
    }

    @Test
    public void aBannerTapOpensItsPageAndIsCounted() throws Exception {
        View home = home(app());
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; a page view exists only after the adapter has
        // pages.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        AppDriver.until(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // The count is taken before the tap, so the new statistics row is the one at index
        // counted.
        int counted = server.statistics().size();
        pages.getChildAt(0).performClick();
        AgreementActivity page = AppDriver.next(AgreementActivity.class);
        assertEquals("首页", text(page, R.id.TitleText));
        assertEquals(server.url() + "files/page/carousel-1.html", page.getIntent().getStringExtra("content"));
        AppDriver.until(() -> server.statistics().size() == counted + 1);
        // Type 2 marks a Home banner tap; the ad and the Me banner record other types.
        assertEquals("2", server.statistics().get(counted).getString("type"));
    }

    // ---- MeCollectionActivity: my collection

    @Test
    public void homeCollectButtonOpensMyCollectionOfBothKindsAndPlaysOne() throws Exception {
        // One collection of each kind is made straight through the API before any screen opens:
        // sample 1 with type 1, and robot voice 3.
        collect("music_example_collect/add", "musicExampleId", 1, "type", "1");
        collect("robot_voice_collect/add", "robotVoiceId", 3);
        // Home's left title button opens the collection screen.
        tap(home(app()).findViewById(R.id.left_button));
        MeCollectionActivity mine = AppDriver.next(MeCollectionActivity.class);
        ListView list = mine.findViewById(R.id.listview);
        assertEquals("我的收藏", text(mine, R.id.TitleText));
        // The screen opens on its samples tab, so only sample 1, 新闻播报, is listed.
        untilTitles(list, "新闻播报");
        assertEquals(R.mipmap.home_img_fav, icon(rows(list).get(0).findViewById(R.id.CollectionImg)));

        // The sample played from the collection must use that same sample's URL, examples[0].
        rows(list).get(0).findViewById(R.id.playImg).performClick();
        AppDriver.until(() -> playing() != null);
        assertEquals(DataSource.toDataSource(examples.getJSONObject(0).getString("url")), playing().getDataSource());

        // Switching to the voice tab lists voice 3, 小刚, and stops the playing sample.
        tap(mine.findViewById(R.id.znzbText));
        untilTitles(list, "小刚");
        assertEquals(null, playing());
    }

    @Test
    public void meTabCollectionEntryOpensMyCollection() throws Exception {
        AppActivity app = app();
        tap(app.findViewById(R.id.MeView));
        // Fragment 2 is taken as the Me tab; its scView entry must open the same collection
        // screen.
        tap(app.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.scView));
        AppDriver.next(MeCollectionActivity.class);
    }

    @Test
    public void unCollectingRemovesTheRowOfEachKind() throws Exception {
        // One sample and two voices are collected; the screen opens on its samples tab, so only
        // sample 2, 促销广告, shows.
        collect("music_example_collect/add", "musicExampleId", 2, "type", "1");
        collect("robot_voice_collect/add", "robotVoiceId", 4);
        collect("robot_voice_collect/add", "robotVoiceId", 6);
        MeCollectionActivity mine = AppDriver.show(MeCollectionActivity.class, null);
        ListView list = mine.findViewById(R.id.listview);
        untilTitles(list, "促销广告");
        rows(list).get(0).findViewById(R.id.CollectionImg).performClick();
        // untilTitles with no titles waits for an empty list; on the server, only the two voices
        // remain.
        untilTitles(list);
        assertEquals(Arrays.asList("robotVoice:4", "robotVoice:6"), collected());

        tap(mine.findViewById(R.id.znzbText));
        untilTitles(list, "甜甜", "小宇");
        // Taking back 小宇 leaves only 甜甜 on screen and voice 6 on the server.
        row(list, "小宇").findViewById(R.id.CollectionImg).performClick();
        untilTitles(list, "甜甜");
        assertEquals(Collections.singletonList("robotVoice:6"), collected());
    }

    @Test
    public void pullUpLoadsMoreOfMyCollectionUntilThePagesEndAndPullDownReloads() throws Exception {
        moreExamples();
        // Ten added samples are collected first and sample 1 last. The first page must begin with
        // 新闻播报, so the newest collection is listed first: 1, 110, 109 … 102 fill the 10 rows.
        for (int id = 101; id <= 110; id++) {
            collect("music_example_collect/add", "musicExampleId", id, "type", "1");
        }
        collect("music_example_collect/add", "musicExampleId", 1, "type", "1");
        MeCollectionActivity mine = AppDriver.show(MeCollectionActivity.class, null);
        ListView list = mine.findViewById(R.id.listview);
        View layout = mine.findViewById(R.id.smartRefreshLayout);
        AppDriver.until(() -> list.getAdapter().getCount() == 10);
        assertEquals("新闻播报", column(list, R.id.TitleText).get(0));

        // The second page holds only the eleventh row, index 10, which is the oldest collection,
        // 样音101.
        pullUpPastTheLastPage(layout, list, 11);
        assertEquals("样音101", column(list, R.id.TitleText).get(10));

        // With sample 1 taken back through the API, a pull down must reload from the server: 10
        // rows, now starting with 样音110.
        collect("music_example_collect/cancel", "musicExampleId", 1, "type", "1");
        pull(layout, 400);
        AppDriver.until(() -> list.getAdapter().getCount() == 10 && "样音110".equals(column(list, R.id.TitleText).get(0)));
    }

    // ---- RobotSelectionActivity: the voice picker

    @Test
    public void confirmingWithNoVoiceChosenAsksForOne() throws Exception {
        RobotSelectionActivity picker = AppDriver.show(RobotSelectionActivity.class, null);
        untilTitles(picker.findViewById(R.id.listview), "小美", "小雅");
        // Confirming with nothing chosen must show the 请先选择机器人 dialog and keep the picker open.
        picker.findViewById(R.id.right_button).performClick();
        assertTrue(dialog().contains("请先选择机器人"));
        assertFalse(picker.isFinishing());
        // Back while that dialog is up must not finish the picker either.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
    }
}
