/*
 * Activity with no UI that handles a push notification tap. It reads id, type, link and business
 * from the intent's data URI, sends a WakeAppStatusRequest when business is present, then routes
 * and finishes at once. When GlobalState.appContext is null it starts RootActivity, passing the
 * push data as extras when both id and type are positive. Otherwise it opens the page matching the
 * type code, sends a broadcast, or brings the app's existing task to the front.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.request.WakeAppStatusRequest;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseRecommendPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.CouponPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

//推送消息，用户点消息后的跳转逻辑
public class PushMsgStartAc extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero means no usable target; routing needs both id and type to be positive.
        int type = 0;
        int id = 0;
        String link = "", business = "";
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // Integer.valueOf throws on a missing or non-numeric value and skips the rest
                    // of the block, e.g. "?id=5" without type leaves id 0, link and business "",
                    // so the push only brings the task forward.
                    int parsedId = Integer.valueOf(uri.getQueryParameter("id"));
                    int parsedType = Integer.valueOf(uri.getQueryParameter("type"));
                    link = uri.getQueryParameter("link");
                    business = uri.getQueryParameter("business");
                    if (!TextUtils.isEmpty(business))
                        new WakeAppStatusRequest(this, parsedType, parsedId, business, link);
                    // id and type are only used when the whole link was handled without error
                    id = parsedId;
                    type = parsedType;
                } catch (Exception e) {

                }
            }
        }

        // app未运行时，冷启动app
        if (GlobalState.appContext == null) {
            Intent it = new Intent(this, RootActivity.class);
            // "push_id" set to "url" marks the launch as coming from a push.
            if (id > 0 && type > 0) {
                it.putExtra("push_id", "url");
                it.putExtra("id", id);
                it.putExtra("type", type);
                it.putExtra("url", link);
            }
            startActivity(it);
        }
        // 若app在运行状态，根据type跳转到不同页面
        else {
            // Each case maps a type code to a destination; the id's meaning depends on the type,
            // e.g. a buy id for 2, a user id for 6 and 3, a product id for 1.
            if (type > 0 && id > 0) {
                switch (type) {
                    case 2:
                        Intent intent = new Intent(this, PurchaseDetailPage.class);
                        intent.putExtra("push_id", "url");
                        intent.putExtra("buy_id", id);
                        intent.putExtra("scene", 12);
                        intent.putExtra("offer_source", 4);
                        // Users with role 1 or 5 do not get the purchase detail page, yet the
                        // activity still finishes; GlobalState.currentUser must be set here.
                        if (GlobalState.currentUser.getRole() != 1 && GlobalState.currentUser.getRole() != 5) {
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        Intent detailIntent = new Intent(this, UserInfoPage.class);
                        detailIntent.putExtra("uid", id);
                        detailIntent.putExtra("contact_type", 3);
                        startActivity(detailIntent);
                        break;
                    case 9:
                        // Types 9 and 11 only send a broadcast; whatever receives "tomsg" or
                        // "topurchase" handles the navigation.
                        sendBroadcast(new Intent("tomsg"));
                        break;
                    case 11:
                        sendBroadcast(new Intent("topurchase"));
                        break;
                    case 1:
                        Intent itProduct = new Intent(this, ProductNewDetailPage.class);
                        itProduct.putExtra("push_id", "url");
                        itProduct.putExtra("proid", id);
                        itProduct.putExtra("scene", 8);
                        startActivity(itProduct);
                        break;
                    case 4:
                        // Type 4 needs a link; with an empty link nothing opens.
                        if (!TextUtils.isEmpty(link)) {
                            Intent webIntent = new Intent(this, WebViewActivity.class);
                            webIntent.putExtra("url", link);
                            webIntent.putExtra("business", business);
                            startActivity(webIntent);
                        }
                        break;
                    case 7:
                        Intent itPurchaseRe = new Intent(this, PurchaseRecommendPage.class);
                        startActivity(itPurchaseRe);
                        break;
                    case 3:
                        Intent itStore = new Intent(this, StorePage.class);
                        itStore.putExtra("scene", SceneConstants.STORE_PAGE);
                        itStore.putExtra("push_id", "url");
                        itStore.putExtra("uid", id);
                        startActivity(itStore);
                        break;
                    case 12:
                        Intent itMessage = new Intent(this, ChatPage.class);
                        itMessage.putExtra("oid", Integer.valueOf(id));
                        startActivity(itMessage);
                        break;
                    case 8:
                        Intent itCoupon = new Intent(this, CouponPage.class);
                        startActivity(itCoupon);
                        break;
                    default:
                         // Unknown type codes fall back to showing the app as it was.
                         bringTaskToFront();
                        break;
                }
            } else {
                bringTaskToFront();
            }
        }
        // Runs on every path, so this activity never stays in the back stack.
        finish();
    }

    /**
     * Scans up to 100 running tasks for the first one whose top activity belongs to this package
     * and restarts that class with NEW_TASK and SINGLE_TOP, which reuses the existing instance
     * when it is already on top. The loop stops at the first match even when the class cannot be
     * loaded; with no match nothing starts.
     */
    private void bringTaskToFront() {

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        ActivityManager.RunningTaskInfo task;

        for (ActivityManager.RunningTaskInfo aTask : tasks) {
            task = aTask;
            ComponentName topActivity = task.topActivity;
            if (!topActivity.getPackageName().equals(getPackageName()))
                continue;

            Class<?> topActivityClass = null;
            try {
                topActivityClass = Class.forName(task.topActivity.getClassName());
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if(topActivityClass!=null){
                Intent intent = new Intent(this, topActivityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            break;
        }
    }
}
