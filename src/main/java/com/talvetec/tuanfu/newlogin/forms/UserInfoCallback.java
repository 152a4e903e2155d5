/*
 * Callback that receives the whole Retrofit Response whose body type is UserInfoResp.
 */
package com.talvetec.tuanfu.newlogin.forms;

import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;

import retrofit2.Response;

public interface UserInfoCallback {
   void onUserInfoResponse(Response<UserInfoResp> response);
}
