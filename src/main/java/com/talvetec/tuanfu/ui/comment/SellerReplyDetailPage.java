/*
 * Shows one received evaluation and the seller's reply, fetched by the sco_id passed in the
 * starting Intent. onInitData looks up every view and then calls loadReply, which serializes the
 * request params to JSON and enqueues the call. On an OK status the response data is stored in
 * replyData and bindReply fills the views from it. Other statuses and transport failures end in a
 * toast: STATUS_ERROR also logs the user out, and a transport failure is reported through
 * UploadErrRequest. The click listeners set in bindReply read replyData when tapped, so they act
 * on the most recently loaded evaluation.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.ReceivedEvaluateParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.replydetailresp.Data;
import com.talvetec.tuanfu.data.response.replydetailresp.ReplyDetailResp;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回复详情
 */
public class SellerReplyDetailPage extends Page {
    /**
     * 添加时间
     */
    public TextView addTimeText;
    /**
     * 评价内容
     */
    public TextView contentText;
    /**
     * 星评
     */
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    /**
     * 评价类型
     * 1剪样 2大货 3色卡 4剪样
     */
    public TextView typeText;
    /**
     * 商家回复
     */
    public TextView replyText;
    /**
     * 头部信息
     */
    public TextView nameText;
    public ImageView iconImage;
    /**
     * 图片
     */
    public ImageView picImage;
    //色差
    public TextView colorText;
    //瑕疵
    public TextView defectText;
    //分量
    public TextView weightText;
    public View headLayout;
    /**
     * Request body for the detail call. Only sco_id is set here, and the whole object is
     * serialized with Gson on each load.
     */
    private ReceivedEvaluateParams evaluateParams;
    /**
     * Last successfully loaded detail. It stays null until the first OK response, and it is read
     * by bindReply and by the image and header click listeners.
     */
    private Data replyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_reply_detail_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("我的评价详情");
        evaluateParams = new ReceivedEvaluateParams(SellerReplyDetailPage.this);
        // A missing extra yields 0, and that value is still sent to the server as is.
        evaluateParams.sco_id = getIntent().getIntExtra("sco_id", 0);

        // Views are looked up before loadReply runs, because bindReply is called from the network
        // callback and uses these fields directly.
        typeText = findViewById(R.id.viewType);
        star1 = findViewById(R.id.imgStar1);
        star2 = findViewById(R.id.imgStar2);
        star3 = findViewById(R.id.imgStar3);
        star4 = findViewById(R.id.imgStar4);
        star5 = findViewById(R.id.imgStar5);
        colorText = findViewById(R.id.viewColor);
        defectText = findViewById(R.id.viewDefect);
        weightText = findViewById(R.id.viewWeight);
        contentText = findViewById(R.id.viewContent);
        addTimeText = findViewById(R.id.viewAddTime);
        picImage = findViewById(R.id.imgPic);
        headLayout = findViewById(R.id.layoutHead);

