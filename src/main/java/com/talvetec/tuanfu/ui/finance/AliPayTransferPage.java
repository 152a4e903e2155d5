/*
 * Collects proof of an Alipay transfer for an order: the payer's Alipay name, a payment time
 * picked in a date-time dialog, and one screenshot that is compressed and uploaded to OSS.
 * imageList holds the picked images followed by a trailing placeholder entry, and upload callbacks
 * find an entry by its local path to record the OSS path or a failure. refreshSubmitState copies
 * the current values into voucherParams and enables the submit button only when all of them are
 * present. It runs after text changes, removals, retries, successful uploads and time choices.
 * submitVoucher then posts voucherParams as JSON and returns RESULT_OK on success.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.SubmissionVoucherParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.AddNewPurchasePhotoAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.upload.OssUploader;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AliPayTransferPage extends Page implements View.OnTouchListener, AddNewPurchasePhotoAdapter.PurchasePhotoActionListener, ItemDragStartListener {
    @BindView(R.id.add_photo_recyclerview)
    RecyclerView addPhotoRecyclerView;
    @BindView(R.id.copy_name)
    TextView copyName;
    @BindView(R.id.edit_alipay)
    EditText editAlipay;
    @BindView(R.id.text_choose_time)
    EditText editChooseTime;
    @BindView(R.id.text_company_alipay)
    TextView textCompanyAlipay;
    @BindView(R.id.text_sure)
    TextView textSure;

    /**
     * pickImageRequest is the request code matched in onActivityResult. maxImageCount counts the
     * placeholder entry, so 2 allows one real image.
     */
    private static int pickImageRequest = 1;
    private static int maxImageCount = 2;

    private AddNewPurchasePhotoAdapter photoAdapter;
    /**
     * Created with one empty Imglist that stays last; picked images are inserted in front of it.
     */
    private List<Imglist> imageList = null;
    private ClipboardManager clipboardManager;
    /**
     * Written by the date listener in onTouch as year-month-day without zero padding; the confirm
     * button builds its text from the pickers directly.
     */
    private String chosenDate;
    private SimpleDateFormat dateFormat;

    private SubmissionVoucherParams voucherParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_transfer_pg);
        ButterKnife.bind(this);
        setPageTitle("支付宝转账");
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        voucherParams = new SubmissionVoucherParams();
        voucherParams.order_num = getIntent().getStringExtra("order_num");
        addPhotoRecyclerView = (RecyclerView) findViewById(R.id.add_photo_recyclerview);
        // Converts 4dp to pixels for the grid spacing on the current screen density.
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addPhotoRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) spacing, 5));
        //变成网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(AliPayTransferPage.this, 4);
        addPhotoRecyclerView.setLayoutManager(layoutManager);

        imageList = new ArrayList<Imglist>();
        imageList.add(new Imglist());

        photoAdapter = new AddNewPurchasePhotoAdapter(AliPayTransferPage.this, imageList, this, true);
        photoAdapter.setOnPhotoActionListener(this);
        addPhotoRecyclerView.setAdapter(photoAdapter);

        editAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the text only when the whole text is exactly one space or one newline, so
                // a field cannot start with a blank; text such as "a " is left as it is.
                if (editable.toString().equals(" ") || editable.toString().equals("\n")) {
                    editable.clear();
                }
                refreshSubmitState();
            }
        });
        clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // onTouch opens the date-time dialog on each press instead of letting the field take typed
        // input.
        editChooseTime.setOnTouchListener(this);
    }

    @Override
    @OnClick({R.id.copy_name, R.id.text_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy_name:
                // Copies a fixed payee account string to the clipboard, replacing the current
                // clip.
                clipboardManager.setText("payee@company.example");
                showToastText("账号复制成功");
                break;
            case R.id.text_sure:
                // Sends voucherParams as last filled by refreshSubmitState, which keeps this
                // button disabled until every field is present.
                submitVoucher();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == pickImageRequest) {
                // datalist carries the chosen file paths; a null list is ignored.
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("datalist");
                if (stringArrayListExtra != null) {
                    for (int i = 0; i < stringArrayListExtra.size(); i++) {
                        // Paths whose compression returns null are skipped and are never added or
                        // uploaded.
                        File compressImage = BitmapUtils.compressImage(stringArrayListExtra.get(i));
                        if (compressImage != null) {
                            // Inserting at size() - 1 keeps the placeholder last: with only the
                            // placeholder present, the image goes to index 0 and the placeholder
                            // moves to 1.
                            imageList.add(imageList.size() - 1, new Imglist(compressImage.getPath()));
                            photoAdapter.notifyDataSetChanged();
                            // The compressed file's path is both the entry's thumb and the key the
                            // upload callbacks search for.
                            uploadImage(compressImage.getPath());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteClick(int position) {
        removeImage(position);
    }

    public void removeImage(int index) {
        imageList.remove(index);
        photoAdapter.notifyDataSetChanged();
        refreshSubmitState();
    }

    @Override
    public void onAddClick() {
        // The placeholder is counted, so size 1 means no image yet and the picker is asked for 2 -
        // 1 = 1 image. Once one image is added the size is 2 and the toast shows instead.
        if (imageList.size() < maxImageCount) {
            Intent intent = new Intent(context, MultipleImagePage.class);
            intent.putExtra("count", maxImageCount - imageList.size());
            intent.putExtra("max", maxImageCount - 1);
            startActivityForResult(intent, pickImageRequest);

        } else {
            showToastText("最多只能添加1张照片");
        }
    }

    @Override
    public void onRetryClick(int position) {
        imageList.get(position).setUploadFailed(false);
        photoAdapter.notifyDataSetChanged();
        // Re-uploads from the thumb, which is the local file path stored when the image was added.
        uploadImage(imageList.get(position).getThumbImg());
        refreshSubmitState();
    }

    private void uploadImage(String localPath) {
        // Each callback posts its work to the UI thread before touching imageList or views.
        OssUploader.uploadFile(localPath, "Pay", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int flag, String localPath, String ossPath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Records the OSS path before the adapter is notified, so the rebound row
                        // shows the uploaded state.
                        markImageUploaded(localPath, ossPath);
                        photoAdapter.notifyDataSetChanged();

                        // The label and bar are looked up again here, and they are null when the
                        // row has no bound view holder.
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
            public void onFailure(int flag, final String localPath, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.uploadLogcat(AliPayTransferPage.this);
                        int i = indexOfImage(localPath);
                        if (i != -1) {
                            // The entry is flagged as both failed and uploaded, and its OSS path
                            // is emptied, so refreshSubmitState leaves it out of
                            // transfer_img_oss_list.
                            imageList.get(i).setUploadFailed(true);
                            imageList.get(i).setUploaded(true);
                            imageList.get(i).setOssPath("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final int progress, final String localPath, int flag) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressBar progressBar = findProgressBar(localPath);
                        if (progressBar != null) {
                            Log.e("progress", progress + "");
                            // The bar counts down: progress 30 sets it to 70, and 100 leaves it
                            // empty.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView textView = findPercentView(localPath);
                        if (textView != null) {
                            textView.setText(progress + "%");
                            // At 100 the label is cleared right after being set.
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
     * Returns null when the path is not in imageList or the row has no bound view holder. In that
     * case the lookup gives null, itemView throws, and the catch turns this into null.
     */
    private ProgressBar findProgressBar(String localPath) {
        int i = indexOfImage(localPath);
        if (i == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = addPhotoRecyclerView.findViewHolderForAdapterPosition(i);
            return (ProgressBar) holder.itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same lookup as findProgressBar, but for the percentage label.
     */
    private TextView findPercentView(String localPath) {
        int i = indexOfImage(localPath);
        if (i == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = addPhotoRecyclerView.findViewHolderForAdapterPosition(i);
            return (TextView) holder.itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A linear scan that returns the first entry whose thumb equals the path, or -1 when none
     * does; entries with a null thumb are skipped.
     */
    private int indexOfImage(String localPath) {
        int position = -1;
        for (int i = 0; i < imageList.size(); i++) {
            String thumbImg = imageList.get(i).getThumbImg();
            if (thumbImg != null && thumbImg.equals(localPath)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Unlike indexOfImage, this updates every entry with the matching path and reruns
     * refreshSubmitState for each match.
     */
    private void markImageUploaded(String localPath, String ossPath) {
        int length = imageList.size();
        for (int i = 0; i < length; i++) {
            String thumbImg = imageList.get(i).getThumbImg();
            if (thumbImg != null && thumbImg.equals(localPath)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
                refreshSubmitState();
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onStartSwipe(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * A null body returns silently. A status other than OK or ERROR does nothing, leaving the page
     * open without a message.
     */
    private void submitVoucher() {
        Call<BaseResponse> call = App.webConfig.submitVoucher(new Gson().toJson(voucherParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(AliPayTransferPage.this);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                // Builds an error report tagged with the endpoint name and the stack trace, then
                // shows the generic failure toast.
                UploadErrRequest uploadErrRequest = new UploadErrRequest(AliPayTransferPage.this, "SafePrice/submission_voucher", ThrowableUtil.stackTraceToString(t));
                showToastRes(R.string.onFailure_hint);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // One dialog opens per press. Returning true consumes every touch on the field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Single-element arrays let the anonymous time listener store hour and minute, while
            // the confirm handler reads the TimePicker directly.
            final int[] hour = {0};
            final int[] minute = {0};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dateTimeLayout = View.inflate(this, R.layout.date_time_dialog, null);
            final DatePicker datePicker = dateTimeLayout.findViewById(R.id.date_picker);
            TimePicker timePicker = dateTimeLayout.findViewById(R.id.time_picker);

            // Dates after today cannot be picked.
            datePicker.setMaxDate(System.currentTimeMillis());
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                                                    @Override
                                                    public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
                                                        hour[0] = hourOfDay;
                                                        minute[0] = minuteOfHour;
                                                    }
                                                }
            );
            builder.setView(dateTimeLayout);

            // The picker starts on today's date. calendar keeps the moment the dialog opened, and
            // the confirm handler compares the picked values against it.
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {       //绑定监听
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    chosenDate = year + "-" + (monthOfYear + 1)
                            + "-" + dayOfMonth;
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                }
            });
            if (view.getId() == R.id.text_choose_time) {
                // Replays the touch with input type TYPE_NULL so the field takes focus and cursor
                // without an editable input type. The original type is then restored and the
                // cursor moved to the end.
                int inType = editChooseTime.getInputType();
                editChooseTime.setInputType(InputType.TYPE_NULL);
                editChooseTime.onTouchEvent(event);
                editChooseTime.setInputType(inType);
                editChooseTime.setSelection(editChooseTime.getText().length());
                builder.setTitle("请选择日期时间");
                builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer sb = new StringBuffer();
                        // DatePicker months are zero-based, hence + 1. %02d pads month and day to
                        // two digits, so month index 2 becomes 03. Two spaces separate the date
                        // from the time.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(), datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        sb.append("  ");
                        // The full date is compared with today. On a match, a time later
                        // than now is replaced by the current hour and minute.
                        if (datePicker.getYear() == calendar.get(Calendar.YEAR)
                                && datePicker.getMonth() == calendar.get(Calendar.MONTH)
                                && datePicker.getDayOfMonth() == calendar.get(Calendar.DAY_OF_MONTH)) {
                            // Times are compared as minutes since midnight. At 14:30 the limit is
                            // 870, so a pick of 16:00 (960) is replaced by 14:30.
                            if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() <= calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                                sb.append(timePicker.getCurrentHour())
                                        .append(":").append(timePicker.getCurrentMinute());
                            } else {
                                sb.append(calendar.get(Calendar.HOUR_OF_DAY))
                                        .append(":").append(calendar.get(Calendar.MINUTE));
                            }
                        } else {
                            // Only the day of month is compared with today's day minus 6, so on
                            // days 1 to 6 of a month this branch never matches. On a match, a time
                            // earlier than now is raised to the current time: at 14:30 a pick of
                            // 08:00 (480 < 870) becomes 14:30.
                            if (datePicker.getDayOfMonth() == calendar.get(Calendar.DAY_OF_MONTH) - 6) {
                                if (timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute() >= calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) {
                                    sb.append(timePicker.getCurrentHour())
                                            .append(":").append(timePicker.getCurrentMinute());
                                } else {
                                    sb.append(calendar.get(Calendar.HOUR_OF_DAY))
                                            .append(":").append(calendar.get(Calendar.MINUTE));
                                }
                            } else {
                                // Any other past date keeps the picked time. Hours and minutes are
                                // appended without padding, so hour 9 and minute 5 give 9:5.
                                sb.append(timePicker.getCurrentHour())
                                        .append(":").append(timePicker.getCurrentMinute());
                            }
                        }
                        editChooseTime.setText(sb);
                        refreshSubmitState();
                        dialog.cancel();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            }
            Dialog dialog = builder.create();
            dialog.show();
        }
        return true;
    }

    /**
     * Copies the Alipay name and time text into voucherParams. It also rebuilds
     * transfer_img_oss_list as a JSON array of only the entries that have a non-empty OSS path.
     */
    private void refreshSubmitState() {
        boolean good = true;
        voucherParams.pay_user_name = editAlipay.getText().toString();
        voucherParams.pay_time = editChooseTime.getText().toString();
        List<String> transferImages = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                transferImages.add(imageList.get(i).getOssPath());
            }
        }
        voucherParams.transfer_img_oss_list = new Gson().toJson(transferImages);
        // Submit is enabled only when the order number from the intent, at least one uploaded
        // image, the Alipay name and the time are all non-empty.
        if (TextUtils.isEmpty(voucherParams.order_num) ||
                transferImages.size() <= 0 ||
                TextUtils.isEmpty(voucherParams.pay_user_name) ||
                TextUtils.isEmpty(voucherParams.pay_time)) {
            good = false;
        }
        if (good) {
            // The background drawable is swapped together with the enabled state, so the look
            // follows whether submitting is allowed.
            textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
            textSure.setEnabled(true);
        } else {
            textSure.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_allline));
            textSure.setEnabled(false);
        }
    }
}
