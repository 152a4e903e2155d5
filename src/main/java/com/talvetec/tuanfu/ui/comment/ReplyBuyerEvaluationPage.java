/*
 * Lets the user rate and answer one buyer evaluation. The buyer's details arrive as intent extras
 * and fill the avatar, name and badge icons, while re_id and replyType also come from the intent.
 * The rating bar writes straight into replyParams.rating. Submit requires a rating and non-empty
 * text, posts replyParams as JSON, and on success broadcasts "refresh" with reply_type so that
 * ReceivedEvaluateDetailPage reloads, then finishes.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ReplyBuyerEvaluationParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyBuyerEvaluationPage extends Page {
    // Member variable
    private String portrait;
    private String userName;
    private int level;
    private int certificationType;
    private int payForCert;
    private int role;
    private int identity;
    private int operationMode;
    /**
     * Not sent to the server; it is only forwarded as an extra in the success broadcast.
     */
    private int replyType;

    public CustomRatingBar productRating;
    /**
     * Collects rating, re_id and content, and is serialized whole in submitReply.
     */
    private ReplyBuyerEvaluationParams replyParams;
    private ImageView levelIcon;
    private ImageView certificationIcon;
    private ImageView roleIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_buyer_evaluation_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();

        setTitle("回复买家评价");
        // These defaults are overwritten by the intent reads below. getStringExtra returns null
        // for a missing key, so portrait and userName can end up null.
        portrait = "";
        userName = "";
        level = 0;
        certificationType = 0;
        role = 0;
        identity = 0;
        operationMode = 0;

        replyParams = new ReplyBuyerEvaluationParams(this);
        replyParams.rating = 0;
        replyType = 0;

        // Initialize intent passed parameters
        portrait = getIntent().getStringExtra("portrait");
        userName = getIntent().getStringExtra("name");
        level = getIntent().getIntExtra("level", 0);
        // The "type" extra carries the certification type, and "pay_for_cert" fills payForCert.
        certificationType = getIntent().getIntExtra("type", 0);
        role = getIntent().getIntExtra("role", 0);
        identity = getIntent().getIntExtra("identity", 0);
        operationMode = getIntent().getIntExtra("operation_mode", 0);
        payForCert = getIntent().getIntExtra("pay_for_cert", 0);
        replyParams.re_id = getIntent().getIntExtra("re_id", 0);
        replyType = getIntent().getIntExtra("reply_type", 0);


        Log.e("111", "level=" + level + ",type = " + certificationType + ",mRole=" + role);
        levelIcon = (ImageView) findViewById(R.id.imgLevel);
        certificationIcon = (ImageView) findViewById(R.id.imgCertification);
        roleIcon = (ImageView) findViewById(R.id.imgRole);
        productRating = (CustomRatingBar) findViewById(R.id.product_rate);

        productRating.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                // Truncated to an int, so 4.5 becomes 4; 0 means unrated, which validateAndSubmit
                // rejects.
                replyParams.rating = (int) score;
            }
        });

        // onClick acts only on btnSubmit, so clicks on the rating bar reach onClick but do nothing
        // there.
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.product_rate).setOnClickListener(this);

        // The portrait is resolved against AppConstants.imageUrl, and the same drawable serves as
        // both placeholder and error image.
        ImageLoader.loadAllRounded(this, (ImageView) findViewById(R.id.imgIcon),
                UrlUtil.parseUri(portrait, AppConstants.imageUrl),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head);

        // 设置显示认证的logo
        BadgeUtils.bindBadgesFromCodes(level, certificationType, identity, operationMode,
                role, payForCert, levelIcon, certificationIcon, roleIcon);
        ((TextView) findViewById(R.id.textName)).setText(userName);
        ((EditText) findViewById(R.id.edit_reply)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text equal to a single space is cleared. Typing a space into an empty field
                // empties it again, while " a" is kept.
                if (s.toString().equals(" ")) {
                    s.clear();
                }
            }
        });
    }


    /**
     * The dialog is shown before enqueue and dismissed in both callbacks. A non-OK status toasts
     * the server message, and STATUS_ERROR also logs out.
     */
    private void submitReply() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.replyEvaluation(new Gson().toJson(replyParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    String msgStr = response.body().getMsg();
                    showToastText(msgStr);
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ReplyBuyerEvaluationPage.this);
                    }
                } else {
                    // ReceivedEvaluateDetailPage reloads when it receives it.
                    Intent intent = new Intent("refresh");
                    // The receiver in ReceivedEvaluateDetailPage checks only the action and does
                    // not read this extra.
                    intent.putExtra("reply_type", replyType);
                    sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ReplyBuyerEvaluationPage.this, "OrderEvaluation/get_evaluation_info", ThrowableUtil.toErrorString( t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * The rating is checked before the text. Only an empty field fails the length check, so text
     * of two spaces passes.
     */
    private void validateAndSubmit() {
        // 获取输入的内容信息
        String strContent = ((EditText) findViewById(R.id.edit_reply)).getText().toString();

        if (replyParams.rating == 0) {
            Toast.makeText(this, "请给买家打分", Toast.LENGTH_SHORT).show();
            return;
        }

        if (strContent.length() < 1) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        replyParams.content = strContent;
        replyParams.content = strContent;

        // The request is enqueued and the page closes once the reply is saved.
        submitReply();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            validateAndSubmit();
        }
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
