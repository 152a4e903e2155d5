/*
 * Asks for products similar to those of an order, named by fid, with an int type.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Products like those of an order.
 */
public class SimilarProductParams extends BaseRequest {
    public int fid;
    public int type;

    /**
     * Both ints are stored unchecked, after the context goes to the superclass.
     */
    public SimilarProductParams(Context context, int fid, int type) {
        super(context);
        this.fid = fid;
        this.type = type;
    }
}
