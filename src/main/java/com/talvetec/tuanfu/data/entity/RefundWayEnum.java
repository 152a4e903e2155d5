/*
 * Defines a single refund route option, returning money along the original path, whose OptionItem
 * value is 2 rather than 1.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum RefundWayEnum implements OptionItem<String,Integer> {

    WAY_BACK("原路退回",2);

    private String key;
    private Integer value;

    RefundWayEnum(String key,int value) {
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
