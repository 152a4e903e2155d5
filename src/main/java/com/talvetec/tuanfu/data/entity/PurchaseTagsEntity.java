/*
 * Pairs a public id with a public list of Integer tags that starts empty, not null.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseTagsEntity {
    public int id;
    public List<Integer> sys_tags = new ArrayList<>();

}
