/*
 * Child category with an id, a name and its tag list; the constructor starts them at 0, "" and an
 * empty list.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.ArrayList;
import java.util.List;

public class CateChildEntity {
    private int cate_id;
    private String child_name;
    private List<CateTagEntity> tags;

    public CateChildEntity() {
        cate_id = 0;
        child_name = "";
        tags = new ArrayList<CateTagEntity>();
    }

    public int getId() {
        return cate_id;
    }

    public String getName() {
        return child_name;
    }

    /**
     * Returns the live list, so changes made through it and through addTag affect the same object.
     */
    public List<CateTagEntity> getTagList() {
        return tags;
    }

    public void addTag(CateTagEntity tag) {
        tags.add(tag);
    }
}
