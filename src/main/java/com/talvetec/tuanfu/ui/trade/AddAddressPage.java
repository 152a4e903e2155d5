/*
 * Lets the user create or edit an address of type 1, 2 or 3 (receiving, return or generic, judging
 * by the titles). It collects name, phone, province/city and detail text into one
 * AddReceiveAddressParams object and posts it to the server. When a Data record arrives in the
 * intent, the form and params are pre-filled from it and the params carry its address id;
 * otherwise fresh params are built. Province and city come either from RegisterLocationPage
 * through onActivityResult, or from sending the text pasted into edit_address to an extraction
 * endpoint. Submitting validates the form and saves it. If the default toggle is on, a second
 * request then marks the returned id as default, and the page finishes only after that succeeds.
 */
package com.talvetec.tuanfu.ui.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.params.AddReceiveAddressParams;
import com.talvetec.tuanfu.data.params.AddressParams;
import com.talvetec.tuanfu.data.params.GetAddressParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.addaddresseesp.AddAddressResp;
import com.talvetec.tuanfu.data.response.deladdressresp.DelAddressResp;
import com.talvetec.tuanfu.data.response.extractaddressresp.ExtractAddressResp;
import com.talvetec.tuanfu.data.response.getaddressresp.Data;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressPage extends Page {

    /**
     * This params object is shared by pre-fill, location picking, text extraction, validation and
     * save, and it is rebuilt on every onRefreshData call.
     */
    private AddReceiveAddressParams addressParams;
    private DBUtil dbUtil;
    private Data addressData;
    /**
     * These hold the in-flight save request and the set-default request respectively.
     */
    private Call<AddAddressResp> addCall;
    private Call<DelAddressResp> delCall;
    /**
     * Read from the address_type extra, defaulting to 1. It picks the title wording and is copied
     * into addressParams.type.
     */
    private int addressType;
    private EditText addressEdit;
    /**
     * Request code that onActivityResult matches for the province/city picker.
     */
    private final int locationRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_pg);
        // All view wiring and intent reading lives in onRefreshData, so the first build takes the
        // same path as a refresh.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        findViewById(R.id.lblSelectProviceCity).setOnClickListener(this);
        findViewById(R.id.layoutLocation).setOnClickListener(this);
        findViewById(R.id.viewSelect).setOnClickListener(this);
        findViewById(R.id.textSubmit).setOnClickListener(this);
        findViewById(R.id.lbl_clear).setOnClickListener(this);
        findViewById(R.id.lbl_discern).setOnClickListener(this);

        addressEdit = findViewById(R.id.edit_address);

        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button row under the paste box shows only while the box has text. Clearing
                // it with lbl_clear hides the row again.
                if(charSequence.length() > 0) {
                    findViewById(R.id.layout_address_button).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.layout_address_button).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dbUtil = new DBUtil(this);
        addressData=null;
        // The edit case is signalled by a serializable Data extra; without it, the page builds a
        // new address.
        addressData=(Data)getIntent().getSerializableExtra("data");
        addressType = getIntent().getIntExtra("address_type", 1);
        if (addressData!=null) {
            switch (addressType){
                case 1:
                    setPageTitle("编辑收货地址");
                    break;
                case 2:
                    setPageTitle("编辑退货地址");
                    break;
                case 3:
                    setPageTitle("编辑地址");
                    break;
                default:
                    setPageTitle("编辑地址");
                    break;
            }

            // The constructor taking an id carries the existing address id into the saved params.
            // The old province and city ids are copied, so an untouched form still passes
            // validation.
            addressParams = new AddReceiveAddressParams(this,addressData.getAddressId());
            addressParams.province=addressData.getProvince();
            addressParams.province_id=addressData.getProvinceId();
            addressParams.city=addressData.getCity();
            addressParams.city_id=addressData.getCityId();
            addressParams.username=addressData.getUsername();
            addressParams.phone=addressData.getPhone();
            addressParams.address=addressData.getAddress();
            addressParams.type = addressType;

            ((EditText)findViewById(R.id.editName)).setText(addressData.getUsername());
            ((EditText)findViewById(R.id.editPhone)).setText(addressData.getPhone());
            ((EditText)findViewById(R.id.editDetailAddress)).setText(addressData.getAddress());
            ((TextView)findViewById(R.id.lblSelectProviceCity)).setText(addressData.getProvince()+addressData.getCity());
            ((TextView)findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));

            // An address that is already default hides the toggle and keeps isDefault true, so
            // saving it sends the set-default request again.
            if(addressData.getIsDefault()==1){
                isDefault = true;
                findViewById(R.id.viewSelect).setVisibility(View.GONE);
            }else{
                // Any other existing address starts with the toggle unchecked.
                isDefault = false;
                ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_uncheck);
                ((TextView)findViewById(R.id.textSelect)).setText("设为默认地址");
                ((TextView)findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.text_333333));
            }
        } else {
            switch (addressType){
                case 1:
                    setPageTitle("新建收货地址");
                    break;
                case 2:
                    setPageTitle("新建退货地址");
                    break;
                case 3:
                    setPageTitle("新建地址");
                    break;
                // An unknown type sets no title here, unlike the edit branch, which falls back to
                // the generic title.
                default:
                    break;
            }
            // validateInput refuses to save until the picker or extraction sets both province_id
            // and city_id above 0.
            addressParams = new AddReceiveAddressParams(this);
            addressParams.type = addressType;
        }
    }

    /**
     * Sends the pasted text to the extraction endpoint and fills the name, phone, detail and
     * province/city fields from the result.
     */
    private void queryAddress() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();

        // The request body is the JSON form of GetAddressParams built from the text in
        // edit_address.
        App.webConfig.extractExpressAddress((gson.toJson(new GetAddressParams(addressEdit.getText().toString())))).enqueue(new Callback<ExtractAddressResp>() {
            @Override
            public void onResponse(Call<ExtractAddressResp> call, Response<ExtractAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Any status other than OK shows the server message, and LOGIN_EXPIRED also
                    // logs the user out. The form is left untouched in both cases.
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(AddAddressPage.this);
                    }
                    return;
                }

                ((EditText) findViewById(R.id.editName)).setText(response.body().getResult().getUsername());
                ((EditText) findViewById(R.id.editPhone)).setText(response.body().getResult().getPhone());
                ((EditText) findViewById(R.id.editDetailAddress)).setText(response.body().getResult().getAddress());

                // Names and ids are copied even when an id is 0 or less. In that case the label
                // keeps its previous text, but validateInput still blocks the save.
                addressParams.province = response.body().getResult().getProvince();
                addressParams.province_id = response.body().getResult().getProvince_id();
                addressParams.city = response.body().getResult().getCity();
                addressParams.city_id = response.body().getResult().getCity_id();

                if(addressParams.province_id > 0 && addressParams.city_id > 0) {
                    ((TextView) findViewById(R.id.lblSelectProviceCity)).setText(addressParams.province + addressParams.city);
                    ((TextView) findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));
                }
            }

            @Override
            public void onFailure(Call<ExtractAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // A network failure is reported under the endpoint name before the loading dialog
                // closes.
                new UploadErrRequest(AddAddressPage.this, "Services/extract_express", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views registered in onRefreshData arrive here after the base handling. layoutLocation
        // has no case and falls to default.
        switch (v.getId()) {
            case R.id.lblSelectProviceCity:
                startActivityForResult(new Intent(this, RegisterLocationPage.class), locationRequestCode);
                break;
            case R.id.lbl_clear:
                addressEdit.setText("");
                break;
            case R.id.lbl_discern:
                queryAddress();
                break;
            case R.id.textSubmit:
                submit();
                break;
            // Each tap flips isDefault along with the check icon and label. After a successful
            // save, the flag decides whether setDefaultAddress follows.
            case R.id.viewSelect:
                if (!isDefault) {
                    isDefault = true;
                    ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_check);
                    ((TextView)findViewById(R.id.textSelect)).setText("默认地址");
                    ((TextView)findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    isDefault = false;
                    ((ImageView)findViewById(R.id.imgSelect)).setImageResource(R.drawable.common_ico_uncheck);
                    ((TextView)findViewById(R.id.textSelect)).setText("设为默认地址");
                    ((TextView)findViewById(R.id.textSelect)).setTextColor(getResources().getColor(R.color.text_333333));
                }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (locationRequestCode == requestCode) {
                // Every 省 and 市 is removed before the database lookup; for example, 广东省 becomes
                // 广东. Both extras must be present, because replace is called on them directly.
                addressParams.province = data.getStringExtra("selectProvince").replace("省", "");
                // DBUtil maps the names to ids. If either id is 0 or less, the label keeps its old
                // text and validateInput refuses to save.
                addressParams.province_id = dbUtil.getProvinceId(addressParams.province);
                addressParams.city = data.getStringExtra("selectCity").replace("市", "");
                addressParams.city_id = dbUtil.getCityId(addressParams.city);
                if(addressParams.province_id > 0 && addressParams.city_id > 0) {
                    ((TextView) findViewById(R.id.lblSelectProviceCity)).setText(addressParams.province + addressParams.city);
                    ((TextView) findViewById(R.id.lblSelectProviceCity)).setTextColor(getResources().getColor(R.color.text_333333));
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Name, phone and detail text
     * are written into addressParams only when every check passes.
     */
    private boolean validateInput() {
        String userName = ((EditText)findViewById(R.id.editName)).getText().toString();
        String userPhone = ((EditText)findViewById(R.id.editPhone)).getText().toString();
        String userDetailAddress = ((EditText)findViewById(R.id.editDetailAddress)).getText().toString();

        // Length counts UTF-16 characters. A 1-character or 15-character name fails, while 2 to 14
        // characters pass.
        if (userName==null || userName.length()<2 || userName.length()>14) {
            showToastText("收件人的名字长度需控制在2到14位之间");
            return false;
        }

        // Only the length is checked: exactly 11 characters, with any content.
        if (userPhone==null || userPhone.length() !=11) {
            showToastText("手机号输入有误");
            return false;
        }

        // These ids come from the picker, the extraction or the edited record, never from the text
        // fields.
        if (addressParams.province_id <= 0 || addressParams.city_id <= 0) {
            showToastText("请选择省市");
            return false;
        }

        // The detail text must be 5 to 60 characters; for example, a 4-character entry is
        // rejected.
        if (userDetailAddress==null || userDetailAddress.length()<5 || userDetailAddress.length()>60) {
            showToastText("详细地址长度需控制在5-60位以内");
            return false;
        }

        addressParams.username = userName;
        addressParams.phone = userPhone;
        addressParams.address = userDetailAddress;

        return true;
    }

    /**
     * Default toggle state. It is set from the edited record and flipped by viewSelect.
     */
    private boolean isDefault = false;

    private void submit() {
        if (validateInput()) {
            saveAddress(addressParams);
        }
    }

    /**
     * Second step of saving a default address. The page finishes only on an OK status. A null body
     * closes the loading dialog and leaves the page open with no message.
     */
    private void setDefaultAddress(int id) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        delCall = App.webConfig.setDefaultAddress( (gson.toJson(new AddressParams(this, id))));
        delCall.enqueue(new Callback<DelAddressResp>() {
            @Override
            public void onResponse(Call<DelAddressResp> call, Response<DelAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body()==null) {
                    return;
                }
                int status = response.body().getStatus();
                if ( status != AppConstants.STATUS_OK ) {
                    Toast.makeText(AddAddressPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if ( status == AppConstants.LOGIN_EXPIRED ) {
                        GlobalState.logout(AddAddressPage.this);
                    }
                    return;
                }
                finish();
            }

            @Override
            public void onFailure(Call<DelAddressResp> call, Throwable t) {
                Toast.makeText(AddAddressPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(AddAddressPage.this, "OrderAddress/put_default_address", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });

    }

    private void saveAddress(AddReceiveAddressParams addressParams) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // A one-element array lets the anonymous callback store the returned id.
        final int[] addrid = new int[1];
        addCall = App.webConfig.putAddressInfo( (gson.toJson(addressParams)));
        addCall.enqueue(new Callback<AddAddressResp>() {
            @Override
            public void onResponse(Call<AddAddressResp> call, Response<AddAddressResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body()==null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if ( status != AppConstants.STATUS_OK ) {
                    showToastText(response.body().getMsg());
                    if ( status == AppConstants.LOGIN_EXPIRED ) {
                        GlobalState.logout(AddAddressPage.this);
                    }
                    return;
                }
                // The id from the response, not any id held in addressParams, is the one passed to
                // setDefaultAddress.
                addrid[0] = response.body().getData().getAddrid();
                // The server message is shown on success before either finishing or chaining the
                // set-default request.
                showToastText(response.body().getMsg());
                if (isDefault) {
                    setDefaultAddress(addrid[0]);
                } else {
                    AddAddressPage.this.finish();
                }
            }

            @Override
            public void onFailure(Call<AddAddressResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // A failure is reported under the save endpoint name, and the page stays open for
                // another try.
                new UploadErrRequest(AddAddressPage.this, "OrderAddress/put_address_info", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
}
