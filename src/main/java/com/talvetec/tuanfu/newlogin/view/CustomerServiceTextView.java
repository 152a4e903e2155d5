/*
 * A text view that shows a two-part styled prompt, with the second part in the primary color, and
 * starts a call to the fixed service number when tapped.
 */
package com.talvetec.tuanfu.newlogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.forms.SpanBuilder;
import com.talvetec.tuanfu.util.PhoneUtils;

public class CustomerServiceTextView extends TextView {
    private String servicePhone="555-0100";

    public CustomerServiceTextView(Context context, AttributeSet set) {
        super(context, set);
        setText(SpanBuilder.create(context)
                .addSegment("遇到问题？您可以", R.dimen.sp14, R.color.text_999999)
                .addSegment("联系客服", R.dimen.sp14, R.color.colorPrimary)
                .build());

        // The listener covers the whole view, not just the highlighted segment.
        setOnClickListener(v -> onServiceClick(context, v));
    }

    private void onServiceClick(Context context,View v) {
        PhoneUtils.callPhone(context,servicePhone);
    }



}
