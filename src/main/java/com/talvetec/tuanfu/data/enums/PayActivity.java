package com.talvetec.tuanfu.data.enums;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * How an express pickup order is paid. key is the label shown, value its code.
 */
public enum PayActivity implements OptionItem<String, Integer> {
    SENDER("寄付", 1),
    RECEIVER("到付", 2);

    private final String key;
    private final Integer value;

    PayActivity(String key, int value) {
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
