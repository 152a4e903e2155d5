/*
 * Holds one recommended product as its id, name, price and cover image, with unchecked getters and
 * setters.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * A product recommended after a trade.
 */
public class OtherEntity {
    private int pid;
    private String name;
    /**
     * The price is text, so it is shown as given and no sums are done on it here.
     */
    private String price;
    private String cover;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
