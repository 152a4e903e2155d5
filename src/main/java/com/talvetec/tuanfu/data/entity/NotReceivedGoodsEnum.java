/*
 * Five option items mapping a display label to codes 1 through 5 for OptionItem. The int
 * constructor argument is boxed into the Integer that getValue returns.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum NotReceivedGoodsEnum implements OptionItem<String,Integer>{
    ONE("快递一直未送到",1),
    TWO("快递无跟踪记录",2),
    THREE("空包裹/少货",3),
    FOUR("未按约定时间发货",4),
    FIVE("其他",5)
    ;

    private String key;
    private Integer value;

    NotReceivedGoodsEnum(String key, int value) {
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
