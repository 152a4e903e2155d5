/*
 * Covers the coupon page in its listing and picking modes. From the user centre it lists current
 * coupons (type 1) or history (type 2), and opens the product or shop lists of restricted coupons.
 * In picking mode it is started for a result with coupons passed in the intent. Tapping one
 * finishes it with that coupon in the result and no list request sent.
 */
package com.talvetec.tuanfu.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.talvetec.tuanfu.data.response.coupouresp.CouponGsonData;
import com.talvetec.tuanfu.run.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** Coupons from the user centre, their products and shops, history, and picking one at checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CouponPageTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void couponsListWithTheirProductsAndShops() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"优惠券\"");
        assertEquals(CouponPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("全场通用券") && s.texts().contains("满500可用"));
        // Opening from the user centre asks for type 1, the current coupons; history asks for type
        // 2.
        assertTrue(s.lastParams("OrderCoupon/coupon_list").contains("\"type\":1"));

        s.run("tap \"· 限部分商品可用\"");
        assertEquals(CouponProductPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("全棉府绸 40支"));
        // The restriction line opens the products of that coupon, id 12; the shop restriction
        // below belongs to coupon 13.
        assertTrue(s.lastParams("OrderCoupon/coupon_product_list").contains("\"coupon_id\":12"));

        s.run("back", "tap \"· 限部分店铺可用\"");
        assertEquals(CouponToStorePage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("柯桥晨光布行"));
        assertTrue(s.lastParams("OrderCoupon/coupon_shop_list").contains("\"coupon_id\":13"));
    }

    @Test
    public void historyAsksForUsedAndExpiredCoupons() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"优惠券\"", "tap \"查看历史优惠券 >\"");
        assertEquals(CouponPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("历史优惠券"));
        assertTrue(s.lastParams("OrderCoupon/coupon_list").contains("\"type\":2"));
    }

    @Test
    public void historyLeavesTheListBelowInItsOwnMode() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/trade/used-coupon");
        s.run("tap tab_me", "tap \"优惠券\"");
        String list = s.texts();
        s.run("tap \"查看历史优惠券 >\"", "back");
        assertEquals(CouponPage.class, s.top().getClass());
        // Comparing the whole text before and after shows that opening history and coming back
        // leaves the list below unchanged, not switched to history.
        assertEquals(list, s.texts());
    }

    @Test
    public void pickingModeReturnsTheTappedCouponWithoutAsking() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Gson builds the coupon from JSON, matching field names to the JSON keys, as a server
        // answer would.
        CouponGsonData usable = new Gson().fromJson("{\"coupon_id\":21,\"coupon_type_id\":1,\"coupon_type\":\"全场通用券\","
                + "\"discount_type\":1,\"discount_amount\":\"20\",\"usage_rules\":\"满200可用\",\"usage\":\"限批发订单\"}", CouponGsonData.class);
        // The coupon is marked usable so that tapping it selects it.
        usable.setAvailible(true);
        Intent pick = new Intent(s.app, CouponPage.class)
                .putExtra(CouponPage.IS_USE_EXTRA, true)
                .putExtra(CouponPage.COUPON_DATA_LIST_EXTRA, new ArrayList<>(Arrays.asList(usable)));
        // Starting the page for a result with REQUEST_SELECT_COUPON lets the result be read from
        // the page's shadow after it finishes.
        s.host.start(pick, CouponPage.REQUEST_SELECT_COUPON);
        s.host.settle();
        // The page is kept here because once it finishes, top() may point at another activity.
        Activity page = s.top();
        assertTrue(s.texts(), s.texts().contains("使用优惠券") && s.texts().contains("不使用优惠券"));

        s.run("tap \"满200可用\"");
        ShadowActivity shadow = shadowOf(page);
        // Either state is accepted, since finish() may or may not have completed destruction by
        // the time the check runs.
        assertTrue(page.isFinishing() || page.isDestroyed());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra(CouponPage.IS_USE_COUPON_EXTRA, false));
        // The returned coupon must be the passed one, id 21, read back as a serialized extra.
        assertEquals(21, ((CouponGsonData) shadow.getResultIntent().getSerializableExtra(CouponPage.COUPON_DATA_EXTRA)).getCoupon_id());
        // In picking mode the coupons come from the intent, so a null here is read as no list
        // having been fetched.
        assertEquals(null, s.lastParams("OrderCoupon/coupon_list"));
    }
}
