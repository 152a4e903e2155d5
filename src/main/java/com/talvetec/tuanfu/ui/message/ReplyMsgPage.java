/*
 * Lists post-reply notices, the one-to-one history with user ID "12". onCreate binds views and
 * calls onRefreshData, which makes a new adapter and loads the history once. The conversation is
 * marked read when the page pauses, not when messages load. No event handler is declared, so new
 * replies appear only on the next load.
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

public class ReplyMsgPage extends Page {

    /**
     * Only the adapter's initial list; loaded messages reach the adapter through replaceData and
     * are never added here.
     */
    private List<V2TIMMessage> messages = null;
    private ReplyMsgAdapter adapter = null;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the supplier-recommend layout, which supplies the recycler and tv_no_data views.
        setContentView(R.layout.activity_supplier_recommend_msg_page);
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("回帖通知");
        messages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReplyMsgAdapter(R.layout.adapter_msg_reply, messages);
        mRecyclerView.setAdapter(adapter);
        loadMessages();
    }

    public void loadMessages() {
        // Same single-call history request as the quote-invite page, here for "12", starting from
        // the newest message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("12", 99999, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        handleMessages(v2TIMMessages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        showToastText("获取消息失败");
                    }

                    public void handleMessages(List<V2TIMMessage> v2TIMMessages) {
                        if (!CommonUtils.isListEmpty(v2TIMMessages)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                            // The fetched list goes to the adapter directly, replacing whatever it
                            // showed before.
                            adapter.replaceData(v2TIMMessages);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Requested on every pause, even when loading failed or found nothing, so leaving the page
        // always sends the read mark for "12".
        ImManager.markC2cMessageRead(this, "12");
        super.onPause();
    }
}
