/*
 * Shows a product's comments in a RecyclerView, with one all_comment_item row per entry in the
 * supplied list. Binding fills in the reviewer's rounded portrait, name, level badge, star score,
 * text and formatted time, plus an optional first photo and an optional reply. The portrait is
 * cleared when a row leaves the window and loaded again from the holder's last bound comment when
 * the row returns, so detached rows don't keep the image. Tapping the photo opens BigImagePage on
 * the full-size image.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.proallcommentresp.Datum;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecyclerProductCommentAdapter extends BaseRecyclerLoaderAdapter {

    private OnCommentClickListener listener;
    private Context context;
    /**
     * The caller's list is stored as given, not copied. getItemCount and onBindViewHolder read it
     * directly, so later changes to it only appear after the matching RecyclerView notify call.
     */
    private List<Datum> items;


    public RecyclerProductCommentAdapter(List<Datum> items, Context con) {
        super(con);
        this.context = con;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every position inflates the same layout, even though
        // getItemViewType returns a distinct type for each position.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_comment_item, parent, false);
        return new ProductViewHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Datum item = items.get(position);
        ((ProductViewHolder) holder).bind(item);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the portrait as soon as the row leaves the window. onViewAttachedToWindow reloads
        // it, so these two overrides must stay paired.
        ProductViewHolder vh = (ProductViewHolder) holder;
        recycleImage(vh.commentPortrait);
    }

    /**
     * A row reattached from the view cache is not rebound, so its portrait is loaded again here,
     * from the comment the holder was last bound to (the list's header shifts adapter positions).
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ProductViewHolder vh = (ProductViewHolder) holder;
        // bound is null only for a holder that has never been bound, and such a holder has nothing
        // to reload.
        if (vh.bound != null) {
            ImageLoader.loadAllRounded(context, vh.commentPortrait, Uri.parse(UrlUtil.resolveUrl(vh.bound.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        }
    }

    /**
     * Glide.clear cancels any pending load into the view and frees its resource before the bitmap
     * is dropped, so a late load can't repaint the cleared view.
     */
    private void recycleImage(ImageView imageView) {
        Logger.print("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_portrait)
        ImageView commentPortrait;
        @BindView(R.id.comment_name)
        TextView commentName;
        @BindView(R.id.eval_is_level)
        ImageView evalIsLevel;
        @BindView(R.id.user_rate)
        CustomRatingBar userRate;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.add_time)
        TextView addTime;
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.reply)
        TextView reply;
        /**
         * Set on every bind and read when the row is reattached. It stays null until the first
         * bind.
         */
        Datum bound;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind(final Datum datum) {
            bound = datum;
            // The same drawable serves as the placeholder and as the fallback when the portrait
            // fails to load.
            ImageLoader.loadAllRounded(context, commentPortrait, Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            commentName.setText(datum.getName());
            BadgeUtils.setVipLevelIcon(datum.getRole(),datum.getLevel(),evalIsLevel);
            // Only the first image is shown, as a thumbnail. Both branches set visibility because
            // holders are reused and would otherwise keep an earlier row's state.
            if(datum.getImgList().size() == 0){
                photo.setVisibility(View.GONE);
            }else{
                photo.setVisibility(View.VISIBLE);
                ImageLoader.loadWithResult(context,photo,Uri.parse(UrlUtil.resolveUrl(datum.getImgList().get(0).getThumbImg(),AppConstants.imageUrl)),R.drawable.common_img_loading, R.drawable.common_img_noimage);
            }
            // A null or zero-length reply hides the reply view. Otherwise the reply is shown with
            // a fixed label in front of its text.
            if(TextUtils.isEmpty(datum.getReply())){
                reply.setVisibility(View.GONE);
            }else{
                reply.setVisibility(View.VISIBLE);
                reply.setText("商家回复：" + datum.getReply());
            }
            // Each bind replaces the previous listener with one that captures this datum. It opens
            // the viewer on the full image of the first entry rather than the thumbnail shown,
            // with save off and starting at index 0. A GONE photo receives no taps, so the handler
            // only runs when the list has an image.
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BigImagePage.class);
                    intent.putExtra("save", false);
                    intent.putExtra("pos", 0);
                    List<ImageEntity> list = new ArrayList<>();
                    list.add(new ImageEntity(datum.getImgList().get(0).getImg()));
                    // The cast relies on ArrayList implementing Serializable.
                    intent.putExtra("images", (Serializable) list);
                    context.startActivity(intent);
                }
            });
            userRate.setScore(datum.getRating());
            content.setText(datum.getContent());
            addTime.setText(TimeFormatter.formatDateTime(datum.getAddTime()));
        }

    }

    public interface OnCommentClickListener {
        void onCommentClick(Datum conversation);
    }


    /**
     * Returning the position makes every row its own view type, so a recycled holder is only
     * reused at the position it came from.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
