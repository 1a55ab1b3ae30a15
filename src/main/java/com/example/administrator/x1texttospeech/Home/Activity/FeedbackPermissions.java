/*
 * Puts FeedbackActivity's image chooser behind the external-storage read and write permissions. If
 * they are held, pickImageWithPermission calls chooseImages at once. If not, it stores a weakly
 * held callback in the class-wide pendingCallback and requests access. The activity's permission
 * result must be forwarded to onRequestPermissionsResult, which calls the stored callback's grant
 * only when every permission came back granted, and then empties the slot. Only one request can
 * wait at a time, because a new one overwrites pendingCallback.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class FeedbackPermissions {
  /**
   * Compared in onRequestPermissionsResult; any other code falls to the default branch and does
   * nothing.
   */
  private static final int REQUEST_CODE = 1;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static permissions.dispatcher.GrantableRequest pendingCallback;

  private FeedbackPermissions() {
  }

  static void pickImageWithPermission(FeedbackActivity target, int mMaxImageNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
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
        // Below target SDK 23 the code checks the real permission state instead of grantResults,
        // and returns early if access is still missing.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
          pendingCallback.grant();
        }
        // Reset whatever the outcome, so each stored request runs at most once.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class FeedbackPermissionCallback implements permissions.dispatcher.GrantableRequest {
    /**
     * Weak reference so a finished activity can be collected. proceed and grant return early once
     * it is gone.
     */
    private final WeakReference<FeedbackActivity> activityRef;

    /**
     * Number of images the chooser may return, carried until grant runs.
     */
    private final int mMaxImageNum;

    private FeedbackPermissionCallback(FeedbackActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<FeedbackActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void proceed() {
      FeedbackActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      FeedbackActivity target = activityRef.get();
      if (target == null) return;
      target.chooseImages(mMaxImageNum);
    }
  }
}
