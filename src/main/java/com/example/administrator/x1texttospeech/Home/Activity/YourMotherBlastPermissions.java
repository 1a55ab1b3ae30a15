/*
 * Lets YourMotherBlastActivity open its photo picker only when both external-storage permissions
 * are held. pickImageWithPermission calls pickImage directly if they are; otherwise it keeps a
 * weakly held callback in the static pendingCallback and requests them. The activity forwards its
 * permission result to onRequestPermissionsResult, which fires the callback's grant only when
 * every permission was granted, then clears the slot. There is only one slot, so a second request
 * before the answer overwrites the first.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class YourMotherBlastPermissions {
  /**
   * Distinguishes this request inside onRequestPermissionsResult; other codes reach the default
   * branch and do nothing.
   */
  private static final int REQUEST_CODE = 4;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static permissions.dispatcher.GrantableRequest pendingCallback;

  private YourMotherBlastPermissions() {
  }

  static void pickImageWithPermission(YourMotherBlastActivity target, int mMaxImageNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.pickImage(mMaxImageNum);
    } else {
      // The image count travels in the callback, because the system answer arrives later in a
      // separate call.
      pendingCallback = new YourMotherBlastPermissionCallback(target, mMaxImageNum);
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(YourMotherBlastActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // Apps targeting below API 23 are judged by the permissions actually held, not by
        // grantResults. If access is still missing, nothing runs.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
          pendingCallback.grant();
        }
        // Emptied after any answer to this code, so a stored request can fire only once.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class YourMotherBlastPermissionCallback implements permissions.dispatcher.GrantableRequest {
    /**
     * Weak reference so a pending request doesn't keep a finished activity alive. proceed and
     * grant return early once it is collected.
     */
    private final WeakReference<YourMotherBlastActivity> activityRef;

    /**
     * Maximum image count passed to pickImage once access is granted; the activity passes 1.
     */
    private final int mMaxImageNum;

    private YourMotherBlastPermissionCallback(YourMotherBlastActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<YourMotherBlastActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void proceed() {
      YourMotherBlastActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      YourMotherBlastActivity target = activityRef.get();
      if (target == null) return;
      target.pickImage(mMaxImageNum);
    }
  }
}
