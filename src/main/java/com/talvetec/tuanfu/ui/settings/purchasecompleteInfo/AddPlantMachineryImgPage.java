/*
 * Edits and submits one of two company image lists. It starts from image URLs passed in the
 * Intent, and the list always ends with an empty Imglist that the adapter shows as the add tile.
 * Each picked image is compressed, inserted before that tile and uploaded to OSS. The upload
 * callbacks update the matching entry and its row's progress views on the UI thread, finding them
 * by local thumbnail path. The toolbar's done action counts finished uploads, writes the usable
 * paths as a JSON array into the first or second list of AddPlantImgParams by imageType, and posts
 * the params to the server.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.StoragePaths;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.AddPlantImgParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.IndexedUploadCallback;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.photo.SimpleItemTouchCallback;
import com.talvetec.tuanfu.util.upload.OssUploader;
import com.talvetec.tuanfu.widget.LayoutDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPlantMachineryImgPage extends Page implements
        AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, IndexedUploadCallback, ItemDragStartListener {
    /**
     * Values of the Intent's "type" extra; onDoneClick and submitImageList treat 0 as the first
     * list and anything else as the second.
     */
    public static final int TYPE_FIRST_IMAGES = 0;
    public static final int TYPE_SECOND_IMAGES = 1;

    @BindView(R.id.rv_img)
    RecyclerView addPhotoRecyclerview;

    private static int REQUEST_PICK_IMAGES = 1;
    /**
     * Includes the trailing add tile, so at most 10 real images.
     */
    private static int MAX_IMAGE_COUNT = 11;
    @BindView(R.id.tv_tip_content)
    TextView tvTip;
    private AddNewPurchasePhotoAdapter photoAdapter = null;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Shared with the adapter, which shows this same list. Every change here must be followed by
     * notifyAdapterChanged, and the last element must stay the empty add-tile entry.
     */
    private List<Imglist> imageList = null;
    private AddPlantImgParams uploadParams = null;
    private String title = "";
    private List<String> initialImageList = null;
    private int imageType;
    /**
     * Read from the Intent.
     */
    private int dialogType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plant_machinery_img);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstance) {
        super.onInitData(savedInstance);
        title = getIntent().getStringExtra("title");
        imageType = getIntent().getIntExtra("type", 0);
        initialImageList = (List<String>) getIntent().getSerializableExtra("img_list");
        dialogType = getIntent().getIntExtra("dialog_type", 0);
        setPageTitle(title);
        tvTip.setText(title + "图片");
        uploadParams = new AddPlantImgParams(this);
        findViewById(R.id.tv_tip).setOnClickListener(v -> onTipClick(v));
        int addPhotoItemInterval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        addPhotoRecyclerview.addItemDecoration(new GridSpacingItemDecoration(addPhotoItemInterval, 5));
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        addPhotoRecyclerview.setLayoutManager(layoutManager);
        imageList = new ArrayList<>();
        // Images passed in are already on the server, so they are marked uploaded with no OSS
        // path; submitImageList then falls back to their thumbnail value.
        if (!CommonUtils.isListEmpty(initialImageList)) {
            for (int i = 0; i < initialImageList.size(); i++) {
                Imglist imglist = new Imglist();
                imglist.setThumbImg(initialImageList.get(i));
                imglist.setBimgId(0);
                imglist.setUploaded(true);
                imageList.add(imglist);
            }
        }
        // The add tile, kept last; code that inserts or counts images relies on size() - 1 being
        // the number of real images.
        imageList.add(new Imglist());

        photoAdapter = new AddNewPurchasePhotoAdapter(context, imageList, this, false);
        photoAdapter.setOnPhotoActionListener(this);
        addPhotoRecyclerview.setAdapter(photoAdapter);


        // Drag reordering goes through the adapter via this callback, and onStartDrag starts it
        // from a row's handle.
        SimpleItemTouchCallback callback = new SimpleItemTouchCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(addPhotoRecyclerview);
    }

    private void onTipClick(View v) {
        showTipDialog();
    }

    private void showTipDialog() {
        LayoutDialog dialog = new LayoutDialog(this, R.layout.dialog_tip_add_plant_img);
        dialog.show();
        View contentView = dialog.getContentView();
        AppCompatTextView tvTip = contentView.findViewById(R.id.tv_tip_content);
        tvTip.setText(getTipContent());
        View tvClose = contentView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A null title becomes "" so the contains checks can't throw. Keywords are tested in order and
     * the first match picks the text; the last text is the fallback.
     */
    private String getTipContent() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (title.contains("厂房") || title.contains("服装厂")) {
            return "1.上传厂房照片将彰显公司采购的实力与信誉\n\n2." +
                    "照片需包含厂房带名称门头照、机械照、生产车间照等\"";
        } else if (title.contains("档口")) {
            return "1.上传档口照片将彰显公司采购实力与信誉\n\n2." +
                    "照片需包含档口带名称门头照、办公环境照等\"";
        } else if (title.contains("仓库")) {
            return "1.上传仓库照片将彰显公司采购实力与信誉\n\n2." +
                    "照片需包含仓库环境照\"";
        } else {
            return "1.上传办公环境将彰显公司采购实力与信誉\n\n2." +
                    "照片需包含公司门面带名称照、办公环境照、工作照等\"";
        }
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("完成", doneClickListener);
    }

    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onDoneClick();
        }
    };


    /**
     * size() > 1 means at least one real image besides the add tile. Entries still uploading count
     * as failed here because they aren't yet marked uploaded. For example, with 3 images plus the
     * tile and 2 finished, the counts are 2 and 1, and the confirm dialog appears.
     */
    private void onDoneClick() {
        if (imageList.size() > 1) {//至少选择一张
            uploadSuccessCount = 0;
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).isUploaded() && !imageList.get(i).isUploadFailed() && !TextUtils.isEmpty(imageList.get(i).getThumbImg())) {
                    //图片没上传失败并且图片路径不为空
                    uploadSuccessCount++;
                }
            }
            uploadFailedCount = (imageList.size() - uploadSuccessCount) - 1;
            // With none finished nothing is sent; the toast reports how many are unfinished or
            // failed.
            if (uploadSuccessCount ==0) {
                showToastText("您有" + uploadFailedCount + "张图片上传失败,请重新上传！");
            } else if (uploadSuccessCount > 0 && uploadSuccessCount < imageList.size() - 1) {
                IosDialog dialog = new IosDialog(context, 2,
                        "图片上传失败,是否继续发布");
                // Only the "继续" button submits, sending just the finished images.
                dialog.setLeftButton("继续", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog1, View v) {
                        submitImageList();
                        dialog1.dismiss();
                    }
                });
                dialog.show();
            } else if (uploadSuccessCount == imageList.size() - 1) {
                submitImageList();
            }
        } else {
            // With no images an empty JSON array ("[]") is sent, which clears the chosen list on
            // the server.
            if (imageType ==0) {
                uploadParams.oss_img_first_list = new Gson().toJson(new ArrayList<>());
            } else {
                uploadParams.oss_img_second_list = new Gson().toJson(new ArrayList<>());
            }
            submitToServer();
        }
    }

    private void submitImageList() {
        List<String> ossPathList = new ArrayList<>();
        // Stops before the placeholder. The OSS path is preferred, and the thumbnail path is used
        // when it is empty. Failed or unfinished uploads are skipped.
        for (int i = 0; i < imageList.size() - 1; i++) {
            if (imageList.get(i).isUploadFailed() || !imageList.get(i).isUploaded()) {
                continue;
            }
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                ossPathList.add(imageList.get(i).getOssPath());
            } else {
                ossPathList.add(imageList.get(i).getThumbImg());
            }
        }
        // Only the field for this page's type is set; the other keeps whatever AddPlantImgParams
        // was built with.
        if (imageType == 0) {
            uploadParams.oss_img_first_list = new Gson().toJson(ossPathList);
        } else {
            uploadParams.oss_img_second_list = new Gson().toJson(ossPathList);
        }
        submitToServer();
    }

    /**
     * Pushed before each upload starts and popped once when it succeeds or fails. The pop takes
     * the top element, not the finished path.
     */
    Stack<String> uploadingPaths = new Stack<>();

    @Override
    public void onUploadSuccess(int code, String localPath, String ossPath) {

    }

    @Override
    public void onUploadFailed(int code, String localPath) {

    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    private void uploadImage(String thumbPath){
        // Callbacks match their entry by localPath, which is the thumbnail path pushed into
        // imageList. Each one moves its work onto the UI thread because it touches imageList and
        // row views.
        OssUploader.upload(thumbPath, StoragePaths.CERTIFICATION_ENVIRONMENT_PATH, 0,new OssUploader.UploadCallback() {

            @Override
            public void onSuccess(final int code, final String localPath, final String ossPath) {
                uploadingPaths.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the entry uploaded and not failed, with its OSS path, so
                        // onDoneClick counts it and submitImageList sends that path.
                        updateOssPath(localPath, ossPath);
                        notifyAdapterChanged();

                        if (findPercentView(localPath) != null) {
                            findPercentView(localPath).setText("");
                        }

                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, final String localPath, ClientException e, ServiceException e2) {
                uploadingPaths.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.uploadLogcat(AddPlantMachineryImgPage.this.context);
                        // -1 means the entry was removed while uploading, so nothing changes.
                        int uploadingPosition = findImageIndex(localPath);
                        if (uploadingPosition != -1) {
                            // Failed and uploaded are both set. That leaves the entry out of the
                            // done count and out of submitImageList, but in place for
                            // onRetryClick.
                            imageList.get(uploadingPosition).setUploadFailed(true);
                            imageList.get(uploadingPosition).setUploaded(true);
                            imageList.get(uploadingPosition).setOssPath("");
                            notifyAdapterChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, int total) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            // The bar shows what is left: progress 30 gives a bar value of 70.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }

                        TextView textView = findPercentView(localPath);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            // The percent label is cleared at 100 so finished rows show no text.
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.ossClient);
    }

    /**
     * Returns the first entry whose thumbnail path equals thumbPath, or -1; the add tile has no
     * path and never matches.
     */
    private int findImageIndex(String thumbPath) {
        for (int i = 0; i < imageList.size(); i++) {
            String path = imageList.get(i).getThumbImg();
            if (path != null && path.equals(thumbPath))
                return i;
        }
        return -1;
    }

    private ProgressBar findProgressBar(String thumbPath) {
        int position = findImageIndex(thumbPath);
        if (position == -1) return null;
        try {
            // The view holder is null when the row is off screen or not yet laid out; the
            // exception is caught and null returned, so progress for that row is skipped.
            RecyclerView.ViewHolder viewHolder = addPhotoRecyclerview.findViewHolderForAdapterPosition(position);
            ProgressBar progressBar = viewHolder.itemView.findViewById(R.id.progress_bar);
            return progressBar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike findImageIndex this updates every entry with a matching path, not only the first.
     */
    private void updateOssPath(String thumbPath, String ossPath) {
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            String path = imageList.get(i).getThumbImg();
            if (path != null && path.equals(thumbPath)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    private TextView findPercentView(String thumbPath) {
        int position = findImageIndex(thumbPath);
        if (position == -1) {
            return null;
        } else {
            try {
                RecyclerView.ViewHolder viewHolder = addPhotoRecyclerview.findViewHolderForAdapterPosition(position);
                TextView textView = viewHolder.itemView.findViewById(R.id.percent);
                return textView;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public void onDeleteClick(int position) {
        removeImage(position);
    }

    /**
     * position comes from the adapter and indexes imageList directly. An upload still running for
     * the removed entry later finds no index and changes nothing.
     */
    public void removeImage(int position) {
        imageList.remove(position);
        notifyAdapterChanged();
    }


    /**
     * Recomputed on each done click and used only for the branch choice and the failure toast.
     */
    private int uploadSuccessCount = 0;//上传成功数
    private int uploadFailedCount = 0;//上传失败数

    private void notifyAdapterChanged() {
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick() {
        // Room is left while real images are under 10. The picker gets the remaining slots, for
        // example 11 - 4 = 7 when three images and the tile are present, and 10 as its overall
        // maximum.
        if (imageList.size() < MAX_IMAGE_COUNT) {
            Intent intent = new Intent(context, MultipleImagePage.class);
            intent.putExtra("count", MAX_IMAGE_COUNT - imageList.size());
            intent.putExtra("max", MAX_IMAGE_COUNT - 1);
            startActivityForResult(intent, REQUEST_PICK_IMAGES);
        } else {
            showToastText("最多只能添加10张照片");
        }
    }

    @Override
    public void onRetryClick(int position) {
        // Clearing both flags returns the entry to the uploading state before the upload reruns.
        imageList.get(position).setUploadFailed(false);
        imageList.get(position).setUploaded(false);
        notifyAdapterChanged();
        uploadingPaths.push(imageList.get(position).getThumbImg());
        uploadImage(imageList.get(position).getThumbImg());
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }


    @Override
    public void onStartSwipe(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or other non-OK result leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQUEST_PICK_IMAGES) {
            ArrayList<String> dataList = data.getStringArrayListExtra("datalist");
            if (dataList != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Uploads use the compressed copy, whose path becomes the entry's key. Images
                    // that fail to compress return null and are skipped.
                    File thumbFile = BitmapUtils.compressImage(dataList.get(i));
                    if (thumbFile != null) {
                        uploadingPaths.push(thumbFile.getPath());
                        // Inserting at size() - 1 keeps the add tile last; each new entry starts
                        // unuploaded until its callback fires.
                        imageList.add(imageList.size() - 1, new Imglist(thumbFile.getPath()));
                        notifyAdapterChanged();
                        uploadImage(thumbFile.getPath());
                    }
                }
            }
        } else if (requestCode == 60) {
            // Each returned ImageEntity's imgId is read as an index into imageList. The list is
            // rebuilt only when fewer images come back than it holds; ids past the end are
            // dropped, and the add tile is re-appended. For example, with three images plus the
            // tile and ids [0, 2], the list becomes image 0, image 2, then the tile.
            ArrayList<ImageEntity> returnImages = (ArrayList<ImageEntity>) data.getSerializableExtra("images");
            List<Imglist> returnImageList = new ArrayList<>();
            if (returnImages.size() < imageList.size() - 1) {
                for (ImageEntity image : returnImages) {
                    if (image.getImgId() < imageList.size()) {
                        returnImageList.add(imageList.get(image.getImgId()));
                    }
                }
                returnImageList.add(imageList.get(imageList.size() - 1));
                imageList.clear();
                imageList.addAll(returnImageList);
                notifyAdapterChanged();
            }
        }
    }

    /**
     * Sends the whole params object as JSON. STATUS_OK shows the message and closes the page,
     * STATUS_ERROR shows it and logs the user out, and any other status only shows it. A transport
     * failure is reported through UploadErrRequest with the endpoint name.
     */
    private void submitToServer() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        Call<BaseResponse> call = App.webConfig.completeWorkImage(gson.toJson(uploadParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    AddPlantMachineryImgPage.this.finish();
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(AddPlantMachineryImgPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AddPlantMachineryImgPage.this, "PurchaserInfoService/completion_work_img", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
