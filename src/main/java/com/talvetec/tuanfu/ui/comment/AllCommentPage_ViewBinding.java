/*
 * Connects an AllCommentPage's widget fields to views in its layout and later releases them. The
 * constructors look up each required view by ID under a source view and assign it to the matching
 * field on the page. unbind clears the page reference and every field, and may run only once per
 * binding.
 */
package com.talvetec.tuanfu.ui.comment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.tuanfu.R;

public class AllCommentPage_ViewBinding implements Unbinder {
  private AllCommentPage target;

  /**
   * Uses the activity's window decor view as the search root, so the page's content view must
   * already be set when this runs.
   */
  public AllCommentPage_ViewBinding(AllCommentPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCommentPage_ViewBinding(AllCommentPage target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the ID is missing under
    // source or the view is not of the requested class, so the layout must contain all twelve
    // views.
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.colorProgressbar = Utils.findRequiredViewAsType(source, R.id.color_progressbar, "field 'colorProgressbar'", ProgressBar.class);
    target.colorPercent = Utils.findRequiredViewAsType(source, R.id.color_percent, "field 'colorPercent'", TextView.class);
    target.bugProgressbar = Utils.findRequiredViewAsType(source, R.id.bug_progressbar, "field 'bugProgressbar'", ProgressBar.class);
    target.bugPercent = Utils.findRequiredViewAsType(source, R.id.bug_percent, "field 'bugPercent'", TextView.class);
    target.weightProgressbar = Utils.findRequiredViewAsType(source, R.id.weight_progressbar, "field 'weightProgressbar'", ProgressBar.class);
    target.weightPercent = Utils.findRequiredViewAsType(source, R.id.weight_percent, "field 'weightPercent'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
  }

  @Override
  public void unbind() {
    AllCommentPage target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allComment = null;
    target.totalOrder = null;
    target.commentList = null;
    target.mPtrFrame = null;
    target.colorProgressbar = null;
    target.colorPercent = null;
    target.bugProgressbar = null;
    target.bugPercent = null;
    target.weightProgressbar = null;
    target.weightPercent = null;
    target.totalRate = null;
    target.productRate = null;
  }
}
