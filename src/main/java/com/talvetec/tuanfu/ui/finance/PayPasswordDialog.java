/*
 * Shows a six-digit payment password keypad and submits the finished entry either as a wallet
 * payment or, when payMode is 1, as a cash withdrawal built from the GetCashParams passed in
 * earlier. onClick sends keypad presses to inputDigit and deleteDigit, which keep pwdLength and
 * pwdInput in step and redraw the six dots through refreshDots. When the server replies, the
 * callbacks do one of four things: log out, clear the entry and show the remaining attempts,
 * switch to the locked layout, or update GlobalState.currentUser and hand control back to the
 * hosting page. Callers build the dialog, pick a layout with showPayTips, setCashParams,
 * showPasswordMissing or showErrorState, then call resetAndShow.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.StyledTextBuilder;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetCashParams;
import com.talvetec.tuanfu.data.params.PayFromWalletParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.payfromwalletresp.PayFromWalletResp;
import com.talvetec.tuanfu.data.response.withdrawresp.WithDrawResp;
import com.talvetec.tuanfu.ui.settings.ForgetPayPwdPage;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPasswordDialog implements View.OnClickListener {
    /**
     * 1 routes a full entry to the withdrawal request; any other value goes to the wallet payment,
     * and 2 also triggers selectUnionPay on lockout.
     */
    private int payMode;
    private Context context;
    private String orderId;
    private int bizType;
    private Double amount;
    private Dialog dialog;
    /**
     * Count of digits entered, kept equal to pwdInput's length by inputDigit, deleteDigit and
     * every reset; refreshDots fills this many dots.
     */
    private int pwdLength;
    private String pwdInput;
    private List<ImageView> pwdDots;
    private View rootView;
    private TextView errorText;
    private GetCashParams cashParams;
    /**
     * Set to true only when the server reports zero attempts left; callers read it through
     * isLocked.
     */
    private boolean locked;
    /**
     * Decides whether the link under the keypad opens SetPayPwdPage (true) or ForgetPayPwdPage
     * (false).
     */
    private boolean passwordMissing;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public PayPasswordDialog(Context context, int payMode, String orderId, int bizType, Double amount) {
        this.context = context;
        this.orderId = orderId;
        this.payMode = payMode;
        this.bizType = bizType;
        this.amount = amount;
        locked = false;
        pwdLength = 0;
        pwdInput = "";
        // All views are inflated and wired once here, so the layout methods below only toggle
        // visibility and text on this same rootView.
        dialog = new Dialog(this.context, R.style.Dialog_Fullscreen);
        rootView = LayoutInflater.from(this.context).inflate(R.layout.pay_password_dlg, null);
        rootView.findViewById(R.id.lblCancel).setOnClickListener(this);
        rootView.findViewById(R.id.lblForgetPwd).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey1).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey2).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey3).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey4).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey5).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey6).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey7).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey8).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey9).setOnClickListener(this);
        rootView.findViewById(R.id.lblKey0).setOnClickListener(this);
        rootView.findViewById(R.id.lblKeyBack).setOnClickListener(this);
        errorText = (TextView) (rootView.findViewById(R.id.lblPwdError));
        dialog.setContentView(rootView);
        // The dots are added in display order, so index i is lit once the (i+1)th digit is typed.
        pwdDots = new ArrayList<ImageView>(6);
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd1));
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd2));
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd3));
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd4));
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd5));
        pwdDots.add((ImageView) rootView.findViewById(R.id.imgPwd6));
        cashParams = null;
    }


    /**
     * Restores the entry layout after an error layout has been shown: the error text is cleared
     * and hidden, the keypad is back and the cancel label is centred again.
     */
    private void showInputState() {
        ((TextView) (rootView.findViewById(R.id.lblPwdError))).setText("");
        rootView.findViewById(R.id.lblPwdError).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.lblPayPwdTips).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layoutPwd).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layoutKeyboard).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lblForgetPwd).setVisibility(View.GONE);
        // The cancel label sits in a FrameLayout, so its gravity moves it between the centre
        // (entry layout) and the left (error layout, next to the forget link).
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.lblCancel).getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        rootView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showPayTips() {
        ((TextView) (rootView.findViewById(R.id.lblPayPwdTips))).setText("请输入团服网支付密码");
        showInputState();
    }

    /**
     * Must be called before the sixth digit in withdrawal mode; otherwise inputDigit closes the
     * dialog with a failure toast.
     */
    public void setCashParams(GetCashParams cashParams) {
        this.cashParams = cashParams;
        showInputState();
    }

    /**
     * Shows the same locked layout that the callbacks build when no attempts remain, but it leaves
     * the locked flag unchanged.
     */
    public void showErrorState() {
        rootView.findViewById(R.id.lblPayPwdTips).setVisibility(View.GONE);
        rootView.findViewById(R.id.layoutPwd).setVisibility(View.GONE);
        rootView.findViewById(R.id.layoutKeyboard).setVisibility(View.GONE);
        rootView.findViewById(R.id.lblForgetPwd).setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.lblCancel).getLayoutParams();
        layoutParams.gravity = Gravity.LEFT;
        rootView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
        errorText.setVisibility(View.VISIBLE);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // The highlight covers the trailing sentence plus the service phone number from the
        // current user, drawn with the given size and colour.
        SpannableStringBuilder builder = StyledTextBuilder.highlight("您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), "请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), 20, context.getResources().getColor(R.color.black_general));
        errorText.setText(builder);
    }

    /**
     * Key presses after the sixth digit are ignored. The sixth digit submits at once. For example,
     * keys 1,2,3,4,5,6 give pwdInput "123456", which is hashed with SystemUtils.md5 before it is
     * sent.
     */
    private void inputDigit(int digit) {
        if (pwdLength < 6) {
            ++pwdLength;
            pwdInput = pwdInput + digit;
            // Dots are redrawn before the submit so the sixth dot shows filled while the request
            // runs.
            if (pwdLength == 6) {
                refreshDots();
                if (payMode == 1) {
                    if (cashParams != null) {
                        //密码
                        cashParams.password = SystemUtils.md5(pwdInput);
                        submitCashWithdraw();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    submitPassword(SystemUtils.md5(pwdInput));
                }
            } else {
                refreshDots();
            }
        }
    }

    /**
     * Relies on onClick allowing this only when pwdLength > 0; the length check guards only the
     * substring call.
     */
    private void deleteDigit() {
        --pwdLength;
        if (pwdInput.length() > 0) {
            pwdInput = pwdInput.substring(0, pwdInput.length() - 1);
        }
        refreshDots();
    }

    /**
     * For example, pwdLength 3 sets dots 0–2 to the filled image and dots 3–5 to the empty one.
     */
    private void refreshDots() {
        if (pwdLength > 6) {
            pwdLength = 6;
        }
        int i = 0;
        while (i < pwdLength) {
            pwdDots.get(i).setImageResource(R.drawable.pay_ico_pwd_input);
            ++i;
        }
        while (i < pwdDots.size()) {
            pwdDots.get(i).setImageResource(R.drawable.pay_ico_pwd_uninput);
            ++i;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lblCancel:
                dialog.dismiss();
                break;
            case R.id.lblKey0:
                inputDigit(0);
                break;
            case R.id.lblKey1:
                inputDigit(1);
                break;
            case R.id.lblKey2:
                inputDigit(2);
                break;
            case R.id.lblKey3:
                inputDigit(3);
                break;
            case R.id.lblKey4:
                inputDigit(4);
                break;
            case R.id.lblKey5:
                inputDigit(5);
                break;
            case R.id.lblKey6:
                inputDigit(6);
                break;
            case R.id.lblKey7:
                inputDigit(7);
                break;
            case R.id.lblKey8:
                inputDigit(8);
                break;
            case R.id.lblKey9:
                inputDigit(9);
                break;
            case R.id.lblKeyBack:
                if (pwdLength > 0) {
                    deleteDigit();
                }
                break;
            // The dialog is dismissed before the page opens, so returning to the host does not
            // show a stale keypad.
            case R.id.lblForgetPwd:
                dialog.dismiss();
                context.startActivity(new Intent(context, passwordMissing ? SetPayPwdPage.class : ForgetPayPwdPage.class));
                break;
        }
    }

    public void setPasswordMissing(boolean passwordMissing) {
        this.passwordMissing = passwordMissing;
    }

    /**
     * No pay password yet: the keyboard is hidden and the link below opens SetPayPwdPage.
     */
    public void showPasswordMissing() {
        ((TextView) (rootView.findViewById(R.id.lblPayPwdTips))).setText("您还未设置团服网支付密码");
        rootView.findViewById(R.id.lblPayPwdTips).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layoutPwd).setVisibility(View.GONE);
        rootView.findViewById(R.id.layoutKeyboard).setVisibility(View.GONE);
        ((TextView) (rootView.findViewById(R.id.lblForgetPwd))).setText("设置支付密码");
        rootView.findViewById(R.id.lblForgetPwd).setVisibility(View.VISIBLE);
    }

    /**
     * Clears any earlier entry so a reopened dialog starts with six empty dots; the visible layout
     * is left as it was.
     */
    public void resetAndShow() {
        pwdLength = 0;
        pwdInput = "";
        refreshDots();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void submitPassword(String pwd) {
        // The loading overlay stays up until a callback dismisses it.
        LoadingDialog.showDialog(context, context.getResources().getString(R.string.loading));
        // The request body is the JSON form of PayFromWalletParams holding the order id, the
        // hashed password and bizType.
        App.webConfig.payForWallet(new Gson().toJson(new PayFromWalletParams(context, orderId, pwd, bizType))).enqueue(new Callback<PayFromWalletResp>() {

            @Override
            public void onResponse(Call<PayFromWalletResp> call, Response<PayFromWalletResp> response) {
                LoadingDialog.dismissDialogSilently();
                // With a null body no status can be read, so only a toast is shown and the dialog
                // stays open.
                if (response.body() == null) {
                    Toast.makeText(context, context.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // STATUS_ERROR ends the session through GlobalState.logout; the dialog is left
                    // as it is.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                        return;
                    } else if (AppConstants.STATUS_PENDING == status) {
                        pwdLength = 0;
                        pwdInput = "";
                        refreshDots();
                        try {
                            // The lockout handling below runs only when the result flags a
                            // password error.
                            if (response.body().getResult().getPasswdErr() == 1) {
                                int rest = response.body().getResult().getRest();
                                // Any password error moves cancel to the left and shows the forget
                                // link next to it, whatever the remaining count.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.lblCancel).getLayoutParams();
                                layoutParams.gravity = Gravity.LEFT;
                                rootView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
                                rootView.findViewById(R.id.lblForgetPwd).setVisibility(View.VISIBLE);
                                if (rest > 0) {
                                    errorText.setVisibility(View.VISIBLE);
                                    errorText.setText("密码输入错误，您还有" + rest + "次机会");
                                } else if (rest == 0) {
                                    // Zero attempts left hides the keypad and records the lock so
                                    // callers can see it through isLocked.
                                    locked = true;
                                    rootView.findViewById(R.id.lblPayPwdTips).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.layoutPwd).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.layoutKeyboard).setVisibility(View.GONE);
                                    errorText.setVisibility(View.VISIBLE);
                                    errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                                    SpannableStringBuilder builder = StyledTextBuilder.highlight("您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), "请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), 20, context.getResources().getColor(R.color.black_general));
                                    errorText.setText(builder);
                                    // Assumes a payMode 2 host is a CashPage, which is asked to
                                    // select the union pay option instead.
                                    if (payMode == 2) {
                                        ((CashPage) context).selectUnionPay();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    //支付成功更改会员级别
                    if (bizType == 2) {
                        // A bizType 2 payment for either of the two listed product keys marks the
                        // cached user with deposit 1 and deposit type 2.
                        String key = response.body().getResult().getProduct_key();
                        if (!TextUtils.isEmpty(key) && (key.equals("strength_seller_one_year") || key.equals("strength_seller_two_year"))) {
                            GlobalState.currentUser.setDeposit(1);
                            GlobalState.currentUser.setDeposit_type(2);
                        }
                    }
                    // bizType 4 adds the paid amount to the cached deposit. For example,
                    // safe_price 100, amount 50 and deductMargin 30 give safe_price 150; since 50
                    // > 30, deductMargin becomes 0 and bond status 0. With deductMargin 80 it
                    // becomes 30 and bond status stays.
                    if (bizType == 4) {
                        App.getInstance().setPlatformCode(1);
                        if (GlobalState.currentUser.getSafe_price() > 0) {
                            //如果剩余的保证金大于0 则总的保证金+缴纳的保证金
                            GlobalState.currentUser.setSafe_price(GlobalState.currentUser.getSafe_price() + amount);
                            if (GlobalState.currentUser.getDeductMargin() > 0) {
                                //如果还有抵押保证金
                                //当支付的金额大于抵押保证金的金额时
                                if (amount > GlobalState.currentUser.getDeductMargin()) {
                                    GlobalState.currentUser.setDeductMargin(0.0);
                                    GlobalState.currentUser.setBondPayStatus(0);
                                } else {
                                    GlobalState.currentUser.setDeductMargin(GlobalState.currentUser.getDeductMargin() - amount);
                                }
                            }
                        } else {
                            //如果剩余保证金不大于0则总的保证金等于支付的保证金
                            GlobalState.currentUser.setSafe_price(amount);
                            //保证金的支付状态改为0
                            GlobalState.currentUser.setBondPayStatus(0);
                        }
                    }
                    // The success path assumes the host context is a CashPage and notifies it
                    // after closing.
                    dialog.dismiss();
                    ((CashPage) context).onPaySucceeded();
                }
            }

            @Override
            public void onFailure(Call<PayFromWalletResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The stack trace is uploaded under an endpoint label so the failure can be traced
                // to this request.
                new UploadErrRequest(context, "OrderPay/payForOrder", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * cashParams.password has already been set by inputDigit, so the whole params object is
     * serialized as the request body.
     */
    private void submitCashWithdraw() {
        LoadingDialog.showDialog(context, context.getResources().getString(R.string.loading));
        App.webConfig.setCash(new Gson().toJson(cashParams)).enqueue(new Callback<WithDrawResp>() {

            @Override
            public void onResponse(Call<WithDrawResp> call, Response<WithDrawResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(context, context.getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    } else {
                        pwdLength = 0;
                        pwdInput = "";
                        refreshDots();
                        // The null check on the result means a failure reply without a result only
                        // shows the toast and the cleared dots.
                        if (response.body().getResult() != null && response.body().getResult().getPasswd_err() == 1) {
                            int rest = response.body().getResult().getRest();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.lblCancel).getLayoutParams();
                            layoutParams.gravity = Gravity.LEFT;
                            rootView.findViewById(R.id.lblCancel).setLayoutParams(layoutParams);
                            rootView.findViewById(R.id.lblForgetPwd).setVisibility(View.VISIBLE);
                            if (rest > 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("密码输入错误，您还有" + rest + "次机会");
                            } else if (rest == 0) {
                                //0表示被锁定
                                locked = true;
                                rootView.findViewById(R.id.lblPayPwdTips).setVisibility(View.GONE);
                                rootView.findViewById(R.id.layoutPwd).setVisibility(View.GONE);
                                rootView.findViewById(R.id.layoutKeyboard).setVisibility(View.GONE);
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                                SpannableStringBuilder builder = StyledTextBuilder.highlight("您的支付密码错误超过4次，账户已被锁定。请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), "请在24小时之后再输入或拨打客服电话" + GlobalState.currentUser.getService_tel(), 20, context.getResources().getColor(R.color.black_general));
                                errorText.setText(builder);
                            }
                        }
                    }
                } else {
                    // On success the server message is shown as a toast and the dialog closes; in
                    // mode 1 the host is assumed to be a WithDrawPage and gets the returned preId.
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    if (payMode == 1) {
                        ((WithDrawPage) context).startSuccessPage(response.body().getResult().getPreId());
                    }
                }
            }

            @Override
            public void onFailure(Call<WithDrawResp> call, Throwable t) {
                Toast.makeText(context, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Failures are reported under the withdrawal endpoint label, separate from the
                // payment path.
                new UploadErrRequest(context, "OrderWallet/set_cash", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
