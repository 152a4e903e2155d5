/*
 * Holds a user profile with role, order status, contact text, coordinates and a range, all
 * starting at 0 or empty. Most getters return their field as is, but getPortrait and getRange
 * build display strings.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.util.AppConstants;

public class LocalServiceMainEntity {
    private int user_id = 0;
    private int role = 0;
    private int order_status = 0;
    private double address_latitude = 0;
    private double address_longitude = 0;
    private double range = 0;
    private String name = "";
    private String phone = "";
    private String portrait = "";
    private String main_product = "";
    private String detail_address = "";

    public int getUserId() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A value longer than four characters that starts with "http" is returned unchanged, and null
     * or empty gives "". Anything else gets AppConstants.imageUrl prefixed, so "a.jpg" becomes
     * imageUrl + "a.jpg".
     */
    public String getPortrait() {
        if (portrait != null && portrait.length() > 4 && portrait.substring(0, 4).equals("http")) {
            return portrait;
        } else if (portrait == null || portrait.isEmpty()) {
            return "";
        } else {
            return AppConstants.imageUrl + portrait;
        }
    }

    public String getMainProduct() {
        return main_product;
    }

    public String getAddress() {
        return detail_address;
    }

    public int getOrderStatus() {
        return order_status;
    }

    /**
     * Returns null when range is zero or less. Otherwise the fraction is cut to two digits only if
     * it is longer than three, so 1.23456 gives "1.23" and 1.125 stays "1.125".
     */
    public String getRange() {
        if (range <= 0) {
            return null;
        }
        String[] strings = String.valueOf(range).replace(".", "/").split("/");
        StringBuffer str = new StringBuffer();
        if (strings.length > 0) {
            str.append(strings[0]).append(".");
            if (strings[1].length() > 3) {
                str.append(strings[1].substring(0, 2));
            } else {
                str.append(strings[1]);
            }
        } else {
            return null;
        }
        return str.toString();
    }

    public int getRole() {
        return role;
    }
}
