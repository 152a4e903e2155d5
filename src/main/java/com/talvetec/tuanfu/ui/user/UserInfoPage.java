/*
 * Shows the profile of a user, either another user or the current user's own. The user id comes
 * from saved state or the launch intent, or is overridden by an extraMap JSON string. Each resume
 * fetches that user's shop info with loadShopInfo. A successful response is stored in shopData,
 * and other users' basic info is cached in memory and in the local database. bindUserInfo then
 * fills the badges, role-specific rows, tabs, phone and follow controls, and it calls
 * refreshPurchaseInfo, refreshShowName and showAuthHint in turn. The follow button posts to the
 * concerns endpoint and is repainted from the status the server returns, so most handlers depend
 * on an earlier successful load.
 */
package com.talvetec.tuanfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.AddContactsParams;
import com.talvetec.tuanfu.data.params.AddSubscribeParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.followshopresp.FollowShopResp;
import com.talvetec.tuanfu.data.response.getshopinforesp.Data;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.data.response.getshopinforesp.Tlist;
import com.talvetec.tuanfu.data.response.getshopinforesp.WorkImg;
import com.talvetec.tuanfu.newlogin.mode.CompanyType;
import com.talvetec.tuanfu.newlogin.mode.BusinessType;
import com.talvetec.tuanfu.ui.auth.BusinessLicensePage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.helper.ChatLauncher;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.LastVisitInfoListPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.purchasemgr.UserPurchaseListPage;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.user.userinfo.FactoryImgPage;
import com.talvetec.tuanfu.ui.user.userinfo.UserInfoShopOnlinePage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.HtmlTextUtils;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Title bar comes from createPresenter, and onClick calls Page's handler first. Fields annotated
 * with BindView are only usable after ButterKnife.bind in onCreate, and ButterKnife routes the tab
 * and row clicks to onViewClicked.
 */
public class UserInfoPage extends Page {
    @BindView(R.id.recycler_shop)
    RecyclerView mRecyclershop;
    /**
     * Id of the profile being shown. It must be positive after onInitData or the page closes. It
     * is compared with the current user's id to switch on own-profile mode.
     */
    private int uid;
    /**
     * When true the recent-visitors strip is shown and filled from the response; it is forced to
     * false for one's own profile.
     */
    private boolean isVisit;
    private ImageView imgDeposit, imgLevel, imgUserAuth, imgRole;
    private TextView textMargin;
    private boolean fromChat;
    /**
     * Latest visitor entries from the shop-info response, cleared and refilled on each load so
     * entries from an earlier response don't linger.
     */
    private List<Tlist> visitList;
    /**
     * The three visitor avatar views in on-screen order; entry i of visitList is drawn into entry
     * i here.
     */
    private List<ImageView> visitImages;
    /**
     * Defaults to -1, is read from saved state or the intent, and is set to 3 when extraMap
     * supplies the uid.
     */
    private int contactType;
    /**
     * Null until the first successful getShopInfo response and replaced on each later one. Follow
     * responses change its isAttention and cId in place.
     */
    private Data shopData;
    private TextToolbarAction titleBar;
    /**
     * Request code for the More page; onActivityResult closes this page when that page returns
     * RESULT_OK under this code.
     */
    private static final int REQUEST_CODE_MORE = 1;
    /**
     * Guard for the default tab choice in bindUserInfo. loadShopInfo sets it to false before
     * binding, so each successful load selects the role's default tab again.
     */
    private boolean tabLoaded;
    private boolean isAddressBook = false;
    /**
     * Read only from the launch intent. For role-2 profiles it picks the purchase tab, the
     * purchase label and the purchase list target of lblUserInfo.
     */
    private boolean isPurchase;
    @BindView(R.id.tv_purchase_info)
    AppCompatTextView tvPurchaseInfo;
    @BindView(R.id.line_purchase_info)
    View linePurchaseInfo;
    @BindView(R.id.tv_company_info)
    AppCompatTextView tvCompanyInfo;
    @BindView(R.id.line_company_info)
    View lineCompanyInfo;
    @BindView(R.id.tv_contact_info)
    AppCompatTextView tvContactInfo;
    @BindView(R.id.line_contact_info)
    View lineContactInfo;
    @BindView(R.id.rv_environment)
    RecyclerView rvEnvironment;
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;

