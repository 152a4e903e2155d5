/*
 * Looks up each of the eighteen widgets of a ProductViewHolder in the inflated row by id, checks
 * its type and stores it in the holder's field. The constructor does this once for each holder.
 * unbind nulls every one of those fields and drops the target, and it may run only once per
 * binding. Field names and ids match except for bar, which is read from btn_bar.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class RecyclerMyProductListMgrAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder whose fields get filled. unbind sets it to null to mark the bindings as
     * cleared.
     */
    private RecyclerMyProductListMgrAdapter.ProductViewHolder target;

    public RecyclerMyProductListMgrAdapter$ProductViewHolder_ViewBinding(RecyclerMyProductListMgrAdapter.ProductViewHolder target,
                                                                         View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row or the view has a different type.
        // The quoted field name appears in that error.
        target.isInreview = Utils.findRequiredViewAsType(source, R.id.is_inreview, "field 'isInreview'", ImageView.class);
        target.isUnshelve = Utils.findRequiredViewAsType(source, R.id.is_unshelve, "field 'isUnshelve'", ImageView.class);
        target.isRecommend = Utils.findRequiredViewAsType(source, R.id.is_recommend, "field 'isRecommend'", ImageView.class);
        target.productIcon = Utils.findRequiredViewAsType(source, R.id.product_icon, "field 'productIcon'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.bigPriceValue = Utils.findRequiredViewAsType(source, R.id.big_price_value, "field 'bigPriceValue'", TextView.class);
        target.bigLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigLayout'", LinearLayout.class);
        target.browseValue = Utils.findRequiredViewAsType(source, R.id.browse_value, "field 'browseValue'", TextView.class);
        target.favValue = Utils.findRequiredViewAsType(source, R.id.fav_value, "field 'favValue'", TextView.class);
        target.setCancelRecommend = Utils.findRequiredViewAsType(source, R.id.set_cancel_recommend, "field 'setCancelRecommend'", Button.class);
        target.editToSale = Utils.findRequiredViewAsType(source, R.id.edit_to_sale, "field 'editToSale'", Button.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", Button.class);
        target.offShelves = Utils.findRequiredViewAsType(source, R.id.off_shelves, "field 'offShelves'", Button.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", Button.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.reviewing = Utils.findRequiredViewAsType(source, R.id.reviewing, "field 'reviewing'", TextView.class);
        // The field named bar is read from the btn_bar id, so the name and id differ only here.
        target.bar = Utils.findRequiredViewAsType(source, R.id.btn_bar, "field 'bar'", LinearLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecyclerMyProductListMgrAdapter.ProductViewHolder target = this.target;
        // Copying target to a local before nulling it lets the fields below be cleared, while any
        // repeated call fails on the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field means the holder no longer references any widget of the row it
        // was bound to.
        target.isInreview = null;
        target.isUnshelve = null;
        target.isRecommend = null;
        target.productIcon = null;
        target.productName = null;
        target.bigPriceValue = null;
        target.bigLayout = null;
        target.browseValue = null;
        target.favValue = null;
        target.setCancelRecommend = null;
        target.editToSale = null;
        target.share = null;
        target.offShelves = null;
        target.refreshBtn = null;
        target.discount = null;
        target.reviewing = null;
        target.bar = null;
        target.bottomBar = null;
    }
}
