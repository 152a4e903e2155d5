/*
 * Holds a cover image, a card price and ship type, and the list of ColorPriceEntity colour
 * options. Only the list has a setter; the other fields are read-only.
 */
package com.talvetec.tuanfu.data.response.colorpriceresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {
    private String cover;
    private double card_price;
    private int card_ship_type;
    private List<ColorPriceEntity> data;

    public String getCover() {
        return cover;
    }

    public double getCard_price() {
        return card_price;
    }

    public int getCard_ship_type() {
        return card_ship_type;
    }

    public List<ColorPriceEntity> getData() {
        return data;
    }

    public void setData(List<ColorPriceEntity> data) {
        this.data = data;
    }
}
