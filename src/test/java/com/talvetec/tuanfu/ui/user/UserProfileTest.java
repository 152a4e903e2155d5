/*
 * Drives a logged-in AppSession from the chat to a partner's profile, and from a product to its
 * store's company page, checking the page on top, the texts on screen and the last parameters sent
 * to each server path. ImStore is cleared before each test.
 */
package com.talvetec.tuanfu.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.chat.ImStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat partner's profile from the chat; follow, then block from "更多". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserProfileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * ImStore is reached through a static call, so what it holds is shared by test methods in one
     * JVM; clearing it keeps earlier tests' messages out of the list this test taps through.
     */
    @Before
    public void freshIm() throws Exception {
        ImStore.clear();
    }

    @Test
    public void followAndBlockFromTheProfile() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // The receive step delivers a chat message from user 2001, which gives the message tab a
        // conversation to open; the portrait in that chat leads to the profile.
        s.run("receive 2001 你好", "tap tab_msg", "tap \"李强\"", "tap imgPortrait");
        assertEquals(UserInfoPage.class, s.top().getClass());
        // The profile is loaded for the chat partner: the user_id sent matches the sender id used
        // in the receive step.
        assertTrue(s.lastParams("Shop/get_shop_info").contains("\"user_id\":2001"));
        assertTrue(s.texts(), s.texts().contains("绍兴柯桥强盛纺织有限公司"));

        // Following asks for confirmation first; only after the second tap is Shop/concerns
        // expected with subscribe set to 1.
        s.run("tap \"关注\"", "tap \"是\"");
        assertTrue(s.lastParams("Shop/concerns"), s.lastParams("Shop/concerns").contains("\"subscribe\":1"));

        s.run("tap \"更多\"", "tap iv_blackList", "tap \"确定\"");
        // After the block is confirmed the user stays on UserInfoMorePage instead of returning to
        // the profile.
        assertEquals(UserInfoMorePage.class, s.top().getClass());
        assertTrue(s.lastParams("BlackList/set_black").contains("\"user_id\":2001"));
    }

    @Test
    public void companyInfoHidesTheAddressFromAViewerWithoutAuth() throws Exception {
        // The extra data directory is layered over the defaults for this test only; with it the
        // company page shows the notice in place of the address, and the two asserts check both
        // sides.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/user/shop-info-hidden");
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap layoutStore", "tap viewCompany");
        assertEquals(UserCompanyInfoPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("仅认证用户可见，申请查看"));
        assertFalse(s.texts(), s.texts().contains("浙江省绍兴市柯桥区纺织城1号"));
    }
}
