/*
 * One entry of a further page of the user's purchase list as Gson parses it, with an id, status,
 * picture, remark, type and a video flag.
 */
package com.talvetec.tuanfu.data.response.getuserpurchasemore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * status and type are plain ints, so absent keys read as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("pic")
    @Expose
    private String pic;

    /**
     * Read straight from a JSON boolean; a missing key gives false.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("type")
    @Expose
    private int type;

    public int getStatus() {
        return status;
    }

    public int getBid() {
        return bid;
    }

    public String getPic() {
        return pic;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
