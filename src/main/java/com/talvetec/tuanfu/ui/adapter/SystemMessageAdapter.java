/*
 * Shows Tencent IM messages as system notices in a RecyclerView by decoding each custom element's
 * bytes into a SystemTextMsgResp with Gson. getItemViewType and onBindViewHolder each parse the
 * same payload. An isRich of 1 selects the image card layout; everything else uses the text
 * layout, including non-custom messages and payloads that fail to parse. Text rows combine a
 * title, body text whose #-delimited segments become tappable links, an optional attached store,
 * product or purchase card, and up to three recommended stores. Each link carries a Datum whose
 * type decides, in DatumClickableSpan, which screen, web page, dialer or request a tap triggers,
 * and several of those choices read the logged-in user from GlobalState.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvetec.common.util.Logger;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.IntentKeys;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.CommendUser;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.Datum;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.ShowDatum;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.SystemTextMsgResp;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.billmanage.BillManagePage;
import com.talvetec.tuanfu.ui.comment.CommendUserListPage;
import com.talvetec.tuanfu.ui.finance.CapitalSubsidiaryPage;
import com.talvetec.tuanfu.ui.finance.MarginPage;
import com.talvetec.tuanfu.ui.finance.TopUpMarginPage;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.LastVisitorsPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.order.OrderListBuyPage;
import com.talvetec.tuanfu.ui.order.OrderListSellPage;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.productmgr.SubcribeTagPage;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
import com.talvetec.tuanfu.ui.settings.CompanyInformationPage;
import com.talvetec.tuanfu.ui.settings.FeedBackPage;
import com.talvetec.tuanfu.ui.settings.ModifyPhonePage;
import com.talvetec.tuanfu.ui.settings.ModifyStorePage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.share.WechatShareHelper;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesSignDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.CouponPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for plain notices. getItemViewType returns it for every message that is not a
     * custom element whose payload parses with isRich equal to 1.
     */
    private static final int VIEW_TYPE_TEXT = 0;
    /**
     * View type for image cards, chosen only when the parsed payload has isRich equal to 1.
     * onCreateViewHolder and onBindViewHolder must agree with this choice because the bound holder
     * is cast to the matching class.
     */
    private static final int VIEW_TYPE_RICH = 1;
    /**
     * Pixel height given to every rich card's image. It is computed once in the constructor and
     * read by RichMessageViewHolder when each holder is created.
     */
    private int cardImageHeight;
    /**
     * Builds and starts every Intent in this adapter; getContext returns the same object to the
     * inner classes.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list is what every bind reads; getItemCount
     * treats null as empty.
     */
    private List<V2TIMMessage> messages;
    /**
     * Eighteen action labels, filled once in the constructor in a set order.
     */
    private List<String> actionLabels;


    /**
     * Stores the context and list, fills the label list and derives the card image height. The
     * height depends on the screen at construction time and is not recomputed afterwards, for
     * example after a rotation.
     */
    public SystemMessageAdapter(Context context, List<V2TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
        actionLabels = new ArrayList<>();
        actionLabels.add("完善店铺信息");
        actionLabels.add("发布采购");
        actionLabels.add("申请认证");
        actionLabels.add("查看最近访客");
        actionLabels.add("查看供应商");
        actionLabels.add("查看产品");
        actionLabels.add("意见反馈");
        actionLabels.add("分享");
        actionLabels.add("重新认证");
        actionLabels.add("马上查看证书");
        actionLabels.add("我的采购");
        actionLabels.add("去看看");
        actionLabels.add("发布供应");
        actionLabels.add("我的店铺");
        actionLabels.add("查看采购");
        actionLabels.add("重新修改");
        actionLabels.add("查看活动详情");
        actionLabels.add("立即查看");
        // Takes the screen width minus 40 dp converted to pixels and scales it to a 5:14
        // height-to-width ratio; multiplying before dividing keeps integer precision. Example: a
        // 1080 px wide screen at density 3 gives (1080 - 120) * 5 / 14 = 4800 / 14 = 342 px after
        // truncation. The (int) cast also truncates the dp part, so density 2.625 gives 105 px.
        cardImageHeight = (SystemUtils.getScreenWidth(context) - (int) (40 * SystemUtils.getDeviceDensity(context))) * 5 / 14;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Cancels any Glide request still tied to the view, then drops its bitmap, so the view neither
     * receives a late result nor keeps showing the previous image.
     */
    private void clearImage(ImageView imageView) {
        Logger.print("");
        Glide.clear(imageView);
        imageView.setImageBitmap(null);
    }

    /**
     * Parses the custom payload only to choose the layout. Any exception from decoding or reading
     * the payload is swallowed, and the message falls back to the text layout, which non-custom
     * messages also get.
     */
    @Override
    public int getItemViewType(int position) {
        V2TIMMessage message = messages.get(position);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem e = message.getCustomElem();
            // The byte payload is decoded with the platform default charset, which on Android is
            // UTF-8.
            String extra = new String(e.getData());
            Gson gson = new Gson();
            try {
                SystemTextMsgResp msgObj = gson.fromJson(extra, SystemTextMsgResp.class);
                if (msgObj.getIsRich() == 1) {
                    return VIEW_TYPE_RICH;
                }
            } catch (Exception e1) {

            }
        }
        return VIEW_TYPE_TEXT;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Inflates the layout matching the view type. The holder class chosen here is the one
     * onBindViewHolder casts to, so both must follow the same isRich rule.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_RICH == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_richmsg_item, parent, false);
            return new RichMessageViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.system_textmsg_item, parent, false);
        return new TextMessageViewHolder(view);
    }

    /**
     * Parses the payload again and fills either holder type. Visibilities and the bold flag are
     * set on both sides of each branch because holders are recycled and would otherwise keep an
     * earlier row's state. Non-custom messages are not bound at all.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        V2TIMMessage message = messages.get(position);
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem e = message.getCustomElem();
            String extra = new String(e.getData());
            Log.d("SystemAdapter", "extra: " + extra);
            Gson gson = new Gson();
            try {
                SystemTextMsgResp msgObj = gson.fromJson(extra, SystemTextMsgResp.class);
                // Mirrors getItemViewType: anything other than 1 was given a
                // TextMessageViewHolder, so the cast below holds.
                if (msgObj.getIsRich() != 1) {

                    final TextMessageViewHolder vHolder = (TextMessageViewHolder) holder;
                    // The formatted time is computed once and also handed to bindCommendUsers,
                    // which forwards it to the full recommendation list.
                    String dateTime = TimeFormatter.formatReceivedTime(message.getTimestamp());
                    vHolder.lblDatetime.setText(dateTime);
                    // Without a title, the body moves up into the name line in normal weight and
                    // the content line is hidden. With a title, the title is bold and the body
                    // goes to the content line. The fake-bold flag lives on the view's Paint, so
                    // it is set again on every bind.
                    if (TextUtils.isEmpty(msgObj.getTitle())) {
                        vHolder.lblName.getPaint().setFakeBoldText(false);
                        vHolder.lblName.setText(buildClickableText(msgObj.getContent(), msgObj.getData()));
                        vHolder.lblContent.setVisibility(View.GONE);
                    } else {
                        vHolder.lblName.getPaint().setFakeBoldText(true);
                        vHolder.lblName.setText(msgObj.getTitle());
                        vHolder.lblContent.setText(buildClickableText(msgObj.getContent(), msgObj.getData()));
                        vHolder.lblContent.setVisibility(View.VISIBLE);
                    }
                    bindShowData(vHolder, msgObj.getShowData());
                    // Row position and list size are passed so each store tap can be logged with
                    // where the row sat.
                    bindCommendUsers(vHolder, msgObj.getCommendUser(), dateTime, position, messages.size());

                    // The unread dot follows the SDK's read flag for this message, in both
                    // directions, so a recycled holder never keeps a stale dot.
                    if (!message.isRead()) {
                        vHolder.unread.setVisibility(View.VISIBLE);
                    } else {
                        vHolder.unread.setVisibility(View.GONE);
                    }

                } else {
                    final RichMessageViewHolder vHolder = (RichMessageViewHolder) holder;
                    String dateTime = TimeFormatter.formatReceivedTime(message.getTimestamp());
                    vHolder.lblDatetime.setText(dateTime);
                    vHolder.lblName.setText(msgObj.getMsgTitle());
                    vHolder.lblContent.setText(msgObj.getMsgContent());

                    // The image path is resolved against AppConstants.imageUrl before loading into
                    // the card.
                    ImageLoader.loadAny(context, vHolder.imgIcon,
                            UrlUtil.parseUri(msgObj.getImgUrl(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    if (!message.isRead()) {
                        vHolder.unread.setVisibility(View.VISIBLE);
                    } else {
                        vHolder.unread.setVisibility(View.GONE);
                    }
                    // Captured in a final local so the listener reads this row's URL. A new
                    // listener replaces the old one on each bind, and an empty URL makes the tap
                    // do nothing.
                    final String msgUrl = msgObj.getMsgUrl();
                    vHolder.layoutRichMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(msgUrl)) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", msgUrl);
                                intent.putExtra("business", "system_richmessage");
                                context.startActivity(intent);
                            }
                        }
                    });
                }

            } catch (Exception e1) {
                // Catches JSON errors and anything thrown by the bind helpers; views already set
                // before the exception keep those values.
                Log.e("SystemAdapter", "bind failed", e1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Fills the recommended-store block: up to three users go into numbered slots 1 to 3, and
     * further entries are reachable only through the more link. Example: two users show slots 1
     * and 2 and hide slot 3; a null or empty list hides the whole block. Each slot is explicitly
     * shown or hidden on every call because the holder may be recycled.
     */
    private void bindCommendUsers(TextMessageViewHolder vHolder, List<CommendUser> commendUsers,
                                  final String dateTime, int pos, int total) {
        if (commendUsers != null && commendUsers.size() > 0) {
            vHolder.layoutCommendUser.setVisibility(View.VISIBLE);
            vHolder.layoutStore1.setVisibility(View.VISIBLE);
            bindCommendUser(commendUsers.get(0), vHolder.imgPortrait1, vHolder.lblUserName1, vHolder.lblMainProduct1, vHolder.imgLevel1,
                    vHolder.imgAuth1, vHolder.imgDeposit1, vHolder.textMargin1);
            // Each slot's listener carries that user's id plus the row position and list size for
            // the analytics call.
            vHolder.layoutStore1.setOnClickListener(new StoreClickListener(commendUsers.get(0).getId(), pos, total));

            if (commendUsers.size() > 1) {
                vHolder.layoutStore2.setVisibility(View.VISIBLE);

                bindCommendUser(commendUsers.get(1), vHolder.imgPortrait2, vHolder.lblUserName2, vHolder.lblMainProduct2, vHolder.imgLevel2,
                        vHolder.imgAuth2, vHolder.imgDeposit2, vHolder.textMargin2);
                vHolder.layoutStore2.setOnClickListener(new StoreClickListener(commendUsers.get(1).getId(), pos, total));
            } else {
                vHolder.layoutStore2.setVisibility(View.GONE);
            }
            if (commendUsers.size() > 2) {
                vHolder.layoutStore3.setVisibility(View.VISIBLE);
                bindCommendUser(commendUsers.get(2), vHolder.imgPortrait3, vHolder.lblUserName3, vHolder.lblMainProduct3, vHolder.imgLevel3,
                        vHolder.imgAuth3, vHolder.imgDeposit3, vHolder.textMargin3);
                vHolder.layoutStore3.setOnClickListener(new StoreClickListener(commendUsers.get(2).getId(), pos, total));
            } else {
                vHolder.layoutStore3.setVisibility(View.GONE);
            }
            // The more link forwards the whole list as JSON together with the row's time,
            // including the users already shown in the slots.
            vHolder.lblCommendUserMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SystemUtils.logClickEvent(context, "SystemMessage", "HighQualityShop_More");
                    Intent intent = new Intent(context, CommendUserListPage.class);
                    intent.putExtra("datetime", dateTime);
                    intent.putExtra("data", new Gson().toJson(commendUsers));
                    context.startActivity(intent);
                }
            });
        } else {
            vHolder.layoutCommendUser.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one store slot with a rounded portrait that uses the default head drawable, the name,
     * the main-product line, and deposit, level and certification badges. The margin label is
     * visible only for a positive safePrice; it is then printed through intValue(), which drops
     * any fractional part. Zero or negative values hide the label.
     */
    private void bindCommendUser(final CommendUser commendUser,
                                 ImageView imageView, TextView lblName,
                                 TextView lblProduct, ImageView imgLevel, ImageView imgAuth,
                                 ImageView imgDeposit1, TextView tvMargin) {
        ImageLoader.loadAllRounded(context, imageView, Uri.parse(UrlUtil.resolveUrl(commendUser.getImage(), AppConstants.imageUrl)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);

        lblName.setText(commendUser.getTitle());
        lblProduct.setText("主营：" + commendUser.getContent());
        BadgeUtils.setMemberLevelIconWithImage(imgDeposit1, commendUser.getDepositType(), commendUser.getDeposit_image());
        BadgeUtils.setSupplyLevelIcon(commendUser.getLevel(), imgLevel);
        BadgeUtils.setAuthenticatedIcon(imgAuth, commendUser.getCertification());

        if (commendUser.getSafePrice() > 0) {
            tvMargin.setVisibility(View.VISIBLE);
            if (commendUser.getSafePrice() < 0) {
                tvMargin.setText(commendUser.getSafePrice() + "");
            } else {
                tvMargin.setText(commendUser.getSafePrice().intValue() + "");
            }
        } else {
            tvMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the single store card used when the first attached item has type 3. Unlike
     * bindCommendUser, it shows a role icon derived from role, identity and operation mode, and
     * has no deposit or margin.
     */
    private void bindShowDatum(ShowDatum showDatum,
                               ImageView imageView, TextView lblName, TextView lblProduct,
                               ImageView imgAuthlevel, ImageView imgauth, ImageView imgRole) {
        ImageLoader.loadAllRounded(context, imageView, Uri.parse(
                UrlUtil.resolveUrl(showDatum.getImage(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        lblName.setText(showDatum.getTitle());
        lblProduct.setText("主营： " + showDatum.getContent());
        BadgeUtils.setSupplyLevelIcon(showDatum.getLevel(), imgAuthlevel);
        BadgeUtils.setAuthenticatedIcon(imgauth, showDatum.getCertification());
        BadgeUtils.setTypeIcon(showDatum.getRole(), showDatum.getIdentity(), showDatum.getOperationMode(), imgRole);
    }

    /**
     * Only the first attached item is displayed. Type 3 switches to the store card; every other
     * type uses the product or purchase card. On that card, type 1 shows amount and unit, types 2
     * and 4 show a price label with price and unit, and any other type shows the item's content.
     * Example: type 1 with amount 100 and unit kg shows the quantity label followed by 100kg, with
     * price and unit cleared.
     */
    private void bindShowData(TextMessageViewHolder vHolder, List<ShowDatum> showData) {
        if (showData != null && showData.size() > 0) {
            vHolder.layoutShowData.setVisibility(View.VISIBLE);
            if (showData.get(0).getType() == 3) {
                vHolder.layoutStore.setVisibility(View.VISIBLE);
                vHolder.layoutNoStore.setVisibility(View.GONE);
                bindShowDatum(showData.get(0), vHolder.imgPortrait, vHolder.lblUserName, vHolder.lblMainProduct, vHolder.imgLevel,
                        vHolder.imgAuth, vHolder.imgRole);
            } else {
                vHolder.layoutNoStore.setVisibility(View.VISIBLE);
                vHolder.layoutStore.setVisibility(View.GONE);
                ImageLoader.loadAny(context, vHolder.imgShowData,
                        UrlUtil.parseUri(showData.get(0).getImage(), AppConstants.imageUrl),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                // The video badge is set on every bind, so it is hidden again when a recycled card
                // shows a non-video item.
                vHolder.ivVideoMark.setVisibility(showData.get(0).getIs_video() ? View.VISIBLE : View.GONE);
                vHolder.lblShowDataTitle.setText(showData.get(0).getTitle());
                if (showData.get(0).getType() == 1) {
                    vHolder.lblShowDataContent.setText("采购数量： " + showData.get(0).getAmount() + showData.get(0).getUnit());
                    vHolder.lblShowDataPrice.setText("");
                    vHolder.lblShowDataUnit.setText("");
                } else if (showData.get(0).getType() == 2
                        || showData.get(0).getType() == 4) {
                    vHolder.lblShowDataContent.setText("大货价格： ");
                    vHolder.lblShowDataPrice.setText(showData.get(0).getPrice());
                    vHolder.lblShowDataUnit.setText(showData.get(0).getUnit());
                } else {
                    vHolder.lblShowDataContent.setText(showData.get(0).getContent());
                    vHolder.lblShowDataPrice.setText("");
                    vHolder.lblShowDataUnit.setText("");
                }
            }

        } else {
            vHolder.layoutShowData.setVisibility(View.GONE);
        }
    }

    /**
     * Delimiter around clickable segments in message text; segments are taken between successive
     * pairs of this character.
     */
    private static String SPAN_MARKER = "#";

    /**
     * Removes each pair of # markers from the text and records the range of the enclosed words. It
     * then attaches one clickable, primary-coloured span per segment, with the i-th segment linked
     * to the i-th Datum. An unpaired # ends the scan and stays in the text. Null or empty text
     * yields an empty string with no spans.
     */
    private SpannableString buildClickableText(String text, List<Datum> spanDatumList) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString ss = new SpannableString(text);
        List<SpanRange> spans = new ArrayList<>();
        do {
            // Each pass rescans the already shortened text from the start, so earlier removals
            // never shift the positions found later.
            int startIndex = text.indexOf(SPAN_MARKER);
            if (startIndex > -1) {
                int endIndex = text.substring(startIndex + 1, text.length()).indexOf(SPAN_MARKER);
                if (endIndex > -1) {
                    // endIndex was found in the substring after the opening marker, so it is
                    // shifted back into full-text coordinates here.
                    endIndex += (startIndex + 1);
                    text = text.substring(0, startIndex) +
                            text.substring(startIndex + 1, endIndex) +
                            text.substring(endIndex + 1);
                    // Rebuilt from each shortened text so that the final SpannableString matches
                    // the text the ranges refer to.
                    ss = new SpannableString(text);
                    // Once the opening marker is removed, the closing one sits one place earlier,
                    // so endIndex - 1 is the exclusive end of the segment. Example: "Go #here#
                    // now" gives startIndex 3 and endIndex 8; the text becomes "Go here now" and
                    // the range is 3 to 7, covering "here". Adjacent markers produce a zero-length
                    // range.
                    spans.add(new SpanRange(startIndex, endIndex - 1));
                } else {
                    break;
                }
            } else {
                break;
            }
        } while (true);
        for (int i=0; i<spans.size(); i++) {
            // A null or short Datum list is tolerated: extra segments still look like links but
            // carry a blank Datum.
            if (spanDatumList != null && i < spanDatumList.size()) {
                ss.setSpan(new DatumClickableSpan(spanDatumList.get(i)), spans.get(i).start, spans.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new DatumClickableSpan(new Datum()), spans.get(i).start, spans.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                    spans.get(i).start, spans.get(i).end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Separately, the first occurrence of the logged-in user's service phone number in the
        // final text becomes a type 99 link that dials it. This needs GlobalState.currentUser to
        // be non-null. Its positions are found after marker removal, so they index the same text
        // as the spannable.
        if (!TextUtils.isEmpty(GlobalState.currentUser.getService_tel())
                && text.contains(GlobalState.currentUser.getService_tel())) {
            int startIndex = text.indexOf(GlobalState.currentUser.getService_tel());
            if (startIndex >= 0) {
                Datum datum = new Datum();
                datum.setType(99);
                ss.setSpan(new DatumClickableSpan(datum), startIndex,
                        startIndex + GlobalState.currentUser.getService_tel().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                        startIndex, startIndex + GlobalState.currentUser.getService_tel().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Swaps in a new list reference, without copying, and redraws every row.
     */
    public void setMessages(List<V2TIMMessage> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Holds every view of the text layout; each lookup happens once here and the references are
     * reused across recycles.
     */
    private class TextMessageViewHolder extends RecyclerView.ViewHolder {
        public View unread, layoutShowData, layoutStore, layoutNoStore;
        public TextView lblDatetime, lblShowDataTitle, lblShowDataContent, lblShowDataPrice, lblShowDataUnit, lblName, lblContent;
        public ImageView imgShowData;
        public ImageView imgPortrait, imgAuth, imgAuth1, imgAuth2, imgAuth3, imgRole, imgPortrait1, imgPortrait2, imgPortrait3,
                imgLevel, imgLevel1, imgLevel2, imgLevel3, imgDeposit1, imgDeposit2, imgDeposit3;
        public TextView lblUserName, lblMainProduct, textMargin1, textMargin2, textMargin3, lblUserName1, lblMainProduct1,
                lblUserName2, lblMainProduct2, lblUserName3, lblMainProduct3;
        public View layoutCommendUser, layoutStore1, layoutStore2, layoutStore3, lblCommendUserMore;
        public AppCompatImageView ivVideoMark;

        public TextMessageViewHolder(View itemView) {
            super(itemView);
            lblDatetime = itemView.findViewById(R.id.lblDatetime);
            lblName = itemView.findViewById(R.id.lblName);
            lblContent = itemView.findViewById(R.id.lblContent);
            lblDatetime = itemView.findViewById(R.id.lblDatetime);
            unread = itemView.findViewById(R.id.unread);

            layoutShowData = itemView.findViewById(R.id.layoutShowData);
            layoutStore = itemView.findViewById(R.id.layoutStore);
            layoutNoStore = itemView.findViewById(R.id.layoutNoStore);
            imgShowData = itemView.findViewById(R.id.imgShowData);
            lblShowDataTitle = itemView.findViewById(R.id.lblShowDataTitle);
            lblShowDataContent = itemView.findViewById(R.id.lblShowDataContent);
            lblShowDataPrice = itemView.findViewById(R.id.lblShowDataPrice);
            lblShowDataUnit = itemView.findViewById(R.id.lblShowDataUnit);
            imgPortrait = itemView.findViewById(R.id.imgPortrait);
            lblUserName = itemView.findViewById(R.id.lblUserName);
            lblMainProduct = itemView.findViewById(R.id.lblMainProduct);
            imgDeposit1 = itemView.findViewById(R.id.imgDeposit1);
            imgDeposit2 = itemView.findViewById(R.id.imgDeposit2);
            imgDeposit3 = itemView.findViewById(R.id.imgDeposit3);
            imgLevel = itemView.findViewById(R.id.imgLevel);
            imgLevel1 = itemView.findViewById(R.id.imgLevel1);
            imgLevel2 = itemView.findViewById(R.id.imgLevel2);
            imgLevel3 = itemView.findViewById(R.id.imgLevel3);
            imgAuth = itemView.findViewById(R.id.imgAuth);
            imgAuth1 = itemView.findViewById(R.id.imgAuth1);
            imgAuth2 = itemView.findViewById(R.id.imgAuth2);
            imgAuth3 = itemView.findViewById(R.id.imgAuth3);
            textMargin1 = itemView.findViewById(R.id.text_margin1);
            textMargin2 = itemView.findViewById(R.id.text_margin2);
            textMargin3 = itemView.findViewById(R.id.text_margin3);
            imgRole = itemView.findViewById(R.id.imgRole);
            imgPortrait1 = itemView.findViewById(R.id.imgPortrait1);
            lblUserName1 = itemView.findViewById(R.id.lblUserName1);
            lblMainProduct1 = itemView.findViewById(R.id.lblMainProduct1);
            imgPortrait2 = itemView.findViewById(R.id.imgPortrait2);
            lblUserName2 = itemView.findViewById(R.id.lblUserName2);
            lblMainProduct2 = itemView.findViewById(R.id.lblMainProduct2);
            imgPortrait3 = itemView.findViewById(R.id.imgPortrait3);
            lblUserName3 = itemView.findViewById(R.id.lblUserName3);
            lblMainProduct3 = itemView.findViewById(R.id.lblMainProduct3);
            layoutCommendUser = itemView.findViewById(R.id.layoutCommendUser);
            layoutStore1 = itemView.findViewById(R.id.layoutStore1);
            layoutStore2 = itemView.findViewById(R.id.layoutStore2);
            layoutStore3 = itemView.findViewById(R.id.layoutStore3);
            lblCommendUserMore = itemView.findViewById(R.id.lblCommendUserMore);
            // LinkMovementMethod routes taps to the ClickableSpans from buildClickableText;
            // without it the links would be coloured but would not respond.
            lblName.setMovementMethod(LinkMovementMethod.getInstance());
            lblContent.setMovementMethod(LinkMovementMethod.getInstance());
            ivVideoMark = itemView.findViewById(R.id.iv_video_mark);
        }
    }

    /**
     * Declared as an inner, non-static class so its constructor can read the adapter's
     * cardImageHeight.
     */
    private class RichMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public TextView lblName, lblContent, lblDatetime;
        public View unread, layoutRichMessage;

        public RichMessageViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            lblName = itemView.findViewById(R.id.lblName);
            lblContent = itemView.findViewById(R.id.lblContent);
            lblDatetime = itemView.findViewById(R.id.lblDatetime);
            unread = itemView.findViewById(R.id.unread);
            layoutRichMessage = itemView.findViewById(R.id.layoutRichMessage);

            // Sets the image height to cardImageHeight once per holder. The cast requires imgIcon
            // to sit inside a LinearLayout and throws a ClassCastException otherwise.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imgIcon.getLayoutParams();
            lp.height = cardImageHeight;
            imgIcon.setLayoutParams(lp);
        }
    }

    /**
     * Range of one clickable segment in the marker-free text: start inclusive and end exclusive,
     * as setSpan expects.
     */
    private class SpanRange {
        public int start;
        public int end;

        public SpanRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Link attached to one text segment; the type of its Datum picks the action when tapped.
     */
    private class DatumClickableSpan extends ClickableSpan {
        private Datum datum;
        public DatumClickableSpan(Datum datum) {
            this.datum = datum;
        }

        /**
         * Logs the tap with the Datum type, then maps the type to an action. Most cases only
         * prepare an Intent, which is started once at the end. Cases that act on their own (6, 7,
         * 8, 26, 31, 99) leave it null, as do the excluded-role branches and an invalid URL in
         * case 33. Unknown types do nothing beyond the log.
         */
        @Override
        public void onClick(View view) {
            SystemUtils.logKeywordClickEvent(getContext(), "SystemMessage", "KeywordClick", datum.getType());
            Intent intent = null;
            switch(datum.getType()) {
                case 18:
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", datum.getUrl());
                    break;
                // Type 19 ignores the Datum's own url and opens the service-centre address from
                // App.getWebList().
                case 19:
                    String url = App.getWebList().getServiceCenter();
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    break;
                // Types 17, 15, 6 and 11 do nothing for users whose role is 1 or 5.
                case 17:
                    if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                        // roles 1 and 5 are excluded
                    } else {
                        intent = new Intent(context, CompanyInformationPage.class);
                    }
                    break;
                case 16:
                    intent = new Intent(context, ModifyStorePage.class);
                    break;
                case 15:
                    if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                        // roles 1 and 5 are excluded
                    } else {
                        intent = new Intent(context, OrderListSellPage.class);
                    }
                    break;
                case 14:
                    intent = new Intent(context, OrderListBuyPage.class);
                    break;
                case 13:
                    intent = new Intent(context, LastVisitorsPage.class);
                    break;
                case 6:
                    if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                        // roles 1 and 5 are excluded
                    } else {
                        // Starts its own flow with a request code instead of preparing an Intent.
                        ProductAddNavigator.launch(context, RequestCodes.SCENE_SIX);
                    }
                    break;
                case 5:
                    intent = new Intent(context, AddNewPurchasePage.class);
                    intent.putExtra(IntentKeys.EXTRA_KEY, IntentKeys.EXTRA_VALUE);
                    break;
                case 11:
                    if (GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5) {
                        // roles 1 and 5 are excluded
                    } else {
                        intent = new Intent(context, PurchaseListPage.class);
                    }
                    break;
                case 12:
                    intent = new Intent(context, ProductListPage.class);
                    break;
                // Opens the member page with the current user's uid and session token appended as
                // query parameters.
                case 20:
                    intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", AppConstants.h5ViewUrl + "/trade/member/member.html?uid="
                            + GlobalState.currentUser.getUid() + "&token=" + GlobalState.getToken());
                    break;
                // Both types send the same authentication-status request rather than opening a
                // screen. Accounts with a positive parent_id only see a toast.
                case 7:
                case 8:
                    if (GlobalState.currentUser.getParent_id() > 0) {//业务员账号
                        Toast.makeText(context, "只有经理账号才能操作，业务员账号无权限操作", Toast.LENGTH_SHORT).show();
                    } else {
                        AuthStatusRequest authStatusRequest = new AuthStatusRequest(context,
                                false);
                        authStatusRequest.fetchAuthStatus();
                    }
                    break;
                case 21:
                    intent = new Intent(context, CouponPage.class);
                    break;
                case 22:
                    intent = new Intent(context, PurchaseDetailPage.class);
                    // Types 22 and 1 both open purchase details by id with scene 13; type 22 adds
                    // an offer source, while type 1 sets is_editor instead.
                    intent.putExtra("buy_id", datum.getId());
                    intent.putExtra("scene", 13);
                    intent.putExtra("offer_source", 5);
                    break;
                case 23:
                    // Types 23 and 2 both open product details by id with scene 3; type 2
                    // additionally passes business 21.
                    intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("is_frome_system", true);
                    intent.putExtra("proid", datum.getId());
                    intent.putExtra("scene", 3);
                    break;
                case 10:
                    // Stores a constant download-page address in GlobalState before opening the
                    // share page with app set to true.
                    GlobalState.unusedText = "http://m.tradeapp.example/page/module/download-app.html";
                    intent = new Intent(context, ShareView.class);
                    intent.putExtra("share_sence", "SystemMessage");
                    intent.putExtra("app", true);
                    break;
                case 9:
                    intent = new Intent(context, FeedBackPage.class);
                    break;
                case 2:
                    intent = new Intent(context, ProductNewDetailPage.class);
                    intent.putExtra("is_frome_system", true);
                    intent.putExtra("proid", datum.getId());
                    intent.putExtra("business", 21);
                    intent.putExtra("scene", 3);
                    break;
                case 1:
                    intent = new Intent(context, PurchaseDetailPage.class);
                    intent.putExtra("buy_id", datum.getId());
                    intent.putExtra("is_editor",true);
                    intent.putExtra("scene", 13);
                    break;
                case 3:
                    intent = new Intent(context, StorePage.class);
                    intent.putExtra("uid", datum.getId());
                    break;
                case 25:
                    intent = new Intent(getContext(), ActivitiesSignDetailPage.class);
                    intent.putExtra("id", datum.getId());
                    break;
                case 26:
                    intent = new Intent(getContext(), SubcribeTagPage.class);
                    // Starts the tag page directly, then clears intent so the shared start at the
                    // end does not launch it a second time.
                    context.startActivity(intent);
                    intent = null;
                    break;
                case 27:
                    // A positive safe_price on the current user leads to the top-up page with the
                    // deduction amount; otherwise the margin page opens with its own scene code.
                    if (GlobalState.currentUser.getSafe_price() > 0) {
                        intent = new Intent(getContext(), TopUpMarginPage.class);
                        intent.putExtra("deduct_margin", GlobalState.currentUser.getDeductMargin());
                    } else {
                        intent = new Intent(getContext(), MarginPage.class);
                        intent.putExtra("scene", RequestCodes.SHARE_SEVEN);
                    }
                    break;
                case 28:
                    intent = new Intent(context, CapitalSubsidiaryPage.class);
                    break;
                case 29:
                    intent = new Intent(context, MyPurchaseListPage.class);
                    // A showOffer of 0 sets LOOKING_FOR_EXTRA to true; any other value sets it to
                    // false.
                    if (datum.getShowOffer() == 0) {
                        intent.putExtra(MyPurchaseListPage.LOOKING_FOR_EXTRA, true);
                    } else {
                        intent.putExtra(MyPurchaseListPage.LOOKING_FOR_EXTRA, false);
                    }
                    break;
                case 30:
                    intent = new Intent(context, ModifyPhonePage.class);
                    break;
                case 31:
                    // The mini-program launch needs both a path and a user name; if either is
                    // empty, the tap does nothing.
                    if (!TextUtils.isEmpty(datum.getPath()) && !TextUtils.isEmpty(datum.getUserName())) {
                        WechatShareHelper.launchMiniProgram(datum.getPath(), datum.getUserName(), context);
                    }
                    break;
                case 32:
                    intent = new Intent(context, BillManagePage.class);
                    break;
                case 33:
                    // Only URLs accepted by ThrowableUtil.isValidUrl are handed to the system
                    // viewer; others leave intent null.
                    boolean invalidUrl = !ThrowableUtil.isValidUrl(datum.getUrl());
                    if (!invalidUrl) {
                        Uri uri = Uri.parse(datum.getUrl());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    break;
                case 99:
                    // Type 99 is the type buildClickableText gives to the service-phone span. It
                    // dials the number read again from the current user, not from the Datum.
                    PhoneUtils.callPhone(context, GlobalState.currentUser.getService_tel());
                    break;
                default:
                    break;
            }
            // The single start point for every case that prepared an Intent.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Click handler for one recommended store. It carries the store id, the row's position and the
     * list size for the analytics call.
     */
    private class StoreClickListener implements View.OnClickListener {
        private int storeUid;
        private int position;
        private int itemCount;
        public StoreClickListener(int storeUid, int position, int itemCount) {
            this.storeUid = storeUid;
            this.position = position;
            this.itemCount = itemCount;
        }

        /**
         * Logs the click with position, store uid and list size, then opens the store page in the
         * high-quality-shop scene for that uid.
         */
        @Override
        public void onClick(View view) {
            SystemUtils.logShopEvent(context, "SystemMessage", "HighQualityShop",
                    "Click", position, storeUid, 1, itemCount);
            Intent intent = new Intent(context, StorePage.class);
            intent.putExtra("scene", SceneConstants.HIGH_QUALITY_SHOP);
            intent.putExtra("uid", storeUid);
            context.startActivity(intent);
        }
    }
}
