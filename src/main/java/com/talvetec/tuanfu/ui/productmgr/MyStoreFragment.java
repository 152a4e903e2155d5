/*
 * Drives a seller's store dashboard hosted inside a Page activity: a header with the shop's name,
 * avatar, badges and a five-star score; a three-column grid of nine menu tiles; and buttons that
 * open other pages. When the activity is created, the fragment builds the grid, wires click
 * listeners on views found in the host activity, and requests shop and auth data; each onResume
 * refetches balance, shop, shop info and user info. Retrofit callbacks write results into the grid
 * items, GlobalState.currentUser and the fields shopInfo, shareLink and the static shopQrCode. A
 * broadcast receiver registered in onCreateView and unregistered in onDestroyView updates a badge
 * image and starts webpage shares. Picked photos are cropped, uploaded by uploadImages, and the
 * resulting object keys are sent as the new background through changeBackground.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.StoreGridEntity;
import com.talvetec.tuanfu.data.params.ChangeBgParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.params.UserShopParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.changebgresp.ChangeBgResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getshopinforesp.Data;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.GetUserBalanceResp;
import com.talvetec.tuanfu.data.response.getusershopresp.GetUserShopResp;
import com.talvetec.tuanfu.data.response.getusershopresp.Userinfo;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.newlogin.forms.UserInfoCallback;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.adapter.StoreGridAdapter;
import com.talvetec.tuanfu.ui.auth.EnterpriseAuthPage;
import com.talvetec.tuanfu.ui.auth.PersonalAuthPage;
import com.talvetec.tuanfu.ui.auth.PersonalAuthRpBionlyPage;
import com.talvetec.tuanfu.ui.comment.MyStoreCommentPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.finance.MyWalletPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.LastVisitorsPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.order.OrderListSellPage;
import com.talvetec.tuanfu.ui.settings.AutoReplySettingPage;
import com.talvetec.tuanfu.ui.settings.CompanyInformationPage;
import com.talvetec.tuanfu.ui.settings.MyStoreFansPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.store.StoreFreightSettingPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssCredentialProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for header views and as the grid adapter's item listener, so
 * onClick dispatches on view id and onItemClick on grid position.
 */
public class MyStoreFragment extends Fragment implements View.OnClickListener, StoreGridAdapter.OnGridItemClickListener {

    /**
     * Request code used by both startPersonalAuthRp and startPersonalAuth when they open their
     * pages for a result.
     */
    private static int REQUEST_AUTH_PERSONAL = 1;
    /**
     * Request code passed when startEnterpriseAuth opens the enterprise auth page for a result.
     */
    private static int REQUEST_AUTH_ENTERPRISE = 2;

    /**
     * Grid positions: each constant must equal the index of its entry in menuTitles and menuIcons,
     * because onItemClick switches on the adapter position. For example, tapping the eighth tile
     * reports 7, which is ITEM_SHARE_STORE, and index 7 of both arrays is the share entry.
     */
    public static final int ITEM_MY_PRODUCT = 0;
    public static final int ITEM_RECEIVED_COMMENT = 1; // 评价管理
    public static final int ITEM_MY_WALLET = 2; //我的钱包
    public static final int ITEM_STORE_INFO = 3; //店铺信息
    public static final int ITEM_CERTIFICATION = 4; //商家认证
    public static final int ITEM_PREVIEW_STORE = 5; //预览店铺
    public static final int ITEM_STORE_SETTING = 6; //店铺设置
    /**
     * Declared out of numeric order, but 8 still matches the ninth and last entry of both arrays.
     */
    public static final int ITEM_AUTO_REPLY = 8; //自动回复
    public static final int ITEM_SHARE_STORE = 7;  //分享商店
    /**
     * No grid entry has index 9, since both arrays hold nine entries numbered 0 to 8.
     */
    public static final int ITEM_RESERVED = 9;
    /**
     * Intent extra key under which startEnterpriseAuth passes the loaded auth options.
     */
    public static final String EXTRA_TYPE_OPTION = "type_option";

    /**
     * Request code for the photo picker result; onActivityResult forwards the first picked photo
     * to the cropper.
     */
    private static final int REQUEST_PICK_PHOTO = 1001;

    /**
     * Host activity, set in onAttach and again in onCreateView; most views this fragment updates
     * are looked up through it rather than through rootView.
     */
    protected Page hostPage;
    /**
     * Auth options from loadAuthOptions; stays null until that response arrives, and is passed
     * as-is to the enterprise auth page.
     */
    Result authOptions;

    /**
     * Request body for loadUserShop, built in onActivityCreated; onResume only calls loadUserShop
     * once storeAdapter exists, which is set earlier in the same method.
     */
    private UserShopParams userShopParams;

    /**
     * QR code path from the last shop response; it is static so the static nested QrCodeDialog can
     * read it without a fragment instance.
     */
    private static String shopQrCode;
    /**
     * Share link from loadUserShop, resolved against the image base URL when a share broadcast
     * arrives.
     */
    private String shareLink;
    private int selectedPosition;

    private View rootView;

