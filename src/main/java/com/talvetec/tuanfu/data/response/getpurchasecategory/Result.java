/*
 * Holds three lists of purchase category entries, grouped as quality class, quality name and
 * technology, and offers getters but no setters.
 */
package com.talvetec.tuanfu.data.response.getpurchasecategory;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    /**
     * These fields have no initializer, so each getter returns null until something outside these
     * methods assigns the list.
     */
    private List<PurchaseCategoryEntity> quality_class;
    private List<PurchaseCategoryEntity> quality_name;
    private List<PurchaseCategoryEntity> technology;

    public List<PurchaseCategoryEntity> getQuality_class() {
        return quality_class;
    }

    public List<PurchaseCategoryEntity> getQuality_name() {
        return quality_name;
    }

    public List<PurchaseCategoryEntity> getTechnology() {
        return technology;
    }
}
