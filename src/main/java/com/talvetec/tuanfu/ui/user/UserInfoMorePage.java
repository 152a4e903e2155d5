/*
 * Shows a "more" screen for another user whose profile arrives as a JSON extra, where the
 * signed-in user can add or delete the friend, turn special follow on or off, set a remark name,
 * pin the chat, blacklist, report, or send the user's card to a contact. Each server action
 * follows one pattern: a params object is turned into JSON with Gson and enqueued as a Retrofit
 * call on App.webConfig. A STATUS_OK body updates the icons and the cached userData, and
 * STATUS_ERROR logs the user out. userData is the state the handlers share, so later clicks and
 * redraws read what earlier replies wrote. Pin state instead lives in GlobalState.countMap, which
 * is global.
 */
package com.talvetec.tuanfu.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.MessageType;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.MessageSender;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.data.params.AddContactsParams;
import com.talvetec.tuanfu.data.params.NickNameParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.data.response.followshopresp.FollowShopResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getshopinforesp.Data;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.contact.SelectContactPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.feedback.ReportPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.purchasemgr.UserPurchaseListPage;
import com.talvetec.tuanfu.ui.settings.EditInfoPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoMorePage extends Page {
    @BindView(R.id.layoutHisPurchase)
    public  View viewHisPurchase;

    @BindView(R.id.layoutStore)
    public View viewStore;

    @BindView(R.id.layoutFriend)
    public View viewFriend;

    @BindView(R.id.layoutAddFriend)
    public View viewAddFriend;

    @BindView(R.id.imgBestFriendStatus)
    public ImageView imgBestFriendStatus;

    @BindView(R.id.layoutNickName)
    public View viewNickName;

    @BindView(R.id.layoutSendCard)
    public View viewSendCard;

    @BindView(R.id.lblDelFriend)
    public TextView lblDelFriend;

    @BindView(R.id.lblFriendStatus)
    public TextView lblFriendStatus;

    @BindView(R.id.imgChatTop)
    public ImageView imgChatTop;

    @BindView(R.id.lblReport)
    public TextView lblReport;

    @BindView(R.id.iv_blackList)
    public ImageView ivBlackList;

    /**
     * Profile of the viewed user, parsed once in onInitData; server replies later change its CId,
     * is_black_user and nickname, so the next click or redraw sees the new state.
     */
    private Data userData;
    /**
     * Request codes for onActivityResult; they are case labels beside
     * SelectContactPage.REQUEST_CODE_SELECT in one switch, so all three must differ or the switch
     * will not compile.
     */
    public static final int REQUEST_EDIT_NICK_NAME = 1;
    private static final int REQUEST_REPORT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_more_page);
        // Views must be bound before onInitData runs, because it sets listeners and images on them
        // straight away.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("更多");
        try {
            Gson gson = new Gson();
            // A missing extra makes fromJson return null, which the check below catches; malformed
            // JSON throws and ends in the catch block.
            userData = gson.fromJson(getIntent().getStringExtra("data"), Data.class);
            getIntent().getBooleanExtra("from_company", false);
        } catch (Exception e) {
            Toast.makeText(UserInfoMorePage.this, "用户信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A user id of 0 counts as no user, so the page closes before any view or listener is
        // touched.
        if (userData == null || userData.getUserId() == 0) {
            Toast.makeText(UserInfoMorePage.this, "用户信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Three status groups are drawn separately: friend state from CId, pin state from
        // GlobalState.countMap and blacklist state from is_black_user.
        updateFriendViews();
        viewHisPurchase.setOnClickListener(this);
        viewStore.setOnClickListener(this);
        viewNickName.setOnClickListener(this);
        viewSendCard.setOnClickListener(this);
        imgBestFriendStatus.setOnClickListener(this);
        lblDelFriend.setOnClickListener(this);
        lblFriendStatus.setOnClickListener(this);
        imgChatTop.setOnClickListener(this);
        lblReport.setOnClickListener(this);
        ivBlackList.setOnClickListener(this::onClick);
        refreshChatTopStatus();
        updateBlackListIcon();
    }

    /**
     * Only is_black_user == 1 counts as blacklisted; any other value, such as 0 or 2, shows the
     * off icon.
     */
    private void updateBlackListIcon() {
        ivBlackList.setImageResource(userData.getIs_black_user() == 1 ? R.drawable.my_ico_push_enabled :
                R.drawable.my_ico_push_disabled);
    }

    /**
     * Redraws relationship controls from CId: 1 and 3 show the delete label and remark row, and 3
     * also lights the special-follow icon. 0 shows a red add button, and any other value, such as
     * the 2 set after a request is sent, shows plain "applied" text.
     */
    private void updateFriendViews() {
     if (userData.getCId()==1||userData.getCId()==3){
         lblDelFriend.setVisibility(View.VISIBLE);
         viewNickName.setVisibility(View.VISIBLE);
         if (userData.getCId()==3){
             imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_enabled);
         }else {
             imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_disabled);
         }
        }else {
         lblDelFriend.setVisibility(View.GONE);
         viewNickName.setVisibility(View.GONE);
         if (userData.getCId()==0){
             lblFriendStatus.setText("申请添加");
             lblFriendStatus.setTextColor(getResources().getColor(R.color.white));
             lblFriendStatus.setBackgroundResource(R.drawable.layout_redius_bottom_button);
         }else {
             lblFriendStatus.setText("已申请");
             lblFriendStatus.setTextColor(getResources().getColor(R.color.black_light));
             // Resource id 0 removes the red button background that the CId 0 branch may have set.
             lblFriendStatus.setBackgroundResource(0);
         }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.layoutHisPurchase:
                // 查看与他的采购
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "HisPurchase");
                Intent intent = new Intent(UserInfoMorePage.this, UserPurchaseListPage.class);
                intent.putExtra("uid", userData.getUserId());
                startActivity(intent);
                break;

            case R.id.layoutStore:
                // 查看他的店铺
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "Shop");
                intent = new Intent(UserInfoMorePage.this, StorePage.class);
                intent.putExtra("scene", SceneConstants.SCENE_STORE);
                intent.putExtra("uid", userData.getUserId());
                startActivity(intent);
                break;

            case R.id.imgBestFriendStatus:
                // 切换特别关注状态
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "SpecialFollow");
                toggleBestFriend();
                break;

            case R.id.layoutNickName:
                // 到编辑昵称页面
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "Remark");
                intent = new Intent(UserInfoMorePage.this, EditInfoPage.class);
                intent.putExtra("title", "备注名");
                // The current remark prefills the editor; updateNickName writes a saved name back
                // into userData, so the next edit starts from it.
                intent.putExtra("data", userData.getNickName());
                startActivityForResult(intent, REQUEST_EDIT_NICK_NAME);
                break;

            case R.id.layoutSendCard:
                // 发送名片
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "BusinessCard");
                intent = new Intent(UserInfoMorePage.this, SelectContactPage.class);
                intent.putExtra("target_uid", userData.getUserId());
                // This code must match the REQUEST_CODE_SELECT branch in onActivityResult, which
                // sends the card.
                startActivityForResult(intent, SelectContactPage.REQUEST_CODE_SELECT);
                break;

            case R.id.lblFriendStatus:
                // 添加或删除好友
                addOrDeleteFriend();
                break;
            case R.id.lblDelFriend:
                // 删除好友
                SystemUtils.logClickEvent(UserInfoMorePage.this, "DetailInfo_More", "Delete");
                // The dialog only asks for confirmation; the change itself is the same
                // addOrDeleteFriend call that lblFriendStatus makes.
                IosDialog dialog = new IosDialog(UserInfoMorePage.this, 2, "确定删除该好友？");
                dialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        addOrDeleteFriend();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            case R.id.imgChatTop:
                SystemUtils.logEventWithName(UserInfoMorePage.this, "Chat", "More_Stick", "Click");
                toggleChatTop();// 切换聊天顶部状态
                break;

            case R.id.iv_blackList:
                // Removing from the blacklist happens at once, while adding first shows a
                // confirmation whose text is the user's black_notice field.
                if (userData.getIs_black_user() == 1) {
                    toggleBlackList();
                } else {
                    IosDialog blackListDialog = new IosDialog(this, 2, userData.getBlack_notice());
                    blackListDialog.setRightButton("确定", new IosDialog.ButtonClickListener() {
                        @Override
                        public void OnClick(IosDialog dialog, View view) {
                            toggleBlackList();
                            dialog.dismiss();
                        }
                    });
                    blackListDialog.show();
                }
                break;
            case R.id.lblReport:
                SystemUtils.logEventWithName(UserInfoMorePage.this, "Chat", "More_Report", "Click");
                // 跳转到举报页面
                Intent intentReport = new Intent(UserInfoMorePage.this, ReportPage.class);
                // The report type comes from GlobalState.userReportType, not from this page.
                intentReport.putExtra("ctype", GlobalState.userReportType);
                intentReport.putExtra("cid", userData.getUserId());
                // Started for a result so that a successful report can disable the label in
                // onActivityResult.
                startActivityForResult(intentReport, REQUEST_REPORT);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child pages are ignored, so the cases below run only after RESULT_OK.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_EDIT_NICK_NAME:
                // EditInfoPage returns the new remark in the "data" extra; it is sent to the
                // server and only applied locally once the server accepts it.
                updateNickName(data.getStringExtra("data"), userData.getUserId());
                break;

            case REQUEST_REPORT:
                lblReport.setText("已举报");
                lblReport.setBackgroundResource(R.drawable.layout_redius_hit);
                // The label stays disabled for the rest of this page instance, so the same user
                // cannot be reported again from here.
                lblReport.setEnabled(false);
                break;

            case SelectContactPage.REQUEST_CODE_SELECT:
                Datum contact = (Datum) data.getSerializableExtra("selected_contact");
                // A null contact means nothing was chosen, and then no message is sent and no chat
                // opens.
                if (contact != null) {
                    // The card describes the viewed user, not the chosen contact: its id, name,
                    // portrait and certification fields all come from userData.
                    ChatLinkEntity info = new ChatLinkEntity(userData.getUserId(),
                            7);
                    info.setMsgTitle(userData.getName());
                    info.setImgUrl(userData.getPortrait());
                    info.setRole(userData.getRole());
                    info.setLevel(userData.getLevel());
                    info.setCerType(userData.getType());
                    info.setIdentity(userData.getIdentity());
                    info.setOperation_mode(userData.getOperationMode());
                    info.setDeposit(userData.getDeposit());
                    Gson gson = new Gson();
                    // The JSON bytes become the custom message payload, with a fixed description
                    // label and an empty extension.
                    String json = gson.toJson(info);
                    // The recipient is the contact's user id as a decimal string; the chat page
                    // below opens right after this call, without waiting for any send callback.
                    MessageSender.sendIfLoggedIn(this,
                            V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(), "名片信息", "".getBytes()), contact.getUserId() + "",
                            null, new V2TIMSendCallback() {
                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(Object o) {

                                }
                            });
                    Intent intent = new Intent(this, ChatPage.class);
                    intent.putExtra("oid", contact.getUserId());
                    // The title uses the contact's remark and falls back to the real name when the
                    // remark is null or empty.
                    if (TextUtils.isEmpty(contact.getNickName())) {
                        intent.putExtra("oname", contact.getName());
                    } else {
                        intent.putExtra("oname", contact.getNickName());
                    }
                    intent.putExtra("head", contact.getPortrait());
                    intent.putExtra("role", contact.getRole());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Flips blacklist state on the server; the reply's result status is the new state, so the icon
     * and userData follow the server, not the click.
     */
    private void toggleBlackList() {
        UserParams userParams = new UserParams(this, userData.getUserId());
        Gson gson = new Gson();
        String userParam = gson.toJson(userParams);
        App.webConfig.setBlack(userParam).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // The server message is shown for every status, success or not.
                showToastText(response.body().getMsg());
                if (status == AppConstants.STATUS_OK) {
                    int currentStatus = response.body().getResult().getStatus();
                    ivBlackList.setImageResource(currentStatus == 1 ? R.drawable.my_ico_push_enabled :
                            R.drawable.my_ico_push_disabled);
                    // Storing the new state lets the next click choose between direct removal and
                    // the confirmation dialog.
                    userData.setIs_black_user(currentStatus);
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(UserInfoMorePage.this);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // The failure is uploaded with the endpoint name; no toast is shown and the icon
                // keeps its old state.
                new UploadErrRequest(UserInfoMorePage.this,
                        "BlackList/set_black", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Toggles chat pinning on the server and mirrors the result in GlobalState.countMap, keyed by
     * the user id as a string, for example id 42 gives key "42".
     */
    private void toggleChatTop() {
        UserParams userParams = new UserParams(this, userData.getUserId());
        Gson gson = new Gson();
        String userParam = gson.toJson(userParams);
        App.webConfig.setChatSticky(userParam).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                showToastText(response.body().getMsg());
                if (status == AppConstants.STATUS_OK) {
                    if (1 == response.body().getResult().getStatus()) {// 加入
                        // Only the key's presence marks the chat as pinned; the stored value is
                        // not read here.
                        GlobalState.countMap.put("" + userData.getUserId(), userData.getUserId());
                    } else {
                        GlobalState.countMap.remove("" + userData.getUserId());
                    }
                    // The message lists put pinned conversations first.
                    EventBus.getDefault().post(new EventMessage<>(MessageType.UPDATE_MSG_TOPUSERS));
                    // Runs after the map update because the icon is read from the map, not from
                    // the reply.
                    refreshChatTopStatus();// 更新图标
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(UserInfoMorePage.this);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                new UploadErrRequest(UserInfoMorePage.this,
                        "Shop/set_chat_sticky", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * Reads pin state only from the shared map, so it also reflects changes made on other screens.
     */
    private void refreshChatTopStatus() {
        if (GlobalState.countMap.get("" + userData.getUserId()) != null){
            imgChatTop.setImageResource(R.drawable.my_ico_push_enabled);
        }else {
            imgChatTop.setImageResource(R.drawable.my_ico_push_disabled);
        }
    }

    /**
     * Sends one request that either adds or removes the friend; a loading dialog stays up until
     * one of the callbacks dismisses it.
     */
    private void addOrDeleteFriend() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        AddContactsParams addB = new AddContactsParams(this, userData.getUserId());
        String params = new Gson().toJson(addB);
        App.webConfig.concerns(params).enqueue(new Callback<FollowShopResp>() {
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
                    // Result status 0 means the friendship is gone: the page returns RESULT_OK and
                    // closes so the caller can refresh, without redrawing its own views.
                    if (response.body().getResult().getStatus() == 0) {
                        userData.setCId(0);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Any other status means a friend request is pending; CId 2 makes
                        // updateFriendViews hide the delete and remark controls and show the
                        // applied label.
                        userData.setCId(2);
                        updateFriendViews();
                    }
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoMorePage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowShopResp> call, Throwable t) {
                // On network failure the loading dialog is closed last, after the toast and the
                // error upload.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(UserInfoMorePage.this,
                        "Shop/concerns", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Toggles special follow; only the icon changes and CId stays as it was, so a later
     * updateFriendViews call redraws the icon from CId, e.g. CId 1 shows it off even after follow
     * was turned on.
     */
    private void toggleBestFriend() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        UserParams p = new UserParams(this, userData.getUserId());
        String params = new Gson().toJson(p);
        App.webConfig.setAttention(params).enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                LoadingDialog.dismissDialogSilently();

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                showToastText(response.body().getMsg());

                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult().getStatus() == 1){
                        imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_enabled);
                    }else{
                        imgBestFriendStatus.setImageResource(R.drawable.my_ico_push_disabled);
                    }
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(UserInfoMorePage.this);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(UserInfoMorePage.this,
                        "User/set_attention", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Saves a remark name for userId; local copies change only after STATUS_OK.
     */
    private void updateNickName(final String nickName, final int userId) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        NickNameParams nickNameParams = new NickNameParams(this, userId, nickName);
        String params = new Gson().toJson(nickNameParams);
        App.webConfig.setNickname(params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(UserInfoMorePage.this);
                    }
                    return;
                }
                // The contact cache changes only if this user is already cached; otherwise only
                // userData is updated.
                Datum c = ContactManager.getContactById(userId);
                if (c != null) {
                    c.setNickName(nickName);
                    ContactManager.updateContact(c, c.getUserId());
                }
                // Keeps the value passed to EditInfoPage on the next edit in step with what the
                // server saved.
                userData.setNickName(nickName);
                showToastText(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On failure both the contact cache and userData keep the old name.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(UserInfoMorePage.this,
                        "Shop/set_nickname", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
