/*
 * Holds one top-level selectable site: an id, a name that getCityName also returns, and a list of
 * SubWebsite children. Lombok builds equals, hashCode and toString from all three fields.
 */
package com.talvetec.tuanfu.data.response.getwebfactoryeresp;

import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class SubWebsitePro implements SelectorItem, Serializable {
    private int id;
    private String name;
    /**
     * Child sites; null until setSub_website is called, since no default list is created.
     */
    private List<SubWebsite> sub_website;

    public SubWebsitePro() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_website(List<SubWebsite> sub_website) {
        this.sub_website = sub_website;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubWebsite> getSub_website() {
        return sub_website;
    }

    /**
     * Same value as getName, so this entry shows under its own name through SelectorItem.
     */
    @Override
    public String getCityName() {
        return name;
    }
}
