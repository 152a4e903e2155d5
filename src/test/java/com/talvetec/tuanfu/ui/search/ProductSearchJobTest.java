/*
 * Drives the buyer's product search through an AppSession. Each step runs scripted UI commands,
 * then checks the activity on top, the visible texts and the JSON parameters last sent to a server
 * path. The first test walks one session from a home hot keyword to the product list, the search
 * page, associated words, product results and store results. Each step starts from the page the
 * previous step left on top. The second test checks that leaving the product list unregisters its
 * receiver.
 */
package com.talvetec.tuanfu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Product browse and search (buyer): a hot keyword of the home tab opens the product list;
 * its search box opens the search page (hot, recent and associated words), which searches products
 * and, on the supplier tab, stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductSearchJobTest {

    /**
     * Each test gets a fresh temporary directory, and AppSession.loggedIn takes one of its
     * subfolders, so sessions share no files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void searchProductsThenStores() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // A quoted argument taps a view by its visible text rather than by its id.
        s.run("tap \"棉布\"");
        assertEquals(ProductListPage.class, s.top().getClass());
        // Parameters are matched as a substring of the serialized request, so key order is free
        // but the exact JSON spelling of the pair must match.
        assertTrue(s.lastParams("Product/search_product_list").contains("\"keyword\":\"棉布\""));

        // Tapping the list's search box leaves the list and opens the dedicated search page
        // instead of editing in place.
        s.run("tap editSearch");
        assertEquals(LocalSearchPage.class, s.top().getClass());
        String words = s.texts();
        assertTrue(words, words.contains("热门搜索") && words.contains("雪纺") && words.contains("牛仔布"));
        assertTrue(words, words.contains("最近搜索") && words.contains("涤纶"));

        s.run("type editSearch 纯棉");
        // Typing alone, with no search button pressed, is expected to send the associate-word
        // request for the typed keyword.
        assertTrue(s.lastParams("Index/associate_search_word").contains("\"keyword\":\"纯棉\""));
        assertTrue(s.texts(), s.texts().contains("纯棉帆布"));

        s.run("tap btnSearch");
        assertEquals(ProductListPage.class, s.top().getClass());
        assertTrue(s.lastParams("Product/search_product_list").contains("\"keyword\":\"纯棉\""));
        String rows = s.texts();
        assertTrue(rows, rows.contains("纯棉府绸 40支") && rows.contains("￥12.50") && rows.contains("绍兴"));

        // run applies its commands in order; switching to the supplier tab before searching routes
        // the keyword to Shop/search_user_list and opens StoreListPage instead of the product
        // list.
        s.run("tap editSearch", "tap text_supply", "type editSearch 绍兴", "tap btnSearch");
        assertEquals(StoreListPage.class, s.top().getClass());
        assertTrue(s.lastParams("Shop/search_user_list").contains("\"keyword\":\"绍兴\""));
        String stores = s.texts();
        assertTrue(stores, stores.contains("绍兴纺织布行") && stores.contains("主营：府绸、斜纹、帆布"));
    }

    /** A closed product list no longer listens for the close signal that the search page sends. */
    @Test
    public void closedProductListLetsGoOfItsReceiver() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap \"棉布\"");
        assertEquals(ProductListPage.class, s.top().getClass());
        s.run("back");

        // The application's shadow is asked whether any registered receiver still matches the
        // finish_activity action after back closed the list.
        assertFalse(shadowOf(s.app).hasReceiverForIntent(new Intent("finish_activity")));
    }
}
