/*
 * Edits the current user's contact address, which is a province and city picked in
 * RegisterLocationPage plus a typed detail line. onRefreshData seeds addressParams from
 * GlobalState.currentUser, and onActivityResult swaps in the picked area and looks up its ids
 * through DBUtil. The toolbar action submits the edit. A STATUS_OK reply copies the new values
 * into currentUser and returns the combined address to the caller as a RESULT_OK extra.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyEditorActionListener;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.params.ModityAddressParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyAddressPage extends Page {/*修改联系地址*/

    /**
     * Holds the pending edit: filled from currentUser, changed by the area picker and the toolbar
     * action, and serialised as it stands by submitAddress.
     */
    private ModityAddressParams addressParams;
    /**
     * Matches the picker's result in onActivityResult.
     */
    private final int locationRequestCode = 1;
    /**
     * Turns picked province and city names into their ids.
     */
    private DBUtil dbUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_address_pg);
        onRefreshData();
    }

    @Override
    protected TitleBarConfig createPresenter(){
        // The toolbar action is the only submit path; an empty detail line shows a toast instead
        // of sending.
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressParams.address = ((EditText) findViewById(R.id.editAddress)).getText().toString();

                if (addressParams.address.length() > 0)
                    submitAddress();
                else
                    Toast.makeText(ModifyAddressPage.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("地址");
        addressParams = new ModityAddressParams(this);
        dbUtil = new DBUtil(this);

        addressParams.province_id = GlobalState.currentUser.getProvinceId();
        addressParams.province= GlobalState.currentUser.getProvince();
        addressParams.city_id = GlobalState.currentUser.getCityId();
        addressParams.city = GlobalState.currentUser.getCity();

        // && binds tighter than ||, so the label is set when either the province or the city is
        // neither empty nor the literal text null. For example, province Zhejiang with an empty
        // city shows Zhejiang.
        if (!addressParams.province.equals("") && !addressParams.province.equals("null") ||!addressParams.city.equals("") && !addressParams.city.equals("null") ){
            ((TextView) findViewById(R.id.lblArea)).setText(addressParams.province + addressParams.city);
        }

        ((EditText) findViewById(R.id.editAddress)).setText(GlobalState.currentUser.getAddress());
        // onClick below handles lblArea and btnArea; any other id reaches only super.onClick.
        findViewById(R.id.lblArea).setOnClickListener(this);
        findViewById(R.id.btnArea).setOnClickListener(this);

        ((EditText) findViewById(R.id.editAddress)).setOnEditorActionListener(new MyEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.lblArea:
            case R.id.btnArea:
                // The label and its button open the same picker.
                startActivityForResult(new Intent(this, RegisterLocationPage.class), locationRequestCode);
                break;
        }
    }

    private void submitAddress() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.alterAddress(new Gson().toJson(this.addressParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialog();
                BaseResponse baseResponse = response.body();
                if (baseResponse == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = baseResponse.getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ModifyAddressPage.this);
                    }
                    return;
                } else {
                    Toast.makeText(ModifyAddressPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    Intent data_new = new Intent();

                    // Updating currentUser lets other pages show the new address without reloading
                    // the user.
                    GlobalState.currentUser.setAddress(addressParams.address);
                    // The detail address joins province, city and line with no separator, so
                    // Zhejiang, Hangzhou and No. 1 Road give ZhejiangHangzhouNo. 1 Road.
                    GlobalState.currentUser.setDetailAddress(addressParams.province+addressParams.city+ addressParams.address);
                    GlobalState.currentUser.setProvince(addressParams.province);
                    GlobalState.currentUser.setCity(addressParams.city);
                    GlobalState.currentUser.setProvinceId(addressParams.province_id);
                    GlobalState.currentUser.setCityId(addressParams.city_id);

                    data_new.putExtra("address", GlobalState.currentUser.getDetailAddress());

                    // The caller receives the combined address in the address extra.
                    setResult(RESULT_OK, data_new);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On failure the dialog closes, and the page stays open with the edit intact.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ModifyAddressPage.this, "User/alter_address", ThrowableUtil.getStackTraceText(t));
                LoadingDialog.dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current area untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == locationRequestCode) {
                // The province and city suffix characters are removed before the id lookup, so a
                // pick of 浙江省 is stored and looked up as 浙江. replace removes every occurrence, not
                // only a trailing one.
                addressParams.province = data.getStringExtra("selectProvince").replace("省","");
                addressParams.province_id = dbUtil.getProvinceId(addressParams.province);
                addressParams.city = data.getStringExtra("selectCity").replace("市","");
                addressParams.city_id = dbUtil.getCityId(addressParams.city);
                ((TextView) findViewById(R.id.lblArea)).setText(addressParams.province + addressParams.city);
                ((TextView) findViewById(R.id.lblArea)).setTextColor(getResources().getColor(R.color.text_333333));
            }
        }
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
