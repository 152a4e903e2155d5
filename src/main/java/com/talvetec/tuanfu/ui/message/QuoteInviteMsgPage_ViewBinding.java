/*
 * Binds QuoteInviteMsgPage's recycler view by ID and clears it again on unbind; the one-argument
 * constructor searches the activity's decor view. findRequiredViewAsType fails when no view with
 * that ID and type exists.
 */
package com.talvetec.tuanfu.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class QuoteInviteMsgPage_ViewBinding implements Unbinder {
  private QuoteInviteMsgPage target;

  public QuoteInviteMsgPage_ViewBinding(QuoteInviteMsgPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuoteInviteMsgPage_ViewBinding(QuoteInviteMsgPage target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuoteInviteMsgPage target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
