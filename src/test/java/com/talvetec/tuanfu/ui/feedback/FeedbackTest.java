/*
 * Submits feedback from the user-centre tab and checks that the type number and the typed text
 * reach Other/feedback.
 */
package com.talvetec.tuanfu.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.settings.FeedBackPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feedback from the user centre reaches the server with its type and text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void feedbackIsSubmitted() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"意见反馈\"");
        assertEquals(FeedBackPage.class, s.top().getClass());
        // Tapping that category label sets the feedback type, and with this label the request must
        // carry type 2 as an unquoted number.
        s.run("tap \"交易问题\"", "type editData 聊天页面偶尔加载很慢", "tap btnSubmit");
        String params = s.lastParams("Other/feedback");
        assertTrue(params, params.contains("\"type\":2") && params.contains("聊天页面偶尔加载很慢"));
    }
}
