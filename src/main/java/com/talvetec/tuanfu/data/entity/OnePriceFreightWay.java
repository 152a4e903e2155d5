/*
 * Four freight options with codes 2 to 5 and no code 1. The same labels carry different codes in
 * OpenFreightWay, so a code from one enum does not match the other.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum OnePriceFreightWay implements OptionItem<String, Integer> {


    TWO("自定义运费", 2),
    THREE("运费到付", 3),
    FOUR("自提", 4),
    FIVE("卖家包邮", 5);


    private String key;
    private Integer value;

    OnePriceFreightWay(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
