package com.talvetec.tuanfu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.ui.adapter.HistoryContactAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人: the recent chats; a tap sends the shared picture ("path") into that chat.
 */
public class RecentContactPage extends Page implements AdapterView.OnItemClickListener {
    private List<V2TIMConversation> conversations = new ArrayList<>();
    private HistoryContactAdapter adapter;
    private String sharePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_contact_pg);
        setPageTitle(getString(R.string.recent_contact_title));
        sharePath = getIntent().getStringExtra("path");
        ListView list = (ListView) findViewById(R.id.recent_userlist);
        adapter = new HistoryContactAdapter(this, conversations);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        loadConversations();
    }

    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                conversations.clear();
                if (result.getConversationList() != null) {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        // Only chats with users: their ids are numbers.
                        if (conversation.getUserID() != null && conversation.getUserID().matches("\\d+")) {
                            conversations.add(conversation);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.layoutNoData).setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, String desc) {
                showToastText(desc);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = conversations.get(position).getUserID();
        Intent intent = new Intent(this, ChatPage.class);
        intent.putExtra("path", sharePath);
        intent.putExtra("oid", Integer.valueOf(userId));
        BaseUserInfoEntity info = GlobalState.baseUserInfoMap.get(userId);
        if (info != null) {
            intent.putExtra("oname", info.getName());
            intent.putExtra("head", info.getIcon());
            intent.putExtra("role", info.getRole());
        }
        startActivity(intent);
        finish();
    }
}
