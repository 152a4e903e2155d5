package com.talvetec.tuanfu.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.igexin.sdk.GTIntentService;
import com.talvetec.tuanfu.getui.GetuiIntentService;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the system and other apps deliver to the app, for the run's verbs: a tap on a push
 * notification's link, a Getui pass-through message (and the tap on the notification the app posts
 * for it), the end of the app's process, and WeChat's answer to a login request.
 */
final class SystemEvents {
    private SystemEvents() {
    }

    /** push TYPE ID [LINK]: the user taps a vendor push; the system opens its link tuanfu://push?id&type&link. */
    static void push(Host host, String[] parts) {
        Uri.Builder link = new Uri.Builder().scheme("tuanfu").authority("push")
                .appendQueryParameter("id", parts.length > 2 ? parts[2] : "0")
                .appendQueryParameter("type", parts.length > 1 ? parts[1] : "0");
        if (parts.length > 3) {
            link.appendQueryParameter("link", parts[3]);
        }
        host.start(new Intent(Intent.ACTION_VIEW, link.build()), -1);
    }

    /** getui JSON: Getui hands the payload to the app's GetuiIntentService; the user then taps the notification it posts. */
    static void getui(Host host, String payload) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> before = new ArrayList<>(shadowOf(manager).getAllNotifications());
        Intent message = new Intent(app, GetuiIntentService.class)
                .putExtra("action", GTIntentService.GET_MSG_DATA)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class, message).create().get();
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, message);
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (!before.contains(notification) && notification.contentIntent != null) {
                Host.print("   notification \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" tapped");
                host.start(shadowOf(notification.contentIntent).getSavedIntent(), -1);
            }
        }
    }

    /** allow installs: in the system's settings the user lets the app install packages ("unknown sources"). */
    static void allowInstalls() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Host.print("   the app may install packages");
    }

    /** kill: the system ends the app's process; the app's running mark (GlobalState.appContext) goes with it. */
    static void processEnded() {
        GlobalState.appContext = null;
    }

    /** wechat CODE: WeChat answers the app's login request with the auth code CODE, through the SDK's message channel. */
    static void wechat(Host host, Activity top, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = top.getPackageName();
        args.content = "weixin://sendresp?appid=" + GlobalState.wxAppId;
        args.bundle = bundle;
        MMessageActV2.send(top, args);
        Intent answer = shadowOf(top).getNextStartedActivityForResult().intent;
        shadowOf(top).getNextStartedActivity();
        // WeChat marks its messages with its token, which the SDK checks on the app's side.
        host.start(answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"), -1);
    }
}
