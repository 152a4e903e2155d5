package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class AddBusinessCardParam extends BaseRequest {
    public String card_tag;//	不可以为空	string	标签
    public String name;//	不可以为空	string	姓名
    public String phone;//	不可以为空	string	电话
    public String address;//	不可以为空	string	地址
    public String company;//	不可以为空	string	公司
    public String office;//	不可以为空	string	职位
    public String remark;//	不可以为空	string	备注
    /**
     * The int fields default to 0, which the notes here treat as not sent.
     */
    public int contact_status;//	可以为空	int	联系人状态，1为供应商，2为采购商，0不传
    public String oss_card_img;//	可以为空	string	名片照片
    public int is_reg;//	可以为空	int	是否是注册用户，1是，2不是0不传
}
