/*
 * Shows the submitted withdrawal's account label and amount from the launching intent, and labels
 * it a savings card (type 1, with the warm-prompt block shown) or an Alipay account. onRefreshData
 * builds a detail link from the configured cash-detail address with uid, pre_id and token, and
 * onClick sends a "closewebview" broadcast before opening that link in WebViewActivity.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;

public class WithdrawSuccessPage extends Page {

    private int withdrawType;

    /**
     * Stays empty when no cash-detail address is configured, and the web page then receives an
     * empty url.
     */
    private String detailUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_success_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("提交成功");
        String card = getIntent().getStringExtra("card");
        String price = getIntent().getStringExtra("price");
        // A missing type defaults to 1 and is shown as a savings card.
        withdrawType = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.lblCard)).setText(card);
        ((TextView) findViewById(R.id.lblCash)).setText(price);

        int preId = getIntent().getIntExtra("pre_id", 0);
        if (null != App.getWebList() && null != App.getWebList().getCashDetail()) {
            detailUrl = App.getWebList().getCashDetail() + "?uid=" + GlobalState.currentUser.getUid() + "&pre_id=" + preId + "&token=" + GlobalState.getToken();
        }

        findViewById(R.id.lblShowCashDetail).setOnClickListener(this);

        if (withdrawType == 1) {
            ((TextView) findViewById(R.id.text_name)).setText("储蓄卡");
            findViewById(R.id.layout_warm_prompt).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.text_name)).setText("支付宝账户");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblShowCashDetail:
                // The broadcast goes out before WebViewActivity is started.
                WithdrawSuccessPage.this.sendBroadcast(new Intent("closewebview"));
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", detailUrl);
                startActivity(intent);
                break;
        }
    }
}
