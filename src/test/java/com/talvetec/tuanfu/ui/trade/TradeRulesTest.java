/*
 * Checks the guards that trade flows depend on. Address saving goes field by field with a toast
 * for each missing or bad value, and an expired login during saving sends the user to login.
 * Checkout refuses to continue without products or an address, and an unpaid order leads to the
 * cashier. The buy sheet enforces a colour choice and a colour's minimum, and shipping needs a
 * courier and a waybill. Where a guard stops a request, the test also checks that the request was
 * never sent.
 */
package com.talvetec.tuanfu.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.order.OrderBuyDetailPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the trade jobs rest on: an address's required fields, checkout's checks, an unpaid
 * order's branch to the cashier where the payment stand-ins answer unpaid, and shipping's checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void addressNeedsNamePhoneRegionAndDetail() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap btnReceivingAddress", "tap layoutAddAddress");
        assertEquals(AddAddressPage.class, s.top().getClass());

        // Each submit fixes one field and expects the toast for the next rule, so the checks run
        // in the order name length, phone, region, detail length.
        s.run("type editName 王", "tap textSubmit");
        // A one-character name is below the two-character minimum.
        assertEquals("收件人的名字长度需控制在2到14位之间", ShadowToast.getTextOfLatestToast());
        s.run("type editName 王芳", "type editPhone 1380000", "tap textSubmit");
        // A seven-digit phone number is rejected.
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        s.run("type editPhone 13800000001", "tap textSubmit");
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());
        s.run("tap lblSelectProviceCity", "tap btnFinish", "type editDetailAddress 88号", "tap textSubmit");
        // "88号" is three characters, below the five-character minimum for the detail.
        assertEquals("详细地址长度需控制在5-60位以内", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts reached the server, and the page stays open.
        assertNull(s.lastParams("OrderAddress/put_address_info"));
        assertEquals(AddAddressPage.class, s.top().getClass());
    }

    /** Saving an address with an expired login shows the server's message and logs out. */
    @Test
    public void addressSaveWithAnExpiredLoginLogsOut() throws Exception {
        // Every field here passes the checks, so the request is sent and the extra directory
        // answers that the login has expired.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/address-login-expired");
        s.run("tap tab_me", "tap btnReceivingAddress", "tap layoutAddAddress", "type editName 王芳",
                "type editPhone 13800000001", "tap lblSelectProviceCity", "tap btnFinish",
                "type editDetailAddress 柯桥区鉴湖路18号", "tap textSubmit");
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        // The server's message is shown and the login screen replaces the page.
        assertEquals(NewLoginActivity.class, s.top().getClass());
    }

    @Test
    public void checkoutNeedsAProductAndAnAddress() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Submitting without a selection keeps the cart on top with a toast.
        s.run("tap tab_me", "tap tv_shopping_cart", "tap submit");
        assertEquals("您还没有选择商品！", ShadowToast.getTextOfLatestToast());
        assertEquals(CartPage.class, s.top().getClass());

        // With products selected, submitting checkout without an address stops before the order
        // request.
        s.run("tap select_all", "tap submit", "tap btnSubmit");
        assertEquals(DealPage.class, s.top().getClass());
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("OrderCart/submit_cart_order"));
    }

    @Test
    public void unpaidOrderGoesToTheCashierWhereAlipayAnswersUnpaid() throws Exception {
        // The extra directory makes the opened order unpaid, which brings up the cancel button and
        // hides confirming receipt.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/unpaid-detail");
        s.run("tap tab_me", "tap lblAllOrder", "tap \"涤纶雪纺\"");
        assertEquals(OrderBuyDetailPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("待付款") && s.texts().contains("取消订单"));
        assertFalse(s.texts(), s.texts().contains("确认收货"));

        // On an unpaid order, the submit button opens the cashier for that order's amount.
        s.run("tap lblSubmit");
        assertEquals(CashPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("￥168.00"));
        // No WeChat on this device: its row is not offered.
        assertFalse(s.texts(), s.texts().contains("微信支付"));

        s.run("tap \"支付宝\"", "tap lblPay");
        // Choosing that row sends the payForAli request for the order's number.
        assertTrue(s.lastParams("OrderPay/payForAli").contains("\"order_num\":\"TF202312200005\""));
        assertEquals(CashPage.class, s.top().getClass());
        // The cashier stays on top and the wallet payment request is never sent, since the answer
        // reports the order unpaid.
        assertNull(s.lastParams("OrderPay/payForOrder"));
    }

    @Test
    public void buySheetRefusesAColourTappedAgainToDeselectIt() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Tapping the colour a second time deselects it, so submitting the sheet is refused.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap add_to_cart", "tap \"浅蓝\"", "tap \"浅蓝\"", "tap lblSubmit");
        assertEquals(BuyAndCarView.class, s.top().getClass());
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("OrderCart/put_to_cart"));
    }

    /** The buy sheet orders at least the colour's minimum (100 for 浅蓝): 30 typed into the cart, and an empty amount bought now. */
    @Test
    public void buySheetOrdersAtLeastTheColoursMinimum() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // 30 is below the colour's minimum of 100, and the cart request is sent with 100 instead.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap add_to_cart", "tap \"浅蓝\"", "type lblAmount 30", "tap lblSubmit");
        String cart = s.lastParams("OrderCart/put_to_cart");
        assertTrue(cart, cart.contains("\"amount\":100"));

        // Buying now with no amount typed opens checkout with the amount field already holding the
        // minimum.
        s.run("tap buy_now", "tap \"浅蓝\"", "tap lblSubmit");
        assertEquals(DealPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("100  (#edtAmount)"));
    }

    @Test
    public void shippingNeedsACourierAndAWaybill() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // Tapping send before choosing a courier opens the shipping page and shows the first
        // missing choice.
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder", "tap lblSendProduct", "tap tv_send");
        assertEquals(OrderSendProductPage.class, s.top().getClass());
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        s.run("tap lblExpressName", "tap \"顺丰速运\"", "tap tv_send");
        assertEquals("请填写单号", ShadowToast.getTextOfLatestToast());
        // Neither attempt sent the shipping request.
        assertNull(s.lastParams("OrderInfo/seller_shipped"));
    }
}