    /**
     * setContentView has to run before ButterKnife.bind and before the findViewById calls in
     * onInitData, or the bound fields and looked-up views would be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    /**
     * Supplies the title bar with a More action that sends the current shopData as JSON to
     * UserInfoMorePage and waits for its result under REQUEST_CODE_MORE. If it is tapped before
     * the first load, shopData is null and Gson writes the JSON literal null.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(UserInfoPage.this, "DetailInfo", "More");
                Intent intent = new Intent(UserInfoPage.this, UserInfoMorePage.class);
                intent.putExtra("data", new Gson().toJson(shopData));
                startActivityForResult(intent, REQUEST_CODE_MORE);
            }
        });
    }

    /**
     * Wires the badge and visitor views, resolves uid and the flags, and applies the own-profile
     * layout. No request is made here; the first load starts in onResume, which runs after this
     * returns.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("详细信息");

        visitList = new ArrayList<Tlist>(3);
        visitImages = new ArrayList<ImageView>(3);

        // Order matters: showVisitImages pairs visitors with these slots by index.
        visitImages.add((ImageView) findViewById(R.id.imgVisit1));
        visitImages.add((ImageView) findViewById(R.id.imgVisit2));
        visitImages.add((ImageView) findViewById(R.id.imgVisit3));
        imgDeposit = (ImageView) findViewById(R.id.imgDeposit);
        imgLevel = (ImageView) findViewById(R.id.imgLevel);
        imgUserAuth = (ImageView) findViewById(R.id.imgUserAuth);
        imgRole = (ImageView) findViewById(R.id.imgRole);
        textMargin = (TextView) findViewById(R.id.text_margin);
        // All five badge views share one onClick branch that opens the identity description page.
        imgLevel.setOnClickListener(this);
        imgUserAuth.setOnClickListener(this);
        imgRole.setOnClickListener(this);
        imgDeposit.setOnClickListener(this);
        textMargin.setOnClickListener(this);

        // 初始化变量
        if (savedInstanceState != null) {
            // On recreation the values written by onSaveInstanceState take precedence over the
            // intent extras.
            uid = savedInstanceState.getInt("uid", 0);
            isVisit = savedInstanceState.getBoolean("isVisit", false);
            fromChat = savedInstanceState.getBoolean("fromChat", false);
            contactType = savedInstanceState.getInt("contact_type", -1);
            isAddressBook = savedInstanceState.getBoolean("is_address_book", false);
        } else {
            // First launch: each value comes from the starting intent, falling back to 0, false or
            // -1 when an extra is absent.
            uid = getIntent().getIntExtra("uid", 0);
            isVisit = getIntent().getBooleanExtra("isVisit", false);
            fromChat = getIntent().getBooleanExtra("fromChat", false);
            contactType = getIntent().getIntExtra("contact_type", -1);
            isAddressBook = getIntent().getBooleanExtra("is_address_book", false);
            isPurchase = getIntent().getBooleanExtra("isPurchase", false);
        }

        // A non-empty extraMap overrides uid even after recreation and fixes contactType at 3. For
        // example {"uid":42} gives uid 42. A missing uid key makes optInt return 0, which the
        // check below rejects. Malformed JSON leaves the uid found earlier.
        String extraStr = getIntent().getStringExtra("extraMap");
        if (!TextUtils.isEmpty(extraStr)) {
            try {
                JSONObject jsonObject = new JSONObject(extraStr);
                uid = jsonObject.optInt("uid");
                contactType = 3;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(logTag, "init extraMap: " + extraStr);
        }

        // Zero or negative ids end the page before any layout or network work. The return is
        // needed because finish() alone does not stop the rest of this method.
        if (uid <= 0) {
            Toast.makeText(this, "用户ID出错", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        titleBar = (TextToolbarAction) getTitleBarConfig();
        // Own profile: the bottom bar, the More action and lblUserInfo are hidden, and isVisit is
        // cleared so the visitor strip below is hidden too.
        if (uid == GlobalState.currentUser.getUid()) {
            isVisit = false;
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            titleBar.setActionVisible(false);
            findViewById(R.id.lblUserInfo).setVisibility(View.GONE);
        } else findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);

        // The strip opens the full recent-visitor list. loadShopInfo hides it again when the
        // response carries no visitors.
        if (isVisit)  //最近访问过来
        {
            findViewById(R.id.layoutLastVisit).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutLastVisit).setOnClickListener(this);
        } else {
            findViewById(R.id.layoutLastVisit).setVisibility(View.GONE);
        }

        // These listeners are set in both cases; for one's own profile lblUserInfo is already
        // hidden above.
        findViewById(R.id.lblBottom).setOnClickListener(this);
        findViewById(R.id.lblUserInfo).setOnClickListener(this);
        findViewById(R.id.ll_attention).setOnClickListener(this);
    }

    /**
     * Reloads the profile on every resume so that changes made on pages opened from here show on
     * return. On the first resume refreshPurchaseInfo returns at once because shopData is still
     * null; bindUserInfo calls it again when the response arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadShopInfo();
        refreshPurchaseInfo();
    }

    /**
     * Handles views registered with setOnClickListener(this) in onInitData, bindUserInfo and
     * showAuthHint. The tab and row views bound by ButterKnife go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Every badge view opens the same identity description URL from the app's web link
            // list.
            case R.id.imgLevel:
            case R.id.imgUserAuth:
            case R.id.imgDeposit:
            case R.id.imgRole:
            case R.id.text_margin: {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(intent);
                break;
            }
            // imgPhone only gets this listener in bindUserInfo, after shopData is set, and only
            // for non-admin users whose depositType is above 0.
            case R.id.imgPhone: //拨打电话
                PhoneUtils.callPhone(this, shopData.getPhone());
                break;
            case R.id.layoutAuth:   //公司认证
                // The auth status request runs only when the viewer may see the shop details
                // (show_shop_info 1), and it passes the viewed uid.
                if (shopData.getShow_shop_info() == 1) {
                    SystemUtils.logClickEvent(this, "DetailInfo", "Certification");
                    (new AuthStatusRequest(this, uid, true)).fetchAuthStatus();
                }
                break;
            case R.id.layoutLastVisit: {    //最近访问
                SystemUtils.logClickEvent(this, "DetailInfo", "RecentViewed");
                Intent intent = new Intent(this, LastVisitInfoListPage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
            }
            // The four need-auth hints are clickable only when show_shop_info is not 1. They
            // request the viewer's own auth status, without the viewed uid.
            case R.id.lblModelNeedAuth:
            case R.id.lblAddressNeedAuth:
            case R.id.lblAuthNeedAuth:
            case R.id.lblPersonNeedAuth: {
                (new AuthStatusRequest(this, true)).fetchAuthStatus();
                break;
            }
            case R.id.lblBottom: //发私信
                SystemUtils.logClickEvent(this, "DetailInfo", "Chat");
                // Chat needs the name, portrait and role from shopData, so it shows a toast and
                // stops when no load has succeeded yet.
                if (shopData == null) {
                    ToastUtil.show(context, "用户信息不能为空");
                    return;
                }
                ChatLauncher.openChat(context, uid, shopData.getName(), shopData.getPortrait(), shopData.getRole());
                break;
            case R.id.lblUserInfo: //查看Ta的找货或店铺
                if (shopData != null) {
                    // && binds tighter than ||. Roles other than 2, 3 and 4, or any role when
                    // isPurchase is set, open the purchase list; all other cases open the store
                    // page. For example, role 3 without isPurchase opens StorePage, and role 1
                    // opens UserPurchaseListPage.
                    if (2 != shopData.getRole() && 3 != shopData.getRole() && 4 != shopData.getRole() || isPurchase) {
                        SystemUtils.logClickEvent(this, "DetailInfo", "HisPurchase");
                        Intent intent = new Intent(this, UserPurchaseListPage.class);
                        intent.putExtra("uid", shopData.getUserId());
                        startActivity(intent);
                    } else {
                        SystemUtils.logClickEvent(this, "DetailInfo", "Shop");
                        Intent intent = new Intent(this, StorePage.class);
                        intent.putExtra("uid", shopData.getUserId());
                        intent.putExtra("scene", SceneConstants.SCENE_STORE);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_attention:
                SystemUtils.logClickEvent(this, "DetailInfo", "Apply");
                // 关注用户
                onAttentionClicked(shopData.getIsAttention());
                break;
            // ll_license is made clickable in bindUserInfo only for role-2 users with
            // license_status 1; it opens the license page for the viewed uid.
            case R.id.ll_license:
                // 营业执照
                Intent intent = new Intent(this, BusinessLicensePage.class);
                intent.putExtra("user_id", uid);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加为好友
     */
    private void addContact() {
        // Posts AddContactsParams for the loaded user to the concerns endpoint, so shopData must
        // already be set. Unlike subscribe, it leaves isAttention unchanged and only updates cId,
        // the icon and the label from the result status.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddContactsParams(this, shopData.getUserId()))).enqueue(new Callback<FollowShopResp>() {
            @Override
            public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for non-2xx replies; the toast and return happen
                // after the loading dialog has already been dismissed above.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int resCode = response.body().getStatus();
                // A non-OK status shows the server message and stops; STATUS_ERROR also logs the
                // current user out.
                if (resCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (resCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoPage.this);
                    }
                    return;
                }
                showToastText(response.body().getMsg());

