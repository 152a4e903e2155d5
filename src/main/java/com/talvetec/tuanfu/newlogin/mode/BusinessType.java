/*
 * Business kinds as picker options: key is the label, value the integer code 1 to 3.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum BusinessType implements OptionItem {

    PROVIDER("生产商", 1), AGENT("代理商", 2), OTHER("其他", 3);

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

    BusinessType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Codes 1 to 3 return their labels; any other code falls back to "其他", the same text as
     * OTHER's label.
     */
    public static String getLabelByCode(int code) {
        if (PROVIDER.code == code)
            return PROVIDER.label;
        if (AGENT.code == code)
            return AGENT.label;
        if (OTHER.code == code)
            return OTHER.label;
        else
            return "其他";
    }
}
