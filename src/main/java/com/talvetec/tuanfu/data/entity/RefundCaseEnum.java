/*
 * Lists the fixed reasons for a refund request, each exposing a Chinese label as the OptionItem
 * key and a code from 1 to 5 as the value.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum RefundCaseEnum implements OptionItem<String,Integer> {

    ONE("拍错/多拍/不想要",1),
    TWO("与商家协商一致退款",2),
    THREE("缺货",3),
    FOUR("未按约定时间发货",4),
    FIVE("其他",5);

    private String key;
    private Integer value;

    RefundCaseEnum(String key,int value) {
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
