/*
 * Holds only an id; it extends nothing, so it carries no shared request fields.
 */
package com.talvetec.tuanfu.data.params;

public class BilldetailParams {

    public int id;

    public BilldetailParams(int id) {
        this.id = id;
    }
}
