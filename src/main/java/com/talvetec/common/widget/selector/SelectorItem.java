package com.talvetec.common.widget.selector;

/**
 * An entry a Selector lists (a region, a website type, an identity ...).
 */
public interface SelectorItem {
    String getCityName();
}
