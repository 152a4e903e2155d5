/*
 * A date picker whose title shows only the year and the month, refreshed when the picker opens and
 * on every date change.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public final class YearMonthPickerDialog extends DatePickerDialog {

    public YearMonthPickerDialog(Context context, OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        super(context, 5, onDateSetListener, year, monthOfYear, dayOfMonth);
        // Months are zero-based, so monthOfYear 0 shows as 1 in the title.
        setTitle(year + "年" + (monthOfYear + 1) + "月");
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(year + "年" + (month + 1) + "月");
    }
}
