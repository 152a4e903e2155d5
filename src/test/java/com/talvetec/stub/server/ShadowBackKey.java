package com.talvetec.stub.server;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part: on a device the back key ends a page through its own finish(), which a page may
 * override (to set its result, or to open another page first); Robolectric's Activity shadow only
 * marks the page finished. As on a device: back calls the page's finish().
 */
@Implements(Activity.class)
public class ShadowBackKey extends ShadowActivity {

    @Implementation
    @Override
    protected void onBackPressed() {
        realActivity.finish();
    }
}
