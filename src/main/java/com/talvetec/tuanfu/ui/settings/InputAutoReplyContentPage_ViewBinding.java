/*
 * Connects InputAutoReplyContentPage's three view fields and its OnClick handler to the layout
 * views, and unbind undoes all of it.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class InputAutoReplyContentPage_ViewBinding implements Unbinder {
  private InputAutoReplyContentPage target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewTextSubmit;

  public InputAutoReplyContentPage_ViewBinding(InputAutoReplyContentPage target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InputAutoReplyContentPage_ViewBinding(final InputAutoReplyContentPage target,
      View source) {
    this.target = target;

    View view;
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_content_length = Utils.findRequiredViewAsType(source, R.id.text_content_length, "field 'text_content_length'", TextView.class);
    // Required lookups throw if the id is missing or the view has the wrong type, and the message
    // names the field involved.
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'OnClick'");
    target.text_submit = Utils.castView(view, R.id.text_submit, "field 'text_submit'", TextView.class);
    viewTextSubmit = view;
    // The debouncing listener ignores clicks that arrive right after a handled one, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputAutoReplyContentPage target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_content = null;
    target.text_content_length = null;
    target.text_submit = null;

    // Removing the listener drops the view's reference back to the page.
    viewTextSubmit.setOnClickListener(null);
    viewTextSubmit = null;
  }
}
