/*
 * Coupon list query whose defaults are type 1, starting at page 1 with 15 items per page.
 */
package com.talvetec.tuanfu.data.params;

import lombok.Data;

@Data
public class CouponParams {

    public int type = 1;
    public int page = 1;
    public int psize = 15;
}
