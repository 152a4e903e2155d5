/*
 * Cart or order item edit request. Only a Context constructor exists, so callers assign the fields
 * afterwards.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeCartItemParams extends BaseRequest {
    /**
     * 操作类型 0-（尺码+amount） 1- 颜色
     */
    public int change_type;
    public int pro_id;
    public int color_id;
    public int amount;
    /**
     * 0-购物车中修改,1-订单中修改
     */
    public int order_type;
    public int pro_type;
    public int origin_color;
    /**
     * The origin_ fields hold the item's prior color and type next to the new values.
     */
    public int origin_type;

    public ChangeCartItemParams(Context context) {
        super(context);
    }
}
