/*
 * Turns a tapped advert into a navigation action chosen by its jump type, reading target details
 * from the advert's content and title. Most types build an Intent with extras and start an
 * activity. Types 3 and 7 first check the login token and send users without one to the login
 * screen. Type 11 hands off to a purchase gate, type 12 opens a mini program, and any unlisted
 * type does nothing. The class keeps no state, so handleClick needs only a Context and the advert.
 */
package com.talvetec.tuanfu.util.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.BuyAdvert;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.Content;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.search.SearchResultPage;
import com.talvetec.tuanfu.ui.share.WechatShareHelper;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.GlobalState;

public class AdvertClickHandler {
    public static void handleClick(Context context, BuyAdvert advert) {
        // Jump type picks the branch: 1 web page, 2 store, 3 auth status check, 4 to 6 search
        // results, 7 web page with the user id, 10 product detail, 11 purchase gate, 12 mini
        // program.
        int type = advert.getJumpType();
        Content content = advert.getContent();
        Intent intent;
        switch (type) {
            case 1:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", content.getUrl());
                intent.putExtra("business", content.getBusiness());
                intent.putExtra("title", advert.getTitle());
                context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(context, StorePage.class);
                intent.putExtra("scene", SceneConstants.SCENE_STORE);
                intent.putExtra("uid", content.getUserId());
                context.startActivity(intent);
                break;
            case 3:
                // An empty token is treated as not logged in, so the login screen opens instead of
                // the auth status request.
                if (GlobalState.getToken().equals("")) {
                    context.startActivity(new Intent(context, NewLoginActivity.class));

                } else {
                    // The request is created with true and started at once; what follows is
                    // decided inside AuthStatusRequest.
                    AuthStatusRequest req = new AuthStatusRequest(context, true);
                    req.fetchAuthStatus();

                }
                break;
            case 4:
            case 5:
            case 6:
                // The three search types share the filter extras and the raw type, then each adds
                // its own field: type 4 adds buy_type, type 5 adds certification_type and role,
                // type 6 adds pro_type.
                intent = new Intent(context, SearchResultPage.class);
                intent.putExtra("title", advert.getTitle());
                intent.putExtra("area", content.getArea());
                intent.putExtra("vip", content.getVip());
                intent.putExtra("certification", content.getCertification());
                intent.putExtra("keyword", content.getKeyword());
                intent.putExtra("type", type);
                if(type==4) {
                    intent.putExtra("buy_type", content.getBuyType());
                }else if(type==5){
                    intent.putExtra("certification_type", content.getCertificationType());
                    intent.putExtra("role", content.getRole());
                }else{
                    intent.putExtra("pro_type", content.getProType());

                }
                context.startActivity(intent);
                break;
            case 7:
                if (GlobalState.getToken().equals("")) {
                    context.startActivity(new Intent(context, NewLoginActivity.class));

                } else {
                    String url = content.getUrl();
                    String business = content.getBusiness();
                    intent = new Intent(context, WebViewActivity.class);
                    // The current user's id is appended as a query parameter, so a url ending in
                    // /page for user 42 becomes /page?uid=42.
                    intent.putExtra("url", url + "?uid=" + GlobalState.currentUser.getUid());
                    intent.putExtra("business", business);
                    intent.putExtra("title", advert.getTitle());
                    context.startActivity(intent);
                }
                break;
            case 10:

                intent = new Intent(context, ProductNewDetailPage.class);
                // The content's product id is converted with Integer.valueOf and sent as proid,
                // together with scene 9.
                intent.putExtra("proid", Integer.valueOf(advert.getContent().getPid()));
                intent.putExtra("scene", 9);
                context.startActivity(intent);

                break;
            case 11:
                    // PurchaseGate receives openPage as the action to run; whether the
                    // add-purchase page opens is up to the gate's proceed call.
                    new PurchaseGate(context, () -> openPage(context))
                    .proceed();
                break;
            case 12:
                // 小程序
                if (!TextUtils.isEmpty(advert.getContent().getPath()) && !TextUtils.isEmpty(advert.getContent().getUserName())) {
                    WechatShareHelper.launchMiniProgram(advert.getContent().getPath(), advert.getContent().getUserName(), context);
                }
                break;
            default:
                // Types not listed, such as 8, 9 or anything above 12, are ignored.
                return ;
        }
    }

    /**
     * Continuation for type 11: opens the add-purchase page with the add-purchase scene.
     */
    private static void openPage(Context context) {
        PurchaseGate.openAddPurchase(context, AppConstants.SCENE_ADD_PURCHASE);
    }
}
