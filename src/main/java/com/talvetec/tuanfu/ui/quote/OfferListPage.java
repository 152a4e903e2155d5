/*
 * Shows the offers received for one purchase request, taken from the "buy_id" intent extra. A
 * refresh resets the state and requests page 1 from the web API, posting the params as JSON. Each
 * successful response adds its items to a shared list shown by OfferAdapter2 and redraws a header
 * from the purchase info. Scrolling to the last row requests the next page while fewer offers are
 * held than the reported total. A failed request rolls the page number back. Event-bus wake-up
 * events update one offer in place, and the feedback labels open a history page whose OK result
 * closes this one.
 */
package com.talvetec.tuanfu.ui.quote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.OfferListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.data.response.buyofferresp.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.OfferAdapter2;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own scroll listener so that onScroll can drive paging of the list.
 */
public class OfferListPage extends Page
        implements AbsListView.OnScrollListener {

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblRemark)
    TextView lblRemark;
    @BindView(R.id.lblStatus)
    TextView lblStatus;
    @BindView(R.id.lblIsCustomize)
    TextView lblIsCustomize;
    @BindView(R.id.lstEmpty)
    MyListView lstEmpty;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.text_feed_back)
    TextView textFeedBack;

    @BindView(R.id.text_feed_back_two)
    TextView textFeedBackTwo;

    /**
     * Result of the latest successful response; refreshHeader reads the purchase info from it.
     */
    private Result result;
    /**
     * Holds every page loaded so far; the adapter receives this same list through setItems.
     */
    private List < Datum > offers;

    private OfferAdapter2 adapter;
    private OfferListParams params;
    /**
     * Total number of offers reported by the page-1 response; paging stops once offers.size()
     * reaches it.
     */
    private int total;
    /**
     * Set to true by onScroll before it starts a load and reset in both callbacks, so only one
     * next-page request is in flight at a time.
     */
    private boolean loading;
    private int buyId;
    /**
     * Passed to OfferAdapter2 when the adapter is created.
     */
    private boolean adoptable = false;
    private int lastPage = 0;

    /**
     * The layout must be set and bound before onRefreshData, because that method uses lstEmpty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_list_pg);
        ButterKnife.bind(this);

        onRefreshData();
    }

    /**
     * With no "buy_id" extra the default of 0 fails the check, so the page shows a toast and
     * closes instead of loading.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();

        setPageTitle("查看报价");

        buyId = getIntent().getIntExtra("buy_id", 0);

        if (buyId > 0) {
            // Resetting the counters, adapter and list here makes the page-1 response rebuild the
            // list from scratch.
            total = 0;
            loading = false;
            adapter = null;
            offers = new ArrayList < > ();

            params = new OfferListParams(this, buyId);
            params.page = 1;

            lstEmpty.setOnScrollListener(this);
            loadOffers();
        } else {
            Toast.makeText(this, "采购ID错误", Toast.LENGTH_SHORT)
                    .show();

            finish();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }

    /**
     * Both feedback labels open the same history page with the buy id under "bid"; request code 3
     * lets onActivityResult recognise its result.
     */
    @OnClick({
            R.id.text_feed_back, R.id.text_feed_back_two
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_feed_back:
            case R.id.text_feed_back_two:
                Intent intent = new Intent(this, HistoryNoAdoptOfferPage.class);
                intent.putExtra("bid", buyId);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Every error path (empty body, status not OK, network failure) lowers params.page when it is
     * above 1, so the next scroll asks for the same page again. For example, a failed request for
     * page 3 leaves page at 2, and the next scroll raises it back to 3.
     */
    private void loadOffers() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getReceiveOfferBuyList(new Gson().toJson(params))
                .enqueue(new Callback < BuyOfferResp > () {
                    @Override
                    public void onResponse(Call < BuyOfferResp > call, Response < BuyOfferResp > response) {
                        LoadingDialog.dismissDialogSilently();
                        loading = false;
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            if (params.page > 1) params.page -= 1;
                            return;
                        }
                        int status = response.body().getStatus();

                        if (status == AppConstants.STATUS_OK) {
                            // Only page 1 sets total and clears the list; later pages append to
                            // it.
                            if (params.page == 1) {
                                total = response.body().getResult().getTotal();
                                offers.clear();

                                // Clearing the adapter makes appendOffers create a new one over
                                // the emptied list and re-evaluate the empty state.
                                adapter = null;
                            }

                            // Copies the result-level close_adopt_button value onto every item so
                            // the adapter can read it per row. An exception here is only printed,
                            // and the header still refreshes below.
                            try {
                                List < Datum > listInfo = response.body().getResult().getData();
                                for(int i = 0; i < listInfo.size(); i++) {
                                    listInfo.get(i).setClose_adopt_button(response.body().getResult().getClose_adopt_button());
                                }
                                appendOffers(listInfo);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            result = response.body().getResult();
                            refreshHeader();

                            sendBroadcast(new Intent("refreshlist"));
                        } else {
                            showToastText(response.body().getMsg());
                            if (params.page > 1) params.page -= 1;

                            // Any non-OK status shows the server message; STATUS_ERROR also logs
                            // the user out.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(OfferListPage.this);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call < BuyOfferResp > call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Reports the failure with the endpoint path and a description of the
                        // throwable.
                        new UploadErrRequest(OfferListPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.describe(t));
                        LoadingDialog.dismissDialogSilently();
                        loading = false;
                        if (params.page > 1) params.page -= 1;
                    }
                });
    }

    /**
     * Needs result to be set, since the purchase info is read from it without a null check at the
     * top.
     */
    private void refreshHeader() {

        ImageLoader.loadWithResult(this, imgIcon,
                Uri.parse(UrlUtil.resolveUrl(result.getBuyInfo().getPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        lblRemark.setText(result.getBuyInfo().getRemark());
        String buyStatus;
        // Status 0 and 1 each have their own label; any other value, such as 2, gets the third
        // label.
        if(result.getBuyInfo().getStatus() == 0){
            buyStatus = "寻找中";
        }else if(result.getBuyInfo().getStatus() == 1){
            buyStatus = "已结束";
        }else{
            buyStatus = "已过期";
        }

        lblStatus.setText("状态：" + buyStatus);

        if (result.getBuyInfo().getIsCustomize() == 1) {
            lblIsCustomize.setVisibility(View.VISIBLE);
        } else {
            lblIsCustomize.setVisibility(View.GONE);
        }

        // The feedback labels change only when the purchase has un-adopted offers: with more than
        // one loaded offer the second label shows, otherwise the first one. When the flag is not
        // 1, both keep their current visibility.
        if(result.getBuyInfo().getIsHaveUnAdoptOffer() == 1){
            if(offers != null && offers.size() > 1){
                textFeedBackTwo.setVisibility(View.VISIBLE);
                textFeedBack.setVisibility(View.GONE);
            }else{
                textFeedBackTwo.setVisibility(View.GONE);
                textFeedBack.setVisibility(View.VISIBLE);
            }
        }

        // 设置视频标示
        if (result != null) {
            findViewById(R.id.iv_video_mark).setVisibility(result.getBuyInfo().getIs_video() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null list is ignored. The first call creates the adapter and chooses between the list and
     * the no-data layout; later calls only pass the grown list to setItems and leave that choice
     * unchanged.
     */
    private void appendOffers(List < Datum > offerList) {

        if (offerList != null) {
            for (int i = 0; i < offerList.size(); i++) {
                offers.add(offerList.get(i));
            }

            if (adapter == null) {
                adapter = new OfferAdapter2(this, offers, 1, adoptable);
                lstEmpty.setAdapter(adapter);
                if (adapter.getCount() > 0) {
                    layoutNoData.setVisibility(View.GONE);
                    lstEmpty.setVisibility(View.VISIBLE);
                } else {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.setItems(offers);
            }
        }
    }

    /**
     * Paging is driven from onScroll alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next page when the last row is in view and more offers remain. For example, with
     * 20 rows and 5 visible, firstVisibleItem 15 equals 20 minus 5. Requiring firstVisibleItem
     * above 0 means a list that fits on screen never triggers paging.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if (firstVisibleItem == (totalItemCount - visibleItemCount)) {
                if (offers.size() < total) {
                    loading = true;
                    params.page += 1;
                    loadOffers();
                }
            }
        }
    }

    private static final int MAX_ACTIVITY_RESULT_CODE = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 matches the history page opened from onClick.
        if (RESULT_OK == resultCode && 3 == requestCode) {
            finish(); // 退出此页面
        }
    }

    /**
     * Runs on the main thread. For WAKEUP_SERVICE_FINISH the payload must be an Integer offer id,
     * or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage event) {
        if (event.getKey() == EventType.WAKEUP_SERVICE_FINISH) {
            wakeUpOffer((int) event.getPayload(), "");
        }
    }

    /**
     * Updates the first offer with a matching id: it sets wake-up status 3, puts the offer back at
     * the same index and refreshes the adapter. An empty message shows the success text, and any
     * other message is shown as given. With no match nothing changes.
     */
    public void wakeUpOffer(int offerId, String errorMessage) {
        for (int i = 0; i < offers.size(); i++) {
            if (offers.get(i).getOfferId() == offerId) {
                Datum offer = offers.get(i);
                offer.setWakeUpStatus(3);

                offers.remove(i);
                offers.add(i, offer);
                adapter.setItems(offers);
                if (TextUtils.isEmpty(errorMessage)) {
                    showToastText("唤醒成功，已为您激活电话");
                } else {
                    showToastText(errorMessage);
                }
                break;
            }
        }
    }
}
