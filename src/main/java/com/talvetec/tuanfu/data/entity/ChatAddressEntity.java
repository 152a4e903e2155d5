/*
 * Serializable mutable holder for state, city, street and a free-form address string, each read
 * and written through a plain getter and setter.
 */
package com.talvetec.tuanfu.data.entity;

import java.io.Serializable;

public class ChatAddressEntity implements Serializable {
    /**
     * A fixed serial version lets serialized instances deserialize as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -5193056553914672036L;

    /**
     * No defaults are given, so all four fields start as null until set.
     */
    private String State;
    private String City;
    private String Street;
    private String address;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
