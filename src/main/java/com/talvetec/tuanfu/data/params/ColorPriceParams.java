/*
 * Holds a private product id, set only through the constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ColorPriceParams extends BaseRequest {

    public ColorPriceParams(int pid) {
        this.pid=pid;
    }

    private int  pid;
}
