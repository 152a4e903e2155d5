/*
 * Wraps an int value and its label as one picker row, and the picker reads the label through its
 * interface.
 */
package com.talvetec.tuanfu.data.entity.picker;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One option of a picker: a value and its text.
 */
public class TimePickerEntity implements IPickerViewData {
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

    /**
     * The picker shows this text in the row, while the caller reads back getValue for the row that
     * was chosen.
     */
    @Override
    public String getPickerViewText() {
        return text;
    }
}
