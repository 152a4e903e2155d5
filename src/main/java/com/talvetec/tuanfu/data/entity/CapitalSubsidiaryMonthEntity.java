/*
 * Groups the CapitalSubsidiaryEntity rows of one month under that month's string, as a bean with
 * plain accessors.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.List;

/**
 * The funding rows of one month.
 */
public class CapitalSubsidiaryMonthEntity {
    private String month;
    /**
     * Starts as null, not empty. The getter returns this same list object, so changes made through
     * it show up here.
     */
    private List<CapitalSubsidiaryEntity> capitalSubsidiary;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<CapitalSubsidiaryEntity> getCapitalSubsidiary() {
        return capitalSubsidiary;
    }

    public void setCapitalSubsidiary(List<CapitalSubsidiaryEntity> capitalSubsidiary) {
        this.capitalSubsidiary = capitalSubsidiary;
    }
}
