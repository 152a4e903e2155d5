/*
 * Root category with an id, a name and two picture paths, picOn and picOff, served by getPic and
 * getPicOff. Constructors that take no pictures store empty strings, so both getters then return
 * "".
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class CateRootEntity {
    private int root_id;
    private String root_cate;
    private String root_pic;
    private String root_pic_off;

    public CateRootEntity() {
        root_id = 0;
        root_cate = "";
        root_pic = "";
        root_pic_off = "";
    }

    public CateRootEntity(int id, String name) {
        root_id = id;
        root_cate = name;
        root_pic = "";
        root_pic_off = "";
    }

    public CateRootEntity(int id, String name, String picOn, String picOff) {
        root_id = id;
        root_cate = name;
        root_pic = picOn;
        root_pic_off = picOff;
    }

    public int getId() {
        return root_id;
    }

    public String getCate() {
        return root_cate;
    }

    /**
     * A value starting with "http" and longer than four characters is returned as is, null or
     * empty gives "", and anything else gets AppConstants.imageUrl prefixed; getPicOff applies the
     * same rule to the off picture.
     */
    public String getPic() {
        if (root_pic != null && root_pic.length() > 4 && root_pic.substring(0, 4).equals("http")) {
            return root_pic;
        } else if (root_pic == null || root_pic.isEmpty()) {
            return "";
        }
        return AppConstants.imageUrl + root_pic;
    }

    public String getPicOff() {

        if (root_pic_off != null && root_pic_off.length() > 4 && root_pic_off.substring(0, 4).equals("http")) {
            return root_pic_off;
        } else if (root_pic_off == null || root_pic_off.isEmpty()) {
            return "";
        }
        return AppConstants.imageUrl + root_pic_off;
    }
}
