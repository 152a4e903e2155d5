/*
 * Shows one user's store: a header with the store's banner, logo, badges, rating and follow state,
 * above a grid of its products, plus a sticky copy of the tab and sort bar that appears once the
 * header scrolls away. onInitData reads the store's uid from the saved state, the intent or its
 * extraMap JSON, wires the views and calls loadShopProducts. Each page-1 response fills shopInfo
 * and drives refreshHeaderLayout before showProducts fills the grid. Tab and sort clicks change
 * the shared shopParams and reload from page 1, while onScroll asks for the next page near the end
 * of the grid until totalCount rows are held. Follow, blacklist, nickname and background changes
 * each post their own request and update shopInfo or the views on success, and static helpers at
 * the end save a view as an image or scale and PNG-encode bitmaps.
 */
package com.talvetec.tuanfu.ui.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.common.util.DensityUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.params.AddSubscribeParams;
import com.talvetec.tuanfu.data.params.ChangeBgParams;
import com.talvetec.tuanfu.data.params.NickNameParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.params.UserShopParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.data.response.changebgresp.ChangeBgResp;
import com.talvetec.tuanfu.data.response.followshopresp.FollowShopResp;
import com.talvetec.tuanfu.data.response.getusershopresp.Datum;
import com.talvetec.tuanfu.data.response.getusershopresp.GetUserShopResp;
import com.talvetec.tuanfu.data.response.getusershopresp.Userinfo;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.adapter.UserShopAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.StoreCommentPage;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.CornerNavBlacklistPopup;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.ChatLauncher;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.help.HelpLauncher;
import com.talvetec.tuanfu.ui.productmgr.ClassificationGoodsPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.search.SearchChooseProductPage;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.user.UserCompanyInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnActionListener;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Page subclass that is also the grid's scroll and item-click listener and the upload callback
 * for a new banner image. Most views register this class as their click listener, so onClick below
 * is the single switch for nearly every button on the page.
 */
public class StorePage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener,UploadCallback {
    /**
     * Log tag used by the screenshot observer, and also when onInitData logs the extraMap it
     * received.
     */
    private static final String screenshotTag = "Screenshot";
    /**
     * Folder watched by ScreenshotObserver: the Screenshots folder inside the public Pictures
     * folder under the external storage root, with a trailing separator.
     */
    private static final String screenshotDir = Environment.getExternalStorageDirectory() + File.separator
            + Environment.DIRECTORY_PICTURES + File.separator
            + "Screenshots" + File.separator;
    /**
     * Created in onCreate after onInitData, started in onResume and stopped in onStop, so it only
     * reports file events while the page is in the foreground.
     */
    ScreenshotObserver screenshotObserver;
    private HeaderGridView gridView;
    private UserShopAdapter adapter;
    private int screenWidth ;
    private int headHeight ;
    private View storeHeadView;
    /**
     * Set once by the scroll listener to 255 / (headerBottomY - 400). It turns the pixels the
     * header has moved up into an alpha value for the title bar background.
     */
    private float titleAlphaScale; // 透明度比例
    // width / height
    private float depositHeadRatio = 1.1368421F;
    private float normalHeadRatio = 2.1471174F;
    /**
     * Stays false until a scroll callback sees the header's bottom marker at a y above zero. That
     * callback records headerBottomY and titleAlphaScale, and only later callbacks fade the title
     * bar.
     */
    private boolean headerColorReady = false; // view tree gets ready sometime
    /**
     * Filled in place by getLocationOnScreen on every scroll callback; index 1 holds the on-screen
     * y used for the sticky-bar and fade checks.
     */
    private int topLocation[] = new int[2];
    private int middleLocation[] = new int[2];
    private int bottomLocation[] = new int[2];
    /**
     * On-screen y of the header's bottom marker when the fade was first measured; it is the point
     * where alpha is 0.
     */
    private int headerBottomY = 0;
    /**
     * Request codes checked in onActivityResult: an OK result from a product detail closes this
     * page, and a picked image goes on to cropping.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_PRODUCT_DETAIL = 10;
    /**
     * Written only by the sticky-bar handlers in onClick: 1 shop home, 2 all products, 3 new
     * products, 4 comprehensive sort, 5 newest sort, 6 and 7 the two price orders.
     */
    private int tabIndex = 1;
    /**
     * When true, the imgChat button finishes this page instead of opening a new chat, and the flag
     * is passed on to product detail pages.
     */
    private boolean fromChat;
    private View headerView;
    private int userId;
    /**
     * Total product count reported by the last OK response; onScroll keeps paging only while
     * productList holds fewer rows than this.
     */
    private int totalCount;
    private int deletedCount;
    /**
     * The one request object shared by every load. Click handlers change its type, sort and page
     * fields in place, and loadShopProducts serializes it with Gson at call time, so the request
     * carries whatever was set last.
     */
    private UserShopParams shopParams;
    /**
     * This page's store, from its own page-1 responses; the QrCodeDialog reads it from its page.
     */
    private Userinfo shopInfo;
    /**
     * Rows of every page loaded so far for the current tab and sort; showProducts clears it when a
     * page-1 response arrives and appends otherwise.
     */
    private List<Datum> productList;
    /**
     * Set true only by onScroll before it asks for the next page, and reset in both network
     * callbacks, so a second page request is not started while one is running.
     */
    private boolean loading;
    /**
     * priceDescending holds the next price order. Both the header and the sticky price buttons
     * flip the same flag, so they keep alternating in step.
     */
    private boolean priceDescending, sortFlagI;
    /**
     * Full-screen dialog built at the end of onInitData. Its OK button sends setNickname with the
     * typed text, while cancel and the background clear the field and close it.
     */
    private Dialog nicknameDialog;
    private View nicknameView;
    private int pageSize;
    /**
     * Taken from the intent or the saved state, passed into the first shopParams, logged with
     * product clicks and saved again in onSaveInstanceState.
     */
    private String requestId, serverId;

    /**
     * Registered in onInitData for four actions and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A product was added: shopParams is rebuilt with the shorter constructor at page 1,
            // replacing the current tab and sort settings, and the list reloads.
            if (action.equals("addproduct")) {
                shopParams = new UserShopParams(StorePage.this, userId, 1, 1, 1, "");
                loadShopProducts();
            } else if (action.equals("refresh_pg_red")) {
                // Shows the unread message count held by the current user on the badge, or hides
                // the badge when the count is zero.
                if (GlobalState.currentUser.getMsg_red_count() > 0) {
                    ((TextView)findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            } else if (action.equals("small_program_four")) {//小程序好友
                String title = "【推荐】 " + shopInfo.getName();
                String desc = "";
                String url = UrlUtil.resolveUrl(shopInfo.getShareLink(), AppConstants.imageUrl);
                String imgUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                WXShareHelper helper = new WXShareHelper(StorePage.this, GlobalState.wxAppId);
                helper.shareWebpageToSession(title, desc, url, imgUrl);
            } else if (action.equals("circle_of_friends_four")) {//分享朋友圈
                String title = "【推荐】 " + shopInfo.getName();
                String desc = "";
                String url = UrlUtil.resolveUrl(shopInfo.getShareLink(), AppConstants.imageUrl);
                String imgUrl = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                WXShareHelper helper = new WXShareHelper(StorePage.this, GlobalState.wxAppId);
                helper.shareWebpageToTimeline(title, desc, url, imgUrl);
            }
        }
    };

    /**
     * This initializer runs at construction and reads shopInfo. At that point it is null, which
     * gives the non-deposit colours. refreshHeaderLayout recomputes both fields once this store's
     * info arrives.
     */
    private int titleColor = isDepositUser() ? R.color.text_333333 : R.color.colorPrimary;
    /**
     * Both colour fields hold resource ids, not colour values; the tab handlers in onClick turn
     * them into colours with getResources().getColor each time they repaint a tab.
     */
    private int subTitleColor = isDepositUser() ? R.color.text_999999 : R.color.text_333333;
    /**
     * Lets refreshHeaderLayout paint the tab title colours only once, so later page-1 reloads
     * don't reset the highlight of the tab the user has picked.
     */
    private boolean colorsApplied = false;

