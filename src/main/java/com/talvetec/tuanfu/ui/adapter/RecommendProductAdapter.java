/*
 * Shows a list of ProductList records as BaseQuickAdapter rows. Each row gets a cover image and a
 * delete control, and taps on that control go to the adapter's child-click handling. convert hands
 * every row to bindProduct, which a subclass can override. setData swaps the backing list and
 * redraws every row.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.ProductList;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RecommendProductAdapter extends BaseQuickAdapter<ProductList, BaseViewHolder> {


    public RecommendProductAdapter(int layoutResId, List<ProductList> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductList item) {
        bindProduct(helper,item);
    }

    protected void bindProduct(BaseViewHolder helper, ProductList item){
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The cover path is resolved by UrlUtil.parseUri against AppConstants.imageUrl. The
        // loading and no-image drawables are passed along to ImageLoader for display while the
        // image loads and when none is shown.
        ImageLoader.loadWithResult(mContext, iv_cover, UrlUtil.parseUri(item.getCover(), AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // Registering iv_delete with BaseQuickAdapter routes its taps to the item-child click
        // listener instead of the row click.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public void setData(List<ProductList> mData){
        // Stores the caller's list reference as is, so later edits to that list appear on the next
        // notify.
        this.mData = mData;
        notifyDataSetChanged();
    }

}
