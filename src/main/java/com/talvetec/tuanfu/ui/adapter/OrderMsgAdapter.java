/*
 * Renders a list of instant messages whose custom payload is a JSON order notice, one row per
 * message, and routes a tap on a row to the matching screen. It overrides the hooks
 * createViewHolder, initViews, bindViewHolder and getLayoutId of BaseListAdapter2. bindViewHolder
 * decodes the payload bytes into an OrderMsgEntity with Gson and shows or hides views based on
 * order_type, message_type, rule_type and which fields are empty. onClick decodes the payload
 * again and picks a screen by the sender role (type) and message_type. One buyer case first asks
 * the server for the order status and then opens either the pay page or the detail page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.OrderMsgEntity;
import com.talvetec.tuanfu.data.params.OrderBaseParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.orderstatusresp.OrderStatusResp;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.Datum;
import com.talvetec.tuanfu.ui.finance.MyWalletPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.ui.order.SellerOrderPayPage;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is itself the click listener, so one instance serves every row. The row's list
 * position travels in the tag of bigLayout.
 */
public class OrderMsgAdapter extends BaseListAdapter2 implements View.OnClickListener {
    private static String separator = "#";

    public OrderMsgAdapter(final Context context, List<V2TIMMessage> msgItems) {
        super(context, msgItems);

    }


