/*
 * Binds the seventeen view fields of TalvetecActivityAdapter.MultipleViewHolder: the banner area
 * with its time, image, title and unread mark, plus rows 1 to 4, each made of a layout, an icon
 * and a title. The constructor finds every view by id in the item's root view and stores it on the
 * holder. unbind nulls the same seventeen fields and throws if it is called a second time.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class TalvetecActivityAdapter$MultipleViewHolder_ViewBinding implements Unbinder {
  private TalvetecActivityAdapter.MultipleViewHolder target;

  public TalvetecActivityAdapter$MultipleViewHolder_ViewBinding(
      TalvetecActivityAdapter.MultipleViewHolder target, View source) {
    this.target = target;

    // All seventeen ids must be present in the inflated multi-entry layout, each with the view
    // type named here. The first one that is missing or of the wrong type stops construction with
    // an exception that names the field.
    target.timeStamp = Utils.findRequiredViewAsType(source, R.id.time_stamp, "field 'timeStamp'", TextView.class);
    target.bigBar = Utils.findRequiredViewAsType(source, R.id.big_bar, "field 'bigBar'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout_1, "field 'itemLayout1'", LinearLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.itemIcon1 = Utils.findRequiredViewAsType(source, R.id.item_icon_1, "field 'itemIcon1'", ImageView.class);
    target.itemTitle1 = Utils.findRequiredViewAsType(source, R.id.item_title_1, "field 'itemTitle1'", TextView.class);
    target.itemIcon2 = Utils.findRequiredViewAsType(source, R.id.item_icon_2, "field 'itemIcon2'", ImageView.class);
    target.itemTitle2 = Utils.findRequiredViewAsType(source, R.id.item_title_2, "field 'itemTitle2'", TextView.class);
    target.itemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout_2, "field 'itemLayout2'", LinearLayout.class);
    target.itemIcon3 = Utils.findRequiredViewAsType(source, R.id.item_icon_3, "field 'itemIcon3'", ImageView.class);
    target.itemTitle3 = Utils.findRequiredViewAsType(source, R.id.item_title_3, "field 'itemTitle3'", TextView.class);
    target.itemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout_3, "field 'itemLayout3'", LinearLayout.class);
    target.itemIcon4 = Utils.findRequiredViewAsType(source, R.id.item_icon_4, "field 'itemIcon4'", ImageView.class);
    target.itemTitle4 = Utils.findRequiredViewAsType(source, R.id.item_title_4, "field 'itemTitle4'", TextView.class);
    target.itemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_layout_4, "field 'itemLayout4'", LinearLayout.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the holder is cleared. A
    // second call then finds null and throws instead of clearing the fields again.
    TalvetecActivityAdapter.MultipleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the item's views. Any later bind on this
    // holder would therefore fail on a null field.
    target.timeStamp = null;
    target.bigBar = null;
    target.barTitle = null;
    target.itemLayout1 = null;
    target.barLayout = null;
    target.itemIcon1 = null;
    target.itemTitle1 = null;
    target.itemIcon2 = null;
    target.itemTitle2 = null;
    target.itemLayout2 = null;
    target.itemIcon3 = null;
    target.itemTitle3 = null;
    target.itemLayout3 = null;
    target.itemIcon4 = null;
    target.itemTitle4 = null;
    target.itemLayout4 = null;
    target.unread = null;
  }
}
