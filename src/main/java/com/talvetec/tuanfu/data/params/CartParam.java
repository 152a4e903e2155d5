/*
 * Plain holder of cart paging state, page 1 and count 0; it extends nothing.
 */
package com.talvetec.tuanfu.data.params;

public class CartParam {

    public int page = 1;
    public int pro_count = 0;
}
