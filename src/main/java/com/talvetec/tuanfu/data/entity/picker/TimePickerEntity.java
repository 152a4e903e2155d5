package com.talvetec.tuanfu.data.entity.picker;

/**
 * One option of a picker: a value and its text.
 */
public class TimePickerEntity {
    private int value;
    private String text;

    public TimePickerEntity(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getPickerViewText() {
        return text;
    }
}
