/*
 * Lists the user's IM conversations for sharing. onCreate reads the share path, binds the adapter
 * to the conversations field and asks Tencent IM for the list. Only conversations with all-digit
 * user IDs are kept. A tap opens ChatPage with the path and that ID, then closes this page.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.adapter.HistoryContactAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent chats to share into: the user's conversations, newest first. Picking one opens that chat
 * with the share "path" and closes this page.
 */
public class RecentContactPage extends Page {

    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private HistoryContactAdapter adapter;
    /**
     * Read once from the "path" extra and passed on unchanged; it stays null when the caller sent
     * none.
     */
    private String sharePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_friend_page);
        setPageTitle("最近联系人");
        sharePath = getIntent().getStringExtra("path");
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.recent_userlist);
        adapter = new HistoryContactAdapter(context, conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ChatPage.class);
                intent.putExtra("path", sharePath);
                // parseInt holds here because only all-digit IDs are kept, so "10086" becomes
                // 10086.
                intent.putExtra("oid", Integer.parseInt(conversations.get(position).getUserID()));
                startActivity(intent);
                // Closing after the start means going back from the chat skips this picker.
                finish();
            }
        });
        loadConversations();
    }

    private void loadConversations() {
        // Asks for the first page, from sequence 0, of at most 100 conversations. No later page is
        // fetched, so anything past the first 100 does not appear.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // Cleared before the null check, so an empty result also empties the list.
                conversations.clear();
                if (result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        // Skips conversations with no user ID, such as group chats, and
                        // non-numeric IDs such as "admin", so the parse on tap cannot fail on
                        // them.
                        if (conversation.getUserID() != null && conversation.getUserID().matches("\\d+")) {
                            conversations.add(conversation);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
                // The SDK's error description is shown, and the list keeps its earlier contents.
                showToastText(desc);
            }
        });
    }
}
