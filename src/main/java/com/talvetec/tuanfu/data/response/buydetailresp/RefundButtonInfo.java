/*
 * Describes the refund button for one order item: its title text plus two int flags,
 * is_allow_refund and is_show_button. The class stores both flags without interpreting them, and
 * each reads as 0 when its JSON key is missing.
 */
package com.talvetec.tuanfu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundButtonInfo {

    @SerializedName("button_title")
    @Expose
    private String buttonTitle;

    @SerializedName("is_allow_refund")
    @Expose
    private int isAllowRefund;

    @SerializedName("is_show_button")
    @Expose
    private int isShowButton;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public int getIsAllowRefund() {
        return isAllowRefund;
    }

    public int getIsShowButton() {
        return isShowButton;
    }
}
