/*
 * An Android page where a purchaser fills in basic profile information: completion rate, identity
 * type, main product, brand website, online shops, two groups of work photos and main industries.
 * onCreate binds the views, renders the Result passed in the "data" extra and fetches the identity
 * tree. onResume refetches the profile through reloadPurchaserInfo, which hands it to
 * showPurchaserInfo. showPurchaserInfo updates the views and the cached fields, and loads the
 * industry tree when a role exists. Clicks open child pages or selector dialogs. Each successful
 * server submission ends in reloadPurchaserInfo, so the screen is always rebuilt from the server's
 * latest Result and not patched locally.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.selector.OnItemClickListener;
import com.talvetec.common.widget.selector.Selector;
import com.talvetec.common.widget.selector.SelectorItem;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CompletionRoleTypeParams;
import com.talvetec.tuanfu.data.params.GetPurchaseIndustryByIdParams;
import com.talvetec.tuanfu.data.params.PurchaseJsonParams;
import com.talvetec.tuanfu.data.params.RoleParams;
import com.talvetec.tuanfu.data.params.UpdatePurchaseParams;
import com.talvetec.tuanfu.data.params.UpdateWebsiteParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.completionroletyperesp.CompletionRoleTypeResp;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.PurchaserRoleType;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.GetPurchaserInfoResp;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.MainIndustry;
import com.talvetec.tuanfu.data.response.getpurchaserinforesp.Result;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.GetPurchaserIndustryResp;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.SubWebsite;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.SubWebsitePro;
import com.talvetec.tuanfu.data.response.getwebfactoryeresp.WebFactoryResp;
import com.talvetec.tuanfu.data.response.purchaseridenntitytype.PurchaserIdenntity;
import com.talvetec.tuanfu.data.response.purchaseridenntitytype.PurchaserIdenntityCell;
import com.talvetec.tuanfu.data.response.purchaseridenntitytype.PurchaserIdenntityResp;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.AddPlantMachineryImgPage;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.AddShopWebsitePage;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.InputMainProductPage;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.MyOnlineShop;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.widget.LayoutDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen controller built on Page; every network call goes through App.webConfig with a
 * Gson-serialised request body, and each response handler follows the same pattern: dismiss
 * loading, toast on missing body, toast plus logout on STATUS_ERROR.
 */
public class EditBasicInformationPageNew extends Page {

	/**
	 * Identity tree from loadPurchaserIdentities; stays null until that response succeeds, and the
	 * identity dialog indexes into it by the selected positions.
	 */
	private List<PurchaserIdenntity> identityList = null;
	/**
	 * Raw list fed to the first level of the identity selector; prepareIdentityTypes points it at
	 * the same list object as identityList.
	 */
	private ArrayList identityTypeList = null;
	/**
	 * Shows the completion rate, rounded to an int in showPurchaserInfo.
	 */
	@BindView(R.id.score_progressbar)
	ProgressBar scoreProgressbar;


