/*
 * Small shared checks: whether a list is null or empty, whether role codes 1 or 5 mark an admin,
 * and whether an Activity can still be used for UI work.
 */
package com.talvetec.tuanfu.util;

import android.app.Activity;
import android.os.Build;

import java.util.List;

public class CommonUtils {
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 判断当前用户是否是管理员账号
     */
    public static boolean isAdminRole() {
        // Reads the global current user directly, so it must only be called after
        // GlobalState.currentUser has been set; if it is null, this line throws a
        // NullPointerException.
        return GlobalState.currentUser.getRole() == 1 || GlobalState.currentUser.getRole() == 5;
    }

    /*
    判断Activity是否仍然可用（未结束、未销毁）
     */
    public static boolean isActivityAlive(Activity activity){
        if(activity!=null && !activity.isFinishing() && !activity.isRestricted()){
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing and
            // isRestricted checks alone. Anything thrown by isDestroyed is logged, and the
            // activity is then treated as alive.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                try {
                    if (activity.isDestroyed()) {
                        return false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }catch (Error e) {
                    e.printStackTrace();
                }
            }
            return true;
        }else {
            return false;
        }
    }
    /**
     * 判断角色是否是管理员账号
     * @param role 角色值
     */
    public static boolean isAdminRoleCode(int role) {
        return role==1 || role==5;
    }
}
