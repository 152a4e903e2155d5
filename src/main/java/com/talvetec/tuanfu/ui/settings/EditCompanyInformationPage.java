/*
 * Shows an editable form of the purchaser's company details and saves it to the server. The Result
 * passed in the "data" intent extra fills the form in fillForm. fillForm also copies the company
 * type, operation mode and size codes into a single UpdateCompanyParams, and the three pickers
 * overwrite those codes as the user chooses. The toolbar save action copies the free-text fields
 * in just before submitCompany sends the whole object as JSON. Several fields are locked when the
 * GlobalState user has cert status 1, and the address is edited on ModifyAddressPage and read back
 * from GlobalState rather than sent with the params.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CompanyTypeEnum;
import com.talvetec.tuanfu.data.entity.PersonEnum;
import com.talvetec.tuanfu.data.params.UpdateCompanyParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.Result;
import com.talvetec.tuanfu.newlogin.mode.CompanyType;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditCompanyInformationPage extends Page {

    /**
     * Request code for ModifyAddressPage; onActivityResult uses it as a switch case label, which
     * compiles only because it is a static final constant.
     */
    private static final int requestCode = 5;
    /**
     * Company data taken from the launching intent; fillForm reads it without a null check, so the
     * page needs the "data" extra.
     */
    private Result companyInfo;
    /**
     * Request object filled in stages: coded choices come from fillForm and the picker callbacks,
     * text fields only at save time. A code the user never picks keeps whatever fillForm set.
     */
    private UpdateCompanyParams updateParams;

    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.text_company_type)
    TextView textCompanyType;
    @BindView(R.id.text_model)
    TextView textModel;
    @BindView(R.id.text_person)
    TextView textPerson;
    @BindView(R.id.edit_position)
    EditText editPosition;
    @BindView(R.id.edit_department)
    EditText editDepartment;
    @BindView(R.id.edit_contact_name)
    EditText editContactName;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.edit_web)
    EditText editWeb;
    @BindView(R.id.edit_fixed_telephone)
    EditText eeditFixedTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_company_information_pg);
        ButterKnife.bind(this);
        // onInitData runs after ButterKnife.bind because fillForm writes straight into the bound
        // views; run earlier, those fields would still be null.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("填写公司信息");
        companyInfo = (Result) getIntent().getSerializableExtra("data");
        // Created before fillForm, which seeds it with the loaded codes.
        updateParams = new UpdateCompanyParams();
        fillForm();
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The save handler reads all six text fields at the moment of the tap, so the latest
        // typing is captured. Empty fields are sent as empty strings rather than left out.
        TextToolbarAction action = new TextToolbarAction("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateParams.company = editCompanyName.getText().toString();
                updateParams.department = editDepartment.getText().toString();
                updateParams.job = editPosition.getText().toString();
                updateParams.contact_name = editContactName.getText().toString();
                updateParams.website = editWeb.getText().toString();
                updateParams.fixed_telephone = eeditFixedTelephone.getText().toString();
                submitCompany(updateParams);
            }
        });
        return action;
    }

    //填充表单数据
    private void fillForm() {
        // A non-empty company name is shown, and for a certified user (cert status 1) the field is
        // also disabled.
        if (!TextUtils.isEmpty(companyInfo.getCompany())) {
            editCompanyName.setText(companyInfo.getCompany());
            if (GlobalState.currentUser.getCertStatus() == 1) {
                editCompanyName.setEnabled(false);
            }
        }
        // The type is locked only when one is already set (code above 0) and the user is
        // certified. An unset type stays tappable even for certified users.
        if (companyInfo.getCompanyType() > 0 && GlobalState.currentUser.getCertStatus() == 1) {
            textCompanyType.setEnabled(false);
        }
        // Stored codes 1 to 6 each get a label, the dark text colour and a matching company_type.
        // Any other code, such as 0, leaves the placeholder text and company_type untouched.
        switch (companyInfo.getCompanyType()) {
            case 1:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("企业单位");
                updateParams.company_type = 1;
                break;
            case 2:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("事业单位");
                updateParams.company_type = 2;
                break;
            case 3:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("个体工商户");
                updateParams.company_type = 3;
                break;
            case 4:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("民办非企业单位");
                updateParams.company_type = 4;
                break;
            case 5:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("社会团体");
                updateParams.company_type = 5;
                break;
            case 6:
                textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
                textCompanyType.setText("个人");
                updateParams.company_type = 6;
                break;
        }
        // The label lookup runs only for a positive code, but operation_mode is copied for any
        // value. A 0 is therefore sent back unchanged if no mode is picked.
        if(companyInfo.getOperationMode()>0) {
            textModel.setText(CompanyType.getLabelByCode(companyInfo.getOperationMode()));
        }
        updateParams.operation_mode = companyInfo.getOperationMode();
        // Size codes 11 to 15 map to five headcount bands; any other value falls to default and
        // leaves the text and company_size untouched.
        switch (companyInfo.getCompanySize()) {
            case 11:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("1-5人");
                updateParams.company_size = 11;
                break;
            case 12:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("5-10人");
                updateParams.company_size = 12;
                break;
            case 13:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("10-50人");
                updateParams.company_size = 13;
                break;
            case 14:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("50-100人");
                updateParams.company_size = 14;
                break;
            case 15:
                textPerson.setTextColor(getResources().getColor(R.color.text_333333));
                textPerson.setText("100人以上");
                updateParams.company_size = 15;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(companyInfo.getJob())) {
            editPosition.setText(companyInfo.getJob());
        }
        if (!TextUtils.isEmpty(companyInfo.getDepartment())) {
            editDepartment.setText(companyInfo.getDepartment());
        }
        if (!TextUtils.isEmpty(companyInfo.getContactName())) {
            editContactName.setText(companyInfo.getContactName());
            // The contact name locks when the user is either certified or user-verified, a wider
            // rule than the one for the company name.
            if(GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                editContactName.setEnabled(false);
            }
        }
        // The address comes from GlobalState, not companyInfo, and its three parts are joined with
        // no separator. For example, province "A", city "B" and address "C" show as "ABC".
        if (!TextUtils.isEmpty(GlobalState.currentUser.getAddress())) {
            textAddress.setTextColor(getResources().getColor(R.color.text_333333));
            textAddress.setText(GlobalState.currentUser.getProvince()+GlobalState.currentUser.getCity()+GlobalState.currentUser.getAddress());
        }
        if (!TextUtils.isEmpty(companyInfo.getWebsite())) {
            editWeb.setText(companyInfo.getWebsite());
        }
        if (!TextUtils.isEmpty(companyInfo.getFixedTelephone())) {
            eeditFixedTelephone.setText(companyInfo.getFixedTelephone());
        }
    }

    /**
     * One handler for the four tappable rows. Text fields are not handled here; they are only read
     * on save.
     */
    @OnClick({R.id.text_company_type, R.id.text_model, R.id.text_person, R.id.text_address})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_company_type:
                showCompanyTypePicker();
                break;
            case R.id.text_model:
                showOperationModePicker();
                break;
            case R.id.text_person:
                showPersonPicker();
                break;
            case R.id.text_address:
                // Accounts with a parent id above 0 get a refusal toast. Other accounts open
                // ModifyAddressPage unless they are certified and already have an address, in
                // which case the tap does nothing.
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToastText("只有经理账号才能操作，业务员账号无权限操作");
                } else {
                    if (!(GlobalState.currentUser.getCertStatus() == 1 && !TextUtils.isEmpty(GlobalState.currentUser.getAddress()))) {
                        startActivityForResult(new Intent(this, ModifyAddressPage.class), requestCode);
                    }
                }
                break;
        }
    }


    public void showCompanyTypePicker() {
        // Each picker option's key is used as the display text and its value as an Integer code.
        // An option of another type would throw ClassCastException in the apply method.
        new PairSelectDialog(this, "请选择企业类型", CompanyTypeEnum.values(), (option)-> applyCompanyType(option)).show();
    }

    private void applyCompanyType(OptionItem option) {
        // The label and the params field change together, so what is shown matches what save will
        // send.
        textCompanyType.setTextColor(getResources().getColor(R.color.text_333333));
        textCompanyType.setText((CharSequence) option.getKey());
        updateParams.company_type = (Integer) option.getValue();
    }

    public void showOperationModePicker() {
        new PairSelectDialog(this, "请选择经营模式", CompanyType.values(), (option)-> applyOperationMode(option)).show();
    }

    private void applyOperationMode(OptionItem option) {
        textModel.setTextColor(getResources().getColor(R.color.text_333333));
        textModel.setText((CharSequence) option.getKey());
        updateParams.operation_mode = (Integer) option.getValue();
    }

    public void showPersonPicker() {
        new PairSelectDialog(this, "请选择员工人数", PersonEnum.values(), (option)-> applyPersonSize(option)).show();
    }

    private void applyPersonSize(OptionItem option) {
        textPerson.setTextColor(getResources().getColor(R.color.text_333333));
        textPerson.setText((CharSequence) option.getKey());
        updateParams.company_size = (Integer) option.getValue();
    }

    private void submitCompany(UpdateCompanyParams updateParams) {
        // The dialog shows for the whole asynchronous Retrofit call. The UpdateCompanyParams is
        // serialised to JSON with Gson when the call starts.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call = App.webConfig.updatePurchaserCompanyInfo(new Gson().toJson(updateParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissed before any branch, so the dialog never outlives the response.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // A non-OK status toasts the server message and keeps the page open. STATUS_ERROR
                // also logs the user out.
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EditCompanyInformationPage.this);
                    }
                    return;
                }
                // Success only closes the page; neither GlobalState nor companyInfo is updated
                // here.
                EditCompanyInformationPage.this.finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                // On a network failure, the error text is passed to UploadErrRequest under the
                // endpoint name, and the page stays open.
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest errRequest = new UploadErrRequest(EditCompanyInformationPage.this, "update_purchaser_company_info", ThrowableUtil.toErrorString(throwable));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Cancelled results change nothing. On success, the new address is read from GlobalState's
        // detail address, not from the returned intent.
        if (resultCode == RESULT_OK) {
            switch (reqCode) {
                case requestCode:
                    textAddress.setTextColor(getResources().getColor(R.color.text_333333));
                    textAddress.setText(GlobalState.currentUser.getDetailAddress());
                    break;
            }
        }
    }

}
