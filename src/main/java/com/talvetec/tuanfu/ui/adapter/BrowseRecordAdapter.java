/*
 * Binds visit records to rows that show the visitor's name, cover image and visit time, and
 * whether the visit was to the shop or to a product. For product visits the row also shows a
 * status badge, and a tap opens ProductNewDetailPage in manage and browse mode, but only for
 * statuses 1 and 3. Only the last row shows the bottom line.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getuservisitinforesp.Datum;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class BrowseRecordAdapter extends BaseListAdapter2 {

    private Context context;
    private List<Datum> records;

    public BrowseRecordAdapter(Context context, List<Datum> records) {
        super(context, records);
        this.context = context;
        this.records = records;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new BrowseRecordViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        BrowseRecordViewHolder viewHolder = (BrowseRecordViewHolder) holder;
        // The item is final so the product-click listener captures this row's record.
        final Datum item = (Datum) getItem(position);
        // The cover path is resolved against AppConstants.imageUrl, with loading and no-image
        // drawables as placeholders.
        ImageLoader.loadWithResult(getContext(), viewHolder.icon, Uri.parse(UrlUtil.resolveUrl(item.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.nameLabel.setText(item.getName());
        viewHolder.timeText.setText(item.getVisitTime());
        // A positive shopId marks a shop visit, which hides the product area. Otherwise the
        // product text and area are shown.
        if (item.getShopId() > 0) {
            viewHolder.productLayout.setVisibility(View.GONE);
            viewHolder.shopText.setText("浏览了你的店铺");
        } else {
            viewHolder.shopText.setText("浏览了你的产品");
            viewHolder.productLayout.setVisibility(View.VISIBLE);
        }
        if (item.getProductId() > 0) {
            // Status 1 hides the badge, 2 shows the delete image and 3 shows the shelf image;
            // other values fall through without touching the badge.
            switch (item.getStatus()) {
                case 1:
                    viewHolder.statusImage.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.statusImage.setImageResource(R.drawable.browse_record_delete);
                    viewHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.statusImage.setImageResource(R.drawable.browse_record_shelf);
                    viewHolder.statusImage.setVisibility(View.VISIBLE);
                    break;
            }
            viewHolder.goProductLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 2 rows do not react to a tap; only 1 and 3 open the detail page, with
                    // the product id as proid and scene 18.
                    if (item.getStatus() == 1 || item.getStatus() == 3) {
                        Intent intent = new Intent(context, ProductNewDetailPage.class);
                        intent.putExtra("is_manage_page", true);
                        intent.putExtra("is_browse", true);
                        intent.putExtra("proid", item.getProductId());
                        intent.putExtra("scene", 18);
                        context.startActivity(intent);
                    }

                }
            });
        }
        // Only the final row shows the line: with 4 rows, position 3 shows it and positions 0 to 2
        // hide it. The else branch resets recycled views.
        if (position == getCount() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browse_record_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // The icon and nameLabel used in bindViewHolder are not looked up here; they are fields
        // inherited from ViewHolder.
        super.initViews(holder, convertView);
        BrowseRecordViewHolder viewHolder = (BrowseRecordViewHolder) holder;
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.lblDatetime);
        viewHolder.priceText = (TextView) convertView.findViewById(R.id.lblPrice);
        viewHolder.statusImage = (ImageView) convertView.findViewById(R.id.imgStatus);
        viewHolder.shopText = (TextView) convertView.findViewById(R.id.textShop);
        viewHolder.productLayout = convertView.findViewById(R.id.layoutProduct);
        viewHolder.goProductLayout = convertView.findViewById(R.id.layoutGoProduct);
        viewHolder.bottomLine = convertView.findViewById(R.id.view_bottom);
    }

    private class BrowseRecordViewHolder extends ViewHolder {
        public TextView timeText;
        public TextView priceText;
        public ImageView statusImage;
        public TextView shopText;
        public View productLayout;
        public View goProductLayout;
        public View bottomLine;
    }
}
