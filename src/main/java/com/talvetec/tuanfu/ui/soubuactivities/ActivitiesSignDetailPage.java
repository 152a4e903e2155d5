/*
 * Shows the result of one activity sign-up. It reads an "id" extra from the launching Intent,
 * posts it as JSON through App.webConfig, and on success shows a status image, an optional reason
 * text and a list of products. onCreate binds the views before onRefreshData, which rebuilds the
 * params, list and adapter and then starts loadDetail. The Retrofit callback fills the views and
 * stores the returned Result in a field. onClick later reads that field to choose between a web
 * page and the promotion detail page.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ActivitySignDetailParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.activitytosigndetailresp.ActivityToSignDetailResp;
import com.talvetec.tuanfu.data.response.activitytosigndetailresp.Datum;
import com.talvetec.tuanfu.data.response.activitytosigndetailresp.Result;
import com.talvetec.tuanfu.ui.adapter.ActivitySignDetailAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen with one request in flight per refresh; all view updates happen in the callback of
 * loadDetail.
 */
public class ActivitiesSignDetailPage extends Page {
    @BindView(R.id.allList)
    MyListView allList;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.fail_cause)
    TextView fail_cause;
    @BindView(R.id.auth_msg)
    TextView auth_msg;
    @BindView(R.id.text_msg)
    TextView text_msg;
    @BindView(R.id.textActivityDetail)
    TextView textActivityDetail;
    @BindView(R.id.text_product)
    TextView text_product;
    @BindView(R.id.layoutProductList)
    LinearLayout layoutProductList;
    private ActivitySignDetailAdapter adapter;
    private ActivitySignDetailParams detailParams;
    private List<Datum> products;
    /**
     * Last Result taken from a response body, or null before the first one arrives; onClick does
     * nothing while it is null.
     */
    private Result result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_sign_detail_page);
        // Binding has to come first because onRefreshData immediately uses allList; without it
        // that field is still null.
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("报名详情");
        // A fresh list and adapter are made on every refresh, so products from an earlier load are
        // dropped rather than shown twice.
        products = new ArrayList<>();
        detailParams = new ActivitySignDetailParams(this);
        // A missing "id" extra gives 0, and that value is still sent to the server.
        detailParams.id = getIntent().getIntExtra("id", 0);
        adapter = new ActivitySignDetailAdapter(this, products);
        allList.setAdapter(adapter);
        allList.setFocusable(false);
        // 装载数据
        loadDetail(detailParams);
        // The listener is set after the request starts; a tap before the response arrives finds
        // result null and is ignored.
        findViewById(R.id.textActivityDetail).setOnClickListener(this);
    }

    //点击响应
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textActivityDetail:
                // active_jump_type 1 opens WebViewActivity with the result's url. Any other value
                // opens ActivitiesToPromoteDetailPage with activeId under "id", the key that page
                // reads in onRefreshData.
                if (result != null && result.getActive_jump_type() == 1) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", result.getUrl());
                    startActivity(intent);
                } else if (result != null) {
                    Intent intent = new Intent(this, ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id", result.getActiveId());
                    startActivity(intent);
                }

                break;
        }
    }

    //加载报名详情
    private void loadDetail(ActivitySignDetailParams params) {
        //显示加载对话框
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        //获取并解析数据
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // enqueue returns at once, so this method ends with the loading dialog still open; both
        // callbacks dismiss it.
        Call<ActivityToSignDetailResp> callBack = App.webConfig.getActivitySignUpDetail(json);
        callBack.enqueue(new Callback<ActivityToSignDetailResp>() {
            @Override
            public void onResponse(Call<ActivityToSignDetailResp> call, Response<ActivityToSignDetailResp> response) {
                //解析数据并且刷新数据
                LoadingDialog.dismissDialogSilently();
                // With no parsed body there is nothing to show, so only a toast appears and the
                // views keep their previous state.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int responseStatus = response.body().getStatus();

                // result is stored before the status is checked, so an error response also
                // replaces it, and a later tap uses whatever the error body carried.
                result = response.body().getResult();
                if (responseStatus != AppConstants.STATUS_OK) {
                    //显示错误消息
                    showToastText(response.body().getMsg());
                    //检查是否被迫下线
                    if (responseStatus == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ActivitiesSignDetailPage.this);
                    }
                } else {
                    // Status 1, 2 and 3 each pick a drawable, and only 2 also renames the product
                    // heading. Any other value keeps the old background, but the image is still
                    // made visible below.
                    int status = result.getStatus();
                    switch (status) {
                        case 1:
                            imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_review_img));
                            break;
                        case 2:
                            imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_succed_img));
                            text_product.setText("报名成功商品");
                            break;
                        case 3:
                            imgStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_up_to_fail_img));
                            break;
                    }

                    imgStatus.setVisibility(View.VISIBLE);
                    // The reason text comes from authMsg and goes into fail_cause; an empty or
                    // null message hides that view.
                    if (!TextUtils.isEmpty(result.getAuthMsg())) {
                        fail_cause.setText(result.getAuthMsg());
                        fail_cause.setVisibility(View.VISIBLE);
                    } else {
                        fail_cause.setVisibility(View.GONE);
                    }
                    // A non-empty data list shows the product section and hides text_msg. A null
                    // or empty list does the reverse.
                    if (response.body().getResult().getData() != null && response.body().getResult().getData().size() > 0) {
                        layoutProductList.setVisibility(View.VISIBLE);
                        text_msg.setVisibility(View.GONE);
                        addProducts(response.body().getResult().getData());
                    } else {
                        layoutProductList.setVisibility(View.GONE);
                        text_msg.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<ActivityToSignDetailResp> call, Throwable t) {
                //提示错误消息
                showToastRes(R.string.onFailure_hint);
                // Sends the error text to the server, tagged with the endpoint path, so failures
                // are recorded as well as shown.
                new UploadErrRequest(ActivitiesSignDetailPage.this, "Activity/sign_up_detail", ThrowableUtil.getErrorText(t));
                LoadingDialog.dismissDialogSilently();
            }


        });

    }

    //添加列表项目并刷新adapter
    private void addProducts(List<Datum> results) {
        // products is the same list the adapter was built with, so each successful load appends to
        // it before setItems refreshes the adapter.
        products.addAll(results);
        adapter.setItems(products);
    }

}
