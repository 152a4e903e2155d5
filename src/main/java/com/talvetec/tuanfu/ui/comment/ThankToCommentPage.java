/*
 * Lists the order items returned by the unevaluated-order call and lets the user jump to
 * commenting on one of those orders. Each onResume fetches the list, flattens every order's
 * details into commentItems and refreshes the adapter. Clicking an item maps it back to its order
 * through orderList, opens the publishing page with that order's flagged products, and closes this
 * page. The header button opens the evaluation detail page for the scoId taken from the launching
 * intent. The toolbar action broadcasts orderNum before finishing.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.orderbuyresp.Detail;
import com.talvetec.tuanfu.data.response.unratedlistresp.OrderDetail;
import com.talvetec.tuanfu.data.response.unratedlistresp.OrderList;
import com.talvetec.tuanfu.data.response.unratedlistresp.UnratedListResp;
import com.talvetec.tuanfu.ui.adapter.RecyclerToCommentAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThankToCommentPage extends Page implements RecyclerToCommentAdapter.OnOrderClickListener {

    @BindView(R.id.comment_list)
    RecyclerView commentList;

    RecyclerToCommentAdapter adapter;
    TextView viewCommentButton;

    /**
     * This same list object is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<OrderDetail> commentItems = new ArrayList<>();
    /**
     * Holds the last successful server result; findOrderByDetail searches it, so clicks can only
     * be resolved after a load has succeeded.
     */
    List<OrderList> orderList;

    private int scoId;
    /**
     * The empty default is overwritten in onCreate by the intent extra, which is null when the
     * launcher did not supply one.
     */
    private String orderNum = "";

    @Override
    protected TitleBarConfig createPresenter() {
        // The toolbar action sends an implicit "comment" broadcast carrying orderNum for any
        // registered receiver, then closes the page.
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("comment");
                intent.putExtra("order_num", orderNum);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_to_comment_page);
        ButterKnife.bind(this);
        setPageTitle("感谢评价");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        commentList.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes do not alter the RecyclerView's own size, so updates need
        // not relayout the list container.
        commentList.setHasFixedSize(true);

        // Inflated with commentList as parent only for layout params and left unattached; the
        // adapter receives it as its header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.thanks_header, commentList, false);
        adapter = new RecyclerToCommentAdapter(headerView, commentItems, context);
        adapter.setListener(this);
        commentList.setAdapter(adapter);

        viewCommentButton =headerView.findViewById(R.id.view_comment);
        // scoId is read when the button is clicked, not when the listener is created, so the value
        // assigned at the end of onCreate is the one sent.
        viewCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThankToCommentPage.this,EvaluateDetailPage.class);
                intent.putExtra("sco_id",scoId);
                startActivity(intent);
            }
        });

        getIntent().getIntExtra("growth", 0);

        // Defaults to 0 when the launching intent has no "sco_id" extra.
        scoId = getIntent().getIntExtra("sco_id", 0);
        orderNum = getIntent().getStringExtra("order_num");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list every time the page returns to
        // the foreground, including after coming back from another page.
        loadOrderList();
    }

    private void loadOrderList() {
        // Every exit path in both callbacks dismisses this dialog.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getUnevaluatedList(new Gson().toJson(new BaseRequest())).enqueue(new Callback<UnratedListResp>() {
            @Override
            public void onResponse(Call<UnratedListResp> call, Response<UnratedListResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A missing body only shows a toast; the list shown so far stays unchanged.
                if (null == response.body()) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out; any other non-OK status only shows the
                    // server's message.
                    if (status == AppConstants.STATUS_ERROR) GlobalState.logout(context);
                    return;
                }

                // Stored so that findOrderByDetail can later map a clicked item back to the order
                // that contains it.
                orderList = response.body().getResult().getOrderList();
                refreshCommentList(orderList);

            }

            @Override
            public void onFailure(Call<UnratedListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with an endpoint path label and a description of the
                // throwable.
                new UploadErrRequest(context, "OrderInfo/get_buyer_list", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void refreshCommentList(List<OrderList> orderLists) {
        // Flattens all orders into one list of rows, keeping their order; two orders with 2 and 3
        // details give 5 rows. Clearing first stops each onResume reload from appending
        // duplicates.
        commentItems.clear();
        for (int i = 0; i < orderLists.size(); i++) {
            commentItems.addAll(orderLists.get(i).getOrderDetail());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderClick(OrderDetail detail) {
        // Resolves the order that owns the clicked detail, so the intent carries that order's shop
        // id and order number.
        OrderList order = findOrderByDetail(detail);
        Intent intent = new Intent(context, PublishCommentPage.class);
        intent.putExtra("uid", order.getShopId());
        intent.putExtra("order_num", order.getOrderNum());
        // Collect the products of the order whose comment flag is set
        List<Detail> productList = new ArrayList<>();
        // Every flagged detail of the whole order is sent, not only the one that was clicked; each
        // Detail receives only the title, picture, sub-number and type.
        for (int i = 0; i < order.getOrderDetail().size(); i++) {
            OrderDetail orderDetail = order.getOrderDetail().get(i);
            Detail d = new Detail();
            if (orderDetail.getIs_comment() == 1) {
                d.setTitle(orderDetail.getTitle());
                d.setOrderPic(orderDetail.getOrderPic());
                d.setOrderSubNum(orderDetail.getOrderSubNum());
                d.setType(orderDetail.getType());
                productList.add(d);
            }
        }
        // The cast selects putExtra(String, Serializable), so the list reaches the publishing page
        // in serialized form.
        intent.putExtra("product_list", (Serializable)productList);
        startActivity(intent);
        // Finishing here removes this page from the back stack, so leaving the publishing page
        // does not return to it.
        finish();
    }

    /**
     * Compares the detail with equals against every detail of every order and returns the first
     * order that contains a match, or null when no order does.
     */
    private OrderList findOrderByDetail(OrderDetail detail) {
        for (int i = 0; i < orderList.size(); i++) {
            for (int j = 0; j < orderList.get(i).getOrderDetail().size(); j++) {
                if (detail.equals(orderList.get(i).getOrderDetail().get(j))) {
                    return orderList.get(i);
                }
            }
        }
        return null;
    }
}
