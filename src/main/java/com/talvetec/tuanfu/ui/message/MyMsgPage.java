/*
 * Shows the signed-in user's IM conversation list, with shortcut rows for system, order and offer
 * messages and an online customer-service entry. onInitData wires the list and buttons once, and
 * every onResume reloads conversations from the V2TIM conversation manager, moving those whose
 * user ID is a key of GlobalState.countMap to the top. Tapping a row picks a page by the
 * conversation's user ID, and a long press offers deletion through a confirmation dialog. The
 * conversations list is shared by the loader, both click handlers and the adapter, and event-bus
 * messages trigger reloads or redraws.
 */
package com.talvetec.tuanfu.ui.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.Logger;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.request.UserInfoListRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.ui.adapter.ConversationAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.CommentMsgPage;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderMsgPage;
import com.talvetec.tuanfu.ui.quote.OfferMsgListPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户对应的消息列表界面
 */
public class MyMsgPage extends Page implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Backing list for the adapter and for position lookups in both click handlers;
     * handleConversations refills it in place, so row positions match the last loaded order.
     */
    private List<V2TIMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    private MyListView listView;
    /**
     * UID the list was loaded for; onResume compares it with GlobalState.currentUser to notice
     * that a different user has signed in.
     */
    private int currentUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        Logger.print("");
        // Runs after setContentView so the findViewById calls inside onInitData find this layout's
        // views.
        onInitData(savedInstanceState);
        setTitle("消息");
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        cancelNotifications();

        listView = (MyListView) findViewById(R.id.lstEmpty);
        // The cast requires lstEmpty's parent to be a LinearLayout; any other parent type makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        listView.setLayoutParams(layoutParams);

        // GlobalState.currentUser must already be set when this page opens, since its UID is read
        // here with no null check.
        currentUid = GlobalState.currentUser.getUid();
        adapter = new ConversationAdapter(MyMsgPage.this, conversations);

        listView = findViewById(R.id.lstEmpty);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setFocusable(false);
        listView.setAdapter(adapter);

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(MyMsgPage.this, "MessageList", "CustomServiceOnline");
                // Passes GlobalState.extraParams as client info to the customer-service chat
                // screen built by MQIntentBuilder.
                Intent msgIntent = new MQIntentBuilder(MyMsgPage.this).setClientInfo(GlobalState.extraParams)
                        .build();
                startActivity(msgIntent);
            }
        });


        findViewById(R.id.layout_system_msg).setOnClickListener(v -> {
            SystemUtils.logClickEvent(context, "MessageList", "SystemMessage");
            startActivity(new Intent(MyMsgPage.this, SystemMsgPage.class));
            // The unread badge is hidden as soon as the target page is started, without waiting
            // for anything from that page.
            findViewById(R.id.text_system_num).setVisibility(View.GONE);
        });

        findViewById(R.id.layout_order_msg).setOnClickListener(v -> {
            SystemUtils.logClickEvent(context, "MessageList", "OrderMessage");
            startActivity(new Intent(MyMsgPage.this, OrderMsgPage.class));
            findViewById(R.id.text_order_num).setVisibility(View.GONE);
        });

        findViewById(R.id.layout_offer_msg).setOnClickListener(v -> {
            SystemUtils.logClickEvent(context, "MessageList", "OfferMessage");
            startActivity(new Intent(MyMsgPage.this, OfferMsgListPage.class));
            findViewById(R.id.text_offer_num).setVisibility(View.GONE);
        });
    }

    private void loadConversations() {
        // IDs from countMap whose user info is not cached yet
        List<String> needLoadContactUids = new ArrayList<>();
        List<String> countKeys = new ArrayList<>();

        // Every key of countMap goes into countKeys for pinning later, and keys missing from
        // baseUserInfoMap are also queued for a user-info fetch.
        for (Map.Entry<String, Integer> entry : GlobalState.countMap.entrySet()) {
            countKeys.add(entry.getKey());
            if (GlobalState.baseUserInfoMap.containsKey(entry.getKey()) == false) {
                needLoadContactUids.add(entry.getKey());
            }
        }

        if (needLoadContactUids.size() > 0) {
            // Only sent when at least one key lacks cached info, so a fully cached map sends no
            // request.
            new UserInfoListRequest(context, needLoadContactUids).fetchUserInfo();
        }

        // Requests conversations starting at sequence 0; the untyped callback value is cast to
        // V2TIMConversationResult before use.
        V2TIMManager.getConversationManager().getConversationList(0, 99999, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                V2TIMConversationResult result = (V2TIMConversationResult) o;
                handleConversations(result);
            }

            @Override
            public void onError(int code, String desc) {
                // A failure is only logged, and the list keeps its previous contents.
                Log.e("111", "getConversationList code=" + code + ", err=" + desc);
            }

            public void handleConversations(V2TIMConversationResult result) {
                // Cleared first because this runs on every onResume and on several events; without
                // it each load would add duplicate rows.
                conversations.clear();
                Log.e("111", "getConversationList onSuccess=" + result.getConversationList().size());

                conversations.addAll(result.getConversationList());
                //需要置顶的联系人ID
                if (countKeys.size() > 0) {
                    List<V2TIMConversation> topConversations = new ArrayList<>();
                    // i advances only when the current row stays, because remove(i) shifts the
                    // next row into slot i. Example: [A,B,C,D] with countKeys {C,A} gives top
                    // [A,C], remaining [B,D], final [A,C,B,D]; pinned rows keep their list order,
                    // not the order of countKeys.
                    for (int i = 0; i < conversations.size(); ) {
                        boolean needTop = false;
                        for (int j = 0; j < countKeys.size(); j++) {
                            if (countKeys.get(j).equals(conversations.get(i).getUserID())) {
                                needTop = true;
                                break;
                            }
                        }
                        if (needTop) {
                            topConversations.add(conversations.get(i));
                            conversations.remove(i);
                        } else {
                            i++;
                        }
                    }
                    conversations.addAll(0, topConversations);
                }

                adapter.setItems(conversations);
                // Switches between the list and layoutNoData depending on whether any conversation
                // is left after loading.
                if (adapter.getCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Stays null when no branch builds an intent, in which case the tap starts nothing.
        Intent intent = null;
        // User IDs "1", "2" and "6" to "11" map to fixed message pages; any other ID is parsed as
        // a number in the else branch.
        if (conversations.get(position).getUserID().equals("1")) {
            intent = new Intent(MyMsgPage.this, SystemMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("2")) {
            intent = new Intent(MyMsgPage.this, OfferMsgListPage.class);
        } else if (conversations.get(position).getUserID().equals("6")) {
            intent = new Intent(MyMsgPage.this, OrderMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("7")) {
            intent = new Intent(MyMsgPage.this, CommentMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("8")) {
            intent = new Intent(MyMsgPage.this, TalvetecActivityPage.class);
        } else if (conversations.get(position).getUserID().equals("9")) {
            intent = new Intent(MyMsgPage.this, FabricAssistantMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("10")) {
            intent = new Intent(context, SupplierRecommendMsgPage.class);
        } else if (conversations.get(position).getUserID().equals("11")) {
            intent = new Intent(context, QuoteInviteMsgPage.class);
        } else {
            try {
                // A non-numeric user ID throws NumberFormatException here; the catch swallows it
                // and leaves intent null, so the tap does nothing.
                int uid = Integer.valueOf(conversations.get(position).getUserID());
                BaseUserInfoEntity baseUserInfoEntity = null;
                // IDs above 600 open a user chat, lower ones an unknown channel page
                if (uid > 600) {
                    // The global unread counter drops by one per opened conversation that has
                    // unread messages, not by its unread count: a row with 5 unread lowers it by
                    // 1.
                    if (conversations.get(position).getUnreadCount() > 0) {
                        GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() - 1);
                    }

                    baseUserInfoEntity = GlobalState.baseUserInfoMap.get(conversations.get(position).getUserID());
                    intent = new Intent(MyMsgPage.this, ChatPage.class);
                    int oid = Integer.valueOf(conversations.get(position).getUserID());
                    intent.putExtra("oid", oid);
                    intent.putExtra("need_child", 0);
                    // Without cached user info the chat opens with only oid and need_child, and no
                    // name, icon or role.
                    if (baseUserInfoEntity != null) {
                        Datum datum = ContactManager.getContactById(Integer.valueOf(baseUserInfoEntity.getUid()));
                        // A non-empty contact nickname takes priority over the account name for
                        // oname.
                        if (datum != null && !TextUtils.isEmpty(datum.getNickName())) {
                            intent.putExtra("oname", datum.getNickName());
                        } else {
                            intent.putExtra("oname", baseUserInfoEntity.getName());
                        }
                        intent.putExtra("head", baseUserInfoEntity.getIcon());
                        intent.putExtra("role", baseUserInfoEntity.getRole());
                    }
                } else {
                    intent = new Intent(MyMsgPage.this, UnknownChannelPage.class);
                    // IDs of 600 or below are passed on as the numeric "id" extra.
                    intent.putExtra("id", uid);
                }
            } catch (Exception e) {

            }
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, not only the first, so returning to this page dismisses
        // notifications that arrived meanwhile.
        cancelNotifications();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a different user has signed in since the last load, the old rows are dropped before
        // reloading; otherwise the reload alone refreshes them.
        if (currentUid != GlobalState.currentUser.getUid()) {
            conversations.clear();
            currentUid = GlobalState.currentUser.getUid();
        }
        loadConversations();
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The dialog captures the conversation at the time of the long press.
        final V2TIMConversation conversation = conversations.get(position);
        IosDialog iosDialog = new IosDialog(MyMsgPage.this, 2, "您确认要删除掉该条信息？");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {

            @Override
            public void OnClick(IosDialog dialog, View v) {
                // The conversation ID is "c2c_" plus the user ID, the V2TIM form for one-to-one
                // conversations. Both callbacks use the captured conversation, so a reload or
                // reorder before the result arrives does not change which row is removed.
                V2TIMManager.getConversationManager().deleteConversation("c2c_" + conversation.getUserID(),
                        new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                // Same one-step decrement as in onItemClick, applied only when the
                                // deleted conversation still had unread messages.
                                if (conversation.getUnreadCount() > 0) {
                                    GlobalState.currentUser.setUnread_messages(GlobalState.currentUser.getUnread_messages() - 1);
                                }
                                // The result of the read mark is ignored in both callbacks.
                                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.getUserID(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                    }
                                });
                                // Removes the first row with the captured conversation's user ID;
                                // if a reload already dropped that row, nothing is removed.
                                for (int i = 0; i < conversations.size(); i++) {
                                    if (conversation.getUserID().equals(conversations.get(i).getUserID())) {
                                        conversations.remove(i);
                                        break;
                                    }
                                }
                                // When the last row is gone the empty view is shown instead of
                                // redrawing the list.
                                if (adapter.getCount() == 0) {
                                    listView.setVisibility(View.GONE);
                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                showToastText("删除会话失败");
                            }
                        });
                // Dismissed right after the delete request is sent, before its result arrives.
                dialog.dismiss();
            }
        });
        iosDialog.show();
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    /**
     * Cancels every notification this app has shown, not only message ones.
     */
    private void cancelNotifications() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }


    @Subscribe
    public void getEventBus(EventMessage eventMessage) {
        // ADD_CONVERSATION, UPDATE_CONVERSATION and UPDATE_MSG_TOPUSERS all refetch and re-pin the
        // list; REFRESH_CONVERSATION only redraws the current rows, and other keys are ignored.
        switch (eventMessage.getKey()) {
            case ADD_CONVERSATION:
                loadConversations();
                break;
            case UPDATE_CONVERSATION:
                loadConversations();
                break;
            case UPDATE_MSG_TOPUSERS:
                loadConversations();
                break;
            case REFRESH_CONVERSATION:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }
}
