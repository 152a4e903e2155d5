/*
 * Screen showing the C2C history with IM user "1" through SystemMessageAdapter. Messages arrive
 * three ways: the first load from onRefreshData, a full reload on a "reload" broadcast, and single
 * messages from that user delivered as CHAT_MESSAGE events. All three update the shared messages
 * list and hand it to the adapter, and each delivered batch is marked read.
 */
package com.talvetec.tuanfu.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.ui.adapter.SystemMessageAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SystemMsgPage extends Page {
    private RecyclerView recyclerView;
    private List<V2TIMMessage> messages;
    private SystemMessageAdapter adapter;

    /**
     * This receiver is registered in onRefreshData and unregistered in onDestroy. Any broadcast
     * with action "reload" triggers a full reload, not an incremental update.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("reload")){
                // 重新加载消息
                loadMessages();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sysetm_msg_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setTitle("系统消息");
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        messages = new ArrayList<>();
        adapter = new SystemMessageAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reload");
        registerReceiver(reloadReceiver, intentFilter);
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reloadReceiver);
    }

    private void loadMessages(){
        // Up to 99999 messages are requested, starting from the newest because the last message is
        // null. The untyped result is cast to a message list.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("1", 99999, null, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                List<V2TIMMessage> res = (List<V2TIMMessage>) o;
                handleMessages(res);
            }

            @Override
            public void onError(int code, String desc) {
                showToastText("获取消息失败");
            }

            public void handleMessages(List<V2TIMMessage> res) {
                if (res != null && res.size() > 0) {
                    // The list is cleared only when new data arrived, so a reload replaces rows
                    // rather than appending. An empty result keeps the previous messages, which
                    // are still passed to the adapter while the list is hidden.
                    messages.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                    messages.addAll(res);
                    // 标为已读
                    ImManager.markC2cMessageRead(SystemMsgPage.this, "1");
                } else {
                    recyclerView.setVisibility(View.GONE);
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }

                adapter.setMessages(messages);
            }

        });
    }

    /**
     * Only CHAT_MESSAGE events whose payload is a message from user "1" are handled, so other
     * conversations' messages are ignored here.
     */
    @Subscribe
    public void getEventBus(EventMessage message) {
        if (message.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage mes = (V2TIMMessage) message.getPayload();
            if (mes != null && mes.getUserID().equals("1")) {
                recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                // The message goes into the same list the adapter holds, and setMessages then
                // refreshes the adapter. Marking it read at once keeps this conversation read
                // while the page is open.
                messages.add(mes);
                adapter.setMessages(messages);
                // 标为已读
                ImManager.markC2cMessageRead(this, "1");
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returns true for the base Page's EventBus flag. getEventBus is the only @Subscribe
        // method here.
        return true;
    }
}
