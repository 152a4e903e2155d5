/*
 * Lists to-do items, each showing a description and a button that routes to the page or action
 * matching the item's type. Rows past visibleCount stay collapsed until updateData is called with
 * showExtra set; that call also swaps in a new list and rebinds every row. Most types start an
 * Activity through the adapter's context. Type 1 fetches an auth status instead, and type 4 sends
 * a WeChat authorization request.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.data.response.waithandleaffairresp.Data;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.order.OrderListBuyPage;
import com.talvetec.tuanfu.ui.order.OrderListSellPage;
import com.talvetec.tuanfu.ui.purchasemgr.MyPurchaseListPage;
import com.talvetec.tuanfu.ui.quote.OfferListPage;
import com.talvetec.tuanfu.ui.settings.CompanyInformationPage;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;
import com.talvetec.tuanfu.ui.settings.PerfectInformationPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class StoreTodoAdapter extends BaseListAdapter2 {

    /**
     * Whether rows past visibleCount are shown; it changes only through updateData.
     */
    private boolean showExtra = false;
    private int visibleCount;


    public StoreTodoAdapter(Context context, List<Data> items, int visibleCount) {
        super(context, items);
        this.visibleCount = visibleCount;
    }


    @Override
    protected ViewHolder createViewHolder() {
        return new StoreTodoViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        StoreTodoViewHolder holder = (StoreTodoViewHolder)viewHolder;
        final Data item = (Data)getItem(position);

        // The comparison is strict. With visibleCount 3, positions 0 to 3 (four rows) always show,
        // and position 4 onward follows showExtra. Hidden rows use GONE, so they take no space.
        if(position > visibleCount){
            if(showExtra){
                holder.itemLayout.setVisibility(View.VISIBLE);
            }else{
                holder.itemLayout.setVisibility(View.GONE);
            }
        }else{
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        // A positive number replaces every #number# placeholder in the description; for example,
        // "#number# orders" with 2 gives "2 orders". Zero or a negative number leaves the
        // description unchanged, placeholder included.
        if(item.getNumber() > 0){
            String text = item.getDescription().replace("#number#",item.getNumber() + "");
            holder.titleText.setText(text);
        }else{
            holder.titleText.setText(item.getDescription());
        }

        holder.dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               handleItemClick(item);

            }
        });

    }

    @Override
    protected void initViews(ViewHolder viewHolder, View root) {
        StoreTodoViewHolder holder = (StoreTodoViewHolder) viewHolder;
        holder.titleText = (TextView) root.findViewById(R.id.lblName);
        holder.dealButton = (TextView) root.findViewById(R.id.text_deal);
        holder.itemLayout = (LinearLayout)root.findViewById(R.id.layout_big);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_todo_item;
    }


    private class StoreTodoViewHolder extends BaseListAdapter2.ViewHolder{

        public LinearLayout itemLayout;
        public TextView titleText;
        public TextView dealButton;
    }

    /**
     * Replaces the inherited item list reference and rebinds every row; the new list is used as
     * given, not copied.
     */
    public void updateData(List<Data> list,boolean showExtra){
        this.showExtra = showExtra;
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Types outside 1 to 10 match no case and do nothing.
     */
    public void handleItemClick(Data item){

        Intent intent ;
        switch (item.getType()){
            case 1:
                AuthStatusRequest authStatusRequest = new AuthStatusRequest(getContext(),true);
                authStatusRequest.fetchAuthStatus();
                break;
            case 2:
                // The activity launches use the adapter's context and add no
                // FLAG_ACTIVITY_NEW_TASK, so that context must be able to start activities without
                // it, such as an Activity.
                intent = new Intent(getContext(), PerfectInformationPage.class);
                getContext().startActivity(intent);
                break;
            case 3:
                intent = new Intent(getContext(), MyAddressListPage.class);
                intent.putExtra("address_type",1);
                getContext().startActivity(intent);
                break;
            case 4:
                sendWechatAuth();
                break;
            case 5:
                intent = new Intent(getContext(),OfferListPage.class);
                intent.putExtra("buy_id",item.getPublicId());
                getContext().startActivity(intent);
                break;
            case 6:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url",item.getUrl());
                getContext().startActivity(intent);
                break;
            case 7:
                intent = new Intent(getContext(),OrderListBuyPage.class);
                intent.putExtra("chooseNum",4);
                getContext().startActivity(intent);
                break;
            case 8:
                intent = new Intent(getContext(),OrderListSellPage.class);
                intent.putExtra("has_un_sent",true);
                getContext().startActivity(intent);
                break;
            case 9:
                intent = new Intent(getContext(),CompanyInformationPage.class);
                // Reads the uid from GlobalState.currentUser, which must be set at the time of the
                // tap.
                intent.putExtra("uid",GlobalState.currentUser.getUid());
                getContext().startActivity(intent);
                break;
            case 10:
                intent = new Intent(getContext(),MyPurchaseListPage.class);
                intent.putExtra("lookingfor",true);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Created on the first type 4 tap and reused afterwards.
     */
    private IWXAPI wxApi;

    private void sendWechatAuth(){
        if(wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getContext(), GlobalState.wxAppId, false);
        }
        // If the WeChat app is not installed, only a short toast is shown and no request is sent.
        if(!wxApi.isWXAppInstalled()){
            Toast.makeText(getContext(), "没有安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        // The app id is registered again before every request. The scope asks for user info, and
        // state and transaction tag the request so its response can be matched to it.
        wxApi.registerApp(GlobalState.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_auth";
        req.transaction = "bind_wechat";
        wxApi.sendReq(req);

    }
}
