/*
 * Shows a detail screen for one chat partner, chosen by the int "uid" intent extra. onInitData
 * fills the header, badges and store row from the partner's cached profile in
 * GlobalState.baseUserInfoMap, and closes the page when the uid is not positive. onClick sends
 * each tap to the store page, the user info page, the report page or toggleChatSticky.
 * toggleChatSticky posts the uid to the server and copies the returned sticky flag into
 * GlobalState.countMap. updateStickyIcon reads that map to choose the pin icon, so countMap is the
 * state shared between the two. A successful report result disables the report label.
 */
package com.talvetec.tuanfu.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ResultResp.ResultResp;
import com.talvetec.tuanfu.ui.feedback.ReportPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMorePage extends Page {
    /**
     * Links startActivityForResult for the report page to the branch in onActivityResult; both
     * places must use this same value.
     */
    private static final int REPORT_REQUEST_CODE = 1;
    @BindView(value = R.id.imgHead)
    public ImageView imgHead;
    @BindView(value = R.id.lblName)
    public TextView lblName;
    @BindView(value = R.id.imgDeposit)
    public ImageView imgDeposit;
    @BindView(value = R.id.imgLevel)
    public ImageView imgLevel;
    @BindView(value = R.id.imgUserAuth)
    public ImageView imgUserAuth;
    @BindView(value = R.id.imgRole)
    public ImageView imgRole;
    @BindView(value = R.id.layoutStore)
    public View viewStore;
    @BindView(value = R.id.imgChatTop)
    public ImageView imgChatTop;
    @BindView(value = R.id.lblReport)
    public TextView lblReport;
    @BindView(value = R.id.layoutUserInfo)
    public View viewUserInfo;

    @BindView(R.id.text_margin)
    public TextView textMargin;

    /**
     * Partner id from the intent, or 0 when the extra is missing, which makes onInitData finish
     * the page. It is also the string key ("" + chatUid) into the GlobalState maps.
     */
    private int chatUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_more_pg);
        // Must run after setContentView so the views exist, and before onInitData, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("聊天详情");

        chatUid = getIntent().getIntExtra("uid", 0);
        // Each listener is this page itself; onClick dispatches by view id.
        viewStore.setOnClickListener(this);
        imgChatTop.setOnClickListener(this);
        lblReport.setOnClickListener(this);
        viewUserInfo.setOnClickListener(this);
        // A uid of 0 or below ends the page at once, so later code can assume a positive id.
        if (chatUid > 0) {
            // Without a cached profile the page stays open, but the header, badges, store row and
            // pin icon keep their layout defaults.
            if (GlobalState.baseUserInfoMap.get("" + chatUid) != null) {
                BaseUserInfoEntity baseUserInfoEntity = GlobalState.baseUserInfoMap.get("" + chatUid);

                // Only roles 2, 3 and 4 show the store entry; for example, role 1 hides it.
                if (2 == baseUserInfoEntity.getRole() || 3 == baseUserInfoEntity.getRole() || 4 == baseUserInfoEntity.getRole()) {
                    viewStore.setVisibility(View.VISIBLE);
                } else {
                    viewStore.setVisibility(View.GONE);
                }

                ImageLoader.loadAllRounded(this, imgHead, UrlUtil.parseUri(baseUserInfoEntity.getIcon(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
                lblName.setText(baseUserInfoEntity.getName());
                // imgRole is made visible first; BadgeUtils then receives it along with the other
                // badge views and the margin label, and sets them from the profile fields.
                imgRole.setVisibility(View.VISIBLE);
                BadgeUtils.bindBadgesWithDetail(baseUserInfoEntity.getSafe_price(), baseUserInfoEntity.getDeposit_type(), baseUserInfoEntity.getLevel(), baseUserInfoEntity.getType(), baseUserInfoEntity.getIdentity(), baseUserInfoEntity.getOperation_mode(), baseUserInfoEntity.getRole(),baseUserInfoEntity.getPay_for_cert(),textMargin, imgDeposit, imgLevel, imgUserAuth, imgRole, baseUserInfoEntity.getDeposit_image());
                // The pin icon is only initialised when a cached profile exists.
                updateStickyIcon();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutStore://店铺
                SystemUtils.logEventWithName(this, "Chat", "More_Shop", "Click");
                Intent intent = new Intent(this, StorePage.class);
                // The store page receives the fixed scene SCENE_TEN together with the partner uid.
                intent.putExtra("scene", SceneConstants.SCENE_TEN);
                intent.putExtra("uid", chatUid);
                startActivity(intent);
                break;
            case R.id.imgChatTop://聊天置顶
                SystemUtils.logEventWithName(this, "Chat", "More_Stick", "Click");
                toggleChatSticky();
                break;

            case R.id.lblReport://举报
                SystemUtils.logEventWithName(this, "Chat", "More_Report", "Click");
                Intent reportIntent = new Intent(this, ReportPage.class);
                // Report target is the partner, sent as cid = chatUid with the report type taken
                // from GlobalState.
                reportIntent.putExtra("ctype", GlobalState.userReportType);
                reportIntent.putExtra("cid", chatUid);
                // Started for a result so that a confirmed submission can lock the report label in
                // onActivityResult.
                startActivityForResult(reportIntent, REPORT_REQUEST_CODE);
                break;
            case R.id.layoutUserInfo:
                SystemUtils.logEventWithName(this, "Chat", "More_Info", "Click");
                Intent intent_userinfo = new Intent(this, UserInfoPage.class);
                intent_userinfo.putExtra("uid", chatUid);
                startActivity(intent_userinfo);
                break;

        }
    }

    private void updateStickyIcon() {
        // Only the presence of the uid key matters; the stored value is never read here.
        if (GlobalState.countMap.get("" + chatUid) != null) {
            imgChatTop.setImageResource(R.drawable.my_ico_push_enabled);
        } else {
            imgChatTop.setImageResource(R.drawable.my_ico_push_disabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed report leaves the label unchanged; only RESULT_OK with the report
        // request code changes it.
        if (resultCode == Activity.RESULT_OK) {
            if (REPORT_REQUEST_CODE == requestCode) {//举报提交成功回调
                lblReport.setText("已举报");
                lblReport.setBackgroundResource(R.drawable.layout_redius_hit);
                // Disabling the label stops a second report from this page instance.
                lblReport.setEnabled(false);
            }
        }

    }

    private void toggleChatSticky() {

        // The request carries only this context and the uid as JSON. The server decides the new
        // sticky state, and the client follows the response.
        UserParams userParams = new UserParams(this, chatUid);
        String strEntity = new Gson().toJson(userParams);

        Call<ResultResp> call = App.webConfig.setChatSticky(strEntity);
        // Asynchronous; the icon changes only after the response arrives, never optimistically.
        call.enqueue(new Callback<ResultResp>() {
            @Override
            public void onResponse(Call<ResultResp> call, Response<ResultResp> response) {
                // A missing body (Retrofit gives null for non-2xx responses) shows a toast and
                // leaves countMap and the icon unchanged.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // The server message is shown for every non-null body, whatever the status.
                showToastText(response.body().getMsg());
                if (status == AppConstants.STATUS_OK) {
                    // A nested result status of 1 marks the chat pinned; any other value unpins
                    // it. The map update must come before updateStickyIcon, which reads it.
                    if (1 == response.body().getResult().getStatus()) {
                        GlobalState.countMap.put("" + chatUid, chatUid);
                    } else {
                        GlobalState.countMap.remove("" + chatUid);
                    }
                    updateStickyIcon();
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(ChatMorePage.this);
                }
            }

            @Override
            public void onFailure(Call<ResultResp> call, Throwable t) {
                // Network failures are reported with the endpoint path and stack trace; local
                // sticky state is left as it was.
                new UploadErrRequest(ChatMorePage.this, "Shop/set_chat_sticky", ThrowableUtil.getStackTrace(t));
            }
        });
    }
}
