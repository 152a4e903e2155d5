/*
 * Offers the two refund types as options, refund only with code 1 and return goods with refund
 * with code 2, as OptionItem key and value.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum RefundTypeEnum implements OptionItem<String,Integer> {

    BLANCE("仅退款",1),
    WAY_BACK("退货退款",2);

    private String key;
    private Integer value;

    RefundTypeEnum(String key,int value) {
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
