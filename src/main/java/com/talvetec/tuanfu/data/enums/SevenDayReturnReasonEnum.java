package com.talvetec.tuanfu.data.enums;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Reasons to return goods within seven days. key is the label shown, value its code.
 */
public enum SevenDayReturnReasonEnum implements OptionItem<String, Integer> {
    ONE("七天无理由退货", 1),
    TWO("不喜欢/不想要", 2),
    THREE("其他", 3);

    private final String key;
    private final Integer value;

    SevenDayReturnReasonEnum(String key, int value) {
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
