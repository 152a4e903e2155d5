/*
 * Binds shop reviews into rows of the shared base adapter. Each row shows a rounded avatar, a
 * level icon, an optional first photo, the merchant reply, a rating, the name, the content and a
 * formatted time. A tap on the photo opens the big-image page with a one-image list holding the
 * full-size first image. The photo, reply and content views hide when they have nothing to show.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.shopcommentresp.Datum;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentAdapter extends BaseListAdapter2 {

    public ShopCommentAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_comment_item;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommentViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder baseHolder, final int pos) {
        final CommentViewHolder holder = (CommentViewHolder) baseHolder;
        // The cast relies on the list holding Datum, as the constructor's parameter type states.
        Datum data = (Datum) getItem(pos);
        // The avatar is drawn fully rounded and uses the same head drawable while loading and on
        // failure.
        ImageLoader.loadAllRounded(getContext(), holder.portraitImage, UrlUtil.parseUri(
                data.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        // A null or empty image list hides the photo; a view set to GONE takes no taps, so a
        // listener left from an earlier bind cannot fire.
        if (data.getImgList() != null && data.getImgList().size() > 0) {
            holder.photoImage.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(getContext(), holder.photoImage, UrlUtil.parseUri(data.getImgList()
                    .get(0).getThumb_img(), AppConstants.imageUrl), R.drawable.common_img_loading, R
                    .drawable.common_img_noimage);
            holder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<ImageEntity> images = new ArrayList<ImageEntity>();
                    // The item is looked up again by pos at tap time. The full image (getImg) is
                    // sent, while the row shows the thumbnail (getThumb_img).
                    images.add(new ImageEntity(((Datum) getItem(pos)).getImgList().get(0).getImg
                            ()));
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    intent.putExtra("images", images);
                    // Position 0 because the list passed to the page holds exactly one image.
                    intent.putExtra("pos", 0);
                    getContext().startActivity(intent);
                }
            });
        } else {
            holder.photoImage.setVisibility(View.GONE);
        }
        BadgeUtils.setVipLevelIcon(data.getRole(), data.getLevel(), holder.levelIcon);
        // getReply must not be null, since isEmpty is called on it. A non-empty reply is shown
        // after the merchant-reply label, and an empty one hides and clears the text.
        if (!data.getReply().isEmpty()) {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText("商家回复：" + data.getReply());
        } else {
            holder.replyText.setVisibility(View.GONE);
            holder.replyText.setText("");
        }
        // The rating is passed as given to the custom rating bar's setScore.
        holder.ratingBar.setScore(data.getRating());
        holder.nameText.setText(data.getName());
        if (!data.getContent().isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(data.getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        holder.addTimeText.setText(TimeFormatter.formatDateTime(data.getAdd_time()));
    }

    /**
     * Finds every review view in the row once and stores it in the holder that createViewHolder
     * made.
     */
    @Override
    protected void initViews(ViewHolder baseHolder, View convertView) {
        CommentViewHolder holder = (CommentViewHolder) baseHolder;
        holder.portraitImage = (ImageView) convertView.findViewById(R.id.comment_portrait);
        holder.levelIcon = (ImageView) convertView.findViewById(R.id.eval_is_level);
        holder.photoImage = (ImageView) convertView.findViewById(R.id.photo);
        holder.ratingBar = (CustomRatingBar) convertView.findViewById(R.id.user_rate);
        holder.nameText = (TextView) convertView.findViewById(R.id.comment_name);
        holder.contentText = (TextView) convertView.findViewById(R.id.content);
        holder.addTimeText = (TextView) convertView.findViewById(R.id.add_time);
        holder.replyText = (TextView) convertView.findViewById(R.id.reply);
    }

    private class CommentViewHolder extends ViewHolder {
        public ImageView portraitImage;
        public ImageView levelIcon;
        public ImageView photoImage;
        public CustomRatingBar ratingBar;
        public TextView nameText;
        public TextView contentText;
        public TextView addTimeText;
        public TextView replyText;
    }
}
