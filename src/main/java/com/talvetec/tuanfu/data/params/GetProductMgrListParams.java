package com.talvetec.tuanfu.data.params;

/**
 * One page of the seller's own products, by state and keyword.
 */
public class GetProductMgrListParams extends BaseListParams {
    public int type;
    public String keyword;
}
