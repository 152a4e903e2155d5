/*
 * Carries the main_product text for the change request, set with the Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ChangeMainProductParams extends BaseRequest {

    private static final long serialVersionUID = 3584240605371036394L;

public String main_product;

    public ChangeMainProductParams(Context context,String main_product){
        super(context);
        this.main_product=main_product;

    }
}
