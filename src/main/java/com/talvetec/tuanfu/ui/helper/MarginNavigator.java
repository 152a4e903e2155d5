/*
 * Sends the user to the margin page or to a help web page, and each of the three entry points
 * records the given scene as the current scene in RequestCodes before starting anything.
 * openMarginPage also passes the scene as an extra, while openMarginPageDirect passes no extras at
 * all.
 */
package com.talvetec.tuanfu.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.finance.MarginPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;

/**
 * Navigates to margin page and related webviews.
 */
public class MarginNavigator {

    public static void openMarginPage(Context context, int scene) {
        Intent marginIntent = new Intent(context, MarginPage.class);
        // Only the SHARE_FOUR scene adds the is_skip flag; for any other scene the extra is left
        // out entirely.
        if (scene == RequestCodes.SHARE_FOUR) {
            marginIntent.putExtra("is_skip", true);
        }
        marginIntent.putExtra("scene", scene);
        RequestCodes.setCurrentScene(scene);
        context.startActivity(marginIntent);
    }

    public static void openMarginHelp(Context context, int scene) {
        RequestCodes.setCurrentScene(scene);
        WebViewActivity.startWebView(context, App.getWebList().getStrength_and_safe_price_common_url());
    }

    public static void openMarginPageDirect(Context context, int scene) {
        RequestCodes.setCurrentScene(scene);
        context.startActivity(new Intent(context, MarginPage.class));
    }
}
