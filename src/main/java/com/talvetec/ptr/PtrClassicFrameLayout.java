/*
 * Gives PtrFrameLayout a centred TextView header whose text follows the pull state.
 */
package com.talvetec.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

/**
 * PtrFrameLayout with a plain text header: "pull down", "release", "refreshing".
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private final TextView headerText;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = new TextView(context);
        // The 16 dp padding is converted to px, for example 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        headerText.setPadding(pad, pad, pad, pad);
        headerText.setGravity(Gravity.CENTER);
        headerText.setText(R.string.common_ptr_pull_down);
        // The header is set in the constructor, so it exists before any touch can call
        // onStateChanged.
        setHeaderView(headerText);
    }

    @Override
    protected void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                headerText.setText(R.string.common_ptr_release);
                break;
            case STATE_REFRESHING:
                headerText.setText(R.string.common_ptr_refreshing);
                break;
            // IDLE and PULLING both show the pull-down text.
            default:
                headerText.setText(R.string.common_ptr_pull_down);
                break;
        }
    }
}
