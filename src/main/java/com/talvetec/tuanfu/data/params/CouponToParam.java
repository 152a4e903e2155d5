/*
 * Coupon query keyed by coupon_id whose paging starts at 0 with 20 per page, unlike CouponParams,
 * which starts at 1.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CouponToParam extends BaseRequest {
    public int coupon_id;
    public int page = 0;
    public int pageSize = 20;
}
