/*
 * Shows a screen whose only control is a close button that finishes it; the view is bound through
 * ButterKnife right after the layout is set.
 */
package com.talvetec.tuanfu.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

public class PurchaseNotLoginPage extends Page {
    @BindView(R.id.close)
    TextView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_not_login_page);
        ButterKnife.bind(this);
    }

    /**
     * Handles taps on the bound close view and simply ends the page.
     */
    @OnClick(R.id.close)
    public void onClick() {
        finish();
    }
}
