/*
 * Pairs a video address with its title for preview.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

/**
 * A video to preview and its title.
 */
public class VideoEntity implements Serializable {
    private String video_url;
    private String title;

    /**
     * Both values are set only here and then read, since the class has no setters.
     */
    public VideoEntity(String video_url, String title) {
        this.video_url = video_url;
        this.title = title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getTitle() {
        return title;
    }
}
