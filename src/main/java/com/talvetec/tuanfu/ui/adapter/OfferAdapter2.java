/*
 * Shows the offers received for one request as list rows and handles the buyer's actions on each
 * row. The constructor records whether any offer is already adopted. bindViewHolder fills the
 * holder that initViews prepared, chooses what each row shows from the offer's matching, feedback
 * and wake-up status, and attaches click handlers. Adopting goes through a confirm dialog to
 * adoptOffer, which on success marks the offer, moves it to the top and sets hasMatched. Rejecting
 * goes through showOptionDialog to sendUnAdoptFeedback. A boolean preference is written by the
 * call and wake-up buttons and read to decide the tips image and the wake-up dialog.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ImageLoader;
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
import com.talvetec.tuanfu.data.request.OfferRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.buyofferresp.BuyOfferResp;
import com.talvetec.tuanfu.data.response.buyofferresp.Datum;
import com.talvetec.tuanfu.data.response.offerdetailresp.ImgList;
import com.talvetec.tuanfu.newlogin.mode.OptionItem;
import com.talvetec.tuanfu.newlogin.view.PairSelectDialog;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.quote.OfferListPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base adapter holds items as plain objects, and they are cast to Datum wherever they are
 * read, so every item passed in must be a Datum.
 */
public class OfferAdapter2 extends BaseListAdapter2 {

    /**
     * Only chooses the adopt confirmation text: the deposit wording when true, and the supplier
     * adoption-rate wording when false.
     */
    private boolean showDepositTip;
    /**
     * True once any offer in the list has is_matching 1, and while true no row shows the adopt
     * button. It is set in the constructor and again after a successful adoption, and it is never
     * set back to false after construction.
     */
    private boolean hasMatched;
    /**
     * Season reason descriptions in a fixed order. sendUnAdoptFeedback reads this list by
     * position, so the order of the adds in the constructor must stay SEASON_1 to SEASON_4
     * followed by SEASON_OTHER.
     */
    private List<String> seasonNames;

    //mode 1: 店铺和产品可点击
    private int mode;

    /**
     * items must not be null, because its size is read at once. The scan stops at the first
     * adopted offer, and an empty list leaves hasMatched false.
     */
    public OfferAdapter2(Context context, List<Datum> items, int mode, boolean showDepositTip) {
        super(context, items);

        this.mode = mode;
        this.showDepositTip = showDepositTip;

        //是否已经采纳
        hasMatched = false;
        for (int i = 0; i < items.size(); i++) {
            Datum item = (Datum) items.get(i);
            if (item.getIs_matching() == 1) {
                hasMatched = true;
                break;
            }
        }

        //季节列表
        seasonNames = new ArrayList<>();
        seasonNames.add(FeedbackReason.SEASON_1.getDescription());
        seasonNames.add(FeedbackReason.SEASON_2.getDescription());
        seasonNames.add(FeedbackReason.SEASON_3.getDescription());
        seasonNames.add(FeedbackReason.SEASON_4.getDescription());
        seasonNames.add(FeedbackReason.SEASON_OTHER.getDescription());
    }

