/*
 * Paged list holder with a page size of 21; its four constructors differ in which of type and page
 * they set.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class GetEvaluateListParams extends BaseRequest {

    private static final long serialVersionUID = 2940664033336297519L;
    /**
     * page has no initializer, so it is 0 unless a type-taking constructor sets it to 1 or to the
     * given value.
     */
    public int page;
    public int size  = 21;
    public int type;
    /**
     * Leaves type and page at 0.
     */
    public GetEvaluateListParams(Context context) {
        super(context);
    }
    /**
     * Passes the status string and an empty string to the three-argument BaseRequest constructor;
     * type and page stay 0.
     */
    public GetEvaluateListParams(Context context, String status) {
        super(context,status,"");
    }
    /**
     * For example, new GetEvaluateListParams(ctx, 2) gives type 2, page 1 and size 21.
     */
    public GetEvaluateListParams(Context context, int type) {
        super(context);
        this.type = type;
        this.page =1;
    }
    public GetEvaluateListParams(Context context, int type, int page) {
        super(context);
        this.type = type;
        this.page =page;
    }

}
