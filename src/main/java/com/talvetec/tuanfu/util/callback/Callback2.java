/*
 * Declares a callback that takes no arguments and returns nothing, for callers to invoke.
 */
package com.talvetec.tuanfu.util.callback;

public interface Callback2 {
    void call();
}
