/*
 * Binds the product inside one purchase-footprint FootPrint, a separate type from the one
 * FootPrintCellAdapter uses, into a cell. The cell shows a cover image, a price label and the
 * is_unshelve mark. convert hands each item to bindPurchase.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.FootPrint;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.HtmlTextUtils;

import java.util.List;

public class PurchaseFootPrintCellAdapter extends BaseQuickAdapter<FootPrint, BaseViewHolder> {
    public PurchaseFootPrintCellAdapter(@LayoutRes int layoutResId, @Nullable List<FootPrint> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrint item) {
        bindPurchase(helper, item);
    }

    protected void bindPurchase(BaseViewHolder holder, FootPrint item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        // The product image path is resolved against AppConstants.imageUrl, with the loading and
        // no-image drawables as placeholders.
        ImageLoader.loadWithResult(
                mContext,
                imageView,
                Uri.parse(UrlUtil.resolveUrl(item.getProduct().getP_img(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        // tv_title shows the price as formatted by HtmlTextUtils.getPriceHtml, not a title.
        holder.setText(R.id.tv_title, HtmlTextUtils.getPriceHtml(item.getProduct().getP_price()));
        // Any p_status above 1 shows the is_unshelve mark, and lower values hide it. Both branches
        // are set because cells are recycled.
        if(item.getProduct().getP_status()>1){
            holder.getView(R.id.is_unshelve).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.is_unshelve).setVisibility(View.GONE);
        }
    }
}
