/*
 * Shows and edits a shop's profile in an Android activity. Each time the page resumes it fetches
 * the shop record, stores it in shopInfo and copies it into the labels through bindShopInfo.
 * Tapping a row opens an editor page, an option dialog or an image picker. Edited values come back
 * through onActivityResult or a dialog callback and are sent as numeric field codes by
 * updateUserInfo, or by updateName for the store name. Images go from picker to crop to
 * ImageUploader, and pendingImageType tells onUploadSuccess whether the URL goes to the avatar or
 * the background endpoint. Several handlers also read or update GlobalState.currentUser.
 */
package com.talvetec.tuanfu.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ChangeAvatarParams;
import com.talvetec.tuanfu.data.params.ChangeBgParams;
import com.talvetec.tuanfu.data.params.ChangeNameParams;
import com.talvetec.tuanfu.data.params.ChangeUserInformationParams;
import com.talvetec.tuanfu.data.params.UserParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.changeavaterresp.ChangeAvatarResp;
import com.talvetec.tuanfu.data.response.changebgresp.ChangeBgResp;
import com.talvetec.tuanfu.data.response.getshopinforesp.Data;
import com.talvetec.tuanfu.data.response.getshopinforesp.GetShopInfoResp;
import com.talvetec.tuanfu.newlogin.mode.BusinessType;
import com.talvetec.tuanfu.newlogin.mode.CapitalLevel;
import com.talvetec.tuanfu.newlogin.mode.MaterialType;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.mode.StaffRole;
import com.talvetec.tuanfu.newlogin.mode.StaffSize;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own UploadCallback: it passes itself to ImageUploader, so the upload result comes
 * back to onUploadSuccess or onUploadFailed in this class.
 */
public class CompanyInformationPage extends Page implements UploadCallback {

    /**
     * Null until the first successful load, then replaced on each reload. Click handlers that read
     * it skip it while it is null.
     */
    private Data shopInfo;

    /**
     * These view references are filled by findViewById in onInitData and are null before it runs.
     * The other labels are looked up by id each time they are used.
     */
    private TextView companyNameText;
    private TextView businessModelText;
    private TextView companyAddressText;
    private TextView turnoverText;
    private TextView employeeNumText;
    private TextView companyProfileText;
    private ImageView headImage;
    private TextView mainProductText;

    private static final String IS_FIRST_KEY = "isFirst";
    /**
     * Account id read from the "uid" extra. It is 0 when the extra is absent and is sent with
     * every shop-info load.
     */
    private int userId;

    /**
     * Request codes route results in onActivityResult. That switch also uses
     * PictureActivityUtil.REQUEST_CROP and REQUEST_CROP_WIDE, so every value here must differ from
     * those, because Java rejects duplicate case labels.
     */
    private static final int REQUEST_MAIN_PRODUCT = 1;
    private static final int REQUEST_AVATAR_PICK = 2;
    private static final int REQUEST_TURNOVER_CODE = 3;
    private static final int REQUEST_COMPANY_PROFILE = 4;
    private static final int REQUEST_COMPANY_ADDRESS = 5;
    private static final int REQUEST_PHONE = 6;
    private static final int REQUEST_COMPANY_NAME = 7;
    private static final int REQUEST_CONTACT_NAME = 8;
    private static final int REQUEST_EMAIL = 9;
    private static final int REQUEST_TELEPHONE = 10;
    private static final int REQUEST_SEND_ADDRESS = 11;
    private static final int REQUEST_RETURN_ADDRESS = 12;
    private static final int REQUEST_BG_PICK = 20;
    private static final int REQUEST_STORE_NAME = 30;

    private int pendingImageType; //upload target: 1=head 2=bg

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before onInitData runs, because onInitData finds views with
        // findViewById. Called earlier, those lookups would return null and the first
        // setOnClickListener would throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_information_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
        // The title is set after the views are wired. The data itself is not loaded here but in
        // onResume, which follows onCreate.
        setPageTitle("店铺信息");
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // Reading the extra here, before any view work, means userId is ready by the time onResume
        // starts the first load.
        userId = getIntent().getIntExtra("uid", 0);

        companyNameText = (TextView) findViewById(R.id.lblCompanyName);
        businessModelText = (TextView) findViewById(R.id.lblBusinessModel);
        companyAddressText = (TextView) findViewById(R.id.lblCompanyAddress);
        turnoverText = (TextView) findViewById(R.id.lblYearMoney);
        employeeNumText = (TextView) findViewById(R.id.lblPeopleNum);
        companyProfileText = (TextView) findViewById(R.id.lblCompanyProfile);
        headImage = (ImageView) findViewById(R.id.imgHead);
        mainProductText = (TextView)findViewById(R.id.lblMainPro);

