package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

/**
 * One chosen role and its parent, sent inside a JSON list.
 */
public class RoleParams implements Serializable {
    public int id;
    public String name;
    public int parent_id;
    public String parent_name;

    public RoleParams(int id, String name, int parentId, String parentName) {
        this.id = id;
        this.name = name;
        this.parent_id = parentId;
        this.parent_name = parentName;
    }
}
