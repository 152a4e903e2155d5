/*
 * Title bar plugged into the TitleBarConfig contract: the host inflates getLayoutId, then calls
 * initView on the result before setTitle, getTitle or updateMsgCount. initView wires the back
 * arrow to finish the hosting activity. When showMore is set, it also shows the more button with
 * an unread-message badge read from GlobalState.currentUser, and tapping it opens the corner menu
 * with the given callback.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;

public class TitleBarHelper implements TitleBarConfig {
    private boolean showMore;
    private Activity activity;
    private TextView titleView;
    private View dividerView;
    private ImageButton moreButton;
    private TextView moreCountView;
    private OnCompleteListener menuCallback;

    public TitleBarHelper(boolean showMore, OnCompleteListener callback) {
        this.showMore = showMore;
        this.menuCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_converter_header_dot;
    }

    @Override
    public void initView(View view) {
        Context context = view.getContext();
        // activity stays null when the view's context is not an Activity, and back then does
        // nothing.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        ImageView ibBack = view.findViewById(R.id.iv_back);
        dividerView = view.findViewById(R.id.line);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        titleView = (TextView) view.findViewById(R.id.tv_title);

        if (showMore) {
            RelativeLayout moreBtn = view.findViewById(R.id.v_more);
            moreButton = view.findViewById(R.id.v_more_dot);
            moreCountView = view.findViewById(R.id.tv_more);
            // Any positive count is shown as its number, e.g. 5 shows "5"; zero or less hides the
            // badge.
            if (GlobalState.currentUser.getMsg_red_count() > 0) {
                moreCountView.setText("" + GlobalState.currentUser.getMsg_red_count());
                moreCountView.setVisibility(View.VISIBLE);
            } else {
                moreCountView.setVisibility(View.GONE);
            }
            moreBtn.setVisibility(View.VISIBLE);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CornerNavFeedbackPopup.showCornerNavWithFeedback(activity, v, menuCallback, null);
                }
            });
        }
    }

    @Override
    public void updateMsgCount() {
        if (moreCountView != null) {
            if (GlobalState.currentUser.getMsg_red_count() > 0) {
                moreCountView.setText("" + GlobalState.currentUser.getMsg_red_count());
                moreCountView.setVisibility(View.VISIBLE);
            } else {
                moreCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // Needs initView first, since titleView and dividerView are null until then; an empty or
        // null title also hides the divider line.
        titleView.setText(title);
        if (TextUtils.isEmpty(title)) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }
}
