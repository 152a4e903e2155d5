/*
 * Five option items, each pairing a display label from getKey with an integer code from 11 to 15
 * from getValue, through the OptionItem interface.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum ModelEnum implements OptionItem<String,Integer> {

    MANUFACTURER("生产厂家",11),
    DISTRIBUTION("经销批发",12),
    AGENCY("招商代理",13),
    BUSINESS_SERVICES("商业服务",14),
    OTHER("其他",15);

    private String key;
    private Integer value;

    ModelEnum(String key, int value) {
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
