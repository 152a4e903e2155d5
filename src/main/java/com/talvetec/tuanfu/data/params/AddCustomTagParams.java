/*
 * Request parameters holding the text of one custom tag.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddCustomTagParams extends BaseRequest {
    public String content;//	不可以为空	string	标签名称
}
