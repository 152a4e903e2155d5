/*
 * Lays out purchase listings as a two-column grid of cards. The constructor derives card width and
 * spacing from screen width and density. initViews sizes each row's image and overlay once, and
 * bindViewHolder places each card by column and fills its image, status overlay, amount, remark,
 * time and address.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.PurchaseListGridEntity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

/**
 * 求购列表网格适配器
 */
@SuppressWarnings("unchecked")
public class PurchaseGridAdapter2 extends BaseListAdapter2 {
	/**
	 * Width of one card in pixels: half the screen width after 30dp of horizontal margins. For
	 * example, 1080px at density 3 gives (1080 - 90) / 2 = 495.
	 */
	private int itemWidth;
	private int spacing;
	private Drawable voiceDrawable;

	public PurchaseGridAdapter2(Context context,
			List<PurchaseListGridEntity> infos) {
		super(context, infos);

		float density = SystemUtils.getDeviceDensity(context);
		itemWidth = SystemUtils.getScreenWidth(context);
		itemWidth = (itemWidth - (int) (density * 30)) / 2;
		spacing = (int) (density * 10);
		// Explicit bounds are needed because setCompoundDrawables draws with the drawable's own
		// bounds; without them the icon would have zero size.
		voiceDrawable = getContext().getResources().getDrawable(
				R.drawable.common_ico_voice);
		voiceDrawable.setBounds(0, 0, voiceDrawable.getMinimumWidth(),
				voiceDrawable.getMinimumHeight());
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new GridHolder();
	}

	@Override
	protected void bindViewHolder(ViewHolder superHolder, int position) {
		GridHolder holder = (GridHolder) superHolder;
		PurchaseListGridEntity info = (PurchaseListGridEntity) getItem(position);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Even positions take the left column, with a 10dp outer margin and a 5dp inner one, and
		// odd positions mirror that. Two cards plus their margins then add up to the 30dp taken
		// off the width.
		if (position % 2 == 0) {
			params.setMargins(spacing, spacing / 2, spacing / 2, spacing / 2);
		} else {
			params.setMargins(spacing / 2, spacing / 2, spacing, spacing / 2);
		}
		holder.background.setLayoutParams(params);

        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(info.getPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

		if (info.getStatus() == 0) {
			holder.fakeImage.setVisibility(View.GONE);
		} else {
			holder.fakeImage.setVisibility(View.VISIBLE);
		}

		// The icon is cleared explicitly so a recycled row does not keep it from an earlier item.
		if (info.getVoice() == 1) {
			holder.amount.setCompoundDrawables(voiceDrawable, null, null, null);
		} else {
			holder.amount.setCompoundDrawables(null, null, null, null);
		}

		// Type 1 shows amount and unit, so 5 and "m" give "5m", or nothing when the amount is 0.
		// Other types show the unit alone.
		if (info.getType() == 1) {
			if (info.getAmount() == 0) {
				holder.amount.setText("");
			} else {
				StringBuilder builder = new StringBuilder();
				builder.append(info.getAmount()).append(info.getUnit());
				holder.amount.setText(builder.toString());
			}
		} else {
			holder.amount.setText(info.getUnit());
		}

		// A nonzero voice value keeps the label visible even when it has no text.
		if (holder.amount.getText().toString().length() > 0
				|| info.getVoice() != 0) {
			holder.amount.setVisibility(View.VISIBLE);
		} else {
			holder.amount.setVisibility(View.GONE);
		}
        holder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));

		holder.nameLabel.setText(info.getRemark());
		holder.leftTime.setText(TimeFormatter.formatRelativeDateTime(info
				.getAlterTime()));
		holder.address.setText(info.getAddress());
	}

	@Override
	protected void initViews(ViewHolder superHolder, View convertView) {
		super.initViews(superHolder, convertView);
		GridHolder holder = (GridHolder) superHolder;

		// The image is inset by 1px on the left, top and right. The same params instance is given
		// to the overlay, so both cover the same area.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				itemWidth - 2, itemWidth - 1);
		params.setMargins(1, 1, 1, 0);
		superHolder.icon.setLayoutParams(params);

		holder.background = convertView.findViewById(R.id.layoutBg);

		holder.fakeImage = convertView.findViewById(R.id.fakeImage);
		holder.fakeImage.setLayoutParams(params);

		holder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
		holder.leftTime = (TextView) convertView.findViewById(R.id.lblLeft);
		holder.address = (TextView) convertView.findViewById(R.id.lblAddress);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.purchaselist_grid_item;
	}

	private class GridHolder extends ViewHolder {
		public View background;
		public View fakeImage;
		public TextView amount;
		public TextView leftTime;
		public TextView address;
	}
}
