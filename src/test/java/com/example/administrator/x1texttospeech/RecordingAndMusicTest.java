/*
 * Robolectric tests that drive the recording, audio-making, background-music and music-chooser
 * screens the way a user would, checking what they show and what reaches the stub server. setUp
 * swaps device parts for test doubles: external storage becomes a temporary folder, a
 * ContentProvider registered under the MediaStore authority stands in for the media store,
 * AudioRecord hears a generated tone, and every MediaPlayer takes its duration from the WAV header
 * of its source. The private helpers chain into flows: sound writes a recording, making opens it
 * from the recordings screen, addingMusic goes one step further, and the chooser helpers pick a
 * track and hand it back. Durations throughout are read back with millis, so assertions compare
 * against the same header arithmetic the fake player uses.
 */
package com.example.administrator.x1texttospeech;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Bean.MusicListBean;
import com.example.administrator.x1texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x1texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x1texttospeech.Home.Activity.ChooseMusicActivity;
import com.example.administrator.x1texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x1texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x1texttospeech.Home.Activity.SoundRecordingActivity;
import com.example.administrator.x1texttospeech.Home.dialog.RecordDialog;
import com.example.administrator.x1texttospeech.Home.dialog.RenameDialog;
import com.example.administrator.x1texttospeech.Home.dialog.SaveDraftDialog;
import com.example.administrator.x1texttospeech.utils.TimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static com.example.administrator.x1texttospeech.AppDriver.column;
import static com.example.administrator.x1texttospeech.AppDriver.dialog;
import static com.example.administrator.x1texttospeech.AppDriver.icon;
import static com.example.administrator.x1texttospeech.AppDriver.message;
import static com.example.administrator.x1texttospeech.AppDriver.returnTo;
import static com.example.administrator.x1texttospeech.AppDriver.tap;
import static com.example.administrator.x1texttospeech.AppDriver.text;
import static com.example.administrator.x1texttospeech.AppDriver.untilTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording, making audio from a recording, background music, saving a work or a draft, choosing music. */
@RunWith(RobolectricTestRunner.class)
public class RecordingAndMusicTest {
    /**
     * Stub server from AppDriver; tests read the works, music history and collections it received,
     * and one test rewrites its seed.
     */
    private StubServer server;
    /**
     * Serves as the external storage root, fresh for each test, so files from one test never reach
     * the next.
     */
    @Rule
    public final TemporaryFolder sdcard = new TemporaryFolder();

