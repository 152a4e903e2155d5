package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Puts a product on the shelves.
 */
public class OnShelvesParam extends BaseRequest {
    public int pid;

    public OnShelvesParam(int pid) {
        this.pid = pid;
    }
}
