/*
 * Drives the app's text-to-speech, multi-speaker dialogue and help screens under Robolectric
 * against the StubServer that AppDriver returns, with a signed-in user. setUp records every
 * ShadowMediaPlayer the app creates and gives every media source a 5000 ms duration, so tests can
 * read the newest player's state and source and the "/00:05" time label. The helpers read list
 * rows by binding adapter positions directly, and compare the audio the app plays with the audio
 * the server returns when the same fields are posted to "tts/hcyp". params checks that "next step"
 * opened AddBgMusicActivity and returns its "httpdata" map, which is where most tests assert the
 * values that were carried on.
 */
package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.administrator.x1texttospeech.Bean.RobotListBean;
import com.example.administrator.x1texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x1texttospeech.Home.Activity.RobotSelectionActivity;
import com.example.administrator.x1texttospeech.Home.Activity.UseHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.chip;
import static com.example.administrator.x1texttospeech.AppDriver.column;
import static com.example.administrator.x1texttospeech.AppDriver.dialog;
import static com.example.administrator.x1texttospeech.AppDriver.icon;
import static com.example.administrator.x1texttospeech.AppDriver.returnTo;
import static com.example.administrator.x1texttospeech.AppDriver.row;
import static com.example.administrator.x1texttospeech.AppDriver.tap;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static com.example.administrator.x1texttospeech.AppDriver.untilTitles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text to speech (with its voice chosen in the picker), multi-speaker dialogue and the help page they open. */
@RunWith(RobolectricTestRunner.class)
public class SynthesisTest {
    /**
     * Set fresh before each test; its url() is the prefix a preview's source must start with, and
     * seed() supplies the voice list whose URLs the picker plays.
     */
    private StubServer server;
    /**
     * Holds players in creation order, so the last element is the newest and the size counts how
     * many plays have begun; the replay test relies on the count rising to 2 and then 3.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        AppDriver.signedIn();
        // The listener is installed before any screen opens, so even a player that is stopped and
        // ended right away is still recorded for its END-state check.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports a 5000 ms duration and no preparation delay, which is why the time
        // label ends in "/00:05" and a full preview ends after about five seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void closeScreens() {
        // Runs after every test, including failed ones, so screens one test opened are handed to
        // AppDriver.closeScreens before the next test starts.
        AppDriver.closeScreens();
    }

    private static View home() {
        AppActivity app = AppDriver.show(AppActivity.class, null);
        // The home screen's buttons live in the first fragment's view, so tests look up
        // hechengView and duorenView there rather than on the activity.
        return app.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The voice strip's rows as its adapter draws them: the name, with "*" when chosen. */
    private static List<String> strip(RecyclerView strip) {
        List<String> rows = new ArrayList<>();
        // Counts rows from the adapter, not from the RecyclerView's children, so rows that are
        // laid out off screen still appear in the result.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            View row = bound(strip, i);
            // A row gets "*" only when its ChoiceView is VISIBLE; for example, after position 2 is
            // tapped the list reads "小美", "小雅", "小刚*" and so on.
            rows.add(text(row.findViewById(R.id.nameText)) + (row.findViewById(R.id.ChoiceView).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    private static View bound(RecyclerView strip, int position) {
        // Creates a new holder of view type 0 for each call and binds it, so the returned row
        // reflects the adapter's current data and not a recycled on-screen view.
        RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks a voice in the picker the caller opened and hands the picker's answer back to the caller. */
    private static void pick(Activity caller, String type, String name) throws Exception {
        // The caller must already have tapped whatever opens the picker. The chip narrows the list
        // to one voice type, and the wait covers the list loading asynchronously.
        RobotSelectionActivity picker = AppDriver.next(RobotSelectionActivity.class);
        chip(picker.findViewById(R.id.recyclerView), type);
        ListView list = picker.findViewById(R.id.listview);
        AppDriver.until(() -> column(list, R.id.TitleText).contains(name));
        tap(row(list, name));
        tap(picker.findViewById(R.id.right_button));
        // returnTo hands the picker's result back to the caller; idling the main looper then runs
        // any work the caller posted, so the caller's list is updated before assertions read it.
        returnTo(caller, picker);
        ShadowLooper.idleMainLooper();
    }

    /** The source of the player now playing. */
    private String playing() throws Exception {
        // Waits for a STARTED player because the source is set and playback begins only after the
        // audio URL is known; the "dataSource" field read by reflection is the URL string set on
        // that player.
        AppDriver.until(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        return ReflectionHelpers.getField(players.get(players.size() - 1).getDataSource(), "dataSource");
    }

    /** What the server speaks for these fields, asked as another client would. */
    private byte[] spoken(String... fields) throws Exception {
        // Posts with no token and downloads data.resultUrl; asserting these bytes equal the played
        // bytes shows the app's request produced the same audio as exactly these fields.
        return read(AppDriver.post("tts/hcyp", null, fields).getJSONObject("data").getString("resultUrl"));
    }

    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; a return of 0 cannot occur
            // with a non-empty buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params(Intent intent) {
        // Checking the target class first makes a wrong next screen fail with a clear mismatch
        // rather than a null map or a bad cast.
        assertEquals(AddBgMusicActivity.class.getName(), intent.getComponent().getClassName());
        return (Map<String, String>) intent.getSerializableExtra("httpdata");
    }

    // ---- AudioSynthesisActivity: text to speech

    private AudioSynthesisActivity synthesis() throws Exception {
        tap(home().findViewById(R.id.hechengView));
        AudioSynthesisActivity screen = AppDriver.next(AudioSynthesisActivity.class);
        RecyclerView voices = screen.findViewById(R.id.recyclerView);
        // Waits for all six voices, because tests address strip positions 0 to 5 and compare the
        // full list.
        AppDriver.until(() -> voices.getAdapter().getItemCount() == 6);
        return screen;
    }

    @Test
    public void typedTextWithAPauseIsSpokenInTheChosenVoiceAndGoesOnToBackgroundMusic() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("合成音频", "下一步")));
        RecyclerView voices = screen.findViewById(R.id.recyclerView);
        // Before anything is tapped, only the first voice carries the chosen mark.
        assertEquals("小美*", strip(voices).get(0));
        // Tapping position 2 moves the mark but leaves the order unchanged; its voice id, 3, is
        // what the preview and next step send later.
        tap(bound(voices, 2));
        assertEquals(Arrays.asList("小美", "小雅", "小刚*", "小宇", "豆豆", "甜甜"), strip(voices));

        EditText content = screen.findViewById(R.id.contentEdit);
        content.setText("你好世界");
        // With the cursor after "你好", the half-second pause is inserted at the cursor, giving
        // "你好[0.5秒]世界".
        content.setSelection(2);
        tap(screen.findViewById(R.id.pauseView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.halfText));
        assertEquals("你好[0.5秒]世界", content.getText().toString());

        tap(screen.findViewById(R.id.spechrateView));
        // Choosing cimg12 in the speech rate dialog is what produces the speechRate of 250
        // asserted for both the preview and next step.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cimg12));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okImg));

        // With the cursor at the end of the text, the whole text is previewed; with the cursor in
        // the middle, preview starts there, as shown by
        // previewStartsAtTheCursorAndASecondTapStops.
        content.setSelection(content.length());
        tap(screen.findViewById(R.id.playButtonImg));
        String played = playing();
        assertTrue(played.startsWith(server.url() + "files/tts/"));
        // The "[0.5秒]" mark is sent as a 500ms break element inside a one-element JSON array;
        // volume is still the default 100 because the volume dialog is used only afterwards.
        assertArrayEquals(spoken("text", "[\"你好<break time=\\\"500ms\\\"/>世界\"]", "robotVoiceIds", "[3]", "volume", "100", "speechRate", "250", "type", "1"),
                read(played));
        assertTrue(screen.findViewById(R.id.timeline).isEnabled());
        // With the 5000 ms duration from setUp, a running preview shows a position between 1 and 4
        // seconds over "00:05", while the button shows the playing icon.
        AppDriver.until(() -> text(screen.findViewById(R.id.mcTineText)).matches("00:0[1-4]/00:05"));
        assertEquals(R.drawable.home_playbutton2, icon(screen.findViewById(R.id.playButtonImg)));

        tap(screen.findViewById(R.id.volumeView));
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.timeline)).setProgress(60);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okImg));
        tap(screen.findViewById(R.id.right_button));
        Map<String, String> params = params(AppDriver.nextStarted(5000));
        assertEquals("[\"你好<break time=\\\"500ms\\\"/>世界\"]", params.get("text"));
        assertEquals("[3]", params.get("robotVoiceIds"));
        assertEquals("60", params.get("volume"));
        assertEquals("250", params.get("speechRate"));
        assertEquals("1", params.get("type"));
    }

    @Test
    public void thePickerReturnsTheChosenVoiceWhichMovesToTheFrontOfTheStripAndIsUsed() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        // gdView opens the picker, which first lists "小美" and "小雅" and then shows the other voices
        // only after the chip filter is applied.
        tap(screen.findViewById(R.id.gdView));
        RobotSelectionActivity picker = AppDriver.next(RobotSelectionActivity.class);
        ListView list = picker.findViewById(R.id.listview);
        assertTrue(AppDriver.texts(picker).containsAll(Arrays.asList("机器人选择", "确定")));
        untilTitles(list, "小美", "小雅");
        chip(picker.findViewById(R.id.recyclerView), "童声");
        untilTitles(list, "豆豆", "甜甜");

        row(list, "甜甜").findViewById(R.id.playImg).performClick();
        // The row's play icon previews the sixth seeded voice (index 5) straight from its seed
        // URL, without a synthesis request.
        assertEquals(server.seed().getJSONArray("robotVoices").getJSONObject(5).getString("url"), playing());

        row(list, "甜甜").performClick();
        // Choosing a row shows its mark and hides the others', so only one voice is chosen at a
        // time.
        assertEquals(View.VISIBLE, row(list, "甜甜").findViewById(R.id.ChoiceView).getVisibility());
        assertEquals(View.GONE, row(list, "豆豆").findViewById(R.id.ChoiceView).getVisibility());
        tap(picker.findViewById(R.id.right_button));
        assertTrue(picker.isFinishing());
        // The confirm button finishes the picker with result code 2 and puts the chosen
        // RobotListBean in the "bean" extra.
        assertEquals(2, shadowOf(picker).getResultCode());
        RobotListBean chosen = (RobotListBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean");
        assertEquals("甜甜", chosen.getName());

        returnTo(screen, picker);
        ShadowLooper.idleMainLooper();
        RecyclerView voices = screen.findViewById(R.id.recyclerView);
        // The chosen voice takes position 0 and the former first voice takes its old slot: "甜甜"
        // and "小美" swap places at indexes 0 and 5.
        assertEquals(Arrays.asList("甜甜*", "小雅", "小刚", "小宇", "豆豆", "小美"), strip(voices));
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("早上好");
        tap(screen.findViewById(R.id.right_button));
        // The id sent is the chosen voice's own id, 6, even though it now sits at position 0.
        assertEquals("[6]", params(AppDriver.nextStarted(5000)).get("robotVoiceIds"));
    }

    @Test
    public void previewStartsAtTheCursorAndASecondTapStops() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        EditText content = screen.findViewById(R.id.contentEdit);
        content.setText("你好世界");
        content.setSelection(2);
        tap(screen.findViewById(R.id.playButtonImg));
        // With the cursor at 2, only "世界" is sent, using the default voice id 1 and speech rate 0.
        assertArrayEquals(spoken("text", "[\"世界\"]", "robotVoiceIds", "[1]", "volume", "100", "speechRate", "0", "type", "1"), read(playing()));

        // Waits until the duration is shown, so the second tap falls while the preview is running
        // rather than while it is loading.
        AppDriver.until(() -> text(screen.findViewById(R.id.mcTineText)).endsWith("/00:05"));
        tap(screen.findViewById(R.id.playButtonImg));
        // The second tap ends the player and resets the screen: the label reads "00:00/00:00", the
        // idle icon returns and the timeline is disabled.
        AppDriver.until(() -> players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.END);
        assertEquals("00:00/00:00", text(screen.findViewById(R.id.mcTineText)));
        assertEquals(R.drawable.img_playbutton, icon(screen.findViewById(R.id.playButtonImg)));
        assertFalse(screen.findViewById(R.id.timeline).isEnabled());
    }

    @Test
    public void afterTheNextStepOrTheEndOfThePreviewOneTapPlaysItAgain() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("你好");
        View play = screen.findViewById(R.id.playButtonImg);
        tap(play);
        playing();
        // Going on to the next step stops the running preview, which is why the icon returns to
        // idle without another tap.
        tap(screen.findViewById(R.id.right_button));
        AppDriver.nextStarted(5000);
        AppDriver.until(() -> icon(play) == R.drawable.img_playbutton);
        tap(play);
        // Each new play creates a new player, so the size of 2 shows that the tap started a fresh
        // preview and did not resume the stopped one.
        AppDriver.until(() -> players.size() == 2 && icon(play) == R.drawable.home_playbutton2);
        // Waits up to 20000 for the five-second preview to finish by itself before the third play.
        AppDriver.until(() -> icon(play) == R.drawable.img_playbutton, 20000);
        tap(play);
        AppDriver.until(() -> players.size() == 3 && icon(play) == R.drawable.home_playbutton2);
    }

    @Test
    public void withoutTextNothingIsSpokenNorPausedNorSentOn() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        // With empty text, each action shows its own prompt: preview, pause insertion and next
        // step all do nothing else, and no player is ever created.
        tap(screen.findViewById(R.id.playButtonImg));
        assertEquals(Arrays.asList("请输入需要合成的文本"), dialog());
        tap(screen.findViewById(R.id.pauseView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.oneText));
        assertEquals("", text(screen.findViewById(R.id.contentEdit)));
        tap(screen.findViewById(R.id.right_button));
        assertEquals(Arrays.asList("请输入文本内容"), dialog());
        assertNull(AppDriver.nextStarted(500));
        assertTrue(players.isEmpty());
    }

    @Test
    public void textOver300CharactersIsRefusedButPausesDoNotCount() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        EditText content = screen.findViewById(R.id.contentEdit);
        // Builds exactly 300 copies of one character; the trailing "[1秒]" mark is not counted, so
        // that text is accepted, while one extra plain character makes 301 and is refused.
        String words = new String(new char[300]).replace('\0', '字');
        content.setText(words + "[1秒]");
        tap(screen.findViewById(R.id.right_button));
        assertEquals(AddBgMusicActivity.class.getName(), AppDriver.nextStarted(5000).getComponent().getClassName());

        content.setText(words + "多");
        tap(screen.findViewById(R.id.right_button));
        assertEquals(Arrays.asList("总文本字数限300字内，300字以上文字请分多次合成"), dialog());
        assertNull(AppDriver.nextStarted(500));
    }

    @Test
    public void pauseMarksBecomeBreaksAndBrokenMarksAreDropped() throws Exception {
        AudioSynthesisActivity screen = synthesis();
        ((EditText) screen.findViewById(R.id.contentEdit)).setText("一[1秒]二秒]三5秒]四]五[0.5秒]");
        tap(screen.findViewById(R.id.right_button));
        String half = "<break time=\\\"500ms\\\"/>";
        assertEquals("[\"一" + half + half + "二三四五" + half + "\"]", params(AppDriver.nextStarted(5000)).get("text"));
    }

    @Test
    public void aReopenedWorkKeepsItsTextSettingsAndIdentityOnTheWayOn() throws Exception {
        // The work is created directly on the server with the user's token, and the returned data
        // is the work id that the screen is opened with.
        String id = AppDriver.post("user_works/add", Constants.getConstants().getToken(), "name", "晨读", "type", "1", "text", "[\"早上\",\"好\"]",
                "robotVoiceIds", "[4]", "volume", "70", "speechRate", "-250").getString("data");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AudioSynthesisActivity.class).putExtra("id", id);
        AudioSynthesisActivity screen = AppDriver.show(AudioSynthesisActivity.class, open);
        // The stored text array ["早上","好"] is shown joined as one string, "早上好".
        AppDriver.until(() -> "早上好".equals(text(screen.findViewById(R.id.contentEdit))));
        RecyclerView voices = screen.findViewById(R.id.recyclerView);
        AppDriver.until(() -> voices.getAdapter().getItemCount() == 6);
        // The stored voice id 4 replaces the default, so the first voice is no longer marked.
        assertFalse(strip(voices).contains("小美*"));
        tap(screen.findViewById(R.id.right_button));
        Map<String, String> params = params(AppDriver.nextStarted(5000));
        // The id and name travel on unchanged, along with the stored voice, volume and negative
        // speech rate.
        assertEquals(id, params.get("id"));
        assertEquals("晨读", params.get("name"));
        assertEquals("[4]", params.get("robotVoiceIds"));
        assertEquals("70", params.get("volume"));
        assertEquals("-250", params.get("speechRate"));
    }

    // ---- MultiplayerSpeechActivity: multi-speaker dialogue

    private MultiplayerSpeechActivity dialogue() throws Exception {
        tap(home().findViewById(R.id.duorenView));
        MultiplayerSpeechActivity screen = AppDriver.next(MultiplayerSpeechActivity.class);
        // A new dialogue starts with two segments.
        AppDriver.until(() -> ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        return screen;
    }

    private static View segment(MultiplayerSpeechActivity screen, int position) {
        ListView list = screen.findViewById(R.id.listview);
        // Passing no convertView asks the adapter for a row without recycling one; text set on one
        // returned row and read back from a later call shows edits are kept per segment.
        return list.getAdapter().getView(position, null, list);
    }

    /** Each segment as the user sees it: voice, gender icon, and "-" when it can be deleted. */
    private static List<String> segments(MultiplayerSpeechActivity screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount(); i++) {
            View row = segment(screen, i);
            // The gender letter comes from which drawable the GenderImg background was created
            // from: img_male gives "男" and any other gives "女".
            rows.add(text(row.findViewById(R.id.spText)) + (shadowOf(row.findViewById(R.id.GenderImg).getBackground()).getCreatedFromResId() == R.drawable.img_male ? "男" : "女")
                    + (row.findViewById(R.id.deleteText).getVisibility() == View.VISIBLE ? "-" : ""));
        }
        return rows;
    }

    @Test
    public void dialogueAuditionsALineInItsVoiceAndGoesOnWithEveryLine() throws Exception {
        MultiplayerSpeechActivity screen = dialogue();
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("多人语音制作", "下一步")));
        // The two starting segments use the first two voices and have no delete mark.
        assertEquals(Arrays.asList("小美女", "小雅女"), segments(screen));
        ((EditText) segment(screen, 0).findViewById(R.id.textEdit)).setText("大家好");
        ((EditText) segment(screen, 1).findViewById(R.id.textEdit)).setText("欢迎收听");

        tap(screen.findViewById(R.id.ToneOfVoiceSpeedView));
        Dialog tone = ShadowDialog.getLatestDialog();
        ((SeekBar) tone.findViewById(R.id.timeline)).setProgress(100);
        tap(tone.findViewById(R.id.cimg8));
        ((SeekBar) tone.findViewById(R.id.timeydline)).setProgress(750);
        tap(tone.findViewById(R.id.okImg));

        tap(segment(screen, 1).findViewById(R.id.AuditionText));
        // An audition sends only that segment's line and voice id, with type 3, which is the type
        // the dialogue's next step also sends.
        assertArrayEquals(spoken("text", "[\"欢迎收听\"]", "robotVoiceIds", "[2]", "volume", "100", "speechRate", "-250", "pitchRate", "250", "type", "3"),
                read(playing()));
        // The stop control appears only while an audition plays; tapping it hides it and ends the
        // player.
        AppDriver.until(() -> screen.findViewById(R.id.stopView).getVisibility() == View.VISIBLE);
        tap(screen.findViewById(R.id.stopView));
        assertEquals(View.GONE, screen.findViewById(R.id.stopView).getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());

        tap(screen.findViewById(R.id.right_button));
        Map<String, String> params = params(AppDriver.nextStarted(5000));
        // Next step sends every line in segment order, with the voice ids in the same order.
        assertEquals("[\"大家好\",\"欢迎收听\"]", params.get("text"));
        assertEquals("[1,2]", params.get("robotVoiceIds"));
        assertEquals("100", params.get("volume"));
        assertEquals("-250", params.get("speechRate"));
        assertEquals("250", params.get("pitchRate"));
        assertEquals("3", params.get("type"));
    }

    @Test
    public void charactersAreAddedRevoicedAndDeleted() throws Exception {
        MultiplayerSpeechActivity screen = dialogue();
        tap(screen.findViewById(R.id.AddCharacterView));
        pick(screen, "男声", "小刚");
        // An added character is appended after the existing segments and is the only one marked
        // deletable.
        assertEquals(Arrays.asList("小美女", "小雅女", "小刚男-"), segments(screen));

        ((EditText) segment(screen, 0).findViewById(R.id.textEdit)).setText("你好");
        tap(segment(screen, 0).findViewById(R.id.spText));
        // Picking a new voice for segment 0 keeps that segment's text, and the gender icon follows
        // the new voice.
        pick(screen, "童声", "豆豆");
        assertEquals(Arrays.asList("豆豆男", "小雅女", "小刚男-"), segments(screen));
        assertEquals("你好", text(segment(screen, 0).findViewById(R.id.textEdit)));

        // Deleting the third segment removes it and leaves the first two as they were.
        tap(segment(screen, 2).findViewById(R.id.deleteText));
        assertEquals(Arrays.asList("豆豆男", "小雅女"), segments(screen));
    }

    @Test
    public void aSegmentWithoutTextIsNeitherAuditionedNorSentOn() throws Exception {
        MultiplayerSpeechActivity screen = dialogue();
        ((EditText) segment(screen, 0).findViewById(R.id.textEdit)).setText("大家好");
        // A segment with empty text is refused for audition even though another segment has text,
        // and next step is refused as well.
        tap(segment(screen, 1).findViewById(R.id.AuditionText));
        assertEquals(Arrays.asList("请输入文字内容"), dialog());
        tap(screen.findViewById(R.id.right_button));
        assertEquals(Arrays.asList("请输入文本内容"), dialog());
        assertNull(AppDriver.nextStarted(500));
        assertTrue(players.isEmpty());
    }

    @Test
    public void aReopenedDialogueRebuildsItsSegmentsAndKeepsItsIdentityOnTheWayOn() throws Exception {
        String id = AppDriver.post("user_works/add", Constants.getConstants().getToken(), "name", "对话", "type", "3", "text", "[\"你好\",\"你也好\"]",
                "robotVoiceIds", "[3,6]", "volume", "80", "speechRate", "250", "pitchRate", "-100").getString("data");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MultiplayerSpeechActivity.class).putExtra("id", id);
        MultiplayerSpeechActivity screen = AppDriver.show(MultiplayerSpeechActivity.class, open);
        AppDriver.until(() -> ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        // Segments are rebuilt from the stored ids [3,6] as "小刚" and "甜甜", each with its stored
        // line.
        assertEquals(Arrays.asList("小刚男", "甜甜女"), segments(screen));
        assertEquals("你也好", text(segment(screen, 1).findViewById(R.id.textEdit)));
        tap(screen.findViewById(R.id.right_button));
        Map<String, String> params = params(AppDriver.nextStarted(5000));
        assertEquals(id, params.get("id"));
        assertEquals("对话", params.get("name"));
        assertEquals("[\"你好\",\"你也好\"]", params.get("text"));
        assertEquals("80", params.get("volume"));
        assertEquals("250", params.get("speechRate"));
        assertEquals("-100", params.get("pitchRate"));
    }

    @Test
    public void scrollingALongDialogueKeepsEachLineWithItsSegment() throws Exception {
        String id = AppDriver.post("user_works/add", Constants.getConstants().getToken(), "name", "长对话", "type", "3",
                "text", "[\"一\",\"二\",\"三\",\"四\",\"五\",\"六\"]", "robotVoiceIds", "[1,2,3,4,5,6]",
                "volume", "50", "speechRate", "0", "pitchRate", "0").getString("data");
        MultiplayerSpeechActivity screen = AppDriver.show(MultiplayerSpeechActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultiplayerSpeechActivity.class).putExtra("id", id));
        ListView list = screen.findViewById(R.id.listview);
        // Six segments are loaded before a seventh, empty one is added through the picker.
        AppDriver.until(() -> list.getAdapter().getCount() == 6);
        tap(screen.findViewById(R.id.AddCharacterView));
        pick(screen, "男声", "小刚");
        // Scrolling row by row, with the looper idled after each step, makes the ListView lay out
        // and recycle row views as a user's scroll would.
        for (int row = 1; row < 7; row++) {
            list.setSelection(row);
            ShadowLooper.idleMainLooper();
        }
        // The last visible child must show the new empty seventh segment and not a recycled row's
        // old line, and text typed there must go to the seventh entry.
        EditText last = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.textEdit);
        assertEquals("", text(last));
        last.setText("七");
        tap(screen.findViewById(R.id.right_button));
        assertEquals("[\"一\",\"二\",\"三\",\"四\",\"五\",\"六\",\"七\"]", params(AppDriver.nextStarted(5000)).get("text"));
    }

    // ---- UseHelpActivity: help

    @Test
    public void helpOpensFromBothEditors() throws Exception {
        // The help icon on the synthesis screen opens help titled "使用帮助", with page data that ends
        // in "帮助".
        tap(synthesis().findViewById(R.id.zIcon));
        UseHelpActivity help = AppDriver.next(UseHelpActivity.class);
        assertEquals("使用帮助", text(help.findViewById(R.id.TitleText)));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.endsWith("帮助"));
        // The dialogue screen's help icon opens the same help screen.
        tap(dialogue().findViewById(R.id.zIcon));
        AppDriver.next(UseHelpActivity.class);
        String html = "<p>详见<a href=\"http://localhost/help.html\">说明</a></p>";
        // When a "content" extra is given, the help page loads that HTML, so the loaded data ends
        // with it.
        help = AppDriver.show(UseHelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class).putExtra("content", html));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.endsWith(html));
    }
}