    /** The device's media store, which Robolectric lacks: it holds what the media scanner was handed, as a phone's does. */
    public static class MediaStoreOnDevice extends ContentProvider {
        /**
         * A file's row _ID is its position plus one; deleted entries are set to null rather than
         * removed, so later files keep their ids, e.g. deleting id 2 of three leaves [a, null, c]
         * and c is still id 3.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query first picks up what the app handed to the media scanner, such as a new
            // recording or a finished download, keeping only existing files not already listed.
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                if (new File(path).isFile() && !files.contains(new File(path))) {
                    files.add(new File(path));
                }
            }
            // Columns follow the caller's projection, so any query shape the app uses gets back
            // exactly the columns it asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Skips deleted slots; when the URI ends in a number it is a single-item query and
                // only the row with that id passes, e.g. a URI ending in /2 returns only
                // files.get(1).
                if (file == null || (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != i + 1)) {
                    continue;
                }
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    // _ID is position plus one, DURATION comes from the WAV header, DATE_ADDED is
                    // in seconds, and any other column, such as SIZE, falls through to the file
                    // length in bytes.
                    row.add(column.equals(MediaStore.Audio.Media._ID) ? i + 1 : column.equals(MediaStore.Audio.Media.DISPLAY_NAME) ? file.getName()
                            : column.equals(MediaStore.Audio.Media.DATA) ? file.getPath() : column.equals(MediaStore.Audio.Media.DURATION) ? millis(file.getPath())
                            : column.equals(MediaStore.Audio.Media.DATE_ADDED) ? file.lastModified() / 1000 : file.length());
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /** Adds a file the user already has on the device. */
        File add(File file) {
            // Unlike the scanner path, this does not check the file exists, which lets a test list
            // a track whose file was never written.
            files.add(file);
            return file;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Turns the id back into a list index: id 1 is index 0.
            int index = (int) ContentUris.parseId(uri) - 1;
            // Returns 1 only for a slot that existed and was still filled; deleting the same id
            // twice gives 0 the second time, as does an id past the end.
            return index < files.size() && files.set(index, null) != null ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The length of a WAV file or URL, read from its header, as a player would. */
    static int millis(String source) {
        // Any IOException, including an unreachable URL or a missing file, yields 0 rather than
        // failing the caller.
        try {
            // HTTP sources are read from the network; anything else is treated as a local path and
            // opened through a file URL.
            URLConnection connection = new URL(source.startsWith("http") ? source : "file:" + source).openConnection();
            try (InputStream in = connection.getInputStream()) {
                byte[] header = new byte[44];
                // Fewer than 44 header bytes or no RIFF tag means not a WAV this can measure, so
                // the length is 0.
                if (in.read(header) < 44 || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))) {
                    return 0;
                }
                // The WAV byte rate sits at offset 28, little-endian.
                int byteRate = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(28);
                // Length is data bytes over byte rate; a two-second file from sound has 64044
                // bytes, so (64044 - 44) * 1000 / 32000 = 2000 ms.
                return (int) ((connection.getContentLengthLong() - 44) * 1000 / byteRate);
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** A microphone hearing a steady tone, delivering 16 kHz mono sound as fast as it is spoken. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Running sample count, so the sine keeps its phase across reads instead of restarting
         * with every buffer.
         */
        private long sample;

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            try {
                // 16 kHz 16-bit mono is 32000 bytes a second, so sleeping size * 1000 / 32000 ms
                // paces delivery to real time, e.g. 3200 bytes waits 100 ms; an interrupt returns
                // 0 bytes read.
                Thread.sleep(size * 1000L / 32000);
            } catch (InterruptedException e) {
                return 0;
            }
            tone(buffer, offset, size);
            // Always reports the full requested size as filled.
            return size;
        }

        void tone(byte[] buffer, int offset, int size) {
            // Two bytes per sample; with an odd size the last byte is left as it was.
            for (int i = offset; i + 1 < offset + size; i += 2) {
                // A 440 Hz sine at amplitude 8000 sampled at 16000 Hz, well inside the 16-bit
                // range.
                short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000));
                // Low byte first, high byte second, matching the little-endian PCM a WAV holds.
                buffer[i] = (byte) value;
                buffer[i + 1] = (byte) (value >> 8);
            }
        }
    }

    /**
     * Set in setUp and fed by sound and by tests that list files directly.
     */
    private MediaStoreOnDevice mediaStore;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        AppDriver.signedIn();
        // Storage permissions are granted up front; RECORD_AUDIO is deliberately left for the
        // recording test to grant after the screen asks.
        AppDriver.allow(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Environment.getExternalStorageDirectory now resolves into the temporary folder, and
        // marking it mounted lets the app write there.
        ShadowEnvironment.setExternalStorageDirectory(sdcard.getRoot().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering under MediaStore.AUTHORITY routes the app's media-store queries and deletes
        // to MediaStoreOnDevice.
        mediaStore = Robolectric.setupContentProvider(MediaStoreOnDevice.class, MediaStore.AUTHORITY);
        // From here every AudioRecord read gets the tone at real-time pace.
        ShadowAudioRecord.setSource(new Microphone());
        // Every player's duration is read from the header of its dataSource, fetched reflectively
        // from the shadow's source object, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis(ReflectionHelpers.getField(source, "dataSource")), 0));
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps activities and players from spilling into the
        // next test.
        AppDriver.closeScreens();
    }

    /** A sound file on the device as the recorder leaves one: a steady tone in 16 kHz mono WAV, known to the media store. */
    private File sound(String path, int seconds) throws IOException {
        // Whatever extension the path has, the content is a 16 kHz mono WAV.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // 44-byte header plus 32000 bytes per second; two seconds is 64044 bytes in all.
        ByteBuffer wav = ByteBuffer.allocate(44 + seconds * 32000).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 plus data, then a 16-byte PCM fmt chunk: format 1, one channel, 16000
        // Hz, 32000 bytes a second, block align 2, 16 bits, then the data size.
        wav.put("RIFF".getBytes()).putInt(36 + seconds * 32000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(seconds * 32000);
        // Fills the data after the header with the same tone the microphone would record.
        new Microphone().tone(wav.array(), 44, seconds * 32000);
        Files.write(file.toPath(), wav.array());
        // Listed straight in the media store so screens that query it see the file without a scan.
        return mediaStore.add(file);
    }

    private static View row(ListView list, int position) {
        // Builds the row view straight from the adapter, so no layout pass is needed; each call
        // makes a fresh view.
        return list.getAdapter().getView(position, null, list);
    }

    private static RenameDialog name(String name) throws Exception {
        // Types the name and taps OK, then returns the dialog so a caller can check whether it
        // stayed open.
        RenameDialog naming = dialog(RenameDialog.class);
        ((EditText) naming.findViewById(R.id.NameEdit)).setText(name);
        tap(naming.findViewById(R.id.okText));
        return naming;
    }

    private static View home(ActivityController<AppActivity> app) {
        // First fragment of the home activity, where the record entry and the drafts button live.
        return app.get().getSupportFragmentManager().getFragments().get(0).getView();
    }

    /** The recordings screen, opened as Home opens it. */
    private SoundRecordingActivity recordings() {
        // Opens the screen directly rather than by tapping through Home.
        return AppDriver.show(SoundRecordingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SoundRecordingActivity.class));
    }

    /** A row's 制作 on the recordings screen. */
    private MakingAudioActivity making(String name, int seconds) throws Exception {
        // The file must exist before the screen opens, because the list is filled from the media
        // store then.
        sound("Record/" + name, seconds);
        ListView list = recordings().findViewById(R.id.listview);
        // Takes row 0, so this relies on the new recording being the only one listed.
        tap(row(list, 0).findViewById(R.id.MakeText));
        return AppDriver.next(MakingAudioActivity.class);
    }

    /** 下一步 from a two-second recording, uploading it first. */
    private AddBgMusicActivity addingMusic() throws Exception {
        // Starts from a two-second recording named memo.mp3.
        tap(making("memo.mp3", 2).findViewById(R.id.right_button));
        return AppDriver.next(AddBgMusicActivity.class);
    }

    /** Opens the chooser as 选择背景音乐 does. */
    private static ChooseMusicActivity chooser() {
        return AppDriver.show(ChooseMusicActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChooseMusicActivity.class));
    }

    /** Taps the chooser's tab 在线音乐, 本地音乐 or 更多 and returns the page it shows. */
    private static View page(ChooseMusicActivity screen, int page) throws Exception {
        // Tab index 0, 1 and 2 picks the online, local and more tab views.
        tap(screen.findViewById(new int[]{R.id.zxText, R.id.bdText, R.id.gdText}[page]));
        // The tag a FragmentPagerAdapter gives its page at that position; pages appear only after
        // layout, so it is waited for.
        String tag = "android:switcher:" + R.id.viewpager + ":" + page;
        AppDriver.until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** 选择背景音乐, then 下载 and 使用 on the first online track, 晨曦. */
    private ChooseMusicActivity downloadAndUseFirstTrack(AddBgMusicActivity screen) throws Exception {
        tap(screen.findViewById(R.id.ChooseMusicView));
        ChooseMusicActivity chooser = AppDriver.next(ChooseMusicActivity.class);
        ListView online = page(chooser, 0).findViewById(R.id.listview);
        // Waits for the online list to load from the server before touching a row.
        AppDriver.until(() -> column(online, R.id.TitleText).contains("晨曦"));
        // First tap downloads; once done the button reads 使用 and the second tap uses the track,
        // ending the chooser with it.
        tap(row(online, 0).findViewById(R.id.buttonText));
        AppDriver.until(() -> "使用".equals(column(online, R.id.buttonText).get(0)));
        tap(row(online, 0).findViewById(R.id.buttonText));
        return chooser;
    }

    /** A track served from a loopback port: a first piece, then, once let go, its end or a dropped connection. */
    private static String heldTrack(String name, CountDownLatch go, boolean ends) throws IOException {
        // Port 0 takes any free port, with a backlog of one, bound to loopback only.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Serves a single client and closes both sockets when done.
            try (ServerSocket listening = socket; Socket client = listening.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                // Reads and discards request headers up to the blank line; the request itself is
                // not checked.
                while (!request.readLine().isEmpty()) {
                }
                OutputStream out = client.getOutputStream();
                // A chunked reply with one 4-byte chunk, RIFF, so the client sees the start of a
                // file but no length.
                out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nRIFF\r\n".getBytes());
                out.flush();
                // Holds the download open until the test counts the latch down.
                go.await();
                // When ends is true the terminating chunk completes the body; otherwise nothing is
                // written and closing the socket cuts the transfer mid-body.
                out.write((ends ? "0\r\n\r\n" : "").getBytes());
            } catch (Exception e) {
                // Thrown on the server thread, so it fails that thread, not the test.
                throw new RuntimeException(e);
            }
        }).start();
        // The last path segment is the file name the test later looks for on storage.
        return "http://127.0.0.1:" + socket.getLocalPort() + "/files/music/" + name;
    }

    /** Picks a track of the device's music from the chooser's local page, as a user does, and hands it back. */
    private static void useLocalTrack(AddBgMusicActivity screen, String name) throws Exception {
        tap(screen.findViewById(R.id.ChooseMusicView));
        ChooseMusicActivity chooser = AppDriver.next(ChooseMusicActivity.class);
        // Page 1 is the device's own music, as listed by the media store.
        ListView local = page(chooser, 1).findViewById(R.id.listview);
        AppDriver.until(() -> column(local, R.id.TitleText).contains(name));
        // Finds the row by title rather than position, since list order follows the media store.
        tap(row(local, column(local, R.id.TitleText).indexOf(name)).findViewById(R.id.buttonText));
        returnTo(screen, chooser);
    }

    // ---- SoundRecordingActivity and RecordDialog

    @Test
    public void recordingIsNamedSavedListedAndDeleted() throws Exception {
        // Starts from Home so the recordings screen is reached through its own entry.
        ActivityController<AppActivity> app = AppDriver.start(AppActivity.class, null);
        tap(home(app).findViewById(R.id.luzhiView));
        SoundRecordingActivity screen = AppDriver.next(SoundRecordingActivity.class);
        assertTrue(AppDriver.texts(screen).contains("录制音频"));
        tap(screen.findViewById(R.id.SoundRecordingButton));
        // The first tap asks for RECORD_AUDIO; the grant is then delivered by hand, since
        // Robolectric does not answer permission requests itself.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        AppDriver.allow(Manifest.permission.RECORD_AUDIO);
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});

        RecordDialog recorder = dialog(RecordDialog.class);
        tap(recorder.findViewById(R.id.SoundRecordingImg));
        // Recording at real time, so the timer reaches 00:01 after about a second.
        AppDriver.until(() -> "00:01".equals(text(recorder, R.id.timeText)));
        // Second tap pauses; after 1.5 s and a looper idle the timer must still read 00:01,
        // showing a pause stops the clock.
        tap(recorder.findViewById(R.id.SoundRecordingImg));
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals("00:01", text(recorder, R.id.timeText));
        // Third tap resumes from the paused time until it reaches 00:02.
        tap(recorder.findViewById(R.id.SoundRecordingImg));
        AppDriver.until(() -> "00:02".equals(text(recorder, R.id.timeText)));
        tap(recorder.findViewById(R.id.okText));
        // Naming the recording memo saves it as Record/memo.mp3.
        name("memo");
        AppDriver.until(() -> !recorder.isShowing());

        File saved = new File(Environment.getExternalStorageDirectory(), "Record/memo.mp3");
        // Accepts 0.5 to 3 seconds because the microphone runs in real time and taps land with
        // some slack.
        assertTrue(millis(saved.getPath()) > 500 && millis(saved.getPath()) < 3000);
        ListView list = screen.findViewById(R.id.listview);
        AppDriver.until(() -> column(list, R.id.nameText).contains("memo.mp3"));
        // The list shows the duration in whole seconds, formatted by TimeFormatter.
        assertEquals(new TimeFormatter().formatDuration(millis(saved.getPath()) / 1000), column(list, R.id.DurationText).get(0));

        // Delete must remove both the row and the file.
        tap(row(list, 0).findViewById(R.id.deleteText));
        AppDriver.until(() -> list.getAdapter().getCount() == 0);
        assertFalse(saved.exists());
    }

    // ---- MakingAudioActivity

    @Test
    public void recordingIsPreviewedAtTheChosenSpeedAndVolumeThenGoesOnToMusic() throws Exception {
        // Two-second recording: at speed 0.5 the preview lasts 4 seconds, hence the 00:04 total
        // below.
        MakingAudioActivity making = making("memo.mp3", 2);
        assertTrue(AppDriver.texts(making).containsAll(Arrays.asList("制作音频", "下一步", "memo.mp3", "00:02")));
        // cimg6 picks the speed sent as 0.5, and the volume bar at 50 is sent as volume 50.
        tap(making.findViewById(R.id.cimg6));
        ((SeekBar) making.findViewById(R.id.yliang)).setProgress(50);
        tap(making.findViewById(R.id.playButtonImg));
        AppDriver.until(() -> text(making, R.id.mcTineText).endsWith("/00:04"));

        tap(making.findViewById(R.id.right_button));
        AddBgMusicActivity next = AppDriver.next(AddBgMusicActivity.class);
        // The httpdata extra carries the parameters for the work; type 2 marks a recording, and
        // text must be a URL on the stub server where the recording was uploaded.
        Map<?, ?> params = (Map<?, ?>) next.getIntent().getSerializableExtra("httpdata");
        assertEquals(Arrays.asList("0.5", "50", "2"), Arrays.asList(params.get("speechRate"), params.get("volume"), params.get("type")));
        assertTrue(params.get("text").toString().startsWith(server.url()));
        assertTrue(AppDriver.texts(next).containsAll(Arrays.asList("添加背景音乐", "完成制作")));
    }

    @Test
    public void previewPlaysAgainOnOneTapAfterItEnds() throws Exception {
        // One second keeps the wait for the end short.
        View play = making("memo.mp3", 1).findViewById(R.id.playButtonImg);
        tap(play);
        // Icon goes to playing, back to the play icon at the end, and a single tap must start it
        // again.
        AppDriver.until(() -> icon(play) == R.drawable.home_playbutton2);
        AppDriver.until(() -> icon(play) == R.drawable.img_playbutton);
        tap(play);
        AppDriver.until(() -> icon(play) == R.drawable.home_playbutton2);
    }

    @Test
    public void aWorkWhoseRecordingIsNotOnTheDeviceOpensAndStaysOpen() throws Exception {
        // A saved work whose recording URL points at a file that is not on the device, opened with
        // storage unmounted.
        String id = AppDriver.post("user_works/add", Constants.getConstants().getToken(), "name", "旧录音", "type", "2",
                "text", server.url() + "files/voice/elsewhere.mp3", "volume", "60", "speechRate", "1").getString("data");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MakingAudioActivity making = AppDriver.show(MakingAudioActivity.class, new Intent(RuntimeEnvironment.getApplication(), MakingAudioActivity.class).putExtra("id", id));
        // Volume 60 from the saved work shows that it loaded.
        AppDriver.until(() -> ((SeekBar) making.findViewById(R.id.yliang)).getProgress() == 60);
        tap(making.findViewById(R.id.playButtonImg));
        tap(making.findViewById(R.id.right_button));
        // After play and next the screen is still 制作音频, still open.
        assertTrue(AppDriver.texts(making).contains("制作音频"));
    }

    /** Taps play and leaves the screen while the preview's audio is still loading. */
    private static void leaveWhileThePreviewLoads(Activity screen) throws Exception {
        List<Object> loading = new ArrayList<>();
        // Records each source asked for and answers 5000 ms with a 1000 ms preparation delay, so
        // prepare is still pending when the screen closes; this replaces the provider from setUp
        // for the rest of the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> loading.add(source) ? new ShadowMediaPlayer.MediaInfo(5000, 1000) : null);
        tap(screen.findViewById(R.id.playButtonImg));
        // Waits until the player has asked for its media, so the load has begun.
        AppDriver.until(() -> !loading.isEmpty());
        AppDriver.closeScreens();
        // Running the looper past the 1 s delay lets the pending prepare land after the screens
        // are gone; the test passes if nothing throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void leavingWhileAPreviewLoadsLetsItGo() throws Exception {
        leaveWhileThePreviewLoads(making("memo.mp3", 2));
        leaveWhileThePreviewLoads(addingMusic());
    }

    // ---- AddBgMusicActivity: music, loops, preview

    @Test
    public void chosenTrackIsDrawnAndMixedUnderTheLoopedRecording() throws Exception {
        AddBgMusicActivity screen = addingMusic();
        // Downloads and uses 晨曦, whose served file is 12 seconds long, shown as 0:12.
        returnTo(screen, downloadAndUseFirstTrack(screen));
        AppDriver.until(() -> "晨曦".equals(text(screen, R.id.bgmicText)));
        AppDriver.until(() -> "0:12".equals(text(screen, R.id.tvDuration)));
        // The last music-history entry records the use, with the track's id and name.
        JSONObject used = server.musicHistory().get(server.musicHistory().size() - 1);
        assertEquals(Arrays.asList("1", "晨曦"), Arrays.asList(used.getString("backgroundMusicId"), used.getString("name")));

        // One tap each on the count, loop and delay plus buttons; the preview length below follows
        // from the values they set.
        tap(screen.findViewById(R.id.addView));
        tap(screen.findViewById(R.id.xhaddView));
        tap(screen.findViewById(R.id.ycaddView));
        assertEquals(Arrays.asList("2", "1", "1", "1"), Arrays.asList(text(screen, R.id.csText), text(screen, R.id.xhText), text(screen, R.id.ycText), text(screen, R.id.ycText2)));
        tap(screen.findViewById(R.id.playButtonImg));
        AppDriver.until(() -> text(screen, R.id.mcTineText).endsWith("/00:05"));
    }

    @Test
    public void aSecondTrackReplacesTheFirstAndItsPlayerGoesWithTheScreen() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // EMULATE makes calls in a wrong state behave as on a device instead of failing in the
        // shadow; every player made is recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        sound("Music/海浪.wav", 3);
        AddBgMusicActivity screen = addingMusic();
        returnTo(screen, downloadAndUseFirstTrack(screen));
        AppDriver.until(() -> "0:12".equals(text(screen, R.id.tvDuration)));
        // A local three-second track replaces the online one, shown as 0:03.
        useLocalTrack(screen, "海浪.wav");
        AppDriver.until(() -> "0:03".equals(text(screen, R.id.tvDuration)));

        AppDriver.closeScreens();
        // Only one player was ever made, so the second track reused it, and closing the screen
        // released it to END.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void loopControlsStayAtTheirMinimum() throws Exception {
        AddBgMusicActivity screen = addingMusic();
        // One tap on each minus at the start: count stays at 1, the others at 0.
        tap(screen.findViewById(R.id.removeView));
        tap(screen.findViewById(R.id.xhremoveView));
        tap(screen.findViewById(R.id.ycremoveView));
        assertEquals(Arrays.asList("1", "0", "0", "0"), Arrays.asList(text(screen, R.id.csText), text(screen, R.id.xhText), text(screen, R.id.ycText), text(screen, R.id.ycText2)));
        // Plus on the text loop at its minimum shows 文本循环次数不能为最小值 and leaves the value at 0.
        tap(screen.findViewById(R.id.xhaddView));
        assertEquals("文本循环次数不能为最小值", message());
        assertEquals("0", text(screen, R.id.xhText));
    }

    @Test
    public void localTrackWhoseFileIsGoneIsReportedMissing() throws Exception {
        AddBgMusicActivity screen = addingMusic();
        // Listed in the media store but never written, so picking it finds no file.
        mediaStore.add(new File(Environment.getExternalStorageDirectory(), "Music/gone.wav"));
        useLocalTrack(screen, "gone.wav");
        assertEquals("文件不存在", message());
    }

    // ---- AddBgMusicActivity: 完成制作 and the draft on leaving

    @Test
    public void finishedWorkIsNamedSavedAndShownOnTheWorksTab() throws Exception {
        // Home must be running so the back intent has somewhere to go.
        ActivityController<AppActivity> app = AppDriver.start(AppActivity.class, null);
        AddBgMusicActivity screen = addingMusic();
        tap(screen.findViewById(R.id.right_button));
        name("我的录音");
        // Waits up to 15000 ms for the screen that saving starts.
        Intent back = AppDriver.nextStarted(15000);
        assertEquals(AppActivity.class.getName(), back.getComponent().getClassName());
        // Returns to the existing Home instance, clearing the screens above it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        JSONObject work = server.works().get(server.works().size() - 1);
        // isTemp 0 marks a finished work; the draft test expects 1.
        assertEquals(Arrays.asList("我的录音", "2", 0), Arrays.asList(work.getString("name"), work.getString("type"), work.getIntValue("isTemp")));
        assertTrue(work.getString("text").endsWith("/memo.mp3"));
        // With the work saved, back finishes the screen at once.
        tap(screen.findViewById(R.id.left_button));
        assertTrue(screen.isFinishing());

        // Delivering the intent to Home; fragment 1 is the works tab, where the new work is titled
        // with (最新).
        app.newIntent(back);
        ListView works = app.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview);
        AppDriver.until(() -> works.getAdapter() != null && column(works, R.id.TitleText).contains("我的录音(最新)"));
    }

    @Test
    public void emptyWorkNameIsRefused() throws Exception {
        AddBgMusicActivity screen = addingMusic();
        // Count before, so a refused save can be shown to add nothing.
        int works = server.works().size();
        tap(screen.findViewById(R.id.right_button));
        // An empty name is refused: message shown, dialog still open, no work posted.
        RenameDialog naming = name("");
        assertEquals("请输入标题", message());
        assertTrue(naming.isShowing());
        assertEquals(works, server.works().size());
    }

    @Test
    public void leavingKeepsADraftInTheDraftBox() throws Exception {
        ActivityController<AppActivity> app = AppDriver.start(AppActivity.class, null);
        AddBgMusicActivity screen = addingMusic();
        tap(screen.findViewById(R.id.left_button));
        // Answering yes in the draft dialog saves and leaves.
        tap(dialog(SaveDraftDialog.class).findViewById(R.id.yesText));
        AppDriver.until(screen::isFinishing);
        JSONObject draft = server.works().get(server.works().size() - 1);
        // Type 2 with isTemp 1 is a draft of a recording.
        assertEquals(Arrays.asList("2", 1), Arrays.asList(draft.getString("type"), draft.getIntValue("isTemp")));

        tap(home(app).findViewById(R.id.right_button));
        DraftsActivity drafts = AppDriver.next(DraftsActivity.class);
        ListView list = drafts.findViewById(R.id.listview);
        // The draft box lists it as CG plus today's date formatted by TimeFormatter.
        AppDriver.until(() -> column(list, R.id.NameText).equals(Arrays.asList("CG " + new TimeFormatter().formatDate(System.currentTimeMillis()))));
    }

    // ---- ChooseMusicActivity

    @Test
    public void onlineTracksFollowTheCategoryAndOneIsDownloadedThenUsed() throws Exception {
        AddBgMusicActivity screen = addingMusic();
        tap(screen.findViewById(R.id.ChooseMusicView));
        ChooseMusicActivity chooser = AppDriver.next(ChooseMusicActivity.class);
        assertTrue(AppDriver.texts(chooser).containsAll(Arrays.asList("选择背景音乐", "在线音乐", "本地音乐", "更多")));
        View page = page(chooser, 0);
        ListView online = page.findViewById(R.id.listview);
        // Without a category the online page lists 晨曦 and 微风.
        untilTitles(online, "晨曦", "微风");
        RecyclerView categories = page.findViewById(R.id.recyclerView);
        AppDriver.until(() -> categories.findViewHolderForAdapterPosition(1) != null);
        // The category at position 1 is 欢快; choosing it lists only 跳跃.
        TextView chip = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameText);
        assertEquals("欢快", chip.getText().toString());
        tap(chip);
        untilTitles(online, "跳跃");

        assertEquals("下载", column(online, R.id.buttonText).get(0));
        tap(row(online, 0).findViewById(R.id.buttonText));
        AppDriver.until(() -> "使用".equals(column(online, R.id.buttonText).get(0)));
        // The download lands at the storage root as track-3.wav; equal header lengths on server
        // and device show the whole file arrived.
        File track = new File(Environment.getExternalStorageDirectory(), "track-3.wav");
        assertEquals(millis(server.url() + "files/music/track-3.wav"), millis(track.getPath()));
        tap(row(online, 0).findViewById(R.id.buttonText));
        // Using it ends the chooser with result code 2 and a MusicListBean holding name, id 3 and
        // the local path.
        assertEquals(2, shadowOf(chooser).getResultCode());
        MusicListBean used = (MusicListBean) shadowOf(chooser).getResultIntent().getSerializableExtra("MusicListBean");
        assertEquals(Arrays.asList("跳跃", "3", track.getPath()), Arrays.asList(used.getName(), used.getBackgroundMusicId(), used.getFileUrl()));
    }

    @Test
    public void aDownloadThatFailsOrOutlivesItsRowLeavesTheListWorking() throws Exception {
        CountDownLatch drop = new CountDownLatch(1);
        CountDownLatch end = new CountDownLatch(1);
        JSONArray music = server.seed().getJSONArray("music");
        // A parsed copy of the seeded list, so the original can be put back after.
        JSONArray held = JSON.parseArray(music.toJSONString());
        // The first track, 晨曦, is served by a connection that drops; the third, listed under 欢快,
        // by one that ends.
        held.getJSONObject(0).put("url", heldTrack("dropped.wav", drop, false));
        held.getJSONObject(2).put("url", heldTrack("held.wav", end, true));
        server.seed().put("music", held);
        try {
            View page = page(chooser(), 0);
            ListView online = page.findViewById(R.id.listview);
            untilTitles(online, "晨曦", "微风");
            tap(row(online, 0).findViewById(R.id.buttonText));
            // 0% appears once the first chunk arrives and the download is under way.
            AppDriver.until(() -> "0%".equals(column(online, R.id.buttonText).get(0)));
            drop.countDown();
            // A dropped download puts the row back to 下载.
            AppDriver.until(() -> "下载".equals(column(online, R.id.buttonText).get(0)));
            RecyclerView categories = page.findViewById(R.id.recyclerView);
            AppDriver.until(() -> categories.findViewHolderForAdapterPosition(1) != null);
            tap(categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameText));
            untilTitles(online, "跳跃");

            tap(row(online, 0).findViewById(R.id.buttonText));
            AppDriver.until(() -> "0%".equals(column(online, R.id.buttonText).get(0)));
            ((EditText) page.findViewById(R.id.searchEdit)).setText("跳");
            end.countDown();
            String track = new File(Environment.getExternalStorageDirectory(), "held.wav").getPath();
            // Letting it end must still save held.wav and hand it to the media scanner.
            AppDriver.until(() -> ShadowMediaScannerConnection.getSavedPaths().contains(track));
        } finally {
            // Restores the seed so later requests see the original tracks.
            server.seed().put("music", music);
        }
    }

    @Test
    public void favouriteAndHistoryPagesListWhatTheUserKeptAndUsed() throws Exception {
        // One history entry for online track 4 and one for a local file; voiceSize 32044 is one
        // second of this WAV format plus its 44-byte header.
        AppDriver.post("music_history/add", Constants.getConstants().getToken(), "backgroundMusicId", "4", "name", "夜曲");
        AppDriver.post("music_history/add", Constants.getConstants().getToken(), "name", "雨声.wav", "voiceSize", "32044");
        ChooseMusicActivity chooser = chooser();
        ListView online = page(chooser, 0).findViewById(R.id.listview);
        untilTitles(online, "晨曦", "微风");
        // Collecting row 1, 微风, posts a collection whose targetId is 2.
        tap(row(online, 1).findViewById(R.id.CollectionImg));
        AppDriver.until(() -> server.collections().size() > 0 && "2".equals(server.collections().get(server.collections().size() - 1).getString("targetId")));

        View more = page(chooser, 2);
        ListView kept = more.findViewById(R.id.listview);
        // The 更多 page first lists history, where 夜曲 appears; CollectionText switches it to the
        // favourites, showing 微风.
        untilTitles(kept, "夜曲");
        tap(more.findViewById(R.id.CollectionText));
        untilTitles(kept, "微风");
    }

    @Test
    public void localFilesAreListedAndSearchedByName() throws Exception {
        // Two one-second files, each listed by name with a 使用 button.
        sound("Music/雨声.wav", 1);
        sound("Music/海浪.wav", 1);
        ChooseMusicActivity chooser = chooser();
        View page = page(chooser, 1);
        ListView local = page.findViewById(R.id.listview);
        untilTitles(local, "雨声.wav", "海浪.wav");
        assertEquals(Arrays.asList("使用", "使用"), column(local, R.id.buttonText));
        ((EditText) page.findViewById(R.id.searchEdit)).setText("海");
        untilTitles(local, "海浪.wav");
    }
}
