/*
 * Binds the list view and date label of a CommendUserListPage by ID, searching the window decor
 * view by default, and nulls them again on unbind.
 */
package com.talvetec.tuanfu.ui.comment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class CommendUserListPage_ViewBinding implements Unbinder {
  private CommendUserListPage target;

  public CommendUserListPage_ViewBinding(CommendUserListPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommendUserListPage_ViewBinding(CommendUserListPage target, View source) {
    this.target = target;

    // Both lookups throw if the ID is missing or the view has a different class.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'mListView'", ListView.class);
    target.mLblDatetime = Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'mLblDatetime'", TextView.class);
  }

  @Override
  public void unbind() {
    CommendUserListPage target = this.target;
    // unbind runs once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLblDatetime = null;
  }
}
