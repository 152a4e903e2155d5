/*
 * Binds SetAutoReplyQAPage's two text fields and submit view from a view tree, and routes submit
 * clicks through a debouncing listener to OnClick. unbind clears the fields and the listener and
 * may run only once.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class SetAutoReplyQAPage_ViewBinding implements Unbinder {
    private SetAutoReplyQAPage target;

    /**
     * Kept so that unbind can detach the submit listener from the same view.
     */
    private View submitView;

    public SetAutoReplyQAPage_ViewBinding(SetAutoReplyQAPage target) {
            this(target, target.getWindow().getDecorView());
    }

    public SetAutoReplyQAPage_ViewBinding(final SetAutoReplyQAPage target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when its id is absent from the tree or is not
        // of the expected type.
        target.edit_question = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'edit_question'", EditText.class);
        target.edit_answer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'edit_answer'", EditText.class);
        View submitTextView;
        target.text_submit = Utils.castView(submitTextView = Utils.findRequiredView(source,
                R.id.text_submit, "field 'text_submit' and method 'OnClick'"), R.id.text_submit,
                "field 'text_submit'", TextView.class);
        submitView = submitTextView;
        // Rapid repeat taps are filtered here before OnClick, which on its own has no guard
        // against double submission.
        submitTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * target is cleared first, so a repeat call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SetAutoReplyQAPage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_question = null;
        target.edit_answer = null;
        target.text_submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
