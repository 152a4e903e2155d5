/*
 * Fills a product form from the launch extras, then on submit chains three stages: photo uploads
 * one by one, a single save request, and the result screen. Photo state is split across three
 * lists. storedKeys holds keys that are already on OSS. localImages holds picked files.
 * uploadedKeys holds the keys returned for localImages, in the same order. The submitting flag
 * brackets the whole chain, and every failure path clears it. A later submit therefore restarts
 * from where the chain stopped, not from the beginning.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.AddProPriceEntity;
import com.talvetec.tuanfu.data.params.AddProductParams;
import com.talvetec.tuanfu.data.params.QuoteParams;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;
import com.talvetec.tuanfu.data.response.productdetailresp.Result;
import com.talvetec.tuanfu.data.response.publishproductresp.PublishProductResp;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.upload.OssUploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes a product ("发布产品"), or edits one ("is_edit" with the product's detail "result"):
 * name, photos, price rows (one per colour, edited in EditProductPriceInfoPage) and description.
 * The photos are uploaded to OSS first, then Product/save_product is called; a new product goes on
 * to LssuedShareSuccess, and the caller gets RESULT_OK. "cid"/"group_name" put the product into
 * that shop group; a quote synced to a product ("quote_data") brings its price and stored photos.
 */
public class AddProductPage extends Page {
    /**
     * Request codes that onActivityResult uses to tell the photo picker's result from the price
     * editor's.
     */
    private static final int REQUEST_PICK_IMAGES = 1;
    private static final int REQUEST_PRICE_INFO = 2;
    /**
     * Caps stored plus local photos together, enforced both when opening the picker and when
     * taking its result.
     */
    private static final int MAX_IMAGES = 9;

