/*
 * Builds and submits a purchase request: the user fills in a description, amount, price range,
 * delivery date and a validity period, and attaches photos plus one video slot. Photos and video
 * upload to OSS storage as soon as they are picked. The shared state is imageList, which holds an
 * empty entry at index 0, the video slot at index 1 and photos from index 2 onward; the adapter,
 * the upload callbacks, the score and the submit steps all read it. Submitting runs
 * validateAndSubmit, then checkUploadStatus, then optionally buildImageList, then publishPurchase,
 * which posts purchaseParams as Gson JSON through Retrofit to either the update or the publish
 * endpoint. Upload callbacks switch to the UI thread before they touch the list or its views.
 */
package com.talvetec.tuanfu.ui.AddPurchase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.mediapicker.camera.CameraLauncher;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.entity.AddPImage;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.picker.TimePickerEntity;
import com.talvetec.tuanfu.data.params.AddPurchaseParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.isreleasepurchase.IsReleaseRurchaseResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.PublishPurchaseResp;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Result;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.IndexedUploadCallback;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.purchasemgr.PublishPurchaseSucceedPage;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.ui.share.WechatShareHelper;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;
import com.talvetec.tuanfu.util.photo.ItemDragStartListener;
import com.talvetec.tuanfu.util.photo.SimpleItemTouchCallback;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reaches onStartDrag through ItemDragStartListener, because `this` is passed to it in
 * onCreate; the IndexedUploadCallback methods here have no bodies, since the uploads in this page
 * report through OssUploader.UploadCallback instead.
 */
public class AddNewPurchasePage extends Page implements IndexedUploadCallback, ItemDragStartListener {

