/*
 * Four freight options coded 0 to 3 as OptionItem pairs; for example, the label "自提" is 3 here but
 * 4 in OnePriceFreightWay.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum OpenFreightWay implements OptionItem<String, Integer> {


    CUSTOM("自定义运费", 0),
    COLLECT("运费到付", 1),
    MAIL("卖家包邮", 2),
    SELF("自提", 3);

    private String key;
    private Integer value;

    OpenFreightWay(String key, int value) {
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
