/*
 * Opens the dialer for a number once the call-phone permission is granted, and opens an SMS
 * composer with prefilled text. callPhone stores the number in a static field, then either dials
 * at once or asks for permission and dials from the listener's onStart. The number is stored in
 * that field so it is still available when the permission callback runs.
 */
package com.talvetec.tuanfu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.callback.OnStateListener;

public class PhoneUtils {
    /**
     * Shared by callPhone and dialPhoneNumber. A later callPhone overwrites it, so a pending
     * permission callback dials whatever number was stored last.
     */
    private static String phoneNumber;
    public static void callPhone(final Context context, String phone) {
        phoneNumber = phone;
        // The context is cast to Activity, so passing a context that is not an Activity throws
        // ClassCastException here.
        PermissionHelper permissionHelper = PermissionHelper.create((Activity) context);
        if (permissionHelper.hasAllPermissions(PermissionHelper.callPhonePermissions)) {
            dialPhoneNumber(context);
        } else {
            PermissionHelper.requestPermissionsWithRationale(context, "衣联汇想访问拨打电话的权限，便于使用拨打电话的功能", PermissionHelper.callPhonePermissions, "com.hx.sobu.is_request_callphone_permisson", new OnStateListener() {
                @Override
                public void onStart() {
                    PhoneUtils.dialPhoneNumber(context);//获得权限后拨打电话
                }

                @Override
                public void onStop() {

                }
            });

        }

    }

    private static void dialPhoneNumber(Context context) {
        if (context == null) return;
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // start the call.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            // NEW_TASK lets the dial screen start from a non-Activity context. Any failure to
            // start it is reported to the user with a short message.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) context.startActivity(dialIntent);
        } catch (Exception e) {
            Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendSms(Context context, String number, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", content);
        // Unlike dialPhoneNumber, nothing is caught here, so on a device with no app for smsto
        // this call throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