    @Override
    protected ViewHolder createViewHolder() {
        // Creates a new holder whose view fields stay null until initViews assigns them.
        return new OfferViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        // Every view field read below is assigned in initViews, so that method must have run for
        // this holder first.
        OfferViewHolder offerHolder = (OfferViewHolder) holder;

        final Datum item = (Datum) getItem(position);
        offerHolder.quoteSizeText.setText("报价 " + item.getOffer_count());//报价总数
        offerHolder.nameText.setText(item.getName());
        // Passes the offerer's safe price, deposit type, level, certification and deposit image to
        // BadgeUtils together with the four badge views, which it fills.
        BadgeUtils.bindCompactBadges(item.getSafePrice(), item.getDepositType(), item.getLevel(), item.getCertification(),
                item.getPay_for_cert(), offerHolder.marginText, offerHolder.depositImage, offerHolder.levelImage,
                offerHolder.authImage, item.getDeposit_image());
        offerHolder.datetimeText.setText(TimeFormatter.formatSmartDateTime(item.getOfferTime()));

        // The price row shows only when the text parses to a number above zero. Empty text or "0"
        // hides it, and text that is not a number makes Double.valueOf throw. For a price of
        // "12.5" with units "/m", the label reads ￥12.5/m.
        if (!TextUtils.isEmpty(item.getOfferPrice()) && Double.valueOf(item.getOfferPrice()) > 0) {
            offerHolder.bigPriceLayout.setVisibility(View.VISIBLE);
            offerHolder.goodsPriceText.setText("￥" + item.getOfferPrice() + item.getUnits());
        } else {
            offerHolder.bigPriceLayout.setVisibility(View.GONE);
        }

        // The cut price follows the same rule as the offer price, but it carries its own unit
        // field.
        if (!TextUtils.isEmpty(item.getCutPrice()) && Double.valueOf(item.getCutPrice()) > 0) {
            offerHolder.cutPriceLayout.setVisibility(View.VISIBLE);
            offerHolder.cutPriceText.setText("￥" + item.getCutPrice() + item.getCut_units());
        } else {
            offerHolder.cutPriceLayout.setVisibility(View.GONE);
        }

        // Both branches set the visibility and the text, so a reused row never keeps the message
        // of the offer it showed before.
        if (!TextUtils.isEmpty(item.getOfferContent())) {
            offerHolder.leaveMessageLayout.setVisibility(View.VISIBLE);
            offerHolder.messageText.setText(item.getOfferContent());
        }else {
            offerHolder.leaveMessageLayout.setVisibility(View.GONE);
            offerHolder.messageText.setText("");
        }

        // is_matching 0 and 2 are both not-adopted states. Value 2 also hides the adopt button, as
        // hasMatched does. A value other than 0, 1 or 2 matches neither branch, and these views
        // keep whatever state they had.
        if (item.getIs_matching() == 0 || item.getIs_matching() == 2) {
            //是否显示采纳
            if (hasMatched || item.getIs_matching() == 2) {
                offerHolder.adoptText.setVisibility(View.GONE);
            } else {
                offerHolder.adoptText.setVisibility(View.VISIBLE);
            }

            //是否显示反馈不符合
            if (item.getFeedbackStatus() == 1) {
                offerHolder.hasFeedbackText.setVisibility(View.VISIBLE);
                offerHolder.noAdoptText.setVisibility(View.GONE);
            } else {
                offerHolder.hasFeedbackText.setVisibility(View.GONE);
                offerHolder.noAdoptText.setVisibility(View.VISIBLE);
            }

            offerHolder.adoptedImage.setVisibility(View.GONE);
            offerHolder.chatText.setVisibility(View.VISIBLE);//继续沟通留言选项
        } else if (item.getIs_matching() == 1) {//已采纳
            // An adopted offer shows its stamp and hides all three adopt and reject views, leaving
            // only chat.
            offerHolder.adoptedImage.setVisibility(View.VISIBLE);

            offerHolder.adoptText.setVisibility(View.GONE);
            offerHolder.noAdoptText.setVisibility(View.GONE);
            offerHolder.hasFeedbackText.setVisibility(View.GONE);
            offerHolder.chatText.setVisibility(View.VISIBLE);//去留言选项
        }

        //是否显示产品
        offerHolder.productLayout.setVisibility(View.GONE);
        //是否有图片链接
        offerHolder.imgListLayout.setVisibility(View.GONE);
        // Both sections are hidden first so a reused row is reset. A product with a positive id
        // takes precedence. The image grid shows only when there is no such product, and with
        // neither, both sections stay hidden.
        if (item.getProduct() != null && item.getProduct().getProId() > 0) {
            // The cover path is resolved against AppConstants.imageUrl, and the two drawables are
            // shown while loading and on failure.
            ImageLoader.loadWithResult(getContext(), offerHolder.productImage,
                    Uri.parse(UrlUtil.resolveUrl(item.getProduct().getCover(), AppConstants.imageUrl)),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            offerHolder.productNameText.setText(item.getProduct().getName());
            // Status 1 labels the product 定做, and any other value labels it 现货. The same status is
            // also passed to ImageGridAdapter below.
            String spot = item.getStatus() == 1 ? "定做" : "现货";
            offerHolder.spotText.setText(spot);
            offerHolder.productLayout.setVisibility(View.VISIBLE);
        } else if (item.getImgList() != null && item.getImgList().size() > 0) {
            // Converts 1dp to pixels for the grid gap. For example, a 3.0 density gives 3 px, and
            // the int cast drops any fraction.
            int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics());
            // A reused RecyclerView keeps its decorations, so the spacing is added only once.
            // Adding it on every bind would stack the gaps.
            if (offerHolder.imgRecyclerView.getItemDecorationCount() == 0) {
                offerHolder.imgRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            offerHolder.imgRecyclerView.setLayoutManager(layoutManager);
            List<ImgList> img_list = new ArrayList<>();
            // At most four thumbnails are shown, which is one grid row, so six images give the
            // first four. At four or fewer, the offer's own list is used as is. The full list is
            // still passed to the adapter next to the trimmed one.
            if (item.getImgList().size() > 4) {
                for (int i = 0; i < 4; i++) {
                    img_list.add(item.getImgList().get(i));
                }
            } else {
                img_list = item.getImgList();
            }
            ImageGridAdapter adapter = new ImageGridAdapter(getContext(), img_list, item.getStatus(), item.getImgList());
            offerHolder.imgRecyclerView.setAdapter(adapter);
            offerHolder.imgListLayout.setVisibility(View.VISIBLE);
        }

        //采纳
        offerHolder.adoptText.setOnClickListener(v -> {
            // Every handler is replaced on each bind and captures this row's item and position.
            SystemUtils.logClickEvent(getContext(), "ViewOfferList", "Adopt");
            IosDialog dialog = new IosDialog(getContext(), 2, "确定采纳该报价？", showDepositTip ?
                    "采纳后将会标记为已找到并结束找布，\n同时将诚意金付给该用户。"
                    : "采纳后将会标记为已找到并结束找布，\n同时为该供应商提升被采纳率。");
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void OnClick(IosDialog pop, View v) {
                    // The adoption request is sent only after the user confirms with the
                    // right-hand button.
                    pop.dismiss();
                    adoptOffer(item.getOfferId());
                }
            });
            dialog.show();
        });
        //不采纳
        offerHolder.noAdoptText.setOnClickListener(v -> {
            SystemUtils.logClickEvent(getContext(), "ViewOfferList", "UnAdopt");
            // The options are FeedbackReason.values(). The chosen option's value must be an
            // Integer, and the position captured at bind time selects the offer that is reported.
            showOptionDialog("反馈不符合原因", FeedbackReason.values(), reason -> unAdoptWithReason(position, reason));
        });
        //继续聊天
        offerHolder.chatText.setOnClickListener(v -> {
            SystemUtils.logClickEvent(getContext(), "ViewOfferList", "Chat");
            // The chat page receives the offerer's id, name, portrait and role, and also the whole
            // offer serialized to JSON as "entity".
            Intent chatPage = new Intent(getContext(), ChatPage.class);
            chatPage.putExtra("oid", item.getOffererId());
            chatPage.putExtra("oname", item.getName());
            chatPage.putExtra("head", item.getPortrait());
            chatPage.putExtra("role", item.getRole());
            chatPage.putExtra("type", 8);
            chatPage.putExtra("offer_type", 2);
            chatPage.putExtra("entity", new Gson().toJson(item));
            getContext().startActivity(chatPage);
        });
        //跳转店铺
        if (mode == 1) {
            // Only mode 1 shows the arrow and sets the store and product handlers. Other modes
            // hide both arrows and set no handler here.
            offerHolder.arrowText.setVisibility(View.VISIBLE);
            offerHolder.storeLayout.setOnClickListener(v -> {
                SystemUtils.logClickEvent(getContext(), "ViewOfferList", "Shop");
                Intent intent = new Intent(getContext(), StorePage.class);
                intent.putExtra("scene", SceneConstants.SCENE_STORE);
                intent.putExtra("uid", item.getUserId());
                getContext().startActivity(intent);
            });
            //点击产品
            offerHolder.productLayout.setOnClickListener(v -> {
                // getProduct() is not checked here, but the product layout is visible only when a
                // product with a positive id exists, so only such rows can be clicked.
                SystemUtils.logClickEvent(getContext(), "ViewOfferList", "Product");
                Intent intentPro = new Intent(getContext(), ProductNewDetailPage.class);
                intentPro.putExtra("proid", item.getProduct().getProId());
                intentPro.putExtra("scene", 20);
                getContext().startActivity(intentPro);
            });
        } else {
            offerHolder.arrowText.setVisibility(View.INVISIBLE);
            offerHolder.arrowTwoImage.setVisibility(View.INVISIBLE);
        }

