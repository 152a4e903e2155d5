package com.talvetec.tuanfu.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.AuthStatusRequest;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.Page;

/**
 * Where a certification stands once its fee is paid: "is_authing" under review, else not passed
 * yet; "is_campany" picks company or personal wording. Coming from inside the app
 * (AuthStatusRequest.innerAppKey) the button just closes the page, otherwise it opens the home page.
 */
public class StrengthAuthStatusPage extends Page {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strength_auth_status_page);
        setPageTitle("认证状态");
        boolean authing = getIntent().getBooleanExtra("is_authing", false);
        String kind = getIntent().getBooleanExtra("is_campany", false) ? "企业" : "个人";
        ((TextView) findViewById(R.id.lblStatus)).setText(authing ? "审核中" : "未通过审核");
        ((TextView) findViewById(R.id.lblStatusDetail)).setText(authing
                ? "您的" + kind + "认证资料已提交，我们将尽快审核，审核结果会通过消息通知您。"
                : "您的" + kind + "认证未通过审核，请修改资料后重新提交。");
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnDone) {
            if (!getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false)) {
                Intent intent = new Intent(this, HomePage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }
}
