/*
 * Models a system text message response without a nested result object. It holds title and
 * content, an is_rich flag, image and message URL strings, and three lists: data, commend_user and
 * show_data. Each list starts empty, so an absent key still gives a list. These fields sit beside
 * BaseResponse's own at the top level of the JSON, unlike the responses that wrap a result.
 */
package com.talvetec.tuanfu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SystemTextMsgResp extends BaseResponse {

    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * An int flag. A missing key reads as 0, and nothing here chooses between content and the
     * msg_* fields based on it.
     */
    @SerializedName("is_rich")
    @Expose
    private int isRich;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("commend_user")
    @Expose
    private List<CommendUser> commendUser = new ArrayList<>();
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    /**
     * msgContent, msgTitle and msgUrl are read separately from title and content. Neither group is
     * filled from the other.
     */
    @SerializedName("msg_content")
    @Expose
    private String msgContent;
    @SerializedName("msg_title")
    @Expose
    private String msgTitle;
    @SerializedName("msg_url")
    @Expose
    private String msgUrl;
    @SerializedName("show_data")
    @Expose
    private List<ShowDatum> showData = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public List<Datum> getData() {
        return data;
    }

    public int getIsRich() {
        return isRich;
    }

    public String getTitle() {
        return title;
    }

    public List<CommendUser> getCommendUser() {
        return commendUser;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public List<ShowDatum> getShowData() {
        return showData;
    }

}
