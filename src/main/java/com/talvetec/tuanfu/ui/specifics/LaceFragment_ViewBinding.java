/*
 * Looks up each view that LaceFragment shows in its inflated layout, stores it into the fragment's
 * fields, and clears those fields again on unbind. The constructor runs the base binding first,
 * keeps the fragment as target, then assigns each field from the view with the matching resource
 * id. unbind nulls the same fields and hands off to the base binding last. Each binding can be
 * unbound once; a second call fails.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class LaceFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings are
   * gone.
   */
  private LaceFragment target;

  public LaceFragment_ViewBinding(LaceFragment target, View source) {
    // Runs first so the views that BaseSpecificFragment_ViewBinding binds are in place before the
    // fragment-specific ones are added.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not a TextView, so a layout missing any of these ids fails
    // here at bind time rather than later with a NullPointerException.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    // The row containers from here on are cast to LinearLayout while the value labels are cast to
    // TextView; a layout that uses another view type for either fails the type check at bind time.
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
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
    // The two copy labels are bound like any other view; no click handling is attached in this
    // class.
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first and a repeated call can be detected.
    LaceFragment target = this.target;
    // A second unbind on the same binding stops here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected after the fragment's view is
    // destroyed, even if the fragment instance itself lives on.
    target.category = null;
    target.productName = null;
    target.pWidth = null;
    target.ingredients = null;
    target.process = null;
    target.color = null;
    target.flower = null;
    target.uses = null;
    target.season = null;
    target.processLayout = null;
    target.colorLayout = null;
    target.flowerLayout = null;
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

    // Called last so these subclass fields are cleared before the base binding clears its own, the
    // reverse of the construction order.
    super.unbind();
  }
}
