/*
 * Shows a list of Offer entries in a RecyclerView. onCreateViewHolder inflates a
 * purchase_offer_item row and wraps it in an OfferHolder. onBindViewHolder copies one offer's
 * portrait, name, offer count, time, badges and deposit into that holder. The offers list is read
 * by both binding and counting, and setOffers swaps it and has every row redrawn.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Offer;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<Offer> offers;

	public OfferAdapter(Context context, List<Offer> offers) {
		this.context = context;
		this.offers = offers;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with the parent but with attachToRoot false gives the row the parent's layout
		// params, while leaving the attaching to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.purchase_offer_item, parent, false);

		return new OfferHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		OfferHolder offerHolder = (OfferHolder) holder;
		Offer offer = offers.get(position);

		ImageLoader.loadAllRounded(context,
				offerHolder.icon,
				Uri.parse(UrlUtil.resolveUrl(offer.getPortrait(),
						AppConstants.imageUrl)),
				R.drawable.register_ico_head, R.drawable.register_ico_head);

		offerHolder.name.setText(offer.getName());
		offerHolder.offerCount.setText("报价 " + offer.getOfferCount() + "  ·  ");
		offerHolder.offerTime.setText(offer.getOfferTime());

		BadgeUtils.setSupplyLevelIcon(offer.getLevel(), offerHolder.levelIcon);
		BadgeUtils.setAuthenticatedIcon(offerHolder.authIcon, offer.getType());

		// Deposits below 1 keep their decimals, so 0.5 shows "0.5". Deposits of 1 or more are
		// truncated to a whole number, so 2.8 shows "2". Zero or a negative value hides the label.
		if (offer.getSafePrice() > 0) {
			if (offer.getSafePrice() < 1) {
				offerHolder.earnest.setText("" + offer.getSafePrice());
			} else {
				offerHolder.earnest.setText(""
						+ new Double(offer.getSafePrice()).intValue());
			}
			offerHolder.earnest.setVisibility(View.VISIBLE);
		} else {
			offerHolder.earnest.setVisibility(View.GONE);
		}

		BadgeUtils.setMemberLevelIconWithImage(offerHolder.vipBadge,
				offer.getDepositType(), offer.getDeposit_image());
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can exist before any offers are set.
		if (offers == null) {
			return 0;
		}
		return offers.size();
	}

	public void setOffers(List<Offer> newDate) {
		// The list reference is replaced, not copied. Every row is rebound, because no finer
		// change is reported.
		offers = newDate;
		notifyDataSetChanged();
	}

	private class OfferHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public ImageView vipBadge;
		public ImageView levelIcon;
		public ImageView authIcon;
		public TextView earnest;
		public TextView offerCount;
		public TextView offerTime;
		public TextView name;

		public OfferHolder(View view) {
			super(view);

			icon = (ImageView) view.findViewById(R.id.imgIcon);
			vipBadge = (ImageView) view.findViewById(R.id.imgVip);
			levelIcon = (ImageView) view.findViewById(R.id.imgLevel);
			authIcon = (ImageView) view.findViewById(R.id.imgAuth);
			earnest = (TextView) view.findViewById(R.id.lblEarnest);
			offerCount = (TextView) view.findViewById(R.id.lblOfferNum);
			offerTime = (TextView) view.findViewById(R.id.lblOfferTime);
			name = (TextView) view.findViewById(R.id.lblName);
		}
	}
}
