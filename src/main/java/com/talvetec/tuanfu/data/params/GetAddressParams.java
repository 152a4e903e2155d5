/*
 * Serializable holder of a single text string given at construction.
 */
package com.talvetec.tuanfu.data.params;

import java.io.Serializable;

public class GetAddressParams implements Serializable {
    public String text;

    public GetAddressParams(String text) {
        this.text = text;
    }
}
