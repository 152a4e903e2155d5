/*
 * Shows the one-to-one chat history with user ID "9" in a vertical list and keeps it current.
 * History is fetched once when the page is created and replaces the list contents; new chat
 * messages that arrive as event-bus events are appended if they come from the same user. The
 * messages list is shared with the adapter, and each change is followed by setMessages and by
 * marking that conversation as read. The list is hidden when the history is empty and shown again
 * as soon as a message arrives.
 */
package com.talvetec.tuanfu.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.FabricAssistantMsgAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FabricAssistantMsgPage extends Page {
    private RecyclerView recyclerView;
    private List<V2TIMMessage> messages;
    private FabricAssistantMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabric_assistant_msg_pg);
        // onInitData is called here directly, after the layout is set, because it looks up views
        // by id.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setTitle("面料助手");

        recyclerView = findViewById(R.id.recycle_list);

        // This list object goes to the adapter and is changed in place by both the history
        // callback and the event handler.
        messages = new ArrayList<>();
        adapter = new FabricAssistantMsgAdapter(this, messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadHistoryMessages();
    }

    private void loadHistoryMessages() {
        // Fetches up to 99999 history messages with user ID "9"; the result arrives asynchronously
        // in the callback below.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("9", 99999, null, new V2TIMValueCallback<List<V2TIMMessage>>() {

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                handleHistory(v2TIMMessages);
            }

            @Override
            public void onError(int code, String desc) {
                // On error the page only shows a toast; the list stays empty.
                showToastText("获取消息失败");
            }

            public void handleHistory(List<V2TIMMessage> list) {
                if (list != null && list.size() > 0) {
                    //加入历史消息
                    messages.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    // Messages are copied in the order the IM SDK returns them, without sorting.
                    for (int i = 0; i < list.size(); i++) {
                        messages.add(list.get(i));
                    }
                    adapter.setMessages(messages);
                    // Marks the conversation as read only after the history is shown.
                    ImManager.markC2cMessageRead(FabricAssistantMsgPage.this, "9");
                } else {
                    //列表为空
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void getEventBus(EventMessage eventMessage) {
        if (eventMessage.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage v2TIMMessage = (V2TIMMessage) eventMessage.getPayload();
            // Only messages whose user ID is "9" are added, so messages from other chats are
            // ignored.
            if (v2TIMMessage != null && v2TIMMessage.getUserID().equals("9")) {
                recyclerView.setVisibility(View.VISIBLE);
                // Appended at the end, after the loaded history.
                messages.add(v2TIMMessage);
                adapter.setMessages(messages);
                ImManager.markC2cMessageRead(FabricAssistantMsgPage.this,"9");
            }
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }
}
