package com.talvetec.tuanfu.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
            s.run("back");
        }
        s.run("tap comment_now");
        assertEquals(PublishCommentPage.class, s.top().getClass());
        s.run("tap product_rate:5", "tap color_h", "tap bug_h", "tap weight_m", "type comment_edit 色卡很全",
                "tap rate_desc:5", "tap rate_service:5", "tap rate_speed:4", "tap lblSubmit");
        String eval = s.lastParams("OrderInfo/set_eval_shop");
        assertTrue(eval, eval.contains("\"order_num\":\"TF202312200005\"") && eval.contains("\"delivery\":4")
                && eval.contains("色卡很全"));
        assertEquals(ThankToCommentPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("涤纶雪纺"));
    }
}