        replyText = findViewById(R.id.viewReply);
        nameText = findViewById(R.id.lblName);
        iconImage = findViewById(R.id.imgIcon);
        // Called with false, so no loading dialog is shown for the first fetch. The callbacks
        // still dismiss any dialog silently.
        loadReply(false);
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }


    /**
     * Fetches the detail asynchronously. The result is applied only in the callback, which either
     * binds the data or shows a message.
     */
    private void loadReply(boolean showLoading) {
        if (showLoading) {
            LoadingDialog.showDialog(SellerReplyDetailPage.this, getResources().getString(R.string.loading));
        }
        Callback<ReplyDetailResp> callback = new Callback<ReplyDetailResp>() {
            @Override
            public void onResponse(Call<ReplyDetailResp> call, Response<ReplyDetailResp> response) {
                // Dismissed first so the dialog closes on every response path, including the early
                // returns below.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any non-OK status returns here without touching replyData, so values bound
                // earlier stay on screen.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SellerReplyDetailPage.this);
                    }
                    return;
                }

                // Reached only with an OK status. The result's data is stored and bound at once.
                replyData = response.body().getResult().getData();
                bindReply();
            }

            @Override
            public void onFailure(Call<ReplyDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint name and the full stack trace, then closes
                // the dialog.
                new UploadErrRequest(SellerReplyDetailPage.this,"OrderEvaluation/get_evaluation_info", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        };
        // The params object is sent as one JSON string argument rather than as separate fields.
        String json = new Gson().toJson(evaluateParams);
        App.webConfig.getReplyInfo(json)
                .enqueue(callback);
    }

    /**
     * Fills every view from replyData. Optional text fields are hidden and cleared when empty, so
     * no stale text stays visible from an earlier bind.
     */
    private void bindReply() {
        if (!replyData.getReply().isEmpty()) {
            replyText.setVisibility(View.VISIBLE);
            replyText.setText("商家回复:" + replyData.getReply());
        } else {
            replyText.setVisibility(View.GONE);
            replyText.setText("");
        }
        // Types 1 and 4 get the same label. Any other value leaves typeText unchanged, since there
        // is no default branch.
        switch (replyData.getType()) {
            case 1:
                typeText.setText("剪样");
                break;
            case 2:
                typeText.setText("大货");
                break;
            case 3:
                typeText.setText("色卡");
                break;
            case 4:
                typeText.setText("剪样");
                break;
        }
        if (!replyData.getTitle().isEmpty()) {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(replyData.getTitle());
        } else {
            nameText.setVisibility(View.GONE);
            nameText.setText("");
        }
        // In this switch and the defect and weight switches below, codes 1 to 3 each pick a label
        // and show the view. Any other value, including 0, hides the view.
        switch (replyData.getColorDiff()) {
            default:
                colorText.setVisibility(View.GONE);
                break;
            case 1:
                colorText.setText("色差:严重色差");
                colorText.setVisibility(View.VISIBLE);
                break;
            case 2:
                colorText.setText("色差:轻微色差");
                colorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                colorText.setText("色差:颜色标准");
                colorText.setVisibility(View.VISIBLE);
                break;
        }
        switch (replyData.getDefect()) {
            default:
                defectText.setVisibility(View.GONE);
                break;
            case 1:
                defectText.setText("瑕疵:严重瑕疵");
                defectText.setVisibility(View.VISIBLE);
                break;
            case 2:
                defectText.setText("瑕疵:轻微瑕疵");
                defectText.setVisibility(View.VISIBLE);
                break;
            case 3:
                defectText.setText("瑕疵:无瑕疵");
                defectText.setVisibility(View.VISIBLE);
                break;
        }
        switch (replyData.getWeight()) {
            default:
                weightText.setVisibility(View.GONE);
                break;
            case 1:
                weightText.setText("实际分量:严重短码");
                weightText.setVisibility(View.VISIBLE);
                break;
            case 2:
                weightText.setText("实际分量:可以接受");
                weightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                weightText.setText("实际分量:足米足重");
                weightText.setVisibility(View.VISIBLE);
                break;
        }


        // Every star is first reset to unchecked. Star n then becomes half when the score is above
        // n-1 and below n-0.4, and full when it exceeds n-0.5; the full check runs second, so it
        // wins where both hold. For 3.3, stars 1 to 3 are full, star 4 is half and star 5 stays
        // empty. An exact 3.0 gives three full stars and no half star.
        Double score = replyData.getRating();
        star1.setImageResource(R.drawable.comment_btn_star_uncheck);
        star2.setImageResource(R.drawable.comment_btn_star_uncheck);
        star3.setImageResource(R.drawable.comment_btn_star_uncheck);
        star4.setImageResource(R.drawable.comment_btn_star_uncheck);
        star5.setImageResource(R.drawable.comment_btn_star_uncheck);
        if (score > 0 && score < 0.6) {
            star1.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 0.5) {
            star1.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 1 && score < 1.6) {
            star2.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 1.5) {
            star2.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 2 && score < 2.6) {
            star3.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 2.5) {
            star3.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 3 && score < 3.6) {
            star4.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 3.5) {
            star4.setImageResource(R.drawable.comment_btn_star_check);
        }
        if (score > 4 && score < 4.6) {
            star5.setImageResource(R.drawable.comment_btn_half_star);
        }
        if (score > 4.5) {
            star5.setImageResource(R.drawable.comment_btn_star_check);
        }

        // Empty content hides the text view instead of leaving a blank gap.
        if (!replyData.getContent().isEmpty()) {
            contentText.setText(replyData.getContent());
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.GONE);
        }
        addTimeText.setText(TimeFormatter.formatDateTimeSeconds(replyData.getAdd_time()));

        // Only the first image is shown, as a rounded thumbnail resolved against the image base
        // URL. The same drawable is passed for both fallback arguments.
        if (replyData.getImgList().size() > 0) {
            picImage.setVisibility(View.VISIBLE);
            Uri imgUri = Uri.parse(UrlUtil.resolveUrl(replyData.getImgList().get(0).getThumbImg(), AppConstants.imageUrl));
            ImageLoader.loadAllRounded(this, picImage, imgUri, R.drawable.register_ico_head, R.drawable.register_ico_head);
            // A tap opens the full-size image of that same first entry, passed as a one-element
            // list under the images extra.
            picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intnet = new Intent(SellerReplyDetailPage.this, BigImagePage.class);
                    ArrayList<ImageEntity> imgs = new ArrayList<>();
                    imgs.add(new ImageEntity(replyData.getImgList().get(0).getImg()));
                    intnet.putExtra("images", imgs);
                    startActivity(intnet);
                }
            });
        } else {
            picImage.setVisibility(View.GONE);
        }
        // The order picture is loaded into the header icon whether or not a product id is present.
        Uri imgUri = Uri.parse(UrlUtil.resolveUrl(replyData.getOrderPic(), AppConstants.imageUrl));
        ImageLoader.loadAllRounded(this, iconImage, imgUri, R.drawable.register_ico_head, R.drawable.register_ico_head);
        // The header gets a click listener only for a positive product id; otherwise this call
        // sets no listener.
        if (replyData.getProId() > 0)
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail with this product id and the fixed scene extra 17.
                    Intent intnet = new Intent(SellerReplyDetailPage.this, ProductNewDetailPage.class);
                    intnet.putExtra("proid", replyData.getProId());
                    intnet.putExtra("scene", 17);
                    startActivity(intnet);
                }
            });
    }
}
