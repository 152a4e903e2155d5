/*
 * Shows recommended purchase listings as two-column cards with status badges and a selection mask.
 * The constructor derives a square image size from screen width. initViews looks up the card's
 * views and applies that size to the image and the two layers drawn over it. bindViewHolder fills
 * each card and installs its click handlers. Tapping the mask reports the position to the hosting
 * PurchaseRecommendPage, which must be the adapter's context, and the first such taps also explain
 * the action in a dialog.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.pushlistresp.Datum;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseRecommendPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class PurchaseRecommendAdapter extends BaseListAdapter2 {
	private int itemWidth;
	private int padding;
	private int gap;

	public PurchaseRecommendAdapter(Context context, List<Datum> datas,
			int padding, int gap) {
		super(context, datas);
		this.padding = padding;
		this.gap = gap;

		float density = SystemUtils.getDeviceDensity(context);
		int screenWidth = SystemUtils.getScreenWidth(context);

		// Half the screen width after 5dp. For example, 1080px at density 3 gives (1080 - 15) / 2
		// = 532 with integer division.
		itemWidth = (screenWidth - (int) (density * 5)) / 2;
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new RecommendHolder();
	}

	@Override
	protected void bindViewHolder(ViewHolder superHolder, int position) {
		RecommendHolder holder = (RecommendHolder) superHolder;
		Datum datum = (Datum) getItem(position);

		ImageLoader.loadWithResult(
				getContext(),
				holder.icon,
				Uri.parse(UrlUtil.resolveUrl(datum.getPic(),
						AppConstants.imageUrl)), R.drawable.common_img_loading,
				R.drawable.common_img_noimage);
		if (datum.getIsOffered() == 1) {
			holder.offerIcon.setVisibility(View.VISIBLE);
		} else {
			holder.offerIcon.setVisibility(View.GONE);
		}
		if (datum.getIsCustomize() == 1) {
			holder.customizeLabel.setVisibility(View.VISIBLE);
		} else {
			holder.customizeLabel.setVisibility(View.GONE);
		}

		// Only a record status of 0 shows the unread icon.
		if (datum.getRecordStatus() == 0) {
			holder.unreadIcon.setVisibility(View.VISIBLE);
		} else {
			holder.unreadIcon.setVisibility(View.GONE);
		}

		// Any delete status other than 1 takes precedence and shows the deleted cover, whatever
		// the listing status. With delete status 1, statuses 1 to 3 each pick their own cover and
		// any other status hides it.
		if (datum.getDelStatus() != 1) {
			holder.cover.setVisibility(View.VISIBLE);
			holder.cover.setImageResource(R.drawable.purchase_ico_del);
		} else {
			if (datum.getStatus() == 1) {
				holder.cover.setVisibility(View.VISIBLE);
				holder.cover
						.setImageResource(R.drawable.purchase_ico_is_found);
			} else if (datum.getStatus() == 2) {
				holder.cover.setVisibility(View.VISIBLE);
				holder.cover
						.setImageResource(R.drawable.purchase_ico_light);
			} else if (datum.getStatus() == 3) {
				holder.cover.setVisibility(View.VISIBLE);
				holder.cover
						.setImageResource(R.drawable.purchase_ico_over_valid);
			} else {
				holder.cover.setVisibility(View.GONE);
			}
		}

		holder.nameLabel.setText(datum.getRemark());

		// Only type 1 shows a numeric amount; the unit label is filled for every type.
		if (datum.getType() == 1) {
			holder.amount.setText(datum.getAmount() + "");
		} else {
			holder.amount.setText("");
		}
		holder.unit.setText(datum.getUnit());

		// 仅拦截点击事件
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Listeners are set on every bind rather than in initViews, so a recycled card's handler
		// uses the position the card now shows.
		holder.mask.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((PurchaseRecommendPage) getContext()).handleSelectMode(position, 2);
				// The preference flag is written only by the dialog's button handler, so the
				// explanation keeps appearing on each tap until that button is pressed.
				if (!SystemUtils.getBooleanPref(getContext(),
						"com.hx.sobu.purchase_to_sign")) {
					IosDialog dialog = new IosDialog(getContext(), "标记成功",
							"该条信息「不匹配」后，将会从列表里删除，同时系统将不再推荐类似采购信息。");
					dialog.setRightButton("我知道了",
							new IosDialog.ButtonClickListener() {

								@Override
								public void OnClick(IosDialog dialog, View btn) {
									SystemUtils
											.putBooleanPref(
													getContext(),
													"com.hx.sobu.purchase_to_sign",
													true);
									dialog.dismiss();
								}
							});
					dialog.show();
				}
			}
		});

		// Giving the mask layout a click listener makes it consume taps, so while it is shown they
		// do not reach the card beneath.
		holder.maskLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Visibility follows the item's select flag, so the mask reflects selection state kept in
		// the data rather than in the recycled view.
		if (datum.isSelect()) {
			holder.maskLayout.setVisibility(View.VISIBLE);
		} else {
			holder.maskLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initViews(ViewHolder superHolder, View convertView) {
		super.initViews(superHolder, convertView);
		RecommendHolder holder = (RecommendHolder) superHolder;
		holder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
		holder.datetime = (TextView) convertView.findViewById(R.id.lblDatetime);
		holder.cover = (ImageView) convertView.findViewById(R.id.imgCover);
		holder.maskLayout = (LinearLayout) convertView
				.findViewById(R.id.layout_mask);
		holder.clockLayout = (LinearLayout) convertView
				.findViewById(R.id.layout_clock);
		holder.mask = (TextView) convertView.findViewById(R.id.imgMask);
		holder.maskTop = (ImageView) convertView.findViewById(R.id.imgMaskTop);
		holder.unreadIcon = (ImageView) convertView.findViewById(R.id.imgUnRead);
		holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del);
		holder.customizeLabel = (TextView) convertView.findViewById(R.id.viewIsCustomize);
		holder.unit = (TextView) convertView.findViewById(R.id.textUnit);
		holder.offerIcon = (ImageView) convertView.findViewById(R.id.img_has_offer);
		
		// The cast requires imgIcon's parent to be a FrameLayout. One params object, itemWidth by
		// itemWidth, is shared by the image, cover and top mask so the three layers line up
		// exactly.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) convertView
				.findViewById(R.id.imgIcon).getLayoutParams();
		params.width = itemWidth;
		params.height = itemWidth;

		convertView.findViewById(R.id.imgIcon).setLayoutParams(params);
		convertView.findViewById(R.id.imgCover).setLayoutParams(params);
		convertView.findViewById(R.id.imgMaskTop).setLayoutParams(params);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.purchase_recommend_item;
	}

	private class RecommendHolder extends ViewHolder {
		public TextView amount;
		public TextView datetime;
		public ImageView cover;
		public LinearLayout maskLayout;
		public LinearLayout clockLayout;
		public TextView mask;
		public ImageView maskTop;
		public ImageView unreadIcon;
		public TextView customizeLabel;
		public ImageView deleteIcon;
		public TextView unit;
		public ImageView offerIcon;
	}
}
