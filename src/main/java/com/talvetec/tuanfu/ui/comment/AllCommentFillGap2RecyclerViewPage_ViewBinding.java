/*
 * Binds each annotated view field of AllCommentFillGap2RecyclerViewPage by finding its id in a
 * source view and casting the view to the field's type, and clears those fields again on unbind.
 * The single-argument constructor searches the activity window's decor view. The binding holds its
 * target until unbind, which nulls every field and refuses a second call.
 */
package com.talvetec.tuanfu.ui.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;

public class AllCommentFillGap2RecyclerViewPage_ViewBinding implements Unbinder {
  private AllCommentFillGap2RecyclerViewPage target;

  public AllCommentFillGap2RecyclerViewPage_ViewBinding(AllCommentFillGap2RecyclerViewPage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes
   * Utils.findRequiredViewAsType throw, and the quoted field name is only used in that error
   * message.
   */
  public AllCommentFillGap2RecyclerViewPage_ViewBinding(AllCommentFillGap2RecyclerViewPage target,
      View source) {
    this.target = target;

    target.colorProgressbar = Utils.findRequiredViewAsType(source, R.id.color_progressbar, "field 'colorProgressbar'", ProgressBar.class);
    target.colorPercent = Utils.findRequiredViewAsType(source, R.id.color_percent, "field 'colorPercent'", TextView.class);
    target.bugProgressbar = Utils.findRequiredViewAsType(source, R.id.bug_progressbar, "field 'bugProgressbar'", ProgressBar.class);
    target.bugPercent = Utils.findRequiredViewAsType(source, R.id.bug_percent, "field 'bugPercent'", TextView.class);
    target.weightProgressbar = Utils.findRequiredViewAsType(source, R.id.weight_progressbar, "field 'weightProgressbar'", ProgressBar.class);
    target.weightPercent = Utils.findRequiredViewAsType(source, R.id.weight_percent, "field 'weightPercent'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    // The id R.id.scroll fills commentList, so the layout must give that id to an
    // ObservableRecyclerView.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'commentList'", ObservableRecyclerView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.headerBar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'headerBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the reference cleared first, so a second unbind finds null and
    // throws instead of clearing the fields twice.
    AllCommentFillGap2RecyclerViewPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorProgressbar = null;
    target.colorPercent = null;
    target.bugProgressbar = null;
    target.bugPercent = null;
    target.weightProgressbar = null;
    target.weightPercent = null;
    target.totalRate = null;
    target.productRate = null;
    target.commentList = null;
    target.allComment = null;
    target.totalOrder = null;
    target.headerBar = null;
    target.banner = null;
  }
}
