/*
 * Supply categories as picker options: fabric, accessories and processing technique, with key the
 * label and value codes 1 to 3.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum MaterialType implements OptionItem {

    MATERIAL("面料", 1), AUXILIARY("辅料", 2),
    TECHNOLOGY("加工工艺", 3);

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

    MaterialType(String label, int code) {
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
