/*
 * Holds registration and profile fields. The constructor only forwards the Context, so callers
 * fill the fields afterwards.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.ui.select.CategoryTags;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;

public class RegisterParams extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -7443712047474949482L;

    public String openid;
    public String unionid;
    public int type;
    public int role;
    public String phone;
    public String password;
    public String contact_name;
    public String name;
    public String province;
    public String city;
    public String address;
    public String detail_address;
    public String job;
    public String company;
    public String fixed_telephone;
    /**
     * Holds a CategoryTags object; main_product is the separate string form.
     */
    public CategoryTags selectMainProduct;
    public String pic;
    public int identity;
    public int isWeiXing = 0;
    public String mail;
    public String main_product;
    public String code;
    /**
     * These initializers read GlobalState when each instance is built, after super(context)
     * returns. system and device therefore capture the values current at that moment.
     */
    public int system = GlobalState.displayMode;
    public String device = GlobalState.deviceId;
    /**
     * Field initializers run in declaration order, so device is already set here and newDevice
     * starts equal to it.
     */
    public String newDevice = device;
    public String image_code;
    public int status;
    
    public int city_id;
    public int province_id;
    public int main_industry;
    public int turnover;
    public int company_size;
    public String company_profile;
    public int user_id;
    public int operation_mode;

    public RegisterParams(Context context) {
        super(context);
    }


}
