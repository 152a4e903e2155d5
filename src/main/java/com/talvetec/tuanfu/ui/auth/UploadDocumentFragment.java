/*
 * Runs the company-certification form. The user picks unit and certificate types, fills in company
 * and contact details, adds six document images in fixed slots, and adds three to five environment
 * photos, each uploaded with OssUploader as soon as it is picked. Document slots are keyed by
 * request codes that double as upload types, while environment photos live in photoEntities and
 * are matched to their uploads by local path. Upload callbacks write the returned storage paths
 * into fields that validateAndSubmit checks and fillParams copies into EnterAuthParams. The host
 * activity receives submit and skip through UploadListener.
 */
package com.talvetec.tuanfu.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.common.widget.SquareRelativeLayout;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.StoragePaths;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.EnterAuthParams;
import com.talvetec.tuanfu.data.params.PersonalAuthParams;
import com.talvetec.tuanfu.data.response.getauthoptionresp.CertType;
import com.talvetec.tuanfu.data.response.getauthoptionresp.Result;
import com.talvetec.tuanfu.data.response.getauthoptionresp.UnitType;
import com.talvetec.tuanfu.data.response.getlasterrorcompanyauthinforesp.Data;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.adapter.UploadImageAdapter;
import com.talvetec.tuanfu.ui.auth2.EnterAuthTransform;
import com.talvetec.tuanfu.ui.auth2.PersonalAuthTransform;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.BitmapUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the photo grid's action listener and fills EnterAuthParams from the form through
 * fillParams.
 */
public class UploadDocumentFragment extends OssUploadFragment implements UploadImageAdapter.UploadActionListener, EnterAuthTransform, PersonalAuthTransform {
    /**
     * Bundle keys written by newInstance and read back in onCreate; they only have to match
     * between those two calls.
     */
    private static final String ARG_AUTH_OPTIONS = "param1";
    private static final String ARG_MODE = "param2";
    private static final String ARG_DATA = "data";

    /**
     * Document layout last applied by setDocType, one of the CERT_TYPE_ constants or 0 before any
     * call. validateAndSubmit and the doc-sample click read this value, not certTypeCode.
     */
    private int docType;

    /**
     * Option lists for the two pickers; when null, both pickers get empty item arrays.
     */
    private Result authOptions;
    private String mode;
    /**
     * Earlier submission used to prefill the form; null means the form starts empty.
     */
    private Data companyAuthInfo;

