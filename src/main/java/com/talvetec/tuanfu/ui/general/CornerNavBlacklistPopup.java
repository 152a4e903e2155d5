/*
 * Shows a drop-down navigation menu under a given view. It always offers home, messages and online
 * customer service, and adds share and blacklist entries only when their listener is given. The
 * message badge shows GlobalState.currentUser's unread count. A "refresh_pg_red" receiver,
 * registered on the activity while the popup is open, keeps that badge current. The service badge
 * stays visible until the service entry is first tapped, which sets a boolean preference. Every
 * entry dismisses the popup before acting, and dismissal also unregisters the receiver.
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
import com.talvetec.tuanfu.util.callback.OnActionListener;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;

public class CornerNavBlacklistPopup {
    
    /**
     * A blackState of 1 shows the remove entry; any other value shows the add entry. Both entries
     * call the same onBlacklistListener, so the caller decides from its own state what the tap
     * means. With a null listener the blacklist views are left untouched.
     */
    public static void showCornerNavWithBlacklist(final Activity activity, View parentNavView,
                                                  final OnCompleteListener onCompleteListener, final OnActionListener onBlacklistListener, int blackState) {
        SystemUtils.logClickEvent(activity,"Global","Global");
        final View corView = activity.getLayoutInflater().inflate(R.layout.corner_nav_pop, null);
        final TextView tip_dot = (TextView) corView.findViewById(R.id.msg_stub2_tip_dot);
        TextView text = (TextView) corView.findViewById(R.id.msg_text);
        final TextView tohome = (TextView) corView.findViewById(R.id.nav_home);
        final TextView toservice = (TextView) corView.findViewById(R.id.nav_service);
        final TextView shareView = (TextView) corView.findViewById(R.id.nav_share);
        final TextView feedbackView = (TextView) corView.findViewById(R.id.nav_feedback);

        tip_dot.setVisibility(App.getInstance().isPrivacyAgreed() ? View.VISIBLE : View.INVISIBLE);

        // Passing true makes the popup focusable. Together with outside touch and a background
        // drawable, this lets a tap outside or the Back key dismiss it.
        final PopupWindow popupWindow = new PopupWindow(corView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is anchored below parentNavView and shifted 20 pixels up, so it overlaps the
        // anchor slightly.
        popupWindow.showAsDropDown(parentNavView, 0, -20);

        // The preference stays false until the service entry has been opened once, so the service
        // dot shows only before that first visit.
        if (!SystemUtils.getBooleanPref(activity,"com.hx.sobu.nav_onlineservice")) corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
        else corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);

        // A count of 3 shows "3". A zero or negative count hides the badge with GONE, so it keeps
        // no space.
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
                // Dismissing first runs the dismiss listener below, which unregisters the receiver
                // while the activity is still running.
                popupWindow.dismiss();
                Intent backhome = new Intent(activity, HomePage.class);
                // CLEAR_TOP brings an existing HomePage to the front by finishing the activities
                // above it in the task. This activity is finished as well, and the "tohome"
                // broadcast lets other receivers react.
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
                activity.startActivity(new Intent(activity, MyMsgPage.class));
            }
        });
        toservice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(activity, "Global", "CustomServiceOnline");
                new DBUtil(activity);
                popupWindow.dismiss();
                corView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
                // Recording the visit keeps the service dot hidden on every later opening.
                SystemUtils.putBooleanPref(activity,"com.hx.sobu.nav_onlineservice",true);
                // The activity's own "more" button is looked up under msg_nav_more, then tv_more;
                // if neither id exists, nothing changes.
                View more = activity.findViewById(R.id.msg_nav_more);
                if(more==null)more = activity.findViewById(R.id.tv_more);
                // The preference was just set to true, so the button becomes INVISIBLE only when
                // privacy is not agreed. For example, agreed gives VISIBLE.
                if(more!=null) more.setVisibility(!App.getInstance().isPrivacyAgreed()&& SystemUtils.getBooleanPref(activity,"com.hx.sobu.nav_onlineservice")?View.INVISIBLE:View.VISIBLE);

                // Opens the customer-service chat screen built by the chat SDK's intent builder,
                // passing GlobalState.extraParams as client info.
                Intent intent = new MQIntentBuilder(activity)
                        .setClientInfo(GlobalState.extraParams)
                        .build();
                activity.startActivity(intent);
            }
        });

        // The share entry and its divider appear only when a share callback is supplied.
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

        if (onBlacklistListener != null) {
            if (blackState == 1) {
                corView.findViewById(R.id.nav_black_add).setVisibility(View.GONE);
                corView.findViewById(R.id.nav_black_remove).setVisibility(View.VISIBLE);
            } else {
                corView.findViewById(R.id.nav_black_add).setVisibility(View.VISIBLE);
                corView.findViewById(R.id.nav_black_remove).setVisibility(View.GONE);
            }

            // The blacklist container is made visible only in this branch, so a null
            // onBlacklistListener keeps it as the layout defines it.
            corView.findViewById(R.id.view_blacklist).setVisibility(View.VISIBLE);

            corView.findViewById(R.id.nav_black_add).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onBlacklistListener.onAction();
                }
            });
            corView.findViewById(R.id.nav_black_remove).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onBlacklistListener.onAction();
                }
            });
        }

        // Refreshes the badge on each "refresh_pg_red" broadcast. A new receiver is registered on
        // the activity every time the popup opens and unregistered when the popup is dismissed.
        final BroadcastReceiver localBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The count is read again from GlobalState when the broadcast arrives, so the
                // sender must update currentUser before broadcasting.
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
        activity.registerReceiver(localBroadcast, mFilter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.unregisterReceiver(localBroadcast);
            }
        });
    }
}
