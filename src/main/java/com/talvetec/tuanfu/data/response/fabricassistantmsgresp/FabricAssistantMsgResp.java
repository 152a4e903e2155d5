/*
 * Gson model of a fabric-assistant chat payload with text fields, an integer type and three lists.
 * The lists are show_data items, recommended shops that reuse RecommendShop from the
 * purchase-publish response, and Datum entries.
 */
package com.talvetec.tuanfu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.RecommendShop;

import java.util.List;

/**
 * A fabric-assistant IM message, decoded with Gson from the message's custom data; it is no API
 * response, so it has no status or msg.
 */
public class FabricAssistantMsgResp {

    /**
     * Each list getter returns null, not an empty list, when its key is missing, so callers check
     * before iterating.
     */
    @SerializedName("show_data")
    @Expose
    private List<ShowData> showData;

    /**
     * The JSON key is commend_user, and the field name follows that spelling; it holds
     * RecommendShop objects.
     */
    @SerializedName("commend_user")
    @Expose
    private List<RecommendShop> commendUser;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("msg_title")
    @Expose
    private String msgTitle;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Integer kind of the message; an absent key gives 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public List<ShowData> getShowData() {
        return showData;
    }

    public List<RecommendShop> getCommendUser() {
        return commendUser;
    }

    public String getContent() {
        return content;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
