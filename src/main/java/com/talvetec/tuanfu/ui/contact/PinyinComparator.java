/*
 * Orders Datum objects for a letter index by their getFirstPinYin value. Entries whose first
 * character, uppercased, is A–Z come before all others, and two entries of the same kind compare
 * by their full strings with case kept, so "b…" against "#…" gives -1.
 */
package com.talvetec.tuanfu.ui.contact;

import com.talvetec.tuanfu.data.response.getcontactresp.Datum;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        Datum person1 = (Datum) obj1;
        Datum person2 = (Datum) obj2;
        return comparePinyin(person1, person2);
    }

    public int comparePinyin(Datum person1, Datum person2) {
        return compareFirstLetter(person1, person2);
    }

    private int compareFirstLetter(Datum person1, Datum person2) {
        // An empty getFirstPinYin makes charAt throw, so every compared Datum needs at least one
        // character there.
        char xpinyin = person1.getFirstPinYin().toUpperCase().charAt(0);
        char ypinyin = person2.getFirstPinYin().toUpperCase().charAt(0);
        if (xpinyin >= 'A' && xpinyin <= 'Z') {
            if (ypinyin >= 'A' && ypinyin <= 'Z') {
                return person1.getFirstPinYin().compareTo(person2.getFirstPinYin());
            } else {
                return -1;
            }
        } else {
            // When the first item is not a letter, it comes after a letter and is otherwise
            // compared by the full strings.
            if (ypinyin >= 'A' && ypinyin <= 'Z') {
                return 1;
            }
            return person1.getFirstPinYin().compareTo(person2.getFirstPinYin());
        }
    }
}
