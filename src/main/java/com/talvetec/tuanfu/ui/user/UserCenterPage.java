/*
 * Drives the account screen: it fills the profile header, badge counts and coupon marquee from the
 * global current user and from several server calls, and sends tapped entries through one click
 * handler to other pages. initViews shows the buyer or supplier block by role, wires the clicks,
 * starts a worker thread with its own looper and registers a broadcast receiver. onResume always
 * reloads the unread offer count and, unless is_home is set, the order counts, user info and
 * certification status. The Retrofit callbacks write their results both into fields of this page
 * and into GlobalState.currentUser, which updateOfferBadge, onClick and other pages read back.
 * onDestroyView sets is_home to true and quits the worker looper, and onDestroy unregisters the
 * receiver that initViews registered.
 */
package com.talvetec.tuanfu.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.params.GetListReqParam;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.Coupon;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.Result;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.talvetec.tuanfu.data.response.producthomepageresp.RelatedNews;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.newlogin.forms.UserInfoCallback;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.ui.comment.MyToEvaluatePage;
import com.talvetec.tuanfu.ui.contact.ContactsListPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.finance.MyWalletPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.SplashActivity;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.ui.order.OrderListBuyPage;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.ui.search.SearchUserPage;
import com.talvetec.tuanfu.ui.settings.CompanyInformationPage;
import com.talvetec.tuanfu.ui.settings.FeedBackPage;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.ui.settings.MyFavPage;
import com.talvetec.tuanfu.ui.settings.MySettingPage;
import com.talvetec.tuanfu.ui.settings.PerfectInformationPage;
import com.talvetec.tuanfu.ui.settings.myfootprint.MyFootprintPage;
import com.talvetec.tuanfu.ui.settings.myfootprint.PurchaseFootprintPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.trade.CartPage;
import com.talvetec.tuanfu.ui.trade.CouponPage;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment that finds every view through hostPage.findViewById rather than through its own root
 * view. So each lookup depends on the host page holding the myinfo_view_new layout.
 */
public class UserCenterPage extends BaseFragment implements View.OnClickListener {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * page. The receiver uses it only to hop back onto that thread before handing work to the
     * worker.
     */
    private Handler uiHandler = new Handler();
    /**
     * The order counts from the last successful loadUserBalance response. They stay 0 until one
     * arrives, and onClick copies them into the extras for the evaluation page and uses
     * waitTakeCount to choose the supplier order tab.
     */
    private int waitTakeCount;
    private int refundCount;
    private int toEvaluateCount;
    public String requestId;
    private int sendGoodsCount;
    private int waitPayCount;
    private int couponCount;
    private ImageView portraitView;
    private ImageView certifiedView;
    private ImageView certificationView;
    private TextView nameView;
    /**
     * Bound to the looper of the HandlerThread started in initViews. onDestroyView quits that
     * looper, and after that, tasks posted here are not delivered.
     */
    private Handler backgroundHandler;
    private GetListParams listParams;
    /**
     * Both stay -1 until loadCertStatus succeeds. They then hold the server's values, which are
     * also copied onto the current user.
     */
    private int certStatus = -1;
    private int userVerify = -1;
    private ImageView depositView;
    /**
     * Set only when showCoupons has a non-empty coupon list. onStop and onStart look the marquee
     * up again by id instead of using this field.
     */
    private MarqueeView<RelativeLayout, Coupon> marqueeView;
    private static final String firstRunKey = "isFirst";

