/*
 * Response for a send-goods call that adds nothing to BaseResponse, so only the base fields are
 * read.
 */
package com.talvetec.tuanfu.data.response.sendgoodsresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

public class SendGoodsResp extends BaseResponse {

}
