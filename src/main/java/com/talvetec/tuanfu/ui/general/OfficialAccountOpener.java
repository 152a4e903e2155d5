/*
 * Opens an official-account web page in WebViewActivity. It uses the buyer URL when
 * CommonUtils.isAdminRole() is true and the seller URL otherwise; both are read from
 * App.getWebList() on each call. An empty URL opens nothing.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Context;
import android.text.TextUtils;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.util.CommonUtils;

public class OfficialAccountOpener {
    public static void openOfficialAccount(Context activity) {

        String official_account_buyer = App.getWebList().getBuyer_official_account();
        String official_account_seller = App.getWebList().getSeller_official_account();
        if (CommonUtils.isAdminRole()) {
            if (!TextUtils.isEmpty(official_account_buyer)) {
                WebViewActivity.startWebView(activity, official_account_buyer);
            }
        } else {
            if (!TextUtils.isEmpty(official_account_seller)) {
                WebViewActivity.startWebView(activity, official_account_seller);
            }
        }
    }

}
