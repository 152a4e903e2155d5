package com.talvetec.tuanfu.data.response.producthomepageresp;

/**
 * Declares no fields or methods, so any JSON parsed into it keeps nothing.
 */
public class RecommendShop {

}
