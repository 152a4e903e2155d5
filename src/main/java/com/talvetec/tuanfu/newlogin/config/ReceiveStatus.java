package com.talvetec.tuanfu.newlogin.config;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Whether a bill's customer has paid. key is the label shown, value its code. The order is the
 * order AddBillPage's status labels use (paid first).
 */
public enum ReceiveStatus implements OptionItem<String, Integer> {
    RECEIVED("已收款", 1),
    UNRECEIVED("未收款", 0);

    private final String key;
    private final Integer value;

    ReceiveStatus(String key, int value) {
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
