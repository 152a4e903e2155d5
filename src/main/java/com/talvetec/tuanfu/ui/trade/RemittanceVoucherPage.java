/*
 * Collects proof of a bank transfer for one order: photos picked through MultipleImagePage, a
 * payer name and a payment date and time, and posts them as JSON. Each picked photo is compressed,
 * appended to images and uploaded to OSS at once. Upload callbacks find the matching entity by
 * local path and record either its oss path or a failure. Every change to photos, name or date
 * goes through updateSubmitButton, which copies the current inputs into params and enables the
 * submit button only when all of them are present. submitVoucher sends params as they were last
 * filled, broadcasts a pay event on success and finishes the page.
 */
package com.talvetec.tuanfu.ui.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.RemittanceVoucherParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.UploadImageAdapter2;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 汇款凭证
 */
public class RemittanceVoucherPage extends Page implements View.OnTouchListener, UploadImageAdapter2.UploadActionListener {
    /**
     * Caps the size of images, which includes the empty entity added in onInitData. While that
     * entity is present, three picked photos fill the list.
     */
    private static final int MAX_PHOTO_COUNT = 4;
    /**
     * Request code matched in onActivityResult to handle the picker's result.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    /**
     * Request body shared by two methods: updateSubmitButton refills its name, time and image list
     * on every change, and submitVoucher serializes it. order_num is set once, from the intent.
     */
    private RemittanceVoucherParams params;

    private RecyclerView photoRecyclerView;
    private UploadImageAdapter2 adapter;
    /**
     * Backs the adapter and holds each photo's local path, oss path and upload state. It starts
     * with one empty entity. Upload callbacks look entries up by local path, so for view updates
     * two entries with the same path resolve to the first one.
     */
    private ArrayList<UploadImageEntity> images;

