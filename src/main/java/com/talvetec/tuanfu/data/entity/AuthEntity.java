/*
 * Serializable holder for the details of an enterprise or personal certification, with every field
 * public and also reachable through a getter and a setter. Apart from the long c_time and the int
 * type, all values, dates and the capital amount included, are kept as strings and returned
 * without parsing.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class AuthEntity implements Serializable {//企业认证和个人认证的详细信息
    private static final long serialVersionUID = 878262840856326285L;
    /**
     * The only time value held as a number; the other date fields are plain strings.
     */
    public long c_time;
    public int type;
    public String cname;
    public String name;
    public String num;
    public String address;
    public String organ;
    public String business;
    public String licensing_time;
    public String reg_time;//注册时间
    public String composition;
    public String capital;//注册资本
    public String established_time;//成立时间
    public String business_term;//营业期限

    /**
     * Getters use camel-case names such as getCTime and getCName, while the setters keep the field
     * spellings, setC_time and setCname; both pairs act on the same public fields.
     */
    public int getType() {
        return type;
    }

    public long getCTime() {
        return c_time;
    }

    public String getCName() {
        return cname;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }

    public String getOrgan() {
        return organ;
    }

    public String getBusiness() {
        return business;
    }

    public String getLicensingTime() {
        return licensing_time;
    }

    public String getRegTime() {
        return reg_time;
    }

    public String getComposition() {
        return composition;
    }

    public String getCapital() {
        return capital;
    }

    public String getEstablishedTime() {
        return established_time;
    }

    public String getBusinessTerm() {
        return business_term;
    }

    /**
     * Writes the same field that getCTime reads.
     */
    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setLicensing_time(String licensing_time) {
        this.licensing_time = licensing_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public void setEstablished_time(String established_time) {
        this.established_time = established_time;
    }

    public void setBusiness_term(String business_term) {
        this.business_term = business_term;
    }
}
