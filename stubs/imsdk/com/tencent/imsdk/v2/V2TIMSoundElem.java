// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getUUID() {
        return path;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        copyFile(this.path, path, callback);
    }
}
