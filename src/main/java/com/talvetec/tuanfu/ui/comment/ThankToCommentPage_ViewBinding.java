/*
 * Binds the commentList field of a ThankToCommentPage to its RecyclerView and clears that field
 * again on unbind.
 */
package com.talvetec.tuanfu.ui.comment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ThankToCommentPage_ViewBinding implements Unbinder {
  private ThankToCommentPage target;

  public ThankToCommentPage_ViewBinding(ThankToCommentPage target) {
    // In this single-argument form, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ThankToCommentPage_ViewBinding(ThankToCommentPage target, View source) {
    this.target = target;

    // Throws if no view has this id or if the view found is not a RecyclerView.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThankToCommentPage target = this.target;
    // unbind succeeds only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentList = null;
  }
}
