/*
 * Plays the login and registration flows from a first start through AppSession steps, against the
 * server on stubs/data plus any overlay folders a test passes. Each test runs step strings, then
 * checks the top page, the latest toast, the visible texts, or the parameters of the last call to
 * a backend path. A null from lastParams is treated as "this path was never called", which lets a
 * test prove that a form's own checks stopped a request. The cases cover the SMS code login, the
 * form's checks, the image captcha, a third-party app's login code, an uncertified supplier, and a
 * registration that later completes the account.
 */
package com.talvetec.tuanfu.newlogin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.auth.AuthFailedPage;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.register.RegisterLocationPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Login and registration from a first start, as the host runs the app against the
 * stand-in (stubs/data, and over it the folders a case names), and the checks and branches they
 * rest on: the form's own checks, the image captcha, WeChat's answer, an uncertified supplier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginRegistrationTest {

    /**
     * Each test gets a fresh folder for the session's screenshots.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void firstStartLogsInBySmsCodeToHomePage() throws Exception {
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"));
        // Agreeing on the first start is what brings up the login page.
        s.run("tap tv_agree");
        assertEquals(NewLoginActivity.class, s.top().getClass());

        // iv_check_desc is ticked before tv_login; the next test shows that without it the login
        // is refused.
        s.run("type et_mobile 13800000001", "tap tv_code", "type et_code 1234", "tap iv_check_desc", "tap tv_login");

        assertEquals(HomePage.class, s.top().getClass());
        // The phone, and the code typed later, must reach each step of the exchange as JSON fields
        // of the sent params.
        assertTrue(s.lastParams("User/send_code").contains("\"phone\":\"13800000001\""));
        assertTrue(s.lastParams("User/check_code").contains("\"code\":\"1234\""));
        assertTrue(s.lastParams("User/login").contains("\"code\":\"1234\""));
        // the buyer's home tab, filled from Index/index
        assertTrue(s.texts(), s.texts().contains("团布提醒您") && s.texts().contains("棉布"));
    }

    @Test
    public void loginFormAnswersWithItsOwnChecks() throws Exception {
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"));
        // No code has been typed either, yet the agreement toast is the one shown, so the
        // agreement check comes before the code check.
        s.run("tap tv_agree", "type et_mobile 13800000001", "tap tv_login");
        assertEquals("请勾选示例平台用户协议", ShadowToast.getTextOfLatestToast());

        // Seven digits are rejected before anything is sent, as the null lastParams on the next
        // lines proves.
        s.run("type et_mobile 1380000", "tap tv_code");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("User/send_code"));

        // With the box ticked and the number valid, the missing code is now what stops the login,
        // and check_code is never called.
        s.run("type et_mobile 13800000001", "tap iv_check_desc", "tap tv_login");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("User/check_code"));
        assertEquals(NewLoginActivity.class, s.top().getClass());
    }

    @Test
    public void sendCodeStatus4AsksForTheImageCode() throws Exception {
        // The captcha overlay folder changes the send_code reply, which asks for the image code
        // instead of sending one.
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"), "src/test/resources/start/captcha");
        s.run("tap tv_agree", "type et_mobile 13800000001", "tap tv_code");

        assertTrue(s.texts(), s.texts().contains("请输入图形验证码"));
        assertTrue(s.server.calls().stream().anyMatch(c -> c.path.equals("User/get_verify_image")));

        // The image code typed into the dialog's field goes out to check_image_code and is then
        // sent along again with send_code.
        s.run("type et ab12");
        assertTrue(s.lastParams("User/check_image_code").contains("\"image_code\":\"ab12\""));
        assertTrue(s.lastParams("User/send_code").contains("\"image_code\":\"ab12\""));
    }

    @Test
    public void weChatAnswerLogsInThroughWeixinLogin() throws Exception {
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"));
        // The first tap only finds no app installed to answer; the next step delivers that app's
        // login code to the page directly.
        s.run("tap tv_agree", "tap iv_check_desc", "tap img_wechat");
        assertEquals("您的手机上没有安装微信", ShadowToast.getTextOfLatestToast());

        s.run("wechat 081WXCODE");

        assertTrue(s.lastParams("Weixin/weixin_login").contains("\"code\":\"081WXCODE\""));
        assertEquals(HomePage.class, s.top().getClass());
    }

    @Test
    public void supplierNotYetCertifiedGoesToCertification() throws Exception {
        // Supplier data with the uncertified overlay: after login the certification lookup runs,
        // and its answer routes to AuthFailedPage.
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"), "stubs/data-supplier",
                "src/test/resources/start/uncertified");
        s.run("tap tv_agree", "type et_mobile 13800000002", "tap tv_code", "type et_code 1234",
                "tap iv_check_desc", "tap tv_login");

        assertNotNull(s.lastParams("Certification/get_user_cert"));
        assertEquals(AuthFailedPage.class, s.top().getClass());
    }

    @Test
    public void registrationReachesHomePageAndCompletesTheAccount() throws Exception {
        AppSession s = AppSession.firstStart(tmp.newFolder("shots"), "src/test/resources/start/register");
        // tv_get_code without iv_check_protocol leaves the user on the phone page with a toast.
        s.run("tap tv_agree", "tap tv_reg", "type et_mobile 13900000009", "tap tv_get_code");
        assertEquals(NewInputMobileActivity.class, s.top().getClass());
        assertEquals("请勾选《示例网用户协议》", ShadowToast.getTextOfLatestToast());

        s.run("tap iv_check_protocol", "tap tv_get_code");
        assertEquals(NewInputCodeActivity.class, s.top().getClass());
        // Registration takes a six-digit code, where the login tests use four.
        s.run("type et_code 123456", "tap tv_commit");
        assertEquals(HomePage.class, s.top().getClass());
        String register = s.lastParams("User/register_user_v_two");
        assertTrue(register, register.contains("\"phone\":\"13900000009\"") && register.contains("\"code\":\"123456\""));

        // the account is not complete yet: a feature that needs it (reading a message) leads to the account form
        s.run("receive 100 欢迎注册", "tap tab_msg", "tap \"未知频道\"", "tap \"去完善\"");
        assertEquals(NewInputBusinessActivity.class, s.top().getClass());
        s.run("tap tv_complete");
        // tv_complete with the required fields empty is refused by the form before any call.
        assertEquals("请填写必填信息", ShadowToast.getTextOfLatestToast());
        s.run("type et_shop 杭州新纺布业", "type et_contacter 张三", "type et_product 棉布", "tap v_area");
        assertEquals(RegisterLocationPage.class, s.top().getClass());
        // btnFinish accepts the area picker's selection, which comes back to the form as province
        // and city ids in perfect_data.
        s.run("tap btnFinish", "tap tv_complete");

        String data = s.lastParams("User/perfect_data");
        assertTrue(data, data.contains("\"name\":\"杭州新纺布业\"") && data.contains("\"province_id\":110000")
                && data.contains("\"city_id\":110100"));
        assertEquals(HomePage.class, s.top().getClass());
    }
}
