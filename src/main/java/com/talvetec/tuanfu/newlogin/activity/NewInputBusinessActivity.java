/*
 * Completes a supplier profile: initData copies name, contact, main product and location from
 * GlobalState.currentUser into regInfo and into the fields. The area is not typed but picked on
 * RegisterLocationPage and returned through onActivityResult, which maps names to ids via DBUtil.
 * On submit the edited texts are copied into regInfo, the whole object is posted as JSON through
 * App.webConfig.perfectData, and only a success status writes regInfo back to currentUser and
 * closes the page. regInfo is the state shared by every step.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.params.SupplierRegInfoParmas;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.newlogin.forms.FormValidator;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 录入账户信息
 */
public class NewInputBusinessActivity extends Page {


    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.tv_contacter)
    TextView tvContacter;
    @BindView(R.id.et_contacter)
    EditText etContacter;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.et_product)
    EditText etProduct;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.v_area)
    LinearLayout vArea;
    @BindView(R.id.v_product)
    LinearLayout vProduct;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    /**
     * Translates province and city names into ids; created in initData and used only in
     * onLocationPicked.
     */
    private DBUtil dbUtil;

    /**
     * Serialized as a whole on submit; text fields are refreshed from the views at submit time,
     * but location fields change only at load or in onLocationPicked.
     */
    private SupplierRegInfoParmas regInfo;

    @Override
    protected TitleBarConfig createPresenter() {
        // The back action logs a click event before finishing the page.
        return new TextToolbarAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEventUnchecked(NewInputBusinessActivity.this, "Register", "SupplierBack");
                NewInputBusinessActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_business);
        ButterKnife.bind(this);
        setPageTitle("账户信息");
        initData();
    }

    private void initData() {

        regInfo = new SupplierRegInfoParmas();
        // Requires GlobalState.currentUser to be set before this page opens, otherwise this line
        // throws.
        regInfo.name = GlobalState.currentUser.getName();
        regInfo.contact_name = GlobalState.currentUser.getContact_name();
        regInfo.main_product = GlobalState.currentUser.getMainProduct();
        regInfo.province_id = GlobalState.currentUser.getProvinceId();
        regInfo.province = GlobalState.currentUser.getProvince();
        regInfo.city_id = GlobalState.currentUser.getCityId();
        regInfo.city = GlobalState.currentUser.getCity();

        etShop.setText(regInfo.name);
        etContacter.setText(regInfo.contact_name);
        etProduct.setText(regInfo.main_product);
        // String concatenation: if province or city is null the text shows "null" in its place.
        etArea.setText(regInfo.province + regInfo.city);

        dbUtil = new DBUtil(this);

        // All four fields are required, including the area picked by the location page; tvComplete
        // clicks go to onSubmitClick through the validator.
        FormValidator.create()
                .requireField(tvShop, etShop)
                .requireField(tvContacter, etContacter)
                .requireField(tvProduct, etProduct)
                .requireField(tvArea, etArea)
                .guardClick(tvComplete, this::onSubmitClick);
        vArea.setOnClickListener(this::onAreaClick);
        // Only shop and contact get the single-space watcher; product does not.
        addSpaceClearWatcher(etShop);
        addSpaceClearWatcher(etContacter);

    }

    private void onSubmitClick(View v) {
        // The area text is not read back; regInfo already holds the picked location and its ids.
        regInfo.name = textOf(etShop);
        regInfo.contact_name = textOf(etContacter);
        regInfo.main_product = textOf(etProduct);

        submitInfo();
    }

    private void onAreaClick(View v) {
        openLocationPicker();
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // Dismissed in both callbacks so the dialog never outlives the request.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, so the
        // views can be touched there.
        App.webConfig.perfectData(new Gson().toJson(regInfo)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for non-2xx HTTP responses, which shows the generic
                // string resource.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    // Any status other than AppConstants.STATUS_OK shows the server message and
                    // leaves the page open for another try.
                    if (response.body().getStatus() != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                    } else {
                        // The local user changes only after the server accepted the data, then is
                        // flagged as completed with 1.
                        GlobalState.currentUser.setName(regInfo.name);
                        GlobalState.currentUser.setContact_name(regInfo.contact_name);
                        GlobalState.currentUser.setMainPorduct(regInfo.main_product);
                        GlobalState.currentUser.setProvince(regInfo.province);
                        GlobalState.currentUser.setProvinceId(regInfo.province_id);
                        GlobalState.currentUser.setCity(regInfo.city);
                        GlobalState.currentUser.setCityId(regInfo.city_id);
                        GlobalState.currentUser.setIs_completed(1);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure reports the stack trace under the endpoint name; no message
                // is shown to the user.
                new UploadErrRequest(NewInputBusinessActivity.this, "User/perfect_data", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void addSpaceClearWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(" ")) {
                    s.clear();
                    s.append("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private String textOf(TextView textView) {
        // Unlike the account page's helper, this returns the raw text without any check.
        return textView.getText().toString();
    }

    /**
     * 打开地区选择页
     */
    public void openLocationPicker() {
        // Request code 2 is the one onActivityResult matches.
        startActivityForResult(new Intent(this, RegisterLocationPage.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            onLocationPicked(data);
        }
    }

    private void onLocationPicked(Intent data) {
        // replace removes every "省", e.g. "浙江省" becomes "浙江"; a missing extra gives null and this
        // line throws.
        String province = data.getStringExtra("selectProvince").replace("省", "");
        // The id is looked up with the stripped name, so the database must hold names without the
        // suffix.
        int provinceId = dbUtil.getProvinceId(province);
        String city = data.getStringExtra("selectCity").replace("市", "");
        // Likewise "杭州市" becomes "杭州" before its id lookup.
        int cityId = dbUtil.getCityId(city);
        etArea.setText(province + city);
        regInfo.province_id = provinceId;
        regInfo.province = province;
        regInfo.city_id = cityId;
        regInfo.city = city;
    }

    /**
     * 显示选择器
     *
     * @param title    标题
     * @param options  选项列表
     * @param result   结果显示的 textview
     * @param consumer 结果消费者
     */
    public void showOptionPicker(String title, OptionItem[] options, TextView result,
                                 ValueConsumer<Integer> consumer) {
        // Shows a PairSelectDialog over the given options and routes the selection to applyOption
        // with this view and consumer.
        new PairSelectDialog(this, title, options, pair -> applyOption(result, consumer, pair)).show();
    }
    /**
     * 应用选项结果
     *  @param result   result
     * @param consumer consumer
     * @param pair     pair
     */
    private static void applyOption(TextView result, ValueConsumer<Integer> consumer, OptionItem pair) {
        // Casts key to CharSequence and value to Integer; every enum here supplies a String label
        // and an Integer code, and any other types throw ClassCastException.
        result.setText((CharSequence) pair.getKey());
        consumer.accept((Integer) pair.getValue());
    }
}
