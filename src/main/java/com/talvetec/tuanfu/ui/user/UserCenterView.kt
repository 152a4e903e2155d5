/*
 * Builds the user-center screen as a fragment: it shows the signed-in user's profile, order and
 * coupon counts, and a twelve-cell store grid, and routes every tap to another screen. initViews
 * runs once to fill the deposit label, register a broadcast receiver, request the balance, build
 * the grid and attach click listeners, while onResume redraws the profile from
 * GlobalState.currentUser and requests fresh counts each time the screen returns. Retrofit
 * callbacks write server results into GlobalState.currentUser and the three count fields, and then
 * redraw badge labels that cap at "99+". The receiver is registered on hostPage in initViews and
 * must be unregistered in onDestroyView. Most taps pass UserInfoChecker.checkUserInfo first, and
 * certification runs AuthStatusRequest, then rpAuth, showChangeAuthDialog or enterpriseAuth.
 */
package com.talvetec.tuanfu.ui.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.talvetec.common.util.LoadingDialog
import com.talvetec.common.util.ThrowableUtil
import com.talvetec.common.util.TimeFormatter
import com.talvetec.common.util.ImageLoader
import com.talvetec.common.util.UrlUtil
import com.talvetec.tuanfu.App
import com.talvetec.tuanfu.R
import com.talvetec.tuanfu.constant.RequestCodes
import com.talvetec.tuanfu.constant.SceneConstants
import com.talvetec.tuanfu.data.entity.StoreGridEntity
import com.talvetec.tuanfu.data.params.GetListReqParam
import com.talvetec.tuanfu.data.request.AuthStatusRequest
import com.talvetec.tuanfu.data.request.BaseRequest
import com.talvetec.tuanfu.data.request.UploadErrRequest
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result
import com.talvetec.tuanfu.data.response.getuserbalanceresp.GetUserBalanceResp
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp
import com.talvetec.tuanfu.newlogin.forms.UserSession
import com.talvetec.tuanfu.ui.adapter.StoreGridAdapter
import com.talvetec.tuanfu.ui.auth.EnterpriseAuthPage
import com.talvetec.tuanfu.ui.auth.PersonalAuthRpBionlyPage
import com.talvetec.tuanfu.ui.comment.MyStoreCommentPage
import com.talvetec.tuanfu.ui.comment.MyToEvaluatePage
import com.talvetec.tuanfu.ui.contact.ContactsListPage
import com.talvetec.tuanfu.ui.feature.FeatureGate
import com.talvetec.tuanfu.ui.finance.MyWalletPage
import com.talvetec.tuanfu.ui.general.BadgeUtils
import com.talvetec.tuanfu.ui.general.BaseFragment
import com.talvetec.tuanfu.ui.general.LastVisitorsPage
import com.talvetec.tuanfu.ui.general.NewUserTipsPage
import com.talvetec.tuanfu.ui.general.WebViewActivity
import com.talvetec.tuanfu.ui.dialog.IosDialog
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator
import com.talvetec.tuanfu.ui.helper.UserInfoChecker
import com.talvetec.tuanfu.ui.order.OrderListBuyPage
import com.talvetec.tuanfu.ui.order.OrderListSellPage
import com.talvetec.tuanfu.ui.productmgr.MyProductManagerPage
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage
import com.talvetec.tuanfu.ui.settings.AutoReplySettingPage
import com.talvetec.tuanfu.ui.settings.CompanyInformationPage
import com.talvetec.tuanfu.ui.settings.FeedBackPage
import com.talvetec.tuanfu.ui.settings.MyFavPage
import com.talvetec.tuanfu.ui.settings.MySettingPage
import com.talvetec.tuanfu.ui.settings.MyStoreFansPage
import com.talvetec.tuanfu.ui.settings.myfootprint.PurchaseFootprintPage
import com.talvetec.tuanfu.ui.share.ShareView
import com.talvetec.tuanfu.ui.store.StoreFreightSettingPage
import com.talvetec.tuanfu.ui.store.StorePage
import com.talvetec.tuanfu.ui.trade.CartPage
import com.talvetec.tuanfu.ui.trade.CouponPage
import com.talvetec.tuanfu.util.AppConstants
import com.talvetec.tuanfu.util.GlobalState
import com.talvetec.tuanfu.util.SystemUtils
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds screen state in a few fields: the grid adapter and its item list, three order counts
 * copied from the last successful balance response, and the auth options passed to enterprise
 * certification. All other user data is read from and written to GlobalState.currentUser.
 */
class UserCenterView : BaseFragment() {

    /**
     * Stays null until initStoreList creates it, and the grid click listener is attached to this
     * instance.
     */
    private var storeGridAdapter: StoreGridAdapter? = null
    /**
     * Holds the buyer's abnormal-order count from the last successful getBalance; stays 0 until
     * then. It drives the refund badge and is passed to MyToEvaluatePage.
     */
    private var waitRefundCount = 0
    /**
     * Holds the willScore count from getBalance; it feeds the to-evaluate badge and the extras
     * sent to MyToEvaluatePage.
     */
    private var toEvaluate = 0
    /**
     * Holds buyerOrderCount from getBalance; it feeds the drop-shipping badge and the send_goods
     * extra.
     */
    private var sendGoods = 0

    /**
     * Assigned only in getAuthOption's success callback and read by enterpriseAuth, which forwards
     * it even when it is still null.
     */
    var mOptions: Result? = null

