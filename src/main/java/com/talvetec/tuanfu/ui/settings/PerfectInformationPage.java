/*
 * Shows the signed-in purchaser's profile page: an avatar and name header, a basic-information
 * section and a company-information section, each switching between an "add" prompt and a filled
 * view. Each time the page resumes it reloads the header from GlobalState.currentUser and asks the
 * server for the purchaser record. A successful response is stored in purchaserInfo and drawn by
 * fillPage, which uses addTags for the industry and website chips. The click handler passes that
 * stored record to the edit pages, so edits there appear when this page resumes. Views must be
 * bound in onCreate before any of this runs.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.MainIndustry;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.Result;
import com.talvetec.tuanfu.newlogin.mode.CompanyType;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.BasicInfoImgAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 完善资料
 */

public class PerfectInformationPage extends Page {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.img_my_card)
    ImageView imgMyCard;
    @BindView(R.id.text_basic_information)
    TextView textBasicInformation;
    @BindView(R.id.img_basic_information)
    AppCompatTextView imgBasicInformation;
    @BindView(R.id.layout_add_basic_information)
    LinearLayout layoutAddBasicInformation;
    @BindView(R.id.flow_layout_industry)
    FlowLayout flowLayoutIndustry;
    @BindView(R.id.layout_basic_information)
    LinearLayout layoutBasicInformation;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.recycler_two)
    RecyclerView recyclerTwo;
    @BindView(R.id.text_add_company_information)
    TextView textAddCompanyInformation;
    @BindView(R.id.img_company_information)
    AppCompatTextView imgCompanyInformation;
    @BindView(R.id.layout_add_company_information)
    LinearLayout layoutAddCompanyInformation;
    @BindView(R.id.layout_company_information)
    LinearLayout layoutCompanyInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.layout_tips2)
    LinearLayout layoutTips2;
    @BindView(R.id.layout_tips)
    LinearLayout layoutTips;
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.text_percent)
    TextView textPercent;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.text_tips2)
    TextView textTips2;
    @BindView(R.id.text_company_address)
    TextView textCompanyAddress;
    @BindView(R.id.text_company_name)
    TextView textCompanyName;
    @BindView(R.id.score_progressbar2)
    ProgressBar scoreProgressbar2;
    @BindView(R.id.text_percent2)
    TextView textPercent2;
    @BindView(R.id.text_default_address)
    TextView textDefaultAddress;
    @BindView(R.id.text_purchase)
    TextView textPurchase;
    @BindView(R.id.layout_purchase)
    LinearLayout layoutPurchase;
    @BindView(R.id.flow_layout_website)
    FlowLayout flowLayoutWebsite;
    @BindView(R.id.text_product)
    TextView textProduct;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.layout_industry)
    LinearLayout layoutIndustry;
    @BindView(R.id.layout_contact_person)
    LinearLayout layoutContactPerson;
    @BindView(R.id.layout_position)
    LinearLayout layoutPosition;
    @BindView(R.id.layout_department)
    LinearLayout layoutDepartment;
    @BindView(R.id.layout_fixed_telephone)
    LinearLayout layoutFixedTelephone;
    @BindView(R.id.layout_web)
    LinearLayout layoutWeb;
    @BindView(R.id.layout_company_name)
    LinearLayout layoutCompanyName;
    @BindView(R.id.layout_detail_address)
    LinearLayout layoutDetailAddress;
    @BindView(R.id.layout_enterprise_type)
    LinearLayout layoutEnterpriseType;
    @BindView(R.id.layout_model)
    LinearLayout layoutModel;
    @BindView(R.id.layout_headcount)
    LinearLayout layoutHeadcount;
    @BindView(R.id.text_contact_person)
    TextView textContactPerson;
    @BindView(R.id.text_position)
    TextView textPosition;
    @BindView(R.id.text_department)
    TextView textDepartment;
    @BindView(R.id.text_fixed_telephone)
    TextView textFixedTelephone;
    @BindView(R.id.text_web)
    TextView textWeb;
    @BindView(R.id.text_detail_address)
    TextView textDetailAddress;
    @BindView(R.id.text_enterprise_type)
    TextView textEnterpriseType;
    @BindView(R.id.text_model)
    TextView textModel;
    @BindView(R.id.text_headcount)
    TextView textHeadcount;
    @BindView(R.id.fra_progressbar)
    FrameLayout fraProgressbar;
    @BindView(R.id.fra_progressbar2)
    FrameLayout fraProgressbar2;
    /**
     * Number of company fields found filled on the last fillPage pass; it is reset to zero each
     * time the company section is shown, and drives the second progress bar.
     */
    private int infoCount;
    /**
     * Last purchaser record from the server; it stays null until the first successful response, so
     * an earlier click passes null as the "data" extra.
     */
    private Result purchaserInfo;
    /**
     * Percentage each filled company field adds. With itemTotal 9, four filled fields show 4 × 11
     * = 44%.
     */
    private int percentPerItem = 11;
    /**
     * Filled-field count at which the company progress bar and tip are hidden.
     */
    private int itemTotal = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfect_information_pg);
        // Binding must come before onInitData and onResume, because both touch the bound views.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // The "is_top" extra picks the page title only; by default the page is titled as the
        // profile-completion screen.
        isFromTop = getIntent().getBooleanExtra("is_top", false);

        if (isFromTop){
            setPageTitle("信息资料");
        }else {
            setPageTitle("完善资料");
        }

    }

    @OnClick({R.id.img_edit, R.id.img_basic_information, R.id.text_default_address, R.id.img_company_information, R.id.img_my_card, R.id.ll_basic_click,R.id.text_basic_information,R.id.text_add_company_information})
    @Override
    public void onClick(View v) {
        // Three basic-info views share one target, and two company-info views share another. Both
        // targets receive the last loaded record under "data" so the editor can prefill its
        // fields.
        switch (v.getId()) {
            case R.id.img_basic_information:
            case R.id.text_basic_information:
            case R.id.ll_basic_click:
                Intent intent = new Intent(PerfectInformationPage.this, EditBasicInformationPageNew.class);
                intent.putExtra("data", purchaserInfo);
                startActivity(intent);
                break;
            case R.id.img_company_information:
            case R.id.text_add_company_information:
                Intent companyInfoIntent = new Intent(PerfectInformationPage.this, EditCompanyInformationPage.class);
                companyInfoIntent.putExtra("data", purchaserInfo);
                startActivity(companyInfoIntent);
                break;
            // The head-and-name editor gets no extra; this page rereads the header from
            // GlobalState.currentUser on resume.
            case R.id.img_edit:
                startActivity(new Intent(PerfectInformationPage.this, EditHeadAndName.class));
                break;
            case R.id.img_my_card:
                // The QR code dialog comes from ModifyStorePage and is shown through this
                // activity's fragment manager under the tag "qrdialog".
                new ModifyStorePage.QrCodeDialog().show(getSupportFragmentManager(), "qrdialog");
                break;
            case R.id.text_default_address: {
                Intent addressIntent = new Intent(this, MyAddressListPage.class);
                // The address list is opened with address_type 1.
                addressIntent.putExtra("address_type", 1);
                startActivity(addressIntent);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The portrait path is resolved against AppConstants.imageUrl, and register_ico_head is
        // used both while loading and on error. Running this on every resume picks up changes made
        // on other pages.
        ImageLoader.loadAllRounded(this, imgHead, UrlUtil.parseUri(GlobalState.currentUser.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
        textName.setText(GlobalState.currentUser.getName());
        // The reload runs on every resume, so returning from an edit page redraws both sections
        // with fresh server data.
        loadPurchaserInfo();
    }


    /**
     * Set from the "is_top" extra in onInitData; it is only read to choose the title.
     */
    private boolean isFromTop;

    // 请求网络获取个人信息
    private void loadPurchaserInfo() {
        // The loading dialog is dismissed in both callbacks, on success, on a server error and on
        // a network failure.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // The request body is just the common BaseRequest built for this activity, serialized with
        // Gson.
        String json = new Gson().toJson(new BaseRequest(PerfectInformationPage.this));
        App.webConfig.getPurchaserInfo(json).enqueue(new Callback<GetPurchaserInfoResp>() {
            @Override
            public void onResponse(Call<GetPurchaserInfoResp> call, Response<GetPurchaserInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A missing body shows a toast and leaves purchaserInfo and the page as they were.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Any non-OK status shows the server's message. STATUS_ERROR also logs the user
                // out, and in every non-OK case the page is not refilled.
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(PerfectInformationPage.this);
                    }
                    return;
                }
                // The record is saved before drawing so the click handler can later pass it to the
                // editors.
                purchaserInfo = response.body().getResult();
                fillPage(purchaserInfo);

            }

            @Override
            public void onFailure(Call<GetPurchaserInfoResp> call, Throwable t) {
                // A transport failure shows a generic hint and reports the
                // "User/get_purchaser_info" endpoint together with the stack trace through
                // UploadErrRequest.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PerfectInformationPage.this, "User/get_purchaser_info", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Draws the whole record. The addresses are filled first, then the basic section from role,
     * industry, product, images and completion rate, then the company section. The company section
     * counts its filled fields for the second progress bar.
     */
    private void fillPage(Result data) {

        //填充公司地址与默认地址
        if (!TextUtils.isEmpty(GlobalState.currentUser.getAddress())) {
            // The company address is province, city and address joined with no separator. It is
            // shown only when the current user's address is non-empty, otherwise the hint color
            // and "未填写" are used. The receive address below follows the same rule using the
            // record.
            textCompanyAddress.setTextColor(this.getResources().getColor(R.color.black_general));
            textCompanyAddress.setText(GlobalState.currentUser.getProvince() + GlobalState.currentUser.getCity() + GlobalState.currentUser.getAddress());
        } else {
            textCompanyAddress.setTextColor(this.getResources().getColor(R.color.hit));
            textCompanyAddress.setText("未填写");
        }

        if (!TextUtils.isEmpty(data.getReceiveAddress())) {
            textDefaultAddress.setTextColor(this.getResources().getColor(R.color.black_general));
            textDefaultAddress.setText(data.getReceiveAddress());
        } else {
            textDefaultAddress.setTextColor(this.getResources().getColor(R.color.hit));
            textDefaultAddress.setText("未填写");
        }

        // The basic section counts as empty only when role, main industry and style are all empty
        // lists and main product and frequency are both empty text. In that case only the add
        // prompt is shown.
        if (data.getRole().size() == 0 && data.getMainIndustry().size() == 0 && data.getStyle().size() == 0 && TextUtils.isEmpty(data.getMainProduct()) && TextUtils.isEmpty(data.getFrequency())) {
            layoutAddBasicInformation.setVisibility(View.VISIBLE);
            layoutBasicInformation.setVisibility(View.GONE);
        } else {
            layoutAddBasicInformation.setVisibility(View.GONE);
            layoutBasicInformation.setVisibility(View.VISIBLE);


            // The row's visibility depends on the role list, but its text comes from the first
            // purchaser_role_type entry, for example "A > B", or "A > B > C" when that entry has a
            // background list.
            if (data.getRole() != null && data.getRole().size() > 0) {
                String roleName = data.getPurchaser_role_type().get(0).getParent_name() + " > " + data.getPurchaser_role_type().get(0).getName();
                if (!CommonUtils.isListEmpty(data.getPurchaser_role_type().get(0).getBackground())) {
                    roleName = roleName + " > " + data.getPurchaser_role_type().get(0).getBackground().get(0).getName();
                }
                layoutPurchase.setVisibility(View.VISIBLE);
                textPurchase.setText(roleName);
            } else {
                layoutPurchase.setVisibility(View.GONE);
            }
            // The industry row is hidden for an empty list. addTags also returns early then,
            // leaving any earlier chips in the hidden layout.
            findViewById(R.id.layout_industry).setVisibility(CommonUtils.isListEmpty(data.getMainIndustry()) ? View.GONE : View.VISIBLE);
            addTags(data.getMainIndustry(), flowLayoutIndustry, true);

            if (!TextUtils.isEmpty(data.getMainProduct())) {
                layoutProduct.setVisibility(View.VISIBLE);
                textProduct.setText(data.getMainProduct());
            } else {
                layoutProduct.setVisibility(View.GONE);
            }
            // Website chips show only the URL type name of each entry, not the URL itself.
            findViewById(R.id.layout_website).setVisibility(CommonUtils.isListEmpty(data.getWebsite_list()) ? View.GONE : View.VISIBLE);

            addTags(data.getWebsite_list(), flowLayoutWebsite, false);

            // The two image lists come from the record's work-image object. Each non-empty list
            // gets a five-column grid and a caption from the photo title array.
            List<String> firstImgs = data.getWork_img().getImg_first_list();
            List<String> secondImgs = data.getWork_img().getImg_second_list();

            if (!CommonUtils.isListEmpty(firstImgs)) {
                recyclerOne.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
                BasicInfoImgAdapter imgAdapter = new BasicInfoImgAdapter(R.layout.adapter_basic_info_img, firstImgs);
                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                recyclerOne.setAdapter(imgAdapter);
                // The first caption uses title index 0. The second grid below needs at least two
                // titles before it reads index 1.
                if (!CommonUtils.isListEmpty(data.getPhoto_title_array())) {
                    ((AppCompatTextView) findViewById(R.id.tv_title_one)).setText(data.getPhoto_title_array().get(0));
                }
            }

            // The image blocks are shown or hidden after the grids are set up. An empty list hides
            // its block and leaves its grid untouched.
            findViewById(R.id.ll_img_one).setVisibility(CommonUtils.isListEmpty(firstImgs) ? View.GONE : View.VISIBLE);
            findViewById(R.id.ll_img_two).setVisibility(CommonUtils.isListEmpty(secondImgs) ? View.GONE : View.VISIBLE);


            if (!CommonUtils.isListEmpty(secondImgs)) {
                recyclerTwo.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
                BasicInfoImgAdapter imgAdapter = new BasicInfoImgAdapter(R.layout.adapter_basic_info_img, secondImgs);
                recyclerTwo.setAdapter(imgAdapter);
                if (!CommonUtils.isListEmpty(data.getPhoto_title_array()) && data.getPhoto_title_array().size() > 1) {
                    ((AppCompatTextView) findViewById(R.id.tv_title_two)).setText(data.getPhoto_title_array().get(1));
                }
            }

            // The brand website row appears only for a non-empty factory URL, and its text is
            // cleared otherwise.
            findViewById(R.id.ll_brand_website).setVisibility(!TextUtils.isEmpty(data.getWeb_factory_url()) ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(R.id.tv_brand_website)).setText(!TextUtils.isEmpty(data.getWeb_factory_url()) ? data.getWeb_factory_url() : "");

            // The server-side completion rate is rounded once for each use. For example, 72.6
            // becomes 73, so the bar is at 73 and the tip says "还差27%". At exactly 100 after
            // rounding, the tip and bar are hidden.
            layoutTips.setVisibility(Math.round(data.getCompletion_rate()) == 100 ? View.GONE : View.VISIBLE);
            fraProgressbar.setVisibility(Math.round(data.getCompletion_rate()) == 100 ? View.GONE : View.VISIBLE);
            scoreProgressbar.setProgress(Math.round(data.getCompletion_rate()));
            ((AppCompatTextView) findViewById(R.id.text_percent)).setText("完整度：" + Math.round(data.getCompletion_rate()) + "%");
            textTips.setText("基础信息还差" + (100 - Math.round(data.getCompletion_rate())) + "%，即可提升求购匹配率及响应率");

        }


        // The company section is empty only if ten fields are all empty or zero, from company name
        // down to contact name. Then the add prompt replaces the details.
        if (TextUtils.isEmpty(data.getCompany()) && data.getCompanyType() == 0 && data.getOperationMode() == 0 && data.getCompanySize() == 0 && TextUtils.isEmpty(data.getDetailAddress()) && TextUtils.isEmpty(data.getWebsite()) && TextUtils.isEmpty(data.getFixedTelephone()) && TextUtils.isEmpty(data.getDepartment()) && TextUtils.isEmpty(data.getJob()) && TextUtils.isEmpty(data.getContactName())) {
            layoutAddCompanyInformation.setVisibility(View.VISIBLE);
            layoutCompanyInformation.setVisibility(View.GONE);


        } else {
            infoCount = 0;

            layoutAddCompanyInformation.setVisibility(View.GONE);
            layoutCompanyInformation.setVisibility(View.VISIBLE);

            // Each company row below follows one pattern. A filled value shows the row, sets its
            // text and adds one to infoCount, and an empty value hides the row.
            if (!TextUtils.isEmpty(data.getCompany())) {
                layoutCompanyName.setVisibility(View.VISIBLE);
                textCompanyName.setText(data.getCompany());
                infoCount++;
            } else {
                layoutCompanyName.setVisibility(View.GONE);
            }

            // Types 1–6 map to fixed labels. Any other positive code still shows the row and
            // counts, but leaves the view's existing text.
            if (data.getCompanyType() > 0) {
                layoutEnterpriseType.setVisibility(View.VISIBLE);
                infoCount++;

                switch (data.getCompanyType()) {
                    case 1:
                        textEnterpriseType.setText("企业单位");
                        break;
                    case 2:
                        textEnterpriseType.setText("事业单位");
                        break;
                    case 3:
                        textEnterpriseType.setText("个体工商户");
                        break;
                    case 4:
                        textEnterpriseType.setText("民办非企业单位");
                        break;
                    case 5:
                        textEnterpriseType.setText("社会团体");
                        break;
                    case 6:
                        textEnterpriseType.setText("个人");
                        break;

                }
            } else {
                layoutEnterpriseType.setVisibility(View.GONE);
            }

            if (data.getOperationMode() > 0) {
                layoutModel.setVisibility(View.VISIBLE);
                infoCount++;
                int code = data.getOperationMode();
                // The operation mode label comes from CompanyType.getLabelByCode.
                textModel.setText(CompanyType.getLabelByCode(data.getOperationMode()));
            } else {
                layoutModel.setVisibility(View.GONE);
            }

            if (data.getCompanySize() > 0) {
                layoutHeadcount.setVisibility(View.VISIBLE);
                infoCount++;

                // Size codes 11–15 map to headcount ranges. Another positive code shows the row
                // and counts without setting text.
                switch (data.getCompanySize()) {
                    case 11:
                        textHeadcount.setText("1-5");
                        break;
                    case 12:
                        textHeadcount.setText("5-10");
                        break;
                    case 13:
                        textHeadcount.setText("10-50");
                        break;
                    case 14:
                        textHeadcount.setText("50-100");
                        break;
                    case 15:
                        textHeadcount.setText("100以上");
                        break;
                }
            } else {
                layoutHeadcount.setVisibility(View.GONE);
            }

            // The detail-address row reads the current user's address, not the record, and shows
            // province, city and address joined directly.
            if (!TextUtils.isEmpty(GlobalState.currentUser.getAddress())) {
                infoCount++;
                layoutDetailAddress.setVisibility(View.VISIBLE);
                textDetailAddress.setText(GlobalState.currentUser.getProvince() + GlobalState.currentUser.getCity() + GlobalState.currentUser.getAddress());
            } else {
                layoutDetailAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getWebsite())) {
                layoutWeb.setVisibility(View.VISIBLE);
                textWeb.setText(data.getWebsite());
                infoCount++;
            } else {
                layoutWeb.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getFixedTelephone())) {
                layoutFixedTelephone.setVisibility(View.VISIBLE);
                textFixedTelephone.setText(data.getFixedTelephone());
                infoCount++;
            } else {
                layoutFixedTelephone.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getDepartment())) {
                layoutDepartment.setVisibility(View.VISIBLE);
                textDepartment.setText(data.getDepartment());
                infoCount++;
            } else {
                layoutDepartment.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getJob())) {
                layoutPosition.setVisibility(View.VISIBLE);
                textPosition.setText(data.getJob());
                infoCount++;
            } else {
                layoutPosition.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getContactName())) {
                layoutContactPerson.setVisibility(View.VISIBLE);
                textContactPerson.setText(data.getContactName());
                infoCount++;
            } else {
                layoutContactPerson.setVisibility(View.GONE);
            }


            // There are ten counted fields, so infoCount runs from 0 to 10. A count of zero, or
            // nine or more, hides the bar and tip. For example, with three fields filled the bar
            // is at 33% and the tip says (9 − 3) × 11 = 66% is missing.
            if (infoCount <= 0 || infoCount >= itemTotal) {
                fraProgressbar2.setVisibility(View.GONE);
                layoutTips2.setVisibility(View.GONE);

            } else {
                fraProgressbar2.setVisibility(View.VISIBLE);
                scoreProgressbar2.setProgress(infoCount * percentPerItem);
                textPercent2.setText("完整度：" + infoCount * percentPerItem + "%");
                textTips2.setText("公司信息还差" + (itemTotal - infoCount) * percentPerItem + "%，即可建立行业实力");
                layoutTips2.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Fills a flow layout with read-only chips. The flag selects how each element is cast and
     * labelled: true expects MainIndustry items, false expects WebsiteList items. Any other
     * element type fails the cast.
     */
    private void addTags(List data, FlowLayout flowLayout, boolean isHangye) {
        // An empty or null list returns before the layout is cleared, so the callers hide the
        // surrounding row for that case.
        if (CommonUtils.isListEmpty(data)) {
            return;
        }

        List<String> tagList = new ArrayList<>();

        //行业
        if (isHangye) {
            for (int i = 0; i < data.size(); i++) {
                // An industry chip reads "parent/name".
                tagList.add(((MainIndustry) data.get(i)).getParent_name() + "/" + ((MainIndustry) data.get(i)).getName());
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                tagList.add(((WebsiteList) data.get(i)).getUrl_type_name());
            }
        }


        // Clearing first keeps each resume-triggered refill from adding the same chips again.
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // One set of layout params, with a 10-pixel right margin, is shared by every chip added in
        // this call.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 10;
        for (int i = 0; i < tagList.size(); i++) {
            AppCompatTextView view = (AppCompatTextView) inflater.inflate(R.layout.item_role_tag_new, flowLayout, false);
            view.setText(tagList.get(i));
            // Chips are disabled so they act only as labels.
            view.setEnabled(false);

            flowLayout.addView(view, params);
        }
    }
}
