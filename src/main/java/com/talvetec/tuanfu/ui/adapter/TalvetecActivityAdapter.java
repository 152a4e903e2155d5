/*
 * Shows activity messages in a RecyclerView, where each message carries a list of entries. A
 * message with more than one entry uses the multi-row layout and every other message uses the
 * single layout. onCreateViewHolder and onBindViewHolder both depend on getItemViewType, so the
 * holder that is created matches the cast that is made when binding. Both holders draw entry 0 as
 * a banner with the message's time and unread mark, and the multi holder adds rows for entries 1
 * to 4. A tap on the banner or on a row goes to handleExtraClick, which opens the page chosen by
 * that entry's extra.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.response.activitymsg.ActivityDatum;
import com.talvetec.tuanfu.data.response.activitymsg.Datum;
import com.talvetec.tuanfu.data.response.activitymsg.Extra;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class TalvetecActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading and for starting pages on a tap, while inflation uses the parent's
     * context. None of the Intents set FLAG_ACTIVITY_NEW_TASK, so this should be an Activity
     * context, because Android rejects startActivity from other contexts without that flag.
     */
    private Context context;
    /**
     * Kept by reference. setActivities replaces it and redraws every item.
     */
    private List<ActivityDatum> activities;
    private OnPositionClickListener itemClickListener;

    /**
     * Returned by getItemViewType. onCreateViewHolder treats any value other than VIEW_TYPE_SINGLE
     * as multiple.
     */
    private final static int VIEW_TYPE_MULTIPLE = 0;
    private final static int VIEW_TYPE_SINGLE = 1;

    public TalvetecActivityAdapter(List<ActivityDatum> activities, Context context) {
        this.context = context;
        this.activities = activities;
    }

    public void setActivities(List<ActivityDatum> activities) {
        this.activities = activities;
        // No per-item change is worked out, so every visible item is rebound.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SINGLE) {
            // attachToRoot is false, so the RecyclerView attaches the view itself while the parent
            // still supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talvetec_activity_item_single, parent, false);
            return new SingleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.talvetec_activity_item, parent, false);
            return new MultipleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because the same getItemViewType call chose the holder class in
        // onCreateViewHolder. Neither case matches any other value, so such a holder would be left
        // unbound.
        int type = getItemViewType(position);
        switch (type) {
            case VIEW_TYPE_SINGLE:
                ((SingleViewHolder) holder).bind(activities.get(position), context);
                break;
            case VIEW_TYPE_MULTIPLE:
                ((MultipleViewHolder) holder).bind(activities.get(position), context);
                break;
        }
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One entry gives VIEW_TYPE_SINGLE, and two to five entries give VIEW_TYPE_MULTIPLE. An
        // empty list also gets the single type, and that holder's bind reads entry 0, so every
        // message needs at least one entry.
        if (activities.get(position).getData().size() > 1)
            return VIEW_TYPE_MULTIPLE;
        return VIEW_TYPE_SINGLE;
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Holder for messages with at most one entry. All of its content comes from entry 0 plus the
     * message's own read flag and time.
     */
    static class SingleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_stamp)
        TextView timeStamp;

        @BindView(R.id.big_bar)
        ImageView bigBar;

        @BindView(R.id.bar_title)
        TextView barTitle;

        @BindView(R.id.unread)
        TextView unread;

        public SingleViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ActivityDatum activity, Context context) {

            // Entry 0's image path is resolved against AppConstants.imageUrl. common_img_loading
            // and common_img_noimage are passed as the two fallback drawables.
            ImageLoader.loadWithResult(
                    context,
                    bigBar,
                    UrlUtil.parseUri(activity.getData().get(0).getImage(), AppConstants.imageUrl),

                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            barTitle.setText(activity.getData().get(0).getContent());

            // Both branches set the visibility because holders are reused. Setting it in only one
            // branch would leave the mark from whichever message was bound earlier.
            if (activity.isRead()) {
                unread.setVisibility(View.GONE);
            } else {
                unread.setVisibility(View.VISIBLE);
            }

            timeStamp.setText(TimeFormatter.formatReceivedTime(activity.getTime()));


            // A new listener is set on every bind so that a tap reaches the message shown now and
            // not one bound earlier. It reads entry 0 from activity at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleExtraClick(context, activity.getData().get(0).getExtra(),
                            activity.getData().get(0).getContent());
                }
            });
        }
    }


    /**
     * Holder for messages with two or more entries. Entry 0 fills the banner, entry 1 fills row 1,
     * and rows 2 to 4 are shown as the entry count allows.
     */
    static class MultipleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_stamp)
        TextView timeStamp;

        @BindView(R.id.big_bar)
        ImageView bigBar;

        @BindView(R.id.bar_title)
        TextView barTitle;

        @BindView(R.id.item_layout_1)
        LinearLayout itemLayout1;

        @BindView(R.id.bar_layout)
        RelativeLayout barLayout;

        @BindView(R.id.item_icon_1)
        ImageView itemIcon1;

        @BindView(R.id.item_title_1)
        TextView itemTitle1;

        @BindView(R.id.item_icon_2)
        ImageView itemIcon2;

        @BindView(R.id.item_title_2)
        TextView itemTitle2;

        @BindView(R.id.item_layout_2)
        LinearLayout itemLayout2;

        @BindView(R.id.item_icon_3)
        ImageView itemIcon3;

        @BindView(R.id.item_title_3)
        TextView itemTitle3;

        @BindView(R.id.item_layout_3)
        LinearLayout itemLayout3;

        @BindView(R.id.item_icon_4)
        ImageView itemIcon4;

        @BindView(R.id.item_title_4)
        TextView itemTitle4;

        @BindView(R.id.item_layout_4)
        LinearLayout itemLayout4;

        @BindView(R.id.unread)
        TextView unread;


        MultipleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public void bind(ActivityDatum activity, Context context) {

            // This banner part matches SingleViewHolder.bind, except that the tap target is
            // barLayout rather than the whole item view.
            ImageLoader.loadWithResult(
                    context,
                    bigBar,
                    UrlUtil.parseUri(activity.getData().get(0).getImage(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            barTitle.setText(activity.getData().get(0).getContent());

            if (activity.isRead()) {
                unread.setVisibility(View.GONE);
            } else {
                unread.setVisibility(View.VISIBLE);
            }

            timeStamp.setText(TimeFormatter.formatReceivedTime(activity.getTime()));

            // Only the banner area takes this tap. Each row gets its own listener, so a tap opens
            // the page for that row's entry and not for entry 0.
            barLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleExtraClick(context, activity.getData().get(0).getExtra(),
                            activity.getData().get(0).getContent());
                }
            });

            // Row 1 is filled without a size check because this holder is created only when the
            // message has at least two entries.
            ImageLoader.loadWithResult(
                    context,
                    itemIcon1,
                    UrlUtil.parseUri(activity.getData().get(1).getImage(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            itemTitle1.setText(activity.getData().get(1).getContent());

            itemLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleExtraClick(context, activity.getData().get(1).getExtra(),
                            activity.getData().get(1).getContent());

                }
            });

            // A reused holder may still show rows left over from a message with more entries, so
            // rows 2 to 4 are hidden first and the switch shows only what this message has. For
            // example, a holder last bound to 5 entries and now bound to 3 ends with row 2 visible
            // and rows 3 and 4 hidden.
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
            itemLayout4.setVisibility(View.GONE);

            // The entry count decides which extra rows are made visible: 3 shows row 2, 4 shows
            // rows 2 and 3, and 5 shows rows 2 to 4. Row N always shows entry N. Sizes other than
            // 3, 4 and 5 leave rows 2 to 4 hidden.
            switch (activity.getData().size()) {
                case 5:
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithResult(
                            context,
                            itemIcon2,
                            UrlUtil.parseUri(activity.getData().get(2).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activity.getData().get(2).getContent());

                    ImageLoader.loadWithResult(
                            context,
                            itemIcon3,
                            UrlUtil.parseUri(activity.getData().get(3).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle3.setText(activity.getData().get(3).getContent());
                    ImageLoader.loadWithResult(
                            context,
                            itemIcon4,
                            UrlUtil.parseUri(activity.getData().get(4).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle4.setText(activity.getData().get(4).getContent());

                    // Each listener looks up its entry through activity when it is tapped, so it
                    // follows the entry list as it is at that moment.
                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            handleExtraClick(context, activity.getData().get(2).getExtra(),
                                    activity.getData().get(2).getContent());
                        }
                    });

                    itemLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            handleExtraClick(context, activity.getData().get(3).getExtra(),
                                    activity.getData().get(3).getContent());
                        }
                    });

                    itemLayout4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            handleExtraClick(context, activity.getData().get(4).getExtra(),
                                    activity.getData().get(4).getContent());
                        }
                    });
                    break;
                case 4:
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithResult(
                            context,
                            itemIcon2,
                            UrlUtil.parseUri(activity.getData().get(2).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activity.getData().get(2).getContent());

                    ImageLoader.loadWithResult(
                            context,
                            itemIcon3,
                            UrlUtil.parseUri(activity.getData().get(3).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle3.setText(activity.getData().get(3).getContent());

                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleExtraClick(context, activity.getData().get(2).getExtra(),
                                    activity.getData().get(2).getContent());
                        }
                    });

                    itemLayout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleExtraClick(context, activity.getData().get(3).getExtra(),
                                    activity.getData().get(3).getContent());

                        }
                    });
                    break;
                // Listeners left on rows 3 and 4 from an earlier, larger message are not replaced
                // here. Those rows are GONE, though, and a GONE view receives no taps.
                case 3:
                    itemLayout2.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithResult(
                            context,
                            itemIcon2,
                            UrlUtil.parseUri(activity.getData().get(2).getImage(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    itemTitle2.setText(activity.getData().get(2).getContent());

                    itemLayout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleExtraClick(context, activity.getData().get(2).getExtra(),
                                    activity.getData().get(2).getContent());

                        }
                    });
                    break;
            }
        }
    }


    /**
     * Callback type taking an item position; setOnPositionClickListener stores one.
     */
    public interface OnPositionClickListener {
        void onItemClick(int position);
    }

    // Opens the page that matches the extra's type
    private static void handleExtraClick(Context context, Extra ext, String title) {
        // ext must not be null. Each known type logs a click under "TalvetecActivity" and then opens
        // one page. Types other than 1 to 5 open nothing and log nothing. The same ext id is
        // passed under a different extra key for each page.
        switch (ext.getType()) {
            // Web page case. The url comes from ext and the title from the entry's content, and
            // this is the only case that uses the title.
            case 1:
                SystemUtils.logClickEvent(context, "TalvetecActivity", "WebView");
                Intent web = new Intent(context, WebViewActivity.class);
                web.putExtra("url", ext.getUrl());
                web.putExtra("title", title);
                context.startActivity(web);
                break;
            case 2: //店铺
                SystemUtils.logClickEvent(context, "TalvetecActivity", "Shop");
                Intent store = new Intent(context, StorePage.class);
                // The scene value comes from SceneConstants here, while the product and purchase
                // cases pass the literal values 3 and 13.
                store.putExtra("scene", SceneConstants.SCENE_SHOP);
                store.putExtra("uid", ext.getId());
                context.startActivity(store);
                break;

            case 3: //产品
                SystemUtils.logClickEvent(context, "TalvetecActivity", "ProductDetail");
                Intent product = new Intent(context, ProductNewDetailPage.class);
                product.putExtra("proid", ext.getId());
                product.putExtra("scene", 3);
                context.startActivity(product);
                break;
            case 4: //采购信息
                SystemUtils.logClickEvent(context, "TalvetecActivity", "PurchaseDetail");
                Intent purchase = new Intent(context, PurchaseDetailPage.class);
                purchase.putExtra("buy_id", ext.getId());
                purchase.putExtra("scene", 13);
                context.startActivity(purchase);
                break;
            case 5: //活动详情
                // This is the only page started without a scene extra.
                SystemUtils.logClickEvent(context, "TalvetecActivity", "Active");
                Intent act = new Intent(context, ActivitiesToPromoteDetailPage.class);
                act.putExtra("id", ext.getId());
                context.startActivity(act);
                break;
        }
    }
}
