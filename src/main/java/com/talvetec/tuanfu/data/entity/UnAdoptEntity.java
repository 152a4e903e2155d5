/*
 * Public fields recording an offer id, attitude and quality values and a mismatch reason.
 */
package com.talvetec.tuanfu.data.entity;

public class UnAdoptEntity {
    public int offer_id;        /* 供求id */
    public int attitude;        /* 态度 */
    public int quality;         /* 质量 */
    public String un_matching_reason;   /* 不匹配原因 */
}
