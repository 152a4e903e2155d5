package com.talvetec.tuanfu.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.feedback.ReportPage;
import com.talvetec.tuanfu.ui.message.UnknownChannelPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules the chat part's jobs rest on: the black-list keyword notice, blank messages, unread
 * counts after delivered messages, pinned conversations, channels by id, and the feedback and
 * report forms' required fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshIm() throws Exception {
        ImStore.clear();
    }

    private AppSession chatWith2001() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("receive 2001 你好", "tap tab_msg", "tap \"李强\"");
        assertEquals(ChatPage.class, s.top().getClass());
        return s;
    }

    private static V2TIMMessage last(List<V2TIMMessage> messages) {
        return messages.get(messages.size() - 1);
    }

    /** A listed keyword (Other/black_keyword) adds the buyer's notice 7 after the message; other text adds none. */
    @Test
    public void blackKeywordAddsTheSafetyNotice() throws Exception {
        AppSession s = chatWith2001();
        s.run("type editChat 可以发样品吗", "tap btnSend");
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, last(ImStore.messagesWith("2001")).getElemType());

        s.run("type editChat 加我微信细聊", "tap btnSend");
        V2TIMMessage notice = last(ImStore.messagesWith("2001"));
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, notice.getElemType());
        assertEquals("为确保您资金安全及售后权益的保障，示例商城建议您在线交易。", notice.getCustomElem().getDescription());
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        AppSession s = chatWith2001();
        int before = ImStore.messagesWith("2001").size();
        ((EditText) s.top().findViewById(R.id.editChat)).setText("  \n");
        s.run("tap btnSend");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ImStore.messagesWith("2001").size());
    }

    /** Each delivered message counts unread in its row and the badge total until the chat is read. */
    @Test
    public void unreadCountsFollowDeliveredMessages() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_msg", "receive 2001 在吗", "receive 2001 有现货吗");
        assertTrue(s.texts(), s.texts().contains("2  (#lblNoRead)"));
        assertEquals(2, GlobalState.currentUser.getMsg_red_count());

        s.run("tap \"李强\"", "back");
        assertFalse(s.texts(), s.texts().contains("(#lblNoRead)"));
        assertEquals(0, GlobalState.currentUser.getMsg_red_count());
    }

    /** A conversation pinned in "更多" stays first when another one gets a newer message. */
    @Test
    public void pinnedConversationComesFirst() throws Exception {
        AppSession s = chatWith2001();
        s.run("tap imgPortrait", "tap \"更多\"", "tap imgChatTop");
        assertTrue(s.lastParams("Shop/set_chat_sticky").contains("\"user_id\":2001"));
        s.run("back", "back", "back", "receive 2002 请问有色卡吗");
        String texts = s.texts();
        assertTrue(texts, texts.indexOf("李强  (#lblName)") < texts.indexOf("陈经理  (#lblName)"));
    }

    /** A channel id below 600 that no page handles opens UnknownChannelPage. */
    @Test
    public void unknownChannelOpensItsPage() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("receive 99 {\"msgContent\":\"新频道消息\"}", "tap tab_msg", "tap \"未知频道\"");
        assertEquals(UnknownChannelPage.class, s.top().getClass());
    }

    /** Feedback needs a type, then a text; a report needs a type; none reaches the server without. */
    @Test
    public void feedbackAndReportCheckTheirFields() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"意见反馈\"", "tap btnSubmit");
        assertEquals("请选择意见选项", ShadowToast.getTextOfLatestToast());
        s.run("tap \"交易问题\"", "tap btnSubmit");
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Other/feedback"));

        s.run("back", "tap tab_msg", "receive 2001 你好", "tap \"李强\"", "tap imgPortrait", "tap \"更多\"", "tap \"举报\"");
        assertEquals(ReportPage.class, s.top().getClass());
        s.run("type editExplain 频繁发送广告", "tap btnSubmit");
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Other/complaints"));
    }
}
