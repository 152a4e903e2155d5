package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Takes a product off the shelves.
 */
public class OffShelvesParam extends BaseRequest {
    public int pid;

    public OffShelvesParam(int pid) {
        this.pid = pid;
    }
}
