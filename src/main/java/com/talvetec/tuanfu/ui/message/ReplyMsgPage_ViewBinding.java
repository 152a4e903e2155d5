/*
 * Binds and clears the recycler view field of a ReplyMsgPage. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any given root. unbind nulls
 * the field and the target.
 */
package com.talvetec.tuanfu.ui.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ReplyMsgPage_ViewBinding implements Unbinder {
    private ReplyMsgPage target;

    public ReplyMsgPage_ViewBinding(ReplyMsgPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReplyMsgPage_ViewBinding(ReplyMsgPage target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReplyMsgPage target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
