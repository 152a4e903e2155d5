package com.talvetec.tuanfu.data.enums;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Reasons to ask for a refund only. key is the label shown, value its code.
 */
public enum ReturnReasonEnum implements OptionItem<String, Integer> {
    ONE("拍错/多拍/不想要", 1),
    TWO("协商一致退款", 2),
    THREE("卖家未按约定时间发货", 3),
    FOUR("其他", 4);

    private final String key;
    private final Integer value;

    ReturnReasonEnum(String key, int value) {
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
