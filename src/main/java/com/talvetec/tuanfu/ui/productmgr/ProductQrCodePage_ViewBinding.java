/*
 * Connects a ProductQrCodePage's views to its fields and routes taps on the save button to the
 * page's onClick, then undoes both in unbind. The one-argument constructor searches under the
 * page's window decor view, and the two-argument one searches under any given root. A required
 * lookup fails at once if the id is absent or the view has the wrong type. unbind may run only
 * once, because it nulls target and a second call throws.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ProductQrCodePage_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a null target marks the bindings as already cleared.
     */
    private ProductQrCodePage target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View sourceView;

    public ProductQrCodePage_ViewBinding(ProductQrCodePage target) {
        // Uses the window decor view as the root, so the page's content view must already be set
        // or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ProductQrCodePage_ViewBinding(final ProductQrCodePage target, View source) {
        this.target = target;

        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.goodsUnit = Utils.findRequiredViewAsType(source, R.id.goods_unit, "field 'goodsUnit'", TextView.class);
        target.goodsPriceLayout = Utils.findRequiredViewAsType(source, R.id.goods_price_layout, "field 'goodsPriceLayout'", LinearLayout.class);
        target.productQrcode = Utils.findRequiredViewAsType(source, R.id.product_qrcode, "field 'productQrcode'", ImageView.class);
        target.productSn = Utils.findRequiredViewAsType(source, R.id.product_sn, "field 'productSn'", TextView.class);
        target.productNo = Utils.findRequiredViewAsType(source, R.id.product_no, "field 'productNo'", TextView.class);
        target.qrSaveLayout = Utils.findRequiredViewAsType(source, R.id.qr_save_layout, "field 'qrSaveLayout'", RelativeLayout.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.productCover = Utils.findRequiredViewAsType(source, R.id.product_cover, "field 'productCover'", ImageView.class);
        // The save button is fetched once as a plain View, so the same instance both fills the
        // typed field and receives the listener.
        View view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        sourceView = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous
        // click has finished being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductQrCodePage target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productName = null;
        target.goodsPrice = null;
        target.goodsUnit = null;
        target.goodsPriceLayout = null;
        target.productQrcode = null;
        target.productSn = null;
        target.productNo = null;
        target.qrSaveLayout = null;
        target.bottom = null;
        target.productCover = null;
        target.saveBtn = null;

        // Clearing the listener releases the anonymous class, which holds a reference to the page.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
