/*
 * Shows the company profile of the user whose id comes from saved state or the launching intent.
 * Every resume fetches the shop record from the web service, caches it for other users in a global
 * map and the local database, and then bindShopInfo fills the badges, name, contact rows, scores
 * and work-image grid, ending with updateAuthViews. Taps go through onClick: badges open an intro
 * web page, prompt labels request auth status, the chat button opens a conversation, and the
 * follow button goes through attentionShop to followShop, which changes shopData and the follow
 * label in place. shopData stays null until the first successful load, so handlers that read it
 * depend on that load having finished.
 */
package com.talvetec.tuanfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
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
import com.talvetec.tuanfu.data.response.getshopinforesp.WorkImg;
import com.talvetec.tuanfu.newlogin.mode.BusinessType;
import com.talvetec.tuanfu.ui.auth.BusinessLicensePage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.ChatLauncher;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity built on Page, which supplies the title bar through createPresenter and
 * getTitleBarConfig, the toast helpers and the context field used in the click handlers.
 */
public class UserCompanyInfoPage extends Page {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are set before any network
     * callback writes to them.
     */
    @BindView(R.id.tv_staff_number)
    AppCompatTextView tvStaffNumber;
    @BindView(R.id.tv_attention)
    AppCompatTextView tvAttention;
    @BindView(R.id.tv_email)
    AppCompatTextView tvEmail;
    @BindView(R.id.tv_tel)
    AppCompatTextView tvTel;
    @BindView(R.id.rv_environment)
    RecyclerView rvEnvironment;

    /**
     * The last successfully loaded shop record. It is null until loadShopInfo succeeds and is
     * replaced on each successful resume, while the follow handlers change its attention and CId
     * fields in place.
     */
    private Data shopData;
    /**
     * The id of the profile being shown. Zero means it was not supplied and closes the page;
     * onSaveInstanceState keeps it across recreation.
     */
    private int userId;
    /**
     * Looked up by id in onInitData instead of bound by ButterKnife; bindShopInfo hands them to
     * BadgeUtils, which decides what each shows.
     */
    private ImageView levelIcon, authIcon, depositIcon, roleIcon;
    private TextView marginText;
    /**
     * The same object that createPresenter returned, read back through getTitleBarConfig so the
     * action can be hidden on one's own profile.
     */
    private TextToolbarAction titleBar;

