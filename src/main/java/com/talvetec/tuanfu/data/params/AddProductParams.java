/*
 * Parameters for one product identified by pid, covering its name, prices and units, images,
 * fabric attributes as strings, and the ratings elastic through soft as ints. Both constructors
 * set card_ship_type to 2 and replace null with empty strings in most text fields. cover,
 * oss_img_list, color_list and c_id are left at null or 0 by both and must be set by the caller.
 * The context-only constructor sets pid to 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

import java.io.Serializable;

public class AddProductParams extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int pid;
	public int type;
	public int parentid;
	public int c_id;
	public String name;
	public String price;
	public String units;
	public String cut_price;
	public String cover;
	public String oss_img_list;
	public String card_price;
	public String pro_name;
	public String ingredient;
	public String standard;
	public String thickness;
	public String gram_w;
	public String season;
	public String uses;
	public String p_width;
	public String material;
	public int status;
	public String crafts;
	public String pro_item;
	public String color;
	public String flower;
	public String fabric_detail;
	
	public String cacheImg;
	public String cut_units;
	/** The price rows (one per colour) as a JSON array, as the product's detail returns them. */
	public String color_list;
	
	public int card_ship_type;
	
	public int elastic;
	public int new_thickness;
	public int fastness;
	public int ventilation;
	public int soft;
	
	/**
	 * Unlike the context-only constructor, this one leaves material, thickness and pro_name null.
	 * The rating ints still end up 0, since that is their default.
	 */
	public AddProductParams(Context context, int pid) {
		super(context);
		this.pid = pid;
        this.type = 0;
        this.parentid = 0;
        this.status = 0;
        this.card_ship_type = 2;
        this.name = "";
        this.price = "";
        this.fabric_detail = "";
        this.uses = "";
        this.p_width = "";
        this.standard = "";
        this.units = "";
        this.cacheImg = "";
        this.gram_w = "";
        this.pro_item = "";
        this.cut_units = "";
        this.cut_price = "";
        this.color = "";
        this.flower = "";
        this.season = "";
        this.card_price = "";
        this.ingredient = "";
        this.crafts = "";
	}
	
	/**
	 * Sets pid to 0. The explicit zeros for elastic through soft match Java's int default, so they
	 * change nothing.
	 */
	public AddProductParams(Context context) {
		super(context);
		this.pid = 0;
        this.type = 0;
        this.parentid = 0;
        this.status = 0;
        this.card_ship_type = 2;
        this.name = "";
        this.price = "";
        this.fabric_detail = "";
        this.uses = "";
        this.p_width = "";
        this.standard = "";
        this.units = "";
        this.cacheImg = "";
        this.gram_w = "";
        this.pro_item = "";
        this.cut_units = "";
        this.cut_price = "";
        this.color = "";
        this.flower = "";
        this.season = "";
        this.card_price = "";
        this.ingredient = "";
        this.crafts = "";
        this.material = "";
        this.thickness = "";
        this.pro_name = "";
        
        this.elastic = 0;
		this.new_thickness = 0;
		this.fastness = 0;
		this.ventilation = 0;
		this.soft = 0;
	}
}
