/*
 * Shows one offer's details loaded from the server and lets the user act on it. onCreate binds the
 * views, and onInitData reads "type" and "offer_id" from the intent and starts loadOfferDetail. On
 * success that stores the Result in offerDetail and calls bindOfferDetail, which fills the views
 * and shows or hides them by pageType and the offer's status fields. Click handlers then read
 * offerDetail to open other pages or chat, or to send adopt, feedback and wake-up requests. Their
 * success handlers update offerDetail and the buttons locally, and an EventBus event can also mark
 * a wake-up done.
 */
package com.talvetec.tuanfu.ui.quote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.enums.FeedbackReason;
import com.talvetec.tuanfu.data.params.AdoptFeedbackParams;
import com.talvetec.tuanfu.data.params.DelOfferParams;
import com.talvetec.tuanfu.data.params.OfferParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.request.OfferRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.data.response.offerdetailresp.OfferDetailResp;
import com.talvetec.tuanfu.data.response.offerdetailresp.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.adapter.ImageGridAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.helper.ActionCallback;
import com.talvetec.tuanfu.ui.helper.RoleGate;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOfferDetailPage extends Page {

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lblRemark)
    TextView lblRemark;
    @BindView(R.id.lblDatetime)
    TextView lblDatetime;
    @BindView(R.id.lblDatetime_my)
    TextView lblDatetimeMy;
    @BindView(R.id.tv_quote_size)
    TextView tvQuoteSize;
    @BindView(R.id.lblStatus)
    TextView lblStatus;
    @BindView(R.id.lblHasRead)
    TextView lblHasRead;
    @BindView(R.id.layoutStore)
    LinearLayout layoutStore;
    @BindView(R.id.imgAuth)
    ImageView imgAuth;
    @BindView(R.id.imgDeposit)
    ImageView imgDeposit;
    @BindView(R.id.text_offer_again)
    TextView textOfferAgain;
    @BindView(R.id.text_wake_up)
    TextView textWakeUp;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.text_chat)
    TextView textChat;
    @BindView(R.id.text_call)
    TextView textCall;
    @BindView(R.id.text_my_offer)
    TextView textMyOffer;
    @BindView(R.id.view_button_bar)
    View view_button_bar;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.layoutImgList)
    LinearLayout layoutImgList;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutProduct)
    LinearLayout layoutProduct;
    @BindView(R.id.imgProduct)
    ImageView imgProduct;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.layoutBigPrice)
    LinearLayout layoutBigPrice;
    @BindView(R.id.lblGoodsPrice)
    TextView lblGoodsPrice;
    @BindView(R.id.lblSpot)
    TextView lblSpot;
    @BindView(R.id.layoutCutPrice)
    LinearLayout layoutCutPrice;
    @BindView(R.id.lblCutPrice)
    TextView lblCutPrice;
    @BindView(R.id.lblIsCustomize)
    TextView lblIsCustomize;
    @BindView(R.id.layoutLeaveMessage)
    LinearLayout layoutLeaveMessage;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.audit_status)
    TextView auditStatus;
    @BindView(R.id.layout_go_purchase)
    LinearLayout layoutGoPurchase;
    @BindView(R.id.text_adopt)
    TextView text_adopt;
    @BindView(R.id.text_has_feedback)
    TextView text_has_feedback;
    @BindView(R.id.text_no_adopt)
    TextView text_no_adopt;
    @BindView(R.id.adopt_quotation)
    ImageView adoptQuotation;

    /**
     * Built once from the intent; its offer_id is reused by the adopt, feedback and event-matching
     * code, so all of them refer to the offer this page was opened for.
     */
    private OfferParams offerParams;
    /**
     * Null until the first successful load; set by loadOfferDetail and changed locally by the
     * adopt, feedback and wake-up success handlers.
     */
    private Result offerDetail;
    /**
     * Read from the "type" extra with a default of 1; the code branches on 1 versus 2 when binding
     * views and when choosing whose details go to the chat page.
     */
    private int pageType;
    private ImageGridAdapter imgAdapter;
    /**
     * Feedback reason texts, looked up by submitUnadoptFeedback with an offset of 8 from the
     * picked option's value.
     */
    private List<String> seasons;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_offer_detail_pg);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
        setPageTitle("报价详情");
        // Filled after onInitData has started the request, which is fine because the list is only
        // read when the user submits feedback.
        seasons = new ArrayList<>();
        seasons.add(FeedbackReason.SEASON_1.getReason());
        seasons.add(FeedbackReason.SEASON_2.getReason());
        seasons.add(FeedbackReason.SEASON_3.getReason());
        seasons.add(FeedbackReason.SEASON_4.getReason());
        seasons.add(FeedbackReason.SEASON_OTHER.getReason());

    }

    @Override
    public void onInitData(Bundle data) {
        super.onInitData(data);
        // A missing "type" extra falls back to 1, which takes the non-2 branches in
        // bindOfferDetail and the first branch in startChat.
        pageType = getIntent().getIntExtra("type", 1);
        // A missing "offer_id" gives 0, which is still sent to the server as the offer id.
        offerParams = new OfferParams(pageType, getIntent().getIntExtra("offer_id", 0));
        loadOfferDetail();
    }

    @Override
    @OnClick({
            R.id.layoutStore, R.id.layout_go_purchase, R.id.tv_chat, R.id.layoutProduct, R.id.text_adopt,
            R.id.text_no_adopt, R.id.text_offer_again, R.id.text_chat, R.id.text_call, R.id.text_wake_up
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutStore:
                // Opens the offerer's store page, tagged with the offer-detail scene constant so
                // the store page can tell where it was opened from.
                Intent storeIntent = new Intent(this, StorePage.class);
                storeIntent.putExtra("scene", SceneConstants.OFFER_DETAIL_STORE);
                storeIntent.putExtra("uid", offerDetail.getOffererId());
                startActivity(storeIntent);
                break;
            case R.id.layout_go_purchase:
                if (offerDetail != null) {
                    // Opens the purchase request this offer answers, passing its buy id and
                    // picture with a scene value of 10.
                    Intent purchaseDetail = new Intent(this, PurchaseDetailPage.class);
                    purchaseDetail.putExtra("buy_id", offerDetail.getBuy_id());
                    purchaseDetail.putExtra("pic", offerDetail.getPic());
                    purchaseDetail.putExtra("scene", 10);
                    startActivity(purchaseDetail);
                }
                break;
            case R.id.tv_chat:
                startChat();
                break;
            case R.id.layoutProduct:
                Intent productDetail = new Intent(this, ProductNewDetailPage.class);
                productDetail.putExtra("proid", offerDetail.getProduct().getProId());
                productDetail.putExtra("scene", 20);
                startActivity(productDetail);
                break;
            case R.id.text_adopt:
                // Asks for confirmation first; only the right button dismisses the dialog and
                // calls adoptOffer, and any other way of closing it sends nothing.
                IosDialog dialog = new IosDialog(NewOfferDetailPage.this, 2, "确定采纳该报价？", "采纳后将会标记为已找到并结束找布，\n同时为该供应商提升被采纳率。");
                dialog.setRightListener(new IosDialog.ButtonClickListener() {
                    @Override
                    public void OnClick(IosDialog dialog, View view) {
                        dialog.dismiss();
                        adoptOffer();
                    }
                });
                dialog.show();
                break;
            case R.id.text_no_adopt:
                // The picker hands back the chosen option's Integer value, which
                // onFeedbackSelected forwards as the reason code.
                showOptionPicker("反馈不符合原因", FeedbackReason.values(), feedbackReason -> onFeedbackSelected(feedbackReason));
                break;
            case R.id.text_offer_again:
                if (offerDetail != null) {
                    // Starts a new offer for the same purchase request, passing the offer's
                    // getStatus() under the "is_customize" key together with its product type.
                    Intent selectProductIntent = new Intent(this, SelectProductPage.class);
                    selectProductIntent.putExtra("buyid", offerDetail.getBuy_id());
                    selectProductIntent.putExtra("is_customize", offerDetail.getStatus());
                    selectProductIntent.putExtra("select_type", 10);
                    selectProductIntent.putExtra("is_first", true);
                    selectProductIntent.putExtra("product_type", offerDetail.getProductType());
                    startActivity(selectProductIntent);
                }
                break;
            case R.id.text_chat:
                // Chat from this button goes through RoleGate first, and startChat runs only if
                // its callback proceeds; the tv_chat button above opens chat directly.
                new RoleGate(new ActionCallback() {
                    @Override
                    public void onProceed() {
                        startChat();
                    }
                }, context).checkAndProceed();
                break;
            case R.id.text_call:
                PhoneUtils.callPhone(this, offerDetail.getPhone());
                break;
            case R.id.text_wake_up:
                // The confirmation dialog is used only when the stored preference is true and the
                // wake-up status is 2; in every other case the wake-up web page opens.
                if (SystemUtils.getBooleanPref(this,"com.hx.sobu.offer_wakeup")&&offerDetail.getWakeUpStatus()==2){//开通服务展示弹窗
                    showWakeUpDialog(offerDetail.getOfferId(),offerDetail.getWakeUpNotice());
                }else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // The offer id is appended as a query parameter, e.g. offer id 305 gives the
                    // configured wake-up URL followed by "?offer_id=305".
                    intent.putExtra("url", App.getWebList().getQuickly_wake_up()+"?offer_id="+offerDetail.getOfferId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Kept as a separate step so the picker callback only needs to pass the chosen value through
     * to submitUnadoptFeedback.
     */
    private void onFeedbackSelected(Integer feedbackReason) {
        submitUnadoptFeedback(feedbackReason);
    }

    /**
     * The dialog body is the server-supplied notice; the left button only dismisses, and the right
     * button sends the wake-up request.
     */
    private void showWakeUpDialog(int offer_id, String wake_up_notice) {
        IosDialog dialog = new IosDialog(this, 2, wake_up_notice);
        dialog.setRightButton("立即唤醒", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog,View view) {
                dialog.dismiss();
                // The result callback passes on only the message; the status argument is not
                // inspected here.
                new OfferRequest(NewOfferDetailPage.this,offer_id,this::onResult);
            }
            private void onResult(int status,String msg) {
                onWakeUpSuccess(msg);
            }
        });
        dialog.setLeftText("暂不唤醒");
        dialog.show();
    }

    /**
     * Verification is checked only when the app's push status is 1; then a certified user or a
     * verified user moves on to the bond check, and anyone else sees the auth-required dialog.
     */
    private void checkVerificationBeforeChat() {
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1)
                checkBondBeforeChat();
            else
                FeatureGate.showAuthRequiredDialog(this);
        } else
            checkBondBeforeChat();
    }

    /**
     * The bond status is checked only on platform code 1; every other platform goes straight to
     * chat.
     */
    private void checkBondBeforeChat() {
        if (App.getInstance().getPlatformCode() == 1) {
            // Statuses 0 and 2 open chat, -1 shows the margin dialog and 1 shows the top-up
            // dialog; any other value matches no case and does nothing.
            switch (GlobalState.currentUser.getBondPayStatus()) {
                case -1:
                    FeatureGate.showMarginDialog(this);
                    break;
                case 0:
                    startChat();
                    break;
                case 1:
                    FeatureGate.showTopUpMarginDialog(this);
                    break;
                case 2:
                    startChat();
                    break;
            }
        } else
            startChat();
    }

    /**
     * Needs offerDetail to be loaded, since every extra is read from it.
     */
    private void startChat() {
        Intent chatIntent = new Intent(this, ChatPage.class);
        // With pageType 1 the chat partner is the buyer and the buy id is attached; any other
        // value targets the offerer and passes their role instead.
        if (pageType == 1) {
            chatIntent.putExtra("oid", offerDetail.getUserId());
            chatIntent.putExtra("oname", offerDetail.getBuyer_name());
            chatIntent.putExtra("head", offerDetail.getBuy_portrait());
            chatIntent.putExtra("offer_type", 1);
            chatIntent.putExtra("bid", offerDetail.getBuy_id());
        } else {
            chatIntent.putExtra("oid", offerDetail.getOffererId());
            chatIntent.putExtra("oname", offerDetail.getName());
            chatIntent.putExtra("head", offerDetail.getPortrait());
            chatIntent.putExtra("role", offerDetail.getRole());
        }
        // Type 8 is set for both branches, and the whole offer is serialized to JSON as "entity"
        // so the chat page gets the same data, including local changes such as adoption.
        chatIntent.putExtra("type", 8);
        Gson gson = new Gson();
        String jsonText = gson.toJson(offerDetail);
        chatIntent.putExtra("entity", jsonText);
        startActivity(chatIntent);
    }

    /**
     * Shows a loading dialog that each callback path dismisses, then posts offerParams as JSON.
     */
    private void loadOfferDetail() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getOfferInfo(new Gson().toJson(offerParams)).enqueue(new Callback<OfferDetailResp>() {
            @Override
            public void onResponse(Call<OfferDetailResp> call, Response<OfferDetailResp> response) {
                LoadingDialog.dismissDialog();
                // A missing body leaves offerDetail unset, so the views keep their layout
                // defaults.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    // Only success stores the result and binds it; an invalid token shows the
                    // message and logs out, the silent status shows nothing, and any other status
                    // shows the server's message.
                    if (code == AppConstants.STATUS_SUCCESS) {
                        offerDetail = response.body().getResult();
                        bindOfferDetail();
                    } else if (code == AppConstants.STATUS_TOKEN_INVALID) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(NewOfferDetailPage.this);
                    } else if (AppConstants.STATUS_SILENT == code) {
                        // no message is shown for this status
                    } else {
                        showToastText(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<OfferDetailResp> call, Throwable t) {
                // Network failures show a generic hint and report the error text under the
                // endpoint name so it can be traced on the server.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(NewOfferDetailPage.this, "Offer/get_offer_info", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * Runs after each successful load and sets visibility both ways for most views, so a second
     * bind does not leave stale buttons showing.
     */
    private void bindOfferDetail() {
        ImageLoader.loadWithResult(this, imgIcon, Uri.parse(UrlUtil.resolveUrl(offerDetail.getPic(), AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        lblRemark.setText(offerDetail.getRemark());
        lblDatetime.setText(TimeFormatter.formatShortDateTime(offerDetail.getOfferTime()));
        String bstatus;
        // Buyer status 0 and 1 have their own labels; every other value, negative ones included,
        // shows the third label.
        if (offerDetail.getBStatus() == 0)
            bstatus = "寻找中";
        else if (offerDetail.getBStatus() == 1)
            bstatus = "已结束";
        else
            bstatus = "已过期";
        lblStatus.setText("状态：" + bstatus);
        if (offerDetail.getIsread() == 1)
            lblHasRead.setVisibility(View.VISIBLE);
        else
            lblHasRead.setVisibility(View.GONE);
        // Type 2 shows the offerer's store row, badges and the adopt/feedback button bar; the
        // other branch hides that bar and shows audit state, chat and the own-offer marker.
        if (pageType == 2) {
            lblDatetimeMy.setText(TimeFormatter.formatShortDateTime(offerDetail.getOfferTime()));
            layoutStore.setVisibility(View.VISIBLE);
            tvQuoteSize.setText("报价 " + offerDetail.getOffer_count());
            lblName.setText(offerDetail.getName());
            BadgeUtils.bindCompactBadges(offerDetail.getSafePrice(), offerDetail.getDepositType(), offerDetail.getLevel(),
                    offerDetail.getCertification(), offerDetail.getPay_for_cert(), textMargin, imgDeposit, imgLevel,
                    imgAuth, offerDetail.getDeposit_image());
            view_button_bar.setVisibility(View.VISIBLE);
            // Matching 0 shows adopt and 2 hides it; in both cases the feedback buttons switch on
            // feedbackStatus, and any other value than 0, 1 or 2 leaves all three as they are.
            if (offerDetail.getIs_matching() == 0 || offerDetail.getIs_matching() == 2) {
                if (offerDetail.getIs_matching() == 0) {
                    text_adopt.setVisibility(View.VISIBLE);
                } else {
                    text_adopt.setVisibility(View.GONE);
                }
                // Feedback status 1 swaps the "not a fit" button for the already-sent label, which
                // is also what submitUnadoptFeedback does on success.
                if (offerDetail.getFeedbackStatus() == 1) {
                    text_has_feedback.setVisibility(View.VISIBLE);/*已反馈*/
                    text_no_adopt.setVisibility(View.GONE);
                } else {
                    text_has_feedback.setVisibility(View.GONE);
                    text_no_adopt.setVisibility(View.VISIBLE);
                }
            } else if (offerDetail.getIs_matching() == 1) {
                /*采纳的，设置为全消失*/
                text_adopt.setVisibility(View.GONE);
                text_no_adopt.setVisibility(View.GONE);
                text_has_feedback.setVisibility(View.GONE);
            }
        } else {
            lblDatetimeMy.setVisibility(View.GONE);
            // Audit 0 shows an orange pending label and 2 a red failed label; other values leave
            // the label as the layout sets it.
            if (offerDetail.getIs_audit() == 0) {
                auditStatus.setText("审核中");
                auditStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange_left_12));
                auditStatus.setVisibility(View.VISIBLE);
            } else if (offerDetail.getIs_audit() == 2) {
                // A new offer is offered only after a failed audit while the buyer is still
                // searching (buyer status 0).
                if (offerDetail.getBStatus() == 0)
                    textOfferAgain.setVisibility(View.VISIBLE);
                else
                    textOfferAgain.setVisibility(View.GONE);
                auditStatus.setText("审核失败");
                auditStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_red_left_12));
                auditStatus.setVisibility(View.VISIBLE);
            }
            textChat.setVisibility(View.VISIBLE);
            view_button_bar.setVisibility(View.GONE);
            textMyOffer.setVisibility(View.VISIBLE);
        }
        // The adopted stamp is only turned on here, never hidden, for both page types.
        if (offerDetail.getIs_matching() == 1) {
            adoptQuotation.setVisibility(View.VISIBLE);
        }
        // The image section stays hidden when the list is empty; otherwise images go into a
        // 4-column grid with 4 dp spacing converted to pixels.
        if (offerDetail.getImgList().size() > 0) {
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) size));
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            mRecyclerView.setLayoutManager(layoutManager);
            List<ImgList> imgList = new ArrayList<>();
            // At most the first four images are shown, e.g. 7 images give one full row of 4, while
            // the full list is also passed to the adapter.
            if (offerDetail.getImgList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    imgList.add(offerDetail.getImgList().get(i));
                }
            } else {
                imgList = offerDetail.getImgList();
            }
            imgAdapter = new ImageGridAdapter(this, imgList, offerDetail.getStatus(), offerDetail.getImgList());
            mRecyclerView.setAdapter(imgAdapter);
            layoutImgList.setVisibility(View.VISIBLE);
        }
        // The product row is shown only for a product with a positive id, which the layoutProduct
        // click then opens.
        if (offerDetail.getProduct() != null && offerDetail.getProduct().getProId() > 0) {
            layoutProduct.setVisibility(View.VISIBLE);
            ImageLoader.loadWithResult(this, imgProduct, Uri.parse(UrlUtil.resolveUrl(offerDetail.getProduct().getCover(), AppConstants.THUMB_SIZE)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            textName.setText(offerDetail.getProduct().getName());
        }
        String spot;
        // Status 1 is labelled as made-to-order and every other value as in stock.
        if (offerDetail.getStatus() == 1) {
            spot = "定做";
        } else {
            spot = "现货";
        }
        lblSpot.setText(spot);
        // The price row appears only for a non-empty price that parses above zero, with the units
        // appended straight after it, e.g. "12.5" and units "m" show as "￥12.5m".
        if (!TextUtils.isEmpty(offerDetail.getOfferPrice()) && Double.valueOf(offerDetail.getOfferPrice()) > 0) {
            layoutBigPrice.setVisibility(View.VISIBLE);
            lblGoodsPrice.setText("￥" + offerDetail.getOfferPrice() + offerDetail.getUnits());//单位
        }
        // The customized tag is shown only for isCustomize 1.
        if (offerDetail.getIsCustomize() == 1) {
            lblIsCustomize.setVisibility(View.VISIBLE);
        } else {
            lblIsCustomize.setVisibility(View.GONE);
        }

        // The message row is hidden and its text cleared when the offer content is empty.
        if (!offerDetail.getOfferContent().isEmpty()) {
            layoutLeaveMessage.setVisibility(View.VISIBLE);
            textMessage.setText(offerDetail.getOfferContent());
        } else {
            layoutLeaveMessage.setVisibility(View.GONE);
            textMessage.setText("");
        }
        // Role 2 is sent the "get_red_count" broadcast and every other role "refreshlist", so
        // other screens can refresh once this offer has been viewed.
        if (GlobalState.currentUser.getRole() == 2) {
            Intent intent = new Intent("get_red_count");
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent("refreshlist");
            sendBroadcast(intent);
        }

        // Statuses 1 and 2 show the wake-up button in a plain or gold style, 3 shows the call
        // button instead, and any other value hides both.
        switch (offerDetail.getWakeUpStatus()) {
            case 1:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.VISIBLE);
                textWakeUp.setTextColor(getResources().getColor(R.color.text_333333));
                textWakeUp.setBackgroundResource(R.drawable.layout_redius);
                break;
            case 2:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.VISIBLE);
                textWakeUp.setTextColor(getResources().getColor(R.color.text_brown_5B4609));
                textWakeUp.setBackgroundResource(R.drawable.layout_redius_offer_wakeup_gold);
                break;
            case 3://已唤醒
                textCall.setVisibility(View.VISIBLE);
                textWakeUp.setVisibility(View.GONE);
                break;
            default:
                textCall.setVisibility(View.GONE);
                textWakeUp.setVisibility(View.GONE);
                break;
        }
        // The video mark is shown only when the offer flags a video.
        findViewById(R.id.iv_video_mark).setVisibility(offerDetail.getIs_video() ? View.VISIBLE : View.GONE);
        // The out-of-range mark is hidden only when suitable_offer is exactly 1; every other value
        // shows it.
        findViewById(R.id.iv_out_of_quote_range).setVisibility(offerDetail.getSuitable_offer() == 1 ? View.GONE : View.VISIBLE);

    }

    /**
     * 采纳该报价
     */
    private void adoptOffer() {
        // Sends the page's offer id; no loading dialog is shown here, though both callbacks
        // dismiss one.
        App.webConfig.adoptOffer(new Gson().toJson(new DelOfferParams(this, offerParams.offer_id))).enqueue(new Callback<BuyOfferResp>() {
            @Override
            public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                LoadingDialog.dismissDialog();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_SUCCESS) {
                        // Setting matching to 1 locally keeps later uses of offerDetail, such as
                        // the JSON sent to chat, in line with the server without reloading.
                        offerDetail.setIs_matching(1);/*设置本地状态为采纳*/
                        text_adopt.setVisibility(View.GONE);
                        text_has_feedback.setVisibility(View.GONE);
                        text_no_adopt.setVisibility(View.GONE);
                        adoptQuotation.setVisibility(View.VISIBLE);
                    } else {
                        // On any non-success status the server message is shown first, and an
                        // invalid token then also logs the user out.
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            GlobalState.logout(NewOfferDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(NewOfferDetailPage.this, "Offer/adopt_offer", ThrowableUtil.toText(t));
                LoadingDialog.dismissDialog();
            }
        });
    }

    /**
     * 反馈不符合原因
     */
    private void submitUnadoptFeedback(int which) {
        // The reason code is sent as a string, and its text is looked up at code minus 8, so code
        // 8 sends the first text and code 12 the fifth (SEASON_OTHER); codes outside 8 to 12 have
        // no entry.
        App.webConfig.offerUnadoptFeedback(new Gson().toJson(new AdoptFeedbackParams(this, offerParams.offer_id, "" + which, seasons.get(which - 8)))).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // The server message is shown for success and error statuses alike; on success
                    // the local feedback status and buttons are updated to match.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_SUCCESS) {
                        offerDetail.setFeedbackStatus(1);
                        text_has_feedback.setVisibility(View.VISIBLE);
                        text_no_adopt.setVisibility(View.GONE);
                    } else {
                        if (status == AppConstants.STATUS_TOKEN_INVALID) {
                            GlobalState.logout(NewOfferDetailPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(NewOfferDetailPage.this, "Offer/offer_unadopt_feedback", ThrowableUtil.toText(t));
            }
        });
    }

    /**
     * Wraps the callback so the dialog's selected option is turned into its Integer value before
     * the caller sees it.
     */
    public void showOptionPicker(String title, OptionItem[] items, ValueConsumer<Integer> callback) {
        new PairSelectDialog(this, title, items, option -> notifyOptionSelected(callback, option)).show();
    }

    /**
     * Every option passed in must carry an Integer value, since the value is cast before the
     * callback receives it.
     */
    private static void notifyOptionSelected(ValueConsumer callback, OptionItem option) {
        callback.accept((Integer) option.getValue());
    }

    /**
     * Stores wake-up status 3 locally, the same state bindOfferDetail shows as the call button, so
     * later reads of offerDetail match the screen.
     */
    private void onWakeUpSuccess(String msg) {
        offerDetail.setWakeUpStatus(3);/*已唤醒，缓存在本地*/
        textCall.setVisibility(View.VISIBLE);
        textWakeUp.setVisibility(View.GONE);
        // An empty message, as passed by the event handler, falls back to the built-in success
        // text.
        if (TextUtils.isEmpty(msg)) {
            showToastText("唤醒成功，已为您激活电话");
        } else {
            showToastText(msg);
        }
    }

    /**
     * Handled on the main thread because the success path changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage message) {
        // Acts only when the event's payload equals this page's offer id and the page is type 2;
        // the payload must be an Integer for the cast to succeed.
        if (message.getKey() == EventType.WAKEUP_SERVICE_FINISH && ((Integer) message.getPayload()).intValue() == offerParams.offer_id
                && pageType == 2) {
            onWakeUpSuccess("");
        }
    }


}