        // Every editable row sends its clicks to this class's onClick. A row that bindShopInfo
        // later disables stops delivering clicks, which is how this page locks fields.
        companyNameText.setOnClickListener(this);
        businessModelText.setOnClickListener(this);
        companyAddressText.setOnClickListener(this);
        turnoverText.setOnClickListener(this);
        employeeNumText.setOnClickListener(this);
        companyProfileText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        findViewById(R.id.lblMainPro).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.layoutMyStoreBackground).setOnClickListener(this);
        findViewById(R.id.lblContactName).setOnClickListener(this);
        findViewById(R.id.lblMyJob).setOnClickListener(this);
        findViewById(R.id.lblPhone).setOnClickListener(this);
        findViewById(R.id.lblMyEmail).setOnClickListener(this);
        findViewById(R.id.lblMyTelephone).setOnClickListener(this);
        findViewById(R.id.lblSendAddress).setOnClickListener(this);
        findViewById(R.id.lblReturnAddress).setOnClickListener(this);
        findViewById(R.id.text_store_name).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only the first, so values changed elsewhere are read again
        // from the server when the page returns. Android delivers onActivityResult just before
        // onResume, so an update started there runs at the same time as this reload.
        loadShopInfo();
    }

    @Override
    public void onClick(View v) {
        // The base Page gets the click first. After that, the switch routes by view id, and ids
        // with no case are ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblMainPro:
                Intent mainProIntent = new Intent(this, EditInfoPage.class);
                mainProIntent.putExtra("title", "主营业务");
                // The label's current text is passed as "data" so EditInfoPage opens prefilled.
                // Its result comes back under REQUEST_MAIN_PRODUCT and is sent as code 9.
                mainProIntent.putExtra("data", ((TextView) findViewById(R.id.lblMainPro)).getText().toString());
                startActivityForResult(mainProIntent, REQUEST_MAIN_PRODUCT);
                break;
            case R.id.imgHead:
                SystemUtils.logEventWithName(this, "UserInfo", "ChangePortrait", "Click");
                Intent headIntent = new Intent(this, MultipleImagePage.class);
                // Both "count" and "max" limit the picker to one image. The chosen path is cropped
                // and uploaded from onActivityResult.
                headIntent.putExtra("count", 1);
                headIntent.putExtra("max", 1);
                startActivityForResult(headIntent, REQUEST_AVATAR_PICK);
                break;
            case R.id.layoutMyStoreBackground:
                SystemUtils.logClickEvent(this, "ShopSetting", "EditBackground");
                // Same one-image picker as the head image, but under REQUEST_BG_PICK, which leads
                // to the wide crop size.
                Intent bgIntent = new Intent(this, MultipleImagePage.class);
                bgIntent.putExtra("count", 1);
                bgIntent.putExtra("max", 1);
                startActivityForResult(bgIntent, REQUEST_BG_PICK);
                break;
            case R.id.layoutPhone:
            case R.id.lblPhone:
                // Both ids share one case and are split here. The outer row dials the service
                // number with no permission check. The label itself opens the phone editor, but
                // only for accounts whose parent id is 0 or less.
                if (v.getId() == R.id.layoutPhone) {
                    SystemUtils.logEventWithName(this, "UserInfo", "ChangePhone", "Click");
                    PhoneUtils.callPhone(this, GlobalState.currentUser.getService_tel());
                } else if (v.getId() == R.id.lblPhone) {
                    SystemUtils.logEventWithName(this, "UserInfo", "ChangePhone", "Click");
                    // Accounts with a positive parent id get a toast, and the return leaves
                    // onClick before any page opens. The same guard repeats in the contact, job,
                    // email, telephone and store-name cases below.
                    if (GlobalState.currentUser.getParent_id() > 0) {
                        showToast("只有经理账号才能操作，业务员账号无权限操作");
                        return;
                    }
                    // The phone editor returns no "data" extra that is used. On return, the label
                    // is refreshed from GlobalState.currentUser instead.
                    startActivityForResult(new Intent(this, ModifyPhonePage.class), REQUEST_PHONE);
                }
                break;
            case R.id.lblBusinessModel:
                SystemUtils.logEventWithName(this, "UserInfo", "BusinessModel", "Click");
                // Operation mode is picked from a dialog, not an editor page, so no activity
                // result is involved. The choice goes straight to updateUserInfo as code 10.
                showOperationModeDialog();
                break;
            case R.id.lblCompanyAddress:
                SystemUtils.logEventWithName(this, "UserInfo", "CompanyAddress", "Click");
                Intent companyAddIntent = new Intent(this, ModifyAddressPage.class);
                // No prefill is passed. The result handler reads the new address from
                // GlobalState.currentUser rather than from the returned intent.
                startActivityForResult(companyAddIntent, REQUEST_COMPANY_ADDRESS);
                break;
            case R.id.lblCompanyName:
                SystemUtils.logEventWithName(this, "UserInfo", "CompanyName", "Click");
                Intent companyNameIntent = new Intent(this, EditInfoPage.class);
                companyNameIntent.putExtra("title", "单位名称");
                companyNameIntent.putExtra("data", companyNameText.getText().toString());
                startActivityForResult(companyNameIntent, REQUEST_COMPANY_NAME);
                break;
            case R.id.lblCompanyProfile:
                SystemUtils.logEventWithName(this, "UserInfo", "Introduction", "Click");
                Intent companyProfileIntent = new Intent(this, EditInfoPage.class);
                companyProfileIntent.putExtra("title", "公司简介");
                companyProfileIntent.putExtra("data", companyProfileText.getText().toString());
                startActivityForResult(companyProfileIntent, REQUEST_COMPANY_PROFILE);
                break;
            case R.id.lblPeopleNum:
                SystemUtils.logEventWithName(this, "UserInfo", "NumberOfEmployee", "Click");
                // The chosen staff-size option is sent as code 4 from onEmployeeNumSelected.
                showEmployeeNumDialog();
                break;
            case R.id.lblContactName:
                SystemUtils.logEventWithName(this, "UserInfo", "Contact", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                    return;
                }
                Intent contactNameIntent = new Intent(this, EditInfoPage.class);
                contactNameIntent.putExtra("title", "联系人");
                contactNameIntent.putExtra("data", ((TextView) findViewById(R.id.lblContactName)).getText().toString());
                startActivityForResult(contactNameIntent, REQUEST_CONTACT_NAME);
                break;
            case R.id.lblMyJob:
                SystemUtils.logEventWithName(this, "UserInfo", "Position", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                    return;
                }
                showJobDialog();
                break;
            case R.id.lblMyEmail:
                SystemUtils.logEventWithName(this, "UserInfo", "Email", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                    return;
                }
                Intent emailIntent = new Intent(this, EditInfoPage.class);
                emailIntent.putExtra("title", "邮箱");
                emailIntent.putExtra("data", ((TextView) findViewById(R.id.lblMyEmail)).getText().toString());
                startActivityForResult(emailIntent, REQUEST_EMAIL);
                break;
            case R.id.lblMyTelephone:
                SystemUtils.logEventWithName(this, "UserInfo", "Telephone", "Click");
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                    return;
                }
                Intent telIntent = new Intent(this, EditInfoPage.class);
                telIntent.putExtra("title", "固定电话");
                telIntent.putExtra("data", ((TextView) findViewById(R.id.lblMyTelephone)).getText().toString());
                startActivityForResult(telIntent, REQUEST_TELEPHONE);
                break;
            case R.id.text_store_name:
                if (GlobalState.currentUser.getParent_id() > 0) {
                    showToast("只有经理账号才能操作，业务员账号无权限操作");
                    return;
                }
                // Besides the parent-id guard, the name editor opens only after a load has
                // succeeded and the shop type is not 2. Otherwise the click does nothing. The
                // prefill comes from GlobalState.currentUser, not from the label, which
                // bindShopInfo shows with a trailing space.
                if(shopInfo != null && shopInfo.getType() != 2){
                    Intent nameIntent = new Intent(this, EditInfoPage.class);
                    nameIntent.putExtra("title", "账户名");
                    nameIntent.putExtra("data", GlobalState.currentUser.getName());
                    startActivityForResult(nameIntent, REQUEST_STORE_NAME);
                }

                break;
            case R.id.lblSendAddress:
                SystemUtils.logEventWithName(this, "UserInfo", "DeliveryAddress", "Click");
                Intent sendAddIntent = new Intent(this, MyAddressListPage.class);
                // The default shipping address id is passed as "id" only when a load has produced
                // one. Without it, MyAddressListPage opens with no id extra.
                if(shopInfo != null && shopInfo.getDefaultShippingAddress()!=null){
                    sendAddIntent.putExtra("id", shopInfo.getDefaultShippingAddress().getAddressId());
                }
                startActivityForResult(sendAddIntent, REQUEST_SEND_ADDRESS);
                break;
            case R.id.lblReturnAddress:
                SystemUtils.logEventWithName(this, "UserInfo", "DeliveryAddress", "Click");
                Intent rtnAddressIntent = new Intent(this, MyAddressListPage.class);
                // The return-address list is marked only by address_type 2. No current address id
                // is passed.
                rtnAddressIntent.putExtra("address_type", 2);
                startActivityForResult(rtnAddressIntent, REQUEST_RETURN_ADDRESS);
                break;
            case R.id.lblYearMoney:
                SystemUtils.logEventWithName(this, "UserInfo", "Turnover", "Click");
                // The chosen turnover option is sent as code 3 from onTurnoverSelected.
                showTurnoverDialog();
                break;
        }
    }

    /**
     * Copies shopInfo into the labels in two styles. Contact, job, email, telephone and both
     * addresses always get either the value in the normal color or a placeholder in the hint
     * color. The company fields further down change only when the server value is non-empty, so an
     * empty value leaves whatever text the label already had.
     */
    private void bindShopInfo() {
        if (shopInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.text_store_name)).setText(shopInfo.getName()+" ");
        if (TextUtils.isEmpty(shopInfo.getContactName())) {
            ((TextView) findViewById(R.id.lblContactName)).setText("请填写");
            ((TextView) findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.hit));
            // An empty contact name keeps the row editable, even if an earlier bind on this page
            // disabled it.
            findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
            findViewById(R.id.lblContactName).setEnabled(true);
        } else {
            // A filled contact name is locked for shop types 1 and 2: the arrow is hidden and the
            // view is disabled, so clicks stop. For any other type it stays editable.
            if (shopInfo.getType() == 1 || shopInfo.getType() == 2) {
                findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                findViewById(R.id.lblContactName).setEnabled(false);
            } else {
                findViewById(R.id.imgContactName).setVisibility(View.VISIBLE);
                findViewById(R.id.lblContactName).setEnabled(true);
            }
            ((TextView) findViewById(R.id.lblContactName)).setText(shopInfo.getContactName());
            ((TextView) findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.black_general));
        }
        // A job of exactly one space counts as unset. A set job disables the label, and nothing
        // but the empty branch enables it again, so on this page a job is chosen once.
        if (TextUtils.isEmpty(shopInfo.getJob()) || shopInfo.getJob().equals(" ")) {
            ((TextView) findViewById(R.id.lblMyJob)).setText("请选择");
            ((TextView) findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.hit));
            findViewById(R.id.imgMyJob).setVisibility(View.VISIBLE);
            findViewById(R.id.lblMyJob).setEnabled(true);
        } else {
            findViewById(R.id.lblMyJob).setEnabled(false);
            ((TextView) findViewById(R.id.lblMyJob)).setText(shopInfo.getJob());
            ((TextView) findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.black_general));
        }
        ((TextView) findViewById(R.id.lblPhone)).setText(shopInfo.getPhone());
        // Email and fixed telephone are never locked. Only their text and color switch between
        // value and placeholder.
        if (TextUtils.isEmpty(shopInfo.getMail())) {
            ((TextView) findViewById(R.id.lblMyEmail)).setText("请填写");
            ((TextView) findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.hit));
        } else {
            ((TextView) findViewById(R.id.lblMyEmail)).setText(shopInfo.getMail());
            ((TextView) findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if (TextUtils.isEmpty(shopInfo.getFixedTelephone())) {
            ((TextView) findViewById(R.id.lblMyTelephone)).setText("请填写");
            ((TextView) findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.hit));
        } else {
            ((TextView) findViewById(R.id.lblMyTelephone)).setText(shopInfo.getFixedTelephone());
            ((TextView) findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.black_general));
        }
        // Only the detail line of each default address is shown. The address id is read separately
        // in onClick.
        if(TextUtils.isEmpty(shopInfo.getDefaultShippingAddress().getDetailAddress())){
            ((TextView) findViewById(R.id.lblSendAddress)).setText("请填写");
            ((TextView) findViewById(R.id.lblSendAddress)).setTextColor(getResources().getColor(R.color.hit));
        }else{
            ((TextView) findViewById(R.id.lblSendAddress)).setText(shopInfo.getDefaultShippingAddress().getDetailAddress());
            ((TextView) findViewById(R.id.lblSendAddress)).setTextColor(getResources().getColor(R.color.black_general));
        }
        if(TextUtils.isEmpty(shopInfo.getDefaultReturnsAddress().getDetailAddress())){
            ((TextView) findViewById(R.id.lblReturnAddress)).setText("请填写");
            ((TextView) findViewById(R.id.lblReturnAddress)).setTextColor(getResources().getColor(R.color.hit));
        }else{
            ((TextView) findViewById(R.id.lblReturnAddress)).setText(shopInfo.getDefaultReturnsAddress().getDetailAddress());
            ((TextView) findViewById(R.id.lblReturnAddress)).setTextColor(getResources().getColor(R.color.black_general));
        }
        // The no-data layout is hidden only once a non-null shopInfo reaches this point, so a
        // failed first load leaves it as the layout set it.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // UrlUtil.parseUri resolves the portrait path against AppConstants.imageUrl. The same head
        // drawable is given for both fallback images.
        ImageLoader.loadAllRounded(this, headImage, UrlUtil.parseUri(shopInfo.getPortrait(), AppConstants.imageUrl),
                R.drawable.register_ico_head, R.drawable.register_ico_head);

        // Company name and address lock only when they are filled and the shop type is 2. Nothing
        // in this method re-enables them, so a lock stays for the life of the page.
        if (!TextUtils.isEmpty(shopInfo.getCompany())) {
            companyNameText.setText(shopInfo.getCompany());
            companyNameText.setTextColor(getResources().getColor(R.color.black_general));
            if(shopInfo.getType() == 2){
                companyNameText.setEnabled(false);
                findViewById(R.id.imgCompanyName).setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(shopInfo.getMainProduct())) {
            mainProductText.setText(shopInfo.getMainProduct());
            mainProductText.setTextColor(getResources().getColor(R.color.black_general));
        }
        // An operation mode of 0 or below counts as unset. Positive codes become a label through
        // BusinessType.getLabelByCode.
        if (shopInfo.getOperationMode() > 0) {
            businessModelText.setText(getOperationModeText(shopInfo.getOperationMode()));
            businessModelText.setTextColor(getResources().getColor(R.color.black_general));
        }
        if (!TextUtils.isEmpty(shopInfo.getDetailAddress())) {
            companyAddressText.setText(shopInfo.getDetailAddress());
            companyAddressText.setTextColor(getResources().getColor(R.color.black_general));
            if(shopInfo.getType() == 2){
                companyAddressText.setEnabled(false);
                findViewById(R.id.imgAddress).setVisibility(View.GONE);
            }
        }
        // Turnover and company size arrive as strings holding a small code. Empty and "0" are
        // skipped. Any other value must be a decimal integer, because Integer.valueOf throws
        // NumberFormatException otherwise. Example: "2" gives getTurnoverText(2), the second band.
        if (!TextUtils.isEmpty(shopInfo.getTurnover()) && !shopInfo.getTurnover().equals("0")) {
            turnoverText.setText(getTurnoverText(Integer.valueOf(shopInfo.getTurnover())));
            turnoverText.setTextColor(getResources().getColor(R.color.black_general));
        }
        if (!TextUtils.isEmpty(shopInfo.getCompanySize()) && !shopInfo.getCompanySize().equals("0")) {
            employeeNumText.setText(getEmployeeNumText(Integer.valueOf(shopInfo.getCompanySize())));
            employeeNumText.setTextColor(getResources().getColor(R.color.black_general));
        }
        // The profile has no lock. Its label only changes text and color.
        if (!TextUtils.isEmpty(shopInfo.getCompanyProfile())) {
            companyProfileText.setText(shopInfo.getCompanyProfile());
            companyProfileText.setTextColor(getResources().getColor(R.color.black_general));

        }

    }

    //查店铺信息
    private void loadShopInfo() {
        // Fetches the shop record. The loading dialog is dismissed on every path of both
        // callbacks, so it cannot stay on screen after the call ends.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // The request body is the JSON form of UserParams, built from this context and userId.
        String requestString = new Gson().toJson(new UserParams(this, userId));
        App.webConfig.getShopInfo(requestString).enqueue(new Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, retrofit2.Response<GetShopInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                // All calls in this class handle responses the same way. A missing body only shows
                // a toast. A non-OK status shows the server message, and STATUS_ERROR also logs
                // the user out. Only STATUS_OK changes state.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CompanyInformationPage.this);
                        }
                    } else {
                        // The field is replaced before binding because bindShopInfo and the click
                        // handlers read shopInfo, not the response.
                        shopInfo = response.body().getResult().getData();
                        bindShopInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {
                // After the generic failure toast, the error details are reported through
                // UploadErrRequest, tagged with the endpoint path.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CompanyInformationPage.this,
                        "Shop/get_shop_info", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Renames the account through alterName. On success the label and GlobalState.currentUser are
     * updated without a reload. The next bindShopInfo then shows the server's copy with its
     * trailing space.
     */
    private void updateName(final String name) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String requestString = new Gson().toJson(new ChangeNameParams(this, name));
        App.webConfig.alterName(requestString).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CompanyInformationPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        ((TextView) findViewById(R.id.text_store_name)).setText(name);
                        // Keeping currentUser in step matters because the store-name click reads
                        // its prefill from there.
                        GlobalState.currentUser.setName(name);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CompanyInformationPage.this,
                        "User/alter_name", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Sends one field change as a (type, value) pair. On success it updates only the matching
     * view, using the value that was sent, not anything in the response. Codes: 1 email, 2
     * telephone, 3 turnover, 4 staff size, 5 profile, 6 company name, 7 contact name, 9 main
     * product, 10 operation mode, 12 job, 13 full reload. Any other code, such as 8, only shows
     * the server message.
     */
    private void updateUserInfo(final int type, final String value) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String requestString = new Gson().toJson(new ChangeUserInformationParams(this, type, value));
        App.webConfig.updateUserInfo(requestString).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CompanyInformationPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        // Codes 3, 4 and 10 parse the value back with Integer.valueOf. Callers
                        // must therefore send a decimal string, as the dialog handlers do with ""
                        // + item.getValue().
                        switch (type) {
                            case 1:
                                ((TextView) findViewById(R.id.lblMyEmail)).setText(value);
                                ((TextView) findViewById(R.id.lblMyEmail)).setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 2:
                                ((TextView) findViewById(R.id.lblMyTelephone)).setText(value);
                                ((TextView) findViewById(R.id.lblMyTelephone)).setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 3:
                                // Example: value "3" shows getTurnoverText(3), the third band.
                                turnoverText.setText(getTurnoverText(Integer.valueOf(value)));
                                turnoverText.setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 4:
                                employeeNumText.setText(getEmployeeNumText(Integer.valueOf(value)));
                                employeeNumText.setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 5:
                                companyProfileText.setText(value);
                                companyProfileText.setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 6:
                                companyNameText.setText(value);
                                companyNameText.setTextColor(getResources().getColor(R.color.black_general));
                                // Reads shopInfo, so the lock applies only after a load has
                                // succeeded.
                                if(shopInfo != null && shopInfo.getType() == 2){
                                    companyNameText.setEnabled(false);
                                    findViewById(R.id.imgCompanyName).setVisibility(View.GONE);
                                }
                                break;
                            case 7:
                                ((TextView) findViewById(R.id.lblContactName)).setText(value);
                                ((TextView) findViewById(R.id.lblContactName)).setTextColor(getResources().getColor(R.color.black_general));
                                // Unlike bindShopInfo, which locks the contact name by shop type,
                                // this lock depends on the current user's cert status being 1.
                                if(GlobalState.currentUser.getCertStatus() == 1){
                                    findViewById(R.id.lblContactName).setEnabled(false);
                                    findViewById(R.id.imgContactName).setVisibility(View.INVISIBLE);
                                }
                                break;
                            case 9:
                                // Main product is written to GlobalState.currentUser as well as to
                                // the label.
                                GlobalState.currentUser.setMainPorduct(value);
                                mainProductText.setText(value);
                                mainProductText.setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 10:
                                businessModelText.setText(getOperationModeText(Integer.valueOf(value)));
                                businessModelText.setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 12:
                                ((TextView) findViewById(R.id.lblMyJob)).setText(value);
                                findViewById(R.id.lblMyJob).setEnabled(false);
                                findViewById(R.id.imgMyJob).setVisibility(View.INVISIBLE);
                                ((TextView) findViewById(R.id.lblMyJob)).setTextColor(getResources().getColor(R.color.black_general));
                                break;
                            case 13:
                                // Code 13 changes nothing locally. It reloads the whole record,
                                // which binds every field again.
                                loadShopInfo();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CompanyInformationPage.this,
                        "User/update_user_info", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void showMainProductDialog() {
        // MaterialType options are offered, and the chosen item's key, cast to String, is sent as
        // code 8.
        new PairSelectDialog(this, "请选择主营业务", MaterialType.values(),
                (item)->onMainProductSelected(item))
        .show();
    }


    private void onMainProductSelected(OptionItem item) {
        updateUserInfo(8, (String)item.getKey());
    }


    private String getOperationModeText(int value) {
        // Delegates to BusinessType, so the label comes from the same enum that
        // showOperationModeDialog offers.
        return BusinessType.getLabelByCode(value);
    }


    private void showTurnoverDialog() {
        // PairSelectDialog lists the CapitalLevel options and calls the lambda with the chosen
        // OptionItem.
        new PairSelectDialog(this, "请选择年营业额", CapitalLevel.values(),
                (item)->onTurnoverSelected(item))
        .show();
    }

    private void onTurnoverSelected(OptionItem item) {
        // The option's value becomes a string by concatenation. Example: value 3 sends "3", and on
        // success the label becomes getTurnoverText(3).
        updateUserInfo(3, "" + item.getValue());
    }




    private void showOperationModeDialog() {
        new PairSelectDialog(this, "请选择经营模式", BusinessType.values(),
                (item)->onOperationModeSelected(item))
                .show();
    }

    private void onOperationModeSelected(OptionItem item) {
        // The value is sent as code 10. On success it is parsed back and shown through
        // getOperationModeText.
        updateUserInfo(10, "" + item.getValue());
    }


    public void showJobDialog() {
        // Job options come from StaffRole. The click handler has already refused accounts with a
        // positive parent id.
        new PairSelectDialog(this, "所在职位", StaffRole.values(),
                (item)->onJobSelected(item))
                .show();
    }

    private void onJobSelected(OptionItem item) {
        // Job sends the option's key, cast to String, not its value. The success handler shows
        // that string as it is.
        updateUserInfo(12, (String)item.getKey());
    }



    private void showEmployeeNumDialog() {
        new PairSelectDialog(this, "请选择员工人数", StaffSize.values(),
                (item)->onEmployeeNumSelected(item))
                .show();
    }

    private void onEmployeeNumSelected(OptionItem item) {
        // Example: value 2 sends "2", which is shown as getEmployeeNumText(2) on success.
        updateUserInfo(4, "" + item.getValue());
    }


    /**
     * Stores the uploaded background URL through alterBgImage. Unlike the other calls, it shows no
     * loading dialog of its own and changes no view on this page. On success it only records the
     * returned URL in GlobalState.currentUser.
     */
    private void updateBackground(final ChangeBgParams params) {
        String requestString = new Gson().toJson(params);
        App.webConfig.alterBgImage(requestString).enqueue(new Callback<ChangeBgResp>() {
            @Override
            public void onResponse(Call<ChangeBgResp> call, retrofit2.Response<ChangeBgResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CompanyInformationPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        String url = response.body().getResult().getBgImage();
                        // An empty URL in the response leaves the stored background as it was.
                        if (!url.equals("")) {
                            GlobalState.currentUser.setBackground(url);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeBgResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CompanyInformationPage.this,
                        "User/alter_bg_image", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * Saves the uploaded portrait URL through alterIcon, then redraws the head image from the URL
     * the server returns.
     */
    private void updateAvatar(final ChangeAvatarParams params) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        String requestString = new Gson().toJson(params);
        App.webConfig.alterIcon(requestString).enqueue(new Callback<ChangeAvatarResp>() {
            @Override
            public void onResponse(Call<ChangeAvatarResp> call, retrofit2.Response<ChangeAvatarResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(CompanyInformationPage.this);
                        }
                    } else {
                        showToast(response.body().getMsg());
                        String url = response.body().getResult().getPortrait();
                        Log.e("111", "head url = " + url);

                        // The head image is redrawn only for a non-empty URL. Otherwise the old
                        // image stays, and currentUser keeps its old portrait.
                        if (!url.equals("")) {
                            GlobalState.currentUser.setPortrait(url);
                            ImageLoader.loadAllRounded(CompanyInformationPage.this, (ImageView) findViewById(R.id.imgHead), UrlUtil.parseUri(GlobalState.currentUser.getPortrait()
                                    , AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeAvatarResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CompanyInformationPage.this,
                        "User/alter_icon", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onUploadSuccess(String url) {
        // ImageUploader calls this after a cropped image has been uploaded. pendingImageType, set
        // just before the upload, picks the endpoint: 1 avatar, 2 background, and 3 sends code 13,
        // which ends in a reload. The default 0 matches no case, so the URL is dropped.
        switch (pendingImageType) {
            case 1: updateAvatar(new ChangeAvatarParams(this, url)); break;
            case 2: updateBackground(new ChangeBgParams(this, url)); break;
            case 3: updateUserInfo(13, url); break;
        }
    }

    @Override
    public void onUploadFailed() {
        // Dismisses any loading dialog so a failed upload does not leave the screen blocked, then
        // shows the failure toast.
        LoadingDialog.dismissDialogSilently();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientException,
                  ServiceException serviceException) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled editor or picker changes nothing here,
        // although onResume still reloads the record.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MAIN_PRODUCT:
                    // Editor pages return their text under "data". data is used without a null
                    // check, so every OK result is expected to carry an intent.
                    updateUserInfo(9, data.getStringExtra("data"));
                    break;
                case REQUEST_AVATAR_PICK:
                    List<String> files = data.getStringArrayListExtra("datalist");
                    // Only the first picked path is used. It is written back into the same intent
                    // as "filePath" before that intent goes to the crop helper, with a square 150
                    // by 150 crop size.
                    if (files != null && files.size() > 0) {
                        data.putExtra("filePath", files.get(0));
                        PictureActivityUtil.setCropSize(150, 150);
                        PictureActivityUtil.cropImage(this, data);
                    }
                    break;
                // cropped background image
                case PictureActivityUtil.REQUEST_CROP:
                    // The uploader takes a list, so the single cropped path is wrapped in a
                    // one-element list. pendingImageType must be set before uploadImageList
                    // starts, because onUploadSuccess reads it to choose the endpoint.
                    String bgUrl = data.getStringExtra("cropFilePath");
                    List<String> filess = new ArrayList<>();
                    filess.add(bgUrl);
                    pendingImageType = 2;
                    ImageUploader.create().uploadImageList(this, filess, "User", this);
                    break;
                // cropped avatar image
                case PictureActivityUtil.REQUEST_CROP_WIDE:
                    // Same flow as the case above, but it marks the upload as type 1.
                    String headUrl = data.getStringExtra("cropFilePath");
                    List<String> filesh = new ArrayList<>();
                    filesh.add(headUrl);
                    pendingImageType = 1;
                    ImageUploader.create().uploadImageList(this, filesh, "User", this);
                    break;
                case REQUEST_COMPANY_PROFILE:
                    updateUserInfo(5, data.getStringExtra("data"));
                    break;
                case REQUEST_COMPANY_ADDRESS:
                    // No request is sent for the address. The label is refreshed from
                    // GlobalState.currentUser instead.
                    companyAddressText.setText(GlobalState.currentUser.getDetailAddress());
                    companyAddressText.setTextColor(getResources().getColor(R.color.black_general));
                    break;
                case REQUEST_PHONE:
                    ((TextView) findViewById(R.id.lblPhone)).setText(GlobalState.currentUser.getPhone());
                    break;
                case REQUEST_COMPANY_NAME:
                    updateUserInfo(6, data.getStringExtra("data"));
                    break;
                case REQUEST_CONTACT_NAME:
                    // Sends the contact name as code 7, then refreshes the address label from
                    // GlobalState.currentUser as well.
                    updateUserInfo(7, data.getStringExtra("data"));
                    companyAddressText.setText(GlobalState.currentUser.getDetailAddress());
                    companyAddressText.setTextColor(getResources().getColor(R.color.black_general));
                    break;
                case REQUEST_EMAIL:
                    updateUserInfo(1, data.getStringExtra("data"));
                    break;
                case REQUEST_TELEPHONE:
                    updateUserInfo(2, data.getStringExtra("data"));
                    break;
                case REQUEST_STORE_NAME:
                    // The store name goes through updateName, not updateUserInfo, so it uses the
                    // alterName endpoint.
                    updateName(data.getStringExtra("data"));
                    break;
                case REQUEST_BG_PICK:
                    // Background picks use a wide 1080 by 530 crop through cropWideImage. The
                    // cropped file comes back as a separate activity result, handled by one of the
                    // crop cases above.
                    List<String> filesp = data.getStringArrayListExtra("datalist");
                    if (filesp != null && filesp.size() > 0) {
                        data.putExtra("filePath", filesp.get(0));
                        PictureActivityUtil.setCropSize(1080, 530);
                        PictureActivityUtil.cropWideImage(this, data);
                    }
                    break;
            }
        }
    }

    /**
     * 1 and 2 have their own labels. Every other value, including 0 and negatives, falls to the
     * last label.
     */
    private String getMaterialTypeText(int value) {
        if (value == 1) {
            return "面料";
        } else if (value == 2) {
            return "辅料";
        } else {
            return "加工工艺";
        }
    }

    /**
     * Codes 1 to 3 map to the first three bands, and any other value, including 0, gives the top
     * band. bindShopInfo filters out "0" before calling, but the updateUserInfo path does not.
     */
    private String getTurnoverText(int value) {
        if (value == 1) {
            return "100万-300万";
        } else if (value == 2) {
            return "300万-600万";
        } else if (value == 3) {
            return "600万-1000万";
        } else {
            return "1000万以上";
        }
    }

    /**
     * 1 and 2 have their own labels, and any other value gives the last one. Example: 5 returns
     * the same label as 3.
     */
    private String getEmployeeNumText(int value) {
        if (value == 1) {
            return "1-10人";
        } else if (value == 2) {
            return "10-100人";
        } else {
            return "100以上";
        }
    }

}
