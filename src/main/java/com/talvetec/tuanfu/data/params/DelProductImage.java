/*
 * Identifies one picture of one product by a product id and a picture id, both required by the
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DelProductImage extends BaseRequest {

    /**
     * The explicit serialVersionUID keeps serialized instances readable across builds with the
     * same fields.
     */
    private static final long serialVersionUID = 8807090712509542494L;
    public int pid;
    public int pic_id;
    public DelProductImage(Context context,int pid,int pic_id) {
        super(context);
        this.pid = pid;
        this.pic_id = pic_id;
    }

}
