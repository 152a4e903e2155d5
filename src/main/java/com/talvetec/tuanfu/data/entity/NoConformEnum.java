/*
 * Five option items whose getKey returns a display label and whose getValue returns a code from 1
 * to 5. The trailing semicolon after FIVE only ends the constant list.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum NoConformEnum implements OptionItem<String,Integer> {

    ONE("价格不符",1),
    TWO("品质不符",2),
    THREE("地区不符",3),
    FOUR("没现货",4),
    FIVE("乱报虚报",5),
    ;

    private String key;
    private Integer value;

    NoConformEnum(String key, int value) {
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
