/*
 * Runs the screen where a user ends an open buy request, identified by the "bid" intent extra, and
 * says how it ended. The "type" extra picks one of four layouts. Type 1 loads the offers received
 * and lets the user adopt one of them or mark none. Types 2 to 4 collect reasons through checkbox
 * rows. Each tap updates boolean flags, icons and the shared endUpdateParams object, and the
 * finish button posts that object as JSON. A successful post closes the page, and for type 1 it
 * also broadcasts "refreshlist". The WeChat and SMS buttons share an invite and report it to the
 * server.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.EndUpdateParams;
import com.talvetec.tuanfu.data.params.OfferBidParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.data.response.changestatusresp.RecProductList;
import com.talvetec.tuanfu.ui.adapter.EndOfferAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the item click listener for the offer list, which is registered only after offers
 * have loaded.
 */
public class EndForClothPage extends Page implements AdapterView.OnItemClickListener {

    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.text_top)
    TextView textTop;
    @BindView(R.id.layoutReason1)
    LinearLayout layoutReason1;
    @BindView(R.id.layoutAllNot)
    LinearLayout layoutAllNot;
    @BindView(R.id.layoutOther)
    LinearLayout layoutOther;
    @BindView(R.id.layoutSearchProduct)
    LinearLayout layoutSearchProduct;
    @BindView(R.id.layoutReason2)
    LinearLayout layoutReason2;
    @BindView(R.id.reason1)
    LinearLayout reason1;
    @BindView(R.id.reason2)
    LinearLayout reason2;
    @BindView(R.id.reason3)
    LinearLayout reason3;
    @BindView(R.id.reason4)
    LinearLayout reason4;
    @BindView(R.id.reason5)
    LinearLayout reason5;
    @BindView(R.id.reason_offline)
    LinearLayout reason_offline;
    @BindView(R.id.layoutReason3)
    LinearLayout layoutReason3;
    @BindView(R.id.layoutReason4)
    LinearLayout layoutReason4;
    @BindView(R.id.layoutReason5)
    LinearLayout layoutReason5;
    @BindView(R.id.text_tips)
    TextView textTips;
    @BindView(R.id.text_offer)
    TextView textOffer;
    @BindView(R.id.img_all_not)
    ImageView imgAllNot;
    @BindView(R.id.imgReason1)
    ImageView imgReason1;
    @BindView(R.id.imgReason2)
    ImageView imgReason2;
    @BindView(R.id.imgReason3)
    ImageView imgReason3;
    @BindView(R.id.imgReason4)
    ImageView imgReason4;
    @BindView(R.id.imgReason5)
    ImageView imgReason5;
    @BindView(R.id.imgReasonOffline)
    ImageView imgReasonOffline;
    @BindView(R.id.img_search_product)
    ImageView imgSearchProduct;
    @BindView(R.id.img_other)
    ImageView imgOther;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.text_sms)
    TextView textSms;
    @BindView(R.id.text_finish)
    TextView textFinish;

    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    /**
     * Tracks the "none of these offers" row; choosing any offer in onItemClick resets it to false.
     */
    private boolean allNotSelected = false;
    /**
     * Reason flags 1 to 4 and the offline flag can be combined, but reason 5 excludes all of them;
     * toggleReason keeps that rule, and the finish button reads these flags to build
     * not_find_reason.
     */
    private boolean reason1Checked = false;
    private boolean reason2Checked = false;
    private boolean reason3Checked = false;
    private boolean reason4Checked = false;
    private boolean reason5Checked = false;
    private boolean reasonOfflineChecked = false;
    /**
     * These two flags stop reportInviteSuccess from running more than once per channel while this
     * page instance lives.
     */
    private boolean wechatShared = false;
    private boolean smsShared = false;
    /**
     * The search-product and other rows form an exclusive pair, because each click handler
     * unchecks the opposite row first.
     */
    private boolean searchProductChecked = false;
    private boolean otherChecked = false;

    private List<RecProductList> recProducts;
    /**
     * Holds null until loadBuyOfferList succeeds. It is the same list handed to EndOfferAdapter,
     * so select flags changed here appear in the list after notifyDataSetChanged.
     */
    private List<Datum> offers;
    private EndOfferAdapter adapter;
    /**
     * Built only for type 1, just before the offer list request that serializes it.
     */
    private OfferBidParams offerBidParams;
    /**
     * Collects the user's choices across clicks (online_find_type, matching_offer_id,
     * not_find_reason), and submitNotFindReason sends it unchanged.
     */
    private EndUpdateParams endUpdateParams;
    private int bidId;
    /**
     * Comes from the "type" extra and defaults to 0. A value of 0 matches no case, so only the
     * title and the params object get set up.
     */
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind so the bound views exist, and
        // binding has to happen before onRefreshData writes to them.
        setContentView(R.layout.end_for_cloth_pg);
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("结束找货");
        // A missing "type" or "bid" extra becomes 0.
        pageType = getIntent().getIntExtra("type", 0);
        bidId = getIntent().getIntExtra("bid", 0);
        // Each call creates a fresh params object tied to the bid id.
        endUpdateParams = new EndUpdateParams(this, bidId);
        switch (pageType) {
            // Type 1: the goods were found online. It is the only type that builds offerBidParams,
            // shows the back button and fetches offers, and the offer layouts are revealed later
            // in the response callback.
            case 1:
                offerBidParams = new OfferBidParams(this, bidId);
                textTop.setText("衣联网上已找到货源");
                layoutTop.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.VISIBLE);
                layoutOther.setVisibility(View.GONE);
                loadBuyOfferList();
                break;
            // Type 2: found offline. It shows the reason group and also the offline reason row.
            case 2:
                textTop.setText("线下已找到符合货源");
                layoutTop.setVisibility(View.VISIBLE);
                textTips.setText("告诉我们不选择线上报价的原因\n" +
                        "以帮助我们做进一步的改进");
                layoutReason3.setVisibility(View.VISIBLE);
                reason_offline.setVisibility(View.VISIBLE);
                break;
            // Types 3 and 4 differ only in their texts; both show the reason group without the
            // offline row.
            case 3:
                textTop.setText("没有符合需求的报价");
                layoutTop.setVisibility(View.VISIBLE);
                textTips.setText("告诉我们不符合原因，帮我们进一步改进");
                layoutReason3.setVisibility(View.VISIBLE);
                break;
            case 4:
                textTop.setText("不找了，不需要了");
                layoutTop.setVisibility(View.VISIBLE);
                textTips.setText("有收到报价哦，是什么原因不需要了呢？\n" +
                        "以帮助我们做进一步的改进");
                layoutReason3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @OnClick({R.id.reason1, R.id.reason2, R.id.reason3, R.id.reason4, R.id.reason5, R.id.reason_offline,
            R.id.layoutAllNot, R.id.layoutOther, R.id.text_wechat, R.id.text_sms, R.id.text_finish,
            R.id.layoutSearchProduct, R.id.btnBack})
    public void onClick(View view) {
        // The base Page handler runs first, then the switch handles this page's own views.
        super.onClick(view);
        switch (view.getId()) {
            // Tapping this row flips its own check state and writes online_find_type, after
            // clearing the other row.
            case R.id.layoutSearchProduct:
                imgOther.setImageResource(R.drawable.common_ico_uncheck);
                otherChecked = false;
                if (searchProductChecked) {
                    endUpdateParams.online_find_type = 1;
                    searchProductChecked = false;
                    imgSearchProduct.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    endUpdateParams.online_find_type = 0;
                    searchProductChecked = true;
                    imgSearchProduct.setImageResource(R.drawable.common_ico_check);
                }
                break;
            // Checking this row sets online_find_type to 2, and unchecking it sets the value back
            // to 0.
            case R.id.layoutOther:
                imgSearchProduct.setImageResource(R.drawable.common_ico_uncheck);
                searchProductChecked = false;
                if (otherChecked) {
                    imgOther.setImageResource(R.drawable.common_ico_uncheck);
                    this.endUpdateParams.online_find_type = 0;
                    otherChecked = false;
                } else {
                    imgOther.setImageResource(R.drawable.common_ico_check);
                    this.endUpdateParams.online_find_type = 2;
                    otherChecked = true;
                }
                break;
            // Reason rows are routed to toggleReason by index, and the offline row uses index 6.
            case R.id.reason1:
                toggleReason(1);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.reason2:
                toggleReason(2);
                break;
            case R.id.reason3:
                toggleReason(3);
                break;
            case R.id.reason4:
                toggleReason(4);
                break;
            case R.id.reason5:
                toggleReason(5);
                break;
            case R.id.reason_offline:
                toggleReason(6);
                break;
            // Both checking and unchecking this row clear every offer selection and the matching
            // id, and set online_find_type to 1; only the icon and allNotSelected flip.
            case R.id.layoutAllNot:
                // offers is null for types other than 1 and before loading finishes, and in that
                // case adapter is unset too, so the guard keeps both from being touched.
                if (offers != null && offers.size() > 0) {
                    for (int i = 0; i < offers.size(); i++) {
                        if (offers.get(i).isSelect()) {
                            offers.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                endUpdateParams.matching_offer_id = "";
                endUpdateParams.online_find_type = 1;
                if (!allNotSelected) {
                    imgAllNot.setImageResource(R.drawable.common_ico_check);
                    allNotSelected = true;
                } else {
                    imgAllNot.setImageResource(R.drawable.common_ico_uncheck);
                    allNotSelected = false;
                }
                break;
            case R.id.text_wechat:
                // Builds a share helper with the app id held in GlobalState and opens the default
                // WeChat session share.
                WXShareHelper wxShareHelper = new WXShareHelper(this, GlobalState.wxAppId);
                wxShareHelper.shareDefaultToSession();
                // 上报微信分享成功
                if (!wechatShared) {
                    reportInviteSuccess();
                    wechatShared = true;
                }
                break;
            case R.id.text_sms:
                // An "smsto:" URI with no number lets the user choose the recipient in the
                // messaging app, and sms_body fills in the message text.
                Uri uri = Uri.parse("smsto:");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", "找布卖布，快人一步！小工具带来大生意！快来一起用织云！" +
                        "http://m.demoapp.example/page/module/download-app.html");
                startActivity(intent);
                // 上报短信分享成功
                if (!smsShared) {
                    // Same once-only guard as WeChat, using its own flag.
                    reportInviteSuccess();
                    smsShared = true;
                }
                break;
            case R.id.text_finish:
                // 判断理由选中
                if (pageType > 1) {
                    // Reset on every tap so that repeated finish taps do not append twice. Worked
                    // cases: reasons 1 and 3 give "1,3,", reason 2 plus offline gives "2,6", and
                    // reason 5 alone gives "5", because toggleReason never leaves 5 checked
                    // alongside another reason.
                    endUpdateParams.not_find_reason = "";
                    if (reason1Checked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "1,";
                    }
                    if (reason2Checked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "2,";
                    }
                    if (reason3Checked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "3,";
                    }
                    if (reason4Checked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "4,";
                    }
                    if (reason5Checked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "5";
                    }
                    if (reasonOfflineChecked) {
                        endUpdateParams.not_find_reason = endUpdateParams.not_find_reason + "6";
                    }
                }
                // Submission happens for every page type, whether or not anything was selected.
                submitNotFindReason();
                break;
        }
    }

    // 获取报价列表
    private void loadBuyOfferList() {

        // The loading dialog is dismissed in both the response and the failure callback.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        // The request body is offerBidParams serialized to JSON with Gson.
        Call<BuyOfferResp> call = App.webConfig.getReceiveOfferBuyList(new Gson().toJson(offerBidParams));

        // Retrofit runs the call asynchronously, and on Android it delivers callbacks on the main
        // thread, which is why the callbacks can touch views directly.
        call.enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                LoadingDialog.dismissDialogSilently();
                // An empty body is reported with a toast and leaves the page unchanged.
                if (response.body() == null) {
                    EndForClothPage.this.showToastRes(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                // Any non-OK status shows the server's message, and STATUS_ERROR also logs the
                // user out through GlobalState.
                if (statusCode != AppConstants.STATUS_OK) {
                    EndForClothPage.this.showToastText(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EndForClothPage.this);
                    }
                    return;
                }
                // Replaces any earlier list, so the adapter built below and the click handlers all
                // work on this one list.
                offers = response.body().getResult().getData();
                // With offers present, the page shows the selection section, binds the adapter,
                // registers this page for item clicks and shows the offer count.
                if (offers != null && offers.size() > 0) {
                    textTips.setText("请选择并采纳已合作的报价供应商");
                    layoutReason1.setVisibility(View.VISIBLE);
                    adapter = new EndOfferAdapter(EndForClothPage.this, offers);
                    myListView.setAdapter(adapter);
                    myListView.setOnItemClickListener(EndForClothPage.this);
                    textOffer.setText(offers.size() + "");
                } else {
                    textTips.setText("无报价，能告诉我们找到货源的方式吗？");
                    layoutReason5.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The failure is uploaded tagged with the endpoint path, along with the throwable
                // converted to a string.
                new UploadErrRequest(EndForClothPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    // 供应商列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 1 allows a single offer. Every select flag is cleared first, so the tapped offer
        // always ends up selected and exactly one offer is selected after each tap.
        if (pageType == 1) {
            for (int i = 0; i < offers.size(); i++) {
                offers.get(i).setSelect(false);
            }
            if (offers.get(position).isSelect()) {
                offers.get(position).setSelect(false);
            } else {
                offers.get(position).setSelect(true);
            }
            adapter.notifyDataSetChanged();
            // Choosing an offer cancels the "none of these offers" choice.
            imgAllNot.setImageResource(R.drawable.common_ico_uncheck);
            allNotSelected = false;

            endUpdateParams.online_find_type = 0;
            String matching_offer_ids = "";
            // Joins the selected offer ids with commas and then drops the trailing comma. For
            // example, one selected offer with id 42 gives "42," and then "42". The string is
            // never empty here because one offer is always selected.
            for (int i = 0; i < offers.size(); i++) {
                if (offers.get(i).isSelect()) {
                    matching_offer_ids = matching_offer_ids + offers.get(i).getOfferId() + ",";
                }
            }
            endUpdateParams.matching_offer_id = matching_offer_ids.substring(0, (matching_offer_ids.length() - 1));
        } else if (pageType == 4) {
            Intent intent = new Intent(this, ProductNewDetailPage.class);
            intent.putExtra("proid", recProducts.get(position).getProId());
            intent.putExtra("scene", 21);
            startActivity(intent);
        }
    }

    /**
     * Flips one reason's flag and icon. Checking any of reasons 1 to 4 or the offline reason (6)
     * unchecks reason 5, and checking reason 5 unchecks all the others. Unchecking never restores
     * rows that were cleared before. Indexes outside 1 to 6 do nothing.
     */
    private void toggleReason(int reasonType) {
        switch (reasonType) {
            case 1:
                if (reason1Checked) {
                    reason1Checked = false;
                    imgReason1.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason1Checked = true;
                    imgReason1.setImageResource(R.drawable.common_ico_check);
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 2:
                if (reason2Checked) {
                    reason2Checked = false;
                    imgReason2.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason2Checked = true;
                    imgReason2.setImageResource(R.drawable.common_ico_check);
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 3:
                if (reason3Checked) {
                    reason3Checked = false;
                    imgReason3.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason3Checked = true;
                    imgReason3.setImageResource(R.drawable.common_ico_check);
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 4:
                if (reason4Checked) {
                    reason4Checked = false;
                    imgReason4.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reason4Checked = true;
                    imgReason4.setImageResource(R.drawable.common_ico_check);
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 5:
                if (reason5Checked) {
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    // Reason 5 is exclusive, so all five other flags and their icons are cleared
                    // together.
                    reason5Checked = true;
                    reason1Checked = false;
                    reason2Checked = false;
                    reason3Checked = false;
                    reason4Checked = false;
                    reasonOfflineChecked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_check);
                    imgReason1.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason2.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason3.setImageResource(R.drawable.common_ico_uncheck);
                    imgReason4.setImageResource(R.drawable.common_ico_uncheck);
                    imgReasonOffline.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
            case 6:
                if (reasonOfflineChecked) {
                    reasonOfflineChecked = false;
                    imgReasonOffline.setImageResource(R.drawable.common_ico_uncheck);
                } else {
                    reasonOfflineChecked = true;
                    imgReasonOffline.setImageResource(R.drawable.common_ico_check);
                    reason5Checked = false;
                    imgReason5.setImageResource(R.drawable.common_ico_uncheck);
                }
                break;
        }
    }

    /**
     * Posts endUpdateParams as JSON. Only a successful response closes the page, so after a
     * failure or a non-OK status the user stays on it with their choices intact.
     */
    private void submitNotFindReason() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<BaseResponse> call = App.webConfig.updateOverBuyInfo(new Gson().toJson(endUpdateParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    EndForClothPage.this.showToastRes(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode != AppConstants.STATUS_OK) {
                    EndForClothPage.this.showToastText(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EndForClothPage.this);
                    }
                    return;
                }
                // For type 1, the "refreshlist" broadcast lets any registered receiver reload its
                // list before this page finishes.
                if (pageType == 1) {
                    Intent intentReNew = new Intent("refreshlist");
                    sendBroadcast(intentReNew);
                }
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EndForClothPage.this, "update_over_buy_info", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Tells the server that an invite was shared, using only the base request fields. It shows the
     * same loading dialog as the other calls and closes it in either callback.
     */
    private void reportInviteSuccess() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest(this);
        String bodyRequest = new Gson().toJson(request);
        Call<BaseResponse> reqWrappedGoodsModels = App.webConfig.inviteFriendSuccessCallback(bodyRequest);

        reqWrappedGoodsModels.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    EndForClothPage.this.showToastRes(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();
                // A successful report needs no UI; only failures show a message, and STATUS_ERROR
                // logs the user out as in the other calls.
                if (statusCode == AppConstants.STATUS_OK) {
                } else {
                    EndForClothPage.this.showToastText(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(EndForClothPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EndForClothPage.this,
                        "User/invite_friend_success_callback", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * This page supplies no theme of its own and returns null.
     */
    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }
}
