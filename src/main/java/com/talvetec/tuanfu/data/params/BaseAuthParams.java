/*
 * Request type that adds no fields of its own to BaseRequest.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class BaseAuthParams extends BaseRequest {
}
