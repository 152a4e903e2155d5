/*
 * Binding class in ButterKnife's generated form for AccessoriesFragment. The constructor first
 * lets the base binding attach the copy-button listeners. It then looks up each id in the inflated
 * view and assigns it to the matching field, failing with the given description if a view is
 * missing or has the wrong type. unbind nulls the same fields, then calls the base unbind to
 * remove the listeners.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding.
 */
public class AccessoriesFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; it also guards against a second unbind.
   */
  private AccessoriesFragment target;

  public AccessoriesFragment_ViewBinding(AccessoriesFragment target, View source) {
    // Must run first so the copy buttons get their click listeners from the base binding.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException with the quoted field name if the id is absent from the layout
    // or the view is not a TextView.
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    // The same copy view is also looked up by the base binding, which attaches its click listener,
    // so it is found twice.
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    // Row layouts are bound as LinearLayout, so the layout must declare these ids with that type.
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    // The category field has no row layout to bind.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
    target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", TextView.class);
    target.materialLayout = Utils.findRequiredViewAsType(source, R.id.material_layout, "field 'materialLayout'", LinearLayout.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard, "field 'standard'", TextView.class);
    target.standardLayout = Utils.findRequiredViewAsType(source, R.id.standard_layout, "field 'standardLayout'", LinearLayout.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled, so a second unbind reaches the exception
    // instead of clearing the fields again.
    AccessoriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the fragment outlive its view without keeping the old views
    // alive.
    target.productSn = null;
    target.textSerialNumberCopy = null;
    target.productSnLayout = null;
    target.productNo = null;
    target.textArticleNumberCopy = null;
    target.productNoLayout = null;
    target.category = null;
    target.productName = null;
    target.productNameLayout = null;
    target.quaStandard = null;
    target.quaStandardLayout = null;
    target.ingredients = null;
    target.componentLayout = null;
    target.material = null;
    target.materialLayout = null;
    target.standard = null;
    target.standardLayout = null;
    target.pWidth = null;
    target.widthLayout = null;
    target.process = null;
    target.processLayout = null;
    target.flower = null;
    target.flowerLayout = null;
    target.uses = null;
    target.usesLayout = null;

    // Runs last so the base binding can remove the copy-button listeners; it keeps its own target
    // and its own check against a second unbind.
    super.unbind();
  }
}
