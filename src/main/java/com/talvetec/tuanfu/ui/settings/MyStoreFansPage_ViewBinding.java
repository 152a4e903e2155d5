/*
 * Connects MyStoreFansPage's recycler and tvNoData fields to the views with the matching ids,
 * looking them up in the window's decor view unless another root is passed, and clears them again
 * on unbind.
 */
package com.talvetec.tuanfu.ui.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class MyStoreFansPage_ViewBinding implements Unbinder {
    private MyStoreFansPage target;

    public MyStoreFansPage_ViewBinding(MyStoreFansPage target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyStoreFansPage_ViewBinding(MyStoreFansPage target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MyStoreFansPage target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.tvNoData = null;
    }
}
