/*
 * Retrofit service that declares the login, registration, WeChat and password-reset endpoints.
 * Each is a POST whose body is the given request object, and each reply comes back as an
 * Observable of NbBaseResp. Calls typed with a bare NbBaseResp carry no typed payload, so callers
 * can read only the wrapper's own fields.
 */
package com.talvetec.tuanfu.newlogin.api;

import com.talvetec.tuanfu.data.params.ChangeUserInformationParams;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录注册修改密码
 *
 */

public interface NbLoginInterface {
  @POST("User/get_salt")
  Observable<NbBaseResp<NbSaltResp>> salt(@Body NbSaltReq req);


  @POST("User/register_user_v_two")
  Observable<NbBaseResp<NbRegisterResp>> register(@Body NbRegisterReq req);

  @POST("User/check_code")
  Observable<NbBaseResp> verifyCode(@Body NbVerifyCodeReq req);

  @POST("User/check_image_code")
  Observable<NbBaseResp> verifyImageCode(@Body NbVerifyImageCodeReq req);


  @POST("User/get_back_password")
  Observable<NbBaseResp> newPassword(@Body NbNewPasswordReq req);

  /**
   * weilogin and login post to the same User/login path and differ only in the body type.
   * NbLoginReq can also carry openid and unionid, while NbLoginTestReq cannot.
   */
  @POST("User/login")
  Observable<NbBaseResp<NbLoginResp>> weilogin(@Body NbLoginReq req);

  @POST("Weixin/weixin_login")
  Observable<NbBaseResp<NbLoginResp>> wxLogin(@Body NbWxLoginReq req);

  @POST("User/login")
  Observable<NbBaseResp<NbLoginResp>> login(@Body NbLoginTestReq req);

  @POST("Weixin/weixin_register_user_v_two")
  Observable<NbBaseResp<NbRegisterResp>> wxRegister(@Body NbRegisterReq req);

  @POST("Weixin/weixin_check_user")
  Observable<NbBaseResp<NbWxCompletionReq>> wxCheck(@Body NbWxCheckReq req);

  @POST("Weixin/weixin_completion")
  Observable<NbBaseResp<NbRegisterResp>> wxCompletion(@Body NbWxCompletionReqEntity req);

  @POST("Weixin/child_weixin_completion")
  Observable<NbBaseResp> wxChildCompletion(@Body NbWxChildCompletionReq req);
  @POST("User/update_user_info")
  Observable<NbBaseResp<TagsResp>> updateUserInfo(@Body ChangeUserInformationParams params);

  @POST("User/send_code")
  Observable<NbBaseResp<NbGetCodeResp>> getCode(@Body NbGetCodeReq req);




}
