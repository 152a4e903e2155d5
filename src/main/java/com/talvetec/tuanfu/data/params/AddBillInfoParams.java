package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * No initializers: strings start null, and the ints cannot be absent, so unset id or status reads
 * as 0.
 */
public class AddBillInfoParams extends BaseRequest {
    public int id;//	可以为空	int	修改账款必传账款ID
    public int status;//	可以为空	int	账款类型，1是 应收账款，2是应付账款
    public String custom_name;//	可以为空	string	联系人名称
    public String contact_phone;//	可以为空	string	联系人电话
    public String collection_amount;//	可以为空	string	收款金额
    public int is_remind;//	可以为空	int	是否提醒1提醒，2不提醒
    public String trade_picture;//	可以为空	string	账单图片，图片以逗号分隔
    public String remind_time;//	可以为空	string	提醒时间，如2018-01-01，不需要提醒传0000-00-00
    public String trade_remark;//	可以为空	string	交易记录
}
