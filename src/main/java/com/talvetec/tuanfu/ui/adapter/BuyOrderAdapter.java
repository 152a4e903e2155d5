/*
 * Binds the buyer's order list, one row per Datum, from the order_buy_item layout; each Datum is a
 * seller order with one or more Detail entries. Cart orders get a nested list driven by
 * BuyCartAdapter, while the other orders are summarised from their first detail. The order status
 * and the secondary status decide which action buttons show, where they sit, and which status text
 * appears. Every button and the store area carry their row position as a tag and share this
 * adapter as the click listener. onClick turns each click into an Intent or into a call on the
 * hosting OrderSearchPage.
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

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.response.orderbuyresp.Datum;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;
import com.talvetec.tuanfu.ui.order.OrderSearchPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class BuyOrderAdapter extends BaseListAdapter2 implements View.OnClickListener {

    /**
     * pageSection and pageCount are passed unchanged to the paged click log when the comment
     * button is tapped.
     */
    private int orderTab, pageSection, pageCount;

    public BuyOrderAdapter(Context context, List<Datum> array, int orderTab, int pageSection, int pageCount) {
        super(context, array);
        this.orderTab = orderTab;
        this.pageSection = pageSection;
        this.pageCount = pageCount;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new BuyOrderItemHolder();
    }

    /**
     * Expects item.getDetail() to hold at least one entry. The first detail drives the picture,
     * the type label, the unit price and the order-again choice, even for cart orders.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        BuyOrderItemHolder itemHolder = (BuyOrderItemHolder) holder;
        final Datum item = (Datum) getItem(position);

        itemHolder.nameLabel.setText(item.getSellerName());
        // The remark starts as the buyer message. The type switch below may overwrite it with the
        // first detail's title.
        itemHolder.remark.setText(item.getBuyerMessage());

        // Cart orders (isCart 1) hide the single-product block and show a nested list instead. A
        // new BuyCartAdapter over the order's details is set on every bind.
        if (item.getIsCart() == 1) {
            itemHolder.layoutOrder.setVisibility(View.GONE);
            itemHolder.buyOrderList.setVisibility(View.VISIBLE);

            List<Detail> detail = item.getDetail();
            ListView orderList = itemHolder.buyOrderList;
            orderList.setAdapter(new BuyCartAdapter(getContext(), detail));

            // The order number is copied into a final local so the anonymous listener can use it.
            // Tapping any nested row opens the same order detail page, whichever row was tapped.
            final String orderNum = item.getOrderNum();
            orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), OrderBuyDetailPage.class);
                    intent.putExtra("order_num", orderNum);
                    getContext().startActivity(intent);
                }
            });
        } else {
            itemHolder.layoutOrder.setVisibility(View.VISIBLE);
            itemHolder.buyOrderList.setVisibility(View.GONE);
        }

        // The picture comes from the first detail and uses the same URL resolution and
        // placeholders as BuyCartAdapter.
        ImageLoader.loadWithResult(
                getContext(),
                itemHolder.icon,
                Uri.parse(UrlUtil.resolveUrl(item.getDetail().get(0).getOrderPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        // For type 2, the strip and the title remark appear only when ruleType is neither 1 nor 4;
        // otherwise the strip is hidden. Type 4 always shows the strip but sets the title remark
        // under the same ruleType rule, so with ruleType 1 or 4 it keeps the buyer message.
        switch (item.getDetail().get(0).getType()) {
            case 1:
                itemHolder.title.setText("类型：剪样");
                itemHolder.layoutTop.setVisibility(View.GONE);
                break;
            case 2:
                itemHolder.title.setText("类型：大货");
                if (item.getRuleType() != 1 && item.getRuleType() != 4) {
                    itemHolder.layoutTop.setVisibility(View.VISIBLE);
                    itemHolder.remark.setText(item.getDetail().get(0).getTitle());
                } else {
                    itemHolder.layoutTop.setVisibility(View.GONE);
                }

                break;
            case 3:
                itemHolder.title.setText("类型：色卡");
                itemHolder.layoutTop.setVisibility(View.VISIBLE);
                itemHolder.remark.setText(item.getDetail().get(0).getTitle());
                break;
            case 4:
                itemHolder.title.setText("类型：剪样");
                itemHolder.layoutTop.setVisibility(View.VISIBLE);
                if (!(item.getRuleType() == 1 || item.getRuleType() == 4)) {
                    itemHolder.remark.setText(item.getDetail().get(0).getTitle());
                }
                break;
        }
        // A non-empty ship type is wrapped in parentheses and appended to the total line. An empty
        // one adds nothing.
        String shipType = item.getShipType();
        if (!shipType.isEmpty()) {
            shipType = "(" + shipType + ")";
        }
        // The total string is parsed as a double. For example, "0.00" gives 0.0 and takes the free
        // branch, while "25.50" with 3 products shows the count 3 and ￥25.50, followed by any ship
        // type.
        if (Double.valueOf(item.getTotalOrderPrice()) > 0) {
            itemHolder.price.setText("共" + item.getProCount() + "件商品  合计: ￥" + item.getTotalOrderPrice() + shipType);
        } else {
            itemHolder.price.setText("共" + item.getProCount() + "件商品  合计: 免费" + shipType);
        }
        // Each clickable view stores its row position as its tag, and onClick reads the tag back
        // to find the Datum. The tags are rewritten on every bind because the holders are
        // recycled.
        itemHolder.chatButton.setTag(position);
        itemHolder.chatButton.setOnClickListener(this);

        itemHolder.cancelButton.setTag(position);
        itemHolder.cancelButton.setOnClickListener(this);

        itemHolder.payButton.setTag(position);
        itemHolder.payButton.setOnClickListener(this);

        itemHolder.checkButton.setTag(position);
        itemHolder.checkButton.setOnClickListener(this);

        itemHolder.deleteButton.setTag(position);
        itemHolder.deleteButton.setOnClickListener(this);

        itemHolder.commentButton.setTag(position);
        itemHolder.commentButton.setOnClickListener(this);

        itemHolder.orderAgainButton.setTag(position);
        itemHolder.orderAgainButton.setOnClickListener(this);

        itemHolder.expressButton.setTag(position);
        itemHolder.expressButton.setOnClickListener(this);

        itemHolder.layoutStore.setTag(position);
        itemHolder.layoutStore.setOnClickListener(this);

        itemHolder.layoutOrder.setTag(position);

        // The unit price and amount show only for first-detail types 2, 3 and 4 and only when
        // ruleType is not 1 or 4. In that case the original price appears without a currency
        // prefix, and only when it is non-empty and not "0.00".
        if (item.getDetail().get(0).getType() == 4 || item.getDetail().get(0).getType() == 3 || item.getDetail().get(0).getType() == 2) {
            if (item.getRuleType() == 1 || item.getRuleType() == 4) {
                itemHolder.amount.setVisibility(View.GONE);
                itemHolder.priceUnit.setText("");
                itemHolder.amount.setText("");
                itemHolder.originalPrice.setVisibility(View.GONE);
            } else {
                itemHolder.amount.setVisibility(View.VISIBLE);
                itemHolder.priceUnit.setText("￥" + item.getDetail().get(0).getProPrice());
                itemHolder.priceUnit.getPaint().setFakeBoldText(true);
                itemHolder.amount.setText("×" + item.getDetail().get(0).getAmount());
                if (!TextUtils.isEmpty(item.getDetail().get(0).getPrice()) && !item.getDetail().get(0).getPrice().equals("0.00")) {
                    itemHolder.originalPrice.setVisibility(View.VISIBLE);
                    itemHolder.originalPrice.setText(item.getDetail().get(0).getPrice());
                } else {
                    itemHolder.originalPrice.setVisibility(View.GONE);
                }
            }
        } else {
            itemHolder.amount.setVisibility(View.GONE);
            itemHolder.priceUnit.setText("");
            itemHolder.amount.setText("");
            itemHolder.originalPrice.setVisibility(View.GONE);
        }

        // Before the status switch moves some buttons, each bind resets them to default gravities:
        // delete right, chat centre, cancel and order-again left. Without this, a recycled holder
        // would keep the positions chosen for the previous row's status.
        FrameLayout.LayoutParams deleteParams = (FrameLayout.LayoutParams) itemHolder.deleteButton.getLayoutParams();
        deleteParams.gravity = Gravity.RIGHT;
        itemHolder.deleteButton.setLayoutParams(deleteParams);

        FrameLayout.LayoutParams chatParams = (FrameLayout.LayoutParams) itemHolder.chatButton.getLayoutParams();
        chatParams.gravity = Gravity.CENTER;
        itemHolder.chatButton.setLayoutParams(chatParams);

        FrameLayout.LayoutParams cancelParams = (FrameLayout.LayoutParams) itemHolder.cancelButton.getLayoutParams();
        cancelParams.gravity = Gravity.LEFT;
        itemHolder.cancelButton.setLayoutParams(cancelParams);

        FrameLayout.LayoutParams orderAgainParams = (FrameLayout.LayoutParams) itemHolder.orderAgainButton.getLayoutParams();
        orderAgainParams.gravity = Gravity.LEFT;
        itemHolder.orderAgainButton.setLayoutParams(orderAgainParams);

        // Every branch sets the visibility of all eight action buttons, so no button is carried
        // over from a recycled row. Only the positions and the status text differ between
        // branches.
        switch (item.getStatus()) {
            case 1: // Pending Payment
                itemHolder.payButton.setVisibility(View.VISIBLE);
                itemHolder.chatButton.setVisibility(View.VISIBLE);
                itemHolder.checkButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.commentButton.setVisibility(View.GONE);
                itemHolder.orderAgainButton.setVisibility(View.GONE);
                itemHolder.expressButton.setVisibility(View.GONE);
                // When publicTransferStatus is 1, pay and cancel are hidden, chat moves to the
                // right, and the status text is the Datum's transfer status name rather than the
                // fixed pending text.
                if (item.getPublicTransferStatus() == 1) {
                    itemHolder.status.setText(item.getPublic_transfer_status_name());
                    itemHolder.payButton.setVisibility(View.GONE);
                    chatParams.gravity = Gravity.RIGHT;
                    itemHolder.chatButton.setLayoutParams(chatParams);
                    itemHolder.cancelButton.setVisibility(View.GONE);
                } else {
                    itemHolder.cancelButton.setVisibility(View.VISIBLE);
                    itemHolder.status.setText("待付款");
                }

                break;
            case 2: // Pending Delivery
                chatParams.gravity = Gravity.RIGHT;
                itemHolder.chatButton.setLayoutParams(chatParams);
                itemHolder.chatButton.setVisibility(View.VISIBLE);
                // Cancel is offered at this stage only when the total parses to zero or less, and
                // it is centred horizontally. For example, "0.00" shows cancel, while "9.90" hides
                // it.
                if (Double.valueOf(item.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    itemHolder.cancelButton.setLayoutParams(cancelParams);
                    itemHolder.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.cancelButton.setVisibility(View.GONE);
                }
                itemHolder.payButton.setVisibility(View.GONE);
                itemHolder.checkButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.commentButton.setVisibility(View.GONE);
                itemHolder.orderAgainButton.setVisibility(View.GONE);
                itemHolder.expressButton.setVisibility(View.GONE);
                itemHolder.status.setText("待发货");
                break;
            case 3: // shipped
                itemHolder.chatButton.setVisibility(View.GONE);
                itemHolder.cancelButton.setVisibility(View.GONE);
                itemHolder.payButton.setVisibility(View.GONE);
                itemHolder.checkButton.setVisibility(View.VISIBLE);
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.commentButton.setVisibility(View.GONE);
                itemHolder.orderAgainButton.setVisibility(View.GONE);
                itemHolder.expressButton.setVisibility(View.VISIBLE);
                itemHolder.status.setText("已发货");
                break;
            case 4: // completed
                itemHolder.chatButton.setVisibility(View.GONE);
                itemHolder.cancelButton.setVisibility(View.GONE);
                itemHolder.payButton.setVisibility(View.GONE);
                itemHolder.checkButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.VISIBLE);

                // Order-again is hidden for a cart order with more than one detail. Otherwise it
                // shows only when the first detail has a positive product id and the order has
                // inStock 1. Its label then follows the first detail type, and types 1 and 4 share
                // one label.
                if(item.getIsCart() == 1 && item.getDetail().size()>1){
                    itemHolder.orderAgainButton.setVisibility(View.GONE);
                }else{
                    if(item.getDetail().get(0).getProId() > 0  && item.getInStock() == 1){
                        itemHolder.orderAgainButton.setVisibility(View.VISIBLE);
                        switch (item.getDetail().get(0).getType()){
                            case 1:
                                ((TextView)itemHolder.orderAgainButton).setText("向他买大货");
                                break;
                            case 2:
                                ((TextView)itemHolder.orderAgainButton).setText("再来一单");
                                break;
                            case 3:
                                ((TextView)itemHolder.orderAgainButton).setText("向他买米样");
                                break;
                            case 4:
                                ((TextView)itemHolder.orderAgainButton).setText("向他买大货");
                                break;
                            default:
                                break;
                        }
                    }else{
                        itemHolder.orderAgainButton.setVisibility(View.GONE);
                    }
                }
                // If the order has no score yet, delete moves to the centre and the comment button
                // shows. If it is already scored, order-again takes the centre and comment is
                // hidden.
                if (item.getHasScore() == 0) {
                    deleteParams.gravity = Gravity.CENTER;
                    itemHolder.deleteButton.setLayoutParams(deleteParams);
                    itemHolder.commentButton.setVisibility(View.VISIBLE);
                } else {
                    orderAgainParams.gravity = Gravity.CENTER;
                    itemHolder.orderAgainButton.setLayoutParams(orderAgainParams);
                    itemHolder.commentButton.setVisibility(View.GONE);
                }
                itemHolder.expressButton.setVisibility(View.GONE);
                itemHolder.status.setText("交易成功");
                break;
            // Status 10 places chat and cancel the same way as status 2, including the zero-total
            // rule for cancel. The transfer status name replaces the default text when
            // publicTransferStatus is 1.
            case 10:
                chatParams.gravity = Gravity.RIGHT;
                itemHolder.chatButton.setLayoutParams(chatParams);
                itemHolder.chatButton.setVisibility(View.VISIBLE);
                if (Double.valueOf(item.getTotalOrderPrice()) <= 0) {
                    cancelParams.gravity = Gravity.CENTER_HORIZONTAL;
                    itemHolder.cancelButton.setLayoutParams(cancelParams);
                    itemHolder.cancelButton.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.cancelButton.setVisibility(View.GONE);
                }
                itemHolder.payButton.setVisibility(View.GONE);
                itemHolder.checkButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.GONE);
                itemHolder.commentButton.setVisibility(View.GONE);
                itemHolder.orderAgainButton.setVisibility(View.GONE);
                itemHolder.expressButton.setVisibility(View.GONE);
                if (item.getPublicTransferStatus() == 1) {
                    itemHolder.status.setText(item.getPublic_transfer_status_name());
                } else {
                    itemHolder.status.setText("付款中");
                }
                break;
            // Any other status shows only the delete button. The transfer status name again takes
            // precedence over the fixed closed-order text.
            default:
                itemHolder.chatButton.setVisibility(View.GONE);
                itemHolder.cancelButton.setVisibility(View.GONE);
                itemHolder.payButton.setVisibility(View.GONE);
                itemHolder.checkButton.setVisibility(View.GONE);
                itemHolder.deleteButton.setVisibility(View.VISIBLE);
                itemHolder.commentButton.setVisibility(View.GONE);
                itemHolder.orderAgainButton.setVisibility(View.GONE);
                itemHolder.expressButton.setVisibility(View.GONE);
                if (item.getPublicTransferStatus() == 1) {
                    itemHolder.status.setText(item.getPublic_transfer_status_name());
                } else {
                    itemHolder.status.setText("交易关闭");
                }
                break;
        }

        // The check button's normal background and white text are restored on every bind, because
        // secStatus 6 and 7 grey it out, and the holder may be reused for another row.
        itemHolder.secStatus.setVisibility(View.VISIBLE);
        itemHolder.checkButton.setBackgroundResource(R.drawable.layout_redius_bottom_button);
        itemHolder.checkButton.setTextColor(getContext().getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(item.getSecStatusName()))
            itemHolder.secStatus.setText(item.getSecStatusName());
        else
            itemHolder.secStatus.setText("");
        // Only secStatus 6 and 7 disable the check button and give it the disabled style. Values 1
        // to 5 and 8 to 12 enable it. Any other value, such as 0, enables it too but hides the
        // secondary status label that was made visible above.
        switch (item.getSecStatus()) {
            case 1:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 2:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 3:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 4:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 5:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 6:
                itemHolder.checkButton.setBackgroundResource(R.drawable.layout_redius_disabled);
                itemHolder.checkButton.setTextColor(getContext().getResources().getColor(R.color.black_general));
                itemHolder.checkButton.setEnabled(false);
                break;
            case 7:
                itemHolder.checkButton.setBackgroundResource(R.drawable.layout_redius_disabled);
                itemHolder.checkButton.setTextColor(getContext().getResources().getColor(R.color.black_general));
                itemHolder.checkButton.setEnabled(false);
                break;
            case 8:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 9:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 10:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 11:
                itemHolder.checkButton.setEnabled(true);
                break;
            case 12:
                itemHolder.checkButton.setEnabled(true);
                break;
            default:
                itemHolder.secStatus.setVisibility(View.GONE);

                itemHolder.checkButton.setEnabled(true);
                break;
        }

    }

    /**
     * Caches the row's views after the base class setup. checkButton must be a TextView. The
     * delete, chat, cancel and order-again views must sit in a FrameLayout, because bindViewHolder
     * casts their layout params to FrameLayout.LayoutParams.
     */
    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        super.initViews(holder, convertView);
        BuyOrderItemHolder itemHolder = (BuyOrderItemHolder) holder;
        itemHolder.status = (TextView) convertView.findViewById(R.id.lblStatus);
        itemHolder.title = (TextView) convertView.findViewById(R.id.lblTitle);
        itemHolder.remark = (TextView) convertView.findViewById(R.id.lblRemark);
        itemHolder.price = (TextView) convertView.findViewById(R.id.lblPrice);
        itemHolder.secStatus = (TextView) convertView.findViewById(R.id.lblSecStatus);
        itemHolder.chatButton = convertView.findViewById(R.id.lblChat);
        itemHolder.cancelButton = convertView.findViewById(R.id.lblCancelOrder);
        itemHolder.payButton = convertView.findViewById(R.id.lblPay);
        itemHolder.checkButton = (TextView) convertView.findViewById(R.id.lblCheck);
        itemHolder.priceUnit = (TextView) convertView.findViewById(R.id.lblPriceUnit);
        itemHolder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
        itemHolder.originalPrice = (TextView) convertView.findViewById(R.id.lblOriginalPrice);
        itemHolder.deleteButton = convertView.findViewById(R.id.lblDelOrder);
        itemHolder.expressButton = convertView.findViewById(R.id.lblShowExpress);
        itemHolder.commentButton = convertView.findViewById(R.id.lblComment);
        itemHolder.orderAgainButton = convertView.findViewById(R.id.lblOrderAgain);
        itemHolder.layoutStore = convertView.findViewById(R.id.layoutStore);
        itemHolder.layoutOrder = convertView.findViewById(R.id.layoutOrder);
        itemHolder.buyOrderList = (ListView) convertView.findViewById(R.id.lblBuyOrder);
        itemHolder.layoutTop = convertView.findViewById(R.id.layoutTop);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_item;
    }

    /**
     * The position comes from the tag set in bindViewHolder. A position at or past getCount() is
     * ignored, since the list may have shrunk after the row was bound. The cancel, check, pay,
     * delete, comment and order-again actions call back into the context, which must be an
     * OrderSearchPage for those casts to succeed.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position >= getCount())
            return;
        Datum data = (Datum) getItem(position);

        switch (v.getId()) {
            case R.id.lblCancelOrder:
                ((OrderSearchPage) getContext()).showCancelDialog(position);
                break;
            case R.id.lblChat:
                // Opens a chat with the order's seller, passing the seller id, name, portrait and
                // a fixed role value of 2.
                Intent intent = new Intent(getContext(), ChatPage.class);
                intent.putExtra("oid", data.getSellerId());
                intent.putExtra("oname", data.getSellerName());
                intent.putExtra("head", data.getPortrait());
                intent.putExtra("role", 2);
                getContext().startActivity(intent);
                break;
            case R.id.lblCheck:
                ((OrderSearchPage) getContext()).confirmReceipt(position);
                break;
            case R.id.lblPay:
                ((OrderSearchPage) getContext()).payOrder(position);
                break;
            case R.id.lblDelOrder:
                ((OrderSearchPage) getContext()).confirmDeleteOrder(position);
                break;
            case R.id.lblComment:
                // Logs the click with the row position and the page values given to the
                // constructor before opening the comment page.
                SystemUtils.logPagedClickEvent(getContext(), "OrderList_Buy", "Evaluation", position, pageSection, pageCount);
                ((OrderSearchPage) getContext()).openCommentPage(position);
                 break;
            case R.id.lblShowExpress:
                // The logistics page URL is the web list base address with uid, order_num and
                // token appended as query parameters.
                if(data!=null){
                    intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid=" + GlobalState.currentUser.getUid() + "&order_num=" + data.getOrderNum() + "&token=" + GlobalState.getToken());
                    getContext().startActivity(intent);
                }

                break;
            case R.id.layoutStore:
                // Opens the seller's store, tagged with the order-buy-list scene constant.
                intent = new Intent(getContext(), StorePage.class);
                intent.putExtra("scene", SceneConstants.ORDER_BUY_LIST);
                intent.putExtra("uid", data.getSellerId());
                getContext().startActivity(intent);
                break;
            case R.id.lblOrderAgain:
                    SystemUtils.logClickEvent(getContext(), "OrderList_Buy", "OneMore");
                    ((OrderSearchPage) getContext()).viewBuyDetail(position);
                break;
            default:
                break;
        }
    }

    /**
     * The holder keeps the views found in initViews. orderAgainButton is cast to TextView whenever
     * its label is set, so the view with the lblOrderAgain id must be a TextView.
     */
    private class BuyOrderItemHolder extends ViewHolder {

        public TextView status, title, remark, price;
        public TextView checkButton;
        public View chatButton, cancelButton, payButton;

        public TextView secStatus;
        public View deleteButton, expressButton, commentButton, orderAgainButton;
        public View layoutStore, layoutOrder;
        public ListView buyOrderList;

        public TextView priceUnit, amount, originalPrice;
        public View layoutTop;


    }
}