    private EditText nameEdit;
    private EditText detailEdit;
    private TextView photoCountLabel;
    private TextView priceLabel;
    /**
     * Paths are uploaded in list order, so the file at index i gets its key at index i of
     * uploadedKeys.
     */
    private final List<String> localImages = new ArrayList<>();
    /** OSS keys of photos already stored (a synced quote's), which are not uploaded again. */
    private final List<String> storedKeys = new ArrayList<>();
    /**
     * Its size is the index of the next local file to upload. It is not cleared after a failed
     * upload, so the next submit resumes with the file that failed.
     */
    private final List<String> uploadedKeys = new ArrayList<>();
    /**
     * The first row supplies the top-level price fields in saveProduct. A result from the price
     * editor replaces the whole list.
     */
    private ArrayList<AddProPriceEntity> priceList = new ArrayList<>();
    /**
     * Stays 0 unless an existing product's data was passed in for editing.
     */
    private int pid;
    private boolean isEdit;
    /**
     * Set when the upload/save chain starts. Cleared on an upload failure and on any save response
     * or failure, and submit taps are ignored while it is set.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product_page);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        setPageTitle(isEdit ? "编辑产品" : "发布产品");
        if (isEdit) {
            ((TextView) findViewById(R.id.btnSubmit)).setText("保存");
        }
        nameEdit = (EditText) findViewById(R.id.edtName);
        detailEdit = (EditText) findViewById(R.id.edtDetail);
        photoCountLabel = (TextView) findViewById(R.id.lblPhotoCount);
        priceLabel = (TextView) findViewById(R.id.lblPriceInfo);
        String groupName = getIntent().getStringExtra("group_name");
        ((TextView) findViewById(R.id.lblGroup)).setText(groupName == null ? "" : groupName);
        // The form is prefilled only when editing and the extra is a Result whose data is
        // non-null. A new product starts blank apart from any quote below.
        Serializable result = getIntent().getSerializableExtra("result");
        if (isEdit && result instanceof Result && ((Result) result).getData() != null) {
            Data product = ((Result) result).getData();
            pid = product.getPid();
            nameEdit.setText(product.getName());
            detailEdit.setText(product.getFabricDetail());
            // Colour rows take priority. Without them, a single row is built from the top-level
            // price fields if a price exists. Otherwise no rows are added, and submit will ask for
            // price info.
            if (product.getColorList() != null && !product.getColorList().isEmpty()) {
                priceList.addAll(product.getColorList());
            } else if (!TextUtils.isEmpty(product.getPrice())) {
                priceList.add(new AddProPriceEntity("", product.getCutPrice(), product.getCutUnits(),
                        product.getPrice(), product.getUnit(), "", ""));
            }
        }
        // Applied whether or not editing. Its price row is appended after any rows from the
        // product, and its photos are counted against MAX_IMAGES without being uploaded again.
        Serializable quote = getIntent().getSerializableExtra("quote_data");
        if (quote instanceof QuoteParams) {
            QuoteParams quoteData = (QuoteParams) quote;
            if (!TextUtils.isEmpty(quoteData.price)) {
                priceList.add(new AddProPriceEntity("", quoteData.cut_price, quoteData.cut_units,
                        quoteData.price, quoteData.units, "", ""));
            }
            if (quoteData.imagelist != null) {
                for (UploadImageEntity image : quoteData.imagelist) {
                    // Images without an OSS path are skipped, so they are neither counted nor
                    // sent.
                    if (!TextUtils.isEmpty(image.getOssPath())) {
                        storedKeys.add(image.getOssPath());
                    }
                }
            }
        }
        findViewById(R.id.layoutPhotos).setOnClickListener(this);
        findViewById(R.id.layoutPriceInfo).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        // Labels are refreshed only after both prefills, so they show the combined state.
        showPhotoCount();
        showPriceInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layoutPhotos) {
            Intent intent = new Intent(this, MultipleImagePage.class);
            // Tells the picker how many slots remain. For example, 3 stored and 2 local photos
            // leave 9 - 5 = 4.
            intent.putExtra("count", MAX_IMAGES - photoCount());
            intent.putExtra("max", MAX_IMAGES);
            startActivityForResult(intent, REQUEST_PICK_IMAGES);
        } else if (v.getId() == R.id.layoutPriceInfo) {
            Intent intent = new Intent(this, EditProductPriceInfoPage.class);
            intent.putExtra(EditProductPriceInfoPage.UNIT_TYPE_EXTRA, 1);
            intent.putExtra(EditProductPriceInfoPage.PRICE_LIST_EXTRA, priceList);
            startActivityForResult(intent, REQUEST_PRICE_INFO);
        } else if (v.getId() == R.id.btnSubmit && !submitting) {
            // The name is checked after trimming, so a name of only spaces is rejected.
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToastText("请填写产品名称");
            } else if (priceList.isEmpty()) {
                showToastText("请填写价格信息");
            } else {
                // The flag is set before the chain starts, so a second tap during the uploads does
                // nothing.
                submitting = true;
                uploadNext();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result leaves the photos unchanged.
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("datalist");
            if (paths != null) {
                for (String path : paths) {
                    // Picks beyond the cap are dropped silently. With 8 photos already and 3
                    // picked, only the first is kept.
                    if (photoCount() < MAX_IMAGES) {
                        localImages.add(path);
                    }
                }
            }
            showPhotoCount();
        } else if (requestCode == REQUEST_PRICE_INFO && resultCode == Activity.RESULT_OK && data != null) {
            // The rows come back as a Serializable list and are copied into a new ArrayList. A
            // null extra keeps the old rows, and the label is refreshed either way.
            List<AddProPriceEntity> rows = (List<AddProPriceEntity>) data.getSerializableExtra(EditProductPriceInfoPage.PRICE_LIST_EXTRA);
            if (rows != null) {
                priceList = new ArrayList<>(rows);
            }
            showPriceInfo();
        }
    }

    private int photoCount() {
        return storedKeys.size() + localImages.size();
    }

    private void showPhotoCount() {
        photoCountLabel.setText(photoCount() + "/" + MAX_IMAGES);
    }

    /**
     * The first row's bulk price and unit, and how many colours are priced.
     */
    private void showPriceInfo() {
        if (priceList.isEmpty()) {
            priceLabel.setText("");
            return;
        }
        AddProPriceEntity first = priceList.get(0);
        // For example, big price "12", unit "米" and 3 rows show "12米，共3个颜色". A null unit is shown
        // as nothing.
        priceLabel.setText(first.getBig_price() + (first.getBig_unit() == null ? "" : first.getBig_unit())
                + "，共" + priceList.size() + "个颜色");
    }