                // Result status 1 counts as followed: the follow icon is hidden, the label reads
                // unfollow and cId becomes 0. Any other status restores the follow icon and label
                // with cId 2.
                if (response.body().getResult().getStatus() == 1) {
                    shopData.setCId(0);
                    findViewById(R.id.img_focus_on).setVisibility(View.GONE);
                    tvAttention.setText("取消关注");
                } else {
                    findViewById(R.id.img_focus_on).setVisibility(View.VISIBLE);
                    shopData.setCId(2);
                    tvAttention.setText("关注");
                }

                // The name display reads shopData, so it is redrawn after the change.
                refreshShowName();
            }

            @Override
            public void onFailure(Call<FollowShopResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Network failures report the endpoint path and the stack trace, then close the
                // loading dialog.
                new UploadErrRequest(UserInfoPage.this, "Shop/concerns", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 加载用户相关信息
     */
    private void loadShopInfo() {
        // Runs on every resume. It shows a loading dialog that both callbacks dismiss, so
        // returning to the page always refetches.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getShopInfo(new Gson().toJson(new UserParams(this, uid))).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                // The first-load placeholder is hidden once any response arrives, whatever its
                // status. onFailure leaves it in place.
                findViewById(R.id.imgLoading).setVisibility(View.GONE);

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int resCode = response.body().getStatus();
                // A non-OK status swaps in the empty layout with the service phone number and a
                // generic failure text. The codes below then refine the icon and text. shopData
                // keeps its previous value.
                if (resCode != AppConstants.STATUS_OK) {
                    findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
                    ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                    ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR logs out; REQ_LOGIN shows a rate-limit icon and text; REQ_PAY
                    // shows the locked image and also hides the More action.
                    if (resCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoPage.this);
                    } else if (AppConstants.REQ_LOGIN == resCode) {
                        ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                        ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                    } else if (AppConstants.REQ_PAY == resCode) { //该用户已被锁定
                        titleBar.setActionVisible(false);
                        findViewById(R.id.imgEmpty).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                        ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                    }
                    return;
                }
                // Clearing the flag lets bindUserInfo select the role's default tab for this
                // response.
                tabLoaded = false;
                // Copies the viewed user's seven_return_goods value onto the current user object
                // before binding.
                GlobalState.currentUser.setSeven_return_goods(response.body().getResult().getData().getSeven_return_goods());

                findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);

                shopData = response.body().getResult().getData();
                // Another user's basic info is stored in the in-memory map keyed by the user id
                // string and in the local database. One's own data is not cached here.
                if (shopData.getUserId() != GlobalState.currentUser.getUid()) {
                    //用户信息保存在内存中与数据库
                    BaseUserInfoEntity entity = new BaseUserInfoEntity(shopData.getUserId(), shopData.getName(), shopData
                            .getPortrait(), shopData.getRole(), shopData.getType(), shopData.getLevel(), shopData.getIdentity(),
                            shopData.getOperationMode(), shopData.getPayForCert());
                    GlobalState.baseUserInfoMap.put(String.valueOf(entity.getUid()), entity);
                    DBUtil db = new DBUtil(UserInfoPage.this);
                    db.saveUserInfo(uid + "", entity.getName(), entity.getIcon(), entity.getRole(), entity.getType(),
                            entity.getLevel(), entity.getIdentity(), entity.getOperation_mode(), entity.getPay_for_cert());
                }
                // Binding must come after the assignment above, since every bind step reads
                // shopData.
                bindUserInfo();
                // Visitors are bound only when isVisit is set. An empty or missing list hides the
                // strip that onInitData made visible.
                if (isVisit) {  //最近访问
                    List<Tlist> list = response.body().getResult().getTlist();
                    if (list != null && list.size() > 0) {
                        showVisitImages(list);
                    } else findViewById(R.id.layoutLastVisit).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(UserInfoPage.this, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * 点击订阅或取消订阅
     *
     * @param isAttention : 当前关注状态
     */
    private void onAttentionClicked(int isAttention) {
        // Three cases. A user who is not followed and has an admin role code is followed directly,
        // with no reminder. Any other user who is not followed gets a dialog about product-online
        // reminders, where No sends 0 and Yes sends 1. A user who is already followed sends 0 to
        // the same endpoint, and the response status sets the new state.
        if (isAttention == 0 && CommonUtils.isAdminRoleCode(shopData.getRole())) {
            subscribe(0); //仅仅关注
        } else if (isAttention == 0) {

            // The dialog closes itself before calling subscribe, so only the loading dialog stays
            // on screen during the request.
            final IosDialog dialog = new IosDialog(UserInfoPage.this, 2, "是否打开产品上线提醒？");
            dialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog clickedDialog, View v) {
                    dialog.dismiss();
                    subscribe(0); //仅仅关注
                }
            });
            dialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog clickedDialog, View v) {
                    dialog.dismiss();
                    subscribe(1); // 关注并且提醒
                }
            });
            dialog.show();
        } else {
            subscribe(0);
        }
    }

    /**
     * 关注或取消关注功能
     */
    private void subscribe(int attention) {
        // Sends the viewed uid and the reminder flag (0 or 1) to the concerns endpoint, which
        // serves both follow and unfollow. The screen is driven by the returned result status, not
        // by the argument.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddSubscribeParams(this, uid, attention))).enqueue(new Callback<FollowShopResp>() {
            @Override
            public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int resCode = response.body().getStatus();
                if (resCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (resCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoPage.this);
                    }
                    return;
                }
                showToastText(response.body().getMsg());
                // Storing the returned status keeps the next click in step with the server. For
                // example, a returned 1 is non-zero, so the next onAttentionClicked goes straight
                // to subscribe(0), and bindUserInfo shows unfollow because it is above 0.
                shopData.setIsAttention(response.body().getResult().getStatus());
                if (response.body().getResult().getStatus() == 1) {
                    shopData.setCId(0);
                    findViewById(R.id.img_focus_on).setVisibility(View.GONE);
                    tvAttention.setText("取消关注");
                } else {
                    findViewById(R.id.img_focus_on).setVisibility(View.VISIBLE);
                    shopData.setCId(2);
                    tvAttention.setText("关注");
                }
                refreshShowName();
            }

            @Override
            public void onFailure(Call<FollowShopResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(UserInfoPage.this, "Shop/concerns", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * For another user marked isFriend 1 or 3 who has a non-empty nickname, the nickname goes on
     * the first line and the shop name, if any, on a second line. Without a nickname only the shop
     * name shows. Any other isFriend value shows the shop name and hides the email row. One's own
     * profile shows the name only.
     */
    private void refreshShowName() {
        if (GlobalState.currentUser.getUid() != (uid)) {
            if (shopData.getIsFriend() == 1
                    || shopData.getIsFriend() == 3) {
                if (!TextUtils.isEmpty(shopData.getNickName())) {
                    ((TextView) findViewById(R.id.lblName)).setText(shopData.getNickName());
                    if (!TextUtils.isEmpty(shopData.getName())) {
                        ((TextView) findViewById(R.id.lblNameLine2)).setText("店铺名：" + shopData.getName());
                        findViewById(R.id.lblNameLine2).setVisibility(View.VISIBLE);
                    }
                } else ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
            } else {
                ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
                findViewById(R.id.ll_email).setVisibility(View.GONE);
            }
        } else {
            ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
        }
    }

    /**
     * 绑定最近访问用户
     */
    private void showVisitImages(List<Tlist> list) {
        // Replaces the stored visitors and loads each avatar, rounded, into the slot with the same
        // index. Slots past the list's size keep whatever they showed before.
        visitList.clear();
        visitList.addAll(list);
        for (int i = 0; i < visitList.size(); i++)
            ImageLoader.loadAllRounded(this, visitImages.get(i), UrlUtil.parseUri(visitList.get(i).getPic(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    /**
     * 分别绑定用户所属类型各自的信息
     */
    private void bindUserInfo() {
        // imgRole is shown first and hidden again in the default branch, so roles other than 1 and
        // 2 end with it hidden. BadgeUtils then fills the badge views from deposit, level, type,
        // identity, role and certificate data.
        findViewById(R.id.imgRole).setVisibility(View.VISIBLE);
        BadgeUtils.bindBadgesWithDetail(shopData.getSafePrice(), shopData.getDepositType(), shopData.getLevel(),
                shopData.getType(), shopData.getIdentity(), shopData.getOperationMode(), shopData.getRole(),
                shopData.getPayForCert(), textMargin, imgDeposit, imgLevel, imgUserAuth, imgRole,
                shopData.getDeposit_image());

        // Roles 1 and 2 get their own rows and default tab. Any other role skips all of these and
        // leaves the tabs as laid out.
        switch (shopData.getRole()) {
            // Role 1: purchase tab with no email or landline rows. The job and department rows and
            // the company type (identity code via CompanyType) appear only when set.
            case 1: // 找货人
                if (!tabLoaded) {
                    switchTab(1);
                }
                ((TextView) findViewById(R.id.lblUserInfo)).setText("他的找货");
                findViewById(R.id.ll_email).setVisibility(View.GONE);
                findViewById(R.id.ll_tel).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(shopData.getJob())) {
                    findViewById(R.id.layoutCardInfo).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblJob)).setText(shopData.getJob());
                } else findViewById(R.id.layoutCardInfo).setVisibility(View.GONE);
                if (!TextUtils.isEmpty(shopData.getDepartment())) {
                    findViewById(R.id.layoutDepartment).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblDepartment)).setText(shopData.getDepartment());
                } else findViewById(R.id.layoutDepartment).setVisibility(View.GONE);
                if (shopData.getIdentity() > 0) {
                    findViewById(R.id.layoutModel).setVisibility(View.VISIBLE);
                    int code = shopData.getIdentity();
                    ((TextView) findViewById(R.id.lblModel)).setText(CompanyType.getLabelByCode(code));
                } else findViewById(R.id.layoutModel).setVisibility(View.GONE);
                break;
            case 2://卖家
                ((TextView) findViewById(R.id.lblUserInfo)).setText(isPurchase ? "他的找货" : "浏览店铺");
                findViewById(R.id.ll_purchase_info_tab).setVisibility(isPurchase ? View.VISIBLE : View.GONE);
                if (!tabLoaded) {
                    switchTab(isPurchase ? 1 : 2);
                }
                // The landline, email, job and main-product rows each show only when their value
                // is non-empty.
                findViewById(R.id.ll_tel).setVisibility(TextUtils.isEmpty(shopData.getFixedTelephone()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_tel)).setText(TextUtils.isEmpty(shopData.getFixedTelephone()) ? "" : shopData.getFixedTelephone());
                findViewById(R.id.ll_email).setVisibility(TextUtils.isEmpty(shopData.getMail()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_email)).setText(TextUtils.isEmpty(shopData.getMail()) ? "" : shopData.getMail());
                if (!TextUtils.isEmpty(shopData.getJob())) {
                    findViewById(R.id.layoutCardInfo).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblJob)).setText(shopData.getJob());
                } else findViewById(R.id.layoutCardInfo).setVisibility(View.GONE);
                findViewById(R.id.ll_main_product2).setVisibility(TextUtils.isEmpty(shopData.getMainProduct()) ? View.GONE : View.VISIBLE);
                ((TextView) findViewById(R.id.tv_main_product2)).setText(TextUtils.isEmpty(shopData.getMainProduct()) ? "" : shopData.getMainProduct());
                // The business mode label comes from BusinessType by operationMode; a value of 0
                // or below hides the row.
                if (shopData.getOperationMode() > 0) {
                    findViewById(R.id.layoutModel).setVisibility(View.VISIBLE);
                    int code = shopData.getOperationMode();
                    ((TextView) findViewById(R.id.lblModel)).setText(BusinessType.getLabelByCode(code));
                } else findViewById(R.id.layoutModel).setVisibility(View.GONE);
                if (CommonUtils.isListNotEmpty(shopData.getWorkImglist())) {
                    // The column count is the image count capped at 5. For example, 3 images give
                    // one row of 3, and 8 images give 5 columns over two rows.
                    int size = shopData.getWorkImglist().size() > 5 ? 5 : shopData.getWorkImglist().size();
                    findViewById(R.id.layout_environment).setVisibility(View.VISIBLE);
                    rvEnvironment.setLayoutManager(new GridLayoutManager(this, size, RecyclerView.VERTICAL, false));
                    BasicInfoImgAdapter imgAdapter = new BasicInfoImgAdapter(R.layout.adapter_basic_info_img, getWorkImgUrls(shopData.getWorkImglist()));
                    imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(context, BigImagePage.class);
                            // The viewer list is built from the same work image list, so position
                            // indexes both the grid and the viewer.
                            List<ImageEntity> images = BigImagePage.toImageEntities(shopData.getWorkImglist());
                            intent.putExtra("pos", position);
                            intent.putExtra("images", (Serializable) images);
                            startActivity(intent);
                        }
                    });
                    rvEnvironment.setAdapter(imgAdapter);
                } else {
                    // No work images hides the whole environment section.
                    findViewById(R.id.layout_environment).setVisibility(View.GONE);
                }

                break;
            default:
                findViewById(R.id.imgRole).setVisibility(View.GONE);
                break;
        }

        // Called again here because the call in onResume ran while shopData was still null or
        // stale.
        refreshPurchaseInfo();

        // Titles from the server replace the layout's defaults only when present; empty titles
        // keep the existing text.
        if (!TextUtils.isEmpty(shopData.getOrder_title())) {
            ((TextView) findViewById(R.id.tv_total_amount_title)).setText(shopData.getOrder_title());
        }

        findViewById(R.id.ll_total_times).setVisibility(TextUtils.isEmpty(shopData.getPurchase_times()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_total_times)).setText(TextUtils.isEmpty(shopData.getPurchase_times()) ? "" : shopData.getPurchase_times());
        if (!TextUtils.isEmpty(shopData.getTimes_title())) {
            ((TextView) findViewById(R.id.tv_total_times_title)).setText(shopData.getTimes_title());
        }

        ImageLoader.loadAllRounded(this, (ImageView) findViewById(R.id.imgHead), UrlUtil.parseUri(shopData
                .getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);

        // Role 2 shows the license row instead of the auth row, and only when license_status is 1.
        // Other roles get the license row hidden, and the auth row shows for types 1 and 2.
        if (shopData.getRole() == 2) {
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
            if (shopData.getLicense_status() == 1) {
                findViewById(R.id.ll_license).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_license).setOnClickListener(this);
            } else {
                findViewById(R.id.ll_license).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.ll_license).setVisibility(View.GONE);
            findViewById(R.id.layoutAuth).setVisibility((shopData.getType() == 1 || shopData.getType() == 2) ? View.VISIBLE : View.GONE);
            findViewById(R.id.layoutAuth).setOnClickListener(this);
        }

        // Type 1 labels the auth row as real-name, and type 2 as enterprise with the unit type
        // from the server. Other types leave both texts as they were.
        if (shopData.getType() == 1) {
            ((TextView) findViewById(R.id.text_auth)).setText("实名认证");
        } else if (shopData.getType() == 2) {
            String[] array = {"",
                    "个体户",
                    "有限责任公司",
                    "事业单位",
                    "民办非企业单位",
                    "社会团体",
                    "党政及国家机关"};
            ((TextView) findViewById(R.id.text_auth)).setText("企业认证");
            ((TextView) findViewById(R.id.tv_auth_type)).setText(shopData.getUnitType());
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
        }

        refreshShowName();

        findViewById(R.id.layoutCompanyName).setVisibility(TextUtils.isEmpty(shopData.getCompany()) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.lblCompanyNameContent)).setText(TextUtils.isEmpty(shopData.getCompany()) ? "" : shopData.getCompany());
        // Company size arrives as a numeric code string. Empty or "0" hides the row; any other
        // value is turned into a band by getCompanySizeText.
        if (!TextUtils.isEmpty(shopData.getCompanySize()) && !shopData.getCompanySize().equals("0")) {
            findViewById(R.id.layoutPerson).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblPerson)).setText(getCompanySizeText(Integer.valueOf(shopData.getCompanySize())));
        } else
            findViewById(R.id.layoutPerson).setVisibility(View.GONE);

        // The main industry code indexes the label array: 0 hides the row, 1 to 3 pick a label
        // (for example 2 picks the second label), and codes outside 0 to 3 also hide the row.
        findViewById(R.id.ll_main_industry).setVisibility(shopData.getMainIndustry() == 0 ? View.GONE : View.VISIBLE);
        String[] array = {"",
                "面料",
                "辅料",
                "加工工艺"};
        if (shopData.getMainIndustry() < 4 && shopData.getMainIndustry() >= 0) {
            ((TextView) findViewById(R.id.tv_main_industry)).setText(array[shopData.getMainIndustry()]);
        } else {
            findViewById(R.id.ll_main_industry).setVisibility(View.GONE);
        }
        // Role 1 shows only province plus city, and other roles the detailed address. When
        // detailAddress is empty the row's visibility is not changed here.
        if (!TextUtils.isEmpty(shopData.getDetailAddress())) {
            findViewById(R.id.layoutAddress).setVisibility(View.VISIBLE);
            if (shopData.getRole() == 1) {
                ((TextView) findViewById(R.id.lblAddress)).setText(shopData.getProvince() + shopData.getCity());
            } else {
                ((TextView) findViewById(R.id.lblAddress)).setText(shopData.getDetailAddress());
            }
        }
        if (!TextUtils.isEmpty(shopData.getContactName())) {
            findViewById(R.id.layoutContactName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblContactName)).setText(shopData.getContactName());
        } else findViewById(R.id.layoutContactName).setVisibility(View.GONE);

        // An empty phone hides the row. Admin-role users show the number without the dial icon.
        // Other users show the icon only when depositType is above 0; otherwise the whole row is
        // hidden.
        if (!TextUtils.isEmpty(shopData.getPhone())) {
            ((TextView) findViewById(R.id.lblPhone)).setText(shopData.getPhone());
            findViewById(R.id.layoutCallPhone).setVisibility(View.VISIBLE);

            //管理员不显示拨打电话
            if (CommonUtils.isAdminRoleCode(shopData.getRole())) {
                findViewById(R.id.imgPhone).setVisibility(View.GONE);
            } else {
                //保证金用户显示拨打电话
                if (shopData.getDepositType() > 0) {
                    findViewById(R.id.imgPhone).setVisibility(View.VISIBLE);
                    findViewById(R.id.imgPhone).setOnClickListener(this); //打电话功能
                } else
                    findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
            }
        } else findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);


        // isAttention above 0 shows the unfollow label; 0 or below shows the follow icon and
        // label, matching the value subscribe stores.
        if (shopData.getIsAttention() > 0) {
            findViewById(R.id.img_focus_on).setVisibility(View.GONE);
            tvAttention.setText("取消关注");
        } else {
            findViewById(R.id.img_focus_on).setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
        }

        // Runs last so that its choices for lblModel, lblAddress, text_auth, tv_auth_type and
        // lblPerson override any visibility set above.
        showAuthHint();
    }

    /**
     * 非认证用户须认证，认证用户一键查看
     */
    private void showAuthHint() {
        // show_shop_info 1 reveals the protected values and hides the four hints. Any other value
        // hides those values and shows the hints, each clickable to start the auth flow through
        // onClick.
        if (shopData.getShow_shop_info() == 1) { //认证用户，一键查看
            findViewById(R.id.lblModel).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.text_auth).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
            findViewById(R.id.lblPerson).setVisibility(View.VISIBLE);
            findViewById(R.id.lblModelNeedAuth).setVisibility(View.GONE);
            findViewById(R.id.lblAddressNeedAuth).setVisibility(View.GONE);
            findViewById(R.id.lblAuthNeedAuth).setVisibility(View.GONE);
            findViewById(R.id.lblPersonNeedAuth).setVisibility(View.GONE);
        } else { //非认证用户，申请查看
            findViewById(R.id.lblModel).setVisibility(View.GONE);
            findViewById(R.id.lblAddress).setVisibility(View.GONE);
            findViewById(R.id.text_auth).setVisibility(View.GONE);
            findViewById(R.id.tv_auth_type).setVisibility(View.GONE);
            findViewById(R.id.lblPerson).setVisibility(View.GONE);
            // The prompt is 12 characters long, so the span from 8 to 12 colours the last four,
            // the apply-to-view part, in blue.
            SpannableStringBuilder ss = new SpannableStringBuilder("仅认证用户可见，申请查看");
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_1)), 8, 12, 34);
            findViewById(R.id.lblModelNeedAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddressNeedAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAuthNeedAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.lblPersonNeedAuth).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblModelNeedAuth)).setText(ss);
            ((TextView) findViewById(R.id.lblAddressNeedAuth)).setText(ss);
            ((TextView) findViewById(R.id.lblAuthNeedAuth)).setText(ss);
            ((TextView) findViewById(R.id.lblPersonNeedAuth)).setText(ss);
            findViewById(R.id.lblModelNeedAuth).setOnClickListener(this);
            findViewById(R.id.lblAddressNeedAuth).setOnClickListener(this);
            findViewById(R.id.lblAuthNeedAuth).setOnClickListener(this);
            findViewById(R.id.lblPersonNeedAuth).setOnClickListener(this);
        }
    }

    /**
     * Maps each work image entry to its image URL in order, and an empty list gives an empty
     * result. It builds an ArrayList, which the cast in onViewClicked relies on.
     */
    public static List<String> getWorkImgUrls(List<WorkImg> workImglist) {
        List<String> imgs = new ArrayList<>();
        for (WorkImg workImg : workImglist) {
            imgs.add(workImg.getImg());
        }
        return imgs;
    }


    /**
     * 公司人数的处理
     *
     * @param size:以代码形式给出
     */
    private String getCompanySizeText(int size) {
        // 采购商显示的公司人数不一样
        if (shopData.getRole() == 1 || shopData.getRole() == 5) {
            // Roles 1 and 5 use codes 11 to 14, and every other code falls to the top band. For
            // example, code 12 gives "5-10人" for role 1 but "100以上" for role 2.
            if (size == 11) {
                return "1-5人";
            } else if (size == 12) {
                return "5-10人";
            } else if (size == 13) {
                return "10-50人";
            } else if (size == 14) {
                return "50-100人";
            } else {
                return "100以上";
            }
        } else {
            // Other roles use codes 1 and 2 for the two small bands; any other code gives the top
            // band.
            if (size == 1) {
                return "1-10人";
            } else if (size == 2) {
                return "10-100人";
            } else {
                return "100以上";
            }
        }
    }

    private void refreshPurchaseInfo() {
        // Returns until a load has set shopData. Row visibility depends only on whether the label
        // is empty. With show_purchase_info above 0 the label itself is shown; otherwise the
        // paid-view HTML is shown, and tapping it opens the margin help page with SHARE_EIGHT.
        if (shopData == null) return;

        findViewById(R.id.ll_purchase_fav).setVisibility(TextUtils.isEmpty(shopData.getPurchase_label()) ? View.GONE : View.VISIBLE);
        if (shopData.getShow_purchase_info() > 0) {
            ((TextView) findViewById(R.id.tv_purchase_fav)).setText(TextUtils.isEmpty(shopData.getPurchase_label()) ? "" : shopData.getPurchase_label());
        } else {
            findViewById(R.id.tv_purchase_fav).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarginNavigator.openMarginHelp(context, RequestCodes.SHARE_EIGHT);
                }
            });
            ((TextView) findViewById(R.id.tv_purchase_fav)).setText(HtmlTextUtils.getPaidViewHtml());
        }


        // The order total row follows the same visibility and paid-view rule as the purchase
        // label.
        findViewById(R.id.ll_total_amount).setVisibility(TextUtils.isEmpty(shopData.getOrder_total()) ? View.GONE : View.VISIBLE);
        if (shopData.getShow_purchase_info() > 0) {
            ((TextView) findViewById(R.id.tv_total_amount)).setText(TextUtils.isEmpty(shopData.getOrder_total()) ? "" : shopData.getOrder_total());
        } else {
            findViewById(R.id.tv_total_amount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarginNavigator.openMarginHelp(context, RequestCodes.SHARE_EIGHT);
                }
            });
            ((TextView) findViewById(R.id.tv_total_amount)).setText(HtmlTextUtils.getPaidViewHtml());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onInitData reads these keys back on recreation, in preference to the intent extras.
        outState.putInt("uid", uid); //保存uid
        outState.putBoolean("isVisit", isVisit); //保存isVisit
        outState.putBoolean("fromChat", fromChat); //保存fromChat
        outState.putInt("contact_type", contactType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the More page closes this profile; other codes and cancellations
        // leave it open.
        if (REQUEST_CODE_MORE == requestCode && resultCode == RESULT_OK) {
            //关闭该页面
            finish();
        }

    }

    private void checkDataLoaded() {
        // Only shows a toast; the caller is not stopped.
        if (shopData == null) {
            showToastText("用户信息不能为空");
        }
    }

    /**
     * Tab ids map to switchTab numbers: 1 purchase, 2 company, 3 contact. The factory image and
     * online shop rows open their own pages.
     */
    @OnClick({R.id.ll_purchase_info_tab, R.id.ll_contact_info_tab, R.id.ll_company_info_tab,
            R.id.ll_factory_img, R.id.ll_shop_online})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_purchase_info_tab:
                switchTab(1);
                break;
            case R.id.ll_contact_info_tab:
                switchTab(3);
                break;
            case R.id.ll_company_info_tab:
                switchTab(2);
                break;
            case R.id.ll_factory_img:
                intent = new Intent(this, FactoryImgPage.class);
                // Passes the work image URLs as a string list extra, which needs shopData and its
                // work list.
                intent.putStringArrayListExtra("datalist", (ArrayList<String>) getWorkImgUrls(shopData.getWorkImglist()));
                startActivity(intent);
                break;
            case R.id.ll_shop_online:
                intent = new Intent(this, UserInfoShopOnlinePage.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Highlights the chosen tab's label and underline in the primary colour, resets the other two
     * tabs, and shows only the chosen content panel. Numbers other than 1 to 3 change nothing.
     */
    private void switchTab(int tab) {
        switch (tab) {
            case 1:
                updateTabTextColor(tvPurchaseInfo, tvCompanyInfo, tvContactInfo);
                updateTabLineColor(linePurchaseInfo, lineCompanyInfo, lineContactInfo);
                showOnly(findViewById(R.id.ll_purchase_info), findViewById(R.id.ll_company_info),
                        findViewById(R.id.ll_contact_info));
                break;
            case 2:
                updateTabTextColor(tvCompanyInfo, tvPurchaseInfo, tvContactInfo);
                updateTabLineColor(lineCompanyInfo, linePurchaseInfo, lineContactInfo);
                showOnly(findViewById(R.id.ll_company_info), findViewById(R.id.ll_purchase_info),
                        findViewById(R.id.ll_contact_info));
                break;
            case 3:
                updateTabTextColor(tvContactInfo, tvPurchaseInfo, tvCompanyInfo);
                updateTabLineColor(lineContactInfo, linePurchaseInfo, lineCompanyInfo);
                showOnly(findViewById(R.id.ll_contact_info), findViewById(R.id.ll_purchase_info),
                        findViewById(R.id.ll_company_info));
                break;
        }
    }

    /**
     * The others are reset first and the selected tab is coloured last, so it ends in the primary
     * colour.
     */
    private void updateTabTextColor(AppCompatTextView tab, AppCompatTextView... others) {
        for (AppCompatTextView other : others) {
            other.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        }
        tab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * Same order as updateTabTextColor: the others are reset to white before the selected
     * underline is coloured.
     */
    private void updateTabLineColor(View tab, View... others) {
        for (View view : others) {
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        tab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * The others are hidden before view is shown, so view stays visible even if it is also passed
     * among the others.
     */
    private void showOnly(View view, View... others) {
        for (View other : others) {
            other.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
    }
}