    /**
     * Grid titles, one per cell. Index i here, storeIcons[i] and the case pos == i in the grid
     * click listener must all describe the same entry, so reordering one array means reordering
     * the other and the when branches too.
     */
    private val storeItemName =
        arrayOf(
            "最近访客", "售出订单", "发布产品", "商品管理", "收到评价", "我的钱包", "店铺信息",
            "商户认证", "预览店铺", "店铺设置", "分享店铺", "自动回复"
        )
    /**
     * Drawable ids that pair with storeItemName by index. Both arrays hold 12 entries, and
     * initStoreList walks this array's indices, so storeItemName must be at least as long.
     */
    private val storeIcons = arrayOf(
        R.drawable.store_recent_visitors,
        R.drawable.store_sell_order,
        R.drawable.store_add_product,
        R.drawable.store_my_product,
        R.drawable.store_comment,
        R.drawable.store_my_purse,
        R.drawable.store_information,
        R.drawable.store_merchants_certification,
        R.drawable.preview_shop,
        R.drawable.shipping_instructions_ico,
        R.drawable.store_share,
        R.drawable.store_auto_reply
    )

    /**
     * Backing list for the grid adapter. It is emptied and refilled in initStoreList, and the
     * sold-orders click reads element 1 from it.
     */
    private var storeItemList: MutableList<StoreGridEntity> = ArrayList()

    /**
     * The layout inflated for this fragment; every findViewById below expects its ids.
     */
    override fun getLayoutId(): Int {
        return R.layout.myinfo_view
    }

    /**
     * One-time setup in a fixed order: deposit label, receiver registration, balance request, grid
     * build, click wiring. The balance request is asynchronous, so its badges appear only after
     * the response arrives, by which point the grid and listeners are already in place.
     */
    override fun initViews() {
        // The label is touched only for a positive deposit, so here it keeps its layout default
        // otherwise; onResume also hides it when the value is zero or below.
        if (GlobalState.currentUser.safe_price > 0) {
            val saftyLabel =
                view!!.findViewById<TextView>(R.id.text_my_margin)
            // Concatenating with an empty string turns the numeric deposit into display text.
            saftyLabel.text = "" + GlobalState.currentUser.safe_price
            saftyLabel.visibility = View.VISIBLE
        }

        // The four actions added here are exactly the ones the receiver's when branches handle; an
        // action added here without a branch there would be received and ignored.
        val intent = IntentFilter()
        intent.addAction("refreshquote")
        intent.addAction("newoffer")
        intent.addAction("refreshordermsg")
        intent.addAction("get_red_count")
        // Registered on the host activity rather than the fragment, so it keeps receiving until
        // onDestroyView unregisters it.
        hostPage.registerReceiver(receiver, intent)

        // Starts the balance request that fills the five order badges, the coupon count and the
        // news lists.
        getBalance()
        initStoreList()
        initClick()
    }

