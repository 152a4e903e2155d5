/*
 * Binds the SelectTypeFragment layout: radio buttons and the toggle group go into the fragment's
 * fields. Ten category views get debounced click listeners, and each forwards to
 * target.onViewClicked. Five of those views also fill fields; the other five exist only as click
 * sources. unbind clears the fields, detaches all ten listeners and may run only once.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.ToggleButtonGroupTableLayout;
import com.talvetec.tuanfu.R;

public class SelectTypeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Null afterwards marks the bindings as released, so a repeat unbind throws.
   */
  private SelectTypeFragment target;

  /**
   * One reference per clickable view, ten in all, kept only so unbind can remove the listener.
   * Views without listeners get no entry.
   */
  private View catKnitView;

  private View catLaceView;

  private View catLeatherView;

  private View catOtherView;

  private View catAccessoriesView;

  private View catCottonView;

  private View catLinenView;

  private View catMaterialView;

  private View catSilkView;

  private View catChemicalView;

  /**
   * Every lookup is required: a missing id or a wrong widget type fails here with the quoted
   * description. The layout must supply all ten clickable ids plus cat_woven and role_group.
   */
  public SelectTypeFragment_ViewBinding(final SelectTypeFragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is kept for the listener before it is cast into the field. The same pattern
    // repeats for lace, leather, other and accessories.
    view = Utils.findRequiredView(source, R.id.cat_knit, "field 'catKnit' and method 'onViewClicked'");
    target.catKnit = Utils.castView(view, R.id.cat_knit, "field 'catKnit'", RadioButton.class);
    catKnitView = view;
    // The anonymous listener captures target, keeping the fragment reachable from the view until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button is bound as a field only. No listener is set, so clicking it never reaches
    // onViewClicked.
    target.catWoven = Utils.findRequiredViewAsType(source, R.id.cat_woven, "field 'catWoven'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cat_lace, "field 'catLace' and method 'onViewClicked'");
    target.catLace = Utils.castView(view, R.id.cat_lace, "field 'catLace'", RadioButton.class);
    catLaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_leather, "field 'catLeather' and method 'onViewClicked'");
    target.catLeather = Utils.castView(view, R.id.cat_leather, "field 'catLeather'", RadioButton.class);
    catLeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_other, "field 'catOther' and method 'onViewClicked'");
    target.catOther = Utils.castView(view, R.id.cat_other, "field 'catOther'", RadioButton.class);
    catOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_accessories, "field 'catAccessories' and method 'onViewClicked'");
    target.catAccessories = Utils.castView(view, R.id.cat_accessories, "field 'catAccessories'", RadioButton.class);
    catAccessoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handling.
    target.roleGroup = Utils.findRequiredViewAsType(source, R.id.role_group, "field 'roleGroup'", ToggleButtonGroupTableLayout.class);
    // From here on the views have no field. The description names only the method, and the
    // reference lives solely in this class.
    view = Utils.findRequiredView(source, R.id.cat_cotton, "method 'onViewClicked'");
    catCottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_linen, "method 'onViewClicked'");
    catLinenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_material, "method 'onViewClicked'");
    catMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_silk, "method 'onViewClicked'");
    catSilkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cat_chemical, "method 'onViewClicked'");
    catChemicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields declared on the fragment are cleared. The five field-less click views
    // have nothing to clear on the fragment.
    target.catKnit = null;
    target.catWoven = null;
    target.catLace = null;
    target.catLeather = null;
    target.catOther = null;
    target.catAccessories = null;
    target.roleGroup = null;

    // All ten listeners are detached, including those on the field-less views. Otherwise those
    // views would still reference the fragment through the captured target.
    catKnitView.setOnClickListener(null);
    catKnitView = null;
    catLaceView.setOnClickListener(null);
    catLaceView = null;
    catLeatherView.setOnClickListener(null);
    catLeatherView = null;
    catOtherView.setOnClickListener(null);
    catOtherView = null;
    catAccessoriesView.setOnClickListener(null);
    catAccessoriesView = null;
    catCottonView.setOnClickListener(null);
    catCottonView = null;
    catLinenView.setOnClickListener(null);
    catLinenView = null;
    catMaterialView.setOnClickListener(null);
    catMaterialView = null;
    catSilkView.setOnClickListener(null);
    catSilkView = null;
    catChemicalView.setOnClickListener(null);
    catChemicalView = null;
  }
}
