/*
 * A title-bar header. initView finds the back and title views in the inflated bar, wires back
 * either to the given listener or to finishing the hosting Activity, and applies the title and
 * back visibility set earlier. Both values are kept in fields, so setters work before or after
 * initView: before, they are only stored and applied there; after, they also update the views at
 * once.
 */
package com.talvetec.circle.theme;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

/**
 * The plain title bar: a back button and the page title. Back finishes the page unless a back
 * listener is given.
 */
public class DefaultHeaderDisplayer implements HeaderDisplayer {
    private final View.OnClickListener backListener;
    private View backView;
    private TextView titleView;
    private String title;
    private boolean backVisible = true;

    public DefaultHeaderDisplayer() {
        this(null);
    }

    public DefaultHeaderDisplayer(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.circle_title_bar;
    }

    @Override
    public void initView(View view) {
        backView = view.findViewById(R.id.circle_back);
        titleView = view.findViewById(R.id.circle_title);
        // A given listener replaces finishing the page; it does not run alongside it.
        if (backListener != null) {
            backView.setOnClickListener(backListener);
        } else {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's context may wrap the Activity, so it is unwrapped rather than
                    // cast.
                    Activity activity = activityOf(v);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
        backView.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        // A null title leaves whatever text the layout gives.
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void updateMsgCount() {
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setBackVisible(boolean visible) {
        backVisible = visible;
        if (backView != null) {
            backView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Walks down the ContextWrapper chain and returns the first Activity found. It returns null
     * when it reaches a context that is not a wrapper, such as a view inflated with a non-Activity
     * context.
     */
    static Activity activityOf(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
