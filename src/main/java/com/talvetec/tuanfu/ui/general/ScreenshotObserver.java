/*
 * Each CREATE event in the screenshots folder becomes an analytics event chosen by the activity's
 * class, and then a ShareSucceedFragment with the full file path is added to that activity.
 * FileObserver delivers events on its own background thread. Events arrive only between the
 * startWatching and stopWatching calls made by the owner.
 */
package com.talvetec.tuanfu.ui.general;

import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.File;

/**
 * Watches the screenshots folder, logs an analytics event naming the kind of page on screen and
 * offers to share the screenshot.
 */
public class ScreenshotObserver extends FileObserver {
    /**
     * Ends with a separator because event paths are relative file names that are appended
     * directly.
     */
    private static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;
    private FragmentActivity activity;

    public ScreenshotObserver(FragmentActivity activity) {
        super(SCREENSHOT_DIR);
        this.activity = activity;
    }

    @Override
    public void onEvent(int event, String path) {
        // Only file creation triggers anything; other events on files in the folder are ignored.
        if (event == FileObserver.CREATE) {
            if (activity instanceof ProductNewDetailPage) {
                SystemUtils.logEventWithName(activity, "Screenshot", "ProductDetail_Show", "Show");
            } else if (activity instanceof PurchaseDetailPage) {
                SystemUtils.logEventWithName(activity, "Screenshot", "PurchaseDetail_Show", "Show");
            } else if (activity instanceof StorePage) {
                SystemUtils.logEventWithName(activity, "Screenshot", "ShopDetail_Show", "Show");
            } else {
                SystemUtils.logEventWithName(activity, "Screenshot", "Other_Show", "Show");
            }
            // Offers to share the new screenshot (ShareSucceedFragment), on the UI thread.
            activity.runOnUiThread(() -> showShareSucceedFragment(path));
        }
    }

    private void showShareSucceedFragment(String file) {
        ShareSucceedFragment fragment = new ShareSucceedFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("path", SCREENSHOT_DIR + file);
        fragment.setArguments(mBundle);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Added without a container under the tag "loading"; commitAllowingStateLoss lets the
        // commit go through even after the activity has saved its state.
        ft.add(fragment, "loading");
        ft.commitAllowingStateLoss();
    }
}
