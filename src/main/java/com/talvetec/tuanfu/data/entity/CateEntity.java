/*
 * Links a category name to its root and child ids and is serializable through BaseEntity; the
 * setters change only the ids, never the name.
 */
package com.talvetec.tuanfu.data.entity;

public class CateEntity extends BaseEntity {
    private int root_id;
    private int child_id;
    private String cate_name;


    public CateEntity(int parentId, int cid, String name) {
        root_id = parentId;
        child_id = cid;
        cate_name = name;
    }


    public int getRoot_id() {
        return root_id;
    }

    public int getChild_id() {
        return child_id;
    }

    public String getCate_name() {
        return cate_name;
    }


    /**
     * Replaces the child id in place, with no check on the value given.
     */
    public void setChild_id(int newCate) {
        this.child_id = newCate;
    }

    public void setRoot_id(int newCate) {
        this.root_id = newCate;
    }
}
