package com.talvetec.tuanfu.data.response.getwebfactoryeresp;

import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok builds equals and hashCode from id and name, so two instances with the same id and name
 * are equal and hash alike, even if they come from different responses.
 */
@EqualsAndHashCode
@ToString
public class SubWebsite implements SelectorItem, Serializable {
    private int id;
    private String name;

    public SubWebsite() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, so whatever reads the city name through SelectorItem shows this
     * site's name.
     */
    @Override
    public String getCityName() {
        return name;
    }
}