        //拨打电话
        offerHolder.callText.setOnClickListener(v -> {
            SystemUtils.logClickEvent(getContext(), "ViewOfferList", "RingUp");
            // Calling sets the wake-up preference. After that, the first-row tips image stays
            // hidden on later binds, and a wake-up click on a status-2 offer opens the dialog
            // instead of the web page.
            SystemUtils.putBooleanPref(getContext(), "com.hx.sobu.offer_wakeup", true);
            PhoneUtils.callPhone(getContext(), item.getPhone());
        });
        //快速唤醒
        offerHolder.wakeUpText.setOnClickListener(v -> {
            SystemUtils.logClickEvent(getContext(), "ViewOfferList", "WakeUp");
            // The dialog needs both the preference already set and wakeUpStatus 2. Otherwise the
            // wake-up web page opens with the offer id appended, for example "?offer_id=57". The
            // preference is then set in either case, so a status-2 offer opens the page on its
            // first click and the dialog on later clicks.
            if (SystemUtils.getBooleanPref(getContext(), "com.hx.sobu.offer_wakeup") && item.getWakeUpStatus() == 2) {
                showWakeUpDialog(item.getOfferId(), item.getWakeUpNotice());
            } else {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", App.getWebList().getQuickly_wake_up() + "?offer_id=" + item.getOfferId());
                getContext().startActivity(intent);
            }
            SystemUtils.putBooleanPref(getContext(), "com.hx.sobu.offer_wakeup", true);
        });

