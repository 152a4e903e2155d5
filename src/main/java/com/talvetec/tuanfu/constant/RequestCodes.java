/*
 * Groups int codes for items, scenes and share types, plus one process-wide current scene that
 * callers set before opening a page. These codes are static but not final, so their values can be
 * reassigned at run time.
 */
package com.talvetec.tuanfu.constant;

public class RequestCodes {
    public static int ITEM_13 = 13;
    public static int ITEM_14 = 14;
    public static int ITEM_15 = 15;
    public static int ITEM_16 = 16;
    public static int ITEM_17 = 17;
    public static int ITEM_18 = 18;
    public static int ITEM_19 = 19;
    public static int ITEM_20 = 20;
    public static int ITEM_21 = 21;
    public static int ITEM_22 = 22;

    public static final String EXTRA_SCENE_KEY = "scene";
    /**
     * Intent extra keys; the share key is spelled share_sence, and readers and writers must use
     * that exact string.
     */
    public static final String EXTRA_SHARE_SCENE_KEY = "share_sence";

    public static int SCENE_ONE = 1;
    public static int SCENE_TWO = 2;
    public static int SCENE_THREE = 3;
    public static int SCENE_FOUR = 4;
    public static int SCENE_FIVE = 5;
    public static int SCENE_SIX = 6;
    public static int SCENE_SEVEN = 7;
    public static int SCENE_EIGHT = 8;
    public static int SCENE_NINE = 9;
    /**
     * Has no initializer, so it is 0, the same value currentScene holds until setCurrentScene is
     * first called.
     */
    public static int SCENE_UNSET;
    public static int SCENE_TEN = 10;
    public static int SCENE_CONTACT_BUYER = 11;
    public static int SCENE_GROUP_PRODUCT = 12;

    public static int currentScene;

    /**
     * Overwrites the single stored scene; the last call wins, and earlier scenes are not kept.
     */
    public static void setCurrentScene(int scene) {
        currentScene = scene;
    }

    public static int getCurrentScene() {
        return currentScene;
    }

    public static int SHARE_ONE = 1;
    public static int SHARE_TWO = 2;
    public static int SHARE_THREE = 3;
    public static int SHARE_FOUR = 4;
    public static int SHARE_FIVE = 5;
    public static int SHARE_SIX = 6;
    public static int SHARE_SEVEN = 7;
    public static int SHARE_EIGHT = 8;
    public static int SHARE_NINE = 9;
    public static int SHARE_TEN = 10;
    public static int SHARE_ELEVEN = 11;
    public static int SHARE_TWELVE = 12;
}
