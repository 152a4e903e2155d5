/*
 * Shows GuessInfo items in cells of the fine_item layout. initViews looks up a cell's views once
 * per inflated row and stores them in a GuessInfoHolder. bindViewHolder then writes the price,
 * name, city and cover image of the item at each position into that holder.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * 猜你感兴趣
 */
@SuppressWarnings("unchecked")
public class GuessInfoAdapter2 extends BaseListAdapter2 {

	public GuessInfoAdapter2(Context context, List<GuessInfo> infos) {
		super(context, infos);
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new GuessInfoHolder();
	}

	@Override
	protected void bindViewHolder(ViewHolder holder, int position) {
		GuessInfoHolder guessHolder = (GuessInfoHolder) holder;
		GuessInfo info = (GuessInfo) getItem(position);

		// Price and unit are joined with no separator after the currency sign, so price 12.5 with
		// unit "/m" gives "￥12.5/m".
		guessHolder.price.setText("￥" + info.getPrice() + info.getUnit());
		guessHolder.name.setText(info.getName());
		guessHolder.city.setText(info.getCity());

		// The cover path is resolved against the app's image base URL before it is parsed, and the
		// loading and no-image drawables are passed along with it.
		ImageLoader.loadWithResult(
				getContext(),
				guessHolder.image,
				Uri.parse(UrlUtil.resolveUrl(info.getCover(),
						AppConstants.imageUrl)), R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
	}

	@Override
	protected void initViews(ViewHolder superHolder, View convertView) {
		super.initViews(superHolder, convertView);
		GuessInfoHolder holder = (GuessInfoHolder) superHolder;

		// In this layout imgIcon must be a SquareImageView, or the cast fails when the row is set
		// up.
		holder.image = (SquareImageView) convertView.findViewById(R.id.imgIcon);
		holder.name = (TextView) convertView.findViewById(R.id.lblName);
		holder.depositIcon = (ImageView) convertView
				.findViewById(R.id.imgDeposit);
		holder.statusIcon = (ImageView) convertView.findViewById(R.id.imgStatus);
		holder.price = (TextView) convertView.findViewById(R.id.lblPrice);
		holder.city = (TextView) convertView.findViewById(R.id.lblCity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fine_item;
	}

	private class GuessInfoHolder extends ViewHolder {
		private SquareImageView image;
		private TextView name;
		private ImageView depositIcon;
		private ImageView statusIcon;
		private TextView price;
		private TextView city;
	}
}
