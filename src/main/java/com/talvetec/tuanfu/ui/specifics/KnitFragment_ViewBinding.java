/*
 * Binds a KnitFragment to its layout and wires its two copy links. The constructor runs the base
 * binding, looks up every view the fragment declares and stores each in its field. It also
 * attaches a debouncing click listener to each copy view that forwards the tap to onViewClicked.
 * unbind reverses this once: it nulls every field, detaches both listeners, then unbinds the base.
 * The two listener views are kept in their own fields because the fragment's copies are cleared
 * before the listeners are removed.
 */
package com.talvetec.tuanfu.ui.specifics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class KnitFragment_ViewBinding extends BaseSpecificFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind fail.
   */
  private KnitFragment target;

  /**
   * Kept so unbind can still reach this view and detach its listener after the fragment's own
   * reference to it has been nulled.
   */
  private View serialNumberCopyView;
  private View articleNumberCopyView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public KnitFragment_ViewBinding(final KnitFragment target, View source) {
    super(target, source);
    this.target = target;

    target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // given the listener. The message names both the field and the method, so a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.text_serial_number_copy, "field 'textSerialNumberCopy' and method 'onViewClicked'");
    target.textSerialNumberCopy = Utils.castView(view, R.id.text_serial_number_copy, "field 'textSerialNumberCopy'", TextView.class);
    serialNumberCopyView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a fast double tap copies and toasts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through unchanged. KnitFragment.onViewClicked switches on its
        // id, which lets both listeners share one handler.
        target.onViewClicked(clickedView);
      }
    });
    target.productSnLayout = Utils.findRequiredViewAsType(source, R.id.product_sn_layout, "field 'productSnLayout'", LinearLayout.class);
    target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
    // The local view is reused for the second copy link; serialNumberCopyView already holds the
    // first one, so reassigning it loses nothing.
    view = Utils.findRequiredView(source, R.id.text_article_number_copy, "field 'textArticleNumberCopy' and method 'onViewClicked'");
    target.textArticleNumberCopy = Utils.castView(view, R.id.text_article_number_copy, "field 'textArticleNumberCopy'", TextView.class);
    articleNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.productNoLayout = Utils.findRequiredViewAsType(source, R.id.product_no_layout, "field 'productNoLayout'", LinearLayout.class);
    // The remaining lookups only fill fields. They fail at once if the knit layout lacks any of
    // these ids or uses a different view type for one.
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.quaStandard = Utils.findRequiredViewAsType(source, R.id.qua_standard, "field 'quaStandard'", TextView.class);
    target.quaStandardLayout = Utils.findRequiredViewAsType(source, R.id.qua_standard_layout, "field 'quaStandardLayout'", LinearLayout.class);
    target.ingredients = Utils.findRequiredViewAsType(source, R.id.ingredients, "field 'ingredients'", TextView.class);
    target.componentLayout = Utils.findRequiredViewAsType(source, R.id.component_layout, "field 'componentLayout'", LinearLayout.class);
    target.yarn = Utils.findRequiredViewAsType(source, R.id.yarn, "field 'yarn'", TextView.class);
    target.yarnLayout = Utils.findRequiredViewAsType(source, R.id.yarn_layout, "field 'yarnLayout'", LinearLayout.class);
    target.denisty = Utils.findRequiredViewAsType(source, R.id.denisty, "field 'denisty'", TextView.class);
    target.denistyLayout = Utils.findRequiredViewAsType(source, R.id.denisty_layout, "field 'denistyLayout'", LinearLayout.class);
    target.gram = Utils.findRequiredViewAsType(source, R.id.gram, "field 'gram'", TextView.class);
    target.gramLayout = Utils.findRequiredViewAsType(source, R.id.gram_layout, "field 'gramLayout'", LinearLayout.class);
    target.pWidth = Utils.findRequiredViewAsType(source, R.id.p_width, "field 'pWidth'", TextView.class);
    target.widthLayout = Utils.findRequiredViewAsType(source, R.id.width_layout, "field 'widthLayout'", LinearLayout.class);
    target.process = Utils.findRequiredViewAsType(source, R.id.process, "field 'process'", TextView.class);
    target.processLayout = Utils.findRequiredViewAsType(source, R.id.process_layout, "field 'processLayout'", LinearLayout.class);
    target.flower = Utils.findRequiredViewAsType(source, R.id.flower, "field 'flower'", TextView.class);
    target.flowerLayout = Utils.findRequiredViewAsType(source, R.id.flower_layout, "field 'flowerLayout'", LinearLayout.class);
    target.uses = Utils.findRequiredViewAsType(source, R.id.uses, "field 'uses'", TextView.class);
    target.season = Utils.findRequiredViewAsType(source, R.id.season, "field 'season'", TextView.class);
    target.productNameLayout = Utils.findRequiredViewAsType(source, R.id.product_name_layout, "field 'productNameLayout'", LinearLayout.class);
    target.usesLayout = Utils.findRequiredViewAsType(source, R.id.uses_layout, "field 'usesLayout'", LinearLayout.class);
    target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.season_layout, "field 'seasonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KnitFragment target = this.target;
    // Guards against unbinding twice; the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSn = null;
    target.textSerialNumberCopy = null;
    target.productSnLayout = null;
    target.productNo = null;
    target.textArticleNumberCopy = null;
    target.productNoLayout = null;
    target.category = null;
    target.productName = null;
    target.quaStandard = null;
    target.quaStandardLayout = null;
    target.ingredients = null;
    target.componentLayout = null;
    target.yarn = null;
    target.yarnLayout = null;
    target.denisty = null;
    target.denistyLayout = null;
    target.gram = null;
    target.gramLayout = null;
    target.pWidth = null;
    target.widthLayout = null;
    target.process = null;
    target.processLayout = null;
    target.flower = null;
    target.flowerLayout = null;
    target.uses = null;
    target.season = null;
    target.productNameLayout = null;
    target.usesLayout = null;
    target.seasonLayout = null;

    // Removing the listeners drops the anonymous instances that hold the fragment through target,
    // so the views no longer reference the fragment.
    serialNumberCopyView.setOnClickListener(null);
    serialNumberCopyView = null;
    articleNumberCopyView.setOnClickListener(null);
    articleNumberCopyView = null;

    // The base binding is unbound after this class's own cleanup.
    super.unbind();
  }
}
