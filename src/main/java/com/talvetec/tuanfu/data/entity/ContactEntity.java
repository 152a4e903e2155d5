/*
 * Stores a contact's id and name with a growable list of Number entries, each a number and a type
 * label. All fields are public, so callers may change them directly.
 */
package com.talvetec.tuanfu.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone-book contact and its numbers.
 */
public class ContactEntity {
    public String id;
    public String name;
    /**
     * Starts empty, so the two-argument constructor gives a contact with no numbers.
     */
    public List<Number> numbers = new ArrayList<>();

    public ContactEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A contact with a single number.
     */
    public ContactEntity(String id, String name, String number) {
        this(id, name);
        // The number given here gets a null type, whereas addNumber takes the type from its
        // caller.
        numbers.add(new Number(number, null));
    }

    /**
     * Appends without looking for duplicates, so the same number can be listed twice.
     */
    public void addNumber(String number, String type) {
        numbers.add(new Number(number, type));
    }

    public static class Number {
        public String number;
        public String type;

        public Number(String number, String type) {
            this.number = number;
            this.type = type;
        }
    }
}
