package com.talvetec.common.widget.observvablescroll;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.ScrollViewListener;

import java.util.List;

/**
 * Ties a tab bar to the sections of a scroll view: tab i belongs to anchors[i]. Choosing a tab
 * scrolls its anchor to the top (less offsetDp), scrolling selects the tab of the last anchor
 * that has reached the top.
 */
public class TabScrollHelper implements TabLayout.OnTabSelectedListener, ScrollViewListener {

    private final TabLayout tabLayout;
    private final ObservableScrollView scrollView;
    private final List<View> anchors;
    private final int offsetPx;
    private boolean selectingFromScroll;

    /**
     * header: a view above the scroll view whose height also covers the anchors (may be null).
     */
    public TabScrollHelper(View header, TabLayout tabLayout, ObservableScrollView scrollView,
                           List<View> anchors, Context context, int offsetDp) {
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
        this.anchors = anchors;
        int headerHeight = header == null ? 0 : header.getHeight();
        this.offsetPx = headerHeight + Math.round(offsetDp * context.getResources().getDisplayMetrics().density);
        tabLayout.addOnTabSelectedListener(this);
        scrollView.setScrollViewListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (selectingFromScroll) {
            return;
        }
        int index = tab.getPosition();
        if (index >= 0 && index < anchors.size()) {
            scrollView.smoothScrollTo(0, Math.max(0, anchors.get(index).getTop() - offsetPx));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        int current = 0;
        for (int i = 0; i < anchors.size(); i++) {
            if (anchors.get(i).getTop() - offsetPx <= y) {
                current = i;
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(current);
        if (tab != null && !tab.isSelected()) {
            selectingFromScroll = true;
            tab.select();
            selectingFromScroll = false;
        }
    }
}
