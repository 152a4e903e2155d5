/*
 * Base screen that hosts category-selection fragments in a FragmentTabHost with the tab bar
 * hidden, and offers a reset action in the title bar. Subclasses must assign tabClasses, and may
 * set categoryName, before calling super.onCreate, because onCreate pairs each entry of tabTags
 * with the tabClasses entry at the same index. With the single default tag, only the first class
 * is shown.
 */
package com.talvetec.tuanfu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.ui.general.Page;

import java.util.ArrayList;

public class SelectCatePage extends Page {
    public ArrayList<Integer> selectedIds;
    public Class<?>[] tabClasses;
    public FragmentTabHost tabHost;
    public String[] tabTags = new String[]{"Tab1"};
    public String keyword;
    public String categoryName;
    public int selectedType;
    public TextView titleView;

    @Override
    protected TitleBarConfig createPresenter() {
        // Reset finishes with RESULT_OK and empty values plus reset=true, so the caller can tell a
        // cleared selection from a chosen one.
        return new TextToolbarAction("重置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("tags", new ArrayList<Integer>());
                intent.putExtra("parentid", 0);
                intent.putExtra("name", "");
                intent.putExtra("type", 0);
                intent.putExtra("reset", true);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category_pg_host);
        super.onRefreshData();

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setVisibility(View.GONE);

        // Throws if tabClasses is null or shorter than tabTags.
        for (int i = 0; i < tabTags.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(tabTags[i]).setIndicator(tabTags[i]), tabClasses[i], null);
        }

        tabHost.setCurrentTabByTag(tabTags[0]);
    }
}
