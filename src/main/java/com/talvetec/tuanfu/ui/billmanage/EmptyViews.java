/*
 * Builds the placeholder view for an empty bill list, choosing icon and two message lines by list
 * type: TYPE_WAIT for pending bills, TYPE_RECEIVED for received ones.
 */
package com.talvetec.tuanfu.ui.billmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvetec.tuanfu.R;

public class EmptyViews {

    public static final int TYPE_WAIT = 0;
    public static final int TYPE_RECEIVED = 1;

    public static View createEmptyView(Context context, int type) {
        // Inflated with a null root, so the view has no parent layout params until the caller
        // attaches it.
        View emptyView =
                LayoutInflater.from(context).inflate(R.layout.layout_empty_page, null, false);
        AppCompatImageView iconView = emptyView.findViewById(R.id.iv_empty);
        AppCompatTextView tvOne = emptyView.findViewById(R.id.tv_empty_one);
        AppCompatTextView tvTwo = emptyView.findViewById(R.id.tv_empty_two);
        // Any type other than the two constants falls through with the layout's default icon and
        // texts.
        switch (type) {
        case TYPE_WAIT:
            iconView.setBackgroundResource(R.drawable.ic_empty_bill_list);
            tvOne.setText("暂无待收款明细");
            tvTwo.setText("点击右上角添加账单信息");
            break;
        case TYPE_RECEIVED:
            iconView.setBackgroundResource(R.drawable.ic_empty_bill_list);
            tvOne.setText("暂无已收款明细");
            tvTwo.setText("点击右上角添加账单信息");
            break;
        }
        return emptyView;
    }
}
