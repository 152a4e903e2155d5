/*
 * One entry of an activity message's data list, holding an image, content text and an Extra. All
 * three are read-only after Gson fills them, and each is null when its JSON key is absent.
 */
package com.talvetec.tuanfu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("extra")
    @Expose
    private Extra extra;

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public Extra getExtra() {
        return extra;
    }
}
