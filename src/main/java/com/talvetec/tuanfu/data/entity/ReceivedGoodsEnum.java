/*
 * Lists the fixed reasons a buyer can pick for a problem with received goods, each pairing a
 * Chinese label as its OptionItem key with a code from 1 to 6 as its value.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum ReceivedGoodsEnum implements OptionItem<String,Integer> {

    ONE("收到商品有瑕疵",1),
    TWO("收到商品短码或少件",2),
    THREE("有刺鼻味道",3),
    FOUR("少件漏发",4),
    FIVE("颜色、图案、材质等与商品描述不符",5),
    SIX("其他",6);

    private String key;
    private Integer value;

     ReceivedGoodsEnum(String key,int value) {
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
