package com.talvetec.tuanfu.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.PushMsgStartAc;
import com.talvetec.tuanfu.ui.general.RootActivity;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseRecommendPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.CouponPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 */

public class GetuiIntentService extends GTIntentService {

    /**
     * Used first as the PendingIntent request code and then as the notify id, and only incremented
     * after notify, so both numbers match for each message: the first message uses 0 and leaves 1.
     * Being static, it is shared by every message in the process and starts at 0 again after a
     * restart.
     */
    private static int notificationId;

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    /**
     * 接收 cid *
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("111", "onReceiveClientId = " + clientId);
        // A null id is skipped, so an earlier value in GlobalState.pushToken is kept.
        if (clientId != null) {
            GlobalState.pushToken = clientId;
        }
        Log.d(TAG, "onReceiveClientId: " + clientId);
    }

    /**
     * 处理透传消息 *
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 获取透传数据
        Log.v("111", "" + GlobalState.pushToken);
        byte[] payload = msg.getPayload();

        String data = "";
        if (payload != null) {
            data = new String(payload);
        }

        try {
            // new String above decodes with the platform default charset, UTF-8 on Android. A
            // missing payload, or text that is not a JSON object, makes this constructor throw
            // JSONException; the catch at the end logs it and nothing is posted.
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            // optInt returns 0 and optString an empty string for absent keys, so a payload without
            // type reaches the default branch below with type 0.
            int id = jsonObject.optInt("id");
            int type = jsonObject.optInt("type"); // 通知类型：1-发货信息，2-求购信息，3-店铺，4-外部链接，5-推广专题，6-好友，7-推荐汇总页，8-优惠券，9-全部消息，10-我的求购，11-发布求购，12-聊天信息
            jsonObject.optString("desc");
            jsonObject.optString("condition");
            String link = jsonObject.optString("link");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating the channel on every message is allowed, but for an id that already
                // exists Android ignores lights, vibration and lockscreen settings. Changes here
                // therefore reach only devices where "channel_id" is not yet created.
                NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel_id").setContentTitle(title)
                    .setContentText(content).setDefaults(5).setAutoCancel(true).setWhen
                            (System.currentTimeMillis()).setSmallIcon(context
                            .getApplicationInfo().icon);
            Notification notification = notificationBuilder.build();

            // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code and
            // an equal intent before making a new one, so RootActivity gets this message's extras.
            if (GlobalState.appContext == null) {
                Intent intent = new Intent(context, RootActivity.class);
                intent.putExtra("push_id", "777");
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                intent.putExtra("url", link);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                notification.contentIntent = pendingIntent;
            } else {
                Intent intent = null;
                switch (type) {
                    case 1://跳转到发货详情

                        intent = new Intent(context, ProductNewDetailPage.class);
                        intent.putExtra("proid", id);
                        intent.putExtra("scene", 8); // 跳转总的场景：8-Push推送

                        break;
                    case 2://跳转求购详情

                        intent = new Intent(context, PurchaseDetailPage.class);
                        intent.putExtra("buy_id", id);
                        intent.putExtra("push_id", "777");
                        intent.putExtra("scene", 12); // 跳转总的场景：12-Push推送
                        intent.putExtra("offer_source", 4); // 报价来源：4-PUSH

                        break;
                    case 3://跳转到店铺详情

                        intent = new Intent(context, StorePage.class);
                        intent.putExtra("uid", id);

                        break;
                    // No break: type 4 falls through and is handled exactly like type 5.
                    case 4://跳转到外部链接

                    case 5://跳转到外部链接
                        //跳转到内部浏览器
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", link);

                        break;
                    case 6://跳转到好友详情
                        intent = new Intent(context, UserInfoPage.class);
                        intent.putExtra("uid", id);
                        intent.putExtra("contact_type", 3); //通讯录用户类型：3-游客

                        break;
                    case 7://跳转推荐汇总页

                        intent = new Intent(context, PurchaseRecommendPage.class);

                        break;
                    case 8://跳转到我的优惠券

                        intent = new Intent(this, CouponPage.class);
                        break;

                    case 9://跳转到消息中心

                        // The broadcast goes out as soon as the message arrives, not when the
                        // notification is tapped.
                        Intent intentBroadcast = new Intent("tomsg");
                        sendBroadcast(intentBroadcast);

                        break;
                    case 11://跳转到发布求购

                        Intent intentBroadcast1 = new Intent("topurchase");
                        sendBroadcast(intentBroadcast1);

                        break;
                    case 12://跳转到聊天界面
                        intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", Integer.valueOf(id));

                        break;

                    // Reached by type 10, by type 0 and by any unlisted value. Uri.encode
                    // percent-encodes the link so its own ?, & and = stay inside the link
                    // parameter; for example a?b=c becomes a%3Fb%3Dc.
                    default:
                        // The app's own push link (tuanfu://push), which PushMsgStartAc opens.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tuanfu://push?id=" + id + "&type=" + type
                                + "&link=" + Uri.encode(link)), context, PushMsgStartAc.class);
                        break;
                }
                // 9 和 11 只发广播，没有跳转页面
                if (intent != null) {
                    intent.putExtra("push_id", "777");

                    // Each message has its own request code, so FLAG_UPDATE_CURRENT never
                    // overwrites an earlier notification's extras; two purchase pushes with ids 5
                    // and 9 each keep their own buy_id.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = pendingIntent;
                }
            }


            // Only type 2 with a current user whose role is neither 1 nor 5 bumps the in-memory
            // count. The new total is then stored under a key ending in that user's uid, so each
            // account keeps its own count: a count of 2 becomes 3, and 3 is saved.
            if (type == 2 && GlobalState.currentUser != null && (GlobalState.currentUser.getRole() != 1 && GlobalState.currentUser.getRole() != 5)) {
                GlobalState.newWithMeCount += 1;
                // 收到求购通知后，显示有人向我采购红点
                SystemUtils.putIntPref(context, "com.hx.sobu.new_withme" + GlobalState.currentUser.getUid(), GlobalState.newWithMeCount);
            } else if (type == 6) {
                // With no current user there is no uid for the key, so nothing is written.
                if (GlobalState.currentUser != null) {
                    SystemUtils.putBooleanPref(context, "com.hx.sobu.contact_new_friend" + GlobalState.currentUser.getUid(), true);
                }
            }
            // A new id on each post keeps earlier notifications visible instead of replacing them.
            notificationManager.notify(notificationId++, notification);


        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "onReceiveMessageData: " + e);
        }
    }

    /**
     * cid 离线上线通知 *
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 各种事件处理回执 *
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }


}
