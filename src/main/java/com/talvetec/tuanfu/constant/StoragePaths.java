/*
 * Collects the image host, the storage bucket name and the folder names under which uploaded files
 * are grouped by feature, such as orders, refunds, licenses and certification files. The values
 * are used as they stand, and their casing differs, for example Buy and refund, so a folder name
 * must be copied exactly. BUSINESS_CARD_PATH and BUSINESS_CARD_FOLDER are two different strings
 * and cannot be swapped for each other.
 */
package com.talvetec.tuanfu.constant;

import java.io.File;

public class StoragePaths {
    /**
     * No trailing slash, so any path appended to this host needs its own leading separator.
     */
    public static final String IMAGE_HOST = "http://image.fabricmall.example";
    public static final String BUCKET_NAME = "tuanfu-online";
    /**
     * 求购的folder
     */
    public static final String BUY_FOLDER = "Buy";
    /**
     * 意见反馈的folder
     */
    public static final String FEEDBACK_FOLDER = "feedback";
    /**
     * 报价的folder
     */
    public static final String OFFER_FOLDER = "Offer";
    /**
     * 产品的folder
     */
    public static final String PRODUCT_FOLDER = "Product";
    /**
     * 订单的folder
     */
    public static final String ORDER_FOLDER = "Order";
    /**
     * 申诉的folder
     */
    public static final String APPEAL_FOLDER = "Appeal";
    /**
     * 退款的folder
     */
    public static final String REFUND_FOLDER = "refund";
    /**
     * 用户的folder
     */
    public static final String USER_FOLDER = "User";
    /**
     * 工坊的folder
     */
    public static final String WORKSHOP_FOLDER = "Workshop";
    /**
     * 订单信息的folder
     */
    public static final String ORDER_INFO_FOLDER = "orderInfo";
    /**
     * 投诉的folder
     */
    public static final String COMPLAINTS_FOLDER = "Complaints";
    /**
     * 名片的存储路径
     */
    public static final String BUSINESS_CARD_PATH = "businesscard";
    /**
     * 以图搜标的folder
     */
    public static final String PRODUCT_IMAGE_SEARCH_FOLDER = "ProductImageSearch";
    /**
     * 付款
     */
    public static final String PAY_FOLDER = "Pay";
    /**
     * 名片
     */
    public static final String BUSINESS_CARD_FOLDER = "BusinessCard";
    /**
     * 执照
     */
    public static final String LICENSE_FOLDER = "License";
    /**
     * The certification paths below are joined with File.separator, which is a slash on Android,
     * giving for example certification/personal.
     */
    public static final String VIDEO_FOLDER = "Video";
    public static final String CUSTOM_BILL_FOLDER = "CustomBill";
    /**
     * 个人认证文件的存储路径
     */
    public static final String CERTIFICATION_PERSONAL_PATH = "certification"+ File.separator+"personal";
    /**
     * 企业认证文件的存储路径
     */
    public static final String CERTIFICATION_COMPANY_PATH = "certification"+ File.separator+"company";
    /**
     * 环境认证的存储路径
     */
    public static final String CERTIFICATION_ENVIRONMENT_PATH = "certification"+File.separator+"environment";
}
