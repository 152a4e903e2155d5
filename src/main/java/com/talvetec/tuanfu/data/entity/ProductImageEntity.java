/*
 * Describes one product image through public fields and getters. getImg and getThumbImg share one
 * rule: null or empty gives "", a value longer than four characters starting with "http" is kept,
 * and anything else is prefixed with AppConstants.imageUrl. getSimpleImg and getSimpleThumbImg
 * return the stored values untouched.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;

public class ProductImageEntity implements Serializable {
    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1854453275190021226L;
    public ProductImageEntity() {

    }

    public ProductImageEntity(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public int pro_id;
    public int pimg_id;
    /**
     * isCover and cover are separate fields: setCover(boolean) and isCover() use the boolean,
     * while getCover() returns the int, which setCover never changes.
     */
    public boolean isCover = false;
    public int cover;
    public String img;
    public String thumb_img;
    public String p_number;
    public int getProId() {
        return pro_id;
    }

    public int getImgId() {
        return pimg_id;
    }

    public boolean isCover() {
        return isCover;
    }
    public void setCover(boolean cover) {
        isCover = cover;
    }
    public int getCover() {
        return cover;
    }
    public String getImg() {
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

    public String getThumbImg() {
        if(thumb_img!=null) {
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

    /**
     * Returns the raw thumb_img, for example "t/1.jpg" as stored, where getThumbImg would return
     * it with AppConstants.imageUrl in front.
     */
    public String getSimpleThumbImg(){
        return thumb_img;
    }

    public String getPNumber() {
        return p_number;
    }

    public void setPNumber(String number) {
        this.p_number = number;
    }


    public String getSimpleImg() {
        return img;
    }
}
