/*
 * Staff headcount bands as picker options, key the range label and value codes 1 to 3 from
 * smallest to largest.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum StaffSize  implements OptionItem{

    LEVER_1("1-10人",1), LEVER_2("10-100人",2), LEVER_3("100人以上",3);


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

    StaffSize(String label, int code) {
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
