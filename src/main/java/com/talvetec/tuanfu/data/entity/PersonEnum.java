/*
 * Defines five fixed options, each pairing a String key label with an Integer value from 11 to 15,
 * exposed through the OptionItem getKey and getValue contract.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum PersonEnum implements OptionItem<String,Integer> {
    ONE_FIVE("1-5人",11), FIVE_TEN("5-10人",12), TEN_FIFTY("10-50人",13),
    FIFTY_HUNDRED("50-100人",14), THAN_HUNDRED("100人以上",15);

    private String key;
    private Integer value;

    private PersonEnum(String key, int value) {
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
