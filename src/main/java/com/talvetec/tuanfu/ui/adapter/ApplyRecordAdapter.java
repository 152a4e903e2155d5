/*
 * Binds application records to list rows: the base list adapter asks createViewHolder for a
 * holder, initViews looks up the type, time and price labels, and bindViewHolder copies one Datum
 * into them each time a row is shown. Every field except the apply time comes from the first entry
 * of the record's detail list.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Detail;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ApplyRecordAdapter extends BaseListAdapter2 {
	public ApplyRecordAdapter(Context context, List<Datum> datas) {
		super(context, datas);
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new ApplyRecordHolder();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void bindViewHolder(ViewHolder superHolder, int position) {
		ApplyRecordHolder holder = (ApplyRecordHolder) superHolder;
		Datum datum = (Datum) getItem(position);

		// Name, total price, image and type are set only when the detail list is present, and are
		// cleared otherwise. The apply time is always set.
		if (datum.getDetail() != null) {
			// Only index 0 of the detail list is read, and each use casts that entry to Detail.
			holder.nameLabel.setText(((Detail) datum.getDetail().get(0)).getTitle());
			holder.price.setText("合计：￥" + datum.getPrice());
			ImageLoader.loadWithResult(
					getContext(),
					holder.icon,
					Uri.parse(UrlUtil.resolveUrl(((Detail) datum.getDetail().get(0))
							.getPic(), AppConstants.imageUrl)),
					R.drawable.common_img_loading,
					R.drawable.common_img_noimage);
			// Types 1 and 4 produce the same label. Any other value matches no case and leaves
			// whatever text the recycled label already held.
			switch (((Detail) datum.getDetail().get(0)).getType()) {
			case 1:
				holder.type.setText("类型：剪样");
				break;
			case 2:
				holder.type.setText("类型：大货");
				break;
			case 3:
				holder.type.setText("类型：色卡");
				break;
			case 4:
				holder.type.setText("类型：剪样");
				break;
			default:
				break;
			}
		} else {
			holder.nameLabel.setText("");
			holder.price.setText("");
			holder.icon.setImageResource(R.drawable.common_img_noimage);
			holder.type.setText("");
		}
		holder.datetime.setText("申请时间：" + TimeFormatter.formatDateTimeSeconds(datum.getAddTime()));
	}

	@Override
	protected void initViews(ViewHolder superHolder, View convertView) {
		// The superclass setup runs first, and only then are this holder's own labels looked up.
		super.initViews(superHolder, convertView);
		ApplyRecordHolder holder = (ApplyRecordHolder) superHolder;

		holder.type = (TextView) convertView.findViewById(R.id.lblType);
		holder.datetime = (TextView) convertView.findViewById(R.id.lblDatetime);

		holder.price = (TextView) convertView.findViewById(R.id.lblPrice);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.apply_record_item;
	}

	/**
	 * Adds the type, time and price labels this row needs on top of the base holder.
	 */
	private class ApplyRecordHolder extends ViewHolder {
		public TextView type;
		public TextView datetime;
		public TextView price;

	}
}
