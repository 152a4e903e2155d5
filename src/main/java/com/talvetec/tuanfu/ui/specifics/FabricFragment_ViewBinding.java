/*
 * Connects FabricFragment's view fields to views inside an inflated layout and later disconnects
 * them. ButterKnife.bind(this, view) in FabricFragment finds this class by name and calls its
 * constructor. The constructor first lets the superclass bind its own fields, then looks up each
 * id in source and assigns the result straight into the target's package-private fields. unbind
 * reverses this: it clears the held target, nulls the same fields and then hands over to the
 * superclass. A second unbind on the same instance throws.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class FabricFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
    /**
     * Non-null from construction until the first unbind, which uses null as its "already cleared"
     * marker.
     */
    private FabricFragment target;

    public FabricFragment_ViewBinding(FabricFragment target, View source) {
        // Runs before the lookups below, so BaseSpecificFragment's bound fields are set first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when the id is missing from
        // source or the view is not of the requested class, and the quoted name appears only in
        // that message. Each id matches the @BindView on the same field in FabricFragment.
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
        target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
        target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
        target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
        target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
        target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
        target.gramW = Utils.findRequiredViewAsType(source, R.id.gram_w, "field 'gramW'", TextView.class);
        target.color = Utils.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
        target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
        // These LinearLayout lookups are for the row containers whose visibility FabricFragment
        // toggles; a layout that uses another view type for these ids fails here.
        target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
        target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
        target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
        target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
        target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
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
        // The quoted name keeps the field's own spelling, color_fast, since it serves only as
        // reporting text.
        target.color_fast = Utils.findRequiredViewAsType(source, R.id.color_fast, "field 'color_fast'", TextView.class);
        target.thickness = Utils.findRequiredViewAsType(source, R.id.thickness, "field 'thickness'", TextView.class);
        target.soft = Utils.findRequiredViewAsType(source, R.id.soft, "field 'soft'", TextView.class);
        target.breathable = Utils.findRequiredViewAsType(source, R.id.breathable, "field 'breathable'", TextView.class);
        target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
        target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
        target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
        // The two copy views get their click listeners in onCreateView, after this constructor
        // returns.
        target.textSerialNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
        target.textArticleNumberCopy = Utils.findRequiredViewAsType(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so that the field can be nulled before the view fields are cleared.
        FabricFragment target = this.target;
        // A null target means unbind has already run on this instance.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this first sends any later unbind down the throwing branch.
            this.target = null;
            // Dropping every view reference lets the views be collected while the fragment lives
            // on. The fields must be bound again before the fragment uses them.
            target.category = null;
            target.season = null;
            target.uses = null;
            target.ingredients = null;
            target.process = null;
            target.pWidth = null;
            target.gramW = null;
            target.color = null;
            target.flower = null;
            target.processLayout = null;
            target.colorLayout = null;
            target.flowerLayout = null;
            target.seasonLayout = null;
            target.usesLayout = null;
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
            // Called last, after this class has cleared its own fields, so that the superclass
            // then clears its bindings.
            super.unbind();
        }
    }
}
