/*
 * Makes MainActivity.checkFirstRun wait for the two external-storage permissions. checkPermissions
 * runs it at once when both are held; otherwise it requests them. onRequestPermissionsResult then
 * runs it only when every permission came back granted. Nothing is stored between the two calls,
 * and on denial checkFirstRun is never reached.
 */
package com.example.administrator.x1texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainPermissions {
  private static final int REQUEST_CODE = 2;

  private static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainPermissions() {
  }

  static void checkPermissions(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.checkFirstRun();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // When targeting below API 23, the real permission state is checked instead of
        // grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkFirstRun();
        }
        break;
      default:
        break;
    }
  }
}
