// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0;
    public static final int V2TIM_IMAGE_TYPE_THUMB = 1;
    public static final int V2TIM_IMAGE_TYPE_LARGE = 2;

    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    /** The original, large and thumbnail images are the one local file here. */
    V2TIMImageElem(String path) {
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            try (java.io.InputStream in = new java.io.FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (java.io.IOException e) {
                // no such picture: its size stays unknown (0 x 0)
            }
        }
        long size = path == null ? 0 : new File(path).length();
        for (int type : new int[]{V2TIM_IMAGE_TYPE_ORIGIN, V2TIM_IMAGE_TYPE_THUMB, V2TIM_IMAGE_TYPE_LARGE}) {
            imageList.add(new V2TIMImage(type, path, (int) size, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final int type;
        private final String path;
        private final int size;
        private final int width;
        private final int height;

        V2TIMImage(int type, String path, int size, int width, int height) {
            this.type = type;
            this.path = path;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public int getType() {
            return type;
        }

        public String getUUID() {
            return type + "_" + path;
        }

        /** The image's address: its local file's path (the app loads an existing path as a file). */
        public String getUrl() {
            return path;
        }

        public int getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void downloadImage(String to, V2TIMDownloadCallback callback) {
            copyFile(path, to, callback);
        }
    }

}