    /**
     * setContentView must come before onInitData, which looks up views from this layout. The
     * observer is created last, and onResume, which runs after onCreate, starts it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_pg);
        onInitData(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        screenshotObserver = new ScreenshotObserver(screenshotDir);
    }

    /**
     * Keys match the ones onInitData reads on a restore. shopInfo goes in as Gson JSON; a null
     * shopInfo is written as the JSON "null", which Gson reads back as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("uid", userId);
        outState.putBoolean("fromChat", fromChat);
        outState.putString("requestId", requestId);
        outState.putString("serverId", serverId);
        outState.putString("shopInfo", new Gson().toJson(shopInfo));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns a listener that opens ShareView for this store. The content is the prefixed store
     * name, the url is the resolved share link, and the "bitmap" extra carries the portrait URL
     * string, not an image. It reads shopInfo, so it must run only after the first page has
     * loaded.
     */
    @Override
    protected OnCompleteListener createPermissionPresenter() {
        return new OnCompleteListener() {
            @Override
            public void onComplete() {
                String title = "【推荐】 " + shopInfo.getName();
                Intent intent = new Intent(StorePage.this, ShareView.class);
                intent.putExtra("share_sence", "Shop");
                intent.putExtra("title", "");
                intent.putExtra("content", title);
                intent.putExtra("url", UrlUtil.resolveUrl(shopInfo.getShareLink(), AppConstants.imageUrl));
                intent.putExtra("bitmap", UrlUtil.resolveUrl(shopInfo.getPortrait(), AppConstants.imageUrl));
                startActivity(intent);
            }
        };
    }

    /**
     * Sets up the whole page in order: title buttons and the corner popup, the unread badge, the
     * header views and their listeners, the uid and paging state, the grid listeners and scroll
     * effects, the receiver, the first load, and finally the nickname dialog.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.more_dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and blacklist read shopInfo, so their rows are left out until the first
                // page has loaded; home, messages and service stay.
                CornerNavBlacklistPopup.showCornerNavWithBlacklist(StorePage.this, v, shopInfo == null ? null : new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        String title = "【推荐】 " + shopInfo.getName();
                        Intent intent = new Intent(StorePage.this, ShareView.class);
                        intent.putExtra("share_sence", "Shop");
                        intent.putExtra("title", "");
                        intent.putExtra("content", title);
                        intent.putExtra("url", UrlUtil.resolveUrl(shopInfo.getShareLink(), AppConstants.imageUrl));
                        intent.putExtra("bitmap", UrlUtil.resolveUrl(shopInfo.getPortrait(), AppConstants.imageUrl));
                        startActivity(intent);

                    }
                }, (userId == GlobalState.currentUser.getUid() || shopInfo == null ? null : new OnActionListener() {
                    @Override
                    public void onAction() {
                        if (!UserInfoChecker.checkUserInfo(StorePage.this)) return;
                        if (shopInfo.getIs_black_user() == 1) {
                            requestBlackUserChange();
                        } else {
                            showBlackNoticeDialog();
                        }
                    }
                }), shopInfo == null ? 0 : shopInfo.getIs_black_user());
            }
        });

        // Starts an unread-count refresh, then shows the count the current user holds right now; a
        // later count arrives through the refresh_pg_red broadcast handled by actionReceiver.
        ImManager.refreshUnreadCount();
        if (GlobalState.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }
        findViewById(R.id.viewUserBar).setVisibility(View.VISIBLE);
        // header view
        initHeaderViews();
        // These fields are assigned by initHeaderViews just above, so the order matters. Every
        // badge and follow icon, in both the plain and the _pb set, routes to onClick.
        levelIcon.setOnClickListener(this);
        authIcon.setOnClickListener(this);
        roleIcon.setOnClickListener(this);
        depositIcon.setOnClickListener(this);
        marginText.setOnClickListener(this);
        levelIconPb.setOnClickListener(this);
        authIconPb.setOnClickListener(this);
        roleIconPb.setOnClickListener(this);
        depositIconPb.setOnClickListener(this);
        marginTextPb.setOnClickListener(this);
        attentionIcon.setOnClickListener(this);
        attentionIconPb.setOnClickListener(this);
        // content in grid view
        gridView = (HeaderGridView) findViewById(R.id.gridEmpty);
        gridView.addHeaderView(headerView);
        // Both start empty, but each branch below overwrites them, and a missing extra or saved
        // key gives null.
        requestId = "";
        serverId = "";
        // Restore path after the system recreated the page: the values saved by
        // onSaveInstanceState, including the previous shopInfo.
        if (savedInstanceState != null) {
            //被系统杀死后通过Bundle恢复数据
            userId = savedInstanceState.getInt("uid", 0);
            fromChat = savedInstanceState.getBoolean("fromChat", false);
            requestId = savedInstanceState.getString("requestId");
            serverId = savedInstanceState.getString("serverId");
            shopInfo = new Gson().fromJson(savedInstanceState.getString("shopInfo"), Userinfo.class);
        } else {
            userId = getIntent().getIntExtra("uid", 0);
            fromChat = getIntent().getBooleanExtra("fromChat", false);
            requestId = getIntent().getStringExtra("requestId");
            serverId = getIntent().getStringExtra("serverId");
        }
        // Read after both branches, so an extraMap in the intent always decides userId, even on a
        // restore. optInt gives 0 when the JSON has no uid, and malformed JSON leaves the earlier
        // value in place.
        String extraMap = getIntent().getStringExtra("extraMap");
        if (!TextUtils.isEmpty(extraMap)) {
            try {
                JSONObject json = new JSONObject(extraMap);
                userId = json.optInt("uid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(screenshotTag, "init extraMap: "+extraMap);
        }
        // Resets paging and sort state so the first load starts from page 1 in the default order
        // with an empty list.
        adapter = null;
        totalCount = 0;
        deletedCount = 0;
        pageSize = 1;
        loading = false;
        priceDescending = false;
        sortFlagI = false;
        productList = new ArrayList<Datum>();
        // First request for page 1, built from requestId, serverId and the store uid; the later
        // UserShopParams made in the receiver and in onResume use the shorter constructor instead.
        shopParams = new UserShopParams(this, requestId, serverId, userId,1, 1, "");
        // On the user's own store the follow icons are hidden and the chat button is greyed out
        // and disabled; any other store shows the follow icons and an enabled chat button.
        if (userId == GlobalState.currentUser.getUid()) {
            headerView.findViewById(R.id.iv_attention).setVisibility(View.GONE);
            headerView.findViewById(R.id.iv_attention_pb).setVisibility(View.GONE);
            ((ImageView)findViewById(R.id.img_store_chat)).setImageResource(R.drawable.store_chat_line);
            findViewById(R.id.img_store_chat).setEnabled(false);
            findViewById(R.id.ll_store_chat).setEnabled(false);
            findViewById(R.id.ll_store_chat).setBackgroundResource(R.drawable.shape_store_chat_bg_gary);
        } else {
            headerView.findViewById(R.id.iv_attention).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.iv_attention_pb).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.img_store_chat)).setImageResource(R.drawable.store_chat_orange);
            findViewById(R.id.ll_store_chat).setEnabled(true);
            findViewById(R.id.ll_store_chat).setBackgroundResource(R.drawable.shape_gradient_store_chat_bg);
        }
        // click event
        findViewById(R.id.viewCompany).setOnClickListener(this);
        headerView.findViewById(R.id.layoutComment).setOnClickListener(this);
        findViewById(R.id.qrcode_icon).setOnClickListener(this);
        headerView.findViewById(R.id.layoutAllProduct).setOnClickListener(this);
        headerView.findViewById(R.id.layoutShopHead).setOnClickListener(this);
        headerView.findViewById(R.id.layoutNewProduct).setOnClickListener(this);
        headerView.findViewById(R.id.viewComprehensive).setOnClickListener(this);
        headerView.findViewById(R.id.viewNew).setOnClickListener(this);
        headerView.findViewById(R.id.layoutPrice).setOnClickListener(this);
        findViewById(R.id.viewClassificationGoods).setOnClickListener(this);
        findViewById(R.id.imgBackTop).setOnClickListener(this); //返回顶部按钮
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.img_store_chat).setOnClickListener(this);
        findViewById(R.id.ll_store_chat).setOnClickListener(this);
        // 滑动吸顶顶部bar
        findViewById(R.id.layoutComment1).setOnClickListener(this);
        findViewById(R.id.layoutAllProduct1).setOnClickListener(this);
        findViewById(R.id.layoutShopHead1).setOnClickListener(this);
        findViewById(R.id.layoutNewProduct1).setOnClickListener(this);
        findViewById(R.id.viewComprehensive1).setOnClickListener(this);
        findViewById(R.id.viewNew1).setOnClickListener(this);
        findViewById(R.id.layoutPrice1).setOnClickListener(this);
        findViewById(R.id.textPhone).setOnClickListener(this); //搜索产品

        // Item clicks open product details, and onScroll below loads further pages when the grid
        // nears its end.
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        // Runs on every scroll: it shows the sticky bar once the header's middle marker reaches
        // the top marker, and fades the title bar from clear to white as the header moves up.
        gridView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                findViewById(R.id.viewTop).getLocationOnScreen(topLocation);
                headerView.findViewById(R.id.viewMiddle).getLocationOnScreen(middleLocation);
                headerView.findViewById(R.id.viewBottom).getLocationOnScreen(bottomLocation);
                // The sticky bar stays hidden only while the middle marker sits strictly below the
                // top marker. As soon as they are level or the middle marker has passed it, the
                // bar and its divider show.
                if (middleLocation[1] != topLocation[1] && middleLocation[1] >= topLocation[1]) {
                    findViewById(R.id.view_top_one).setVisibility(View.GONE);
                    findViewById(R.id.viewTopLine).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.view_top_one).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewTopLine).setVisibility(View.VISIBLE);
                }
                // The first callback with a positive header bottom fixes the fade's starting
                // point; a bottom at zero or less means the layout isn't placed yet, and the next
                // callback tries again.
                if (!headerColorReady) {
                    headerBottomY = bottomLocation[1];
                    if (headerBottomY > 0) {
                        // With the header bottom first seen at y 900, the scale is 255 / 500 =
                        // 0.51 alpha per pixel.
                        titleAlphaScale = 255f / (headerBottomY - 400);
                        headerColorReady = true;
                    }
                } else {
                    // Clamping at 400 makes the fade reach full alpha once the header bottom gets
                    // within 400 pixels of the screen top, and stay there when scrolled further.
                    int loc = bottomLocation[1];
                    if (loc < 400) {
                        loc = 400;
                    }
                    // With headerBottomY 900 and the bottom now at 650: (900 - 650) × 0.51 =
                    // 127.5, truncated to 127. A bottom below its starting point gives a negative
                    // value, which is clamped to 0.
                    int alphaVal = (int) ((headerBottomY - loc) * titleAlphaScale);
                    if (alphaVal < 0) {
                        alphaVal = 0;
                    }
                    findViewById(R.id.layoutTitleBar).setBackgroundColor(Color.argb(alphaVal, 255, 255, 255));
                    // The back-to-top button appears as soon as the title bar has any opacity and
                    // hides when the page is back at its top.
                    if(alphaVal == 0){
                        findViewById(R.id.imgBackTop).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.imgBackTop).setVisibility(View.VISIBLE);
                    }
                    // Above alpha 100 the bar is light enough that the dark icons are used; at 100
                    // or less the white icons stay readable over the banner.
                    if (alphaVal > 100) {
                        ((ImageView) findViewById(R.id.btnBack)).setImageResource(R.drawable.title_btn_back);
                        ((ImageView) findViewById(R.id.qrcode_icon)).setImageResource(R.drawable.qr_code_icon);
                        ((ImageView) findViewById(R.id.more_dot)).setImageResource(R.drawable.more_three_dot);
                    } else {
                        ((ImageView) findViewById(R.id.btnBack)).setImageResource(R.drawable.title_btn_back_white_2);
                        ((ImageView) findViewById(R.id.qrcode_icon)).setImageResource(R.drawable.qr_code_white_icon);
                        ((ImageView) findViewById(R.id.more_dot)).setImageResource(R.drawable.more_three_white_dot);
                    }
                }
            }
        });
        // Footer row after the products; onItemClick ignores it, since its position falls past
        // productList's range.
        View footerView = LayoutInflater.from(this).inflate(R.layout.store_footer_view, null);
        gridView.addFooterView(footerView);

        // Receiver for the four actions handled by actionReceiver; onDestroy removes it again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("addproduct");
        filter.addAction("refresh_pg_red");
        filter.addAction("small_program_four");
        filter.addAction("circle_of_friends_four");
        registerReceiver(actionReceiver, filter);
        // The first load runs only after shopParams and the listeners are in place, since its
        // callback fills the header and the grid.
        loadShopProducts();

        // init dialog for naming user
        nicknameDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        nicknameView = LayoutInflater.from(this).inflate(R.layout.set_nickname_dlg, null);
        nicknameView.findViewById(R.id.lblOk).setOnClickListener(this);
        nicknameView.findViewById(R.id.lblCancel).setOnClickListener(this);
        nicknameView.findViewById(R.id.layoutBackground).setOnClickListener(this);
        nicknameDialog.setContentView(nicknameView);
    }

    /**
     * Inflates the store header and binds two sets of badge and follow views: the plain set for
     * ordinary stores and the _pb set for deposit stores. refreshHeaderLayout later picks one set
     * through bindBadges and shows or hides their layouts.
     */
    private void initHeaderViews() {
        headerView = LayoutInflater.from(this)
                .inflate(R.layout.other_store_header_view, null);
        // view for user rank
        levelIcon = (ImageView) headerView.findViewById(R.id.imgLevel);
        authIcon = (ImageView) headerView.findViewById(R.id.imgAuth);
        roleIcon = (ImageView) headerView.findViewById(R.id.imgRole);
        depositIcon = (ImageView) headerView.findViewById(R.id.imgDeposit);
        marginText = (TextView) headerView.findViewById(R.id.text_margin);
        attentionIcon = (AppCompatImageView) headerView.findViewById(R.id.iv_attention);
        levelIconPb = (ImageView) headerView.findViewById(R.id.imgLevel_pb);
        authIconPb = (ImageView) headerView.findViewById(R.id.imgAuth_pb);
        roleIconPb = (ImageView) headerView.findViewById(R.id.imgRole_pb);
        depositIconPb = (ImageView) headerView.findViewById(R.id.imgDeposit_pb);
        marginTextPb = (TextView) headerView.findViewById(R.id.text_margin_pb);
        attentionIconPb = (AppCompatImageView) headerView.findViewById(R.id.iv_attention_pb);
    }

