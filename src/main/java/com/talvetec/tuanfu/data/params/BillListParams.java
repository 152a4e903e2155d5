/*
 * Paged order list query; page and page_size stay 0 unless set.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BillListParams extends BaseRequest {

    public int status;//0全部订单，1待付款，2待发货，3待收货，4待评价
    public int page;
    public int page_size;
}
