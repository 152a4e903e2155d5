/*
 * Opens the return-goods help page in WebViewActivity, choosing one of two addresses from the
 * current user's role.
 */
package com.talvetec.tuanfu.ui.help;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.utils.TextUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;

public class HelpLauncher {
    public static void openHelpPage(Context context) {
        String url;
        // Roles 1 and 5 open the "get" variant of the return-goods help page
        if (GlobalState.currentUser.getRole() != 1 &&
                GlobalState.currentUser.getRole() != 5) {
            // Every other role gets the set variant; GlobalState.currentUser must be non-null
            // before this runs.
            url = App.getWebList().getSet_seven_return_goods_help();
        } else {
            url = App.getWebList().getGet_seven_return_goods_help();
        }
        // A null or empty address opens nothing; otherwise the trimmed address is passed as the
        // url extra.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url.trim());
        context.startActivity(intent);
    }
}
