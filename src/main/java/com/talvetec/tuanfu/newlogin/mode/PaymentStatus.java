/*
 * Payment states as picker options; unlike the other enums, codes start at 0, with 0 for received
 * and 1 for pending.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum PaymentStatus implements OptionItem{
    UNIT_1("已收款",0), UNIT_2("待收款",1);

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

    PaymentStatus(String label, Integer code) {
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
