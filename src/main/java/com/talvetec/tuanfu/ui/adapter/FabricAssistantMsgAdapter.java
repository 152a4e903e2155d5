/*
 * Shows IM messages that carry a JSON custom element in a RecyclerView, one row per V2TIMMessage.
 * Each row's holder decodes the JSON, fills the date, title, content and unread marker, and uses
 * the response type to show either one card or up to three product tiles that open detail pages
 * when tapped. Content text can mark keywords between pairs of '#'. highlightKeywords strips those
 * marks, colors each keyword and attaches a KeywordClickSpan that is paired, in order, with an
 * entry of the response's data list. Keyword clicks either open a page or send a refresh request
 * through requestPurchaseRefresh.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.PurchaseParams;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.fabricassistantmsgresp.Datum;
import com.talvetec.tuanfu.data.response.fabricassistantmsgresp.FabricAssistantMsgResp;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses a single view type. Every holder it creates is a FabricAssistantHolder, which is why
 * onBindViewHolder can cast without checking.
 */
public class FabricAssistantMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 关键词分隔符
    private static String tagDelimiter = "#";

    /**
     * Used for image loading and for starting activities from click handlers and keyword spans.
     */
    private Context context;
    /**
     * The caller's list is kept by reference. A null list is allowed and shows no rows.
     */
    private List<V2TIMMessage> messages;
    /**
     * Side length in pixels of each square product tile, computed once per adapter.
     */
    private int itemWidth;

    public FabricAssistantMsgAdapter(Context context, List<V2TIMMessage> messages) {
        this.context = context;
        this.messages = messages;

        // Three tiles share the screen width minus 50dp. For example, a 1080px screen at density 3
        // gives (1080 − 150) / 3 = 310px per tile. Integer division drops any remainder.
        itemWidth = (SystemUtils.getScreenWidth(context) - (int) (50.0 * SystemUtils.getDeviceDensity(context))) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fabric_assistant_msg_item, parent, false);
        return new FabricAssistantHolder(v, itemWidth);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FabricAssistantHolder fabricAssistantHolder = (FabricAssistantHolder) holder;
        fabricAssistantHolder.bindMessage(context, messages.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return messages != null ? messages.size() : 0;
    }

    public void setMessages(List<V2TIMMessage> messages) {
        // Rows are bound from the new list only after the full refresh that notifyDataSetChanged
        // requests.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and rebinds them for each message. A recycled holder keeps any
     * visibility or listener it was given before, unless the next bind changes it.
     */
    static class FabricAssistantHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lblDatetime) public TextView lblDatetime;
        @BindView(R.id.lblMsgTitle) public TextView lblMsgTitle;
        @BindView(R.id.lblMsgContent) public TextView lblMsgContent;
        @BindView(R.id.layoutSingle) public View layoutSingle;
        @BindView(R.id.imgIcon) public ImageView imgIcon;
        @BindView(R.id.lblTitle) public TextView lblTitle;
        @BindView(R.id.lblSecondLine) public TextView lblSecondLine;
        @BindView(R.id.imgHasFound) public ImageView imgHasFound;
        @BindView(R.id.layoutNotFound) public View layoutNotFound;
        @BindView(R.id.layoutProduct1) public View layoutProduct1;
        @BindView(R.id.layoutProduct2) public View layoutProduct2;
        @BindView(R.id.layoutProduct3) public View layoutProduct3;
        @BindView(R.id.imgCover1) public ImageView imgCover1;
        @BindView(R.id.imgCover2) public ImageView imgCover2;
        @BindView(R.id.imgCover3) public ImageView imgCover3;
        @BindView(R.id.lblProduct1) public TextView lblProduct1;
        @BindView(R.id.lblProduct2) public TextView lblProduct2;
        @BindView(R.id.lblProduct3) public TextView lblProduct3;
        @BindView(R.id.lblUnread) public TextView lblUnread;

        public FabricAssistantHolder(View itemView, int itemWidth) {
            super(itemView);
            // The fields must be bound before the layout parameters below read them.
            ButterKnife.bind(this, itemView);

            // layoutProduct3 is given the same params object as layoutProduct1, so both take the
            // square itemWidth size.
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) layoutProduct1.getLayoutParams();
            lp1.width = itemWidth;
            lp1.height = itemWidth;
            layoutProduct1.setLayoutParams(lp1);
            layoutProduct3.setLayoutParams(lp1);

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) layoutProduct2.getLayoutParams();
            lp2.width = itemWidth;
            lp2.height = itemWidth;
            layoutProduct2.setLayoutParams(lp2);

            // Without LinkMovementMethod, the KeywordClickSpans set on the content text would not
            // respond to taps.
            lblMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Only custom-element messages are handled. A message of any other type leaves the
         * recycled row showing its previous content.
         */
        public void bindMessage(final Context context, V2TIMMessage msg) {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem customElem = msg.getCustomElem();

                String dateStr = TimeFormatter.formatReceivedTime(msg.getTimestamp());
                lblDatetime.setText(dateStr);

                // The custom data bytes are decoded with the platform default charset before being
                // parsed as JSON.
                String extra = new String(customElem.getData());
                Log.e("1111", "extra=" + extra);

                // Any parse or binding exception is logged and ends the bind. The title and content
                // are then cleared and the product containers hidden, so no old content remains.
                try {
                    final FabricAssistantMsgResp resp = new Gson().fromJson(extra, FabricAssistantMsgResp.class);
                    lblMsgTitle.setText(resp.getMsgTitle());
                    // highlightKeywords gets the response's data list, so the nth '#' pair in the
                    // content maps to the nth data entry.
                    lblMsgContent.setText(highlightKeywords(context, resp.getContent(), resp.getData()));

                    // 图片
                    imgHasFound.setVisibility(View.GONE);

                    // The unread label follows the message's read flag on every bind, so a
                    // recycled row never keeps the old state.
                    if (msg.isRead()) {
                        lblUnread.setVisibility(View.GONE);
                    } else {
                        lblUnread.setVisibility(View.VISIBLE);
                    }

                    // A type other than 1, 2 or 3 leaves layoutSingle and layoutNotFound as the
                    // previous bind left them.
                    switch (resp.getType()) {
                        case 1:
                            layoutNotFound.setVisibility(View.GONE);

                            // Only the first showData entry is used for the single card. An absent
                            // or empty list hides the card.
                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutSingle.setVisibility(View.VISIBLE);

                                Uri uri = Uri.parse(UrlUtil.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.imageUrl));
                                ImageLoader.loadWithResult(context, imgIcon, uri, R.drawable.common_img_loading, R.drawable.common_img_noimage);

                                lblTitle.setText(resp.getShowData().get(0).getTitle());
                                lblSecondLine.setText(resp.getShowData().get(0).getOther());
                            } else {
                                layoutSingle.setVisibility(View.GONE);
                            }

                            // The listener is set even when the card is hidden. A GONE view takes
                            // no clicks, and the listener reads the first entry only when tapped.
                            layoutSingle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemUtils.logClickEvent(context, "FabricAssistant", "PurchaseDetail");
                                    Intent intent = new Intent(context, PurchaseDetailPage.class);
                                    intent.putExtra("buy_id", resp.getShowData().get(0).getId());
                                    intent.putExtra("is_editor", true);
                                    intent.putExtra("scene", 13);
                                    context.startActivity(intent);
                                }
                            });

                            break;

                        case 2: // 单个商品
                            layoutNotFound.setVisibility(View.GONE);

                            // Case 2 differs from case 1 only by this found marker and by opening
                            // the product page instead of the purchase page.
                            imgHasFound.setVisibility(View.VISIBLE);

                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutSingle.setVisibility(View.VISIBLE);

                                Uri uri = Uri.parse(UrlUtil.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.imageUrl));
                                ImageLoader.loadWithResult(context, imgIcon, uri, R.drawable.common_img_loading, R.drawable.common_img_noimage);

                                lblTitle.setText(resp.getShowData().get(0).getTitle());
                                lblSecondLine.setText(resp.getShowData().get(0).getOther());
                            } else {
                                layoutSingle.setVisibility(View.GONE);
                            }

                            layoutSingle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SystemUtils.logClickEvent(context, "FabricAssistant", "ProductFound");
                                    Intent intent = new Intent(context, ProductNewDetailPage.class);
                                    intent.putExtra("proid", resp.getShowData().get(0).getId());
                                    intent.putExtra("scene", 3);
                                    context.startActivity(intent);
                                }
                            });

                            break;

                        case 3: // 3个相似商品
                            // Case 3 shows the tile group and never the single card.
                            layoutSingle.setVisibility(View.GONE);

                            if (resp.getShowData() != null && resp.getShowData().size() > 0) {
                                layoutNotFound.setVisibility(View.VISIBLE);

                                // Tiles 2 and 3 are hidden first and shown again only when enough
                                // entries exist. With two entries, for example, tile 2 shows and
                                // tile 3 stays hidden, even if a recycled row had shown it.
                                layoutProduct2.setVisibility(View.GONE);
                                layoutProduct3.setVisibility(View.GONE);

                                // 第一种商品
                                Uri uri1 = Uri.parse(UrlUtil.resolveUrl(resp.getShowData().get(0).getImgUrl(), AppConstants.imageUrl));
                                ImageLoader.loadWithResult(context, imgCover1, uri1, R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                lblProduct1.setText(resp.getShowData().get(0).getTitle());

                                // Each tile's listener captures resp and reads its own index when
                                // tapped, so it opens the product that was bound to that tile.
                                layoutProduct1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SystemUtils.logClickEvent(context, "FabricAssistant", "ProductRecommend");
                                        Intent intent = new Intent(context, ProductNewDetailPage.class);
                                        intent.putExtra("proid", resp.getShowData().get(0).getId());
                                        intent.putExtra("scene", 3);
                                        context.startActivity(intent);
                                    }
                                });

                                // 第二种商品
                                if (resp.getShowData().size() > 1) {
                                    Uri uri2 = Uri.parse(UrlUtil.resolveUrl(resp.getShowData().get(1).getImgUrl(), AppConstants.imageUrl));
                                    ImageLoader.loadWithResult(context, imgCover2, uri2, R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                    lblProduct2.setText(resp.getShowData().get(1).getTitle());

                                    // Visibility is restored only after the tile's image, title
                                    // and listener are set.
                                    layoutProduct2.setVisibility(View.VISIBLE);
                                    layoutProduct2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SystemUtils.logClickEvent(context, "FabricAssistant", "ProductRecommend");
                                            Intent intent = new Intent(context, ProductNewDetailPage.class);
                                            intent.putExtra("proid", resp.getShowData().get(1).getId());
                                            intent.putExtra("scene", 3);
                                            context.startActivity(intent);
                                        }
                                    });
                                }

                                // 第三种商品
                                if (resp.getShowData().size() > 2) {
                                    Uri uri3 = Uri.parse(UrlUtil.resolveUrl(resp.getShowData().get(2).getImgUrl(), AppConstants.imageUrl));
                                    ImageLoader.loadWithResult(context, imgCover3, uri3, R.drawable.common_img_loading, R.drawable.common_img_noimage);
                                    lblProduct3.setText(resp.getShowData().get(2).getTitle());

                                    layoutProduct3.setVisibility(View.VISIBLE);
                                    layoutProduct3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SystemUtils.logClickEvent(context, "FabricAssistant", "ProductRecommend");
                                            Intent intent = new Intent(context, ProductNewDetailPage.class);
                                            intent.putExtra("proid", resp.getShowData().get(2).getId());
                                            intent.putExtra("scene", 3);
                                            context.startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                layoutNotFound.setVisibility(View.GONE);
                            }

                            break;
                    }

                } catch (Exception e) {
                    Log.e("FabricAssistantMsgAdapter", "failed to bind message", e);
                    lblMsgTitle.setText("");
                    lblMsgContent.setText("");
                    imgHasFound.setVisibility(View.GONE);
                    layoutSingle.setVisibility(View.GONE);
                    layoutNotFound.setVisibility(View.GONE);
                    lblUnread.setVisibility(msg.isRead() ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the content with '#' marks removed, and each marked keyword colored and made
     * clickable. An unmatched final '#' stays in the text. A null or empty content gives an empty
     * result.
     */
    private static SpannableString highlightKeywords(final Context context, String msgContent, final List<Datum> keywords) {
        if (TextUtils.isEmpty(msgContent)) msgContent = "";

        SpannableString spannableString = new SpannableString(msgContent);

        List<TextRange> textRanges = new ArrayList<>();

        int startIndex = -1;

        // Each pass removes the leftmost pair of '#'. Ranges recorded earlier lie before the
        // removed characters, so their indexes stay valid in the final string.
        while (true) {
            // 寻找#
            startIndex = msgContent.indexOf(tagDelimiter);
            // With no '#' left, the loop ends.
            if (startIndex <= -1) break;

            // 寻找第二个#
            int secondStartIndex = msgContent.substring(startIndex + 1, msgContent.length()).indexOf(tagDelimiter);
            if (secondStartIndex <= -1) break;

            // endIndex is the position of the closing '#'. For "a#bc#d", startIndex is 1, the
            // search in "bc#d" gives 2, and endIndex is 1 + 2 + 1 = 4.
            int endIndex = startIndex + secondStartIndex + 1;

            // 去掉两个#
            msgContent = msgContent.substring(0, startIndex) + msgContent.substring(startIndex + 1, endIndex) + msgContent.substring(endIndex + 1);
            // The spannable is rebuilt from the shortened text. Only the final one gets spans.
            spannableString = new SpannableString(msgContent);
            // After both marks are removed, the keyword occupies startIndex up to endIndex − 1
            // (exclusive end). For "a#bc#d" the text becomes "abcd" and the range is 1 to 3, which
            // covers "bc".
            textRanges.add(new TextRange(startIndex, endIndex - 1));

            if (startIndex <= -1) break;
        }

        // The keyword list is read only when at least one range was found. A null list then
        // throws, and that exception ends the bind in bindMessage's catch.
        for (int i = 0; i < textRanges.size(); i++) {
            if (i < keywords.size()) {
                spannableString.setSpan(new KeywordClickSpan(context, keywords.get(i)),
                        textRanges.get(i).startIndex,
                        textRanges.get(i).endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Ranges beyond the length of the keyword list get a span built on a new Datum
                // instead of a list entry.
                spannableString.setSpan(new KeywordClickSpan(context, new Datum()),
                        textRanges.get(i).startIndex,
                        textRanges.get(i).endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Every range is colored, whether or not a data entry matched it.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)),
                    textRanges.get(i).startIndex,
                    textRanges.get(i).endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Reacts to a tap on one highlighted keyword according to the type of its paired Datum.
     */
    private static class KeywordClickSpan extends ClickableSpan {

        private Context context;
        private Datum datum;

        public KeywordClickSpan(Context context, Datum datum) {
            this.context = context;
            this.datum = datum;
        }

        /**
         * Types 2 and 3 build an intent that is started after the switch. Type 1 only sends a
         * network request. A null datum or any other type does nothing.
         */
        @Override
        public void onClick(View view) {
            Intent intent = null;

            if (datum != null) {
                switch (datum.getType()) {
                    case 1:
                        SystemUtils.logClickEvent(context, "FabricAssistant", "Keyword_Refresh");
                        // The refresh is sent for the datum's id and no page is opened.
                        requestPurchaseRefresh(context, datum.getId());
                        break;

                    case 2:
                        SystemUtils.logClickEvent(context, "FabricAssistant", "Keyword_Help");
                        intent = new Intent(context, MyPurchaseListPage.class);
                        intent.putExtra("lookingfor", true);
                        break;

                    case 3:
                        SystemUtils.logClickEvent(context, "FabricAssistant", "Keyword_Purchase");
                        intent = new Intent(context, PurchaseDetailPage.class);
                        intent.putExtra("buy_id", datum.getId());
                        intent.putExtra("is_editor", true);
                        intent.putExtra("scene", 13);
                        // Only this keyword path adds offer_source. The card path in bindMessage
                        // opens the same page without it.
                        intent.putExtra("offer_source", 6);
                        break;
                }
            }

            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * A keyword's position in the stripped text: startIndex is inclusive and endIndex exclusive,
     * as passed to setSpan.
     */
    private static class TextRange {
        public int startIndex;
        public int endIndex;

        public TextRange(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }

    private static void requestPurchaseRefresh(final Context context, int buy_id) {
        // The request body is PurchaseParams serialized to JSON. enqueue sends it asynchronously,
        // and Retrofit on Android delivers the callbacks on the main thread, so the toasts can be
        // shown directly.
        App.webConfig.refreshBuy(new Gson().toJson(new PurchaseParams(context, buy_id)))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit leaves the body null for unsuccessful HTTP responses, and that
                        // case falls to the generic toast below.
                        if (response.body() != null) {
                            int status = response.body().getStatus();
                            // The server's message is shown whatever the status.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                            // An error status also logs the user out after the toast.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(context);
                            }
                        } else {
                            Toast.makeText(context, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                    }
                });
    }
}
