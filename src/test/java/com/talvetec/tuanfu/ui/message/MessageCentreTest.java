/*
 * Checks the message tab in three ways. A received system message is listed with an unread count
 * that is cleared once the message is read. A supplier recommendation opens that supplier's store.
 * The service button opens the Meiqia conversation screen. ImStore is cleared before each test, so
 * every session starts from the same message store.
 */
package com.talvetec.tuanfu.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.chat.ImStore;
import com.talvetec.tuanfu.ui.store.StorePage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The message tab lists the system channel; its page reads it; customer service opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageCentreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void freshIm() throws Exception {
        // Runs before every test, so one test's received messages are not listed or counted in the
        // next.
        ImStore.clear();
    }

    @Test
    public void systemChannelIsListedAndRead() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // receive takes a channel number followed by its JSON payload, and channel 1 is the one
        // listed under 系统消息.
        s.run("receive 1 {\"msgContent\":\"您的企业认证已通过\",\"is_rich\":0,\"title\":\"认证通知\",\"content\":\"您的企业认证已通过审核\"}",
                "tap tab_msg");
        // Name and last message sit next to each other in the "|"-joined texts, each tagged with
        // its view id.
        assertTrue(s.texts(), s.texts().contains("系统消息  (#lblName)|您的企业认证已通过  (#lblMsg)"));
        // One unread message shows a count of 1.
        assertTrue(s.texts(), s.texts().contains("1  (#lblNoRead)"));

        s.run("tap \"系统消息\"");
        assertEquals(SystemMsgPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("您的企业认证已通过审核"));

        s.run("back");
        // Once the page has been read and closed, no unread badge text remains on the tab.
        assertFalse(s.texts(), s.texts().contains("(#lblNoRead)"));
    }

    @Test
    public void recommendedSupplierOpensItsStore() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Channel 10 carries a recommendation whose commend_user list holds user 2001. Tapping
        // that name must open the store for the same user_id.
        s.run("receive 10 {\"title\":\"您的求购有新的推荐供应商\",\"content\":\"根据您的求购为您推荐以下供应商\",\"type\":1,"
                        + "\"show_data\":[{\"id\":51,\"title\":\"全棉府绸 40支\",\"amount\":\"500\",\"unit\":\"米\",\"image\":\"files/product1.png\"}],"
                        + "\"commend_user\":[{\"user_id\":2001,\"name\":\"李强\",\"level\":2,\"deposit_type\":0,\"certification_type\":1,\"safe_price\":0}]}",
                "tap tab_msg", "tap \"推荐供应商\"", "tap \"李强\"");
        assertEquals(StorePage.class, s.top().getClass());
        assertTrue(s.lastParams("Shop/get_shop_product_list"), s.lastParams("Shop/get_shop_product_list").contains("\"user_id\":2001"));
    }

    @Test
    public void customerServiceOpensFromTheMessageTab() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // service is the button on the message tab itself.
        s.run("tap tab_msg", "tap service");
        assertEquals(MQConversationActivity.class, s.top().getClass());
    }
}
