/*
 * Binds the views of a SelectProductPage layout to the page's fields and sends taps on thirteen of
 * them to the page's single onClick(View) handler. The constructor binds 23 target fields. Ten of
 * them are read-only views found by typed lookup. Thirteen views carry click listeners, and four
 * of those have no field on the page at all. Each clickable view is also kept in a private handle
 * here. unbind() nulls all 23 target fields and then uses those handles to remove every listener,
 * so it must run after a successful bind and only once.
 */
package com.talvetec.tuanfu.ui.test;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.tuanfu.R;

public class SelectProductPage_ViewBinding implements Unbinder {
  private SelectProductPage target;

  /**
   * Thirteen handles, one per clickable view, are kept so unbind() can remove each listener. The
   * last four (cancel, clear, text_release, text_auth) are held only here, since the page keeps no
   * field for them.
   */
  private View viewCustom;

  private View viewSure;

  private View viewTvSure;

  private View viewFraSearch;

  private View viewImgChoose;

  private View viewTextDelete;

  private View viewLblSubmit;

  private View viewTextBack;

  private View viewLayoutChoose;

  private View viewCancel;

  private View viewClear;

  private View viewTextRelease;

  private View viewTextAuth;

  /**
   * Searches from the window's decor view, so the page's content must already be set, or the
   * required lookups throw.
   */
  public SelectProductPage_ViewBinding(SelectProductPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectProductPage_ViewBinding(final SelectProductPage target, View source) {
    this.target = target;

    View view;
    // Views used only for display are bound by typed lookup with no listener. A missing id or a
    // view of another class stops binding with an exception that quotes the field description.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.myProductList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'myProductList'", RecyclerView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    // A view that is both a field and a click source is looked up once without a type. It is then
    // cast for the field and kept in a handle for unbinding.
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'onClick'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", TextView.class);
    viewCustom = view;
    // The debouncing listener ignores rapid repeated taps. Every clickable view forwards the
    // tapped view to the same target.onClick, which must branch on the view to act.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fraSearch, "field 'fraSearch' and method 'onClick'");
    target.fraSearch = Utils.castView(view, R.id.fraSearch, "field 'fraSearch'", FrameLayout.class);
    viewFraSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseList = Utils.findRequiredViewAsType(source, R.id.chooseList, "field 'chooseList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgChoose, "field 'imgChoose' and method 'onClick'");
    // imgChoose is cast to TextView, so the layout element with this id has to be a TextView or a
    // subclass, or the cast check throws.
    target.imgChoose = Utils.castView(view, R.id.imgChoose, "field 'imgChoose'", TextView.class);
    viewImgChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textDelete, "field 'textDelete' and method 'onClick'");
    target.textDelete = Utils.castView(view, R.id.textDelete, "field 'textDelete'", TextView.class);
    viewTextDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chooseProduct = Utils.findRequiredViewAsType(source, R.id.chooseProduct, "field 'chooseProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lblSubmit, "field 'lblSubmit' and method 'onClick'");
    target.lblSubmit = Utils.castView(view, R.id.lblSubmit, "field 'lblSubmit'", TextView.class);
    viewLblSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textBack, "field 'textBack' and method 'onClick'");
    target.textBack = Utils.castView(view, R.id.textBack, "field 'textBack'", TextView.class);
    viewTextBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // submitNum and activitySubmit are read-only views, bound between the clickable ones in the
    // order their fields are declared.
    target.submitNum = Utils.findRequiredViewAsType(source, R.id.submitNum, "field 'submitNum'", TextView.class);
    target.activitySubmit = Utils.findRequiredViewAsType(source, R.id.activitySubmit, "field 'activitySubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutChoose, "field 'layoutChoose' and method 'onClick'");
    target.layoutChoose = Utils.castView(view, R.id.layoutChoose, "field 'layoutChoose'", LinearLayout.class);
    viewLayoutChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    // viewChooseBg is bound as a plain View with no cast, so any view type at that id is accepted.
    target.viewChooseBg = Utils.findRequiredView(source, R.id.view_choose_bg, "field 'viewChooseBg'");
    // From here on the views only carry taps. The handle set beside each one is the only reference
    // this binding keeps.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_release, "method 'onClick'");
    viewTextRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_auth, "method 'onClick'");
    viewTextAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a second unbind() fails the null check and
    // throws.
    SelectProductPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the page's view fields are null. Page code that runs after unbind and touches
    // them will throw NullPointerException.
    target.rootView = null;
    target.myProductList = null;
    target.rv_left = null;
    target.tvTitle = null;
    target.mPtrFrame = null;
    target.layoutNoData = null;
    target.editSearch = null;
    target.custom = null;
    target.sure = null;
    target.tvSure = null;
    target.rvSelect = null;
    target.fraSearch = null;
    target.chooseList = null;
    target.imgChoose = null;
    target.textDelete = null;
    target.chooseProduct = null;
    target.lblSubmit = null;
    target.textBack = null;
    target.submitNum = null;
    target.activitySubmit = null;
    target.layoutChoose = null;
    target.layoutBottom = null;
    target.viewChooseBg = null;

    // Each listener holds the page. Clearing all thirteen stops the views from keeping the page
    // reachable, and the handles are nulled after use.
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewFraSearch.setOnClickListener(null);
    viewFraSearch = null;
    viewImgChoose.setOnClickListener(null);
    viewImgChoose = null;
    viewTextDelete.setOnClickListener(null);
    viewTextDelete = null;
    viewLblSubmit.setOnClickListener(null);
    viewLblSubmit = null;
    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
    viewLayoutChoose.setOnClickListener(null);
    viewLayoutChoose = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewTextRelease.setOnClickListener(null);
    viewTextRelease = null;
    viewTextAuth.setOnClickListener(null);
    viewTextAuth = null;
  }
}
