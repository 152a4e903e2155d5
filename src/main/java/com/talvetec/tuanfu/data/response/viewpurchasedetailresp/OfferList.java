/*
 * Gson fills a count from "offer_count" and a list of Offer items from "offer_list". The class is
 * Serializable, and nothing here checks that the count equals the list size.
 */
package com.talvetec.tuanfu.data.response.viewpurchasedetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OfferList implements Serializable{

    @SerializedName("offer_count")
	@Expose
	private int offer_count;
    /**
     * An absent "offer_list" key leaves this null, not empty, so getOfferList() can return null.
     */
    @SerializedName("offer_list")
	@Expose
	private List<Offer> offer_list;

	public int getOfferCount() {
		return offer_count;
	}

	public void setOfferCount(int offer_count) {
		this.offer_count = offer_count;
	}

	public List<Offer> getOfferList() {
		return offer_list;
	}

	public void setOfferList(List<Offer> offer_list) {
		this.offer_list = offer_list;
	}


}
