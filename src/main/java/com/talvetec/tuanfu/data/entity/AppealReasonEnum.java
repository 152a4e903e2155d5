package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Six appeal reasons, each with its display text as the key and a code from 1 to 6 as the value,
 * read through the OptionItem getters.
 */
public enum AppealReasonEnum implements OptionItem<String, Integer> {
    ONE("卖家一直拒绝退款", 1),
    TWO("收到商品短码或少件", 2),
    THREE("未收到货", 3),
    FOUR("有刺鼻味道", 4),
    FIVE("颜色、图案、材质等与商品描述不符", 5),
    SIX("其他", 6),
    ;

    private String key;
    private Integer value;

    private AppealReasonEnum(String key, int value) {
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
