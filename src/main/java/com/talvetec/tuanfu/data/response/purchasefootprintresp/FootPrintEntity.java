/*
 * Groups FootPrint entries under one Integer date and orders the groups by that date, so sorting a
 * list of them puts the smallest date first.
 */
package com.talvetec.tuanfu.data.response.purchasefootprintresp;

import com.talvetec.tuanfu.data.entity.BaseEntity;

import java.util.List;

public class FootPrintEntity extends BaseEntity implements Comparable<FootPrintEntity>{
    private Integer date;
    private List<FootPrint> list;
    public FootPrintEntity(List<FootPrint> list, Integer date) {
        this.list = list;
        this.date = date;
    }

    public List<FootPrint> getList() {
        return list;
    }

    public void setList(List<FootPrint> list) {
        this.list = list;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    /**
     * A null date on either side throws NullPointerException; dates 3 and 5 compare negative,
     * which places 3 first.
     */
    @Override
    public int compareTo(FootPrintEntity entity) {
        return this.getDate().compareTo(entity.getDate());
    }
}
