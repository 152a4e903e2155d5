/*
 * Pins down the checks the purchase screens make before they send anything, and which request each
 * choice leads to. The buyer tests start from the default account; the quote tests log in as a
 * supplier with a member or a non-member overlay directory. A refusal is recognised by the latest
 * toast together with a null lastParams for the target path, and an accepted step by what that
 * path's last parameters contain. Several tests submit repeatedly, fixing one field at a time, so
 * the order of the checks is part of what is tested.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.quote.QuotePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the purchase jobs rest on: the purchase form's required fields and price range, the
 * end-finding reasons' branches, a closing comment's reason, and the quote's gates (the paid-member
 * check, photos, the buyer's price range).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void purchaseFormChecksItsFieldsInOrder() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Submitting the empty form reports the delivery date first; each later submit fixes one
        // field and exposes the next check: delivery date, validity, description, quantity, then
        // price range.
        s.run("tap tab_third", "tap img_look_for_purchase", "tap purchase_i_know", "tap lblSubmit");
        assertEquals("请填写交货期", ShadowToast.getTextOfLatestToast());
        s.run("type edit_delivery_date 7天内", "tap lblSubmit");
        assertEquals("请选择有效期", ShadowToast.getTextOfLatestToast());
        s.run("tap layout_valid", "tap \"确定\"", "tap lblSubmit");
        assertEquals("请填写采购说明", ShadowToast.getTextOfLatestToast());
        s.run("type desc 求购府绸", "tap lblSubmit");
        assertEquals("请填写采购数量", ShadowToast.getTextOfLatestToast());
        // A price of 10000 and a price of 0.005 both get the same range toast, and neither submit
        // sends a request.
        s.run("type amount 3000", "type low 10000", "tap lblSubmit");
        assertEquals("请填写0-9999范围内的价格", ShadowToast.getTextOfLatestToast());
        s.run("type low 0.005", "tap lblSubmit");
        assertEquals("请填写0-9999范围内的价格", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Buy/publish_buy"));
        assertEquals(AddNewPurchasePage.class, s.top().getClass());

        // 0 is allowed as a price; the request goes out
        s.run("type low 0", "tap lblSubmit");
        // Zero goes out as the string "0" in min_price, so the lower end of the range is accepted.
        assertTrue(s.lastParams("Buy/publish_buy").contains("\"min_price\":\"0\""));
    }

    @Test
    public void endingAFindOpensTheEndPageByReason() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // found online, with offers: straight to the end page, which lists the offers
        s.run("tap tab_third", "tap lblFindStatus", "tap layout_one", "tap sure");
        assertEquals(EndForClothPage.class, s.top().getClass());
        // The found-online branch sends no keep_looking request; only the not-needed branch below
        // does.
        assertNull(s.lastParams("Buy/keep_looking"));
        assertTrue(s.texts(), s.texts().contains("衣联网上已找到货源") && s.texts().contains("盛泽锦程纺织"));
        s.run("tap \"盛泽锦程纺织\"", "tap text_finish");
        String ended = s.lastParams("Buy/update_over_buy_info");
        // The offer picked on the end page goes out as matching_offer_id "302", a string, together
        // with online_find_type 0.
        assertTrue(ended, ended.contains("\"matching_offer_id\":\"302\"") && ended.contains("\"online_find_type\":0"));

        // not needed any more: the status changes first, then the end page asks why
        s.run("tap lblFindStatus", "tap layout_four", "tap sure");
        // Here keep_looking carries bid 101 and status 1 before the end page opens, unlike the
        // online branch above.
        String changed = s.lastParams("Buy/keep_looking");
        assertTrue(changed, changed.contains("\"bid\":101") && changed.contains("\"status\":1"));
        assertEquals(EndForClothPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("不找了，不需要了"));
    }

    @Test
    public void offlineEndSendsItsReasonsApart() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_third", "tap lblFindStatus", "tap layout_two", "tap sure");
        assertEquals(EndForClothPage.class, s.top().getClass());
        // The two ticked reasons are joined with a comma into one string, "4,6"; the offline
        // choice has its own code in that list.
        s.run("tap reason4", "tap reason_offline", "tap text_finish");
        String ended = s.lastParams("Buy/update_over_buy_info");
        assertTrue(ended, ended.contains("\"not_find_reason\":\"4,6\""));
    }

    @Test
    public void commentReasonOtherUntickedTwiceStaysOff() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // 其他 is tapped twice so it ends unticked; only 价格偏高 remains, and the request carries "2"
        // alone.
        s.run("tap tab_third", "tap \"评价\"", "tap text_found_offline",
                "tap \"其他\"", "tap \"其他\"", "tap \"价格偏高\"", "tap text_submit");
        String comment = s.lastParams("Buy/update_over_buy_info");
        assertTrue(comment, comment.contains("\"not_find_reason\":\"2\""));
    }

    @Test
    public void closingCommentNeedsAnOfferOrAReasonWhenOffersCame() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_third", "tap \"评价\"");
        assertEquals(PurchaseCommentPage.class, s.top().getClass());
        // With offers received, choosing found-online and submitting with neither an offer nor a
        // reason is refused, and no request goes out.
        s.run("tap text_found_online", "tap text_submit");
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Buy/update_over_buy_info"));

        // The picked store comes out as matching_offer_id "301" for bid 102, and the rating tap
        // ending in :4 as exper_rate 4.
        s.run("tap \"柯桥华纺布业\"", "tap crb_purchase_rate:4", "tap text_submit");
        String comment = s.lastParams("Buy/update_over_buy_info");
        assertTrue(comment, comment.contains("\"bid\":102") && comment.contains("\"matching_offer_id\":\"301\"")
                && comment.contains("\"exper_rate\":4"));
    }

    @Test
    public void quotingNeedsAPaidMembership() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/purchase/non-member");
        // With the non-member overlay, lblGetContact keeps the detail page on top and shows the
        // membership prompt instead of opening the quote page.
        s.run("getui {\"title\":\"商机推荐\",\"type\":7,\"id\":0}", "tap \"求购全棉府绸 40支 幅宽150cm 白色\"", "tap lblGetContact");
        assertEquals(PurchaseDetailPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("开通实力商家可获取无限报价次数"));
    }

    @Test
    public void memberQuoteNeedsAPhotoAndConfirmsAPriceAboveTheRange() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/purchase/member");
        s.run("getui {\"title\":\"商机推荐\",\"type\":7,\"id\":0}", "tap \"求购全棉府绸 40支 幅宽150cm 白色\"", "tap lblGetContact");
        assertEquals(QuotePage.class, s.top().getClass());
        // With the member overlay the same tap opens the quote page, where a price without a photo
        // is refused before anything else.
        s.run("type editPrice 20", "tap btnSubmit");
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        s.run("pick stubs/data/files/product2.png", "tap \"添加图片\"", "tap \"去授权\"", "allow",
                "tap gridEmpty:2", "tap btnFinish", "tap btnSubmit");
        // A price of 20 outside the buyer's range holds back the offer request until the
        // confirmation is answered 是; the sent offer then has the price as the string "20" and the
        // Offer/ prefix expected on the uploaded photo's path.
        assertNull(s.lastParams("Offer/offer"));
        assertTrue(s.texts(), s.texts().contains("当前报价不符合采购信息的价格区间，是否继续报价？"));
        s.run("tap \"是\"");
        String offer = s.lastParams("Offer/offer");
        assertTrue(offer, offer.contains("\"bid\":101") && offer.contains("\"price\":\"20\"") && offer.contains("Offer/"));
    }

    @Test
    public void quoteTakesAFirstTapOnItsStatusAndTheBackKey() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/purchase/member");
        s.run("getui {\"title\":\"商机推荐\",\"type\":7,\"id\":0}", "tap \"求购全棉府绸 40支 幅宽150cm 白色\"", "tap lblGetContact");
        assertEquals(QuotePage.class, s.top().getClass());
        // Tapping layoutBook and then pressing back still brings up the give-up confirmation, so
        // neither step leaves the page without asking.
        s.run("tap layoutBook", "back");
        assertTrue(s.texts(), s.texts().contains("是否放弃当前操作"));
    }
}
