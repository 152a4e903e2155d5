/*
 * Public fields for one grid cell: icon, title, subtitle and tip count.
 */
package com.talvetec.tuanfu.data.entity;

public class StoreGridEntity extends BaseEntity {

    public Integer icon;
    public String title;
    public String sub = "";
    public int tipNum = 0;

}
