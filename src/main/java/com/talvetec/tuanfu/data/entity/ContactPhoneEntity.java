/*
 * Public number and type strings, set by the constructor, on top of BaseEntity.
 */
package com.talvetec.tuanfu.data.entity;

/**
 * 联系电话
 */
public class ContactPhoneEntity extends BaseEntity {
    public String number;
    public String type;

    public ContactPhoneEntity(String number,String type)
    {
        this.number=number;
        this.type=type;
    }
}
