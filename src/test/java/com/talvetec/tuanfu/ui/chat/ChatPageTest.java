/*
 * Drives a logged-in AppSession through text commands to test the chat page. A message from user
 * 2001 is opened from the message tab, a reply is typed and sent, and leaving the page is checked
 * against the device's audio settings. ImStore.clear runs before each test because the IM store
 * and event bus outlive tests in one JVM. Each session gets its own fresh temporary folder.
 */
package com.talvetec.tuanfu.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.talvetec.tuanfu.run.AppSession;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A delivered message opens the chat from the message tab; a typed reply is sent and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatPageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshIm() throws Exception {
        ImStore.clear();
    }

    @Test
    public void replyToADeliveredMessage() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("receive 2001 你好，这款布还有货吗？", "tap tab_msg", "tap \"李强\"");
        assertEquals(ChatPage.class, s.top().getClass());
        // Opening the chat must have sent Index/verify_start_order naming the other party, 2001,
        // as chat_object_id.
        assertTrue(s.lastParams("Index/verify_start_order").contains("\"chat_object_id\":2001"));
        assertTrue(s.texts(), s.texts().contains("你好，这款布还有货吗？"));

        s.run("type editChat 有货，500米起订", "tap btnSend");
        // Texts are listed with their view id, so the suffix shows the reply landed in lblContent
        // rather than still sitting in editChat.
        assertTrue(s.texts(), s.texts().contains("有货，500米起订  (#lblContent)"));
        List<V2TIMMessage> sent = ImStore.messagesWith("2001");
        // messagesWith returns the oldest message first, so the last entry is the reply just sent.
        // isSelf confirms it is outgoing.
        V2TIMMessage last = sent.get(sent.size() - 1);
        assertTrue(last.isSelf());
        assertEquals("有货，500米起订", last.getTextElem().getText());
    }

    /** Leaving the chat gives the device back its normal audio mode, speakerphone off. */
    @Test
    public void leavingTheChatRestoresTheAudioMode() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("receive 2001 你好", "tap tab_msg", "tap \"李强\"");
        assertEquals(ChatPage.class, s.top().getClass());
        s.run("back");
        AudioManager audioManager = (AudioManager) s.app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        assertFalse(audioManager.isSpeakerphoneOn());
    }
}
