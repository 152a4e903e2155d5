package com.talvetec.tuanfu.qrcode.activity;

/**
 * Receives the JPEG bytes of a picture taken by CameraManager.prepareCapture().
 */
public interface PictureTakenCallback {
    void onPictureTaken(byte[] data);
}
