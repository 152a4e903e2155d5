/*
 * A title bar with an optional text action. The action's text, visibility, enabled state and
 * colour are kept in fields, and every setter goes through showAction, which applies them all once
 * initView has found the action view. Before initView, setters only store values, and initView
 * then applies them.
 */
package com.talvetec.circle.theme;

import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;

/**
 * Title bar with a text action on the right (e.g. "保存", "更多"); without text only the back
 * button and title show.
 */
public class TextToolbarAction extends DefaultHeaderDisplayer {
    private final View.OnClickListener actionListener;
    private TextView actionView;
    private String text;
    private boolean actionVisible;
    private boolean actionEnabled = true;
    private Integer actionTextColor;

    public TextToolbarAction(String text, View.OnClickListener actionListener) {
        this(text, actionListener, null);
    }

    public TextToolbarAction(View.OnClickListener backListener) {
        this(null, null, backListener);
    }

    public TextToolbarAction(String text, View.OnClickListener actionListener, View.OnClickListener backListener) {
        super(backListener);
        this.text = text;
        this.actionListener = actionListener;
        // The action starts visible only when text was given. setText does not change visibility,
        // so text added later also needs setActionVisible(true).
        this.actionVisible = text != null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        actionView = view.findViewById(R.id.circle_action);
        actionView.setOnClickListener(actionListener);
        // Applies values set before the view existed.
        showAction();
    }

    public void setText(String text) {
        this.text = text;
        showAction();
    }

    public void setActionVisible(boolean visible) {
        actionVisible = visible;
        showAction();
    }

    public void setActionEnabled(boolean enabled) {
        actionEnabled = enabled;
        showAction();
    }

    public void setActionTextColor(int color) {
        actionTextColor = color;
        showAction();
    }

    private void showAction() {
        // Before initView there is no view yet; the stored values are applied when initView calls
        // this.
        if (actionView == null) {
            return;
        }
        actionView.setText(text);
        actionView.setVisibility(actionVisible ? View.VISIBLE : View.GONE);
        actionView.setEnabled(actionEnabled);
        // A colour is applied only once one has been set; until then the layout's text colour
        // stays.
        if (actionTextColor != null) {
            actionView.setTextColor(actionTextColor);
        }
    }
}
