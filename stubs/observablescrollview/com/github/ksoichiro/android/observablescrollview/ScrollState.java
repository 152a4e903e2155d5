// Stand-in for Android-ObservableScrollView 1.6 (com.github.ksoichiro.android.observablescrollview), whose served build uses the support-library RecyclerView:
// which way the last drag went.
package com.github.ksoichiro.android.observablescrollview;

public enum ScrollState {
    STOP, UP, DOWN
}
