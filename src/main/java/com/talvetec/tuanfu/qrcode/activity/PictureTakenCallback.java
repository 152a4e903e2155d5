package com.talvetec.tuanfu.qrcode.activity;

/**
 * Gets the JPEG of a picture the scanner's camera took.
 */
public interface PictureTakenCallback {
    void onPictureTaken(byte[] data);
}
