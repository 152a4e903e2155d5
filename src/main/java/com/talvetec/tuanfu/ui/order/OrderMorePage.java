/*
 * Shows a "more" menu for an order context with three entries that each open WebViewActivity on a
 * URL from App.getWebList(). The "type" extra picks between two URL sets for the process and
 * benefits entries, and the current user's role picks the process label.
 */
package com.talvetec.tuanfu.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

public class OrderMorePage extends Page {

    private int orderType, customerId, userId;
    private String nickName, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_more_pg);
        // All setup runs through onRefreshData, so a later refresh re-reads the extras and
        // registers the click listeners again.
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("更多");

        // The page itself is the click listener, and clicks reach the switch in onClick below.
        findViewById(R.id.process).setOnClickListener(this);
        findViewById(R.id.benefits).setOnClickListener(this);
        findViewById(R.id.brush_the_single).setOnClickListener(this);

        customerId = getIntent().getIntExtra("c_id", 0);
        userId = getIntent().getIntExtra("uid", 0);
        nickName = getIntent().getStringExtra("nick_name");
        phone = getIntent().getStringExtra("phone");
        orderType = getIntent().getIntExtra("type", 0);

        // Role 1 gets one label for the process entry, and every other role gets the other.
        if (GlobalState.currentUser.getRole() == 1) {
            ((TextView) findViewById(R.id.text_process)).setText("下单流程");
        } else {
            ((TextView) findViewById(R.id.text_process)).setText("开单流程");
        }
    }


    @Override
    public void onClick(View v) {
        // The base Page handler runs first, then the three entries here are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.process:
                // Each entry logs a click event under "Index_Deal" before starting its activity.
                SystemUtils.logClickEvent(OrderMorePage.this, "Index_Deal", "Flow");
                String url;
                // Type 1 opens the order-process URL and any other type, including the default 0,
                // opens the billing-process URL. The benefits entry below splits the same way
                // between buyer and seller pages.
                if (orderType == 1) {
                    url = App.getWebList().getOrderProcess();
                } else {
                    url = App.getWebList().getBillingProcess();
                }
                Intent intent = new Intent(OrderMorePage.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.benefits:
                SystemUtils.logClickEvent(OrderMorePage.this, "Index_Deal", "Benef");
                String benefitsUrl;
                if (orderType == 1) {
                    benefitsUrl = App.getWebList().getBuyerSecuredTrans();
                } else {
                    benefitsUrl = App.getWebList().getSellerSecuredTrans();
                }
                Intent benefitsIntent = new Intent(OrderMorePage.this, WebViewActivity.class);
                benefitsIntent.putExtra("url", benefitsUrl);
                startActivity(benefitsIntent);
                break;
            case R.id.brush_the_single:
                SystemUtils.logClickEvent(OrderMorePage.this, "Index_Deal", "Forbidden");
                // The third entry opens the same URL whatever the order type.
                Intent brushOrdersIntent = new Intent(OrderMorePage.this, WebViewActivity.class);
                brushOrdersIntent.putExtra("url", App.getWebList().getBrushOrders());
                startActivity(brushOrdersIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
