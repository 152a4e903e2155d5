/*
 * Orders strings by natural String.compareTo; ContactManager sorts its sort keys with it, so both
 * arguments must be String.
 */
package com.talvetec.tuanfu.ui.contact;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        String person1 = (String) obj1;
        String person2 = (String) obj2;
        return person1.compareTo(person2);
    }

}
