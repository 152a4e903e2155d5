/*
 * Adds, renames or deletes a product category, given by id, parent id and name.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Adds, renames or deletes a product category.
 */
public class NewModGroupParams extends BaseRequest {
    public int c_id;
    public int parent_id;
    public String name;

    /**
     * The no-argument form leaves c_id and parent_id at 0 and name null.
     */
    public NewModGroupParams() {
    }

    public NewModGroupParams(String name) {
        this.name = name;
    }
}
