/*
 * Shows the user's purchase list in pages and, after a confirm dialog, returns the chosen purchase
 * to the caller as a JSON chat link. onCreate binds the views with ButterKnife before onInitData,
 * which sets up the request parameters and listeners and calls loadPurchases. Each successful
 * response goes through showPurchases into the shared purchases list and adapter.
 * requestParams.page, totalCount and loadingMore are shared between the load path and the
 * callbacks.
 */
package com.talvetec.tuanfu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ChatLinkEntity;
import com.talvetec.tuanfu.data.params.GetListReqParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.talvetec.tuanfu.ui.adapter.PurchaseRecordAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSendPruchasePage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private List<Datum> purchases;
    private PurchaseRecordAdapter adapter;
    private GetListReqParam requestParams;
    private boolean loadingMore;
    /**
     * Total reported with page 1; a value of 0 keeps the empty view shown.
     */
    private int totalCount;

    @BindView(R.id.lstEmpty)
    public ListView listViewPurchase;
    @BindView(R.id.imgEmpty)
    public ImageView imgEmpty;
    @BindView(R.id.lblEmpty)
    public TextView lblEmpty;
    @BindView(R.id.layoutEmpty)
    public View viewEmpty;
    @BindView(R.id.imgLoading)
    public ImageView imgLoading;

    @BindView(R.id.lblCancel)
    public TextView lblCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_pruchase_pg);
        // Binding must come before onInitData, which uses the bound views right away.
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle bundle) {
        purchases = new ArrayList<>();
        loadingMore = false;
        requestParams = new GetListReqParam(this, 0, 1);
        requestParams.status = 0;
        requestParams.new_offer = 0;
        totalCount = 0;
        listViewPurchase.setOnItemClickListener(this);

        imgEmpty.setImageResource(R.drawable.common_ico_purchase_nodata);
        lblEmpty.setText("暂无采购");

        // Closing without setResult leaves the Activity's default result, RESULT_CANCELED, for the
        // caller.
        lblCancel.setOnClickListener(v -> {
            finish();
        });

        loadPurchases();
    }

    private void loadPurchases() {
        // Each call sends the current requestParams as JSON, so page must already hold the page
        // wanted.
        App.webConfig.getUserBuyList(new Gson().toJson(requestParams)).enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Hides the inline loading image on every response, including error statuses.
                imgLoading.setVisibility(View.GONE);
                loadingMore = false;
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // Only the page 1 response sets totalCount; later pages keep it, and the
                        // list is shown whenever it is above zero.
                        if (requestParams.page == 1) {
                            totalCount = response.body().getResult().getTotal();
                        }
                        if (totalCount > 0) {
                            viewEmpty.setVisibility(View.GONE);
                            listViewPurchase.setVisibility(View.VISIBLE);
                            showPurchases(response.body().getResult().getData());
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                            listViewPurchase.setVisibility(View.GONE);
                        }

                    } else {
                        showToastText(response.body().getMsg());
                        // Undoes the page step so the same page is requested again; page 1 is
                        // never decremented.
                        if (requestParams.page > 1) requestParams.page--;
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(SelectSendPruchasePage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                    if (requestParams.page > 1) requestParams.page--;
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SelectSendPruchasePage.this, "Buy/user_buy_list", ThrowableUtil.getThrowableMessage(t));
                loadingMore = false;
                if (requestParams.page > 1) requestParams.page--;
            }
        });
    }

    private void showPurchases(List<Datum> purchaseList) {
        // Page 1 replaces the rows and later pages append. For example, page 1 with 10 rows then
        // page 2 with 10 gives 20 rows; a reload of page 1 drops back to its 10.
        if (requestParams.page == 1) {
            purchases.clear();
        }
        purchases.addAll(purchaseList);
        // The adapter is created once on the shared purchases list; after that, setItems hands it
        // the same list again.
        if (adapter == null) {
            adapter = new PurchaseRecordAdapter(this, purchases);
            listViewPurchase.setAdapter(adapter);
        } else {
            adapter.setItems(purchases);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index is checked before the dialog opens, and the send handler reads
        // purchases.get(i) again when it is tapped.
        if (purchases != null && purchases.size() > 0 && i >= 0 && i < purchases.size()) {
            IosDialog iosDialog = new IosDialog(this, 2, "发送您的采购(" + purchases.get(i).getRemark() + ")到当前页面?");
            iosDialog.setRightButton("发送", new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog dialog, View v) {
                    dialog.dismiss();
                    // Content is the amount followed by the unit, so amount "500" and unit "m"
                    // give "500m". It stays empty when the amount is empty.
                    String content = "";
                    if (!TextUtils.isEmpty(purchases.get(i).getAmount())) {
                        content = purchases.get(i).getAmount() + purchases.get(i).getUnit();
                    }
                    // The link carries the purchase bid, the remark as title, the pic as image and
                    // the content. Title and image are then copied into the message title and
                    // image URL fields.
                    ChatLinkEntity chatLinkEntityBuy = new ChatLinkEntity(purchases.get(i).getBid(), 1, purchases.get(i).getRemark(), purchases.get(i).getPic(), content);
                    chatLinkEntityBuy.setRecommend(1);
                    chatLinkEntityBuy.setMsgTitle(chatLinkEntityBuy.getTitle());
                    chatLinkEntityBuy.setImgUrl(chatLinkEntityBuy.getImage());
                    chatLinkEntityBuy.setIs_video(purchases.get(i).getIs_videoInt());

                    Intent intent = new Intent();
                    // The caller receives the link as a Gson JSON string under the key "link".
                    intent.putExtra("link", new Gson().toJson(chatLinkEntityBuy));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            iosDialog.show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the list is scrolled to the bottom
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == totalItemCount - visibleItemCount) {
            if (!loadingMore) {
                if (purchases.size() < totalCount) {
                    loadingMore = true;
                    requestParams.page++;
                    loadPurchases();
                }
            }
        }
    }

    @Override
    protected Theme createTheme(int type) {
        return null;
    }
}