	/**
	 * Shows the chosen identity path; hidden while the purchaser has no role type.
	 */
	@BindView(R.id.tv_role_type)
	AppCompatTextView tvRoleType;
	/**
	 * Placeholder text shown only while the website list is empty; the flow layout replaces it
	 * otherwise.
	 */
	@BindView(R.id.tv_online_shop)
	AppCompatTextView tvOnlineShop;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife must bind before onInitData, because showPurchaserInfo writes straight into
		// the bound fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_basic_information_pg_new);
		ButterKnife.bind(this);
		onInitData(savedInstanceState);
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		// Renders whatever Result the caller passed so the page has content before any network
		// reply; onResume then replaces it with fresh data.
		super.onInitData(savedInstanceState);
		setPageTitle("填写基础信息");
		// When the extra is absent this is null, and showPurchaserInfo only resets the cached
		// fields and returns.
		purchaserInfo = (Result) getIntent().getSerializableExtra("data");
		showPurchaserInfo(purchaserInfo);
		// Fetched once per page creation; the identity dialog depends on this having returned.
		loadPurchaserIdentities();
	}
	/**
	 * Tag row of online shop type names, filled by fillFlowLayout in website mode.
	 */
	@BindView(R.id.flow_layout_website)
	FlowLayout flowLayoutWebsite;
	@BindView(R.id.tv_first_img)
	AppCompatTextView tvFirstImg;
	@BindView(R.id.tv_second_img)
	AppCompatTextView tvSecondImg;
	@BindView(R.id.tv_two_img)
	AppCompatTextView tvTwoImg;
	/**
	 * Tag row of "parent/name" industry labels, filled by fillFlowLayout in industry mode.
	 */
	@BindView(R.id.flow_layout_industry)
	FlowLayout tagIndustryLayout;
	@BindView(R.id.tv_main_product)
	AppCompatTextView tvMainProduct;
	/**
	 * Dispatches all tappable areas by view id; paired ids, such as a label and its add button,
	 * share one case so both open the same flow.
	 */
	@Override
	@OnClick({R.id.ll_industry, R.id.tv_add_industry, R.id.tv_change_identity_type, R.id.tv_add_identity,R.id.tv_first_img,R.id.tv_add_first_img,R.id.tv_brand_website,R.id.tv_two_img,R.id.tv_add_two_img,R.id.tv_add_online_shop,R.id.tv_online_shop,R.id.tv_second_img,R.id.tv_add_second_img,R.id.tv_desc,R.id.tv_main_product,R.id.tv_main_product_input,R.id.tv_add_brand_website})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_desc:
				showCompletenessDialog();
				break;
			case R.id.tv_add_online_shop:
			// The type picker opens when there is no website yet, or when the first entry has
			// url_type 20 (the value submitWebsiteUrl sends); otherwise the existing shops are
			// shown in MyOnlineShop.
			case R.id.tv_online_shop: {
				if (CommonUtils.isListEmpty(purchaserInfo.getWebsite_list())){
					loadWebsiteTypes();
				}else {
					if (purchaserInfo.getWebsite_list().get(0).getUrl_type() == 20) {
						loadWebsiteTypes();
					}else{
						Intent intent=new Intent(EditBasicInformationPageNew.this, MyOnlineShop.class);
						startActivity(intent);
					}
				}
				break;
			}
			case R.id.tv_add_brand_website:
			case R.id.tv_brand_website: {
				// Brand website editing reuses InputMainProductPage with type 200, prefilled with
				// the current URL when one exists.
				Intent intent = new Intent(this, InputMainProductPage.class);
				if (purchaserInfo!=null && !TextUtils.isEmpty(purchaserInfo.getWeb_factory_url())){
					intent.putExtra("website", purchaserInfo.getWeb_factory_url());
				}
				intent.putExtra("type", 200);
				startActivity(intent);
				break;
			}
			case R.id.tv_main_product:
			case R.id.tv_main_product_input: {
				// Same page as the brand website, but with type 100 and the current main product
				// as the prefill.
				Intent intent = new Intent(this, InputMainProductPage.class);
				if (purchaserInfo!=null && !TextUtils.isEmpty(purchaserInfo.getMainProduct())){
					intent.putExtra("main_product", purchaserInfo.getMainProduct());
				}
				intent.putExtra("type", 100);
				startActivity(intent);
				break;
			}
			case R.id.tv_add_first_img:
			case R.id.tv_first_img:{
				// First photo group: the title comes from photoTitles index 0 and the current
				// images go along as a Serializable list, with type 0 telling the child page which
				// group it edits.
				Intent intent = new Intent(this, AddPlantMachineryImgPage.class);
				if (!CommonUtils.isListEmpty(photoTitles)) {
					intent.putExtra("title", photoTitles.get(0));
				}
				if (!CommonUtils.isListEmpty(firstImgList)) {
					intent.putExtra("img_list", (Serializable) firstImgList);
				}
				intent.putExtra("type", 0);
				intent.putExtra("dialog_type", 1);
				startActivity(intent);
				break;
			}
			case R.id.tv_add_second_img:
			case R.id.tv_second_img:
			case R.id.tv_add_two_img:
			case R.id.tv_two_img: {
				// Four ids open the second photo group (type 1); index 1 of photoTitles is read
				// only when at least two titles exist, so a single title leaves the extra unset.
				Intent intent = new Intent(this, AddPlantMachineryImgPage.class);
				if (!CommonUtils.isListEmpty(photoTitles) && photoTitles.size() > 1) {
					intent.putExtra("title", photoTitles.get(1));
				}
				if (!CommonUtils.isListEmpty(secondImgList)) {
					intent.putExtra("img_list", (Serializable) secondImgList);
				}
				intent.putExtra("type", 1);
				intent.putExtra("dialog_type", 1);
				startActivity(intent);

				break;
			}
			case R.id.ll_industry:
			case R.id.tv_add_industry:
				// Does nothing until loadIndustryById has filled industryList, and also when it
				// has more than six parents; e.g. seven entries make the tap a no-op, matching the
				// hidden arrow set in loadIndustryById.
				if (CommonUtils.isListEmpty(industryList) || industryList.size() > 6) {

					return;
				}
				// Pre-marks the purchaser's current industries so the chooser opens with them
				// selected; the edited list comes back through onActivityResult under
				// REQUEST_CODE.
				markSelectedIndustries();
				Intent intent = new Intent(this, ChoosePurchaseRolePage.class);
				intent.putExtra("list", (Serializable) industryList);
				intent.putExtra("is_industry", true);
				startActivityForResult(intent, REQUEST_CODE);
				break;
			case R.id.tv_add_identity:
			case R.id.tv_change_identity_type:
				// Asks for confirmation when a role type already exists, because changing identity
				// clears earlier answers. A null purchaserInfo takes the same route; the return
				// keeps the selector from opening twice, and only the confirm button opens it.
				if (purchaserInfo == null || !CommonUtils.isListEmpty(purchaserInfo.getPurchaser_role_type())) {
					IosDialog dialog = new IosDialog(this, 2, "确定要修改身份类型修改后，之前填写的信息将被清空");
					dialog.setRightListener(new IosDialog.ButtonClickListener() {
						@Override
						public void OnClick(IosDialog dialog, View v) {
							if (dialog != null) {
								dialog.dismiss();
							}
							showIdentityTypeDialog();
						}
					});
					dialog.show();
					return;
				}
				showIdentityTypeDialog();
				break;

		}
	}

	/**
	 * Name of the first background of the first role type, rebuilt by showPurchaserInfo; it
	 * decides whether the extra photo group row is visible.
	 */
	private String roleBackgroundName = "";

	/**
	 * Fetches the online shop type tree with a loading dialog, stores it in websiteList and only
	 * then opens the dialog, because the dialog's listeners read websiteList rather than the list
	 * passed in.
	 */
	private void loadWebsiteTypes() {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		BaseRequest request = new BaseRequest();
		App.webConfig.getWebFactory(new Gson().toJson(request)).enqueue(new Callback<WebFactoryResp>() {
			@Override
			public void onResponse(Call<WebFactoryResp> call, Response<WebFactoryResp> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToastText(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(EditBasicInformationPageNew.this);
					}
					return;
				}
				websiteList = response.body().getResult();
				showWebsiteTypeDialog(response.body().getResult());
			}

			@Override
			public void onFailure(Call<WebFactoryResp> call, Throwable t) {
				// Failures are only reported through UploadErrRequest and the loading dialog
				// closed; no toast is shown and no dialog opens.
				new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_purchaser_role_type",
						ThrowableUtil.toErrorString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}
	/**
	 * Positions picked in the website selector; they live on the page, so a later dialog starts
	 * from the previous first-level choice (0 at first).
	 */
	private int selectedWebsiteIndex;
	private int selectedSubWebsiteIndex;
	/**
	 * Two-level selector in the shared identity dialog layout: level 0 lists shop types, level 1
	 * lists the chosen type's sub websites.
	 */
	private void showWebsiteTypeDialog(List<SubWebsitePro> result) {
		final LayoutDialog layoutDialog = new LayoutDialog(this, R.layout.dialog_identity_type);
		layoutDialog.show();
		View v = layoutDialog.getContentView();
		final AppCompatTextView viewById = v.findViewById(R.id.tv_dismiss);
		viewById.setText("网店类型选择");
		viewById.setOnClickListener(v1 -> {
			if (layoutDialog != null) {
				layoutDialog.dismiss();
			}
		});

		final Selector selector = v.findViewById(R.id.selector_indentity_type);

		selector.setCities((ArrayList) result);

		// Switching tabs reloads that level from websiteList; tab 1 uses the last first-level
		// choice.
		selector.setOnTabSelectedListener(new Selector.OnTabSelectedListener() {

			@Override
			public void onTabSelected(Selector tabSelector, Selector.Tab tab) {
				int position = tab.getIndex();

				switch (position) {
					case 0:
						selector.setCities((ArrayList) websiteList);
						break;

					case 1:
						selector.setCities((ArrayList) websiteList.get(selectedWebsiteIndex).getSub_website());
						break;
				}
			}

			@Override
			public void onTabReselected(Selector tabSelector, Selector.Tab tab) {

			}
		});

		selector.setOnItemClickListener(new OnItemClickListener() {


			@Override
			public void onItemClick(Selector itemSelector, SelectorItem currentTabData, int index, int itemPosition) {
				// The index is the selector level of the tapped item, and itemPosition is its
				// place in the current list.
				switch (index) {
					case 0://一级
						// Remembers the type and moves the selector on to that type's sub
						// websites.
						selectedWebsiteIndex = itemPosition;
						ArrayList<SubWebsite> subWebsites = new ArrayList<>();
						subWebsites = (ArrayList<SubWebsite>) websiteList.get(selectedWebsiteIndex).getSub_website();
						selector.setCities(subWebsites);
						break;
					case 1:
						// A type with exactly one sub website is submitted at once without a URL;
						// with several, the chosen SubWebsite goes to AddShopWebsitePage (type
						// 200) to collect the address.
						selectedSubWebsiteIndex = itemPosition;
						if (layoutDialog != null) {
							layoutDialog.dismiss();
						}
						if (websiteList.get(selectedWebsiteIndex).getSub_website().size() == 1) {
							submitWebsiteUrl();
						} else {
							Intent intent = new Intent(EditBasicInformationPageNew.this, AddShopWebsitePage.class);
							intent.putExtra("website", (Serializable) websiteList.get(selectedWebsiteIndex).getSub_website().get(selectedSubWebsiteIndex));
							intent.putExtra("type", 200);
							startActivityForResult(intent, REQUEST_CODE);
						}
						break;

				}

			}

		});

	}

	/**
	 * Records a website entry with empty name and URL, type 20 and id 0, then toasts the server
	 * message and reloads the profile so the online shop row updates.
	 */
	private void submitWebsiteUrl() {
		UpdateWebsiteParams request = new UpdateWebsiteParams(this);
		request.website_url_name = "";
		request.website_url = "";
		request.website_url_type = 20;
		request.id = 0;
		App.webConfig.updateWebsite(new Gson().toJson(request)).enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToastText(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(EditBasicInformationPageNew.this);
					}
					return;
				}
				showToastText(response.body().getMsg());
				reloadPurchaserInfo();

			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_website_url",
						ThrowableUtil.toErrorString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}

	/**
	 * Positions picked at the three identity levels: parent identity, sub identity and background.
	 */
	private int selectedIdentityIndex;
	private int selectedSubIndex;
	private int selectedBackgroundIndex;

	/**
	 * 显示身份类型选择弹窗
	 */
	private void showIdentityTypeDialog() {
		// Runs before building the selector so level 0 shows the current identityList; both stay
		// null until loadPurchaserIdentities succeeds.
		prepareIdentityTypes();
		final LayoutDialog layoutDialog = new LayoutDialog(this, R.layout.dialog_identity_type);
		layoutDialog.show();
		View v = layoutDialog.getContentView();
		v.findViewById(R.id.tv_dismiss).setOnClickListener(v1 -> {
			if (layoutDialog != null) {
				layoutDialog.dismiss();
			}
		});

		final Selector selector = v.findViewById(R.id.selector_indentity_type);
		selector.setCities(identityTypeList);
		selector.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(Selector itemSelector, SelectorItem currentTabData, int index, int itemPosition) {

				// Level 0 shows the parent's sub identities. Level 1 shows the background list and
				// submits at once when that list is empty. Level 2 submits with the chosen
				// background.
				switch (index) {
					case 0://一级
						selectedIdentityIndex = itemPosition;
						selector.setCities(identityList.get(selectedIdentityIndex).getSubList());
						break;
					case 1://二级
						selectedSubIndex = itemPosition;
						selector.setCities(identityList.get(selectedIdentityIndex).getBackgroundList());
						if (CommonUtils.isListEmpty(identityList.get(selectedIdentityIndex).getBackgroundList())) {
							if (layoutDialog != null) {
								layoutDialog.dismiss();
							}
							// role is a one-element JSON array of RoleParams(sub id, sub name,
							// parent id, parent name); role_background serialises the empty list
							// as "[]".
							CompletionRoleTypeParams params = new CompletionRoleTypeParams(EditBasicInformationPageNew.this);
							List<RoleParams> role = new ArrayList<>();
							List<PurchaserIdenntityCell> roleBackgroundList = new ArrayList<>();
							PurchaserIdenntity purchaserIdenntity = identityList.get(selectedIdentityIndex);
							PurchaserIdenntityCell cell = purchaserIdenntity.getSubList().get(selectedSubIndex);
							role.add(new RoleParams(cell.getId(), cell.getName(), purchaserIdenntity.getId(), purchaserIdenntity.getName()));
							params.role = new Gson().toJson(role);
							params.role_background = new Gson().toJson(roleBackgroundList);
							submitCompletionRoleType(params);
						}
						break;
					case 2://三级
						selectedBackgroundIndex = itemPosition;
						if (layoutDialog != null) {
							layoutDialog.dismiss();
						}
						// Same role JSON as the two-level case, plus a one-element background
						// array holding the tapped background cell as is.
						CompletionRoleTypeParams params = new CompletionRoleTypeParams(EditBasicInformationPageNew.this);
						List<RoleParams> role = new ArrayList<>();
						List<PurchaserIdenntityCell> roleBackgroundList = new ArrayList<>();
						PurchaserIdenntityCell backgroundCell = identityList.get(selectedIdentityIndex).getBackgroundList().get(selectedBackgroundIndex);
						roleBackgroundList.add(backgroundCell);
						PurchaserIdenntity purchaserIdenntity = identityList.get(selectedIdentityIndex);
						PurchaserIdenntityCell subCell = purchaserIdenntity.getSubList().get(selectedSubIndex);
						role.add(new RoleParams(subCell.getId(), subCell.getName(), purchaserIdenntity.getId(), purchaserIdenntity.getName()));
						params.role = new Gson().toJson(role);
						params.role_background = new Gson().toJson(roleBackgroundList);
						submitCompletionRoleType(params);
						break;

				}

			}
		});

		selector.setOnTabSelectedListener(new Selector.OnTabSelectedListener() {

			@Override
			public void onTabSelected(Selector tabSelector, Selector.Tab tab) {
				int position = tab.getIndex();

				switch (position) {
					case 0:
						selector.setCities(identityTypeList);
						break;

					case 1:
						selector.setCities(identityList.get(selectedIdentityIndex).getSubList());

						break;
					case 2:
						// Tab 2 stays on the current list when the parent has no background list
						// at all, so setCities never receives null there.
						if (identityList.get(selectedIdentityIndex).getBackgroundList() == null) {
							return;
						}
						selector.setCities(identityList.get(selectedIdentityIndex).getBackgroundList());

						break;
				}
			}

			@Override
			public void onTabReselected(Selector tabSelector, Selector.Tab tab) {

			}
		});
	}

	/**
	 * Saves the identity choice; on success reloadPurchaserInfo redraws the screen, which also
	 * reloads the industry tree for the new role.
	 */
	private void submitCompletionRoleType(CompletionRoleTypeParams params) {
		App.webConfig.completeRoleType(new Gson().toJson(params)).enqueue(new Callback<CompletionRoleTypeResp>() {
			@Override
			public void onResponse(Call<CompletionRoleTypeResp> call, Response<CompletionRoleTypeResp> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToastText(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(EditBasicInformationPageNew.this);
					}
					return;
				}
				CommonUtils.isListEmpty(response.body().getResult().getMainIndustry());
				reloadPurchaserInfo();
			}

			@Override
			public void onFailure(Call<CompletionRoleTypeResp> call, Throwable t) {
				new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_purchaser_role_type",
						ThrowableUtil.toErrorString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}


	private void prepareIdentityTypes() {
		identityTypeList = (ArrayList) identityList;
	}


	/**
	 * Static explanation of the completion rate; the button closes the dialog through both
	 * references it has.
	 */
	public void showCompletenessDialog() {
		IosDialog dialog = new IosDialog(this, 1, "完整度说明", "信息填写越详细，完整度越高，与供应商匹配度就越精准，找到面料的几率就越高！");
		dialog.setRightButton("我知道了", (dialogView, view) -> {
			dialogView.dismiss();
			dialog.dismiss();
		});
		dialog.show();
	}

	/**
	 * 获取采购商可能的身份列表
	 */
	private void loadPurchaserIdentities() {
		// Result is kept in identityList only on success; a failed or rejected call leaves it as
		// it was, null on a fresh page.
		App.webConfig.getPurchaserRoleType(new Gson().toJson(new BaseRequest())).enqueue(new Callback<PurchaserIdenntityResp>() {
			@Override
			public void onResponse(Call<PurchaserIdenntityResp> call, Response<PurchaserIdenntityResp> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToastText(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(EditBasicInformationPageNew.this);
					}
					return;
				}
				identityList = response.body().getResult();

			}

			@Override
			public void onFailure(Call<PurchaserIdenntityResp> call, Throwable t) {
				new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_purchaser_role_type",
						ThrowableUtil.toErrorString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}

	/**
	 * Shop type tree from loadWebsiteTypes; the website selector's listeners index into it by
	 * selectedWebsiteIndex.
	 */
	private List<SubWebsitePro> websiteList = null;

	/**
	 * Single refresh path, used by onResume and after every successful save; the returned Result,
	 * possibly null, goes straight to showPurchaserInfo.
	 */
	private void reloadPurchaserInfo() {
		LoadingDialog.showDialog(EditBasicInformationPageNew.this, getResources().getString(R.string.loading));
		BaseRequest request = new BaseRequest();
		App.webConfig.getPurchaserInfo(new Gson().toJson(request))
				.enqueue(new Callback<GetPurchaserInfoResp>() {
					@Override
					public void onResponse(Call<GetPurchaserInfoResp> call, Response<GetPurchaserInfoResp> response) {
						LoadingDialog.dismissDialogSilently();
						if (response.body() == null) {
							showToastRes(R.string.response_body_null);
							return;
						}
						final Integer status = response.body().getStatus();
						if (status != AppConstants.STATUS_OK) {
							showToastText(response.body().getMsg());
							if (status == AppConstants.STATUS_ERROR) {
								GlobalState.logout(EditBasicInformationPageNew.this);
							}
							return;
						}
						Result result = response.body().getResult();
						showPurchaserInfo(result);
					}

					@Override
					public void onFailure(Call<GetPurchaserInfoResp> call, Throwable t) {
						new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_purchaser_role_type",
								ThrowableUtil.toErrorString(t));
						LoadingDialog.dismissDialogSilently();
					}
				});
	}

	/**
	 * Image URLs of the two work photo groups, taken from the latest Result and sent to
	 * AddPlantMachineryImgPage when non-empty.
	 */
	private List<String> firstImgList = null;
	private List<String> secondImgList = null;

	/**
	 * Null or empty lists show the fixed placeholder; e.g. three URLs produce "共3张图片".
	 */
	private void setImgCountText(List<String> imgList, AppCompatTextView textView) {
		String count = CommonUtils.isListEmpty(imgList) ? "请添加图片" : "共" + imgList.size() + "张图片";
		textView.setText(count);
	}

	/**
	 * Builds one label per item: MainIndustry becomes "parent_name/name" (e.g. "A" and "B" give
	 * "A/B"), WebsiteList becomes url_type_name. It then replaces every tag in the layout with
	 * freshly inflated views.
	 */
	private void fillFlowLayout(List items, FlowLayout layout, boolean isIndustry) {
		List<String> names = new ArrayList<>();
		if (isIndustry) {
			for (int i = 0; i < items.size(); i++) {
				names.add(((MainIndustry) items.get(i)).getParent_name() + "/" + ((MainIndustry) items.get(i)).getName());
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				names.add(((WebsiteList) items.get(i)).getUrl_type_name());
			}
		}

		layout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		// One params object with a 10px right margin is shared by all tags; inflating against the
		// layout without attaching still lets addView apply it.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = 10;
		for (int i = 0; i < names.size(); i++) {
			AppCompatTextView textView = (AppCompatTextView) inflater.inflate(R.layout.item_role_tag_new, layout,
					false);
			textView.setText(names.get(i));
			layout.addView(textView, params);
		}
	}

	/**
	 * Reused between submissions; only main_industry is set here before it is posted.
	 */
	private UpdatePurchaseParams updateParams = new UpdatePurchaseParams();
	/**
	 * Request code for both the industry chooser and AddShopWebsitePage; results are handled in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE = 100;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result under REQUEST_CODE is processed; the "list" extra is read as the
		// chooser's industry tree, with selection flags on its sub entries.
		if (resultCode == Page.RESULT_OK && requestCode == REQUEST_CODE) {
			List<com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result> selectedList =
					(List<com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result>) data.getSerializableExtra("list");
			updateParams.main_industry = buildIndustryJson(selectedList);
			submitMainIndustry(updateParams);
		}
	}

	/**
	 * Posts the serialised main industry selection and refreshes the profile on success; a failure
	 * shows a hint toast as well as reporting the error.
	 */
	private void submitMainIndustry(UpdatePurchaseParams params) {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		App.webConfig.completeMainIndustry(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				LoadingDialog.dismissDialogSilently();
				if (response.body() == null) {
					showToastRes(R.string.response_body_null);
					return;
				}
				int status = response.body().getStatus();
				if (status != AppConstants.STATUS_OK) {
					showToastText(response.body().getMsg());
					if (status == AppConstants.STATUS_ERROR) {
						GlobalState.logout(EditBasicInformationPageNew.this);
					}
					return;
				}
				reloadPurchaserInfo();
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				showToastRes(R.string.onFailure_hint);
				new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/completion_main_industry",
						ThrowableUtil.toErrorString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}

	/**
	 * Fetches the industry tree for the purchaser's role id into industryList, then hides the
	 * arrow when there are more than six parents, the same limit the click handler enforces.
	 */
	private void loadIndustryById(int id) {
		GetPurchaseIndustryByIdParams params = new GetPurchaseIndustryByIdParams(this);
		params.id = id;
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		App.webConfig.getPurchaserIndustry(new Gson().toJson(params))
				.enqueue(new Callback<GetPurchaserIndustryResp>() {
					@Override
					public void onResponse(Call<GetPurchaserIndustryResp> call, Response<GetPurchaserIndustryResp>
							response) {
						LoadingDialog.dismissDialogSilently();
						if (response.body() == null) {
							showToastRes(R.string.response_body_null);
							return;
						}
						final Integer status = response.body().getStatus();
						if (status != AppConstants.STATUS_OK) {
							showToastText(response.body().getMsg());
							if (status == AppConstants.STATUS_ERROR) {
								GlobalState.logout(EditBasicInformationPageNew.this);
							}
							return;
						}
						industryList = response.body().getResult();
						final View viewById = findViewById(R.id.iv_industry_into);
						viewById.setVisibility(!CommonUtils.isListEmpty(industryList) && industryList.size() > 6 ?
								View.GONE :
								View.VISIBLE);

					}

					@Override
					public void onFailure(Call<GetPurchaserIndustryResp> call, Throwable t) {
						showToastRes(R.string.onFailure_hint);
						new UploadErrRequest(EditBasicInformationPageNew.this, "PurchaserInfoService/get_purchaser_industry",
								ThrowableUtil.toErrorString(t));
						LoadingDialog.dismissDialogSilently();
					}
				});
	}

	/**
	 * Starts empty rather than null, so the industry click guard simply returns until
	 * loadIndustryById fills it.
	 */
	private List<com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result> industryList = new ArrayList<>();

	/**
	 * Sets select on every sub entry whose name equals one of the current main industry names, so
	 * a name found under two parents marks both. Flags are only set, never cleared, and nothing
	 * happens while either list is empty.
	 */
	private void markSelectedIndustries() {
		if (purchaserInfo == null || CommonUtils.isListEmpty(purchaserInfo.getMainIndustry()) || CommonUtils
				.isListEmpty
						(industryList)) {
			return;
		}
		for (int i = 0; i < purchaserInfo.getMainIndustry().size(); i++) {
			for (int j = 0; j < industryList.size(); j++) {
				for (int k = 0; k < industryList.get(j).getSubList().size(); k++) {
					String name = industryList.get(j).getSubList().get(k).getName();
					if (name.equals(purchaserInfo.getMainIndustry().get(i).getName())) {
						industryList.get(j).getSubList().get(k).setSelect(true);
					}
				}

			}
		}
	}

	/**
	 * Flattens the tree to one PurchaseJsonParams per selected sub entry (its id and name plus the
	 * parent's id); with nothing selected the result is "[]".
	 */
	private String buildIndustryJson(List<com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result> urlList) {
		List<PurchaseJsonParams> params = new ArrayList<>();
		for (int i = 0; i < urlList.size(); i++) {
			for (int j = 0; j < urlList.get(i).getSubList().size(); j++) {
				if (urlList.get(i).getSubList().get(j).isSelect()) {
					PurchaseJsonParams bean = new PurchaseJsonParams();
					bean.id = urlList.get(i).getSubList().get(j).getId();
					bean.name = urlList.get(i).getSubList().get(j).getName();
					bean.parent_id = urlList.get(i).getId();
					params.add(bean);
				}
			}
		}

		return new Gson().toJson(params);
	}

	/**
	 * Server-provided group titles: index 0 names the first photo group, index 1 the second.
	 */
	private List<String> photoTitles = null;
	/**
	 * Latest Result shown on screen, replaced on every showPurchaserInfo call; click handlers read
	 * it when building intents.
	 */
	private Result purchaserInfo;

	@Override
	protected void onResume() {
		// Refreshes on every resume, including the first one and returns from child pages, so
		// edits made elsewhere appear without passing results back.
		super.onResume();
		reloadPurchaserInfo();
	}

	private void showPurchaserInfo(Result result) {
		// The cached fields are reset before the null check so a missing Result leaves no stale
		// images, titles or background name behind.
		purchaserInfo = result;
		firstImgList = null;
		secondImgList = null;
		roleBackgroundName = "";
		photoTitles = null;
		if (purchaserInfo == null) {
			return;
		}
		// Completion rate is rounded for both the bar and the label, e.g. 67.5 shows as 68%.
		scoreProgressbar.setProgress(Math.round(result.getCompletion_rate()));
		final AppCompatTextView textPercent = findViewById(R.id.text_percent);
		textPercent.setText("完整度：" + Math.round(result.getCompletion_rate()) + "%");
		// Without a role type only the add button is visible; otherwise the label shows "parent >
		// name", extended with " > background" when the first role type has a background.
		if (CommonUtils.isListEmpty(result.getPurchaser_role_type())) {
			findViewById(R.id.tv_role_type).setVisibility(View.GONE);
			findViewById(R.id.tv_change_identity_type).setVisibility(View.GONE);
			findViewById(R.id.tv_add_identity).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.tv_role_type).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_add_identity).setVisibility(View.GONE);
			findViewById(R.id.tv_change_identity_type).setVisibility(View.VISIBLE);
			String type = result.getPurchaser_role_type().get(0).getParent_name() + " > " + result
					.getPurchaser_role_type().get(0).getName();
			if (!CommonUtils.isListEmpty(result.getPurchaser_role_type().get(0).getBackground())) {
				String backgroundType = " > " + result.getPurchaser_role_type().get(0).getBackground().get(0).getName();
				type = type + backgroundType;
			}
			tvRoleType.setText(type);
		}
		// The main information section appears only once an identity type is set.
		findViewById(R.id.ll_main_info).setVisibility(CommonUtils.isListEmpty(result.getPurchaser_role_type()) ?
				View.GONE : View.VISIBLE);
		tvMainProduct.setText(TextUtils.isEmpty(result.getMainProduct()) ? "点击填写，如主营连衣裙、套装、毛呢大衣棉服、T恤、衬衫、裤装等" : result.getMainProduct());
		tvMainProduct.setTextColor(TextUtils.isEmpty(result.getMainProduct()) ? getResources().getColor(R.color
				.hit) : getResources().getColor
				(R.color.text_black));

		List<PurchaserRoleType> purchaserRoleTypes = result.getPurchaser_role_type();
		// Brand row visibility follows is_show_brand == 1 on the first background; with no
		// background it is hidden.
		if (!CommonUtils.isListEmpty(purchaserRoleTypes) && !CommonUtils.isListEmpty(purchaserRoleTypes.get(0)
				.getBackground())) {
			roleBackgroundName = purchaserRoleTypes.get(0).getBackground().get(0).getName();
			findViewById(R.id.ll_brand_power).setVisibility(result.getPurchaser_role_type().get(0).getBackground()
					.get(0).getIs_show_brand() == 1 ? View.VISIBLE : View.GONE);
		} else {
			findViewById(R.id.ll_brand_power).setVisibility(View.GONE);
		}

		firstImgList = result.getWork_img().getImg_first_list();
		secondImgList = result.getWork_img().getImg_second_list();

		photoTitles = result.getPhoto_title_array();
		// The extra photo row shows only when the background name contains both fixed substrings;
		// an empty name hides it.
		findViewById(R.id.ll_two_img).setVisibility(roleBackgroundName.contains("档口") && roleBackgroundName.contains
				("仓库") ? View.VISIBLE : View.GONE);
		// Both second-group labels display the same count, since either opens the same group.
		setImgCountText(secondImgList, tvTwoImg);
		setImgCountText(secondImgList, tvSecondImg);
		setImgCountText(firstImgList, tvFirstImg);
		// Add buttons take the server titles; the second-group buttons keep their previous text
		// when fewer than two titles arrive.
		if (!CommonUtils.isListEmpty(photoTitles)) {
			final AppCompatTextView tvAddFirstImg = findViewById(R.id.tv_add_first_img);
			tvAddFirstImg.setText(photoTitles.get(0));
			if (photoTitles.size() > 1) {
				final AppCompatTextView addSecondImg = findViewById(R.id.tv_add_second_img);
				addSecondImg.setText(photoTitles.get(1));
				final AppCompatTextView tvTwoImg = findViewById(R.id.tv_add_two_img);
				tvTwoImg.setText(photoTitles.get(1));
			}
		}
		// Purchaser power row shows only when the flag equals 1.
		findViewById(R.id.ll_purchaser_power).setVisibility(result.getIs_show_purchaser_power() == 1 ? View.VISIBLE :
				View.GONE);
		// Exactly one of the placeholder and the tag row is visible at a time, depending on
		// whether any website exists.
		tvOnlineShop.setVisibility(CommonUtils.isListEmpty(result.getWebsite_list()) ? View.VISIBLE : View.GONE);
		flowLayoutWebsite.setVisibility(CommonUtils.isListEmpty(result.getWebsite_list()) ? View.GONE : View
				.VISIBLE);
		fillFlowLayout(result.getWebsite_list(), flowLayoutWebsite, false);

		final AppCompatTextView tvBrandWebSite = findViewById(R.id.tv_brand_website);
		tvBrandWebSite.setText(TextUtils.isEmpty(result.getWeb_factory_url()) ? "点击填写" : result.getWeb_factory_url());
		tvBrandWebSite.setTextColor(TextUtils.isEmpty(result.getWeb_factory_url()) ? getResources().getColor(R.color
				.hit) : getResources().getColor
				(R.color.text_black));
		// Loads the industry tree for the first role, so industryList follows the latest identity
		// choice.
		if (!CommonUtils.isListEmpty(result.getRole())) {
			loadIndustryById(result.getRole().get(0).getId());
		}
		// Tags are rebuilt only when industries exist; otherwise any old tags stay inside the
		// layout, which the next line hides.
		if (!CommonUtils.isListEmpty(result.getMainIndustry())) {
			fillFlowLayout(result.getMainIndustry(), tagIndustryLayout, true);
		}
		tagIndustryLayout.setVisibility(CommonUtils.isListEmpty(result.getMainIndustry()) ? View.GONE : View
				.VISIBLE);
		findViewById(R.id.tv_add_industry).setVisibility(CommonUtils.isListEmpty(result.getMainIndustry()) ? View
				.VISIBLE : View
				.GONE);
	}

}
