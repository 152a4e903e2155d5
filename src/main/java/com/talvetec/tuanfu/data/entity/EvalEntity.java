/*
 * Public-field data bag whose ints default to zero and whose strings default to null.
 */
package com.talvetec.tuanfu.data.entity;

public class EvalEntity {
    public String order_sub_num;
    public int defect;
    public int color_diff;
    public int rating;
    public int weight;
    public String content;
    public String photos;
}
