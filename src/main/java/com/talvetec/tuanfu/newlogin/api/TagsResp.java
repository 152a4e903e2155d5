/*
 * Response carrying tags as one string; Lombok generates its accessors.
 */
package com.talvetec.tuanfu.newlogin.api;

import lombok.Data;

/**
 * 标签
 */
@Data
public class TagsResp {
    private String tags;
}
