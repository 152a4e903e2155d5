package com.talvetec.tuanfu.data.enums;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

/**
 * Reasons to return goods for a refund. key is the label shown, value its code.
 */
public enum ReturnGoodsReasonEnum implements OptionItem<String, Integer> {
    ONE("收到商品有瑕疵", 1),
    TWO("收到商品短码或少件", 2),
    THREE("颜色、图案、材质等与商品描述不符", 3),
    FOUR("发错货", 4),
    FIVE("其他", 5);

    private final String key;
    private final Integer value;

    ReturnGoodsReasonEnum(String key, int value) {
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
