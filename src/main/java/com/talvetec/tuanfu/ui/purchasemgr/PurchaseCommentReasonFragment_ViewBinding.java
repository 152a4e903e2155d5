/*
 * Binds PurchaseCommentReasonFragment's two hint text views and its reason list from the given
 * view, and throws if any id is missing or has another type. unbind nulls those fields and throws
 * on a second call, since it clears target first.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class PurchaseCommentReasonFragment_ViewBinding implements Unbinder {
  private PurchaseCommentReasonFragment target;

  public PurchaseCommentReasonFragment_ViewBinding(PurchaseCommentReasonFragment target,
      View source) {
    this.target = target;

    // ButterKnife.bind in onCreateView runs this constructor, so these fields are set before
    // setupRecycler uses rv_comment_reason.
    target.text_line_1 = Utils.findRequiredViewAsType(source, R.id.text_line_1, "field 'text_line_1'", TextView.class);
    target.text_line_2 = Utils.findRequiredViewAsType(source, R.id.text_line_2, "field 'text_line_2'", TextView.class);
    target.rv_comment_reason = Utils.findRequiredViewAsType(source, R.id.rv_comment_reason, "field 'rv_comment_reason'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseCommentReasonFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.text_line_1 = null;
    target.text_line_2 = null;
    target.rv_comment_reason = null;
  }
}
