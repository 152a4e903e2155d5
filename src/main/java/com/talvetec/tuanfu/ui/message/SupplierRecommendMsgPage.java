/*
 * Screen listing the C2C history with IM user "10" as supplier-recommendation cards. onCreate
 * binds views through ButterKnife, then onRefreshData builds an empty list and adapter and calls
 * loadMessages. loadMessages fetches the history and either swaps it into the adapter or shows the
 * no-data view. Leaving the screen marks that conversation read.
 */
package com.talvetec.tuanfu.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.CommonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class SupplierRecommendMsgPage extends Page {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private List<V2TIMMessage> messages = null;
    private SupplierRecommendMsgAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_recommend_msg_page);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, since onRefreshData uses mRecyclerView.
        onRefreshData();

    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("供应商推荐");
        // Each refresh replaces the list and the adapter, so earlier rows are dropped before the
        // fetch finishes.
        messages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupplierRecommendMsgAdapter(R.layout.adapter_supplier_recommend_msg, messages);
        mRecyclerView.setAdapter(adapter);
        loadMessages();
    }

    public void loadMessages(){
        // Asks for up to 99999 messages with a null last message, which the IM SDK pages from the
        // newest. The callback is untyped, so onSuccess casts the result.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("10", 99999, null, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                List<V2TIMMessage> res = (List<V2TIMMessage>) o;
                handleMessages(res);
            }

            public void handleMessages(List<V2TIMMessage> res) {
                if (!CommonUtils.isListEmpty(res)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                    // A non-empty result replaces the adapter's rows. An empty or null one only
                    // hides the list, and any earlier rows stay in the adapter.
                    adapter.replaceData(res);
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                showToastText("获取消息失败");
            }
        });
    }

    @Override
    protected void onPause() {
        // The conversation is marked read on every pause rather than on load, so messages that
        // arrive while the page is open are also cleared when the user leaves.
        ImManager.markC2cMessageRead(this, "10");
        super.onPause();
    }
}
