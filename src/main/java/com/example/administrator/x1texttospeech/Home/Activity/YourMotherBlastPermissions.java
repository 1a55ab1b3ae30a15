package com.example.administrator.x1texttospeech.Home.Activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import d.a.h;

import java.lang.ref.WeakReference;

/**
 * Runs YourMotherBlastActivity.pickImage directly when the PERMISSIONS check passes. Otherwise it
 * requests them and defers the call.
 */
final class YourMotherBlastPermissions {
  /**
   * Request code 4, distinct from codes 0 to 3 in the other *Permissions classes.
   */
  private static final int REQUEST_CODE = 4;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Single static slot. A second tap before the result arrives replaces the first deferred call.
   */
  private static d.a.b_2 pendingCallback;

  private YourMotherBlastPermissions() {
  }

  static void pickImageWithPermission(YourMotherBlastActivity target, int mMaxImageNum) {
    if (h.a((Context) target, PERMISSIONS)) {
      target.pickImage(mMaxImageNum);
    } else {
      pendingCallback = new YourMotherBlastPermissionCallback(target, mMaxImageNum);
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(YourMotherBlastActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // In this case the result is ignored and pendingCallback is left in place.
        if (h.a(target) < 23 && !h.a((Context) target, PERMISSIONS)) {
          return;
        }
        if (h.a(grantResults) && pendingCallback != null) {
          pendingCallback.c();
        }
        // Cleared whether granted or denied, so a denial discards the deferred pickImage call.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class YourMotherBlastPermissionCallback implements d.a.b_2 {
    /**
     * Weak reference so a pending request doesn't keep a finished activity alive. a and c return
     * early once it is collected.
     */
    private final WeakReference<YourMotherBlastActivity> activityRef;

    private final int mMaxImageNum;

    private YourMotherBlastPermissionCallback(YourMotherBlastActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<YourMotherBlastActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void a() {
      YourMotherBlastActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
      YourMotherBlastActivity target = activityRef.get();
      if (target == null) return;
      target.pickImage(mMaxImageNum);
    }
  }
}
