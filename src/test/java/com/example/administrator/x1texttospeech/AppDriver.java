package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.AppDataBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the job tests and the launch command: the server stand-in, waiting, screens, texts. */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {
    }

    /**
     * The server stand-in, started once on a free loopback port, with the app's base URL pointed at it and the
     * app's state as the splash leaves it: the about-us data loaded, no one signed in.
     */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            HttpGo.baseUrl = server.url();
        }
        Constants.getConstants().setToken(null);
        Constants.getConstants().setmUserDataBean(null);
        Constants.getConstants().setmAppDataBean(post("sys_aboutus/get", null).getObject("data", AppDataBean.class));
        // ButterKnife takes one click per main-looper turn; a click that ended the last test leaves it waiting for a dropped turn.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        return server;
    }

    /** Grants what the app asks for, as a user taps "allow". */
    public static void allow(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Runs the main looper (moving its clock) until the condition holds; background work runs on real threads. */
    public static void until(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        until(condition, 15000);
    }

    /** The next screen the app starts, waited for; null when none comes in time. */
    public static Intent nextStarted(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        try {
            until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        } catch (AssertionError e) {
            return null;
        }
        return next[0];
    }

    /** A user's tap, then the main looper run as the pause before the next tap runs it. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app to start the given screen and brings it up as Android would. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        Intent intent = nextStarted(15000);
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return show(screen, intent);
    }

    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The launcher's intent for the app, from the manifest's MAIN/LAUNCHER entry. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        return pm.getLaunchIntentForPackage(app.getPackageName());
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lets the player "play" an audio URL or file for the given length (Robolectric decodes no audio). */
    public static void playable(String source, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Posts a form to the server as another client would and returns its answer. */
    public static JSONObject post(String path, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return JSON.parseObject(bytes.toString("UTF-8"));
    }

    /** Registers a new account with the server (its SMS code read from the server's log) and returns its token. */
    public static String register(String mobile, String password) throws Exception {
        post("sms_code/sendRegisterSmsCode", null, "mobile", mobile);
        JSONObject answer = post("user/register", null, "mobile", mobile, "password", password, "code", server.smsCode(mobile));
        return answer.getJSONObject("data").getString("token");
    }

    /** A new account, signed in as the app holds it after sign-in: its token in Constants. */
    public static String signedIn() throws Exception {
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        Constants.getConstants().setToken(register(mobile, "abc12345"));
        return mobile;
    }
}
