/*
 * Binds seller-side order rows. Each Datum fills one order_sell_item row with the first detail
 * line's image, type, unit price and quantity, the buyer and contact details, a total, a status
 * text and one action button. Holders are reused across rows, so bindViewHolder resets the button
 * on every call. It then picks the button text and style from the order status and disables the
 * button for some secondary statuses. The button's tag holds its row position, and onClick reads
 * it back to open chat, the shipping page or a logistics web page, depending on the status.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.ordersellresp.Datum;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

/**
 * Extends the raw BaseListAdapter2 type, so getItem returns Object and each use casts it to Datum.
 */
public class OrderSellAdapter2 extends BaseListAdapter2 implements View.OnClickListener {

    public OrderSellAdapter2(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new OrderSellViewHolder();
    }


    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        OrderSellViewHolder orderSellViewHolder = (OrderSellViewHolder) holder;
        // getItem gets the unshifted position, which matches the data index only while extraCount
        // is 0.
        Datum item = (Datum) getItem(position);
        // Only the first detail entry drives the image, the type label and the unit price and
        // quantity.
        if(item.getDetail() !=null){
            ImageLoader.loadWithResult(this.getContext(),orderSellViewHolder.icon,Uri.parse(UrlUtil.resolveUrl(item.getDetail().get(0).getPic(),
                    AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            int type = item.getDetail().get(0).getType();
            String typeStr = "";
            // Types 1 and 4 share one label, and any other type leaves typeStr empty.
            switch (type){
                case 1:
                    typeStr = "剪样";
                    break;
                case 2:
                    typeStr = "大货";
                    break;
                case 3:
                    typeStr = "色卡";
                    break;
                case 4:
                    typeStr = "剪样";
                    break;
            }
            // For rule types 1 and 4, the unit price and quantity are blanked. Detail types 3 and
            // 4 then show the buyer's message in the type label instead of the type name.
            if(item.getRuleType()==1||item.getRuleType()==4){
                orderSellViewHolder.priceUnitLabel.setText("");
                orderSellViewHolder.amountLabel.setText("");

                if(item.getDetail().get(0).getType()==4||item.getDetail().get(0).getType()==3){
                    orderSellViewHolder.typeLabel.setText(item.getBuyerMessage());
                }else {
                    orderSellViewHolder.typeLabel.setText(typeStr);
                }

            }else {
                // Other rule types show the type name, and the first detail's price and amount
                // with "￥" and "×" prefixes.
                orderSellViewHolder.typeLabel.setText(typeStr);
                orderSellViewHolder.priceUnitLabel.setText("￥"+item.getDetail().get(0).getProPrice());
                orderSellViewHolder.amountLabel.setText("×"+item.getDetail().get(0).getAmount());
            }
        }else {
            // Without detail lines, every detail-driven field is cleared, so a reused row does not
            // keep another order's values.
            Glide.with(getContext()).load("").centerCrop().crossFade().into(orderSellViewHolder.icon);
            orderSellViewHolder.typeLabel.setText("");
            orderSellViewHolder.priceUnitLabel.setText("");
            orderSellViewHolder.amountLabel.setText("");
        }



        orderSellViewHolder.timeLabel.setText(TimeFormatter.formatDateTimeSeconds(item.getAddTime()));
        orderSellViewHolder.nameLabel.setText(item.getBuyerName());
        orderSellViewHolder.phoneLabel.setText(item.getContactPhone()+" "+item.getProvince()+" "+item.getCity());
        // A non-empty ship type is wrapped in parentheses and appended to the total, so "express"
        // becomes "(express)"; an empty one adds nothing.
        String shipname = item.getShipType();
        if(!shipname.isEmpty()){
            shipname = "("+shipname+")";
        }
        // getPrice is parsed as a double. "12.5" prints the amount, while "0" or a negative value
        // prints the free text instead.
        if(Double.valueOf(item.getPrice())>0){
            orderSellViewHolder.priceLabel.setText("共"+item.getCount()+"件商品  合计：￥ "+item.getPrice()+shipname);
        }else {
            orderSellViewHolder.priceLabel.setText("共"+item.getCount()+"件商品  合计：免费"+shipname);
        }
        // An empty consignee gives empty text rather than an empty pair of parentheses.
        if(!item.getConsignee().isEmpty()){
            orderSellViewHolder.contactNameLabel.setText("("+item.getConsignee()+")");
        }else {
            orderSellViewHolder.contactNameLabel.setText("");
        }

        if(item.getIsRule()==1){
            orderSellViewHolder.ruleImage.setVisibility(View.VISIBLE);
        }else {
            orderSellViewHolder.ruleImage.setVisibility(View.GONE);
        }

        // This runs after the rule-type branch, so for detail type 1 the unit price and quantity
        // end up blank even when that branch filled them.
        if(item.getDetail() != null && item.getDetail().get(0).getType()==1){
            orderSellViewHolder.priceUnitLabel.setText("");
            orderSellViewHolder.amountLabel.setText("");
        }

        // Visibility, text colour, background and, further down, the enabled state are reset
        // before the status switch. A reused holder may still carry another row's ship styling or
        // disabled state.
        orderSellViewHolder.buttonLabel.setVisibility(View.VISIBLE);
        orderSellViewHolder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
        orderSellViewHolder.buttonLabel.setBackgroundResource(R.drawable.layout_redius);
        // This tag is the position onClick reads back; orderLayout gets the same tag.
        orderSellViewHolder.buttonLabel.setTag(position);
        orderSellViewHolder.buttonLabel.setOnClickListener(this);
        orderSellViewHolder.orderLayout.setTag(position);
        orderSellViewHolder.bottomLayout.setVisibility(View.VISIBLE);
        // Status 1 shows the contact button, with the server-supplied status name when
        // publicTransferStatus is 1. Status 2 gets the white-on-filled ship button, and 3 the
        // logistics button. 4 and every other value keep the contact button with their own status
        // text.
        switch (item.getStatus()){
            case 1:
                orderSellViewHolder.buttonLabel.setText("联系买家");
                if(item.getPublicTransferStatus()==1){
                    orderSellViewHolder.statusLabel.setText(item.getPublic_transfer_status_name());
                }else {
                    orderSellViewHolder.statusLabel.setText("待付款");
                }
                break;
            case 2:
                orderSellViewHolder.buttonLabel.setText("发货");
                orderSellViewHolder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.white));
                orderSellViewHolder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_bottom_button);
                orderSellViewHolder.statusLabel.setText("待发货");
                break;
            case 3:
                orderSellViewHolder.buttonLabel.setText("查看物流");
                orderSellViewHolder.statusLabel.setText("未收货");
                break;
            case 4:
                orderSellViewHolder.buttonLabel.setText("联系买家");
                orderSellViewHolder.statusLabel.setText("交易成功");
                break;
            default:
                orderSellViewHolder.buttonLabel.setText("联系买家");
                orderSellViewHolder.statusLabel.setText("交易关闭");
                break;
        }
        // plainLabel shows getSecStatusName, or empty text when it is empty, and stays visible for
        // secondary statuses 1 through 12.
        orderSellViewHolder.plainLabel.setVisibility(View.VISIBLE);
        orderSellViewHolder.buttonLabel.setEnabled(true);
        if(!TextUtils.isEmpty(item.getSecStatusName())){
            orderSellViewHolder.plainLabel.setText(item.getSecStatusName());
        }else{
            orderSellViewHolder.plainLabel.setText("");
        }
        // Secondary statuses 1, 6 and 7 grey out and disable the button, but only when status is
        // 2. Codes 2 to 5 and 8 to 12 change nothing, and any code outside 1 to 12, including 0,
        // hides plainLabel.
        switch (item.getSecStatus()){
            case 1:
                if(item.getStatus() == 2){
                    orderSellViewHolder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    orderSellViewHolder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    orderSellViewHolder.buttonLabel.setEnabled(false);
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
                if(item.getStatus() == 2){
                    orderSellViewHolder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    orderSellViewHolder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    orderSellViewHolder.buttonLabel.setEnabled(false);
                }
                break;
            case 7:
                if(item.getStatus() == 2){
                    orderSellViewHolder.buttonLabel.setBackgroundResource(R.drawable.layout_redius_disabled);
                    orderSellViewHolder.buttonLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
                    orderSellViewHolder.buttonLabel.setEnabled(false);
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
                orderSellViewHolder.plainLabel.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void initViews(ViewHolder holder, View view) {
        // Calls super first so icon and nameLabel are filled, then finds the order-specific views
        // in order_sell_item.
        super.initViews(holder, view);
        OrderSellViewHolder viewHolder = (OrderSellViewHolder) holder;
        viewHolder.statusLabel = (TextView) view.findViewById(R.id.lblStatus);
        viewHolder.timeLabel  = (TextView) view.findViewById(R.id.lblTime);
        viewHolder.phoneLabel = (TextView) view.findViewById(R.id.lblPhone);
        viewHolder.typeLabel = (TextView) view.findViewById(R.id.lblType);
        viewHolder.priceLabel = (TextView) view.findViewById(R.id.lblPrice);
        viewHolder.plainLabel = (TextView) view.findViewById(R.id.lblPlain);
        viewHolder.buttonLabel = (TextView) view.findViewById(R.id.lblButton);
        viewHolder.contactNameLabel = (TextView) view.findViewById(R.id.lblContactName);
        viewHolder.priceUnitLabel = (TextView) view.findViewById(R.id.lblPriceUnit);
        viewHolder.amountLabel = (TextView) view.findViewById(R.id.lblAmount);
        viewHolder.orderLayout = view.findViewById(R.id.layoutOrder);
        viewHolder.bottomLayout = view.findViewById(R.id.layoutBottom);
        viewHolder.ruleImage = view.findViewById(R.id.imgRule);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_sell_item;
    }

    /**
     * Fields match the ids looked up in initViews; orderLayout, bottomLayout and ruleImage are
     * plain Views because only their tag or visibility is touched.
     */
    private class OrderSellViewHolder extends ViewHolder {
        public TextView timeLabel;
        public TextView phoneLabel;
        public TextView typeLabel;
        public TextView priceLabel;
        public TextView plainLabel;
        public TextView statusLabel;
        public TextView buttonLabel;
        public TextView priceUnitLabel;
        public TextView amountLabel;
        public TextView contactNameLabel;
        public View orderLayout;
        public View bottomLayout;
        public View ruleImage;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position stored in bindViewHolder; positions at or past getCount
        // are ignored.
        int position = (int) v.getTag();
        if(position<getCount()){
            Datum item = (Datum) getItem(position);
            // Only the action button reacts here, because in this class the listener is attached
            // only to buttonLabel.
            if(v.getId() == R.id.lblButton){
                switch (item.getStatus()){
                    // Opens the chat page with the buyer's id and name and role 1.
                    case 1:
                        Intent intent = new Intent(getContext(), ChatPage.class);
                        intent.putExtra("oid", item.getBuyerId());
                        intent.putExtra("oname", item.getBuyerName());
                        intent.putExtra("role", 1);
                        getContext().startActivity(intent);
                        break;
                    case 2:
                        //发货
                        if(item.getSecStatus() == 7){
                            Toast.makeText(getContext(),"申诉官方介入中，无法发货",Toast.LENGTH_SHORT).show();
                        }else{
                            // The shipping page gets the order number, the order id and the
                            // buyer's province, city, address, phone and consignee name as extras.
                            Intent orderIntent = new Intent(getContext(), OrderSendProductPage.class);
                            orderIntent.putExtra("order_number", item.getOrderNum());
                            orderIntent.putExtra("orderid",item.getOrderId());
                            orderIntent.putExtra("province", item.getProvince());
                            orderIntent.putExtra("city", item.getCity());
                            orderIntent.putExtra("address", item.getDetail_address());
                            orderIntent.putExtra("phone", item.getContactPhone());
                            orderIntent.putExtra("name", item.getConsignee());
                            getContext().startActivity(orderIntent);
                        }

                        break;
                    case 3:
                        // The logistics URL is the address from App.getWebList() with uid,
                        // order_num and token appended as query parameters.
                        Intent logistics = new Intent(getContext(), WebViewActivity.class);
                        logistics.putExtra("url", App.getWebList().getLogiticsInformation()+"?" +
                                "uid=" + GlobalState.currentUser.getUid() + "&order_num=" + item.getOrderNum()
                                + "&token=" + GlobalState.getToken());
                        getContext().startActivity(logistics);
                        break;
                    // Statuses 4 and 5 open the same buyer chat as status 1; any other status
                    // starts nothing.
                    case 4:
                    case 5:
                        Intent scontact = new Intent(getContext(), ChatPage.class);
                        scontact.putExtra("oid", item.getBuyerId());
                        scontact.putExtra("oname", item.getBuyerName());
                        scontact.putExtra("role", 1);
                        getContext().startActivity(scontact);
                        break;
                }
            }

        }
    }
}
