// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

public class V2TIMElem {
    /** Messages here carry one element, so there is no next one. */
    public V2TIMElem getNextElem() {
        return null;
    }

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Copies a stored local file to path, as a download of the element's file would. */
    static void copyFile(String from, String to, V2TIMDownloadCallback callback) {
        if (from == null || !new java.io.File(from).isFile()) {
            callback.onError(6017, "file not found");
            return;
        }
        try {
            java.io.File target = new java.io.File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            java.nio.file.Files.copy(new java.io.File(from).toPath(), target.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess();
        } catch (java.io.IOException e) {
            callback.onError(6017, e.getMessage());
        }
    }
}
