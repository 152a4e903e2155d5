/*
 * Holds a province and a city, each as a name paired with an integer id, with Lombok generating
 * accessors, equality and an all-fields constructor.
 */
package com.talvetec.tuanfu.newlogin.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Area implements Serializable{
    /**
     * 省
     */
    private String province;
    /**
     * 省id
     */
    private Integer provinceId;
    /**
     * 市
     */
    private String city;
    /**
     * 市id
     */
    private Integer cityId;
}
