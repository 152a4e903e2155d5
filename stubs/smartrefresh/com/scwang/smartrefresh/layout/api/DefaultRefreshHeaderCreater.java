// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// builds the header a layout gets when none is set.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
