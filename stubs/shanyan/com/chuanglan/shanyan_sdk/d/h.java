// Stand-in for the Shanyan one-tap login SDK (not served, obfuscated name): the click listener
// of a custom view on the auth page.
package com.chuanglan.shanyan_sdk.d;

import android.content.Context;
import android.view.View;

public interface h {
    void a(Context context, View view);
}
