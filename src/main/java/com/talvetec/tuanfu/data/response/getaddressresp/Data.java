/*
 * One address record that Gson fills from JSON and that setters can then edit. It implements
 * Serializable so the whole record can be passed on in serialized form. Beside the mapped fields
 * it carries a select flag.
 */
package com.talvetec.tuanfu.data.response.getaddressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class Data implements Serializable {

    /**
     * address_id has a getter but no setter, so it is only ever set from JSON.
     */
    @SerializedName("address_id")
    @Expose
    private int addressId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * phone and username likewise have getters only.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("username")
    @Expose
    private String username;

    /**
     * is_default is an int flag; setIsDefault changes it on this object only.
     */
    @SerializedName("is_default")
    @Expose
    private int isDefault;

    /**
     * city_id and province_id have their own setters, separate from the city and province names,
     * and nothing here keeps names and ids in step.
     */
    @SerializedName("city_id")
    @Expose
    private int cityId;

    @SerializedName("province_id")
    @Expose
    private int provinceId;

    /**
     * detail_address is mapped apart from address, and each has its own setter.
     */
    @SerializedName("detail_address")
    @Expose
    private String detailAddress;

    /**
     * select has no Gson annotations, unlike every other field here, and starts false; being
     * non-transient, it is included in Java serialization.
     */
    private boolean select;

    public int getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
