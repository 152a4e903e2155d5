package com.talvetec.tuanfu;

public final class BuildConfig {
    /** 是否处于调试模式 */
    public static final boolean DEBUG = false;
    /** 应用包名 */
    public static final String APPLICATION_ID = "com.talvetec.tuanfu";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    public static final String SIGNATURE = "signned";
    public static final int CHANNEL_CODE = 5;
    public static final String VERSION_NAME = "1.2.1";
    public static final boolean ENABLED = true;
    public static final int VERSION_CODE = 1400654854;
}
