// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view), which no Maven repository serves:
// only the tab transition callback the code implements.
package com.shizhefei.view.indicator;

import android.view.View;

public interface Indicator {
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
