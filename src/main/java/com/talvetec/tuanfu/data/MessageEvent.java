package com.talvetec.tuanfu.data;

/**
 * An EventBus message: a short text and its detail.
 */
public class MessageEvent {
    private String message;
    private String detail;

    public MessageEvent(String message, String detail) {
        this.message = message;
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
