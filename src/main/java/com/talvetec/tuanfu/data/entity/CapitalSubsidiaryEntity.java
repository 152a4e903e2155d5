/*
 * Carries one funding-detail row as a mutable bean: each field has a plain getter and setter with
 * no validation, so values stay exactly as set.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * One row of the funding details.
 */
public class CapitalSubsidiaryEntity {
    private String title;
    private String re_type;
    private String pic;
    /**
     * trade_type is a number, while status and price are kept as text with no parsing or
     * formatting done here.
     */
    private int trade_type;
    private String status;
    private String price;
    private String url;
    /**
     * add_time is a long with no unit fixed by this class; it reads 0 until set.
     */
    private long add_time;
    /**
     * Nothing here ties this month to the month of a CapitalSubsidiaryMonthEntity whose list holds
     * the row, so the two can disagree.
     */
    private String month;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRe_type() {
        return re_type;
    }

    public void setRe_type(String re_type) {
        this.re_type = re_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
