/*
 * Renders each supplier-recommendation IM message as a list row. bindMessage parses a custom
 * message's payload as JSON into FabricAssistantMsgResp. It fills the header texts and the cover
 * image from the first showData entry, then builds a nested list of the recommended users, where a
 * tap opens StorePage for that user. Rows for any non-custom message are blanked, because holders
 * are reused between positions.
 */
package com.talvetec.tuanfu.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.response.fabricassistantmsgresp.FabricAssistantMsgResp;
import com.talvetec.tuanfu.ui.purchasemgr.SuccessSupplierRecommendAdapter;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class SupplierRecommendMsgAdapter extends BaseQuickAdapter<V2TIMMessage, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, V2TIMMessage item) {
        // convert only forwards to bindMessage, which is protected so a subclass can replace the
        // binding and keep the adapter wiring.
        bindMessage(helper, item);
    }

    public SupplierRecommendMsgAdapter(int layoutResId, List<V2TIMMessage> data) {
        super(layoutResId, data);
    }

    protected void bindMessage(BaseViewHolder helper, V2TIMMessage data) {
        // Messages of any other element type get the row's views cleared.
        if (data.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = data.getCustomElem();
            // The custom element's byte payload is turned into text with the platform default
            // charset before Gson parses it.
            String content = new String(customElem.getData());
            Gson gson = new Gson();
            FabricAssistantMsgResp resp = gson.fromJson(content, FabricAssistantMsgResp.class);
            helper.setText(R.id.lblDatetime, TimeFormatter.formatReceivedTime(data.getTimestamp()));
            helper.setText(R.id.tv_title, resp.getTitle());
            helper.setText(R.id.tv_content, resp.getContent());
            // Name, amount, unit and image all come from showData index 0, so showData must hold
            // at least one entry, and any later entries are not shown. For example, amount 500 and
            // unit "m" put the quantity label followed by "500m".
            helper.setText(R.id.tv_name, resp.getShowData().get(0).getTitle());
            helper.setText(R.id.tv_amount,"采购数量：" + resp.getShowData().get(0).getAmount() + resp.getShowData().get(0).getUnit());
            ImageView iv_cover = helper.getView(R.id.iv_cover);
            ImageLoader.loadWithResult(mContext, iv_cover, UrlUtil.parseUri(resp.getShowData().get(0).getImage(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            RecyclerView recycler = helper.getView(R.id.recycler_cell);
            // A fresh layout manager and inner adapter are made on every bind, because the same
            // inner RecyclerView is reused for different messages. Nested scrolling is turned off
            // so it does not take part in its parent's scrolling.
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            recycler.setNestedScrollingEnabled(false);
            SuccessSupplierRecommendAdapter adapter = new SuccessSupplierRecommendAdapter(R.layout.adapter_supplier_recommend, resp.getCommendUser());
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes getCommendUser(), the same list the inner adapter was
                    // given, so a tap on row 2 opens the store of the third recommended user. resp
                    // is captured per bind, so each row's listener refers to its own message.
                    Intent intent = new Intent(mContext, StorePage.class);
                    intent.putExtra("scene", SceneConstants.STORE);
                    intent.putExtra("uid", resp.getCommendUser().get(position).getUser_id());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Resetting every view and detaching the inner adapter stops a reused holder from
            // showing data left from a custom message bound earlier.
            helper.setText(R.id.lblDatetime, "");
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_amount, "");
            ((ImageView) helper.getView(R.id.iv_cover)).setImageDrawable(null);
            RecyclerView recycler = helper.getView(R.id.recycler_cell);
            recycler.setAdapter(null);
        }
    }
}
