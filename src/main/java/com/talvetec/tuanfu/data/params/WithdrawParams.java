/*
 * Request body with a single is_show_rule int, 0 by default.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class WithdrawParams extends BaseRequest {

    public int is_show_rule;

}
