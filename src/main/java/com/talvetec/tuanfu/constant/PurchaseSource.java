package com.talvetec.tuanfu.constant;

/**
 * The scene of a purchase published from the product search list.
 */
public class PurchaseSource {
    public static final int PRODUCT_LIST = 2;
}
