/*
 * Lets the signed-in user add a withdrawal bank account. The page shows their certified name and
 * can lock a bank name and card number prefilled from the launching intent. The user picks a
 * province and city through a location page, and the form is posted as JSON. Region names and ids
 * build up in cardParams, while validateForm copies the text fields in only after every check
 * passes, and uploadCardInfo sends it. On success, the card number, bank name and returned account
 * id go back to the caller as the result, and the page closes.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.StringUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.params.AddAtmCardParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.baseaccountresp.BaseAccountResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAtmCardPage extends Page {
    private Dialog cardHelpDialog, bankTipDialog;
    private TextView bankAreaView;

    private DBUtil dbUtil;
    /**
     * Built fresh at the end of each onRefreshData, so a refresh discards any region already
     * picked; onActivityResult fills the region fields and validateForm the rest.
     */
    private AddAtmCardParams cardParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_atm_card_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("添加提现账户");
        dbUtil = new DBUtil(this);
        TextView nameView = findViewById(R.id.lblName);
        nameView.setText(GlobalState.currentUser.getCertName());

        String card_num = getIntent().getStringExtra("card_num");
        String card_name = getIntent().getStringExtra("card_name");

        // The prefill needs both extras to be non-empty; the two fields are then disabled, and
        // validateForm still reads their values from these views.
        if (card_num != null && !card_num.isEmpty() && card_name != null && !card_name.isEmpty()) {
            findViewById(R.id.editBankName).setEnabled(false);
            findViewById(R.id.editCardNum).setEnabled(false);
            ((EditText)findViewById(R.id.editBankName)).setText(card_name);
            ((EditText)findViewById(R.id.editCardNum)).setText(card_num);
        }

        bankAreaView = findViewById(R.id.lblBankArea);
        bankAreaView.setOnClickListener(this);

        findViewById(R.id.imgBankHelp).setOnClickListener(this);
        findViewById(R.id.imgHelp).setOnClickListener(this);

        findViewById(R.id.lblSubmit).setOnClickListener(this);

        //卡片帮助对话框
        cardHelpDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        View cardHelpView = LayoutInflater.from(this).inflate(R.layout.usercard_tip_dlg, null);
        cardHelpView.findViewById(R.id.lblOk).setOnClickListener(this);
        TextView textTel = cardHelpView.findViewById(R.id.textTel);
        textTel.setText(GlobalState.currentUser.getService_tel());
        cardHelpDialog.setContentView(cardHelpView);

        //银行帮助对话框
        bankTipDialog = new Dialog(this, R.style.Dialog_Fullscreen);
        View bankTipView = LayoutInflater.from(this).inflate(R.layout.bankcard_tips_dlg, null);
        SpannableString mSpnFieldText = new SpannableString( "为保障打款安全与效率，请填写相关信息。(推荐使用中国银行、建设银行、农业银行、工商银行。)");
        // Colours the text from character offset 19 to the end, which is the parenthesized bank
        // suggestion after the first full stop.
        mSpnFieldText.setSpan(new ForegroundColorSpan( this.getResources().getColor(R.color.black_light)), 19, mSpnFieldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)bankTipView.findViewById(R.id.lblContent)).setText(mSpnFieldText);
        // This lblOk belongs to the bank tip layout and has its own listener. It closes the tip
        // and opens the add-bank-card web page instead of going through onClick.
        bankTipView.findViewById(R.id.lblOk) .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankTipDialog.dismiss();
                Intent intent = new Intent(AddAtmCardPage.this, WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getAddBankCard());
                startActivity(intent);
            }
        });
        bankTipView.findViewById(R.id.lblCancel).setOnClickListener(this);
        bankTipDialog.setContentView(bankTipView);

        cardParams = new AddAtmCardParams(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.imgHelp:
                cardHelpDialog.show();
                break;
            case R.id.imgBankHelp:
                bankTipDialog.show();
                break;
            case R.id.lblSubmit:
                submitForm();
                break;
            case R.id.lblCancel:
                bankTipDialog.dismiss();
                break;
            // Only the card help dialog's lblOk reaches this case, because the bank tip's OK
            // button has its own listener set in onRefreshData.
            case R.id.lblOk:
                cardHelpDialog.dismiss();
                break;
            case R.id.lblBankArea:
                intent = new Intent(this, RegisterLocationPage.class);
                // Request code 2 is the one onActivityResult checks before reading the chosen
                // province and city.
                startActivityForResult(intent, 2);
                break;
        }
    }

    private void submitForm() {
        if (validateForm()) uploadCardInfo();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: card number non-empty, bank
     * name 4 to 11 characters passing StringUtil.isChinese, both region ids non-zero, branch name
     * non-empty. The values are written into cardParams only after every check passes, so a failed
     * attempt leaves earlier values in place.
     */
    private boolean validateForm() {
        String card_name = ((EditText) findViewById(R.id.editBankName)).getText().toString();
        String card_num = ((EditText) findViewById(R.id.editCardNum)).getText().toString();
        String bank = ((EditText) findViewById(R.id.editSubbranchName)).getText().toString();

        if (card_num == null || card_num.isEmpty()) {
            showToastText("请输入16~19位账户号");
            return false;
        }

        if (card_name == null || card_name.isEmpty() || card_name.length() < 4 || card_name.length() > 11 || !StringUtil.isChinese(card_name)) {
            showToastText("开户银行限4~11个中文字");
            return false;
        }


        // Both ids stay 0 until onActivityResult stores the database lookups for a picked region;
        // a lookup that yields 0 keeps this check failing.
        if (cardParams.province_id == 0 || cardParams.city_id == 0) {
            showToastText("请选择开户地区");
            return false;
        }

        if (bank == null || bank.isEmpty()) {
            showToastText("请输入开户支行");
            return false;
        }
        cardParams.card_name = card_name;
        cardParams.card_num = card_num;
        cardParams.bank = bank;
        cardParams.card_user_name = GlobalState.currentUser.getCertName();
        return true;
    }

    private void uploadCardInfo() {
        // The loading dialog is dismissed in both callbacks, so it covers the whole request
        // whatever the outcome.
        LoadingDialog.showDialog(AddAtmCardPage.this, getResources().getString(R.string.loading));
        Call<BaseAccountResp> call = App.webConfig.setAccountInfo(new Gson().toJson(cardParams));
        call.enqueue(new Callback<BaseAccountResp>() {
            @Override
            public void onResponse(@NonNull Call<BaseAccountResp> call, @NonNull Response<BaseAccountResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // The server message is shown for every status, including success.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_OK) {
                        Intent data = new Intent();
                        data.putExtra("card_num", cardParams.card_num);
                        data.putExtra("card_name",cardParams.card_name);
                        data.putExtra("account_id", response.body().getResult().getAccountId());
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // A status other than OK or ERROR leaves the page open with only the
                        // server message shown.
                        if (status == AppConstants.STATUS_ERROR) GlobalState.logout(AddAtmCardPage.this);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseAccountResp> call, @NonNull Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Builds an error report tagged with the endpoint name and the stack trace text
                // before the dialog is dismissed.
                UploadErrRequest request = new UploadErrRequest(AddAtmCardPage.this, "OrderWallet/set_account_info", ThrowableUtil.stackTraceToString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // replace removes every occurrence of the suffix, so 广东省 becomes 广东 before the id
            // lookup. The stripped names are also what gets stored and displayed.
            String selectProvince = data.getStringExtra("selectProvince").replace("省", "");
            cardParams.province_id = dbUtil.getProvinceId(selectProvince);
            String selectCity = data.getStringExtra("selectCity").replace("市", "");
            cardParams.city_id = dbUtil.getCityId(selectCity);

            cardParams.province = selectProvince;
            cardParams.city = selectCity;
            // Province and city are joined with no separator.
            bankAreaView.setText(selectProvince+selectCity);
            bankAreaView.setTextColor(getResources().getColor(R.color.black_general));
        }
    }
}
