package com.talvetec.tuanfu.constant;

/**
 * The scene of a purchase published from the product home tab.
 */
public class PublishConstants {
    public static final int ADD_PURCHASE_TYPE = 1;
}
