/*
 * Tests FormValidator through one login form whose three checks run in a fixed order. Each login
 * call overwrites the result field from whichever callback fires, so each assertion reads the
 * latest run.
 */
package com.talvetec.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login forms' checks: the first broken rule's message is shown, else the form goes on. */
@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    private String result;

    /**
     * Order matters: with mobile "1381234567", which has only ten digits, NO_EMPTY passes and
     * MOBILE fails, so its message wins before the code is looked at.
     */
    private void login(String mobile, String code) {
        FormValidator.create()
                .check(mobile, "请输入手机号", FormValidator.Rule.NO_EMPTY)
                .check(mobile, "手机号格式不正确", FormValidator.Rule.MOBILE)
                .check(code, "请输入验证码", FormValidator.Rule.NO_EMPTY)
                .validate(new FormValidator.ValidationCallback() {
                    @Override
                    public void onPass() {
                        result = "ok";
                    }

                    @Override
                    public void onFail(String message) {
                        result = message;
                    }
                });
    }

    @Test
    public void firstBrokenRuleIsReported() {
        // A single space must fail NO_EMPTY, so blank text counts as empty, not only a zero-length
        // string.
        login(" ", "1234");
        assertEquals("请输入手机号", result);
        login("1381234567", "1234");
        assertEquals("手机号格式不正确", result);
        login("13812345678", "");
        assertEquals("请输入验证码", result);
    }

    @Test
    public void validFormPasses() {
        login("13812345678", "1234");
        assertEquals("ok", result);
    }
}
