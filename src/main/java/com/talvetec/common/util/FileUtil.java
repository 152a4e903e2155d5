/*
 * Copies files and streams, closes streams quietly and deletes files, turning caught errors into a
 * false result with a printed stack trace instead of an exception. copyFile, copyFileToStream and
 * copyStreamToFile all end in copyStream, which closes both streams when done, so callers hand
 * their streams over to this class.
 */
package com.talvetec.common.util;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * 复制文件流
     * @param sourceFile 文件
     * @param output 流
     */
    public static boolean copyFileToStream(File sourceFile, OutputStream output) {
        // A missing or unopenable source returns false and leaves output open; once copyStream
        // runs, output is closed whether or not the copy succeeds.
        if (!sourceFile.exists()) {
            return false;
        }

        final FileInputStream input;
        try {
            input = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return copyStream(input, output);
    }

    /**
     * 复制文件
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @return
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        if (!sourceFile.exists()) {
            return false;
        }

        final FileInputStream input;
        try {
            input = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return copyStreamToFile(input, targetFile);
    }

    /**
     * 先检查是否存在文件，如果不存在则创建文件，再把输入流复制到该文件,复制结束后会自动关闭流
     * @param input 要读取的流
     * @param targetFile
     * @return 复制是否成功
     */
    public static boolean copyStreamToFile(InputStream input, File targetFile) {
        // Missing parent directories and an empty target are created first; each early failure
        // closes input here, because copyStream, which would normally close it, is never reached.
        if (!targetFile.exists()) {
            File dir = targetFile.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                closeQuietly(input);
                return false;
            } else {
                try {
                    if (!targetFile.createNewFile()) {
                        closeQuietly(input);
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(input);
                    return false;
                }
            }
        }

        final FileOutputStream output;
        try {
            // This constructor truncates an existing target, so the copy replaces its contents
            // rather than appending.
            output = new FileOutputStream(targetFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            closeQuietly(input);
            return false;
        }
        return copyStream(input, output);
    }

    /**
     * 复制文件流,结束后会自动关闭输入输出流
     * @param input
     * @param output
     * @return 复制是否成功
     */
    public static boolean copyStream(InputStream input, OutputStream output) {
        try {
            byte[] mCache = new byte[1024];
            int readTime;
            // read gives -1 at end of stream, which ends the loop; a 2500-byte input is written as
            // chunks of 1024, 1024 and 452.
            while ((readTime = input.read(mCache)) > 0) {
                output.write(mCache, 0, readTime);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and failure alike, so both streams are closed after every call.
            closeQuietly(input, output);
        }
        return true;
    }

    /**
     * 关闭流
     * @param closeables
     */
    public static void closeQuietly(Closeable... closeables) {
        // A null array or null entries are skipped, and a failing close is only printed, so the
        // remaining items are still closed.
        if(closeables==null){
            return;
        }
        for (Closeable item : closeables) {
            if(item!=null){
                try {
                    item.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 删除参数文件
     *
     * @param path 文件路径
     * @return 删除是否成功
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        // False for a path that does not exist or for a delete that fails.
        return file.exists() && file.delete();
    }
}
