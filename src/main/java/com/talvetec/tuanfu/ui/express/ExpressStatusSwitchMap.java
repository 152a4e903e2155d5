package com.talvetec.tuanfu.ui.express;

import com.talvetec.tuanfu.type.ActionType;

/**
 * Maps ActionType constants to branch indexes for a switch over them.
 */
public final class ExpressStatusSwitchMap {

    /**
     * The array is sized by values().length so every ordinal is a valid index. Unmapped constants
     * hold 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$talvetec$tuanfu$type$ActionType = new int[ActionType.values().length];

    static {
        $SwitchMap$com$talvetec$tuanfu$type$ActionType[ActionType.EXPRESS_CANCEL.ordinal()] = 1;
    }
}
