/*
 * Holds a context and a pass callback, and separately opens the add-purchase page. proceed and
 * proceedWithoutCheck call the callback with no conditions. checkAccess calls it only after the
 * push-status, verification and bond-status checks pass, and otherwise shows one of several
 * dialogs. openAddPurchase is static and uses no instance state.
 */
package com.talvetec.tuanfu.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.util.GlobalState;

/**
 * Validates purchase access and opens the add-purchase page.
 */
public class PurchaseGate {

    private Context context = null;
    /**
     * Must be non-null before proceed or any passing branch runs, because it is invoked without a
     * null check.
     */
    public PassCallback passCallback;

    public PurchaseGate(Context ctx, PassCallback cb) {
        context = ctx;
        passCallback = cb;
    }

    public void proceed() {
        passCallback.pass();
    }

    /**
     * Passes the scene under AppConstants.EXTRA_SCENE_KEY; no access check happens on this path.
     */
    public static void openAddPurchase(Context context, int scene) {
        Intent addPurchaseIntent = new Intent(context, AddNewPurchasePage.class);
        addPurchaseIntent.putExtra(AppConstants.EXTRA_SCENE_KEY, scene);
        context.startActivity(addPurchaseIntent);
    }

    private void proceedWithoutCheck(Context context) {
        passCallback.pass();
    }

    private void checkAccess(Context context) {
        // Push status 1 adds a verification step: without cert status 1 or user verification, the
        // auth-required dialog appears and the bond status is never read.
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    int margin = GlobalState.currentUser.getBondPayStatus();
                    // Bond status -1 shows the margin dialog, 1 shows the top-up dialog, and 0 or
                    // 2 pass. Any other value matches no case, so no dialog appears and the
                    // callback is not called.
                    switch (margin) {
                        case -1:
                            FeatureGate.showMarginDialog(context);
                            break;
                        case 0:
                            passCallback.pass();
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(context);
                            break;
                        case 2:
                            passCallback.pass();
                            break;
                    }
                } else {
                    passCallback.pass();
                }
            } else {
                FeatureGate.showAuthRequiredDialog(context);
            }
        } else {
            // The same bond-status switch as above, applied with no verification step when push
            // status is not 1.
            if (App.getInstance().getPlatformCode() == 1) {
                int margin = GlobalState.currentUser.getBondPayStatus();
                switch (margin) {
                    case -1:
                        FeatureGate.showMarginDialog(context);
                        break;
                    case 0:
                        passCallback.pass();
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(context);
                        break;
                    case 2:
                        passCallback.pass();
                        break;
                }
            } else {
                passCallback.pass();
            }
        }
    }
}
