/*
 * Connects each field of a RecyclerProductCommentAdapter.ProductViewHolder to its view in a
 * comment row, and later releases them. The constructor looks up each view by ID in the row's root
 * view and stores it on the holder. unbind nulls the same eight fields and can run only once per
 * instance.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;

public class RecyclerProductCommentAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private RecyclerProductCommentAdapter.ProductViewHolder target;

  /**
   * Each lookup throws if the ID is missing from the row layout or the view has a different type,
   * and the quoted text names the field in that message. The holder's bind code relies on all
   * eight fields being set here.
   */
  public RecyclerProductCommentAdapter$ProductViewHolder_ViewBinding(RecyclerProductCommentAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
    target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerProductCommentAdapter.ProductViewHolder target = this.target;
    // Clearing target below means a second unbind call finds it null and throws, so each binding
    // is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentPortrait = null;
    target.commentName = null;
    target.evalIsLevel = null;
    target.userRate = null;
    target.content = null;
    target.addTime = null;
    target.photo = null;
    target.reply = null;
  }
}
