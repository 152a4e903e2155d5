/*
 * Builds a vertical LinearLayout for a page. Its first child is the header, inflated from the
 * ITheme's layout id and wired by its initView. Its second child is the page content, inflated
 * from a layout id or taken as a given view, and it fills all remaining height.
 */
package com.talvetec.circle.theme;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Builds a page's root view: the header of an ITheme on top, the page's own content below.
 */
public class ContentViewWrapper {
    private final ITheme header;

    public ContentViewWrapper(ITheme header) {
        this.header = header;
    }

    public View wrap(Activity activity, int layoutResID) {
        LinearLayout root = createRoot(activity);
        // Inflating against root without attaching lets the layout's attributes resolve for a
        // LinearLayout; contentParams then replaces the resulting params.
        View content = LayoutInflater.from(activity).inflate(layoutResID, root, false);
        root.addView(content, contentParams());
        return root;
    }

    public View wrap(Activity activity, View content) {
        LinearLayout root = createRoot(activity);
        root.addView(content, contentParams());
        return root;
    }

    private LinearLayout createRoot(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View bar = LayoutInflater.from(activity).inflate(header.getLayoutId(), root, false);
        root.addView(bar);
        // initView runs after the bar has been added to root, so the header code works on the
        // attached view.
        header.initView(bar);
        return root;
    }

    private static LinearLayout.LayoutParams contentParams() {
        // Height 0 with weight 1 makes the content take whatever height the header leaves.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
    }
}
