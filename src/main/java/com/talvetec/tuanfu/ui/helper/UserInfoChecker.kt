/*
 * Gates actions on profile completeness. It returns true only when the current user's is_completed
 * equals 1; otherwise it shows the complete-info dialog and returns false, so callers should stop.
 */
package com.talvetec.tuanfu.ui.helper

import android.content.Context

import com.talvetec.tuanfu.ui.feature.FeatureGate
import com.talvetec.tuanfu.util.GlobalState

/**
 * 用户信息检查助手
 * 检查用户信息是否完整
 */
class UserInfoChecker {

    companion object {
        /**
         * 检查用户信息是否完整
         * @param context Context
         * @return Boolean true表示信息完整，false表示信息不完整
         */
        @JvmStatic
        fun checkUserInfo(context: Context): Boolean {
            val currentUser = GlobalState.currentUser
            // Any value other than 1, including 0, counts as incomplete.
            return if (currentUser.is_completed == 1) {
                true
            } else {
                FeatureGate.showCompleteInfoDialog(context)
                false
            }
        }
    }
}
