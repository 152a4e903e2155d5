/*
 * Connects CartPage's layout views to its fields via ButterKnife and wires three tappable views:
 * submit calls onClick, while move-to-favourites and the bottom delete view both call
 * onViewClicked, which has to branch on the view id. The views carrying listeners are stored here
 * as well, so unbind can detach them after clearing the page's references; unbind works once and
 * throws on a second call.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartPage_ViewBinding implements Unbinder {
  private CartPage target;

  private View submitView;

  private View moveToFavView;

  private View delBottomView;

  public CartPage_ViewBinding(CartPage target) {
    // Uses the window's decor view as the search root, so the page's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CartPage_ViewBinding(final CartPage target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with its quoted description when the id is missing or the view
    // has a different type.
    target.mCartRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mCartRecyclerView'", RecyclerView.class);
    target.mSelectAllBox = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAllBox'", CheckBox.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // Debounced: further taps on any debounced view are dropped until the main thread re-enables
    // clicks, so one quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSubmitlayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'mSubmitlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.move_to_fav, "field 'moveToFav' and method 'onViewClicked'");
    target.moveToFav = Utils.castView(view, R.id.move_to_fav, "field 'moveToFav'", TextView.class);
    moveToFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_bottom, "field 'delBottom' and method 'onViewClicked'");
    target.delBottom = Utils.castView(view, R.id.del_bottom, "field 'delBottom'", TextView.class);
    delBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.eidtBottom = Utils.findRequiredViewAsType(source, R.id.eidt_bottom, "field 'eidtBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartPage target = this.target;
    // target doubles as the bound flag; the first unbind nulls it, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartRecyclerView = null;
    target.mSelectAllBox = null;
    target.mTotalPrice = null;
    target.mSubmit = null;
    target.mSubmitlayout = null;
    target.moveToFav = null;
    target.delBottom = null;
    target.eidtBottom = null;

    // The anonymous listeners reference the page, so they are removed from the views before the
    // view references are dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    moveToFavView.setOnClickListener(null);
    moveToFavView = null;
    delBottomView.setOnClickListener(null);
    delBottomView = null;
  }
}
