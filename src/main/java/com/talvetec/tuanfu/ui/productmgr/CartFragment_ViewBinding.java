/*
 * Wires CartFragment's annotated fields to views looked up by id in the inflated layout, and sends
 * edit_bottom clicks to onViewClicked. The required lookups throw when an id is missing or the
 * view has the wrong type. unbind nulls every field once and detaches the click listener.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept separately because the target's editBottom field is nulled in unbind before the listener
   * is removed from this view.
   */
  private View editBottomView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
    target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
    editBottomView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // The target is nulled on the first call, so binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.price = null;
    target.title = null;
    target.types = null;
    target.radioGroup = null;
    target.editBottom = null;
    target.stock = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    editBottomView.setOnClickListener(null);
    editBottomView = null;
  }
}
