/*
 * Connects an OrderModifyPricePage to its layout the way ButterKnife.bind expects. It looks up
 * each annotated view by id and assigns the five fields. It routes clicks on the confirm and
 * change-way views to the page's onClick through debouncing listeners, and unbind undoes all of
 * this.
 */
package com.talvetec.tuanfu.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class OrderModifyPricePage_ViewBinding implements Unbinder {
    private OrderModifyPricePage target;

    private View textSureView;
    private View textChangeWayVIew;

    public OrderModifyPricePage_ViewBinding(OrderModifyPricePage target) {
        // Binds against the activity's decor view, so the views must already be in the content
        // view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderModifyPricePage_ViewBinding(final OrderModifyPricePage target, View source) {
        this.target = target;
        target.editFreight = Utils.findRequiredViewAsType(source, R.id.text_freight, "field 'editFreight'", EditText.class);
        target.editTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'editTotalPrice'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
        target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
        textSureView = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a double tap
        // does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textChangeWay, "field 'textChangeWay' and method 'onClick'");
        target.textChangeWay = Utils.castView(view, R.id.textChangeWay, "field 'textChangeWay'", TextView.class);
        textChangeWayVIew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textYunfeiTitle = Utils.findRequiredViewAsType(source, R.id.text_yunfei_title, "field 'textYunfeiTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderModifyPricePage target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editFreight = null;
        target.editTotalPrice = null;
        target.textSure = null;
        target.textChangeWay = null;
        target.textYunfeiTitle = null;

        // The click views are kept in their own fields so their listeners can be removed after the
        // target's fields are nulled.
        textSureView.setOnClickListener(null);
        textSureView = null;

        textChangeWayVIew.setOnClickListener(null);
        textChangeWayVIew = null;
    }
}
