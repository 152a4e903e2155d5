package com.talvetec.tuanfu.chat.huawei;

/**
 * Takes the value a picker or dialog chose.
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
