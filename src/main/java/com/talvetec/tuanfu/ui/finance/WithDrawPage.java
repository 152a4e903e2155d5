/*
 * Shows a withdrawal form, checks the typed amount against a balance passed in the launching
 * intent, and hands the request to a PayPasswordDialog for confirmation. onCreate calls
 * onRefreshData, which resets state, wires the amount field and click handlers, then calls
 * loadAccountInfo. Its asynchronous response sets cashType, walletStatus, accountResult and
 * cashParams.account_id, which onClick, checkInput and submitWithdraw read later. cashType 1
 * selects the bank card path and any other value the Alipay path. onActivityResult switches
 * between the two when the bind or add-card pages return, and startSuccessPage passes the chosen
 * account label, cashParams.sum and cashType to WithdrawSuccessPage, then closes this page.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetCashParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getaccountinforesp.Alipay;
import com.talvetec.tuanfu.data.response.getaccountinforesp.Datum;
import com.talvetec.tuanfu.data.response.getaccountinforesp.GetAccountInfoResp;
import com.talvetec.tuanfu.data.response.getaccountinforesp.Result;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithDrawPage extends Page {
    /**
     * Passed as the type argument to IosDialog for both warning prompts on this page.
     */
    private static final int DIALOG_TYPE_WARNING = 2;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, where only
     * RESULT_OK replies change state.
     */
    private static final int REQUEST_BINDING_ALIPAY = 3;//请求绑定支付宝
    private static final int REQUEST_ADD_CARD = 4;//请求添加银行卡

    /**
     * Raw balance string from the "balance" extra, kept so the label shows exactly the text that
     * was passed in.
     */
    private String balanceText;
    /**
     * Parsed balance, or -1 when the extra is missing or not a number; a value of 0 or less makes
     * checkInput reject every bank withdrawal with the no-balance toast.
     */
    private Double balance;
    /**
     * Confirmation dialog that later receives cashParams; its locked flag, set from walletStatus,
     * decides whether submitting goes ahead or shows its error state.
     */
    private PayPasswordDialog withdrawHelper;
    /**
     * Request parameters filled across calls: account_id from the default card or the add-card
     * result, and sum from checkInput.
     */
    private GetCashParams cashParams;

    /**
     * Built lazily by buildTipsDialog and null-checked before each show, so one instance serves
     * each refresh.
     */
    private Dialog tipsDialog;

    /**
     * After loading, holds the default card if one was found, otherwise the last list item looped
     * over; lblOk sends its number and name to AddAtmCardPage.
     */
    private Datum selectedCard;
    /**
     * Server wallet state: 2 locks the password dialog, 3 asks the user to complete card details,
     * and any other value unlocks it.
     */
    private int walletStatus;
    /**
     * Stays 0 until loadAccountInfo succeeds, so a submit before then takes the non-bank branch in
     * onClick and checkInput.
     */
    private int cashType;

    /**
     * Whole account info result; its alipay entry decides whether Alipay counts as bound, and
     * onActivityResult creates it when it is missing.
     */
    private Result accountResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipay_withdrawal_pg);
        onRefreshData();
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("提现");

        // Cleared so the wallet warning in loadAccountInfo, which only shows when tipsDialog is
        // null, can appear again after a reload.
        tipsDialog = null;
        selectedCard = new Datum();

        cashParams = new GetCashParams(this);
        // Default state until the server reply arrives.
        walletStatus = 1;

        try {
            balanceText = getIntent().getStringExtra("balance");
            // For example, the extra "12.50" gives balance 12.5 and the label 可提现余额￥12.50.
            balance = Double.parseDouble(balanceText);
            ((TextView) findViewById(R.id.text_balance)).setText("可提现余额￥" + balanceText);
        } catch (Exception e) {
            // A null extra or text such as "abc" lands here; the label keeps its layout text.
            balance = -1d;
        }

        ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
        ((EditText) findViewById(R.id.editCash)).setFilters(new InputFilter[]{amountFilter});
        ((EditText) findViewById(R.id.editCash))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A lone "." becomes "0." so the parse below sees a number. The clear and
                        // append re-enter this watcher with "0.", which parses as 0 and takes the
                        // zero branch.
                        if (editable.toString().equals(".")) {
                            editable.clear();
                            editable.append("0.");
                        }
                        // Three states for a non-empty field. With balance 100, "150" turns the
                        // label red and disables submit, "50" enables submit, and "0.00" disables
                        // it. With balance -1 every positive amount counts as over the balance.
                        if (editable.toString().length() > 0) {//如果有输入的值才改变
                            if (Double.parseDouble(editable.toString()) > balance) {//如果输入的金额大于可提现余额
                                ((TextView) findViewById(R.id.text_balance)).setTextColor(getResources().getColor(R.color.red));
                                // The disabled state uses the line-border drawable and the enabled
                                // state the bottom-button drawable; each branch sets both so they
                                // stay paired.
                                findViewById(R.id.lblSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                                findViewById(R.id.lblSubmit).setEnabled(false);
                                ((TextView) findViewById(R.id.text_balance)).setText("输入金额已超过可提现余额");
                            } else if (Double.parseDouble(editable.toString()) > 0) {//如果输入的金额大于0
                                ((TextView) findViewById(R.id.text_balance)).setTextColor(getResources().getColor(R.color.black_light));
                                findViewById(R.id.lblSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_bottom_button));
                                findViewById(R.id.lblSubmit).setEnabled(true);
                                ((TextView) findViewById(R.id.text_balance)).setText("可提现余额￥" + balanceText);
                            } else {//输入的金额等于0
                                ((TextView) findViewById(R.id.text_balance)).setTextColor(getResources().getColor(R.color.black_light));
                                findViewById(R.id.lblSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                                ((TextView) findViewById(R.id.text_balance)).setText("可提现余额￥" + balanceText);
                                findViewById(R.id.lblSubmit).setEnabled(false);
                            }
                        } else {//没有输入的值，恢复默认
                            ((TextView) findViewById(R.id.text_balance)).setTextColor(getResources().getColor(R.color.black_light));
                            ((TextView) findViewById(R.id.text_balance)).setText("可提现余额￥" + balanceText);
                            findViewById(R.id.lblSubmit).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_line));
                            findViewById(R.id.lblSubmit).setEnabled(false);
                        }
                    }
                });

        // All clicks route to onClick below, which switches on the view id.
        findViewById(R.id.lblChangeCard).setOnClickListener(this);
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        findViewById(R.id.textTel).setOnClickListener(this);

        // Created once per refresh; submitWithdraw supplies cashParams before each showing.
        withdrawHelper = new PayPasswordDialog(this, 1, "", 1, 0.0);

        // Called last so the views and helper that the response updates already exist.
        loadAccountInfo();
    }

    /**
     * Reads the account label currently shown rather than a stored field. The sum gets a ￥ prefix,
     * preId is forwarded as "pre_id" for the detail link, and finish() keeps Back from returning
     * to the submitted form.
     */
    public void startSuccessPage(int preId) {
        Intent intent = new Intent(WithDrawPage.this, WithdrawSuccessPage.class);
        intent.putExtra("card", ((TextView) findViewById(R.id.lblBankName)).getText().toString());
        intent.putExtra("price", "￥" + cashParams.sum);
        intent.putExtra("pre_id", preId);
        intent.putExtra("type", cashType);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog's lblOk and lblCancel ids are routed to this page's onClick, so those cases close
     * the dialog and, for lblOk, open AddAtmCardPage prefilled with selectedCard.
     */
    private void buildTipsDialog() {
        tipsDialog = new Dialog(this, R.style.Dialog_Fullscreen);

        View dialogContent = LayoutInflater.from(this).inflate(R.layout.bankcard_tips_dlg, null);

        ((TextView) dialogContent.findViewById(R.id.lblContent))
                .setText("为保障打款安全与准确无误，本次提现需补全开户行、开户地区等相关信息。");
        ((TextView) dialogContent.findViewById(R.id.lblOk)).setText("马上补全");

        dialogContent.findViewById(R.id.lblOk).setOnClickListener(this);
        dialogContent.findViewById(R.id.lblCancel).setOnClickListener(this);

        tipsDialog.setContentView(dialogContent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // lblBankName only gets this listener when no default card was found in
            // loadAccountInfo.
            case R.id.lblBankName:
                startActivityForResult(new Intent(this, AddAtmCardPage.class), REQUEST_ADD_CARD);
                break;
            case R.id.lblCancel://取消补全银行卡信息
                tipsDialog.dismiss();
                break;
            case R.id.lblOk://补全银行卡信息
                tipsDialog.dismiss();
                Intent intent = new Intent(this, AddAtmCardPage.class);
                // Prefills the card page with the selected card so the user completes its details
                // rather than re-entering the card.
                intent.putExtra("card_num", selectedCard.getCardNum());
                intent.putExtra("card_name", selectedCard.getCardName());
                startActivityForResult(intent, REQUEST_ADD_CARD);
                break;
            case R.id.lblChangeCard:
                // A nonzero login state takes the Alipay flow: an unbound account sees the
                // explanation dialog first, while a bound one goes straight to BindingAlipayPage.
                // State 0 takes the bank card change flow.
                if (App.getInstance().getLoginState() != 0) {
                    if (accountResult == null || accountResult.getAlipay() == null
                            || TextUtils.isEmpty(accountResult.getAlipay().getAlipay_account_num())) {
                        showAlipayBindDialog();
                    } else {
                        Intent alipayIntent = new Intent(this, BindingAlipayPage.class);
                        startActivityForResult(alipayIntent, REQUEST_BINDING_ALIPAY);
                    }
                } else {
                    // The stored flag means the irreversible-replacement warning appears only
                    // once. It is written right after the dialog is shown, even if the user leaves
                    // without pressing 去更换, and later taps open AddAtmCardPage directly.
                    if (SystemUtils.getBooleanPref(this, "com.hx.sobu.change_card")) {
                        Intent atmIntent = new Intent(this, AddAtmCardPage.class);
                        startActivityForResult(atmIntent, REQUEST_ADD_CARD);
                    } else {
                        IosDialog dialog = new IosDialog(this, DIALOG_TYPE_WARNING, "更换提示", "提交更换银行卡后，原卡号将被替换，无法还原！");
                        dialog.setRightButton("去更换", new IosDialog.ButtonClickListener() {
                            @Override
                            public void OnClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                Intent atmIntent = new Intent(WithDrawPage.this, AddAtmCardPage.class);
                                startActivityForResult(atmIntent, REQUEST_ADD_CARD);
                            }
                        });
                        dialog.show();
                        SystemUtils.putBooleanPref(this, "com.hx.sobu.change_card", true);
                    }
                }
                break;
            case R.id.lblSubmit://提交提现
                // On the bank path, walletStatus 3 shows the completion dialog instead of
                // submitting, a missing account shows a toast, and a locked helper shows its error
                // state. Any other cashType goes straight to submitWithdraw, where checkInput
                // checks the Alipay binding.
                if (cashType == 1) {
                    if (walletStatus == 3) {
                        if (null == tipsDialog) {
                            buildTipsDialog();
                        }
                        tipsDialog.show();
                    } else {
                        if (cashParams.account_id > 0) {
                            if (!withdrawHelper.isLocked()) {
                                submitWithdraw();
                            } else {
                                withdrawHelper.showErrorState();
                                withdrawHelper.resetAndShow();
                            }
                        } else {
                            Toast.makeText(this, "请添加银行卡帐户", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    submitWithdraw();
                }
                break;
            case R.id.textTel:
                PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                break;
        }
    }

    //定义amountFilter
    InputFilter amountFilter = new InputFilter() {

        // Limits typing to two decimal places. diff is the existing decimal count minus one, and
        // the new text is shortened by diff characters only when the cursor sits after the integer
        // part. Example: dest "12.34" with "5" typed at position 5 gives diff 1, so "5" is cut to
        // "" and rejected. With "12.3", diff is 0 and the character is accepted.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source is a deletion, and returning null keeps it unchanged.
            if ("".equals(source.toString())) {
                return null;
            }

            String dValue = dest.toString();
            // With no dot, or a trailing dot as in "12.", split yields one element and the input
            // passes through.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;
                String priceTotal = splitArray[0];
                if (priceTotal.length() < dstart) {
                    if (diff > 0) {
                        return source.subSequence(start, end - diff);
                    }
                }
            }
            return null;
        }
    };

    /**
     * Returns whether submission may go ahead, showing a toast for the first rule that fails. Only
     * the bank path validates the amount; the Alipay path checks the binding and stores the field
     * text as it is, even when empty.
     */
    private boolean checkInput() {

        String amount = ((EditText) findViewById(R.id.editCash)).getText().toString();

        if (cashType == 1) {

            if (cashParams.account_id == 0) {
                Toast.makeText(this, "请添加银行卡账户", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                return false;
            }

            try {
                // Text that does not parse throws and is caught below with the same wrong-amount
                // toast.
                double dAmount = Double.valueOf(amount);
                if (dAmount <= 0) {
                    Toast.makeText(this, "请输入正确金额", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (balance <= 0) {
                    Toast.makeText(this, "您没有可提现余额", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // With balanceText "100.00" and amount "150" the toast reads 您最多可提现100.00元.
                if ((balance > 0) && (dAmount > balance)) {
                    Toast.makeText(this, "您最多可提现" + balanceText + "元", Toast.LENGTH_SHORT).show();
                    return false;
                }

                // Stores the typed string rather than the parsed double, so "50.5" is sent and
                // later shown as ￥50.5.
                cashParams.sum = amount;
                return true;
            } catch (Exception e) {
                Toast.makeText(this, "请输入正确金额", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (accountResult == null || accountResult.getAlipay() == null
                    || TextUtils.isEmpty(accountResult.getAlipay().getAlipay_account_num())) {
                Toast.makeText(this, "请绑定支付宝账户", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                cashParams.sum = amount;
                return true;
            }
        }

    }

    private void submitWithdraw() {
        if (checkInput()) {
            // cashParams is handed over before resetAndShow so the dialog already holds the
            // current sum and account when it appears.
            withdrawHelper.showPayTips();
            withdrawHelper.setCashParams(cashParams);
            withdrawHelper.resetAndShow();
        }
    }

    private void loadAccountInfo() {
        // The loading dialog is dismissed in both callbacks.
        LoadingDialog.showDialog(WithDrawPage.this, getResources().getString(R.string.loading));
        App.webConfig
                .getAccountInfo(new Gson().toJson(new BaseRequest(this)))
                .enqueue(new Callback<GetAccountInfoResp>() {
                    @Override
                    public void onResponse(Call<GetAccountInfoResp> call, Response<GetAccountInfoResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // Retrofit leaves body null for non-2xx replies, and this path stops
                        // without touching the form.
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status != AppConstants.SUCCESS) {
                            showToastText(response.body().getMsg());
                            // The server message is shown first, then the session is logged out.
                            if (status == AppConstants.LOGIN_EXPIRED) {
                                GlobalState.logout(WithDrawPage.this);
                            }
                        } else {
                            walletStatus = response.body().getResult().getWStatus();

                            cashType = response.body().getResult().getCash_type();
                            accountResult = response.body().getResult();
                            if (cashType == 1) {
                                if (walletStatus == 2) {
                                    // Locking only affects the bank path, where onClick checks
                                    // isLocked before submitting.
                                    withdrawHelper.setLocked(true);
                                } else if (walletStatus == 3) {
                                    //钱包异常，提醒用户补充银行账户信息
                                    if (null == tipsDialog) {
                                        // Shown only while tipsDialog is null, so it pops up at
                                        // most once per refresh; later submits reuse it from
                                        // onClick.
                                        buildTipsDialog();
                                        tipsDialog.show();
                                    }
                                } else {
                                    withdrawHelper.setLocked(false);
                                }

                                boolean foundDefault = false;
                                // Stops at the first card with isDefault 1; selectedCard is
                                // reassigned on every pass, so it ends on the last card when none
                                // is default.
                                for (int i = 0; i < response.body().getResult().getData().size(); i++) {
                                    selectedCard = response.body().getResult().getData().get(i);

                                    if (selectedCard.getIsDefault() == 1) {
                                        foundDefault = true;

                                        // Keeps the last four digits, for example
                                        // "6222000012345678" becomes "(5678)"; the card number
                                        // needs at least four characters.
                                        String cardNum = selectedCard.getCardNum().substring(selectedCard.getCardNum().length() - 4, selectedCard.getCardNum().length());
                                        ((TextView) findViewById(R.id.lblBankName)).setText(selectedCard.getCardName() + " (" + cardNum + ") ");
                                        // Disabled so the label cannot open the add-card page
                                        // while a default card is shown.
                                        findViewById(R.id.lblBankName).setEnabled(false);

                                        cashParams.account_id = selectedCard.getAccountId();
                                        break;
                                    }
                                }

                                // Without a default card the label becomes a bind prompt that
                                // opens AddAtmCardPage via onClick, and the return skips the
                                // Alipay prompt below.
                                if (!foundDefault) {
                                    ((TextView) findViewById(R.id.lblBankName)).setText("暂未绑定银行卡账户");
                                    findViewById(R.id.lblBankName).setOnClickListener(WithDrawPage.this);
                                    ((TextView) findViewById(R.id.lblChangeCard)).setText("绑定");
                                    return;
                                }

                                if (App.getInstance().getLoginState() == 1) {
                                    // Login state 1 with a default card prompts the user to move
                                    // to Alipay.
                                    showAlipayBindDialog();
                                }

                            } else {
                                // Non-bank path: shows the bound Alipay account number or a prompt
                                // to bind one.
                                if (accountResult.getAlipay() == null ||
                                        TextUtils.isEmpty(accountResult.getAlipay().getAlipay_account_num())) {
                                    ((TextView) findViewById(R.id.lblBankName)).setText("暂未绑定支付宝账户");
                                    ((TextView) findViewById(R.id.lblChangeCard)).setText("绑定");
                                } else {
                                    ((TextView) findViewById(R.id.lblBankName)).setText(accountResult.getAlipay().getAlipay_account_num());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccountInfoResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Uploads the stack trace tagged with the endpoint name.
                        new UploadErrRequest(WithDrawPage.this, "OrderWallet/get_account_info", ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * The right button opens BindingAlipayPage and its result returns through
     * REQUEST_BINDING_ALIPAY; the left button is only given a label here.
     */
    private void showAlipayBindDialog() {
        IosDialog iosDialog = new IosDialog(WithDrawPage.this, DIALOG_TYPE_WARNING, "温馨提示", "为加快提现到账速度，示例平台现已支持支付宝提现，后续银行卡提现会逐步停止，请尽快绑定您本人的支付宝。");
        iosDialog.setRightButton("绑定支付宝", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                Intent alipayIntent = new Intent(WithDrawPage.this, BindingAlipayPage.class);
                startActivityForResult(alipayIntent, REQUEST_BINDING_ALIPAY);
                dialog.dismiss();
            }
        });
        iosDialog.setLeftText("暂时不用");
        iosDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child pages leave the current account unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BINDING_ALIPAY: {//请求绑定支付宝
                    // Switches to Alipay and records the account number locally, so checkInput and
                    // onClick treat it as bound without reloading.
                    cashType = 2;
                    if (accountResult == null) accountResult = new Result();
                    if (accountResult.getAlipay() == null) accountResult.setAlipay(new Alipay());
                    accountResult.getAlipay().setAlipay_account_num(data.getStringExtra("alipay_account_num"));
                    ((TextView) findViewById(R.id.lblBankName)).setText(data.getStringExtra("alipay_account_num"));
                    break;
                }
                case REQUEST_ADD_CARD: {//请求补全银行卡账户信息
                    // Switches to bank mode. A missing account_id extra gives 0, which checkInput
                    // rejects with the add-account toast.
                    cashType = 1;
                    cashParams.account_id = data.getIntExtra("account_id", 0);
                    String cardNum = data.getStringExtra("card_num");
                    String cardName = data.getStringExtra("card_name");
                    // Same last-four-digit label as the default card in loadAccountInfo; the
                    // card_num extra needs at least four characters.
                    String num = cardNum.substring(cardNum.length() - 4, cardNum.length());
                    ((TextView) findViewById(R.id.lblBankName)).setText(cardName + " (" + num + ") ");
                    break;
                }
            }
        }

    }

}
