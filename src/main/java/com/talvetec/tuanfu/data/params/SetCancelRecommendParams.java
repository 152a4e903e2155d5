/*
 * Recommends or cancels a recommendation for the product named by pid.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Recommends a product (1) or cancels it (2).
 */
public class SetCancelRecommendParams extends BaseRequest {
    public int pid;
    public int type;

    /**
     * Type is stored unchecked, so values other than the two listed pass through.
     */
    public SetCancelRecommendParams(int pid, int type) {
        this.pid = pid;
        this.type = type;
    }
}
