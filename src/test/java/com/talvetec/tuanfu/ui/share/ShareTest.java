/*
 * Checks that a screenshot taken on a purchase detail offers sharing to a friend, and that picking
 * a friend opens a chat whose first message is that screenshot as an image. Message state lives in
 * ImStore, which the @Before method empties so each test sees only its own messages.
 */
package com.talvetec.tuanfu.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.chat.ImStore;
import com.talvetec.tuanfu.ui.contact.TalvetecFriendPage;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A screenshot on the purchase page offers sharing; a friend gets the picture in a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshIm() throws Exception {
        // ImStore is read through static calls, so messages from an earlier test would otherwise
        // stay and shift what index 0 holds.
        ImStore.clear();
    }

    @Test
    public void screenshotSharedToAFriend() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // The purchase is opened from the third tab, and the screenshot command must come while
        // its detail is on top for the share choice to appear.
        s.run("tap tab_third", "tap \"求购全棉府绸 40支 幅宽150cm 白色\"", "screenshot");
        assertTrue(s.texts(), s.texts().contains("团布好友"));

        s.run("tap \"团布好友\"");
        assertEquals(TalvetecFriendPage.class, s.top().getClass());
        s.run("tap \"陈经理\"");
        assertEquals(ChatPage.class, s.top().getClass());
        // "2002" is the id under which messages to the tapped friend are kept; the first entry is
        // the one sent on opening the chat.
        List<V2TIMMessage> sent = ImStore.messagesWith("2002");
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, sent.get(0).getElemType());
        // The image path is only checked to lie under a Screenshots directory, not for an exact
        // file name.
        assertTrue(sent.get(0).getImageElem().getPath().contains("Screenshots"));
    }
}
