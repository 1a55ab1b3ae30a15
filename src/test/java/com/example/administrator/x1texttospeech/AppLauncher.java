/*
 * Runs the app end to end outside a test suite. main passes an optional screen name through a
 * system property to a single JUnit test run under Robolectric. The test starts the server, opens
 * the launcher's activity or the named one, and follows each activity the app starts in turn. For
 * every screen it prints the visible texts and any dialog still showing, granting permission
 * requests and paging through the guide on the way. The walk stops when a screen starts nothing
 * within the wait.
 */
package com.example.administrator.x1texttospeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launch command (README): the server stand-in on this machine, then the app started in Robolectric as
 * Android's launcher starts it, printing each screen it reaches and its visible texts. An argument names an
 * Activity to start from instead (e.g. SignInActivity). Not a test: it asserts nothing.
 */
public class AppLauncher {

    public static void main(String[] args) {
        // A system property carries the argument because JUnitCore creates Walk itself and passes
        // it nothing; an empty value means the launcher intent.
        System.setProperty("launch.screen", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the walk threw nothing.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The Android environment comes from Robolectric's runner, which is why the work sits in a
     * test method and not in main.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Walk {
        @Test
        public void walk() throws Exception {
            System.out.println("server stand-in at " + AppDriver.server().url());
            String screen = System.getProperty("launch.screen", "");
            Intent intent = AppDriver.launcherIntent();
            if (!screen.isEmpty()) {
                // A bare simple name is looked up in the Home.Activity package; a name with a dot
                // is taken as a full class name.
                String name = screen.contains(".") ? screen : "com.example.administrator.x1texttospeech.Home.Activity." + screen;
                intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            }
            while (intent != null) {
                Activity activity = AppDriver.show(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // Waiting comes before printing, so the texts are the ones the screen shows once
                // it has run up to starting the next screen.
                intent = waitOn(activity);
                System.out.println("== " + activity.getClass().getSimpleName());
                for (String text : AppDriver.texts(activity)) {
                    System.out.println("   " + text.replace("\n", " "));
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("   (dialog) " + String.join(" / ", AppDriver.texts(dialog.getWindow().getDecorView())).replace("\n", " "));
                }
                if (intent == null) {
                    System.out.println("(waits for the user)");
                }
            }
        }

        /** Lets the screen run, answering its permission requests with "allow", until it starts the next one. */
        private Intent waitOn(Activity activity) throws Exception {
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest answered = null;
            // An 8-second window polled in 200 ms slices; it restarts after the guide is driven.
            long end = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < end) {
                Intent next = AppDriver.nextStarted(200);
                // Intents without a component are skipped, because the loop can only bring up a
                // named Activity class.
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                // Comparing by identity with the last answered request keeps the same request from
                // being granted on every poll.
                if (request != null && request != answered) {
                    answered = request;
                    AppDriver.allow(request.requestedPermissions);
                    int[] granted = new int[request.requestedPermissions.length];
                    Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                    // Hands the grant straight to the activity, as the system does after the user
                    // answers.
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                }
                ViewPager pager = activity.findViewById(R.id.MeViewPage);
                // The guide is driven only after 2 seconds of the window have passed (end - 6000)
                // without a new screen, giving the app time to move on by itself.
                if (pager != null && activity.findViewById(R.id.GoText) != null && System.currentTimeMillis() > end - 6000) {
                    // the guide waits for a first-time user to page through it and tap the button on its last page
                    for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                        pager.setCurrentItem(page);
                        ShadowLooper.idleMainLooper();
                    }
                    // Every page child is checked, and GoText is clicked only where it is shown,
                    // which after the paging above is the last page.
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        View go = pager.getChildAt(i).findViewById(R.id.GoText);
                        if (go.isShown()) {
                            go.performClick();
                        }
                    }
                    // Restarts the window so the screen the guide leads to has a full 8 seconds to
                    // start.
                    end = System.currentTimeMillis() + 8000;
                }
            }
            return null;
        }
    }
}
