/*
 * Checks the user-centre favourites and browsing footprint against the responses under the named
 * data directories. The buyer test deletes a favourite by long press and then reads the footprint,
 * in one session. The supplier test logs in with the supplier data set and sees purchase
 * favourites alongside product ones.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.settings.MyFavPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites (delete by long press) and the browsing footprint, grouped by day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesAndFootprintsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void favouritesAndFootprintsFromTheUserCentre() throws Exception {
        // the collect call toggles: here the server's answer is "no longer collected"
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-unfavourite");
        // The user centre is reached through its tab first; the favourites entry is then tapped by
        // its label.
        s.run("tap tab_me", "tap \"我的收藏\"");
        assertEquals(MyFavPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("全棉府绸 40支") && s.texts().contains("涤纶雪纺 75D"));
        // a buyer has product favourites only
        assertFalse(s.texts(), s.texts().contains("采购"));
        // A null result is read as the purchase-favourites list never having been requested for a
        // buyer.
        assertEquals(null, s.lastParams("Collection/collection_buy_list"));

        // hold long-presses the row, and text_right confirms the removal; the request then carries
        // the held product's pid, 201.
        s.run("hold \"全棉府绸 40支\"", "tap text_right");
        assertTrue(s.lastParams("Collection/collection_product").contains("\"pid\":201"));
        assertFalse(s.texts(), s.texts().contains("全棉府绸 40支"));

        s.run("back", "tap \"浏览足迹\"");
        assertEquals(PurchaseFootprintPage.class, s.top().getClass());
        // The footprint asks for its first page when opened.
        assertTrue(s.lastParams("User/product_footprint").contains("\"page\":1"));
        String texts = s.texts();
        // two days, newest first; a product taken off the shelf is marked
        assertTrue(texts, texts.indexOf("12月15日") >= 0 && texts.indexOf("12月15日") < texts.indexOf("12月14日"));
        assertTrue(texts, texts.contains("已下架") && texts.contains("没有更多了"));
    }

    @Test
    public void suppliersAlsoHavePurchaseFavourites() throws Exception {
        // A separate folder keeps this session's files apart, and the supplier data set makes the
        // logged-in user a supplier.
        AppSession supplier = AppSession.loggedIn(tmp.newFolder("supplier"), "stubs/data-supplier");
        supplier.run("tap tab_me", "tap \"我的收藏\"");
        assertTrue(supplier.texts(), supplier.texts().contains("状态：寻找中") && supplier.texts().contains("状态：已找到"));
        supplier.run("tap \"产品\"");
        assertTrue(supplier.texts(), supplier.texts().contains("全棉府绸 40支"));
        // Switching to the product tab loads product favourites from page 1.
        assertTrue(supplier.lastParams("Collection/collection_product_list").contains("\"page\":1"));
    }
}
