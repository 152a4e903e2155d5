/*
 * Lets the user pick photos from the device's media store, or take one with the camera, and
 * returns the chosen paths to the caller as a "datalist" string list. Setup reads the limits and
 * preselected paths from the intent, checks storage permission, then loadImages queries MediaStore
 * on a background thread and fills folderToImages and allImages. When the thread posts
 * MSG_LOAD_FINISHED, uiHandler builds the grid and folder adapters on the main thread from those
 * collections. Clicks on the grid and on the folder list both arrive in onItemClick, and a camera
 * capture comes back through onActivityResult.
 */
package com.talvetec.tuanfu.photo.pick;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.common.util.FileUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.photo.pick.adapter.FolderAdapter;
import com.talvetec.tuanfu.photo.pick.adapter.ImagePickAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.privacy.PermissionHelper;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleImagePage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Only message uiHandler handles; it is sent once by the loader thread after the media query
     * finishes, even when the cursor is null.
     */
    private static final int MSG_LOAD_FINISHED = 1;
    private GridView imageGrid;
    private ListView folderList;
    private ProgressDialog loadingDialog;

    private ImagePickAdapter imageAdapter;
    private FolderAdapter folderAdapter;

    /**
     * Paths preselected by the caller, each mapped to true; the same map is handed to the grid
     * adapter when it is built.
     */
    private Map<String,Boolean> selectedPaths;
    private TextView finishButton;

    /**
     * Selection ceiling checked in onItemClick; it defaults to 1 when the caller passes no "count"
     * extra.
     */
    private int countLimit;
    /**
     * Read from the "max" extra (default 10) and used only in the over-limit toast text.
     */
    private int maxImages;

    /**
     * Keyed by the parent directory's name alone, so same-named directories in different locations
     * share one list; it is written by the loader thread and read on the main thread only after
     * MSG_LOAD_FINISHED.
     */
    private HashMap<String, List<String>> folderToImages = new HashMap<String, List<String>>();
    /**
     * Every loaded path, in the query's newest-modified-first order; it backs the "all images"
     * entry at folder position 0.
     */
    private List<String> allImages = new ArrayList<String>();

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * page, which lets the loader thread hand results to the UI thread.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_LOAD_FINISHED:
                    // isDestroyed exists only from API 17, so older releases fall back to
                    // isFinishing; either way a page closed during loading does not touch its
                    // views.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (MultipleImagePage.this
                                .isDestroyed())
                            return;
                    } else {
                        if (MultipleImagePage.this.isFinishing())
                            return;
                    }
                    // Dismissing can throw if the dialog's window is already gone, so any
                    // exception is swallowed and setup continues.
                    try {
                        if (loadingDialog!=null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }

                    // Passes a third of the screen width to the adapter, e.g. 360 for a
                    // 1080-pixel-wide screen, together with the shared preselection map.
                    imageAdapter = new ImagePickAdapter(MultipleImagePage.this, allImages, SystemUtils.getScreenWidth(MultipleImagePage.this) / 3, selectedPaths);
                    imageGrid.setAdapter(imageAdapter);
                    imageGrid.setOnItemClickListener(MultipleImagePage.this);

                    // Selected index 0 matches the "all images" entry that buildFolderList puts
                    // first.
                    folderAdapter = new FolderAdapter(MultipleImagePage.this, buildFolderList(folderToImages), 0);
                    folderList.setAdapter(folderAdapter);
                    folderList.setOnItemClickListener(MultipleImagePage.this);

                    // If the caller preselected more than countLimit paths, neither branch matches
                    // and the label keeps its layout text.
                    if (selectedPaths.size()<=0) {
                        finishButton.setText("完成");
                    } else if(selectedPaths.size()<=countLimit) {
                        finishButton.setText("完成(" + imageAdapter.getCheckedMap().size()+ ")");
                    }

                    break;
            }

        }
    };

    /**
     * Set to true in both permission paths of takePhoto just before the camera or the album tip is
     * shown.
     */
    boolean cameraPermissionGranted; // 标记是否用户启动了拍照功能
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already false while the base class's
        // onCreate runs.
        this.recreateCheck=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_image_pick);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        // Each call starts a new selection map and a new permission check, so it must run only
        // after setContentView has inflated the views it looks up.
        super.onRefreshData();

        setPageTitle("照片");
        countLimit=getIntent().getIntExtra("count",1);
        maxImages = getIntent().getIntExtra("max", 10);
        findViewById(R.id.btnAll).setOnClickListener(this);

        finishButton = (TextView) findViewById(R.id.btnFinish);

        finishButton.setOnClickListener(this);

        folderList = (ListView) findViewById(R.id.lstEmpty);
        imageGrid = (GridView) findViewById(R.id.gridEmpty);
        selectedPaths = new HashMap<String, Boolean>();
        // Paths of these entities become the initial selection; a missing extra leaves the
        // selection empty.
        ArrayList<ImageEntity> datalist = (ArrayList<ImageEntity>) getIntent().getSerializableExtra("datalist");

        if(datalist!=null){
            for (int i = 0; i <datalist.size(); i++) {
                selectedPaths.put(datalist.get(i).getPath(),true);
            }
        }

        checkStoragePermission();
    }
    private void checkStoragePermission() {
        // With permission already held, images load at once; otherwise the rationale request
        // decides, and its onStop closes the page because nothing can be shown without storage
        // access.
        boolean isgranted = PermissionHelper.create(this).hasAllPermissions(PermissionHelper.storagePermissions);
        if (isgranted) {
            loadImages();
        } else {
            PermissionHelper.requestPermissionsWithRationale(this,"示例应用想访问读写设备上的照片及文件的权限，便于使用上传照片的功能",PermissionHelper.storagePermissions,
                    "com.hx.sobu.is_request_storage_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            loadImages();
                        }

                        @Override
                        public void onStop() {
                            finish();
                        }
                    }
            );

        }
    }
    /**
     * Two-button dialog: the left button starts the camera anyway, while the right one only gets
     * its label here.
     */
    private void showAlbumTip() {
        IosDialog dialog = new IosDialog(this,
                2,
                "为了更好的使用体验，我们推荐您选择相册图片");

        dialog.setLeftButton("继续拍照", new IosDialog.ButtonClickListener() {

            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                PictureActivityUtil.startCamera(MultipleImagePage.this);
            }
        });

        dialog.setRightText("好的");
        dialog.show();

    }
    /**
     * Camera permission is checked first; once held, devices whose model string contains "Redmi"
     * (case-sensitive, anywhere in the string) see the album tip instead of going straight to the
     * camera.
     */
    protected void takePhoto() {
        boolean isgranted = PermissionHelper.create(this).hasAllPermissions(PermissionHelper.cameraPermissions);
        if (isgranted) {
            cameraPermissionGranted = true;
             if(SystemUtils.getModel().indexOf("Redmi")>=0){
                 showAlbumTip();
             }else {
                 PictureActivityUtil.startCamera(MultipleImagePage.this);
             }
        } else {
            // If the request is refused the listener's onStop does nothing, so the user stays on
            // the picker.
            PermissionHelper.requestPermissionsWithRationale(this,"示例应用想访问拍摄照片和录制视频的权限，便于使用上传照片的功能",PermissionHelper.cameraPermissions,
                    "com.hx.sobu.is_request_camera_permisson",
                    new OnStateListener() {
                        @Override
                        public void onStart() {
                            cameraPermissionGranted = true;
                            if(SystemUtils.getModel().indexOf("Redmi")>=0){
                                showAlbumTip();
                            }else {
                                PictureActivityUtil.startCamera(MultipleImagePage.this);
                            }
                        }

                        @Override
                        public void onStop() {
                        }
                    }
            );
        }

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnAll:
                // The folder list is shown or hidden over the grid; choosing a folder in
                // onItemClick hides it again.
                if (folderList.getVisibility() == View.VISIBLE) {
                    folderList.setVisibility(View.GONE);
                } else {
                    folderList.setVisibility(View.VISIBLE);
                }
                return;

            case R.id.btnFinish:
                // Only the adapter's map keys are collected; if the adapter was never built, the
                // list stays empty and the toast is shown instead of a result.
                ArrayList<String> list = new ArrayList<>();//选中的图片绝对路径
                if (imageAdapter != null && imageAdapter.getCheckedMap() != null)//不为空
                {
                    //遍历checkedMap
                    for (String key : imageAdapter.getCheckedMap().keySet()) {

                        list.add(key);
                        }
                }

                if (list.size() > 0) {

                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("datalist", list);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MultipleImagePage.this.showToastText("请您添加照片");
                }
                return;
        }

    }

    /**
     * Without mounted external storage it returns before the loading dialog is created, so
     * uiHandler never runs and the grid stays empty.
     */
    private void loadImages() {
        String state = Environment.getExternalStorageState();//外部存储状态
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog = ProgressDialog.show(this, null, "正在加载...");

        // The query runs off the main thread; the collections it fills are read on the main thread
        // only after the message arrives, which orders the two accesses.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] columns = {MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED};

                // Sorting by DATE_MODIFIED descending puts the newest image first in each list,
                // which is why index 0 becomes the folder cover.
                Cursor mCursor = getContentResolver().query(mImageUri,
                        columns,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");// 时间降序

                if (mCursor != null) {
                    while (mCursor.moveToNext()) {

                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File parentFile = new File(path).getParentFile();
                        // Paths with no parent directory are skipped, so they appear neither in a
                        // folder nor in allImages.
                        if (parentFile == null) {
                            continue;
                        }

                        String folderName = parentFile.getName();
                        if (!folderToImages.containsKey(folderName)) {
                            List<String> images = new ArrayList<String>();
                            images.add(path);
                            folderToImages.put(folderName, images);
                        } else {
                            folderToImages.get(folderName).add(path);
                        }

                        allImages.add(path);
                    }

                    mCursor.close();
                }

                // Sent outside the null check so the loading dialog is always dismissed, even when
                // the query returns no cursor.
                uiHandler.sendEmptyMessage(MSG_LOAD_FINISHED);
            }
        }).start();

    }

    /**
     * Returns null when no images were found; otherwise one entry per map key in HashMap order,
     * followed by an "all images" entry inserted at index 0.
     */
    private List<ImageFolder> buildFolderList(HashMap<String, List<String>> imageMap) {
        if (imageMap.size() == 0) {
            return null;
        }

        List<ImageFolder> folderList = new ArrayList<ImageFolder>();
        for (Map.Entry<String, List<String>> entry : imageMap.entrySet()) {
            ImageFolder folder = new ImageFolder();
            String folderName = entry.getKey();
            List<String> images = entry.getValue();
            folder.setFolderName(folderName);
            folder.setImageCount(images.size());
            // Each list was created with one path added, so get(0) cannot fail here.
            folder.setCoverPath(images.get(0));
            folderList.add(folder);
        }

        ImageFolder folder = new ImageFolder();
        folder.setFolderName("所有图片");
        folder.setImageCount(allImages.size());
        if (allImages.size() > 0) {
            folder.setCoverPath(allImages.get(0));
        } else {
            folder.setCoverPath("");
        }
        // Inserting at 0 keeps the combined entry first, so onItemClick can treat folder position
        // 0 as allImages without looking at its name.
        folderList.add(0, folder);
        return folderList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The loader may still be running when the page closes, so the dialog is dismissed here to
        // avoid leaking its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long rowid) {

        switch (parent.getId()) {
            case R.id.gridEmpty:
                // Grid position 0 is the camera cell; image positions are shifted down by one
                // before they reach the adapter.
                if (position == 0) {
                    takePhoto();
                } else {
                    imageAdapter.toggleChecked(position - 1);//设置是否选中

                    // Toggling first and checking after means an over-limit pick is undone by a
                    // second toggle: with countLimit 3 and three checked, a fourth tap makes the
                    // size 4, which is above 3, so it is toggled back and the toast shown.
                    if (imageAdapter.getCheckedMap().size()<=0) {
                        finishButton.setText("完成");
                    } else if(imageAdapter.getCheckedMap().size()>countLimit) {
                        imageAdapter.toggleChecked(position - 1);//设置是否被选中状态
                        Toast.makeText(this, "您一次不能添加超过" + maxImages + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        finishButton.setText("完成(" + imageAdapter.getCheckedMap().size() + ")");
                    }
                    imageAdapter.notifyDataSetChanged();
                }

                return;

            case R.id.lstEmpty:
                folderAdapter.setSelectedIndex(position);
                folderAdapter.notifyDataSetChanged();

                ImageFolder mFolder = (ImageFolder) folderAdapter.getItem(position);
                // Position 0 shows every image; any other position looks up the folder's list by
                // the name on its entry.
                imageAdapter.setItems(position == 0 ? allImages : folderToImages.get(mFolder.getFolderName()));
                imageAdapter.notifyDataSetChanged();

                folderList.setVisibility(View.GONE);
                break;

        }

    }

    private static class StubHandler extends Handler {
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the user stays on the picker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 21://拍照
                    // A successful return under request code 21 runs takePhoto again, which
                    // re-checks camera permission.
                    takePhoto();
                    break;
                case PictureActivityUtil.REQUEST_CAPTURE: {
                    // 调用拍照功能后, 相片会存到指定位置, 这里使用自定义方法获得其路径
                    final String imagePath = PictureActivityUtil.getImagePath(this, data);

                    // 保存到系统数据库
                    ContentValues values = new ContentValues();
                    // Registering the path in MediaStore and sending the scan broadcast both
                    // happen before any rotation, so the entry points at the file that is
                    // rewritten below.
                    values.put(MediaStore.Images.Media.DATA, imagePath);//路径
                    values.put(MediaStore.Images.Media.DESCRIPTION, "photo");//文件描述
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    //发广播通知系统相册更新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.parse("file://" + imagePath);
                    intent.setData(uri);
                    sendBroadcast(intent);


                    // 读取图片旋转角度，然后旋转相应角度
                    int ir = readExifRotation(imagePath);
                    // Only 90, 180 or 270 degrees trigger a rewrite; an upright or unreadable
                    // photo is returned untouched.
                    if (ir > 0) {
                        Bitmap bitmap;
                        FileInputStream fileInputStream = null;
                        OutputStream outputStream = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decoding at half scale in each dimension, e.g. 4000x3000 becomes
                            // 2000x1500, reduces the memory the rotation needs.
                            options.inSampleSize = 2;
                            fileInputStream = new FileInputStream(imagePath);
                            bitmap = BitmapFactory.decodeFile(imagePath, options);
                            Bitmap result = rotateBitmap(ir, bitmap);
                            // The rotated bitmap overwrites the original file; Bitmap.compress
                            // writes no EXIF orientation tag, so the rotation is now held in the
                            // pixels themselves.
                            outputStream = new FileOutputStream(imagePath);
                            result.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            if (bitmap != null) bitmap.recycle();
                            if (result != null) result.recycle();
                        } catch (FileNotFoundException e) {
                            Log.e("bitmap", "FileNotFoundException hehe");
                            e.printStackTrace();
                        } catch (IOException e) {
                            Log.e("bitmap", "IOException hehe");
                            e.printStackTrace();
                        } finally {
                            FileUtil.closeQuietly(fileInputStream, outputStream);
                        }
                    }
                    // The captured photo alone is returned, bypassing any selection made in the
                    // grid.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imagePath);
                    Intent intentback = new Intent();
                    intentback.putStringArrayListExtra("datalist", list);
                    setResult(RESULT_OK, intentback);
                    finish();
                }
                break;
            }
        }
    }

    //读取图片属性：旋转的角度
    public static int readExifRotation(String path) {
        // Stays 0 for normal, missing, flipped or transposed orientations and whenever the file
        // cannot be read.
        int ir = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            Log.e("photoBack", "exifInterface" + exifInterface);
            // Falls back to ORIENTATION_NORMAL when the tag is absent, which maps to 0 below.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("photoBack", "orientation" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ir = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ir = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ir = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ir;
    }

    //Bitmap bitmap保存的图片，Bitmap对象，int angle 角度数
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // On Android's y-down canvas a positive angle turns clockwise, so 90 turns a 2000x1500
        // bitmap into a 1500x2000 one.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);

        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return newBitmap;
    }

    /**
     * The capture file is held in a static field of PictureActivityUtil, so its path is written to
     * the bundle to survive the page being recreated while the camera app is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存相机拍摄的文件
        if (PictureActivityUtil.captureFile != null) {
            outState.putString("filePath", PictureActivityUtil.captureFile.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The saved path is restored only when the static field was cleared, e.g. after the process
     * was restarted, and only if a non-empty path was saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 恢复相机拍摄的文件
        if (PictureActivityUtil.captureFile == null) {
            String filePath = savedInstanceState.getString("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                PictureActivityUtil.captureFile = new File(filePath);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
