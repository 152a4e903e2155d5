package com.talvetec.tuanfu.event;

/**
 * What an EventBus EventMessage is about (EventType names these for the posters).
 */
public enum MessageType {
    CHAT_MESSAGE,
    WAKEUP_SERVICE_FINISH,
    PURCHASE_COMMENT,
    SET_AUTO_REPLY,
    AUTH_PAY_SUCCES,
    EXPRESS_CANCEL,
    ORDER_QUICK_RECEIPTED,
    REFRESH_BILL,
    UPDATA_USER_TAB,
    UPDATE_SUBCRIBE_BTN,
    REFRESH_CONVERSATION,
    SEND_QUOTE_DATA,
    PURCHASE_HOME_TIP
}
