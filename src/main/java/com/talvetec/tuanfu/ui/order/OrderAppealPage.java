/*
 * Collects and submits a buyer's appeal for the refund identified by pre_id. The page shows a
 * product summary from intent extras, lets the user pick a reason, edit the contact name and
 * phone, attach images from a picker and write a remark. Submitting validates the form, then
 * uploads any images through ImageUploader with this page as the UploadCallback, and only after
 * that posts the appeal JSON; with no images it posts directly. params and imageList are shared by
 * these steps and saved in onSaveInstanceState so a recreated page gets them back. On success the
 * page returns the order number, sends broadcasts, opens the refund detail web page and finishes.
 */
package com.talvetec.tuanfu.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AppealReasonEnum;
import com.talvetec.tuanfu.data.params.OrderComplaintParams;
import com.talvetec.tuanfu.data.params.UploadParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.ordernumresp.OrderNumResp;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAppealPage extends Page implements UploadCallback {

    /**
     * Request code for the image picker; onActivityResult handles it.
     */
    private final static int REQUEST_PICK_IMAGE = 1;
    /**
     * The cap on attached images, matching the three image slots wired in onInitData.
     */
    private final static int MAX_IMAGE_COUNT = 3;
    /**
     * Chosen local images in slot order; path is filled when an image is picked and file is filled
     * during validation.
     */
    private ArrayList<UploadParams> imageList;
    /**
     * Entries at the same index in imageLayouts, imageViews and deleteButtons describe one slot.
     */
    private List<View> imageLayouts;
    private List<ImageView> imageViews;
    private List<View> deleteButtons;
    /**
     * Request body filled in across reason selection, validation and upload, then serialized with
     * Gson in submitAppeal.
     */
    private OrderComplaintParams params;
    /**
     * Refund id; it is -1 when the extra is absent, and any value not above 0 closes the page
     * right after setup.
     */
    private int preId;
    private String title, thumbImg;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appeal_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        setPageTitle("申诉");
        // On restore, only preId, the image list and params come from the bundle. title, type and
        // thumbImg are always read from the intent.
        if(savedInstanceState != null) {
            preId = savedInstanceState.getInt("pre_id");
            title = getIntent().getStringExtra("title");
            type = getIntent().getIntExtra("type", 0);
            thumbImg = getIntent().getStringExtra("thumb_img");
            imageList = (ArrayList<UploadParams>)savedInstanceState.getSerializable("imageList");
            params = (OrderComplaintParams)savedInstanceState.getSerializable("params");
            ((TextView)findViewById(R.id.editExplain)).setText(params.remark);
        } else {
            preId = getIntent().getIntExtra("pre_id", -1);
            title = getIntent().getStringExtra("title");
            type = getIntent().getIntExtra("type", 0);
            thumbImg = getIntent().getStringExtra("thumb_img");
            // A new request body tied to this refund id; the image list starts empty.
            params = new OrderComplaintParams(this, preId);
            imageList = new ArrayList<UploadParams>();
        }

        if (!TextUtils.isEmpty(title)){
            ((TextView)findViewById(R.id.text_title)).setText(title);
            findViewById(R.id.text_title).setVisibility(View.VISIBLE);
        }

        switch (type){
            case 1:
                ((TextView)findViewById(R.id.text_type)).setText("类型：剪样");
                break;
            case 2:
                ((TextView)findViewById(R.id.text_type)).setText("类型：大货");
                break;
            case 3:
                ((TextView)findViewById(R.id.text_type)).setText("类型：色卡");
                break;
            case 4:
                ((TextView)findViewById(R.id.text_type)).setText("类型：剪样");
                break;
        }

        ImageLoader.loadWithResult(this, ((ImageView)findViewById(R.id.imgIcon)),
                UrlUtil.parseUri(thumbImg, AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // The listeners and slot lists are created only on this branch; the else branch finishes
        // the page instead.
        if(preId > 0) {
            findViewById(R.id.lblAppealReason).setOnClickListener(this);
            findViewById(R.id.lblSubmit).setOnClickListener(this);
            findViewById(R.id.imgUpload).setOnClickListener(this);
            imageLayouts = new ArrayList<View>();
            imageViews = new ArrayList<ImageView>();
            deleteButtons = new ArrayList<View>();
            imageLayouts.add(findViewById(R.id.layoutImg1));
            imageLayouts.add(findViewById(R.id.layoutImg2));
            imageLayouts.add(findViewById(R.id.layoutImg3));
            imageViews.add((ImageView)findViewById(R.id.imgImg1));
            imageViews.add((ImageView)findViewById(R.id.imgImg2));
            imageViews.add((ImageView)findViewById(R.id.imgImg3));
            deleteButtons.add(findViewById(R.id.imgDel1));
            deleteButtons.add(findViewById(R.id.imgDel2));
            deleteButtons.add(findViewById(R.id.imgDel3));
            findViewById(R.id.imgDel1).setOnClickListener(this);
            findViewById(R.id.imgDel2).setOnClickListener(this);
            findViewById(R.id.imgDel3).setOnClickListener(this);

            // Sizes derive from the screen width. For example, width 1080 px at density 3 gives an
            // image size of (1080-300)/4 = 195 px and a slot size of (1080-60)/4 = 255 px.
            int width = SystemUtils.getScreenWidth(this);
            float density = SystemUtils.getDeviceDensity(this);
            int imageSize =(width - (int)(100*density))/4;
            int itemSize = (width - (int)(20*density))/4;
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams)(findViewById(R.id.imgUpload).getLayoutParams());
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            findViewById(R.id.imgUpload).setLayoutParams(layoutParams);
            // One LayoutParams instance is shared by all three image views, so each gets the same
            // size and is centred in its slot.
            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            imgParams.gravity = Gravity.CENTER;
            for(int i = 0; i < 3; ++i) {
                imageLayouts.get(i).setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                imageViews.get(i).setLayoutParams(imgParams);
            }
            // Prefills the contact field with the contact name, or with the account name when the
            // contact name is empty.
            if (GlobalState.currentUser.getContactName().isEmpty()){
                ((EditText)findViewById(R.id.editName)).setText(GlobalState.currentUser.getName());
            }else {
                ((EditText)findViewById(R.id.editName)).setText(GlobalState.currentUser.getContactName());
            }
            ((EditText)findViewById(R.id.editPhone)).setText(GlobalState.currentUser.getPhone());
            // Draws the slots; after a restore this shows the images saved in the bundle.
            refreshImages();
        } else {
            Toast.makeText(this, "该退款信息不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.lblAppealReason:
                showReasonPicker();
                break;
            case R.id.imgDel1:
                removeImage(0);
                break;
            case R.id.imgDel2:
                removeImage(1);
                break;
            case R.id.imgDel3:
                removeImage(2);
                break;
            case R.id.imgUpload:
                // The picker is asked only for the remaining count; for example, with one image
                // attached it may return at most 2. When all 3 slots are full, a toast is shown
                // instead.
                if (imageList.size()<MAX_IMAGE_COUNT) {
                    Intent intent = new Intent(this, MultipleImagePage.class);
                    intent.putExtra("count", MAX_IMAGE_COUNT - imageList.size());
                    intent.putExtra("max", MAX_IMAGE_COUNT);
                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                }else {
                    Toast.makeText(this, "只能上传3张图片", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.lblSubmit:
                submit();
                break;
        }
    }

    /**
     * The options come from the reason enum, and the chosen one is passed to onReasonSelected.
     */
    public void showReasonPicker(){
        new PairSelectDialog(this, "请选择申诉原因", AppealReasonEnum.values(),
                item-> {
                    onReasonSelected(item);
                }).show();
    }

    private void onReasonSelected(OptionItem reason) {
        // The option key is used both as the reason sent to the server and as the label text.
        params.reason = (String) reason.getKey();
        ((TextView)findViewById(R.id.lblAppealReason)).setText((CharSequence) reason.getKey());
    }

    private void removeImage(int i) {
        // Out-of-range indices are ignored. Removing an image shifts the later images down one
        // slot before the slots are redrawn.
        if(i >= 0 && i < imageList.size()) {
            imageList.remove(i);
            refreshImages();
        }
    }

    /**
     * Shows one slot for each attached image, loading it from its local path, and hides the
     * remaining slots.
     */
    private void refreshImages() {
        for(int i=0; i<imageLayouts.size(); ++i) {
            if(i < imageList.size()) {
                imageLayouts.get(i).setVisibility(View.VISIBLE);
                ImageLoader.loadWithResult(this, imageViews.get(i), Uri.fromFile(new File(imageList.get(i).path)),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
            } else {
                imageLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void submit() {
        if(validateForm()) {
            // With images, the upload runs first and onUploadSuccess continues with submitAppeal;
            // with none, the appeal is posted at once.
            if(imageList.size()>0) {
                ImageUploader.create().uploadImages(this, imageList,"Appeal", this);
            } else {
                submitAppeal();
            }
        }
    }

    /**
     * Checks the reason, then the name, then the phone, showing a toast and stopping at the first
     * failure; the phone must be exactly 11 characters. The contact fields and remark are copied
     * into params only after every check passes.
     */
    private boolean validateForm() {
        String name = ((EditText)findViewById(R.id.editName)).getText().toString();
        String phone = ((EditText)findViewById(R.id.editPhone)).getText().toString();
        if(TextUtils.isEmpty(params.reason)) {
            Toast.makeText(this, "请选择申诉理由", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(name.isEmpty()) {
            Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(phone.isEmpty() || phone.length() != 11) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        params.username = name;
        params.phone = phone;
        params.remark = ((EditText)findViewById(R.id.editExplain)).getText().toString();

        // Each image gets a File built from its path before it is handed to the uploader.
        for(int i = 0; i < imageList.size(); ++i) {
            imageList.get(i).file = new File(imageList.get(i).path);
        }

        return true;
    }

    @Override
    public void onUploadSuccess(String path) {
        // The uploader's result string is stored as the appeal's image list before the appeal is
        // posted.
        params.oss_img_list = path;
        submitAppeal();
    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onUploadFailed() {
        // A failed upload dismisses the dialog and leaves the form and images as they were, so the
        // user can submit again.
        LoadingDialog.dismissDialogSilently();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    private void submitAppeal() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<OrderNumResp> call = App.webConfig.setComplaint(new Gson().toJson(params));
        call.enqueue(new Callback<OrderNumResp>() {
            @Override
            public void onResponse(Call<OrderNumResp> call, Response<OrderNumResp> response) {

                LoadingDialog.dismissDialogSilently();
                if(response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if(status != AppConstants.SUCCESS) {
                    showToastText(response.body().getMsg());

                    // An expired login also logs the user out after the message is shown.
                    if(status == AppConstants.LOGIN_EXPIRED){
                        GlobalState.logout(OrderAppealPage.this);
                    }
                    return;
                }

                String orderNum = response.body().getResult().getOrderNum();
                Intent intent = new Intent();
                intent.putExtra("order_num", orderNum);
                // The result is set before finish so that the caller receives the order number
                // with RESULT_OK.
                setResult(Activity.RESULT_OK, intent);
                    // The "appeal" and "closewebview" broadcasts let other screens react, and the
                    // detail page opens with the token and refund id in its query string.
                    Intent successIntent = new Intent("appeal");
                    successIntent.putExtra("order_num",orderNum);
                    sendBroadcast(successIntent);
                Intent refundDetailIntent = new Intent(OrderAppealPage.this, WebViewActivity.class);
                refundDetailIntent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + preId);
                startActivity(refundDetailIntent);
                    sendBroadcast(new Intent("closewebview"));
                finish();
            }

            @Override
            public void onFailure(Call<OrderNumResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // On a network failure the error is reported under this endpoint name, then the
                // dialog is dismissed.
                new UploadErrRequest(OrderAppealPage.this, "OrderProcess/setComplaint", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK == resultCode){
            if(REQUEST_PICK_IMAGE == requestCode) {
                // Each returned path becomes an UploadParams with an empty second argument and is
                // appended after the images already attached.
                ArrayList<String> ilist = data.getStringArrayListExtra("datalist");
                if(ilist != null && ilist.size() > 0) {
                    for(int i=0; i<ilist.size(); ++i) {
                        UploadParams params = new UploadParams(ilist.get(i), "");
                        imageList.add(params);
                    }
                    refreshImages();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pre_id", preId);
        outState.putSerializable("imageList", imageList);
        // The remark is read from the field before params is saved, so typed text survives
        // recreation; onInitData puts it back into the field.
        params.remark = ((EditText)findViewById(R.id.editExplain)).getText().toString();
        outState.putSerializable("params", params);
        super.onSaveInstanceState(outState);
    }
}
