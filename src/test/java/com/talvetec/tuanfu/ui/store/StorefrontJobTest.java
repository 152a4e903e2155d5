/*
 * Follows a buyer from a product's detail into the seller's store. The first test follows the
 * store, re-sorts all products, browses a category and searches within the store, all in one
 * session. The other tests each load an extra data directory for one edge case. These are a
 * new-products tab whose only item is off the shelf, another store opened over this one, and a
 * store whose first page is refused.
 */
package com.talvetec.tuanfu.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.productmgr.ClassificationGoodsPage;
import com.talvetec.tuanfu.ui.search.SearchChooseProductPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Storefront (buyer): "进店看看" on a product's detail opens the seller's store; the user follows
 * it, sorts all its products, browses a category and searches inside the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StorefrontJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void followBrowseCategoriesAndSearchTheStore() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // layoutStore on the product detail opens the seller's store, which loads its products for
        // seller 3001.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap layoutStore");
        assertEquals(StorePage.class, s.top().getClass());
        assertTrue(s.lastParams("Shop/get_shop_product_list").contains("\"user_id\":3001"));
        String store = s.texts();
        // The header, the review count and the tab labels all come from the store response.
        assertTrue(store, store.contains("绍兴纺织布行") && store.contains("7天无理由退货") && store.contains("评价(12)"));
        assertTrue(store, store.contains("店铺首页") && store.contains("全部产品") && store.contains("上新"));
        assertTrue(s.texts(), s.texts().contains("真丝双绉") && s.texts().contains("￥68.00"));

        // The follow tap asks for confirmation first; only after the "是" answer is the request
        // sent with subscribe 1.
        s.run("tap iv_attention", "tap \"是\"");
        assertTrue(s.lastParams("Shop/concerns").contains("\"subscribe\":1"));

        s.run("tap layoutAllProduct", "tap layoutPrice");
        String sorted = s.lastParams("Shop/get_shop_product_list");
        // After opening all products and tapping the price header, the request carries type 2 and
        // sort 4.
        assertTrue(sorted, sorted.contains("\"type\":2") && sorted.contains("\"sort\":4"));

        s.run("tap viewClassificationGoods");
        assertEquals(ClassificationGoodsPage.class, s.top().getClass());
        String classes = s.texts();
        assertTrue(classes, classes.contains("梭织面料") && classes.contains("府绸") && classes.contains("丝绸面料"));
        s.run("tap \"府绸\"");
        assertEquals(AllProductPage.class, s.top().getClass());
        // Tapping the category opens AllProductPage, which asks for that category's id, 411.
        assertTrue(s.lastParams("Shop/get_category_product_list").contains("\"c_id\":411"));
        assertTrue(s.texts(), s.texts().contains("纯棉府绸 40支") && s.texts().contains("￥12.50"));

        // Two backs return through the category pages to the store, whose textPhone view opens the
        // product-search chooser.
        s.run("back", "back", "tap textPhone");
        assertEquals(SearchChooseProductPage.class, s.top().getClass());
        // The search command submits the field as the keyboard's search action would; the request
        // keeps the store's user_id, so the search stays inside this store.
        s.run("type edit_search 府绸", "search edit_search");
        assertEquals(StoreSearchPage.class, s.top().getClass());
        String search = s.lastParams("Shop/get_shop_product_list");
        assertTrue(search, search.contains("\"keyword\":\"府绸\"") && search.contains("\"user_id\":3001"));
    }

    /** 上新 after the store's home: its one product is off the shelf (not drawn), so it says none. */
    @Test
    public void newTabWithOnlyAnOffShelfProductSaysItHasNone() throws Exception {
        // The extra directory gives the new tab one product that is off the shelf.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/browse/new-off-shelf");
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap layoutStore", "tap layoutNewProduct");
        assertTrue(s.texts(), s.texts().contains("近7日暂无上新产品"));
    }

    /** Another store opened over this one (a push) leaves this store's chat with this store. */
    @Test
    public void storeUnderAnotherStoreChatsWithItsOwnShop() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/browse/other-store");
        // The push command delivers a notification that opens store 3002 over the current store.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap layoutStore", "push 3 3002");
        assertTrue(s.texts(), s.texts().contains("苏州丝绸坊"));
        s.run("back", "tap img_store_chat");
        assertEquals(ChatPage.class, s.top().getClass());
        // The chat's oname extra must be the first store's name, so the store below kept its own
        // shop after the second one opened.
        assertEquals("绍兴纺织布行", s.top().getIntent().getStringExtra("oname"));
    }

    /** The store's first page is refused: its corner menu still opens, without share and blacklist. */
    @Test
    public void cornerMenuOfAStoreThatDidNotLoadOpensWithoutShare() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/browse/store-refused");
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap layoutStore", "tap more_dot");
        String menu = s.texts();
        // The menu keeps its home entry but has no share or blacklist entries when the store's
        // data never arrived.
        assertTrue(menu, menu.contains("首页") && !menu.contains("分享") && !menu.contains("加入黑名单"));
    }
}
