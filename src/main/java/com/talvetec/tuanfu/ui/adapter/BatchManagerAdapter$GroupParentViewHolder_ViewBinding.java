/*
 * Wires the ten view fields of a GroupParentViewHolder to views found by id under the row's root
 * view, and clears them again on unbind. The constructor does all the lookups at once, and unbind
 * undoes them exactly once.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class BatchManagerAdapter$GroupParentViewHolder_ViewBinding implements Unbinder {
  private BatchManagerAdapter.GroupParentViewHolder target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is absent from the layout or the view
   * has another type, and the quoted field name appears in that error. So every id here must exist
   * in the inflated row layout.
   */
  public BatchManagerAdapter$GroupParentViewHolder_ViewBinding(BatchManagerAdapter.GroupParentViewHolder target,
      View source) {
    this.target = target;

    target.selectItem = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'selectItem'", CheckBox.class);
    target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
    target.isInreview = Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
    target.isUnshelve = Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
    target.isRecommend = Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    target.browseValue = Utils.findRequiredViewAsType(source, R.id.browse_value, "field 'browseValue'", TextView.class);
    target.favValue = Utils.findRequiredViewAsType(source, R.id.fav_value, "field 'favValue'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchManagerAdapter.GroupParentViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails here rather than
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views so they are not kept alive
    // through it.
    target.selectItem = null;
    target.productIcon = null;
    target.isInreview = null;
    target.isUnshelve = null;
    target.isRecommend = null;
    target.productName = null;
    target.priceValue = null;
    target.browseValue = null;
    target.favValue = null;
    target.discount = null;
  }
}
