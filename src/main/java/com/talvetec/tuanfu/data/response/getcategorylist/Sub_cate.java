/*
 * Child-category item extending BaseEntity that holds an id, a name and an isSelect flag. The
 * constructor starts the flag at false, and after that only setSelect changes it.
 */
package com.talvetec.tuanfu.data.response.getcategorylist;

import com.talvetec.tuanfu.data.entity.BaseEntity;

public class Sub_cate extends BaseEntity {

    private boolean isSelect;
    private int child_id;
    private String child_name;

    public Sub_cate() {
        this.isSelect = false;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public int getChild_id() {
        return child_id;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getChild_name() {
        return child_name;
    }

}
