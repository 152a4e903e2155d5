/*
 * List adapter that shows each chosen ProductList with its name, cover image and a delete control.
 * The base class takes the layout id and holder from getLayoutId and createViewHolder. It calls
 * initViews to look up child views and bindViewHolder to fill a row for a position. A delete tap
 * asks the hosting SelectProductPage to remove the item at that row's position.
 */
package com.talvetec.tuanfu.ui.test;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcategoryproductListrespnew.ProductList;
import com.talvetec.tuanfu.ui.adapter.BaseListAdapter2;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter2 {

	public ProductListAdapter(Context context, List<ProductList> dataList) {
		super(context, dataList);
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, int position) {
		ProductViewHolder viewHolder = (ProductViewHolder) holder;

		ProductList productList = (ProductList) getItem(position);
		viewHolder.nameView.setText(productList.getName());

		// The cover path is resolved against AppConstants.imageUrl before loading. It shows a
		// loading placeholder meanwhile and a no-image drawable if loading fails.
		ImageLoader.loadWithResult(getContext(), viewHolder.iconView, Uri.parse(UrlUtil.resolveUrl(productList.getCover(), AppConstants.imageUrl)),
				R.drawable.common_img_loading,
				R.drawable.common_img_noimage);

		// A new listener is set on every bind, so the captured position always matches the row's
		// current item. The adapter's context must be a SelectProductPage, or the cast throws
		// ClassCastException when tapped.
		viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((SelectProductPage) getContext()).removeSelectedAt(position);

			}
		});

	}

	@Override
	protected void initViews(ViewHolder holder, View view) {
		super.initViews(holder, view);
		// The cast works because createViewHolder always returns a ProductViewHolder, the holder
		// type this adapter passes back in.
		ProductViewHolder viewHolder = (ProductViewHolder) holder;

		viewHolder.iconView = (ImageView) view.findViewById(R.id.imgIcon);
		viewHolder.nameView = (TextView) view.findViewById(R.id.product_name);
		viewHolder.deleteView = (ImageView) view.findViewById(R.id.img_delete);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activitys_choose_product_item;
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new ProductViewHolder();
	}

	private class ProductViewHolder extends ViewHolder {
		ImageView iconView;
		TextView nameView;// 产品标题
		ImageView deleteView;// 产品删除按钮

	}

}
