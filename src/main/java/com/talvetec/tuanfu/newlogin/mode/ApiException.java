/*
 * Unchecked exception carrying a message plus an integer code read through getCode.
 */
package com.talvetec.tuanfu.newlogin.mode;

public class ApiException extends RuntimeException {
    private int code;
    public ApiException(String msg, int code) {
        super(msg);
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
