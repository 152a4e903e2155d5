/*
 * Pairs a form key with a list of UploadParams.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FileParams extends BaseParams{
    private static final long serialVersionUID = 5612787437466982390L;
    /**
     * The key defaults to "file" in every constructor that does not take a key.
     */
    public String key;
    public List<UploadParams> list;
    /**
     * Builds a fresh empty list, so list is not null after construction.
     */
    public FileParams(Context context) {
        super(context);
        this.key = "file";
        this.list = new ArrayList<UploadParams>();
    }
    public FileParams(Context context,String key){
        super(context);
        this.key = key;
        this.list = new ArrayList<UploadParams>();
    }
    /**
     * Stores the caller's list reference as is; later changes to that list show up here, and a
     * null argument leaves list null.
     */
    public FileParams(Context context,List<UploadParams> list){
        super(context);
        this.key = "file";
        this.list = list;
    }
    public FileParams(Context context,String key,List<UploadParams> list){
        super(context);
        this.key = key;
        this.list = list;
    }

}
