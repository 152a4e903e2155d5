/*
 * Wraps one selectable list entry that is either a text reason with an id or an offer Datum, told
 * apart by type. It tracks whether the entry is selected, starting unselected.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.data.response.buyofferresp.Datum;

public class PurchaseReasonEntity {
    /**
     * Sets type to 1 with no offer, so getOffer returns null for entries built here or by the
     * three-argument constructor.
     */
    public PurchaseReasonEntity(int id, String reason) {
        this.type = 1;
        this.id = id;
        this.reason = reason;
        this.offer = null;
        this.isSelected = false;
    }
    public PurchaseReasonEntity(int type, int id, String reason) {
        this.type = type;
        this.id = id;
        this.reason = reason;
        this.offer = null;
        this.isSelected = false;
    }

    /**
     * Offer entries carry id 0 and an empty reason, so code reading getReason or getId should
     * check getType first.
     */
    public PurchaseReasonEntity(Datum data) {
        this.type = 2;//offer
        this.id = 0;
        this.reason = "";
        this.offer = data;
        this.isSelected = false;
    }
    private String reason;
    private Datum offer;
    private int id;
    private int type;
    private boolean isSelected;

    public String getReason() {
        return reason;
    }
    public Datum getOffer() {
        return offer;
    }
    public int getId() {
        return id;
    }
    public int getType() {
        return type;
    }
    public boolean getIsSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
