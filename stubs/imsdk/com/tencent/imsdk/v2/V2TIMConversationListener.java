// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served AAR needs native libraries
// that do not run here): a small in-process IM. What is sent or inserted is stored and read back;
// conversations and unread counts follow from the stored messages.
package com.tencent.imsdk.v2;

import java.util.List;

/** Told when a conversation changes: a message sent, received or inserted, or messages read. */
public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
