/*
 * Builds a report on the item given by the "ctype" and "cid" intent extras: a category chosen from
 * seven labels, a required explanation, and optional photos. Photos picked in MultipleImagePage
 * are compressed, inserted before a trailing placeholder entry, and each one is uploaded to OSS
 * right away. Upload callbacks find their row by thumbnail path and set its remote path, progress
 * display and failure flags. On submit, prepareComplaint maps the selected label to a type number,
 * blocks the submit while any photo lacks a remote path, and stores the paths as JSON.
 * submitComplaint then posts the report and closes the page with RESULT_OK on success.
 */
package com.talvetec.tuanfu.ui.feedback;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.MenuInflater;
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
import com.talvetec.tuanfu.data.params.ComplaintsParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportPage extends Page implements AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, ItemDragStartListener {

    /**
     * View id of the checked label, or 0 when none is checked; prepareComplaint maps it to a type
     * number.
     */
    private int selectedTypeId;
    private ComplaintsParams complaintsParams;
    /**
     * Always ends with an empty Imglist used as the "add" cell; real photos are inserted before
     * it.
     */
    private List<Imglist> photoList = null;
    private RecyclerView photoRecyclerView;
    private AddNewPurchasePhotoAdapter photoAdapter;
    /**
     * Sent with the picker request and matched in onActivityResult.
     */
    private static int pickRequestCode = 1;
    /**
     * Counts the placeholder too, so at most 10 real photos fit (11 - 1), which matches the toast.
     */
    private static int maxImageCount = 11;
    private static final int defaultTypeId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_pg);

        // All setup lives in onRefreshData; calling it again resets the params, the selection and
        // the photo list.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        setPageTitle("举报");
        // Without a "ctype" extra, the report falls back to GlobalState.defaultReportType.
        int ctype = getIntent().getIntExtra("ctype", GlobalState.defaultReportType);
        int cid = getIntent().getIntExtra("cid", 0);
        complaintsParams = new ComplaintsParams(this, ctype, cid);
        selectedTypeId = 0;
        // All seven labels and the submit button go to onClick, which tells them apart by view id.
        findViewById(R.id.lblPornographic).setOnClickListener(this);
        findViewById(R.id.lblAdvert).setOnClickListener(this);
        findViewById(R.id.lblReaction).setOnClickListener(this);
        findViewById(R.id.lblViolence).setOnClickListener(this);
        findViewById(R.id.lblInfringementCopyright).setOnClickListener(this);
        findViewById(R.id.lblOther).setOnClickListener(this);
        findViewById(R.id.lblPersonalAttack).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        photoRecyclerView = (RecyclerView)findViewById(R.id.add_photo_recyclerview);
        // 4dp converted to pixels for the grid spacing, with four columns set below.
        float divider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) divider, 5));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(manager);
        photoList = new ArrayList<>();
        photoList.add(new Imglist());
        // The adapter shares photoList, so later list edits only need notifyDataSetChanged.
        photoAdapter = new AddNewPurchasePhotoAdapter(this, photoList, this, true);
        photoAdapter.setOnPhotoActionListener(this);
        photoRecyclerView.setAdapter(photoAdapter);

        ((EditText)findViewById(R.id.editExplain)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clears the field when its whole text is one space or one newline, so the
                // explanation cannot begin with either; for example " " becomes empty while "a "
                // is kept.
                if((s.toString().equals(" ")||s.toString().equals("\n"))){
                    s.clear();
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The delete menu is inflated only when image is a non-empty string; after
        // prepareComplaint that is a JSON array such as "[]".
        if (!complaintsParams.image.equals("")) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.delop, menu);
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Label clicks break out to the check-mark update below; submit and any other id return
        // early.
        switch (v.getId()) {
            case R.id.lblAdvert:
            case R.id.lblInfringementCopyright:
            case R.id.lblOther:
            case R.id.lblPersonalAttack:
            case R.id.lblPornographic:
            case R.id.lblReaction:
            case R.id.lblViolence:
                break;
            case R.id.btnSubmit:
                // prepareComplaint shows its own toast when it fails; when it succeeds with no
                // label chosen, type stays 0 and the user is asked to pick one.
                if (prepareComplaint()) {
                    if (complaintsParams.type > 0) {
                        submitComplaint();
                    }
                    else {
                        Toast.makeText(this, "请选择举报类型", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                return;
        }

        // setCompoundDrawables uses the drawable's bounds, so they are set to its natural size
        // first.
        Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.common_ico_uncheck);
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());

        // The previous label, if any, gets its unchecked icon back before the new selection is
        // recorded.
        if (selectedTypeId != 0) {
            ((TextView) findViewById(selectedTypeId)).setCompoundDrawables(null, null, uncheckedDrawable, null);
        }

        selectedTypeId = v.getId();

        Drawable checkedDrawable = getResources().getDrawable(R.drawable.common_ico_check);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        ((TextView) findViewById(selectedTypeId)).setCompoundDrawables(null, null, checkedDrawable, null);
    }

    private boolean prepareComplaint() {
        String explain = ((EditText) findViewById(R.id.editExplain)).getText().toString();
        // Reset first so a type from an earlier attempt cannot survive a failed one.
        complaintsParams.type = 0;

        // The explanation is checked before the category, so an empty text is reported first.
        if (explain.length() <= 0) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Labels map to types 1 to 7; with no label selected no case matches and type stays 0.
        switch (selectedTypeId)
        {
            case R.id.lblPornographic:
                complaintsParams.type = 1;
                break;
            case R.id.lblAdvert:
                complaintsParams.type = 2;
                break;
            case R.id.lblReaction:
                complaintsParams.type = 3;
                break;
            case R.id.lblViolence:
                complaintsParams.type = 4;
                break;
            case R.id.lblInfringementCopyright:
                complaintsParams.type = 5;
                break;
            case R.id.lblOther:
                complaintsParams.type = 6;
                break;
            case R.id.lblPersonalAttack:
                complaintsParams.type = 7;
                break;
        }

        complaintsParams.content = explain;

        // the last list entry is the "add photo" placeholder
        List<String> ossPathList = new ArrayList<>();
        // With 3 photos, size is 4 and i runs 0 to 2. The first photo without a remote path stops
        // the submit; that covers uploads still running and failed ones, whose path onUploadError
        // clears.
        for (int i = 0; i < photoList.size() - 1; i++) {
            if(!TextUtils.isEmpty(photoList.get(i).getOssPath())) {
                ossPathList.add(photoList.get(i).getOssPath());
            }else{
                Toast.makeText(this, "图片尚未上传完成，请稍候或重试", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        // Sent as a JSON array string of remote paths.
        complaintsParams.image = new Gson().toJson(ossPathList);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results from the photo picker are handled here.
        if (resultCode == RESULT_OK) {
            if (requestCode == pickRequestCode) {
                //更新图片在界面
                List<String> photoUrls = data.getStringArrayListExtra("datalist");
                if (photoUrls != null) {
                    for (int i = 0; i < photoUrls.size(); i++) {
                        // A photo whose compression returns null is skipped silently.
                        File file = BitmapUtils.compressImage(photoUrls.get(i));
                        if (file == null) {
                            continue;
                        }
                        // Inserted at size - 1 so the placeholder stays last; the compressed file
                        // path is what uploadImage and the callbacks use to find this row.
                        photoList.add(photoList.size() - 1, new Imglist(file.getPath()));
                        photoAdapter.notifyDataSetChanged();
                        uploadImage(file.getPath());
                    }
                }
            }
        }
    }

    private void submitComplaint() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // Params are serialized at call time, after prepareComplaint has filled type, content and
        // image.
        Call<BaseResponse> call = App.webConfig.submitComplaint(new Gson().toJson(complaintsParams));

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();

                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.SUCCESS) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(ReportPage.this);
                    }
                    return;
                }

                showToastText(response.body().getMsg());
                // RESULT_OK tells the caller that the report was accepted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Hands the endpoint name and stack trace to UploadErrRequest for error reporting.
                new UploadErrRequest(ReportPage.this, "Other/complaints", ThrowableUtil.toStackString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    @Override
    public void onDeleteClick(int position) {
        removePhoto(position);
    }

    public void removePhoto(int position) {
        // The position comes from the adapter and indexes photoList directly.
        photoList.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClick() {
        // The size includes the placeholder: with 3 photos, size is 4, so the picker gets count 7
        // and max 10; with 10 photos, size 11 is refused.
        if(photoList.size() < maxImageCount) {
            Intent intent = new Intent(context, MultipleImagePage.class);
            intent.putExtra("count", maxImageCount - photoList.size());
            intent.putExtra("max", maxImageCount - 1);
            startActivityForResult(intent, pickRequestCode);
        }else{
            showToastText("最多只能添加10张照片");
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onStartSwipe(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onRetryClick(int position) {
        // Clears the failure flag and uploads again from the row's thumbnail path.
        photoList.get(position).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        uploadImage(photoList.get(position).getThumbImg());
    }
    private void uploadImage(String path) {
        // Each callback posts its work to the UI thread because it touches photoList and row
        // views.
        OssUploader.uploadFile(path,  "Complaints",0,
                new OssUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess(int idx, final String thumb, final String url) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Records the remote path, then rebinds and clears the row's
                                // percent text and progress bar.
                                markUploaded(thumb, url);

                                photoAdapter.notifyDataSetChanged();

                                if(findPercentView(thumb) != null){
                                    findPercentView(thumb).setText("");
                                }

                                final ProgressBar pb = findProgressBar(thumb);
                                if (pb != null) {
                                    pb.setProgress(0);
                                }
                            }
                        });
                    }

                    @Override
                    public void onUploadError(int idx, final String thumb, ClientException clientException, ServiceException serviceException) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SystemUtils.uploadLogcat(ReportPage.this);
                                // Looks up the row by thumbnail; -1 means the photo was removed
                                // while it was uploading.
                                final int idx = indexOfThumb(thumb);

                                if (idx != -1) {
                                    // An empty OSS path keeps prepareComplaint from submitting
                                    // until a retry succeeds.
                                    photoList.get(idx).setUploadFailed(true);
                                    photoList.get(idx).setUploaded(true);
                                    photoList.get(idx).setOssPath("");

                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onUploadProgress(final int progress, final String thumb, int total) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressBar pb = findProgressBar(thumb);

                                if (pb != null) {
                                    Log.e("progress", progress + "");
                                    // The bar shows the remaining share, so at 30% uploaded it is
                                    // set to 70.
                                    pb.setProgress(100 - progress);
                                } else {
                                    Log.e("progress", progress + "null");
                                }

                                if(findPercentView(thumb) != null){
                                    TextView percent = findPercentView(thumb);
                                    percent.setText(progress+"%");
                                    // At 100% the percent text is cleared instead of showing
                                    // "100%".
                                    if(progress == 100){
                                        percent.setText("");
                                    }
                                }

                            }
                        });
                    }
                }, App.ossClient);
    }


    /**
     * Returns null when no row matches or the row is not bound; findViewHolderForAdapterPosition
     * gives null for such rows, and the exception that follows is caught.
     */
    private ProgressBar findProgressBar(String thumb) {
        final int idx = indexOfThumb(thumb);
        if (idx == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder h = photoRecyclerView.findViewHolderForAdapterPosition(idx);
            final ProgressBar pb = (ProgressBar) h.itemView.findViewById(R.id.progress_bar);
            return pb;
        } catch (Exception e){
            return null;
        }
    }

    private TextView findPercentView(String thumb) {
        final int idx = indexOfThumb(thumb);
        if (idx == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder h = photoRecyclerView.findViewHolderForAdapterPosition(idx);
            final TextView percentView = (TextView) h.itemView.findViewById(R.id.percent);
            return percentView;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Returns the first row whose thumbnail equals thumb, or -1 when none does.
     */
    private int indexOfThumb(String thumb) {
        for (int i = 0; i < photoList.size(); i++) {
            String thumbnail = photoList.get(i).getThumbImg();
            if (thumbnail != null && thumbnail.equals(thumb)) {
                return i;
                }
            }
        return -1;
        }

    /**
     * Unlike indexOfThumb, this updates every row with that thumbnail, for example the same file
     * added twice.
     */
    private void markUploaded(String thumb, String url) {
        int size = photoList.size();
        for (int i = 0; i < size; i++) {
            String thumbnail = photoList.get(i).getThumbImg();
            if (thumbnail != null && thumbnail.equals(thumb)) {
                photoList.get(i).setOssPath(url);
                photoList.get(i).setUploaded(true);
                photoList.get(i).setUploadFailed(false);

            }
        }
    }

}
