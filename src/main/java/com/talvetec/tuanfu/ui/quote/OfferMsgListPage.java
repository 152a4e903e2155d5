/*
 * Shows the one-to-one chat history with IM user "2" as a list of offer messages, and appends new
 * messages from that user while the page is open. onCreate calls onRefreshData, which builds a
 * fresh list, adapter and one-column grid, then asks the Tencent IM message manager for the
 * history. The callback either fills the shared messages list or shows an empty-state view, and
 * then marks that conversation read. EventBus chat events from the same user are appended to the
 * same list. navigateToPurchase picks the purchase screen by user role and broadcasts
 * "topurchase".
 */
package com.talvetec.tuanfu.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.OfferMsgAdapter;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OfferMsgListPage extends Page {

    private GridView gridView;
    private OfferMsgAdapter adapter;
    private List<V2TIMMessage> messages;

    @Override
    protected boolean useEventBus() {
        // Opts this page into EventBus, so the @Subscribe method getEventBus can receive
        // CHAT_MESSAGE events.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("报价通知");

        // The layout's lstEmpty grid is used as a plain vertical list by forcing a single column.
        gridView = findViewById(R.id.lstEmpty);
        gridView.setNumColumns(1);
        // Each refresh makes a new list and adapter, and both the history callback and getEventBus
        // write to whichever list the messages field holds at that moment.
        messages = new ArrayList<>();
        adapter = new OfferMsgAdapter(this, messages);
        gridView.setAdapter(adapter);

        loadOfferMessages();
    }

    private void loadOfferMessages() {
        // Requests up to 99999 messages of the C2C conversation with user "2". A null last-message
        // argument starts from the newest message, and the results come back through the callback
        // below.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2", 99999, null, new V2TIMValueCallback<List<V2TIMMessage>>(){

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {

                showMessages(v2TIMMessages);
            }

            @Override
            public void onError(int i, String s) {
                // On error the list keeps what it already held and only a toast is shown.
                showToastText("获取消息失败");
            }

            public void showMessages(List<V2TIMMessage> msgList) {
                // A non-empty result replaces the list contents and hides the empty state. A null
                // or empty result hides the grid and shows the offer-specific empty image and text
                // instead.
                if (msgList != null && msgList.size() > 0) {
                    messages.clear();
                    gridView.setVisibility(View.VISIBLE);
                    findViewById(R.id.lblNoData).setVisibility(View.GONE);

                    for (int i = 0; i < msgList.size(); i++) {
                        messages.add(msgList.get(i));
                    }
                } else {
                    gridView.setVisibility(View.GONE);

                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_offer_msg_nodata);
                    ((TextView) findViewById(R.id.text_content)).setText("暂无报价通知");
                    findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the adapter is refreshed and the conversation is
                // marked read even when there is no history.
                adapter.setItems(messages);
                ImManager.markC2cMessageRead(OfferMsgListPage.this, "2");
            }
        });
    }

    public void navigateToPurchase(){
        // Role 1 returns to the existing HomePage: CLEAR_TOP removes the activities above it and
        // this page finishes. Any other role opens MyPurchaseListPage and leaves this page on the
        // stack. Both paths then broadcast "topurchase".
        if (GlobalState.currentUser.getRole() == 1) {
            Intent intent = new Intent(OfferMsgListPage.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            sendBroadcast(new Intent("topurchase"));
        } else {
            Intent intent = new Intent(this, MyPurchaseListPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            sendBroadcast(new Intent("topurchase"));
        }
    }


    @Subscribe
    public void getEventBus(EventMessage eventMessage) {
        // Only CHAT_MESSAGE events whose sender ID is "2" are appended. The payload is cast
        // directly, so events with this key must carry a V2TIMMessage.
        if (eventMessage.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage imMessage = (V2TIMMessage) eventMessage.getPayload();
            if (imMessage != null && imMessage.getUserID().equals("2")) {
                // A live message can arrive while the empty state is showing, so the grid is
                // switched back on before the append. The conversation is marked read at once
                // because the message is now on screen.
                gridView.setVisibility(View.VISIBLE);
                findViewById(R.id.lblNoData).setVisibility(View.GONE);
                messages.add(imMessage);
                adapter.setItems(messages);
                ImManager.markC2cMessageRead(OfferMsgListPage.this, "2");
            }
        }
    }

}
