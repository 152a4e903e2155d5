/*
 * After inflation, finds every RadioButton nested at any depth and makes this layout its click
 * listener. It tracks one active button and unchecks the previous one whenever another becomes
 * active. A tap runs setActiveButton and then the listener; code can also call setActiveButton or
 * clearCheckedButton directly.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;

/**
 * A radio group laid out as a table: of the RadioButtons in its rows at most one is checked.
 * Tapping a button checks it (and unchecks the others) and tells the listener.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public interface OnButtonCheckedListener {
        void onButtonChecked(View view);
    }

    private RadioButton active;
    private OnButtonCheckedListener listener;

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
    }

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation, so only buttons present at that point are wired.
        hook(this);
    }

    private void hook(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setOnClickListener(this);
                // Each button checked in the layout goes through setActiveButton, so only the last
                // of them stays checked.
                if (((RadioButton) child).isChecked()) {
                    setActiveButton((RadioButton) child);
                }
            } else if (child instanceof ViewGroup) {
                hook((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only RadioButtons get this listener, and the listener is told
        // even when the active button is tapped again.
        setActiveButton((RadioButton) v);
        if (listener != null) {
            listener.onButtonChecked(v);
        }
    }

    public void setActiveButton(RadioButton button) {
        // Activating the button that is already active keeps it checked instead of unchecking it.
        if (active != null && active != button) {
            active.setChecked(false);
        }
        active = button;
        button.setChecked(true);
    }

    public void clearCheckedButton() {
        if (active != null) {
            active.setChecked(false);
            active = null;
        }
    }

    public void setOnChildChangeListener(OnButtonCheckedListener listener) {
        this.listener = listener;
    }
}
