/*
 * Carries a tag id and a status value, both left at 0 until assigned.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class DeleteTagParams extends BaseRequest {
    /**
     * tag_id : 2
     * status : 0
     */

    public int tag_id;
    public int status;
}
