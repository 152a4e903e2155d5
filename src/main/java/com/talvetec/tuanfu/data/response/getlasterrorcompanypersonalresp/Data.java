/*
 * Holds a list of strings from the JSON key work_img and one string from business_card. It is
 * reached through Result inside GetLastErrorCompanyPersonalResp. Both setters let a caller replace
 * the parsed values, and Serializable lets the object pass through Java serialization.
 */
package com.talvetec.tuanfu.data.response.getlasterrorcompanypersonalresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    @SerializedName("work_img")
    @Expose
    private List<String> workImg;

    @SerializedName("business_card")
    @Expose
    private String businessCard;

    public List<String> getWorkImg() {
        return workImg;
    }

    public void setWorkImg(List<String> workImg) {
        this.workImg = workImg;
    }

    public String getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(String businessCard) {
        this.businessCard = businessCard;
    }
}
