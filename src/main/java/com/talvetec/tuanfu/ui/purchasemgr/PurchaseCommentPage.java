/*
 * Collects a closing comment on a purchase request identified by the bid extra. On start it loads
 * the offers received for that bid, and their total decides whether the reason fragment must be
 * filled in. The user picks one of three outcomes, which is highlighted and passed to the
 * fragment, sets a star rating, and submits. Submission sends EndUpdateParams as JSON and, on
 * success, posts a PURCHASE_COMMENT event with the bid and closes the page.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.ThemeStyle;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.EndUpdateParams;
import com.talvetec.tuanfu.data.params.OfferBidParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseCommentPage extends Page {
    @BindView(R.id.text_found_online)
    TextView text_found_online;
    @BindView(R.id.text_found_offline)
    TextView text_found_offline;
    @BindView(R.id.text_not_need_keep)
    TextView text_not_need_keep;
    @BindView(R.id.text_submit)
    TextView text_submit;
    @BindView(R.id.layout_reason)
    LinearLayout view_reason;
    @BindView(R.id.crb_purchase_rate)
    CustomRatingBar crb_rate;

    /**
     * Total number of offers reported by the server; it stays 0 until the list loads, or if
     * loading fails, and then submission skips the reason check.
     */
    private int totalCount;
    // 找货方式
    private int selectedType;

    private OfferBidParams offerBidParams;
    private EndUpdateParams endUpdateParams;
    private PurchaseCommentReasonFragment reasonFragment;
    /**
     * Values stored in selectedType and handed to the reason fragment; 0 means nothing has been
     * chosen yet.
     */
    public static final int FOUND_ONLINE = 1;
    public static final int FOUND_OFFLINE = 2;
    public static final int NOT_NEED_KEEP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_comment_pg);
        // onInitData is called directly after setContentView, so ButterKnife.bind inside it finds
        // the layout's views.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        ButterKnife.bind(this);
        // A missing bid extra defaults to 0 and is still sent in both requests.
        int bid = getIntent().getIntExtra("bid", 0);
        offerBidParams = new OfferBidParams(bid);
        endUpdateParams = new EndUpdateParams(this, bid);
        reasonFragment = new PurchaseCommentReasonFragment();
        // Uses the framework fragment manager, so PurchaseCommentReasonFragment has to be a
        // framework Fragment; it fills layout_reason.
        getFragmentManager().beginTransaction().replace(R.id.layout_reason, reasonFragment).commit();
        selectedType = 0;
        totalCount = 0;
        // Disabled until the offer list request returns, so the found-online option cannot be
        // picked before the fragment may have its offers; it is re-enabled on any response, but
        // not on network failure.
        text_found_online.setEnabled(false);
        loadBuyOfferList();
    }

    @OnClick({R.id.text_found_online, R.id.text_found_offline, R.id.text_not_need_keep, R.id.text_submit, R.id.btnBack})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.text_found_online:
                selectedType = FOUND_ONLINE;
                highlightSelected((TextView) view);
                updateReasonVisibility();
                break;

            case R.id.text_found_offline:
                selectedType = FOUND_OFFLINE;
                highlightSelected((TextView) view);
                updateReasonVisibility();
                break;

            case R.id.text_not_need_keep:
                selectedType = NOT_NEED_KEEP;
                highlightSelected((TextView) view);
                updateReasonVisibility();
                break;

            case R.id.text_submit:
                // The score is truncated by the cast, e.g. 3.5 is sent as 3.
                endUpdateParams.exper_rate = (int) crb_rate.getScore();
                // The reason check applies only when offers exist; with none, the comment is
                // submitted with the rating and whatever endUpdateParams already holds.
                if (totalCount > 0) {
                    if (!reasonFragment.fillParams(endUpdateParams)) {
                        showToastText("请选择原因");
                        return;
                    }
                }
                submitComment();
                break;

            case R.id.btnBack:
                finish();
                break;
        }
    }

    /**
     * Resets all three options to the default text colour and white background, then marks only
     * the chosen one, so exactly one appears selected.
     */
    private void highlightSelected(TextView view) {
        view_reason.setVisibility(View.VISIBLE);
        text_found_online.setTextColor(getResources().getColor(R.color.black_general));
        text_found_offline.setTextColor(getResources().getColor(R.color.black_general));
        text_not_need_keep.setTextColor(getResources().getColor(R.color.black_general));
        text_found_online.setBackgroundResource(R.drawable.layout_half_round_white);
        text_found_offline.setBackgroundResource(R.drawable.layout_half_round_white);
        text_not_need_keep.setBackgroundResource(R.drawable.layout_half_round_white);

        view.setTextColor(getResources().getColor(R.color.colorPrimary));
        view.setBackgroundResource(R.drawable.layout_redius_orange_14);
    }

    /**
     * The fragment learns the selection only after offers have loaded; with totalCount at 0 it
     * never receives a reason type.
     */
    private void updateReasonVisibility() {
        if (totalCount > 0) {
            view_reason.setVisibility(View.VISIBLE);
            reasonFragment.setReasonType(selectedType);
        }
    }

    private void loadBuyOfferList() {
        App.webConfig.getReceiveOfferBuyList(new Gson().toJson(offerBidParams))
                .enqueue(new Callback<BuyOfferResp>() {
                    @Override
                    public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                        // Re-enabled before any status check, so the option becomes usable even
                        // when the body is null or the status is an error.
                        text_found_online.setEnabled(true);
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToastText(response.body().getMsg());
                            // STATUS_ERROR also logs the user out after the message is shown;
                            // other non-OK statuses only show the message.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(PurchaseCommentPage.this);
                            }
                            return;
                        }
                        // For example, a total of 4 hands the returned offers to the fragment and
                        // makes a reason required on submit; a total of 0 leaves the fragment
                        // empty.
                        totalCount = response.body().getResult().getTotal();
                        if (totalCount > 0)
                            reasonFragment.addOffers(response.body().getResult().getData());
                    }

                    @Override
                    public void onFailure(Call<BuyOfferResp> call, Throwable e) {
                        showToastRes(R.string.onFailure_hint);
                        // Network failures are reported with the endpoint name and stack trace,
                        // and the page stays open.
                        new UploadErrRequest(PurchaseCommentPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.getStackTraceString(e));
                    }
                });
    }

    private void submitComment() {
        App.webConfig.updateOverBuyInfo(new Gson().toJson(endUpdateParams)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(PurchaseCommentPage.this);
                    }
                    return;
                }
                // Subscribers receive the bid of the commented purchase; the page closes only on
                // this success path, so a failed submission can be sent again.
                EventBus.getDefault().post(new EventMessage<>(EventType.PURCHASE_COMMENT, endUpdateParams.bid));
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseCommentPage.this, "update_over_buy_info", ThrowableUtil.getStackTraceString(e));
            }
        });
    }

    @Override
    protected ThemeStyle createTheme(int type) {
        return null;
    }
}
