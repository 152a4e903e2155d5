/*
 * Six company categories as OptionItem entries, each pairing a display label key with a distinct
 * integer code from 1 to 6.
 */
package com.talvetec.tuanfu.data.entity;

import com.talvetec.tuanfu.newlogin.mode.OptionItem;

public enum CompanyTypeEnum implements OptionItem<String,Integer>
{
    ENTERPRISE_UNIT("企业单位",1),
    BUSINESS_UNIT("事业单位",2),
    INDIVIDUAL("个体工商户",3)
    ,NON_ENTERPRISE("民办非企业单位",4),
    SOCIAL_GROUPS("社会团体",5),
    PERSON("个人",6);

    private String key;
    private Integer value;

    /**
     * The int code is autoboxed into the Integer value once, so getValue never returns null.
     */
    private CompanyTypeEnum(String key, int code) {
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
