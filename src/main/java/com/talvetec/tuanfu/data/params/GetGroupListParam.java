package com.talvetec.tuanfu.data.params;

/**
 * One page of a shop's products, optionally within one category.
 */
public class GetGroupListParam extends BaseListParams {
    public int c_id;
    public int user_id;
    public int type;
    public int sort;
}
