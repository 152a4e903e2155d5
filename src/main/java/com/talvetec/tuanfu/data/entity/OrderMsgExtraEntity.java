/*
 * Read-only record holding type, pre id, message type, status and order_from codes as ints, plus
 * the order number and message as text. All fields start at 0 or "", and the getters use camelCase
 * names.
 */
package com.talvetec.tuanfu.data.entity;

public class OrderMsgExtraEntity {
    private int type = 0;
    private int pre_id = 0;
    private int message_type = 0;
    private int status = 0;
    private int order_from = 0;
    private String order_num = "";
    private String message = "";

    public int getType() {
        return type;
    }

    public int getPreId() {
        return pre_id;
    }

    public int getMessageType() {
        return message_type;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderFrom() {
        return order_from;
    }

    public String getOrderNum() {
        return order_num;
    }

    public String getMessage() {
        return message;
    }
}
