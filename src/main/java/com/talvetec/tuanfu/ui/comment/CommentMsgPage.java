/*
 * Shows the one-to-one chat history with peer ID "7" as a single-column grid and keeps it current.
 * onInitData builds an empty message list shared with the adapter and requests the history. The
 * callback replaces the list contents and switches between the grid and the no-data label.
 * Incoming CHAT_MESSAGE events from the same peer are appended to that list, and both paths mark
 * the conversation as read.
 */
package com.talvetec.tuanfu.ui.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.ui.adapter.CommentMsgAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommentMsgPage extends Page {
    private List<V2TIMMessage> messages;
    private CommentMsgAdapter adapter;
    private GridView gridView;

    /**
     * Returning true opts this page in to the event-bus handling that getEventBus relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("评价");
        gridView = (GridView) findViewById(R.id.lstEmpty);
        gridView.setNumColumns(1);
        messages = new ArrayList<>();
        adapter = new CommentMsgAdapter(this, messages);
        gridView.setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        // Requests up to 99999 messages with no starting message; the raw result is cast to a
        // message list.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("7", 99999 , null, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                onHistoryLoaded((List<V2TIMMessage>) o);
            }

            @Override
            public void onError(int i, String s) {
                // An error is handled like an empty result, which shows the no-data label.
                onHistoryLoaded(null);
            }

            public void onHistoryLoaded(List<V2TIMMessage> v2TIMMessages) {
                // Only a non-empty result clears and refills the shared list. On an empty result
                // the previous contents stay in place and are handed to the adapter again.
                if (v2TIMMessages != null && v2TIMMessages.size() > 0) {
                    messages.clear();
                    gridView.setVisibility(View.VISIBLE);
                    findViewById(R.id.lblNoData).setVisibility(View.GONE);
                    messages.addAll(v2TIMMessages);
                    ImManager.markC2cMessageRead(CommentMsgPage.this, "7");
                }else {
                    gridView.setVisibility(View.GONE);
                    findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                }
                adapter.setItems(messages);
            }
        });
    }

    @Subscribe
    public void getEventBus(EventMessage msg) {
        if (msg.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage message = (V2TIMMessage) msg.getPayload();
            // Messages from other users are ignored. A matching one makes the grid visible even if
            // the history was empty.
            if (message != null && message.getUserID().equals("7")) {
                gridView.setVisibility(View.VISIBLE);
                findViewById(R.id.lblNoData).setVisibility(View.GONE);
                messages.add(message);
                adapter.setItems(messages);
                ImManager.markC2cMessageRead(CommentMsgPage.this, "7");
            }
        }
    }
}
