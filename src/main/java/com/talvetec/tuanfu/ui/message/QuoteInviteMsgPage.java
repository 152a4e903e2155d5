/*
 * Lists quote-invitation messages, the one-to-one history with user ID "11", which MyMsgPage opens
 * for that ID. onCreate binds views and then calls onRefreshData, which builds a fresh list and
 * adapter and loads the history once. Later CHAT_MESSAGE events from "11" are appended live. Both
 * paths show either the recycler or tv_no_data and mark the conversation read after adding
 * messages.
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
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.CommonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuoteInviteMsgPage extends Page {

    /**
     * Shared by the history loader and the event handler; onRefreshData replaces it with a new
     * empty list, dropping whatever was shown.
     */
    private List<V2TIMMessage> messages = null;
    private QuoteInviteMsgAdapter adapter = null;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the supplier-recommend layout, which supplies the recycler and tv_no_data views
        // used below.
        setContentView(R.layout.activity_supplier_recommend_msg_page);
        // Must run before onRefreshData, which uses mRecyclerView.
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("报价邀请");
        messages = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuoteInviteMsgAdapter(R.layout.adapter_invite_quote, messages);
        mRecyclerView.setAdapter(adapter);
        loadMessages();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void loadMessages() {
        // Fetches the history of "11" in a single call, starting from the newest message since no
        // last message is given.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("11", 99999, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        handleMessages(v2TIMMessages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure only a toast is shown; the views keep their current
                        // visibility.
                        showToastText("获取消息失败");
                    }

                    public void handleMessages(List<V2TIMMessage> v2TIMMessages) {
                        if (!CommonUtils.isListEmpty(v2TIMMessages)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                            // Appended rather than replaced, so live messages received before the
                            // history arrives stay in the list.
                            messages.addAll(v2TIMMessages);
                            adapter.replaceData(messages);
                            adapter.notifyDataSetChanged();
                            // Marked read only when something was shown; an empty history leaves
                            // the read state untouched.
                            ImManager.markC2cMessageRead(QuoteInviteMsgPage.this, "11");
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Subscribe
    public void getEventBus(EventMessage msg) {
        // Only CHAT_MESSAGE events are taken; the payload is cast to V2TIMMessage before the null
        // check, so a payload of another type throws here.
        if (msg.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage v2TIMMessage = (V2TIMMessage) msg.getPayload();
            if (v2TIMMessage != null) {
                if (v2TIMMessage.getUserID().equals("11")) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                    // Added at the end, after the loaded history.
                    messages.add(v2TIMMessage);
                    adapter.replaceData(messages);
                    adapter.notifyDataSetChanged();
                    ImManager.markC2cMessageRead(this, "11");
                }
            }
        }
    }
}
