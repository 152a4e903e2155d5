package com.talvetec.tuanfu.newlogin.api;

import com.talvetec.tuanfu.data.params.ChangeUserInformationParams;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;

import d.g_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录注册修改密码
 *
 */

public interface NbLoginInterface {
  @POST("User/get_salt")
  g_2<NbBaseResp<NbSaltResp>> salt(@Body NbSaltReq req);


  @POST("User/register_user_v_two")
  g_2<NbBaseResp<NbRegisterResp>> register(@Body NbRegisterReq req);

  @POST("User/check_code")
  g_2<NbBaseResp> verifyCode(@Body NbVerifyCodeReq req);

  @POST("User/check_image_code")
  g_2<NbBaseResp> verifyImageCode(@Body NbVerifyImageCodeReq req);


  @POST("User/get_back_password")
  g_2<NbBaseResp> newPassword(@Body NbNewPasswordReq req);

  @POST("User/login")
  g_2<NbBaseResp<NbLoginResp>> weilogin(@Body NbLoginReq req);

  @POST("Weixin/weixin_login")
  g_2<NbBaseResp<NbLoginResp>> wxLogin(@Body NbWxLoginReq req);

  @POST("User/login")
  g_2<NbBaseResp<NbLoginResp>> login(@Body NbLoginTestReq req);

  @POST("Weixin/weixin_register_user_v_two")
  g_2<NbBaseResp<NbRegisterResp>> wxRegister(@Body NbRegisterReq req);

  @POST("Weixin/weixin_check_user")
  g_2<NbBaseResp<NbWxCompletionReq>> wxCheck(@Body NbWxCheckReq req);

  @POST("Weixin/weixin_completion")
  g_2<NbBaseResp<NbRegisterResp>> wxCompletion(@Body NbWxCompletionReqEntity req);

  @POST("Weixin/child_weixin_completion")
  g_2<NbBaseResp> wxChildCompletion(@Body NbWxChildCompletionReq req);
  @POST("User/update_user_info")
  g_2<NbBaseResp<TagsResp>> updateUserInfo(@Body ChangeUserInformationParams params);

  @POST("User/send_code")
  g_2<NbBaseResp<NbGetCodeResp>> getCode(@Body NbGetCodeReq req);




}
