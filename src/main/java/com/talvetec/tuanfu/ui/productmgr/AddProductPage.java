package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AddProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.publishproductresp.PublishProductResp;
import com.talvetec.tuanfu.data.response.publishproductresp.Result;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布产品 / 编辑产品. A new product goes into the group "cid"; "is_edit" with the detail "result"
 * edits that product. The form is saved through Product/save_product. A new product shows the share
 * page; an edit, or a product made for a purchase ("is_purchase"), returns RESULT_OK to the caller.
 */
public class AddProductPage extends Page {
    private boolean isEdit;
    private boolean isPurchase;
    private int cid;
    private String groupName;
    private com.talvetec.tuanfu.data.response.productdetailresp.Result detail;

    private EditText editName;
    private EditText editProName;
    private EditText editPrice;
    private EditText editUnits;
    private EditText editCutPrice;
    private EditText editColor;
    private EditText editWidth;
    private EditText editGram;
    private EditText editIngredient;
    private EditText editDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        isPurchase = getIntent().getBooleanExtra("is_purchase", false);
        cid = getIntent().getIntExtra("cid", 0);
        groupName = getIntent().getStringExtra("group_name");
        detail = (com.talvetec.tuanfu.data.response.productdetailresp.Result) getIntent().getSerializableExtra("result");
        setPageTitle(getString(isEdit ? R.string.add_product_edit_title : R.string.add_product_title));

        editName = (EditText) findViewById(R.id.editName);
        editProName = (EditText) findViewById(R.id.editProName);
        editPrice = (EditText) findViewById(R.id.editPrice);
        editUnits = (EditText) findViewById(R.id.editUnits);
        editCutPrice = (EditText) findViewById(R.id.editCutPrice);
        editColor = (EditText) findViewById(R.id.editColor);
        editWidth = (EditText) findViewById(R.id.editWidth);
        editGram = (EditText) findViewById(R.id.editGram);
        editIngredient = (EditText) findViewById(R.id.editIngredient);
        editDetail = (EditText) findViewById(R.id.editDetail);
        findViewById(R.id.btnPublish).setOnClickListener(this);

        if (isEdit && detail != null && detail.getData() != null) {
            Data data = detail.getData();
            editName.setText(data.getName());
            editProName.setText(data.getProName());
            editPrice.setText(data.getPrice());
            editUnits.setText(data.getUnit());
            editCutPrice.setText(data.getCutPrice());
            editColor.setText(data.getColor());
            editWidth.setText(data.getPWidth());
            editGram.setText(data.getGramW());
            editIngredient.setText(data.getIngredients());
            editDetail.setText(data.getFabricDetail());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPublish) {
            if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                showToastRes(R.string.add_product_no_name);
                return;
            }
            saveProduct();
        }
    }

    private void saveProduct() {
        AddProductParams params = new AddProductParams(this, isEdit && detail != null && detail.getData() != null ? detail.getData().getPid() : 0);
        params.c_id = cid;
        params.name = editName.getText().toString().trim();
        params.pro_name = editProName.getText().toString().trim();
        params.price = editPrice.getText().toString().trim();
        params.units = editUnits.getText().toString().trim();
        params.cut_price = editCutPrice.getText().toString().trim();
        params.color = editColor.getText().toString().trim();
        params.p_width = editWidth.getText().toString().trim();
        params.gram_w = editGram.getText().toString().trim();
        params.ingredient = editIngredient.getText().toString().trim();
        params.fabric_detail = editDetail.getText().toString().trim();
        params.status = 1;
        if (isEdit && detail != null) {
            // The product keeps its pictures: their OSS paths are sent back unchanged.
            List<String> paths = new ArrayList<>();
            for (Imglist img : detail.getImglist()) {
                paths.add(img.getOssPath());
                if (img.getCover() == 1) {
                    params.cover = img.getOssPath();
                }
            }
            params.oss_img_list = new Gson().toJson(paths);
        }
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.saveProduct(new Gson().toJson(params)).enqueue(new Callback<PublishProductResp>() {
            @Override
            public void onResponse(Call<PublishProductResp> call, Response<PublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() == AppConstants.STATUS_OK) {
                    onSaved(response.body().getResult());
                } else {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(AddProductPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishProductResp> call, Throwable t) {
                LoadingDialog.dismissDialogSilently();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AddProductPage.this, "Product/save_product", ThrowableUtil.stackTraceOf(t));
            }
        });
    }

    private void onSaved(Result result) {
        if (!isEdit && !isPurchase && result != null) {
            Intent intent = new Intent(this, LssuedShareSuccess.class);
            intent.putExtra("pid", result.getPid());
            intent.putExtra("content", editName.getText().toString().trim());
            intent.putExtra("share_img_list", (Serializable) result.getShareImgList());
            intent.putExtra("pro_qrcode", result.getProQrcode());
            intent.putExtra("shareLink", result.getShareLink());
            intent.putExtra("show_offer_str", result.getShow_offer_str());
            intent.putExtra("show_alert_str", result.getShow_alert_str());
            intent.putExtra("group_name", groupName);
            intent.putExtra("purchase_push", (Serializable) result.getPurchase_push());
            startActivity(intent);
        } else {
            showToastRes(R.string.add_product_saved);
        }
        setResult(RESULT_OK);
        finish();
    }
}
