/*
 * Lists one-to-one instant-messaging history with the fixed peer "6" in a one-column GridView
 * through OrderMsgAdapter. Both onRefreshData and a "refreshordermsg" EventBus event reload the
 * list. Leaving the page marks that conversation as read.
 */
package com.talvetec.tuanfu.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.ui.adapter.OrderMsgAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMsgPage extends Page {

    private GridView gridView;
    private OrderMsgAdapter adapter;
    private List<V2TIMMessage> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("订单助手");
        gridView = (GridView) findViewById(R.id.lstEmpty);
        gridView.setNumColumns(1);
        // A new list and adapter are created on each refresh, and loadHistory then fills this same
        // list in place.
        messages = new ArrayList<>();
        adapter = new OrderMsgAdapter(OrderMsgPage.this, messages);
        gridView.setAdapter(adapter);

        loadHistory();

    }

    private void loadHistory() {
        // Asks for up to 99999 messages, and the null last-message argument asks for them from the
        // most recent end.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("6", 99999, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                showToastText("获取消息失败");
            }

            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // A non-empty result replaces the list contents and shows the grid. A null or
                // empty result hides the grid and shows the empty-state image and text, but leaves
                // the earlier list contents in place.
                if (v2TIMMessages != null && v2TIMMessages.size() > 0) {
                    messages.clear();
                    gridView.setVisibility(View.VISIBLE);
                    findViewById(R.id.lblNoData).setVisibility(View.GONE);
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        messages.add(v2TIMMessages.get(i));
                    }
                } else {
                    gridView.setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_order_msg_nodata);
                    ((TextView) findViewById(R.id.text_content)).setText("暂无订单消息");
                    findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
                }

                // Runs in both branches, so the adapter always receives the list that loadHistory
                // just updated.
                adapter.setItems(messages);
            }
        });
    }

    @Override
    protected void onPause() {
        // Marks the peer's messages read each time the page goes into the background, not only
        // when it closes.
        ImManager.markC2cMessageRead(this, "6");
        super.onPause();
    }

    @Override
    protected boolean useEventBus() {
        // Tells the base Page to register this page with EventBus, without which getEventBus would
        // receive nothing.
        return true;
    }

    /**
     * Delivered on the main thread, so loadHistory and its view updates run there. Event types
     * other than "refreshordermsg" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case "refreshordermsg":
                loadHistory();
                break;
        }
    }
}
