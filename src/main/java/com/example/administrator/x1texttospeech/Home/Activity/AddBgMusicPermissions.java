package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import d.a.h;

import java.lang.ref.WeakReference;

/**
 * Runs AddBgMusicActivity.pickImages directly when the PERMISSIONS check passes. Otherwise it
 * requests them and defers the call.
 */
final class AddBgMusicPermissions {
  /**
   * Each *Permissions class uses its own code, 0 through 4, so results are routed to the right
   * handler.
   */
  private static final int REQUEST_CODE = 0;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Single static slot. A new request made before the result arrives replaces the earlier deferred
   * call.
   */
  private static d.a.b_2 pendingCallback;

  private AddBgMusicPermissions() {
  }

  static void pickImageWithPermission(AddBgMusicActivity target, int mMaxImageNum) {
    if (h.a((Context) target, PERMISSIONS)) {
      target.pickImages(mMaxImageNum);
    } else {
      pendingCallback = new AddBgMusicPermissionCallback(target, mMaxImageNum);
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(AddBgMusicActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // In this case the result is dropped and pendingCallback is kept.
        if (h.a(target) < 23 && !h.a((Context) target, PERMISSIONS)) {
          return;
        }
        if (h.a(grantResults) && pendingCallback != null) {
          pendingCallback.c();
        }
        // Cleared on grant and on denial alike, so a denial discards the deferred call.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class AddBgMusicPermissionCallback implements d.a.b_2 {
    /**
     * Held weakly so a pending request doesn't keep a finished activity alive. a and c do nothing
     * once it is gone.
     */
    private final WeakReference<AddBgMusicActivity> activityRef;

    private final int mMaxImageNum;

    private AddBgMusicPermissionCallback(AddBgMusicActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<AddBgMusicActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void a() {
      AddBgMusicActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
      AddBgMusicActivity target = activityRef.get();
      if (target == null) return;
      target.pickImages(mMaxImageNum);
    }
  }
}
