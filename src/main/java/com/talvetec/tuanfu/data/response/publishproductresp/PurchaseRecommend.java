/*
 * Adds no fields or methods; everything it carries comes from BaseEntity.
 */
package com.talvetec.tuanfu.data.response.publishproductresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

public class PurchaseRecommend extends BaseEntity {
}
