/*
 * Decides whether the current user may publish a product from flags on the global user and the app
 * instance. New suppliers depend only on their allow-publish flag, and other users go through the
 * push-status, verification and bond-status checks.
 */
package com.talvetec.tuanfu.ui.helper;

import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.util.GlobalState;

/**
 * Checks permission to publish products based on user status and platform mode.
 */
public class PublishPermission {

    public static boolean canPublishProduct() {
        if (GlobalState.currentUser.getIs_new_suppliers() == 1) {
            return GlobalState.currentUser.getAllow_publish_product() == 1;
        } else {
            return isAccountReady();
        }
    }

    private static boolean isAccountReady() {
        // With push status 1 the user also needs cert status 1 or user verification. On platform 1
        // both branches then accept only bond status 0 or 2, so bond status 1, for example,
        // returns false.
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    int status = GlobalState.currentUser.getBondPayStatus();
                    return status == 0 || status == 2;
                }
                return true;
            }
            return false;
        } else {
            if (App.getInstance().getPlatformCode() == 1) {
                int status = GlobalState.currentUser.getBondPayStatus();
                return status == 0 || status == 2;
            }
            return true;
        }
    }
}
