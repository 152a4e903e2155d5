/*
 * Immutable-by-convention order request built from a product id and a quantity passed to the
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CreateOrderParams extends BaseRequest {

    public int product_id;
    public int number;
    /**
     * Only these two fields are set here, and the BaseRequest no-argument constructor runs first.
     */
    public CreateOrderParams(int product_id, int number){
        this.product_id = product_id;
        this.number = number;
    }

}
