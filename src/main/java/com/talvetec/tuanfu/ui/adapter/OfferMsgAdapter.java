/*
 * Binds IM messages whose custom element carries a JSON payload into offer-notice rows.
 * bindViewHolder decodes the bytes with Gson into a ChatLinkEntity, then fills the time, a bold
 * title, the content (styled by link type), the purchase amount, the unread dot, a new-offer
 * marker and a video mark. The row click routes by link type, either to the purchase screen of the
 * hosting OfferMsgListPage or to NewOfferDetailPage, and a zero offer id shows an expiry toast
 * instead. initViews looks up the row views and getLayoutId names the layout they come from.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.ui.quote.NewOfferDetailPage;
import com.talvetec.tuanfu.ui.quote.OfferMsgListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class OfferMsgAdapter extends BaseListAdapter2 {
    public OfferMsgAdapter(Context context, List<V2TIMMessage> data) {
        super(context, data);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new OfferMsgViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        // The list must hold V2TIMMessage objects, because the item is cast without a check.
        final V2TIMMessage item = (V2TIMMessage) this.getItem(position);

        // Only custom-element messages are bound, and for other element types this method sets no
        // views.
        if (item.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = item.getCustomElem();

            // The payload bytes are decoded with the platform default charset before being parsed
            // as JSON.
            String json = new String(elem.getData());
            // Any parse failure or exception while binding is caught and printed. The row's texts
            // and click handler are then cleared.
            try {
                Gson gson = new Gson();
                final ChatLinkEntity link = gson.fromJson(json, ChatLinkEntity.class);

                OfferMsgViewHolder vh = (OfferMsgViewHolder) viewHolder;

                //设置时间
                vh.dateText.setText(TimeFormatter.formatReceivedTime(item.getTimestamp()));

                // A positive offer_id shows the new-offer marker, but type 3 hides it again
                // further down.
                if (link.getOffer_id() > 0) {
                    vh.newLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.newLayout.setVisibility(View.GONE);
                }
                ImageLoader.loadWithResult(getContext(), vh.icon,
                        Uri.parse(UrlUtil.resolveUrl(link.getImage(), AppConstants.imageUrl)),
                        R.drawable.common_img_loading,
                        R.drawable.common_img_noimage
                );
                vh.typeText.setVisibility(View.VISIBLE);
                // setFakeBoldText emboldens the title through the paint rather than through a bold
                // typeface.
                vh.typeText.getPaint().setFakeBoldText(true);
                if(!TextUtils.isEmpty(link.getMsgTitle())){
                    vh.typeText.setText(link.getMsgTitle());
                }else {
                    vh.typeText.setText("");
                }

                // Type 1 shows the content in nameText, while types 2 and 3 show it in nameLabel.
                // Any other type leaves both views as the previous bind left them.
                if (link.getType() == 1) {
                    vh.nameText.setVisibility(View.VISIBLE);
                    vh.nameLabel.setVisibility(View.GONE);
                    vh.nameText.setText(link.getMsgContent());
                } else if (link.getType() == 2) {
                    vh.nameLabel.setVisibility(View.VISIBLE);
                    vh.nameText.setVisibility(View.GONE);
                    vh.nameLabel.setText(link.getMsgContent());
                } else if (link.getType() == 3) {
                    // Type 3 hides the new-offer marker whatever the offer_id, and its content
                    // gets a highlighted span.
                    vh.newLayout.setVisibility(View.GONE);
                    vh.nameLabel.setVisibility(View.VISIBLE);
                    vh.nameText.setVisibility(View.GONE);
                    // The span runs from the first '#' through the second, e.g. "ab#xy#"
                    // gives i=2, end=6. The indices come from getMsgContent(), the string the
                    // span is applied to. With no '#', i is -1,
                    // setSpan throws, and the outer catch handles it.
                    int i = link.getMsgContent().indexOf("#");
                    int end=link.getMsgContent().indexOf("#",i+1)+1;
                    SpannableString spannableString = new SpannableString(link.getMsgContent());
                    spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), i, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    vh.nameLabel.setText(spannableString);
                }

                // An empty title or non-positive amount clears that text view.
                if (!link.getTitle().isEmpty()) {
                    vh.titleText.setText(link.getTitle());
                } else {
                    vh.titleText.setText("");
                }
                if (link.getAmount() > 0) {
                    // The amount and unit are joined with no space, so 500 and 米 read 采购数量：500米.
                    vh.amountText.setText("采购数量：" + link.getAmount() + link.getUnit());
                } else {
                    vh.amountText.setText("");
                }

                if (!item.isRead()) {
                    vh.unreadDot.setVisibility(View.VISIBLE);
                } else {
                    vh.unreadDot.setVisibility(View.GONE);
                }
                 // type and offerId are copied into finals when the row is bound, and the click
                 // handler reads them later.
                 final int type=link.getType();
                final int offerId=link.getOffer_id();
                vh.bigLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 3 is checked before offerId. The adapter's context must be an
                        // OfferMsgListPage for this cast.
                        if (link.getType() == 3) {
                            ((OfferMsgListPage)getContext()).navigateToPurchase();
                            return;
                        }
                        // Only an offerId of exactly 0 shows the expiry toast. Any other value
                        // goes on to the type check.
                        if (offerId == 0) {
                            Toast.makeText(getContext(), "该报价信息已过期", Toast.LENGTH_SHORT).show();
                        } else {
                            // Types 1 and 2 both open NewOfferDetailPage and differ only in the
                            // type extra. Any other type does nothing on click.
                            if (type == 1) {
                                Intent intent = new Intent(getContext(), NewOfferDetailPage.class);
                                intent.putExtra("offer_id", link.getOffer_id());
                                intent.putExtra("type", 1);
                                getContext().startActivity(intent);
                            } else if (type == 2) {
                                Intent intent = new Intent(getContext(), NewOfferDetailPage.class);
                                intent.putExtra("offer_id", link.getOffer_id());
                                intent.putExtra("type", 2);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                });
                vh.videoMark.setVisibility(link.getIs_video() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                // The unread dot and the title's visibility are not touched here, so they keep
                // whatever state the row already had.
                OfferMsgViewHolder vh = (OfferMsgViewHolder) viewHolder;
                vh.dateText.setText("");
                vh.typeText.setText("");
                vh.titleText.setText("");
                vh.amountText.setText("");
                vh.nameText.setText("");
                vh.nameLabel.setText("");
                vh.newLayout.setVisibility(View.GONE);
                vh.videoMark.setVisibility(View.GONE);
                // Removing the listener stops a reused row from opening an earlier message's
                // offer.
                vh.bigLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View parent) {
        // super.initViews runs first. nameLabel and icon are not looked up here and are inherited
        // from the base ViewHolder.
        super.initViews(viewHolder, parent);
        OfferMsgViewHolder vh = (OfferMsgViewHolder) viewHolder;
        vh.dateText = (TextView) parent.findViewById(R.id.lblDatetime);
        vh.titleText = (TextView) parent.findViewById(R.id.viewTitle);
        vh.typeText = (TextView) parent.findViewById(R.id.viewType);
        vh.amountText = (TextView) parent.findViewById(R.id.viewAmount);
        vh.detailLayout = parent.findViewById(R.id.layoutDetail);
        vh.unreadDot = parent.findViewById(R.id.unread);
        vh.newLayout = parent.findViewById(R.id.layoutNew);
        vh.nameText = (TextView) parent.findViewById(R.id.lblName2);
        vh.bigLayout=parent.findViewById(R.id.layoutBig);
        vh.videoMark = (AppCompatImageView) parent.findViewById(R.id.iv_video_mark);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.offer_msg_item;
    }

    /**
     * This holds the row's views found once in initViews, so each bind skips repeated findViewById
     * calls.
     */
    private class OfferMsgViewHolder extends ViewHolder {
        //日期
        public TextView dateText;
        public TextView titleText;
        public TextView typeText;
        public TextView amountText;
        public View detailLayout;
        public View unreadDot;
        public View newLayout;
        public TextView nameText;
        public View bigLayout;
        public AppCompatImageView videoMark;
    }
}
