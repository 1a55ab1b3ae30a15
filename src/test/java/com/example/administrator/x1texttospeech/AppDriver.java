/*
 * Drives the app under Robolectric for the tests and the launcher. It starts one StubServer per
 * JVM, points HttpGo at it, and resets Constants to a signed-out state with fresh about-us data.
 * Its helpers run the main looper until a condition holds, bring screens up through
 * ActivityControllers and close them, read the visible texts of screens, dialogs, lists and chips,
 * and talk to the server over plain HTTP. server() must run before post, register or signedIn,
 * because they read the static server field.
 */
package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x1texttospeech.Base.HttpGo;
import com.example.administrator.x1texttospeech.Bean.AppDataBean;
import com.example.administrator.x1texttospeech.utils.MessageDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the tests and the launch command: the server stand-in, waiting, screens, texts. */
public final class AppDriver {
    /**
     * Created lazily by server() and shared by every test in the JVM; it is null until then, so
     * post throws a NullPointerException if it is called first.
     */
    private static StubServer server;
    /**
     * Every controller built by start, in creation order, so closeScreens can destroy them all; it
     * is static state shared across tests.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * The server stand-in, started once on a free loopback port, with the app's base URL pointed at it and the
     * app's state as the splash leaves it: the about-us data loaded, no one signed in.
     */
    public static StubServer server() throws Exception {
        // Only the first call starts the server and registers a hook that stops it when the JVM
        // exits; later calls reuse it but still reset the app state below.
        if (server == null) {
            server = StubServer.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            HttpGo.baseUrl = server.url();
        }
        // Clearing the token and user data on every call keeps one test's sign-in from reaching
        // the next.
        Constants.getConstants().setToken(null);
        Constants.getConstants().setmUserDataBean(null);
        // The about-us data comes from an unauthenticated post, so the server's JSON answer needs
        // a data field that maps onto AppDataBean.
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
        // The deadline is wall-clock time, because idleMainLooper moves the looper's clock
        // separately and simulated time must not shorten the real wait.
        long end = System.currentTimeMillis() + timeoutMillis;
        // The condition is checked before any looper run, so a condition that is already true
        // returns at once without advancing time.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            // Each round sleeps 5 ms so background threads can progress, then advances the looper
            // 10 ms to run what has come due; a 15000 ms timeout allows at most about 3000 rounds.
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
            // The lambda writes each polled intent into the one-element array because lambdas
            // capture only effectively final locals; getNextStartedActivity removes the intent it
            // returns, so the intent is kept the moment it is non-null.
            until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        } catch (AssertionError e) {
            // A timeout becomes null rather than a failure, which lets callers such as the
            // launcher poll in short slices.
            return null;
        }
        return next[0];
    }

    /** A user's tap, then the main looper run as the pause before the next tap runs it. */
    public static void tap(View view) {
        view.performClick();
        // Runs the tasks that are due now without advancing the clock, so delayed posts stay
        // pending.
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app to start the given screen and brings it up as Android would. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        Intent intent = nextStarted(15000);
        // A timeout (null) and an intent for another class both fail, and the message prints the
        // intent so it shows what the app actually started.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return show(screen, intent);
    }

    public static <T extends Activity> T show(Class<T> screen, Intent intent) {
        // get() returns the Activity after setup has taken it through create, start and resume.
        return start(screen, intent).get();
    }

    /** Brings the screen up as Android would (with its default intent for a null one), kept until closeScreens. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the views are attached
        // and shown.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    /** Destroys the screens that the test brought up, as Android does when their task goes away, so their workers stop. */
    public static void closeScreens() {
        for (ActivityController<?> controller : screens) {
            // close() takes the activity through the rest of its lifecycle, down to destroy.
            controller.close();
        }
        // Emptied so that a later call does not close the same controllers twice.
        screens.clear();
    }

    /** The launcher's intent for the app, from the manifest's MAIN/LAUNCHER entry. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Null if the manifest has no launcher entry, in which case the launcher's loop never
        // runs.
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
        // A hidden view cuts off its whole subtree, and isShown also checks ancestors, so only
        // what a user could see is collected.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their labels and contents are collected too;
        // empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first by child index, so a container's own text comes before its children's.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView, and NullPointerException
        // when an id lookup found nothing.
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id on the screen, in the dialog or below the view. */
    public static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The drawable resource an ImageView shows. */
    public static int icon(View image) {
        // getCreatedFromResId is Robolectric's record of the resource id the drawable was loaded
        // from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Each row of the list as its adapter draws it for the user. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so these
            // rows are detached copies and not the views on screen.
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The text of the view with this id in each row of the list. */
    public static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    /** The row whose title (TitleText) is the given one. */
    public static View row(ListView list, String title) {
        for (View row : rows(list)) {
            // The first matching title wins; a later row with the same title is never returned.
            if (title.equals(text(row, R.id.TitleText))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + column(list, R.id.TitleText));
    }

    /** Waits until the list's titles (TitleText) are these, in this order. */
    public static void untilTitles(ListView list, String... titles) throws Exception {
        // Every poll rebuilds all rows, and both the count and the order must match exactly.
        until(() -> column(list, R.id.TitleText).equals(Arrays.asList(titles)));
    }

    /** Taps the voice-type chip with the given name, once the chips have come. */
    public static void chip(RecyclerView chips, String name) throws Exception {
        // Waits until an adapter is attached and has items, because the chips arrive after the
        // screen is up.
        until(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() > 0);
        // One holder of view type 0 is created and rebound to each position in turn, so every chip
        // must share that view type.
        RecyclerView.ViewHolder holder = chips.getAdapter().createViewHolder(chips, 0);
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            chips.getAdapter().bindViewHolder(holder, i);
            if (name.equals(text(holder.itemView))) {
                // The click goes to the holder while it is bound to the matching position, so the
                // listener bound for that chip fires.
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    /** The dialog of this kind last shown, once it is up. */
    public static <T extends Dialog> T dialog(Class<T> type) throws Exception {
        // Only the latest dialog is checked, so a matching dialog behind a newer one of another
        // type is not found.
        until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The texts of the dialog shown last; none before any dialog. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }

    /** The message the screen last showed (MessageDialog), once it is up. */
    public static String message() throws Exception {
        // The first visible text is taken as the message, which relies on the message being laid
        // out before any other text in the dialog.
        return texts(dialog(MessageDialog.class).getWindow().getDecorView()).get(0);
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    public static void returnTo(Activity caller, Activity screen) throws Exception {
        // Passing the screen's own intent lets the caller match the result to its request code;
        // the code and the result intent come from the screen's shadow.
        until(screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Lets the player "play" an audio URL or file for the given length (Robolectric decodes no audio). */
    public static void playable(String source, int millis) {
        // The second MediaInfo argument is a preparation delay of 0, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Posts a form to the server as another client would and returns its answer. */
    public static JSONObject post(String path, String token, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields come in name/value pairs, and the i + 1 < length test drops an odd trailing name;
        // ("mobile", "13900000001") gives mobile=13900000001. Only the values are URL-encoded.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST carrying the body.
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws an IOException for HTTP error statuses, so a failing answer raises
        // an exception instead of returning a JSON body.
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
        // The code is requested first so that the server holds one for this mobile number when
        // smsCode reads it.
        post("sms_code/sendRegisterSmsCode", null, "mobile", mobile);
        JSONObject answer = post("user/register", null, "mobile", mobile, "password", password, "code", server.smsCode(mobile));
        // Throws a NullPointerException if the answer has no data object.
        return answer.getJSONObject("data").getString("token");
    }

    /** A new account, signed in as the app holds it after sign-in: its token in Constants. */
    public static String signedIn() throws Exception {
        // nanoTime modulo 10^8, zero-padded to 8 digits, gives an 11-digit number; a nanoTime
        // ending in ...01234567 gives 13901234567.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // Only the token is set; the user data stays null, as server() left it.
        Constants.getConstants().setToken(register(mobile, "abc12345"));
        return mobile;
    }
}