        //是否显示tips
        offerHolder.callTipsImage.setVisibility(View.GONE);
        // The tips image shows only on the first row, only for a positive wake-up status, and only
        // until the preference has been set by a call or wake-up click.
        if (item.getWakeUpStatus() > 0 && (position == 0) && !SystemUtils.getBooleanPref(getContext(),
                "com.hx.sobu.offer_wakeup")) {
            offerHolder.callTipsImage.setVisibility(View.VISIBLE);
        }

        // Statuses 1 and 2 show the wake-up button with two different color and background styles.
        // Status 3 shows the call button instead, and any other value hides both buttons.
        switch (item.getWakeUpStatus()) {
            case 1:
                offerHolder.callText.setVisibility(View.GONE);
                offerHolder.wakeUpText.setVisibility(View.VISIBLE);
                offerHolder.wakeUpText.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                offerHolder.wakeUpText.setBackgroundResource(R.drawable.layout_redius);
                break;
            case 2:
                if ((position == 0) && !SystemUtils.getBooleanPref(getContext(),
                        "com.hx.sobu.offer_wakeup")) {
                    offerHolder.callTipsImage.setVisibility(View.VISIBLE);
                }
                offerHolder.callText.setVisibility(View.GONE);
                offerHolder.wakeUpText.setVisibility(View.VISIBLE);
                offerHolder.wakeUpText.setTextColor(getContext().getResources().getColor(R.color.text_brown_5B4609));
                offerHolder.wakeUpText.setBackgroundResource(R.drawable.layout_redius_offer_wakeup_gold);
                break;
            case 3:
                offerHolder.callText.setVisibility(View.VISIBLE);
                offerHolder.wakeUpText.setVisibility(View.GONE);
                break;
            default:
                offerHolder.callText.setVisibility(View.GONE);
                offerHolder.wakeUpText.setVisibility(View.GONE);
        }
        // suitable_offer 1 hides the out-of-range mark, and any other value shows it.
        offerHolder.outOfRangeImage.setVisibility(item.getSuitable_offer() == 1 ? View.GONE : View.VISIBLE);
    }
    /**
     * The chosen reason is unboxed when passed on, so a null value throws a NullPointerException
     * here.
     */
    private void unAdoptWithReason(int sourcePosition, Integer reason) {
        sendUnAdoptFeedback(sourcePosition, reason);
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        // Assigns every holder field from the inflated quote_see_item row. An id missing from the
        // layout leaves its field null, and bindViewHolder would then fail on it.
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        offerHolder.nameText = (TextView) v.findViewById(R.id.lblName);
        offerHolder.depositImage = (ImageView) v.findViewById(R.id.imgDeposit);
        offerHolder.levelImage = (ImageView) v.findViewById(R.id.imgLevel);
        offerHolder.authImage = (ImageView) v.findViewById(R.id.imgAuth);
        offerHolder.datetimeText = (TextView) v.findViewById(R.id.lblDatetime);
        offerHolder.bigPriceLayout = (LinearLayout) v.findViewById(R.id.layoutBigPrice);
        offerHolder.goodsPriceText = (TextView) v.findViewById(R.id.lblGoodsPrice);
        offerHolder.cutPriceLayout = (LinearLayout) v.findViewById(R.id.layoutCutPrice);
        offerHolder.cutPriceText = (TextView) v.findViewById(R.id.lblCutPrice);
        offerHolder.leaveMessageLayout = (LinearLayout) v.findViewById(R.id.layoutLeaveMessage);
        offerHolder.messageText = (TextView) v.findViewById(R.id.text_message);
        offerHolder.adoptedImage = (ImageView) v.findViewById(R.id.adopt_quotation);
        offerHolder.imgListLayout = (LinearLayout) v.findViewById(R.id.layoutImgList);
        offerHolder.imgRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        offerHolder.productLayout = v.findViewById(R.id.layoutProduct);
        offerHolder.productImage = (ImageView) v.findViewById(R.id.imgProduct);
        offerHolder.spotText = (TextView) v.findViewById(R.id.lblSpot);
        offerHolder.productNameText = (TextView) v.findViewById(R.id.textName);
        offerHolder.adoptText = (TextView) v.findViewById(R.id.text_adopt);
        offerHolder.noAdoptText = (TextView) v.findViewById(R.id.text_no_adopt);
        offerHolder.chatText = (TextView) v.findViewById(R.id.text_chat);
        offerHolder.storeLayout = (LinearLayout) v.findViewById(R.id.layoutStore);
        offerHolder.arrowText = (TextView) v.findViewById(R.id.img_arrow);
        offerHolder.arrowTwoImage = (ImageView) v.findViewById(R.id.img_arrow_two);
        offerHolder.marginText = (TextView) v.findViewById(R.id.text_margin);
        offerHolder.hasFeedbackText = (TextView) v.findViewById(R.id.text_has_feedback);
        offerHolder.callText = (TextView) v.findViewById(R.id.text_call);
        offerHolder.wakeUpText = (TextView) v.findViewById(R.id.text_wake_up);
        offerHolder.callTipsImage = (ImageView) v.findViewById(R.id.image_call_tips);
        offerHolder.quoteSizeText = v.findViewById(R.id.tv_quote_size);
        offerHolder.outOfRangeImage = v.findViewById(R.id.iv_out_of_quote_range);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quote_see_item;
    }

    //快速唤醒
    private void showWakeUpDialog(final int offer_id, String wakeUpNotice) {
        // The dialog text is the offer's own wake-up notice. Confirming sends OfferRequest for the
        // offer id, and its callback passes the code and message to OfferListPage, so the
        // adapter's context must be that activity or the cast throws.
        IosDialog dialog = new IosDialog(getContext(), 2, wakeUpNotice);
        dialog.setRightButton("立即唤醒", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog pop, View v) {
                pop.dismiss();
                new OfferRequest(getContext(), offer_id, (code, msg) -> {
                    ((OfferListPage) getContext()).wakeUpOffer(code, msg);
                });
            }
        });
        dialog.setLeftText("暂不唤醒");
        dialog.show();
    }

    //采纳报价
    private void adoptOffer(final int offerId) {
        // Sends the offer id, wrapped in DelOfferParams and serialized as JSON. enqueue returns at
        // once, and the list changes only inside onResponse.
        App.webConfig.adoptOffer(new Gson().toJson(new DelOfferParams(getContext(), offerId))).enqueue(
                new Callback<BuyOfferResp>() {
                    @Override
                    public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // A missing body shows a toast and leaves the list unchanged.
                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            showToast(response.body().getMsg());
                            // STATUS_ERROR also logs the user out after the server message is
                            // shown. Any other non-OK status only shows the message.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getContext());
                            }
                            return;
                        }

                        //采纳成功
                        int targetIndex = -1;
                        // The offer is looked up by id rather than by position, so the lookup
                        // still works if the list changed after the click. If the id is no longer
                        // present, nothing moves and hasMatched keeps its value.
                        for (int j = 0; j < getItems().size(); j++) {
                            Datum quote = (Datum) getItems().get(j);
                            if (offerId == quote.getOfferId()) {
                                targetIndex = j;
                                quote.setIs_matching(1);
                                break;
                            }
                        }
                        if (targetIndex != -1) {
                            List<Datum> quotationList = getItems();
                            // Moves the adopted offer to the top. For example, with A, B and C and
                            // B adopted, the order becomes B, A, C. setItems receives the same
                            // list object that getItems returned.
                            Datum quote = quotationList.remove(targetIndex);
                            quotationList.add(0, quote);
                            hasMatched = true;
                            setItems(quotationList);
                        }
                    }

                    @Override
                    public void onFailure(Call<BuyOfferResp> call, Throwable t) {
                        showToast(R.string.onFailure_hint);
                        // On failure a toast is shown, and the stack trace is uploaded tagged with
                        // the endpoint path.
                        new UploadErrRequest(getContext(), "Offer/adopt_offer", ThrowableUtil.stackTraceOf(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    //采纳不符合反馈
    private void sendUnAdoptFeedback(final int position, final int feedback) {
        // The feedback code minus 8 indexes seasonNames, which has 5 entries. Codes 8 to 12 map to
        // SEASON_1 through SEASON_OTHER, and any other code throws. For example, 10 sends the
        // SEASON_3 description. The offer at position is taken once here, and the response
        // updates that same offer.
        final Datum target = (Datum) getItems().get(position);
        // The reason is sent twice: as the code in text form and as the season description
        // selected from that code.
        App.webConfig.offerUnadoptFeedback(new Gson().toJson(new AdoptFeedbackParams(getContext(),
                target.getOfferId(),"" + feedback,seasonNames.get(feedback - 8)))).enqueue(
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        // Unlike adoptOffer, the server message is shown on success too, not only
                        // on errors.
                        showToast(response.body().getMsg());
                        if (status != AppConstants.STATUS_OK) {
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getContext());
                            }
                            return;
                        }

                        // Marks the captured offer and redraws every row, so that offer's reject
                        // button is replaced by the sent label.
                        target.setFeedbackStatus(1);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToast(R.string.onFailure_hint);
                        new UploadErrRequest(getContext(), "Offer/offer_unadopt_feedback", ThrowableUtil.stackTraceOf(t));
                    }
                });
    }

    //ViewHolder
    private class OfferViewHolder extends ViewHolder {
        public TextView nameText;
        public ImageView depositImage;
        public ImageView levelImage;
        public ImageView authImage;
        public TextView datetimeText;
        public LinearLayout bigPriceLayout;
        public TextView goodsPriceText;
        public LinearLayout cutPriceLayout;
        public TextView cutPriceText;
        public LinearLayout leaveMessageLayout;
        public TextView messageText;
        public ImageView adoptedImage;
        public LinearLayout imgListLayout;
        public RecyclerView imgRecyclerView;
        public LinearLayout productLayout;
        public ImageView productImage;
        public TextView spotText;
        public TextView productNameText;
        public TextView adoptText;
        public TextView noAdoptText;
        public TextView chatText;
        public LinearLayout storeLayout;
        public TextView arrowText;
        public ImageView arrowTwoImage;
        public TextView marginText;
        public TextView hasFeedbackText;
        public TextView callText;
        public TextView wakeUpText;
        public ImageView callTipsImage;
        public TextView quoteSizeText;
        public AppCompatImageView outOfRangeImage;
    }

    /**
     * Opens a PairSelectDialog with the given options. When the user picks one, its value is cast
     * to Integer and passed to callback.
     */
    public void showOptionDialog(String title, OptionItem[] items, ValueConsumer<Integer> callback) {
        new PairSelectDialog(getContext(), title, items, o -> acceptOption(callback, o)).show();
    }

    private static void acceptOption(ValueConsumer v, OptionItem o) {
        // Uses a raw ValueConsumer, so the cast is the only check. An option whose value is not an
        // Integer throws a ClassCastException here.
        v.accept((Integer) o.getValue());
    }
}
