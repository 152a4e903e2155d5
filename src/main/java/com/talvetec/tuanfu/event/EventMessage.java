package com.talvetec.tuanfu.event;

/**
 * An EventBus message: a key saying what happened and an optional payload (an id, a number,
 * a chat message ...).
 */
public class EventMessage<T> {

    private final MessageType key;
    private final T payload;

    public EventMessage(MessageType key) {
        this(key, null);
    }

    public EventMessage(MessageType key, T payload) {
        this.key = key;
        this.payload = payload;
    }

    public MessageType getKey() {
        return key;
    }

    public T getPayload() {
        return payload;
    }

    /** The key's name in lower case ("" without a key). */
    public String getType() {
        return key == null ? "" : key.name().toLowerCase();
    }
}
