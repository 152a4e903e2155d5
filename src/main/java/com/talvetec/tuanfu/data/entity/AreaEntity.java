/*
 * Serializable record for one province, city or area row as DBUtil builds it: id, parent id, name
 * and, for province and city rows, a sort tag. The selection flag is never stored in the database
 * and starts false.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class AreaEntity implements Serializable {
    private static final long serialVersionUID = 4088473583354011006L;
    private int area_id;
    private int parent_id;
    private String area_name;
    private String tag;
    private boolean isSelect = false;

    public AreaEntity(int id, int parentId, String name) {
        area_id = id;
        parent_id = parentId;
        area_name = name;
    }

    public AreaEntity(int id, int parentId, String name, String tag) {
        area_id = id;
        parent_id = parentId;
        area_name = name;
        this.tag = tag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getAreaId() {
        return area_id;
    }

    public int getParentId() {
        return parent_id;
    }

    public String getName() {
        return area_name;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Needs a non-null tag: an empty tag is returned unchanged, otherwise only its first
     * character, so "abc" gives "a".
     */
    public String getTagFirstChar() {
        if (!tag.isEmpty())
            return tag.substring(0, 1);
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
