// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// called when the user released the header far enough (or autoRefresh ran).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
