/*
 * Connects PublishPurchaseSucceedPage to its layout. The constructor finds each required view by
 * id, stores it in the page's package-private fields, and routes clicks on view_my_purchase and
 * go_to_open through DebouncingOnClickListener to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;

public class PublishPurchaseSucceedPage_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private PublishPurchaseSucceedPage target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields have been cleared.
     */
    private View viewMyPurchaseView;
    private View goToOpenView;

    public PublishPurchaseSucceedPage_ViewBinding(PublishPurchaseSucceedPage target) {
        // Uses the window decor view as the search root, so the page must already have set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public PublishPurchaseSucceedPage_ViewBinding(PublishPurchaseSucceedPage target, View source) {
        this.target = target;

        // Required lookups report the quoted field name if the id is absent from the layout.
        target.scroll_view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
        target.succeedImg = Utils.findRequiredViewAsType(source, R.id.succeed_img, "field 'succeedImg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_my_purchase, "field 'viewMyPurchase' and method 'onViewClicked'");
        target.viewMyPurchase = Utils.castView(view, R.id.view_my_purchase, "field 'viewMyPurchase'", TextView.class);
        viewMyPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.seeLayout = Utils.findRequiredViewAsType(source, R.id.see_layout, "field 'seeLayout'", LinearLayout.class);
        target.recomendShop = Utils.findRequiredViewAsType(source, R.id.recomend_shop, "field 'recomendShop'", MyGridView.class);
        target.openNotice = Utils.findRequiredViewAsType(source, R.id.open_notice, "field 'openNotice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.go_to_open, "field 'goToOpen' and method 'onViewClicked'");
        target.goToOpen = Utils.castView(view, R.id.go_to_open, "field 'goToOpen'", TextView.class);
        goToOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvRecommendSupplier = Utils.findRequiredViewAsType(source, R.id.rv_recomend_supplier, "field 'rvRecommendSupplier'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishPurchaseSucceedPage target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll_view = null;
        target.succeedImg = null;
        target.viewMyPurchase = null;
        target.seeLayout = null;
        target.recomendShop = null;
        target.openNotice = null;
        target.goToOpen = null;
        target.rvRecommendSupplier = null;

        // Listeners are removed so the views no longer hold a reference back to the target through
        // the click handlers.
        viewMyPurchaseView.setOnClickListener(null);
        viewMyPurchaseView = null;
        goToOpenView.setOnClickListener(null);
        goToOpenView = null;
    }
}
