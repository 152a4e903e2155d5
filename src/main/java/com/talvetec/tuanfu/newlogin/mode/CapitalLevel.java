/*
 * Registered capital bands as picker options, key the range label and value codes 1 to 4 in
 * ascending order of amount.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum CapitalLevel implements OptionItem {
    LEVER_1("100万-300万", 1), LEVER_2("300万-600万", 2), LEVER_3("600万-1000万", 3),
    LEVER_4("1000万以上", 4);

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

    CapitalLevel(String label, int code) {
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
