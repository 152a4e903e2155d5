/*
 * Shows a drop-down navigation menu under a view with home, messages and online customer service
 * entries. It adds a share entry when onCompleteListener is given and a feedback entry when
 * onDismissListener is given. The message badge mirrors GlobalState.currentUser's unread count and
 * refreshes on "refresh_pg_red" broadcasts for as long as the popup is open. The service badge
 * disappears for good once the service entry is tapped, recorded in a boolean preference. Each
 * entry dismisses the popup first, and dismissal unregisters the broadcast receiver.
 */
package com.talvetec.tuanfu.ui.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.ui.message.MyMsgPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;
import com.talvetec.tuanfu.util.callback.OnDismissListener;

public class CornerNavFeedbackPopup {

    /**
     * onDismissListener is the app's own callback for the feedback entry, not the popup's dismiss
     * listener set at the end. It runs only when feedback is tapped.
     */
    public static void showCornerNavWithFeedback(final Activity activity, View parentNavView,
                                                 final OnCompleteListener onCompleteListener,
                                                 final OnDismissListener onDismissListener) {
        SystemUtils.logClickEvent(activity,"Global","Global");
        final View corView = activity.getLayoutInflater().inflate(
                R.layout.corner_nav_pop, null);
        final TextView tip_dot = (TextView) corView.findViewById(R.id.msg_stub2_tip_dot);
        TextView text = (TextView) corView.findViewById(R.id.msg_text);
        final TextView tohome = (TextView) corView.findViewById(R.id.nav_home);
        final TextView toservice = (TextView) corView.findViewById(R.id.nav_service);
        final TextView shareView = (TextView) corView.findViewById(R.id.nav_share);
        final TextView feedbackView = (TextView) corView.findViewById(R.id.nav_feedback);

        tip_dot.setVisibility(App.getInstance().isPrivacyAgreed() ? View.VISIBLE : View.INVISIBLE);

        // Passing true makes the popup focusable. With outside touch and a background drawable,
        // tapping outside or pressing Back closes it.
        final PopupWindow popupWindow = new PopupWindow(corView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // The popup drops below the anchor view, raised 20 pixels so the two overlap.
        popupWindow.showAsDropDown(parentNavView, 0, -20);

        // The dot shows until the service entry has been tapped once and the preference has become
        // true.
        if (!SystemUtils.getBooleanPref(activity,"com.hx.sobu.nav_onlineservice")) corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
        else corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);

        // An unread count of 5 displays "5". Zero or below removes the badge from the layout.
        if (GlobalState.currentUser.getMsg_red_count() > 0) {
            tip_dot.setText(GlobalState.currentUser.getMsg_red_count() + "");
            tip_dot.setVisibility(View.VISIBLE);
        } else
            tip_dot.setVisibility(View.GONE);
        tohome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "Index");
                new DBUtil(activity);
                // The popup closes before navigation, which unregisters its receiver from this
                // activity.
                popupWindow.dismiss();
                Intent backhome = new Intent(activity, HomePage.class);
                // If a HomePage exists in the task, CLEAR_TOP finishes the activities above it.
                // This activity is finished as well, and "tohome" is broadcast for other
                // listeners.
                backhome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(backhome);
                activity.finish();
                activity.sendBroadcast(new Intent("tohome"));
            }
        });
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "Message");
                new DBUtil(activity);
                popupWindow.dismiss();
                activity.startActivity(new Intent(activity,
                        MyMsgPage.class));
            }
        });
        toservice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "CustomServiceOnline");
                new DBUtil(activity);
                popupWindow.dismiss();
                corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
                // Once this flag is true, later openings hide the service dot.
                SystemUtils.putBooleanPref(activity,"com.hx.sobu.nav_onlineservice",true);
                View more = activity.findViewById(R.id.msg_nav_more);
                // The fallback id covers activities whose layout has no msg_nav_more. When neither
                // view is found, nothing is changed.
                if(more==null)more = activity.findViewById(R.id.tv_more);
                // The flag was just set to true, so the button is INVISIBLE exactly when privacy
                // is not agreed, and VISIBLE otherwise.
                if(more!=null) more.setVisibility(!App.getInstance().isPrivacyAgreed()&&SystemUtils.getBooleanPref(activity,"com.hx.sobu.nav_onlineservice")?View.INVISIBLE:View.VISIBLE);

                // Launches the chat SDK's customer-service screen with GlobalState.extraParams as
                // client info.
                Intent intent = new MQIntentBuilder(activity)
                        .setClientInfo(GlobalState.extraParams)
                        .build();
                activity.startActivity(intent);
            }
        });

        // The share entry and its divider are revealed only when there is a callback to run.
        if (onCompleteListener != null) {
            shareView.setVisibility(View.VISIBLE);
            corView.findViewById(R.id.share_line).setVisibility(View.VISIBLE);

            shareView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DBUtil(activity);
                    popupWindow.dismiss();
                    onCompleteListener.onComplete();
                }
            });
        }

        // The feedback entry and its divider are revealed only when a feedback callback is
        // supplied.
        if (onDismissListener != null) {
            feedbackView.setVisibility(View.VISIBLE);
            corView.findViewById(R.id.feedback_line).setVisibility(View.VISIBLE);

            feedbackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DBUtil(activity);
                    popupWindow.dismiss();
                    onDismissListener.onDismiss();
                }
            });
        }

        // Updates the message badge from GlobalState whenever "refresh_pg_red" is broadcast, so
        // the sender must change the count before sending.
        final BroadcastReceiver localBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refresh_pg_red")) {
                    if (GlobalState.currentUser.getMsg_red_count() > 0) {
                        tip_dot.setText(GlobalState.currentUser.getMsg_red_count() + "");
                        tip_dot.setVisibility(View.VISIBLE);
                    } else
                        tip_dot.setVisibility(View.GONE);
                }
            }
        };
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("refresh_pg_red");
        // This registration is undone only by the popup's dismiss listener, so each opening adds
        // exactly one receiver and each dismissal removes it.
        activity.registerReceiver(localBroadcast, mFilter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.unregisterReceiver(localBroadcast);
            }
        });
    }
}
