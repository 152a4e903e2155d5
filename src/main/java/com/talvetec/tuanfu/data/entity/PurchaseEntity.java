/*
 * Represents one purchase request with its buyer details: twenty integer fields and many text
 * fields, Serializable so it can go through Java serialization. The constructor sets every integer
 * to 0 except is_audit, which starts at 1, and every string to "". Most getters return fields as
 * stored. getPic, getThumbPic, getPortrait and getVoice resolve paths against
 * AppConstants.imageUrl, and getJob and getContactName turn null into "". Setters exist only for
 * bid, img, status, is_offer and show_contact.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;

public class PurchaseEntity implements Serializable {
    public PurchaseEntity() {
        this.user_id = 0;
        this.bid = 0;
        this.status = 0;
        this.reward = 0;
        this.amount = 0;
        this.alter_time = 0;
        this.vip = 0;
        this.buy_count = 0;
        this.cb_id = 0;
        this.is_offer = 0;
        this.voice_time = 0;
        this.type = 0;
        this.from_type = 0;
        this.buystatus = 0;
        this.role = 0;
        this.phone_is_protected = 0;
        this.is_audit = 1;
        this.show_contact = 0;
        this.see_count = 0;
        this.ka = 0;

        this.unit = "";
        this.remark = "";
        this.name = "";
        this.portrait = "";
        this.province = "";
        this.city = "";
        this.voice = "";
        this.phone = "";
        this.img = "";
        this.thumb_img = "";
        this.job = "";
        this.contact_name = "";
        this.category = "";
        this.pro_name = "";
        this.ingredients = "";
        this.process = "";
        this.uses = "";
        // clicks is held as a String in this class, so its default is "" rather than 0.
        this.clicks="";
        this.shareLink="";
    }

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -736275923696014868L;
    private int user_id;
    private int bid;
    private int status;
    private int reward;
    private int amount;
    private int alter_time;
    private int vip;
    private int buy_count;
    private int cb_id;
    private int is_offer;
    private int voice_time;
    private int type;
    private int from_type;
    private int buystatus;
    private int role;
    private int phone_is_protected;
    private int is_audit;
    private int show_contact;
    private int see_count;
    private int ka;
    private String unit;
    private String remark;
    private String name;
    private String portrait;
    private String province;
    private String city;
    private String voice;
    private String phone;
    private String img;
    private String thumb_img;
    private String job;
    private String contact_name;

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getUserId() {
        return user_id;
    }
    /**
     * getBuyId returns bid, the field setBid writes, while getCBid returns the separate cb_id.
     */
    public int getBuyId() {
        return bid;
    }
    public int getStatus() {
        return status;
    }
    public int getReward() {
        return reward;
    }
    public int getAmount() {
        return amount;
    }
    public int getAlterTime() {
        return alter_time;
    }
    public int getVip() {
        return vip;
    }
    public int getBuyCount() {
        return buy_count;
    }
    public int getCBid() {
        return cb_id;
    }
    public int getIsOffer() {
        return is_offer;
    }
    public int getVoiceTime() {
        return voice_time;
    }
    public int getType() {
        return type;
    }
    public int getFromType() {
        return from_type;
    }
    public int getBuyStatus() {
        return buystatus;
    }
    public int getRole() {
        return role;
    }
    public int getIsAudit() {
        return is_audit;
    }
    public int getPhoneIsProtected() {
        return phone_is_protected;
    }
    public int getShowContact() {
        return show_contact;
    }
    public int getSeeCount() {
        return see_count;
    }
    public int getKA() {
        return ka;
    }

    public String getUnit() {
        return unit;
    }
    public String getRemark() {
        return remark;
    }
    /**
     * Reads img, since there is no pic field. Null or empty returns "", and a value longer than
     * four characters starting with "http" is returned unchanged. Any other value, for example
     * "b/2.png", comes back as AppConstants.imageUrl + "b/2.png". getThumbPic, getPortrait and
     * getVoice apply the same steps to thumb_img, portrait and voice.
     */
    public String getPic() {
        if(img!=null) {
            if (img.length() > 4) {
                if (img.substring(0, 4).equals("http")) {
                    return img;
                } else {
                    return AppConstants.imageUrl + img;
                }
            } else if (img.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + img;
            }
        }
        else
            return "";
    }

    public String getThumbPic(){
        if (thumb_img!=null) {
            if (thumb_img.length() > 4) {
                if (thumb_img.substring(0, 4).equals("http")) {
                    return thumb_img;
                } else {
                    return AppConstants.imageUrl + thumb_img;
                }
            } else if (thumb_img.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + thumb_img;
            }
        }
        else
            return "";
    }
    public String getName() {
        return name;
    }
    public String getPortrait() {
        if(portrait!=null) {
            if (portrait.length() > 4) {
                if (portrait.substring(0, 4).equals("http")) {
                    return portrait;
                } else {
                    return AppConstants.imageUrl + portrait;
                }
            } else if (portrait.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + portrait;
            }
        }
        else
            return "";
    }
    public String getProvince() {
        return province;
    }
    public String getCity() {
        return city;
    }
    /**
     * These fields are declared after the getters but the constructor still assigns them, because
     * declaration order does not limit constructor assignments.
     */
    private String category;
    private String pro_name;
    private String ingredients;
    private String process;
    private String uses;
    private String clicks;
    private String shareLink;

    public String getCategory() {
        return category;
    }

    public String getProName() {
        return pro_name;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getProcess() {
        return process;
    }

    public String getUses() {
        return uses;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Replaces a null job with "" and stores it, so after the first call the field itself is no
     * longer null. getContactName does the same for contact_name.
     */
    public String getJob() {
        if(job==null){
            job="";
        }
        return job;
    }
    public String getContactName(){
        if(contact_name==null){
            contact_name="";
        }
        return contact_name;
    }
    public String getClicks() {
        return clicks;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getVoice() {
        if(voice!=null) {
            if (voice.length() > 4) {
                if (voice.substring(0, 4).equals("http")) {
                    return voice;
                } else {
                    return AppConstants.imageUrl + voice;
                }
            } else if (voice.isEmpty()) {
                return "";
            } else {
                return AppConstants.imageUrl + voice;
            }
        }
        else
            return "";
    }

    /**
     * Stores a raw path in img. getPic adds the AppConstants.imageUrl prefix on read, so a value
     * starting with http can be stored too.
     */
    public void setPic(String img) {
        this.img=img;
    }
    public void setStatus(int status) {
        this.status=status;
    }
    /**
     * Takes no argument and always sets is_offer to 1; no method in this class sets it back to 0.
     */
    public void setIsOffer() {
        this.is_offer=1;
    }
    public void setShowContact(int showContact) {
        this.show_contact=showContact;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing PurchaseEntity instance.
     * getThumb and getImg return thumb_img and img raw, without the prefix the outer getters add.
     */
    public class imageInfo {
        private String img;
        private String thumb_img;

        public String getThumb(){
            return thumb_img;
        }

        public String getImg(){
            return img;
        }
    }
}
