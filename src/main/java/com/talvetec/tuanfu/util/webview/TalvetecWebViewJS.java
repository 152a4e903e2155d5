/*
 * Exposes methods to a WebView's JavaScript through @JavascriptInterface, so page scripts can
 * drive native navigation. Most methods take a JSON string, parse it with Gson or JSONObject into
 * an entity, and start an activity with the parsed values as extras; others send broadcasts such
 * as show_share, topurchase, tomsg and share_rank, or post an EventBus event. Instance state is
 * shared across calls: shareContent is written by share and read by getShare, finishListener is
 * fired through notifyFinish, and webView is used only by scale. Each constructor sets at most one
 * of webView and finishListener, so scale does nothing without a WebView and notifyFinish does
 * nothing without a listener. Bridge methods run on the WebView's JavaBridge background thread,
 * which is why view changes are posted to the UI thread.
 */
package com.talvetec.tuanfu.util.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetec.common.util.Logger;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.entity.AddressJsEntity;
import com.talvetec.tuanfu.data.entity.AppealJsEntity;
import com.talvetec.tuanfu.data.entity.CashJsEntity;
import com.talvetec.tuanfu.data.entity.IdNType;
import com.talvetec.tuanfu.data.entity.MiniProgramEntity;
import com.talvetec.tuanfu.data.entity.RefundJsEntity;
import com.talvetec.tuanfu.data.entity.SearchProductEntity;
import com.talvetec.tuanfu.data.entity.bigimage.BigEntity;
import com.talvetec.tuanfu.data.request.CheckVersionReq;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.LastVisitorsPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.message.SendProductPage;
import com.talvetec.tuanfu.ui.order.OrderAppealPage;
import com.talvetec.tuanfu.ui.order.OrderRefundPage;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.productmgr.SubcribeTagPage;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.ui.purchasemgr.PublishPurchaseSucceedPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseRecommendPage;
import com.talvetec.tuanfu.ui.settings.ChooseAddressPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromotePage;
import com.talvetec.tuanfu.ui.tag.TagAddDialog;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.ui.trade.CartPage;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.widget.AgentWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView help class, register to JS context.
 */

public class TalvetecWebViewJS {
    private static final String TAG = "TalvetecWebViewJS";
    /**
     * Used both to start activities and to send broadcasts; some methods also cast it to Activity,
     * Page or PublishPurchaseSucceedPage.
     */
    private Context context;
    /**
     * Last content passed by share(true, ...), an empty string after share(false, ...), and null
     * before share is first called.
     */
    private String shareContent;

    /**
     * Only set by the AgentWebView constructor; scale returns early while it is null.
     */
    private AgentWebView webView;

    /**
     * Lets the host react when the script asks for the page to be closed or a flow is done.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Null unless the FinishListener constructor was used; notifyFinish checks for that.
     */
    private FinishListener finishListener;

    public TalvetecWebViewJS(Context context) {
        this.context = context;
        this.webView = null;
        this.finishListener = null;
    }

    public TalvetecWebViewJS(Context context, FinishListener finishListener) {
        this.context = context;
        this.webView = null;
        this.finishListener = finishListener;
    }

    public TalvetecWebViewJS(Context context, AgentWebView webView) {
        this.context = context;
        this.webView = webView;
        this.finishListener = null;
    }

