/*
 * Shows a submitted identity record from the intent's name and datetime extras. It wires three
 * actions: calling the current user's service number, opening the advantage page for their role,
 * and closing the page.
 */
package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;

//查看已发布的身份认证资料
public class AuthenticationShowPage extends Page implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_show_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();

        // A missing datetime extra gives 0, which is passed to TimeFormatter as it is; a missing
        // name leaves lblName empty.
        long datetime = getIntent().getLongExtra("datetime", 0);
        String name = getIntent().getStringExtra("name");

        findViewById(R.id.layoutCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number comes from GlobalState.currentUser when tapped, so a signed-in user
                // is needed at that moment.
                PhoneUtils.callPhone(AuthenticationShowPage.this, GlobalState.currentUser.getService_tel());
            }
        });
        findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AuthenticationShowPage.this, WebViewActivity.class);
                intent.putExtra("url", GlobalState.currentUser.getRole() == 1 ? App.getWebList().getCompanyCertAdvantage() + "?role=1":App.getWebList().getCompanyCertAdvantage() + "?role=2");
                startActivity(intent);
            }
        });
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.lblName)).setText(name);
        ((TextView) findViewById(R.id.lblDatetime)).setText(TimeFormatter.yyyyMMdd(datetime));
    }

    /**
     * Returns no theme for any page ID. The page wires its own back button, btnBack, in
     * onRefreshData.
     */
    @Override
    protected Theme createTheme(int pageId) {
        return null;
    }
}
