package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundButtonInfo {

    @SerializedName("button_title")
    @Expose
    private String buttonTitle;

    @SerializedName("is_allow_refund")
    @Expose
    private String isAllowRefund;

    @SerializedName("is_show_button")
    @Expose
    private String isShowButton;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getIsAllowRefund() {
        return isAllowRefund;
    }

    public String getIsShowButton() {
        return isShowButton;
    }
}
