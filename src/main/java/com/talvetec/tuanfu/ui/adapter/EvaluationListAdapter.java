/*
 * Renders evaluations received on sales, one row per EvalList item. bindViewHolder maps the item's
 * numeric codes for product type, colour difference, defect and weight to fixed labels, turns the
 * decimal rating into five star images, and loads the order picture, the reviewer's portrait and
 * the first attached photo. It also wires three click targets: the photo opens a full-size viewer,
 * the reply button opens the reply page with the reviewer's details, and the order area opens the
 * sale order detail. Optional parts are shown or hidden per item, and listeners are cleared where
 * data is absent, so recycled rows do not keep an earlier item's photo or order link.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.EvalList;
import com.talvetec.tuanfu.data.response.evaluatedetailresp.ImgList;
import com.talvetec.tuanfu.ui.comment.ReplyBuyerEvaluationPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapter extends BaseListAdapter2 {

    public EvaluationListAdapter(Context context, List<EvalList> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new EvaluationViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, int position) {
        EvaluationViewHolder viewHolder = (EvaluationViewHolder) vh;
        // Declared final so the click listeners created below can read this item when they fire.
        final EvalList evalList = (EvalList) getItem(position);

        //商家回复
        if (!evalList.getReply().isEmpty()) {
            viewHolder.replyText.setVisibility(View.VISIBLE);
            // The seller's reply is shown after a fixed prefix label.
            viewHolder.replyText.setText("商家回复:" + evalList.getReply());
        } else {
            viewHolder.replyText.setVisibility(View.GONE);
            viewHolder.replyText.setText("");
        }

        //昵称处等级标签显示
        BadgeUtils.setVipLevelIcon(evalList.getRole(),evalList.getLevel(), viewHolder.levelImage);

        //销售产品
        switch (evalList.getType()) {
            case 1:
                viewHolder.typeText.setText("剪样");
                break;
            case 2:
                viewHolder.typeText.setText("大货");
                break;
            case 3:
                viewHolder.typeText.setText("色卡");
                break;
            case 4:
                viewHolder.typeText.setText("剪样");
                break;
        }

        // Name and title follow the same rule as the reply: an empty string hides the view and
        // clears it, and null is not allowed.
        if (!evalList.getName().isEmpty()) {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(evalList.getName());
        } else {
            viewHolder.nameText.setVisibility(View.GONE);
            viewHolder.nameText.setText("");
        }

        //标题
        if (!evalList.getTitle().isEmpty()) {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(evalList.getTitle());
        } else {
            viewHolder.titleText.setVisibility(View.GONE);
            viewHolder.titleText.setText("");
        }

        //色差
        switch (evalList.getColorDiff()) {
            case 1:
                viewHolder.colorText.setText("色差:严重色差");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.colorText.setText("色差:轻微色差");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.colorText.setText("色差:颜色标准");
                viewHolder.colorText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.colorText.setVisibility(View.GONE);
                break;
        }

        //瑕疵
        switch (evalList.getDefect()) {
            case 1:
                viewHolder.defectText.setText("瑕疵:严重瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.defectText.setText("瑕疵:轻微瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.defectText.setText("瑕疵:无瑕疵");
                viewHolder.defectText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.defectText.setVisibility(View.GONE);
                break;
        }

        //分量
        switch (evalList.getWeight()) {
            case 1:
                viewHolder.weightText.setText("实际分量:严重短码");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.weightText.setText("实际分量:可以接受");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.weightText.setText("实际分量:足米足重");
                viewHolder.weightText.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.weightText.setVisibility(View.GONE);
                break;
        }
        // All five stars are reset to empty first, because a recycled row may still show another
        // item's rating.
        Double rating = evalList.getRating();
        viewHolder.starImage1.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.starImage2.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.starImage3.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.starImage4.setImageResource(R.drawable.comment_btn_star_uncheck);
        viewHolder.starImage5.setImageResource(R.drawable.comment_btn_star_uncheck);
        // Star k (1 to 5) is half when the rating lies strictly between k-1 and k-0.4, and full
        // when it exceeds k-0.5; the full check runs second and wins where the ranges overlap. For
        // 2.3, stars 1 and 2 are full and star 3 is half. For 2.55, star 3 is first set half, then
        // full. Exactly 1.0 gives one full star and leaves star 2 empty, and 0 leaves all five
        // empty.
        if (rating > 0 && rating < 0.6) {
            viewHolder.starImage1.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 0.5) {
            viewHolder.starImage1.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 1.0 && rating < 1.6) {
            viewHolder.starImage2.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 1.5) {
            viewHolder.starImage2.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 2.0 && rating < 2.6) {
            viewHolder.starImage3.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 2.5) {
            viewHolder.starImage3.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 3.0 && rating < 3.6) {
            viewHolder.starImage4.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 3.5) {
            viewHolder.starImage4.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (rating > 4.0 && rating < 4.6) {
            viewHolder.starImage5.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (rating > 4.5) {
            viewHolder.starImage5.setImageResource(R.drawable.comment_btn_star_check);
        }

        // Content follows the same hide-and-clear rule as the name and title.
        if (!evalList.getContent().isEmpty()) {

            viewHolder.contentText.setText(evalList.getContent());
            viewHolder.contentText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentText.setText("");
            viewHolder.contentText.setVisibility(View.GONE);
        }
        viewHolder.addTimeText.setText(TimeFormatter.formatDateTimeSeconds(evalList.getAddTime()));

        // Only the first attached image is used: its thumbnail fills the row, and its full image
        // is the single entry passed to BigImagePage.
        if (evalList.getImgList().size() > 0) {
            viewHolder.photoImage.setVisibility(View.VISIBLE);
            ImageLoader.loadAllRounded(getContext(), viewHolder.photoImage, Uri.parse(UrlUtil.resolveUrl(((ImgList) evalList.getImgList().get(0)).getThumbImg(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
            viewHolder.photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    ArrayList<ImageEntity> images = new ArrayList<>();
                    // The viewer gets the full image path, not the thumbnail, wrapped in a
                    // one-item list.
                    images.add(new ImageEntity(((ImgList) evalList.getImgList().get(0)).getImg()));
                    intent.putExtra("images", images);
                    getContext().startActivity(intent);
                }
            });
        } else {
            viewHolder.photoImage.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row without photos from opening the previous
            // item's image.
            viewHolder.photoImage.setOnClickListener(null);
        }
        // The order picture and the portrait are resolved by UrlUtil.resolveUrl against
        // AppConstants.imageUrl, each with a loading placeholder and its own error drawable.
        ImageLoader.loadAny(getContext(), viewHolder.picImage, Uri.parse(UrlUtil.resolveUrl(evalList.getOrderPic(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        ImageLoader.loadAny(getContext(), viewHolder.icon, Uri.parse(UrlUtil.resolveUrl(evalList.getPortrait(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.register_ico_head);

        // The reply button appears only when has_reply is 0; the reply page receives the
        // reviewer's portrait, name, level, certification, role, identity, operation mode, re_id
        // and pay_for_cert as extras.
        if (evalList.getHas_reply() == 0) {
            viewHolder.replyButton.setVisibility(View.VISIBLE);
            viewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ReplyBuyerEvaluationPage.class);
                    intent.putExtra("portrait", evalList.getPortrait());
                    intent.putExtra("name", evalList.getName());
                    intent.putExtra("level", evalList.getLevel());
                    intent.putExtra("type", evalList.getCertificationType());
                    intent.putExtra("role", evalList.getRole());
                    intent.putExtra("identity", evalList.getIdentity());
                    intent.putExtra("operation_mode", evalList.getOperationMode());
                    intent.putExtra("re_id", evalList.getRe_id());
                    intent.putExtra("pay_for_cert", evalList.getPay_for_cert());
                    getContext().startActivity(intent);
                }
            });
        } else {
            viewHolder.replyButton.setVisibility(View.GONE);
        }
        // A null or empty order number leaves the order area with no click action.
        if (evalList.getOrderNum() != null && !evalList.getOrderNum().isEmpty()) {
            viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), OrderSellDetailPage.class);
                    // The sale detail page is opened by order number alone.
                    intent.putExtra("order_num", evalList.getOrderNum());
                    getContext().startActivity(intent);
                }
            });
        } else {
            viewHolder.orderLayout.setOnClickListener(null);
        }

    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        super.initViews(vh, convertView);
        EvaluationViewHolder viewHolder = (EvaluationViewHolder) vh;
        viewHolder.typeText = (TextView) convertView.findViewById(R.id.textType);
        viewHolder.starImage1 = (ImageView) convertView.findViewById(R.id.imgStar1);
        viewHolder.starImage2 = (ImageView) convertView.findViewById(R.id.imgStar2);
        viewHolder.starImage3 = (ImageView) convertView.findViewById(R.id.imgStar3);
        viewHolder.starImage4 = (ImageView) convertView.findViewById(R.id.imgStar4);
        viewHolder.starImage5 = (ImageView) convertView.findViewById(R.id.imgStar5);
        viewHolder.colorText = (TextView) convertView.findViewById(R.id.textColor);
        viewHolder.defectText = (TextView) convertView.findViewById(R.id.textDefect);
        viewHolder.weightText = (TextView) convertView.findViewById(R.id.textWeight);
        viewHolder.contentText = (TextView) convertView.findViewById(R.id.textContent);
        viewHolder.addTimeText = (TextView) convertView.findViewById(R.id.textAddName);
        viewHolder.picImage = (ImageView) convertView.findViewById(R.id.imgPic);
        viewHolder.orderLayout = convertView.findViewById(R.id.layoutOrder);
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.textName);
        viewHolder.certImage = (ImageView) convertView.findViewById(R.id.imgCertification);
        viewHolder.roleImage = (ImageView) convertView.findViewById(R.id.imgRole);
        viewHolder.titleText = (TextView) convertView.findViewById(R.id.textTitle);
        viewHolder.levelImage = (ImageView) convertView.findViewById(R.id.imgLevel);
        viewHolder.replyText = (TextView) convertView.findViewById(R.id.viewReply);
        viewHolder.photoImage = (ImageView) convertView.findViewById(R.id.imgPhoto);
        viewHolder.replyButton = (TextView) convertView.findViewById(R.id.btn_reply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.received_evaluate_detail_item;
    }


    /**
     * Caches one row's views, filled once per inflated layout by initViews, so binding avoids
     * repeated lookups; the portrait view icon is inherited from ViewHolder.
     */
    private class EvaluationViewHolder extends ViewHolder {
        public TextView typeText;
        public ImageView starImage1;
        public ImageView starImage2;
        public ImageView starImage3;
        public ImageView starImage4;
        public ImageView starImage5;
        public TextView colorText;
        public TextView defectText;
        public TextView weightText;
        public TextView contentText;
        public TextView addTimeText;
        public ImageView picImage;
        public View orderLayout;
        public TextView nameText;
        public ImageView certImage;
        public ImageView roleImage;
        public TextView titleText;
        public ImageView levelImage;
        public TextView replyText;
        public ImageView photoImage;
        public TextView replyButton;

        public EvaluationViewHolder() {
            super();
        }
    }
}