    private EditText dateEdit;
    private SimpleDateFormat dateFormat;
    private String selectedDate;
    /**
     * Set by the date picker listener: false once a date older than seven days before now is
     * chosen, true otherwise. It is not reset when the dialog reopens, so it keeps its last value
     * until the date changes again.
     */
    private boolean dateAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remittance_voucher_pg);
        // Runs after setContentView so the findViewById calls in onInitData find the inflated
        // views.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle data) {
        super.onInitData(data);
        setPageTitle("\u6c47\u6b3e\u51ed\u8bc1");
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        params = new RemittanceVoucherParams();
        // Null if the intent carries no order_num, which keeps the submit button disabled.
        params.order_num = getIntent().getStringExtra("order_num");

        //图片
        photoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        //日期
        dateEdit = (EditText) findViewById(R.id.edit_date);
        // The date field is filled only through the picker dialog opened in onTouch.
        dateEdit.setOnTouchListener(this);

        // Converts 4dp to pixels for the gap between grid cells, e.g. 8px at density 2.0,
        // truncated to int below.
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        photoRecyclerView.addItemDecoration(new com.talvetec.common.widget.SpaceItemDecoration((int) spacing));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        photoRecyclerView.setLayoutManager(layoutManager);
        images = new ArrayList<>();
        // This empty entity takes a slot in the grid and counts in the MAX_PHOTO_COUNT check.
        images.add(new UploadImageEntity());
        adapter = new UploadImageAdapter2(this, images);
        adapter.setListener(this);
        photoRecyclerView.setAdapter(adapter);

        final EditText editText = (EditText) findViewById(R.id.edit_name);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit of the payer name copies the name into params and re-evaluates the
                // submit button.
                updateSubmitButton();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSubmit:
                submitVoucher();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves images unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    final ArrayList<String> selectedPaths = data.getStringArrayListExtra("datalist");
                    if (selectedPaths != null) {
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            // Paths for which BitmapUtils.compressImage returns null are skipped with no
                            // message.
                            File file = BitmapUtils.compressImage(selectedPaths.get(i));
                            if (file != null) {
                                UploadImageEntity entity = new UploadImageEntity();
                                //本地图片显示
                                entity.setLocalPath(file.getPath());
                                // Each photo is shown and its upload started before the next one
                                // is compressed. The compressed file's path is both the local path
                                // and the key the upload callbacks search by.
                                images.add(entity);
                                refreshPhotos();
                                //上传oss
                                uploadImage(file.getPath());
                            }
                        }
                    }
            }
        }
    }

    /*
     * 上传图片到oss
     */
    private void uploadImage(final String path) {
        //目标路径
        String ossPath = "Pay";
        //进度回调接口
        OssUploader.UploadCallback callback = new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int index, final String path, final String ossPath) {
                // Result handling is posted to the UI thread because it changes images and the
                // adapter's views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The oss path is recorded before refreshPhotos so that updateSubmitButton
                        // counts this photo toward submission.
                        markUploadResult(path, ossPath);
                        refreshPhotos();
                        //设置百分比
                        if (findPercentView(path) != null) {
                            // A row scrolled out of view has no holder, so the percent and
                            // progress updates are skipped for it.
                            findPercentView(path).setText("");
                        }
                        //更新当前圆圈进度
                        ProgressBar progressBar = findProgressBar(path);
                        if (progressBar != null) {
                            // Zero clears the ring, matching onProgress, which draws 100 -
                            // progress.
                            progressBar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int index, final String path, ClientException clientExcepion, ServiceException serviceException) {
                //网络错误 or 服务端错误
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.uploadLogcat(RemittanceVoucherPage.this);
                        // The entry is marked both uploaded and failed, with an empty oss path, so
                        // updateSubmitButton leaves it out of transfer_img_oss_list. onDeleteClick
                        // retries it.
                        int index = indexOfPath(path);
                        if (index != -1) {
                            images.get(index).setUploadFailed(true);
                            images.get(index).setUploaded(true);
                            images.get(index).setOssPath("");
                            refreshPhotos();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String path, int index) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(path);
                        if (progressBar != null) {
                            Log.e("progress", "" + progress);
                            // The ring shows the remaining share: at 30 percent it is set to 70,
                            // and it empties at 100.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        //设置百分比
                        TextView textView = findPercentView(path);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            // At 100 the percent text is cleared right after being set.
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        };
        // Uploads to the target path "Pay" with index 0 on the shared App.ossClient. The callbacks
        // identify the photo by path, not by that index.
        OssUploader.upload(path, ossPath, 0, callback, App.ossClient);

    }

    /**
     * Returns the progress bar of the row at path's index. It returns null when path is not in
     * images, or when the row has no view holder: dereferencing the null holder throws and the
     * exception is caught.
     */
    private ProgressBar findProgressBar(String path) {
        int index = indexOfPath(path);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder viewHolder = photoRecyclerView.findViewHolderForAdapterPosition(index);
            ProgressBar progressBar = (ProgressBar) viewHolder.itemView.findViewById(R.id.progress_bar);
            return progressBar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findProgressBar, returning the row's percent label.
     */
    private TextView findPercentView(String path) {
        int index = indexOfPath(path);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder viewHolder = photoRecyclerView.findViewHolderForAdapterPosition(index);
            TextView percentView = (TextView) viewHolder.itemView.findViewById(R.id.percent);
            return percentView;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Linear search by local path that returns the first match or -1. Entries with a null local
     * path, such as the initial empty entity, never match.
     */
    private int indexOfPath(String path) {
        for (int i = 0; i < images.size(); i++) {
            String uploadedPath = images.get(i).getLocalPath();
            if (uploadedPath != null && uploadedPath.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike indexOfPath, this updates every entry with the given local path; path must be
     * non-null.
     */
    private void markUploadResult(String path, String ossPath) {
        for (int i = 0; i < images.size(); i++) {
            if (path.equals(images.get(i).getLocalPath())) {
                images.get(i).setOssPath(ossPath);
                images.get(i).setUploaded(true);
                images.get(i).setUploadFailed(false);
            }
        }
    }

    @Override
    public void onPhotoClick(int position) {
        removeImage(position);
    }

    @Override
    public void onAddClick() {
        // Example: with the empty entity and one photo, size is 2, so the picker may return at
        // most 2 more. At size 4 a toast is shown instead.
        if (images.size() < MAX_PHOTO_COUNT) {
            Intent intent = new Intent(this, MultipleImagePage.class);
            intent.putExtra("count", MAX_PHOTO_COUNT - images.size());
            intent.putExtra("max", 3);
            startActivityForResult(intent, PICK_IMAGE_REQUEST);
        } else {
            showToastText("\u4e0d\u80fd\u6dfb\u52a0\u66f4\u591a\u7167\u7247\u4e86");
        }
    }

    /**
     * Re-uploads the photo at position rather than removing it. It clears the failed flag,
     * refreshes, and starts a new upload from the same local path.
     */
    @Override
    public void onDeleteClick(int position) {
        images.get(position).setUploadFailed(false);
        refreshPhotos();
        uploadImage(images.get(position).getLocalPath());
    }

    private void removeImage(int position) {
        // Removing an entry shifts later indices; indexOfPath recomputes the index on each upload
        // callback.
        images.remove(position);
        refreshPhotos();
    }

    /**
     * Every change to images passes through here, so params and the submit button stay in step
     * with the list.
     */
    private void refreshPhotos() {
        adapter.notifyDataSetChanged();
        updateSubmitButton();
    }

    //监听EditText点击事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The dialog is rebuilt on each ACTION_DOWN. Returning true for every event keeps the
        // EditText from handling touches itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final int[] hours = {0};
            final int[] minutes = {0};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.date_time_dialog, null);
            final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
            final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
            try {
                // Build.VERSION.SDK is a string. The minimum date is applied only above API 20,
                // and a value that fails to parse skips it.
                if (Integer.valueOf(Build.VERSION.SDK) > 20) {
                    // Seven days is 604800000 ms, which still fits in an int.
                    datePicker.setMinDate((System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000));
                }
            } catch (NumberFormatException e) {
            }
            datePicker.setMaxDate(System.currentTimeMillis());
            // calendar holds the moment the field was touched. The confirm handler clamps times
            // against this moment, not against the time of confirmation.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hour, int minute) {
                    //获取选择的日期时间
                    hours[0] = hour;
                    minutes[0] = minute;
                }
            });
            builder.setView(view);

            // Opens on today; dateAllowed is recomputed only when the user changes the date.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            //日期变化时，检查是否在过去7天之内
                            selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date = new Date();
                            try {
                                date = dateFormat.parse(selectedDate);
                            } catch (ParseException e) {
                                // On a parse failure date stays at now, and the check below
                                // passes.
                                e.printStackTrace();
                            }

                            // Compares the chosen day's midnight with now minus seven days. At
                            // 10:00, the day seven back starts ten hours before the cutoff and is
                            // rejected, while six days back passes, so six days back is the
                            // earliest usable day.
                            if (date.getTime() < (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000)) {
                                dateAllowed = false;
                                showToastText("\u53ea\u80fd\u9009\u62e9\u8fc7\u53bb7\u5929\u7684\u65f6\u95f4");
                            } else
                                dateAllowed = true;
                        }
                    });


            if (v.getId() == R.id.edit_date) {
                //设置EditText框的输入类型为不弹出输入法
                int inType = dateEdit.getInputType();
                dateEdit.setInputType(InputType.TYPE_NULL);
                dateEdit.onTouchEvent(event);
                dateEdit.setInputType(inType);
                dateEdit.setSelection(dateEdit.getText().length());
                builder.setTitle("\u8bf7\u9009\u62e9\u65e5\u671f\u65f6\u95f4");
                builder.setPositiveButton("\u786e  \u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        if (dateAllowed) {
                            // Builds yyyy-MM-dd, two spaces, then hour:minute without padding, so
                            // five past nine becomes 9:5.
                            sb.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                            sb.append("  ");

                            // On today, the time is capped at the touch time. At 14:30, a pick of
                            // 16:00 (960 minutes) exceeds 870 and becomes 14:30.
                            if (datePicker.getDayOfMonth() == calendar.get(Calendar.DAY_OF_MONTH)) {
                                if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute()
                                        <= calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                                    sb.append(timePicker.getCurrentHour())
                                            .append(":").append(timePicker.getCurrentMinute());
                                } else {
                                    sb.append(calendar.get(Calendar.HOUR_OF_DAY))
                                            .append(":").append(calendar.get(Calendar.MINUTE));
                                }
                            } else if (isSixDaysBefore(datePicker, calendar)) {
                                // On the earliest allowed day, the time is floored at the touch
                                // time, so the result is never more than six days before the
                                // touch.
                                if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute()
                                        >= calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                                    sb.append(timePicker.getCurrentHour())
                                            .append(":").append(timePicker.getCurrentMinute());
                                } else {
                                    sb.append(calendar.get(Calendar.HOUR_OF_DAY))
                                            .append(":").append(calendar.get(Calendar.MINUTE));
                                }
                            } else {
                                // Days in between keep the picked time unchanged.
                                sb.append(timePicker.getCurrentHour())
                                        .append(":").append(timePicker.getCurrentMinute());
                            }
                        } else {
                            // A rejected date falls back to today's date with the touch time.
                            Date date = new Date(System.currentTimeMillis());
                            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            sb.append(dateFormat.format(date));
                            sb.append("  ");
                            sb.append(calendar.get(Calendar.HOUR_OF_DAY))
                                    .append(":").append(calendar.get(Calendar.MINUTE));
                        }
                        dateEdit.setText(sb);
                        // Refreshes params.pay_time from the field before the button state is
                        // recomputed.
                        updateSubmitButton();
                        dialog.cancel();
                    }
                });
                //监听确认操作 ,取消的话什么都不做
            }
            AlertDialog dialog = builder.create();
            dialog.show();

        }
        return true;
    }

    /**
     * Calendar.add rolls over month and year, so six days before the 3rd lands in the previous
     * month. The picker's month is 0-based, like Calendar.MONTH.
     */
    private boolean isSixDaysBefore(DatePicker datePicker, Calendar now) {
        Calendar earliest = (Calendar) now.clone();
        earliest.add(Calendar.DAY_OF_MONTH, -6);
        return datePicker.getYear() == earliest.get(Calendar.YEAR)
                && datePicker.getMonth() == earliest.get(Calendar.MONTH)
                && datePicker.getDayOfMonth() == earliest.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sends params as last filled by updateSubmitButton, relying on the button being enabled only
     * when every field is set.
     */
    private void submitVoucher() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // params is serialized with Gson and passed as a single JSON argument.
        Call<BaseResponse> call = App.webConfig.payForPublicTransfer(new Gson().toJson(params));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The loading dialog is dismissed first on every path.
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {

                        // On success, a "pay" broadcast carries the order number and a
                        // company-transfer flag for any registered receiver. RESULT_OK is then
                        // reported to the caller before the page finishes.
                        Intent intent = new Intent("pay");
                        intent.putExtra("order_num", params.order_num);
                        intent.putExtra("is_company_transfer", true);
                        RemittanceVoucherPage.this.sendBroadcast(intent);
                        showToastText(response.body().getMsg());
                        RemittanceVoucherPage.this.setResult(RESULT_OK);
                        finish();

                    } else {
                        showToastText(response.body().getMsg());
                        // STATUS_ERROR also logs the user out after the message is shown.
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(RemittanceVoucherPage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                // Reports the endpoint name and the stack trace of the network failure.
                new UploadErrRequest(RemittanceVoucherPage.this, "OrderPay/payForPublicTransfer", ThrowableUtil.getStackTrace(t));

            }
        });
    }

    private void updateSubmitButton() {
        // Copies the name and date fields into params, then rebuilds transfer_img_oss_list as a
        // JSON array of non-empty oss paths.
        params.pay_user_name = ((EditText) findViewById(R.id.edit_name)).getText().toString();
        params.pay_time = ((EditText) findViewById(R.id.edit_date)).getText().toString();
        List<String> ossPathList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!TextUtils.isEmpty(images.get(i).getOssPath())) {
                ossPathList.add(images.get(i).getOssPath());
            }
        }
        params.transfer_img_oss_list = new Gson().toJson(ossPathList);
        // The JSON string is at least "[]", so the image condition rests on ossPathList. Pending
        // and failed uploads contribute nothing, so the button stays disabled until at least one
        // upload succeeds.
        if (!TextUtils.isEmpty(params.order_num) && !ossPathList.isEmpty() && !TextUtils.isEmpty(params.transfer_img_oss_list) && !TextUtils.isEmpty(params.pay_user_name) && !TextUtils.isEmpty(params.pay_time)) {
            // The enabled and disabled states also swap the button background.
            findViewById(R.id.btnSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
            findViewById(R.id.btnSubmit).setEnabled(true);
        } else {
            findViewById(R.id.btnSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
            findViewById(R.id.btnSubmit).setEnabled(false);
        }

    }
}