    /**
     * Attaches every fixed-button listener. Most follow one pattern: pass
     * UserInfoChecker.checkUserInfo, log a click event through SystemUtils, then start a page.
     * Settings, service center, share and feedback skip the check and open for any user.
     */
    private fun initClick() {
        view!!.findViewById<TextView>(R.id.textSetting)
            .setOnClickListener {
                SystemUtils.logClickEvent(
                    context,
                    "UserCenter",
                    "Setting"
                )
                startActivity(
                    Intent(
                        hostPage,
                        MySettingPage::class.java
                    )
                )
            }

        view!!.findViewById<TextView>(R.id.textStoreFans)
            .setOnClickListener {
                // When checkUserInfo returns false nothing is started; whatever that helper shows
                // is its own concern.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    startActivity(
                        Intent(
                            context,
                            MyStoreFansPage::class.java
                        )
                    )
                }
            }

        // The cart button opens CartPage; the count badge over it is drawn in onResume from
        // cart_num.
        view!!.findViewById<FrameLayout>(R.id.layoutShoppingCart)
            .setOnClickListener {
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "ShoppingCart"
                    )
                    startActivity(
                        Intent(
                            hostPage,
                            CartPage::class.java
                        )
                    )
                }
            }

        // The five order shortcuts below all open OrderListBuyPage and differ only in the
        // chooseNum value and the empty-list message in "str". Here it is 1 with the message for
        // no orders waiting to ship; the others use 6, 2, 3, 4 and 5.
        view!!.findViewById<FrameLayout>(R.id.lblDropShipping)
            .setOnClickListener {
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_Deliver"
                    )
                    val intent =
                        Intent(
                            context,
                            OrderListBuyPage::class.java
                        )
                    // chooseNum and str are read by OrderListBuyPage; this fragment only supplies
                    // them.
                    intent.putExtra("chooseNum", 1)
                    intent.putExtra("str", "您还没有待发货的订单！")
                    startActivity(intent)
                }
            }

        // Favorites page; its count is shown in tv_fav, which onResume sets.
        view!!.findViewById<LinearLayoutCompat>(R.id.layoutMyFav)
            .setOnClickListener {
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "MyCollection"
                    )
                    startActivity(
                        Intent(
                            context,
                            MyFavPage::class.java
                        )
                    )

                }
            }

        //联系人
        view!!.findViewById<LinearLayoutCompat>(R.id.layoutContacts)
            .setOnClickListener {
                // Contacts opens only after the user-info check, with no click event logged.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    startActivity(
                        Intent(
                            context,
                            ContactsListPage::class.java
                        )
                    )
                }
            }

        view!!.findViewById<LinearLayoutCompat>(R.id.layoutFootprint)
            .setOnClickListener {
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    // Uses logEventWithName with an explicit "Click" action rather than
                    // logClickEvent, so this event is recorded with four fields.
                    SystemUtils.logEventWithName(
                        context,
                        "UserCenter",
                        "PurchaseBrowse",
                        "Click"
                    )
                    startActivity(
                        Intent(hostPage, PurchaseFootprintPage::class.java)
                    )
                }
            }

        // coupon
        view!!.findViewById<LinearLayoutCompat>(R.id.layoutCoupon)
            .setOnClickListener {
                // Coupon list; the number beside it comes from getBalance's couponNum and from
                // coupon_num in the UserSession listener.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context, "UserCenter", "DiscountCoupon"
                    )
                    startActivity(
                        Intent(hostPage, CouponPage::class.java)
                    )
                }
            }

        view!!.findViewById<FrameLayout>(R.id.lblWaitPay)
            .setOnClickListener {
                // Unpaid-orders shortcut, chooseNum 6; its badge lblWaitPayRed comes from
                // waitPayCount in getBalance.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_Receive"
                    )
                    val intent = Intent(
                        hostPage,
                        OrderListBuyPage::class.java
                    )
                    intent.putExtra("chooseNum", 6)
                    intent.putExtra("str", "您还没有待付款的订单！")
                    startActivity(intent)
                }
            }

        view!!.findViewById<FrameLayout>(R.id.lblForTheGoods)
            .setOnClickListener {
                // Awaiting-receipt shortcut, chooseNum 2; its badge is driven by waitTakeCount.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_Receive"
                    )
                    val intent = Intent(hostPage, OrderListBuyPage::class.java)
                    intent.putExtra("chooseNum", 2)
                    intent.putExtra("str", "您还没有待收货的订单！")
                    startActivity(intent)
                }
            }

        view!!.findViewById<FrameLayout>(R.id.lblRefundComplaint)
            .setOnClickListener {
                // Refund and complaint shortcut, chooseNum 3; its badge is driven by
                // waitRefundCount.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_Refund"
                    )
                    val intent = Intent(hostPage, OrderListBuyPage::class.java)
                    intent.putExtra("chooseNum", 3)
                    intent.putExtra("str", "您还没有退款/申诉的订单！")
                    startActivity(intent)
                }
            }

        view!!.findViewById<FrameLayout>(R.id.lblToEvaluate)
            .setOnClickListener {
                // To-evaluate shortcut, chooseNum 4; its badge is driven by toEvaluate.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_Evaluate"
                    )
                    val intent = Intent(hostPage, OrderListBuyPage::class.java)
                    intent.putExtra("chooseNum", 4)
                    intent.putExtra("str", "您还没有待评价的订单！")
                    startActivity(intent)
                }
            }

        view!!.findViewById<TextView>(R.id.textAllOrders)
            .setOnClickListener {
                // The all-orders link uses chooseNum 5 and a generic empty message.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "Order_All"
                    )
                    val intent = Intent(hostPage, OrderListBuyPage::class.java)
                    intent.putExtra("chooseNum", 5)
                    intent.putExtra("str", "您还没有相关订单！")
                    startActivity(intent)
                }
            }

        // user info
        view!!.findViewById<LinearLayoutCompat>(R.id.layoutUserInfo)
            .setOnClickListener {
                // Opens the company information page for the current user's own uid.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "UserInfo"
                    )
                    // The user is checked for null before uid is read; without that check a
                    // missing user would throw here.
                    if (GlobalState.currentUser != null) {
                        val intent = Intent(
                            context,
                            CompanyInformationPage::class.java
                        )
                        intent.putExtra(
                            "uid",
                            GlobalState.currentUser.uid
                        )
                        startActivity(intent)
                    }
                }
            }

        // my purchase
        view!!.findViewById<FrameLayout>(R.id.layoutMyPurchase)
            .setOnClickListener {
                // My-purchase list; the unread-offer badge on this card is drawn by
                // showUnReadOfferCount.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "MyPurchase"
                    )
                    startActivity(
                        Intent(context, MyPurchaseListPage::class.java)
                    )
                }
            }

        // my evaluation
        view!!.findViewById<AppCompatImageView>(R.id.imageMyEvaluation)
            .setOnClickListener {
                // Sends the three counts held in fields from the last successful getBalance;
                // before any response they are all 0.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    SystemUtils.logClickEvent(
                        context,
                        "UserCenter",
                        "MyEvaluation"
                    )
                    val intent = Intent(hostPage, MyToEvaluatePage::class.java)
                    intent.putExtra("to_evaluate", toEvaluate)
                    intent.putExtra("wait_refund_count", waitRefundCount)
                    intent.putExtra("to_evaluate", toEvaluate)
                    intent.putExtra("send_goods", sendGoods)
                    startActivity(intent)
                }
            }

        // Service center opens a WebViewActivity with the URL held in
        // App.getWebList().serviceCenter, and there is no user-info check.
        view!!.findViewById<AppCompatImageView>(R.id.imageServiceCenter)
            .setOnClickListener {
                SystemUtils.logClickEvent(
                    context,
                    "UserCenter",
                    "ServiceCenter"
                )
                val intent = Intent(
                    context,
                    WebViewActivity::class.java
                )
                intent.putExtra(
                    "url",
                    App.getWebList().serviceCenter
                )
                startActivity(intent)
            }

        view!!.findViewById<ImageView>(R.id.imageShare)
            .setOnClickListener {
                SystemUtils.logClickEvent(
                    context,
                    "UserCenter",
                    "Share"
                )
                // The share target is stored in global state and not put in the intent; the intent
                // carries only the scene name and the app flag.
                GlobalState.shareUrl =
                    "https://m.store.example"
                val shareIntent = Intent(context, ShareView::class.java)
                shareIntent.putExtra("share_sence", "UserCenter")
                shareIntent.putExtra("app", true)
                startActivity(shareIntent)
            }

        // Feedback page, reachable without the user-info check.
        view!!.findViewById<ImageView>(R.id.imageFeedback)
            .setOnClickListener {
                SystemUtils.logClickEvent(
                    context,
                    "UserCenter",
                    "FeedBack"
                )
                startActivity(
                    Intent(context, FeedBackPage::class.java)
                )
            }

        view!!.findViewById<AppCompatTextView>(R.id.tvNewUserTips)
            .setOnClickListener {
                // New-user tips page, gated like most entries.
                if (UserInfoChecker.checkUserInfo(context!!)) {
                    startActivity(
                        Intent(context, NewUserTipsPage::class.java)
                    )
                }
            }
    }

    /**
     * Rebuilds the grid data from the parallel arrays, then configures the RecyclerView and
     * creates the adapter. Calling it again replaces the adapter and listener and does not
     * duplicate items.
     */
    private fun initStoreList() {
        // Removing every element of the list from itself empties it, so a repeat call starts from
        // zero instead of appending a second set of 12.
        storeItemList.removeAll(storeItemList)
        // Creates one entity per icon, with title taken from the same index; tipNum is left at its
        // default.
        for (i in storeIcons.indices) {
            val entity = StoreGridEntity()
            entity.icon = storeIcons[i]
            entity.title = storeItemName[i]
            storeItemList.add(entity)
        }
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        view!!.findViewById<RecyclerView>(R.id.recyclerStore)
            .setHasFixedSize(true)
        // Three columns: the 12 cells make 4 rows, and for example pos 7 lands in row 3, column 2
        // (0-based: row 2, column 1).
        val manager = GridLayoutManager(context, 3)
        view!!.findViewById<RecyclerView>(R.id.recyclerStore)
            .layoutManager = manager
        // The adapter receives the same list object, so later reads of storeItemList see whatever
        // the adapter sees.
        storeGridAdapter = StoreGridAdapter(
            storeItemList, context,
            1
        )
        view!!.findViewById<RecyclerView>(R.id.recyclerStore)
            .adapter = storeGridAdapter

        // pos is the adapter position, which equals the index into storeItemName and storeIcons,
        // so each when branch must match its array entry.
        storeGridAdapter!!.setOnQuickItemClickListener(object :
            StoreGridAdapter.OnGridItemClickListener {
            override fun onItemClick(pos: Int) {
                when (pos) {
                    // 最近访客
                    0 -> {
                        // Recent visitors opens only for a user with type, safe_price and
                        // deposit_type all above zero; every other user gets one of two dialogs
                        // instead.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }

                        //判断是否为分销商,是否已交纳充值
                        val recentVisit = Intent(
                            context,
                            LastVisitorsPage::class.java
                        )
                        // Example: type 1, safe_price 500, deposit_type 2 starts LastVisitorsPage
                        // and returns. With type 1, safe_price 500, deposit_type 0 it falls
                        // through and, since deposit_type is 0, shows the open-shop dialog.
                        if (GlobalState.currentUser.type > 0) {
                            if (GlobalState.currentUser.safe_price > 0) {
                                if (GlobalState.currentUser.deposit_type > 0) {
                                    //分销商,有保证金
                                    startActivity(recentVisit)
                                    SystemUtils.logEventWithName(
                                        context,
                                        "MyShop",
                                        "RecentVisitor",
                                        "Click"
                                    )
                                    return
                                }
                            }
                        }

                        // Reached only when the nested check above failed. A deposit_type of 0
                        // picks the open-shop dialog, and any other value, such as type 0 with
                        // deposit_type 2, picks the become-shop dialog.
                        if (GlobalState.currentUser.deposit_type == 0) {
                            //开店
                            FeatureGate.showOpenShopDialog(context)
                        } else {
                            //有保证金,但不是分销商
                            FeatureGate.showBecomeShopDialog(context)
                        }
                    }

                    // sell order
                    1 -> {
                        // Sold orders opens OrderListSellPage, and may add the has_un_sent flag.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "SellOrder"
                        )
                        val gotoOrder =
                            Intent(
                                context,
                                OrderListSellPage::class.java
                            )
                        // has_un_sent is added only when the sold-orders item (index 1) has a
                        // positive tipNum. Otherwise the extra is absent.
                        if (storeItemList[1].tipNum > 0) {
                            gotoOrder.putExtra("has_un_sent", true)
                        }
                        startActivity(gotoOrder)
                    }

                    // add product
                    2 -> {
                        // Publishing a product is delegated to ProductAddNavigator with scene
                        // RequestCodes.SCENE_TWO rather than started here.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logEventWithName(
                            context,
                            "MyShop",
                            "PublishProduct",
                            "Click"
                        )
                        ProductAddNavigator.launch(this@UserCenterView.context, RequestCodes.SCENE_TWO)
                    }

                    // my product
                    3 -> {
                        // Product management opens directly after the check and log.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "MyProduct"
                        )
                        startActivity(
                            Intent(
                                context,
                                MyProductManagerPage::class.java
                            )
                        )
                    }

                    // received evaluation
                    4 -> {
                        // Received evaluations open the store comment page.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "ReceivedEvaluation"
                        )
                        startActivity(
                            Intent(
                                context,
                                MyStoreCommentPage::class.java
                            )
                        )
                    }

                    // my wallet
                    5 -> {
                        // Wallet page; the balance request in this fragment fills badges, not the
                        // wallet itself.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "MyWallet"
                        )
                        startActivity(
                            Intent(context, MyWalletPage::class.java)
                        )
                    }

                    // store information
                    6 -> {
                        // Store information sets a boolean preference to true before opening the
                        // company page for the user's own uid; the store-setting cell at pos 9
                        // writes the same key.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.putBooleanPref(
                            context,
                            "com.hx.sobu.store_setting",
                            true
                        )
                        val intent =
                            Intent(
                                hostPage,
                                CompanyInformationPage::class.java
                            )
                        intent.putExtra(
                            "uid",
                            GlobalState.currentUser.uid
                        )
                        startActivity(intent)
                    }

                    // store certification
                    7 -> {
                        // Certification first writes its own tip preference, then asks the server
                        // for the current auth status before choosing a screen.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "Certification"
                        )
                        SystemUtils.putBooleanPref(
                            context,
                            "com.hx.sobu.store_certification_tips",
                            true
                        )
                        // The listener is set before fetchAuthStatus runs so the result has a
                        // receiver. An authType of -1 or 0 goes straight to personal auth; any
                        // other value shows the change-ID dialog.
                        val authRequest = AuthStatusRequest(
                            context, true
                        )
                        authRequest.setResultListener(object : AuthStatusRequest.AuthResultListener {
                            override fun onAuthResult(authType:Int, jsonStr:String, isSuccess:Boolean) {
                                if (authType == -1 || authType ==0){
                                    rpAuth()
                                }else{
                                    showChangeAuthDialog(jsonStr)
                                }
                            }
                        })
                        authRequest.fetchAuthStatus()
                    }

                    // preview store
                    8 -> {
                        // Preview opens the user's own StorePage in SceneConstants.previewScene.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "PreView"
                        )
                        val preview = Intent(context, StorePage::class.java)
                        preview.putExtra("scene", SceneConstants.previewScene)
                        preview.putExtra("uid", GlobalState.currentUser.uid)
                        startActivity(preview)
                    }

                    // store setting
                    9 -> {
                        // Store settings writes the same preference as pos 6, then opens the
                        // freight setting page.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "ShopSetting"
                        )
                        SystemUtils.putBooleanPref(
                            context, "com.hx.sobu.store_setting", true
                        )
                        startActivity(Intent(context, StoreFreightSettingPage::class.java))
                    }

                    // store share
                    10 -> {
                        // Store share skips the user-info check; ShareView gets the "MyShop" scene
                        // and is_small_program_type 2.
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "Share"
                        )
                        val content: String =
                            "【推荐】 " + GlobalState.currentUser.name
                        val share =
                            Intent(
                                context,
                                ShareView::class.java
                            )
                        share.putExtra("share_sence", "MyShop")
                        share.putExtra("is_small_program_type", 2)
                        startActivity(share)

                    }

                    // auto reply
                    11 -> {
                        // Auto-reply settings; the logged event name is used as written.
                        if (!UserInfoChecker.checkUserInfo(context!!)) {
                            return
                        }
                        SystemUtils.logClickEvent(
                            context,
                            "MyShop",
                            "AutoQesponse"
                        )
                        startActivity(Intent(context, AutoReplySettingPage::class.java))
                    }
                }
            }
        })

    }

    /**
     * Draws the unread-offer badge from GlobalState.currentUser.offerUnReadCount. Above 99 it
     * shows "99+", from 1 to 99 the number, and at 0 or below the label is hidden and cleared.
     * Examples: 150 shows "99+", 7 shows "7", 0 hides it.
     */
    private fun showUnReadOfferCount() {
        // the view may already be gone when a network callback arrives
        if (view?.findViewById<TextView>(R.id.textMyPurchase) == null) {
            return
        }
        // Reads only the cached global value; callers refresh it first through getUserPurchaseList
        // when they need a server value.
        val count: Int = GlobalState.currentUser.offerUnReadCount
        if (count > 0) {
            if (count > 99) {
                view!!.findViewById<TextView>(R.id.textMyPurchase).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.textMyPurchase).setText("99+")
            } else if (count > 0) {
                view!!.findViewById<TextView>(R.id.textMyPurchase).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.textMyPurchase).text = "" + count
            } else {
                view!!.findViewById<TextView>(R.id.textMyPurchase).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.textMyPurchase).text = ""
            }
        } else {
            view!!.findViewById<TextView>(R.id.textMyPurchase).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.textMyPurchase).text = ""
        }
    }

    /**
     * Posts the list params as Gson JSON to the user buy-list endpoint and keeps only
     * offer_unread_total from the result, storing it globally and redrawing the badge. Retrofit
     * delivers the callbacks on the main thread on Android, so the view updates here are allowed.
     */
    private fun getUserPurchaseList(params: GetListReqParam) {
        val post = Gson().toJson(params)
        val call: Call<GetUserPurchaseResp> =
            App.webConfig.getUserBuyList(post)
        call.enqueue(object : Callback<GetUserPurchaseResp> {
            override fun onResponse(
                call: Call<GetUserPurchaseResp>,
                response: Response<GetUserPurchaseResp>
            ) {
                // Dismisses the shared loading dialog before any early return, so it closes on
                // every success-path outcome.
                LoadingDialog.dismissDialogSilently()
                if (response.body() == null) {
                    // A null body shows a toast and leaves the cached count unchanged.
                    showToastResId(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                // Any non-OK status shows the server message; only STATUS_ERROR also logs the user
                // out, and the other statuses return after the toast.
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body()!!.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage)
                    }
                    return
                }
                val result = response.body()!!.result
                // Storing the count globally lets the receiver's refreshquote and newoffer
                // branches redraw it later without a new request.
                GlobalState.currentUser.offerUnReadCount = result.offer_unread_total
                showUnReadOfferCount()
            }

            override fun onFailure(call: Call<GetUserPurchaseResp>, t: Throwable) {
                // On transport failure a toast is shown, and the endpoint name with the throwable
                // text is sent through UploadErrRequest.
                showToastResId(R.string.onFailure_hint)
                UploadErrRequest(
                    hostPage,
                    "Buy/user_buy_list",
                    ThrowableUtil.toText(t)
                )
                LoadingDialog.dismissDialogSilently()
            }

        })
    }

    /**
     * Handles the four actions registered in initViews. refreshquote and newoffer only redraw from
     * the cached count, refreshordermsg requests the whole balance again, and get_red_count
     * requests the purchase list to refresh the unread count.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "refreshquote",
                "newoffer" -> {
                    showUnReadOfferCount()
                }

                "refreshordermsg" -> {
                    getBalance()
                }

                "get_red_count" -> {
                    // Built with the same arguments as in onResume, so both paths fetch the same
                    // page.
                    val listParams = GetListReqParam(
                        this@UserCenterView.context, 0, 1
                    )
                    // 获取采购单红点数据
                    getUserPurchaseList(listParams)
                }
            }
        }
    }

    /**
     * Posts a BaseRequest for hostPage to the user-balance endpoint. On an OK status, and only
     * while hostPage is set and the user is not flagged is_home, it copies certification and
     * wait-take counts into global state, broadcasts refreshmyinfo, stores three counts in fields,
     * redraws five badges and the coupon count, and rebuilds the news lists.
     */
    private fun getBalance() {
        val post =
            Gson().toJson(BaseRequest(hostPage))
        val call: Call<GetUserBalanceResp> = App.webConfig.getUserBalance(post)
        call.enqueue(object : Callback<GetUserBalanceResp> {
            override fun onResponse(
                call: Call<GetUserBalanceResp>,
                response: Response<GetUserBalanceResp>
            ) {
                // Same body and status handling as getUserPurchaseList, except that no loading
                // dialog is dismissed here.
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                val status = response.body()!!.status
                if (status != AppConstants.STATUS_OK) {
                    showToast(response.body()!!.msg)
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage)
                    }
                    return
                }
                if (hostPage != null) {
                    // With is_home true the whole response is ignored: badges, fields and news
                    // lists keep their previous values.
                    if (!GlobalState.currentUser.is_home) {
                        GlobalState.currentUser.certification_status = response.body()!!.result
                            .certification_status
                        GlobalState.currentUser.setWaitTakeCount(response.body()!!.result.waitTakeCount)
                        // Sent after the global user is updated, so receivers read the new values.
                        // This fragment's filter does not include refreshmyinfo, so the broadcast
                        // does not come back into getBalance.
                        context?.sendBroadcast(Intent("refreshmyinfo"))
                        val waitReceivingNum = response.body()!!.result.waitTakeCount
                        // Stored in fields rather than locals because the evaluation click later
                        // sends these values as extras.
                        waitRefundCount = response.body()!!.result.buyerUnnormalCount
                        toEvaluate = response.body()!!.result.willScore
                        sendGoods = response.body()!!.result.buyerOrderCount
                        val couponNum =
                            response.body()!!.result.couponNum
                        val waitPayCount =
                            response.body()!!.result.waitPayCount
                        // The response can arrive after the view is destroyed; this check skips
                        // the badge updates then, while the global and news-list updates below
                        // still run.
                        if (hostPage != null && view != null) {
                            // Each badge follows the same rule: hidden when the count is 0 or
                            // less, "99+" above 99, otherwise the number. Example: sendGoods 0
                            // hides it, 42 shows "42", 120 shows "99+".
                            if (sendGoods > 0) {
                                view!!.findViewById<TextView>(R.id.lblDropShippingRed).visibility =
                                    View.VISIBLE
                                if (sendGoods > 99) {
                                    view!!.findViewById<TextView>(R.id.lblDropShippingRed).text = "99+"
                                } else {
                                    view!!.findViewById<TextView>(R.id.lblDropShippingRed).text =
                                        "" + sendGoods
                                }
                            } else {
                                view!!.findViewById<TextView>(R.id.lblDropShippingRed).visibility =
                                    View.GONE
                            }
                            if (waitReceivingNum > 0) {
                                view!!.findViewById<TextView>(R.id.lblForTheGoodsRed).visibility =
                                    View.VISIBLE
                                if (waitReceivingNum > 99) {
                                    view!!.findViewById<TextView>(R.id.lblForTheGoodsRed).text = "99+"
                                } else {
                                    view!!.findViewById<TextView>(R.id.lblForTheGoodsRed).text =
                                        "" + waitReceivingNum
                                }
                            } else {
                                view!!.findViewById<TextView>(R.id.lblForTheGoodsRed).visibility =
                                    View.GONE
                            }
                            if (waitRefundCount > 0) {
                                view!!.findViewById<TextView>(R.id.lblRefundComplaintRed).visibility =
                                    View.VISIBLE
                                if (waitRefundCount > 99) {
                                    view!!.findViewById<TextView>(R.id.lblRefundComplaintRed).text = "99+"
                                } else {
                                    view!!.findViewById<TextView>(R.id.lblRefundComplaintRed).text =
                                        "" + waitRefundCount
                                }
                            } else {
                                view!!.findViewById<TextView>(R.id.lblRefundComplaintRed).visibility =
                                    View.GONE
                            }
                            if (toEvaluate > 0) {
                                view!!.findViewById<TextView>(R.id.lblToEvaluateRed).visibility =
                                    View.VISIBLE
                                if (toEvaluate > 99) {
                                    view!!.findViewById<TextView>(R.id.lblToEvaluateRed).text = "99+"
                                } else {
                                    view!!.findViewById<TextView>(R.id.lblToEvaluateRed).text =
                                        "" + toEvaluate
                                }
                            } else {
                                view!!.findViewById<TextView>(R.id.lblToEvaluateRed).visibility =
                                    View.GONE
                            }
                            // waitPayCount is a local value, used only for this badge and not kept
                            // after the callback.
                            if (waitPayCount > 0) {
                                view!!.findViewById<TextView>(R.id.lblWaitPayRed).visibility =
                                    View.VISIBLE
                                if (waitPayCount > 99) {
                                    view!!.findViewById<TextView>(R.id.lblWaitPayRed).text = "99+"
                                } else {
                                    view!!.findViewById<TextView>(R.id.lblWaitPayRed).text =
                                        "" + waitPayCount
                                }
                            } else {
                                view!!.findViewById<TextView>(R.id.lblWaitPayRed).visibility =
                                    View.GONE
                            }
                            // The coupon count is written even when it is 0, unlike the badges,
                            // which hide.
                            view!!.findViewById<AppCompatTextView>(R.id.tv_coupons).setText("" + couponNum)
                        }
                        val list: MutableList<String> = ArrayList()
                        val infoList = response.body()!!.result.relatedNews
                        // info and info2 are parallel lists: entry i of info is "city  userName
                        // message" and entry i of info2 is the relative time of the same news
                        // item. Both are cleared together and filled in the same loop, so their
                        // indexes stay aligned.
                        if (infoList != null && infoList.size > 0) {
                            if (GlobalState.currentUser.info != null) {
                                if (GlobalState.currentUser.info.size > 0) {
                                    // Clearing happens only when info already has entries, and
                                    // info2 is cleared in the same step on the same condition.
                                    GlobalState.currentUser.info.removeAll(GlobalState.currentUser.info)
                                    GlobalState.currentUser.info2.removeAll(GlobalState.currentUser.info2)
                                }
                            }
                            for (i in infoList.indices) {
                                GlobalState.currentUser.info.add(
                                    infoList[i].city + "  " +
                                            infoList[i].userName + "     " +
                                            infoList[i].relatedMsg
                                )
                                GlobalState.currentUser.info2.add(
                                    "  " + TimeFormatter.formatRelativeDateTime(
                                        infoList[i].alterTime
                                    )
                                )
                            }
                        } else {
                            // A null or empty news list clears any earlier entries, so stale news
                            // does not remain from a previous response.
                            if (GlobalState.currentUser.info != null) {
                                if (GlobalState.currentUser.info.size > 0) {
                                    GlobalState.currentUser.info.removeAll(GlobalState.currentUser.info)
                                    GlobalState.currentUser.info2.removeAll(GlobalState.currentUser.info2)
                                }
                            }
                        }
                    }
                }
            }

            // A failure only uploads the error text, with no toast, so the badges keep whatever
            // they last showed.
            override fun onFailure(call: Call<GetUserBalanceResp>, t: Throwable) {
                UploadErrRequest(
                    context,
                    "OrderWallet/get_user_balance",
                    ThrowableUtil.toText(t)
                )
            }
        })
    }

    /**
     * Runs on every return to the screen. It redraws the profile from the cached global user, then
     * starts three refreshes: the purchase unread count, a UserSession user-info fetch whose
     * listener fills more counters, and the cart badge from cart_num.
     */
    override fun onResume() {
        super.onResume()
        val currentUser = GlobalState.currentUser
        if (currentUser != null) {
            // Loads the avatar rounded, with register_ico_head used both as placeholder and error
            // image; the portrait path is resolved against AppConstants.imageUrl.
            ImageLoader.loadAllRounded(  // 头像
                context, view!!.findViewById(
                    R.id.imageHead
                ), UrlUtil.parseUri(currentUser.portrait, AppConstants.imageUrl),
                R.drawable.register_ico_head, R.drawable.register_ico_head
            )
            // Unlike initViews, this hides the label when safe_price is 0 or less, so a deposit
            // that drops to zero disappears on the next resume.
            if (currentUser.safe_price > 0) { // 保证金显示
                val saftyLabel =
                    view!!.findViewById<TextView>(R.id.text_my_margin)
                saftyLabel.text = "" + currentUser.safe_price
                saftyLabel.visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.text_my_margin).visibility = View.GONE
            }
            // The auth badge depends on three fields together: role, type and pay_for_cert.
            BadgeUtils.setAuthIcon( // 是否实名和和商户认证
                view!!.findViewById(R.id.imageAuth),
                currentUser.role,
                currentUser.type,
                currentUser.pay_for_cert
            )
            // Filled first from proCollectionCount; the UserSession listener later overwrites the
            // same view with total_collection_count once its response arrives.
            val collect = view!!.findViewById<AppCompatTextView>(R.id.tv_fav) // 收藏数
            collect.text = "" + currentUser.proCollectionCount
            val name = view!!.findViewById<TextView>(R.id.textName) //名称
            name.text = currentUser.name
        } else {
            // With no current user the profile is left as is and only a restart prompt is shown;
            // the requests below still run.
            Toast.makeText(hostPage, "请重启应用", Toast.LENGTH_SHORT).show()
        }

        // Same request as the receiver's get_red_count branch; it refreshes offerUnReadCount and
        // redraws the purchase badge.
        val param = GetListReqParam(context, 0, 1)
        // 获取采购单红点数据
        getUserPurchaseList(param)

        // footprint
        UserSession().setListener { response ->
            view!!.findViewById<AppCompatTextView>(R.id.tv_browse_count).text =
                "" + response.body()!!.result.data.product_footprint_nums
            // Browse and attention counts come straight from the response, while favorites and
            // coupons are read from GlobalState.currentUser instead.
            view!!.findViewById<AppCompatTextView>(R.id.tv_attention).text =
                "" + response.body()!!.result.data.concern_nums
            view!!.findViewById<AppCompatTextView>(R.id.tv_fav).text =
                "" + GlobalState.currentUser.total_collection_count
            view!!.findViewById<AppCompatTextView>(R.id.tv_coupons).text =
                "" + GlobalState.currentUser.coupon_num
            // The member-level icon is chosen from depositType and deposit_image taken from the
            // response.
            BadgeUtils.setMemberLevelIconWithImage(
                view!!.findViewById(R.id.imageMemberLevel),
                response.body()!!.result.data.depositType,
                response.body()!!.result.data.deposit_image
            )
        }
        // The listener is set just before this fetch so the response has somewhere to land; the
        // fetch itself is a static call on UserSession.
        UserSession.fetchUserInfo(context)

        // The cart badge uses the same rule as the order badges: hidden for no user or cart_num of
        // 0 or less, "99+" above 99, otherwise the number, e.g. 5 shows "5".
        if (GlobalState.currentUser != null && GlobalState.currentUser.cart_num > 0) {
            view!!.findViewById<AppCompatTextView>(R.id.tv_shopping_cart_count)
                .setVisibility(View.VISIBLE)
            if (GlobalState.currentUser.cart_num > 99) {
                view!!.findViewById<AppCompatTextView>(R.id.tv_shopping_cart_count)
                    .setText("99+")
            } else {
                view!!.findViewById<AppCompatTextView>(R.id.tv_shopping_cart_count)
                    .setText("" + GlobalState.currentUser.cart_num)
            }
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.tv_shopping_cart_count)
                .setVisibility(View.GONE)
        }
    }

    /**
     * Shows the loading dialog, posts an empty BaseRequest to the auth-options endpoint and stores
     * the result in mOptions, which enterpriseAuth forwards later. Both callbacks dismiss the
     * dialog.
     */
    fun getAuthOption() {
        LoadingDialog.showDialog(context, resources.getString(R.string.loading))
        val post =
            Gson().toJson(BaseRequest())
        val call: Call<GetAuthOptionResp> = App.webConfig.getAuthOptions(post)
        call.enqueue(object : Callback<GetAuthOptionResp> {
            override fun onResponse(
                call: Call<GetAuthOptionResp>,
                response: Response<GetAuthOptionResp>
            ) {
                LoadingDialog.dismissDialogSilently()
                // A null body leaves mOptions as it was; any non-null body replaces it, whatever
                // its status.
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null)
                    return
                }
                mOptions = response.body()!!.result
            }

            override fun onFailure(call: Call<GetAuthOptionResp>, t: Throwable) {
                showToastResId(R.string.onFailure_hint)
                UploadErrRequest(
                    context,
                    "User/get_auth_options",
                    ThrowableUtil.toText(t)
                )
                LoadingDialog.dismissDialogSilently()
            }
        })
    }

    /**
     * Asks whether to replace the verified ID. The right button, change, restarts personal auth
     * through rpAuth; the left button, keep, goes on to enterprise auth.
     */
    private fun showChangeAuthDialog(authJsonStr : String) {
        val dialog = IosDialog(
            context,
            2,
            "您的身份证信息已通过，是否需要更换身份证信息"
        )
        dialog.setRightButton("更换", object : IosDialog.ButtonClickListener {
            override fun OnClick(dialog1: IosDialog, view: View?) {
                // Each button dismisses the dialog before starting the next screen, so it does not
                // stay open behind it.
                dialog1.dismiss()
                rpAuth()
            }

        })
        dialog.setLeftButton("不更换", object : IosDialog.ButtonClickListener {
            override fun OnClick(dialog: IosDialog, view: View?) {
                dialog.dismiss()
                enterpriseAuth()
            }
        })
        dialog.show()
    }


    ////// 实名认证
    val TYPE_OPTIONS = "type_option"
    /**
     * Request code for the personal-auth screen; it differs from certAuthCode so the two results
     * can be told apart.
     */
    private val personalAuthCode = 1
    /**
     * Starts the personal verification page for a result, with isPersonal set to false.
     */
    private fun rpAuth() {
        val authRpCloudAuth = Intent(
            context,
            PersonalAuthRpBionlyPage::class.java
        )
        authRpCloudAuth.putExtra("isPersonal", false)
        startActivityForResult(authRpCloudAuth, personalAuthCode)
    }

    ////// 企业认证
    private val certAuthCode = 2
    /**
     * Starts enterprise certification for a result, with the auth options and three boolean flags.
     * The cast to nullable Serializable lets a null mOptions pass as a null extra.
     */
    private fun enterpriseAuth() {
        val authIntent = Intent(
            context,
            EnterpriseAuthPage::class.java
        )
        authIntent.putExtra(TYPE_OPTIONS, mOptions as Serializable?)
        authIntent.putExtra("is_login", true)
        // The key name is taken from AuthStatusRequest, so it matches whatever that class reads.
        authIntent.putExtra(AuthStatusRequest.innerAppKey, true)
        authIntent.putExtra("isPay", true)
        startActivityForResult(authIntent, certAuthCode)
    }

    /**
     * Pairs with the registration in initViews; after this, broadcasts no longer reach the
     * view-bound handlers once the view is gone.
     */
    override fun onDestroyView() {
        hostPage.unregisterReceiver(receiver)
        super.onDestroyView()
    }

}
