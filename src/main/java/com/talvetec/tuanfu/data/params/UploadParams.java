/*
 * Serializable holder for one upload: either a File or a path string, plus pro_num, a cover flag
 * and optional other paths or names.
 */
package com.talvetec.tuanfu.data.params;

import java.io.File;
import java.io.Serializable;

public class UploadParams implements Serializable{

    private static final long serialVersionUID = 6283660052805218410L;
    public File file;
    public String path;
    public String uploadPath;
    public String pro_num;

    public int cover;
    public String fakeName;

    public UploadParams() {
    }

    public UploadParams(File file, String pro_num) {
        this.file = file;
        this.pro_num = pro_num;
        this.cover = 0;
    }

    public UploadParams(String path, String pro_num) {
        this.path = path;
        this.pro_num = pro_num;
        this.cover = 0;
    }

    /**
     * Used when no pro_num applies; it becomes the empty string, while the no-arg constructor
     * leaves it null and cover at 0.
     */
    public UploadParams(File file) {
        this.file = file;
        this.pro_num = "";
        this.cover = 0;
    }
}