    /**
     * Shows the store's black notice text. Its confirm button checks the user's profile again,
     * sends the blacklist toggle and then closes the dialog; if the check fails the dialog stays
     * open.
     */
    private void showBlackNoticeDialog() {
        IosDialog iosDialog = new IosDialog(StorePage.this, 2, shopInfo.getBlack_notice());
        iosDialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View v) {
                if (!UserInfoChecker.checkUserInfo(StorePage.this)) return;
                requestBlackUserChange();
                iosDialog.dismiss();
            }
        });
        iosDialog.show();
    }

    /**
     * Restarts screenshot watching and fills in shopParams or headerView only if they are null. It
     * hands the current productList to the adapter again so the grid shows the rows loaded so far.
     */
    @Override
    protected void onResume() {
        super.onResume();
        screenshotObserver.startWatching();

        if (shopParams == null) {
            shopParams = new UserShopParams(this, userId, 1, 1, 1, "");
        }
        if(headerView == null){
            headerView = LayoutInflater.from(this)
                    .inflate(R.layout.store_header_view, null);
        }
        if(adapter != null) {
            adapter.setItems(productList);
        }
    }

    /**
     * Sends the blacklist toggle for this store. Every response with a body shows its message; on
     * OK the returned status becomes shopInfo's is_black_user, so the next popup opens with the
     * new state. STATUS_ERROR logs the user out, and a network failure is only reported as an
     * error upload.
     */
    private void requestBlackUserChange() {
        App.webConfig.setChatSticky(new Gson().toJson(new UserParams(StorePage.this, userId))).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                showToastText(response.body().getMsg());
                if (status == AppConstants.STATUS_OK) {
                    shopInfo.setIs_black_user(response.body().getResult().getStatus());
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(StorePage.this);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                new UploadErrRequest(StorePage.this, "Shop/set_chat_sticky", ThrowableUtil.getStackTrace(t));
            }
        });
    }

    /**
     * Pairs with startWatching in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        screenshotObserver.stopWatching();
    }

    /**
     * Unregisters the receiver added in onInitData and clears the app-wide privacyDialogShown
     * flag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        ((App)getApplication()).privacyDialogShown = false;
    }

    /**
     * Counts as a deposit store only when shopInfo is loaded and its deposit field is exactly 1;
     * null shopInfo counts as an ordinary store.
     */
    private boolean isDepositUser() {
        if (shopInfo == null) {
            return false;
        } else {
            return shopInfo.getDeposit() == 1;
        }
    }

    /**
     * Single click handler for the page. Tab buttons set shopParams.type (1 shop home, 2 all
     * products, 3 new products), sort buttons set shopParams.sort (1 comprehensive, 2 newest, 3
     * and 4 price), and each of them resets page to 1 before reloading, so showProducts replaces
     * the list instead of appending to it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The imgChat listener is set in refreshHeaderLayout, so this case only runs after the
            // first page has filled shopInfo.
            case R.id.imgChat:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                if (fromChat) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", userId);
                    intent.putExtra("oname", shopInfo.getName());
                    intent.putExtra("head", shopInfo.getPortrait());
                    intent.putExtra("role", shopInfo.getRole());
                    startActivity(intent);
                }
                break;
            // Both follow icons go through confirmOnlineReminder with the current follow state
            // from shopInfo's contacts.
            case R.id.iv_attention:
            case R.id.iv_attention_pb:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "Follow");
                confirmOnlineReminder(shopInfo.getContacts());
                break;
            case R.id.imgBackTop:
                SystemUtils.logClickEvent(this, "Shop", "GoTop");
                gridView.smoothScrollToPosition(0);
                break;
            // Sends the typed nickname for this store's user and closes the dialog at once,
            // without waiting for the response.
            case R.id.lblOk:
                String nickname = ((EditText) nicknameView.findViewById(R.id.editNickName)).getText().toString();
                setNickname(nickname, userId);
                nicknameDialog.dismiss();
                break;
            case R.id.lblCancel:
            case R.id.layoutBackground:
                ((EditText) nicknameView.findViewById(R.id.editNickName)).setText("");
                nicknameDialog.dismiss();
                break;
            // Opens the store's reviews, keyed by the store uid; both the header and the sticky
            // comment rows end up here.
            case R.id.layoutComment:
            case R.id.layoutComment1:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "Evaluation");
                Intent intent = new Intent(this, StoreCommentPage.class);
                intent.putExtra("user_id", userId);
                startActivity(intent);
                break;
            // Comprehensive order (sort 1): highlights it in both bars, resets the price arrow to
            // neutral, and reloads from page 1 in the same tab.
            case R.id.viewComprehensive:
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_Synthesizer");
                ((TextView) findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                break;
            // Newest order (sort 2), with the same repainting of both bars as the comprehensive
            // case.
            case R.id.viewNew:
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_New");
                ((TextView) findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                shopParams.sort = 2;
                shopParams.page = 1;
                loadShopProducts();
                break;
            case R.id.layoutPrice:
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_Price");
                ((TextView) findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                // Toggle: priceDescending starts false, so the first tap sends sort 4 with the up
                // arrow and the next sends sort 3 with the down arrow, alternating on each tap.
                if (priceDescending) {
                    shopParams.sort = 3;
                    priceDescending = false;
                    findViewById(R.id.imgPrice)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    findViewById(R.id.imgPrice1)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                } else {
                    shopParams.sort = 4;
                    priceDescending = true;
                    findViewById(R.id.imgPrice)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    findViewById(R.id.imgPrice1)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                }
                shopParams.page = 1;
                loadShopProducts();
                break;
            // New products tab (type 3): the sort row is hidden and the order goes back to
            // comprehensive. It uses titleColor and subTitleColor, which refreshHeaderLayout sets
            // from the store's deposit flag.
            case R.id.layoutNewProduct: // 新品推荐
                ((TextView) findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                shopParams.type = 3;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                break;
            // All products tab (type 2): the sort row is shown and the order resets to
            // comprehensive, with the price arrow set back to neutral in both bars.
            case R.id.layoutAllProduct:
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct");
                ((TextView) findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 2;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                break;
            // Shop home tab (type 1): the sort row is hidden, and the profile check must pass
            // before anything changes.
            case R.id.layoutShopHead:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "Screen_HomePage");
                ((TextView) findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                findViewById(R.id.layoutSort).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 1;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                break;
            // The sticky-bar handlers repaint the header copies through headerView.findViewById
            // and the sticky copies through the activity, then record tabIndex. Apart from that
            // they match the header handlers above.
            case R.id.layoutAllProduct1:
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct");
                ((TextView) headerView.findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) headerView.findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) headerView.findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) headerView.findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) headerView.findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 2;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                tabIndex = 2;
                break;
            case R.id.layoutShopHead1:
                SystemUtils.logClickEvent(this, "Shop", "Screen_HomePage");
                ((TextView) headerView.findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) headerView.findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) headerView.findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.GONE);
                shopParams.type = 1;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                tabIndex = 1;
                break;
            case R.id.viewNew1: // 新品
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_New");
                ((TextView) headerView.findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) headerView.findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                shopParams.sort = 2;
                shopParams.page = 1;
                loadShopProducts();
                tabIndex = 5;
                break;
            case R.id.viewComprehensive1: //综合全部
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_Synthesizer");
                ((TextView) headerView.findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) headerView.findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.black_general));
                headerView.findViewById(R.id.imgPrice)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.imgPrice1)
                        .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_default));
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                tabIndex = 4;
                break;
            case R.id.layoutPrice1: //价格
                SystemUtils.logClickEvent(this, "Shop", "Screen_AllProduct_Price");
                ((TextView) headerView.findViewById(R.id.viewPrice))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) headerView.findViewById(R.id.viewNew))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) headerView.findViewById(R.id.viewComprehensive))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewPrice1))
                        .setTextColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.viewNew1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.viewComprehensive1))
                        .setTextColor(getResources().getColor(R.color.black_general));
                if (priceDescending) {
                    shopParams.sort = 3;
                    priceDescending = false;
                    headerView.findViewById(R.id.imgPrice)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    findViewById(R.id.imgPrice1)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_down));
                    tabIndex = 6;
                } else {
                    shopParams.sort = 4;
                    priceDescending = true;
                    headerView.findViewById(R.id.imgPrice)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    findViewById(R.id.imgPrice1)
                            .setBackgroundDrawable(getResources().getDrawable(R.drawable.price_up));
                    tabIndex = 7;
                }
                shopParams.page = 1;
                loadShopProducts();
                break;
            case R.id.layoutNewProduct1: // 新品推荐
                SystemUtils.logClickEvent(this, "Shop", "Screen_NewProduct");
                ((TextView) headerView.findViewById(R.id.viewNewProduct))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) headerView.findViewById(R.id.viewHeadProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) headerView.findViewById(R.id.viewAllProduct))
                        .setTextColor(getResources().getColor(subTitleColor));
                headerView.findViewById(R.id.viewUpNew).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutSort).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeNew).setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.layoutOrangeHead).setVisibility(View.GONE);
                headerView.findViewById(R.id.layoutOrangeProduct).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.viewNewProduct1))
                        .setTextColor(getResources().getColor(titleColor));
                ((TextView) findViewById(R.id.viewHeadProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                ((TextView) findViewById(R.id.viewAllProduct1))
                        .setTextColor(getResources().getColor(subTitleColor));
                findViewById(R.id.viewUpNew1).setVisibility(View.GONE);
                findViewById(R.id.layoutSort1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeNew1).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutOrangeHead1).setVisibility(View.GONE);
                findViewById(R.id.layoutOrangeProduct1).setVisibility(View.GONE);
                shopParams.type = 3;
                shopParams.sort = 1;
                shopParams.page = 1;
                loadShopProducts();
                tabIndex = 3;
                break;
            // For the user's own store a saved preference stops the QR entry dot from showing
            // again.
            case R.id.qrcode_icon:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "QRCode");
                if (userId == GlobalState.currentUser.getUid()) {
                    // Click the QR code, will not display dot icon next time.
                    SystemUtils.putBooleanPref(this,
                            "com.hx.sobu.qrcode_enter", true);
                    findViewById(R.id.imgQRCodeEnter).setVisibility(View.GONE);
                }
                // The QR dialog reads this page's shopInfo, so it is not opened until the first
                // page has loaded.
                if (shopInfo == null) {
                    return;
                }
                QrCodeDialog qrCodeDialog = new QrCodeDialog();
                qrCodeDialog.show(getSupportFragmentManager(), "qrdialog");
                break;
            // Opens the product category page for this store's uid.
            case R.id.viewClassificationGoods:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "ProductClassify");
                Intent classifyIntent = new Intent(this, ClassificationGoodsPage.class);
                classifyIntent.putExtra("uid",userId);
                startActivity(classifyIntent);
                break;
            case R.id.viewCompany:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                openCompanyInfo();
                break;
            // The search bar opens product search limited to this store's uid.
            case R.id.textPhone:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "SearchBar");
                Intent searchChooseProductPage = new Intent(this, SearchChooseProductPage.class);
                searchChooseProductPage.putExtra("uid",userId);
                startActivity(searchChooseProductPage);
                break;
            // Dials the service number held by the current user, not a number belonging to the
            // store.
            case R.id.layoutPhone: //客服电话
                if (!UserInfoChecker.checkUserInfo(this)) return;
                SystemUtils.logClickEvent(this, "Shop", "ServiceCall");
                PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                break;
            // Both the deposit-style chat bar and the plain chat icon open a chat with this store,
            // using shopInfo's name, portrait and role. The toast covers a tap before the first
            // page has loaded.
            case R.id.ll_store_chat:
            case R.id.img_store_chat:
                if (!UserInfoChecker.checkUserInfo(this)) return;
                if (shopInfo == null) {
                    ToastUtil.show(context, "用户信息不能为空");
                    return;
                }
                ChatLauncher.openChat(context, userId, shopInfo.getName(),
                        shopInfo.getPortrait(), shopInfo.getRole());
                break;
            // Every badge in either set opens the web page whose URL comes from the app's web list
            // identify description.
            case R.id.imgLevel_pb:
            case R.id.imgAuth_pb:
            case R.id.imgRole_pb:
            case R.id.imgDeposit_pb:
            case R.id.imgLevel:
            case R.id.imgAuth:
            case R.id.imgRole:
            case R.id.imgDeposit:
            case R.id.text_margin_pb:
            case R.id.text_margin: {
                Intent levelIntent = new Intent(context, WebViewActivity.class);
                levelIntent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(levelIntent);
                break;
            }
            default:
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Shared by the company button and, for deposit stores, by taps on the main-product and
     * description texts set up in refreshHeaderLayout.
     */
    private void openCompanyInfo() {
        SystemUtils.logClickEvent(this, "Shop", "ShopInfo");
        Intent intent = new Intent(this, UserCompanyInfoPage.class);
        intent.putExtra("uid", userId);
        startActivity(intent);
    }

    /**
     * Maps grid positions to productList and ignores taps on the headers or the footer; for
     * example position 2 becomes index 0, and position 1 or a position past the list does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the grid has two header rows before the products
        int index = position - 2;
        if (productList != null && index >= 0 && index < productList.size()) {
            SystemUtils.logListEvent(this, "Shop", "ProductDetail", "Click", position,
                    productList.get(index).getPid(), requestId, shopParams.psize,
                    shopParams.page, totalCount);
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", productList.get(index).getPid());
            intent.putExtra("pic", productList.get(index).getCover());
            intent.putExtra("type", productList.get(index).getType());
            intent.putExtra("fromChat", fromChat);
            intent.putExtra("scene", 7);
            // Opened for a result: when the detail page returns RESULT_OK, onActivityResult
            // finishes this page as well.
            startActivityForResult(intent, REQUEST_PRODUCT_DETAIL);
        }
    }

    /**
     * Lets this page be closed by a swipe-back gesture; the theme hook below returns no theme.
     */
    @Override
    protected boolean useSwipeBack() {
        return true;
    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }

    /**
     * Called by ImageUploader after the cropped banner is uploaded; the returned URL is sent to
     * the server as the new background.
     */
    @Override
    public void onUploadSuccess(String url) {
        changeBackground(new ChangeBgParams(this, url));
    }

    /**
     * Closes any loading dialog left open and tells the user the upload failed.
     */
    @Override
    public void onUploadFailed() {
        LoadingDialog.dismissDialogSilently();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadError(PutObjectRequest requst, ClientException e, ServiceException serviceException) {

    }

    /**
     * Fetches one page of products for the current shopParams. On every response or failure the
     * loading flag and dialog are cleared. A page-1 OK response also refreshes shopInfo and the
     * header, and any non-OK result or failure steps page back so the same page can be requested
     * again.
     */
    private void loadShopProducts() {
        // The scene comes from the launching intent on every call, with 0 when it is absent.
        shopParams.scene = getIntent().getIntExtra("scene",0);
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getShopProductList(new Gson().toJson(shopParams))
                .enqueue(new Callback<GetUserShopResp>() {
                    @Override
                    public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {
                        loading = false;
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            // Undo the page bump from onScroll: if page 3 was requested and no
                            // body came back, page returns to 2, so the next scroll to the end
                            // asks for page 3 again. Page 1 never goes lower.
                            if (shopParams.page > 1) shopParams.page--;
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // Only page-1 responses replace shopInfo and redraw the header; later
                            // pages only add rows.
                            if (shopParams.page == 1) {
                                shopInfo = response.body().getResult().getUserinfo();
                                // Caches the store's identity in memory under its uid as a string
                                // and saves the same fields to the local database, so other
                                // screens can show this user without another request.
                                BaseUserInfoEntity entity = new BaseUserInfoEntity(userId, shopInfo.getName(), shopInfo.getPortrait(), shopInfo.getRole()
                                        , shopInfo.getStatus(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getIdentity(), shopInfo.getOperation_mode(), shopInfo.getDeposit_image(), shopInfo.getPay_for_cert());
                                GlobalState.baseUserInfoMap.put(String.valueOf(entity.getUid()), entity);
                                new DBUtil(StorePage.this).saveUserInfo(userId + "", entity.getName(), entity.getIcon(), entity.getRole(),
                                        entity.getType(), entity.getLevel(), entity.getIdentity(), entity.getOperation_mode(), entity.getPay_for_cert());
                                refreshHeaderLayout();
                            }
                            // totalCount is taken from every OK response, so a new tab or sort
                            // gets its own total.
                            totalCount = response.body().getResult().getTotal();
                            showProducts(response.body().getResult().getData());
                        } else {
                            if (shopParams.page > 1) shopParams.page--;
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(StorePage.this);
                            } else if (AppConstants.REQ_PAY == status) {
                                findViewById(R.id.relativeTips).setVisibility(View.GONE);
                                findViewById(R.id.includeLock).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                                findViewById(R.id.layoutSearchTop).setVisibility(View.GONE);
                                findViewById(R.id.fra_qrcode).setVisibility(View.GONE);
                                findViewById(R.id.more_layout).setVisibility(View.GONE);
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");

                                //底部联系电话
                                findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserShopResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(StorePage.this, "Shop/get_shop_product_list", ThrowableUtil.getStackTrace(t));
                        // Same rollback as for an empty body, so a failed page 2 request leaves
                        // page at 1 and the next scroll to the end retries it.
                        if (shopParams.page > 1) shopParams.page--;
                        loading = false;
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    // 头部徽章与关注按钮
    private ImageView levelIcon, authIcon, roleIcon, depositIcon;
    private TextView marginText;
    private AppCompatImageView attentionIcon;

    private ImageView levelIconPb, authIconPb, roleIconPb, depositIconPb;
    private TextView marginTextPb;
    private AppCompatImageView attentionIconPb;

    /**
     * Deposit stores show their follow state on the _pb icon and ordinary stores on the plain one,
     * with status 1 meaning followed. A followed store is also added to ContactManager with its
     * name, portrait and phone.
     */
    private void updateFollowState(int status) {
        if (shopInfo.getDeposit() == 1) {
            attentionIconPb.setBackgroundResource(status == 1 ? R.drawable.ic_attention_gary : R.drawable.ic_attention_gold);
        } else {
            attentionIcon.setBackgroundResource(status == 1 ?
                    R.drawable.ic_store_has_attention : R.drawable.ic_store_attention);
        }

        if (status == 1) {
            ((ImageView) findViewById(R.id.imgFollow)).setImageResource(R.drawable.userbar_btn_has_follow);
            com.talvetec.tuanfu.data.response.getcontactresp.Datum contact =
                    new com.talvetec.tuanfu.data.response.getcontactresp.Datum(userId);
            contact.setName(shopInfo.getName());
            contact.setPortrait(shopInfo.getPortrait());
            contact.setPhone(shopInfo.getPhone());
            ContactManager.addContact(contact);
        } else {
            ((ImageView) findViewById(R.id.imgFollow)).setImageResource(R.drawable.userbar_btn_follow);
        }
    }

    /**
     * Page 1 replaces the list and later pages extend it. The adapter is created on the first
     * response and later told about the changed list, and the no-data view is shown or hidden from
     * the rows now held.
     */
    private void showProducts(List<Datum> pdl) {
        if (shopParams.page == 1) {
            productList.clear();
        }
        productList.addAll(pdl);
        // The first response creates the adapter on the shared productList; after that the same
        // list is handed back and the grid is notified.
        if (adapter == null) {
            adapter = new UserShopAdapter(this, productList);
            gridView.setAdapter(adapter);
        } else {
            adapter.setData(productList);
            adapter.notifyDataSetChanged();
        }
        if (productList.size() > 0) {
            // deletedCount counts the rows with delStatus 1 (on the shelf), the only ones the
            // adapter draws. This loop recounts the whole list on every response, so it starts
            // from zero here.
            deletedCount = 0;
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getDelStatus() == 1) {
                    deletedCount += 1;
                }
            }
            // The no-data layout is hidden only when deletedCount is above zero. Otherwise it is
            // shown with the type-specific message, as no row of the list is drawn.
            if (deletedCount > 0) {
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            } else {
                if (shopParams.type == 3) { // 新品
                    ((TextView) findViewById(R.id.text_nodata)).setText("近7日暂无上新产品");
                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
                } else {
                    ((TextView) findViewById(R.id.text_nodata)).setText("暂无产品信息");
                    ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
                }
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            }
        } else {
            // No rows at all: the new-products tab (type 3) shows its own "no new products in the
            // last 7 days" message, and any other tab shows the general no-products message.
            if (shopParams.type == 3) { // 新品
                ((TextView) findViewById(R.id.text_nodata)).setText("近7日暂无上新产品");
                ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
            } else {
                ((TextView) findViewById(R.id.text_nodata)).setText("暂无产品信息");
                ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.common_ico_product_nodata);
            }
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for the next page when the last row is in view, no load is running and fewer rows are
     * held than totalCount; a first visible item of 0 never triggers it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!loading && (firstVisibleItem > 0) && (visibleItemCount != 0) && (totalItemCount != 0)) {
            // With 16 items, 6 visible and the first visible at 10, 10 == 16 - 6, so the end is
            // reached; with 20 rows held of 45, page goes up by one and loads.
            if (firstVisibleItem == (totalItemCount - visibleItemCount)) {
                if (productList.size() < totalCount) {
                    loading = true;
                    shopParams.page += 1;
                    loadShopProducts();
                }
            }
        }
    }
    //刷新header布局
    private void refreshHeaderLayout() {
        // Rebuilds the header from shopInfo; every branch below depends on whether the store is a
        // deposit store. Called only from page-1 responses, so shopInfo is set before it runs.
        boolean isDeposit = shopInfo.getDeposit() == 1;
        titleColor = isDeposit ? R.color.text_333333 : R.color.colorPrimary;
        subTitleColor = isDeposit ? R.color.text_999999 : R.color.text_333333;
        // The tab colours are painted once. The colour fields above are still refreshed on each
        // call, so the onClick handlers pick the right colours for this store type.
        if(!colorsApplied) {
            ((TextView) headerView.findViewById(R.id.viewHeadProduct))
                    .setTextColor(getResources().getColor(titleColor));
            ((TextView) headerView.findViewById(R.id.viewNewProduct))
                    .setTextColor(getResources().getColor(subTitleColor));
            ((TextView) headerView.findViewById(R.id.viewAllProduct))
                    .setTextColor(getResources().getColor(subTitleColor));
            ((TextView) findViewById(R.id.viewHeadProduct1))
                    .setTextColor(getResources().getColor(titleColor));
            ((TextView) findViewById(R.id.viewNewProduct1))
                    .setTextColor(getResources().getColor(subTitleColor));
            ((TextView) findViewById(R.id.viewAllProduct1))
                    .setTextColor(getResources().getColor(subTitleColor));
            colorsApplied = true;
        }

        //更改nodata组件的位置
        FrameLayout.LayoutParams lpNoData = (FrameLayout.LayoutParams) findViewById(R.id.layoutNoData).getLayoutParams();
        // The no-data view's bottom margin is 70 dp for deposit stores and 140 dp for ordinary
        // ones, converted to pixels for this screen.
        lpNoData.bottomMargin = DensityUtils.dpToPx(context, isDeposit ? 70.0f : 140.0f);
        findViewById(R.id.layoutNoData).setLayoutParams(lpNoData);

        //动态计算高度
        screenWidth = SystemUtils.getScreenWidth(this);
        // The banner keeps a fixed width-to-height ratio; on a screen 720 px wide, a deposit
        // store's banner is 720 / 1.1368421 ≈ 633 px tall and an ordinary store's is 720 /
        // 2.1471174 ≈ 335 px.
        headHeight = (int) (screenWidth / (isDeposit ? depositHeadRatio : normalHeadRatio));
        storeHeadView = headerView.findViewById(R.id.layoutStoreHeadView);
        LinearLayout.LayoutParams lpHeadView = (LinearLayout.LayoutParams) storeHeadView.getLayoutParams();
        lpHeadView.width = screenWidth;
        lpHeadView.height = headHeight;
        storeHeadView.setLayoutParams(lpHeadView);
        //保证金店铺与普通店铺之 公司信息
        headerView.findViewById(R.id.ll_info).setVisibility(isDeposit ? View.GONE : View.VISIBLE);
        headerView.findViewById(R.id.ll_info_years_attention_pb).setVisibility(isDeposit ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.ll_info_pb).setVisibility(isDeposit ? View.VISIBLE : View.GONE);
        //7天无理由标签
        if (isDeposit) {
            headerView.findViewById(R.id.rl_seven_no_reason_pb).setVisibility(shopInfo.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
            headerView.findViewById(R.id.rl_seven_no_reason_pb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpLauncher.openHelpPage(StorePage.this);
                }
            });
        } else {
            headerView.findViewById(R.id.rl_seven_no_reason).setVisibility(shopInfo.getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
            headerView.findViewById(R.id.rl_seven_no_reason).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpLauncher.openHelpPage(StorePage.this);
                }
            });
        }
        //保证金店铺与普通店铺之 点击聊天
        if (isDeposit) {
            // Deposit stores use the wide chat bar and ordinary stores the single chat icon; both
            // go to the same case in onClick.
            findViewById(R.id.ll_store_chat).setVisibility(View.VISIBLE);
            findViewById(R.id.img_store_chat).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_store_chat).setVisibility(View.GONE);
            findViewById(R.id.img_store_chat).setVisibility(View.VISIBLE);
        }
        //保证金店铺与普通店铺之 点击吸顶背景
        if (isDeposit) {
            // Deposit stores tint the three tab highlight strips with color_BDA16D and use the
            // store background shape. They show name, main product and company profile in their
            // own text views, and draw badges and stars into the _pb set.
            headerView.findViewById(R.id.layoutOrangeHead).setBackgroundColor(ContextCompat.getColor(context, R.color.color_BDA16D));
            headerView.findViewById(R.id.layoutOrangeProduct).setBackgroundColor(ContextCompat.getColor(context, R.color.color_BDA16D));
            headerView.findViewById(R.id.layoutOrangeNew).setBackgroundColor(ContextCompat.getColor(context, R.color.color_BDA16D));
            headerView.findViewById(R.id.view_bg).setBackgroundResource(R.drawable.shape_store_bg);

            ((AppCompatTextView) headerView.findViewById(R.id.tv_name)).setText(shopInfo.getName());
            ((AppCompatTextView) headerView.findViewById(R.id.tv_main_product)).setText("主营：" + shopInfo.getMainProduct());
            ((AppCompatTextView) headerView.findViewById(R.id.tv_desc)).setText(shopInfo.getCompany_profile());
            headerView.findViewById(R.id.imgDeposit).setVisibility(View.VISIBLE);
            bindBadges(marginTextPb, depositIconPb, levelIconPb, authIconPb, roleIconPb,
                    (ImageView) headerView.findViewById(R.id.imgStar1_pb),
                    (ImageView) headerView.findViewById(R.id.imgStar2_pb),
                    (ImageView) headerView.findViewById(R.id.imgStar3_pb),
                    (ImageView) headerView.findViewById(R.id.imgStar4_pb),
                    (ImageView) headerView.findViewById(R.id.imgStar5_pb));
            // For deposit stores, taps on the main-product line or the description open the
            // company info page after the profile check.
            headerView.findViewById(R.id.tv_main_product).setOnClickListener(v -> {
                if (!UserInfoChecker.checkUserInfo(context)) return;
                openCompanyInfo();
            });
            headerView.findViewById(R.id.tv_desc).setOnClickListener(v -> {
                if (!UserInfoChecker.checkUserInfo(context)) return;
                openCompanyInfo();
            });
            ((TextView) findViewById(R.id.lblComment1)).setTextColor(ContextCompat.getColor(context, R.color.text_999999));
            ((TextView)headerView.findViewById(R.id.lblComment)).setTextColor(ContextCompat.getColor(context, R.color.text_999999));

        } else {
            // Ordinary stores use the primary colour for the highlight strips, a transparent
            // background shape and the plain badge set, with the name in lblName.
            headerView.findViewById(R.id.layoutOrangeHead).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            headerView.findViewById(R.id.layoutOrangeProduct).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            headerView.findViewById(R.id.layoutOrangeNew).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            ((TextView) findViewById(R.id.lblComment1)).setTextColor(ContextCompat.getColor(context,R.color.text_black));
            ((TextView)headerView.findViewById(R.id.lblComment)).setTextColor(ContextCompat.getColor(context, R.color.text_black));
            headerView.findViewById(R.id.view_bg).setBackgroundResource(R.drawable.shape_store_transprant);
            ((TextView) headerView.findViewById(R.id.lblName)).setText(shopInfo.getName());
            ((TextView) headerView.findViewById(R.id.lblName)).setShadowLayer(5, 2.0f, 1.0f,R.color.bg_yellow);
            bindBadges(marginText, depositIcon, levelIcon, authIcon, roleIcon,
                    (ImageView) headerView.findViewById(R.id.imgStar1),
                    (ImageView) headerView.findViewById(R.id.imgStar2),
                    (ImageView) headerView.findViewById(R.id.imgStar3),
                    (ImageView) headerView.findViewById(R.id.imgStar4),
                    (ImageView) headerView.findViewById(R.id.imgStar5));
            headerView.findViewById(R.id.imgDeposit).setVisibility(View.GONE);
            // A positive safe price is shown as text: below 1 it prints the raw value, for example
            // 0.5 as "0.5"; from 1 up it drops the fraction, so 1500.8 shows "1500". Zero or less
            // leaves the text as it was.
            if (shopInfo.getSafePrice() > 0) {
                if (shopInfo.getSafePrice() < 1) {
                    ((TextView) headerView.findViewById(R.id.text_margin)).setText(shopInfo.getSafePrice() + "");
                } else {
                    ((TextView) headerView.findViewById(R.id.text_margin)).setText(new Double(shopInfo.getSafePrice()).intValue() + "");
                }
                headerView.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
            }
        }

        // Banner and logo are loaded from paths resolved against AppConstants.imageUrl, with the
        // default banner and head images shown while loading and on error.
        ImageLoader.loadWithResult(this, (ImageView) headerView.findViewById(R.id.imgBanner),
                UrlUtil.parseUri(shopInfo.getBackground(), AppConstants.imageUrl),
                R.drawable.store_bg_banner, R.drawable.store_bg_banner);
        // 店标
        ImageLoader.loadAllRounded(this, (ImageView) headerView
                        .findViewById(R.id.imgHead), UrlUtil.parseUri(shopInfo.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        // With reviews the score is shown and both comment labels read "评价(12)" for 12 reviews;
        // without any, the score is blank and the labels show the bare word.
        if (shopInfo.getEvalCount() > 0) {
            ((TextView) headerView.findViewById(R.id.lblScore)).setText(shopInfo
                    .getShopScore() + "");
            String contentComment = "评价(" + shopInfo.getEvalCount() + ")";
            ((TextView) headerView.findViewById(R.id.lblComment)).setText(contentComment);
            ((TextView)findViewById(R.id.lblComment1)).setText(contentComment);
        } else {
            ((TextView) headerView.findViewById(R.id.lblScore)).setText("");
            ((TextView) headerView.findViewById(R.id.lblComment)).setText("评价");
            ((TextView)findViewById(R.id.lblComment1)).setText("评价");
        }

        // 设置关注状态
        updateFollowState(shopInfo.getContacts());
        // The follow and chat listeners are set only here, so those two buttons do nothing until
        // the first page has loaded.
        findViewById(R.id.imgFollow).setOnClickListener(this);
        findViewById(R.id.imgChat).setOnClickListener(this);
    }

    /**
     * Binds the badge icons through BadgeUtils from shopInfo's fields, then draws a five-star
     * rating from the shop score into the given star views in order.
     */
    private void bindBadges(TextView marginText, ImageView depositIcon, ImageView levelIcon, ImageView authIcon,
                            ImageView roleIcon, ImageView... stars) {
        BadgeUtils.bindBadgesWithTradeIcon(shopInfo.getSafePrice(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getStatus(), shopInfo.getIdentity(), shopInfo.getOperation_mode(),
                shopInfo.getRole(), shopInfo.getPay_for_cert(), marginText, depositIcon, levelIcon, authIcon, roleIcon, shopInfo.getDeposit_image());
        // 店铺评级
        double shopScore = shopInfo.getShopScore();
        // All five stars start unchecked, so the calls below only need to upgrade them.
        stars[0].setImageResource(R.drawable.comment_btn_star_uncheck);
        stars[1].setImageResource(R.drawable.comment_btn_star_uncheck);
        stars[2].setImageResource(R.drawable.comment_btn_star_uncheck);
        stars[3].setImageResource(R.drawable.comment_btn_star_uncheck);
        stars[4].setImageResource(R.drawable.comment_btn_star_uncheck);
        // Each star i (from 0) goes half when the score is above i and below i + 0.6, and full
        // when above i + 0.5; the full check runs second and wins. A score of 2.3 gives two full
        // stars, a half third star and two empty ones, and 3.7 gives four full stars and an empty
        // fifth.
        if (shopScore > 0 && shopScore < 0.6) {
            stars[0].setImageResource(R.drawable.comment_btn_half_star);
        }
        if (shopScore > 0.5) {
            stars[0].setImageResource(R.drawable.comment_btn_star_check);
        }
        if (shopScore > 1 && shopScore < 1.6) {
            stars[1].setImageResource(R.drawable.comment_btn_half_star);
        }
        if (shopScore > 1.5) {
            stars[1].setImageResource(R.drawable.comment_btn_star_check);
        }
        if (shopScore > 2 && shopScore < 2.6) {
            stars[2].setImageResource(R.drawable.comment_btn_half_star);
        }
        if (shopScore > 2.5) {
            stars[2].setImageResource(R.drawable.comment_btn_star_check);
        }
        if (shopScore > 3 && shopScore < 3.6) {
            stars[3].setImageResource(R.drawable.comment_btn_half_star);
        }
        if (shopScore > 3.5) {
            stars[3].setImageResource(R.drawable.comment_btn_star_check);
        }
        if (shopScore > 4 && shopScore < 4.6) {
            stars[4].setImageResource(R.drawable.comment_btn_half_star);
        }
        if (shopScore > 4.5) {
            stars[4].setImageResource(R.drawable.comment_btn_star_check);
        }
    }

    /**
     * Only RESULT_OK results are handled. A product detail result closes this page, a picked image
     * is sent on to cropping, and a crop result is uploaded, which ends in onUploadSuccess and
     * changeBackground.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PRODUCT_DETAIL:
                finish();
                break;

            // Only the first picked path is used; it is put back into the same intent as
            // "filePath" for the crop step.
            case REQUEST_PICK_IMAGE:
                List<String> data_list = data
                        .getStringArrayListExtra("datalist");
                if (data_list != null && data_list.size() > 0) {
                    data.putExtra("filePath",
                            data_list.get(0));
                    // The crop size is set to 1080 by 530 before the wide crop starts.
                    PictureActivityUtil.setCropSize(1080, 530);
                    PictureActivityUtil.cropWideImage(this, data);
                }
                break;

            // Uploads the single cropped file under the "User" folder, with this page as the
            // callback.
            case PictureActivityUtil.REQUEST_CROP_WIDE: // 裁剪结果
                String pic = data
                        .getStringExtra("cropFilePath");
                List<String> uploadlist = new ArrayList<String>();
                uploadlist.add(pic);
                ImageUploader.create().uploadImageList(this,
                        uploadlist, "User", this);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the uploaded image URL as the new background. On OK with a non-empty path it stores
     * the path on the current user and reloads the banner from shopInfo's background; STATUS_ERROR
     * logs the user out.
     */
    private void changeBackground(ChangeBgParams params) {
        App.webConfig.alterBgImage(new Gson().toJson(params))
                .enqueue(new Callback<ChangeBgResp>() {
                    @Override
                    public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            String path = response.body().getResult()
                                    .getBgImage();
                            if (!path.equals("")) {
                                GlobalState.currentUser.setBackground(path);
                                ImageLoader.loadWithResult(
                                        StorePage.this,
                                        (ImageView) headerView.findViewById(R.id.imgBanner),
                                        UrlUtil.parseUri(shopInfo.getBackground(), AppConstants.imageUrl),
                                        R.drawable.store_bg_banner, R.drawable.store_bg_banner);
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(StorePage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChangeBgResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(StorePage.this, "User/alter_bg_image", ThrowableUtil.getStackTrace(t));
                    }
                });
    }

    /**
     * Reads its page's shopInfo. The QR click handler opens it only after checking that shopInfo
     * is not null; a page made anew keeps it through its saved state.
     */
    public static class QrCodeDialog extends DialogFragment {
        /**
         * The inflated dialog layout, kept so the long-press handler can find the area it saves as
         * an image.
         */
        private View root;

        /**
         * Drops the dialog title and fills the card from the page's shopInfo: rounded avatar,
         * badges, name and the QR image, whose long press saves the card.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Userinfo shopInfo = ((StorePage) getActivity()).shopInfo;

            root = inflater.inflate(R.layout.my_qrcode_dialog, container);
            ImageView levelIcon = (ImageView) root.findViewById(R.id.imgLevel);
            ImageView authIcon = (ImageView) root.findViewById(R.id.imgAuth);
            ImageView roleIcon = (ImageView) root.findViewById(R.id.imgRole);
            ImageView depositIcon = (ImageView) root.findViewById(R.id.imgDeposit);
            TextView marginText = (TextView) root.findViewById(R.id.text_margin);
            ImageLoader.loadAllRounded(getActivity(), (ImageView) root.findViewById(R.id.avatar),
                    UrlUtil.parseUri(shopInfo.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            BadgeUtils.bindBadgesWithDetail(shopInfo.getSafePrice(), shopInfo.getDepositType(), shopInfo.getLevel(), shopInfo.getStatus(),
                    shopInfo.getIdentity(), shopInfo.getOperation_mode(), shopInfo.getRole(), shopInfo.getPay_for_cert(), marginText, depositIcon, levelIcon, authIcon, roleIcon, shopInfo.getDeposit_image());
            ((TextView) root.findViewById(R.id.username)).setText(shopInfo.getName());
            // Long press saves the whole card area, not only the QR image, under a name made of
            // "card_" and the current time in milliseconds.
            root.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SystemUtils.logClickEvent(getActivity(), "QRCode", "Save");
                    saveScreenshot(getActivity(), root.findViewById(R.id.layoutScreen),
                            "card_" + System.currentTimeMillis());
                    return true;
                }
            });
            ImageLoader.loadWithResult(getActivity(), (ImageView) root.findViewById(R.id.qr_code_img),
                    UrlUtil.parseUri(shopInfo.getQRcode(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_loading);
            return root;
        }
    }

    /**
     * Saves the view as an image at once if storage permissions are granted. Otherwise it asks for
     * them with a rationale message and a preference key, and saves from the listener's onStart;
     * onStop does nothing. The context must be an Activity, because it is cast for
     * PermissionHelper.
     */
    private static void saveScreenshot(final Context context,
                                       final View view, final String fileTitle) {
        PermissionHelper pers = PermissionHelper.create((Activity) context);
        if (pers.hasAllPermissions(PermissionHelper.storagePermissions)) {
            SystemUtils.saveViewImage(context, view, fileTitle);
        } else {
            String msg = "示例网想访问读写设备上的照片及文件的权限，便于使用保存图片的功能";
            PermissionHelper.requestPermissionsWithRationale(
                    context, msg, PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            SystemUtils.saveViewImage(context, view, fileTitle);
                        }

                        @Override
                        public void onStop() {
                        }
                    });
        }
    }

    /**
     * Posts a new nickname for the given user. On OK it changes the nickname on the cached contact
     * with that id and stores it back through ContactManager; on other statuses it shows the
     * server message and logs out on STATUS_ERROR.
     */
    private void setNickname(final String nickname, final int userId) {
        LoadingDialog.showDialog(StorePage.this, getResources().getString(R.string.loading));
        App.webConfig.setNickname(new Gson().toJson(new NickNameParams(this, userId, nickname)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            com.talvetec.tuanfu.data.response.getcontactresp.Datum contact =
                                    ContactManager.getContactById(userId);
                            contact.setNickName(nickname);
                            ContactManager.updateContact(contact, contact.getUserId());
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(StorePage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(StorePage.this, "Shop/set_nickname", ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * FileObserver on screenshotDir. The single-argument constructor, used in onCreate, watches
     * every event type, so any file change in the folder is reported.
     */
    private class ScreenshotObserver extends FileObserver {
        private String observedPath;
        public ScreenshotObserver(String path) {
            super(path);
            observedPath = path;
        }

        public ScreenshotObserver(String path, int mask) {
            super(path, mask);
            observedPath = path;
        }

        /**
         * Logs the path and event code, then sends a screenshot analytics event for the shop page;
         * the file itself is not read.
         */
        @Override
        public void onEvent(int event, String path) {
            Log.d(screenshotTag, path + " " + event);
            SystemUtils.logEventWithName(context, "Screenshot",
                    "ShopDetail_Show",  "Show");
        }
    }

    /**
     * Appends the current time in milliseconds to the name, or returns the time alone when the
     * name is null.
     */
    private String buildUniqueName(String name) {
        if (name == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return name + System.currentTimeMillis();
        }
    }

    /**
     * Bitmap转PNG字节数组
     */
    public static byte[] toPngBytes(Bitmap bit, boolean recycle) {
        // Encodes the bitmap as PNG, where the quality value has no effect, and recycles it
        // afterwards when asked. Unlike toPngBytesSafe it has no check for a null or already
        // recycled bitmap.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, bytestream);
        if (recycle) {
            bit.recycle();
        }
        byte[] tw = bytestream.toByteArray();
        try {
            bytestream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tw;
    }

    /**
     * 压缩图片
     * @param src
     * @param destKb  最终大小
     * @return
     */
    public static Bitmap compressBitmap(Bitmap src ,double destKb){
        // Returns null for a null or recycled source; otherwise it shrinks the bitmap in steps
        // until its PNG size is at most destKb kilobytes. A source already small enough comes back
        // as the same object, not a copy.
        if (src == null) {
            return null;
        }
        if (src.isRecycled()) {
            return null;
        }
        byte[] bytes = toPngBytesSafe(src, false);
        int originBytesNum = bytes.length;
        // Integer division rounds down to whole kilobytes, so a PNG of 1023 bytes counts as 0 KB.
        int srcKb = originBytesNum / 1024;

        Bitmap retBitmap = src;
        // Each pass scales both sides by the square root of the size ratio, aiming at the target
        // in pixel area: 400 KB against a target of 100 gives ratio 4, so each side is halved. PNG
        // size does not follow area exactly, so the loop checks again and repeats if needed.
        while (srcKb > destKb) {
            double radio = srcKb / destKb;
            double sqrt = Math.sqrt(radio);
            retBitmap = scaleBitmap(retBitmap, retBitmap.getWidth() / sqrt, retBitmap.getHeight() / sqrt);

            bytes = toPngBytesSafe(retBitmap, false);
            srcKb = bytes.length / 1024;
        }
        return retBitmap ;
    }

    /**
     * 缩放到指定图片宽度高度
     *
     * @param src
     * @param width
     * @param height
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap src, double width, double height) {
        if (src == null) {
            return null;
        }
        if (src.isRecycled()) {
            return null;
        }
        // A zero or negative target size returns null instead of a bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        float oldWidth = src.getWidth();
        float oldHeight = src.getHeight();

        Matrix matrix = new Matrix();
        // The scale factors come from the requested size over the current size, so a 1000 × 500
        // source asked for 500 × 250 gets factors of 0.5 on both axes, with filtering on.
        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(src, 0, 0, (int) oldWidth, (int) oldHeight, matrix, true);
    }

    /**
     * Same PNG encoding as toPngBytes, but returns null for a null or recycled bitmap and logs a
     * close failure instead of printing its stack trace.
     */
    public static byte[] toPngBytesSafe(final Bitmap bit, boolean recycle) {

        if (bit == null) {
            return null;
        }
        if (bit.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, bytestream);
        if (recycle) {
            bit.recycle();
        }
        byte[] tw = bytestream.toByteArray();
        try {
            bytestream.close();
        } catch (Exception ex) {
            Log.e("Screenshot", ex.toString());
        }
        return tw;
    }

    /**
     * When the user does not yet follow (0), a dialog asks whether to turn on product launch
     * reminders: "否" follows with 0 and "是" follows with 1. Any other state sends followShop(0) at
     * once with no dialog.
     */
    private void confirmOnlineReminder(int concerned){
        if(concerned == 0){
            IosDialog iosDialog = new IosDialog(this,2,"是否打开产品上线提醒？");
            iosDialog.setLeftButton( "否",new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View v) {
                    iosDialog.dismiss();
                    followShop(0);
                }
            });
            iosDialog.setRightButton( "是",new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View v) {
                    iosDialog.dismiss();
                    followShop(1);
                }
            });
            iosDialog.show();
        }else{
            followShop(0);
        }
    }

    /**
     * Posts the follow request with the chosen reminder status. On OK it stores the returned
     * status in shopInfo's contacts and redraws the follow icon for the store's type, with 1
     * meaning followed; on other statuses it shows the server message and logs out on
     * STATUS_ERROR.
     */
    private void followShop(int concernStatus){
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddSubscribeParams(this, userId, concernStatus)))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            shopInfo.setContacts(response.body().getResult().getStatus());
                            if (isDepositUser()) {
                                attentionIconPb.setBackgroundResource(response.body().getResult().getStatus() == 1 ? R.drawable.ic_attention_gary : R.drawable.ic_attention_gold);
                            } else {
                                attentionIcon.setBackgroundResource(response.body().getResult().getStatus() == 1 ?
                                        R.drawable.ic_store_has_attention : R.drawable.ic_store_attention);
                            }
                        } else {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(StorePage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(StorePage.this, "Shop/concerns", ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }
}
