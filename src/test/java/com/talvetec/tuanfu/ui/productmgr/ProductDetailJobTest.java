/*
 * Walks a buyer from a product list row into its detail, then through collecting the product, the
 * service terms, the QR card and adding a colour to the cart. Each step's request and the texts
 * shown are checked. One session carries the whole flow, so each step starts from the screen that
 * the step before it left.
 */
package com.talvetec.tuanfu.ui.productmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.trade.BuyAndCarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Product detail (buyer): a row of the product list opens the detail with its price, specs and
 * latest comment; the user collects it, reads the service terms and the QR code, and adds a colour
 * to the cart through the buy sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductDetailJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void detailCollectQrCodeAndAddToCart() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"");
        assertEquals(ProductNewDetailPage.class, s.top().getClass());
        // The detail is requested with pid 2001, the product whose row was tapped.
        assertTrue(s.lastParams("Product/product_info").contains("\"pid\":2001"));
        String texts = s.texts();
        assertTrue(texts, texts.contains("￥12.50/米") && texts.contains("收藏") && texts.contains("纯棉府绸 40支"));
        assertTrue(texts, texts.contains("100%棉") && texts.contains("白色,浅蓝"));
        assertTrue(texts, texts.contains("产品评价（2）"));

        s.run("tap select_item");
        // The collect tap sends the same pid, and the label then changes to 已收藏.
        assertTrue(s.lastParams("Collection/collection_product").contains("\"pid\":2001"));
        assertTrue(s.texts(), s.texts().contains("已收藏"));

        s.run("tap support_layout");
        assertTrue(s.texts(), s.texts().contains("支持担保交易"));
        // bt_close shuts the terms panel before the QR code is opened.
        s.run("tap bt_close", "tap product_qrcode");
        assertEquals(ProductQrCodePage.class, s.top().getClass());
        String card = s.texts();
        assertTrue(card, card.contains("示例平台编号 TB2001") && card.contains("商家货号 FC-40S"));

        // Back returns from the QR page to the detail before the cart button is tapped.
        s.run("back", "tap add_to_cart");
        assertEquals(BuyAndCarView.class, s.top().getClass());
        assertTrue(s.lastParams("Product/color_price").contains("\"pid\":2001"));
        // Choosing 浅蓝 and typing 120 must send amount 120, that colour's id 12 and the shop id
        // 3001. After submit the sheet closes back to the detail.
        s.run("tap \"浅蓝\"", "type lblAmount 120", "tap lblSubmit");
        assertEquals(ProductNewDetailPage.class, s.top().getClass());
        String cart = s.lastParams("OrderCart/put_to_cart");
        assertTrue(cart, cart.contains("\"amount\":120") && cart.contains("\"color_id\":12")
                && cart.contains("\"shop_id\":3001"));
    }
}
