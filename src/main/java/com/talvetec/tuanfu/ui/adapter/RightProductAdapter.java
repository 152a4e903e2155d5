/*
 * Lists products grouped by root category, with a header above the first product of each group, a
 * divider below its last product and a footer prompt after the final item. Grouping is worked out
 * in bindViewHolder by comparing each item's root category with its neighbours', so items of one
 * category form a single group only when they are adjacent. selectMode chooses the footer wording,
 * and mode 3 hides headers, dividers and footer. Items flagged isSearch never get a header,
 * divider or footer.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListresp.ProductList;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RightProductAdapter extends BaseListAdapter2 {

    private int selectMode = 0;//0 报价，1 报名，2 推广，3 不显示分类标题和底部提示

    public RightProductAdapter(Context context, List<ProductList> productLists, int selectMode) {
        super(context, productLists);
        this.selectMode = selectMode;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new RightProductHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, final int position) {
        final RightProductHolder holder = (RightProductHolder) vh;
        final ProductList productList = (ProductList) getItem(position);
        holder.productName.setText(productList.getName());
        // The zero test compares strings, so besides empty or null only the exact text "0.00"
        // hides the cut price; the text is cleared so a recycled row shows no old value.
        if (TextUtils.isEmpty(productList.getCutPrice()) || productList.getCutPrice().equals("0.00")) {
            holder.layoutCutPrice.setVisibility(View.GONE);
            holder.cutPrice.setText("");
        } else {
            holder.layoutCutPrice.setVisibility(View.VISIBLE);
            holder.cutPrice.setText("￥" + productList.getCutPrice() + productList.getCutUnits());
        }
        // Prices get a yuan sign in front and the unit text after, e.g. price "12.50" and unit
        // "kg" give "￥12.50kg".
        holder.bigPrice.setText("￥" + productList.getPrice() + productList.getUnit());
        // Status 0 shows "in stock" and 1 "made to order"; any other value leaves the label's
        // current text in place.
        switch (productList.getStatus()) {
            case 0: {
                holder.statusText.setText("现货");
            }
            break;
            case 1: {
                holder.statusText.setText("定做");
            }
            break;
        }
        // Both branches set the icon, so a recycled row always shows this item's isSelect state.
        if (productList.isSelect()) {
            holder.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        } else {
            holder.selectIcon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }
        // The first item always starts a group: its header shows unless it is a search result or
        // selectMode is 3, with its root category as title.
        if (position == 0) {
            if (!productList.isSearch()) {
                if (selectMode == 3) {
                    holder.layoutTop.setVisibility(View.GONE);
                } else {
                    holder.layoutTop.setVisibility(View.VISIBLE);
                }
                holder.topTitle.setText(productList.getRoot_cate());
            } else {
                holder.layoutTop.setVisibility(View.GONE);
            }
        } else {
            // A later item starts a new group, and so gets a header, only when its root category
            // differs from the previous item's.
            ProductList item2 = (ProductList) getItem(position - 1);
            if (!TextUtils.equals(productList.getRoot_cate(), item2.getRoot_cate())) {
                if (!productList.isSearch()) {
                    if (selectMode == 3) {
                        holder.layoutTop.setVisibility(View.GONE);
                    } else {
                        holder.layoutTop.setVisibility(View.VISIBLE);
                    }
                    // The viewBottom value set here is always replaced by the block below, which
                    // decides viewBottom for every position.
                    if (selectMode == 3) {
                        holder.viewBottom.setVisibility(View.GONE);
                    } else {
                        holder.viewBottom.setVisibility(View.VISIBLE);
                    }
                    holder.topTitle.setText(productList.getRoot_cate());
                } else {
                    holder.viewBottom.setVisibility(View.GONE);
                    holder.layoutTop.setVisibility(View.GONE);
                }
            } else {
                holder.layoutTop.setVisibility(View.GONE);
                holder.viewBottom.setVisibility(View.GONE);
            }
        }
        // The divider marks the last item of a group: it shows when the next item's root category
        // differs, and never on the final item, where the footer takes over. With categories A, A,
        // B, row 0 gets header A and no divider, row 1 no header but a divider, and row 2 header
        // B, no divider and the footer.
        if (position < getItems().size() - 1) {
            ProductList item2 = (ProductList) getItem(position + 1);
            if (!TextUtils.equals(productList.getRoot_cate(), item2.getRoot_cate())) {
                if (!productList.isSearch()) {
                    if (selectMode == 3) {
                        holder.viewBottom.setVisibility(View.GONE);
                    } else {
                        holder.viewBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.viewBottom.setVisibility(View.GONE);
                }
            } else {
                holder.viewBottom.setVisibility(View.GONE);
            }
        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }
        // The footer appears only on the final item and never for search results; its text says
        // there are no more products and invites uploading more for quoting (0), sign-up (1) or
        // promotion (2), while mode 3 hides it.
        if (position == getItems().size() - 1) {
            if (!productList.isSearch()) {
                holder.layoutBottom.setVisibility(View.VISIBLE);
            } else {
                holder.layoutBottom.setVisibility(View.GONE);
            }
            if (selectMode == 0) {
                holder.bottomText.setText("没有更多产品了，去上传更多产品报价更方便");
            } else if (selectMode == 1) {
                holder.bottomText.setText("没有更多产品了，去上传更多产品报名更方便");
            } else if (selectMode == 2) {
                holder.bottomText.setText("没有更多产品了，去上传更多产品推广更方便");
            } else if (selectMode == 3) {
                holder.layoutBottom.setVisibility(View.GONE);
            }
        } else {
            holder.layoutBottom.setVisibility(View.GONE);
        }

        // The cover value is combined with AppConstants.imageUrl by UrlUtil.resolveUrl and then
        // parsed into a Uri for the loader.
        ImageLoader.loadAny(getContext(), holder.icon4, Uri.parse(UrlUtil.resolveUrl(productList.getCover(), AppConstants
                .imageUrl)), R.drawable.common_img_loading,R.drawable.common_img_noimage);
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        RightProductHolder holder = (RightProductHolder) vh;
        holder.icon4 = (ImageView) convertView.findViewById(R.id.imgIcon);
        holder.cutPrice = (TextView) convertView.findViewById(R.id.cut_price);
        holder.bigPrice = (TextView) convertView.findViewById(R.id.big_price);
        holder.statusText = (TextView) convertView.findViewById(R.id.text_status);
        holder.productName = (TextView) convertView.findViewById(R.id.product_name);
        holder.layoutCutPrice = convertView.findViewById(R.id.layout_cut_price);
        holder.layoutItem = convertView.findViewById(R.id.layoutItem);
        holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_item);
        holder.layoutTop = convertView.findViewById(R.id.layoutTop);
        holder.topTitle = (TextView) convertView.findViewById(R.id.top_title);
        holder.viewBottom = convertView.findViewById(R.id.view_bottom);
        holder.layoutBottom = convertView.findViewById(R.id.layoutBottom);
        holder.bottomText = (TextView) convertView.findViewById(R.id.text_bottom);
        holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.right_product_item;
    }

    private class RightProductHolder extends ViewHolder {
        ImageView icon4;
        TextView cutPrice;
        TextView bigPrice;
        TextView statusText;
        TextView productName;
        View layoutCutPrice;
        View layoutItem;
        ImageView selectIcon;
        View layoutTop;
        TextView topTitle;
        View viewBottom;
        View layoutBottom;
        TextView bottomText;
        LinearLayout llRoot;
    }
}