    @Override
    protected ViewHolder createViewHolder() {
        // initViews and bindViewHolder cast the holder to OrderMsgViewHolder, so returning any
        // other ViewHolder subtype here would make those casts throw ClassCastException.
        return new OrderMsgViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        V2TIMMessage item = (V2TIMMessage) getItem(position);
        // Only custom-element messages are bound. For any other element type this method sets
        // nothing on the row.
        if (item.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem v2TIMCustomElem = item.getCustomElem();// 获取自定义消息数据
            // new String(byte[]) decodes the payload with the platform default charset.
            String data = new String(v2TIMCustomElem.getData());

            // The entity starts as a default instance, so when parsing fails the binding below
            // still runs, against default values instead of parsed ones.
            OrderMsgEntity entity = new OrderMsgEntity();
            OrderMsgViewHolder holder = (OrderMsgViewHolder) viewHolder;
            try {
                // These views are made visible again before parsing, in case an earlier failed
                // parse on this same holder left them GONE.
                holder.bigLayout.setVisibility(View.VISIBLE);
                holder.datetime.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                OrderMsgEntity parsed = gson.fromJson(data, OrderMsgEntity.class);
                // Gson returns null rather than throwing for an empty payload. Throwing here sends
                // that case down the same hide-and-default path as malformed JSON.
                if (parsed == null) {
                    throw new JsonParseException("empty payload");
                }
                entity = parsed;
            } catch (Exception e) {
                holder.bigLayout.setVisibility(View.GONE);
                holder.datetime.setVisibility(View.GONE);
                e.printStackTrace();
            }

            holder.datetime.setText(TimeFormatter.formatReceivedTime(item.getTimestamp()));

            // Order types 1 and 2 hide the quantity and price views. Their text is still set
            // further down, but stays hidden.
            if (entity.getOrderType() == 1 || entity.getOrderType() == 2) {
                holder.amount.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
            } else {
                holder.amount.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
            }

            // These are reset to visible on every bind because the message_type 7 branch below
            // hides newLayout, and that would otherwise carry over to the next message bound to
            // this holder.
            holder.newLayout.setVisibility(View.VISIBLE);
            holder.status.setVisibility(View.VISIBLE);
            holder.status.getPaint().setFakeBoldText(true);

            // The image path is resolved against AppConstants.imageUrl before it becomes a Uri.
            // The two drawables are the loading placeholder and the no-image fallback.
            ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(entity.getImage(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            // A non-empty status takes priority. message_type 5 shows it as is, and all other
            // types get the status label in front. Only when status is empty does message_type 7
            // use the title as the status line.
            if (!entity.getStatus().isEmpty()) {
                holder.status.setVisibility(View.VISIBLE);
                if (entity.getMessage_type() == 5) {
                    holder.status.setText(entity.getStatus());
                } else {
                    holder.status.setText("订单状态：" + entity.getStatus());
                }

            } else if (entity.getMessage_type() == 7) {
                holder.status.setText(entity.getTitle());
                holder.newLayout.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
            } else {
                holder.status.setVisibility(View.GONE);
            }

            if (!entity.getMsgContent().isEmpty()) {
                if (entity.getMessage_type() == 7) {
                    // For message_type 7 the content becomes link-styled text. This needs
                    // getData() to hold at least one element, and the first must be a Datum, whose
                    // keyword supplies the link part.
                    holder.msgContent.setText(buildLinkText(entity.getMsgContent(), entity.getContent(), ((Datum) entity.getData().get(0)).getKeyword()));
                } else {
                    holder.msgContent.setText(entity.getMsgContent());
                }
                holder.msgContent.setVisibility(View.VISIBLE);
            } else {
                holder.msgContent.setVisibility(View.GONE);
            }

            // Empty values clear the text explicitly, so a reused holder does not keep the
            // previous message's order number or product type.
            if (!entity.getOrder_num().isEmpty()) {
                holder.orderNum.setText("订单号：" + entity.getOrder_num());
            } else {
                holder.orderNum.setText("");
            }
            if (!entity.getPro_type().isEmpty()) {
                holder.orderType.setText(entity.getPro_type());
            } else {
                holder.orderType.setText("");
            }
            // message_types 2 and 3 get the orange action button with the arrow hidden. Type 6 and
            // all other types get a white button with the arrow, differing only in label.
            if (entity.getMessage_type() == 2 || entity.getMessage_type() == 3) {
                holder.detailButton.setText("马上处理");
                holder.detailButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_orange));
                holder.detailButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                holder.detailImage.setVisibility(View.GONE);
            } else if (entity.getMessage_type() == 6) {
                holder.detailButton.setText("查看交易明细");
                holder.detailButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_white));
                holder.detailButton.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                holder.detailImage.setVisibility(View.VISIBLE);
            } else {
                holder.detailButton.setText("查看详情");
                holder.detailButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.layout_redius_order_white));
                holder.detailButton.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                holder.detailImage.setVisibility(View.VISIBLE);
            }
            if (!entity.getPrice().isEmpty()) {
                // rule_type "1" or "4" blanks the price. Otherwise, price "12.50" with unit "kg"
                // shows "￥12.50kg".
                if (entity.getRule_type().equals("1") || entity.getRule_type().equals("4")) {
                    holder.price.setText("");
                } else {
                    holder.price.setText("￥" + entity.getPrice() + entity.getUnit());
                }

            } else {
                holder.price.setText("");
            }
            // TextUtils.isEmpty also treats a null title as empty, which differs from the direct
            // isEmpty() calls used for the other fields.
            if (!TextUtils.isEmpty(entity.getTitle())) {
                holder.title.setText(entity.getTitle());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            if (!entity.getAmount().isEmpty()) {
                // The amount string is parsed as an integer. "3" shows "×3", while "0" or a
                // negative value clears the text, and rule_type "1" or "4" clears it too.
                if (Integer.valueOf(entity.getAmount()) > 0) {
                    if (entity.getRule_type().equals("1")||entity.getRule_type().equals("4")) {
                        holder.amount.setText("");
                    } else {
                        holder.amount.setText("×" + entity.getAmount());
                    }
                } else {
                    holder.amount.setText("");
                }
            } else {
                holder.amount.setText("");
            }
            // The unread marker follows the IM SDK's read flag for this message.
            if (!item.isRead()) {
                holder.unread.setVisibility(View.VISIBLE);
            } else {
                holder.unread.setVisibility(View.GONE);
            }

            // The position is boxed into the tag here and unboxed in onClick. Only custom-element
            // rows get a tag and listener.
            holder.bigLayout.setTag(position);
            holder.bigLayout.setOnClickListener(this);


        }


    }

    /**
     * Builds text + url with the first and last characters of url removed, then underlines the
     * appended part and colors it colorPrimary. For example, text "Tap " and url "[here]" give
     * "Tap here", with both spans over indices 4 to 8. url must be at least two characters long
     * for the substring call.
     */
    private SpannableString buildLinkText(String text, String title, String url) {
        if (TextUtils.isEmpty(title)) {

        }
        String content = text + url.substring(1, url.length() - 1);
        SpannableString spannableString = new SpannableString(content);
        UnderlineSpan span = new UnderlineSpan();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span. Both spans
        // cover the same range.
        spannableString.setSpan(span, text.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), text.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    protected void initViews(ViewHolder viewHolder, View base) {
        super.initViews(viewHolder, base);
        // The cast relies on createViewHolder returning OrderMsgViewHolder.
        OrderMsgViewHolder holder = (OrderMsgViewHolder) viewHolder;
        // Views are looked up once per inflated row, from the ids in the layout returned by
        // getLayoutId, and cached on the holder for later binds.
        holder.datetime = base.findViewById(R.id.lblDatetime);
        holder.status = base.findViewById(R.id.viewStatus);
        holder.orderType = base.findViewById(R.id.viewOrderType);
        holder.price = base.findViewById(R.id.viewPrice);
        holder.title = base.findViewById(R.id.viewTitle);
        holder.amount = base.findViewById(R.id.viewAmount);
        holder.detailLayout = base.findViewById(R.id.layoutDetail);
        holder.detailButton = base.findViewById(R.id.viewDetail);
        holder.unread = base.findViewById(R.id.unread);
        holder.newLayout = base.findViewById(R.id.layoutNew);
        holder.bigLayout = base.findViewById(R.id.layoutBig);
        holder.bottomLayout = base.findViewById(R.id.layout_bottom);
        holder.orderNum = base.findViewById(R.id.text_order_num);
        holder.detailImage = base.findViewById(R.id.imgDetail);
        holder.msgContent = base.findViewById(R.id.text_msg_content);

    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored by bindViewHolder, and the message is read back from the
        // adapter at that position.
        int position = (int) v.getTag();
        if (R.id.layoutBig == v.getId()) {
            V2TIMMessage item = (V2TIMMessage) getItem(position);
            V2TIMCustomElem v2TIMCustomElem = item.getCustomElem();// 获取自定义消息数据
            String data = new String(v2TIMCustomElem.getData());
            Gson gson = new Gson();

            // When type is neither 1 nor 2, message_type 7 alone still opens the address list.
            // Unmatched combinations do nothing.
            OrderMsgEntity entity = gson.fromJson(data, OrderMsgEntity.class);
            //买家
            if (entity.getType() == 1) {
                //跳转到订单详情
                if (entity.getMessage_type() == 1) {
                    // Buyer orders with order_from 1 need a server round trip to choose the
                    // screen. Other sources go straight to the buyer order detail.
                    if (entity.getOrder_from() == 1) {
                        queryOrderStatus(entity.getOrder_num());
                    } else {
                        Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                        intent.putExtra("order_num", entity.getOrder_num());
                        getContext().startActivity(intent);
                    }

                    //跳转到售后详情
                } else if (entity.getMessage_type() == 2) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The web page address is the buyer refund page from App.getWebList(),
                    // followed by the session token and the pre_id query parameters. message_types
                    // 2 and 3 open the same page.
                    intent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + entity.getPre_id());
                    getContext().startActivity(intent);
                } else if (entity.getMessage_type() == 3) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getBuyerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + entity.getPre_id());
                    getContext().startActivity(intent);
                } else if (entity.getMessage_type() == 6) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The funding page URL carries type=1, the current user's uid, the order
                    // number and the token. This requires GlobalState.currentUser to be set.
                    intent.putExtra("url", App.getWebList().getFundingDetails() + "?type=1&uid=" + GlobalState.currentUser.getUid() + "&order_num=" + entity.getOrder_num() + "&token=" + GlobalState.getToken());
                    getContext().startActivity(intent);
                }
                //卖家
            } else if (entity.getType() == 2) {
                //跳转到订单详情
                if (entity.getMessage_type() == 1) {
                    Intent intent = new Intent(getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num", entity.getOrder_num());
                    getContext().startActivity(intent);
                    //跳转到售后详情
                } else if (entity.getMessage_type() == 2) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + entity.getPre_id());
                    getContext().startActivity(intent);
                } else if (entity.getMessage_type() == 3) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getSellerRefundDetail() + "?token=" + GlobalState.getToken() + "&pre_id=" + entity.getPre_id());
                    getContext().startActivity(intent);
                } else if (entity.getMessage_type() == 4) {//跳转到钱包
                    // The wallet screen gets no extras.
                    Intent intent = new Intent(getContext(), MyWalletPage.class);
                    getContext().startActivity(intent);
                } else if (entity.getMessage_type() == 5) {//跳转到订单详情
                    // Seller message_type 5 opens the same seller order detail as message_type 1.
                    Intent intent = new Intent(getContext(), OrderSellDetailPage.class);
                    intent.putExtra("order_num", entity.getOrder_num());
                    getContext().startActivity(intent);
                }
            } else if (entity.getMessage_type() == 7) {//跳转到收货地址列表
                Intent intent = new Intent(getContext(), MyAddressListPage.class);
                // address_type 2 is passed to MyAddressListPage as an extra.
                intent.putExtra("address_type", 2);
                getContext().startActivity(intent);
            }


        }

    }

    /**
     * 查询订单状态，按结果跳转到付款页或订单详情
     */
    private void queryOrderStatus(final String orderNum) {
        // The dialog is shown before the request, and both the response and failure callbacks
        // dismiss it.
        LoadingDialog.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        OrderBaseParams orderBaseParams = new OrderBaseParams(getContext(), orderNum);

        // The params object is serialized to a JSON string and sent as the request body. enqueue
        // runs the call asynchronously, and on Android Retrofit delivers the callbacks on the main
        // thread.
        App.webConfig.getOrderStatus(new Gson().toJson(orderBaseParams))
                .enqueue(new Callback<OrderStatusResp>() {
                    @Override
                    public void onResponse(Call<OrderStatusResp> call, Response<OrderStatusResp> response) {
                        LoadingDialog.dismissDialogSilently();

                        // A null body, for example from a non-2xx response whose payload Retrofit
                        // puts in errorBody, shows a toast and opens nothing.
                        if (null == response.body()) {
                            Toast.makeText(getContext(), getContext().getResources().getString
                                    (R.string.response_body_null), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // STATUS_ERROR logs the user out, while any other non-OK status returns
                        // without feedback.
                        int netStatus = response.body().getStatus();
                        if (netStatus != AppConstants.STATUS_OK) {
                            if (netStatus == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getContext());
                            }
                            return;
                        }
                        // A result status of 1 opens the seller order pay page, and any other
                        // value opens the buyer order detail. Both use the captured orderNum.
                        if (response.body().getResult().getStatus() == 1) {
                            Intent intent = new Intent(getContext(), SellerOrderPayPage.class);
                            intent.putExtra("order_num", orderNum);
                            getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                            intent.putExtra("order_num", orderNum);
                            getContext().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderStatusResp> call, Throwable t) {
                        // The failure is reported through UploadErrRequest, tagged with the
                        // endpoint name and the throwable's message. No screen opens and no toast
                        // is shown.
                        new UploadErrRequest(getContext(), "OrderInfo/get_order_status", ThrowableUtil.toErrorMessage
                                (t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain every id that initViews looks up.
        return R.layout.order_msg_item;
    }

    /**
     * The fields are filled once in initViews and rewritten on each bind.
     */
    private class OrderMsgViewHolder extends ViewHolder {
        public TextView datetime;
        public TextView status;
        public TextView price;
        public TextView title;
        public TextView amount;
        public TextView detailButton;
        public View detailLayout;
        public View unread;
        public View newLayout;
        public View bigLayout;
        public View bottomLayout;
        public TextView orderNum;
        public TextView orderType;
        public ImageView detailImage;
        public TextView msgContent;

    }
}
