package com.talvetec.tuanfu.type;

/**
 * Actions on an express (parcel pick-up) order.
 */
public enum ActionType {
    EXPRESS_CANCEL
}
