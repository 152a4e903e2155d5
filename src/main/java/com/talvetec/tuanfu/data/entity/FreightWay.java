/*
 * Three freight options as OptionItem entries, each pairing a display label key with an integer
 * code from 0 to 2.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum FreightWay implements OptionItem<String, Integer>
{
    CUSTOM("自定义运费", 0),COLLECT("运费到付", 1), MAIL("自提", 2);

    private String key;
    private Integer value;

    /**
     * Codes here start at 0, unlike CompanyTypeEnum and GoodsStatusEnum, which start at 1.
     */
    private FreightWay(String key, int code) {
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
