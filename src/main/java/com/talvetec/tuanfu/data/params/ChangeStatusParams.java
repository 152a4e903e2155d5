/*
 * Status change for a bid, with status and find_type using the codes noted on their fields.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeStatusParams extends BaseRequest {

    private static final long serialVersionUID = -6165646507031016361L;

    public int bid;
    public int status;//2关闭3开启
    public int find_type;//2询价，3寻源，4采购

    public ChangeStatusParams(Context context, int bid, int status, int find_type) {
        super(context);
        this.bid = bid;
        this.status = status;
        this.find_type = find_type;
    }
}