    @BindView(R.id.add_photo_recyclerview)
    RecyclerView addPhotoRecyclerview;
    private AddPurchasePhotoAdapter photoAdapter = null;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.score_num)
    TextView scoreNum;
    @BindView(R.id.score_tip)
    ImageView scoreTip;
    /**
     * A non-empty description adds this many points in updateScore; every other filled field adds
     * one point.
     */
    private int remarkScoreWeight = 2;

    @BindView(R.id.text_valid)
    TextView textValid;
    /**
     * Created in initTimePicker at the end of onCreate; the layout_valid click handler checks it
     * for null before showing it.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView validTimePicker = null;
    private List<TimePickerEntity> timeOptions = null;
    /**
     * One-based day count and 0 means nothing has been picked yet; the matching picker row index
     * is always this value minus one.
     */
    private int selectedValidDays = 0;
    @BindView(R.id.high)
    EditText high;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.radio_group_amount_select)
    RadioGroup rbAmountSelect;
    @BindView(R.id.low)
    EditText low;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.layoutOrder)
    LinearLayout layoutOrder;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.drag_tip)
    ImageView dragTip;
    @BindView(R.id.accept)
    CheckBox accept;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Only set in edit or finish mode, from the "data" intent extra; new purchases leave it null.
     */
    private Result purchaseDetail;
    @BindView(R.id.view_hit)
    View viewHit;
    @BindView(R.id.fra_bottom)
    FrameLayout fraBottom;

    @BindView(R.id.tv_go_market)
    AppCompatTextView tvGoMarket;
    @BindView(R.id.img_service)
    ImageView imgService;

    // 进入页面的时间，用于计算操作时长
    private long startTime;

    @Override
    protected Theme createTheme(int type) {
        return null;
    }

    /**
     * Matched in onActivityResult to take the file list returned by the multi-image picker.
     */
    private static int pickImageRequestCode = 1;

    /**
     * Counts the two reserved entries, so at most five photos fit; with two photos already added
     * (size 4), the picker is asked for 7 - 4 = 3 more.
     */
    private static int maxImageCount = 7;

    /**
     * Created in onCreate before fillPurchaseData writes into it; the validity picker sets
     * ffective_date, validateAndSubmit fills the rest, and publishPurchase serializes the whole
     * object.
     */
    private AddPurchaseParams purchaseParams;

    /**
     * Index 0 is an empty entry, index 1 is the video slot (empty when no video) and photos start
     * at index 2, so much of the code subtracts 2 from the size or loops from 2.
     */
    private List<Imglist> imageList = null;

    /**
     * Built during instance construction on the main thread, so its messages run there; it takes
     * the saved path from the download thread and then adds it to the list, refreshes the grid and
     * starts the upload in the same way as a picked photo.
     */
    private Handler imageUrlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IMAGE_READY_WHAT) {
                String url = msg.getData().getString("url");
                uploadingUrls.push(url);
                imageList.add(new Imglist(url));
                refreshPhotoViews();
                uploadImageWithProgress(url);
            }
        }
    };

    private String videoSnapshotSuffix = "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast,ar_auto";
    private boolean isFinishMode;   // 是否是完善模式
    /**
     * The picker shows rows "1天后" through "30天后"; row i maps to i + 1 days.
     */
    private static int maxValidDays = 30;

    // 大于0时为修改已有采购
    int buyId = 0;


    /**
     * 从网络下载的图片URL，交给LIST
     */
    private static final int IMAGE_READY_WHAT = 100;

    /*
     * 从网络地址下载图片并加入列表
     * */
    private void downloadImageFromUrl() {
        // The download and save run on a plain background thread, and only when the intent's scene
        // is SCENE_SHARE_IMAGE; for any other scene the thread ends at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int scene = getIntent().getIntExtra(AppConstants.EXTRA_SCENE, 0);
                if (scene == AppConstants.SCENE_SHARE_IMAGE) {
                    try {
                        // Saved under DCIM/Sobu in external storage and named with the current
                        // millisecond time.
                        String savePath = Environment.getExternalStorageDirectory() + "/DCIM/Sobu/" + System.currentTimeMillis() + ".jpg";
                        // If the save reports failure, the thread returns and nothing reaches the
                        // handler, so no photo is added.
                        if (!BitmapUtils.saveBitmap(WechatShareHelper.getInstance().downloadBitmap(getIntent().getStringExtra("url")), savePath)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", savePath);
                        Message message = Message.obtain();
                        message.setData(bundle);
                        message.what = IMAGE_READY_WHAT;
                        // The list is only changed in the handler, on the main thread, not on this
                        // worker thread.
                        imageUrlHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * New purchases start with grey validity text and edits start with dark text; the picker reads
     * timeOptions, so onCreate must build that list first.
     */
    private void initTimePicker() {
        if (buyId > 0) {
            textValid.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
        } else {
            textValid.setTextColor(ContextCompat.getColor(context, R.color.color_B1B1B1));
        }
        validTimePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textValid.setTextColor(ContextCompat.getColor(context, R.color.text_333333));
                String text = timeOptions.get(options1).getPickerViewText();
                textValid.setText(text);
                // options1 is zero-based, so choosing the first row "1天后" stores 1 day in both
                // selectedValidDays and purchaseParams.ffective_date.
                selectedValidDays = options1 + 1;
                purchaseParams.ffective_date = selectedValidDays;
            }
        }).setTitleText("找布有效期至").setContentTextSize(15).setSubmitColor(ContextCompat.getColor(context, R.color.assist_63B9FC)).setCancelColor(ContextCompat.getColor(context, R.color.assist_63B9FC)).build();
        // Row labels come from each TimePickerEntity's getPickerViewText.
        validTimePicker.setPicker(timeOptions);
    }

    /**
     * Every route to finish() here goes through this override, including back and the go-to-market
     * link. It closes at once when the displayed score is "0"; otherwise it asks first and only
     * the give-up button closes the page, through finishPage.
     */
    @Override
    public void finish() {
        // 如果分数为0分，直接退出
        if (scoreNum.getText().toString().equals("0")) {
            finishPage();
        } else {
            IosDialog dialog = new IosDialog(context, 2, "好多工厂在等着报价哦");
            dialog.setRightButton("放弃", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View v) {
                    dialog.dismiss();
                    // context is normally this Page, so finishPage is used; the plain
                    // Activity.finish branch covers any other host.
                    if (context instanceof Page) {
                        ((Page) context).finishPage();
                    } else {
                        ((Activity) context).finish();
                    }
                    SystemUtils.logEventWithName(context, "PublishPurchase", "CancelPublish", "Click");
                }
            });
            dialog.setLeftButton("继续发布", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View v) {
                    dialog.dismiss();
                    SystemUtils.logEventWithName(context, "PublishPurchase", "ContinuePublish", "Click");
                }
            });
            dialog.show();
        }
    }

    /**
     * Needs purchaseDetail to be non-null, because it is read before the later null check, and
     * needs imageList and timeOptions already built. The stored validity must be within 1 to 30
     * for the lookup: for example, 7 days reads timeOptions.get(6), which is "7天后".
     */
    private void fillPurchaseData() {
        purchaseParams.bid = buyId;
        if (!TextUtils.isEmpty(purchaseDetail.getFrontLabelDesc())) {
            // The front-label text is appended directly after the remark, with no separator.
            desc.setText(purchaseDetail.getRemark() + purchaseDetail.getFrontLabelDesc());
        } else {
            desc.setText(purchaseDetail.getRemark());
        }
        if (!TextUtils.isEmpty(purchaseDetail.getDelivery_date())) {
            edit_delivery_date.setText(purchaseDetail.getDelivery_date());
        }
        // The two reserved entries are rebuilt first so that the photos from purchaseDetail land
        // at index 2 and beyond.
        imageList.clear();
        imageList.add(new Imglist());
        if (purchaseDetail != null && !TextUtils.isEmpty(purchaseDetail.getVideo_cover())) {
            // Keeps the existing video URLs in the params, so an edit that does not replace the
            // video still sends them.
            purchaseParams.video_cover = purchaseDetail.video_cover;
            purchaseParams.video_url = purchaseDetail.video_url;
            imageList.add(new Imglist(purchaseDetail.getVideo_cover()));
        } else {
            imageList.add(new Imglist());   // 为video预留
        }
        // Existing photos are copied only when the intent also carries an "images" extra.
        if (getIntent().getStringArrayListExtra("images") != null) {
            imageList.addAll(purchaseDetail.getImglist());
        }
        refreshPhotoViews();
        // 设置是否接受定制
        accept.setChecked(purchaseDetail.getIsCustomize() == 1);
        // 设置价格范围
        low.setText(purchaseDetail.getMinPrice());
        high.setText(purchaseDetail.getMaxPrice());
        // 设置采购数量
        amount.setText(purchaseDetail.getAmount() + "");
        // 设置有效期范围
        if (purchaseDetail.getFfectiveDateTime() > 0) {
            purchaseParams.ffective_date = purchaseDetail.getFfectiveDateTime();
            selectedValidDays = purchaseDetail.getFfectiveDateTime();
            ((TextView) findViewById(R.id.text_valid)).setText(timeOptions.get(purchaseDetail.getFfectiveDateTime() - 1).getPickerViewText());
            ((TextView) findViewById(R.id.text_valid)).setTextColor(getResources().getColor(R.color.text_333333));
        }
    }

    /**
     * Everything that later code reads (views, imageList, photoAdapter, purchaseParams,
     * timeOptions, buyId) is set up before the data is filled in and before the picker is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_purchase_page);
        ButterKnife.bind(this);
        // 记录开始进入时间
        startTime = System.currentTimeMillis();
        // 添加图片
        float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // 4dp is converted to pixels for the spacing decoration, and the grid shows four columns.
        addPhotoRecyclerview.addItemDecoration(new GridSpacingItemDecoration((int) space, 5));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        addPhotoRecyclerview.setLayoutManager(gridLayoutManager);
        imageList = new ArrayList<>();
        imageList.add(new Imglist());
        // 预留视频地址占位
        imageList.add(new Imglist());
        photoAdapter = new AddPurchasePhotoAdapter(context, imageList, this);
        //利用ItemTouchHelper实现拖拽
        photoAdapter.setActionListener(photoListener);
        addPhotoRecyclerview.setAdapter(photoAdapter);
        // The touch callback wraps the adapter so that drag gestures reorder items;
        // itemTouchHelper is kept so that onStartDrag can begin a drag on request.
        SimpleItemTouchCallback callback = new SimpleItemTouchCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(addPhotoRecyclerview);
        purchaseParams = new AddPurchaseParams(context);

        // Built before fillPurchaseData, which looks up the label for a stored validity period.
        timeOptions = new ArrayList<>();    // init time picker options
        for (int i = 1; i <= maxValidDays; i++) {
            timeOptions.add(new TimePickerEntity(i, i + "天后"));
        }
        // get buy id
        buyId = getIntent().getIntExtra("buyid", 0);
        isFinishMode = getIntent().getBooleanExtra("is_finish", false);
        // 修改采购或者编辑完善
        if (buyId > 0 || isFinishMode) {
            // The serialized extra is cast to Result; fillPurchaseData then reads it without
            // checking it.
            purchaseDetail = (Result) getIntent().getSerializableExtra("data");
            fillPurchaseData();
        } else {
            // A new purchase can arrive with photos already chosen; the two reserved entries are
            // re-added so that those photos start at index 2.
            if (getIntent().getStringArrayListExtra("images") != null) {
                imageList.clear();
                imageList.add(new Imglist());
                imageList.add(new Imglist());
                imageList.addAll((ArrayList<Imglist>) getIntent().getSerializableExtra("images"));
                refreshPhotoViews();
            }
            // Always called for new purchases; it only acts in the share-image scene.
            downloadImageFromUrl();
        }
        // The first-time hint overlay appears only when its preference is unset and the user has
        // no purchases yet; the purchase_i_know click hides it and sets the preference.
        if (!SystemUtils.getBooleanPref(this, "com.hx.sobu.new_purchase_tips") && GlobalState.currentUser.getBuyCount() == 0) {
            viewHit.setVisibility(View.VISIBLE);
            fraBottom.setVisibility(View.VISIBLE);
        }
        // 去市场按钮加下划线
        tvGoMarket.getPaint().setFlags(tvGoMarket.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // 获取顶部提示数据
        loadSubmitNotice();
        // 找布有效期
        initTimePicker();
    }

    @BindView(R.id.edit_delivery_date)
    EditText edit_delivery_date;

    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onStartSwipe(RecyclerView.ViewHolder viewHolder) {

    }

    private static int imageEditRequestCode = 2;


    /**
     * Handles three request codes: pickImageRequestCode for picked photos, 60 for a reordered
     * photo list and 2000 for a camera capture; any result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == pickImageRequestCode) {
            //图片压缩放置展示
            ArrayList<String> fileList = data.getStringArrayListExtra("datalist");
            if (fileList != null) {
                for (int i = 0; i < fileList.size(); i++) {
                    // Each picked file is compressed first; a file that fails to compress (null)
                    // is skipped, and the others still upload one by one.
                    File file = BitmapUtils.compressImage(fileList.get(i));
                    if (file != null) {
                        // Pushed before the upload starts because every upload callback pops one
                        // entry.
                        uploadingUrls.push(file.getPath());
                        imageList.add(new Imglist(file.getPath()));
                        refreshPhotoViews();
                        uploadImageWithProgress(file.getPath());
                    }
                }
            }
        } else if (requestCode == 60) {
            // 按返回的顺序重新排列图片
            ArrayList<ImageEntity> backgroundFinishedList = (ArrayList<ImageEntity>) data.getSerializableExtra("images");
            List<Imglist> realImgList = new ArrayList<>();
            realImgList.add(imageList.get(0));
            realImgList.add(imageList.get(1));
            // 替换回来
            if (backgroundFinishedList.size() < imageList.size() - 1) {
                for (int i = 0; i < backgroundFinishedList.size(); i++) {
                    // Ids at or beyond the current size are dropped rather than read.
                    if (backgroundFinishedList.get(i).getImgId() < imageList.size()) {
                        realImgList.add(imageList.get(backgroundFinishedList.get(i).getImgId()));
                    }
                }
                imageList.clear();
                imageList.addAll(realImgList);
                refreshPhotoViews();
            }
        } else if (requestCode == 2000) {
            // The camera returns both a media path, which fills the video slot with progress
            // display, and a gallery image path, which is uploaded quietly; the OSS path of that
            // image becomes videoCoverUrl.
            String path = data.getStringExtra("CAMERA_PATH");
            String pathFromGallery = data.getStringExtra("BITMAP_PATH");
            uploadingUrls.push(path);
            // After onCreate the list always holds both reserved entries, so slot 1 is replaced in
            // place.
            if (CommonUtils.isListNotEmpty(imageList) && imageList.size() > 1) {
                imageList.set(1, new Imglist(path));
            }
            refreshPhotoViews();
            uploadImageWithProgress(path);

            // A second push, because this second upload also pops one entry when it finishes.
            uploadingUrls.push(pathFromGallery);
            uploadImage(pathFromGallery);
        }
    }

    /**
     * Written only by a successful uploadImage and read by publishPurchase when the video slot
     * holds an OSS path.
     */
    private String videoCoverUrl;

    /**
     * Uploads without any UI feedback; paths containing "mp4" go to the "Video" folder and all
     * others go to "Buy". On success the OSS path is kept in videoCoverUrl, and on error only the
     * stack entry is popped.
     */
    private void uploadImage(String path) {
        OssUploader.uploadFile(path, path.contains("mp4") ? "Video" : "Buy", 0, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(int position, String url, String ossPath) {
                uploadingUrls.pop();
                videoCoverUrl = ossPath;
            }

            @Override
            public void onUploadError(int position, String url, ClientException clientException, ServiceException serviceException) {
                uploadingUrls.pop();
            }

            @Override
            public void onUploadProgress(int progress, String url, int total) {

            }
        }, App.ossClient);
    }

    // 上传并在列表中显示进度
    private void uploadImageWithProgress(final String path) {
        // The folder is chosen as in uploadImage. Callbacks may arrive off the main thread, so
        // everything that touches views or imageList is posted with runOnUiThread, while the stack
        // pop happens right away.
        OssUploader.uploadFile(path, path.contains("mp4") ? "Video" : "Buy", 0, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(int position, final String url, final String ossPath) {
                uploadingUrls.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Records the OSS path before the refresh, so the redrawn row and later
                        // submit steps see the entry as uploaded.
                        markUploaded(url, ossPath);
                        refreshPhotoViews();
                        // Views are found by the local path; a row that is not on screen yields
                        // null and is skipped.
                        if (findPercentView(url) != null) {
                            findPercentView(url).setText("");
                        }
                        ProgressBar progressBar = findProgressBar(url);
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                        // Rescoring after success keeps the score in step with the finished
                        // upload.
                        updateScore();
                    }
                });
            }

            @Override
            public void onUploadError(int position, final String url, ClientException clientException, ServiceException serviceException) {
                uploadingUrls.pop();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The device log is sent whenever an upload fails.
                        SystemUtils.uploadLogcat(context);
                        int index = indexOfThumb(url);
                        if (index != -1) {
                            // Marked both failed and uploaded with an empty OSS path;
                            // checkUploadStatus counts this flag, and onRetryClick clears it
                            // before trying again.
                            imageList.get(index).setUploadFailed(true);
                            imageList.get(index).setUploaded(true);
                            imageList.get(index).setOssPath("");
                            refreshPhotoViews();
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(final int progress,  final String url, int total) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final ProgressBar progressBar = findProgressBar(url);
                        if (progressBar != null) {
                            Log.e("progress", "" + progress);
                            // The bar shows what is left: at 30% uploaded it is set to 70, and it
                            // falls to 0 when the upload completes.
                            progressBar.setProgress(100 - progress);
                        } else {
                            Log.e("progress", progress + "null");
                        }
                        TextView percentView = findPercentView(url);
                        if (percentView != null) {
                            percentView.setText(progress + "%");
                            // At 100% the percentage label is cleared instead of showing "100%".
                            if (progress == 100) {
                                percentView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.ossClient);
    }


    /**
     * Returns the first entry whose thumbnail path equals url, or -1 when none does, for example
     * when the photo was deleted while its upload was running.
     */
    private int indexOfThumb(String url) {
        for (int i = 0; i < imageList.size(); i++) {
            String thumbImg = imageList.get(i).getThumbImg();
            if (thumbImg != null && thumbImg.equals(url)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the catch
     * turns the resulting exception into a null result.
     */
    private ProgressBar findProgressBar(String url) {
        int index = indexOfThumb(url);
        if (index == -1) {
            return null;
        }
        try {
            return (ProgressBar) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.progress_bar);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike indexOfThumb, this updates every entry with a matching thumbnail, not just the first.
     */
    private void markUploaded(String url, String ossPath) {
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            String thumbImg = imageList.get(i).getThumbImg();
            if (thumbImg != null && thumbImg.equals(url)) {
                imageList.get(i).setOssPath(ossPath);
                imageList.get(i).setUploaded(true);
                imageList.get(i).setUploadFailed(false);
            }
        }
    }

    /**
     * Same lookup and null handling as findProgressBar, but for the percentage label.
     */
    private TextView findPercentView(String url) {
        int index = indexOfThumb(url);
        if (index == -1) {
            return null;
        }
        try {
            return (TextView) addPhotoRecyclerview.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.percent);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The index must be a valid list position; photos are at 2 or above, and the video slot is
     * cleared through onDeleteClick instead.
     */
    public void removeImage(int index) {
        imageList.remove(index);
        refreshPhotoViews();
    }

    /**
     * The annotation binds views by literal ids while the switch matches R.id constants, so a
     * click takes a branch only when its view id matches one of the cases.
     */
    @OnClick({2131298831, 2131298172, 2131297420, 2131297315, 2131299626, 2131299775, 2131296950, 2131298659,
            2131296775, 2131297336, 2131297866, 2131299465, 2131299417})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_service:
                SystemUtils.logEventWithName(context, "PublishPurchase", "CustomServiceOnline", "Click");
                startActivity(new MQIntentBuilder(context).setClientInfo(GlobalState.extraParams).build());
                break;
            case R.id.iv_back:
                // Calls the overridden finish(), so leaving with a nonzero score shows the
                // confirmation dialog.
                finish();
                break;
            case R.id.purchase_i_know:
                // Setting this preference keeps the hint overlay hidden on later visits, because
                // onCreate checks it.
                SystemUtils.putBooleanPref(this, "com.hx.sobu.new_purchase_tips", true);
                fraBottom.setVisibility(View.GONE);
                viewHit.setVisibility(View.GONE);
                break;
            case R.id.score_tip:
                SystemUtils.logEventWithName(context, "PublishPurchase", "ShowScoreIntroduce", "Click");
                IosDialog dialog = new IosDialog(context, "评分机制说明", "需求越详细，评分就越高，被推荐被搜索就会越准，曝光几率就越大，找到的机会就越大！");
                dialog.setRightText("我知道了");
                dialog.show();
                break;
            case R.id.lblSubmit:
                validateAndSubmit();
                break;
            case R.id.img_valid_help:
                showValidityHelp();
                break;
            case R.id.layout_valid:
                // Preselects the current choice by converting days back to a row index, for
                // example 7 days to row 6.
                hideKeyboard();
                if (validTimePicker != null) {
                    if (selectedValidDays > 0) {
                        validTimePicker.setSelectOptions(selectedValidDays - 1);
                    }
                    validTimePicker.show();
                }
                break;
            case R.id.drag_tip:
                dragTip.setVisibility(View.INVISIBLE);
                // Once this preference is set, refreshPhotoViews stops changing the drag tip's
                // visibility.
                SystemUtils.putBooleanPref(context, "com.hx.sobu.image_purchase_drag_tip", true);
                break;
            case R.id.tv_go_market:
                // 直接跳市场
                SystemUtils.logEventWithName(context, "PublishPurchase", "ProductList", "Click");
                Intent intent = new Intent(this, ProductListPage.class);
                intent.putExtra("no_keyword", true);
                startActivity(intent);
                // This uses the overridden finish(), so with a nonzero score the leave dialog
                // still appears after the market page has started.
                finish();
                break;
            case R.id.tv_close:
                // 关闭顶部提示
                SystemUtils.logEventWithName(context, "PublishPurchase", "CloseTip", "Click");
                findViewById(R.id.ll_tip).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs its checks in a fixed order and stops at the first one that fails. A price may be empty
     * or exactly 0; otherwise it must be between 0.01 and 9999, so "0.005" and "10000" are
     * rejected and "0" is accepted. Low and high are not compared with each other.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(edit_delivery_date.getText().toString().trim())) {
            showToastText("请填写交货期");
            return;
        }
        if (purchaseParams.ffective_date == 0) {
            showToastText("请选择有效期");
            return;
        }
        if (TextUtils.isEmpty(desc.getText().toString().trim())) {
            showToastText("请填写采购说明");
            return;
        }
        if (TextUtils.isEmpty(amount.getText().toString())) {
            showToastText("请填写采购数量");
            return;
        }
        if (!TextUtils.isEmpty(low.getText().toString()) &&
                (Double.valueOf(low.getText().toString()) > 9999 || Double.valueOf(low.getText().toString()) < 0.01 && Double.valueOf(low.getText().toString()) != 0)) {
            showToastText("请填写0-9999范围内的价格");
            return;
        }
        if (!TextUtils.isEmpty(high.getText().toString()) &&
                (Double.valueOf(high.getText().toString()) > 9999 || Double.valueOf(high.getText().toString()) < 0.01 && Double.valueOf(high.getText().toString()) != 0)) {
            showToastText("请填写0-9999范围内的价格");
            return;
        }
        // Fields are copied into the params only after every check has passed.
        purchaseParams.amount = amount.getText().toString();
        purchaseParams.remark = desc.getText().toString();
        purchaseParams.delivery_date = edit_delivery_date.getText().toString();
        purchaseParams.min_price = low.getText().toString();
        purchaseParams.max_price = high.getText().toString();
        purchaseParams.is_customize = (accept.isChecked() ? 1 : 0);
        // Stores the milliseconds elapsed since onCreate recorded startTime.
        purchaseParams.operation_second = System.currentTimeMillis() - startTime;
        checkUploadStatus();
    }

    private int validImageCount = 0;
    private int failedImageCount = 0;

    /**
     * Counts photos from index 2 that are not flagged failed and have a thumbnail path; a photo
     * still uploading is not flagged, so it counts as valid. Example: three photos with one
     * failure gives 2 valid and 1 failed, so the continue dialog appears. With no valid photos
     * only a toast is shown, and when there are no photos at all an empty list is published.
     */
    private void checkUploadStatus() {
        // 检查图片上传情况
        if (imageList.size() > 2) {
            validImageCount = 0;
            for (int i = 2; i < imageList.size(); i++) {
                if (!imageList.get(i).isUploadFailed() && !TextUtils.isEmpty(imageList.get(i).getThumbImg())) {
                    validImageCount++;
                }
            }
            failedImageCount = (imageList.size() - validImageCount - 2);
            //  没有上传成功的图片
            if (validImageCount == 0) {
                showToastText("您有" + failedImageCount + "张图片上传失败,请重新上传！");
            } else if (validImageCount > 0 && validImageCount < (imageList.size() -2)) {
                IosDialog iosDialog = new IosDialog(context, 2, "图片上传失败,是否继续发布");
                iosDialog.setLeftButton("继续", new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View v) {
                        buildImageList();
                        dialog.dismiss();
                    }
                });
                iosDialog.show();
            } else if (validImageCount == (imageList.size() -2)) {
                buildImageList();
            }
        } else {
            purchaseParams.oss_img_list = "";
            publishPurchase();
        }
    }

    /**
     * Each photo is sent with its OSS path and id 0 when an OSS path is set; entries with an empty
     * OSS path instead send getImg and getBimgId.
     */
    private void buildImageList() {
        List<AddPImage> images = new ArrayList<>();
        for (int i = 2; i < imageList.size(); i++) {
            if (!TextUtils.isEmpty(imageList.get(i).getOssPath())) {
                images.add(new AddPImage(imageList.get(i).getOssPath(), 0));
            } else {
                images.add(new AddPImage(imageList.get(i).getImg(), imageList.get(i).getBimgId()));
            }
        }
        // The photo list goes into oss_img_list as a JSON string nested inside the JSON params.
        Gson gson = new Gson();
        purchaseParams.oss_img_list = gson.toJson(images);
        publishPurchase();
    }

    /**
     * Once slot 1 holds an OSS path, it replaces video_url and the cover becomes videoCoverUrl;
     * otherwise the video values set by fillPurchaseData, if any, stay as they are.
     */
    private void publishPurchase() {
        purchaseParams.scene = getIntent().getIntExtra(AppConstants.EXTRA_SCENE, 0);
        // 替换视频地址为oss地址
        if (!TextUtils.isEmpty(imageList.get(1).getOssPath())) {
            purchaseParams.video_url = imageList.get(1).getOssPath();
            purchaseParams.video_cover = videoCoverUrl;
        }
        // The button remains disabled until onResponse or onFailure re-enables it, so a second tap
        // cannot submit while the request is in flight.
        lblSubmit.setEnabled(false);
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        Call<PublishPurchaseResp> publishPurchaseRespCall;
        Gson gson = new Gson();
        // A positive buyId means an existing purchase is updated; otherwise a new one is
        // published.
        if (buyId > 0) {
            publishPurchaseRespCall = App.webConfig.updateBuy(gson.toJson(purchaseParams));
        } else {
            publishPurchaseRespCall = App.webConfig.publishBuy(gson.toJson(purchaseParams));
        }
        publishPurchaseRespCall.enqueue(new Callback<PublishPurchaseResp>() {
            @Override
            public void onResponse(Call<PublishPurchaseResp> call, Response<PublishPurchaseResp> response) {
                lblSubmit.setEnabled(true);
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any status other than OK shows the server message, and STATUS_ERROR also logs
                // the user out.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                } else {
                    // Only a new purchase raises the local buy count, which the first-time hint in
                    // onCreate depends on; roles 1 and 5 also receive the "lookingfor" broadcast.
                    if (buyId == 0) {
                        GlobalState.currentUser.setBuyCount(GlobalState.currentUser.getBuyCount() + 1);
                        if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                            Intent intent = new Intent("lookingfor");
                            sendBroadcast(intent);
                        }
                    }
                    purchaseParams.bid = response.body().getResult().getBid();
                    // Sent after every successful update or publish.
                    Intent intent = new Intent("refreshlist");
                    sendBroadcast(intent);
                    Intent jumpIntent = new Intent(context, PublishPurchaseSucceedPage.class);
                    // Amount and remark are copied into the server result so that the success page
                    // receives them together with the returned fields.
                    com.talvetec.tuanfu.data.response.publishpurchaseresp.Result result = response.body().getResult();
                    result.setAmount(purchaseParams.amount);
                    result.setRemark(purchaseParams.remark);
                    jumpIntent.putExtra("purcahse_info", result);
                    jumpIntent.putExtra("is_complete", response.body().getResult().getIsCompletingLabel() == 1);
                    // The alert text is forwarded only when the server marks it as shown;
                    // otherwise an empty message is passed.
                    if (result.getAlertInfo() != null && result.getAlertInfo().getIsShow() == 1) {
                        jumpIntent.putExtra("alert_message", result.getAlertInfo().getMessage());
                        jumpIntent.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));
                    } else {
                        jumpIntent.putExtra("alert_message", "");
                    }
                    SystemUtils.logEventWithName(context, "PublishPurchaseSuccess", "Show", "Show");
                    startActivity(jumpIntent);
                    // finishPage is used rather than finish() so that the leave confirmation does
                    // not appear after a successful submit.
                    setResult(RESULT_OK);
                    finishPage();
                }
            }

            @Override
            public void onFailure(Call<PublishPurchaseResp> call, Throwable t) {
                // Reports the stack trace under the endpoint label for an update or a publish,
                // then clears the loading state.
                showToastRes(R.string.onFailure_hint);
                if (buyId > 0) {
                    new UploadErrRequest(context, "Buy/update_buy", ThrowableUtil.getStackTraceText(t));
                } else {
                    new UploadErrRequest(context, "Buy/publish_buy", ThrowableUtil.getStackTraceText(t));
                }
                LoadingDialog.dismissDialogSilently();
                lblSubmit.setEnabled(true);
            }
        });
    }


    /**
     * Rescores after any edit to the watched fields.
     */
    @OnTextChanged(value = {R.id.score_num, R.id.desc, R.id.low, R.id.amount, R.id.high}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void onTextChanged(CharSequence text) {
        updateScore();
    }

    /**
     * Score = photo count (size - 2) + 2 for a description + 1 for an amount + 1 if either price
     * is set + 1 once the validity text no longer contains "请选择". The most is 5 + 2 + 1 + 1 + 1 =
     * 10, shown as sum * 10 percent; for example, three photos, a description, an amount, no price
     * and a chosen validity give 7, or 70.
     */
    public void updateScore() {
        int sum = 0;
        sum += (imageList.size() - 2);
        if (!TextUtils.isEmpty(desc.getText().toString())) {
            sum += remarkScoreWeight;
        }
        if (!TextUtils.isEmpty(amount.getText().toString())) {
            sum += 1;
        }
        if (!TextUtils.isEmpty(low.getText().toString()) || !TextUtils.isEmpty(high.getText().toString())) {
            sum += 1;
        }
        if (!textValid.getText().toString().contains("请选择")) {
            sum += 1;
        }
        scoreNum.setText("" + sum);
        scoreProgressbar.setProgress(sum * 100 / 10);
    }

    /**
     * These are the action codes passed to onAddClick, not list positions.
     */
    private static final int actionAddPhoto = 0;
    private static final int actionCamera = 1;

    /**
     * Opens the camera directly when every camera, audio and storage permission is granted;
     * otherwise it asks with a rationale, and the camera opens from onStart once the request goes
     * through.
     */
    private void openCamera() {
        if (PermissionHelper.create(this).hasAllPermissions(PermissionHelper.cameraAudioStoragePermissions)) {
            CameraLauncher.startCameraActivity(this);
        } else {
            PermissionHelper.requestPermissionsWithRationale(this, "示例网想访问相机、录音、读写手机存储的权限，便于使用拍摄视频上传的功能", PermissionHelper.cameraAudioStoragePermissions, "com.hx.sobu.is_request_video_permisson", new OnStateListener() {
                @Override
                public void onStart() {
                    CameraLauncher.startCameraActivity(AddNewPurchasePage.this);
                }

                @Override
                public void onStop() {
                }
            });
        }
    }

    /**
     * Routes delete, add and retry taps from the adapter back to this page.
     */
    private AddPurchasePhotoAdapter.PhotoActionListener photoListener = new AddPurchasePhotoAdapter.PhotoActionListener() {

        @Override
        public void onDeleteClick(int index) {
            // 移除视频帧
            if (index == 1) {
                // Slot 1 is reset to an empty entry rather than removed, so the photos keep
                // starting at index 2.
                imageList.set(index, new Imglist());
                refreshPhotoViews();
            } else {
                removeImage(index);
            }
        }

        @Override
        public void onAddClick(int index) {
            switch (index) {
                case actionAddPhoto:
                    // Below 7 entries means fewer than five photos; the picker gets the remaining
                    // room as "count" and five as "max".
                    if (imageList.size() < maxImageCount) {
                        Intent intent = new Intent(context, MultipleImagePage.class);
                        intent.putExtra("count", maxImageCount - imageList.size());
                        intent.putExtra("max", maxImageCount - 2);
                        startActivityForResult(intent, pickImageRequestCode);
                    } else {
                        showToastText("最多只能添加5张照片");
                    }
                    break;
                case actionCamera:
                    openCamera();
                    break;

            }
        }

        @Override
        public void onRetryClick(int index) {
            // 清除失败状态并重新上传
            imageList.get(index).setUploadFailed(false);
            refreshPhotoViews();
            // The entry stays where it is, so the new callbacks find it again through its
            // thumbnail path.
            uploadImageWithProgress(imageList.get(index).getThumbImg());
        }
    };

    /**
     * Redraws the grid, shows the empty-state tip only when there are no photos, shows the drag
     * tip only while its preference is unset and there are photos, then rescores.
     */
    private void refreshPhotoViews() {
        photoAdapter.notifyDataSetChanged();
        if (imageList.size() > 2) {
            tips.setVisibility(View.INVISIBLE);
        } else {
            tips.setVisibility(View.VISIBLE);
        }
        if (!SystemUtils.getBooleanPref(context, "com.hx.sobu.image_purchase_drag_tip")) {
            if (imageList.size() > 2) {
                dragTip.setVisibility(View.VISIBLE);
            } else {
                dragTip.setVisibility(View.INVISIBLE);
            }
        }
        updateScore();
    }

    @Override
    public void onUploadSuccess(int index, String url, final String ossPath) {
    }

    @Override
    public void onUploadFailed(int index, String url) {
    }


    /**
     * Pushed before each upload and popped in each upload callback; pops do not match a particular
     * path, so it works only as a count of uploads in flight.
     */
    Stack<String> uploadingUrls = new Stack<>();

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    }

    /**
     * The chosen option's value is cast to Integer before it is passed to the consumer, so options
     * must carry Integer values or the cast throws ClassCastException.
     */
    public void showSelectDialog(final String title, final OptionItem[] values, final ValueConsumer<Integer> consumer) {
        PairSelectDialog dialog = new PairSelectDialog(this, title, values, option -> acceptSelection(consumer, option));
        dialog.show();
    }

    private static void acceptSelection(ValueConsumer consumer, OptionItem option) {
        consumer.accept((Integer) option.getValue());

    }

    /**
     * The confirm button dismisses both the dialog it was clicked in and the help dialog itself.
     */
    public void showValidityHelp() {
        IosDialog dialog = new IosDialog(this, 1,
                "有效期说明",
                "有效期说明\n指该条信息最多找几天就不找了。有效期过期后，供应商将不能报价；\n\n有效期可修改\n只要信息仍在寻找中，均可再次修改有效期时长。");
        dialog.setRightButton("确定", (clickedDialog, view) -> dismissDialogs(dialog, clickedDialog, view));
        dialog.show();
    }


    private static void dismissDialogs(IosDialog helpDialog, IosDialog dialog, View v) {
        dialog.dismiss();
        helpDialog.dismiss();
    }


    /**
     * A notice longer than four characters is split so that its last four characters become the
     * underlined link in tv_go_market and the rest becomes the lead text; for example, a
     * 10-character notice becomes a 6-character lead and a 4-character link. Shorter or empty
     * notices hide the banner, and a null result leaves it unchanged.
     */
    private void loadSubmitNotice() {
        Gson gson = new Gson();
        App.webConfig.checkReleasePurchaseStatus(gson.toJson(new BaseRequest())).enqueue(new Callback<IsReleaseRurchaseResp>() {
            @Override
            public void onResponse(Call<IsReleaseRurchaseResp> call, Response<IsReleaseRurchaseResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                } else {
                    if (response.body().getResult() != null) {
                        String send_buy_notice = response.body().getResult().getSend_buy_notice();
                        if (!TextUtils.isEmpty(send_buy_notice) && send_buy_notice.length() > 4) {
                            findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
                            String targetString = send_buy_notice.substring(send_buy_notice.length() - 4, send_buy_notice.length());
                            String startString = send_buy_notice.substring(0, send_buy_notice.length() - 4);
                            ((AppCompatTextView) findViewById(R.id.tv_title_start)).setText(startString);
                            ((AppCompatTextView) findViewById(R.id.tv_go_market)).setText(targetString);
                        } else {
                            findViewById(R.id.ll_tip).setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<IsReleaseRurchaseResp> call, Throwable t) {
                // A network failure only sends an error report; the user sees no message.
                new UploadErrRequest(context, "Buy/is_release_purchase", ThrowableUtil.getStackTraceText(t));
            }
        });
    }
}
