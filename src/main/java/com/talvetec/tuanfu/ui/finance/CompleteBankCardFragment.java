/*
 * Collects the bank card part of a verification form: bank name, branch, card number and
 * province/city, plus a holder name set from outside. Arguments from newInstance may carry a
 * previously rejected entity, and its values pre-fill the form once the views are bound. Location
 * is chosen on a separate picker page, and its result is mapped to database ids. The hosting
 * activity must implement OnNextStepListener. It receives back events, and next-step events only
 * after submit's checks pass. The host then pulls the entered values through one of the two
 * fillParams overloads.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.common.util.StringUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.LastErrorCompanyEntity;
import com.talvetec.tuanfu.data.params.EnterAuthParams;
import com.talvetec.tuanfu.data.params.PersonalAuthParams;
import com.talvetec.tuanfu.ui.auth.OssUploadFragment;
import com.talvetec.tuanfu.ui.auth2.EnterAuthTransform;
import com.talvetec.tuanfu.ui.auth2.PersonalAuthTransform;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;

/**
 * Implements both transform interfaces so the same form can supply enterprise or personal
 * parameters.
 */
public class CompleteBankCardFragment extends OssUploadFragment implements EnterAuthTransform, PersonalAuthTransform {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_ENTITY = "entity";

    private String argParam1;
    private String argParam2;
    private OnNextStepListener listener;
    /**
     * Entity taken from the arguments; when non-null, its non-empty fields pre-fill the form in
     * onCreateView.
     */
    private LastErrorCompanyEntity lastError;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.tip_name)
    ImageView tipName;
    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.tip_bank)
    ImageView tipBank;
    @BindView(R.id.location)
    EditText location;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(R.id.branch_bank)
    EditText branchBank;
    @BindView(R.id.card_num)
    EditText cardNum;
    @BindView(R.id.pre_step)
    TextView preStep;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Location state set by fillForm or by the picker result; if neither ran, province and city
     * are null and both ids are 0, and fillParams copies them as they are.
     */
    String province;
    String city;
    int provinceId;
    int cityId;

    public CompleteBankCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CompleteBankCardFragment.
     */
    public static CompleteBankCardFragment newInstance(String param1, String param2, LastErrorCompanyEntity entity) {
        // Values go through a Bundle so they survive the system recreating the fragment through
        // the empty constructor.
        CompleteBankCardFragment fragment = new CompleteBankCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putSerializable(ARG_ENTITY, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
            // getSerializable gives null when no entity was passed, which turns off pre-filling.
            lastError = (LastErrorCompanyEntity) getArguments().getSerializable(ARG_ENTITY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complete_bank_card, container, false);
        // Binding must come before fillForm, which writes to the bound EditTexts.
        ButterKnife.bind(this, view);
        if(lastError!=null){
            fillForm();
        }
        return view;
    }

    /**
     * Copies each non-empty field of lastError into its input, and empty fields leave the input
     * untouched. All four location values are set together, keyed only on the province, and the
     * visible text is the province followed directly by the city.
     */
    private void fillForm() {
        if(!TextUtils.isEmpty(lastError.getBank())){
            branchBank.setText(lastError.getBank());
        }
        if(!TextUtils.isEmpty(lastError.getProvince())){
            this.province = lastError.getProvince();
            this.city = lastError.getCity();
            this.provinceId = lastError.getProvince_id();
            this.cityId = lastError.getCity_id();
            location.setText(province + city);
        }
        if(!TextUtils.isEmpty(lastError.getCard_name())){
            bankName.setText(lastError.getCard_name());
        }
        if(!TextUtils.isEmpty(lastError.getCard_num())){
            cardNum.setText(lastError.getCard_num());
        }
    }

    /**
     * Forwards to the host; while detached the listener is null and the call does nothing.
     */
    public void goToPreStep(Uri uri){
        if (listener != null) {
            listener.onPreStep(uri);
        }
    }

    public void submit(Uri uri){
        // Checks run in a fixed order and stop at the first failure, so only one toast appears.
        // Example: a filled form with a 15-digit card number passes the empty and bank-name
        // checks, then fails because 15 < 16.
        if(TextUtils.isEmpty(bankName.getText().toString())){
            showToast("请填写银行卡开户银行名称");
            return;
        }else if(TextUtils.isEmpty(location.getText().toString())){
            showToast("请选择所在地");
            return;
        }else if(TextUtils.isEmpty(branchBank.getText().toString())){
            showToast("请填写支行名称");
            return;
        }else if(TextUtils.isEmpty(cardNum.getText().toString())){
            showToast("请填写银行账号");
            return;
        }else if(bankName.getText().toString().length()<4||!StringUtil.isChinese(bankName.getText().toString())){
            showToast("银行名称限4~11个中文字");
            return;
        }else if(cardNum.getText().toString().length()<16){
            showToast("请填写16~19位银行卡号");
            return;
        }
        if (listener != null) {
            // Reached only when every check above has passed.
            listener.onNextStep(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host lacks the listener. That keeps listener non-null
        // between attach and detach.
        if (context instanceof OnNextStepListener) {
            listener = (OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * One handler for six views; ButterKnife routes clicks on these ids here.
     */
    @OnClick({R.id.tip_bank, R.id.tip_name, R.id.pre_step, R.id.commit, R.id.location, R.id.location_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tip_bank:
                showBankTip();
                break;
            case R.id.tip_name:
                showNameTip();
                break;
            case R.id.commit:
                // Both navigation buttons pass a null Uri to the listener.
                submit(null);
                break;
            case R.id.pre_step:
                goToPreStep(null);
                break;
            case R.id.location:
            case R.id.location_layout:
                // Request code 2 is matched in onActivityResult; starting the picker from the
                // fragment routes the result back to this fragment.
                startActivityForResult(new Intent(getContext(), RegisterLocationPage.class), 2);
                break;
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void showNameTip() {
        IosDialog dialog = new IosDialog(getContext(),"若法人姓名与填写的银行账号户名不一致，提现转账时将会失败");
        dialog.show();
    }

    private void showBankTip() {
        IosDialog dialog = new IosDialog(getContext(), 2, "为保障打款安全与效率，请填写相关信息。（推荐使用中国银行、建设银行、农业银行、工商银行。）");

        // Unlike the name tip, this dialog gets a right button that dismisses it and opens the
        // bank-card help page.
        dialog.setRightButton("查找帮助", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                openWebPage(App.getWebList().getAddBankCard());
            }
        });
        dialog.show();
    }

    /**
     * Writes into the given params and returns that same object. The branch input goes to bank and
     * the bank-name input to card_name; location values come from the fields, not from the text
     * box.
     */
    @Override
    public EnterAuthParams fillParams(EnterAuthParams params){
        params.bank = branchBank.getText().toString();
        params.province = province;
        params.province_id = provinceId;
        params.city = city;
        params.city_id = cityId;
        params.card_name = bankName.getText().toString();
        params.card_num = cardNum.getText().toString();
        return params;
    }

    /**
     * Same field mapping as the enterprise overload, applied to personal params.
     */
    @Override
    public PersonalAuthParams fillParams(PersonalAuthParams params){
        params.bank = branchBank.getText().toString();
        params.province = province;
        params.province_id = provinceId;
        params.city = city;
        params.city_id = cityId;
        params.card_name = bankName.getText().toString();
        params.card_num = cardNum.getText().toString();
        return params;
    }

    /**
     * Writes to the bound view, so it works only between onCreateView and unbind; outside that
     * window the field is null.
     */
    public void setName(String name) {
        this.name.setText(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started with request code 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            DBUtil db = new DBUtil(getContext());
            // Every occurrence of the province suffix character is removed before the name is
            // looked up in the local database for its id; the city below is treated the same way
            // with its own suffix.
            String province = data.getStringExtra("selectProvince").replace("省", "");
            provinceId = db.getProvinceId(province);
            String city = data.getStringExtra("selectCity").replace("市", "");
            cityId = db.getCityId(city);
            // Overwrites any location that was pre-filled from lastError.
            this.province = province;
            this.city = city;
            location.setText(province + city);
        }
    }

    /**
     * Implemented by the host activity, as onAttach enforces.
     */
    public interface OnNextStepListener {
        void onPreStep(Uri uri);

        void onNextStep(Uri uri);
    }
}
