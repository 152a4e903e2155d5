/*
 * Binds quote-invitation messages from the IM history into rows of a quick-adapter list. convert
 * hands each item to bindMessage, which decodes the custom element's bytes as JSON into an
 * OrderMsgEntity and fills the time, titles, product name, quantity, cover image and video mark.
 * It also wires a detail button that opens the purchase's detail page with that entity's ID.
 */
package com.talvetec.tuanfu.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OrderMsgEntity;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class QuoteInviteMsgAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {

    public QuoteInviteMsgAdapter(int layoutResId, List<V2TIMMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2TIMMessage item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder holder, V2TIMMessage message) {
        // Only custom-element messages are bound; other element types get no binding here.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            // The bytes are decoded with the platform default charset before Gson parses them.
            String jsonStr = new String(customElem.getData());
            String timeString = TimeFormatter.formatReceivedTime(message.getTimestamp());
            Gson gson = new Gson();
            final OrderMsgEntity entity = gson.fromJson(jsonStr, OrderMsgEntity.class);
            holder.setText(R.id.lblDatetime, timeString);
            holder.setText(R.id.tv_msg_title, entity.getMsgTitle());
            holder.setText(R.id.tv_msg_content, entity.getMsgContent());

            holder.setText(R.id.tv_name, entity.getTitle());
            // Amount and unit are joined with no space, e.g. amount 50 and unit "米" show
            // "采购数量：50米".
            holder.setText(R.id.tv_amount, "采购数量：" + entity.getAmount() + entity.getUnit());

            ImageView ivCover = holder.getView(R.id.iv_cover);
            ImageLoader.loadWithResult(mContext, ivCover, UrlUtil.parseUri(entity.getImage(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            holder.getView(R.id.tv_see_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PurchaseDetailPage.class);
                    // The purchase ID from the message becomes buy_id, alongside fixed is_editor
                    // and scene extras.
                    intent.putExtra("buy_id", entity.getId());
                    intent.putExtra("is_editor", true);
                    intent.putExtra("scene", 13);
                    mContext.startActivity(intent);
                }
            });

            boolean is_video = entity.getIs_video();
            // GONE rather than INVISIBLE, so the mark takes no space on non-video rows.
            holder.getView(R.id.iv_video_mark).setVisibility(is_video ? View.VISIBLE : View.GONE);

        }
    }
}
