/*
 * Runs the feedback screen, where the user picks one of six categories, writes a message, attaches
 * photos and submits everything as JSON through App.webConfig. Each picked photo is compressed and
 * uploaded to OSS right away, and progress and result callbacks return to the UI thread. The entry
 * in photoList is found again by its local path and marked uploaded (with a remote path) or failed
 * (with an empty one). photoList is the state the adapter, the upload callbacks and submission all
 * share: photos sit before a trailing placeholder entry for the add button. Submission is refused
 * until every photo entry has a remote path.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.FeedbackParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, ItemDragStartListener {

    /**
     * Filled by checkAndFillParams and then serialized whole in submitFeedback, so those two steps
     * must run in that order.
     */
    private FeedbackParams feedbackParams;
    /**
     * 0 means no category chosen; values 1 to 6 each match one label view, and checkAndFillParams
     * rejects anything outside that range.
     */
    private int feedbackType;
    private RecyclerView photoRecyclerView;//添加照片的列表
    /**
     * Static and not final; onActivityResult compares against it to recognise results from the
     * image picker.
     */
    private static int pickRequestCode = 1;//选择图片请求码
    /**
     * Counts list entries including the add placeholder, so 6 allows five real photos.
     */
    private static int maxPhotoCount = 6;//最多的图片数量
    private AddNewPurchasePhotoAdapter photoAdapter;
    /**
     * Photos are inserted before the placeholder, which keeps it last; list index equals adapter
     * position, which the progress-view lookups rely on.
     */
    private List<Imglist> photoList = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.feedback_pg);
        onInitData(bundle);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onRefreshData();
        setPageTitle("意见反馈");

        // Reset before any restore so a fresh page starts with nothing selected.
        feedbackType = 0;
        feedbackParams = new FeedbackParams(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.layoutCall).setOnClickListener(this);
        findViewById(R.id.lblHarass).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.lblAuth).setOnClickListener(this);
        findViewById(R.id.lblFunction).setOnClickListener(this);
        findViewById(R.id.lblNotFluent).setOnClickListener(this);
        findViewById(R.id.lblOther).setOnClickListener(this);
        // A bundle is non-null only on recreation and carries the values written in
        // onSaveInstanceState; photos aren't saved, so the list restarts with only the
        // placeholder.
        if(bundle != null){
            String data = bundle.getString("data");
            ((EditText) findViewById(R.id.editData)).setText(data);
            feedbackType = bundle.getInt("type");
            selectFeedbackType(feedbackType);
        }
        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);//添加的图片列表
        // Converts 4dp to pixels for the current screen; at a density of 3 this gives 12px.
        final float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) spacing, 5));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);//四列
        photoRecyclerView.setLayoutManager(layoutManager);

        photoList = new ArrayList<>();
        // Empty Imglist that the adapter shows as the add button; every loop over real photos
        // stops one short of the end to skip it.
        photoList.add(new Imglist());//预留的加按钮位置

        // The adapter receives this list itself, so every change below to photoList is followed by
        // notifyDataSetChanged.
        photoAdapter = new AddNewPurchasePhotoAdapter(this, photoList, this, true);
        photoAdapter.setOnPhotoActionListener(this);
        photoRecyclerView.setAdapter(photoAdapter);

        ((EditText) findViewById(R.id.editData)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the field when its whole content is a single space or newline, so a
                // message can't start with one blank character. The clear fires the watcher again
                // with empty text, which matches neither case and stops there.
                if (s.toString().equals(" ") || s.toString().equals("\n")) {
                    s.clear();
                }
            }
        });
        ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
    }

    /**
     * Checks in a fixed order: category, then text, then photos, and returns false with a toast at
     * the first failure. Content and type are written before the photo loop, so a photo failure
     * leaves feedbackParams partly filled. With two uploaded photos, image becomes a JSON array of
     * their two remote paths; with none it is "[]".
     */
    private boolean checkAndFillParams() {
        String data = ((EditText) findViewById(R.id.editData)).getText().toString();
        // getText().toString() never yields null, and the text isn't trimmed, so a message of only
        // spaces passes once it is longer than one character.
        if (feedbackType < 1 || feedbackType > 6) {
            Toast.makeText(this, "请选择意见选项", Toast.LENGTH_SHORT).show();
            return false;
        } else if (data == null || data.isEmpty()) {
            Toast.makeText(this, "请输入意见内容", Toast.LENGTH_SHORT).show();
            return false;
        }
        feedbackParams.content = ((EditText) findViewById(R.id.editData)).getText().toString();
        feedbackParams.type = feedbackType;
        List<String> imagPathList = new ArrayList<>();
        // Stops before the last index to skip the placeholder. A failed upload leaves an empty
        // remote path, so submission stays blocked until that photo is retried or deleted.
        for (int i = 0; i < photoList.size() - 1; i++) {
            if (!TextUtils.isEmpty(photoList.get(i).getOssPath())) {
                imagPathList.add(photoList.get(i).getOssPath());
            } else {
                Toast.makeText(this, "图片尚未上传完成，请稍候或重试", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        feedbackParams.image = new Gson().toJson(imagPathList);
        return true;
    }

    /**
     * Works in two passes: the first switch uses the still-stored previous feedbackType to set its
     * label back to gray, then the field is updated, and the second switch highlights the new
     * label and sets its hint. Type 0 or anything outside 1 to 6 skips the matching pass, so
     * nothing is reset or highlighted.
     */
    private void selectFeedbackType(int type) {
        switch (feedbackType) {
            case 1:
                ((TextView) findViewById(R.id.lblHarass)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblHarass).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 2:
                ((TextView) findViewById(R.id.lblDeal)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblDeal).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 3:
                ((TextView) findViewById(R.id.lblAuth)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblAuth).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 4:
                ((TextView) findViewById(R.id.lblFunction)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblFunction).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 5:
                ((TextView) findViewById(R.id.lblNotFluent)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblNotFluent).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
            case 6:
                ((TextView) findViewById(R.id.lblOther)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.lblOther).setBackgroundResource(R.drawable.layout_redius_gray);
                break;
        }
        feedbackType = type;
        switch (feedbackType) {
            case 1:
                ((TextView) findViewById(R.id.lblHarass)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblHarass).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请输入骚扰你的竞品名称和联系电话，一经查实，我们将严肃处理，同时给你一定的奖励。");
                break;
            case 2:
                ((TextView) findViewById(R.id.lblDeal)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblDeal).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题及问题出现时间");
                break;
            case 3:
                ((TextView) findViewById(R.id.lblAuth)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblAuth).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题及问题出现时间");
                break;
            case 4:
                ((TextView) findViewById(R.id.lblFunction)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblFunction).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请详细描述您操作哪些功能出现问题");
                break;
            case 5:
                ((TextView) findViewById(R.id.lblNotFluent)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblNotFluent).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请详描细述您操作哪些地方不流畅及不流畅的现象");
                break;
            case 6:
                ((TextView) findViewById(R.id.lblOther)).setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.lblOther).setBackgroundResource(R.drawable.layout_redius_bottom_button);
                ((EditText) findViewById(R.id.editData)).setHint("请输入你的宝贵意见");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each label calls selectFeedbackType only when it isn't already selected, so tapping
            // the current category does nothing and can't clear the choice.
            case R.id.lblHarass:
                if (feedbackType != 1) {
                    selectFeedbackType(1);
                }
                break;
            case R.id.lblDeal:
                if (feedbackType != 2) {
                    selectFeedbackType(2);
                }
                break;
            case R.id.lblAuth:
                if (feedbackType != 3) {
                    selectFeedbackType(3);
                }
                break;
            case R.id.lblFunction:
                if (feedbackType != 4) {
                    selectFeedbackType(4);
                }
                break;
            case R.id.lblNotFluent:
                if (feedbackType != 5) {
                    selectFeedbackType(5);
                }
                break;
            case R.id.lblOther:
                if (feedbackType != 6) {
                    selectFeedbackType(6);
                }
                break;
            case R.id.btnSubmit:
                // Network submission happens only after validation has filled feedbackParams.
                if (checkAndFillParams()) {
                    submitFeedback();
                }
                break;
            case R.id.layoutCall:
                PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the intent is expected to be non-null and carry the chosen paths under
        // "datalist".
        if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            ArrayList<String> photoPathList = data.getStringArrayListExtra("datalist");

            //获取选择的图片文件路径列表
            if (photoPathList != null) {
                for (int i = 0; i < photoPathList.size(); i++) {
                    // A null result from compression skips that picture silently. Each surviving
                    // file is shown at once, inserted before the placeholder, and gets its own
                    // upload, so several uploads can run at the same time.
                    File file = BitmapUtils.compressImage(photoPathList.get(i));
                    if (file != null) {
                        //把每张图片先显示出来
                        photoList.add(photoList.size() - 1, new Imglist(file.getPath()));
                        findViewById(R.id.textPhotoTips).setVisibility(View.GONE);
                        photoAdapter.notifyDataSetChanged();

                        //图片文件上传
                        uploadImage(file.getPath());
                    }
                }
            }
        }
    }

    private void submitFeedback() {
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.submitFeedback(new Gson().toJson(feedbackParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                // A null body (for example from an error HTTP status) only shows a toast, and the
                // page stays open for another try.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Any status other than STATUS_OK shows the server message; STATUS_ERROR also
                    // logs the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(FeedBackPage.this);
                    }
                } else {
                    showToastText(response.body().getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Sends the stack trace under the "Other/feedback" tag before the dialog closes.
                new UploadErrRequest(FeedBackPage.this, "Other/feedback", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        String data = ((EditText) findViewById(R.id.editData)).getText().toString();
        outState.putString("data", data);
        outState.putInt("type", feedbackType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Drag and swipe callbacks are accepted but do nothing on this page.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onStartSwipe(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onRetryClick(final int position) {
        photoList.get(position).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        uploadImage(photoList.get(position).getThumbImg());
    }

    /**
     * Always passes index 0; the callbacks ignore it and look the entry up by path instead,
     * because positions shift as photos are added or removed. Every callback hops to the UI thread
     * since it touches photoList and views. If a photo was deleted before its callback arrives,
     * the lookups find nothing and no entry changes.
     */
    private void uploadImage(final String thumbImg) {
        OssUploader.upload(thumbImg, "feedback", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, final String thumbImg, final String ossUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The remote path is stored first, then the list is refreshed, then any
                        // leftover percent text and progress on the row are reset.
                        markUploaded(thumbImg, ossUrl);
                        photoAdapter.notifyDataSetChanged();
                        if (getPercentView(thumbImg) != null) {
                            getPercentView(thumbImg).setText("");
                        }
                        ProgressBar progressBar = getProgressBar(thumbImg);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index, final String thumbImg, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The logcat upload is sent before the entry is marked failed.
                        SystemUtils.uploadLogcat(FeedBackPage.this);

                        int idx = indexOfThumb(thumbImg);
                        if (idx != -1) {
                            // A failed entry ends up flagged both failed and uploaded with an
                            // empty remote path; the empty path is what checkAndFillParams
                            // rejects.
                            photoList.get(idx).setUploadFailed(true);
                            photoList.get(idx).setUploaded(true);
                            photoList.get(idx).setOssPath("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int p, final String thumbImg, int idx) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = getProgressBar(thumbImg);
                        // real-time update progress
                        if (progressBar != null) {
                            Log.e("progress", p + "");
                            // The bar is set to the part still to go: at 30% it reads 70, and it
                            // drops to 0 when the upload completes.
                            progressBar.setProgress((100 - p));
                        } else {
                            Log.e("progress", p + "null");
                        }
                        TextView percent = getPercentView(thumbImg);
                        if (percent != null) {
                            percent.setText(p + "%");
                            // The percent label reads like "45%" while uploading and is blanked
                            // when it reaches 100.
                            if (p == 100) {
                                percent.setText("");
                            }
                        }
                    }
                });
            }
        }, App.ossClient);
    }

    private ProgressBar getProgressBar(String thumbImg) {
        // Returns null when the photo is no longer in the list. findViewHolderForAdapterPosition
        // gives null for a row that isn't laid out, and the resulting exception is caught and also
        // turns into null.
        int index = indexOfThumb(thumbImg);
        if (index == -1) {
            return null;
        }
        // get view
        try {
            return (ProgressBar) (photoRecyclerView.findViewHolderForAdapterPosition(index).itemView)
                    .findViewById(R.id.progress_bar);
        } catch (Exception ex) {
            return null;
        }
    }

    private TextView getPercentView(String thumbImg) {
        // Same lookup as getProgressBar but for the percent label; callers must null-check before
        // use.
        int index = indexOfThumb(thumbImg);
        if (index == -1) {
            return null;
        }
        // get view
        try {
            return (TextView) (photoRecyclerView.findViewHolderForAdapterPosition(index).itemView)
                    .findViewById(R.id.percent);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns the first entry whose path matches; the placeholder's null path is skipped rather
     * than compared.
     */
    private int indexOfThumb(String thumbImg) {
        // find thumbImg
        for (int i = 0; i < photoList.size(); ++i) {
            String thumb = photoList.get(i).getThumbImg();
            if (thumb == null || !thumb.equals(thumbImg)) {
                continue;
            }
            return i;
        }

        return -1;
    }

    /**
     * Unlike indexOfThumb, this marks every entry with a matching path, not just the first.
     */
    private void markUploaded(String thumbImg, String ossUrl) {
        int cnt = photoList.size();
        for (int i = 0; i < cnt; ++i) {
            String thumb = photoList.get(i).getThumbImg();
            if (thumb == null || !thumb.equals(thumbImg)) {
                continue;
            }

            photoList.get(i).setOssPath(ossUrl);
            photoList.get(i).setUploaded(true);
            photoList.get(i).setUploadFailed(false);
        }
    }

    @Override
    public void onAddClick() {
        // The size includes the placeholder. With two photos (size 3) the picker may return 3
        // more, so the list can reach five photos plus the placeholder, which is the limit the
        // else branch reports.
        if (photoList.size() < maxPhotoCount) {
            Intent intent = new Intent(context, MultipleImagePage.class);
            intent.putExtra("count", maxPhotoCount - photoList.size());//指定最多可以选多少张
            // Tells the picker the overall photo ceiling, maxPhotoCount minus the placeholder,
            // which is 5.
            intent.putExtra("max", maxPhotoCount - 1);
            startActivityForResult(intent, pickRequestCode);
        } else {
            showToastText("最多只能添加5张照片");
        }
    }

    @Override
    public void onDeleteClick(int p) {//删除一张照片
        removePhotoAt(p);
    }


    //删除一张照片
    public void removePhotoAt(int p) {
        // Removing an entry whose upload is still running is allowed; its later callbacks simply
        // find no match. Size 1 means only the placeholder is left, so the empty-state tip is
        // shown again.
        photoList.remove(p);
        if (photoList.size() == 1) {
            findViewById(R.id.textPhotoTips).setVisibility(View.VISIBLE);
        }
        photoAdapter.notifyDataSetChanged();
    }
}
