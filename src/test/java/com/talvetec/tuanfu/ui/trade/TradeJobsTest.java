/*
 * Runs the trade jobs end to end from the user centre: cart to checkout to wallet payment, pick-up
 * freight, the cart's edit dialog, fixed freight with no amount, one-click orders and adding a
 * return address. Each test logs in afresh and may add a data directory whose responses shape one
 * case. Checks read the activity on top, visible texts and the parameters of the last request to
 * each path.
 */
package com.talvetec.tuanfu.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.finance.PaySuccessPage;
import com.talvetec.tuanfu.ui.search.SearchUserPage;
import com.talvetec.tuanfu.ui.settings.MyAddressListPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cart, checkout and payment; one-click order; addresses: each through the app from the user centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cartCheckoutAndWalletPay() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap tv_shopping_cart");
        assertEquals(CartPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("全棉府绸 40支"));

        // Selecting all items before submit is needed; submitting with nothing selected stays on
        // the cart.
        s.run("tap select_all", "tap submit");
        assertEquals(DealPage.class, s.top().getClass());
        // The products travel as a JSON string inside a field, so the key is matched with escaped
        // quotes.
        assertTrue(s.lastParams("OrderCart/get_order_product").contains("\\\"pro_id\\\":3001"));
        assertTrue(s.texts(), s.texts().contains("￥283.00"));

        // The address is chosen from the address list by its visible text, and the buyer's message
        // is typed before submitting.
        s.run("tap layoutAddress", "tap \"江苏省苏州市吴江区盛泽镇丝绸路6号\"", "type edtMessage 请尽快发货", "tap btnSubmit");
        assertEquals(CashPage.class, s.top().getClass());
        String order = s.lastParams("OrderCart/submit_cart_order");
        // The submitted order carries the city of the chosen address and the typed message.
        assertTrue(order, order.contains("\"city\":\"苏州市\"") && order.contains("\"buyer_message\":\"请尽快发货\""));

        // Six key taps enter the six-digit payment password; the sixth completes the entry and
        // moves to the success page.
        s.run("tap lblPay", "tap lblKey1", "tap lblKey2", "tap lblKey3", "tap lblKey4", "tap lblKey5", "tap lblKey6");
        assertEquals(PaySuccessPage.class, s.top().getClass());
        // The order number paid comes from the response to the submitted order.
        assertTrue(s.lastParams("OrderPay/payForOrder").contains("\"order_num\":\"TF202401010001\""));
    }

    @Test
    public void pickUpFreightSetsTheShopSubtotalAndPaySuccessShowsTheWholeAddress() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Switching the delivery method to pick-up changes the freight, so the shop subtotal and
        // the total both change.
        s.run("tap tab_me", "tap tv_shopping_cart", "tap select_all", "tap submit", "tap lblExpress", "tap \"自提\"");
        assertTrue(s.texts(), s.texts().contains("￥266.00") && s.texts().contains("￥271.00"));

        s.run("tap layoutAddress", "tap \"江苏省苏州市吴江区盛泽镇丝绸路6号\"", "tap btnSubmit",
                "tap lblPay", "tap lblKey1", "tap lblKey2", "tap lblKey3", "tap lblKey4", "tap lblKey5", "tap lblKey6");
        assertEquals(PaySuccessPage.class, s.top().getClass());
        // The success page joins province, city and detail with spaces and shows its
        // recommendation block.
        assertTrue(s.texts(), s.texts().contains("收货地址：江苏省 苏州市 吴江区盛泽镇丝绸路6号") && s.texts().contains("猜你想要"));
    }

    @Test
    public void editDialogWithoutColourPricesStaysOpenOnPictureAndSubmit() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/no-colour-prices");
        // The extra directory gives the product no colour prices; opening the edit dialog, tapping
        // the picture and then submitting must keep the cart on top.
        s.run("tap tab_me", "tap tv_shopping_cart", "tap circle_action", "tap type_edit", "tap imgIcon", "tap edit_bottom");
        assertEquals(CartPage.class, s.top().getClass());
        // Texts tag editable views with their id, so the dialog's confirm button still showing
        // means the dialog stayed open.
        assertTrue(s.texts(), s.texts().contains("确定  (#edit_bottom)"));
    }

    @Test
    public void editDialogSubmitsNoColourOnceTheSelectionIsCleared() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Tapping the colour twice clears the selection, so submitting the edit sends no cart
        // update.
        s.run("tap tab_me", "tap tv_shopping_cart", "tap circle_action", "tap type_edit", "tap \"浅蓝\"", "tap \"浅蓝\"", "tap edit_bottom");
        assertNull(s.lastParams("OrderCart/put_cart_info"));
    }

    /** The edit dialog is closed before its colour prices are handled: the cart goes on. */
    @Test
    public void editDialogClosedBeforeItsColourPricesArriveLeavesTheCart() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap tv_shopping_cart", "tap circle_action");
        // The fragment manager is taken before the dialog opens, so pending transactions can be
        // run between the steps.
        FragmentManager fragments = ((FragmentActivity) s.top()).getSupportFragmentManager();
        s.host.act("tap type_edit");
        fragments.executePendingTransactions();
        // Running pending transactions after each step makes the dialog appear and then close
        // before settle lets the colour-price answer be handled.
        s.host.act("tap img_close");
        fragments.executePendingTransactions();
        s.host.settle();
        assertEquals(CartPage.class, s.top().getClass());
        // The colour-price request was still sent, yet its late answer leaves the cart in place.
        assertNotNull(s.lastParams("Product/color_price"));
    }

    @Test
    public void shopWithFixedFreightButNoAmountShowsZeroFreight() throws Exception {
        // The extra directory gives a shop fixed freight with no amount, which must show as zero
        // freight.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/empty-ship-ment");
        s.run("tap tab_me", "tap tv_shopping_cart", "tap select_all", "tap submit");
        assertEquals(DealPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("运费￥0.00") && s.texts().contains("￥266.00"));
    }

    @Test
    public void oneClickOrderWithATrader() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap tv_onekey_order");
        assertEquals(SearchUserPage.class, s.top().getClass());

        // Tapping a trader on the one-click page opens checkout for that trader directly.
        s.run("tap \"华纺面料店\"");
        assertEquals(DealPage.class, s.top().getClass());
        // The amount and price are typed before the address is chosen; the order then carries the
        // amount as the number 100.
        s.run("type edtAmount 100", "type edtPrice 2.5", "tap layoutAddress",
                "tap \"浙江省绍兴市柯桥区纺织路88号\"", "tap btnSubmit");
        assertEquals(CashPage.class, s.top().getClass());
        String order = s.lastParams("Order/post_order");
        assertTrue(order, order.contains("\"amount\":100"));
    }

    @Test
    public void oneClickOrderWithASellerFoundByPhone() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // The seller is found by phone number from the search bar, and the search command submits
        // it as the keyboard's search action would.
        s.run("tap tab_me", "tap tv_onekey_order", "tap home_search_bar", "type edit_search 13900000001",
                "search edit_search");
        assertTrue(s.texts(), s.texts().contains("华纺面料店") && s.texts().contains("下单"));

        s.run("tap lblDeal");
        assertEquals(DealPage.class, s.top().getClass());
    }

    @Test
    public void addReturnAddressWithRegion() throws Exception {
        // The extra directory leaves the supplier without a return address, so shipping leads to
        // the address list instead.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/trade/no-return-address");
        s.run("tap tab_third", "tap iv_sell_order", "tap lblButton", "tap text_go_address");
        assertEquals(MyAddressListPage.class, s.top().getClass());
        // That list is opened for type 2, the return addresses.
        assertTrue(s.lastParams("OrderAddress/get_address_list").contains("\"type\":2"));

        s.run("tap layoutAddAddress", "type editName 李强", "type editPhone 13800000002",
                "tap lblSelectProviceCity", "tap btnFinish", "type editDetailAddress 柯桥区鉴湖路18号", "tap textSubmit");
        String saved = s.lastParams("OrderAddress/put_address_info");
        assertTrue(saved, saved.contains("\"username\":\"李强\"") && saved.contains("\"type\":2")
                && saved.contains("\"address\":\"柯桥区鉴湖路18号\"") && !saved.contains("\"province_id\":0"));
        assertEquals(MyAddressListPage.class, s.top().getClass());
    }
}
