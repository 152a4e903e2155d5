/*
 * Binds QuickReceiptedPage's annotated fields to views in its layout, and wires the list's item
 * click and four click targets to the page's handlers. The one-argument constructor searches from
 * the activity's decor view. Each lookup throws if a required view is missing or has the wrong
 * type. unbind clears every field and listener and may run only once.
 */
package com.talvetec.tuanfu.ui.finance;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class QuickReceiptedPage_ViewBinding implements Unbinder {
  private QuickReceiptedPage target;

  private View listviewView;

  private View layoutCanApplyView;

  private View layoutApplyRecordsView;

  private View btnBackView;

  private View imgTitleHelpView;

  public QuickReceiptedPage_ViewBinding(QuickReceiptedPage target) {
    // Searching from the decor view needs the content view to be set first, which is why
    // QuickReceiptedPage.onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QuickReceiptedPage_ViewBinding(final QuickReceiptedPage target, View source) {
    this.target = target;

    View view;
    target.lblCanApply = Utils.findRequiredViewAsType(source, R.id.lblCanApply, "field 'lblCanApply'", TextView.class);
    target.lblApplyRecords = Utils.findRequiredViewAsType(source, R.id.lblApplyRecords, "field 'lblApplyRecords'", TextView.class);
    target.viewCanApply = Utils.findRequiredView(source, R.id.viewCanApply, "field 'viewCanApply'");
    target.viewApplyRecords = Utils.findRequiredView(source, R.id.viewApplyRecords, "field 'viewApplyRecords'");
    // The list view is kept in listviewView as well as in the page field, so unbind can remove its
    // item listener.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the page's onItemClick checks it against items.
        target.onItemClick(position);
      }
    });
    target.layoutNoData = Utils.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.lblNoData = Utils.findRequiredViewAsType(source, R.id.lblNoData, "field 'lblNoData'", TextView.class);
    // Each of the four click targets is looked up, kept for unbind, and routed to onViewClicked,
    // which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.layoutCanApply, "method 'onViewClicked'");
    layoutCanApplyView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so fast taps on a tab or on
    // back do not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutApplyRecords, "method 'onViewClicked'");
    layoutApplyRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTitleHelp, "method 'onViewClicked'");
    imgTitleHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuickReceiptedPage target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblCanApply = null;
    target.lblApplyRecords = null;
    target.viewCanApply = null;
    target.viewApplyRecords = null;
    target.listview = null;
    target.layoutNoData = null;
    target.imgNoData = null;
    target.lblNoData = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
    layoutCanApplyView.setOnClickListener(null);
    layoutCanApplyView = null;
    layoutApplyRecordsView.setOnClickListener(null);
    layoutApplyRecordsView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgTitleHelpView.setOnClickListener(null);
    imgTitleHelpView = null;
  }
}
