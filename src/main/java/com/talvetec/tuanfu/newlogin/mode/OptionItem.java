/*
 * Key and value pair shown by pickers; the enums here return the display label as key and the
 * integer code as value.
 */
package com.talvetec.tuanfu.newlogin.mode;

public interface OptionItem<K, V> {
    K getKey();

    V getValue();
}
