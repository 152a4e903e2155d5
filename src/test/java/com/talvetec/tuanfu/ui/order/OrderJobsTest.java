/*
 * Runs order flows through the app from the user centre, for both buyers and suppliers. The flows
 * are cancelling, confirming receipt and the coupon and success pages after it, and reordering a
 * type 1 item from four places. They also cover paying an order the seller opened, shipping by
 * courier, changing a price, the appeal phone check and a seller deal whose photo upload is
 * refused. Tests pass data folders to AppSession.loggedIn to change what the server answers.
 * openTradeSuccess is the shared path to TradeSuccessPage, and BULK_REORDER names the reorder
 * data.
 */
package com.talvetec.tuanfu.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.trade.BuyAndCarView;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.trade.ReturnBackCouponPage;
import com.talvetec.tuanfu.ui.trade.TradeSuccessPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * One-click order (the buyer's side), buyer orders, seller orders and shipping: each
 * through the app from the user centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buyerCancelsThenConfirmsReceipt() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap lblAllOrder");
        assertEquals(OrderListBuyPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("待付款") && s.texts().contains("已发货"));

        // Cancelling asks for confirmation first. The cancel request then carries reason 1, and
        // the row shows the closed state.
        s.run("tap \"取消订单\"", "tap \"确定\"");
        assertTrue(s.lastParams("OrderInfo/cancel_order").contains("\"reason\":1"));
        assertTrue(s.texts(), s.texts().contains("交易关闭"));

        s.run("tap \"涤纶雪纺\"");
        assertEquals(OrderBuyDetailPage.class, s.top().getClass());
        // take_order is sent with this order's number only after both taps.
        s.run("tap lblSubmit", "tap text_right");
        assertTrue(s.lastParams("OrderInfo/take_order").contains("\"order_num\":\"TF202312200005\""));
        assertEquals(ReturnBackCouponPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("织造坊店铺券"));
        // The order list, still open below, shows the returned coupons on its own as well.
        for (int i = 0; i < 4 && s.top() instanceof ReturnBackCouponPage; i++) {
            // Each back closes one coupon page. The loop stops after four pages or as soon as
            // something else is on top.
            s.run("back");
        }
        assertEquals(TradeSuccessPage.class, s.top().getClass());
    }

    /** Leaving the trade success page leaves none of its receivers registered. */
    @Test
    public void tradeSuccessPageUnregistersItsReceiverWhenLeft() throws Exception {
        // Back from the success page must leave no registered receiver whose class name starts
        // with TradeSuccessPage's. That prefix also covers its nested and anonymous classes.
        AppSession s = openTradeSuccess(AppSession.loggedIn(tmp.newFolder("shots")));
        s.run("back");
        for (ShadowApplication.Wrapper w : shadowOf(s.app).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver.getClass().getName(),
                    w.broadcastReceiver.getClass().getName().startsWith(TradeSuccessPage.class.getName()));
        }
    }

    /** 向他买大货 for a type 1 item opens the product's buy sheet, as for a type 4 item: on the success page, */
    @Test
    public void tradeSuccessBuyBulkOpensTheBuySheet() throws Exception {
        AppSession s = openTradeSuccess(AppSession.loggedIn(tmp.newFolder("shots"), BULK_REORDER));
        // With the bulk-reorder data the item is of type 1.
        s.run("tap \"向他买大货\"");
        assertEquals(BuyAndCarView.class, s.top().getClass());
    }

    /** on the order's detail, */
    @Test
    public void orderDetailBuyBulkOpensTheBuySheet() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), BULK_REORDER);
        // one_more_order is the reorder control on the buyer's order detail.
        s.run("tap tab_me", "tap lblAllOrder", "tap \"涤纶雪纺\"", "tap one_more_order");
        assertEquals(BuyAndCarView.class, s.top().getClass());
    }

    /** and from a row of the order list or of its search (the stand-in answers each order's detail with the type 1 one). */
    @Test
    public void orderListReorderOfATypeOneItemOpensTheBuySheet() throws Exception {
        // The to-evaluate folder supplies the list row, and BULK_REORDER supplies the type 1
        // detail behind it.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/to-evaluate", BULK_REORDER);
        s.run("tap tab_me", "tap lblAllOrder", "tap \"向他买米样\"");
        assertEquals(BuyAndCarView.class, s.top().getClass());
    }

    @Test
    public void orderSearchReorderOfATypeOneItemOpensTheBuySheet() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), BULK_REORDER);
        // search edit_search submits the typed query, which opens OrderSearchPage with the
        // matching rows.
        s.run("tap tab_me", "tap lblAllOrder", "tap search", "type edit_search 亚麻", "search edit_search");
        assertEquals(OrderSearchPage.class, s.top().getClass());
        s.run("tap \"向他买米样\"");
        assertEquals(BuyAndCarView.class, s.top().getClass());
    }

    /** The buyer's order detail after receipt: its item is of type 1. */
    private static final String BULK_REORDER = "src/test/resources/trade/bulk-reorder";

    /** The buyer confirms receipt of the shipped order from the order list and closes the returned coupons. */
    private static AppSession openTradeSuccess(AppSession s) throws Exception {
        // Receipt is confirmed from the list row, and up to four coupon pages are then closed so
        // the success page is on top. The session is returned so callers can go on from that page.
        s.run("tap tab_me", "tap lblAllOrder", "tap \"确认收货\"", "tap text_right");
        for (int i = 0; i < 4 && s.top() instanceof ReturnBackCouponPage; i++) {
            s.run("back");
        }
        assertEquals(TradeSuccessPage.class, s.top().getClass());
        return s;
    }

    @Test
    public void buyerConfirmsSellerOpenedOrder() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap lblAllOrder", "tap \"全棉府绸 40支\"");
        assertEquals(SellerOrderPayPage.class, s.top().getClass());
        s.run("tap lblPay");
        // The order number is sent as a quoted string, unlike the numeric ids in the other
        // requests.
        assertTrue(s.lastParams("Order/confirm_order").contains("\"order_num\":\"TF202401010001\""));
        assertEquals(CashPage.class, s.top().getClass());
    }

    @Test
    public void sellerShipsByCourier() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder");
        assertEquals(OrderSellDetailPage.class, s.top().getClass());
        s.run("tap lblSendProduct");
        assertEquals(OrderSendProductPage.class, s.top().getClass());
        // Picking 顺丰速运 must send its code shunfeng as ex_com, together with the typed waybill
        // number.
        s.run("tap lblExpressName", "tap \"顺丰速运\"", "type editExpressNo SF1234567890", "tap tv_send");
        String shipped = s.lastParams("OrderInfo/seller_shipped");
        assertTrue(shipped, shipped.contains("\"ex_com\":\"shunfeng\"") && shipped.contains("SF1234567890"));
    }

    /** The screen turns while the shipping is being sent, and the refusal comes after: the app goes on. */
    @Test
    public void refusalAfterTheShippingScreenTurnedKeepsTheAppRunning() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/trade/ship-refused");
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder", "tap lblSendProduct",
                "tap lblExpressName", "tap \"顺丰速运\"", "type editExpressNo SF1234567890");
        // The tap goes through host.act without settling, so the activity is recreated before the
        // shipping request has been answered. settle then delivers the refusal from ship-refused
        // to the recreated screen.
        s.host.act("tap tv_send");
        s.top().recreate();
        s.host.settle();
        // Reaching this line means settle returned without throwing after the late refusal, and
        // the request had been sent.
        assertNotNull(s.lastParams("OrderInfo/seller_shipped"));
    }

    @Test
    public void fastArrivalOpensWithItsExplanation() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap \"我的钱包\"", "tap layoutQuickReceipted");
        assertTrue(s.texts(), s.texts().contains("极速到账说明") && s.texts().contains("申请极速到账"));
    }

    @Test
    public void sellerChangesThePriceOfAnUnpaidOrder() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/trade/unpaid-sale");
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder", "tap modify_price");
        assertEquals(OrderModifyPricePage.class, s.top().getClass());
        // Typing 250 must send price 250.0 as a decimal, together with the order number from
        // unpaid-sale.
        s.run("type text_total_price 250", "tap text_sure", "tap text_right");
        String changed = s.lastParams("Order/change_price");
        assertTrue(changed, changed.contains("\"price\":250.0") && changed.contains("\"order_num\":\"TF202401050011\""));
    }

    @Test
    public void appealRefusesAPhoneNumberThatIsNotElevenDigits() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // 1380000 has only 7 digits, short of 11, so submitting must keep the appeal page open.
        s.run("link appeal://refund/pre_id=801", "tap lblAppealReason", "tap \"卖家一直拒绝退款\"",
                "type editPhone 1380000", "tap lblSubmit");
        assertEquals(OrderAppealPage.class, s.top().getClass());
        // lastParams gives null for an endpoint that was never called, which proves no complaint
        // was sent.
        assertNull(s.lastParams("OrderProcess/setComplaint"));
    }

    @Test
    public void sellerOpensAnOrderWithoutPhotos() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/trade/no-photos");
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder");
        assertEquals(OrderSellDetailPage.class, s.top().getClass());
        // With the no-photos data the detail shows a photo count of 0.
        assertTrue(s.texts(), s.texts().contains("共0张"));
    }

    /** The seller's one-click order with its only photo refused by the upload: the order is not placed. */
    @Test
    public void sellerDealWithNoPhotoUploadedIsNotPlaced() throws Exception {
        // chat-with-buyer adds the chat that leads to the deal, and upload-refused makes the photo
        // upload fail.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/trade/chat-with-buyer", "src/test/resources/trade/upload-refused");
        s.run("tap tab_third", "tap iv_sell_order", "tap layoutOrder", "tap layoutSellerOrderChat",
                "tap layoutChatDeal", "type lblPrice 200", "type lblExpress 10",
                "pick stubs/data/files/product3.png", "tap add_img", "tap text_right", "allow",
                "tap btnCheck", "tap btnFinish", "tap lblDeal");
        // The deal page stays on top, and no seller_order request is sent because the only photo
        // was refused.
        assertEquals(SellerDealPage.class, s.top().getClass());
        assertNull(s.lastParams("Order/seller_order"));
    }
}
