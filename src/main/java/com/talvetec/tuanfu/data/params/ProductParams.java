/*
 * Holds a product id and page, with a page size of 20. Each constructor also records the viewer's
 * uid.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.util.GlobalState;

public class ProductParams extends BaseParams {
    private static final long serialVersionUID = 5111364985159141584L;
    
    public int pro_id;
    public int page;
    public int num = 20;
    public int my_id;//浏览商品者
    
    /**
     * All three constructors call GlobalState.currentUser.getUid(), so currentUser has to be
     * non-null whenever any of them runs.
     */
    public ProductParams(int pro_id, int page, Context context) {
        super(context);
        this.pro_id = pro_id;
        this.page = page;
        this.my_id = GlobalState.currentUser.getUid();
    }

    public ProductParams(int pro_id, Context context) {
        super(context);
        this.pro_id = pro_id;
        this.my_id = GlobalState.currentUser.getUid();
    }

    /**
     * Leaves pro_id and page at 0.
     */
    public ProductParams(Context context) {
        super(context);
        this.my_id = GlobalState.currentUser.getUid();
    }
}
