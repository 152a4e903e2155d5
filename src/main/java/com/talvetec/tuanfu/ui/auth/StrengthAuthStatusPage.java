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
 * 认证状态: tells that the enterprise ("is_campany") or personal certification is being reviewed
 * ("is_authing") or done. Coming from registration (AuthStatusRequest.innerAppKey) the button goes
 * on to the home page, otherwise it closes the page.
 */
public class StrengthAuthStatusPage extends Page {
    private boolean fromRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strength_auth_status_pg);
        setPageTitle(getString(R.string.strength_auth_status_title));
        boolean isAuthing = getIntent().getBooleanExtra("is_authing", false);
        boolean isCompany = getIntent().getBooleanExtra("is_campany", false);
        fromRegister = getIntent().getBooleanExtra(AuthStatusRequest.innerAppKey, false);
        ((TextView) findViewById(R.id.lblAuthType)).setText(isCompany ? R.string.strength_auth_company : R.string.strength_auth_personal);
        ((TextView) findViewById(R.id.lblAuthStatus)).setText(isAuthing ? R.string.strength_auth_reviewing : R.string.strength_auth_done);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            if (fromRegister) {
                startActivity(new Intent(this, HomePage.class));
            }
            finish();
        }
    }
}