    /**
     * Uploads the photos one after another, then saves the product with their OSS keys.
     */
    private void uploadNext() {
        // Base case of the chain: once every local file has a key, or there were none to begin
        // with, the product is saved.
        if (uploadedKeys.size() >= localImages.size()) {
            saveProduct();
            return;
        }
        // The next file to upload is the one at the index equal to the number of keys already
        // received.
        String path = localImages.get(uploadedKeys.size());
        OssUploader.uploadFile(path, "Product", uploadedKeys.size(), new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(int requestCode, String localPath, String ossPath) {
                // Both callbacks post to the UI thread before touching the lists, the flag or any
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The key is appended before recursing, which advances the index for the
                        // next file.
                        uploadedKeys.add(ossPath);
                        uploadNext();
                    }
                });
            }

            @Override
            public void onUploadFailure(int requestCode, String localPath, ClientException clientException,
                                        ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the chain and keeps the keys gathered so far, so the user can tap
                        // submit again to retry.
                        submitting = false;
                        showToastRes(R.string.upload_image_fail);
                    }
                });
            }
        }, App.ossClient);
    }

    private void saveProduct() {
        AddProductParams params = new AddProductParams(this, pid);
        // Group id and type come from the launch intent and default to 0 when absent.
        params.c_id = getIntent().getIntExtra("cid", 0);
        params.type = getIntent().getIntExtra("type", 0);
        params.name = nameEdit.getText().toString().trim();
        params.pro_name = params.name;
        // priceList is non-empty here because onClick refuses to submit without rows. Its first
        // row gives the headline price and units.
        AddProPriceEntity first = priceList.get(0);
        params.price = first.getBig_price();
        params.units = first.getBig_unit();
        params.cut_price = first.getCut_price();
        params.cut_units = first.getCut_unit();
        // All colour rows are sent as one JSON string inside the JSON body.
        params.color_list = new Gson().toJson(priceList);
        params.fabric_detail = detailEdit.getText().toString().trim();
        params.status = 1;
        // Stored keys come first, so a synced quote's photo becomes the cover ahead of newly
        // uploaded ones.
        List<String> imageKeys = new ArrayList<>(storedKeys);
        imageKeys.addAll(uploadedKeys);
        // With no photos at all, cover and oss_img_list are left unset.
        if (!imageKeys.isEmpty()) {
            params.cover = imageKeys.get(0);
            params.oss_img_list = new Gson().toJson(imageKeys);
        }
        App.webConfig.saveProduct(new Gson().toJson(params)).enqueue(new Callback<PublishProductResp>() {
            @Override
            public void onResponse(Call<PublishProductResp> call, Response<PublishProductResp> response) {
                // The flag is cleared on every response, so a rejected save can be submitted again
                // straight away. Because uploadedKeys is already complete, that retry goes
                // straight to saving.
                submitting = false;
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Any non-OK status shows the server message. STATUS_ERROR additionally logs
                    // the user out.
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                com.talvetec.tuanfu.data.response.publishproductresp.Result result = response.body().getResult();
                // Only a new product opens the share screen. An edit just returns.
                if (!isEdit && result != null) {
                    Intent intent = new Intent(context, LssuedShareSuccess.class);
                    intent.putExtra("pid", result.getPid());
                    intent.putExtra("content", params.name);
                    intent.putExtra("share_img_list", (Serializable) result.getShareImgList());
                    intent.putExtra("pro_qrcode", result.getProQrcode());
                    intent.putExtra("shareLink", result.getShareLink());
                    intent.putExtra("show_offer_str", result.getShow_offer_str());
                    intent.putExtra("show_alert_str", result.getShow_alert_str());
                    intent.putExtra("group_name", getIntent().getStringExtra("group_name"));
                    intent.putExtra("purchase_push", (Serializable) result.getPurchase_push());
                    startActivity(intent);
                }
                // The caller gets RESULT_OK for both a new product and an edit.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<PublishProductResp> call, Throwable t) {
                submitting = false;
                showToastRes(R.string.onFailure_hint);
            }
        });
    }
}
