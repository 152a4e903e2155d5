/*
 * Connects a GreyFragment to its inflated layout. The constructor lets the base binding run, then
 * looks up each text and row view by id and stores it straight into the fragment's fields. unbind
 * later clears the same fields. The fragment's fields are written directly, so they must not be
 * private and this class must share the fragment's package. No click listeners are attached here,
 * so taps on the two copy views are not forwarded to the fragment by this binding.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class GreyFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind and is null afterwards; that null is how a second unbind
   * is detected.
   */
  private GreyFragment target;

  public GreyFragment_ViewBinding(GreyFragment target, View source) {
    // The base binding runs first, before any of this class's lookups.
    super(target, source);
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is not of the requested type. The layout must therefore provide all of these views,
    // including rows the fragment may later hide.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.gramW = Utils.findRequiredViewAsType(source, R.id.gram_w, "field 'gramW'", TextView.class);
    target.ingredientsLayout = Utils.findRequiredViewAsType(source, R.id.ingredients_layout, "field 'ingredientsLayout'", LinearLayout.class);
    target.pWidthLayout = Utils.findRequiredViewAsType(source, R.id.p_width_layout, "field 'pWidthLayout'", LinearLayout.class);
    target.gramWLayout = Utils.findRequiredViewAsType(source, R.id.gram_w_layout, "field 'gramWLayout'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    target.layoutElastic = Utils.findRequiredViewAsType(source, R.id.layout_elastic, "field 'layoutElastic'", LinearLayout.class);
    target.layoutThickness = Utils.findRequiredViewAsType(source, R.id.layout_thickness, "field 'layoutThickness'", LinearLayout.class);
    target.layoutColorFast = Utils.findRequiredViewAsType(source, R.id.layout_color_fast, "field 'layoutColorFast'", LinearLayout.class);
    target.layoutBreathable = Utils.findRequiredViewAsType(source, R.id.layout_breathable, "field 'layoutBreathable'", LinearLayout.class);
    target.layoutSoft = Utils.findRequiredViewAsType(source, R.id.layout_soft, "field 'layoutSoft'", LinearLayout.class);
    target.elastic = Utils.findRequiredViewAsType(source, R.id.elastic, "field 'elastic'", TextView.class);
    target.color_fast = Utils.findRequiredViewAsType(source, R.id.color_fast, "field 'color_fast'", TextView.class);
    target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
    target.soft = Utils.findRequiredViewAsType(source, R.id.soft, "field 'soft'", TextView.class);
    target.breathable = Utils.findRequiredViewAsType(source, R.id.breathable, "field 'breathable'", TextView.class);
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    GreyFragment target = this.target;
    // A second unbind throws here instead of nulling an already cleared fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Drops every view reference set in the constructor, so the fragment no longer holds the old
    // view tree after its views are destroyed.
    target.category = null;
    target.ingredients = null;
    target.pWidth = null;
    target.gramW = null;
    target.ingredientsLayout = null;
    target.pWidthLayout = null;
    target.gramWLayout = null;
    target.productName = null;
    target.productNameLayout = null;
    target.layoutElastic = null;
    target.layoutThickness = null;
    target.layoutColorFast = null;
    target.layoutBreathable = null;
    target.layoutSoft = null;
    target.elastic = null;
    target.color_fast = null;
    target.thickness = null;
    target.soft = null;
    target.breathable = null;
    target.productSn = null;
    target.productSnLayout = null;
    target.productNo = null;
    target.productNoLayout = null;
    target.textSerialNumberCopy = null;
    target.textArticleNumberCopy = null;

    // The base binding is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
