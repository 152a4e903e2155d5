/*
 * Runs a caller-supplied action only for a logged-in user with role 2 who passes the supplier
 * checks. New suppliers need only the activated flag. Other users go through the push-status,
 * verification and bond-status checks, where each failing path shows a FeatureGate dialog instead
 * of calling back. The context and callback are fixed at construction.
 */
package com.talvetec.tuanfu.ui.helper;

import android.content.Context;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.LoginChecker;
import com.talvetec.tuanfu.util.GlobalState;

/**
 * Ensures login, validates the user's role, then proceeds via callback.
 */
public class RoleGate {

    private ActionCallback callback = null;
    private Context context = null;

    public RoleGate(ActionCallback cb, Context ctx) {
        callback = cb;
        context = ctx;
    }

    public void checkAndProceed() {
        // A false login check stops here, without calling back and without showing any role
        // dialog.
        if (!LoginChecker.ensureLogin(context)) {
            return;
        }
        // Users with any role other than 2 fall through silently, with no callback and no dialog.
        if (GlobalState.currentUser.getRole() == 2) {
            if (GlobalState.currentUser.getIs_new_suppliers() == 1) {
                // A new supplier who is not activated sees the publish-product dialog instead of
                // proceeding.
                if (GlobalState.currentUser.getIs_activited() == 1) {
                    notifyCallback();
                } else {
                    FeatureGate.showPublishProductDialog(context);
                }
            } else {
                checkBondAndProceed();
            }
        }
    }

    private void checkBondAndProceed() {
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    int margin = GlobalState.currentUser.getBondPayStatus();
                    // Here bond status 1 proceeds as well, so only -1 blocks, showing the margin
                    // dialog for scene ITEM_20. Values outside -1 to 2 do nothing at all.
                    switch (margin) {
                        case -1:
                            FeatureGate.showMarginDialogForScene(context, RequestCodes.ITEM_20);
                            break;
                        case 0:
                            notifyCallback();
                            break;
                        case 1:
                            notifyCallback();
                            break;
                        case 2:
                            notifyCallback();
                            break;
                    }
                } else {
                    notifyCallback();
                }
            } else {
                FeatureGate.showAuthRequiredDialog(context);
            }
        } else {
            // Mirrors the switch above but skips the verification step when push status is not 1.
            if (App.getInstance().getPlatformCode() == 1) {
                int margin = GlobalState.currentUser.getBondPayStatus();
                switch (margin) {
                    case -1:
                        FeatureGate.showMarginDialogForScene(context, RequestCodes.ITEM_20);
                        break;
                    case 0:
                        notifyCallback();
                        break;
                    case 1:
                        notifyCallback();
                        break;
                    case 2:
                        notifyCallback();
                        break;
                }
            } else {
                notifyCallback();
            }
        }
    }

    /**
     * Checks the callback for null, so a RoleGate built with null still runs every check and
     * dialog but does nothing on success.
     */
    private void notifyCallback() {
        if (callback != null) {
            callback.onProceed();
        }
    }
}
