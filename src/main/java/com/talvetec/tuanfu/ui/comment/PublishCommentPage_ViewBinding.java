/*
 * Connects PublishCommentPage's views and submit click. The constructor finds comment_list and
 * lblSubmit in the source view (by default the window's decor view), assigns them to the page's
 * fields, and sends lblSubmit clicks to onClick. unbind nulls those fields and removes the
 * listener, and calling it a second time throws.
 */
package com.talvetec.tuanfu.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PublishCommentPage_ViewBinding implements Unbinder {
  private PublishCommentPage target;

  private View submitView;

  public PublishCommentPage_ViewBinding(PublishCommentPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishCommentPage_ViewBinding(final PublishCommentPage target, View source) {
    this.target = target;

    View view;
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onClick'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps leads to a single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishCommentPage target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentList = null;
    target.lblSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
