/*
 * Maps one industry entry from JSON: its numeric id and name, and the id and name of its parent.
 * Lombok adds toString, equals and hashCode over all four fields, so two entries are equal only
 * when id, name, parent_id and parent_name all match.
 */
package com.talvetec.tuanfu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import java.io.Serializable;

@ToString
@EqualsAndHashCode
public class MainIndustry implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Stays 0 when the JSON has no parent_id key, because Gson leaves absent fields at their
     * default.
     */
    @Expose
    @SerializedName("parent_id")
    private int parent_id;
    @Expose
    @SerializedName("parent_name")
    private String parent_name;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getParent_id() {
        return this.parent_id;
    }

    public String getParent_name() {
        return this.parent_name;
    }
}
