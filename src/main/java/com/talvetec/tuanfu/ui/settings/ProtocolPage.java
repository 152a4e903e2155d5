/*
 * Shows the fixed service-terms layout and sets the page title to the same string on creation and
 * on every later refresh.
 */
package com.talvetec.tuanfu.ui.settings;

import android.os.Bundle;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

public class ProtocolPage extends Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.protocol_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("服务条款");
    }
}
