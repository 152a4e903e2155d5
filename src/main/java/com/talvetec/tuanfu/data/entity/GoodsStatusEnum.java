/*
 * Two goods-receipt states as OptionItem entries, each pairing a display label key with integer
 * code 1 or 2.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum GoodsStatusEnum implements OptionItem<String,Integer>
{
    RECEIVED_GOODS("未收到货",1),
    NOT_RECEIVED_GOODS("已收到货",2);

    private String key;
    private Integer value;

    /**
     * The code is boxed into value once, and no setter exists, so both fields keep their
     * constructor values.
     */
    private GoodsStatusEnum(String key, int code) {
        this.key = key;
        this.value = code;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}
