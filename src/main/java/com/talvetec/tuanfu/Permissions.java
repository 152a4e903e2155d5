package com.talvetec.tuanfu;

/**
 * Names are built from APPLICATION_ID at compile time. For example, MESSAGE_PERMISSION is
 * "com.talvetec.tuanfu.permission.MESSAGE". The MIPUSH name is written out in full and does not
 * follow APPLICATION_ID.
 */
public final class Permissions {
    /**
     * 推送相关权限
     */
    public static final class PushPermissions {
        /**
         * 小米Push
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.talvetec.tuanfu.permission.MIPUSH_RECEIVE";
        /**
         * 个推
         */
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService."+ BuildConfig.APPLICATION_ID;
        public static final String MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MESSAGE";
        public static final String C2D_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        public static final String PROCESS_PUSH_MSG_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.PUSH_WRITE_PROVIDER";
    }
}
