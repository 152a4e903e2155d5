/*
 * Named result codes, where OK carries 1 and a message; the setters change state shared by every
 * user of that constant.
 */
package com.talvetec.tuanfu.newlogin.mode;

public enum ResultCode {
    OK(1,"请求成功");
    private int code;
    private String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
