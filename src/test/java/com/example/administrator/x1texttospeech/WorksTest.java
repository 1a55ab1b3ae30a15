/*
 * Robolectric tests that drive the app's works, drafts, player, sharing, export, download and
 * recommendation screens against a StubServer and check both what the screens show and what the
 * server stores. setUp signs in, keeps the token for direct API calls and keeps the seeded example
 * array so tearDown can put it back after a test replaces it. Tests create works over HTTP as the
 * editors would, through save and work, then open AppActivity, tap through AppDriver, and read
 * results back with stored, shares and the server's exports. Waits go through AppDriver.until
 * because the screens load their rows asynchronously.
 */
package com.example.administrator.x1texttospeech;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ExportActivity;
import com.example.administrator.x1texttospeech.Home.Activity.GetQrActivity;
import com.example.administrator.x1texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x1texttospeech.Home.Activity.YourMotherBlastActivity;
import com.example.administrator.x1texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x1texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x1texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.x1texttospeech.Home.dialog.ConfirmDialog;
import com.example.administrator.x1texttospeech.Home.dialog.PathDialog;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog;
import com.example.administrator.x1texttospeech.Home.dialog.TitleInputDialog;
import com.example.administrator.x1texttospeech.Home.dialog.ShareDialog2;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.muzhi.camerasdk.PhotoPickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.column;
import static com.example.administrator.x1texttospeech.AppDriver.dialog;
import static com.example.administrator.x1texttospeech.AppDriver.icon;
import static com.example.administrator.x1texttospeech.AppDriver.message;
import static com.example.administrator.x1texttospeech.AppDriver.returnTo;
import static com.example.administrator.x1texttospeech.AppDriver.rows;
import static com.example.administrator.x1texttospeech.AppDriver.tap;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static com.example.administrator.x1texttospeech.AppDriver.untilTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Works tab, drafts, playing, sharing, the work options, recommendation, delete, re-open, local files. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {
    /**
     * Shared stub server; its seed, works() and exports() are read and changed directly by the
     * tests.
     */
    private StubServer server;
    /**
     * Token of the signed-in user, sent with every direct API call so the works belong to the same
     * user the screens show.
     */
    private String token;
    /**
     * The seeded examples as they were before the test, kept so tearDown can undo a test that puts
     * a longer list in their place.
     */
    private JSONArray examples;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        AppDriver.signedIn();
        // Read only after signedIn, so it is the signed-in user's token.
        token = Constants.getConstants().getToken();
        examples = server.seed().getJSONArray("examples");
        for (Object example : examples) {
            // Each example's audio is made playable for 3000, so the player can load an example
            // when a row is tapped.
            AppDriver.playable(((JSONObject) example).getString("url"), 3000);
        }
    }

    @After
    public void tearDown() {
        // Puts back the original array, which undoes the four-example list that
        // withoutWorksTheTabShowsThreeExamplesMoreOnRequestAndPlaysOne seeds.
        server.seed().put("examples", examples);
        // Closes the screens so the next test starts from a fresh AppActivity.
        AppDriver.closeScreens();
    }

    /** A work made as the synthesis editors make it: the text spoken by tts/hcyp, then user_works/add (or saveTemp for a draft). */
    private String save(String path, String name, int type, String... texts) throws Exception {
        // The texts are sent as a JSON array string; for example "你好", "你也好" become ["你好","你也好"],
        // and the rename test checks that a single text is stored as ["早上好"].
        String text = JSONArray.toJSONString(Arrays.asList(texts));
        // Synthesis returns resultUrl, voiceSize and voiceLength, and the save call below passes
        // all three on unchanged.
        JSONObject result = AppDriver.post("tts/hcyp", token, "text", text, "robotVoiceIds", "[3]", "volume", "100", "speechRate", "0").getJSONObject("data");
        // The synthesised file plays for 3000, which is why the player later shows a duration of
        // 00:03.
        AppDriver.playable(result.getString("resultUrl"), 3000);
        // The server answers with the new record's id in data; tests keep it to look the record up
        // with stored or to compare it with an intent's "id" extra.
        return AppDriver.post(path, token, "name", name, "type", "" + type, "text", text, "robotVoiceIds", "[3]", "volume", "100",
                "speechRate", "0", "resultUrl", result.getString("resultUrl"), "voiceSize", result.getString("voiceSize"),
                "voiceLength", result.getString("voiceLength")).getString("data");
    }

    private String work(String name, int type, String... texts) throws Exception {
        // A finished work goes through user_works/add, while drafts go through save with
        // user_works/saveTemp, so drafts never appear on the Works tab.
        return save("user_works/add", name, type, texts);
    }

    private JSONObject stored(String id) {
        // Linear search over the server's current works; a deleted record yields null, which the
        // delete tests assert.
        return server.works().stream().filter(work -> id.equals(work.getString("id"))).findFirst().orElse(null);
    }

    private static AppActivity app() {
        // Shows AppActivity with no intent.
        return AppDriver.show(AppActivity.class, null);
    }

    private static View tab(AppActivity app, Class<?> page) {
        // Searches the fragments attached to AppActivity for one of the given class and returns
        // its root view.
        for (android.support.v4.app.Fragment fragment : app.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing tab fails the test at once instead of leaving a null view.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The Works tab once it has loaded, as the user taps 作品, with the rows it shows when they have come. */
    private static ListView works(AppActivity app, String... titles) throws Exception {
        // Waits for the header to be filled, which shows the tab's data has loaded, before tapping
        // the Works button.
        View tab = tab(app, FileFragment.class);
        AppDriver.until(() -> header(tab).length() > 0);
        tap(app.findViewById(R.id.FileView));
        ListView list = tab.findViewById(R.id.listview);
        // The match is exact and ordered, so the call also checks newest-first sorting and the
        // "(最新)" suffix on the first row.
        AppDriver.until(() -> list.getAdapter() != null && column(list, R.id.TitleText).equals(Arrays.asList(titles)));
        return list;
    }

    private static String header(View tab) {
        // Shows either the user's work count or the example count, such as 我的作品（2） or 演示示例（4）.
        return text(tab, R.id.ExampleNumText);
    }

    private static void tapRow(ListView list, int row, int id) {
        View view = rows(list).get(row);
        // An id of 0 taps the whole row, which opens it; any other id taps that child view inside
        // the row.
        tap(id == 0 ? view : view.findViewById(id));
    }

    private static List<String> shares() {
        // Share actions are seen only through messages logged under the UMShare tag, in the order
        // they happened; each reads "shared to TARGET: title | detail | url".
        return ShadowLog.getLogsForTag("UMShare").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    // ---- Works tab (FileFragment)

    @Test
    public void worksTabListsMyWorksNewestFirstAndItsPlusOpensSynthesis() throws Exception {
        // Two works saved one after the other; the later one, 晚安, is expected at the top.
        work("晨读", 1, "早上好");
        work("晚安", 1, "晚安，好梦");
        AppActivity app = app();
        ListView list = works(app, "晚安(最新)", "晨读");
        View tab = tab(app, FileFragment.class);
        assertEquals("我的作品（2）", header(tab));
        // The row shows the play length; a 3000 clip gives a value between 00:01 and 00:09.
        assertTrue(column(list, R.id.ContentText).get(0).matches("00:0[1-9]"));
        // With works present, the expand control used for examples stays hidden.
        assertFalse(tab.findViewById(R.id.MoreView).isShown());
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.BView).getVisibility());
        // The row's moreView reveals the row's hidden BView panel.
        tapRow(list, 0, R.id.moreView);
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.BView).getVisibility());

        // The tab's right button opens the single-voice synthesis editor.
        tap(tab.findViewById(R.id.right_button));
        AppDriver.next(AudioSynthesisActivity.class);
    }

    @Test
    public void withoutWorksTheTabShowsThreeExamplesMoreOnRequestAndPlaysOne() throws Exception {
        // Four examples are seeded, with the fourth a copy of the first under id 99, so the tab
        // has more examples than it shows at first.
        JSONArray more = (JSONArray) examples.clone();
        JSONObject extra = examples.getJSONObject(0).clone();
        extra.put("id", 99);
        extra.put("name", "第四个示例");
        more.add(extra);
        server.seed().put("examples", more);

        AppActivity app = app();
        // Only three example rows show at first, and the first example is expected to be 新闻播报.
        ListView list = works(app, "新闻播报", examples.getJSONObject(1).getString("name"), examples.getJSONObject(2).getString("name"));
        View tab = tab(app, FileFragment.class);
        // The header counts all four seeded examples, not only the three rows shown.
        assertEquals("演示示例（4）", header(tab));
        TextView moreText = tab.findViewById(R.id.MoreText);
        assertEquals("查看更多", moreText.getText().toString());
        // MoreView expands the list to all examples and changes its label; a second tap below
        // collapses it back to three rows.
        tap(tab.findViewById(R.id.MoreView));
        assertEquals("收起", moreText.getText().toString());
        assertEquals("第四个示例", column(list, R.id.TitleText).get(3));
        tap(tab.findViewById(R.id.MoreView));
        assertEquals(3, list.getAdapter().getCount());

        // Tapping the whole example row opens the player on that example.
        tapRow(list, 1, 0);
        PlayActivity play = AppDriver.next(PlayActivity.class);
        AppDriver.until(() -> examples.getJSONObject(1).getString("name").equals(text(play, R.id.TitleText)));
    }

    @Test
    public void deletingAWorkRemovesItsRowAndTheLastBringsBackTheExamples() throws Exception {
        String first = work("晨读", 1, "早上好");
        String second = work("晚安", 1, "晚安");
        AppActivity app = app();
        ListView list = works(app, "晚安(最新)", "晨读");
        // scView on row 0 deletes the newest work, both from the list and from the server.
        tapRow(list, 0, R.id.scView);
        untilTitles(list, "晨读");
        assertNull(stored(second));
        tapRow(list, 0, R.id.scView);
        View tab = tab(app, FileFragment.class);
        // Once the last work is deleted the tab falls back to the examples, which its header
        // shows.
        AppDriver.until(() -> header(tab).startsWith("演示示例"));
        assertNull(stored(first));
        assertEquals("新闻播报", column(list, R.id.TitleText).get(0));
    }

    @Test
    public void editReopensAWorkInTheEditorOfItsType() throws Exception {
        String id = work("晨读", 1, "早上好");
        String dialogue = work("对话", 3, "你好", "你也好");
        ListView list = works(app(), "对话(最新)", "晨读");
        // A type 3 work opens MultiplayerSpeechActivity; only the started intent is checked,
        // waiting up to 5000 for it.
        tapRow(list, 0, R.id.bjView);
        Intent intent = AppDriver.nextStarted(5000);
        assertEquals(MultiplayerSpeechActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(dialogue, intent.getStringExtra("id"));
        // Row 1 is the older type 1 work, which reopens in AudioSynthesisActivity with its text
        // filled in and its id passed on.
        tapRow(list, 1, R.id.bjView);
        AudioSynthesisActivity editor = AppDriver.next(AudioSynthesisActivity.class);
        AppDriver.until(() -> "早上好".equals(text(editor, R.id.contentEdit)));
        assertEquals(id, editor.getIntent().getStringExtra("id"));
    }

    // ---- Sharing (ShareDialog2, the UMeng stand-in)

    @Test
    public void aWorkIsSharedFromItsRowAndFromThePlayer() throws Exception {
        work("晨读", 1, "早上好");
        // The later type 3 work's stored resultUrl is kept to compare with the link the player
        // shares.
        String url = stored(work("对话", 3, "你好", "你也好")).getString("resultUrl");
        ListView list = works(app(), "对话(最新)", "晨读");
        // Row 1 is the older type 1 work; its share detail names the type 合成音频, and only the http
        // start of its link is checked.
        tapRow(list, 1, R.id.fxView);
        tap(dialog(ShareDialog2.class).findViewById(R.id.qqView));
        assertTrue(shares().get(0), shares().get(0).startsWith("shared to QQ: 晨读 | 作品类型:合成音频 | http"));

        // Row 0 is the type 3 work; sharing it from the player adds the type name 多人语音制作 and the
        // work's full resultUrl.
        tapRow(list, 0, 0);
        PlayActivity play = AppDriver.next(PlayActivity.class);
        tap(play.findViewById(R.id.playshareImg));
        tap(dialog(ShareDialog2.class).findViewById(R.id.puqView));
        assertTrue(shares().get(1), shares().get(1).startsWith("shared to WEIXIN_CIRCLE: 对话 | 作品类型:多人语音制作 | " + url));
    }

    @Test
    public void anExampleAndTheAppAreShared() throws Exception {
        AppActivity app = app();
        ListView list = works(app, "新闻播报", examples.getJSONObject(1).getString("name"), examples.getJSONObject(2).getString("name"));
        // An example row shares its background-music name instead of a work type.
        tapRow(list, 0, R.id.shareImg);
        tap(dialog(ShareDialog2.class).findViewById(R.id.wxView));
        // Everything after the last " | " is cut off before comparing, so only the title, detail
        // and URL parts are checked.
        assertEquals("shared to WEIXIN: 新闻播报 | 背景音:夜曲 | " + examples.getJSONObject(0).getString("url"), shares().get(0).substring(0, shares().get(0).lastIndexOf(" | ")));

        tap(app.findViewById(R.id.MeView));
        // The Me tab shares the app itself, with a fixed title, description and store link.
        tap(tab(app, MeFragment.class).findViewById(R.id.fxView));
        tap(dialog(ShareDialog2.class).findViewById(R.id.kjView));
        assertTrue(shares().get(1), shares().get(1).startsWith("shared to QZONE: AI配音软件文字变语音 | 文字转语音，专业配音软件，文字秒变语音 | https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.x1texttospeech"));
    }

    // ---- The player (PlayActivity)

    @Test
    public void thePlayerPlaysTheChosenWorkMovesOnAndSeeks() throws Exception {
        work("晨读", 1, "早上好");
        work("晚安", 1, "晚安，", "好梦");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is collected, so the last entry is always the one that
        // plays now.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ListView list = works(app(), "晚安(最新)", "晨读");
        tapRow(list, 0, 0);
        PlayActivity play = AppDriver.next(PlayActivity.class);
        TextView title = play.findViewById(R.id.TitleText);
        TextView content = play.findViewById(R.id.contentText);
        // The player shows each text of the array after a blank line, so ["晚安，","好梦"] becomes
        // "\n\n晚安，\n\n好梦".
        AppDriver.until(() -> "\n\n晚安，\n\n好梦".equals(content.getText().toString()));
        assertEquals("晚安", title.getText().toString());
        // A clip made playable for 3000 shows as 00:03.
        assertEquals("00:03", text(play, R.id.DurationText));
        ImageView plays = play.findViewById(R.id.playsImg);
        // The first tap pauses and swaps to the img_plays icon; the second resumes and shows
        // img_plays2.
        tap(plays);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(players.size() - 1).getState());
        assertEquals(R.drawable.img_plays, icon(plays));
        tap(plays);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        assertEquals(R.drawable.img_plays2, icon(plays));

        SeekBar timeline = play.findViewById(R.id.timeline);
        // The timeline counts seconds: progress 2 becomes a seek to 2000 on release, and the clock
        // then reads 00:02.
        timeline.setProgress(2);
        shadowOf(timeline).getOnSeekBarChangeListener().onStopTrackingTouch(timeline);
        assertEquals(2000, players.get(players.size() - 1).getPendingSeek());
        AppDriver.until(() -> "00:02".equals(text(play, R.id.playTimeText)));

        // From the newest work, next goes to the older 晨读, then wraps round to 晚安; last steps back
        // to 晨读.
        tap(play.findViewById(R.id.nextSongImg));
        AppDriver.until(() -> "早上好".equals(content.getText().toString().trim()));
        assertEquals("晨读", title.getText().toString());
        tap(play.findViewById(R.id.nextSongImg));
        AppDriver.until(() -> "晚安".equals(title.getText().toString()));
        tap(play.findViewById(R.id.lastSongImg));
        AppDriver.until(() -> "晨读".equals(title.getText().toString()));
        // At the end of a track the order mode goes on to the next one.
        AppDriver.until(() -> "晚安".equals(title.getText().toString()), 20000);
    }

    /**
     * Posted straight to user_works/add without synthesis, using an example's playable URL.
     */
    @Test
    public void aTextInBracketsThatIsNoListIsShownAsWritten() throws Exception {
        // "[开场白]" is bracketed but is not a valid JSON array, so the player must show it as
        // written instead of splitting it.
        AppDriver.post("user_works/add", token, "name", "括号", "type", "1", "text", "[开场白]", "resultUrl", examples.getJSONObject(0).getString("url"));
        tapRow(works(app(), "括号(最新)"), 0, 0);
        PlayActivity play = AppDriver.next(PlayActivity.class);
        AppDriver.until(() -> "[开场白]".equals(text(play, R.id.contentText).trim()));
    }

    @Test
    public void thePlayModeCyclesAndSingleRepeatsTheTrack() throws Exception {
        work("晨读", 1, "早上好");
        work("晚安", 1, "晚安");
        ListView list = works(app(), "晚安(最新)", "晨读");
        tapRow(list, 1, 0);
        PlayActivity play = AppDriver.next(PlayActivity.class);
        ImageView mode = play.findViewById(R.id.PlaybackModeImg);
        // Each tap moves the mode on: order to random, random to single, and single back to order.
        tap(mode);
        assertEquals(R.mipmap.img_random, icon(mode));
        tap(mode);
        assertEquals(R.mipmap.img_single, icon(mode));
        TextView content = play.findViewById(R.id.contentText);
        AppDriver.until(() -> "早上好".equals(content.getText().toString().trim()));
        // In single mode the content clears when the track ends, then the same track, 晨读, loads
        // again instead of the next one.
        AppDriver.until(() -> content.getText().length() == 0, 20000);
        AppDriver.until(() -> "早上好".equals(content.getText().toString().trim()));
        assertEquals("晨读", text(play, R.id.TitleText));
        tap(mode);
        assertEquals(R.mipmap.img_order, icon(mode));
    }

    // ---- Drafts (DraftsActivity)

    private static ListView drafts(View button, String... names) throws Exception {
        // Opens DraftsActivity from the given button and waits until the draft names match exactly
        // and in order.
        tap(button);
        ListView list = AppDriver.next(DraftsActivity.class).findViewById(R.id.listview);
        AppDriver.until(() -> column(list, R.id.NameText).equals(Arrays.asList(names)));
        return list;
    }

    @Test
    public void draftsOpenFromHomeAndMeAreSearchedByNameAndReopenInTheirEditor() throws Exception {
        // Two drafts and one finished work; only the drafts are listed, newest first.
        String morning = save("user_works/saveTemp", "CG 早安", 1, "早上好");
        save("user_works/saveTemp", "CG 对话", 3, "你好", "你也好");
        work("晚安", 1, "晚安");
        AppActivity app = app();
        // The drafts screen is reached both from the Home tab's right button and from the Me tab's
        // cgView.
        ListView list = drafts(tab(app, HomeFragment.class).findViewById(R.id.right_button), "CG 对话", "CG 早安");
        tap(app.findViewById(R.id.MeView));
        drafts(tab(app, MeFragment.class).findViewById(R.id.cgView), "CG 对话", "CG 早安");

        // The search field sits two parent levels above the list.
        EditText search = ((View) list.getParent().getParent()).findViewById(R.id.searchEdit);
        search.setText("早安");
        // The search runs on the keyboard's search action, not on each change to the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.until(() -> column(list, R.id.NameText).equals(Arrays.asList("CG 早安")));
        tapRow(list, 0, R.id.itemView);
        AudioSynthesisActivity editor = AppDriver.next(AudioSynthesisActivity.class);
        assertEquals(morning, editor.getIntent().getStringExtra("id"));
        AppDriver.until(() -> "早上好".equals(text(editor, R.id.contentEdit)));
    }

    @Test
    public void renamingADraftNeedsATitleAndDeletingOneAsksFirst() throws Exception {
        String id = save("user_works/saveTemp", "CG 早安", 1, "早上好");
        AppActivity app = app();
        ListView list = drafts(tab(app, HomeFragment.class).findViewById(R.id.right_button), "CG 早安");
        // Button1Text opens the rename dialog, filled with the current name.
        tapRow(list, 0, R.id.Button1Text);
        Dialog rename = dialog(TitleInputDialog.class);
        EditText name = rename.findViewById(R.id.NameEdit);
        assertEquals("CG 早安", name.getText().toString());
        name.setText("");
        // An empty title is refused with a message and changes nothing.
        tap(rename.findViewById(R.id.okText));
        assertEquals("请输入标题", message());
        name.setText("早安问候");
        tap(rename.findViewById(R.id.okText));
        AppDriver.until(() -> column(list, R.id.NameText).equals(Arrays.asList("早安问候")));
        assertEquals("早安问候", stored(id).getString("name"));
        // Renaming changes only the stored name; the text stays as saved.
        assertEquals("[\"早上好\"]", stored(id).getString("text"));

        // Button2Text asks for confirmation first; noText keeps the row, and okText deletes it
        // from the list and from the server.
        tapRow(list, 0, R.id.Button2Text);
        Dialog confirm = dialog(ConfirmDialog.class);
        assertTrue(AppDriver.texts(confirm.getWindow().getDecorView()).contains("确认删除?"));
        tap(confirm.findViewById(R.id.noText));
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, 0, R.id.Button2Text);
        tap(dialog(ConfirmDialog.class).findViewById(R.id.okText));
        AppDriver.until(() -> list.getAdapter().getCount() == 0);
        assertNull(stored(id));
    }

    // ---- The work's options (ShareDialog) and the screens they open

    private static Dialog options(ListView list) throws Exception {
        // exportView on the first row opens the work's options dialog.
        tapRow(list, 0, R.id.exportView);
        return dialog(ShareDialog.class);
    }

    @Test
    public void theOptionsShareToQqAndWeChat() throws Exception {
        String url = stored(work("晨读", 1, "早上好")).getString("resultUrl");
        ListView list = works(app(), "晨读(最新)");
        // The options dialog is opened again for each share, and each share's log line carries the
        // work's full resultUrl.
        tap(options(list).findViewById(R.id.qqView));
        tap(options(list).findViewById(R.id.wxView));
        assertTrue(shares().get(0).startsWith("shared to QQ: 晨读 | 作品类型:合成音频 | " + url));
        assertTrue(shares().get(1).startsWith("shared to WEIXIN: 晨读 | 作品类型:合成音频 | " + url));
    }

    @Test
    public void theQrCodeOptionDrawsTheWorksLinkAndSavesIt() throws Exception {
        String url = stored(work("晨读", 1, "早上好")).getString("resultUrl");
        tap(options(works(app(), "晨读(最新)")).findViewById(R.id.ewmView));
        GetQrActivity qr = AppDriver.next(GetQrActivity.class);
        assertTrue(AppDriver.texts(qr).contains("生成二维码"));
        // The QR code is read back from the bitmap's pixels with ZXing and must decode to the
        // work's resultUrl.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qeImg)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(read).getText());

        tap(qr.findViewById(R.id.okText));
        assertEquals("保存成功", message());
        // Saving writes exactly one non-empty .jpg into the yingtan folder of external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "yingtan").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }

    @Test
    public void theLinkOptionShowsTheLinkAndCopiesIt() throws Exception {
        String url = stored(work("晨读", 1, "早上好")).getString("resultUrl");
        tap(options(works(app(), "晨读(最新)")).findViewById(R.id.ljView));
        GetQrActivity link = AppDriver.next(GetQrActivity.class);
        // The link screen shows exactly these texts, in this order, with the work's URL third.
        assertEquals(Arrays.asList("返回", "链接", url, "复制链接"), AppDriver.texts(link));
        tap(link.findViewById(R.id.okText));
        assertEquals("复制成功", message());
        // Copying puts the plain URL on the clipboard.
        assertEquals(url, ((ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void exportMailsTheWorkOnceAnEmailIsGiven() throws Exception {
        String url = stored(work("晨读", 1, "早上好")).getString("resultUrl");
        tap(options(works(app(), "晨读(最新)")).findViewById(R.id.dcView));
        ExportActivity export = AppDriver.next(ExportActivity.class);
        // The export count is taken before submitting, so the record at that index is the one this
        // test makes.
        int sent = server.exports().size();
        tap(export.findViewById(R.id.okText));
        // Without an email the screen shows a message and no export reaches the server.
        assertEquals("请输入邮箱", message());
        assertEquals(sent, server.exports().size());
        ((EditText) export.findViewById(R.id.yxEdit)).setText("me@example.com");
        tap(export.findViewById(R.id.okText));
        // A successful export closes the screen, and the server records the email, the work's name
        // and its resultUrl.
        AppDriver.until(export::isFinishing);
        assertEquals("导出成功", message());
        JSONObject mail = server.exports().get(sent);
        assertEquals(Arrays.asList("me@example.com", "晨读", url), Arrays.asList(mail.get("email"), mail.get("name"), mail.get("resultUrl")));
    }

    // ---- Download and the local files (LocalFileActivity)

    @Test
    public void downloadSavesTheWorkAndItsFolderListsRenamesOpensAndDeletesIt() throws Exception {
        // External storage must be mounted before the download option writes files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String id = work("晨读", 1, "早上好");
        tap(options(works(app(), "晨读(最新)")).findViewById(R.id.xzView));
        Dialog path = dialog(PathDialog.class);
        File folder = new File(Environment.getExternalStorageDirectory(), "aanmd");
        assertTrue(AppDriver.texts(path.getWindow().getDecorView()).contains(folder.getPath()));
        // The download is saved as the work's name plus .wav in the aanmd folder, and its size
        // equals the stored voiceSize.
        assertEquals(stored(id).getLongValue("voiceSize"), new File(folder, "晨读.wav").length());

        // Confirming the path dialog opens LocalFileActivity on that folder, which lists file
        // names without the extension.
        tap(path.findViewById(R.id.okText));
        LocalFileActivity files = AppDriver.next(LocalFileActivity.class);
        ListView list = files.findViewById(R.id.listview);
        assertEquals(Arrays.asList("晨读"), column(list, R.id.nameText));
        // The row's fzljText renames the file on disk, shows 修改成功 and updates the list.
        tapRow(list, 0, R.id.fzljText);
        Dialog rename = dialog(TitleInputDialog.class);
        ((EditText) rename.findViewById(R.id.NameEdit)).setText("早安");
        tap(rename.findViewById(R.id.okText));
        assertEquals("修改成功", message());
        assertEquals(Arrays.asList("早安"), column(list, R.id.nameText));
        assertTrue(new File(folder, "早安.wav").exists());

        tapRow(list, 0, 0);
        Intent open = AppDriver.nextStarted(5000);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/*", open.getType());
        assertEquals("content", open.getData().getScheme());

        // Deletion is immediate, with no confirmation: the row and the file go at once.
        tapRow(list, 0, R.id.deleteText);
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(new File(folder, "早安.wav").exists());
        // The screen-level fzljText at the top folder shows a message instead of going further up.
        tap(files.findViewById(R.id.fzljText));
        assertEquals("已经是最外层了", message());
        // Showing the screen again on the now empty folder shows the no-files message.
        AppDriver.show(LocalFileActivity.class, files.getIntent());
        assertEquals("还没有文件", message());
    }

    @Test
    public void aWorkWhoseFileIsGoneFromTheServerIsToldNotDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The stored work now points at a file the server does not have, so the download fails.
        stored(work("晨读", 1, "早上好")).put("resultUrl", server.url() + "files/tts/gone");
        tap(options(works(app(), "晨读(最新)")).findViewById(R.id.xzView));
        assertEquals("下载失败", message());
        // After the failure only one dialog is still showing.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    // ---- Recommendation (YourMotherBlastActivity)

    @Test
    public void theRecommendationStatusShowsOnTheRowAndAnswersATap() throws Exception {
        String rejected = work("晨读", 1, "早上好");
        String refused = work("午休", 1, "午安");
        String passed = work("晚安", 1, "晚安");
        String waiting = work("夜读", 1, "夜读");
        work("新作", 1, "你好");
        // auditStatus 3 is shown as rejected; the second rejected work also carries a refuseText.
        stored(rejected).put("auditStatus", 3);
        stored(refused).put("auditStatus", 3);
        stored(refused).put("refuseText", "封面不清晰");
        stored(passed).put("auditStatus", 2);
        stored(waiting).put("auditStatus", 1);
        ListView list = works(app(), "新作(最新)", "夜读", "晚安", "午休", "晨读");
        // Rows 1 to 4 show statuses 1, 2, 3 and 3; the new work in row 0 has no status, and its
        // label is hidden.
        assertEquals(Arrays.asList("审核中", "推荐通过", "推荐不通过", "推荐不通过"), column(list, R.id.sbdoText).subList(1, 5));
        assertEquals(View.GONE, rows(list).get(0).findViewById(R.id.sbdoText).getVisibility());

        // Tapping recommend on a waiting or passed work only shows a message.
        tapRow(list, 1, R.id.tjView);
        assertEquals("审核中", message());
        tapRow(list, 2, R.id.tjView);
        assertEquals("推荐申请已通过", message());
        // Tapping a rejected label shows its refuseText followed by "!", or a default message when
        // there is none.
        tapRow(list, 3, R.id.sbdoText);
        assertEquals("封面不清晰!", message());
        tapRow(list, 4, R.id.sbdoText);
        assertEquals("推荐申请没有通过!", message());
        // Recommend on a rejected work opens the form again with that work's id, as it does for a
        // work never recommended.
        tapRow(list, 4, R.id.tjView);
        assertEquals(rejected, AppDriver.next(YourMotherBlastActivity.class).getIntent().getStringExtra("id"));
        tapRow(list, 0, R.id.tjView);
        AppDriver.next(YourMotherBlastActivity.class);
    }

    @Test
    public void theRecommendationFormAsksForEachEmptyField() throws Exception {
        // Opened directly with a fixed id, because only the validation is tested here.
        YourMotherBlastActivity form = AppDriver.show(YourMotherBlastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YourMotherBlastActivity.class).putExtra("id", "1"));
        // Fields are checked in order, title, then intro, then image, and each missing one stops
        // the submit with its own message.
        tap(form.findViewById(R.id.okText));
        assertEquals("请输入作品标题", message());
        ((EditText) form.findViewById(R.id.exampleNameText)).setText("清晨问候");
        tap(form.findViewById(R.id.okText));
        assertEquals("请输入简介", message());
        ((EditText) form.findViewById(R.id.jjText)).setText("温暖的早安");
        tap(form.findViewById(R.id.okText));
        assertEquals("请选择图片", message());
        // Failed validation leaves the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRecommendationIsAppliedForWithATitleAnIntroAndAnUploadedCover() throws Exception {
        String id = work("晨读", 1, "早上好");
        // An 8x8 PNG is written under DCIM for the photo picker to list.
        File cover = new File(Environment.getExternalStorageDirectory(), "DCIM/cover.png");
        cover.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppActivity app = app();
        tapRow(works(app, "晨读(最新)"), 0, R.id.tjView);
        Intent started = AppDriver.nextStarted(5000);
        YourMotherBlastActivity form = AppDriver.show(YourMotherBlastActivity.class, started);
        assertTrue(AppDriver.texts(form).contains("推荐设置"));
        ((EditText) form.findViewById(R.id.exampleNameText)).setText("清晨问候");
        ((EditText) form.findViewById(R.id.jjText)).setText("温暖的早安");

        tap(form.findViewById(R.id.bjImg));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        AppDriver.allow(asked.requestedPermissions);
        // The permission result is delivered as granted: every entry of the new int array is 0,
        // which is PERMISSION_GRANTED.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent pick = AppDriver.nextStarted(5000);
        PhotoPickActivity picker = AppDriver.show(PhotoPickActivity.class, pick);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 0, 0);
        tap(root.getChildAt(0));
        // returnTo hands the picker's result back to the form, which then shows the chosen cover.
        returnTo(form, picker);
        AppDriver.until(() -> ((ImageView) form.findViewById(R.id.bjImg)).getDrawable() != null);

        // Submitting closes the form, and its result is returned to AppActivity, which sends the
        // application.
        tap(form.findViewById(R.id.okText));
        assertTrue(form.isFinishing());
        returnTo(app, form);
        assertEquals("申请成功，请耐心等待", message());
        JSONObject applied = stored(id);
        assertEquals(1, applied.getIntValue("auditStatus"));
        assertEquals(Arrays.asList("清晨问候", "温暖的早安"), Arrays.asList(applied.get("exampleName"), applied.get("jj")));
        // The cover is uploaded, and the stored auditImg is a server URL of the form
        // files/upload/<digits>/cover.png.
        assertTrue(applied.getString("auditImg"), applied.getString("auditImg").matches(server.url() + "files/upload/\\d+/cover\\.png"));
    }

    @Test
    public void aRecommendationIsAppliedForWhenTheAppWasRecreatedMeanwhile() throws Exception {
        String id = work("晨读", 1, "早上好");
        ActivityController<AppActivity> app = AppDriver.start(AppActivity.class, null);
        tapRow(works(app.get(), "晨读(最新)"), 0, R.id.tjView);
        Intent started = AppDriver.nextStarted(5000);
        // AppActivity is recreated while the form is open, so its result reaches a new instance.
        app.recreate();
        // Request code 10 with these extras is enough for the new instance to submit, so the
        // application does not depend on state kept by the old instance.
        shadowOf(app.get()).receiveResult(started, 10, new Intent().putExtra("id", id)
                .putExtra("bt", "清晨问候").putExtra("jj", "温暖的早安").putExtra("img", server.url() + "files/img/ad.png"));
        assertEquals("申请成功，请耐心等待", message());
        assertEquals(1, stored(id).getIntValue("auditStatus"));
    }
}
