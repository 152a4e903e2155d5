/*
 * Category picker that sets SelectCatePage's category name and its single tab class,
 * FabricTagSelectFragment, before super.onCreate builds the tab host, then sets the title.
 * onNextStep does nothing.
 */
package com.talvetec.tuanfu.ui.select;

import android.net.Uri;
import android.os.Bundle;

import com.talvetec.tuanfu.ui.productmgr.FabricTagSelectFragment;
import com.talvetec.tuanfu.ui.productmgr.TagSelectFragment;

public class SelectFabricFactoryPage extends SelectCatePage implements TagSelectFragment.OnNextStepListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        categoryName = "加工服务";
        tabClasses = new Class<?>[]{FabricTagSelectFragment.class};
        super.onCreate(savedInstanceState);
        setTitle("分类");
    }

    @Override
    public void onNextStep(Uri uri) {

    }
}
