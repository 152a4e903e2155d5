/*
 * Gson model for one visit-info entry: picture, public id, del_status and status codes, fabric
 * detail and remark, all kept as sent. Status values stay raw ints, and missing keys give 0 or
 * null.
 */
package com.talvetec.tuanfu.data.response.visitinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("pic")
    @Expose
    private String pic;
    @SerializedName("public_id")
    @Expose
    private int publicId;
    @SerializedName("del_status")
    @Expose
    private int delStatus;
    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("status")
    @Expose
    private int status;

    public String getPic() {
        return pic;
    }

    public int getPublicId() {
        return publicId;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public String getFabricDetail() {
        return fabricDetail;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

}
