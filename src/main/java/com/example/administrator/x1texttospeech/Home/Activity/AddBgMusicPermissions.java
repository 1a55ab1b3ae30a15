/*
 * Gates image picking in AddBgMusicActivity behind the external-storage read and write
 * permissions. When both are already held, pickImageWithPermission calls target.pickImages
 * directly. Otherwise it saves the activity and image count in the static pendingCallback and asks
 * the system for the permissions. The activity must pass its permission result to
 * onRequestPermissionsResult, which runs the saved request only if every permission was granted,
 * then clears it. pendingCallback is one slot for the whole class, so a second request made before
 * the answer replaces the first.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class AddBgMusicPermissions {
  /**
   * onRequestPermissionsResult acts only on this code, so it must not clash with other request
   * codes the activity uses.
   */
  private static final int REQUEST_CODE = 0;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static permissions.dispatcher.GrantableRequest pendingCallback;

  private AddBgMusicPermissions() {
  }

  static void pickImageWithPermission(AddBgMusicActivity target, int mMaxImageNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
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
        // For apps targeting below API 23, the permissions actually held decide, not grantResults.
        // If they are still missing, it returns without picking.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
          pendingCallback.grant();
        }
        // Cleared after both grant and denial, so a later result cannot replay this request.
        pendingCallback = null;
        break;
      default:
        break;
    }
  }

  private static final class AddBgMusicPermissionCallback implements permissions.dispatcher.GrantableRequest {
    /**
     * Held weakly so a pending request doesn't keep a finished activity alive. proceed and grant
     * do nothing once it is gone.
     */
    private final WeakReference<AddBgMusicActivity> activityRef;

    /**
     * Image limit kept from the original call and passed to pickImages once access is granted.
     */
    private final int mMaxImageNum;

    private AddBgMusicPermissionCallback(AddBgMusicActivity target, int mMaxImageNum) {
      this.activityRef = new WeakReference<AddBgMusicActivity>(target);
      this.mMaxImageNum = mMaxImageNum;
    }

    @Override
    public void proceed() {
      AddBgMusicActivity target = activityRef.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }

    /**
     * Nothing to undo on denial; the parked request is simply dropped by
     * onRequestPermissionsResult.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      AddBgMusicActivity target = activityRef.get();
      if (target == null) return;
      target.pickImages(mMaxImageNum);
    }
  }
}
