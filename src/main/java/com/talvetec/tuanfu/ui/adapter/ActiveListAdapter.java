/*
 * Binds a list of activity Datum rows into item views and turns a tap on a row into navigation.
 * BaseListAdapter2 is given the items, and this subclass supplies the holder, the layout id, the
 * view lookups in initViews and the per-row binding in bindViewHolder. Each tap logs a paged click
 * event with the row position and the pageFrom and pageId given to the constructor. It then opens
 * either the promote-detail page with the item id or a web page with the item url, chosen by the
 * item's jump type.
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
import com.talvetec.tuanfu.data.response.allactivityresp.Datum;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class ActiveListAdapter extends BaseListAdapter2 {

    private int activityMode;
    private int pageId;
    private int pageFrom;

    /**
     * from and id are stored unchanged and passed to every click log in bindViewHolder; mode is
     * kept in activityMode.
     */
    public ActiveListAdapter(Context context, List<Datum> items, int mode, int from, int id) {
        super(context, items);
        activityMode = mode;
        pageFrom = from;
        pageId = id;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ActiveViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, final int position) {
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        // The item is final so the click listener captures this row's data; the listener is set
        // again on every bind, so a recycled view never keeps the target of the row it showed
        // before.
        final Datum item = (Datum) getItem(position);
        // Status 1 shows the end label and the bottom half; any other status hides both. Both
        // branches are needed because a recycled view may still carry the visibility set for an
        // earlier row.
        if (item.getActive_status() == 1) {
            viewHolder.endText.setVisibility(View.VISIBLE);
            viewHolder.bottomHalf.setVisibility(View.VISIBLE);

        } else {
            viewHolder.endText.setVisibility(View.GONE);
            viewHolder.bottomHalf.setVisibility(View.GONE);
        }
        viewHolder.activeNameText.setText(item.getActiveName());
        viewHolder.timeText.setText("报名时间：" + item.getStartTime() + " - " + item.getEndTime());
        // The index image path is resolved against AppConstants.imageUrl, with the loading
        // drawable shown meanwhile and the no-image drawable on failure.
        ImageLoader.loadTopRounded(getContext(), viewHolder.indexImage, Uri.parse(UrlUtil.resolveUrl(item.getIndexImg(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.layoutBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logPagedClickEvent(getContext(), "Active", "All_ShowActiveDetail", position, pageFrom, pageId);
                // Jump type 0 opens the native promote-detail page by id; every other value opens
                // WebViewActivity with the item url.
                if (item.getJumpType() == 0) {
                    Intent intent = new Intent(getContext(), ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id", item.getId());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", item.getUrl());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_activitys_item;
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        super.initViews(holder, convertView);
        ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
        viewHolder.indexImage = (ImageView) convertView.findViewById(R.id.index_img);
        viewHolder.activeNameText = (TextView) convertView.findViewById(R.id.active_name);
        viewHolder.timeText = (TextView) convertView.findViewById(R.id.text_time);
        viewHolder.layoutBig = convertView.findViewById(R.id.layoutBig);
        viewHolder.endText = (TextView) convertView.findViewById(R.id.text_end);
        viewHolder.bottomHalf = convertView.findViewById(R.id.view_bottom_half);
    }

    private class ActiveViewHolder extends ViewHolder {
        ImageView indexImage;
        TextView activeNameText;
        TextView timeText;
        View layoutBig;
        TextView endText;
        View bottomHalf;
    }

}
