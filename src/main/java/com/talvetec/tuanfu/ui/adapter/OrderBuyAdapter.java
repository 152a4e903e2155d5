/*
 * Renders one buyer-side order per list row and turns taps on the row's buttons into page actions,
 * navigation or click logs. bindViewHolder fills an OrderBuyViewHolder from a Datum, reading
 * product fields from the first Detail, then sets button visibility, label text and gravity by
 * order status. Each clickable view gets its row position as a tag and this adapter as its
 * listener, so onClick can fetch the Datum again and dispatch on the view id. Most actions call
 * back into the hosting OrderListBuyPage, so the adapter's context must be that activity. Chat
 * taps go through openChat, which checks user and platform state before opening ChatPage.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.response.orderbuyresp.Datum;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderListBuyPage;
import com.talvetec.tuanfu.ui.order.SellerOrderPayPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class OrderBuyAdapter extends BaseListAdapter2 implements View.OnClickListener {

    /**
     * Stored from the constructor; listId and moduleId below go into every paged click log
     * together with the row position.
     */
    private int tabType;
    private int moduleId, listId;

    /**
     * Extends the base ViewHolder with this row layout's views; nameLabel and icon, used in
     * bindViewHolder, are inherited and are not looked up in initViews here.
     */
    private class OrderBuyViewHolder extends ViewHolder {
        public TextView statusText, titleText, remarkText, priceText, secStatusText;
        public View chatButton, cancelButton, payButton, deleteButton, expressButton, commentButton, orderAgainButton, storeLayout, orderLayout;
        public TextView checkButton, priceUnitText, amountText, originalPriceText, extendButton, remindButton;
        public ListView buyOrderList;
        public View topLayout;
        private LinearLayoutCompat sevenNoReasonLayout;
    }

    /**
     * The list holds Datum items, since getItem results are cast back to Datum in both
     * bindViewHolder and onClick.
     */
    public OrderBuyAdapter(Context context, List<Datum> data, int tabType, int listId, int moduleId) {
        super(context, data);
        this.tabType = tabType;
        this.listId = listId;
        this.moduleId = moduleId;
    }

    /**
     * Supplies the subclass holder, so the casts to OrderBuyViewHolder in initViews and
     * bindViewHolder hold.
     */
    @Override
    protected ViewHolder createViewHolder() {
        return new OrderBuyViewHolder();
    }

    /**
     * Calls super first so the inherited holder fields are filled, then caches each row view by id
     * so bindViewHolder does no lookups.
     */
    @Override
    protected void initViews(ViewHolder holder, View view) {
        super.initViews(holder, view);
        OrderBuyViewHolder h = (OrderBuyViewHolder) holder;
        h.statusText = (TextView) view.findViewById(R.id.lblStatus);
        h.titleText = (TextView) view.findViewById(R.id.lblTitle);
        h.remarkText = (TextView) view.findViewById(R.id.lblRemark);
        h.priceText = (TextView) view.findViewById(R.id.lblPrice);
        h.secStatusText = (TextView) view.findViewById(R.id.lblSecStatus);
        h.chatButton = view.findViewById(R.id.lblChat);
        h.cancelButton = view.findViewById(R.id.lblCancelOrder);
        h.payButton = view.findViewById(R.id.lblPay);
        h.checkButton = (TextView) view.findViewById(R.id.lblCheck);
        h.priceUnitText = (TextView) view.findViewById(R.id.lblPriceUnit);
        h.amountText = (TextView) view.findViewById(R.id.lblAmount);
        h.originalPriceText = (TextView) view.findViewById(R.id.lblOriginalPrice);
        h.deleteButton = view.findViewById(R.id.lblDelOrder);
        h.expressButton = view.findViewById(R.id.lblShowExpress);
        h.commentButton = view.findViewById(R.id.lblComment);
        h.orderAgainButton = view.findViewById(R.id.lblOrderAgain);
        h.storeLayout = view.findViewById(R.id.layoutStore);
        h.orderLayout = view.findViewById(R.id.layoutOrder);
        h.buyOrderList = view.findViewById(R.id.lblBuyOrder);
        h.topLayout = view.findViewById(R.id.layoutTop);
        h.remindButton = view.findViewById(R.id.lblRemindDelivery);
        h.extendButton = view.findViewById(R.id.lblExtendReceiving);
        h.sevenNoReasonLayout = view.findViewById(R.id.ll_seven_no_reason);
    }

    /**
     * The order_buy_item layout must contain every id read in initViews, with the action views
     * inside FrameLayouts, as the layout-param casts in bindViewHolder require.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_item;
    }

    /**
     * Rebinds a possibly recycled row, so every visibility, text and gravity that differs between
     * orders has to be set on each call; each branch of the status switch sets all ten action
     * views. Precondition: data.getDetail() holds at least one element, since get(0) supplies the
     * badge flag, image, type, title and prices.
     */
    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final int position) {
        OrderBuyViewHolder holder = (OrderBuyViewHolder) viewHolder;
        final Datum data = (Datum) getItem(position);
        // The badge layout shows only when the first detail's seven_return_goods equals 1; any
        // other value hides it.
        holder.sevenNoReasonLayout.setVisibility(data.getDetail().get(0).getSeven_return_goods() == 1 ? View.VISIBLE : View.GONE);
        holder.nameLabel.setText(data.getSellerName());
        // The buyer message is only a default; for some types below, remarkText is overwritten
        // with the first detail's title.
        holder.remarkText.setText(data.getBuyerMessage());
        // Cart orders (isCart 1) show every Detail in the nested ListView and hide the
        // single-order layout; other orders do the reverse.
        if (data.getIsCart() == 1) {
            holder.orderLayout.setVisibility(View.GONE);
            holder.buyOrderList.setVisibility(View.VISIBLE);
            List<Detail> details;
            details = data.getDetail();
            ListView list = holder.buyOrderList;
            // A new BuyCartAdapter is set on each bind, and the height fit runs after setAdapter
            // so it works on the new items.
            list.setAdapter(new BuyCartAdapter(getContext(), details));
            DealPage.fitListViewHeight(list);

            // Read once so the anonymous listener can capture it; whichever nested item is tapped,
            // the same order detail opens and the item position is ignored.
            final String orderNum = data.getOrderNum();

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    intent = new Intent(getContext(), OrderBuyDetailPage.class);
                    intent.putExtra("order_num", orderNum);
                    getContext().startActivity(intent);
                }
            });

        } else {
            holder.orderLayout.setVisibility(View.VISIBLE);
            holder.buyOrderList.setVisibility(View.GONE);
        }
        // The image comes from the first detail's picture path resolved against
        // AppConstants.imageUrl, with loading and no-image drawables as placeholders.
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(data.getDetail().get(0).getOrderPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // The title joins the first detail's colour with a type label, or uses a "类型：" prefix when
        // the colour is empty; for example colour "红" with type 2 gives "红;大货". topLayout is
        // hidden for type 1 and for type 2 with rule type 1 or 4; types 3 and 4 always show it.
        switch (data.getDetail().get(0).getType()) {
            case 1:
                if (!TextUtils.isEmpty(data.getDetail().get(0).getColor())) {
                    holder.titleText.setText(data.getDetail().get(0).getColor() + ";剪样");
                } else {
                    holder.titleText.setText("类型：剪样");
                }
                holder.topLayout.setVisibility(View.GONE);
                break;
            case 2:
                if (!TextUtils.isEmpty(data.getDetail().get(0).getColor())) {
                    holder.titleText.setText(data.getDetail().get(0).getColor() + ";大货");
                } else {
                    holder.titleText.setText("类型：大货");
                }
                if (data.getRuleType() == 1 || data.getRuleType() == 4) {
                    holder.topLayout.setVisibility(View.GONE);
                } else {
                    holder.topLayout.setVisibility(View.VISIBLE);
                    holder.remarkText.setText(data.getDetail().get(0).getTitle());
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(data.getDetail().get(0).getColor())) {
                    holder.titleText.setText(data.getDetail().get(0).getColor() + ";色卡");
                } else {
                    holder.titleText.setText("类型：色卡");
                }
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.remarkText.setText(data.getDetail().get(0).getTitle());
                break;
            case 4:
                if (!TextUtils.isEmpty(data.getDetail().get(0).getColor())) {
                    holder.titleText.setText(data.getDetail().get(0).getColor() + ";剪样");
                } else {
                    holder.titleText.setText("类型：剪样");
                }
                holder.topLayout.setVisibility(View.VISIBLE);
                // For type 4 the title replaces the buyer message only when rule type is neither 1
                // nor 4, while topLayout stays visible either way.
                if (data.getRuleType() != 1 && data.getRuleType() != 4) {
                    holder.remarkText.setText(data.getDetail().get(0).getTitle());
                }
                break;
        }

        // getShipType must not return null here, since isEmpty is called on it; a non-empty value
        // is wrapped in parentheses and appended to the total line.
        String shipType = data.getShipType();
        if (!shipType.isEmpty()) {
            shipType = "(" + shipType + ")";
        }
        // Double.valueOf throws NumberFormatException on a non-numeric total. Example: proCount 3,
        // total "12.50" and ship type "自提" give "共3件商品  合计: ￥12.50(自提)"; a total of "0" shows "免费"
        // in place of the price.
        if (Double.valueOf(data.getTotalOrderPrice()) > 0) {
            holder.priceText.setText("共" + data.getProCount() + "件商品  合计: ￥" + data.getTotalOrderPrice() + shipType);
        } else {
            holder.priceText.setText("共" + data.getProCount() + "件商品  合计: 免费" + shipType);
        }

        // Each action view carries its row position as a tag; onClick casts it back to Integer, so
        // the tag must stay a boxed int.
        holder.chatButton.setTag(position);
        holder.chatButton.setOnClickListener(this);
        holder.cancelButton.setTag(position);
        holder.cancelButton.setOnClickListener(this);
        holder.payButton.setTag(position);
        holder.payButton.setOnClickListener(this);
        holder.checkButton.setTag(position);
        holder.checkButton.setOnClickListener(this);
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(this);
        holder.commentButton.setTag(position);
        holder.commentButton.setOnClickListener(this);
        holder.orderAgainButton.setTag(position);
        holder.orderAgainButton.setOnClickListener(this);
        holder.expressButton.setTag(position);
        holder.expressButton.setOnClickListener(this);
        holder.storeLayout.setTag(position);
        holder.storeLayout.setOnClickListener(this);
        holder.orderLayout.setTag(position);
        holder.orderLayout.setOnClickListener(this);
        holder.remindButton.setTag(position);
        holder.remindButton.setOnClickListener(this);
        holder.extendButton.setTag(position);
        holder.extendButton.setOnClickListener(this);

        // Unit price and amount show only for types 2, 3 and 4 whose rule type is not 1 or 4;
        // otherwise the texts are cleared and hidden so a recycled row shows no old values.
        if (data.getDetail().get(0).getType() == 4 || data.getDetail().get(0).getType() == 3 || data.getDetail().get(0).getType() == 2) {
            if (data.getRuleType() == 1 || data.getRuleType() == 4) {
                holder.amountText.setVisibility(View.GONE);
                holder.priceUnitText.setText("");
                holder.amountText.setText("");
                holder.originalPriceText.setVisibility(View.GONE);
            } else {
                holder.amountText.setVisibility(View.VISIBLE);
                // For example proPrice "8.00", unit "/m" and amount 5 give "￥8.00/m" and "×5",
                // with the unit price drawn in fake bold.
                holder.priceUnitText.setText("￥" + data.getDetail().get(0).getProPrice() + data.getDetail().get(0).getUnit());
                holder.priceUnitText.getPaint().setFakeBoldText(true);
                holder.amountText.setText("×" + data.getDetail().get(0).getAmount());
                // The original price is hidden only when empty or exactly the string "0.00"; a
                // value such as "0" or "0.0" would still show.
                if (TextUtils.isEmpty(data.getDetail().get(0).getPrice()) || data.getDetail().get(0).getPrice().equals("0.00")) {
                    holder.originalPriceText.setVisibility(View.GONE);
                } else {
                    holder.originalPriceText.setVisibility(View.VISIBLE);
                    holder.originalPriceText.setText(data.getDetail().get(0).getPrice());
                }
            }
        } else {
            holder.amountText.setVisibility(View.GONE);
            holder.priceUnitText.setText("");
            holder.amountText.setText("");
            holder.originalPriceText.setVisibility(View.GONE);
        }


        // Default gravities are restored before the status switch, because the switch moves some
        // buttons and recycled views keep their earlier params: delete right, chat centre, cancel
        // and order-again left. The casts require each of these views to sit in a FrameLayout.
        FrameLayout.LayoutParams deleteParams = (FrameLayout.LayoutParams) holder.deleteButton.getLayoutParams();
        deleteParams.gravity = Gravity.RIGHT;
        holder.deleteButton.setLayoutParams(deleteParams);
        FrameLayout.LayoutParams chatParams = (FrameLayout.LayoutParams) holder.chatButton.getLayoutParams();
        chatParams.gravity = Gravity.CENTER;
        holder.chatButton.setLayoutParams(chatParams);

        FrameLayout.LayoutParams cancelParams = (FrameLayout.LayoutParams) holder.cancelButton.getLayoutParams();
        cancelParams.gravity = Gravity.LEFT;
        holder.cancelButton.setLayoutParams(cancelParams);

        FrameLayout.LayoutParams orderAgainParams = (FrameLayout.LayoutParams) holder.orderAgainButton.getLayoutParams();
        orderAgainParams.gravity = Gravity.LEFT;
        holder.orderAgainButton.setLayoutParams(orderAgainParams);

        // Status 10 and 2 put chat on the right and show cancel, centred, only for a free order
        // (total <= 0). Status 1 shows pay, chat and cancel unless publicTransferStatus is 1.
        // Status 3 shows confirm-receipt, status 4 shows delete and possibly comment or
        // order-again, and any other status shows only delete.
        switch (data.getStatus()) {
            case 10: {
                chatParams.gravity = Gravity.RIGHT;
                holder.chatButton.setLayoutParams(chatParams);
                holder.chatButton.setVisibility(View.VISIBLE);
                if (Double.valueOf(data.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    holder.cancelButton.setLayoutParams(cancelParams);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelButton.setVisibility(View.GONE);
                }
                holder.payButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.GONE);
                holder.orderAgainButton.setVisibility(View.GONE);
                holder.expressButton.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                holder.extendButton.setVisibility(View.GONE);
                // When publicTransferStatus is 1 the status label uses the name from the response
                // instead of the fixed text; status 1 and the default branch make the same check.
                if (data.getPublicTransferStatus() == 1) {
                    holder.statusText.setText(data.getPublic_transfer_status_name());
                } else {
                    holder.statusText.setText("付款中");
                }
                break;
            }

            case 1: {
                holder.payButton.setVisibility(View.VISIBLE);
                holder.chatButton.setVisibility(View.VISIBLE);
                holder.checkButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.GONE);
                holder.orderAgainButton.setVisibility(View.GONE);
                holder.expressButton.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                holder.extendButton.setVisibility(View.GONE);
                // A pending public transfer hides both pay and cancel and moves chat to the right,
                // leaving chat as the only button.
                if (data.getPublicTransferStatus() == 1) {
                    holder.statusText.setText(data.getPublic_transfer_status_name());
                    holder.payButton.setVisibility(View.GONE);
                    chatParams.gravity = Gravity.RIGHT;
                    holder.chatButton.setLayoutParams(chatParams);
                    holder.cancelButton.setVisibility(View.GONE);
                } else {
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.statusText.setText("待付款");
                }
                break;
            }
            case 2: {
                chatParams.gravity = Gravity.RIGHT;
                holder.chatButton.setLayoutParams(chatParams);
                holder.chatButton.setVisibility(View.VISIBLE);
                if (Double.valueOf(data.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    holder.cancelButton.setLayoutParams(cancelParams);
                    holder.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    holder.cancelButton.setVisibility(View.GONE);
                }
                // The remind button follows showRemind and is visible only when it is 1.
                if (data.getShowRemind() == 1) {
                    holder.remindButton.setVisibility(View.VISIBLE);
                } else {
                    holder.remindButton.setVisibility(View.GONE);
                }
                holder.payButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.GONE);
                holder.orderAgainButton.setVisibility(View.GONE);
                holder.expressButton.setVisibility(View.GONE);
                holder.extendButton.setVisibility(View.GONE);
                holder.statusText.setText("待发货");
                break;
            }
            case 3: {
                // Extend shows only when showExtended is 1. The express button is hidden for ship
                // type "自提"; otherwise it takes the chat button's params object, left-aligned when
                // extend is visible and centred when not.
                if (data.getShowExtended() == 1) {
                    holder.extendButton.setVisibility(View.VISIBLE);
                } else {
                    holder.extendButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getShipType()) && data.getShipType().equals("自提")) {
                    holder.expressButton.setVisibility(View.GONE);
                } else {
                    if (data.getShowExtended() == 1) {
                        chatParams.gravity = Gravity.LEFT;
                        holder.expressButton.setLayoutParams(chatParams);
                    } else {
                        chatParams.gravity = Gravity.CENTER;
                        holder.expressButton.setLayoutParams(chatParams);
                    }
                    holder.expressButton.setVisibility(View.VISIBLE);
                }
                holder.chatButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.GONE);
                holder.orderAgainButton.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                holder.statusText.setText("已发货");
                break;
            }
            case 4: {
                holder.chatButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                holder.extendButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                // Order-again is hidden for a cart order with more than one detail, for a first
                // detail with proId <= 0, and when inStock is not 1; otherwise its label depends
                // on the first detail's type, and types 1 and 4 share one text.
                if (data.getIsCart() == 1 && data.getDetail().size() > 1) {
                    holder.orderAgainButton.setVisibility(View.GONE);
                } else {
                    if (data.getDetail().get(0).getProId() <= 0 || data.getInStock() != 1) {
                        holder.orderAgainButton.setVisibility(View.GONE);
                    } else {
                        holder.orderAgainButton.setVisibility(View.VISIBLE);
                        switch (data.getDetail().get(0).getType()) {
                            case 1: {
                                ((TextView) holder.orderAgainButton).setText("向他买大货");
                                break;
                            }
                            case 2: {
                                ((TextView) holder.orderAgainButton).setText("再来一单");
                                break;
                            }
                            case 3: {
                                ((TextView) holder.orderAgainButton).setText("向他买米样");
                                break;
                            }
                            case 4: {
                                ((TextView) holder.orderAgainButton).setText("向他买大货");
                                break;
                            }
                        }
                    }
                }
                // When hasScore is 0, delete moves to the centre and comment shows; otherwise
                // order-again moves to the centre and comment is hidden.
                if (data.getHasScore() == 0) {
                    deleteParams.gravity = Gravity.CENTER;
                    holder.deleteButton.setLayoutParams(deleteParams);
                    holder.commentButton.setVisibility(View.VISIBLE);
                } else {
                    orderAgainParams.gravity = Gravity.CENTER;
                    holder.orderAgainButton.setLayoutParams(orderAgainParams);
                    holder.commentButton.setVisibility(View.GONE);
                }
                holder.expressButton.setVisibility(View.GONE);
                holder.statusText.setText("交易成功");
                break;
            }
            default: {
                holder.chatButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                holder.checkButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.commentButton.setVisibility(View.GONE);
                holder.orderAgainButton.setVisibility(View.GONE);
                holder.expressButton.setVisibility(View.GONE);
                holder.remindButton.setVisibility(View.GONE);
                holder.extendButton.setVisibility(View.GONE);
                if (data.getPublicTransferStatus() == 1) {
                    holder.statusText.setText(data.getPublic_transfer_status_name());
                } else {
                    holder.statusText.setText("交易关闭");
                }
                break;
            }
        }
        // The second status label is always visible and is set to empty text when there is no
        // name, so a recycled row shows no stale value.
        holder.secStatusText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getSecStatusName())) {
            holder.secStatusText.setText(data.getSecStatusName());
        } else {
            holder.secStatusText.setText("");
        }

        // Only the look changes for status 3 when isAllowTakeInfo has status 0; the click listener
        // set above stays, so taps still reach confirmReceive. getIsAllowTakeInfo must not return
        // null here.
        if (data.getIsAllowTakeInfo().getStatus() == 0 && data.getStatus() == 3) {
            holder.checkButton.setBackgroundResource(R.drawable.layout_redius_disabled);
            holder.checkButton.setTextColor(getContext().getResources().getColor(R.color.black_general));
        } else {
            holder.checkButton.setBackgroundResource(R.drawable.layout_redius_bottom_button);
            holder.checkButton.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Reads the row position from the tag and drops a tap whose position is no longer below
     * getCount, for example after rows were removed since binding, then dispatches on the view id.
     * Most branches cast the context to OrderListBuyPage and pass it the position or order number.
     * The paged logs include listId and moduleId, while OneMore, UrgeShip and Extend use the plain
     * logClickEvent.
     */
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position >= getCount()) {
            return;
        }
        final Datum data = (Datum) getItem(position);
        switch (v.getId()) {
            case R.id.lblDelOrder: {
                // Delete, cancel, pay, confirm and comment hand only the row position to the page.
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Delete", position, listId, moduleId);
                ((OrderListBuyPage) getContext()).confirmDelete(position);
                break;
            }
            case R.id.lblCancelOrder: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Cancel", position, listId, moduleId);
                ((OrderListBuyPage) getContext()).showCancelDialog(position);
                break;
            }
            case R.id.lblPay: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Pay", position, listId, moduleId);
                ((OrderListBuyPage) getContext()).payOrder(position);
                break;
            }
            case R.id.lblChat: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Chat", position, listId, moduleId);
                // Chat goes through openChat's checks instead of starting ChatPage directly.
                openChat(data);
                break;
            }
            case R.id.lblCheck: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Confirm", position, listId, moduleId);
                ((OrderListBuyPage) getContext()).confirmReceive(position);
                break;
            }
            case R.id.lblOrderAgain: {
                SystemUtils.logClickEvent(getContext(), "OrderList_Buy", "OneMore");
                ((OrderListBuyPage) getContext()).openOrderDetail(position);
                break;
            }
            case R.id.lblComment: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Evaluation", position, listId, moduleId);
                ((OrderListBuyPage) getContext()).goToComment(position);
                break;
            }
            case R.id.lblShowExpress: {
                if (data != null) {
                    SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "TrackExpress", position, listId, moduleId);
                    Intent i = new Intent(getContext(), WebViewActivity.class);
                    // The query carries uid, order_num and token, in that order. The token
                    // parameter takes the login token. The values are appended as they are,
                    // without encoding.
                    i.putExtra("url", App.getWebList().getLogiticsInformation()
                            + "?uid=" + GlobalState.currentUser.getUid() + "&order_num=" + data.getOrderNum()
                            + "&token=" + GlobalState.getToken());
                    getContext().startActivity(i);
                }
                break;
            }
            case R.id.layoutStore: {
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Shop", position, listId, moduleId);
                // The store page receives the seller id, a fixed scene constant, the page's
                // timestamp as request id and, when available, a serverId.
                Intent i = new Intent(getContext(), StorePage.class);
                i.putExtra("uid", data.getSellerId());
                i.putExtra("scene", SceneConstants.ORDER_LIST_BUY);
                i.putExtra("requestId", ((OrderListBuyPage) getContext()).timestamp);
                // one server id per loaded page of 20 items
                int index = position / 20;
                // Example: position 45 gives index 2, so the third element of orderNumList is
                // sent; if the list has two elements or fewer, serverId is left out.
                if (index >= 0 && index < ((OrderListBuyPage) getContext()).orderNumList.size()) {
                    i.putExtra("serverId", ((OrderListBuyPage) getContext()).orderNumList.get(index));
                }
                getContext().startActivity(i);
                break;
            }
            case R.id.layoutOrder:
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "OrderDetail", position, listId, moduleId);
                // An order with orderFrom 1, still at status 1 and with no pending public
                // transfer, opens SellerOrderPayPage; every other order opens the detail page,
                // which also receives is_cart.
                if (data.getOrderFrom() == 1 && data.getStatus() == 1 && data.getPublicTransferStatus() != 1) {
                    Intent i;
                    i = new Intent(getContext(), SellerOrderPayPage.class);
                    i.putExtra("order_num", data.getOrderNum());
                    getContext().startActivity(i);
                } else {
                    Intent i;
                    i = new Intent(getContext(), OrderBuyDetailPage.class);
                    i.putExtra("order_num", data.getOrderNum());
                    i.putExtra("is_cart", data.getIsCart());
                    getContext().startActivity(i);
                }
                break;
            // Remind and extend pass the order number instead of the position.
            case R.id.lblRemindDelivery: {
                SystemUtils.logClickEvent(getContext(), "OrderList_Buy", "UrgeShip");
                ((OrderListBuyPage) getContext()).remindSeller(data.getOrderNum());
                break;
            }
            case R.id.lblExtendReceiving: {
                SystemUtils.logClickEvent(getContext(), "OrderList_Buy", "Extend");
                ((OrderListBuyPage) getContext()).confirmExtendTake(data.getOrderNum());
                break;
            }

        }
    }

    /**
     * Opens a ChatPage with the seller when allowed, and otherwise shows a FeatureGate dialog.
     * With push status 1, the user must first have certStatus or user_verify equal to 1, or the
     * auth dialog shows; with any other push status this check is skipped. Then, on platform code
     * 1, bondPayStatus -1 shows the margin dialog, 1 shows the top-up dialog, 0 and 2 open chat,
     * and any other value does nothing. On other platforms chat opens directly.
     */
    private void openChat(Datum data) {
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    switch (GlobalState.currentUser.getBondPayStatus()) {

                        case -1:
                            FeatureGate.showMarginDialog(getContext());
                            break;

                        case 0:
                            // The chat intent carries the seller id as oid, the seller name, the
                            // portrait as head, and role 2; every branch that opens chat builds
                            // these same four extras.
                            Intent intent = new Intent(getContext(), ChatPage.class);
                            intent.putExtra("oid", data.getSellerId());
                            intent.putExtra("oname", data.getSellerName());
                            intent.putExtra("head", data.getPortrait());
                            intent.putExtra("role", 2);
                            getContext().startActivity(intent);
                            break;

                        case 1:
                            FeatureGate.showTopUpMarginDialog(getContext());
                            break;

                        case 2:
                            intent = new Intent(getContext(), ChatPage.class);
                            intent.putExtra("oid", data.getSellerId());
                            intent.putExtra("oname", data.getSellerName());
                            intent.putExtra("head", data.getPortrait());
                            intent.putExtra("role", 2);
                            getContext().startActivity(intent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(getContext(), ChatPage.class);
                    intent.putExtra("oid", data.getSellerId());
                    intent.putExtra("oname", data.getSellerName());
                    intent.putExtra("head", data.getPortrait());
                    intent.putExtra("role", 2);
                    getContext().startActivity(intent);
                }
            } else {
                FeatureGate.showAuthRequiredDialog(getContext());
            }
        } else {
            // Same platform and bond checks as above, reached without the certification check.
            if (App.getInstance().getPlatformCode() == 1) {
                switch (GlobalState.currentUser.getBondPayStatus()) {

                    case -1:
                        FeatureGate.showMarginDialog(getContext());
                        break;

                    case 0:
                        Intent intent = new Intent(getContext(), ChatPage.class);
                        intent.putExtra("oid", data.getSellerId());
                        intent.putExtra("oname", data.getSellerName());
                        intent.putExtra("head", data.getPortrait());
                        intent.putExtra("role", 2);
                        getContext().startActivity(intent);
                        break;

                    case 1:
                        FeatureGate.showTopUpMarginDialog(getContext());
                        break;

                    case 2:
                        intent = new Intent(getContext(), ChatPage.class);
                        intent.putExtra("oid", data.getSellerId());
                        intent.putExtra("oname", data.getSellerName());
                        intent.putExtra("head", data.getPortrait());
                        intent.putExtra("role", 2);
                        getContext().startActivity(intent);
                        break;
                }
            } else {
                Intent intent = new Intent(getContext(), ChatPage.class);
                intent.putExtra("oid", data.getSellerId());
                intent.putExtra("oname", data.getSellerName());
                intent.putExtra("head", data.getPortrait());
                intent.putExtra("role", 2);
                getContext().startActivity(intent);
            }
        }
    }
}
