package com.talvetec.mediapicker.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the video recorder (CameraActivity) for result REQUEST_CODE.
 */
public class CameraLauncher {

    public static final int REQUEST_CODE = 2000;

    public static void startCameraActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), REQUEST_CODE);
    }
}
