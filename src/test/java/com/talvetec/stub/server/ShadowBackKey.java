package com.talvetec.stub.server;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: on a device the back key ends a page through its own finish(), which a page may
 * override (to set its result, or to open another page first); Robolectric's Activity shadow only
 * marks the page finished. As on a device: back calls the page's finish(). And getCurrentFocus() is
 * the view holding the focus in the page's window, as on a device (Robolectric's shadow answers only
 * what a test set).
 */
@Implements(Activity.class)
public class ShadowBackKey extends ShadowActivity {

    @Implementation
    @Override
    protected void onBackPressed() {
        realActivity.finish();
    }

    @Implementation
    @Override
    protected View getCurrentFocus() {
        return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
    }
}