    private int[] screenLocation = new int[2];
    private int[] windowLocation = new int[2];
    private int[] parentLocation = new int[2];
    /**
     * Listens for four custom actions that are registered in initViews. Quote actions refresh the
     * offer badge from the stored count, order messages reload the order counts, and get_red_count
     * fetches a fresh unread offer total.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("refreshquote") || action.equals("newoffer")) {
                updateOfferBadge();

            } else if (action.equals("refreshordermsg")) {
                // The task is first posted to the page's own thread, and only from there is
                // RefreshBalanceTask posted to the worker. loadUserBalance itself only enqueues
                // the request, so its callbacks still arrive on the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        backgroundHandler.post(new RefreshBalanceTask());
                    }
                });

            } else if (action.equals("get_red_count")) {
                // Uses the same request parameters as onResume. loadOfferUnread stores the
                // returned unread total and then redraws the badge.
                GetListReqParam getPurchaseListReq = new GetListReqParam(getContext(), 0, 1);
                loadOfferUnread(getPurchaseListReq);
            }
        }
    };
    @Override
    public int getLayoutId() {
        // Every id looked up later through hostPage, such as text_my_margin, marquee and the order
        // badges, has to exist in this layout, or the casts and setVisibility calls fail.
        return R.layout.myinfo_view_new;
    }

    String placeholderImageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1582527102374&di=c29f5218afb0f275fd8f90160c9272e3&imgtype=0&src=http%3A%2F%2Fku.90sjimg.com%2Felement_origin_min_pic%2F18%2F08%2F23%2F064ac430088f28e23aa58592d79bc59e.jpg%2521%2Ffwfh%2F804x804%2Fquality%2F90%2Funsharp%2Ftrue%2Fcompress%2Ftrue";

    @Override
    public void initViews() {
        // The current time in milliseconds, concatenated as text with SystemUtils.randomId(). It
        // is built once per initViews call and passed into the list parameters.
        requestId = System.currentTimeMillis() + SystemUtils.randomId();
        listParams = new GetListParams(hostPage, requestId, 0);
        // A dedicated looper thread keeps the posted RefreshBalanceTask off the main queue. It
        // must be started before getLooper is called, because getLooper waits until the thread's
        // looper exists.
        HandlerThread thread = new HandlerThread("SendMessage");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
        // These views are read later in onResume and in the callbacks, so initViews has to run
        // before those callbacks fire.
        portraitView = (ImageView) hostPage.findViewById(R.id.imgPortrait);
        certificationView = (ImageView) hostPage.findViewById(R.id.imgCertification);
        nameView = (TextView) hostPage.findViewById(R.id.textName);
        depositView = hostPage.findViewById(R.id.imgTopDeposit);
        certifiedView = hostPage.findViewById(R.id.imgCertified_myinfo);
        // Roles 1 and 5 get the buyer block and every other role gets the supplier block. Only one
        // of them is made visible here, and updateOfferBadge returns early for the same two roles.
        if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
            hostPage.findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.include_supply).setVisibility(View.VISIBLE);
        }


        // Each listener below points at this page, so onClick tells the entries apart by view id.
        // Ids that share a case, such as the two favourite buttons, lead to the same page.
        hostPage.findViewById(R.id.viewMyInfo).setOnClickListener(this);
        hostPage.findViewById(R.id.btnPurchaseWallet).setOnClickListener(this);
        hostPage.findViewById(R.id.my_coupons).setOnClickListener(this);
        hostPage.findViewById(R.id.btnProductFeedback).setOnClickListener(this);
        hostPage.findViewById(R.id.btnMyPurchase).setOnClickListener(this);
        hostPage.findViewById(R.id.btnPurchaseFav).setOnClickListener(this);// 收藏
        hostPage.findViewById(R.id.btnSetting).setOnClickListener(this);
        hostPage.findViewById(R.id.btnPurchaseVipCenter).setOnClickListener(this);
        hostPage.findViewById(R.id.btnPurchaseServiceCenter).setOnClickListener(this);
        hostPage.findViewById(R.id.btnToEvaluate).setOnClickListener(this);
        hostPage.findViewById(R.id.lblDropShipping).setOnClickListener(this);
        hostPage.findViewById(R.id.lblForTheGoods).setOnClickListener(this);
        hostPage.findViewById(R.id.lblRefundComplaint).setOnClickListener(this);
        hostPage.findViewById(R.id.lblToEvaluate).setOnClickListener(this);
        hostPage.findViewById(R.id.lblAllOrder).setOnClickListener(this);
        hostPage.findViewById(R.id.ll_browse_count).setOnClickListener(this);// 浏览足迹
        hostPage.findViewById(R.id.ll_attention).setOnClickListener(this);// 通讯录
        hostPage.findViewById(R.id.tv_shopping_cart).setOnClickListener(this);
        hostPage.findViewById(R.id.tv_onekey_order).setOnClickListener(this);
        hostPage.findViewById(R.id.btnSupplyShoppingCar).setOnClickListener(this);
        hostPage.findViewById(R.id.btnPurchaseCertification).setOnClickListener(this);
        hostPage.findViewById(R.id.btnService).setOnClickListener(this);// 分享
        hostPage.findViewById(R.id.invited_make_money).setOnClickListener(this);// 邀请赚钱
        hostPage.findViewById(R.id.invited_make_money_supply).setOnClickListener(this);// 邀请赚钱
        hostPage.findViewById(R.id.btnPerfectInformation).setOnClickListener(this);// 完善信息
        hostPage.findViewById(R.id.btnReceivingAddress).setOnClickListener(this);
        hostPage.findViewById(R.id.btnSupplyFav).setOnClickListener(this);// 收藏
        hostPage.findViewById(R.id.btnSupplyAllOrder).setOnClickListener(this);
        hostPage.findViewById(R.id.btnSupplyToEvaluate).setOnClickListener(this);
        hostPage.findViewById(R.id.btnSupplyServiceCenter).setOnClickListener(this);
        hostPage.findViewById(R.id.btnSupplyCoupons).setOnClickListener(this);// 我的优惠券
        hostPage.findViewById(R.id.lblWaitPay).setOnClickListener(this);// 待付款
        hostPage.findViewById(R.id.btnLookFor).setOnClickListener(this);// 找布
        hostPage.findViewById(R.id.ll_supply_footprint).setOnClickListener(this);// 浏览足记

        // The margin label shows a value below 1 as it is, for example 0.5 as "0.5". Values of 1
        // or more are cut to a whole number with intValue, so 1200.8 shows "1200". A value of zero
        // or less leaves the label untouched here, while onResume hides it.
        if (GlobalState.currentUser.getSafe_price() > 0) {
            if (GlobalState.currentUser.getSafe_price() < 1) {
                ((TextView)hostPage.findViewById(R.id.text_my_margin)).setText(GlobalState.currentUser.getSafe_price() + "");
            } else {
                ((TextView)hostPage.findViewById(R.id.text_my_margin)).setText(new Double((GlobalState.currentUser.getSafe_price())).intValue() + "");
            }
            hostPage.findViewById(R.id.text_my_margin).setVisibility(View.VISIBLE);
        }
        // These four action strings must match what senders broadcast. The receiver compares the
        // same literals in onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refreshquote");
        filter.addAction("newoffer");
        filter.addAction("refreshordermsg");
        filter.addAction("get_red_count");
        // Registered on the host page, so onDestroy has to unregister it on the same page, or the
        // receiver stays registered after the fragment is gone.
        hostPage.registerReceiver(messageReceiver, filter);


        // The static fetch starts the request, and a separate UserSession instance receives the
        // callback that fills the footprint and contact counts and the member level icon.
        UserSession.fetchUserInfo(getContext());
        UserSession userSession = new UserSession();
        userSession.setListener(new UserInfoCallback() {
            @Override
            public void onUserInfoResponse(Response<UserInfoResp> response) {
                // Each count view is checked for null before use, because a lookup by id returns
                // null when the visible layout does not contain that view.
                if (hostPage.findViewById(R.id.tv_browse_count) != null) {
                    ((TextView) hostPage.findViewById(R.id.tv_browse_count)).
                        setText(response.body().getResult().getData().getProduct_footprint_nums() + "");

                }
                if (hostPage.findViewById(R.id.tv_attention_count) != null) {
                    ((TextView) hostPage.findViewById(R.id.tv_attention_count)).
                        setText(response.body().getResult().getData().getConcern_nums() + "");
                }
                // 档位图标
                BadgeUtils.setMemberLevelIconWithImage(depositView, response.body().getResult().getData().getDepositType(), response.body().getResult().getData().getDeposit_image());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call in initViews. It runs after super.onDestroy and uses
        // the same hostPage.
        if (messageReceiver != null) {
            hostPage.unregisterReceiver(messageReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Most cases only build this intent and leave the launch to the single startActivity call
        // at the end. Cases that start their activity themselves leave it null, so nothing is
        // launched twice.
        Intent intent = null;
        switch (v.getId()) {
            // Role 1 opens the editable profile with is_top set. Every other role opens the
            // company profile for its own uid. With no current user, the intent stays null and
            // nothing opens.
            case R.id.viewMyInfo:
                SystemUtils.logClickEvent(getContext(), "UserCenter", "UserInfo");
                if (GlobalState.currentUser != null) {
                    if (GlobalState.currentUser.getRole() == 1) {
                        intent = new Intent(hostPage, PerfectInformationPage.class);
                        intent.putExtra("is_top",true);
                    } else {
                        intent = new Intent(hostPage, CompanyInformationPage.class);
                        intent.putExtra("uid", GlobalState.currentUser.getUid());
                    }
                }
                break;
            case R.id.btnMyPurchase://我的需求
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MyPurchase");
                intent = new Intent(hostPage, MyPurchaseListPage.class);
                break;
            case R.id.my_coupons://我的优惠券
                SystemUtils.logClickEvent(getContext(), "UserCenter", "DiscountCoupon");
                // Started right away instead of through the shared intent. The btnSupplyCoupons
                // case below does the same.
                Intent coupouIntent = new Intent(hostPage, CouponPage.class);
                hostPage.startActivity(coupouIntent);
                break;
            case R.id.btnToEvaluate:// 待评价
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MyEvaluation");
                //跳转至待评价
                intent = new Intent(hostPage, MyToEvaluatePage.class);
                // Passes the counts cached by the last loadUserBalance, so the values are 0 if no
                // balance response has arrived yet.
                intent.putExtra("to_evaluate", toEvaluateCount);
                intent.putExtra("wait_refund_count", refundCount);//记录退款数量
                intent.putExtra("to_evaluate", toEvaluateCount);
                intent.putExtra("send_goods", sendGoodsCount);//记录待发货数量
                break;
            case R.id.btnPurchaseFav:// 收藏
            case R.id.btnSupplyFav:
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MyCollection");
                intent = new Intent(hostPage, MyFavPage.class);
                break;
            case R.id.btnReceivingAddress://收货地址
                SystemUtils.logClickEvent(hostPage, "UserCenter", "DeliveryAddress");
                intent = new Intent(hostPage, MyAddressListPage.class);
                intent.putExtra("address_type", 1);
                break;
            case R.id.tv_shopping_cart:// 购物车
            case R.id.btnSupplyShoppingCar:// 购物车
                SystemUtils.logClickEvent(getContext(), "UserCenter", "ShoppingCart");
                intent = new Intent(hostPage, CartPage.class);
                break;
            case R.id.btnSetting://设置
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Setting");
                intent = new Intent(hostPage, MySettingPage.class);
                break;
            case R.id.lblAllOrder://全部订单
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_All");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                // OrderListBuyPage gets a tab number and an empty-list message. Across this
                // switch, 1 is to deliver, 2 is to receive, 3 is refund, 4 is to evaluate, 5 is
                // all orders and 6 is to pay, each paired with its own message.
                intent.putExtra("chooseNum", 5);
                intent.putExtra("str", "您还没有相关订单！");

                break;
            case R.id.lblDropShipping:// 待发货
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_Deliver");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 1);
                intent.putExtra("str", "您还没有待发货的订单！");
                break;
            case R.id.lblForTheGoods:// 待收货
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_Receive");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 2);
                intent.putExtra("str", "您还没有待收货的订单！");
                break;
            case R.id.lblRefundComplaint:// 退款/申诉
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_Refund");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 3);
                intent.putExtra("str", "您还没有退款/申诉的订单！");
                break;
            case R.id.lblToEvaluate:
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_Evaluate");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 4);
                intent.putExtra("str", "您还没有待评价的订单！");
                break;
            // The supplier footprint entry opens MyFootprintPage, while ll_browse_count below
            // opens PurchaseFootprintPage. Both log the same event name.
            case R.id.ll_supply_footprint:// 浏览足记
                intent = new Intent(hostPage, MyFootprintPage.class);
                SystemUtils.logEventWithName(getContext(), "UserCenter", "PurchaseBrowse", "Click");
                break;
            case R.id.ll_browse_count: // 浏览记录
                SystemUtils.logEventWithName(getContext(), "UserCenter", "PurchaseBrowse", "Click");
                intent = new Intent(hostPage, PurchaseFootprintPage.class);
                break;
            case R.id.ll_attention:// 通讯录
                SystemUtils.logEventWithName(getContext(), "UserCenter", "AddressBook", "Click");
                SystemUtils.logEventWithName(getContext(), "MessageList", "AddressBook", "Click");
                // Launched through getActivity, which is null if the fragment is detached, and
                // intent stays null for the shared launch.
                getActivity().startActivity(new Intent(getActivity(), ContactsListPage.class));
                break;
            case R.id.tv_onekey_order://一键下单
                SystemUtils.logEventWithName(getContext(), "UserCenter", "Deal", "Click");
                Intent searchUserIntent = new Intent(getContext(), SearchUserPage.class);
                getActivity().startActivity(searchUserIntent);
                break;
            case R.id.btnPurchaseVipCenter:// 会员中心
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MemberCenter");
                intent = new Intent(hostPage, WebViewActivity.class);
                // The URL is the buyer center address followed by "?token=" and the current token,
                // so the web page receives the session token as a query parameter.
                intent.putExtra("url", App.getWebList().getBuyerCenter() + "?" + "token" + "=" + GlobalState.getToken());
                break;
            // A user who can change role is first asked whether to switch to buyer. Otherwise,
            // opening the add-purchase page is handed to PurchaseGate as a callback and run
            // through proceed().
            case R.id.btnLookFor: //找布
                // 可切换身份时，先询问是否改为采购商
                if (GlobalState.currentUser.getCanChangeRole() == 1) {
                    IosDialog iosDialog = new IosDialog(hostPage, 2, "为更好地找布，您是否要更改为采购商？");
                    // switchRole sends the request right away and dismisses the dialog without
                    // waiting for the response. The page restart happens later, in the callback.
                    iosDialog.setRightButton("更改身份", new IosDialog.ButtonClickListener() {
                        @Override
                        public void OnClick(IosDialog dialog, View view) {
                            switchRole();
                            dialog.dismiss();
                        }
                    });
                    // Keeps the current role and goes through the same PurchaseGate path as the
                    // else branch, with the navigation written inline instead of calling
                    // openFindSupplyPage.
                    iosDialog.setLeftButton("继续找布", new IosDialog.ButtonClickListener() {
                        @Override
                        public void OnClick(IosDialog dialog, View view) {
                            new PurchaseGate(hostPage, () -> {
                                // 跳转至发布采购

                                PurchaseGate.openAddPurchase(hostPage, AppConstants.ADD_PURCHASE_SOURCE);
                            }).proceed();
                            dialog.dismiss();
                        }
                    });
                    iosDialog.show();
                } else {
                    new PurchaseGate(hostPage, () -> {
                        // 跳转至发布采购
                        openFindSupplyPage();
                    }).proceed();
                }
                break;
            case R.id.btnPurchaseCertification://认证
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Certification");
                // The tips flag is stored as true before the status request starts.
                // AuthStatusRequest then fetches the status with its second argument set to true.
                SystemUtils.putBooleanPref(hostPage, "com.hx.sobu.person_certification_tips", true);
                // 获取认证状态并进入认证流程
                new AuthStatusRequest(hostPage, true).fetchAuthStatus();


                break;
            case R.id.btnService:// 分享
                SystemUtils.logClickEvent(hostPage, "UserCenter", "Share");
                // Stores a download page address in a global field before the share screen opens.
                // ShareView is started directly with the UserCenter scene and the app flag.
                GlobalState.unusedText = "http://m.fabric-app.example/page/module/download-app.html";
                Intent shareIntent = new Intent(hostPage, ShareView.class);
                shareIntent.putExtra("share_sence", "UserCenter");
                shareIntent.putExtra("app", true);
                hostPage.startActivity(shareIntent);
                break;
            case R.id.btnPurchaseServiceCenter:// 服务中心
                SystemUtils.logClickEvent(getContext(), "UserCenter", "ServiceCenter");
                // The buyer and supplier service center buttons behave the same way. Each opens
                // the web view on the configured service center address.
                String url = App.getWebList().getServiceCenter();
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", url);
                break;
            case R.id.btnSupplyServiceCenter:// 服务中心
                SystemUtils.logClickEvent(getContext(), "UserCenter", "ServiceCenter");
                String serviceCenter = App.getWebList().getServiceCenter();
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", serviceCenter);
                break;
            // Both invite buttons share this case and open the share-gifts web page.
            case R.id.invited_make_money:// 邀请赚钱
            case R.id.invited_make_money_supply:// 邀请赚钱
                SystemUtils.logClickEvent(hostPage, "UserCenter", "MakeMoney");
                String shareGifts = App.getWebList().getShareGifts();
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", shareGifts);
                break;
            case R.id.btnProductFeedback://意见反馈
                SystemUtils.logClickEvent(getContext(), "UserCenter", "FeedBack");
                intent = new Intent(hostPage, FeedBackPage.class);
                break;
            case R.id.btnPerfectInformation://完善信息
                SystemUtils.logClickEvent(getContext(), "UserCenter", "CompleteInfo");
                // Without a current user, no intent is built, so the tap does nothing.
                if (GlobalState.currentUser != null) {
                    intent = new Intent(hostPage, PerfectInformationPage.class);
                }
                break;
            case R.id.btnPurchaseWallet: //钱包
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MyWallet");
                intent = new Intent(hostPage, MyWalletPage.class);
                break;
            // The only order entry here that logs no click event. Tab 6 is the to-pay list.
            case R.id.lblWaitPay:// 待付款
                intent = new Intent(hostPage, OrderListBuyPage.class);
                intent.putExtra("chooseNum", 6);
                intent.putExtra("str", "您还没有待付款的订单！");
                break;
            case R.id.btnSupplyAllOrder:// 全部订单
                SystemUtils.logClickEvent(getContext(), "UserCenter", "Order_All");
                intent = new Intent(hostPage, OrderListBuyPage.class);
                // A role 2 user with items waiting to be received is sent straight to tab 2.
                // waitTakeCount is 0 before the first balance response, so early taps open the
                // all-orders tab.
                if (GlobalState.currentUser.getRole() == 2 && waitTakeCount > 0) {
                    intent.putExtra("chooseNum", 2);
                    intent.putExtra("str", "您还没有待收货的订单！");
                } else {
                    intent.putExtra("chooseNum", 5);
                    intent.putExtra("str", "您还没有相关订单！");
                }
                break;
            case R.id.btnSupplyToEvaluate:// 待评价
                SystemUtils.logClickEvent(getContext(), "UserCenter", "MyEvaluation");
                //跳转至待评价
                intent = new Intent(hostPage, MyToEvaluatePage.class);
                intent.putExtra("to_evaluate", toEvaluateCount);
                intent.putExtra("wait_refund_count", refundCount);//记录退款数量
                intent.putExtra("to_evaluate", toEvaluateCount);
                intent.putExtra("send_goods", sendGoodsCount);//记录待发货数量
                break;
            case R.id.btnSupplyCoupons:// 我的优惠券
                SystemUtils.logClickEvent(getContext(), "UserCenter", "DiscountCoupon");
                Intent couponPageIntent = new Intent(hostPage, CouponPage.class);
                hostPage.startActivity(couponPageIntent);
                break;
        }

        // Null means the case either launched its own activity or had no user to work with.
        if (intent != null) {
            hostPage.startActivity(intent);
        }
    }

    /**
     * Reached only through PurchaseGate in the non-switchable branch of btnLookFor.
     */
    private void openFindSupplyPage() {
        PurchaseGate.openAddPurchase(hostPage, AppConstants.ADD_PURCHASE_SOURCE);
    }

