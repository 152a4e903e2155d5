// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no Maven repository serves:
// wheels for year, month, day, hour, minute and second (as the type flags say) within a date range;
// submit reports the chosen date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String[] labels, String submitText,
                          String cancelText, String title, int submitColor, int cancelColor, int contentSize) {
        super(context, submitText, cancelText, title, submitColor, cancelColor, contentSize);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        Calendar now = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (startDate != null && now.before(startDate)) now = (Calendar) startDate.clone();
        if (endDate != null && now.after(endDate)) now = (Calendar) endDate.clone();
        for (int i = 0; i < 6; i++) {
            if (type == null || type.length <= i || type[i]) {
                final int index = i;
                pickers[i] = addWheel(IDS[i]);
                final String label = labels != null && labels.length > i && labels[i] != null ? labels[i] : "";
                pickers[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (index == 1 ? value + 1 : value) + label;
                    }
                });
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        applyRanges(selected());
                    }
                });
            }
        }
        applyRanges(now);
    }

    /** The date the wheels show now (fields without a wheel keep 0, year keeps the current one). */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                if (i == 2) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    c.set(Calendar.DAY_OF_MONTH, Math.min(pickers[i].getValue(), max));
                } else {
                    c.set(FIELDS[i], pickers[i].getValue());
                }
            }
        }
        return c;
    }

    /** Sets each wheel's range from the start/end dates and the chosen higher fields, then shows c. */
    private void applyRanges(Calendar c) {
        if (startDate != null && c.before(startDate)) c = (Calendar) startDate.clone();
        if (endDate != null && c.after(endDate)) c = (Calendar) endDate.clone();
        boolean atStart = startDate != null, atEnd = endDate != null;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = c.getActualMinimum(field), max = c.getActualMaximum(field);
            if (i == 0) {
                // With no start or end date, the year wheel spans 50 years on each side of the
                // shown year; the library's own default range runs from 1900 to 2100.
                min = startDate != null ? startDate.get(Calendar.YEAR) : c.get(Calendar.YEAR) - 50;
                max = endDate != null ? endDate.get(Calendar.YEAR) : c.get(Calendar.YEAR) + 50;
            } else {
                if (atStart) min = Math.max(min, startDate.get(field));
                if (atEnd) max = Math.min(max, endDate.get(field));
            }
            int value = Math.max(min, Math.min(max, c.get(field)));
            if (pickers[i] != null) {
                pickers[i].setMinValue(min);
                pickers[i].setMaxValue(max);
                pickers[i].setValue(value);
            }
            atStart = atStart && value == startDate.get(field);
            atEnd = atEnd && value == endDate.get(field);
        }
    }

    @Override
    protected void returnData(View submit) {
        if (listener != null) {
            listener.onTimeSelect(selected().getTime(), submit);
        }
    }
}
