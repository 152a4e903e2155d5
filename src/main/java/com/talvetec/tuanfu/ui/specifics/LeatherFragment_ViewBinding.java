/*
 * Looks up each view that LeatherFragment shows in its inflated layout, stores it into the
 * fragment's fields, and clears those fields again on unbind. The constructor runs the base
 * binding first, keeps the fragment as target, then assigns every annotated field from the view
 * with the matching id. unbind reverses this, nulling the same fields before delegating to the
 * base binding. Each binding can be unbound once; a second call fails.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class LeatherFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; null afterwards signals that the views have already
   * been released.
   */
  private LeatherFragment target;

  public LeatherFragment_ViewBinding(LeatherFragment target, View source) {
    // Runs before the subclass lookups so the base class's views are bound first.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the quoted field if specific_leather_data_layout lacks
    // this id or the view is not a TextView, so layout and field list must change together.
    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    // Row containers are checked as LinearLayout and value labels as TextView; changing a view's
    // type in the layout breaks binding here.
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    // These row bindings are the ones that LeatherFragment.onCreateView toggles between GONE and
    // VISIBLE, so each must exist in the layout even if it is rarely shown.
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
    target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
    target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
    target.thicknessLayout = Utils.findRequiredViewAsType(source, R.id.thickness_layout, "field 'thicknessLayout'", LinearLayout.class);
    target.gram = Utils.findRequiredViewAsType(source, R.id.gram, "field 'gram'", TextView.class);
    target.gramLayout = Utils.findRequiredViewAsType(source, R.id.gram_layout, "field 'gramLayout'", LinearLayout.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the views are released.
    LeatherFragment target = this.target;
    // Rejects a second unbind on the same binding instead of silently nulling already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference here keeps the old view tree from being retained through the
    // fragment after its view is destroyed.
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
    target.thickness = null;
    target.thicknessLayout = null;
    target.gram = null;
    target.gramLayout = null;
    target.pWidth = null;
    target.widthLayout = null;
    target.process = null;
    target.processLayout = null;
    target.flower = null;
    target.flowerLayout = null;
    target.uses = null;
    target.usesLayout = null;
    target.season = null;
    target.seasonLayout = null;

    // Runs last so base-class views are cleared after this class's own, mirroring the constructor
    // order.
    super.unbind();
  }
}
