/*
 * Checks the buyer-side browsing screens against their input rules, using a session on the default
 * account or, for the off-shelf case, a browse overlay directory. Besides toasts and the top page,
 * one test counts requests to a path with calls(), which shows that a refused search sent nothing
 * even though a list search was made earlier.
 */
package com.talvetec.tuanfu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.trade.BuyAndCarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that browsing, search, product detail and store search rest on (buyer): the search
 * page's keyword checks, the filter panel's price and area, a product the server reports off the
 * shelf, and the input checks of the buy sheet and the in-store search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts the recorded server calls whose path equals the given one exactly, so paths with any
     * other spelling or prefix are left out; a path never called gives 0.
     */
    private static int calls(AppSession s, String path) {
        int n = 0;
        for (StubServer.Call call : s.server.calls()) {
            if (call.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void blankKeywordIsRefusedAndAnEmptyBoxSearchesTheRecommendedWord() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap \"棉布\"", "tap editSearch", "type editSearch    ", "tap btnSearch");
        assertEquals(LocalSearchPage.class, s.top().getClass());
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The count of 1 comes from the list search made by the category tap; the blank keyword
        // adds none.
        assertEquals(1, calls(s, "Product/search_product_list"));

        // Clearing the box after typing leaves it empty, and an empty box searches the recommended
        // word, here 纯棉府绸, and opens the product list.
        s.run("type editSearch 棉", "tap imgClearSearch", "tap btnSearch");
        assertEquals(ProductListPage.class, s.top().getClass());
        assertTrue(s.lastParams("Product/search_product_list").contains("\"keyword\":\"纯棉府绸\""));
    }

    @Test
    public void filterSwapsReversedPricesAndTakesTheCategoryUseAndCity() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap \"棉布\"", "tap screening_layout");
        String panel = s.texts();
        assertTrue(panel, panel.contains("针织") && panel.contains("用途") && panel.contains("家纺"));
        // Min 20 and max 10 are entered reversed and go out swapped as price_gte 10.0 and
        // price_lte 20.0; the category, use and city become type 2, uses_id 13 and area_id 110100,
        // while the keyword from the category tap is kept.
        s.run("tap \"针织\"", "tap \"家纺\"", "type et_min_price 20", "type et_max_price 10",
                "tap area_layout", "tap \"北京\"", "tap lblSubmit");
        assertEquals(ProductListPage.class, s.top().getClass());
        String params = s.lastParams("Product/search_product_list");
        assertTrue(params, params.contains("\"price_gte\":10.0") && params.contains("\"price_lte\":20.0"));
        assertTrue(params, params.contains("\"type\":2") && params.contains("\"uses_id\":13"));
        assertTrue(params, params.contains("\"area_id\":110100") && params.contains("\"keyword\":\"棉布\""));
    }

    @Test
    public void productOffTheShelfShowsItsStateInsteadOfTheDetail() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/browse/off-shelf");
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"");
        assertEquals(ProductNewDetailPage.class, s.top().getClass());
        // With the off-shelf overlay, the detail page shows the off-shelf notice and no
        // add-to-cart action.
        assertTrue(s.texts(), s.texts().contains("该产品已下架!"));
        assertFalse(s.texts(), s.texts().contains("加入购物车"));
    }

    @Test
    public void buySheetNeedsAColourAndStoreSearchNeedsAKeyword() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Submitting the buy sheet with no colour chosen keeps it open with a toast and sends no
        // cart request.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap add_to_cart", "tap lblSubmit");
        assertEquals(BuyAndCarView.class, s.top().getClass());
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("OrderCart/put_to_cart"));

        // Back closes the sheet; an empty in-store search is then refused with a toast worded
        // differently from the main search's.
        s.run("back", "tap layoutStore", "tap textPhone", "search edit_search");
        assertEquals(SearchChooseProductPage.class, s.top().getClass());
        assertEquals("请输入关键词！", ShadowToast.getTextOfLatestToast());
    }
}
