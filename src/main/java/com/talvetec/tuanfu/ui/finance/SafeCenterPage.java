/*
 * Security-center screen with two actions: changing the payment password, which opens
 * SetPayPwdPage with type 1, and recovering it, which opens ForgetPayPwdPage. onRefreshData sets
 * the title and registers the page as the click listener for both rows. onClick logs an analytics
 * click event before each navigation.
 */
package com.talvetec.tuanfu.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.ForgetPayPwdPage;
import com.talvetec.tuanfu.util.SystemUtils;

public class SafeCenterPage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_center_pg);
        onRefreshData();
    }

    @Override
    protected boolean useSwipeBack() {
        // Returning true turns on Page's swipe-back handling for this screen.
        return true;

    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("安全中心");
        findViewById(R.id.layoutModifyPwd).setOnClickListener(this);
        findViewById(R.id.layoutForgetPwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, then the two rows are handled here by view
        // ID.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutModifyPwd:
                SystemUtils.logClickEvent(SafeCenterPage.this,"SecurityCenter","ChangePayPassword");
                Intent modifyIntent = new Intent(SafeCenterPage.this, SetPayPwdPage.class);
                // Type 1 tells SetPayPwdPage that this is a change of an existing password.
                modifyIntent.putExtra("type", 1);
                startActivity(modifyIntent);
                break;
            case R.id.layoutForgetPwd:
                SystemUtils.logClickEvent(SafeCenterPage.this,"SecurityCenter","FindPayPassword");
                startActivity(new Intent(this, ForgetPayPwdPage.class));
                break;
        }
    }
}
