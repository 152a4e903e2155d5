/*
 * Gson target for the state of a buy request: integer status and flag codes, a video flag, a
 * picture string and a remark. All are read through getters only, so values come solely from
 * parsing.
 */
package com.talvetec.tuanfu.data.response.buyofferresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyInfo {

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Like the other int fields, this reads 0 when the key is missing, so 0 and absent cannot be
     * told apart.
     */
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    @SerializedName("is_have_un_adopt_offer")
    @Expose
    private int isHaveUnAdoptOffer;

    /**
     * A primitive boolean, unlike the int flags beside it; an absent key leaves it false.
     */
    @SerializedName("is_video")
    @Expose
    private boolean is_video;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    public int getStatus() {
        return status;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getIsHaveUnAdoptOffer() {
        return isHaveUnAdoptOffer;
    }

    public boolean getIs_video() {
        return is_video;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }
}
