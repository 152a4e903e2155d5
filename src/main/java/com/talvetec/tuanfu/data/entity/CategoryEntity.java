/*
 * Pairs an icon resource id with a category name. Both are fixed at construction, since the class
 * has no setters.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * A category shown with its icon.
 */
public class CategoryEntity {
    private int resId;
    private String cateName;

    public CategoryEntity(int resId, String cateName) {
        this.resId = resId;
        this.cateName = cateName;
    }

    public int getResId() {
        return resId;
    }

    public String getCateName() {
        return cateName;
    }
}
