/*
 * Copies the content behind a Uri into a uniquely named file in the documents folder of the app
 * cache and returns that file's absolute path. getPathFromUri drives the steps: getDisplayName
 * finds a file name, createUniqueFile reserves a new empty file in the folder from
 * getDocumentsDir, and copyUriToFile streams the bytes into it. A null result means the name could
 * not be found, the file could not be created, or the copy failed and the file was removed.
 */
package com.talvetec.tuanfu.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 获取uri 地址的相关工具类（将内容复制到缓存目录下的文件）
 */
public class UriFileUtils {
    /**
     * Name of the subfolder under getCacheDir() that holds every copied file.
     */
    public static final String DOCUMENTS_DIR = "documents";
    @Nullable
    public static String getPathFromUri(@NonNull Context context, Uri uri) {
        String filename = getDisplayName(context, uri);
        Log.e("111", "getPathByCopyFile filename = " + filename);
        File file = createUniqueFile(filename, getDocumentsDir(context));//获取唯一命名的文件
        String destinationPath = null;
        // A null file means no name was found or no file could be reserved; the path then stays
        // null and no copy is tried.
        if (file != null) {
            destinationPath = file.getAbsolutePath();
            Log.e("111", "getPathByCopyFile file not null path = " + destinationPath);

            copyUriToFile(context, uri, destinationPath);//将文件放在该路径下
            // copyUriToFile reports nothing back and deletes the file on an IOException, so
            // whether the file still exists is the only sign of success here.
            if (!file.exists()) {
                destinationPath = null;
            }
        }
        Log.e("111", "getPathByCopyFile destinationPath = " + destinationPath);
        return destinationPath;
    }

    /**
     * 获取documents的目录
     * @param context
     * @return documents的目录
     */
    private static File getDocumentsDir(Context context) {
        File dir = new File(context.getCacheDir(), DOCUMENTS_DIR);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, createNewFile below
            // throws an IOException and the caller gets null.
            dir.mkdirs();
        }
        return dir;
    }

    @Nullable
    private static File createUniqueFile(String filename, File path) {
        if (filename == null)
            return null;
        File target = new File(path, filename);
        // Example: with report.pdf and report(1).pdf present, the loop tries report(1).pdf and
        // then settles on report(2).pdf. Because dot must be above 0, a name like .profile keeps
        // the whole name and becomes .profile(1).
        if (target.exists()) {//文件已存在时，去掉扩展名并在文件名后加上序号，直到不重名
            int dot = filename.lastIndexOf('.');
            String name, ext;
            if (dot > 0) {
                name = filename.substring(0, dot);
                ext = filename.substring(dot);
            } else {
                name = filename;
                ext = "";
            }
            int nameSuffix = 0;
            String newFileName;
            while (target.exists()) {
                newFileName = name + "(" + ++nameSuffix + ")" + ext;
                target = new File(path, newFileName);
            }
        }
        try {
            // createNewFile reserves the name on disk; false means the file appeared after the
            // check, and that case returns null instead of retrying.
            if (!target.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return target;
    }

    /**
     * 根据URI获取文件名
     * @param context 上下文
     * @param uri 地址
     */
    @Nullable
    private static String getDisplayName(@NonNull Context context, Uri uri) {
        String filename = null;
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null && context != null) {
            filename = getFileNameFromPath(uri.toString());
        } else {
            Cursor returnCursor = context.getContentResolver().query(uri, null,
                    null, null, null);

            if (returnCursor != null) {
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // nameIndex is -1 when the provider has no display-name column, and then filename
                // stays null.
                if (nameIndex >= 0 && returnCursor.moveToFirst()) {
                    filename = getFileNameFromPath(returnCursor.getString(nameIndex));
                }
                returnCursor.close();
            }
        }
        return filename;
    }

    /**
     * 获取文件名
     * @param path
     */
    @Nullable
    private static String getFileNameFromPath(String path) {
        if (path == null) {
            return null;
        }
        // lastIndexOf returns -1 when there is no slash, so the whole string is returned
        // unchanged.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 将uri指向的内容复制到目标路径
     * @param context 上下文
     * @param uri 地址
     * @param destinationPath
     */
    private static void copyUriToFile(Context context, Uri uri, String destinationPath) {
        InputStream dataInputStream = null;
        BufferedOutputStream target = null;
        try {
            dataInputStream = context.getContentResolver().openInputStream(uri);
            // append=false writes from the start of the empty file that createUniqueFile just
            // reserved.
            target = new BufferedOutputStream(new FileOutputStream(destinationPath, false));
            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream. An IOException
            // stops the copy and deletes the partly written file.
            while ((count = dataInputStream.read(buffer)) != -1) {
                target.write(buffer, 0, count);
            }

        } catch (IOException e) {
            e.printStackTrace();
            new File(destinationPath).delete();
        } finally {
            // Closing the buffered stream also flushes its last partial buffer to the file. An
            // IOException while closing is only logged, and the file is kept.
            try {
                if (dataInputStream != null)
                    dataInputStream.close();
                if (target != null)
                    target.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
