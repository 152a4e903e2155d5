/*
 * Lists the activity notices that arrive as custom messages in the one-to-one Tencent IM
 * conversation with user ID "8". loadActivities fetches that conversation's history, decodes each
 * custom element's bytes as JSON into ActivityDatum, keeps entries whose data is not empty, and
 * refreshes the shared list; a "reload" broadcast runs the fetch again. While the page exists,
 * CHAT_MESSAGE events from EventBus add new matching messages to the same list, and each pause
 * marks the conversation read.
 */
package com.talvetec.tuanfu.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.data.response.activitymsg.ActivityDatum;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.TalvetecActivityAdapter;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TalvetecActivityPage extends AppCompatActivity {

    private static final String TAG = "TalvetecActivityPage";
    @BindView(R.id.recycle_list)
    RecyclerView mActivityRecycleList;
    /**
     * activities is the same list instance given to the adapter, so clearing or refilling it and
     * then calling notifyDataSetChanged updates the screen.
     */
    TalvetecActivityAdapter adapter;
    List<ActivityDatum> activities = new ArrayList<>();
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    /**
     * Fetches the whole history again when a "reload" broadcast arrives between onCreate and
     * onDestroy.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("reload")) {
                loadActivities();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_activity_page);
        // Binding must come before the adapter is attached, because mActivityRecycleList is null
        // until ButterKnife fills it.
        ButterKnife.bind(this);

        adapter = new TalvetecActivityAdapter(activities, this);
        mActivityRecycleList.setAdapter(adapter);
        mActivityRecycleList.setLayoutManager(new LinearLayoutManager(this));

        loadActivities();
        // Both this EventBus subscription and the receiver below are released in onDestroy.
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reload");
        registerReceiver(reloadReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        // Marks the conversation read each time the page leaves the foreground, before the
        // superclass pauses.
        ImManager.markC2cMessageRead(this, "8");
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(reloadReceiver);
    }


    @OnClick({R.id.tvBack})
    public void onClick() {
        finish();
    }

    private void loadActivities() {
        // Fetches up to 99999 messages starting from the newest, since no last message is given.
        // An error shows a toast and keeps the current list.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("8", 99999, null, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMessages((List<V2TIMMessage>) data);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(TalvetecActivityPage.this, "获取消息失败", Toast.LENGTH_SHORT).show();
            }

            // A null or empty result leaves the current list as it is. Otherwise the list is
            // rebuilt from scratch, so repeated loads do not duplicate entries. Non-custom
            // messages are skipped, and bytes are decoded with the platform default charset; for
            // example, 3 custom messages where one has empty data give 2 entries.
            public void handleMessages(List<V2TIMMessage> messages) {
                if (messages != null && messages.size() > 0) {
                    activities.clear();
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            final V2TIMCustomElem customElem = messages.get(i).getCustomElem();
                            String customData = new String(customElem.getData());
                            ActivityDatum activityDatum = new GsonBuilder().create().fromJson
                                    (customData, new TypeToken<ActivityDatum>() {
                                    }.getType());
                            // Read state and time come from the IM message, not from the JSON
                            // payload.
                            activityDatum.setRead(messages.get(i).isRead());
                            activityDatum.setTime(messages.get(i).getTimestamp());
                            if (activityDatum.getData().size() > 0) {
                                activities.add(activityDatum);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A custom message from "8" whose data is not empty is added to the end of the list, and
     * messages from other users are ignored. Any message from "8", custom or not, passes the list
     * to adapter.setActivities.
     */
    @Subscribe
    public void getEventBus(EventMessage message) {
        if (message.getKey() == EventType.CHAT_MESSAGE) {
            V2TIMMessage v2TIMMessage = (V2TIMMessage) message.getPayload();
            if (v2TIMMessage != null && v2TIMMessage.getUserID().equals("8")) {
                if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    final V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                    String customData = new String(customElem.getData());
                    ActivityDatum activityDatum = new GsonBuilder().create().fromJson
                            (customData, new TypeToken<ActivityDatum>() {
                            }.getType());
                    activityDatum.setRead(v2TIMMessage.isRead());
                    activityDatum.setTime(v2TIMMessage.getTimestamp());
                    if (activityDatum.getData().size() > 0) {
                        activities.add(activityDatum);
                    }
                }
                adapter.setActivities(activities);
            }
        }
    }
}
