/*
 * Shows the current user's real-name verification details. onCreate sets the layout and runs
 * onInitData, which reads cert_status from the intent and requests verify info for the current
 * user's uid. An OK status fills the portrait, name and ID number views. An error status shows the
 * server message and calls GlobalState.logout. A null body or a network failure shows a toast, and
 * the failure is also filed as an error report. The loading dialog is dismissed on every callback
 * path.
 */
package com.talvetec.tuanfu.ui.auth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AuthParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getverifyinforesp.GetVerifyInfoResp;
import com.talvetec.tuanfu.data.response.getverifyinforesp.Result;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupplyIdentityAuthPage extends Page {
	/**
	 * -1 when the intent carries no cert_status extra.
	 */
	private int certStatus = -1;
	private Result verifyResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supply_identity_auth_page);
		onInitData(savedInstanceState);
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onRefreshData();
		setTitle("实名认证");
		certStatus = getIntent().getIntExtra("cert_status", -1);
		loadVerifyInfo();
	}

	public void loadVerifyInfo() {
		LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
		// The request body is the JSON form of an AuthParam built from this page and the current
		// uid, so GlobalState.currentUser must be set before this runs.
		App.webConfig.getVerifyInfo(new Gson().toJson(new AuthParam(this, GlobalState.currentUser.getUid())))
				.enqueue(new Callback<GetVerifyInfoResp>() {
			@Override
			public void onResponse(Call<GetVerifyInfoResp> call, Response<GetVerifyInfoResp> response) {
				LoadingDialog.dismissDialogSilently();
				// Retrofit leaves the body null for non-2xx responses, so those responses also end
				// here.
				if (response.body() == null) {
					Toast.makeText(SupplyIdentityAuthPage.this, getResources().getString(R.string.response_body_null), Toast.LENGTH_SHORT).show();
					return;
				}
				int status = response.body().getStatus();
				// Statuses other than OK and ERROR leave the views unchanged once the dialog has
				// closed.
				if (status == AppConstants.STATUS_OK) {
					verifyResult = response.body().getResult();
					// The portrait path is resolved against AppConstants.imageUrl before it is
					// loaded into imgIcon.
					ImageLoader.loadAny(SupplyIdentityAuthPage.this, (ImageView) findViewById(R.id.imgIcon), UrlUtil.parseUri(verifyResult.getPortrait(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.register_ico_head);
					((TextView)findViewById(R.id.text_name)).setText(verifyResult.getName());
					((TextView)findViewById(R.id.text_identity_certificate)).setText(verifyResult.getIdCard());
				} else if (status == AppConstants.STATUS_ERROR) {
					Toast.makeText(SupplyIdentityAuthPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
					GlobalState.logout(SupplyIdentityAuthPage.this);
				}
			}

			@Override
			public void onFailure(Call<GetVerifyInfoResp> call, Throwable t) {
				Toast.makeText(SupplyIdentityAuthPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
				// The report tag names the endpoint, and the throwable is sent as text.
				new UploadErrRequest(SupplyIdentityAuthPage.this, "Certification/get_verify_info", ThrowableUtil.throwableToString(t));
				LoadingDialog.dismissDialogSilently();
			}
		});
	}
}
