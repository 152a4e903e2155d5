/*
 * Runs whole purchase flows in a Robolectric session: a buyer on the default account publishing a
 * request with a photo, a supplier on the supplier stub data reaching recommended purchases
 * through a push message, and the offer side for both roles. Each test drives the app by scripted
 * steps, then checks the top page, the visible texts and the parameters of the last request sent
 * to a named server path. Photo uploads are found by scanning every recorded server call for a
 * PUT, and their path is then looked for inside the request that follows.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.quote.NewOfferDetailPage;
import com.talvetec.tuanfu.ui.quote.OfferListPage;
import com.talvetec.tuanfu.ui.quote.QuotePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Publishing a purchase request (buyer), browsing purchase requests (supplier), offers
 * (the buyer adopts or turns down, the supplier quotes): each through the app from the start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buyerPublishesAPurchaseWithAPhoto() throws Exception {
        // A session with no data directory is the buyer account that publishes purchases and
        // receives offers in these tests.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_third", "tap img_look_for_purchase", "tap purchase_i_know");
        assertEquals(AddNewPurchasePage.class, s.top().getClass());

        // The form is filled before the photo is picked; the validity picker is confirmed with 确定,
        // and storage permission is granted before the picker grid is used.
        s.run("type desc 求购全棉府绸 40支", "type amount 3000", "type edit_delivery_date 7天内",
                "tap layout_valid", "tap \"确定\"",
                "pick stubs/data/files/product1.png", "tap \"添加图片\"", "tap \"去授权\"", "allow",
                "tap gridEmpty:2", "tap btnFinish");
        // The flag is ORed over all recorded calls, so any single PUT whose path starts with Buy/
        // is enough; the same prefix is then expected inside the publish parameters, tying the
        // uploaded photo to the request.
        boolean uploaded = false;
        for (StubServer.Call call : s.server.calls()) {
            uploaded |= call.method.equals("PUT") && call.path.startsWith("Buy/");
        }
        assertTrue("the photo reaches the OSS stand-in", uploaded);

        s.run("tap lblSubmit");
        String published = s.lastParams("Buy/publish_buy");
        assertTrue(published, published.contains("\"remark\":\"求购全棉府绸 40支\"") && published.contains("\"amount\":\"3000\"")
                && published.contains("\"ffective_date\":1") && published.contains("Buy/"));
        assertEquals(PublishPurchaseSucceedPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("柯桥华纺布业"));

        // The item checked in the list is a different request from the one just published, so the
        // list shows the server's list data rather than echoing the new request.
        s.run("tap view_my_purchase");
        assertEquals(MyPurchaseListPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("求购涤纶雪纺 75D 印花"));
    }

    @Test
    public void supplierBrowsesRecommendedPurchasesAndCollectsOne() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // The push payload of type 7 opens the recommend page by itself, with no taps before it.
        s.run("getui {\"title\":\"商机推荐\",\"type\":7,\"id\":0}");
        assertEquals(PurchaseRecommendPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("求购涤棉平纹布"));

        s.run("tap lblPurchaseList", "tap \"求购全棉府绸 40支 幅宽150cm 白色\"");
        assertEquals(PurchaseDetailPage.class, s.top().getClass());
        // Opening a purchase fetches buy_info for bid 101; the detail then shows its price range
        // and the quote button.
        assertTrue(s.lastParams("Buy/buy_info").contains("\"bid\":101"));
        assertTrue(s.texts(), s.texts().contains("￥10.00-15.00") && s.texts().contains("立即报价"));

        // Favouriting and subscribing hit two endpoints that name the same purchase differently:
        // bid in one, buy_id in the other.
        s.run("tap imgFav", "tap subscribe_to_purchase");
        assertTrue(s.lastParams("Collection/collection_buy").contains("\"bid\":101"));
        assertTrue(s.lastParams("Buy/buy_subscribe").contains("\"buy_id\":101"));
    }

    @Test
    public void supplierMarksARecommendedPurchaseAsMismatched() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // A long press and then a tap on the mask marks the item as mismatched; its id 105 is sent
        // as a list written inside a string, and the item leaves the list.
        s.run("getui {\"title\":\"商机推荐\",\"type\":7,\"id\":0}", "hold \"求购涤棉平纹布\"", "tap imgMask");
        String mismatch = s.lastParams("Push/mismatch");
        assertTrue(mismatch, mismatch != null && mismatch.contains("\"buy_ids\":\"[105]\""));
        assertFalse(s.texts(), s.texts().contains("求购涤棉平纹布"));
    }

    @Test
    public void buyerAdoptsOneOfferAndTurnsDownAnother() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_third", "tap lblSeeOffer");
        assertEquals(OfferListPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("柯桥华纺布业") && s.texts().contains("盛泽锦程纺织"));

        // Adopting asks for confirmation through text_right before sending offer 301; turning down
        // offer 302 sends the chosen reason as the string "8" and marks the row 已反馈.
        s.run("tap text_adopt", "tap text_right");
        assertTrue(s.lastParams("Offer/adopt_offer").contains("\"offer_id\":301"));
        s.run("tap text_no_adopt", "tap \"价格不合适\"");
        String feedback = s.lastParams("Offer/offer_unadopt_feedback");
        assertTrue(feedback, feedback.contains("\"offer_id\":302") && feedback.contains("\"type\":\"8\""));
        assertTrue(s.texts(), s.texts().contains("已反馈"));
    }

    @Test
    public void supplierQuotesAgainWithOneOfItsProducts() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // The supplier opens an offer shown as 审核失败 from the have-order list and quotes again by
        // choosing one of its own products.
        s.run("tap text_have_order", "tap \"求购雪纺印花面料\"");
        assertEquals(NewOfferDetailPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("审核失败"));

        s.run("tap text_offer_again", "tap \"40支全棉府绸 150cm\"", "tap sure");
        assertEquals(QuotePage.class, s.top().getClass());
        s.run("tap btnSubmit");
        String offer = s.lastParams("Offer/offer");
        // pro_ids is a list of string ids written inside a string, hence the escaped quotes around
        // 401; after submitting, the quote page has closed back to the offer detail.
        assertTrue(offer, offer.contains("\"bid\":106") && offer.contains("\"pro_ids\":\"[\\\"401\\\"]\"")
                && offer.contains("\"price\":\"12.00\""));
        assertEquals(NewOfferDetailPage.class, s.top().getClass());
    }
}
