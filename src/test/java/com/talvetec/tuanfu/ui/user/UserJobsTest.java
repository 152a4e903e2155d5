package com.talvetec.tuanfu.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Parcel;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.auth.AuthenticationCompanyShowPage;
import com.talvetec.tuanfu.ui.billmanage.AddBillPage;
import com.talvetec.tuanfu.ui.billmanage.ClientDetailPage;
import com.talvetec.tuanfu.ui.finance.MarginPage;
import com.talvetec.tuanfu.ui.finance.MyWalletPage;
import com.talvetec.tuanfu.ui.finance.WithDrawPage;
import com.talvetec.tuanfu.ui.finance.WithdrawSuccessPage;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;
import com.talvetec.tuanfu.ui.settings.ModifyAddressPage;
import com.talvetec.tuanfu.ui.settings.PerfectInformationPage;
import com.talvetec.tuanfu.ui.settings.purchasecompleteInfo.AddShopWebsitePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * The user part's jobs as a logged-in user runs them from the home page: user centre and own
 * profile, settings, authentication, wallet, margin, bills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The 我的 tab opens the buyer's profile, whose company form saves to the stand-in. */
    @Test
    public void buyerEditsOwnProfileFromUserCentre() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me");
        assertTrue(s.texts(), s.texts().contains("我的钱包"));
        s.run("tap viewMyInfo");
        assertEquals(PerfectInformationPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("服装企业 > 品牌商 > 自有工厂"));
        s.run("tap img_company_information", "type edit_position 总经理", "tap \"保存\"");
        assertEquals(PerfectInformationPage.class, s.top().getClass());
        assertTrue(s.lastParams("User/update_purchaser_company_info").contains("\"job\":\"总经理\""));
    }

    /** Editing an online shop shows its name, not its type, so saving keeps the name. */
    @Test
    public void editedOnlineShopKeepsItsName() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap viewMyInfo", "tap img_basic_information", "tap tv_add_online_shop", "tap tv_edit");
        assertEquals(AddShopWebsitePage.class, s.top().getClass());
        s.run("tap tv_add");
        String saved = s.lastParams("PurchaserInfoService/update_website");
        assertTrue(saved, saved.contains("\"id\":2") && saved.contains("\"website_url_name\":\"晨光微店\""));
    }

    /** The 选择 button beside the contact address's region opens the region picker, as the label does. */
    @Test
    public void areaButtonOpensTheRegionPicker() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("receive 1 {\"msgContent\":\"请完善您的个人信息\",\"is_rich\":0,\"title\":\"完善资料\","
                        + "\"content\":\"完善个人信息可提升求购响应率，#去完善#\",\"data\":[{\"type\":16}]}",
                "tap tab_msg", "tap \"系统消息\"", "tap \"去完善\"", "tap lblAddress");
        assertEquals(ModifyAddressPage.class, s.top().getClass());
        s.run("tap btnArea");
        assertEquals(RegisterLocationPage.class, s.top().getClass());
    }

    /** A supplier who may change role becomes a buyer; the app restarts from the splash. */
    @Test
    public void supplierSwitchesRoleAndTheAppRestarts() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_me", "tap btnLookFor", "tap \"更改身份\"");
        List<StubServer.Call> calls = s.server.calls();
        int setRole = -1;
        for (int i = 0; i < calls.size(); i++) {
            if (calls.get(i).path.equals("User/set_role")) {
                setRole = i;
            }
        }
        assertTrue("set_role sent", setRole >= 0);
        boolean restarted = false;
        for (StubServer.Call call : calls.subList(setRole, calls.size())) {
            restarted |= call.path.equals("Index/get_configure");
        }
        assertTrue("the splash loads the configuration again", restarted);
        assertEquals(HomePage.class, s.top().getClass());
    }

    /** Log out from the settings returns to the login screen. */
    @Test
    public void logOutFromSettingsReturnsToLogin() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap btnSetting");
        assertTrue(s.texts(), s.texts().contains("138****001"));
        s.run("tap btnLogout");
        assertNotNull(s.lastParams("User/log_out"));
        assertEquals(NewLoginActivity.class, s.top().getClass());
    }

    /** A certified buyer opens the certification and sees the company's certified data. */
    @Test
    public void certifiedBuyerSeesCompanyCertification() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap btnPurchaseCertification", "tap layout_auth_supply");
        assertEquals(AuthenticationCompanyShowPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("91330621MA2BXXXX1K"));
    }

    /** Leaving the company certification keeps its state: the system parcels what the page saves. */
    @Test
    public void companyCertificationStateParcelsWhenLeft() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap btnPurchaseCertification", "tap layout_auth_supply");
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(s.top(), state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }

    /** A withdrawal from the wallet, confirmed with the pay password, reaches the stand-in. */
    @Test
    public void buyerWithdrawsFromWallet() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap btnPurchaseWallet");
        assertTrue(s.texts(), s.texts().contains("1580.50"));
        s.run("tap layoutWithDraw", "type editCash 100", "tap lblSubmit",
                "tap lblKey1", "tap lblKey2", "tap lblKey3", "tap lblKey4", "tap lblKey5", "tap lblKey6");
        assertEquals(WithdrawSuccessPage.class, s.top().getClass());
        String params = s.lastParams("OrderWallet/set_cash");
        assertTrue(params, params.contains("\"sum\":\"100\"") && params.contains("\"account_id\":31"));
    }

    /** Binding Alipay from the withdrawal when the account info holds no Alipay object shows the account. */
    @Test
    public void withdrawalBindsAlipayWithoutAnAlipayObject() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/user/no-alipay");
        // The Alipay withdrawal is offered while App's login state is not 0 (nothing in the app sets it yet).
        App.getInstance().setLoginState(1);
        s.run("tap tab_me", "tap btnPurchaseWallet", "tap layoutWithDraw", "tap \"绑定支付宝\"",
                "type edtAccount pay@example.com", "type edtConfirmAccount pay@example.com", "tap btnSubmit");
        assertEquals(WithDrawPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("pay@example.com"));
    }

    /** Binding Alipay after the account info failed to load shows the account. */
    @Test
    public void withdrawalBindsAlipayAfterTheAccountInfoFailed() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/user/no-alipay",
                "src/test/resources/user/account-info-failed");
        App.getInstance().setLoginState(1);
        s.run("tap tab_me", "tap btnPurchaseWallet", "tap layoutWithDraw", "tap lblChangeCard", "tap \"绑定支付宝\"",
                "type edtAccount pay@example.com", "type edtConfirmAccount pay@example.com", "tap btnSubmit");
        assertEquals(WithDrawPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("pay@example.com"));
    }

    /** A supplier who paid the margin (the test's own overlay) takes it back to the balance from the wallet's margin page. */
    @Test
    public void supplierWithdrawsMargin() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/paid-supplier");
        s.run("tap tab_third", "tap \"我的钱包\"", "tap layoutMargin");
        assertEquals(MarginPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("5000.00"));
        s.run("tap layout_withdrawal", "tap \"确定\"");
        assertTrue(s.lastParams("SafePrice/withdraw_voucher").contains("\"is_show_rule\":1"));
        assertEquals(MyWalletPage.class, s.top().getClass());
    }

    /** With a single amount offered, tapping the empty second option keeps the offered amount for the order. */
    @Test
    public void marginOptionThatWasNotOfferedKeepsTheOfferedAmount() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/user/margin-one-option");
        s.run("tap tab_third", "tap \"我的钱包\"", "tap layoutMargin", "tap check_price_2", "tap text_next");
        assertTrue(s.lastParams("SafePrice/create_order"), s.lastParams("SafePrice/create_order").contains("\"money\":2000.0"));
    }

    /** Leaving the margin page leaves none of its receivers registered. */
    @Test
    public void marginPageUnregistersItsReceiverWhenLeft() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/paid-supplier");
        s.run("tap tab_third", "tap \"我的钱包\"", "tap layoutMargin", "back");
        assertEquals(MyWalletPage.class, s.top().getClass());
        for (ShadowApplication.Wrapper w : shadowOf(s.app).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver.getClass().getName(),
                    w.broadcastReceiver.getClass().getName().startsWith(MarginPage.class.getName()));
        }
    }

    /** The bill reminder among the system messages opens the bills; a client's bill is confirmed. */
    @Test
    public void billReminderOpensBillsAndConfirmsPayment() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run(BILL_REMINDER, "tap tab_msg", "tap \"系统消息\"", "tap \"查看账单\"", "tap iv_enter");
        assertTrue(s.texts(), s.texts().contains("8600.00"));
        s.run("tap \"杭州丽人服饰\"");
        assertEquals(ClientDetailPage.class, s.top().getClass());
        s.run("tap tv_confirm", "tap \"确认\"");
        assertTrue(s.lastParams("Custom/user_take_bill").startsWith("{\"id\":41,"));
    }

    /** 修改 on a listed bill with a reminder set opens that bill for editing, as the reminder rows do. */
    @Test
    public void editTimeOfAListedBillOpensIt() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run(BILL_REMINDER, "tap tab_msg", "tap \"系统消息\"", "tap \"查看账单\"", "tap iv_enter", "tap tv_edit_time#2");
        assertEquals(AddBillPage.class, s.top().getClass());
        assertTrue(s.lastParams("Custom/get_bill_info"), s.lastParams("Custom/get_bill_info").startsWith("{\"id\":42"));
    }

    /** The system message (from user 1) that links to the bill management. */
    static final String BILL_REMINDER = "receive 1 {\"msgContent\":\"您有一笔待收款即将到期\",\"is_rich\":0,"
            + "\"title\":\"账单提醒\",\"content\":\"苏州锦绣家纺的1200元货款即将到期，#查看账单#\",\"data\":[{\"type\":32}]}";
}
