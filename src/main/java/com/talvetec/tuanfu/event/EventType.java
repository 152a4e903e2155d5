/*
 * Gives twelve MessageType constants a second name under EventType. Each field holds the very same
 * enum constant, so a key posted as EventType.X is == to MessageType.X, and subscribers may
 * compare against either name.
 */
package com.talvetec.tuanfu.event;

/**
 * The keys that screens post on EventBus inside an EventMessage.
 */
public class EventType {
    /**
     * An EventMessage keyed with this returns "chat_message" from getType(), which is the
     * constant's name lowercased.
     */
    public static final MessageType CHAT_MESSAGE = MessageType.CHAT_MESSAGE;
    public static final MessageType WAKEUP_SERVICE_FINISH = MessageType.WAKEUP_SERVICE_FINISH;
    public static final MessageType PURCHASE_COMMENT = MessageType.PURCHASE_COMMENT;
    public static final MessageType SET_AUTO_REPLY = MessageType.SET_AUTO_REPLY;
    public static final MessageType AUTH_PAY_SUCCES = MessageType.AUTH_PAY_SUCCES;
    public static final MessageType EXPRESS_CANCEL = MessageType.EXPRESS_CANCEL;
    public static final MessageType ORDER_QUICK_RECEIPTED = MessageType.ORDER_QUICK_RECEIPTED;
    public static final MessageType REFRESH_BILL = MessageType.REFRESH_BILL;
    public static final MessageType UPDATA_USER_TAB = MessageType.UPDATA_USER_TAB;
    public static final MessageType UPDATE_SUBCRIBE_BTN = MessageType.UPDATE_SUBCRIBE_BTN;
    public static final MessageType REFRESH_CONVERSATION = MessageType.REFRESH_CONVERSATION;
    public static final MessageType SEND_QUOTE_DATA = MessageType.SEND_QUOTE_DATA;
}
