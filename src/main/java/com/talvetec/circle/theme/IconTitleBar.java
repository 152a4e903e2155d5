/*
 * Adds a right-side icon to the default title bar. After the base wiring, it sets the icon image
 * and click listener and makes the icon visible.
 */
package com.talvetec.circle.theme;

import android.view.View;
import android.widget.ImageView;

import com.talvetec.tuanfu.R;

/**
 * Title bar with an icon action on the right (e.g. customer service).
 */
public class IconTitleBar extends DefaultHeaderDisplayer {
    private final int iconRes;
    private final View.OnClickListener actionListener;

    public IconTitleBar(int iconRes, View.OnClickListener actionListener) {
        this.iconRes = iconRes;
        this.actionListener = actionListener;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ImageView icon = view.findViewById(R.id.circle_action_icon);
        icon.setImageResource(iconRes);
        // Visibility is set here, so the icon shows whatever its state in the layout.
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(actionListener);
    }
}
