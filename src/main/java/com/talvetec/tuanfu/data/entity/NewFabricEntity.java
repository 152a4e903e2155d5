/*
 * Read-only record of a posted item with ids, int time fields, audit and status flags, image size
 * and two image paths, all starting at 0 or empty. The two image getters share one rule that turns
 * relative paths into full URLs.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class NewFabricEntity {
    private int pro_id = 0;
    private int user_id = 0;
    private int isLook = 0;//是否有查看权限
    private int add_time = 0;//发布时间
    private int is_audit = 0;//是否审核
    private int valid_time = 0;
    private int img_width = 0;//图片宽度
    private int img_height = 0;//图片高度
    private int status = 0;//状态
    private String cover = "";//缩略图
    private String real_cover = "";//详细图
    private String fabric_detail = "";

    public int getPid() {
        return pro_id;
    }

    public int getUserId() {
        return user_id;
    }

    public int getIsLook() {
        return isLook;
    }

    public int getAddTime() {
        return add_time;
    }

    public int getIsAudit() {
        return is_audit;
    }

    public int getValidTime() {
        return valid_time;
    }

    public int getWidth() {
        return img_width;
    }

    public int getHeight() {
        return img_height;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Applies the same rule as getCover, here to the detail image path.
     */
    public String getRealCover() {
        if (real_cover != null && real_cover.length() > 4 && real_cover.substring(0, 4).equals("http")) {
            return real_cover;
        } else if (real_cover == null || real_cover.isEmpty()) {
            return "";
        } else {
            return AppConstants.imageUrl + real_cover;
        }
    }

    /**
     * A value that starts with "http" and is longer than four characters is returned as is, and
     * null or empty gives "". Otherwise it is prefixed with AppConstants.imageUrl, so "x.png"
     * becomes imageUrl + "x.png".
     */
    public String getCover() {
        if (cover != null && cover.length() > 4 && cover.substring(0, 4).equals("http")) {
            return cover;
        } else if (cover == null || cover.isEmpty()) {
            return "";
        } else {
            return AppConstants.imageUrl + cover;
        }
    }

    public String getFabricDetail() {
        return fabric_detail;
    }
}
