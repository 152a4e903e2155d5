/*
 * Binds each shop review record (Datum) into a reused list row: the buyer's portrait, name, time
 * and badge, the review text and score, the reviewed order's picture, title and type, three graded
 * quality labels, an optional first attached photo, and either the seller's reply or a reply
 * button. It plugs into BaseListAdapter2 through four hooks. getLayoutId names the row layout,
 * createViewHolder supplies a CommentViewHolder, initViews looks up the row's views into it, and
 * bindViewHolder fills them for one position. Each bind sets or hides every record-dependent view
 * so a reused row shows only the current record, and taps start other pages with Intents built
 * from that record.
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
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.response.shopcommentresp.Datum;
import com.talvetec.tuanfu.ui.comment.ReplyBuyerEvaluationPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseListAdapter2 {
    /**
     * The list must hold Datum objects, because getItem results are cast to Datum when binding and
     * clicking.
     */
    public CommentAdapter(Context context, List<Datum> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommentViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        // The cast holds because createViewHolder only ever returns a CommentViewHolder.
        CommentViewHolder vh = (CommentViewHolder) viewHolder;

        Datum datum = (Datum) this.getItem(position);


        //加载买家头像和昵称，设置消息发送时间
        vh.nameLabel.setText(datum.getName());
        // add_time is passed straight to TimeFormatter.formatDateTime, which does the display
        // formatting.
        vh.dateText.setText(TimeFormatter.formatDateTime(datum.getAdd_time()));
        // The portrait path is resolved against AppConstants.imageUrl, and the default head icon
        // serves as both the loading and the failure image.
        ImageLoader.loadAllRounded(this.getContext(), vh.portraitIcon,
                UrlUtil.parseUri(datum.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head
        );


        // A has_reply of 0 offers the seller a reply button, and any other value shows the stored
        // reply instead.
        if (datum.getHas_reply() == 0) {
            vh.replyButton.setVisibility(View.VISIBLE);
            vh.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras copy the buyer's display fields plus re_id and reply_type under
                    // fixed string keys, so ReplyBuyerEvaluationPage must read the same key names.
                    Intent intent = new Intent(getContext(), ReplyBuyerEvaluationPage.class);
                    intent.putExtra("portrait", datum.getPortrait());
                    intent.putExtra("name", datum.getName());
                    intent.putExtra("level", datum.getLevel());
                    intent.putExtra("type", datum.getCertification_type());
                    intent.putExtra("role", datum.getRole());
                    intent.putExtra("identity", datum.getIdentity());
                    intent.putExtra("operation_mode", datum.getOperation_mode());
                    intent.putExtra("re_id", datum.getRe_id());
                    intent.putExtra("reply_type", datum.getReply_type());
                    intent.putExtra("pay_for_cert", datum.getPay_for_cert());
                    getContext().startActivity(intent);
                }
            });
            // Clearing the reply text matters because the row may be reused from a record that had
            // a reply.
            vh.replyText.setVisibility(View.GONE);
            vh.replyText.setText("");
        } else {
            vh.replyButton.setVisibility(View.GONE);
            // getReply() must not be null here. An empty reply hides the line even though
            // has_reply says a reply exists.
            if (!datum.getReply().isEmpty()) {
                vh.replyText.setVisibility(View.VISIBLE);
                vh.replyText.setText("商家回复：" + datum.getReply());
            } else {
                vh.replyText.setVisibility(View.GONE);
                vh.replyText.setText("");
            }
        }


        //加载买家的级别图标
        BadgeUtils.setVipLevelIcon(datum.getRole(), datum.getLevel(), vh.levelIcon);

        //加载评级信息
        vh.commentText.setText(datum.getContent());
        vh.ratingBar.setScore(datum.getRating());

        //加载订单图标
        ImageLoader.loadWithResult(getContext(), vh.icon,
                UrlUtil.parseUri(datum.getPic(), AppConstants.imageUrl),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage
        );
        vh.orderMessageText.setText(datum.getTitle());
        // A type of 3 maps to 色卡 and 4 to 剪样, and every other value, for example 1 or 0, falls
        // through to 大货.
        String type = datum.getType() == 3 ? "色卡" : (datum.getType() == 4 ? "剪样" : "大货");
        vh.orderTypeText.setText(type);

        /*
        * 色差状态：
			1=>严重色差，
			2=>轻微色差，
			3=>颜色标准
        * */
        int colorDiff = datum.getColor_diff();
        // Only 1, 2 and 3 show a label. Any other value, including 0, hides the view, so a reused
        // row never keeps an old grade.
        switch (colorDiff) {
            case 1:
                vh.colorText.setText("色差:严重色差");
                vh.colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.colorText.setText("色差:轻微色差");
                vh.colorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                vh.colorText.setText("色差:颜色标准");
                vh.colorText.setVisibility(View.VISIBLE);
                break;
            default:
                vh.colorText.setVisibility(View.GONE);
        }
        /*
		 * 瑕疵状态：
			1=>严重瑕疵，
			2=>轻微瑕疵，
			3=>无瑕疵
		 * */
        int flaw = datum.getDefect();
        // This uses the same 1–3 mapping as colour difference, and values outside it hide the
        // defect label.
        switch (flaw) {
            case 1:
                vh.flawText.setText("瑕疵:严重瑕疵");
                vh.flawText.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.flawText.setText("瑕疵:轻微瑕疵");
                vh.flawText.setVisibility(View.VISIBLE);
                break;
            case 3:
                vh.flawText.setText("瑕疵:无瑕疵");
                vh.flawText.setVisibility(View.VISIBLE);
                break;
            default:
                vh.flawText.setVisibility(View.GONE);
        }

        /*
		 * 实际分量状态：
			1=>严重短码，
			2=>可以接受，
			3=>足米足重
		 * */
        int weight = datum.getWeight();
        // This uses the same 1–3 mapping again, for the actual-quantity grade.
        switch (weight) {
            case 1:
                vh.weightText.setText("实际分量:严重短码");
                vh.weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.weightText.setText("实际分量:可以接受");
                vh.weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                vh.weightText.setText("实际分量:足米足重");
                vh.weightText.setVisibility(View.VISIBLE);
                break;
            default:
                vh.weightText.setVisibility(View.GONE);
        }



        vh.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only positions below getCount() open the order. With 5 items, positions 0–4
                // open it. The item is read again by position at click time,
                // not taken from the bound datum.
                if (position >= 0 && position < getCount()) {
                    Intent intent = new Intent(getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num", ((Datum) getItem(position)).getOrderNum());
                    getContext().startActivity(intent);
                }
            }
        });
        // getImgList() must not be null. Only the first attached image is shown, even when there
        // are several.
        if (datum.getImgList().size() > 0) {
            vh.picView.setVisibility(View.VISIBLE);
            // This path is built with resolveUrl plus Uri.parse, while the other images in this
            // row go through UrlUtil.parseUri.
            ImageLoader.loadWithResult(getContext(), vh.picView,
                    Uri.parse(UrlUtil.resolveUrl(datum.getImgList().get(0).getThumb_img(), AppConstants.imageUrl)),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head
            );
            vh.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives a one-element list holding the full-size img of the
                    // first attachment, not the thumbnail shown in the row.
                    Intent intent = new Intent(getContext(), BigImagePage.class);
                    ArrayList<ImageEntity> arrayList = new ArrayList<>();
                    arrayList.add(new ImageEntity(datum.getImgList().get(0).getImg()));
                    intent.putExtra("images", arrayList);
                    getContext().startActivity(intent);
                }
            });
        } else {
            vh.picView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View parent) {
        // super.initViews runs first. nameLabel and icon, which bindViewHolder uses, are not
        // looked up here and are inherited from the base ViewHolder.
        super.initViews(viewHolder, parent);
        CommentViewHolder vh = (CommentViewHolder) viewHolder;

        vh.portraitIcon = (ImageView) parent.findViewById(R.id.imgPortrait);
        vh.levelIcon = (ImageView) parent.findViewById(R.id.imgLevel);
        vh.dateText = (TextView) parent.findViewById(R.id.lblDatetime);
        vh.colorText = (TextView) parent.findViewById(R.id.lblColor);
        vh.flawText = (TextView) parent.findViewById(R.id.lblFlaw);
        vh.weightText = (TextView) parent.findViewById(R.id.lblWeight);
        vh.commentText = (TextView) parent.findViewById(R.id.lblComment);
        vh.orderTypeText = (TextView) parent.findViewById(R.id.lblOrderType);
        vh.orderMessageText = (TextView) parent.findViewById(R.id.lblOrderMessage);
        vh.ratingBar = (CustomRatingBar) parent.findViewById(R.id.ratingBar);
        // orderLayout is kept as a plain View because it only needs a click listener.
        vh.orderLayout = parent.findViewById(R.id.layoutOrder);
        vh.replyButton = (TextView) parent.findViewById(R.id.btn_reply);
        vh.replyText = (TextView) parent.findViewById(R.id.viewReply);
        vh.picView = (ImageView) parent.findViewById(R.id.imgPic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mystore_comment_item;
    }

    /**
     * This holds the row's views found once in initViews, so each bind skips repeated findViewById
     * calls.
     */
    private class CommentViewHolder extends ViewHolder {
        //头像
        public ImageView portraitIcon;
        //会员等级图标
        public ImageView levelIcon;
        //日期
        public TextView dateText;
        public TextView colorText;
        public TextView flawText;
        public TextView weightText;
        public TextView commentText;
        public TextView orderTypeText;
        public TextView orderMessageText;
        public CustomRatingBar ratingBar;
        public View orderLayout;
        public TextView replyButton;
        public TextView replyText;
        public ImageView picView;
    }

}
