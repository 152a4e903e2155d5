/*
 * Binds product rows for a selectable product list and keeps each row's select flag in step with
 * the selected products held by the hosting SelectProductPage. convert hands every item to
 * convertProduct, which fills the image, name, prices and status. It then sets the flag by
 * matching pid against that page's list and draws the check icon from it. toggleSelect flips flags
 * in the adapter's own data, and syncSelect rebuilds every flag from the page's list. Both end by
 * refreshing all rows, which binds them again through convertProduct.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.ProductList;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductAdapter extends BaseQuickAdapter {

    public SelectProductAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public SelectProductAdapter(int layoutResId, List<ProductList> data, int selectMode) {
        super(layoutResId, data);
        this.selectMode = selectMode;
    }

    private int selectMode;

    protected void convertProduct(BaseViewHolder helper, ProductList item) {
        ImageView imageView = helper.getView(R.id.imgIcon);
        ImageLoader.loadWithResult(mContext, imageView,
                Uri.parse(UrlUtil.resolveUrl(item.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading
                , R.drawable.common_img_noimage);
        helper.setText(R.id.product_name, item.getName());


        LinearLayout cut_price = helper.getView(R.id.layout_cut_price);
        TextView cutPrice = helper.getView(R.id.cut_price);
        // The cut-price block shows only for a non-empty value other than the exact text "0.00",
        // so a value such as "0" or "0.0" still shows. Both branches set visibility and text
        // because the row view is reused for other products.
        if (!TextUtils.isEmpty(item.getCutPrice()) && !item.getCutPrice().equals("0.00")) {
            cut_price.setVisibility(View.VISIBLE);
            cutPrice.setText("￥" + item.getCutPrice() + item.getCutUnits());
        } else {
            cut_price.setVisibility(View.GONE);
            cutPrice.setText("");
        }
        helper.setText(R.id.big_price, "￥" + item.getPrice() + item
                .getUnit());
        // A status of exactly 1 picks the first label; every other value, including 0, picks the
        // second.
        helper.setText(R.id.text_status, item.getStatus() == 1 ? "定做" : "现货");
        // Only a SelectProductPage host supplies selected products. The flag is written in both
        // branches below, so whatever the row held before is overwritten on each bind.
        List<ProductList> selectedProducts = null;
        if (mContext instanceof SelectProductPage)
            selectedProducts = ((SelectProductPage) mContext).getSelectedProducts();

        if (CommonUtils.isListNotEmpty(selectedProducts)) {
            // Keyed by pid so each row needs one lookup rather than a scan of the list. A pid
            // listed twice collapses into one key, and the values are never read.
            Map<Object, Object> selectedProductMap = new HashMap<>();
            for (ProductList entity : selectedProducts) {
                selectedProductMap.put(entity
                        .getPid(), entity.getPid());
            }
            ((ProductList) mData.get(helper.getLayoutPosition())).setSelect(selectedProductMap.containsKey(((ProductList) mData.get(helper
                    .getLayoutPosition())).getPid()));
            item.setSelect(selectedProductMap.containsKey(((ProductList) mData.get(helper
                    .getLayoutPosition())).getPid()));
        } else {
            ((ProductList) mData.get(helper.getLayoutPosition())).setSelect(false);
            item.setSelect(false);
        }
        // The icon reflects the flag just computed here, not any earlier toggle.
        helper.setBackgroundRes(R.id.select_item, item.isSelect() ? R.drawable.common_ico_check :
                R.drawable.common_ico_uncheck)
        ;

        LinearLayout layoutTop = helper.getView(R.id.layoutTop);
        TextView tvTopTitle = helper.getView(R.id.top_title);
        View view_bottom = helper.getView(R.id.view_bottom);
        LinearLayout layoutBottom = helper.getView(R.id.layoutBottom);
        TextView text_bottom = helper.getView(R.id.text_bottom);
        int pos = helper.getLayoutPosition();


    }

    /**
     * mode == 1 is single selection: position flips and every other row is cleared. Any
     * other value flips only position. position must be inside mData.
     */
    public void toggleSelect(int position, int mode) {
        // Example with four rows, position 2 and mode 1: row 2 flips while rows 0, 1 and 3 become
        // false, so at most one row ends up selected.
        if (mode == 1) {
            for (int i = 0;
                 i < mData.size();
                 i++) {
                ProductList list = (ProductList) mData.get(i);
                if (i == position) {
                    list.setSelect(!list.isSelect());
                } else {
                    list.setSelect(false);
                }
            }
        } else {
            ((ProductList) mData.get(position)).setSelect(!((ProductList) mData.get(position)).isSelect());
        }
        // The full refresh rebinds each visible row through convertProduct, which sets its flag
        // again from the page's selected list, so a shown check mark tracks that list.
        notifyDataSetChanged();
    }


    /**
     * Rebuilds the flag of every row from the page's selected products by pid, including rows that
     * are not on screen. If the page's list is empty, every flag is cleared.
     */
    public void syncSelect() {
        List<ProductList> selectedProducts = null;
        if (mContext instanceof SelectProductPage)
            selectedProducts = ((SelectProductPage) mContext).getSelectedProducts();

        if (CommonUtils.isListNotEmpty(selectedProducts)) {
            Map<Object, Object> selectedProductMap = new HashMap<>();
            for (ProductList entity : selectedProducts) {
                selectedProductMap.put(entity
                        .getPid(), entity.getPid());
            }
            for (int i = 0;
                 i < getData().size();
                 i++)
                ((ProductList) mData.get(i)).setSelect(selectedProductMap.containsKey(((ProductList) mData.get(i)).getPid()));
        } else {
            for (int i = 0; i < getData().size(); i++)
                ((ProductList) mData.get(i)).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ProductList, or this cast throws ClassCastException.
        convertProduct(helper, (ProductList) item);

    }
}
