/*
 * Shows an image page whose title is chosen by the "type" intent extra and applied in
 * onRefreshData right after the layout is set.
 */
package com.talvetec.tuanfu.ui.old;

import android.os.Bundle;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

public class ShowImagePage extends Page{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_show_image_pg);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        int type = getIntent().getIntExtra("type", 0);

        // A missing extra reads as 0; any nonzero value selects the second title.
        if (type == 0){
            setPageTitle("优先发布采购");
        }else {
            setPageTitle("尊贵身份标识");
        }
    }
}