    /***
     * 1、获取用户信息并设置页面
     * 2、获取用户认证状态
     * 3、获取用户未读报价数
     */
    @Override
    public void onResume () {
        super.onResume();
        // With no current user, the page shows a restart toast and returns before any network load
        // runs.
        UserEntity user = GlobalState.currentUser;
        if (user != null) {
            // Loads the portrait at the configured size with rounded corners. The default head
            // drawable is used both while loading and on error.
            ImageLoader
                    .loadAllRounded(getContext(), portraitView,
                            UrlUtil.parseUri(user.getPortrait(), AppConstants.IMAGE_SIZE),
                            R.drawable.register_ico_head, R.drawable.register_ico_head);

            // 保证金
            if (user.getSafe_price() > 0) {
                // The same margin formatting as in initViews. Here the label is also hidden when
                // the value is zero or less, so a cleared margin disappears on return.
                if (user.getSafe_price() < 1) {
                    ((TextView) hostPage.findViewById(R.id.text_my_margin)).setText(user.getSafe_price() + "");
                } else {
                    ((TextView) hostPage.findViewById(R.id.text_my_margin)).setText(new Double((user.getSafe_price())).intValue() + "");
                }
                hostPage.findViewById(R.id.text_my_margin).setVisibility(View.VISIBLE);
            } else {
                hostPage.findViewById(R.id.text_my_margin).setVisibility(View.GONE);
            }

            // The certification icon is chosen from the role, type and paid-cert flag.
            BadgeUtils.setAuthIcon(certificationView, user.getRole(), user.getType(),
                    user.getPay_for_cert());
            // Role 1 shows the certification entry and the favourite count. Role 2 hides the
            // entry. Other roles leave both as the layout or earlier code set them.
            switch (user.getRole()) {
                case 1: // 显示认证入口
                    hostPage.findViewById(R.id.btnPurchaseCertification).setVisibility(View.VISIBLE);
                    ((TextView) hostPage.findViewById(R.id.text_fav_count)).setText(GlobalState.currentUser.getProCollectionCount() + "");
                    break;
                case 2: // 隐藏认证入口
                    hostPage.findViewById(R.id.btnPurchaseCertification).setVisibility(View.GONE);
                    break;
            }
            nameView.setText(user.getName());
        } else {
            Toast.makeText(hostPage, "请重启织云", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs on every resume, even when is_home is set.
        GetListReqParam getPurchaseListReq = new GetListReqParam(getContext(), 0, 1);
        loadOfferUnread(getPurchaseListReq);
        // 交易统计

        if (!GlobalState.currentUser.is_home() && hostPage != null) {
            // Starts the order-count request without a loading dialog. It runs alongside the user
            // info and certification requests started below.
            loadUserBalance();// 获取交易统计数据
            if (hostPage!=null && !GlobalState.currentUser.is_home()){

                UserSession.fetchUserInfo(getContext());
                UserSession userSession = new UserSession();
                userSession.setListener(new UserInfoCallback() {
                    @Override
                    public void onUserInfoResponse(Response<UserInfoResp> response) {
                        // Checked again inside the callback because the response can arrive after
                        // onDestroyView has set is_home.
                        if (hostPage!=null && !GlobalState.currentUser.is_home()){
                            if (hostPage.findViewById(R.id.tv_browse_count) != null) {
                                ((TextView) hostPage.findViewById(R.id.tv_browse_count)).
                                    setText(response.body().getResult().getData().getProduct_footprint_nums() + "");
                            }
                            if (hostPage.findViewById(R.id.tv_attention_count) != null) {
                                ((TextView) hostPage.findViewById(R.id.tv_attention_count)).
                                    setText(response.body().getResult().getData().getConcern_nums() + "");
                            }
                            BadgeUtils.setMemberLevelIconWithImage(depositView, response.body().getResult().getData().getDepositType(), response.body().getResult().getData().getDeposit_image());
                        }

                    }
                });
                // Shows a loading dialog, which its own callback dismisses.
                loadCertStatus();// 获取用户认证状态
            }
        }
    }


    private void updateOfferBadge() {
        // Buyer roles 1 and 5 return early, leaving the supplier offer badge untouched.
        if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5)
            return;
        TextView offerView = (TextView) hostPage.findViewById(R.id.viewPurchase);
        // Reads the count that loadOfferUnread stored on the current user, so a broadcast only
        // redraws the last fetched value.
        int unreadCount = GlobalState.currentUser.getOfferUnReadCount();

        if (unreadCount > 0) {
            if (offerView != null) {
                // Above 99 the badge shows "99+", so 250 unread offers show "99+" and 12 show
                // "12". Zero or a negative count hides the badge and clears its text.
                if (unreadCount > 99) {
                    offerView.setVisibility(View.VISIBLE);
                    offerView.setText("99+");
                } else if (unreadCount > 0) {
                    offerView.setVisibility(View.VISIBLE);
                    offerView.setText(unreadCount + "");
                } else {
                    offerView.setVisibility(View.GONE);
                    offerView.setText("");
                }
            }
        } else {
            if (offerView != null) {
                offerView.setVisibility(View.GONE);
                offerView.setText("");
            }
        }
    }

    /**
     * 主页获取优惠券
     */
    private void showCoupons (Result result) {
        // Only admin roles get the coupon area. Other users return before the views are touched.
        if (!CommonUtils.isAdminRole()) {
            return;
        }
        // 如果当前没有优惠券，显示默认提示
        if (CommonUtils.isListEmpty(result.getCoupon())) {
            // An empty or missing coupon list hides the marquee. The fallback label opens the
            // coupon page address sent with the same result.
            hostPage.findViewById(R.id.marquee).setVisibility(View.GONE);
            hostPage.findViewById(R.id.tv_no_coupon).setVisibility(View.VISIBLE);
            hostPage.findViewById(R.id.tv_no_coupon).setOnClickListener(v -> openCouponUrl(result, v));
            return;
        } else {
            // 显示跑马灯
            hostPage.findViewById(R.id.marquee).setVisibility(View.VISIBLE);
            hostPage.findViewById(R.id.tv_no_coupon).setVisibility(View.GONE);
        }
        // The marquee is filled from the same result object that the empty check looked at.
        final List<Coupon> coupon = result.getCoupon();
        marqueeView = (MarqueeView<RelativeLayout, Coupon>) hostPage.findViewById(R.id.marquee);
        // CouponMarqueeFactory builds the row views from the coupon list, and the click listener
        // gets the coupon for the tapped row.
        MarqueeFactory<RelativeLayout, Coupon> marqueeFactory = new CouponMarqueeFactory(hostPage);
        marqueeFactory.setData(coupon);
        // A tapped row logs the event and opens that coupon's own URL in the web view.
        marqueeView.setOnItemClickListener(new com.gongwen.marqueen.util.OnItemClickListener<RelativeLayout, Coupon>() {
            @Override
            public void onItemClickListener(RelativeLayout view, Coupon mData, int position) {
                SystemUtils.logEventWithName(getContext(), "UserCenter", "CouponCenter", "Click");
                WebViewActivity.startWebView(hostPage, mData.getUrl());
            }
        });

        // The animations and the factory are set before startFlipping, which scrolls the rows this
        // factory provides.
        marqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom); // 设置进入和退出动画
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
    }

