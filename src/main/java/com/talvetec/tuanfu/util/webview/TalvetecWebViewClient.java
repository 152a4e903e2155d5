/*
 * Intercepts navigation inside an app WebView and turns custom-scheme links into native screens or
 * actions. shouldOverrideUrlLoading parses the URL and dispatches on its scheme, and for the
 * talvetec and tuanfu schemes also on its host. Each branch either builds an Intent for a page,
 * hands the path segments to a private handle method, or returns false so the WebView loads the
 * URL itself. The handle methods all read slash-separated key=value path segments the same way: a
 * value starts right after its key and, on every segment but the last, its final character is
 * dropped. Every screen is started through the Context given to the constructor, and the refund
 * and appeal handlers call startActivityForResult on it, so those two links need an Activity
 * context.
 */
package com.talvetec.tuanfu.util.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.express.PickUpExpressPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderAppealPage;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderRefundPage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
import com.talvetec.tuanfu.ui.search.SearchProductListPage;
import com.talvetec.tuanfu.ui.search.SearchResultPage;
import com.talvetec.tuanfu.ui.settings.FeedBackPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.user.UserCompanyInfoPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

public class TalvetecWebViewClient extends WebViewClient {

    /**
     * Request codes passed to startActivityForResult by handleRefund and handleAppeal, so the
     * hosting Activity's onActivityResult can tell which page returned; the two values must stay
     * distinct.
     */
    public static final int REFUND_REQUEST = 2;
    public static final int APPEAL_REQUEST = 3;

    /**
     * Used to build and start every Intent in this class; handleRefund and handleAppeal also cast
     * it to Activity.
     */
    private Context context;
    private boolean internalMode;

    /**
     * Same as the two-argument constructor with internalMode set to false.
     */
    public TalvetecWebViewClient(Context context) {
        this.context = context;
        this.internalMode = false;
    }

    public TalvetecWebViewClient(Context context, boolean internalMode) {
        this.context = context;
        this.internalMode = internalMode;
    }

