/*
 * Covers order rating and the store's received-evaluations page through AppSession commands
 * against a stub server. One test confirms receipt of an order and rates it. The others load the
 * supplier stubs, some layered with extra reply sets from test resources. They check that the
 * evaluations page drops its refresh receiver when closed, asks again for a next page that was cut
 * off, and reloads from page 1 after a reply. Assertions read the last call's parameters for a
 * path, or walk the server's recorded calls in order.
 */
package com.talvetec.tuanfu.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.trade.ReturnBackCouponPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Order evaluations: the buyer confirms receipt, rates the order from the trade-success page and
 * sees the thanks page with the orders still to rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void rateFinishedOrder() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap lblAllOrder", "tap \"涤纶雪纺\"", "tap lblSubmit", "tap text_right");
        // Past the returned coupons to the trade-success page.
        for (int i = 0; i < 4 && s.top() instanceof ReturnBackCouponPage; i++) {
            // At most four steps back are taken, so a coupon page that keeps reappearing cannot
            // loop forever.
            s.run("back");
        }
        s.run("tap comment_now");
        assertEquals(PublishCommentPage.class, s.top().getClass());
        // The rate_speed:4 tap is what the assertion below reads back as delivery 4.
        s.run("tap product_rate:5", "tap color_h", "tap bug_h", "tap weight_m", "type comment_edit 色卡很全",
                "tap rate_desc:5", "tap rate_service:5", "tap rate_speed:4", "tap lblSubmit");
        String eval = s.lastParams("OrderInfo/set_eval_shop");
        assertTrue(eval, eval.contains("\"order_num\":\"TF202312200005\"") && eval.contains("\"delivery\":4")
                && eval.contains("色卡很全"));
        assertEquals(ThankToCommentPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("涤纶雪纺"));
    }

    /** 收到评价 (the store's received evaluations) lets go of its refresh receiver when closed. */
    @Test
    public void closedStoreCommentsKeepNoReceiver() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap \"收到评价\"");
        Activity page = s.top();
        assertEquals(MyStoreCommentPage.class, page.getClass());
        s.run("back");
        // page was captured before back, so the check runs against the closed activity's own
        // registrations.
        shadowOf(s.app).assertNoBroadcastListenersOfActionRegistered(page, "refresh");
    }

    /** A next page of 收到评价 whose reply is cut off is asked for again on the next scroll. */
    @Test
    public void storeCommentsAskAgainForAFailedNextPage() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/comment/two-pages", "src/test/resources/comment/next-page-cut");
        s.run("tap tab_third", "tap \"收到评价\"");
        GridView grid = s.top().findViewById(R.id.lstEmpty);
        // Two passes from top to bottom each reach the list's end. On the second pass the page cut
        // off by next-page-cut should be asked for again, so the last request still names page 2.
        for (int i = 0; i < 2; i++) {
            grid.setSelection(0);
            s.run("wait 100");
            grid.setSelection(grid.getCount() - 1);
            s.run("wait 100");
        }
        String params = s.lastParams("OrderEvaluation/get_shop_evaluation");
        assertTrue(params, params.contains("\"page\":2"));
    }

    /** A reply sent from the second page of 收到评价 reloads the list from its first page. */
    @Test
    public void replyFromTheSecondPageReloadsTheFirst() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/comment/two-pages");
        s.run("tap tab_third", "tap \"收到评价\"");
        GridView grid = s.top().findViewById(R.id.lstEmpty);
        // Jumping to the last row triggers loading the second page, which the next assertion
        // confirms.
        grid.setSelection(grid.getCount() - 1);
        s.run("wait 100");
        assertTrue(s.lastParams("OrderEvaluation/get_shop_evaluation").contains("\"page\":2"));
        s.run("tap btn_reply", "tap product_rate:5", "type edit_reply 谢谢惠顾", "tap btnSubmit");
        String reload = null;
        boolean replied = false;
        // Calls are walked in recorded order. Once reply_evaluation has been seen, the first later
        // get_shop_evaluation is taken as the reload.
        for (StubServer.Call call : s.server.calls()) {
            replied |= call.path.equals("OrderEvaluation/reply_evaluation");
            if (replied && reload == null && call.path.equals("OrderEvaluation/get_shop_evaluation")) {
                reload = call.params;
            }
        }
        // If no reload followed the reply, reload stays null and contains throws instead of the
        // assertion failing.
        assertTrue(reload, reload.contains("\"page\":1"));
    }
}
