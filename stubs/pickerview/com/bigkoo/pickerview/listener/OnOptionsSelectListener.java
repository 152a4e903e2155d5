// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), which no Maven repository serves:
// told the chosen option indexes when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
