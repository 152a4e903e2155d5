package com.talvetec.tuanfu.chat.huawei;

/**
 * The same value callback under the name the Kotlin pages use.
 */
public interface IConsumer<T> extends ValueConsumer<T> {
}
