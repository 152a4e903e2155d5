/*
 * Decides from a simple type name and a value whether a field counts as set. A String counts when
 * it is non-null, and an int or Integer when it is not -1. A double or Double counts when its
 * truncated int value is not -1.
 */
package com.talvetec.tuanfu.data.params;

public class ParamsUtil {
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_SINA_WEIBO = "WEIBO";
    public static final String TYPE_WEIXIN = "WECHAT";

    /**
     * Names match case-insensitively, so a primitive double field, whose simple name is double,
     * also takes the Double branch. For example, -1.5 truncates to -1 and counts as unset, while
     * -0.5 truncates to 0 and counts as set. Any other type, such as boolean or long, returns
     * false.
     */
    public static boolean isNotNull(String type, Object obj) {
        if (String.class.getSimpleName().equalsIgnoreCase(type)) {
            return isStringNotNull((String) obj);
        }
        if (int.class.getSimpleName().equalsIgnoreCase(type)) {
            return (Integer) obj == -1 ? false : true;
        }
        if (Integer.class.getSimpleName().equalsIgnoreCase(type)) {
            return (Integer) obj == -1 ? false : true;
        }
        if (Double.class.getSimpleName().equalsIgnoreCase(type)) {
            return (Double.class.cast(obj)).intValue() == -1 ? false : true;
        }

        return false;
    }

    /**
     * Only null counts as unset; an empty string passes.
     */
    public static boolean isStringNotNull(String str) {
        return str == null ? false : true;
    }

}
