/*
 * Wraps a single product key int, set by the constructor.
 */
package com.talvetec.tuanfu.data.params;

public class ProductKeyParams {

    public int product_key;

    public ProductKeyParams(int product_key) {
        super();
        this.product_key = product_key;
    }


}
