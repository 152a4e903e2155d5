package com.talvetec.mediapicker.camera;

import java.io.Serializable;

/**
 * A recorded video: its file, a cover picture of its first frame and its length in ms.
 */
public class MediaEntity implements Serializable {

    private final String path;
    private final String bitmapPath;
    private final int duration;

    public MediaEntity(String path, String bitmapPath, int duration) {
        this.path = path;
        this.bitmapPath = bitmapPath;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public int getDuration() {
        return duration;
    }
}
