/*
 * Books a courier pickup through the app from a deep link, then checks the ids that the pickup
 * order sends and the waybill page that follows. A second test covers the case where the server
 * offers no pickup times. Each test builds its own logged-in session, and the second one adds a
 * data folder that changes the server's answers.
 */
package com.talvetec.tuanfu.ui.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Courier pickup: from the home page's pickupexpress link, a pickup order with sender, receiver,
 * time and goods, then the waybill awaiting pickup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExpressJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void bookPickupAndSeeWaybill() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("link pickupexpress://open");
        assertEquals(PickUpExpressPage.class, s.top().getClass());
        // Sender and receiver are each chosen by tapping an address on the screen that their
        // button opens. The goods form is then filled in and confirmed before the summary is
        // checked.
        s.run("tap sender", "tap \"浙江省绍兴市柯桥区纺织路88号\"", "tap receive", "tap \"江苏省苏州市吴江区盛泽镇丝绸路6号\"",
                "tap lblPickUpTime", "tap \"确认\"", "tap lblExpressInfo", "type editName 面料样品", "tap btnAdd", "tap btnConfirm");
        // Only the goods name is typed, so the weight and the price in the summary come from the
        // session's server data.
        assertTrue(s.texts(), s.texts().contains("面料样品, 2公斤") && s.texts().contains("￥ 12"));

        s.run("tap go_up");
        String order = s.lastParams("Express/pick_up_order");
        // The sender, receiver and appointment ids must appear as unquoted numbers in the JSON
        // sent with pick_up_order.
        assertTrue(order, order.contains("\"sender_id\":501") && order.contains("\"receive_id\":502")
                && order.contains("\"appointment\":1001"));
        assertEquals(ExpressToPickUpPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("待取件"));
    }

    @Test
    public void confirmingThePickupTimeWhenNoTimesAreOfferedChoosesNone() throws Exception {
        // The no-pickup-times folder changes what the server returns, so the time picker opens
        // with nothing to choose.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/express/no-pickup-times");
        s.run("link pickupexpress://open", "tap sender", "tap \"浙江省绍兴市柯桥区纺织路88号\"", "tap receive",
                "tap \"江苏省苏州市吴江区盛泽镇丝绸路6号\"", "tap lblPickUpTime", "tap \"确认\"");
        // Confirming with no time keeps the user on the pickup page, and the unset time is shown
        // by its prompt text.
        assertEquals(PickUpExpressPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("请选择上门时间"));
    }
}
