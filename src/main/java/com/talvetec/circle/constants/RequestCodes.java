package com.talvetec.circle.constants;

/**
 * These values are matched against requestCode in onActivityResult, so two requests sharing a
 * value from one screen cannot be told apart.
 */
public class RequestCodes {
    //控制Launch activity 返回
    public static final int CODE_11 = 11;
    //request select photos
    public static final int CODE_12 = 12;
    //requet open camera
    public static final int CODE_13 = 13;
    //requet capture video
    public static final int CODE_14 = 14;
    //requet 指定Uri 取视频
    public static final int CODE_15 = 15;
    //请求 进入 选择采购商品的界面
    public static final int CODE_16 = 16;
    //请求 进入 选择商品的界面
    public static final int CODE_17 = 17;
    //requet 传递Intent 至主界面
    public static final int CODE_21 = 21;
}
