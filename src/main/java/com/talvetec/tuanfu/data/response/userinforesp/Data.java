package com.talvetec.tuanfu.data.response.userinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvetec.tuanfu.data.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile as the server sends it: the UserEntity fields (callers copy this
 * object into a UserEntity through JSON) plus the chat tokens, unread offers, deposit status and
 * counters that only this reply carries.
 */
public class Data extends UserEntity {

    @SerializedName("chat_token")
    @Expose
    private String chatToken;
    @SerializedName("im_token")
    @Expose
    private String imToken;
    @SerializedName("offer_unread_list")
    @Expose
    private List<OfferUnread> offerUnreadList = new ArrayList<>();
    @SerializedName("bond_pay_status")
    @Expose
    private int bond_pay_status = -1;
    @SerializedName("product_footprint_nums")
    @Expose
    private int product_footprint_nums;
    @SerializedName("concern_nums")
    @Expose
    private int concern_nums;

    public String getChatToken() {
        return chatToken;
    }

    public String getImToken() {
        return imToken;
    }

    public List<OfferUnread> getOfferUnreadList() {
        return offerUnreadList;
    }

    public int getProduct_footprint_nums() {
        return product_footprint_nums;
    }

    public int getConcern_nums() {
        return concern_nums;
    }

    public String getShopQrcode() {
        return getShop_qrcode();
    }

    public int getDepositType() {
        return getDeposit_type();
    }

    public int getOperationMode() {
        return getOperation_mode();
    }

    public Double getSafePrice() {
        return getSafe_price();
    }

    /**
     * The deposit status as sent, 3 (renewal) included.
     */
    @Override
    public int getBondPayStatus() {
        return bond_pay_status;
    }
}
