/*
 * Full-screen pager over a list of images passed in the serializable "images" extra, opening at
 * the "pos" index with a "current/total" title. An optional save button downloads the visible
 * image. If storage permission is missing it is requested through PermissionHelper first, and for
 * a positive "type" the save is also logged to the server. The image list is written to the
 * instance state, so a recreated page restores it from there instead of the intent; the other
 * extras are read from the intent every time.
 */
package com.talvetec.tuanfu.ui.general;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MultiTouchViewPager;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.params.SaveImgParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getshopinforesp.WorkImg;
import com.talvetec.tuanfu.ui.adapter.ImagePagerAdapter;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 大图浏览
 */
public class BigImagePage extends AppCompatActivity {

    private List<ImageEntity> images;
    private MultiTouchViewPager viewPager;

    private TextView titleView;// 标题
    private Button saveButton;// 保存本地按钮
    private int imageType; // 图片的类型
    private boolean showTitle; // 是否显示题目
    private ImagePagerAdapter adapter;// 图片适配器
    private int imageId;

    private boolean showSave;// 保存图片按钮是否显示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image_pg);
        initViews(savedInstanceState);
    }

    /**
     * 初始化视图
     */
    @SuppressWarnings("unchecked")
    public void initViews(Bundle savedInstanceState) {
        // Saved state takes priority over the intent, so a recreated page keeps the list it was
        // showing.
        images = null;
        if (savedInstanceState != null) {
            images = (List<ImageEntity>) savedInstanceState.getSerializable("images");
        } else {
            images = (List<ImageEntity>) getIntent().getSerializableExtra("images");
        }
        // Defaults when an extra is missing: pos 0, type 0, id 0, and both the save button and the
        // title are shown.
        int index = getIntent().getIntExtra("pos", 0);
        imageType = getIntent().getIntExtra("type", 0);
        imageId = getIntent().getIntExtra("id", 0);
        showSave = getIntent().getBooleanExtra("save", true);
        showTitle = getIntent().getBooleanExtra("title", true);
        saveButton = (Button) findViewById(R.id.btnSave);
        titleView = (TextView) findViewById(R.id.textTitle);
        // With no list, neither the pager nor the title is set. The save button can still appear,
        // but saveImage returns at once because the adapter is null.
        if (images != null) {
            setTitle(index);
            viewPager = (MultiTouchViewPager) findViewById(R.id.bigImg);
            adapter = new ImagePagerAdapter(this, images, showTitle);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
        }
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
        }

        if (showSave) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtils.logClickEvent(BigImagePage.this, "ImageDetail", "Save");
                    // Only positive types are reported to the server; the download runs for every
                    // type.
                    if (imageType > 0) {
                        recordSaveImage();
                    }
                    saveImage();
                }
            });
        } else {
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * The visible image's path comes from adapter.getCurrentPath and is resolved against
     * AppConstants.imageUrl. The current time in milliseconds becomes the file name.
     */
    private void saveImage() {
        if (adapter == null) {
            return;
        }

        PermissionHelper permissionHelper = PermissionHelper.create(this);
        boolean hasPermission = permissionHelper.hasAllPermissions(PermissionHelper.storagePermissions);
        if (hasPermission) {
            SystemUtils.downloadAndSaveImage(this, UrlUtil.parseUri(adapter.getCurrentPath(), AppConstants.imageUrl), "" + System.currentTimeMillis());
        } else {
            // The rationale text and the string key go to PermissionHelper. Once permission is
            // given, onStart runs the same download as the path where permission is already held.
            PermissionHelper.requestPermissionsWithRationale(this,
                    "示例应用想访问读写设备上的照片及文件的权限，便于使用保存图片的功能",
                    PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            SystemUtils.downloadAndSaveImage(BigImagePage.this, UrlUtil.parseUri(adapter.getCurrentPath(),
                                    AppConstants.imageUrl), "" + System.currentTimeMillis());
                        }

                        @Override
                        public void onStop() {
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume runs the session timeout check, and onPause calls recordSessionStart.
        SystemUtils.checkSessionTimeout(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

    /**
     * 保存图片成功记录请求
     */
    private void recordSaveImage() {
        // A hand-built text with unquoted keys, e.g. type 3 and id 42 give {type:3,id:42}. It is
        // wrapped in SaveImgParams and serialized once more with Gson.
        String params = "{type:" + imageType + ",id:" + imageId + "}";
        Call<BaseResponse> call = App.webConfig.saveImageLog(new Gson().toJson(new SaveImgParams(
                BigImagePage.this, params)));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    return;
                }
                //判断状态
                int status = response.body().getStatus();
                // STATUS_OK does nothing and STATUS_ERROR logs the user out. Any other status, or
                // a null body, is ignored.
                if (status == AppConstants.STATUS_OK) {

                } else if (status == AppConstants.STATUS_ERROR) {
                    GlobalState.logout(BigImagePage.this);
                }
            }

            // A network failure is reported through UploadErrRequest with the endpoint name and
            // the stack trace; nothing is shown to the user.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                //网络异常
                new UploadErrRequest(BigImagePage.this, "Other/save_img_log", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This overrides Activity.setTitle(int), so any int passed to setTitle is treated as a
     * zero-based page index rather than a string resource. Index 0 of 5 shows "1/5", and an empty
     * list clears the title.
     */
    @Override
    public void setTitle(int index) {
        if (images != null && images.size() > 0) {
            titleView.setText((index + 1) + "/" + images.size());
        } else {
            titleView.setText("");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast holds because the list came from a serializable extra or from saved state.
        outState.putSerializable("images", (Serializable) images);
        super.onSaveInstanceState(outState);
    }

    /**
     * Wraps each WorkImg's image in an ImageEntity, keeping the order. A null list throws.
     */
    public static List<ImageEntity> toImageEntities(List<WorkImg> wimList) {
        List<ImageEntity> iList = new ArrayList<>();
        for (WorkImg wi : wimList) {
            iList.add(new ImageEntity(wi.getImg()));
        }
        return iList;
    }
}
