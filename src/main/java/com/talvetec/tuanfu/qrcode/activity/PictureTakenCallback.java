package com.talvetec.tuanfu.qrcode.activity;

/**
 * Receives the JPEG bytes of a picture the camera took (CameraManager capture mode 2).
 */
public interface PictureTakenCallback {
    void onPictureTaken(byte[] data);
}
