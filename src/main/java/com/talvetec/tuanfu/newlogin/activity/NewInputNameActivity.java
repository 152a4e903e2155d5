/*
 * Collects a registrant's name, province and city, business mode, an optional detail address and
 * an optional cropped business-card image, then submits the registration. The RegisterDTO read
 * from the "dto" extra is the shared state: the location result, the mode picker and the upload
 * callback each write into it, and submitRegister checks it before register2 sends it. A picked
 * image goes to the crop page, its crop result is previewed and uploaded, and the uploaded key is
 * stored on the DTO. A successful registration response is saved through UserSession with the
 * DTO's mobile.
 */
package com.talvetec.tuanfu.newlogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.talvetec.circle.rx.LoadingSubscriber;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.newlogin.api.NbLoginInterface;
import com.talvetec.tuanfu.newlogin.api.NbRegisterReq;
import com.talvetec.tuanfu.newlogin.api.NbRegisterResp;
import com.talvetec.tuanfu.newlogin.bean.Area;
import com.talvetec.tuanfu.newlogin.bean.RegisterDTO;
import com.talvetec.tuanfu.newlogin.forms.NameInputBinder;
import com.talvetec.tuanfu.newlogin.forms.OptionPicker;
import com.talvetec.tuanfu.newlogin.forms.UserSession;
import com.talvetec.tuanfu.newlogin.mode.CompanyType;
import com.talvetec.tuanfu.newlogin.view.ClearEditNameText;
import com.talvetec.tuanfu.newlogin.web.NbBaseResp;
import com.talvetec.tuanfu.newlogin.web.NbBaseSubriber;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.photo.pick.PictureActivityUtil;
import com.talvetec.tuanfu.ui.general.ImageUploader;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.UploadCallback;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class NewInputNameActivity extends Page implements UploadCallback {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.et_name)
    ClearEditNameText etName;
    @BindView(R.id.et_detail_address)
    ClearEditNameText etDetailAddress;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * These request codes must stay distinct from each other and from PictureActivityUtil.REQUEST_CROP, which onActivityResult
     * treats as the crop result.
     */
    private final int locationRequestCode = 1;
    private final int imageRequestCode = 14;
    @BindView(R.id.btn_area)
    LinearLayout btnArea;
    /**
     * Expected to be non-null. Only initListeners checks it for null; every other method that uses
     * it dereferences it directly.
     */
    private RegisterDTO registerDto;
    @BindView(R.id.iv_card)
    ImageView card;
    /**
     * Turns stripped province and city names into ids in onLocationPicked. It is created in
     * onCreate and is only used later, when an activity result arrives.
     */
    private DBUtil dbUtil;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;

    /**
     * Throws ClassCastException if the extra holds a different Serializable type. It yields null
     * when the extra is absent.
     */
    private void readIntentDto(){
        registerDto = (RegisterDTO) getIntent().getSerializableExtra("dto");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_input_name);
        ButterKnife.bind(this);
        // Must run before initListeners, which prefills the name field from the DTO.
        readIntentDto();
        setPageTitle("");
        initListeners();
        dbUtil = new DBUtil(this);
    }

    private void initListeners() {
        // Ties the commit button's state to the name field, with a minimum length of 1.
        NameInputBinder.create().bindClearEditNameText(etName, tvCommit, new NameInputBinder.MinLengthValidator(1));
        if (registerDto != null && !TextUtils.isEmpty(registerDto.getName())) {
            etName.setText(registerDto.getName());
        }
        card.setOnClickListener(this::onCardClick);
        tvCommit.setOnClickListener(this::onCommitClick);
        tvArea.setOnClickListener(this::onAreaClick);
        tvIdentity.setOnClickListener(this::onIdentityClick);
    }

    private void onCardClick(View view) {
        openImagePicker();
    }

    private void onCommitClick(View view) {
        submitRegister();
    }


    private void onAreaClick(View view) {
        Intent intent = new Intent(NewInputNameActivity.this, RegisterLocationPage.class);
        NewInputNameActivity.this.startActivityForResult(intent, locationRequestCode);
    }

    private void onIdentityClick(View view) {
        // The picker is given tvIdentity, and submitRegister later tests that view's text, not the
        // DTO, to decide whether a mode was chosen.
        OptionPicker.showOptions("请选择经营模式", CompanyType.values(), tvIdentity, this::onIdentitySelected, context);
    }

    private void onIdentitySelected(Integer o) {
        registerDto.setIdentity(o);
    }

    /**
     * Writes the name into the shared DTO, builds a buyer registration request from it and sends
     * it. The LoadingSubscriber shows loading while the call runs.
     */
    public void register2(String name) {
        registerDto.setName(name);
        NbRegisterReq registerReq = NbRegisterReq.createBuyerRegister(registerDto);
        NbLoginInterface nbLoginInterface = NbWebClient.getInstance().getNbLoginInterface();
        // WeChat users register through a separate endpoint
        (registerReq.getOpenid() == null ? nbLoginInterface.register(registerReq) : nbLoginInterface.wxRegister(registerReq))
                .compose(new LoadingSubscriber(this, this)).subscribe(new NbBaseSubriber<NbBaseResp<NbRegisterResp>>() {
            @Override
            public void onSuccess(NbBaseResp<NbRegisterResp> resp) {
                // Stores the server result together with the mobile taken from the DTO, so the DTO
                // must already carry the mobile when it reaches this page.
                UserSession.saveRegisterInfo(NewInputNameActivity.this, resp.getResult(), registerDto.getMobile(), "3");
            }
        });
    }

    /**
     * Checks run in a fixed order: name, then province, then business mode. The first one that
     * fails shows a toast and stops the submit. The business-card image is not required.
     */
    private void submitRegister() {
        SystemUtils.logClickEventUnchecked(this, "Register", "PurchaseRegister");
        String name = etName.getContent();
        String detailAddress = etDetailAddress.getContent();
        if (TextUtils.isEmpty(name)) {
            showToastMessage("请输入名称");
            return;
        }
        // The null check on the area comes first, because no area exists until a location result
        // has been received.
        if (registerDto.getArea() == null || TextUtils.isEmpty(registerDto.getArea().getProvince())) {
            showToastMessage("请填写省市");
            return;
        }

        if (TextUtils.isEmpty(tvIdentity.getText().toString())) {
            showToastMessage("请选择经营模式");
            return;
        }

        // An empty detail address leaves whatever address the DTO already held.
        if (!TextUtils.isEmpty(detailAddress)) {
            registerDto.setAddress(detailAddress);
        }

        register2(name);
    }

    private void openImagePicker() {
        Intent intent = new Intent(this, MultipleImagePage.class);
        // Both extras are set to 1, and onImagesPicked uses only the first returned path.
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, imageRequestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so cancelled pickers change nothing.
        if (resultCode == RESULT_OK && requestCode == locationRequestCode) {
            onLocationPicked(data);
        }

        if (resultCode == RESULT_OK && requestCode == imageRequestCode) {
            onImagesPicked(data);
        }
        if (resultCode == RESULT_OK && requestCode == PictureActivityUtil.REQUEST_CROP) {
            onImageCropped(data);
        }

    }

    /**
     * Reuses the picker's result intent as the crop input by adding "filePath" for the first
     * chosen image. A null or empty list returns without cropping.
     */
    private void onImagesPicked(Intent data) {
        List<String> stringArrayListExtra = data.getStringArrayListExtra("datalist");
        if (stringArrayListExtra == null || stringArrayListExtra.size() <= 0) {
            return;
        }
        data.putExtra("filePath", stringArrayListExtra.get(0));
        // Sets the crop size to 1000 by 550 before cropImage is called.
        PictureActivityUtil.setCropSize(1000, 550);
        //跳转到裁剪页面
        PictureActivityUtil.cropImage(NewInputNameActivity.this, data);
    }

    /**
     * Shows the cropped file, resolved against AppConstants.imageUrl by UrlUtil.parseUri, then
     * starts the upload under "BusinessCard". The result comes back through onUploadSuccess or
     * onUploadFailed.
     */
    private void onImageCropped(Intent data) {
        String cropImagePath = data.getStringExtra("cropFilePath");
        ImageLoader.loadAny(this, (ImageView) findViewById(R.id.iv_card), UrlUtil.parseUri(cropImagePath, AppConstants.imageUrl),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        ImageUploader.create().uploadImage(this, cropImagePath, "BusinessCard", this);
        // The reselect area is shown only when a crop path came back.
        findViewById(R.id.rl_reSelect).setVisibility(android.text.TextUtils.isEmpty(cropImagePath) ? View.GONE : View.VISIBLE);
    }

    private void onLocationPicked(Intent data) {
        // String.replace removes every occurrence of the character, not just a trailing one. For
        // example, a city "X市" becomes "X", and the lookup and displayed text use "X".
        String province = data.getStringExtra("selectProvince").replace("省", "");
        int provinceId = dbUtil.getProvinceId(province);
        String city = data.getStringExtra("selectCity").replace("市", "");
        int cityId = dbUtil.getCityId(city);

        tvArea.setText(province + city);
        this.registerDto.setArea(new Area(province, provinceId, city, cityId));
        // Switches the area text to the filled-in colour once a location is set.
        tvArea.setTextColor(getResources().getColor(R.color.text_333333));
    }

    @Override
    public void onUploadSuccess(String key) {
        Log.d(logTag, "uploadComplete: " + key);
        // The stored key travels with the DTO when register2 sends it.
        registerDto.setOss_business_card_img(key);
    }
    /**
     * 上传失败
     */
    @Override
    public void onUploadFailed() {
        // Dismisses any loading dialog still showing. The DTO keeps no image key, so registration
        // can still go ahead without one.
        LoadingDialog.dismissDialogSilently();
        Toast.makeText(this, R.string.upload_image_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploadError(PutObjectRequest request, ClientException clientExcepion,
                              ServiceException serviceException) {
    }
}