    @BindView(R.id.id_type) EditText idType;
    @BindView(R.id.unit_type) EditText unitType;
    @BindView(R.id.enterpise_name) EditText enterpriseName;
    @BindView(R.id.view_sample) TextView viewSample;
    @BindView(R.id.img_business_license) ImageView imgBusinessLicense;
    @BindView(R.id.img_organ) ImageView imgOrgan;
    @BindView(R.id.img_personal_license) ImageView imgBusinessCard;
    @BindView(R.id.img_handle) ImageView imgHandle;
    @BindView(R.id.img_front) ImageView imgFront;
    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.mask_busi) LinearLayout maskBusi;
    @BindView(R.id.mask_organ) LinearLayout maskOrgan;
    @BindView(R.id.mask_business_card) LinearLayout mask_business_card;
    @BindView(R.id.mask_handle) LinearLayout maskHandle;
    @BindView(R.id.mask_front) LinearLayout maskFront;
    @BindView(R.id.mask_back) LinearLayout maskBack;
    @BindView(R.id.percent_buis) TextView percentBuis;
    @BindView(R.id.percent_organ) TextView percentOrgan;
    @BindView(R.id.percent_business_card) TextView percentBusiness_card;
    @BindView(R.id.percent_handle) TextView percentHandle;
    @BindView(R.id.percent_front) TextView percentFront;
    @BindView(R.id.percent_back) TextView percentBack;
    @BindView(R.id.progress_bar_buis) ProgressBar progressBarBuis;
    @BindView(R.id.progress_bar_organ) ProgressBar progressBarOrgan;
    @BindView(R.id.progress_bar_business_card) ProgressBar progressBarBusinessCard;
    @BindView(R.id.progress_bar_handle) ProgressBar progressBarHandle;
    @BindView(R.id.progress_bar_front) ProgressBar progressBarFront;
    @BindView(R.id.progress_bar_back) ProgressBar progressBarBack;
    @BindView(R.id.next_step) TextView nextStep;
    @BindView(R.id.doc_type_title) TextView docTypeTitle;

    @BindView(R.id.contact) EditText contact;


    @BindView(R.id.business_layout) SquareRelativeLayout businessLayout;
    @BindView(R.id.organ_layout) SquareRelativeLayout organLayout;


    /**
     * Fields ending in ImgPath hold the storage path returned by a finished upload, or an empty
     * string after a failed one, and validateAndSubmit and fillParams read them. Fields ending in
     * LocalPath keep the picked file so the retry layouts can upload it again.
     */
    String licenseImgPath;
    String organImgPath;
    String emblemImgPath;
    String cardImgPath;
    String personalImgPath;
    String businessCardImgPath = "";
    String  licenseLocalPath = "";
    String  organLocalPath = "";
    String businessCardLocalPath = "";
    String legalHandleImgPath = "";
    String legalFrontImgPath = "";
    String legalBackImgPath = "";

    /**
     * Host activity's callback, set in onAttach and cleared in onDetach; submit and skip do
     * nothing while it is null.
     */
    private UploadListener uploadListener;

    @BindView(R.id.text_environment) TextView textEnvironment;
    @BindView(R.id.view_doc_sample_layout) LinearLayout viewDocSample;

    @BindView(R.id.fail_busi_layout) LinearLayout failBusiLayout;
    @BindView(R.id.fail_organ_layout) LinearLayout failOrganLayout;
    @BindView(R.id.fail_business_card_layout) LinearLayout failBusinessCardLayout;
    @BindView(R.id.fail_handle_layout) LinearLayout failHandleLayout;
    @BindView(R.id.fail_front_layout) LinearLayout failFrontLayout;
    @BindView(R.id.fail_back_layout) LinearLayout failBackLayout;
    /**
     * Number of environment photos counted as uploaded. validateAndSubmit compares it with
     * photoEntities.size() - 1 to tell whether any upload is still running.
     */
    private int uploadedCount = 0;

    @BindView(R.id.id_type_layout) LinearLayout idTypeLayout;
    @BindView(R.id.unit_type_layout) LinearLayout unitTypeLayout;

    @BindView(R.id.ll_legal_person) LinearLayout llLegalPerson;
    @BindView(R.id.ll_legal_person_tips) LinearLayout llLegalPersonTips;

    @BindView(R.id.tv_is_legal_person) TextView tvIsLegalPerson;

    @BindView(R.id.checkbox_islegel_person) MaterialCheckBox cb_islegel_person;

    /**
     * 0 means nothing chosen yet. Both codes are taken as picker index plus one: unit codes run
     * from 1 to 5, and cert codes follow the CERT_TYPE_ constants.
     */
    private int certTypeCode = 0;
    private int unitTypeCode = 0;
    /**
     * 1 when the legal-person checkbox is ticked and 0 otherwise; it is sent as is_legal_person.
     */
    private int isLegalPerson = 0;

    /**
     * Cert type codes; the same numbers are stored in certTypeCode and docType and sent as
     * cert_type.
     */
    public static final int CERT_TYPE_BUSINESS_ONLY = 1;
    public static final int CERT_TYPE_THREE_IN_ONE = 2;
    public static final int CERT_TYPE_BUSINESS_AND_ID = 3;


    /**
     * Request codes for the image picker. Codes 1 to 5 and 10 also serve as the upload type passed
     * to OssUploader and switched on in its callbacks, so each value names one image slot.
     */
    public static final int REQUEST_BUSINESS_LICENSE = 1;
    public static final int REQUEST_ORGAN = 2;
    public static final int REQUEST_HANDLE = 3;
    public static final int REQUEST_FRONT = 4;
    public static final int REQUEST_BACK = 5;
    public static final int REQUEST_ALBUM = 6;
    public static final int REQUEST_MULTI_PHOTOS = 7;

    public static final int REQUEST_BUSINESS_CARD = 10;

    private RecyclerView photoRecycler;
    /**
     * Cap on photoEntities.size(), which includes the seeded entry at index 0, so at most five
     * real photos fit.
     */
    private static final int MAX_ENV_PHOTOS = 6;

    /**
     * Index 0 holds an empty UploadImageEntity seeded in onCreateView, and real photos follow it;
     * upload callbacks find their entry by local path.
     */
    private ArrayList<UploadImageEntity> photoEntities;
    /**
     * Image ids of removed photos that carried one (an id above 0).
     */
    private ArrayList<Integer> deletedImageIds;
    private UploadImageAdapter photoAdapter;

    /**
     * Implemented by the host activity, and onAttach throws when it isn't. The Uri is passed
     * through unchanged from validateAndSubmit or skipStep.
     */
    public interface UploadListener {
        void onSubmit(Uri uri);
        void onSkip(Uri uri);
    }
    public UploadDocumentFragment() {
    }

    /**
     * Packs the options, mode and earlier data into the arguments bundle so onCreate can read them
     * back; data may be null when there is nothing to prefill.
     */
    public static UploadDocumentFragment newInstance(Result result,String mode,Data data) {
        UploadDocumentFragment fragment = new UploadDocumentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_AUTH_OPTIONS, result);
        args.putString(ARG_MODE,mode);
        args.putSerializable(ARG_DATA,data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used directly, which leaves all
        // three fields null.
        if (getArguments() != null) {
            authOptions = (Result) getArguments().getSerializable(ARG_AUTH_OPTIONS);
            mode = getArguments().getString(ARG_MODE);
            companyAuthInfo = (Data) getArguments().getSerializable(ARG_DATA);
        }
    }

    /**
     * Binds the views, resets the six slot bars, builds the three-column photo grid, and prefills
     * from companyAuthInfo when present.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_upload_document, container, false);
        // Binding must come first, because every @BindView field is null until this call.
        ButterKnife.bind(this,view);

        // Bars start empty. The upload code treats them as a countdown overlay: setImagePath fills
        // some of them to 100 and onProgress lowers them as progress rises.
        progressBarBuis.setProgress(0);
        progressBarOrgan.setProgress(0);
        progressBarBusinessCard.setProgress(0);
        progressBarHandle.setProgress(0);
        progressBarFront.setProgress(0);
        progressBarBack.setProgress(0);
        photoRecycler = (RecyclerView) view.findViewById(R.id.add_photo_recyclerview);
        // The form opens with no cert type while the organ slot and title show the business-only
        // layout; docType stays 0 until setDocType runs.
        certTypeCode = 0;

        organLayout.setVisibility(View.VISIBLE);
        docTypeTitle.setText("营业执照及组织机构代码证");
        // The contact field is prefilled with the signed-in user's phone and left empty when no
        // user is stored.
        if (GlobalState.currentUser != null){
            contact.setText(GlobalState.currentUser.getPhone());
        }

        // 5 dp converted to pixels for the grid gap, e.g. 15 px on a screen with density 3.0.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        photoRecycler.addItemDecoration(new SpaceItemDecoration(spacing));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        photoRecycler.setLayoutManager(layoutManager);

        // The list gets one empty entry before the adapter is built, and every later count
        // subtracts it: size() - 1 uploaded photos, size() < 4 for the minimum of three, and
        // MAX_ENV_PHOTOS - size() for the picker.
        photoEntities = new ArrayList<>();
        deletedImageIds = new ArrayList<>();
        photoEntities.add(new UploadImageEntity());
        photoAdapter = new UploadImageAdapter(getContext(), photoEntities);
        photoAdapter.setListener(this);

        photoRecycler.setAdapter(photoAdapter);

        // Prefill runs after the adapter exists because it appends stored photos and notifies the
        // adapter. It also runs before the checkbox listener is attached, so its setChecked does
        // not fire the listener; it sets the same views itself.
        if (companyAuthInfo != null){
            fillExistingData();
        }

        // Ticking hides the ID card rows, and validateAndSubmit then stops requiring the three ID
        // photos.
        cb_islegel_person.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    llLegalPerson.setVisibility(View.GONE);
                    llLegalPersonTips.setVisibility(View.GONE);
                    isLegalPerson = 1;
                    tvIsLegalPerson.setText("是");
                }
                else {
                    llLegalPerson.setVisibility(View.VISIBLE);
                    llLegalPersonTips.setVisibility(View.VISIBLE);
                    isLegalPerson= 0;
                    tvIsLegalPerson.setText("否");
                }
            }
        });

        return view;
    }

    /**
     * Copies an earlier submission into the form: unit and cert codes with their labels, the
     * company name, stored image paths with their slots shown as finished, the legal-person state
     * and the environment photos. A code outside the listed cases leaves the matching field at 0,
     * so validateAndSubmit asks for that choice again.
     */
    private void fillExistingData(){
        switch (companyAuthInfo.getUnitType()){
            case 1:
                unitTypeCode = 1;
                unitType.setText("个体工商户");
                break;
            case 2:
                unitTypeCode = 2;
                unitType.setText("企业");
                break;
            case 3:
                unitTypeCode = 3;
                unitType.setText("事业单位");
                break;
            case 4:
                unitTypeCode = 4;
                unitType.setText("民办非企业单位");
                break;
            case 5:
                unitTypeCode = 5;
                unitType.setText("社会团体");
                break;
        }

        // Each known cert type also goes through setDocType so the organ slot and title match the
        // prefilled value.
        switch (companyAuthInfo.getCertType()){
            case CERT_TYPE_BUSINESS_ONLY:
                certTypeCode = CERT_TYPE_BUSINESS_ONLY;
                idType.setText("普通营业照+机构代码证");
                setDocType(certTypeCode);
                break;
            case CERT_TYPE_THREE_IN_ONE:
                certTypeCode = CERT_TYPE_THREE_IN_ONE;
                idType.setText("多证合一营业执照");
                setDocType(certTypeCode);
                break;
            case CERT_TYPE_BUSINESS_AND_ID:
                certTypeCode = CERT_TYPE_BUSINESS_AND_ID;
                idType.setText("普通营业照（无机构代码证）");
                setDocType(certTypeCode);
                break;
        }

        if (!TextUtils.isEmpty(companyAuthInfo.getComName())){
            enterpriseName.setText(companyAuthInfo.getComName());
        }

        // A stored path counts as already uploaded: it goes straight into the ImgPath field, the
        // mask and fail layouts are hidden, and the preview loads from that path. The slots below
        // follow the same steps.
        if (!TextUtils.isEmpty(companyAuthInfo.getLicenseImg())) {
            licenseImgPath = companyAuthInfo.getLicenseImg();
            maskBusi.setVisibility(View.INVISIBLE);
            failBusiLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgBusinessLicense, UrlUtil.parseUri(companyAuthInfo.getLicenseImg(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentBuis.setText("");
            progressBarBuis.setProgress(0);
        }
        if (!TextUtils.isEmpty(companyAuthInfo.getOrganizationImg())) {
            organImgPath = companyAuthInfo.getOrganizationImg();
            maskOrgan.setVisibility(View.INVISIBLE);
            failOrganLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgOrgan, UrlUtil.parseUri(companyAuthInfo.getOrganizationImg(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentOrgan.setText("");
            progressBarOrgan.setProgress(0);
        }
        if (!TextUtils.isEmpty(companyAuthInfo.getBusiness_card())) {
            businessCardImgPath = companyAuthInfo.getBusiness_card();
            mask_business_card.setVisibility(View.INVISIBLE);
            failBusinessCardLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgBusinessCard, UrlUtil.parseUri(companyAuthInfo.getBusiness_card(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentBusiness_card.setText("");
            progressBarBusinessCard.setProgress(0);
        }

        // The field and the checkbox are both set here; the listener is attached later, so the
        // rows and label are updated by hand.
        isLegalPerson = companyAuthInfo.getIs_legal_person();

        if (companyAuthInfo.getIs_legal_person() == 1){
            cb_islegel_person.setChecked(true);
            tvIsLegalPerson.setText("是");
            llLegalPerson.setVisibility(View.GONE);
            llLegalPersonTips.setVisibility(View.GONE);
        }
        else {
            cb_islegel_person.setChecked(false);
            tvIsLegalPerson.setText("否");
            llLegalPerson.setVisibility(View.VISIBLE);
            llLegalPersonTips.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(companyAuthInfo.getLegal_person_card())) {
            legalHandleImgPath = companyAuthInfo.getLegal_person_card();
            maskHandle.setVisibility(View.INVISIBLE);
            failHandleLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgHandle, UrlUtil.parseUri(companyAuthInfo.getLegal_person_card(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentHandle.setText("");
            progressBarHandle.setProgress(0);
        }
        if (!TextUtils.isEmpty(companyAuthInfo.getLegal_person_front())) {
            legalFrontImgPath = companyAuthInfo.getLegal_person_front();
            maskFront.setVisibility(View.INVISIBLE);
            failFrontLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgFront, UrlUtil.parseUri(companyAuthInfo.getLegal_person_front(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentFront.setText("");
            progressBarFront.setProgress(0);
        }
        if (!TextUtils.isEmpty(companyAuthInfo.getLegal_person_backend())) {
            legalBackImgPath= companyAuthInfo.getLegal_person_backend();
            maskBack.setVisibility(View.INVISIBLE);
            failBackLayout.setVisibility(View.INVISIBLE);
            ImageLoader.loadAny(getContext(), imgBack, UrlUtil.parseUri(companyAuthInfo.getLegal_person_backend(), AppConstants.imageUrl),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            percentBack.setText("");
            progressBarBack.setProgress(0);
        }

        // Each stored work image becomes an entry whose local and OSS paths are the same string,
        // so fillParams sends it back and indexOfLocalPath can find it. uploadedCount then equals
        // the entries after the seed; e.g. three stored images give size 4 and a count of 3, which
        // passes the pending-upload check.
        if (companyAuthInfo.getWorkImg() != null && companyAuthInfo.getWorkImg().size() >0){

            textEnvironment.setText("" + companyAuthInfo.getWorkImg().size());

            for (int i = 0; i < companyAuthInfo.getWorkImg().size(); i++) {
                UploadImageEntity entity = new UploadImageEntity();
                entity.setLocalPath(companyAuthInfo.getWorkImg().get(i).toString());
                entity.setOssPath(companyAuthInfo.getWorkImg().get(i).toString());
                photoEntities.add(entity);
                photoAdapter.notifyDataSetChanged();
            }

            uploadedCount = companyAuthInfo.getWorkImg().size();
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first gap with a toast. The Uri reaches
     * the host's onSubmit only when every check passes; the next-step button calls this with null.
     */
    public void validateAndSubmit(Uri uri){
        if (unitTypeCode == 0){
            showToast("请选择单位类型");
            return;
        }

        if (certTypeCode == 0){
            showToast("请选择证件类型");
            return;
        }

        if (TextUtils.isEmpty(enterpriseName.getText().toString())) {
            showToast("请填写企业名称");
            return;
        }

        // These checks use docType, not certTypeCode. The license is required here only for the
        // three-in-one and no-organ layouts, and the organ image only for the business-only
        // layout.
        if (TextUtils.isEmpty(licenseImgPath)) {
            if (docType == CERT_TYPE_BUSINESS_AND_ID) {
                showToast("请上传普通营业照");
                return;
            }
            if (docType == CERT_TYPE_THREE_IN_ONE) {
                showToast("请上传多证合一照");
                return;
            }
        }

        if (TextUtils.isEmpty(organImgPath) && (docType == CERT_TYPE_BUSINESS_ONLY)) {
            showToast("请上传营业执照及组织机构代码证");
            return;
        }

        // The three ID photos are needed only when the contact is not the legal person.
        if (isLegalPerson == 0){
            if (TextUtils.isEmpty(legalHandleImgPath)) {
                showToast("请上传法人手持身份证照片");
                return;
            }
            if (TextUtils.isEmpty(legalFrontImgPath)) {
                showToast("请上传法人身份证正面照片");
                return;
            }
            if (TextUtils.isEmpty(legalBackImgPath)) {
                showToast("请上传法人身份证反面照片");
                return;
            }
        }

        if (TextUtils.isEmpty(businessCardImgPath)) {
            showToast("请上传个人名片照");
            return;
        }

        // Worked example: five photos picked and four finished gives size 6, so 5 is expected
        // against 4, and the toast asks the user to wait.
        if (uploadedCount != photoEntities.size()-1){
            showToast("图片正在上传中，请等待");
            return;
        }

        // size() < 4 means fewer than three photos after the seed entry.
        if (photoEntities.size() < 4){
            showToast("环境照片至少上传3张");
            return;
        }

        if (uploadListener != null) {
            uploadListener.onSubmit(uri);
        }
    }

    /**
     * Skipping bypasses every check and forwards the Uri to the host as is.
     */
    public void skipStep(Uri uri) {
        if (uploadListener != null) {
            uploadListener.onSkip(uri);
        }
    }

    /**
     * The host must implement UploadListener; any other context throws at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UploadListener) {
            uploadListener = (UploadListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        uploadListener = null;
    }

    /**
     * One handler for every clickable view, with the id choosing the action. Picking a license or
     * organ image first needs a cert type, the fail layouts retry an upload from a stored path,
     * and the doc sample opens the dialog for the current docType.
     */
    @OnClick({R.id.img_business_license, R.id.img_handle, R.id.img_personal_license, R.id.img_organ,R.id.img_front, R.id.img_back, R.id.view_sample, R.id.next_step, R.id.unit_type, R.id.id_type,
            R.id.unit_type_layout,R.id.id_type_layout, R.id.fail_busi_layout,R.id.fail_organ_layout,R.id.fail_business_card_layout, R.id.fail_handle_layout,R.id.fail_front_layout,R.id.fail_back_layout,R.id.view_doc_sample_layout, R.id.ll_doc_sample_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_business_license:
                if (certTypeCode > 0){
                    startImagePicker(REQUEST_BUSINESS_LICENSE);
                }else {
                    showToast("请选择证件类型");
                }
                break;
            case R.id.img_personal_license:
                // The business card and the three ID photo slots open the picker without needing a
                // cert type.
                startImagePicker(REQUEST_BUSINESS_CARD);
                break;
            case R.id.img_organ:
                if (certTypeCode > 0){
                    startImagePicker(REQUEST_ORGAN);
                }else {
                    showToast("请选择证件类型");
                }
                break;
            case R.id.img_front:
                startImagePicker(REQUEST_FRONT);
                break;
            case R.id.img_back:
                startImagePicker(REQUEST_BACK);
                break;
            case R.id.next_step:
                validateAndSubmit(null);
                break;
            case R.id.view_sample:
                showUnitTypeSample();
                break;
            case R.id.img_handle:
                startImagePicker(REQUEST_HANDLE);
                break;
            case R.id.id_type:
            case R.id.id_type_layout:
                showCertTypePicker();
                break;

            case R.id.unit_type:
            case R.id.unit_type_layout:
                showUnitTypePicker();
                break;

            // Retry for type 1 uploads licenseLocalPath again, the file last recorded by
            // setImagePath for this slot.
            case R.id.fail_busi_layout:
                uploadImage(imgBusinessLicense, 1, licenseLocalPath);
                break;

            case R.id.fail_organ_layout:
                uploadImage(imgOrgan, 2, organLocalPath);
                break;

            case R.id.fail_business_card_layout:
                uploadImage(imgBusinessCard, 10, businessCardLocalPath);
                break;
            case R.id.fail_handle_layout:
                uploadImage(imgHandle, 3, legalHandleImgPath);
                break;

            case R.id.fail_front_layout:
                uploadImage(imgFront, 4, legalFrontImgPath);
                break;

            case R.id.fail_back_layout:
                uploadImage(imgBack, 5, legalBackImgPath);
                break;

            // docType 0, before any cert type is applied, matches no case and shows nothing.
            case R.id.view_doc_sample_layout:
                switch (docType){
                    case CERT_TYPE_THREE_IN_ONE:
                        showSampleThreeInOne();
                        break;
                    case CERT_TYPE_BUSINESS_ONLY:
                        showSampleEnterpriseOne();
                        break;
                    case CERT_TYPE_BUSINESS_AND_ID:
                        showSampleNoOrgan();
                        break;
                }

                break;
            case R.id.ll_doc_sample_layout:
                showIdCardSample();
                break;
        }
    }

    /**
     * Opens the picker for a single image. The request code comes back in onActivityResult and
     * decides which slot the result fills.
     */
    private void startImagePicker(int request) {
        Intent intent = null;
        intent = new Intent(getActivity(), MultipleImagePage.class);
        intent.putExtra("count", 1);
        intent.putExtra("max", 1);
        startActivityForResult(intent, request);
    }

    /**
     * Results other than RESULT_OK are dropped, so a cancelled pick changes nothing. Single-image
     * codes go through handlePickedImage, and REQUEST_MULTI_PHOTOS adds every picked file to the
     * environment list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BUSINESS_LICENSE:
                    handlePickedImage(data, imgBusinessLicense, REQUEST_BUSINESS_LICENSE);
                    break;
                case REQUEST_HANDLE:
                    handlePickedImage(data, imgHandle, REQUEST_HANDLE);
                    break;
                case REQUEST_BUSINESS_CARD:
                    handlePickedImage(data, imgBusinessCard, REQUEST_BUSINESS_CARD);
                    break;
                case REQUEST_ORGAN:
                    handlePickedImage(data, imgOrgan, REQUEST_ORGAN);
                    break;

                case REQUEST_BACK:
                    handlePickedImage(data, imgBack, REQUEST_BACK);
                    break;

                case REQUEST_FRONT:
                    handlePickedImage(data, imgFront, REQUEST_FRONT);
                    break;

                case REQUEST_MULTI_PHOTOS:
                    // Each path is compressed first, and a null result is skipped. Each entry is
                    // added before its upload starts because the upload callbacks find it by local
                    // path; two entries with the same path would both resolve to the first.
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("datalist");
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            String path = mSelectPath.get(i);
                            File file = BitmapUtils.compressImage(path);
                            if (file == null) {
                                continue;
                            }

                            UploadImageEntity entity = new UploadImageEntity();
                            entity.setLocalPath(file.getPath());
                            photoEntities.add(entity);
                            photoAdapter.notifyDataSetChanged();

                            uploadPhoto(file.getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uses only the first path of the result, compresses it and uploads it into the slot for type.
     * An empty result or a failed compression leaves the slot as it was.
     */
    private void handlePickedImage(Intent data, ImageView imageView, int type) {
        List<String> pathList;
        pathList = data.getStringArrayListExtra("datalist");


        if (pathList == null || pathList.size() <= 0) {
            return;
        }

        String path = pathList.get(0);
        File file = BitmapUtils.compressImage(path);

        if (file == null) {
            return;
        }
        uploadImage(imageView, type, file.getPath());
    }

    /**
     * Records and previews the picked file, then uploads it; type 2 uses the personal path
     * constant and all other types the company one. onSuccess picks the slot by the captured type,
     * while onFailure and onProgress switch on the requestCode they receive, matched against the
     * same REQUEST_ constants.
     */
    private void uploadImage(ImageView imageView,int type,String path){
        // Runs before the upload so the local path is kept for retry and the bar is full when
        // progress starts.
        setImagePath(type, path);
        ImageLoader.loadAny(getContext(), imageView, UrlUtil.parseUri(path, AppConstants.imageUrl),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        //上传
        OssUploader.upload(path, type == 2 ? StoragePaths.CERTIFICATION_PERSONAL_PATH : StoragePaths.CERTIFICATION_COMPANY_PATH,type, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int requestCode, String localPath, String ossPath) {
                // Callbacks can arrive after the fragment is detached, when getActivity() is null
                // and the result is dropped. View work is posted with runOnUiThread so it runs on
                // the UI thread whatever thread the uploader calls back on.
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type){
                            case 1:
                                // Storing the returned path is what satisfies validateAndSubmit
                                // and fills the params; the preview is reloaded from the local
                                // file.
                                licenseImgPath = ossPath;
                                maskBusi.setVisibility(View.INVISIBLE);
                                failBusiLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgBusinessLicense, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBuis.setText("");
                                progressBarBuis.setProgress(0);
                                break;
                            case 2:
                                organImgPath = ossPath;
                                maskOrgan.setVisibility(View.INVISIBLE);
                                failOrganLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgOrgan, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentOrgan.setText("");
                                progressBarOrgan.setProgress(0);
                                break;
                            case 3:
                                legalHandleImgPath = ossPath;
                                maskHandle.setVisibility(View.INVISIBLE);
                                failHandleLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgHandle, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentHandle.setText("");
                                progressBarHandle.setProgress(0);
                                break;
                            case 4:
                                legalFrontImgPath = ossPath;
                                maskFront.setVisibility(View.INVISIBLE);
                                failFrontLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgFront, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentFront.setText("");
                                progressBarFront.setProgress(0);
                                break;
                            case 5:
                                legalBackImgPath = ossPath;
                                maskBack.setVisibility(View.INVISIBLE);
                                failBackLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgBack, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBack.setText("");
                                progressBarBack.setProgress(0);
                                break;
                            case 10:
                                businessCardImgPath = ossPath;
                                mask_business_card.setVisibility(View.INVISIBLE);
                                failBusinessCardLayout.setVisibility(View.INVISIBLE);
                                ImageLoader.loadAny(getContext(), imgBusinessCard, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBusiness_card.setText("");
                                progressBarBusinessCard.setProgress(0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(int requestCode, String localPath, ClientException clientException, ServiceException serviceException) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (requestCode){
                            case REQUEST_BUSINESS_LICENSE:
                                // Clearing the path makes validateAndSubmit ask for this image
                                // again, and showing the fail layout gives the user its retry
                                // click.
                                licenseImgPath = "";
                                maskBusi.setVisibility(View.INVISIBLE);
                                failBusiLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgBusinessLicense, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBuis.setText("");
                                progressBarBuis.setProgress(0);
                                break;

                            case REQUEST_ORGAN:
                                organImgPath = "";
                                maskOrgan.setVisibility(View.INVISIBLE);
                                failOrganLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgOrgan, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentOrgan.setText("");
                                progressBarOrgan.setProgress(0);
                                break;

                            case REQUEST_HANDLE:
                                legalHandleImgPath = "";
                                maskHandle.setVisibility(View.INVISIBLE);
                                failHandleLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgHandle, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentHandle.setText("");
                                progressBarHandle.setProgress(0);
                                break;

                            case REQUEST_FRONT:
                                legalFrontImgPath = "";
                                maskFront.setVisibility(View.INVISIBLE);
                                failFrontLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgFront, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentFront.setText("");
                                progressBarFront.setProgress(0);
                                break;

                            case REQUEST_BACK:
                                legalBackImgPath = "";
                                maskBack.setVisibility(View.INVISIBLE);
                                failBackLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgBack, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBack.setText("");
                                progressBarBack.setProgress(0);
                                break;

                            case REQUEST_BUSINESS_CARD:
                                businessCardImgPath = "";
                                mask_business_card.setVisibility(View.INVISIBLE);
                                failBusinessCardLayout.setVisibility(View.VISIBLE);
                                ImageLoader.loadAny(getContext(), imgBusinessCard, UrlUtil.parseUri(localPath, AppConstants.imageUrl),
                                        R.drawable.register_ico_head, R.drawable.register_ico_head);
                                percentBusiness_card.setText("");
                                progressBarBusinessCard.setProgress(0);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String localPath, int requestCode) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (requestCode){
                            case REQUEST_BUSINESS_LICENSE:
                                // The bar shows remaining work: progress 30 sets it to 70 and the
                                // label to 30%, and at 100 the bar is empty.
                                progressBarBuis.setProgress(100 - progress);
                                percentBuis.setText(progress + "%");
                                break;
                            case REQUEST_ORGAN:
                                progressBarOrgan.setProgress(100 - progress);
                                percentOrgan.setText(progress + "%");
                                break;
                            case REQUEST_HANDLE:
                                progressBarHandle.setProgress(100 - progress);
                                percentHandle.setText(progress + "%");
                                break;
                            case REQUEST_FRONT:
                                progressBarFront.setProgress(100 - progress);
                                percentFront.setText(progress + "%");
                                break;
                            case REQUEST_BACK:
                                progressBarBack.setProgress(100 - progress);
                                percentBack.setText(progress + "%");
                                break;
                            case REQUEST_BUSINESS_CARD:
                                progressBarBusinessCard.setProgress(100 - progress);
                                percentBusiness_card.setText(progress + "%");
                                break;
                        }

                    }
                });
            }
        }, App.ossClient);
    }

    /**
     * Handles only the license and organ slots, keeping their local path for retry and filling
     * their bar; any other request code changes nothing here.
     */
    private void setImagePath(int requestCode, String path) {
        switch (requestCode) {
            case REQUEST_BUSINESS_LICENSE:
                maskBusi.setVisibility(View.INVISIBLE);
                licenseLocalPath = path;
                percentBuis.setText("");
                progressBarBuis.setProgress(100);
                break;
            case REQUEST_ORGAN:
                maskOrgan.setVisibility(View.INVISIBLE);
                organLocalPath = path;
                percentOrgan.setText("");
                progressBarOrgan.setProgress(100);
                break;
        }
    }

    /**
     * Shows the no-organ sample in a dialog whose close view dismisses it. The next two methods
     * differ only in the layout they inflate.
     */
    private void showSampleNoOrgan(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated with a null root because the dialog supplies the parent; the close view is
        // looked up on this inflated view after show().
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_enterprise_step_one_none, null);
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        View closeView = dialogView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sample dialog for the business-only layout.
     */
    private void showSampleEnterpriseOne(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_enterprise_step_one, null);
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        View closeView = dialogView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sample dialog for the three-in-one layout.
     */
    private void showSampleThreeInOne(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_three_in_one, null);
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        View closeView = dialogView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies the form into the request params and returns the same object. Nothing is checked
     * here; the checks live in validateAndSubmit.
     */
    @Override
    public EnterAuthParams fillParams(EnterAuthParams p) {
        p.unit_type = unitTypeCode;
        p.cert_type = certTypeCode;

        p.com_name = enterpriseName.getText().toString();
        p.check_phone = contact.getText().toString();
        p.oss_license_img = licenseImgPath;
        p.oss_organization_img = organImgPath;
        p.oss_card_img = cardImgPath;
        p.oss_personal_img = personalImgPath;
        p.oss_emblem_img = emblemImgPath;

        p.is_legal_person = isLegalPerson;
        p.legal_person_card = legalHandleImgPath;
        p.legal_person_front = legalFrontImgPath;
        p.legal_person_backend = legalBackImgPath;

        p.oss_business_card_img = businessCardImgPath;

        // Entries whose OSS path is null or empty are skipped, such as photos whose upload has not
        // finished. Gson writes the list as a JSON array string, e.g. two paths give ["a","b"] and
        // none gives [].
        List<String> world = new ArrayList<>();
        for (int i =0; i < photoEntities.size(); i++){
            if (!TextUtils.isEmpty(photoEntities.get(i).getOssPath())){
                world.add(photoEntities.get(i).getOssPath());
            }
        }

        p.oss_work_img = new Gson().toJson(world);
        return p;
    }

    /**
     * Applies a cert type to the layout. The organ slot shows only for CERT_TYPE_BUSINESS_ONLY,
     * and INVISIBLE keeps its space in the layout. Values outside the three constants are stored
     * without changing the views.
     */
    public void setDocType(int docType){
        this.docType = docType;
        switch (docType){
            case CERT_TYPE_THREE_IN_ONE:
                organLayout.setVisibility(View.INVISIBLE);
                docTypeTitle.setText("多证合一营业照");

                break;
            case CERT_TYPE_BUSINESS_ONLY:
                organLayout.setVisibility(View.VISIBLE);
                docTypeTitle.setText("营业执照及组织机构代码证");

                break;
            case CERT_TYPE_BUSINESS_AND_ID:
                organLayout.setVisibility(View.INVISIBLE);
                docTypeTitle.setText("普通营业照（无机构代码证）");

                break;
        }
    }

    /**
     * Tapping a photo removes it from the list.
     */
    @Override
    public void onPhotoClick(int position) {
        removeImage(position);
    }

    /**
     * The picker is told how many more fit, MAX_ENV_PHOTOS minus size(); e.g. two photos give size
     * 3 and a count of 3. At size 6, that is five photos, the toast is shown instead.
     */
    @Override
    public void onAddClick() {
        if (photoEntities.size() < MAX_ENV_PHOTOS){
            Intent intent = new Intent(getContext(), MultipleImagePage.class);
            intent.putExtra("count", MAX_ENV_PHOTOS - photoEntities.size());
            intent.putExtra("max", 5);
            startActivityForResult(intent, REQUEST_MULTI_PHOTOS);
        }else {
            Toast.makeText(getContext(), "环境照最少3张，最多5张",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the failed flag, redraws, and starts the upload of that entry's local file again. The
     * entry keeps its place and is found by path when the result arrives.
     */
    @Override
    public void onDeleteClick(int position) {
        photoEntities.get(position).setUploadFailed(false);
        refreshPhotos();
        uploadPhoto(photoEntities.get(position).getLocalPath());
    }

    /**
     * Ids above 0 are kept in deletedImageIds before removal. uploadedCount is then reset to the
     * photos left; e.g. removing one of four leaves size 4 and a count of 3.
     */
    private void removeImage(int position){
        if (photoEntities.get(position).getImg_id() > 0){
            deletedImageIds.add(photoEntities.get(position).getImg_id());
        }
        photoEntities.remove(position);
        uploadedCount = photoEntities.size() - 1;
        textEnvironment.setText("" + uploadedCount);
        refreshPhotos();
    }

    /**
     * Redraws the whole grid after any change to photoEntities.
     */
    private void refreshPhotos() {
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan for the first entry with this local path, returning -1 if none matches; entries
     * with a null path never match.
     */
    private int indexOfLocalPath(String localPath) {
        for (int i = 0; i < photoEntities.size(); i++) {
            String path = photoEntities.get(i).getLocalPath();
            if (path != null && path.equals(localPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the percent label in the grid cell for this path. findViewHolderForAdapterPosition
     * returns null when that cell is not laid out, which makes holder.itemView throw; the catch
     * turns this into null so callers skip the update.
     */
    private TextView percentViewFor(String localPath) {
        int index = indexOfLocalPath(localPath);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = photoRecycler.findViewHolderForAdapterPosition(index);
            View itemView = holder.itemView;
            return itemView.findViewById(R.id.percent);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Same lookup as percentViewFor, returning the cell's progress bar instead.
     */
    private ProgressBar progressBarFor(String localPath) {
        int index = indexOfLocalPath(localPath);
        if (index == -1) {
            return null;
        }
        try {
            RecyclerView.ViewHolder holder = photoRecycler.findViewHolderForAdapterPosition(index);
            View itemView = holder.itemView;
            return itemView.findViewById(R.id.progress_bar);
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Uploads one environment photo with request code 0. Callbacks find the entry by its local
     * path rather than by position, since photos can be added or removed while the upload runs.
     */
    private void uploadPhoto(final String localPath) {
        OssUploader.upload(localPath, StoragePaths.CERTIFICATION_ENVIRONMENT_PATH,0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int requestCode, String filePath, String ossPath) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pos = indexOfLocalPath(filePath);
                        photoEntities.get(pos).setOssPath(ossPath);
                        photoEntities.get(pos).setUploaded(true);
                        photoEntities.get(pos).setUploadFailed(false);
                        // Recomputed as the photos that have an OSS path, leaving out those
                        // whose uploads are still running.
                        uploadedCount = countUploaded(photoEntities);
                        textEnvironment.setText("" + uploadedCount);
                        refreshPhotos();
                        // The cell may be off screen; both lookups then return null and the reset
                        // is skipped.
                        if (percentViewFor(localPath) != null) {
                            percentViewFor(localPath).setText("");
                        }
                        ProgressBar bar = progressBarFor(localPath);
                        if (bar != null){
                            bar.setProgress(0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int requestCode, String filePath, ClientException clientException, ServiceException serviceException) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pos = indexOfLocalPath(filePath);
                        if (pos != -1){
                            // The stored path is cleared so fillParams leaves this photo out.
                            photoEntities.get(pos).setUploadFailed(true);
                            photoEntities.get(pos).setUploaded(true);
                            photoEntities.get(pos).setOssPath("");
                            refreshPhotos();
                        }

                    }
                });
            }

            @Override
            public void onProgress(final int progress, String filePath, int requestCode) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same countdown as the document slots: progress 40 sets the bar to 60 and
                        // the label to 40%, and at 100 the label is cleared.
                        ProgressBar bar = progressBarFor(filePath);
                        if (bar != null) {
                            Log.e("progress", "" + progress);
                            bar.setProgress(100 - (progress));

                        }else {
                            Log.e("progress", progress + "null");
                        }
                        TextView textView = percentViewFor(filePath);
                        if (textView != null){
                            textView.setText((progress) + "%");
                            if (progress == 100) {
                                textView.setText("");
                            }
                        }
                    }
                });
            }
        }, App.ossClient);
    }

    /**
     * Sample dialog for unit types, built like the document samples.
     */
    private void showUnitTypeSample(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_unit_type, null);
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        View closeView = dialogView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sample dialog for the ID card photos.
     */
    private void showIdCardSample(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.view_sample_id_card, null);
        final AlertDialog dialog = builder.setView(dialogView)
                .create();
        dialog.show();
        View closeView = dialogView.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The chosen index plus one becomes the unit code, e.g. the second item gives 2. Its label is
     * read from R.array.unit_type at that index, so that array has to follow the order of the unit
     * types in authOptions.
     */
    private void showUnitTypePicker(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择单位类型").setItems(unitTypeNames(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                unitTypeCode = which + 1;

                String[] unitTypes = getContext().getResources().getStringArray(R.array.unit_type);
                unitType.setText(unitTypes[unitTypeCode-1]);

                // Any unit code other than 1 clears a cert code of 3 and its label, so a cert type
                // has to be picked again; docType is not reset here.
                if (unitTypeCode != 1){
                    if (certTypeCode == 3){
                        certTypeCode = 0;
                        idType.setText("");
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * The chosen index plus one becomes the cert code and goes through setDocType. The label comes
     * from R.array.cer_type_two when the unit field shows the code-1 label written in
     * fillExistingData, otherwise from R.array.cer_type.
     */
    private void showCertTypePicker(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请选择证件类型").setItems(certTypeNames(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                certTypeCode = which + 1;

                if (!unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")){
                    String[] certTypeTwo = getContext().getResources().getStringArray(R.array.cer_type_two);
                    idType.setText(certTypeTwo[certTypeCode-1]);
                    setDocType(certTypeCode);
                }else {
                    String[] certTypes = getContext().getResources().getStringArray(R.array.cer_type);
                    idType.setText(certTypes[certTypeCode-1]);
                    setDocType(certTypeCode);
                }
            }
        });
        builder.create().show();
    }


    /**
     * Lists every cert option when the unit field shows the code-1 label. For any other unit,
     * including none, the last option is left out, e.g. three options give two. Returns an empty
     * array when authOptions is null.
     */
    private String[] certTypeNames(){
        List<String> names = new ArrayList<>();
        if (authOptions != null){
            List<CertType> types = authOptions.getCertType();

            if (!unitType.getText().toString().isEmpty() && unitType.getText().toString().equals("个体工商户")){
                for (int i = 0; i < types.size(); i++){
                    names.add(types.get(i).getCertName());
                }
            }else {
                for (int i = 0; i < types.size() -1; i++){
                    names.add(types.get(i).getCertName());
                }
            }
        }



        return names.toArray(new String[names.size()]);
    }

    /**
     * All unit names from authOptions in their given order; the array is empty when authOptions is
     * null, so the picker shows no items.
     */
    private String[] unitTypeNames(){
        List<String> names = new ArrayList<>();
        if (authOptions != null){
            List<UnitType> types = authOptions.getUnitType();
            for (int i = 0; i < types.size(); i++){
                names.add(types.get(i).getUnitName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    public PersonalAuthParams fillParams(PersonalAuthParams params) {
        return null;
    }



}
