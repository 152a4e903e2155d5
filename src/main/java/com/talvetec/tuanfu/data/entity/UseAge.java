/*
 * Pairs a uses_id with its name uses_name as public fields.
 */
package com.talvetec.tuanfu.data.entity;

public class UseAge {
    public int uses_id;
    public String uses_name;
}
