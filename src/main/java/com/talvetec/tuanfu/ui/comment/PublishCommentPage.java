/*
 * Collects product and shop ratings for one order and posts them as a single review. The order's
 * line items (Detail) arrive through the intent and are shown in a RecyclerView; the adapter also
 * holds a footer with three shop rating bars, and each bar copies its score into an int field.
 * Photo, delete and retry taps come back through the adapter listener. They record selectedIndex,
 * compress and upload the picked image, and write the resulting URL or failure flag onto the
 * matching Detail. On submit, validateInput checks each Detail and the three shop scores, the
 * Details are serialized into an eval list and posted, and on success ThankToCommentPage opens and
 * this page finishes.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.EvalEntity;
import com.talvetec.tuanfu.data.params.PublishCommentParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.data.response.pulishcommentresp.PublishCommentResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.FooterPublishCommentAdapter;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.IndexedUploadCallback;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as the adapter's photo, delete and retry listener and as the upload callback, so
 * upload results come back here keyed by the index given to ImageUploader.
 */
public class PublishCommentPage extends Page implements FooterPublishCommentAdapter.OnPublishActionListener,
        IndexedUploadCallback {
    /**
     * Intent keys: PRODUCT_LIST_KEY must carry a Serializable List<Detail> and UID_KEY the shop
     * id, which defaults to 0. GROWTH_KEY is written into the intent for ThankToCommentPage.
     */
    public static final String PRODUCT_LIST_KEY = "product_list";
    public static final String UID_KEY = "uid";
    public static final String GROWTH_KEY = "growth";
    public static final String ORDER_NUM_KEY = "order_num";

    /**
     * Matched in onActivityResult to tell the single-image picker's result apart from other
     * results.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10;
    /**
     * The same list instance goes to the adapter, so changes to a Detail's image path or failure
     * flag show on screen once the adapter is notified.
     */
    List<Detail> orderDetails;
    int shopId;
    String orderNum;
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    FooterPublishCommentAdapter adapter;
    View footerView;

    CustomRatingBar speedRating;
    CustomRatingBar serviceRating;
    CustomRatingBar descRating;

    /**
     * A score stays 0 until its bar is touched, and validateInput treats 0 as not rated. The float
     * score is truncated by the cast, so 3.5 is stored as 3.
     */
    int deliveryScore = 0;
    int serviceScore = 0;
    int descScore = 0;

    /**
     * Index into orderDetails of the row whose photo is being picked. It is set before
     * startActivityForResult and read in onActivityResult, because the picker result carries only
     * file paths, not the row.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment_page);
        ButterKnife.bind(this);
        setTitle("发表评价");
        // The cast is unchecked, so the caller must put a List<Detail> under PRODUCT_LIST_KEY.
        orderDetails = (List<Detail>) getIntent().getSerializableExtra(PRODUCT_LIST_KEY);
        shopId = getIntent().getIntExtra(UID_KEY, 0);
        orderNum = getIntent().getStringExtra(ORDER_NUM_KEY);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        // Inflated against the list without attaching it (false), so the list supplies its layout
        // params while the adapter decides where the footer goes.
        footerView = LayoutInflater.from(context).inflate(R.layout.publish_comment_footer, commentList, false);
        adapter = new FooterPublishCommentAdapter(footerView, orderDetails, context);
        adapter.setOnPublishActionListener(this);
        commentList.setAdapter(adapter);


        // The rating bars sit inside the footer layout, so they are looked up on footerView rather
        // than on the activity's content view.
        speedRating = (CustomRatingBar) footerView.findViewById(R.id.rate_speed);
        serviceRating = (CustomRatingBar) footerView.findViewById(R.id.rate_service);
        descRating = (CustomRatingBar) footerView.findViewById(R.id.rate_desc);
        speedRating.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                deliveryScore = (int) score;
            }
        });
        serviceRating.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                serviceScore = (int) score;
            }
        });
        descRating.setOnScoreChanged(new CustomRatingBar.OnScoreChangedListener() {
            @Override
            public void onScoreChanged(float score) {
                descScore = (int) score;
            }
        });
        // The posted scroll runs after layout, once the items and footer have been measured.
        // scrollToPosition(0) below asks the layout manager for position 0 right away.
        commentList.post(new Runnable() {
            @Override
            public void run() {
                commentList.scrollTo(0, 0);
            }
        });
        commentList.scrollToPosition(0);
    }

    /**
     * Reached through the generated binding's debouncing listener; the id check keeps any other
     * view routed to onClick from submitting.
     */
    @OnClick(R.id.lblSubmit)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lblSubmit) {
            if (validateInput()) {
                PublishCommentParams params = new PublishCommentParams();
                params.delivery = deliveryScore;
                params.desc_match = descScore;
                params.service = serviceScore;
                params.order_num = orderNum;
                params.shop_id = shopId;
                // Each Detail becomes one EvalEntity, in list order. eval_list is a JSON string
                // nested inside params, and submitComment serializes params to JSON again.
                List<EvalEntity> evalList = new ArrayList<>();
                for (Detail detail : orderDetails) {
                    EvalEntity entity = new EvalEntity();
                    entity.color_diff = detail.getColorKey();
                    entity.content = detail.getCommentContent();
                    entity.defect = detail.getBugKey();
                    entity.order_sub_num = detail.getOrderSubNum();
                    entity.photos = detail.getImagePath();
                    entity.rating = detail.getProductRate();
                    entity.weight = detail.getWeightKey();
                    evalList.add(entity);
                }
                params.eval_list = new Gson().toJson(evalList);
                submitComment(params);
            }
        }
    }

    /**
     * The loading dialog is shown before enqueue and dismissed in both callbacks. STATUS_OK toasts
     * the server message, forwards growth, sco_id and order_num to ThankToCommentPage, and
     * finishes. STATUS_ERROR also logs out, and any other status only shows a toast.
     */
    private void submitComment(PublishCommentParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.setEvalShop(new Gson().toJson(params)).enqueue(new Callback<PublishCommentResp>() {
            @Override
            public void onResponse(Call<PublishCommentResp> call, Response<PublishCommentResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit returns a null body for non-2xx responses, so those end here with a
                // generic toast.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    Intent intent = new Intent(context, ThankToCommentPage.class);
                    intent.putExtra(GROWTH_KEY, response.body().getResult().getGrowth());
                    intent.putExtra("sco_id", response.body().getResult().getScoId());
                    intent.putExtra("order_num", response.body().getResult().getOrderNum());
                    startActivity(intent);
                    finish();
                } else {
                    String msgStr = response.body().getMsg();
                    showToastText(msgStr);
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishCommentResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure to the server, tagged with an endpoint label and the
                // throwable's text.
                new UploadErrRequest(context, "rderInfo/set_eval_shop", ThrowableUtil.toErrorString( t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Clears focus from the visible comment fields, then rebinds every row.
     */
    private void refreshAdapter() {
        clearCommentFocus();
        adapter.notifyDataSetChanged();
    }

    /**
     * getChildCount counts only attached rows, so off-screen rows are not visited. Rows with no
     * comment_edit view return null and are skipped.
     */
    private void clearCommentFocus() {
        for (int i = 0; i < commentList.getChildCount(); i++) {
            EditText editText = commentList.getChildAt(i).findViewById(R.id.comment_edit);
            if (editText != null) {
                editText.clearFocus();
            }
        }
    }

    /**
     * Stops at the first failure, each with its own toast: a product rating of 0, then a colour,
     * defect or weight key of 0, and only after every item passes, the three shop scores. For
     * example, if the second item's bug key is 0, the impression toast shows and the shop scores
     * are never checked.
     */
    private boolean validateInput() {
        clearCommentFocus();
        for (Detail detail : orderDetails) {
            if (detail.getProductRate() == 0) {
                showToastText("请对产品满意度进行评分");
                return false;
            }
            if (detail.getColorKey()==0 ||
                    detail.getBugKey()==0||
                    detail.getWeightKey() ==0) {
                showToastText("请选择产品印象");
                return false;
            }
        }
        if (deliveryScore == 0 || serviceScore == 0 || descScore == 0) {
            showToastText("请对店铺进行评价");
            return false;
        }

        return true;
    }

    /**
     * The picker is limited to one image. selectedIndex is stored because the result identifies no
     * row.
     */
    @Override
    public void onPhotoClick(Detail item) {
        clearCommentFocus();
        selectedIndex = findDetailIndex(item);
        Intent intent = new Intent(context, MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Clearing the local path, the remote path and the failure flag returns the row to its
     * no-photo state, then every row is rebound.
     */
    @Override
    public void onDeleteClick(Detail item) {
        selectedIndex = findDetailIndex(item);
        orderDetails.get(selectedIndex).setImageLocalPath("");
        orderDetails.get(selectedIndex).setImagePath("");
        orderDetails.get(selectedIndex).setIsUpoadFailed(false);
        refreshAdapter();
    }

    /**
     * Re-uploads the compressed file kept by onActivityResult, under the same index, so the
     * success or failure callback updates that row.
     */
    @Override
    public void onRetryClick(Detail item) {
        selectedIndex = findDetailIndex(item);
        ImageUploader.create().uploadImageWithCallback(this, item.getImageLocalPath(),
                "orderInfo", selectedIndex, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first path is used, and
        // the compressed path is stored before the upload so that a retry can reuse it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            ArrayList<String> imageList = data.getStringArrayListExtra("datalist");
            //添加或修改图片
            if (imageList != null && imageList.size() != 0) {

                // 压缩
                File localFile = BitmapUtils.compressImage(imageList.get(0));
                orderDetails.get(selectedIndex).setImageLocalPath(localFile.getPath());
                // 上传
                ImageUploader.create().uploadImageWithCallback(this, localFile.getPath(),
                        "orderInfo", selectedIndex, this);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        clearCommentFocus();
    }

    /**
     * Matches rows by sub-order number with equals, not by object identity, and returns -1 when no
     * row matches.
     */
    private int findDetailIndex(Detail detail) {
        for (int i = 0; i < orderDetails.size(); i++) {
            if (orderDetails.get(i).getOrderSubNum().equals(detail.getOrderSubNum())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The URL becomes the photos value of this row's EvalEntity at submit time; only this row is
     * redrawn.
     */
    @Override
    public void onUploadSuccess(int index, String localFilePath, String url) {
        orderDetails.get(index).setImagePath(url);
        orderDetails.get(index).setIsUpoadFailed(false);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onUploadError(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {

    }

    /**
     * Clearing the image path means this row is submitted with an empty photo unless a retry or a
     * new pick succeeds. The flag is reset by success and by delete.
     */
    @Override
    public void onUploadFailed(int index, String localFilePath) {
        orderDetails.get(index).setIsUpoadFailed(true);
        orderDetails.get(index).setImagePath("");
        adapter.notifyItemChanged(index);
    }
}
