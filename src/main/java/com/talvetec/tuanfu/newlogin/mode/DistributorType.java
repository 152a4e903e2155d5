/*
 * Distribution channel kinds as picker options: key is the label, value the code, from PROVIDER at
 * 1 through OTHER at 5.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum DistributorType implements OptionItem {
    PROVIDER("生产商", 1), FIRST_AGENT("一级代理", 2), SECOND_AGENT("二级代理", 3),
    INTERNATIONAL_AGENT("国际代理", 4), OTHER("其他", 5);

    private String label;// 标签
    private Integer code;// code代码

    @Override
    public Object getKey() {
        return getLabel();
    }

    @Override
    public Object getValue() {
        return getCode();
    }

    DistributorType(String label, int code) {
        this.label = label;
        this.code = code;
    }


    public String getLabel() {
        return label;
    }

    public Integer getCode() {
        return code;
    }
}