    /**
     * The layout must be set and views bound before onInitData, because that method calls
     * findViewById and registers listeners; data is loaded later in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_company_info_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    /**
     * Supplies the title bar with a text action that opens the "more" page for this profile.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCompanyInfoPage.this, UserInfoMorePage.class);
                // shopData is serialized at tap time, so the extra carries any follow-state change
                // already made on this page.
                intent.putExtra("data", new Gson().toJson(shopData));
                intent.putExtra("from_company", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Wires the badge and prompt listeners, resolves userId, and sets the bottom bar and title
     * action for own versus other profiles. Calling finish from inside onCreate makes Android skip
     * onResume, so no load is tried with id 0.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        levelIcon = findViewById(R.id.imgLevel);
        authIcon = findViewById(R.id.imgUserAuth);
        depositIcon = findViewById(R.id.imgDeposit);
        roleIcon = findViewById(R.id.imgRole);
        marginText = findViewById(R.id.text_margin);
        levelIcon.setOnClickListener(this);
        authIcon.setOnClickListener(this);
        roleIcon.setOnClickListener(this);
        depositIcon.setOnClickListener(this);
        marginText.setOnClickListener(this);
        setPageTitle("公司信息");
        // The saved id takes priority over the intent so a recreated page keeps the id written by
        // onSaveInstanceState; both sources fall back to 0.
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt("uid", 0);
        } else {
            userId = getIntent().getIntExtra("uid", 0);
        }
        if (userId == 0) {
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips the title-bar and listener setup below for a page that is
            // already closing.
            return;
        }
        titleBar = (TextToolbarAction) getTitleBarConfig();
        // On one's own profile the chat and follow bar and the title action are hidden, since
        // following or messaging oneself has no use here.
        if (userId == GlobalState.currentUser.getUid()) {
            findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
            titleBar.setActionVisible(false);
        } else {
            findViewById(R.id.ll_bottom_btn).setVisibility(View.VISIBLE);
        }

        // Only these two are wired up front; the license row, auth row, phone icon and prompt
        // labels get listeners later in bindShopInfo or updateAuthViews, once the data shows they
        // apply.
        findViewById(R.id.tv_communicate).setOnClickListener(this);
        findViewById(R.id.ll_attention).setOnClickListener(this);
    }

    /**
     * When show_shop_info is 1 it shows operation mode, address and auth text; otherwise it hides
     * them and shows three tappable prompt labels. Because bindShopInfo calls it last, it
     * overrides visibility set earlier there, e.g. tv_auth_type shown for type 2 is hidden again
     * when show_shop_info is not 1.
     */
    private void updateAuthViews() {
        if (shopData.getShow_shop_info() == 1) {
            findViewById(R.id.tv_operation_mode).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddress).setVisibility(View.VISIBLE);
            findViewById(R.id.text_auth).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
            findViewById(R.id.lblOperationModeNeedAuth).setVisibility(View.GONE);
            findViewById(R.id.lblAddressNeedAuth).setVisibility(View.GONE);
            findViewById(R.id.lblAuthNeedAuth).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_operation_mode).setVisibility(View.GONE);
            findViewById(R.id.lblAddress).setVisibility(View.GONE);
            findViewById(R.id.text_auth).setVisibility(View.GONE);
            findViewById(R.id.tv_auth_type).setVisibility(View.GONE);
            // One styled text is shared by all three prompt labels.
            String text = "仅认证用户可见，申请查看";
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The 12-character text gets blue on indices 8 to 11, its last four characters. The
            // indices are fixed, so they must be updated if the text changes; EXCLUSIVE_INCLUSIVE
            // would also color text appended at the end.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_1)), 8, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            findViewById(R.id.lblOperationModeNeedAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAddressNeedAuth).setVisibility(View.VISIBLE);
            findViewById(R.id.lblAuthNeedAuth).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblOperationModeNeedAuth)).setText(style);
            ((TextView) findViewById(R.id.lblAddressNeedAuth)).setText(style);
            ((TextView) findViewById(R.id.lblAuthNeedAuth)).setText(style);
            findViewById(R.id.lblOperationModeNeedAuth).setOnClickListener(this);
            findViewById(R.id.lblAddressNeedAuth).setOnClickListener(this);
            findViewById(R.id.lblAuthNeedAuth).setOnClickListener(this);
        }
    }

    /**
     * Reloading on each resume lets changes made on pages started from here (more, license, auth)
     * show when the user returns; each reload shows the loading dialog again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadShopInfo();
    }

    @Override
    public void onClick(View v) {
        // Page gets the first look at the click before this page's id switch runs.
        super.onClick(v);
        switch (v.getId()) {
            // All three prompt labels log the same analytics event and ask the server for the
            // current user's auth status; AuthStatusRequest handles what comes next.
            case R.id.lblAuthNeedAuth:
            case R.id.lblAddressNeedAuth:
            case R.id.lblOperationModeNeedAuth:
                SystemUtils.logClickEvent(this, "DetailInfo", "ApplyForxamine");
                new AuthStatusRequest(this, true).fetchAuthStatus();
                break;
            // Each badge view and the margin text open the same identity description page, whose
            // URL comes from App.getWebList().
            case R.id.imgLevel:
            case R.id.imgDeposit:
            case R.id.imgUserAuth:
            case R.id.imgRole:
            case R.id.text_margin:
                Intent introIntent = new Intent(context, WebViewActivity.class);
                introIntent.putExtra("url", App.getWebList().getIdentify_description());
                startActivity(introIntent);
                break;
            // Chat needs the loaded name, portrait and role, so before the first successful load
            // it only shows a toast.
            case R.id.tv_communicate:
                //沟通
                if (shopData == null) {
                    ToastUtil.show(context, "用户信息不能为空");
                    return;
                }
                ChatLauncher.openChat(context, userId, shopData.getName(), shopData.getPortrait(), shopData.getRole());
                break;
            // Follow does nothing until data is loaded; the current isAttention value decides
            // whether the push dialog appears.
            case R.id.ll_attention:
                if (shopData == null) {
                    break;
                }
                attentionShop(shopData.getIsAttention()); //关注
                break;
            // The phone icon gets its listener only in bindShopInfo and only when a phone number
            // exists, so shopData is loaded by the time this runs.
            case R.id.imgPhone:    //电话
                PhoneUtils.callPhone(this, shopData.getPhone());
                break;
            // The auth row is wired only for type 2 shops and repeats the show_shop_info check;
            // unlike the prompt path it passes the viewed userId to AuthStatusRequest.
            case R.id.layoutAuth:
                if (shopData.getShow_shop_info() == 1)
                    new AuthStatusRequest(this, userId, true).fetchAuthStatus();
                break;
            // The license row is clickable only when license_status is 1 and sends the viewed
            // user's id under "user_id".
            case R.id.ll_license://执照
                Intent license = new Intent(this, BusinessLicensePage.class);
                license.putExtra("user_id", userId);
                startActivity(license);
                break;
        }
    }

    //关注店铺
    private void attentionShop(int isAttention) {
        // Only a not-yet-followed (0), non-admin target gets the dialog asking whether to turn on
        // product-online reminders: "No" calls followShop(0) and "Yes" calls followShop(1). Other
        // cases call followShop(0) directly. The resulting state comes from the server's result
        // status, not from this argument.
        if (isAttention == 0 && !CommonUtils.isAdminRoleCode(shopData.getRole())) {
            final IosDialog dialog = new IosDialog(this, 2,
                    "是否打开产品上线提醒？");
            dialog.setLeftButton("否", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View view) {
                    // The dialog is closed before the request starts so it doesn't stay on screen
                    // behind the loading dialog.
                    dialog.dismiss();
                    followShop(0);
                }
            });
            dialog.setRightButton("是", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog iosDialog, View view) {
                    dialog.dismiss();
                    followShop(1);
                }
            });
            dialog.show();
        } else {
            followShop(0);
        }

    }

    //关注店铺请求
    private void followShop(int isPush) {
        // Posts AddSubscribeParams as JSON to the concerns endpoint. A null body shows a toast; a
        // non-OK status shows the server message and also logs out on STATUS_ERROR; OK applies the
        // new state. Retrofit on Android runs these callbacks on the main thread, so views are
        // touched directly.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddSubscribeParams(this, userId, isPush)))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        // Dismissing first means every return path below has already closed the
                        // loading dialog.
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(UserCompanyInfoPage.this);
                            }
                            return;
                        }
                        showToastText(response.body().getMsg());
                        // The result status becomes isAttention. For example, status 1 sets CId 0,
                        // hides the plus icon and sets the label to "取消关注"; the next tap then
                        // calls attentionShop(1) and skips the dialog. Any other status sets CId 2
                        // and restores "关注".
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
                        // The name lines are redrawn from the changed shopData.
                        updateNameView();
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        // Failure shows a toast, reports the formatted throwable under the
                        // endpoint path through UploadErrRequest, and then closes the loading
                        // dialog.
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(UserCompanyInfoPage.this, "Shop/concerns", ThrowableUtil.format(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Calls the same concerns endpoint with AddContactsParams for shopData's user id, so it needs
     * shopData to be loaded. Here result 0 sets CId 0 and the "关注" label and any other value sets
     * CId 2 and "取消关注"; isAttention is left unchanged.
     */
    private void addContact() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.concerns(new Gson().toJson(new AddContactsParams(this, shopData.getUserId())))
                .enqueue(new Callback<FollowShopResp>() {
                    @Override
                    public void onResponse(Call<FollowShopResp> call, Response<FollowShopResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(UserCompanyInfoPage.this);
                            }
                            return;
                        }
                        showToastText(response.body().getMsg());
                        if (response.body().getResult().getStatus() == 0) {
                            shopData.setCId(0);
                            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.VISIBLE);
                            tvAttention.setText("关注");
                        } else {
                            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.GONE);
                            tvAttention.setText("取消关注");
                            shopData.setCId(2);
                        }
                        updateNameView();
                    }

                    @Override
                    public void onFailure(Call<FollowShopResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(UserCompanyInfoPage.this, "Shop/concerns", ThrowableUtil.format(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Posts UserParams for userId to getShopInfo. On success it stores the record, caches it for
     * other users and binds it; on a non-OK status it shows the empty layout instead.
     */
    private void loadShopInfo() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getShopInfo(new Gson().toJson(new UserParams(this, userId)))
                .enqueue(new Callback<GetShopInfoResp>() {
                    @Override
                    public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            // A non-OK status first shows the generic locked image, the service
                            // phone number and a "request failed" label, then narrows it:
                            // STATUS_ERROR logs out, REQ_LOGIN switches to the rest icon with a
                            // too-frequent message, and REQ_PAY to the locked icon with a
                            // user-locked message. shopData is not replaced, so a record from an
                            // earlier load stays available to the click handlers.
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(UserCompanyInfoPage.this);
                            } else if (AppConstants.REQ_LOGIN == status) {
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                            } else if (AppConstants.REQ_PAY == status) {
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                            }
                            return;
                        }
                        // Both empty layouts are hidden on success, so an error state from an
                        // earlier resume clears once a later load succeeds.
                        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        findViewById(R.id.layoutEmpty).setVisibility(View.GONE);
                        shopData = response.body().getResult().getData();
                        // Only other users are cached, both in GlobalState.baseUserInfoMap under
                        // the uid string and in the database under this page's userId string.
                        if (shopData.getUserId() != GlobalState.currentUser.getUid()) {
                            BaseUserInfoEntity userInfoEntity = new BaseUserInfoEntity(shopData.getUserId(),
                                    shopData.getName(), shopData.getPortrait(), shopData.getRole(),
                                    shopData.getType(), shopData.getLevel(),
                                    shopData.getIdentity(),
                                    shopData.getOperationMode(),
                                    shopData.getPayForCert()
                            );
                            GlobalState.baseUserInfoMap.put(String.valueOf(userInfoEntity.getUid()), userInfoEntity);
                            new DBUtil(UserCompanyInfoPage.this).saveUserInfo(userId + "", userInfoEntity.getName(),
                                    userInfoEntity.getIcon(), userInfoEntity.getRole(), userInfoEntity.getType(),
                                    shopData.getLevel(), shopData.getIdentity(), shopData.getOperationMode(), shopData.getPayForCert());
                        }
                        // Binding happens after caching, so a failure while binding doesn't stop
                        // the cache writes.
                        bindShopInfo();
                    }

                    @Override
                    public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                        // A network failure leaves the current contents on screen and does not
                        // show the empty layout.
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(UserCompanyInfoPage.this, "Shop/get_shop_info", ThrowableUtil.format(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * For another user whose isFriend is 1 or 3 and who has a nickname, the nickname goes on the
     * first line and "店铺名：" plus the shop name on the second. For example, nickName "A" and name
     * "B" give "A" and "店铺名：B". In all other cases, including one's own profile, only the shop
     * name is set.
     */
    private void updateNameView() {
        if (userId != GlobalState.currentUser.getUid()) {
            if (shopData.getIsFriend() == 1 || shopData.getIsFriend() == 3) {
                if (!TextUtils.isEmpty(shopData.getNickName())) {
                    ((TextView) findViewById(R.id.lblName)).setText(shopData.getNickName());
                    if (!TextUtils.isEmpty(shopData.getName())) {
                        ((TextView) findViewById(R.id.lblNameLine2)).setText("店铺名：" + shopData.getName());
                    }
                } else ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
            } else {
                ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
            }

        } else ((TextView) findViewById(R.id.lblName)).setText(shopData.getName());
    }

    /**
     * Later steps override earlier visibility choices. For example, the phone rows set by the
     * deposit and level check are reset by the phone-number checks, and updateAuthViews runs last.
     */
    private void bindShopInfo() {
        // BadgeUtils receives the raw deposit, level, type, identity, mode, role and cert fields
        // together with the five views, and decides each badge's visibility.
        BadgeUtils.bindBadgesWithVisibility(shopData.getSafePrice(),
                shopData.getDepositType(), shopData.getLevel(), shopData.getType(),
                shopData.getIdentity(), shopData.getOperationMode(),
                shopData.getRole(), shopData.getPayForCert(), marginText, depositIcon, levelIcon, authIcon, roleIcon, shopData.getDeposit_image());

        // The portrait path is resolved against AppConstants.imageUrl, and the same head drawable
        // serves as both placeholder and error image.
        ImageLoader.loadAllRounded(this, ((ImageView) findViewById(R.id.imgHead)),
                UrlUtil.parseUri(shopData.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        //营业执照认证
        if (shopData.getLicense_status() == 1) {
            // A verified license (status 1) shows a tappable license row; the auth row is hidden
            // on both branches.
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
            findViewById(R.id.ll_license).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_license).setOnClickListener(this);
        } else {
            findViewById(R.id.layoutAuth).setVisibility(View.GONE);
            findViewById(R.id.ll_license).setVisibility(View.GONE);
        }
        // Type 1 is labeled real-name auth with no sub-type; type 2 is labeled enterprise auth and
        // shows the server's unit type text. Other types leave both views as they are.
        if (shopData.getType() == 1) {
            ((TextView) findViewById(R.id.text_auth)).setText("实名认证");
            findViewById(R.id.tv_auth_type).setVisibility(View.GONE);
        } else if (shopData.getType() == 2) {
            String[] types = new String[]{"", "个体户", "有限责任公司", "事业单位", "民办非企业单位", "社会团体", "党政及国家机关"};
            ((TextView) findViewById(R.id.text_auth)).setText("企业认证");
            ((TextView) findViewById(R.id.tv_auth_type)).setText(shopData.getUnitType());
            findViewById(R.id.tv_auth_type).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutAuth).setOnClickListener(this);
        }

        updateNameView();
        // Each optional section is shown only when its field is non-empty. These blocks have no
        // else branch, so they rely on the layout's starting visibility.
        if (!TextUtils.isEmpty(shopData.getCompany())) {
            findViewById(R.id.layoutCompanyName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCompanyNameContent)).setText(shopData.getCompany());
        }
        if (!TextUtils.isEmpty(shopData.getMainProduct())) {
            findViewById(R.id.layoutMainProduct).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblMainProduct)).setText(shopData.getMainProduct());
        }

        // Operation mode codes above 0 are turned into a label through
        // BusinessType.getLabelByCode.
        if (shopData.getOperationMode() > 0) {
            findViewById(R.id.layout_operation_mode).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_operation_mode)).setText(BusinessType.getLabelByCode(shopData.getOperationMode()));
        }

        if (!TextUtils.isEmpty(shopData.getDetailAddress())) {
            findViewById(R.id.layoutAddress).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblAddress)).setText(shopData.getDetailAddress());
        }


        if (!TextUtils.isEmpty(shopData.getCompanyProfile())) {
            findViewById(R.id.layoutCompanyInfo).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCompanyInfo)).setText(shopData.getCompanyProfile());
        }

        // The score block appears only when the shop score is above 0. The sub-scores are printed
        // as raw float text, e.g. 4.5f becomes "4.5".
        if (shopData.getShop_score() > 0f) {
            findViewById(R.id.layoutShopScore).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblShopScore)).setText("" + shopData.getShop_score());
            ((TextView) findViewById(R.id.lblDescScore)).setText("" + shopData.getDesc_score());
            ((TextView) findViewById(R.id.lblServiceScore)).setText("" + shopData.getService_score());
            ((TextView) findViewById(R.id.lblDeliveryScore)).setText("" + shopData.getDelivery_score());
            ((CustomRatingBar) findViewById(R.id.ratingBar)).setScore(shopData.getShop_score());
        } else {
            findViewById(R.id.layoutShopScore).setVisibility(View.GONE);
        }

        // Any positive isAttention counts as followed.
        if (shopData.getIsAttention() > 0) {
            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.GONE);
            tvAttention.setText("取消关注");
        } else {
            ((ImageView) findViewById(R.id.img_focus_on)).setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
        }

        // companySize is a numeric string code: empty or "0" hides the row, and other values are
        // parsed, so "2" shows "10-100人". Text that isn't a number would make Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(shopData.getCompanySize()) && !shopData.getCompanySize().equals("0")) {
            findViewById(R.id.layoutStaff).setVisibility(View.VISIBLE);
            tvStaffNumber.setText(getCompanySizeText(Integer.valueOf(shopData.getCompanySize())));
        } else {
            findViewById(R.id.layoutStaff).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(shopData.getMail())) {
            findViewById(R.id.ll_email).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
            tvEmail.setText(shopData.getMail());
        }

        // This first pass shows the contact rows for a positive deposit type, a level above 2, or
        // one's own profile. The two blocks below then set both rows again from whether the mobile
        // and fixed numbers are present.
        if (shopData.getDepositType() > 0 || shopData.getLevel() > 2 || userId == GlobalState.currentUser.getUid()) {
            findViewById(R.id.ll_tel).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCallPhone).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
            findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopData.getPhone())) {
            findViewById(R.id.layoutCallPhone).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblPhone)).setText(shopData.getPhone());
            findViewById(R.id.imgPhone).setOnClickListener(this);
        } else {
            findViewById(R.id.layoutCallPhone).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(shopData.getFixedTelephone())) {
            findViewById(R.id.ll_tel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_tel).setVisibility(View.VISIBLE);
            tvTel.setText(shopData.getFixedTelephone());
        }

        // The grid uses min(size, 5) columns, so 3 images give 3 columns and 8 images give 5
        // columns over two rows. Tapping an image opens BigImagePage at that position.
        if (CommonUtils.isListNotEmpty(shopData.getWorkImglist())) {
            findViewById(R.id.layout_environment).setVisibility(View.VISIBLE);
            final int size = shopData.getWorkImglist().size();
            int spanCount;
            if (size > 5) {
                spanCount = 5;
            } else {
                spanCount = shopData.getWorkImglist().size();
            }
            rvEnvironment.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
            BasicInfoImgAdapter adapter = new BasicInfoImgAdapter(R.layout.adapter_basic_info_img, getWorkImgPaths(shopData.getWorkImglist()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent bigImage = new Intent(context, BigImagePage.class);
                    // The list is rebuilt from shopData at tap time, so its positions match the
                    // path list given to the adapter.
                    List<ImageEntity> imageEntities = BigImagePage.toImageEntities(shopData.getWorkImglist());
                    bigImage.putExtra("pos", position);
                    bigImage.putExtra("images", (Serializable) imageEntities);
                    startActivity(bigImage);
                }
            });
            rvEnvironment.setAdapter(adapter);
        } else {
            findViewById(R.id.layout_environment).setVisibility(View.GONE);
        }

        // Runs last so that its auth-gated visibility wins over the choices made above.
        updateAuthViews();
    }

    /**
     * Copies each WorkImg's img string in the same order, so adapter positions line up with the
     * indices BigImagePage uses. An empty list gives an empty result; the caller checks for an
     * empty list with isListNotEmpty before calling.
     */
    public static List<String> getWorkImgPaths(List<WorkImg> workImgs) {
        List<String> images = new ArrayList<>();
        for (WorkImg workImg : workImgs) {
            images.add(workImg.getImg());
        }
        return images;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onInitData before the intent extra, so the viewed profile survives
        // recreation.
        outState.putInt("uid", userId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Code 1 maps to "1-10人" and 2 to "10-100人"; any other value, including negatives, gives
     * "100以上".
     */
    private String getCompanySizeText(int size) {
        if (size == 1) {
            return "1-10人";
        } else if (size == 2) {
            return "10-100人";
        } else {
            return "100以上";
        }
    }

    /**
     * Code 1 maps to fabric, 2 to accessories, and any other value to processing craft.
     */
    private String getMaterialName(int type) {
        if (type == 1) {
            return "面料";
        } else if (type == 2) {
            return "辅料";
        } else {
            return "加工工艺";
        }
    }

    /**
     * Codes 1 to 4 map to producer, first-level, second-level and international agent; any other
     * value gives "其他".
     */
    private String getAgentLevelName(int level) {
        if (level == 1) {
            return "生产商";
        } else if (level == 2) {
            return "一级代理";
        } else if (level == 3) {
            return "二级代理";
        } else if (level == 4) {
            return "国际代理";
        } else {
            return "其他";
        }
    }
}