    /**
     * Resizes the WebView height so it keeps the page's width-to-height ratio at full screen
     * width. With width 750, height 300 and a 1080-pixel screen: 1080 / 750 * 300 = 432, so
     * lp.height becomes 432. The context must be an Activity and the WebView's parent must give it
     * LinearLayout params, or the casts fail.
     */
    @JavascriptInterface
    public void scale(final int width, final int height) {
        Logger.print("width=" + width + "\theight=" + height);
        if (webView == null) {
            return;
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webView.getLayoutParams();
                lp.height = (int) (SystemUtils.getScreenWidth(context) / Float.valueOf(width) * Float.valueOf(height));
                webView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Posts the status first, then calls notifyFinish, so subscribers receive the event before any
     * listener closes the page.
     */
    @JavascriptInterface
    public void wakeupToCall(int status) {
        EventBus.getDefault().post(new EventMessage<Integer>(EventType.WAKEUP_SERVICE_FINISH, status));
        notifyFinish();
    }


    /**
     * Not annotated, so scripts cannot call it; native code reads the content stored by the latest
     * share call.
     */
    public String getShare() {
        return shareContent;
    }

    @JavascriptInterface
    public void share(boolean show, String content) {
        // The content is stored before the broadcast goes out, so anything reacting to show_share
        // can already read it through getShare.
        if (show) {
            shareContent = content;
            context.sendBroadcast(new Intent("show_share"));
        } else {
            shareContent = "";
            context.sendBroadcast(new Intent("unshow_share"));
        }
    }

    /**
     * Expects a JSON array of Imglist objects and passes the list to the new purchase page as the
     * images extra. When hosted in PublishPurchaseSucceedPage, that page finishes and the scene is
     * SCENE_PUBLISH_SUCCEED; otherwise the scene is SCENE_WEBVIEW. Malformed JSON makes Gson
     * throw, so no page starts.
     */
    @JavascriptInterface
    public void publishPurchase(String json) {
        if (json == null) {
            return;
        }
        Type iType = new TypeToken<List<Imglist>>() {
        }.getType();
        Gson gson = new Gson();
        List<Imglist> imageEntities = gson.fromJson(json, iType);
        Intent intent = new Intent(context, AddNewPurchasePage.class);
        intent.putExtra("images", (Serializable) imageEntities);
        if (context instanceof PublishPurchaseSucceedPage) {
            intent.putExtra(AppConstants.KEY_SCENE, AppConstants.SCENE_PUBLISH_SUCCEED);
            ((PublishPurchaseSucceedPage) context).finish();
        } else {
            intent.putExtra(AppConstants.KEY_SCENE, AppConstants.SCENE_WEBVIEW);
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void viewBigImage(String json) {
        if (json == null) {
            return;
        }
        Type iType = new TypeToken<BigEntity>() {
        }.getType();
        Gson gson = new Gson();
        BigEntity imageEntities = gson.fromJson(json, iType);
        // Copies each image's img value into its path, so every entry in the passed list has path
        // filled.
        for (int i = 0; i < imageEntities.getImageArray().size(); i++) {
            imageEntities.getImageArray().get(i).setPath(imageEntities.getImageArray().get(i).getImg());
        }
        Intent intent = new Intent(context, BigImagePage.class);
        // Opens the viewer with mode 2, saving and title enabled, starting at the index given by
        // the script.
        intent.putExtra("type", 2);
        intent.putExtra("save", true);
        intent.putExtra("pos", imageEntities.getIndex());
        intent.putExtra("title", true);
        intent.putExtra("images", (Serializable) imageEntities.getImageArray());
        context.startActivity(intent);
    }

    /**
     * Parses an IdNType and opens SelectProductPage with select_type 30, type 1 and the parsed id.
     */
    @JavascriptInterface
    public void selectActivityPros(String json) {
        if (json == null) {
            return;
        }
        Type iType = new TypeToken<IdNType>() {
        }.getType();
        Gson gson = new Gson();
        IdNType idNType = gson.fromJson(json, iType);
        Intent intent = new Intent(context, SelectProductPage.class);
        intent.putExtra("select_type", 30);
        intent.putExtra("type", 1);
        intent.putExtra("id", idNType.getId());
        // NEW_TASK lets startActivity succeed even when context is not an Activity; the refund,
        // address, appeal, search and share methods below add it too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the refund page for a new refund, passing the order number under the order_num key.
     */
    @JavascriptInterface
    public void newRefund(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RefundJsEntity>() {
        }.getType();
        RefundJsEntity refundJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, OrderRefundPage.class);
        intent.putExtra("order_num", refundJsEntity.getOrder_num());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the same refund page for an existing refund, this time with the order number under
     * order_number plus the seven_return_goods value.
     */
    @JavascriptInterface
    public void modifyRefund(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RefundJsEntity>() {
        }.getType();
        RefundJsEntity refundJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, OrderRefundPage.class);
        intent.putExtra("order_number", refundJsEntity.getOrder_num());
        intent.putExtra("seven_return_goods", refundJsEntity.getSeven_return_goods());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens SendProductPage for the order given in the JSON, under order_number.
     */
    @JavascriptInterface
    public void refundDeliver(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<RefundJsEntity>() {
        }.getType();
        RefundJsEntity refundJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, SendProductPage.class);
        intent.putExtra("order_number", refundJsEntity.getOrder_num());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the address chooser in mode 2, carrying the current address id and the order number.
     */
    @JavascriptInterface
    public void refundAddressSelect(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<AddressJsEntity>() {
        }.getType();
        AddressJsEntity addressJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, ChooseAddressPage.class);
        intent.putExtra("address_id", addressJsEntity.getAddress_id());
        intent.putExtra("order_num", addressJsEntity.getOrder_num());
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Forwards pre_id, title, type and thumb_img from the JSON to the appeal page.
     */
    @JavascriptInterface
    public void jumpAppeal(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<AppealJsEntity>() {
        }.getType();
        AppealJsEntity appealJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, OrderAppealPage.class);
        intent.putExtra("pre_id", appealJsEntity.getPre_id());
        intent.putExtra("title", appealJsEntity.getTitle());
        intent.putExtra("type", appealJsEntity.getType());
        intent.putExtra("thumb_img", appealJsEntity.getThumb_img());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Role 1 returns to HomePage, broadcasts topurchase and fires the finish listener. Any other
     * role opens MyPurchaseListPage and broadcasts topurchase without finishing. CLEAR_TOP drops
     * activities above the target when it is already in the task.
     */
    @JavascriptInterface
    public void myPurchase() {
        Intent intent;
        if (GlobalState.currentUser.getRole() == 1) {
            intent = new Intent(context, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("topurchase"));
            notifyFinish();
        } else {
            intent = new Intent(context, MyPurchaseListPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("topurchase"));
        }
    }

    /**
     * Returns to HomePage and broadcasts tomsg; unlike myPurchase it does not fire the finish
     * listener.
     */
    @JavascriptInterface
    public void messageList() {
        Intent intent;
        intent = new Intent(context, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.sendBroadcast(new Intent("tomsg"));
    }

    /**
     * Opens the recommendation page, then fires the finish listener so the host can close.
     */
    @JavascriptInterface
    public void businessList() {
        Intent intent;
        intent = new Intent(context, PurchaseRecommendPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        notifyFinish();
    }

    /**
     * Constructing CheckVersionReq is the whole action; no reference is kept afterwards.
     */
    @JavascriptInterface
    public void updateApp() {
        Log.d(TAG, "updateApp: ");
        new CheckVersionReq(context);
    }

    @JavascriptInterface
    public void shoppingCart() {
        Intent intent;
        intent = new Intent(context, CartPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Type 5 adds offer_id and starts CashPage for a result with request code 61, which needs an
     * Activity context. Any other type adds the shipping name, phone, province, city, address,
     * product id and jump_type 3, and starts CashPage without waiting for a result.
     */
    @JavascriptInterface
    public void orderPay(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<CashJsEntity>() {
        }.getType();
        CashJsEntity cashJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, CashPage.class);
        intent.putExtra("price", cashJsEntity.getPrice());
        intent.putExtra("order_num", cashJsEntity.getOrderNumber());
        intent.putExtra("type", cashJsEntity.getType());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (cashJsEntity.getType() == 5) {
            intent.putExtra("offer_id", cashJsEntity.getOffer_id());
            ((Activity) context).startActivityForResult(intent, 61);
        } else {
            intent.putExtra("name", cashJsEntity.getName());
            intent.putExtra("phone", cashJsEntity.getPhone());
            intent.putExtra("province", cashJsEntity.getProvince());
            intent.putExtra("city", cashJsEntity.getCity());
            intent.putExtra("address", cashJsEntity.getAddress());
            intent.putExtra("pid", cashJsEntity.getPro_id());
            intent.putExtra("jump_type", 3);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the promotion list, then fires the finish listener.
     */
    @JavascriptInterface
    public void activityList() {
        Intent intent;
        intent = new Intent(context, ActivitiesToPromotePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        notifyFinish();
    }

    /**
     * Delegates to MarginNavigator with request code SHARE_SIX.
     */
    @JavascriptInterface
    public void safeMoney() {
        MarginNavigator.openMarginPageDirect(context, RequestCodes.SHARE_SIX);
    }

    /**
     * Delegates to ProductAddNavigator with SCENE_THREE.
     */
    @JavascriptInterface
    public void publishProduct() {
        ProductAddNavigator.launch(context, RequestCodes.SCENE_THREE);
    }

    /**
     * The dialog is shown only when context is a Page, since that is what supplies the fragment
     * manager; otherwise the call has no visible effect.
     */
    @JavascriptInterface
    public void subscribePurchase() {
        TagAddDialog tagDialog = new TagAddDialog();
        if (context instanceof Page) {
            tagDialog.show(((Page) context).getSupportFragmentManager(), "add_tag");
        }
    }

    /**
     * Opens the tag page with is_subscribe set to true.
     */
    @JavascriptInterface
    public void showSubscribe() {
        Intent intent = new Intent(context, SubcribeTagPage.class);
        intent.putExtra("is_subscribe", true);
        context.startActivity(intent);
    }

    /**
     * Lets the script ask the host to close, through the finish listener.
     */
    @JavascriptInterface
    public void close() {
        notifyFinish();
    }

    /**
     * Runs the listener when one was given; with the other constructors it does nothing.
     */
    private void notifyFinish() {
        if (null != finishListener) {
            finishListener.onFinish();
        }
    }

    //打开最近访问页面
    @JavascriptInterface
    public void openRecentVisitors() {
        Intent intent = new Intent(context, LastVisitorsPage.class);
        context.startActivity(intent);
    }

    //关键字搜索商品
    @JavascriptInterface
    public void searchProduct(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<SearchProductEntity>() {
        }.getType();
        SearchProductEntity searchJsEntity = gson.fromJson(json, type);
        Intent intent = new Intent(context, ProductListPage.class);
        intent.putExtra("isNew", searchJsEntity.getType() == 1);
        intent.putExtra("keyword_search", searchJsEntity.getKeyword());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //跳转微信小程序
    @JavascriptInterface
    public void jumpMiniProgram(String json) {
        if (json == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<MiniProgramEntity>() {
        }.getType();

        // Path is only set when non-empty; the user name is always copied, even when empty or
        // null. The app id comes from GlobalState.
        MiniProgramEntity miniProgramEntity = gson.fromJson(json, type);
        String appId = GlobalState.wxAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        if (!TextUtils.isEmpty(miniProgramEntity.getPath())) {
            req.path = miniProgramEntity.getPath();
        }
        req.userName = miniProgramEntity.getUserName();
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    //展示排行榜分享
    @JavascriptInterface
    public void shareOfferRank(String json) {
        // Forwards the raw JSON unparsed inside a share_rank broadcast; parsing is left to the
        // receiver.
        if (json == null) {
            return;
        }
        Intent intent = new Intent("share_rank");
        intent.putExtra("share_rank_entity", json);
        context.sendBroadcast(intent);
    }

    //采购中心
    @JavascriptInterface
    public void showPurchaseCenter() {
        // Only a HomePage host broadcasts topurchase; on any other page the call does nothing.
        if (context instanceof HomePage) {
            Intent intent = new Intent("topurchase");
            context.sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void webShare(String json) {
        // Each field starts as an empty string; optString also gives an empty string for a missing
        // key. If parsing throws, fields read before the failure keep their values, the rest stay
        // empty, and ShareView still opens.
        String title = "", content = "", image = "", shareUrl = "", eventPage = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            image = jsonObject.optString("image");
            shareUrl = jsonObject.optString("url");
            eventPage = jsonObject.optString("eventPage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, ShareView.class);
        // The eventPage value travels under share_sence and the image URL under bitmap.
        intent.putExtra("share_sence", eventPage);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("url", shareUrl);
        intent.putExtra("bitmap", image);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);


    }
}
