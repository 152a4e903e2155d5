/*
 * Asks the server for the user's certification state and turns the answer into the next page to
 * open, a listener callback, or just the auth token. fetchAuthStatus posts the user id; its
 * callback first splits on paid_cert_status, then on userVerify, certStatus, payOrNot and
 * needPaid, and each leaf either starts a page or hands off. A hand-off goes to the result
 * listener when one is set, otherwise to fetchAuthOptions, which stores the options and then shows
 * a replace-ID dialog or opens the ID page. Pages started for a result cast the context to
 * Activity. The constructor flags decide which branches may run.
 */
package com.talvetec.tuanfu.data.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.response.getauthoptionresp.GetAuthOptionResp;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getauthstatusresp.GetAuthStatusResp;
import com.talvetec.tuanfu.ui.auth.AuthFailedPage;
import com.talvetec.tuanfu.ui.auth.AuthTypeChoosePage;
import com.talvetec.tuanfu.ui.auth.AuthenticationCompanyShowPage;
import com.talvetec.tuanfu.ui.auth.AuthingPage;
import com.talvetec.tuanfu.ui.auth.EnterpriseAuthPage;
import com.talvetec.tuanfu.ui.auth.PersonalAuthPage;
import com.talvetec.tuanfu.ui.auth.PersonalAuthRpBionlyPage;
import com.talvetec.tuanfu.ui.auth.RoleAuthPage;
import com.talvetec.tuanfu.ui.auth.StrengthAuthPage;
import com.talvetec.tuanfu.ui.auth.StrengthAuthRenewPage;
import com.talvetec.tuanfu.ui.auth.StrengthAuthStatusPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthStatusRequest{
    /**
     * Intent extra key passed as true to several of the pages started from here.
     */
    public static String innerAppKey="is_inner_app";
    /**
     * Intent extra key under which startEnterpriseAuth passes the stored auth options to
     * EnterpriseAuthPage.
     */
    public final static String typeOptionKey="type_option";
    public static String dataKey="data";
    /**
     * Used for the loading dialog, toasts and starting pages. The start*ForResult paths cast it to
     * Activity, so those paths need an Activity context.
     */
    Context context;
    private int userId;
    /**
     * Checked only by some branches: the unpaid strength-page shortcut and the under-review,
     * failed and not-submitted branches. The certified branch (certStatus 1) and the
     * paid_cert_status switch open pages even when this is false.
     */
    private boolean canNavigate=true;
    /**
     * Only read in the certified branch, where it opens the company show page instead of the
     * payment logic.
     */
    private boolean companyMode=false;
    /**
     * Forwarded unchanged as the "is_login" extra to the review, type-choose and failed pages.
     */
    private boolean isLogin=false;
    /**
     * With a token listener set, an OK response only delivers the auth token, and none of the
     * branching or failCause storing runs.
     */
    private boolean returnTokenOnly=false;
    private AuthResultListener resultListener=null;
    private AuthTokenListener tokenListener=null;
    /**
     * Filled by fetchAuthOptions before it branches and read by startEnterpriseAuth. It is null
     * until that response arrives.
     */
    Result authOptions;
    private com.talvetec.tuanfu.data.response.getauthinforesp.Result authInfo;
    /**
     * Request codes for startActivityForResult, so the caller's onActivityResult can tell personal
     * results (1) from enterprise results (2).
     */
    private static int personalRequestCode=1;
    private static int enterpriseRequestCode=2;

    /**
     * Navigating request for a given user; companyMode, isLogin and returnTokenOnly stay false.
     */
    public AuthStatusRequest(Context context, int userId){
        this.context=context;
        this.userId=userId;
        canNavigate=true;
    }
    /**
     * Non-navigating request: branches guarded by canNavigate return without opening anything or
     * calling a listener.
     */
    public AuthStatusRequest(Context context, int userId,boolean companyMode){
        this.context=context;
        this.userId=userId;
        canNavigate=false;
        this.companyMode=companyMode;
    }
    /**
     * Navigating request that also forwards isLogin to the pages it opens.
     */
    public AuthStatusRequest(Context context,boolean isLogin, int userId){
        this.context=context;
        this.userId=userId;
        canNavigate=true;
        this.isLogin=isLogin;
    }
    /**
     * Navigating request without a user id, so userId stays 0 in the AuthParam that
     * fetchAuthStatus sends.
     */
    public AuthStatusRequest(Context context,boolean canNavigate){
        this.context=context;
        this.canNavigate=true;
    }
    /**
     * Pairs with setTokenListener. When both are set, fetchAuthStatus only reports the token;
     * userId stays 0.
     */
    public AuthStatusRequest(Context context,boolean Navigate,boolean returnTokenOnly){
        this.context=context;
        canNavigate=true;
        this.returnTokenOnly=returnTokenOnly;
    }
    public void setTokenListener(AuthTokenListener tokenListener){
        this.tokenListener=tokenListener;
    }
    public void setResultListener(AuthResultListener resultListener){
        this.resultListener=resultListener;
    }
    /**
     * Shows a loading dialog and sends the AuthParam JSON asynchronously. Both callbacks dismiss
     * the dialog, and every result is handled inside the callback.
     */
    public void fetchAuthStatus(){
        LoadingDialog.showDialog(context,context.getResources().getString(R.string.loading));
        App.webConfig.getUserCert(new Gson().toJson(new AuthParam(context,userId)))
                .enqueue(new Callback<GetAuthStatusResp>() {
                    @Override
                    public void onResponse(Call<GetAuthStatusResp> call, Response<GetAuthStatusResp> response) {
                        // Dismissed before the null check, so the dialog also closes when the body
                        // is empty.
                        LoadingDialog.dismissDialogSilently();
                        // An empty body only shows a toast; no page opens and no listener fires.
                        if(response.body()==null){
                            Toast.makeText(context, context.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Statuses other than STATUS_OK and STATUS_ERROR fall through both checks
                        // with no action.
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {

                                // Both conditions are needed: if returnTokenOnly is set without a
                                // listener, the code falls through to full navigation.
                                if(returnTokenOnly&&tokenListener!=null){
                                    tokenListener.onTokenReceived(response.body().getResult().getAuth_token());
                                    return;
                                }
                                int userVerify = response.body().getResult().getUserVerify();
                                int certStatus = response.body().getResult().getCertStatus();
                                String failCause = response.body().getResult().getFailCause();
                                // Stored on the current user before any branching, and also
                                // forwarded as "fail_case" in the failure branches.
                                GlobalState.currentUser.setFailCause(failCause);
                                int payOrNot = response.body().getResult().getPayOrNot();
                                int needPaid=response.body().getResult().getNeedPaid();
                                int paidCertStatus=response.body().getResult().getPaid_cert_status();
                                // Zero goes through the userVerify/certStatus decision tree; any
                                // other value goes to the switch below.
                                if(paidCertStatus==0){
                                    // Checked before the review state, so needPaid=1 with
                                    // payOrNot=0 opens StrengthAuthPage even when userVerify is 2.
                                    if (canNavigate&&needPaid == 1 && payOrNot == 0) {
                                        Intent intent = new Intent(context, StrengthAuthPage.class);
                                        intent.putExtra(innerAppKey, true);
                                        intent.putExtra("auth_token", response.body().getResult().getAuth_token());
                                        context.startActivity(intent);
                                        return;
                                    }
                                    // Either field being 2 selects this branch. is_name below is
                                    // false only when certStatus is 2: userVerify=2 with
                                    // certStatus=0 gives true, and certStatus=2 gives false
                                    // whatever userVerify is.
                                    if (userVerify == 2 || certStatus == 2) {
                                        // Non-navigating requests stop here silently, without
                                        // calling any listener.
                                        if(!canNavigate)return;
                                        //审核中
                                        if (payOrNot == 0) {
                                            //未缴费
                                            Intent introduce_intent = new Intent(context, AuthingPage.class);
                                            introduce_intent.putExtra(innerAppKey, true);
                                            introduce_intent.putExtra("is_login", isLogin);
                                            if (certStatus == 2) {
                                                //个人资料审核
                                                introduce_intent.putExtra("is_name", false);
                                            } else {
                                                //实名认证
                                                introduce_intent.putExtra("is_name", true);
                                            }
                                            context.startActivity(introduce_intent);

                                            return;

                                        } else {
                                            //已缴费
                                            Intent status_intent = new Intent(context, StrengthAuthStatusPage.class);
                                            status_intent.putExtra("is_authing", true);
                                            if (certStatus == 2) {
                                                status_intent.putExtra("is_campany", true);
                                            } else {
                                                status_intent.putExtra("is_campany", false);
                                            }

                                            context.startActivity(status_intent);
                                            return;
                                        }
                                    } else if (certStatus == 1) {
                                        //认证通过
                                        if(companyMode){
                                            Intent submitIntent=new Intent(context,AuthenticationCompanyShowPage.class);
                                            submitIntent.putExtra("user_id",userId);
                                            context.startActivity(submitIntent);
                                        }else {
                                        // Unpaid certified users go to RoleAuthPage with the token
                                        // and auth_status.
                                        if (payOrNot == 0) {
                                            //未缴费
                                            Intent status_intent = new Intent(context, RoleAuthPage.class);
                                            status_intent.putExtra("user_id", userId);
                                            status_intent.putExtra("token",response.body().getResult().getAuth_token());
                                            status_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                            context.startActivity(status_intent);
                                        } else {
                                            //已缴费
                                            if (needPaid == 1) {
                                                //续缴
                                                Intent pay_intent = new Intent(context, StrengthAuthRenewPage.class);
                                                pay_intent.putExtra("effective_date", response.body().getResult().getEffectiveDate());
                                                pay_intent.putExtra("need_paid", needPaid);
                                                pay_intent.putExtra("paid_cert_type", response.body().getResult().getPaidCertType());
                                                pay_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                                pay_intent.putExtra("auth_token", response.body().getResult().getAuth_token());
                                                pay_intent.putExtra("show_renew", response.body().getResult().getShow_renew());
                                                pay_intent.putExtra("hide_person_cert", response.body().getResult().getHide_person_cert());
                                                context.startActivity(pay_intent);
                                            } else {
                                                // Only paidCertType 1 counts as personal; every
                                                // other value, including 0, gives false.
                                                boolean pay_for_personal = response.body().getResult().getPaidCertType() == 1;
                                                // A set result listener takes over completely;
                                                // fetchAuthOptions runs only without one.
                                                if (resultListener != null) {
                                                    resultListener.onAuthResult(response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                } else {
                                                    fetchAuthOptions(context, response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                }

                                            }
                                        }
                                    }
                                    } else if (userVerify != 0 && certStatus != 0){
                                        if(!canNavigate)return;
                                        //认证未通过

                                        if (userVerify == 1) {
                                            //实名认证未通过
                                            if (payOrNot == 1) {
                                                //已缴费
                                                if (needPaid == 1) {
                                                    //续缴
                                                    Intent pay_intent = new Intent(context, StrengthAuthRenewPage.class);
                                                    pay_intent.putExtra("effective_date", response.body().getResult().getEffectiveDate());
                                                    pay_intent.putExtra("need_paid", needPaid);
                                                    pay_intent.putExtra("paid_cert_type", response.body().getResult().getPaidCertType());
                                                    pay_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                                    pay_intent.putExtra("auth_token", response.body().getResult().getAuth_token());
                                                    pay_intent.putExtra("show_renew", response.body().getResult().getShow_renew());
                                                    pay_intent.putExtra("hide_person_cert", response.body().getResult().getHide_person_cert());
                                                    context.startActivity(pay_intent);
                                                } else {
                                                    boolean pay_for_personal = response.body().getResult().getPaidCertType() == 1;
                                                    if (resultListener != null) {
                                                        resultListener.onAuthResult(response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                    } else {
                                                        fetchAuthOptions(context, response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                    }

                                                }
                                            } else {
                                                //未缴费
                                                Intent auth_intent = new Intent(context, AuthTypeChoosePage.class);
                                                auth_intent.putExtra("is_login", isLogin);
                                                auth_intent.putExtra(innerAppKey, true);
                                                auth_intent.putExtra("user_verify", userVerify);
                                                auth_intent.putExtra("cert_status", certStatus);
                                                auth_intent.putExtra("token", response.body().getResult().getAuth_token());
                                                auth_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                                context.startActivity(auth_intent);
                                            }
                                        } else {
                                            //资质认证未通过
                                            if (needPaid == 0) {
                                                if(response.body().getResult().getPaidCertType() == 0){
                                                    Intent auth_intent = new Intent(context, AuthTypeChoosePage.class);
                                                    auth_intent.putExtra("is_login", isLogin);
                                                    auth_intent.putExtra(innerAppKey, true);
                                                    auth_intent.putExtra("user_verify", userVerify);
                                                    auth_intent.putExtra("cert_status", certStatus);
                                                    auth_intent.putExtra("token", response.body().getResult().getAuth_token());
                                                    auth_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                                    context.startActivity(auth_intent);
                                                } else {
                                                    boolean pay_for_personal = response.body().getResult().getPaidCertType() == 1;
                                                    if (resultListener != null) {
                                                        resultListener.onAuthResult(response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                     }
                                                    else {
                                                        fetchAuthOptions(context, response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), pay_for_personal);
                                                    }

                                                }
                                            } else {
                                                //资质认证
                                                Intent pay_intent = new Intent(context, StrengthAuthPage.class);
                                                pay_intent.putExtra(innerAppKey, true);
                                                pay_intent.putExtra("auth_token", response.body().getResult().getAuth_token());
                                                context.startActivity(pay_intent);
                                            }

                                        }
                                    } else {
                                        if(!canNavigate)return;
                                        //未提交,各种错误未通过
                                        if (payOrNot == 0) {
                                            //未缴费
                                            Intent auth_intent = new Intent(context, AuthFailedPage.class);
                                            auth_intent.putExtra("is_login", isLogin);
                                            auth_intent.putExtra(innerAppKey, true);
                                            auth_intent.putExtra("user_verify", userVerify);
                                            auth_intent.putExtra("cert_status", certStatus);
                                            auth_intent.putExtra("token", response.body().getResult().getAuth_token());
                                            auth_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                            context.startActivity(auth_intent);
                                        } else {
                                            Intent status_intent = new Intent(context, StrengthAuthStatusPage.class);
                                            status_intent.putExtra("is_authing", false);
                                            // Here is_campany is true when certStatus is 0, unlike
                                            // the review branch. For example, userVerify=1 with
                                            // certStatus=0 gives true.
                                            if (certStatus == 0) {
                                                status_intent.putExtra("is_campany", true);
                                            } else {
                                                status_intent.putExtra("is_campany", false);
                                            }
                                            status_intent.putExtra("hide_person_cert", response.body().getResult().getHide_person_cert());
                                            status_intent.putExtra("fail_case", failCause);
                                            status_intent.putExtra("token", response.body().getResult().getAuth_token());
                                            status_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                            context.startActivity(status_intent);
                                            return;
                                        }
                                    }

                                }else{
                                    // No canNavigate check in this switch. Case 0 cannot occur
                                    // inside this else, and values outside 1–3 do nothing.
                                    switch (response.body().getResult().getPaid_cert_status()){
                                        case 0:
                                            break;
                                        case 1:
                                                // hide_person_cert 1 hands off with pay_for_personal
                                                // false. Otherwise StrengthAuthPage opens with
                                                // hasPaid set.
                                                if (response.body().getResult().getHide_person_cert() == 1) {
                                                    if (resultListener!=null){
                                                        resultListener.onAuthResult(response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(), false);
                                                    }else {
                                                        fetchAuthOptions(context,response.body().getResult().getAuth_status(),response.body().getResult().getAuth_token(),false);
                                                    }
                                                } else {
                                                    Intent pay_intent = new Intent(context, StrengthAuthPage.class);
                                                    pay_intent.putExtra(innerAppKey, true);
                                                    pay_intent.putExtra("hasPaid", true);
                                                    pay_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                                    pay_intent.putExtra("auth_token", response.body().getResult().getAuth_token());
                                                    context.startActivity(pay_intent);
                                                }
                                        break;
                                        // Opens the same status page as the paid review branch,
                                        // with is_campany decided by certStatus 2.
                                        case 2:
                                            Intent status_intent = new Intent(context, StrengthAuthStatusPage.class);
                                            status_intent.putExtra("is_authing", true);
                                            if (certStatus == 2) {
                                                status_intent.putExtra("is_campany", true);
                                            } else {
                                                status_intent.putExtra("is_campany", false);
                                            }
                                            context.startActivity(status_intent);
                                            break;
                                        // Opens the failed status page like the not-submitted paid
                                        // branch, with is_campany true when certStatus is 0 and
                                        // the fail cause forwarded.
                                        case 3:
                                            Intent failed_status_intent = new Intent(context,StrengthAuthStatusPage.class);
                                            failed_status_intent.putExtra("is_authing",false);
                                            if (certStatus == 0) {
                                                failed_status_intent.putExtra("is_campany", true);
                                            } else {
                                                failed_status_intent.putExtra("is_campany", false);
                                            }
                                            failed_status_intent.putExtra("hide_person_cert", response.body().getResult().getHide_person_cert());
                                            failed_status_intent.putExtra("fail_case", failCause);
                                            failed_status_intent.putExtra("token", response.body().getResult().getAuth_token());
                                            failed_status_intent.putExtra("auth_status",response.body().getResult().getAuth_status());
                                            context.startActivity(failed_status_intent);
                                            break;
                                    }


                                }

                        } else if (status == AppConstants.STATUS_ERROR) {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                GlobalState.logout(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAuthStatusResp> call, Throwable t) {
                        // A transport failure shows a hint and reports the endpoint name with the
                        // error text through UploadErrRequest; no listener is called.
                        Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        new UploadErrRequest(context, "Certification/get_user_cert", ThrowableUtil.toErrorString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });

    }
    /**
     * type is the auth_status from fetchAuthStatus. The options are stored first so
     * startEnterpriseAuth can use them. A type of -1 or 0 opens the ID page directly with
     * isPersonal false; any other value, for example 3, shows the replace dialog.
     */
    public void fetchAuthOptions(final Context context,final int type,final String token,final boolean pay_for_personal) {
        LoadingDialog.showDialog(context, context.getResources().getString(R.string.loading));
        // The options request carries only a BaseRequest body, with no user-specific data.
        App.webConfig.getAuthOptions(new Gson().toJson(new BaseRequest())).enqueue(new Callback<GetAuthOptionResp>() {
            @Override
            public void onResponse(Call<GetAuthOptionResp> call, Response<GetAuthOptionResp> response) {
                LoadingDialog.dismissDialogSilently();
                // An empty body leaves authOptions unchanged and shows a toast.
                if (response.body() == null) {
                    Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    authOptions=response.body().getResult();
                    if (type != -1 && type != 0) {
                        showReplaceCertDialog(context,token,pay_for_personal);
                    } else {
                        startPersonalAuthRp(context,false);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAuthOptionResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(context, "User/get_auth_options", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }
    /**
     * The right button replaces the verified ID through the ID page. The left button keeps it and
     * continues to the personal flow or the enterprise page, depending on pay_for_personal.
     */
    private void showReplaceCertDialog(final Context context, String token,final boolean pay_for_personal) {
        IosDialog dialog = new IosDialog(context, 2, "您的身份证信息已通过，是否需要更换身份证信息");
        dialog.setRightButton("更换", (dialog1, which) -> onReplaceConfirmed(context, pay_for_personal, dialog1, which));
        dialog.setLeftButton("不更换", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                if(pay_for_personal){
                    startPersonalAuthFlow(context);
                }else {
                    startEnterpriseAuth(context);
                }
            }
        });

        dialog.show();
    }

    /**
     * Dismisses first, then opens the ID page with the same pay_for_personal flag the dialog was
     * built with.
     */
    private void onReplaceConfirmed(final Context context, final boolean pay_for_personal, IosDialog dialog, View v) {
        dialog.dismiss();
        startPersonalAuthRp(context,pay_for_personal);
    }

    /**
     * isPersonal carries pay_for_personal, which is false on the direct path from
     * fetchAuthOptions. The result comes back under personalRequestCode.
     */
    private void startPersonalAuthRp(Context context, boolean pay_for_personal) {
        Intent auth_intent = new Intent(context, PersonalAuthRpBionlyPage.class);
        auth_intent.putExtra("isPersonal",pay_for_personal);
        ((Activity) context).startActivityForResult(auth_intent,personalRequestCode);
    }
    /**
     * Passes the options stored by fetchAuthOptions along with fixed login, inner-app and payment
     * flags; the result comes back under enterpriseRequestCode.
     */
    private void startEnterpriseAuth(Context context) {
        Intent auth_intent = new Intent(context, EnterpriseAuthPage.class);
        auth_intent.putExtra(AuthStatusRequest.typeOptionKey, authOptions);
        auth_intent.putExtra("is_login", true);
        auth_intent.putExtra(AuthStatusRequest.innerAppKey, true);
        auth_intent.putExtra("isPay", true);

        ((Activity) context).startActivityForResult(auth_intent,enterpriseRequestCode);
    }

    /**
     * Branches on the current user's role. Roles 1 and 5 submit personal auth at once through
     * AuthPersonalReq. Roles 2–4 open PersonalAuthPage with identical extras. Any other role does
     * nothing.
     */
    private void startPersonalAuthFlow(Context context) {
        int role = GlobalState.currentUser.getRole();
        switch (role) {
            case 1:
                // Uses the field context, not the method parameter, for the submit request.
                AuthPersonalReq personalReq=new AuthPersonalReq(this.context);
                personalReq.submitPersonalAuth();
                break;

            case 2:
                Intent agent_intent = new Intent(context, PersonalAuthPage.class);
                agent_intent.putExtra("is_login", true);
                agent_intent.putExtra(AuthStatusRequest.innerAppKey, true);
                agent_intent.putExtra("isPay", true);
                ((Activity) context).startActivityForResult(agent_intent,personalRequestCode);
                break;
            case 3:
                Intent bender_intent = new Intent(context, PersonalAuthPage.class);
                bender_intent.putExtra("is_login", true);
                bender_intent.putExtra(AuthStatusRequest.innerAppKey, true);
                bender_intent.putExtra("isPay", true);
                ((Activity) context).startActivityForResult(bender_intent,personalRequestCode);
                break;
            case 4:
                Intent factory_intent = new Intent(context, PersonalAuthPage.class);
                factory_intent.putExtra("is_login", true);
                factory_intent.putExtra(AuthStatusRequest.innerAppKey, true);
                factory_intent.putExtra("isPay", true);
                ((Activity) context).startActivityForResult(factory_intent,personalRequestCode);
                break;
            case 5:
                AuthPersonalReq personalReq2=new AuthPersonalReq(this.context);
                personalReq2.submitPersonalAuth();
                break;

        }
    }


    /**
     * Called only when returnTokenOnly is set, and then instead of any navigation.
     */
    public interface AuthTokenListener{
        void onTokenReceived(String token);
    }
    /**
     * Receives auth_status, the auth token and the pay_for_personal flag. When set, it replaces
     * the fetchAuthOptions hand-off in every branch that would call it.
     */
    public interface AuthResultListener{
        void onAuthResult(int authStatus,String token,boolean isPersonalAuth);
    }

}
