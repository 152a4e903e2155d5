/*
 * Tracks one image through upload: its local file path, the remote path once stored, an id, a
 * cover flag and separate uploaded and failed flags. The two flags are independent, so nothing
 * here clears one when the other is set; callers must set each themselves.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class UploadImageEntity implements Serializable {

    int img_id = 0;
    public int cover;//是否是封面
    /**
     * Public as well as reachable through isUploadFailed and setUploadFailed.
     */
    public boolean uploadFailed = false;
    String localPath = "";//本地文件路径
    String ossPath = "";//阿里云路径
    boolean isUploaded = false;

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    public String getOssPath() {
        return this.ossPath;
    }

    public void setOssPath(String path) {
        this.ossPath = path;
    }

    public boolean isUploaded() {
        return this.isUploaded;
    }

    public void setUploaded(boolean bool) {
        this.isUploaded = bool;
    }

    public boolean isUploadFailed() {
        return this.uploadFailed;
    }

    public void setUploadFailed(boolean bool) {
        this.uploadFailed = bool;
    }

}
