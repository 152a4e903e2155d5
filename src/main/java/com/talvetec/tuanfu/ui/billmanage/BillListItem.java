/*
 * List entry with a label and an int type; getItemType returns that same type, so a multi-item
 * adapter picks the row layout from it, and setType changes which layout is used.
 */
package com.talvetec.tuanfu.ui.billmanage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillListItem implements MultiItemEntity {

    private String label;
    private int type;

    public BillListItem(String label, int type) {
        this.label = label;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