    private RecyclerView storeRecyclerView;
    private StoreGridAdapter storeAdapter;
    /**
     * Backing list shared with storeAdapter; loadUserBalance changes entries in place and then
     * notifies the adapter, so the list object itself must never be replaced.
     */
    private List<StoreGridEntity> gridItems = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * Titles, parallel to menuIcons by index; both arrays must keep the same length and the order
     * of the ITEM_ constants.
     */
    private String[] menuTitles = new String[]{"商品管理", "收到评价",
            "我的钱包", "店铺信息", "商户认证",
            "预览店铺", "店铺设置",
            "分享店铺", "自动回复"};
    /**
     * Icon resources matching menuTitles index for index; initGridItems loops over this array's
     * length and reads the title at the same index, so a longer icon array would overrun the
     * titles.
     */
    private Integer[] menuIcons = new Integer[]{
            R.drawable.store_my_product, R.drawable.store_comment,
            R.drawable.store_my_purse, R.drawable.store_information,
            R.drawable.store_merchants_certification, R.drawable.preview_shop,
            R.drawable.shipping_instructions_ico, R.drawable.store_share,
            R.drawable.store_auto_reply};
    private boolean hasPendingAction = false;

    private int[] location1 = new int[2];
    private int[] location2 = new int[2];
    private int[] location3 = new int[2];
    private int pendingCount = 0;
    private Data shopInfo = null;
    /**
     * Started in onActivityCreated and quit in onDestroyView, where it is also cleared so a
     * recreated view starts a fresh thread.
     */
    private HandlerThread mHandlerThread;


