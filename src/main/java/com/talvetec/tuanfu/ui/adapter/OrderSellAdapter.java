/*
 * Turns seller-side order records into list rows and routes taps on those rows. bindViewHolder
 * fills an OrderSellViewHolder from the order's first detail entry, its status and its secondary
 * status. It also stores the row position as a tag on four clickable views, which onClick reads
 * back and dispatches by view id. onClick opens the order detail page, ships, chats, shows
 * logistics, requests fast arrival or shares the order. The adapter casts its Context to
 * OrderListSellPage to use requestStamp, orderNums and sendProduct. markOrderReceipted is the
 * callback handed to FastArrivalRequest; it clears the fast-arrival flag and republishes the list.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.FastArrivalRequest;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.data.response.ordersellresp.Detail;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderListSellPage;
import com.talvetec.tuanfu.ui.order.OrderSellDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

/**
 * Acts as its own click listener for the order row, action button, quick-receipt label and share
 * label, so each of those views must carry an Integer position tag before it is clicked.
 */
public class OrderSellAdapter extends BaseListAdapter2<Datum> implements View.OnClickListener {


    public OrderSellAdapter(Context context, List<Datum> content) {
        super(context, content);
    }

    @Override
    protected ViewHolder createViewHolder() {
        // The holder returned here is the only type bindViewHolder and initViews cast to, so both
        // casts depend on this method.
        return new OrderSellViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, final int position) {
        OrderSellViewHolder viewHolder = (OrderSellViewHolder) holder;

        Datum datum = getItem(position);

        // Only the first detail entry drives the picture, type, unit price and amount; when the
        // detail list is empty the else branch clears all four.
        if (!CommonUtils.isListEmpty(datum.getDetail())) {
            // The picture path is resolved against AppConstants.imageUrl, with a loading drawable
            // while it loads and a no-image drawable if it fails.
            Uri uri = Uri.parse(UrlUtil.resolveUrl(datum.getDetail().get(0).getPic(), AppConstants.imageUrl));
            ImageLoader.loadWithResult(getContext(), viewHolder.icon, uri, R.drawable.common_img_loading, R.drawable.common_img_noimage);
            String type = "";
            // Maps the product type code to a label; codes 1 and 4 get the same label, and any
            // other code leaves type as an empty string.
            switch (datum.getDetail().get(0).getType()) {
                case 1:
                    type = "剪样";
                    break;
                case 2:
                    type = "大货";
                    break;
                case 3:
                    type = "色卡";
                    break;
                case 4:
                    type = "剪样";
                    break;
            }

            // A non-empty colour is prefixed with a semicolon separator, e.g. colour "Red" with
            // type 2 becomes "Red;大货".
            if (!TextUtils.isEmpty(datum.getDetail().get(0).getColor())) {
                type = datum.getDetail().get(0).getColor() + ";" + type;
            }
            // For rule types 1 and 4 the unit price and amount are blanked, and for detail types 3
            // and 4 the type line shows the buyer's message instead of the type label.
            if (datum.getRuleType() == 1 || datum.getRuleType() == 4) {
                viewHolder.priceUnitText.setText("");
                viewHolder.amountText.setText("");
                if (datum.getDetail().get(0).getType() == 4||datum.getDetail().get(0).getType() == 3){
                    viewHolder.typeText.setText(datum.getBuyerMessage());
                }else {
                    viewHolder.typeText.setText(type);
                }

            } else {
                viewHolder.typeText.setText(type);
                viewHolder.priceUnitText.setText("￥" + datum.getDetail().get(0).getProPrice() + datum.getDetail().get(0).getUnit());
                viewHolder.amountText.setText("×" + datum.getDetail().get(0).getAmount());
            }

        } else {
            // Loading an empty string into the icon clears any picture left in it, since this row
            // has no detail entry to show.
            Glide.with(getContext()).load("").centerCrop().crossFade().into(viewHolder.icon);
            viewHolder.typeText.setText("");
            viewHolder.priceUnitText.setText("");
            viewHolder.amountText.setText("");
        }

        viewHolder.timeText.setText(TimeFormatter.formatDateTimeSeconds(datum.getAddTime()));

        viewHolder.nameLabel.setText(datum.getBuyerName());

        // Phone, province and city are joined with single spaces into one line.
        viewHolder.phoneText.setText(datum.getContactPhone() + " " + datum.getProvince() + " " + datum.getCity());

        // The ship type is wrapped in parentheses so it can be appended after the total; an empty
        // value is left empty, so no "()" appears.
        String send = datum.getShipType();
        if (! send.isEmpty()){
            send = "(" + send +")";
        }

        // The price string is parsed as a double; only a value above zero shows the amount. E.g.
        // count 3, price "12.5", ship "自提" gives "共3件商品  合计：￥ 12.5(自提)", while price "0.00" shows
        // the free label instead.
        if (Double.valueOf(datum.getPrice()) > 0)
            viewHolder.priceText.setText("共" + datum.getCount() + "件商品" + "  合计：￥ " + datum.getPrice() +send);
        else
            viewHolder.priceText.setText("共" + datum.getCount() + "件商品" + "  合计：免费"+send);

        if (!datum.getConsignee().isEmpty()) {
            viewHolder.contactNameText.setText("(" + datum.getConsignee() + ")");
        } else {
            viewHolder.contactNameText.setText("");
        }

        if (datum.getIsRule() == 1) {
            viewHolder.ruleImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ruleImage.setVisibility(View.GONE);
        }

        // Detail type 3 blanks unit price and amount again regardless of rule type, overriding the
        // values the non-rule branch above wrote.
        if (!CommonUtils.isListEmpty(datum.getDetail()) && datum.getDetail().get(0).getType()==3){

            viewHolder.priceUnitText.setText("");
            viewHolder.amountText.setText("");

        }

        // Colour and background are reset to the defaults before the status switch because status
        // 2 and the secondary-status switch below change them; without the reset a row could keep
        // another item's styling.
        viewHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.black_general));
        viewHolder.buttonText.setBackgroundResource(R.drawable.layout_redius);

        // The tags written here are what onClick reads to find the item.
        viewHolder.buttonText.setTag(position);

        viewHolder.buttonText.setOnClickListener(this);

        viewHolder.orderLayout.setTag(position);

        viewHolder.orderLayout.setOnClickListener(this);

        viewHolder.quickReceiptedText.setTag(position);

        viewHolder.quickReceiptedText.setOnClickListener(this);

        // Hidden by default; only status 3 with fastArrivalStatus 1 shows it again below.
        viewHolder.quickReceiptedText.setVisibility(View.GONE);

        viewHolder.shareText.setTag(position);
        viewHolder.shareText.setOnClickListener(this);
        viewHolder.shareText.setBackgroundResource(R.drawable.layout_redius);
        // Sharing is offered only for status 1, the same status the share message describes as
        // awaiting payment.
        viewHolder.shareText.setVisibility(datum.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Every branch shows the action button and the bottom layout and sets the status label;
        // status 0, 5 and any unlisted value fall to the default closed label.
        switch (datum.getStatus()) {
            case 1:

                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                viewHolder.buttonText.setText("联系买家");
                // When publicTransferStatus is 1 the label comes from the server-provided name
                // rather than the fixed pending-payment text.
                if (datum.getPublicTransferStatus() == 1) {
                    viewHolder.statusText.setText(datum.getPublic_transfer_status_name());
                } else {
                    viewHolder.statusText.setText("待付款");
                }

                break;
            case 2:

                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                viewHolder.buttonText.setText("发货");
                viewHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.white));
                viewHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_bottom_button);
                viewHolder.statusText.setText("待发货");

                break;
            case 3:
                // Self-pickup orders get a contact button instead of logistics; onClick applies
                // the same ship-type test so the label and the action match.
                if (!TextUtils.isEmpty(datum.getShipType()) && datum.getShipType().equals("自提")){
                    viewHolder.buttonText.setText("联系买家");
                }else {
                    viewHolder.buttonText.setText("查看物流");
                }

                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                // 待收货
                viewHolder.statusText.setText("未收货");
                if (datum.getFastArrivalStatus() == 1) viewHolder.quickReceiptedText.setVisibility(View.VISIBLE);

                break;
            case 4:

                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                viewHolder.buttonText.setText("联系买家");
                viewHolder.statusText.setText("交易成功");

                break;
            default:

                viewHolder.buttonText.setVisibility(View.VISIBLE);
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);

                viewHolder.buttonText.setText("联系买家");
                viewHolder.statusText.setText("交易关闭");

                break;
        }

        // Visibility and enabled state are reset here because the secondary-status switch below
        // only ever hides the text or disables the button.
        viewHolder.plainText.setVisibility(View.VISIBLE);
        viewHolder.buttonText.setEnabled(true);
        if (! TextUtils.isEmpty(datum.getSecStatusName())) {
            viewHolder.plainText.setText(datum.getSecStatusName());
        } else {
            viewHolder.plainText.setText("");
        }
        // Secondary statuses 1, 6 and 7 grey out and disable the ship button while the order is at
        // status 2, so onClick never reaches sendProduct for it. A secondary status outside 1 to
        // 12 hides the secondary label entirely.
        switch (datum.getSecStatus()) {
            case 1:
                if (datum.getStatus() == 2) {
                    viewHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_disabled);
                    viewHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    viewHolder.buttonText.setEnabled(false);
                }
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                if (datum.getStatus() == 2) {
                    viewHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_disabled);
                    viewHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    viewHolder.buttonText.setEnabled(false);
                }
                break;
            case 7:
                if (datum.getStatus() == 2) {
                    viewHolder.buttonText.setBackgroundResource(R.drawable.layout_redius_disabled);
                    viewHolder.buttonText.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    viewHolder.buttonText.setEnabled(false);
                }
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            default:
                viewHolder.plainText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        // The base class runs its own setup first; the lookups below then fill every holder field
        // that bindViewHolder reads.
        super.initViews(holder, v);

        OrderSellViewHolder viewHolder = (OrderSellViewHolder) holder;

        viewHolder.statusText = (TextView) v.findViewById(R.id.lblStatus);
        viewHolder.timeText = (TextView) v.findViewById(R.id.lblTime);
        viewHolder.phoneText = (TextView) v.findViewById(R.id.lblPhone);
        viewHolder.typeText = (TextView) v.findViewById(R.id.lblType);
        viewHolder.priceText = (TextView) v.findViewById(R.id.lblPrice);
        viewHolder.plainText = (TextView) v.findViewById(R.id.lblPlain);
        viewHolder.buttonText = (TextView) v.findViewById(R.id.lblButton);
        viewHolder.contactNameText = (TextView) v.findViewById(R.id.lblContactName);
        viewHolder.priceUnitText = (TextView) v.findViewById(R.id.lblPriceUnit);
        viewHolder.amountText = (TextView) v.findViewById(R.id.lblAmount);
        viewHolder.quickReceiptedText = (TextView) v.findViewById(R.id.lblQuickReceipted);

        viewHolder.orderLayout = v.findViewById(R.id.layoutOrder);
        viewHolder.bottomLayout = v.findViewById(R.id.layoutBottom);

        viewHolder.ruleImage = v.findViewById(R.id.imgRule);
        viewHolder.shareText = (TextView) v.findViewById(R.id.tv_share);


    }

    @Override
    protected int getLayoutId() {
        // The ids looked up in initViews must exist in this layout.
        return R.layout.order_sell_item;
    }

    @Override
    public void onClick(View v) {

        // The tag is the position stored during binding; every listened view gets one, so the
        // Integer cast holds.
        int position = (Integer) v.getTag();

        // Skips clicks whose stored position no longer fits the current list, e.g. after items
        // were removed.
        if (position >= getCount()) {
            return;
        }

        Datum datum = getItem(position);

        switch (v.getId()) {
            case R.id.layoutOrder:

                SystemUtils.logClickEvent(getContext(),"OrderList_Sell","OrderDetail");

                // The detail page receives the order number, the page's request stamp and, when
                // one is known, the server id of the page the row was loaded in.
                Intent intent = new Intent(getContext(), OrderSellDetailPage.class);

                intent.putExtra("order_num",datum.getOrderNum());
                intent.putExtra("requestId",  ((OrderListSellPage)getContext()).requestStamp);

                // 20 items per loaded page
                int index = position / 20;

                if (index >=0 && index < ((OrderListSellPage)getContext()).orderNums.size()) {

                    String orderSessionId = ((OrderListSellPage)getContext()).orderNums.get(index);

                    intent.putExtra("serverId", orderSessionId);
                }

                getContext().startActivity(intent);

                break;
            case R.id.lblButton:

                // Status 2 hands shipping to the hosting page, status 3 opens chat or logistics,
                // statuses 1, 4 and 5 open chat, and any other status does nothing.
                switch (datum.getStatus()) {
                    case 2:

                        ((OrderListSellPage)getContext()).sendProduct(position);

                        break;
                        //已发货 / 未收货
                    case 3:

                        if (!TextUtils.isEmpty(datum.getShipType()) && datum.getShipType().equals("自提")){

                            // Role 2 goes through the verification and margin checks in
                            // openBuyerChat; any other role opens the chat directly.
                            if (GlobalState.currentUser.getRole() == 2) {

                                openBuyerChat(datum);

                            } else {
                                Intent chatIntent = new Intent(getContext(), ChatPage.class);
                                chatIntent.putExtra("oid", datum.getBuyerId());
                                chatIntent.putExtra("oname", datum.getBuyerName());
                                chatIntent.putExtra("role", 1);
                                getContext().startActivity(chatIntent);
                            }
                            break;
                        }

                        Intent intentOrderLogistics = new Intent(getContext(), WebViewActivity.class);
                        // The logistics page URL carries the user id, order number and token as
                        // query parameters.
                        intentOrderLogistics.putExtra("url", App.getWebList().getLogiticsInformation() + "?uid=" + GlobalState.currentUser.getUid() + "&order_num=" + datum.getOrderNum() + "&token=" + GlobalState.getToken());
                        getContext().startActivity(intentOrderLogistics);
                        break;
                    case 1:
                    case 4:
                    case 5:

                        if (GlobalState.currentUser.getRole() == 2) {

                            openBuyerChat(datum);

                        } else {
                            Intent chatIntent = new Intent(getContext(), ChatPage.class);
                            chatIntent.putExtra("oid", datum.getBuyerId());
                            chatIntent.putExtra("oname", datum.getBuyerName());
                            chatIntent.putExtra("role", 1);
                            getContext().startActivity(chatIntent);
                        }

                        break;
                }

                break;
            case R.id.lblQuickReceipted:

                // FastArrivalRequest is given markOrderReceipted as its callback, which receives
                // the order number.
                new FastArrivalRequest(getContext(), datum.getOrderNum(), this::markOrderReceipted);

                break;

            case R.id.tv_share://分享订单

                if (datum == null){
                    return;
                }

                // Exceptions while building or sending the share are caught and printed, so a
                // failed share does not end the click handling with an error.
                try {
                    String desc = "【示例商城】" + GlobalState.currentUser.getName() + "给你开单了!";

                    String shareUrl = UrlUtil.resolveUrl(datum.getShareLink(), AppConstants.imageUrl);

                    // An order without detail entries is shared with an empty image.
                    String image = CommonUtils.isListEmpty(datum.getDetail())? "": UrlUtil.resolveUrl(datum.getDetail().get(0).getPic(), AppConstants.imageUrl);

                    String title = "待付款订单生成，赶紧来付款吧！";

                    WXShareHelper wxShareHelper = new WXShareHelper(getContext(), GlobalState.wxAppId);
                    wxShareHelper.shareWebpageToSession(desc,title,shareUrl,image);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }


    }
    /**
     * Scans the items for the first order whose number matches, sets its fastArrivalStatus to 0
     * and republishes the list through setItems so the quick-receipt label is hidden on the next
     * bind. Later duplicates are left untouched, and with no match nothing changes.
     */
    private void markOrderReceipted(String number) {

        List<Datum> items = getItems();

        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getOrderNum().equals(number)) {

                items.get(i).setFastArrivalStatus(0);

                setItems(items);

                break;
            }
        }
    }

    /**
     * When push status is 1 the user must have cert status 1 or user_verify 1, otherwise an
     * authentication dialog is shown instead. Past that check, and when push status is not 1,
     * platform code 1 decides by margin payment status, and any other platform code opens the chat
     * directly.
     */
    private void openBuyerChat(Datum datum) {
        if(App.getInstance().getPushStatus()==1){
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {

                if (App.getInstance().getPlatformCode() == 1) {
                    // Margin status -1 shows the margin dialog for the contact-buyer scene, 0 and
                    // 2 open the chat, 1 asks for a top-up, and any other value does nothing.
                    switch (GlobalState.currentUser.getBondPayStatus()) {
                        case -1:
                            FeatureGate.showMarginDialogForScene(getContext(), RequestCodes.SCENE_CONTACT_BUYER);
                            break;
                        case 0:
                            Intent chatIntent = new Intent(getContext(), ChatPage.class);
                            chatIntent.putExtra("oid", datum.getBuyerId());
                            chatIntent.putExtra("oname", datum.getBuyerName());
                            chatIntent.putExtra("role", 1);
                            getContext().startActivity(chatIntent);
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(getContext());
                            break;
                        case 2:
                            Intent intent = new Intent(getContext(), ChatPage.class);
                            intent.putExtra("oid", datum.getBuyerId());
                            intent.putExtra("oname", datum.getBuyerName());
                            intent.putExtra("role", 1);
                            getContext().startActivity(intent);
                            break;
                    }
                } else {
                    Intent intent = new Intent(getContext(), ChatPage.class);
                    intent.putExtra("oid", datum.getBuyerId());
                    intent.putExtra("oname", datum.getBuyerName());
                    intent.putExtra("role", 1);
                    getContext().startActivity(intent);
                }
            } else {
                FeatureGate.showAuthRequiredDialog(getContext());
            }
        } else {
            if (App.getInstance().getPlatformCode() == 1) {
                switch (GlobalState.currentUser.getBondPayStatus()) {
                    case -1:
                        FeatureGate.showMarginDialogForScene(getContext(), RequestCodes.SCENE_CONTACT_BUYER);
                        break;
                    case 0:
                        Intent chatIntent = new Intent(getContext(), ChatPage.class);
                        chatIntent.putExtra("oid", datum.getBuyerId());
                        chatIntent.putExtra("oname", datum.getBuyerName());
                        chatIntent.putExtra("role", 1);
                        getContext().startActivity(chatIntent);
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(getContext());
                        break;
                    case 2:
                        Intent intent = new Intent(getContext(), ChatPage.class);
                        intent.putExtra("oid", datum.getBuyerId());
                        intent.putExtra("oname", datum.getBuyerName());
                        intent.putExtra("role", 1);
                        getContext().startActivity(intent);
                        break;
                }
            } else {
                Intent intent = new Intent(getContext(), ChatPage.class);
                intent.putExtra("oid", datum.getBuyerId());
                intent.putExtra("oname", datum.getBuyerName());
                intent.putExtra("role", 1);
                getContext().startActivity(intent);
            }
        }
    }


    /**
     * Holds the row's views; initViews fills these fields and bindViewHolder and the click tags
     * read them.
     */
    private class OrderSellViewHolder extends ViewHolder {

        public TextView statusText;
        public TextView timeText;
        public TextView phoneText;
        public TextView typeText;
        public TextView priceText;
        public TextView plainText;
        public TextView buttonText;
        public TextView contactNameText;
        public TextView priceUnitText;
        public TextView amountText;
        public TextView quickReceiptedText;

        public View orderLayout;
        public View bottomLayout;
        public View ruleImage;
        public TextView shareText;
    }

}