    /**
     * Returning true tells the WebView the link was handled here and must not be loaded; every
     * matched scheme ends at the final return true, even when its handler returned early or an
     * exception was swallowed, and only an unmatched scheme falls through to return false. Schemes
     * are compared case-sensitively with equals, so "orderPay" must arrive with that exact casing.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Only the share branch reads this path, to tell a bare share link from one that carries
        // segments.
        String path = uri.getPath();

        // The talvetec and tuanfu branches accept the same hosts (tuanfu also has productList); a
        // host that matches none of them still returns true, so the link is swallowed without
        // navigation.
        if (uri.getScheme().equals("talvetec")) {
            if (uri.getHost().equals("openWebView")) {
                Intent i = new Intent(context, WebViewActivity.class);
                String targetUrl = uri.getQueryParameter("url");
                if (url.lastIndexOf("url=") > 0) {
                    targetUrl = url.substring(url.lastIndexOf("url=") + 4, url.length());
                }
                // Each of the following query values is appended to targetUrl as "&key=value" only
                // when it is non-empty, in the fixed order pageId, templateType, dataId, pageType,
                // uid, scene, token.
                String pageId = uri.getQueryParameter("pageId");
                if (!TextUtils.isEmpty(pageId)) {
                    targetUrl += "&pageId=" + pageId;
                }
                String templateType = uri.getQueryParameter("templateType");
                if (!TextUtils.isEmpty(templateType)) {
                    targetUrl += "&templateType=" + templateType;
                }
                String dataId = uri.getQueryParameter("dataId");
                if (!TextUtils.isEmpty(dataId)) {
                    targetUrl += "&dataId=" + dataId;
                }
                String type = uri.getQueryParameter("pageType");
                if (!TextUtils.isEmpty(type)) {
                    targetUrl += "&pageType=" + type;
                }
                String uid = uri.getQueryParameter("uid");
                if (!TextUtils.isEmpty(uid)) {
                    targetUrl += "&uid=" + uid;
                }
                String scene = uri.getQueryParameter("scene");
                if (!TextUtils.isEmpty(scene)) {
                    targetUrl += "&scene=" + scene;
                }
                String token = uri.getQueryParameter("token");
                if (!TextUtils.isEmpty(token)) {
                    targetUrl += "&token=" + token;
                }

                // FLAG_ACTIVITY_NEW_TASK is set because the context may not be an Activity;
                // starting an activity from a non-Activity context without it fails on Android.
                i.putExtra("url", targetUrl);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (uri.getHost().equals("openactiveenroll")) {
                try {
                    Intent i = new Intent(context, ActivitiesToPromoteDetailPage.class);
                    // A missing or non-numeric id makes Integer.valueOf throw
                    // NumberFormatException; the catch drops it, so nothing opens but the link
                    // still counts as handled.
                    i.putExtra("id", Integer.valueOf(uri.getQueryParameter("id")).intValue());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            } else if (uri.getHost().equals("openbuyorderdetail")) {
                try {
                    Intent i = new Intent(context, OrderBuyDetailPage.class);
                    // order_num is passed as a String and may be null when the query lacks it; the
                    // detail page receives whatever arrives.
                    i.putExtra("order_num", uri.getQueryParameter("order_num"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            } else if (uri.getHost().equals("opensellorderdetail")) {
                try {
                    Intent i = new Intent(context, OrderSellDetailPage.class);
                    i.putExtra("order_num", uri.getQueryParameter("order_num"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            }
        } else if (uri.getScheme().equals("tuanfu")) {
            if (uri.getHost().equals("openWebView")) {
                Intent i = new Intent(context, WebViewActivity.class);
                String targetUrl = uri.getQueryParameter("url");
                if (url.lastIndexOf("url=") > 0) {
                    targetUrl = url.substring(url.lastIndexOf("url=") + 4, url.length());
                }
                String pageId = uri.getQueryParameter("pageId");
                if (!TextUtils.isEmpty(pageId)) {
                    targetUrl += "&pageId=" + pageId;
                }
                String templateType = uri.getQueryParameter("templateType");
                if (!TextUtils.isEmpty(templateType)) {
                    targetUrl += "&templateType=" + templateType;
                }
                String dataId = uri.getQueryParameter("dataId");
                if (!TextUtils.isEmpty(dataId)) {
                    targetUrl += "&dataId=" + dataId;
                }
                String type = uri.getQueryParameter("pageType");
                if (!TextUtils.isEmpty(type)) {
                    targetUrl += "&pageType=" + type;
                }
                String uid = uri.getQueryParameter("uid");
                if (!TextUtils.isEmpty(uid)) {
                    targetUrl += "&uid=" + uid;
                }
                String scene = uri.getQueryParameter("scene");
                if (!TextUtils.isEmpty(scene)) {
                    targetUrl += "&scene=" + scene;
                }
                String token = uri.getQueryParameter("token");
                if (!TextUtils.isEmpty(token)) {
                    targetUrl += "&token=" + token;
                }

                i.putExtra("url", targetUrl);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (uri.getHost().equals("openactiveenroll")) {
                try {
                    Intent i = new Intent(context, ActivitiesToPromoteDetailPage.class);
                    i.putExtra("id", Integer.valueOf(uri.getQueryParameter("id")).intValue());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            } else if (uri.getHost().equals("openbuyorderdetail")) {
                try {
                    Intent i = new Intent(context, OrderBuyDetailPage.class);
                    i.putExtra("order_num", uri.getQueryParameter("order_num"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            } else if (uri.getHost().equals("opensellorderdetail")) {
                try {
                    Intent i = new Intent(context, OrderSellDetailPage.class);
                    i.putExtra("order_num", uri.getQueryParameter("order_num"));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            } else if (uri.getHost().equals("productList")) {
                try {
                    Intent i = new Intent(context, SearchProductListPage.class);
                    String title = uri.getQueryParameter("title");
                    // type is required: a missing or non-numeric value throws inside the try and
                    // no list page opens, while a missing title just passes null.
                    int type = Integer.parseInt(uri.getQueryParameter("type"));
                    i.putExtra("title", title);
                    i.putExtra("type", type);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }
            }
        } else if (uri.getScheme().equals("openactiveenroll")) {
            try {
                Intent i = new Intent(context, ActivitiesToPromoteDetailPage.class);
                i.putExtra("id", Integer.valueOf(extractValue(url)).intValue());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("openbuyorderdetail")) {
            try {
                Intent i = new Intent(context, OrderBuyDetailPage.class);
                i.putExtra("order_num", extractValue(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("sharewechat")) {
            // Query values are copied as they come; any that are missing are stored as null
            // extras.
            Intent intent = new Intent(context, ShareView.class);
            try {
                String title = uri.getQueryParameter("title");
                String bitmap = uri.getQueryParameter("image");
                String shareUrl = uri.getQueryParameter("url");
                String content = uri.getQueryParameter("content");
                intent.putExtra("title", title);
                intent.putExtra("bitmap", bitmap);
                intent.putExtra("url", shareUrl);
                intent.putExtra("content", content);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("openprodetail")) {
            Intent i = new Intent(context, ProductNewDetailPage.class);
            try {
                int proid = Integer.valueOf(uri.getQueryParameter("pid"));
                int scene = 1;
                if (!TextUtils.isEmpty(uri.getQueryParameter("scene"))) {
                    scene = Integer.valueOf(uri.getQueryParameter("scene"));
                }
                int business = 1;
                if (!TextUtils.isEmpty(uri.getQueryParameter("business"))) {
                    business = Integer.valueOf(uri.getQueryParameter("business"));
                }
                i.putExtra("proid", proid);
                i.putExtra("business", business);
                i.putExtra("scene", scene);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("feedback")) {
            Intent i = new Intent(context, FeedBackPage.class);
            try {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("opensellorderdetail")) {
            try {
                Intent i = new Intent(context, OrderSellDetailPage.class);
                i.putExtra("order_num", extractValue(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("opencompanyinfo")) {
            try {
                Intent i = new Intent(context, UserCompanyInfoPage.class);
                // Unlike the id branches above, the uid extra is put as a boxed Integer rather
                // than an int; a receiving page that reads it with getIntExtra still sees it.
                i.putExtra("uid", Integer.valueOf(extractValue(url)));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("openuserinfo")) {
            try {
                Intent i = new Intent(context, UserInfoPage.class);
                i.putExtra("uid", Integer.valueOf(extractValue(url)));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
            }
        } else if (uri.getScheme().equals("selectactiveenrollpros")) {
            try {
                Intent i = new Intent(context, SelectProductPage.class);
                i.putExtra("id", Integer.valueOf(extractValue(url)).intValue());
                i.putExtra("select_type", 30);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } else if (url.startsWith("tel:")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (uri.getScheme().equals("auth")) {
            try {
                // The uid comes from the text after the first '='; any parse failure lands in the
                // catch, which requests status through the two-argument form instead.
                int uid = Integer.valueOf(extractValue(url));
                // Status is fetched only for another user's id above 600. Example: with current
                // uid 1000, uid=1000 and uid=500 do nothing, uid=1200 fetches for 1200.
                if (uid != GlobalState.currentUser.getUid() && uid > 600) {
                    new AuthStatusRequest(context, uid, true).fetchAuthStatus();
                }
            } catch (Exception e) {
                new AuthStatusRequest(context, false).fetchAuthStatus();
            }
        } else if (uri.getScheme().equals("logout")) {
            // Handled entirely by GlobalState; the WebView is not told to navigate anywhere
            // afterwards.
            GlobalState.logout(context);
        } else if (uri.getScheme().equals("onlineservice")) {
            // Builds the chat SDK's customer-service intent with GlobalState.extraParams as the
            // client info before starting it.
            Intent intent = new MQIntentBuilder(context).setClientInfo(GlobalState.extraParams).build();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (uri.getScheme().equals("protocol")) {
            // A "protocol" link opens the chat page; its segments are parsed by handleChat.
            if (uri.getPathSegments() != null) {
                handleChat(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("store")) {
            if (uri.getPathSegments() != null) {
                handleStore(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("search")) {
            if (uri.getPathSegments() != null) {
                handleSearch(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("buy")) {
            if (uri.getPathSegments() != null) {
                handleBuy(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("pro")) {
            if (uri.getPathSegments() != null) {
                handleProduct(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("orderPay")) {
            if (uri.getPathSegments() != null) {
                handleOrderPay(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("share")) {
            // A share link with no path opens ShareView in app-sharing mode and returns at once,
            // skipping the segment parsing below.
            if (TextUtils.isEmpty(path)) {
                Intent i = new Intent(context, ShareView.class);
                i.putExtra("app", true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                return true;
            }
            if (uri.getPathSegments() != null) {
                handleShare(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("appeal")) {
            if (uri.getPathSegments() != null) {
                handleAppeal(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("refund")) {
            if (uri.getPathSegments() != null) {
                handleRefund(uri.getPathSegments());
            }
        } else if (uri.getScheme().equals("buysearchlist")) {
            // The keyword goes into the "keyWord" extra (capital W) and page is passed as a
            // String; either is null when its query key is absent.
            String keyword = uri.getQueryParameter("keyword");
            String page = uri.getQueryParameter("page");
            Intent i = new Intent(context, PurchaseListPage.class);
            i.putExtra("keyWord", keyword);
            i.putExtra("page", page);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (uri.getScheme().equals("pickupexpress")){
            Intent i = new Intent(context, PickUpExpressPage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (uri.getScheme().equals("alipays")) {
            // The URI is forwarded unchanged as the ACTION_VIEW data, leaving the system to pick
            // the app that claims the alipays scheme.
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(i);
        } else {
            // Plain http and https links and any unknown scheme land here, and the WebView loads
            // them itself.
            return false;
        }

        return true;
    }

    /**
     * Reads title, content, url, image and type from the path segments; any of these keys present
     * with an empty value aborts the share, and unknown segments are ignored.
     */
    private void handleShare(List<String> segments) {
        String image = "";
        String content = "";
        String url = "";
        String title = "";
        String type = "";
        for (int i = 0; i < segments.size(); i++) {
            // finalIndex drops the last character of every segment except the final one. Example:
            // segments "title=Hello;" and "type=1": the first gives finalIndex 11 and substring(6,
            // 11) = "Hello", the last gives finalIndex 6 and substring(5, 6) = "1".
            int finalIndex = segments.get(i).length() - 1;
            if ((i + 1) == segments.size()) {
                finalIndex = segments.get(i).length();
            }
            if (segments.get(i).indexOf("title=") == 0) {
                // 6 is the length of "title="; finalIndex must exceed it for at least one value
                // character to remain, otherwise the whole share is abandoned.
                if (finalIndex > 6) {
                    title = segments.get(i).substring(6, finalIndex);
                } else {
                    return;
                }
            } else if (segments.get(i).indexOf("content=") == 0) {
                if (finalIndex > 8) {
                    content = segments.get(i).substring(8, finalIndex);
                } else {
                    return;
                }
            } else if (segments.get(i).indexOf("url=") == 0) {
                if (finalIndex > 4) {
                    url = segments.get(i).substring(4, finalIndex);
                } else {
                    return;
                }
            } else if (segments.get(i).indexOf("image=") == 0) {
                if (finalIndex > 6) {
                    image = segments.get(i).substring(6, finalIndex);
                } else {
                    return;
                }
            } else if (segments.get(i).indexOf("type=") == 0) {
                if (finalIndex > 5) {
                    type = segments.get(i).substring(5, finalIndex);
                } else {
                    return;
                }
            }
        }

        // type "1" and "2" share directly through the share helper, to session and timeline
        // respectively, without opening any screen; any other value, including the empty default
        // when no type segment came, opens ShareView with the collected fields.
        switch (type) {
            case "1":
                new WXShareHelper(context, GlobalState.wxAppId).shareWebpageToSession(title, content, url, image);
                break;
            case "2":
                new WXShareHelper(context, GlobalState.wxAppId).shareWebpageToTimeline(title, content, url, image);
                break;
            default:
                Intent intent = new Intent(context, ShareView.class);
                // The extra key is spelled "share_sence" here and the image goes under "bitmap";
                // ShareView must read those exact keys.
                intent.putExtra("share_sence", "WebView");
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("url", url);
                intent.putExtra("bitmap", image);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Collects search filters from the segments into the intent, defaulting most numeric filters
     * to 0 when empty or non-numeric; only an empty title aborts, and the search page is started
     * in every other case.
     */
    private void handleSearch(List<String> segments) {
        Intent i = new Intent(context, SearchResultPage.class);
        String type = "";
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("title=") == 0) {
                if (finalIndex > 6) {
                    i.putExtra("title", segments.get(j).substring(6, finalIndex));
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("type=") == 0) {
                if (finalIndex > 5) {
                    // type is kept as a String because the search_type branch below switches on
                    // it.
                    type = segments.get(j).substring(5, finalIndex);
                    try {
                        i.putExtra("type", Integer.valueOf(type));
                    } catch (Exception e) {
                        i.putExtra("type", 0);
                    }
                } else {
                    i.putExtra("type", 0);
                }
            } else if (segments.get(j).indexOf("search_type=") == 0) {
                int searchType = 0;
                // 12 is the length of "search_type="; an empty or non-numeric value leaves
                // searchType at 0.
                if (finalIndex > 12) {
                    String temp = segments.get(j).substring(12, finalIndex);
                    try {
                        searchType = Integer.valueOf(temp);
                    } catch (Exception e) {
                        searchType = 0;
                    }
                }
                // Segment order matters: search_type is routed by the type seen so far. Example:
                // "type=5;/search_type=2" puts role 2, but "search_type=2;/type=5" puts nothing
                // because type is still empty when search_type is read; any type other than 4, 5
                // or 6 also puts nothing.
                switch (type) {
                    case "4":
                        i.putExtra("buy_type", searchType);
                        break;
                    case "5":
                        i.putExtra("role", searchType);
                        break;
                    case "6":
                        i.putExtra("pro_type", searchType);
                        break;
                }
            } else if (segments.get(j).indexOf("vip=") == 0) {
                if (finalIndex > 4) {
                    String vip = segments.get(j).substring(4, finalIndex);
                    try {
                        i.putExtra("vip", Integer.valueOf(vip));
                    } catch (Exception e) {
                        i.putExtra("vip", 0);
                    }
                } else {
                    i.putExtra("vip", 0);
                }
            } else if (segments.get(j).indexOf("area=") == 0) {
                if (finalIndex > 5) {
                    String area = segments.get(j).substring(5, finalIndex);
                    try {
                        i.putExtra("area", Integer.valueOf(area));
                    } catch (Exception e) {
                        i.putExtra("area", 0);
                    }
                } else {
                    i.putExtra("area", 0);
                }
            } else if (segments.get(j).indexOf("keyword=") == 0) {
                // 8 is the length of "keyword="; an empty value passes "" rather than leaving the
                // extra unset.
                if (finalIndex > 8) {
                    String keyword = segments.get(j).substring(8, finalIndex);
                    i.putExtra("keyword", keyword);
                } else {
                    i.putExtra("keyword", "");
                }
            } else if (segments.get(j).indexOf("certification_type=") == 0) {
                // 19 is the length of "certification_type=".
                if (finalIndex > 19) {
                    String certificationType = segments.get(j).substring(19, finalIndex);
                    try {
                        i.putExtra("certification_type", Integer.valueOf(certificationType));
                    } catch (Exception e) {
                        i.putExtra("certification_type", 0);
                    }
                } else {
                    i.putExtra("certification_type", 0);
                }
            }
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Builds the payment page from the segments; orderNumber, price, userName, phone, orderType
     * and theID abort the payment when present but empty or unparsable, while province, city and
     * address are optional. A required key that is simply absent does not abort, so the page can
     * start without it.
     */
    private void handleOrderPay(List<String> segments) {
        Intent i = new Intent(context, CashPage.class);
        String province = "";
        String city = "";
        String address = "";
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            // 12 is the length of "orderNumber="; the value stays a String in the "order_num"
            // extra.
            if (segments.get(j).indexOf("orderNumber=") == 0) {
                if (finalIndex > 12) {
                    String orderNumber = segments.get(j).substring(12, finalIndex);
                    i.putExtra("order_num", orderNumber);
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("price=") == 0) {
                if (finalIndex > 6) {
                    String price = segments.get(j).substring(6, finalIndex);
                    try {
                        // price is parsed as a double; text such as "12.5" works, and anything
                        // Double.valueOf rejects ends the method without starting the page.
                        i.putExtra("price", Double.valueOf(price).doubleValue());
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("userName=") == 0) {
                if (finalIndex > 9) {
                    String name = segments.get(j).substring(9, finalIndex);
                    i.putExtra("name", name);
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("phone=") == 0) {
                if (finalIndex > 6) {
                    String phone = segments.get(j).substring(6, finalIndex);
                    i.putExtra("phone", phone);
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("orderType=") == 0) {
                if (finalIndex > 10) {
                    String orderType = segments.get(j).substring(10, finalIndex);
                    try {
                        // The same parsed order type is stored under both pOrderType and
                        // fOrderType.
                        i.putExtra("pOrderType", Integer.valueOf(orderType));
                        i.putExtra("fOrderType", Integer.valueOf(orderType));
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("theID=") == 0) {
                if (finalIndex > 6) {
                    String theID = segments.get(j).substring(6, finalIndex);
                    try {
                        // theID becomes the "pid" extra as an Integer.
                        i.putExtra("pid", Integer.valueOf(theID));
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("province=") == 0) {
                // An empty province, city or address resets that part to "" rather than aborting;
                // a repeated key overwrites the earlier value.
                if (finalIndex > 9) {
                    province = segments.get(j).substring(9, finalIndex);
                } else {
                    province = "";
                }
            } else if (segments.get(j).indexOf("city=") == 0) {
                if (finalIndex > 5) {
                    city = segments.get(j).substring(5, finalIndex);
                } else {
                    city = "";
                }
            } else if (segments.get(j).indexOf("address=") == 0) {
                if (finalIndex > 8) {
                    address = segments.get(j).substring(8, finalIndex);
                } else {
                    address = "";
                }
            }
        }
        // The three parts are joined with no separator. Example: province "A", city "B", address
        // "C" gives "ABC"; with no address segments at all the extra is "".
        String fullAddress = province + city + address;
        i.putExtra("address", fullAddress);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens the refund page for result with REFUND_REQUEST; the context must be an Activity, since
     * the cast throws ClassCastException otherwise. A non-empty order_num is passed on and an
     * empty one aborts; with no order_num segment the page still opens without it.
     */
    private void handleRefund(List<String> segments) {
        Intent i = new Intent(context, OrderRefundPage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("order_num=") == 0) {
                // 10 is the length of "order_num="; a later order_num segment overwrites an
                // earlier one.
                if (finalIndex > 10) {
                    String orderNum = segments.get(j).substring(10, finalIndex);
                    i.putExtra("order_num", orderNum);
                } else {
                    return;
                }
            }
        }
        ((Activity) context).startActivityForResult(i, REFUND_REQUEST);
    }

    /**
     * Opens the appeal page for result with APPEAL_REQUEST through the Activity cast; unlike the
     * other handlers, any segment that is not pre_id aborts, while an empty segment list still
     * starts the page with no pre_id.
     */
    private void handleAppeal(List<String> segments) {
        Intent i = new Intent(context, OrderAppealPage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            // every segment must be a non-empty "pre_id=" value
            if (!segments.get(j).startsWith("pre_id=") || finalIndex <= 7) {
                return;
            }
            // 7 is the length of "pre_id=". Example: a last segment "pre_id=88" gives finalIndex 9
            // and substring(7, 9) = "88".
            String preId = segments.get(j).substring(7, finalIndex);
            try {
                // A non-numeric id aborts; with several pre_id segments each putExtra overwrites,
                // so the last one is sent.
                i.putExtra("pre_id", Integer.valueOf(preId));
            } catch (Exception e) {
                return;
            }
        }
        ((Activity) context).startActivityForResult(i, APPEAL_REQUEST);
    }

    /**
     * Opens the product detail page; pid is the only value whose emptiness or bad format aborts,
     * while pic and pro_num default to "".
     */
    private void handleProduct(List<String> segments) {
        Intent i = new Intent(context, ProductNewDetailPage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("pid=") == 0) {
                if (finalIndex > 4) {
                    String pid = segments.get(j).substring(4, finalIndex);
                    try {
                        i.putExtra("proid", Integer.valueOf(pid));
                        // scene is set to 1 only when a valid pid was read, so a link without pid
                        // also starts the page without a scene.
                        i.putExtra("scene", 1);
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("pic=") == 0) {
                if (finalIndex > 4) {
                    String pic = segments.get(j).substring(4, finalIndex);
                    // The raw pic value is passed through UrlUtil.resolveUrl together with
                    // AppConstants.imageUrl before it is stored.
                    pic = UrlUtil.resolveUrl(pic, AppConstants.imageUrl);
                    i.putExtra("pic", pic);
                } else {
                    i.putExtra("pic", "");
                }
            } else if (segments.get(j).indexOf("pro_num=") == 0) {
                if (finalIndex > 8) {
                    String pro_num = segments.get(j).substring(8, finalIndex);
                    i.putExtra("pro_num", pro_num);
                } else {
                    i.putExtra("pro_num", "");
                }
            }
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens the purchase detail page; an empty or non-numeric bid aborts, pic and search are
     * optional, and scene is always 1.
     */
    private void handleBuy(List<String> segments) {
        Intent i = new Intent(context, PurchaseDetailPage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("bid=") == 0) {
                if (finalIndex > 4) {
                    String bid = segments.get(j).substring(4, finalIndex);
                    try {
                        i.putExtra("buy_id", Integer.valueOf(bid));
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("pic=") == 0) {
                if (finalIndex > 4) {
                    String pic = segments.get(j).substring(4, finalIndex);
                    pic = UrlUtil.resolveUrl(pic, AppConstants.imageUrl);
                    i.putExtra("pic", pic);
                } else {
                    i.putExtra("pic", "");
                }
            } else if (segments.get(j).indexOf("search=") == 0) {
                // 7 is the length of "search="; its number is stored as "from", defaulting to 0
                // when empty or non-numeric.
                if (finalIndex > 7) {
                    String search = segments.get(j).substring(7, finalIndex);
                    try {
                        i.putExtra("from", Integer.valueOf(search));
                    } catch (Exception e) {
                        i.putExtra("from", 0);
                    }
                } else {
                    i.putExtra("from", 0);
                }
            }
        }
        i.putExtra("scene", 1);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens a store page for the first "uid:" segment, which uses a colon where the other handlers
     * use '='; with no such segment the page opens without a uid.
     */
    private void handleStore(List<String> segments) {
        Intent i = new Intent(context, StorePage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("uid:") == 0) {
                // 4 is the length of "uid:"; an empty or non-numeric uid aborts without opening
                // the store.
                if (finalIndex > 4) {
                    String account_id = segments.get(j).substring(4, finalIndex);
                    try {
                        i.putExtra("uid", Integer.valueOf(account_id));
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
                // Stops at the first uid segment, so later segments, including another uid, are
                // never read.
                break;
            }
        }
        // The scene always comes from SceneConstants.storePage, whatever the link contains.
        i.putExtra("scene", SceneConstants.storePage);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens the chat page with the other party's id, name and portrait; uid is required in the
     * sense that an empty or non-numeric value aborts, while name and portrait default to "".
     */
    private void handleChat(List<String> segments) {
        Intent i = new Intent(context, ChatPage.class);
        for (int j = 0; j < segments.size(); j++) {
            int finalIndex = segments.get(j).length() - 1;
            if ((j + 1) == segments.size()) {
                finalIndex = segments.get(j).length();
            }
            if (segments.get(j).indexOf("uid=") == 0) {
                if (finalIndex > 4) {
                    String uid = segments.get(j).substring(4, finalIndex);
                    try {
                        // The uid segment is stored as "oid", name as "oname" and portrait as
                        // "head", the keys ChatPage reads.
                        i.putExtra("oid", Integer.valueOf(uid));
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    return;
                }
            } else if (segments.get(j).indexOf("name=") == 0) {
                if (finalIndex > 5) {
                    String name = segments.get(j).substring(5, finalIndex);
                    i.putExtra("oname", name);
                } else {
                    i.putExtra("oname", "");
                }
            } else if (segments.get(j).indexOf("portrait=") == 0) {
                if (finalIndex > 9) {
                    String head = segments.get(j).substring(9, finalIndex);
                    i.putExtra("head", head);
                } else {
                    i.putExtra("head", "");
                }
            }
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private String extractValue(String url) {
        return url.substring(url.indexOf("=") + 1, url.length());
    }

    /**
     * Returns true, meaning skip, unless this is the first launch and an IP can be resolved for
     * the URL; only that case returns false.
     */
    static boolean shouldSkipCheck(String url) {
        if (!GlobalState.isFirstLaunch)
            return true;

        // GlobalState.isFirstLaunch is always true at this point, and the IP comes from
        // UrlUtil.getIpForUrl using the HTTP DNS service supplied by WebHelper.
        String ip = UrlUtil.getIpForUrl(url, GlobalState.isFirstLaunch, WebHelper.getHttpDnsService());
        // A null or empty IP means no address was resolved, so the check is skipped.
        if (TextUtils.isEmpty(ip))
            return true;

        return false;
    }
}
