package com.talvetec.tuanfu.qrcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.express.OrderSendProductPage;
import com.talvetec.tuanfu.ui.login.LoginByQrCodePage;
import com.talvetec.tuanfu.ui.login.PurchaseNotLoginPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForPage;
import com.talvetec.tuanfu.ui.store.StorePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The scanner decodes what the device's camera shows (and pictures from the album) with zxing,
 * and the code's content decides where it goes: a waybill number back to the form, a web login to
 * its confirmation (suppliers) or a refusal (buyers), a shop link to the shop; a fabric photo taken
 * in it is searched.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CaptureActivityTest {
    private static final String CODES = "src/test/resources/run/scan/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The supplier ships an order and opens the scanner from the waybill field. */
    private AppSession scannerFromShipping() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap iv_sell_order", "tap \"发货\"");
        assertEquals(OrderSendProductPage.class, s.top().getClass());
        s.run("tap iv_scan", "tap text_right", "allow");
        assertEquals(CaptureActivity.class, s.top().getClass());
        return s;
    }

    @Test
    public void waybillScanFillsTheFormAndWebLoginIsConfirmed() throws Exception {
        AppSession s = scannerFromShipping();
        s.run("scan " + CODES + "express.png");
        assertEquals(OrderSendProductPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("SF1234567890"));

        s.run("tap iv_scan", "scan " + CODES + "weblogin.png");
        assertEquals(LoginByQrCodePage.class, s.top().getClass());
        assertTrue(s.lastParams("Other/check_scan_key").contains("\"secret_key\":\"K7Q2M9\""));

        s.run("tap login_bt");
        assertTrue(s.lastParams("Other/alter_scan_key").contains("\"secret_key\":\"K7Q2M9\""));
        assertEquals(OrderSendProductPage.class, s.top().getClass());
    }

    @Test
    public void linksAreNoWaybillNumbers() throws Exception {
        AppSession s = scannerFromShipping();
        // a code holding a link is passed over in the waybill scan: the scanner goes on looking
        s.run("scan " + CODES + "product.png");
        assertEquals(CaptureActivity.class, s.top().getClass());
        s.run("scan " + CODES + "express.png");
        assertEquals(OrderSendProductPage.class, s.top().getClass());
    }

    @Test
    public void expiredConfirmationScansAgainAndAlbumShopCodeOpensTheShop() throws Exception {
        AppSession s = scannerFromShipping();
        s.run("scan " + CODES + "weblogin.png", "wait 180000");
        assertTrue(s.texts(), s.texts().contains("登录确认已失效，请重新扫描登录"));

        s.run("tap login_bt");
        assertEquals(CaptureActivity.class, s.top().getClass());
        // the shop link carries further parameters after the id (redirect?uid=2001&from=qr)
        s.run("tap help_bt", "pick " + CODES + "store-extra-param.png");
        assertEquals(StorePage.class, s.top().getClass());
        assertTrue(s.lastParams("Shop/get_shop_info").contains("\"user_id\":2001"));
        assertEquals(2001, s.top().getIntent().getIntExtra("uid", 0));
    }

    @Test
    public void fabricPhotoTakenInTheScannerIsSearched() throws Exception {
        AppSession s = scannerFromShipping();
        s.run("scan " + CODES + "weblogin.png", "wait 180000", "tap login_bt", "tap smart_look_for");
        assertTrue(s.texts(), s.texts().contains("将识别面料放入框内拍照"));
        s.run("scan stubs/data/files/product1.png", "tap capture");
        assertEquals(SmartLookingForPage.class, s.top().getClass());
        assertTrue(s.top().getIntent().getStringExtra("oss_img").startsWith("Product/"));
        assertTrue(s.lastParams("Product/intelligent_search").contains(s.top().getIntent().getStringExtra("oss_img")));
    }

    @Test
    public void buyersCannotLogInToTheWebBackend() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"服务中心\"", "js TalvetecJS.refundDeliver {\"order_num\":\"T20260001\"}",
                "tap imgScan", "tap text_right", "allow", "scan " + CODES + "weblogin.png");
        assertEquals(PurchaseNotLoginPage.class, s.top().getClass());
        assertEquals(null, s.lastParams("Other/check_scan_key"));
    }
}
