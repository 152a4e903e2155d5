// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

/**
 * Holds one element plus the fields the message manager sets when a message is sent, received or
 * inserted. Message IDs come from a counter kept in memory, so they start again at msg_1 in each
 * new process, unlike the SDK's IDs, which stay unique across runs.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    private static long nextId = 1;

    private final String msgID;
    private final int elemType;
    private final V2TIMElem elem;
    String sender;
    String userID;
    boolean self;
    boolean read;
    boolean peerRead;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    private String nickName;
    private String cloudCustomData;
    private String localCustomData;
    private int localCustomInt;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        synchronized (V2TIMMessage.class) {
            this.msgID = "msg_" + (nextId++);
        }
        this.elemType = elemType;
        this.elem = elem;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elemType == V2TIM_ELEM_TYPE_SOUND ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? (V2TIMVideoElem) elem : null;
    }

    public String getSender() {
        return sender;
    }

    /** The other party of the C2C conversation. */
    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        this.cloudCustomData = data;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        this.localCustomData = data;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        this.localCustomInt = value;
    }
}
