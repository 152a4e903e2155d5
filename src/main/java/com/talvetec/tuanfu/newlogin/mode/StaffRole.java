/*
 * Staff positions as picker options; codes 1 to 4 line up with the switch in
 * NewInputAccountActivity.positionName.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum StaffRole implements OptionItem{

    GENERAL_MANAGER("总经理",1), SELLER_MANAGER("销售经理",2), SELLER("业务员",3), ADVISER("面料顾问",4);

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

    StaffRole(String label, int code) {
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
