/*
 * Read-only product entry with product id, title, type and prices held as strings, plus product
 * type, quantity, picture path and a secondary status. Every field starts at "" or 0, and the
 * getter names keep the underscored field names.
 */
package com.talvetec.tuanfu.data.entity;

public class OrderBuyCarEntity {
    private String pro_id = "";
    private String title = "";
    private String type = "";
    private String price = "";
    private int pro_type = 0;
    private String pro_price = "";
    private int amount = 0;
    private String order_pic = "";
    private int sec_status = 0;

    public String getPro_id() {
        return pro_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public int getPro_type() {
        return pro_type;
    }

    public String getPro_price() {
        return pro_price;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrder_pic() {
        return order_pic;
    }

    public int getSec_status() {
        return sec_status;
    }
}
