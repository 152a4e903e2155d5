/*
 * Launches the camera and an in-app crop screen for picking photos, and turns the Intents they
 * return into local file paths. All methods are static and share state. captureFile is the JPEG in
 * the DCIM Sobu folder that the camera writes to and that lookups fall back to. cropWidth and
 * cropHeight override each crop method's default output size, and tempUri is cleared before every
 * crop. startCamera has to run before a lookup with a null Intent, so that captureFile names the
 * photo the camera wrote.
 */
package com.talvetec.tuanfu.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvetec.tuanfu.ui.general.CropImagePage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureActivityUtil {
    private static final String TAG = "PictureActivityUtil";

    /**
     * Request codes. startCamera sends REQUEST_CAPTURE, cropImage sends REQUEST_CROP, and
     * cropWideImage and cropImageFromFragment send REQUEST_CROP_WIDE.
     */
    public static final int REQUEST_CAPTURE = 168;
    public static final int REQUEST_GALLERY = 169;
    public static final int REQUEST_CROP = 170;
    public static final int REQUEST_CROP_WIDE = 171;
    public static final int REQUEST_PREVIEW = 172;
    /**
     * Resolved once, when the class loads; saveDir is built from it and never changes afterwards.
     */
    private static File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private static final File saveDir = new File(dcimDir + "/Sobu/");
    /**
     * Public and static, so every method and any caller sees the same current capture file;
     * startCamera, createNamedCaptureFile and createTimestampCaptureFile replace it, while
     * createCaptureFile only fills it when it is null.
     */
    public static File captureFile;
    /**
     * Zero means "use the calling crop method's own default"; the values stay set across calls
     * until setCropSize changes them.
     */
    private static int cropWidth = 0;
    private static int cropHeight = 0;
    /**
     * Reset to null by each crop method; getResultImagePath uses it, when non-null, as the path of
     * last resort.
     */
    private static Uri tempUri;

    /**
     * 创建存放拍摄照片的文件
     */
    public static File createCaptureFile() {
        // Reuses whatever file the field already holds, even one set by startCamera or
        // createNamedCaptureFile, so repeated calls return the same path until something replaces
        // the field.
        if (captureFile == null) {
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
            if (!captureFile.exists()) {
                try {
                    // An IOException is only printed, so the returned File may not exist on disk;
                    // the return value of mkdirs is ignored in the same way.
                    captureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return captureFile;
    }
    /**
     * 创建存放拍摄照片的文件
     */
    public static File createNamedCaptureFile(String name) {

            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        // Always replaces captureFile. A name of "a1" gives Sobu_a1.jpg, and a file that already
        // has that name is kept as it is, not emptied.
        captureFile = new File(saveDir, "Sobu_" + name + ".jpg");
            if (!captureFile.exists()) {
                try {
                    captureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        return captureFile;
    }

    /**
     * 创建存放拍摄照片的文件
     */
    public static File createTimestampCaptureFile() {
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // Unlike createCaptureFile, this always starts a fresh timestamped file and drops the
        // previous captureFile.
        captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
        if (!captureFile.exists()) {
            try {
                captureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return captureFile;
    }

    /**
     * 设置裁剪大小以替换默认裁剪大小
     */
    public static void setCropSize(int width, int height) {
        // Example: setCropSize(300, 0) makes cropImage request 300x150 and cropWideImage request
        // 300x530, because each zero falls back to that method's default.
        cropWidth = width;
        cropHeight = height;
    }

    /**
     * 打开拍照界面
     */

    public static void startCamera(Activity act) {
        try {
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // A new file is made on every launch, so a later lookup with a null Intent resolves to
            // this photo, not to an earlier one.
            captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
            if (!captureFile.exists()) {
                try {
                    captureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full image into captureFile and does
            // not return only a thumbnail in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            act.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            Toast.makeText(act, "所选择的照片不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开裁剪界面
     */
    public static void cropImage(Activity act, Intent intent) {
        try{
            Intent cropIntent = new Intent(act, CropImagePage.class);
            tempUri = null;
            Uri uri = null;
            // The source is chosen in this order: a "filePath" string extra first, then the
            // Intent's data URI.
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                } else if (intent.getData() != null) {
                    uri = intent.getData();
                }
            } else {
                // With no Intent, extractFile(null) returns captureFile, so the photo from
                // startCamera is cropped.
                uri = Uri.fromFile(extractFile(intent));
            }
            cropIntent.putExtra("fileUri", uri.toString());
            // The default is a 150x150 crop when setCropSize has not set a size.
            cropIntent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 150);
            cropIntent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 150);
            act.startActivityForResult(cropIntent, REQUEST_CROP);
        }catch (Exception e){
            // Errors here are only logged; no crop screen opens and the caller is not told.
            Log.e(TAG, "裁剪:"+e.toString());
        }

    }

    /**
     * 打开裁剪界面
     */
    public static void cropImageForResult(Activity act, Intent intent, int resultCode) {
        try{
            Intent cropIntent = new Intent(act, CropImagePage.class);
            tempUri = null;
            Uri uri = null;
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                } else if (intent.getData() != null) {
                    uri = intent.getData();
                }
            } else {
                uri = Uri.fromFile(extractFile(intent));
            }
            cropIntent.putExtra("fileUri", uri.toString());
            cropIntent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 150);
            cropIntent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 150);
            // The caller's resultCode is used as the request code, so the result comes back under
            // that code and not under REQUEST_CROP.
            act.startActivityForResult(cropIntent, resultCode);
        }catch (Exception e){
            Log.e(TAG, "裁剪:"+e.toString());
        }

    }

    /**
     * 打开裁剪界面
     */
    public static void cropWideImage(Activity act, Intent intent) {
        try{
            Intent cropIntent = new Intent(act, CropImagePage.class);
            tempUri = null;
            Uri uri = null;
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                } else if (intent.getData() != null) {
                    uri = intent.getData();
                }
            } else {
                uri = Uri.fromFile(extractFile(intent));
            }
            cropIntent.putExtra("fileUri", uri.toString());
            // The wide defaults are 1080x530. setCropSize(0, 0) restores them.
            cropIntent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 1080);
            cropIntent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 530);
            act.startActivityForResult(cropIntent, REQUEST_CROP_WIDE);
        }catch (Exception e){
            Toast.makeText(act, "所选择的照片不存在", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 打开裁剪界面
     */
    public static void cropImageFromFragment(Fragment fragment, Intent intent) {
        try{
            Intent cropIntent = new Intent(fragment.getActivity(), CropImagePage.class);
            tempUri = null;
            Uri uri = null;
            if (intent != null) {
                String filePath = intent.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                } else if (intent.getData() != null) {
                    uri = intent.getData();
                }
            } else {
                uri = Uri.fromFile(extractFile(intent));
            }
            cropIntent.putExtra("fileUri", uri.toString());
            cropIntent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 1080);
            cropIntent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 530);
            // Launching through the Fragment sends the result to the Fragment's onActivityResult
            // and not to the host Activity's.
            fragment.startActivityForResult(cropIntent, REQUEST_CROP_WIDE);
        }catch (Exception e) {
            Toast.makeText(fragment.getActivity(), "所选择的照片不存在", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Resolves a picked or captured image to a path, in this order: a "filePath" extra, then
     * extractFile when there are extras, then the DATA column for the data URI. If none of these
     * gives a path, it returns an empty string. A null Intent falls back to captureFile, or to a
     * newly created capture file.
     */
    public static String getImagePath(Activity act, Intent intent) {
        String filePath = "";
        if (intent != null) {
            filePath = intent.getStringExtra("filePath");
            if (!TextUtils.isEmpty(filePath)) {
                return filePath;
            }
            // Any extras, even unrelated ones, route through extractFile, which may write a bitmap
            // into captureFile before its path is returned.
            if (intent.getExtras() != null) {
                return extractFile(intent).toString();
            }
            filePath = "";
            Uri uri = intent.getData();
            if (uri != null) {
                // Asks the content resolver for the file path stored in the media DATA column of
                // the returned URI.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor actualimagecursor = act.getContentResolver().query(uri, proj, null, null, null);
                if (actualimagecursor != null) {
                    try {
                        int column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (actualimagecursor.moveToFirst()) {
                            filePath = actualimagecursor.getString(column_index);
                        }
                    } finally {
                        try {
                            actualimagecursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else if (captureFile != null) {
            filePath = captureFile.getPath();
        } else {
            filePath = createCaptureFile().getPath();
        }
        return filePath;
    }

    /**
     * 根据裁剪Activity返回的数据获取文件路径
     */
    public static String getResultImagePath(Activity act, Intent intent) {
        String filePath = "";
        if (intent != null) {
            // When the crop result carries no data URI, captureFile is queried instead, and a
            // newly created capture file is used if there is none yet.
            Uri uri = intent.getData();
            if (uri == null) {
                uri = Uri.fromFile(createCaptureFile());
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = act.getContentResolver().query(uri, proj, null, null, null);
            if (actualimagecursor != null) {
                try {
                    int column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (actualimagecursor.moveToFirst()) {
                        filePath = actualimagecursor.getString(column_index);
                    }
                } finally {
                    try {
                        actualimagecursor.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        // An empty query result falls back to tempUri if one is set, and otherwise to extractFile
        // on the same Intent.
        if (TextUtils.isEmpty(filePath)) {
            if (tempUri == null) {
                // extractFile never returns null in this code.
                File extracted = extractFile(intent);
                if (extracted != null) {
                    filePath = extracted.toString();

                }
            } else {
                filePath = tempUri.getPath();
            }
        }
        return filePath;
    }

    /**
     * 通过bitmap保存文件为本地文件
     */
    private static File extractFile(@Nullable Intent intent) {
        // With no Intent or no extras, this returns captureFile. Otherwise it takes, in order, the
        // data URI's path, then the "filePath" extra when there is no "data" bitmap, then a bitmap
        // written into captureFile.
        if (intent != null && intent.getExtras() != null) {
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(path)) {
                        return new File(path);
                    }
                }
            }
            Bundle extras = intent.getExtras();
            // Camera apps return a small thumbnail under "data" when no output file is given.
            Bitmap bitmap = (Bitmap) extras.get("data");
            if (bitmap == null) {
                String path = extras.getString("filePath");
                if (!TextUtils.isEmpty(path)) {
                    return new File(path);
                }
            }

            FileOutputStream outStream = null;
            try {
                // Writes the bitmap into captureFile and replaces its contents.
                if (bitmap != null) {
                    outStream = new FileOutputStream(createCaptureFile());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (bitmap != null && outStream != null) {
                // Quality 100 is the highest JPEG quality, chosen here so the thumbnail loses as
                // little as possible.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            }
            try {
                if (outStream != null) {
                    outStream.flush();
                    outStream.close();
                }
            } catch (IOException e) {
                Log.e("bitmap", "hehe");
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The bitmap is unusable after recycle, so it is freed only once it has been
                // written out.
                bitmap.recycle();
            }
            // When there was no bitmap and no "filePath" extra, captureFile is returned unchanged.
            return createCaptureFile();
        }else {
            return createCaptureFile();
        }
    }
}
