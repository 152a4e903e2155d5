/*
 * ButterKnife binding for CustomFreightPage. The constructor looks up each bound view in the
 * source view, stores it in the page's fields and routes taps on text_sure to the page's onClick.
 * unbind nulls every view field and then detaches the click listener it installed. A lookup fails
 * at bind time when a required id is missing or has the wrong type.
 */
package com.talvetec.tuanfu.ui.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;

public class CustomFreightPage_ViewBinding implements Unbinder {
    private CustomFreightPage target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View textSureView;

    public CustomFreightPage_ViewBinding(CustomFreightPage target) {
        // Given only the activity, the binding searches the window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    public CustomFreightPage_ViewBinding(final CustomFreightPage target, View source) {
        this.target = target;

        View view;
        target.editFreight = Utils.findRequiredViewAsType(source, R.id.edit_freight, "field 'editFreight'", EditText.class);
        target.listOrder = Utils.findRequiredViewAsType(source, R.id.listOrder, "field 'listOrder'", MyListView.class);
        // text_sure is fetched once as a plain View, so the same view gets both the field and the
        // click listener; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onClick'");
        target.textSure = Utils.castView(view, R.id.text_sure, "field 'textSure'", TextView.class);
        textSureView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so setResult and finish are not run
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
        target.textStoreName = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'textStoreName'", TextView.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.textFreightCaption = Utils.findRequiredViewAsType(source, R.id.text_freight_caption, "field 'textFreightCaption'", TextView.class);
        // viewDotted is bound as a plain View, so no type check applies.
        target.viewDotted = Utils.findRequiredView(source, R.id.view_dotted, "field 'viewDotted'");
    }

    @Override
    public void unbind() {
        CustomFreightPage target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editFreight = null;
        target.listOrder = null;
        target.textSure = null;
        target.textPrice = null;
        target.textStoreName = null;
        target.textNum = null;
        target.layoutBottom = null;
        target.textFreightCaption = null;
        target.viewDotted = null;

        // The listener is removed after the fields are cleared, so the view stops calling into the
        // page once it is unbound.
        textSureView.setOnClickListener(null);
        textSureView = null;
    }
}
