/*
 * Connects ActivitiesSignDetailPage's view fields to views by id and clears them again. The
 * one-argument constructor searches the activity's decor view, so it only works after
 * setContentView. Each lookup must find a view of the stated type. unbind nulls every field and
 * can run only once.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;

public class ActivitiesSignDetailPage_ViewBinding implements Unbinder {
    private ActivitiesSignDetailPage target;

    public ActivitiesSignDetailPage_ViewBinding(ActivitiesSignDetailPage target) {
        // Uses the whole window's view tree as the search root, so every id below must exist in
        // the layout set by the page.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitiesSignDetailPage_ViewBinding(ActivitiesSignDetailPage target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted field name identifies which binding failed.
        target.allList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'allList'", MyListView.class);
        target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
        target.fail_cause = Utils.findRequiredViewAsType(source, R.id.fail_cause, "field 'fail_cause'", TextView.class);
        target.auth_msg = Utils.findRequiredViewAsType(source, R.id.auth_msg, "field 'auth_msg'", TextView.class);
        target.text_msg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'text_msg'", TextView.class);
        target.textActivityDetail = Utils.findRequiredViewAsType(source, R.id.textActivityDetail, "field 'textActivityDetail'", TextView.class);
        target.text_product = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'text_product'", TextView.class);
        target.layoutProductList = Utils.findRequiredViewAsType(source, R.id.layoutProductList, "field 'layoutProductList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivitiesSignDetailPage target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the page's references to its views; code that touches these
        // fields afterwards gets null.
        target.allList = null;
        target.imgStatus = null;
        target.fail_cause = null;
        target.auth_msg = null;
        target.text_msg = null;
        target.textActivityDetail = null;
        target.text_product = null;
        target.layoutProductList = null;
    }
}
