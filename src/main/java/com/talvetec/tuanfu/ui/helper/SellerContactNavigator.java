/*
 * Opens the seller contact list when the current user clears the supplier checks, and otherwise
 * shows a FeatureGate dialog. openSellerContact routes new suppliers by their activated flag
 * alone. Everyone else goes through checkSellerAccess, which layers push status, verification and
 * the platform bond status. Unlike RoleGate, no login check is made here.
 */
package com.talvetec.tuanfu.ui.helper;

import android.content.Context;
import android.content.Intent;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.ui.contact.SellerContactPage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.util.GlobalState;

/**
 * Validates seller access and opens seller contact list.
 */
public class SellerContactNavigator {

    public static void openSellerContact(Context context) {
        if (GlobalState.currentUser.getIs_new_suppliers() == 1) {
            if (GlobalState.currentUser.getIs_activited() == 1) {
                startSellerContact(context);
            } else {
                FeatureGate.showPublishProductDialog(context);
            }
        } else {
            checkSellerAccess(context);
        }
    }

    private static void startSellerContact(Context context) {
        Intent contactIntent = new Intent(context, SellerContactPage.class);
        // If a contact page is already in the task, the activities above it are cleared instead of
        // another copy being stacked on top.
        contactIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(contactIntent);
    }

    private static void checkSellerAccess(Context context) {
        // With push status 1, a user lacking both cert status 1 and user verification gets the
        // auth-required dialog and never reaches the bond check.
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    int margin = GlobalState.currentUser.getBondPayStatus();
                    // Bond status -1 shows the margin dialog tagged ITEM_21, 1 shows the top-up
                    // dialog, and 0 or 2 opens the contact page. For example, status 2 on platform
                    // 1 opens it, while an unlisted value such as 3 does nothing.
                    switch (margin) {
                        case -1:
                            FeatureGate.showMarginDialogForScene(context, RequestCodes.ITEM_21);
                            break;
                        case 0:
                            startSellerContact(context);
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(context);
                            break;
                        case 2:
                            startSellerContact(context);
                            break;
                    }
                } else {
                    startSellerContact(context);
                }
            } else {
                FeatureGate.showAuthRequiredDialog(context);
            }
        } else {
            // The same bond-status rules, reached without any verification requirement.
            if (App.getInstance().getPlatformCode() == 1) {
                int margin = GlobalState.currentUser.getBondPayStatus();
                switch (margin) {
                    case -1:
                        FeatureGate.showMarginDialogForScene(context, RequestCodes.ITEM_21);
                        break;
                    case 0:
                        startSellerContact(context);
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(context);
                        break;
                    case 2:
                        startSellerContact(context);
                        break;
                }
            } else {
                startSellerContact(context);
            }
        }
    }
}
