package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import d.a.h;

import java.lang.ref.WeakReference;

/**
 * Runs FeedbackActivity.chooseImages directly when the PERMISSIONS check passes. Otherwise it
 * requests them and defers the call.
 */
final class FeedbackPermissions {
  /**
   * Request code 1, distinct from the other *Permissions classes so results don't cross.
   */
  private static final int REQUEST_CODE = 1;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Single static slot. A later request made before the result arrives replaces the earlier
   * deferred call.
   */
  private static d.a.b_2 pendingCallback;

  private FeedbackPermissions() {
  }

  static void pickImageWithPermission(FeedbackActivity target, int mMaxImageNum) {
    if (h.a((Context) target, PERMISSIONS)) {
      target.chooseImages(mMaxImageNum);
    } else {
      pendingCallback = new FeedbackPermissionCallback(target, mMaxImageNum);
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // In this case the result is ignored and pendingCallback stays set.
        if (h.a(target) < 23 && !h.a((Context) target, PERMISSIONS)) {
          return;
        }
        if (h.a(grantResults) && pendingCallback != null) {
          pendingCallback.c();
        }
        // Cleared after every result for this code, so a denied request never runs chooseImages.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class FeedbackPermissionCallback implements d.a.b_2 {
    /**
     * Weak reference so a finished activity can be collected. a and c return early once it is
     * gone.
     */
    private final WeakReference<FeedbackActivity> activityRef;

    private final int mMaxImageNum;

    private FeedbackPermissionCallback(FeedbackActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<FeedbackActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void a() {
      FeedbackActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
      FeedbackActivity target = activityRef.get();
      if (target == null) return;
      target.chooseImages(mMaxImageNum);
    }
  }
}
