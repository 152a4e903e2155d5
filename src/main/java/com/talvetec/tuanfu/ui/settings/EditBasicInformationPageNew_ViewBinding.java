/*
 * Butter Knife binding for EditBasicInformationPageNew. The constructor looks up views under a
 * root view, stores some of them in the page's fields, and attaches a click listener to seventeen
 * of them, each of which forwards to the page's onClick. Every clickable view is also kept in a
 * private field of this binding so that unbind can detach its listener later. unbind clears the
 * page's fields, removes the listeners and drops every reference, and it may run only once.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.talvetec.tuanfu.R;

public class EditBasicInformationPageNew_ViewBinding implements Unbinder {
  private EditBasicInformationPageNew target;

  /**
   * Clickable views held only by this binding; unbind uses each one to call
   * setOnClickListener(null).
   */
  private View viewMainProduct;

  private View viewOnlineShop;

  private View viewTwoImg;

  private View viewSecondImg;

  private View viewFirstImg;

  private View viewDesc;

  private View viewAddIdentity;

  private View viewChangeIdentityType;

  private View viewMainProductInput;

  private View viewAddFirstImg;

  private View viewAddOnlineShop;

  private View viewAddBrandWebsite;

  private View viewBrandWebsite;

  private View viewAddTwoImg;

  private View viewAddSecondImg;

  private View viewIndustry;

  private View viewAddIndustry;

  public EditBasicInformationPageNew_ViewBinding(EditBasicInformationPageNew target) {
    // Uses the window's decor view as the search root, so the page's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. unbind nulls the binding's own
   * target field, but the listeners keep their captured copy until they are removed.
   */
  public EditBasicInformationPageNew_ViewBinding(final EditBasicInformationPageNew target,
                                                 View source) {
    this.target = target;

    // Views bound without a listener go straight into the page's fields. findRequiredViewAsType
    // fails, naming the quoted field, if the id is missing or the view has a different type.
    target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
    target.tvRoleType = Utils.findRequiredViewAsType(source, R.id.tv_role_type, "field 'tvRoleType'", AppCompatTextView.class);
    target.tagIndustryLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_industry, "field 'tagIndustryLayout'", FlowLayout.class);
    View view;
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, and remembered for unbind before the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_main_product, "field 'tvMainProduct' and method 'onClick'");
    target.tvMainProduct = Utils.castView(view, R.id.tv_main_product, "field 'tvMainProduct'", AppCompatTextView.class);
    viewMainProduct = view;
    // Butter Knife's DebouncingOnClickListener drops clicks arriving in quick succession. Every
    // listener here forwards to target.onClick(v), which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five text views bound this way are the only clickable views the page also holds in
    // fields.
    view = Utils.findRequiredView(source, R.id.tv_online_shop, "field 'tvOnlineShop' and method 'onClick'");
    target.tvOnlineShop = Utils.castView(view, R.id.tv_online_shop, "field 'tvOnlineShop'", AppCompatTextView.class);
    viewOnlineShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The website flow layout is only a field and gets no listener.
    target.flowLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.flow_layout_website, "field 'flowLayoutWebsite'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_two_img, "field 'tvTwoImg' and method 'onClick'");
    target.tvTwoImg = Utils.castView(view, R.id.tv_two_img, "field 'tvTwoImg'", AppCompatTextView.class);
    viewTwoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_img, "field 'tvSecondImg' and method 'onClick'");
    target.tvSecondImg = Utils.castView(view, R.id.tv_second_img, "field 'tvSecondImg'", AppCompatTextView.class);
    viewSecondImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_img, "field 'tvFirstImg' and method 'onClick'");
    target.tvFirstImg = Utils.castView(view, R.id.tv_first_img, "field 'tvFirstImg'", AppCompatTextView.class);
    viewFirstImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views have no field on the page, only a listener, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'onClick'");
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_identity, "method 'onClick'");
    viewAddIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_identity_type, "method 'onClick'");
    viewChangeIdentityType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_product_input, "method 'onClick'");
    viewMainProductInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_first_img, "method 'onClick'");
    viewAddFirstImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_online_shop, "method 'onClick'");
    viewAddOnlineShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_brand_website, "method 'onClick'");
    viewAddBrandWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand_website, "method 'onClick'");
    viewBrandWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_two_img, "method 'onClick'");
    viewAddTwoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_second_img, "method 'onClick'");
    viewAddSecondImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A container id rather than a text view, but wired to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_industry, "method 'onClick'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_industry, "method 'onClick'");
    viewAddIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditBasicInformationPageNew target = this.target;
    // Throws once bindings are cleared, so a second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The page's fields are nulled first. Views that only carry a listener have no field on the
    // page to clear.
    target.scoreProgressbar = null;
    target.tvRoleType = null;
    target.tagIndustryLayout = null;
    target.tvMainProduct = null;
    target.tvOnlineShop = null;
    target.flowLayoutWebsite = null;
    target.tvTwoImg = null;
    target.tvSecondImg = null;
    target.tvFirstImg = null;

    // Each stored view loses its listener, which holds the page, and then the binding drops the
    // view. After that, neither the page nor these views are reachable through this binding.
    viewMainProduct.setOnClickListener(null);
    viewMainProduct = null;
    viewOnlineShop.setOnClickListener(null);
    viewOnlineShop = null;
    viewTwoImg.setOnClickListener(null);
    viewTwoImg = null;
    viewSecondImg.setOnClickListener(null);
    viewSecondImg = null;
    viewFirstImg.setOnClickListener(null);
    viewFirstImg = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewAddIdentity.setOnClickListener(null);
    viewAddIdentity = null;
    viewChangeIdentityType.setOnClickListener(null);
    viewChangeIdentityType = null;
    viewMainProductInput.setOnClickListener(null);
    viewMainProductInput = null;
    viewAddFirstImg.setOnClickListener(null);
    viewAddFirstImg = null;
    viewAddOnlineShop.setOnClickListener(null);
    viewAddOnlineShop = null;
    viewAddBrandWebsite.setOnClickListener(null);
    viewAddBrandWebsite = null;
    viewBrandWebsite.setOnClickListener(null);
    viewBrandWebsite = null;
    viewAddTwoImg.setOnClickListener(null);
    viewAddTwoImg = null;
    viewAddSecondImg.setOnClickListener(null);
    viewAddSecondImg = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    // The last listener removal. From here the binding holds nothing, and any further unbind
    // throws.
    viewAddIndustry.setOnClickListener(null);
    viewAddIndustry = null;
  }
}
