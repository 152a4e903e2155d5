/*
 * Models a product as a subclass of the getusershopresp Datum. It overrides the cover, name,
 * price, type, clicks, unit and share-link accessors, so code written against Datum reads this
 * object's own fields. Both constructors default what they are not given: counters start at 0,
 * collection_count and shop_score at "0", del_status at "2" and role at -1. Values are returned as
 * stored, except getCover, which prefixes a stored relative path with AppConstants.imageUrl.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

public class ProductBaseEntity extends Datum {
    public ProductBaseEntity() {
        this.pid = 0;
        this.type = 0;
        this.alter_time = 0;
        this.clicks = 0;
        this.product_type = 0;
        this.price = "";
        this.fabric_detail = "";
        this.name = "";
        this.uses = "";
        this.province = "";
        this.city = "";
        this.cover = "";
        this.p_width = "";
        this.component = "";
        this.collection_count = "0";
        this.del_status = "2";
        this.shareLink = "";
        this.role = -1;
        this.shop_score = "0";
        this.eval_count = 0;
        this.QRcode="";
        this.unit = "";
    }
    /**
     * Takes the identity and descriptive fields from the caller. It fills the counters, location,
     * cover, share, score and status fields with the same defaults as the no-argument constructor.
     */
    public ProductBaseEntity(int pid, int type, int product_type, String price, String fabric_detail, String name, String uses) {
        this.pid = pid;
        this.type = type;
        this.product_type = product_type;
        this.price = price;
        this.fabric_detail = fabric_detail;
        this.name = name;
        this.uses = uses;
        this.alter_time = 0;
        this.clicks = 0;
        this.province = "";
        this.city = "";
        this.cover = "";
        this.p_width = "";
        this.component = "";
        this.collection_count = "0";
        this.del_status = "2";
        this.shareLink = "";
        this.role = -1;
        this.shop_score = "0";
        this.eval_count = 0;
        this.unit = "";
    }
    private int pid;
    private int type;
    private int alter_time;
    private int clicks;
    private int product_type;
    private String price;
    private String fabric_detail;
    private String name;
    private String uses;
    private String province;
    private String city;
    private String cover;
    private String p_width;
    private String component;
    /**
     * collection_count and shop_score hold numbers as strings, so they default to "0" rather than
     * 0, and callers must parse them.
     */
    private String collection_count;
    private String del_status;
    private String shareLink;
    private int role;
    private String shop_score;
    private int eval_count;
    private String QRcode;
    private String unit;
    /**
     * getProId reads pid, and getTime below reads alter_time.
     */
    public int getProId() {
        return pid;
    }

    public int getTime() {
        return alter_time;
    }

    @Override
    public int getClicks() {
        return clicks;
    }

    @Override
    public int getType() {
        return type;
    }
    public int getProductType() {
        return product_type;
    }
    /**
     * Resolves the cover: null or empty gives "". A value longer than four characters that starts
     * with "http" is returned unchanged, and anything else gets AppConstants.imageUrl in front.
     * For example, "p/1.jpg" becomes AppConstants.imageUrl + "p/1.jpg". A value of four characters
     * or fewer is always prefixed, because the http test only runs above length four.
     */
    @Override
    public String getCover() {
        if(cover!=null) {
            if (cover.length() > 4) {
                if (cover.substring(0, 4).equals("http")) {
                    return cover;
                } else {
                    return AppConstants.imageUrl + cover;
                }
            } else if (cover.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + cover;
            }
        }
        else
            return "";
    }
    @Override
    public String getName() {
        return name;
    }
    @Override
    public String getPrice() {
        return price;
    }
    public String getDetail() {
        return fabric_detail;
    }
    public String getAddress() {
        return city;
    }
    public String getProvince() {
        return province;
    }
    public String getCity() {
        return city;
    }
    public String getPWidth() {
        return p_width;
    }
    public String getUses() {
        return uses;
    }
    public String getComponent() {
        return component;
    }

    public void setProvince(String province) {
        this.province = province;
    }
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * Stores the raw value. The prefix is applied when reading, so either a relative path or a
     * value starting with http may be stored here.
     */
    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }
    public void setTime(int alter_time) {
        this.alter_time = alter_time;
    }
    public int getEval_count() {
        return eval_count;
    }

    public void setEval_count(int eval_count) {
        this.eval_count = eval_count;
    }

    public String getShop_score() {
        return shop_score;
    }

    public void setShop_score(String shop_score) {
        this.shop_score = shop_score;
    }

    /**
     * role stays at -1 from either constructor until setRole is called.
     */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String getShareLink() {
        return shareLink;
    }

    @Override
    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getDel_status() {
        return del_status;
    }

    public void setDel_status(String del_status) {
        this.del_status = del_status;
    }

    public String getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(String collection_count) {
        this.collection_count = collection_count;
    }
    @Override
    public String getUnit() {
        return unit;
    }
    @Override
    public void setPrice(String price) {
        this.price=price;
    }
    public String getQRcode() {
        return QRcode;
    }
    /**
     * setClicks and setUnit override Datum's setters and write this class's own fields, which the
     * matching getters here read back.
     */
    @Override
    public void setClicks(int clicks) {
        this.clicks = clicks;
    }
    @Override
    public void setUnit(String unit){this.unit=unit;}


}