    /**
     * Handles broadcasts during the view's lifetime; it calls hostPage.findViewById and
     * getContext, so it has to stay paired with the register and unregister calls around the view.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also holds refreshquote and newoffer, but they reach the default branch
            // and do nothing.
            switch (intent.getAction()) {
                case "refresh_store_item":
                    // Runs only for a non-zero login state: deposit types 1 and 2 both get the
                    // renew image, and every other type gets the open image.
                    if (App.getInstance().getLoginState() != 0) {
                        if (GlobalState.currentUser.getDeposit_type() == 1) {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_renew_power_merchants);
                        } else if (GlobalState.currentUser.getDeposit_type() == 2) {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_renew_power_merchants);

                        } else {
                            ((ImageView) hostPage.findViewById(R.id.img_power_merchants)).setImageResource(R.drawable.store_open_power_merchants);
                        }
                    }
                    break;
                // The session and timeline cases build the same payload: a fixed prefix plus the
                // current user's name as title, and shareLink and the portrait both turned into
                // full URLs against AppConstants.imageUrl.
                case "small_program_two":
                    String shareText = "【推荐】 " + GlobalState.currentUser.getName();
                    String shopLogo = UrlUtil.resolveUrl(shareLink, AppConstants.imageUrl);
                    String portrait = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                    new WXShareHelper(getContext(), GlobalState.wxAppId).shareWebpageToSession(shareText, "我在易织上开了个店铺，欢迎前来惠顾！", shopLogo, portrait);

                    break;
                case "circle_of_friends_two":
                    // Same title, description and URLs as the session case, but posted to the
                    // timeline instead.
                    String shareText2 = "【推荐】 " + GlobalState.currentUser.getName();
                    String shopLogo2 = UrlUtil.resolveUrl(shareLink, AppConstants.imageUrl);
                    String portrait2 = UrlUtil.resolveUrl(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl);
                    new WXShareHelper(getContext(), GlobalState.wxAppId).shareWebpageToTimeline(shareText2, "我在易织上开了个店铺，欢迎前来惠顾！", shopLogo2, portrait2);
                    break;

                default:
                    break;

            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a Page.
        hostPage = (Page) getActivity();

        rootView = inflater.inflate(R.layout.mystore_view_new, container, false);

        // Five actions are registered here; only three have a case in refreshReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_store_item");
        filter.addAction("refreshquote");
        filter.addAction("newoffer");
        filter.addAction("small_program_two");
        filter.addAction("circle_of_friends_two");

        // Registered on the host activity and paired with the unregister in onDestroyView; both
        // run once per view, so the pair stays balanced when the view is recreated.
        hostPage.registerReceiver(refreshReceiver, filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must mirror the register in onCreateView, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        hostPage.unregisterReceiver(refreshReceiver);
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned rootView.
        storeRecyclerView = (RecyclerView) getView().findViewById(R.id.store_recycler_view);

        // Grid items must exist before the adapter is built on the same list.
        initGridItems();

        storeRecyclerView.setHasFixedSize(true);
        // Three columns, so the nine tiles form three full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(hostPage, 3);
        storeRecyclerView.setLayoutManager(layoutManager);
        storeAdapter = new StoreGridAdapter(gridItems, hostPage, 1);
        storeRecyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnQuickItemClickListener(this);

        // These ids are searched in the whole host activity, so the layout holding them must
        // already be attached to it.
        hostPage.findViewById(R.id.img_power_merchants).setOnClickListener(this);

        hostPage.findViewById(R.id.text_recent_visitors).setOnClickListener(this);

        hostPage.findViewById(R.id.iv_sell_order).setOnClickListener(this);
        hostPage.findViewById(R.id.text_add_product).setOnClickListener(this);
        hostPage.findViewById(R.id.rl_attention).setOnClickListener(this);
        hostPage.findViewById(R.id.imgLevel).setOnClickListener(this);
        hostPage.findViewById(R.id.imgAuth).setOnClickListener(this);
        hostPage.findViewById(R.id.imgRole).setOnClickListener(this);
        hostPage.findViewById(R.id.imgDeposit).setOnClickListener(this);
        hostPage.findViewById(R.id.text_margin).setOnClickListener(this);
        // Fills the header from cached GlobalState.currentUser data before any network result
        // arrives.
        bindShopHeader();

        // Must be built before onResume calls loadUserShop; see userShopParams.
        userShopParams = new UserShopParams(hostPage, GlobalState.currentUser.getUid(), 1);

        // Thread started here for the view's lifetime; onDestroyView quits it.
        mHandlerThread = new HandlerThread("SendMessage");
        mHandlerThread.start();

        // Initial load: safe price from the cached user, then shop info and auth options. Each
        // network call shows a loading dialog that its callback dismisses.
        updateSafePrice();

        loadShopInfo();

        loadAuthOptions();
    }

    private void initGridItems() {
        // Calling removeAll with the list itself empties it, so repeated calls rebuild the nine
        // entries instead of appending another nine.
        gridItems.removeAll(gridItems);

        // Example: i = 2 yields the wallet icon and title, matching ITEM_MY_WALLET.
        for (int i = 0; i < menuIcons.length; i++) {
            StoreGridEntity entity = new StoreGridEntity();
            entity.icon = menuIcons[i];
            entity.title = menuTitles[i];
            gridItems.add(entity);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // storeAdapter is set in onActivityCreated, so this skips the refresh until the views are
        // built. On first display it runs right after onActivityCreated, so shop info is requested
        // from both places.
        if (storeAdapter != null) {

            // Four independent requests whose callbacks may finish in any order; each one updates
            // its own part of the screen and of the shared user.
            loadUserBalance();

            loadUserShop();
            loadShopInfo();
            loadUserInfo();

            // Redraws the tiles right away with current data; the callbacks notify the adapter
            // again when their data lands.
            storeAdapter.notifyDataSetChanged();
            // Reloads the avatar on each resume so a portrait changed on another page shows up
            // here.
            ImageLoader.loadAllRounded(getContext(), ((ImageView) hostPage.findViewById(R.id.imgHead)),
                    UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);

        }


    }

    private void loadUserInfo() {
        // Asks UserSession to fetch user info, then registers a callback on a new UserSession. On
        // response, the callback redraws the grid, sets the deposit badge from the returned
        // depositType and image, and reformats the safe price.
        UserSession.fetchUserInfo(getContext());
        new UserSession().setListener(new UserInfoCallback() {
            @Override
            public void onUserInfoResponse(Response<UserInfoResp> response) {
                storeAdapter.notifyDataSetChanged();

                BadgeUtils.setMemberLevelIconWithImage(((ImageView) hostPage.findViewById(R.id.imgDeposit)), response.body().getResult().getData().getDepositType(), response.body().getResult().getData().getDeposit_image());
                updateSafePrice();
            }
        });
    }

    /**
     * Renders the header from GlobalState.currentUser only: name, round avatar, supply level, auth
     * and role badges, and the score stars.
     */
    private void bindShopHeader() {

        ((TextView) hostPage.findViewById(R.id.lblStoreName)).setText(GlobalState.currentUser.getName());
        ImageLoader.loadCircleNoCheck(getContext(), (ImageView) hostPage.findViewById(R.id.imgHead),
                UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        BadgeUtils.setSupplyLevelIcon(GlobalState.currentUser.getLevel(), (ImageView) hostPage.findViewById(R.id.imgLevel));
        BadgeUtils.setAuthenticatedIcon((ImageView) hostPage.findViewById(R.id.imgAuth), GlobalState.currentUser.getType());
        // Role 0 hides the role badge; roles 1 and 2 draw it from identity and operation mode; any
        // other role leaves the view as laid out.
        switch (GlobalState.currentUser.getRole()) {
            case 0:
                hostPage.findViewById(R.id.imgRole).setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                BadgeUtils.setTypeIcon(GlobalState.currentUser.getRole(), GlobalState.currentUser.getIdentity(), GlobalState.currentUser.getOperation_mode(), (ImageView) hostPage.findViewById(R.id.imgRole));
                break;
        }

        // Parses the score string, which throws NumberFormatException for a non-numeric value; the
        // five stars are then reset to empty before the thresholds below fill them.
        Double sarStar = Double.valueOf(GlobalState.currentUser.getShopScore());
        ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_uncheck);

        // Each star k (1 to 5) becomes half when the score lies between k-1 and k-0.4, and full
        // when it is above k-0.5; the full check runs second, so it wins between k-0.5 and k-0.4.
        // Example: 3.4 gives stars 1 to 3 full, star 4 half and star 5 empty; 0.55 gives star 1
        // full.
        if (sarStar > 0 && sarStar < 0.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_half_star);
        }
        if (sarStar > 0.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar1)).setImageResource(R.drawable.comment_btn_star_check);
        }
        if (sarStar > 1 && sarStar < 1.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_half_star);

        }
        if (sarStar > 1.5) {

            ((ImageView) hostPage.findViewById(R.id.imgStar2)).setImageResource(R.drawable.comment_btn_star_check);

        }
        if (sarStar > 2 && sarStar < 2.6) {
            ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_half_star);

        }
        if (sarStar > 2.5) {
            ((ImageView) hostPage.findViewById(R.id.imgStar3)).setImageResource(R.drawable.comment_btn_star_check);

        }
        if (sarStar > 3 && sarStar < 3.6) {

            ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_half_star);

        }
        if (sarStar > 3.5) {

            ((ImageView) hostPage.findViewById(R.id.imgStar4)).setImageResource(R.drawable.comment_btn_star_check);

        }
        if (sarStar > 4 && sarStar < 4.6) {

            ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_half_star);

        }
        if (sarStar > 4.5) {

            ((ImageView) hostPage.findViewById(R.id.imgStar5)).setImageResource(R.drawable.comment_btn_star_check);

        }
        // For a score of zero or less, the label keeps whatever text it already had.
        if (sarStar > 0) {
            ((TextView) hostPage.findViewById(R.id.lblScore)).setText(sarStar + "");
        }

    }

    /**
     * Wraps a single path and uploads it under the User prefix, just as a crop result is uploaded.
     */
    public void uploadImage(String imagePath) {

        List<String> paths = new ArrayList<>();
        paths.add(imagePath);
        uploadImages(paths, "User");

    }

    @Override
    public void onClick(View v) {
        // All five badge and margin views open the same identity description page.
        switch (v.getId()) {
            case R.id.imgDeposit: //会员底标
            case R.id.imgLevel:  //供应商等级
            case R.id.imgAuth:  //认证
            case R.id.imgRole:  //身份
            case R.id.text_margin:  //保证金

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(intent);

                break;

            case R.id.img_power_merchants:
                SystemUtils.logClickEvent(getContext(), "MyShop", "Deposit");
                String url = App.getWebList().getUser_strength();
                Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                webIntent.putExtra("url", url);
                startActivity(webIntent);

                break;

            case R.id.iv_sell_order:
                SystemUtils.logClickEvent(getContext(), "MyShop", "SellOrder");
                Intent orderListIntent = new Intent(getContext(), OrderListSellPage.class);
                // Index 1 is the received-comment tile, whose tipNum loadUserBalance sets to the
                // pending order count; a positive count adds the has_un_sent flag.
                if (gridItems.get(1).tipNum > 0) {
                    orderListIntent.putExtra("has_un_sent", true);
                }
                startActivity(orderListIntent);
                break;

            case R.id.rl_attention:
                startActivity(new Intent(getContext(), MyStoreFansPage.class));
                // Hides the new-fan marker locally as soon as the fans list is opened.
                hostPage.findViewById(R.id.tv_attention_mark).setVisibility(View.GONE);
                SystemUtils.logEventWithName(getContext(), "MyShop", "FansList", "Click");
                break;
            case R.id.text_add_product:

                SystemUtils.logEventWithName(getContext(), "MyShop", "PublishProduct", "Click");
                ProductAddNavigator.launch(hostPage, RequestCodes.SCENE_TWO);
                break;
            case R.id.text_recent_visitors:
                // && binds tighter than ||, so access needs either an authenticated type together
                // with a positive safe price, or any deposit type above 0. Example: type 1 with
                // safe price 0 and deposit type 0 gets the margin dialog.
                if (GlobalState.currentUser.getType() > 0 && GlobalState.currentUser.getSafe_price() > 0 ||
                        GlobalState.currentUser.getDeposit_type() > 0) {
                    startActivity(new Intent(getContext(), LastVisitorsPage.class));
                    SystemUtils.logEventWithName(getContext(), "MyShop", "RecentVisitor", "Click");
                } else {
                    FeatureGate.showMarginDialogForScene(getContext(), RequestCodes.ITEM_19);
                }
                break;


        }

    }

    @Override
    public void onItemClick(int position) {

        // position is the adapter index, so these cases depend on the ITEM_ constants matching the
        // array order.
        switch (position) {
            case ITEM_MY_PRODUCT:
                SystemUtils.logClickEvent(getContext(), "MyShop", "MyProduct");
                hostPage.startActivity(new Intent(hostPage, MyProductManagerPage.class));
                break;

            case ITEM_RECEIVED_COMMENT:
                SystemUtils.logClickEvent(getContext(), "MyShop", "ReceivedEvaluation");
                hostPage.startActivity(new Intent(hostPage, MyStoreCommentPage.class));
                break;

            case ITEM_MY_WALLET:
                SystemUtils.logClickEvent(getContext(), "MyShop", "MyWallet");
                hostPage.startActivity(new Intent(hostPage, MyWalletPage.class));
                break;
            case ITEM_STORE_INFO:
                // Sets the same preference key that ITEM_STORE_SETTING sets.
                SystemUtils.putBooleanPref(getContext(), "com.hx.sobu.store_setting", true);
                Intent companyInfoIntent = new Intent(hostPage, CompanyInformationPage.class);
                companyInfoIntent.putExtra("uid", GlobalState.currentUser.getUid());
                startActivity(companyInfoIntent);
                break;
            case ITEM_CERTIFICATION:
                SystemUtils.logClickEvent(getContext(), "MyShop", "Certification");
                SystemUtils.putBooleanPref(getContext(), "com.hx.sobu.store_certification_tips", true);
                // Fetches auth status first; type -1 or 0 goes straight to the Rp-bionly page, and
                // any other type first asks whether to replace the verified ID.
                AuthStatusRequest authStatusRequest = new AuthStatusRequest(getContext(), true);
                authStatusRequest.setResultListener((type, msg, individual) -> {
                        if (type == -1 || type == 0) {
                            startPersonalAuthRp(msg, individual);
                        } else {
                            showIdentityDialog(msg, individual);
                        }
                });
                authStatusRequest.fetchAuthStatus();

                break;
            case ITEM_PREVIEW_STORE:
                SystemUtils.logClickEvent(getContext(), "MyShop", "PreView");
                Intent storeIntent = new Intent(hostPage, StorePage.class);
                storeIntent.putExtra("scene", SceneConstants.MY_STORE);
                storeIntent.putExtra("uid", GlobalState.currentUser.getUid());
                startActivity(storeIntent);
                break;

            case ITEM_STORE_SETTING:
                SystemUtils.logClickEvent(getContext(), "MyShop", "ShopSetting");
                SystemUtils.putBooleanPref(getContext(), "com.hx.sobu.store_setting", true);
                startActivity(new Intent(hostPage, StoreFreightSettingPage.class));
                break;

            // Opens ShareView with the MyShop scene and small-program type 2.
            case ITEM_SHARE_STORE:

                SystemUtils.logClickEvent(getContext(), "MyShop", "Share");
                String str = "【推荐】 " + GlobalState.currentUser.getName();
                Intent shareIntent = new Intent(hostPage, ShareView.class);
                shareIntent.putExtra("share_sence", "MyShop");
                shareIntent.putExtra("is_small_program_type", 2);
                startActivity(shareIntent);


                break;

            case ITEM_AUTO_REPLY:

                SystemUtils.logClickEvent(getContext(), "MyShop", "AutoQesponse");
                startActivity(new Intent(hostPage, AutoReplySettingPage.class));
                break;
        }
    }

    /**
     * 获得店铺信息
     */
    private void loadShopInfo() {
        // The loading dialog shown here is dismissed in both callbacks.
        LoadingDialog.showDialog(hostPage, getResources().getString(R.string.loading));
        String params = new Gson().toJson(new UserParams(hostPage, GlobalState.getUid()));
        App.webConfig.getShopInfo(params).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Each callback here that checks status follows one pattern: a null body toasts a
                // generic message, a non-OK status toasts the server message, and STATUS_ERROR
                // also logs the user out.
                if (response.body() == null) {
                    showToast(R.string.response_body_null, hostPage);
                    return;
                }
                int type = response.body().getStatus();
                if (type != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg(), hostPage);
                    if (type == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage);
                    }
                    return;
                }

                // Kept for showFreeOfferDialog, which does nothing while this is null.
                shopInfo = response.body().getResult().getData();
                ((AppCompatImageView) hostPage.findViewById(R.id.text_recent_visitors)).setBackgroundResource(R.drawable.store_recent_visitors);
                hostPage.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                // The new-visitor marker shows only when the visitor count is non-zero.
                hostPage.findViewById(R.id.tv_new_visitor_mark).setVisibility(response.body().getResult().getData().getVisiters_nums() == 0 ? View.GONE : View.VISIBLE);
                BadgeUtils.setMemberLevelIconWithImage(((ImageView) hostPage.findViewById(R.id.imgDeposit)), response.body().getResult().getData().getDepositType(), response.body().getResult().getData().getDeposit_image());

            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                showToast(R.string.onFailure_hint, hostPage);
                // Reports the failure with its endpoint name, then dismisses the dialog.
                new UploadErrRequest(hostPage, "Shop/get_shop_info", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void loadUserShop() {
        // Shows no loading dialog, unlike loadShopInfo.
        String params = new Gson().toJson(userShopParams);

        App.webConfig.getShopProductList(params).enqueue(new Callback<GetUserShopResp>() {
            @Override
            public void onResponse(Call<GetUserShopResp> call, Response<GetUserShopResp> response) {

                if (response.body() == null) {
                    showToast(R.string.response_body_null, getContext());
                    return;
                }
                int type = response.body().getStatus();
                if (type != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg(), hostPage);
                    if (type == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage);
                    }
                    return;
                }

                Userinfo userinfo = response.body().getResult().getUserinfo();
                // Stores the evaluation count on the shared user before redrawing the grid.
                GlobalState.currentUser.setEval_count(userinfo.getEvalCount());
                storeAdapter.notifyDataSetChanged();
                // Static field read later by QrCodeDialog; shareLink is read by the share
                // broadcasts.
                shopQrCode = userinfo.getQRcode();
                shareLink = userinfo.getShareLink();
                // The name label takes the name from the shop response, while the title view takes
                // the cached user name.
                if (hostPage != null) {
                    ((TextView) hostPage.findViewById(R.id.lblStoreName)).setText(userinfo.getName());
                    ((TextView) hostPage.findViewById(R.id.store_title)).setText(GlobalState.currentUser.getName());
                }

            }

            @Override
            public void onFailure(Call<GetUserShopResp> call, Throwable t) {

                showToast(R.string.onFailure_hint, getContext());
                new UploadErrRequest(getContext(), "Shop/get_shop_product_list", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * Three outcomes: with no shop info yet it does nothing; with zero free offers it opens the
     * strength web page directly; otherwise it shows a fullscreen dialog with margin, web page and
     * close buttons, plus a product upload option only when exactly one free offer remains.
     */
    private void showFreeOfferDialog() {
        if (shopInfo == null) {
            return;
        }
        if (shopInfo.getHas_more_free_offer_nums() == 0) {
            WebViewActivity.startWebView(hostPage, App.getWebList().getUser_strength());
            return;
        }
        // The dialog is local; each button's listener captures it to dismiss it.
        final Dialog quoteDialog = new Dialog(hostPage, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(hostPage).inflate(R.layout.dialog_quote_tip, null);
        quoteDialog.setContentView(view);
        quoteDialog.show();

        view.findViewById(R.id.tv_get_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarginNavigator.openMarginPageDirect(hostPage, RequestCodes.SHARE_ONE);
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }

            }
        });
        view.findViewById(R.id.tv_get_quote_and_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebView(hostPage, App.getWebList().getUser_strength());
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }

            }
        });

        // Visibility depends only on the free-offer count being exactly 1; counts of 2 or more
        // hide the upload option.
        view.findViewById(R.id.tv_get_quote_by_upload_product).setVisibility(shopInfo.getHas_more_free_offer_nums() == 1 ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.tv_get_quote_by_upload_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductAddNavigator.launch(hostPage, RequestCodes.SCENE_EIGHT);
            }
        });

    }


    /**
     * A null context, such as getContext on a detached fragment, skips the toast; a bad string id
     * is caught and printed.
     */
    public void showToast(int msg, Context context) {
        if (context != null) {
            try {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same null guard for text messages; any exception from the toast is printed rather than
     * thrown.
     */
    public void showToast(String msg, Context context) {
        if (context != null) {
            try {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the new background image to the server and shows its reply.
     */
    private void changeBackground(ChangeBgParams params) {
        // Response handling follows loadShopInfo; the dismissed dialog is the one uploadImages
        // showed before the upload began.
        App.webConfig.alterBgImage(new Gson().toJson(params)).enqueue(new Callback<ChangeBgResp>() {

            @Override
            public void onResponse(Call<ChangeBgResp> call, Response<ChangeBgResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToast(R.string.response_body_null, hostPage);
                    return;
                }
                int type = response.body().getStatus();
                if (type != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg(), hostPage);
                    if (type == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage);
                    }
                    return;
                }

                // A successful change also shows the server's message.
                showToast(response.body().getMsg(), hostPage);
            }

            @Override
            public void onFailure(Call<ChangeBgResp> call, Throwable t) {

                showToast(R.string.onFailure_hint, getContext());
                new UploadErrRequest(getContext(), "User/alter_bg_image", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; cancelled picks and crops are ignored.
        if (Activity.RESULT_OK == resultCode) {

            // Results with code 171 carry a cropFilePath extra, which is uploaded under the User
            // prefix.
            if (171 == requestCode) {
                String name = data.getStringExtra("cropFilePath");

                List<String> paths = new ArrayList<>();
                paths.add(name);
                uploadImages(paths, "User");
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                if (data == null) {
                    return;
                }
                // An empty or missing datalist leaves the pick unused.
                List<String> datalist = data.getStringArrayListExtra("datalist");

                if (datalist != null && datalist.size() > 0) {

                    // Only the first picked path is cropped. The cropper reads it from filePath
                    // and is started from this fragment with a 1080 by 530 size, so its result
                    // returns to this method.
                    data.putExtra("filePath", datalist.get(0));
                    PictureActivityUtil.setCropSize(1080, 530);
                    PictureActivityUtil.cropImageFromFragment(this, data);
                }
            }
        }
    }

    /**
     * 判断屏幕是否小于 541x961
     */
    public boolean isSmallScreen() {
        // Both the display width and height must be under the limits. Example: 540 by 960 counts
        // as small, while 720 by 960 does not.
        int W = hostPage.getWindowManager().getDefaultDisplay().getWidth();
        int H = hostPage.getWindowManager().getDefaultDisplay().getHeight();

        if (W < 541 && H < 961) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here first so hostPage is available before onCreateView; the cast requires a Page
        // host.
        hostPage = (Page) context;
    }

    /*获得认证选项*/
    public void loadAuthOptions() {
        // Uses an empty BaseRequest, unlike the other calls, which pass the host activity.
        LoadingDialog.showDialog(getContext(), getResources().getString(R.string.loading));
        String params = new Gson().toJson(new BaseRequest());
        App.webConfig.getAuthOptions(params).enqueue(new Callback<GetAuthOptionResp>() {
            @Override
            public void onResponse(Call<GetAuthOptionResp> call, Response<GetAuthOptionResp> response) {
                LoadingDialog.dismissDialogSilently();

                if (response.body() == null) {
                    showToast(R.string.response_body_null, hostPage);
                    return;
                }

                // The result is stored whatever the status code; only a null body is rejected.
                authOptions = response.body().getResult();

            }

            @Override
            public void onFailure(Call<GetAuthOptionResp> call, Throwable t) {
                showToast(R.string.onFailure_hint, hostPage);
                new UploadErrRequest(getContext(), "User/get_auth_options", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void showIdentityDialog(String title, boolean is_individual) {
        IosDialog iosDialog = new IosDialog(getContext(), 2, "您的身份证信息已通过，是否需要更换身份证信息");
        // The right button replaces the verified ID through the Rp-bionly page; the left button
        // keeps it and opens personal or enterprise auth according to is_individual.
        iosDialog.setRightButton("更换", (dialog, view) -> onReplaceIdentity(title, is_individual, dialog, view));
        iosDialog.setLeftButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if (is_individual) {
                    startPersonalAuth();
                } else {
                    startEnterpriseAuth();
                }
            }
        });
        iosDialog.show();
    }
    private void onReplaceIdentity(String msg, boolean is_individual, IosDialog dialog, View view) {
        dialog.dismiss();
        startPersonalAuthRp(msg, is_individual);
    }

    /**
     * Only is_individual is passed on to the page, which is opened with REQUEST_AUTH_PERSONAL.
     */
    private void startPersonalAuthRp(String msg, boolean is_individual) {
        Intent intent = new Intent(getContext(), PersonalAuthRpBionlyPage.class);
        intent.putExtra("isPersonal", is_individual);
        startActivityForResult(intent, REQUEST_AUTH_PERSONAL);
    }

    private void startEnterpriseAuth() {
        Intent intent = new Intent(getContext(), EnterpriseAuthPage.class);
        // authOptions may still be null if loadAuthOptions has not answered yet.
        intent.putExtra(EXTRA_TYPE_OPTION, authOptions);
        intent.putExtra("is_login",true);
        intent.putExtra(AuthStatusRequest.innerAppKey, true);
        intent.putExtra("isPay", true);
        startActivityForResult(intent, REQUEST_AUTH_ENTERPRISE);
    }
    private void startPersonalAuth() {
        Intent intent = new Intent(getContext(), PersonalAuthPage.class);
        intent.putExtra("is_login", true);
        intent.putExtra(AuthStatusRequest.innerAppKey, true);
        intent.putExtra("isPay", true);
        startActivityForResult(intent, REQUEST_AUTH_PERSONAL);
    }

    /**
     * Static nested dialog that reads only GlobalState and the static shopQrCode, so it shows
     * whatever the last loadUserShop stored.
     */
    public static class QrCodeDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
            // Must be called before the dialog window is shown, which is the case inside
            // onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final View dialogView = inflater.inflate(R.layout.my_qrcode_dialog, group);
            ImageLoader.loadAllRounded(getContext(), ((ImageView) dialogView.findViewById(R.id.avatar)),
                    UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl),
                    R.drawable.register_ico_head,
                    R.drawable.register_ico_head);
            ((TextView) dialogView.findViewById(R.id.username)).setText(GlobalState.currentUser.getName());

            // A safe price below 1 is shown as the raw double (0.5 shows 0.5); 1 and above is
            // truncated to an integer (3.9 shows 3); zero or less hides the label.
            if (GlobalState.currentUser.getSafe_price() > 0) {
                if (GlobalState.currentUser.getSafe_price() < 1) {
                    ((TextView) dialogView.findViewById(R.id.text_margin)).setText(GlobalState.currentUser.getSafe_price() + "");
                } else {
                    ((TextView) dialogView.findViewById(R.id.text_margin)).setText(new Double(GlobalState.currentUser.getSafe_price()).intValue() + "");
                }
                dialogView.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
            } else {
                dialogView.findViewById(R.id.text_margin).setVisibility(View.GONE);
            }

            // Uses the deposit type only, without the deposit image that the fragment header uses.
            BadgeUtils.setMemberLevelIcon(((ImageView) dialogView.findViewById(R.id.imgDeposit)), GlobalState.currentUser.getDeposit_type());
            BadgeUtils.setSupplyLevelIcon(GlobalState.currentUser.getLevel(), (ImageView) dialogView.findViewById(R.id.imgLevel));
            BadgeUtils.setTypeIcon(GlobalState.currentUser.getRole(), GlobalState.currentUser.getIdentity(), GlobalState.currentUser.getOperation_mode(), (ImageView) dialogView.findViewById(R.id.imgRole));


            // A long press saves an image of the layoutScreen view, named with the current millis
            // so repeated saves get distinct names; returning true consumes the press.
            dialogView.findViewById(R.id.qr_code_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SystemUtils.logClickEvent(getActivity(), "ShopQRCode", "Save");
                    SystemUtils.saveViewImageChecked(getActivity(), dialogView.findViewById(R.id.layoutScreen), "card_" + System.currentTimeMillis());
                    return true;
                }
            });

            // The loading drawable serves as both the placeholder and the error image.
            ImageLoader.loadAny(getContext(), ((ImageView) dialogView.findViewById(R.id.qr_code_img)),
                    UrlUtil.parseUri(shopQrCode, AppConstants.imageUrl),
                    R.drawable.common_img_loading,
                    R.drawable.common_img_loading);

            return dialogView;

        }
    }

    /**
     * Appends the current millis directly to the URL with no separator; a null URL yields just the
     * digits.
     */
    private String appendTimestamp(String url) {
        Long t = System.currentTimeMillis();
        if (url == null) {
            return String.valueOf(t);
        } else {
            return url + t;
        }
    }

    /**
     * Encodes the whole bitmap as PNG, which is lossless, so quality 100 has no effect. Recycling
     * comes after compress because the pixels must be written to the stream first.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle(); // 尝试回收
        }
        byte[] ret = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same encoding, but returns null for a null or recycled bitmap instead of calling compress on
     * it.
     */
    public static byte[] toPngBytesChecked(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle(); // 尝试回收
        }
        byte[] ret = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            Log.e("App_Tag", e.toString());
        }
        return ret;
    }

    /**
     * Scales down until the PNG size, counted in whole kilobytes, is at or below kb. Each pass
     * divides both sides by sqrt(size/kb), so the area shrinks by that ratio. Example: 400 KB
     * against a limit of 100 gives ratio 4, so 2000x1000 becomes 1000x500 and is measured again.
     */
    public static Bitmap shrinkToKb(Bitmap image, double kb) {
        if (image == null) {
            return null;
        }
        if (image.isRecycled()) {
            return null;
        }
        // Integer division truncates, so a 1.9 KB image counts as 1.
        int check = toPngBytesChecked(image, false).length / 1024;
        while (check > kb) {
            double ratio = check / kb;
            Double width = image.getWidth() / Math.sqrt(ratio);
            Double height = image.getHeight() / Math.sqrt(ratio);
            // Each pass replaces image with the scaled copy from scaleBitmap; the caller's bitmap
            // itself is not modified.
            image = scaleBitmap(image, width, height);
            check = toPngBytesChecked(image, false).length / 1024;
        }
        return image;
    }

    /**
     * Builds a scaled copy through a Matrix; returns null for null or recycled input or for
     * non-positive sizes. Example: scaling 1000x500 to 500x250 gives factors 0.5 and 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        if (origin == null) {
            return null;
        }
        if (origin.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        // Uses the full source rectangle with filtering enabled, so the matrix is applied with
        // smoothing.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
        return newBM;
    }


    /**
     * Fetches the balance and pending order count, then updates the wallet tile subtitle, the
     * received-comment tile badge, and the shared user's wait count and deduct margin.
     */
    private void loadUserBalance() {
        String params = new Gson().toJson(new BaseRequest(hostPage));
        App.webConfig.getUserBalance(params).enqueue(new Callback<GetUserBalanceResp>() {
            @Override
            public void onResponse(Call<GetUserBalanceResp> call, Response<GetUserBalanceResp> response) {
                if (response.body() == null) {
                    showToast(R.string.response_body_null, hostPage);
                    return;
                }
                int type = response.body().getStatus();
                if (type != AppConstants.STATUS_OK) {
                    showToast(response.body().getMsg(), hostPage);
                    if (type == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(hostPage);
                    }
                    return;
                }

                // balance arrives as a string; Double.valueOf below throws if it is null or not
                // numeric.
                String balance = response.body().getResult().getTotalBalance();
                int waitShip = response.body().getResult().getOrderCount();
                GlobalState.currentUser.setWaitTakeCount(waitShip);

                if (hostPage != null) {
                    // The broadcast goes out after the wait count is stored, so listeners read the
                    // new value.
                    hostPage.sendBroadcast(new Intent("refresh_store_red"));
                }

                // Example: a balance of 12.50 sets the wallet subtitle to the balance label
                // followed by 12.50; a balance of 0 or less clears the subtitle.
                if (Double.valueOf(balance) > 0) {
                    gridItems.get(ITEM_MY_WALLET).sub = "余额" + balance;
                } else {
                    gridItems.get(ITEM_MY_WALLET).sub = "";
                }
                // Index ITEM_RECEIVED_COMMENT is the tile onClick reads when deciding the
                // has_un_sent flag.
                if (waitShip > 0) {
                    gridItems.get(ITEM_RECEIVED_COMMENT).tipNum = waitShip;
                } else {
                    gridItems.get(ITEM_RECEIVED_COMMENT).tipNum = 0;
                }
                storeAdapter.notifyDataSetChanged();
                GlobalState.currentUser.setDeductMargin(response.body().getResult().getNeedSafePrice());


            }

            @Override
            public void onFailure(Call<GetUserBalanceResp> call, Throwable t) {
                // A failure is only reported to the error endpoint; no toast is shown.
                new UploadErrRequest(getContext(), "OrderWallet/get_user_balance", ThrowableUtil.getErrorInfo(t));
            }
        });

    }

    /**
     * Uploads every path in parallel; once each upload has called back, it sends the JSON array of
     * successful object keys to changeBackground in one request. An empty or null list only shows
     * a toast.
     */
    public void uploadImages(List<String> paths, final String uploadPathPrefix) {
        if (paths == null || paths.size() == 0) {
            showToast("请选择要上传的图片", hostPage);
            return;
        }
        // This loading dialog stays up until changeBackground's callback dismisses it.
        LoadingDialog.showDialog(hostPage, hostPage.getResources().getString(R.string.loading));
        OssCredentialProvider credentialProvider = new OssCredentialProvider();
        OSS topOss = new OSSClient(App.getInstance(), "http://image.shop.example", credentialProvider);

        // The stack works as a countdown, holding one token per path; each callback pops one under
        // its lock, so only the callback that empties it calls changeBackground.
        final Stack<String> stack = new Stack<>();
        for (int i = 0; i < paths.size(); i++) {
            stack.push(i + "");
        }
        final List<String> imageList = new ArrayList<>();
        final long upload_start = System.currentTimeMillis();

        for (int i = 0; i < paths.size(); i++) {

            // The object key is the prefix, the platform file separator and the file's base name,
            // so two paths with the same base name get the same key.
            final PutObjectRequest putObjectRequest = new PutObjectRequest("tuanfu-online", uploadPathPrefix + File.separator + new File(paths.get(i)).getName(), paths.get(i));
            topOss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // Elapsed time is measured from the start of the whole batch, not from this
                    // single upload.
                    long upload_time = System.currentTimeMillis() - upload_start;
                    Log.e("onSuccess", request.getObjectKey() + upload_time);
                    // Callbacks may run on different threads; the lock guards both the shared key
                    // list and the countdown.
                    synchronized (stack) {
                        imageList.add(request.getObjectKey());
                        stack.pop();
                        if (stack.size() == 0) {
                            Log.e("imagelistsize", imageList.size() + "");

                            // Example: three paths with one failure produce a two-element array.
                            String subject = new Gson().toJson(imageList);
                            changeBackground(subject);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    long upload_time = System.currentTimeMillis() - upload_start;
                    Log.e("onFailure", request.getObjectKey() + upload_time);
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();

                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());

                    }
                    // A failed upload still counts down so the batch can finish; its key is left
                    // out of the list, and if every upload fails an empty array is sent.
                    synchronized (stack) {
                        stack.pop();

                        if (stack.size() == 0) {
                            String subject = new Gson().toJson(imageList);
                            changeBackground(subject);
                            Log.e("imagelistsizeonFailure", imageList.size() + "");
                        }
                    }

                }
            });


        }


    }

    /**
     * Wraps the JSON key list and the host activity into ChangeBgParams.
     */
    public void changeBackground(String bg) {
        changeBackground(new ChangeBgParams(hostPage, bg));
    }

    /**
     * 更新当前用户的安全保证金能抵扣的钱
     */
    private void updateSafePrice() {

        // Same formatting rule as in QrCodeDialog: below 1 shows the raw double, 1 and above is
        // truncated, and zero or less hides the label. It reads the cached user, so loadUserInfo
        // calls it again after a refresh.
        if (GlobalState.currentUser.getSafe_price() > 0) {
            if (GlobalState.currentUser.getSafe_price() < 1) {
                ((TextView) hostPage.findViewById(R.id.text_margin)).setText(GlobalState.currentUser.getSafe_price() + "");
            } else {
                ((TextView) hostPage.findViewById(R.id.text_margin)).setText(new Double(GlobalState.currentUser.getSafe_price()).intValue() + "");
            }
            hostPage.findViewById(R.id.text_margin).setVisibility(View.VISIBLE);
        } else {
            hostPage.findViewById(R.id.text_margin).setVisibility(View.GONE);
        }
    }

}
