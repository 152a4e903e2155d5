/*
 * Fetches the un-adopted offers for one bid and shows them in a list. onCreate binds the views,
 * then onInitData builds the request parameters from the intent's "bid" extra and starts
 * loadUnAdoptOfferList. That method sends the JSON-serialized parameters asynchronously and
 * handles the reply in its callback. A good reply fills the list through a new OfferAdapter2. A
 * server error status shows its message, and STATUS_ERROR also logs the user out. A network
 * failure shows a hint and reports the stack trace.
 */
package com.talvetec.tuanfu.ui.quote;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BidParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.ui.adapter.OfferAdapter2;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryNoAdoptOfferPage  extends Page {
    /**
     * Null until ButterKnife.bind runs in onCreate, so any code that touches the list must run
     * after that call.
     */
    @BindView(R.id.lstEmpty)
    ListView lstEmpty;
    /**
     * Holds the bid id taken from the intent and is serialized with Gson as the only request
     * argument.
     */
    private BidParams params;

    private List<Datum> offers;
    private OfferAdapter2 adapter;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_no_adopt_offer_pg);
        // Must come after setContentView, because binding looks up R.id.lstEmpty in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("历史未采纳报价");
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A missing "bid" extra falls back to 0, and the request is still sent with that value.
        params = new BidParams(this, getIntent().getIntExtra("bid", 0));
        loadUnAdoptOfferList();

    }

    /**
     * 历史未采纳报价
     */
    private void loadUnAdoptOfferList(){
        // The dialog is dismissed in both callback branches, so every outcome of the request
        // closes it.
        LoadingDialog.showDialog(this,
                getResources().getString(R.string.loading));
        Call<BuyOfferResp> call=App.webConfig.
                getUnadoptOfferList(new Gson().toJson(params));
        call.enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit leaves the body null for unsuccessful HTTP responses or unparsed
                // bodies, so this check has to come before any getStatus call.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int ret = response.body().getStatus();
                if (ret != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR is the one non-OK status that ends the session; other statuses
                    // only show the server message.
                    if (ret == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(HistoryNoAdoptOfferPage.this);
                    }
                    return;
                }
                offers = response.body().getResult().getData();
                // A fresh adapter is built on every successful load and replaces whatever the list
                // showed before.
                adapter=new OfferAdapter2(HistoryNoAdoptOfferPage.this,offers,2,false);
                lstEmpty.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The endpoint path is passed along with the stack trace so the error report says
                // which request failed.
                new UploadErrRequest(HistoryNoAdoptOfferPage.this, "Buy/get_un_adopt_offer_list", ThrowableUtil.stackTraceToString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }



    @Override
    protected boolean useSwipeBack() {
        return true;
    }

}
