package com.talvetec.tuanfu.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.app.NotificationChannel;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.talvetec.tuanfu.ui.general.PushMsgStartAc;
import com.talvetec.tuanfu.ui.general.RootActivity;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseRecommendPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Separate from the counter in GetuiIntentService. It is used as the PendingIntent request
     * code and then as the notify id, and incremented only after notify, so the first payload uses
     * 0 for both.
     */
    private static int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;
        // Bundle.getInt returns 0 when action is missing, and 0 falls to the default case.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");

                String data = "";
                if (payload != null) {
                    data = new String(payload);
                }

                // A missing payload, or text that is not a JSON object, throws JSONException here;
                // the catch only prints the stack trace, so no notification is posted.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String title = jsonObject.optString("title");
                    String content = jsonObject.optString("content");
                    // An absent id or type reads as 0, and type 0 goes to the default branch
                    // below.
                    int id = jsonObject.optInt("id");
                    int type = jsonObject.optInt("type"); // 通知类型：1-发货信息，2-求购信息，3-店铺，4-外部链接，5-推广专题，6-好友，7-推荐汇总页，8-优惠券，9-全部消息，10-我的求购，11-发布求购，12-聊天信息
                    jsonObject.optString("desc");
                    jsonObject.optString("condition");
                    String link = jsonObject.optString("link");

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    String channelId = "push";
                    // The name and importance never change, so re-creating an existing "push"
                    // channel on each payload leaves it as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                    }

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId).setContentTitle(title).setContentText(content).setDefaults(5).setAutoCancel(true).setWhen(System.currentTimeMillis()).setSmallIcon(context
                            .getApplicationInfo().icon);
                    Notification notification = notificationBuilder.build();

                    // With GlobalState.appContext unset, every type opens RootActivity with the
                    // raw type, id and link instead of a specific page.
                    if (GlobalState.appContext == null) {
                        Intent rootIntent = new Intent(context, RootActivity.class);
                        rootIntent.putExtra("push_id", "777");
                        rootIntent.putExtra("type", type);
                        rootIntent.putExtra("id", id);
                        rootIntent.putExtra("url", link);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, rootIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        notification.contentIntent = pendingIntent;
                    } else {
                        Intent pageIntent = null;
                        switch (type) {
                            case 1://跳转到发货详情

                                pageIntent = new Intent(context, ProductNewDetailPage.class);
                                pageIntent.putExtra("proid", id);
                                pageIntent.putExtra("scene", 8); // 跳转总的场景：8-Push推送

                                break;
                            case 2://跳转求购详情

                                pageIntent = new Intent(context, PurchaseDetailPage.class);
                                pageIntent.putExtra("buy_id", id);
                                pageIntent.putExtra("push_id", "777");
                                pageIntent.putExtra("scene", 12); // 跳转总的场景：12-Push推送
                                pageIntent.putExtra("offer_source", 4); // 报价来源：4-PUSH

                                break;
                            case 3://跳转到店铺详情

                                pageIntent = new Intent(context, StorePage.class);
                                pageIntent.putExtra("uid", id);

                                break;
                            // No break: type 4 is handled the same as type 5.
                            case 4://跳转到外部链接

                            case 5://跳转到外部链接
                                //跳转到内部浏览器
                                pageIntent = new Intent(context, WebViewActivity.class);
                                pageIntent.putExtra("url", link);
                                break;
                            case 6://跳转到好友详情

                                pageIntent = new Intent(context, UserInfoPage.class);
                                pageIntent.putExtra("uid", id);
                                pageIntent.putExtra("contact_type", 3); //通讯录用户类型：3-游客

                                break;
                            case 7://跳转推荐汇总页

                                pageIntent = new Intent(context, PurchaseRecommendPage.class);

                                break;

                            // Also reached by types 8 to 12, which this receiver has no page for.
                            // Uri.encode keeps any ?, & or = inside the link parameter, for
                            // example a?b=c becomes a%3Fb%3Dc.
                            default:
                                // The app's own push link (tuanfu://push), which PushMsgStartAc opens
                                // for the other types while the app runs.
                                pageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tuanfu://push?id=" + id + "&type=" + type
                                        + "&link=" + Uri.encode(link)), context, PushMsgStartAc.class);
                                break;
                        }


                        // Every branch of the switch assigns pageIntent, default included, so it
                        // is non-null here.
                        pageIntent.putExtra("push_id", "777");
                        // The per-message request code gives each notification its own
                        // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite an earlier
                        // notification's extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, pageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.contentIntent = pendingIntent;

                    }


                    // Only type 2 with a current user whose role is neither 1 nor 5 bumps the
                    // count. The total is stored under a key ending in the user's uid; for
                    // example, 4 becomes 5, and 5 is saved.
                    if (type == 2 && GlobalState.currentUser != null && (GlobalState.currentUser.getRole() != 1 && GlobalState.currentUser.getRole() != 5)) {
                        GlobalState.newWithMeCount += 1;
                        // 收到求购通知后，显示有人向我采购红点
                        SystemUtils.putIntPref(context, "com.hx.sobu.new_withme" + GlobalState.currentUser.getUid(), GlobalState.newWithMeCount);
                        Intent i = new Intent("refreshwithme");
                        context.sendBroadcast(i);
                    } else if (type == 6) {
                        // Without a current user there is no uid for the key, so nothing is
                        // written.
                        if (GlobalState.currentUser != null) {
                            SystemUtils.putBooleanPref(context, "com.hx.sobu.contact_new_friend" + GlobalState.currentUser.getUid(), true);
                        }
                    }

                    // A new id on each post keeps earlier notifications visible rather than
                    // replacing them.
                    notificationManager.notify(notificationId++, notification);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.e("111", "GET_CLIENTID = " + cid);

                // A null cid is skipped, keeping any earlier GlobalState.pushToken.
                if (cid != null) {
                    GlobalState.pushToken = cid;
                }
                break;
            default:
                break;
        }
    }
}
