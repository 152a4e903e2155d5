/*
 * Holds shared int constants; they are static but not final, so any code can change them.
 */
package com.talvetec.tuanfu.constant;

public class Defaults {
    public static int VALUE_17 = 17;
    public static int VALUE_2 = 2;
    public static int VALUE_13 = 13;
    public static int SCENE_RECOMMEND = 14;
    public static int SCENE_BUSINESS_RECOMMEND = 15;
}
