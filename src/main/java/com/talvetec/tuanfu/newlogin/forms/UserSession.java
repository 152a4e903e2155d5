/*
 * Turns a login, phone registration or WeChat registration response into the process-wide session.
 * Tokens and a UserEntity are written into GlobalState, the same tokens are persisted as string
 * preferences, contacts are reloaded, and the user is sent to a home screen while tracked
 * activities are finished. fetchUserInfo later overwrites selected fields of
 * GlobalState.currentUser from the server, so one of the save methods must already have set
 * currentUser. A single static listener, set through an instance method, hears about each
 * successful refresh.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.talvetec.circle.util.ToastUtil;
import com.talvetec.common.util.SharedPrefUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UserEntity;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.userinforesp.OfferUnread;
import com.talvetec.tuanfu.data.response.userinforesp.UserInfoResp;
import com.talvetec.tuanfu.newlogin.api.NbLoginResp;
import com.talvetec.tuanfu.newlogin.api.NbRegisterResp;
import com.talvetec.tuanfu.newlogin.api.NbWxCompletionReqEntity;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserSession {

    /**
     * Static, so one callback serves the whole process: setListener on any instance replaces it,
     * and while it is null fetchUserInfo simply skips the notification.
     */
    private static UserInfoCallback listener;

    /**
     * Fills the session from a login response, then takes one of two paths. A role-2 user whose
     * certStatus is not 1 and whose authLogin is 0 gets only an auth status request. In that
     * branch nothing is persisted and no screen is opened here. Every other user is broadcast,
     * persisted and sent to HomePage. loginType must be non-null, since equals is called on it.
     */
    public static void saveLoginInfo(Context context, NbLoginResp nbLoginResp, String loginType) {
        GlobalState.setToken(nbLoginResp.getToken());
        GlobalState.setSavedChatToken(nbLoginResp.getChat_token());
        GlobalState.setImToken(nbLoginResp.getImToken());

        // Serialising the data object to JSON and parsing it as UserEntity copies every field
        // whose JSON name matches a UserEntity field. The setters below then assign fields
        // explicitly from the getters.
        GlobalState.currentUser = new Gson().fromJson(new Gson().toJson(nbLoginResp.getData()), UserEntity.class);
        GlobalState.currentUser.setUid(nbLoginResp.getData().getUid());
        GlobalState.currentUser.setOperation_mode(nbLoginResp.getData().getOperationMode());
        GlobalState.currentUser.setIdentity(nbLoginResp.getData().getIdentity());
        GlobalState.currentUser.setCompany(nbLoginResp.getData().getCompany());
        GlobalState.currentUser.setQRcode(nbLoginResp.getData().getShopQrcode());
        GlobalState.currentUser.setShareLink(nbLoginResp.getData().getShareLink());
        GlobalState.currentUser.setUserLevelType(nbLoginResp.getData().getUser_level_type());
        GlobalState.currentUser.setTopTags(nbLoginResp.getData().getTop_tags());
        GlobalState.currentUser.setProCollectionCount(nbLoginResp.getData().getPro_collection_count());
        // Login type "2" forces the WeChat bind status to 1 whatever the server reported; any
        // other type copies the server's value.
        if (loginType.equals("2")) {
            GlobalState.currentUser.setWechatBindStatus(1);
        } else {
            GlobalState.currentUser.setWechatBindStatus(nbLoginResp.getData().getWechatBindStatus());
        }
        GlobalState.currentUser.setPersonal_auth(nbLoginResp.getData().getPersonalAuth());
        GlobalState.currentUser.setHomeBox(nbLoginResp.getData().getHomeBox());
        GlobalState.currentUser.setAuthLogin(nbLoginResp.getData().getAuthLogin());
        GlobalState.currentUser.setUid(nbLoginResp.getData().getUid());
        GlobalState.currentUser.setName(nbLoginResp.getData().getName());
        GlobalState.currentUser.setRole(nbLoginResp.getData().getRole());
        GlobalState.currentUser.setPortrait(nbLoginResp.getData().getPortrait());
        GlobalState.currentUser.setPhone(nbLoginResp.getData().getPhone());

        GlobalState.currentUser.setPersonal_auth(nbLoginResp.getData().getPersonalAuth());
        GlobalState.currentUser.setPayPass(nbLoginResp.getData().getPayPass());
        GlobalState.currentUser.setIsset_pwd(nbLoginResp.getData().getIsset_pwd());
        // The unread-offer map is cleared before the loop refills it, so buy ids left from a
        // previous user do not survive into this session.
        GlobalState.offerUnreadMap.clear();
        GlobalState.currentUser.setSafe_price(nbLoginResp.getData().getSafePrice());
        GlobalState.currentUser.setIs_new_suppliers(nbLoginResp.getData().getIs_new_suppliers());
        GlobalState.currentUser.setAllow_publish_product(nbLoginResp.getData().getAllow_publish_product());
        GlobalState.currentUser.setIs_activited(nbLoginResp.getData().getIs_activited());
        GlobalState.currentUser.setBondPayStatus(nbLoginResp.getData().getBond_pay_status());
        GlobalState.currentUser.setTalvetec_age(nbLoginResp.getData().getTalvetec_age());
        GlobalState.currentUser.setIs_completed(nbLoginResp.getData().getIs_completed());
        //获取提供报价未处理的消息个数
        int totaloffs = 0;
        // Each list entry adds the size of its offer id list to the total and maps its buy id to
        // that list. Example: entries with 2 and 3 offer ids give an unread count of 5. A repeated
        // buy id overwrites its map entry but is still counted twice in the total. An empty list
        // leaves the count at 0.
        for (int i = 0; i < nbLoginResp.getData().getOfferUnreadList().size(); i++) {
            totaloffs += ((OfferUnread) nbLoginResp.getData().getOfferUnreadList().get(i)).getOfferIds().size();
            GlobalState.offerUnreadMap.put(((OfferUnread) nbLoginResp.getData().getOfferUnreadList().get(i)).getBuyId(), ((OfferUnread) nbLoginResp.getData().getOfferUnreadList().get(i)).getOfferIds());
        }
        GlobalState.currentUser.setOfferUnReadCount(totaloffs);

        GlobalState.currentUser.setPay_for_cert(nbLoginResp.getData().getPay_for_cert());
        // renzyStatus holds the same authLogin value stored on the user above; it is read again
        // only for the branch test below.
        int renzyStatus = nbLoginResp.getData().getAuthLogin();
        int certStatus = nbLoginResp.getData().getCertStatus();
        GlobalState.currentUser.setCertStatus(certStatus);
        // Example: role 2, certStatus 0, authLogin 0 takes the auth-status branch. The same user
        // with certStatus 1, or with authLogin 1, falls through to the normal login path.
        if (GlobalState.currentUser.getRole() == 2 &&
                (certStatus != 1) && renzyStatus == 0) {
            AuthStatusRequest request = new AuthStatusRequest(context, true, GlobalState.currentUser.getUid());
            request.fetchAuthStatus();
        } else {
            // The "login" broadcast goes out before the preferences below are written, so a
            // receiver that reads those preferences at once may still see the previous session's
            // values.
            context.sendBroadcast(new Intent("login"));
            SystemUtils.putStringPref(context, "com.hx.sobu.logintype", loginType);
            SystemUtils.putStringPref(context, "com.hx.sobu.uid", String.valueOf(GlobalState.currentUser.getUid()));
            SystemUtils.putStringPref(context, "com.hx.sobu.phone", nbLoginResp.getData().getPhone());
            SystemUtils.putStringPref(context, "com.hx.sobu.token", GlobalState.getToken());
            SystemUtils.putStringPref(context, "com.hx.sobu.chattoken", GlobalState.getSavedChatToken());
            SystemUtils.putStringPref(context, "com.hx.sobu.timtoken", GlobalState.getImToken());
            // The stored password is overwritten with an empty string on every successful login.
            SystemUtils.putStringPref(context, "com.hx.sobu.password", "");
            // reset comes before load so contacts cached for a previous account are dropped before
            // the new user's contacts are loaded.
            ContactManager.reset();
            ContactManager.load(App.getInstance());
            SharedPrefUtil.addHomeBoxItem(nbLoginResp.getData().getHomeBox());

            // This path opens HomePage through an explicit Intent, while the registration methods
            // use the "/app/home" route instead.
            openHomePage(context);
        }
    }

    /**
     * Fills the session after phone registration. The whole response object, not a nested data
     * object, is round-tripped through Gson, and the phone number comes from the caller rather
     * than the response. Unlike login, there is no auth check and no "login" broadcast. Terms
     * agreement is marked, preferences are written and navigation to home always follows.
     */
    public static void saveRegisterInfo(Context context, NbRegisterResp nbRegisterResp, String phone, String loginType) {
        GlobalState.setToken(nbRegisterResp.getToken());
        GlobalState.setSavedChatToken(nbRegisterResp.getChatToken());
        GlobalState.setImToken(nbRegisterResp.getImToken());

        GlobalState.currentUser = new Gson().fromJson(new Gson().toJson(nbRegisterResp), UserEntity.class);
        GlobalState.currentUser.setAuthLogin(nbRegisterResp.getAuth_login());
        GlobalState.currentUser.setUid(nbRegisterResp.getUid());
        GlobalState.currentUser.setUserLevelType(nbRegisterResp.getUser_level_type());
        // Only type "2" sets the bind status; for other types it keeps whatever the Gson copy
        // produced.
        if (loginType.equals("2")) {
            GlobalState.currentUser.setWechatBindStatus(1);
        }
        GlobalState.currentUser.setIs_new_suppliers(nbRegisterResp.getIs_new_suppliers());
        GlobalState.currentUser.setMainPorduct(nbRegisterResp.getTags());
        GlobalState.currentUser.setName(nbRegisterResp.getName());
        GlobalState.currentUser.setRole(nbRegisterResp.getRole());
        GlobalState.currentUser.setPortrait(nbRegisterResp.getPortrait());
        GlobalState.currentUser.setPhone(phone);
        GlobalState.currentUser.setPersonal_auth(nbRegisterResp.getPersonal_auth());

        GlobalState.currentUser.setContact_name(nbRegisterResp.getContact_name());
        GlobalState.currentUser.setTalvetec_age(nbRegisterResp.getTalvetec_age());
        GlobalState.currentUser.setIs_completed(nbRegisterResp.getIs_completed());
        // Type "3" blanks the location fields: empty province, city and address strings, and
        // province and city ids of 0.
        if (loginType.equals("3")) {
            GlobalState.currentUser.setProvince("");
            GlobalState.currentUser.setCity("");
            GlobalState.currentUser.setProvinceId(0);
            GlobalState.currentUser.setCityId(0);
            GlobalState.currentUser.setAddress("");
        }

        // isAgreed is set to true after registration, which saveLoginInfo never does.
        GlobalState.isAgreed = true;
        SystemUtils.putStringPref(context, "com.hx.sobu.logintype", loginType);
        SystemUtils.putStringPref(context, "com.hx.sobu.uid", String.valueOf(GlobalState.currentUser.getUid()));
        SystemUtils.putStringPref(context, "com.hx.sobu.phone", phone);
        SystemUtils.putStringPref(context, "com.hx.sobu.token", GlobalState.getToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.chattoken", GlobalState.getSavedChatToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.timtoken", GlobalState.getImToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.password", "");
        ContactManager.reset();
        ContactManager.load(App.getInstance());
        // The home box value is passed on unchecked here, whereas fetchUserInfo skips an empty
        // one.
        SharedPrefUtil.addHomeBoxItem(nbRegisterResp.getHome_box());
        navigateToHome();
    }

    /**
     * Fills the session after WeChat registration completes. It follows saveRegisterInfo, but
     * takes job, contact name, mail and fixed telephone from the completion form entity the user
     * filled in. It also never clears the location fields.
     */
    public static void saveWxRegisterInfo(Context context, NbRegisterResp nbRegisterResp, String phone, String loginType, NbWxCompletionReqEntity entity) {
        GlobalState.setToken(nbRegisterResp.getToken());
        GlobalState.setSavedChatToken(nbRegisterResp.getChatToken());
        GlobalState.setImToken(nbRegisterResp.getImToken());
        GlobalState.currentUser = new Gson().fromJson(new Gson().toJson(nbRegisterResp), UserEntity.class);
        GlobalState.currentUser.setAuthLogin(nbRegisterResp.getAuth_login());
        GlobalState.currentUser.setUid(nbRegisterResp.getUid());
        if (loginType.equals("2")) {
            GlobalState.currentUser.setWechatBindStatus(1);
        }
        GlobalState.currentUser.setMainPorduct(nbRegisterResp.getTags());
        // The WeChat bind status ends as 1 for every loginType, since this assignment is
        // unconditional.
        GlobalState.currentUser.setWechatBindStatus(1);
        GlobalState.currentUser.setName(nbRegisterResp.getName());
        GlobalState.currentUser.setRole(nbRegisterResp.getRole());
        GlobalState.currentUser.setPortrait(nbRegisterResp.getPortrait());

        GlobalState.currentUser.setPhone(phone);
        GlobalState.currentUser.setPersonal_auth(nbRegisterResp.getPersonal_auth());
        // These four profile fields come from the submitted form entity, not from the server
        // response.
        GlobalState.currentUser.setJob(entity.getJob());
        GlobalState.currentUser.setContact_name(entity.getContact_name());
        GlobalState.currentUser.setMail(entity.getMail());
        GlobalState.currentUser.setFixed_telephone(entity.getFixed_telephone());
        GlobalState.currentUser.setTalvetec_age(nbRegisterResp.getTalvetec_age());
        GlobalState.currentUser.setIs_completed(nbRegisterResp.getIs_completed());

        GlobalState.isAgreed = true;
        SystemUtils.putStringPref(context, "com.hx.sobu.logintype", loginType);
        SystemUtils.putStringPref(context, "com.hx.sobu.uid", String.valueOf(GlobalState.currentUser.getUid()));
        SystemUtils.putStringPref(context, "com.hx.sobu.phone", phone);
        SystemUtils.putStringPref(context, "com.hx.sobu.token", GlobalState.getToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.chattoken", GlobalState.getSavedChatToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.timtoken", GlobalState.getImToken());
        SystemUtils.putStringPref(context, "com.hx.sobu.password", "");
        SharedPrefUtil.addHomeBoxItem(nbRegisterResp.getHome_box());
        ContactManager.reset();
        ContactManager.load(App.getInstance());
        navigateToHome();
    }

    /**
     * The route navigation is started before finishAll, so the home screen is already launched
     * when the tracked activity stack is closed. Swapping the order could leave no activity to
     * launch from.
     */
    private static void navigateToHome() {
        ARouter.getInstance().build("/app/home").navigation();
        App.getInstance().getLifecycleTracker().finishAll();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because Android refuses startActivity from a non-Activity
     * Context without it, and callers may pass an application context.
     */
    private static void openHomePage(Context context) {
        Intent intent = new Intent(context, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        App.getInstance().getLifecycleTracker().finishAll();
    }

    /**
     * An instance method writing a static field: the callback set here is shared by every
     * UserSession and every later fetchUserInfo call.
     */
    public void setListener(UserInfoCallback listener) {
        UserSession.listener = listener;
    }

    /**
     * Sends the BaseRequest as JSON and handles the reply asynchronously through Retrofit's
     * enqueue. The method returns at once, and currentUser changes only when a successful response
     * arrives.
     */
    public static void fetchUserInfo(Context context) {
        App.webConfig.getUserInfo(new Gson().toJson(new BaseRequest(context)))
                .enqueue(new Callback<UserInfoResp>() {
                    @Override
                    public void onResponse(Call<UserInfoResp> call, Response<UserInfoResp> response) {
                        // A missing body, as Retrofit gives for an unsuccessful HTTP code or an
                        // empty payload, shows a toast and leaves currentUser untouched.
                        if (response.body() == null) {
                            ToastUtil.show(context, context.getString(R.string.response_body_null));
                            return;
                        }
                        int statusCode = response.body().getStatus();
                        // Any non-OK status shows the server message. Only STATUS_ERROR also logs
                        // the user out; other failing codes keep the current session.
                        if (statusCode != AppConstants.STATUS_OK) {
                            ToastUtil.show(context, response.body().getMsg());
                            if (statusCode == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                            return;
                        }
                        // Only the fields assigned below are refreshed. Everything else on
                        // currentUser keeps the value set by the last save method. getResult() and
                        // getData() are used without null checks.
                        GlobalState.currentUser.setTopTags(response.body().getResult().getData().getTopTags());
                        GlobalState.currentUser.setHomeBox(response.body().getResult().getData().getHomeBox());
                        GlobalState.currentUser.setCanChangeRole(response.body().getResult().getData().getCanChangeRole());
                        GlobalState.currentUser.setProductCount(response.body().getResult().getData().getProductCount());
                        GlobalState.currentUser.setQRcode(response.body().getResult().getData().getShopQrcode());
                        GlobalState.currentUser.setShareLink(response.body().getResult().getData().getShareLink());
                        GlobalState.currentUser.setUserLevelType(response.body().getResult().getData().getUserLevelType());
                        GlobalState.currentUser.setPayPass(response.body().getResult().getData().getPayPass());
                        GlobalState.currentUser.setDeposit(response.body().getResult().getData().getDeposit());
                        GlobalState.currentUser.setDeposit_type(response.body().getResult().getData().getDepositType());
                        GlobalState.currentUser.setSafe_price(response.body().getResult().getData().getSafePrice());
                        GlobalState.currentUser.setBondPayStatus(response.body().getResult().getData().getBondPayStatus());
                        GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getData().getAllow_publish_product());
                        GlobalState.currentUser.setIs_activited(response.body().getResult().getData().getIs_activited());
                        GlobalState.currentUser.setIs_new_suppliers(response.body().getResult().getData().getIs_new_suppliers());
                        GlobalState.currentUser.setCoupon_num(response.body().getResult().getData().getCoupon_num());

                        GlobalState.currentUser.setTotal_collection_count(response.body().getResult().getData().getTotal_collection_count());
                        GlobalState.currentUser.setIs_completed(response.body().getResult().getData().getIs_completed());


                        // The listener runs before the home box preference and the deposit image
                        // are updated. Code in onUserInfoResponse that reads currentUser's deposit
                        // image still sees the previous value.
                        if (listener != null) {
                            listener.onUserInfoResponse(response);//回调通知监听者
                        }
                        // An empty or null home box is skipped, so a blank server value never
                        // replaces the stored preference item.
                        if (!TextUtils.isEmpty(response.body().getResult().getData().getHomeBox())) {
                            SharedPrefUtil.addHomeBoxItem(response.body().getResult().getData().getHomeBox());
                        }
                        GlobalState.currentUser.setDeposit_image(response.body().getResult().getData().getDeposit_image());
                    }
                    @Override
                    public void onFailure(Call<UserInfoResp> call, Throwable t) {
                        // On a network or parsing failure the endpoint path and the stack trace go
                        // to UploadErrRequest. The user sees no toast, and neither currentUser nor
                        // the listener is touched.
                        new UploadErrRequest(context,"User/get_user_info",ThrowableUtil.getStackTraceString(t));
                    }
                });
    }
}
