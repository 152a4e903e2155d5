/*
 * Company kinds as picker options with key the label and value the code; codes are not in
 * declaration order, since WHOLE_SALER (6) is listed before OTHER (5).
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum CompanyType implements OptionItem {

    DESIGN_STUDIO("设计室", 1), GARMENT_FACTORY("服装厂", 2), E_COMMERCE("电商", 3),
    FOREIGN_TRADE("外贸企业", 4), WHOLE_SALER("批发商", 6), OTHER("其它", 5);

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

    CompanyType(String label, Integer code) {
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
     * Checks each constant's code in turn; an unknown code returns "其他", which is a different
     * character from OTHER's label "其它", so the two strings do not compare equal.
     */
    public static String getLabelByCode(int code) {
        if (WHOLE_SALER.code == code)
            return WHOLE_SALER.label;
        if (DESIGN_STUDIO.code == code)
            return DESIGN_STUDIO.label;
        if (GARMENT_FACTORY.code == code)
            return GARMENT_FACTORY.label;
        if (E_COMMERCE.code == code)
            return E_COMMERCE.label;
        if (FOREIGN_TRADE.code == code)
            return FOREIGN_TRADE.label;
        if (OTHER.code == code)
            return OTHER.label;
        else
            return "其他";
    }
}
