/*
 * Holds SoundRecordingActivity.prepareRecording until the RECORD_AUDIO permission is granted.
 * checkPermissions calls it directly if the permission is held; otherwise it requests the
 * permission. onRequestPermissionsResult calls it after the answer only when the result is a
 * grant. No state is kept between request and answer.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SoundRecordingPermissions {
  private static final int REQUEST_CODE = 3;

  private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO"};

  private SoundRecordingPermissions() {
  }

  static void checkPermissions(SoundRecordingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.prepareRecording();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(SoundRecordingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // For apps targeting below API 23, the actual permission state decides instead of
        // grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.prepareRecording();
        }
        break;
      default:
        break;
    }
  }
}