    private void openCouponUrl (Result result, View view) {
        // The view argument is not read. Only the coupon address from the result is used.
        WebViewActivity.startWebView(hostPage, result.getCoupon_url());
    }


    /**
     * 停止跑马灯滚动
     */
    @Override
    public void onStop () {
        super.onStop();
        // Stops the marquee when the page stops. onStart restarts it only if it has rows.
        MarqueeView marqueeView = hostPage.findViewById(R.id.marquee);
        marqueeView.stopFlipping();
    }

    @Override
    public void onStart () {
        super.onStart();
        MarqueeView marqueeView = hostPage.findViewById(R.id.marquee);
        // The marquee gets children only after showCoupons runs with coupons, so a page that
        // showed the empty label does not start flipping.
        if (marqueeView.getChildCount() > 0) {
            marqueeView.startFlipping();
        }
    }


    public void loadCertStatus () {
        // The dialog is dismissed in onResponse and in onFailure, so each path closes it.
        LoadingDialog.showDialog(hostPage, getResources().getString(R.string.loading));

        // The request body is the JSON of an AuthParam built from the host page and the current
        // user's uid.
        App.webConfig.getUserCert(new Gson().toJson(new AuthParam(hostPage, GlobalState.currentUser.getUid()))).enqueue(new Callback<GetAuthStatusResp>() {
            @Override
            public void onResponse (Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                LoadingDialog.dismissDialogSilently();
                // With a missing body, the page shows a toast and stops, leaving certStatus and
                // userVerify unchanged.
                if (response.body() == null) {
                    Toast.makeText(hostPage, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_SUCCESS) {
                    if (hostPage!=null && !GlobalState.currentUser.is_home()){

                        // The status values are kept both in fields and on the global user, so
                        // other pages that read the user see them too.
                        certStatus = response.body().getResult().getCertStatus();
                        userVerify = response.body().getResult().getUserVerify();
                        GlobalState.currentUser.setCertStatus(certStatus);
                        GlobalState.currentUser.setUser_verify(userVerify);
                        if (hostPage != null) {
                            // A cert status of 1 hides the certified marker. Any other value,
                            // including 0, shows it.
                            if (certStatus == 1)
                                certifiedView.setVisibility(View.GONE);
                            else
                                certifiedView.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (status == AppConstants.STATUS_LOGOUT) {
                    // A logout status shows the server message and ends the session. Any other
                    // status ends the call without UI changes.
                    Toast.makeText(hostPage, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    //退出登录状态
                    GlobalState.logout(hostPage);
                }
            }

            @Override
            public void onFailure (Call<GetAuthStatusResp> call, Throwable t) {
                // On transport failure, the stack trace is uploaded under the endpoint name before
                // the dialog closes.
                showToastResId(R.string.onFailure_hint);
                new UploadErrRequest(hostPage, "Certification/get_user_cert", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    /**
     * 获取交易统计、动态信息及优惠券
     */
    private void loadUserBalance () {
        // No loading dialog is shown, and a transport failure only uploads the error, so the user
        // sees nothing when this call fails.
        App.webConfig.getUserBalance(new Gson().toJson(new BaseRequest(hostPage))).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse (Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {

                // A missing body shows a toast and returns, leaving the cached counts from the
                // previous response in place.
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();

                if (status == AppConstants.STATUS_SUCCESS) {
                    // Results are applied only while is_home is false, which keeps late responses
                    // from changing a page whose view was destroyed.
                    if(hostPage!=null && !GlobalState.currentUser.is_home()){

                        // 获取 并设置 认证状态
                        GlobalState.currentUser.setCertification_status(response.body().getResult().getCertification_status());
                        // Stored on the global user before the broadcast below, so receivers of
                        // refreshmyinfo read the new values.
                        GlobalState.currentUser.setWaitTakeCount(response.body().getResult().getWaitTakeCount());

                        if (getContext() != null) {
                            // getContext is null once the fragment is detached, so the broadcast
                            // is skipped then.
                            getContext().sendBroadcast(new Intent("refreshmyinfo"));
                        }

                        // These fields feed both the badges below and the extras that onClick
                        // sends later.
                        waitTakeCount = response.body().getResult().getWaitTakeCount();
                        refundCount = response.body().getResult().getBuyerUnnormalCount();//退款/申诉的个数
                        toEvaluateCount = response.body().getResult().getWillScore();//待评价订单个数
                        sendGoodsCount = response.body().getResult().getBuyerOrderCount();//待发货订单个数
                        couponCount = response.body().getResult().getCouponNum();//优惠券
                        waitPayCount = response.body().getResult().getWaitPayCount();//待付款

                        // A local copy that shadows the field, so the badge code below reads one
                        // stable reference.
                        Page hostPage = UserCenterPage.this.hostPage;
                        if (hostPage != null) {
                            // Only role 2 shows the order total on textOrder. The five status
                            // badges below are drawn for every role.
                            if (GlobalState.currentUser.getRole() == 2) {
                                if (waitTakeCount > 0) {
                                    hostPage.findViewById(R.id.textOrder).setVisibility(View.VISIBLE);
                                    ((TextView) hostPage.findViewById(R.id.textOrder)).setText(waitTakeCount + "");
                                } else {
                                    hostPage.findViewById(R.id.textOrder).setVisibility(View.GONE);
                                }
                            }
                                // 待发货
                                if (sendGoodsCount > 0) {
                                    hostPage.findViewById(R.id.lblDropShippingRed).setVisibility(View.VISIBLE);
                                    // Counts above 99 are capped in the label: 150 shows "99+",
                                    // while 42 shows "42". The same cap repeats for each badge
                                    // below.
                                    if (sendGoodsCount > 99) {
                                        ((TextView) hostPage.findViewById(R.id.lblDropShippingRed)).setText("99+");
                                    } else {
                                        ((TextView) hostPage.findViewById(R.id.lblDropShippingRed)).setText(sendGoodsCount + "");
                                    }
                                } else {
                                    hostPage.findViewById(R.id.lblDropShippingRed).setVisibility(View.GONE);
                                }
                                // 待收货
                                if (waitTakeCount > 0) {
                                    hostPage.findViewById(R.id.lblForTheGoodsRed).setVisibility(View.VISIBLE);
                                    if (waitTakeCount > 99) {
                                        ((TextView) hostPage.findViewById(R.id.lblForTheGoodsRed)).setText("99+");
                                    } else {
                                        ((TextView) hostPage.findViewById(R.id.lblForTheGoodsRed)).setText(waitTakeCount + "");
                                    }
                                } else {
                                    hostPage.findViewById(R.id.lblForTheGoodsRed).setVisibility(View.GONE);
                                }
                                // 退款
                                if (refundCount > 0) {
                                    hostPage.findViewById(R.id.lblRefundComplaintRed).setVisibility(View.VISIBLE);
                                    if (refundCount > 99) {
                                        ((TextView) hostPage.findViewById(R.id.lblRefundComplaintRed)).setText("99+");
                                    } else {
                                        ((TextView) hostPage.findViewById(R.id.lblRefundComplaintRed)).setText(refundCount + "");
                                    }
                                } else {
                                    hostPage.findViewById(R.id.lblRefundComplaintRed).setVisibility(View.GONE);
                                }
                                // 待评价
                                if (toEvaluateCount > 0) {
                                    hostPage.findViewById(R.id.lblToEvaluateRed).setVisibility(View.VISIBLE);
                                    if (toEvaluateCount > 99) {
                                        ((TextView) hostPage.findViewById(R.id.lblToEvaluateRed)).setText("99+");
                                    } else {
                                        ((TextView) hostPage.findViewById(R.id.lblToEvaluateRed)).setText(toEvaluateCount + "");
                                    }
                                } else {
                                    hostPage.findViewById(R.id.lblToEvaluateRed).setVisibility(View.GONE);
                                }
                                // 待付款
                                if (waitPayCount > 0) {
                                    hostPage.findViewById(R.id.lblWaitPayRed).setVisibility(View.VISIBLE);
                                    if (waitPayCount > 99) {
                                        ((TextView) hostPage.findViewById(R.id.lblWaitPayRed)).setText("99+");
                                    } else {
                                        ((TextView) hostPage.findViewById(R.id.lblWaitPayRed)).setText(waitPayCount + "");
                                    }
                                } else {
                                    hostPage.findViewById(R.id.lblWaitPayRed).setVisibility(View.GONE);
                                }
                                // 优惠券
                                ((TextView) hostPage.findViewById(R.id.text_coupons_count)).setText(couponCount + "");

                            }

                        // The news items rebuild two parallel lists on the global user, with text
                        // in info and the relative time in info2 at the same index.
                        List<RelatedNews> lists = new ArrayList<>();
                        lists = response.body().getResult().getRelatedNews();
                        if (lists != null && lists.size() > 0) {
                            if (GlobalState.currentUser.getInfo() != null && GlobalState.currentUser.getInfo().size() > 0) {
                                // removeAll with the list itself as argument empties it. Both
                                // lists are cleared together so the indexes stay paired.
                                GlobalState.currentUser.getInfo().removeAll(GlobalState.currentUser.getInfo());
                                GlobalState.currentUser.getInfo2().removeAll(GlobalState.currentUser.getInfo2());
                            }
                            for (int i = 0; i < lists.size(); i++) {
                                // Each info entry is the city, two spaces, the user name, five
                                // spaces and the message, so city A, user B and message C give "A
                                // B     C".
                                GlobalState.currentUser.getInfo().add(lists.get(i).getCity() + "  " + lists.get(i).getUserName() + "     " + lists.get(i).getRelatedMsg());
                                GlobalState.currentUser.getInfo2().add("  " + TimeFormatter.formatRelativeDateTime(lists.get(i).getAlterTime()));
                            }
                        } else {
                            if (GlobalState.currentUser.getInfo() != null && GlobalState.currentUser.getInfo().size() > 0) {
                                GlobalState.currentUser.getInfo().removeAll(GlobalState.currentUser.getInfo());
                                GlobalState.currentUser.getInfo2().removeAll(GlobalState.currentUser.getInfo2());
                            }
                        }
                        // 加载优惠券
                        showCoupons(response.body().getResult());


                    }

                } else {
                    // Any status other than success shows the server message. A logout status also
                    // ends the session.
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_LOGOUT) {
                        GlobalState.logout(hostPage);
                    }
                }
            }

            @Override
            public void onFailure (Call<GetUserBalanceResp> call, Throwable t) {
                // A failure only reports the stack trace and leaves the badges as they were.
                new UploadErrRequest(getContext(), "OrderWallet/get_user_balance", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    /**
     * Wraps loadUserBalance so the receiver can post it to the worker handler.
     */
    private class RefreshBalanceTask implements Runnable {

        @Override
        public void run() {
            loadUserBalance();
        }
    }


    // 职位名称对应的代码
    private int roleCodeOf (String roleName) {
        if (roleName != null) {
            int buyer = 1, designer = 2, pricing_specialist = 3, sales_manager = 4, bussness = 5;
            if (roleName.equals("总经理"))
                return buyer;
            if (roleName.equals("设计师"))
                return designer;
            if (roleName.equals("采购经理"))
                return pricing_specialist;
            if (roleName.equals("业务经理"))
                return sales_manager;
            if (roleName.equals("业务员"))
                return bussness;
        }

        return 0;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Quitting the worker looper ends its thread, and later posts from the receiver are not
        // run.
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quit();
        }
        // Setting is_home makes the is_home checks in the callbacks skip their UI work.
        GlobalState.currentUser.setIs_home(true);
    }


    private void loadOfferUnread (GetListReqParam getListReq) {

        // The body is the JSON of the given list parameters. Only the unread offer total in the
        // result is used.
        App.webConfig.getUserBuyList(new Gson().toJson(getListReq)).enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse (Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // Dismissed even though this method opens no dialog, so a dialog still open from
                // another load is closed here too.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {

                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {

                        // The total is stored on the global user before updateOfferBadge reads it
                        // back.
                        GlobalState.currentUser.setOfferUnReadCount(
                                response.body().getResult().getOffer_unread_total());

                        updateOfferBadge();
                    } else {
                        showToast(response.body().getMsg());

                        if (status == AppConstants.STATUS_LOGOUT) {
                            GlobalState.logout(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure (Call<GetUserPurchaseResp> call, Throwable t) {
                showToastResId(R.string.onFailure_hint);
                new UploadErrRequest(hostPage, "Buy/user_buy_list", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    private void switchRole() {
        // The request carries only the base parameters, so the server decides the new role.
        App.webConfig.setRole(new Gson().toJson(new BaseRequest(hostPage))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse (Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {

                        // Walks openPages from the end so that removing the current entry does not
                        // shift the ones still to be visited. Every open page is finished before
                        // the app restarts.
                        for (int i = GlobalState.openPages.size() - 1; i >= 0; i--) {
                            Page page = GlobalState.openPages.get(i);
                            GlobalState.openPages.remove(page);
                            page.finish();
                        }
                        // The server message is shown only when it is not empty.
                        if (!response.body().getMsg().isEmpty()) {
                            showToast(response.body().getMsg());
                        }
                        // Starting the splash screen and finishing the host relaunches the app
                        // under the new role.
                        hostPage.startActivity(new Intent(hostPage, SplashActivity.class));
                        hostPage.finish();
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            GlobalState.logout(hostPage);
                        }
                    }
                }
            }

            @Override
            public void onFailure (Call<BaseResponse> call, Throwable t) {
                showToastResId(R.string.onFailure_hint);
                new UploadErrRequest(hostPage, "User/set_role", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }



    @Override
    protected boolean useEventBus () {
        // Returns true so that this page is included in event bus delivery, which getEventBus
        // depends on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage event) {
        switch (event.getKey()) {
            case UPDATE_MARQUEE:
                // Only admin roles reload. The reload ends in showCoupons, which rebuilds the
                // marquee from the fresh coupon list.
                if (CommonUtils.isAdminRole()) {
                    loadUserBalance();
                }

                break;
        }
    }

}
