// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// what a header may ask of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel moveSpinner(int spinner);
}
