/*
 * Buys the certification order and routes on its payment state. A tap records which kind was
 * chosen, then createOrder posts the product id to the server. The response's is_paid flag picks
 * the next page, and this page closes once that page is started. Errors leave the page open so the
 * user can tap again.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.CreateOrderParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.createorderresp.CreateOrderResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实力认证: buys the paid certification, personal (product 14) or enterprise (15), as
 * StrengthAuthRenewPage does. An unpaid order is paid on CashPage; a paid one goes on to the
 * real-person check.
 */
public class StrengthAuthPage extends Page {
    /**
     * Carries the chosen kind into the asynchronous response, which passes it to
     * PersonalAuthRpBionlyPage as "isPersonal". It is set before each request starts.
     */
    private boolean personal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strength_auth_pg);
        setPageTitle(getString(R.string.strength_auth_title));
        findViewById(R.id.btnPersonal).setOnClickListener(this);
        findViewById(R.id.btnEnterprise).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPersonal) {
            personal = true;
            createOrder(14);
        } else if (view.getId() == R.id.btnEnterprise) {
            personal = false;
            createOrder(15);
        }
    }

    private void createOrder(int authId) {
        // The order is built from the product id and a fixed 1, serialised to JSON with Gson, and
        // queued, so the UI thread does not wait for it.
        App.webConfig.createAppreciationOrder(new Gson().toJson(new CreateOrderParams(authId, 1))).enqueue(new Callback<CreateOrderResp>() {
            @Override
            public void onResponse(Call<CreateOrderResp> call, Response<CreateOrderResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                // Any status other than STATUS_OK shows the server's message and stops;
                // STATUS_ERROR also calls GlobalState.logout.
                if (response.body().getStatus() != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (response.body().getStatus() == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(StrengthAuthPage.this);
                    }
                    return;
                }
                // An is_paid of 0 sends the order's total and number to CashPage, with the fixed
                // extras type 2 and jump_type 3. Any other value means the order is already paid,
                // so the user goes straight on.
                if (response.body().getResult().getIs_paid() == 0) {
                    Intent intent = new Intent(StrengthAuthPage.this, CashPage.class);
                    intent.putExtra("price", response.body().getResult().getTotalOrderPrice());
                    intent.putExtra("order_num", response.body().getResult().getOrder_num());
                    intent.putExtra("type", 2);
                    intent.putExtra("jump_type", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StrengthAuthPage.this, PersonalAuthRpBionlyPage.class);
                    intent.putExtra("isPersonal", personal);
                    startActivity(intent);
                }
                // Both branches reach this, so the page leaves the back stack once the next page
                // is started. The error paths above return first and keep it open.
                finish();
            }

            @Override
            public void onFailure(Call<CreateOrderResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The endpoint name and the throwable's error text go to UploadErrRequest, whose
                // constructor does the work; the object itself is not kept.
                new UploadErrRequest(StrengthAuthPage.this, "AppreciationRecharge/create_order", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
