package com.talvetec.tuanfu.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.auth.AuthFailedPage;
import com.talvetec.tuanfu.ui.auth.AuthTypeChoosePage;
import com.talvetec.tuanfu.ui.auth.AuthingPage;
import com.talvetec.tuanfu.ui.auth.EnterpriseAuthPage;
import com.talvetec.tuanfu.ui.auth.StrengthAuthPage;
import com.talvetec.tuanfu.ui.auth.StrengthAuthStatusPage;
import com.talvetec.tuanfu.ui.finance.SetPayPwdPage;
import com.talvetec.tuanfu.ui.settings.ModifyPhonePage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The rules the user part's jobs rest on: AuthStatusRequest's routing by certification status (a
 * supplier who is not certified is routed at the start), the pay password's double entry, the
 * phone change's image-code check, the bill form's and the enterprise certification's required
 * fields (whose pictures go to the OSS stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserRulesTest {

    private static final String UNCERTIFIED = "src/test/resources/user/uncertified";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An uncertified supplier starts on the page its certification status routes to. */
    private Class<?> startPageFor(String certStatus) throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder(), "stubs/data-supplier", UNCERTIFIED,
                "src/test/resources/user/" + certStatus);
        assertNotNull(s.lastParams("Certification/get_user_cert"));
        return s.top().getClass();
    }

    @Test
    public void underReviewGoesToAuthingPage() throws Exception {
        assertEquals(AuthingPage.class, startPageFor("cert-review"));
    }

    @Test
    public void nothingSubmittedGoesToAuthFailedPage() throws Exception {
        assertEquals(AuthFailedPage.class, startPageFor("cert-none"));
    }

    @Test
    public void realNameFailedGoesToTypeChoice() throws Exception {
        assertEquals(AuthTypeChoosePage.class, startPageFor("cert-name-failed"));
    }

    @Test
    public void unpaidPaidCertificationGoesToStrengthAuth() throws Exception {
        assertEquals(StrengthAuthPage.class, startPageFor("cert-need-pay"));
    }

    @Test
    public void paidAndUnderReviewGoesToStatusPage() throws Exception {
        assertEquals(StrengthAuthStatusPage.class, startPageFor("cert-paid-review"));
    }

    /** Changing the pay password: a confirmation that differs starts over; a matching one is sent. */
    @Test
    public void payPasswordMustBeEnteredTwiceAlike() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder());
        s.run("tap tab_me", "tap btnPurchaseWallet", "tap layoutSafeCenter", "tap layoutModifyPwd");
        assertEquals(SetPayPwdPage.class, s.top().getClass());
        s.run(keys("111111", "123456", "654321"));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(s.texts(), s.texts().contains("两遍密码输入不一致，请重新设置"));
        s.run(keys("123456", "123456"));
        s.run("tap lblSubmit");
        assertNotNull(s.lastParams("OrderWallet/update_balance_password"));
    }

    /** The phone change asks for a 4-character image code before it sends an SMS code. */
    @Test
    public void phoneChangeNeedsImageCode() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder());
        s.run("tap tab_me", "tap btnSetting", "tap layoutChangePhone");
        assertEquals(ModifyPhonePage.class, s.top().getClass());
        s.run("type editImageCode abc", "tap lblGetVCode");
        assertEquals("请输入正确的图形码", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("User/send_code"));
        s.run("type editImageCode abcd", "tap lblGetVCode");
        assertTrue(s.lastParams("User/send_code").contains("\"image_code\":\"abcd\""));
    }

    /** Taps on the pay password's keypad, one for each digit. */
    private static String[] keys(String... entries) {
        String digits = String.join("", entries);
        String[] taps = new String[digits.length()];
        for (int i = 0; i < digits.length(); i++) {
            taps[i] = "tap lblKey" + digits.charAt(i);
        }
        return taps;
    }

    /** A new bill needs the client's name and the payment status before it is sent. */
    @Test
    public void billNeedsClientAndStatus() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder());
        s.run(UserJobsTest.BILL_REMINDER, "tap tab_msg", "tap \"系统消息\"", "tap \"查看账单\"", "tap iv_enter",
                "tap tv_add_bill", "tap btn_submit");
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        s.run("type et_name 温州华艺服装", "tap btn_submit");
        assertEquals("请选择货款状态", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Custom/add_bill_info"));
    }

    /** The enterprise form asks for each missing picture; a picked one is uploaded to the OSS stand-in. */
    @Test
    public void enterpriseCertificationUploadsItsPictures() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder(), "stubs/data-supplier", UNCERTIFIED,
                "src/test/resources/user/cert-real-name-passed");
        s.run("pick stubs/data/files/product1.png", "tap enter_auth", "tap \"不更换\"");
        assertEquals(EnterpriseAuthPage.class, s.top().getClass());
        s.run("tap next_step");
        assertEquals("请上传个人名片照", ShadowToast.getTextOfLatestToast());
        s.run("tap img_personal_license", "tap \"去授权\"", "allow", "tap btnCheck", "tap btnFinish", "tap next_step");
        assertEquals("环境照片至少上传3张", ShadowToast.getTextOfLatestToast());
        File[] stored = new File(s.server.uploadDir(), "certification/company").listFiles();
        assertTrue("business card uploaded", stored != null && stored.length == 1);
        assertNull(s.lastParams("Certification/submit_company_certification"));
    }
}
