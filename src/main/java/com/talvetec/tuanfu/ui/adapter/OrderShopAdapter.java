/*
 * Binds each shop's order group on an order-confirmation screen: getView fills a recycled row from
 * a Datum, picks the freight label and the total including freight, and nests a ProductAdapter for
 * the shop's line items. Tapping the freight label runs showFreightOptions, which builds option
 * strings from the Datum's ship-type codes and opens a StringSelectDialog. The picked string flows
 * through showFreightPicker, notifyChoice and onFreightSelected into applyFreightChoice, which
 * updates the label, reports a numeric code to the hosting DealPage and stores the string in the
 * Datum. Every click handler casts the context to DealPage, so the adapter must be created with
 * one.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.huawei.ValueConsumer;
import com.talvetec.tuanfu.data.response.getorderproductresp.Datum;
import com.talvetec.tuanfu.data.response.getorderproductresp.Detail;
import com.talvetec.tuanfu.newlogin.view.StringSelectDialog;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderShopAdapter extends BaseAdapter {

    Context context;
    /**
     * Two fixed decimals and at least one integer digit: 0.5 formats as "0.50", 112.5 as "112.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#####0.00");
    /**
     * Kept by reference, not copied, so changes made to the caller's list appear after
     * notifyDataSetChanged.
     */
    List<Datum> orders;
    private LayoutInflater inflater;
    private int freightLayoutHeight;
    /**
     * Overwritten on every bind, so it always refers to the nested list of the most recently bound
     * row.
     */
    private MyListView productListView;

    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }

    public OrderShopAdapter(Context context, List<Datum> orders) {
        this.context = context;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    public Datum getDatum(int position) {
        return orders.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder holder;
        final Datum datum = orders.get(position);
        if (convertView == null) {
            holder = new OrderItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sure_order_item, null);
            holder.preferentialLayout = convertView.findViewById(R.id.layoutPreferentialGoods);
            //总价
            holder.totalPriceLabel = (TextView) convertView.findViewById(R.id.lblTotalPrice);
            //订单号
            holder.nameLabel = (TextView) convertView.findViewById(R.id.lblName);
            //折扣
            holder.discountLabel = (TextView) convertView.findViewById(R.id.lblDiscount);
            //配送方式选择
            holder.expressLabel = (TextView) convertView.findViewById(R.id.lblExpress);
            //订单商品数量
            holder.amountLabel = (TextView) convertView.findViewById(R.id.lblAmount);
            //订单列表
            holder.buyOrderList = ((MyListView) convertView.findViewById(R.id.lblBuyOrder));
            //优惠店铺规则类型
            holder.shopRuleLabel = (TextView) convertView.findViewById(R.id.text_shop_rule_type);
            //配送方式
            holder.expressLayout = convertView.findViewById(R.id.layoutExpress);
            //自定义运费布局
            holder.customFreightLayout = convertView.findViewById(R.id.layoutCustomFreight);
            freightLayoutHeight = holder.customFreightLayout.getMeasuredHeight();
            //提示图标
            holder.tipsIcon = (ImageView) convertView.findViewById(R.id.imgTips2);
            holder.customFreightLabel = (TextView) convertView.findViewById(R.id.text_custom_freight);
            // The listeners below are created once per row view and read the position from the tag
            // at click time instead of capturing it, so they follow the row after it is recycled
            // to another position.
            holder.tipsIcon.setTag(position);

            holder.tipsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DealPage) context).openCustomFreight((Integer) v.getTag(),true);
                }
            });

            holder.expressLabel.setTag(position);
            // This holder belongs to the same convertView for its whole life, so the dialog result
            // later updates the views of the row that was tapped.
            final OrderItemViewHolder finalHolder = holder;
            holder.expressLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.logClickEvent(context, "Order", "ChangeShipment");
                    int pos = (Integer) v.getTag();
                    Datum current = orders.get(pos);
                    showFreightOptions(current.getShipTypeList(), current,v,pos,finalHolder);
                }
            });

            convertView.setTag(holder);

        }else{
            holder = (OrderItemViewHolder) convertView.getTag();
        }
        // Re-tagging on every bind is what keeps the once-created click listeners pointing at the
        // position currently shown.
        holder.tipsIcon.setTag(position);
        holder.expressLabel.setTag(position);

        //优惠店铺规则
        if(!TextUtils.isEmpty(datum.getShopRuleType())){
            holder.preferentialLayout.setVisibility(View.VISIBLE);
            holder.shopRuleLabel.setVisibility(View.VISIBLE);
            holder.shopRuleLabel.setText(datum.getShopRuleType());
        }else{
            holder.preferentialLayout.setVisibility(View.GONE);
            holder.shopRuleLabel.setVisibility(View.GONE);
            holder.shopRuleLabel.setText("");
        }

        //折扣
        if(Double.valueOf(datum.getMinus()) > 0){
            holder.discountLabel.setVisibility(View.VISIBLE);
            holder.discountLabel.setText("- ￥"+priceFormat.format(Double.valueOf(datum.getMinus())));
        }else{
            holder.discountLabel.setVisibility(View.GONE);
            holder.discountLabel.setText("");
        }

        // position+1 makes the heading 1-based: row 0 reads "订单1：" followed by the shop name.
        holder.nameLabel.setText("订单" + (position+1) + "：" + datum.getShopName());
        holder.amountLabel.setText("共" +datum.getProCount()+ "件商品");

        //计算配送方式和总价
        if (!TextUtils.isEmpty(datum.getFreightWay())) {
            // Among the option strings built here, only the fixed-fee one contains "运费￥", so the
            // other labels fall through; total "100" with shipment "12.5" shows "￥112.50".
            if (datum.getFreightWay().contains("运费￥")) {
                holder.tipsIcon.setVisibility(View.VISIBLE);
                holder.customFreightLayout.setVisibility(View.GONE);
                holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + shipMentValue(datum)));
            } else if (datum.getFreightWay().contains("自定义运费")) {
                holder.customFreightLayout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(datum.getCustomFreight())){
                    holder.customFreightLabel.setText("￥"+priceFormat.format(Double.valueOf(datum.getCustomFreight())));
                    holder.customFreightLabel.setTextColor(context.getResources().getColor(R.color.text_333333));
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + Double.valueOf(datum.getCustomFreight())));
                }else{
                    holder.customFreightLabel.setText("请填写");
                    holder.customFreightLabel.setTextColor(context.getResources().getColor(R.color.red));
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                }
                // Unlike the tag-based listeners, this one is replaced on every bind and captures
                // this bind's position directly.
                holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DealPage) context).openCustomFreight(position,false);
                    }
                });
            } else {
                // Freight collect, self-pickup, seller-paid or any other stored text add nothing
                // to the total.
                holder.tipsIcon.setVisibility(View.GONE);
                holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                holder.customFreightLayout.setVisibility(View.GONE);
            }
            holder.expressLabel.setText(datum.getFreightWay());
        }else {
            // Codes match showFreightOptions and applyFreightChoice: 1 fixed fee from getShipMent,
            // 2 custom freight, 3 freight collect, 4 self-pickup, 5 seller-paid. Any other code
            // leaves the label, total and visibilities as the previous bind of this row view set
            // them.
            switch (datum.getShopShipType()) {
                case 1:
                    holder.expressLabel.setText("运费￥" + priceFormat.format(shipMentValue(datum)));
                    holder.tipsIcon.setVisibility(View.VISIBLE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + shipMentValue(datum)));
                    break;
                case 2:
                    holder.expressLabel.setText("自定义运费");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(datum.getCustomFreight())){
                        holder.customFreightLabel.setText("￥"+priceFormat.format(Double.valueOf(datum.getCustomFreight())));
                        holder.customFreightLabel.setTextColor(context.getResources().getColor(R.color.text_333333));
                        holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice()) + Double.valueOf(datum.getCustomFreight())));
                    }else{
                        holder.customFreightLabel.setText("请填写");
                        holder.customFreightLabel.setTextColor(context.getResources().getColor(R.color.red));
                        holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    }
                    holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((DealPage) context).openCustomFreight(position,false);
                        }
                    });
                    break;
                case 3:
                    holder.expressLabel.setText("运费到付");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
                case 4:
                    holder.expressLabel.setText("自提");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
                case 5:
                    holder.expressLabel.setText("卖家包邮");
                    holder.tipsIcon.setVisibility(View.GONE);
                    holder.customFreightLayout.setVisibility(View.GONE);
                    holder.totalPriceLabel.setText("￥" + priceFormat.format(Double.valueOf(datum.getTotalPrice())));
                    break;
                default:
                    break;
            }
        }
        // A new ProductAdapter is built on every bind for this Datum's details, then the nested
        // list is handed to DealPage.fitListViewHeight once it has that adapter.
        List<Detail> detail = orders.get(position).getDetail();
        productListView = holder.buyOrderList;
        ProductAdapter productAdapter = new ProductAdapter(context, detail);
        productListView.setAdapter(productAdapter);
        DealPage.fitListViewHeight(productListView);
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * TextUtils.isEmpty is true for null or "", so a missing shipment counts as 0.0; non-numeric
     * text throws NumberFormatException.
     */
    private double shipMentValue(Datum datum) {
        return TextUtils.isEmpty(datum.getShipMent()) ? 0.0 : Double.valueOf(datum.getShipMent());
    }

    /**
     * Options follow the order of shipTypeList, one entry per known code; unknown codes are
     * skipped, repeated codes give repeated entries, and an empty list still opens the dialog with
     * no choices. A missing shipment becomes "运费￥0.00".
     */
    private void showFreightOptions(List<Integer> shipTypeList, Datum datum, View dealView, int position, OrderItemViewHolder holder) {
        List<String> options = new ArrayList<>();
        options.clear();
        for (int i = 0; i < shipTypeList.size(); i++) {
            switch (shipTypeList.get(i)) {
                case 1:
                    if (!TextUtils.isEmpty(datum.getShipMent())) {
                        options.add("运费￥" + priceFormat.format(Double.valueOf(datum.getShipMent())));
                    } else {
                        options.add("运费￥0.00");
                    }
                    break;
                case 2:
                    options.add("自定义运费");
                    break;
                case 3:
                    options.add("运费到付");
                    break;
                case 4:
                    options.add("自提");
                    break;
                case 5:
                    options.add("卖家包邮");
                    break;
                default:
                    break;
            }
        }

        // The lambda captures the clicked label, position, holder and datum, so the choice is
        // applied to the row that was tapped.
        showFreightPicker("更换运费方式", options,name ->
                onFreightSelected(dealView, position, holder, datum, name)
        );
    }

    private void onFreightSelected(View layoutDeal, int position, OrderItemViewHolder holder, Datum datum, String option) {
        applyFreightChoice(option, layoutDeal, position, holder, datum);
    }

    /**
     * Shows the dialog at once; its selection is routed through notifyChoice to the given
     * callback.
     */
    public void showFreightPicker(
            String title,
            List<String> options,
            ValueConsumer<String> callback
    ) {
        StringSelectDialog dialog = new StringSelectDialog(context,title,options,name -> {
            notifyChoice(callback,name);
        });
        dialog.show();
    }

    /**
     * Forwards the chosen string unchanged through a raw-typed ValueConsumer.
     */
    private static void  notifyChoice(ValueConsumer callback, String choice) {
        callback.accept(choice);
    }

    /**
     * dealView is the clicked express label, and View.findViewById also matches the view itself,
     * so each lookup returns that label. Each recognised option sets the label, adjusts the tips
     * icon where applicable and reports a code 1–5 to DealPage.onShipTypeChanged with an amount;
     * only the custom option can pass a nonzero amount, taken from getCustomFreight.
     */
    private void applyFreightChoice(String option, View dealView, int position, OrderItemViewHolder holder, Datum datum) {
        // The fixed-fee label is the only option with "运费￥"; it is reported as code 1 with amount
        // 0.0.
        if (option.contains("运费￥")) {
            ((TextView) dealView.findViewById(R.id.lblExpress)).setText(option);
            holder.tipsIcon.setVisibility(View.VISIBLE);
            ((DealPage) context).onShipTypeChanged(0.0,1, position);
        } else if (option.equals("自定义运费")) {
            ((TextView) dealView.findViewById(R.id.lblExpress)).setText(option);
            holder.customFreightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DealPage) context).openCustomFreight(position,false);
                }
            });
            // Custom freight "8" is reported as 8.0 with code 2; an empty one as 0.0.
            if(!TextUtils.isEmpty(datum.getCustomFreight())){
                ((DealPage) context).onShipTypeChanged(Double.valueOf(datum.getCustomFreight()),2, position);
            }else{
                ((DealPage) context).onShipTypeChanged(0.0,2, position);
            }
        } else if (option.contains("运费到付")) {
            ((TextView) dealView.findViewById(R.id.lblExpress)).setText(option);
            holder.tipsIcon.setVisibility(View.GONE);
            ((DealPage) context).onShipTypeChanged(0.0,3, position);
        } else if (option.contains("自提")) {
            ((TextView) dealView.findViewById(R.id.lblExpress)).setText(option);
            holder.tipsIcon.setVisibility(View.GONE);
            ((DealPage) context).onShipTypeChanged(0.0,4, position);
        } else if (option.contains("卖家包邮")) {
            ((TextView) dealView.findViewById(R.id.lblExpress)).setText(option);
            holder.tipsIcon.setVisibility(View.GONE);
            ((DealPage) context).onShipTypeChanged(0.0,5, position);
        }
        // Stored for any option string, matched or not, so the next getView takes the freight-way
        // branch instead of the shop default.
        datum.setFreightWay(option);
    }

    /**
     * Triggers a full rebind from the list held in orders.
     */
    public void updateData(List<?> orders) {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Per-row view cache stored as the row's tag; getView assigns only the fields it looks up.
     */
    public static class OrderItemViewHolder{
        ImageView iconImage;
        TextView nameLabel;
        TextView amountLabel;
        TextView totalPriceLabel;
        TextView discountLabel;
        TextView remarkLabel;
        View extraView;
        View preferentialLayout;
        TextView shopRuleLabel;
        TextView expressLabel;
        View expressLayout;
        View customFreightLayout;
        ImageView tipsIcon;
        MyListView buyOrderList;
        TextView customFreightLabel;
    }
}
