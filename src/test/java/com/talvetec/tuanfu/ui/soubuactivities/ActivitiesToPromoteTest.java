/*
 * Tests the supplier's marketing activities, opened from the service centre's web page through its
 * JS bridge. The first test lists activities, opens one, picks two products and submits a sign-up.
 * It then checks that going back hides the sign-up button. The second reads a sign-up detail whose
 * second product has no activity price. The third loads an extra data directory in which the
 * records answer that the activity has ended.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.test.SelectProductPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Marketing activities from the service centre's page, sign-up with the shop's products, sign-up detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivitiesToPromoteTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void signUpForAnActivityWithPickedProducts() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_me", "tap \"服务中心\"");
        assertEquals(WebViewActivity.class, s.top().getClass());

        // The js command calls the web page's bridge method directly, standing for the tap inside
        // the web content that opens the activity list.
        s.run("js TalvetecJS.activityList");
        assertEquals(ActivitiesToPromotePage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("秋冬新品展") && s.texts().contains("正在审核中..."));
        assertTrue(s.lastParams("Activity/my_activity_list").contains("\"page\":1"));

        // joinActivity switches to the joined list and activity_detail opens the first activity,
        // whose id 1 is sent to the detail request.
        s.run("tap joinActivity", "tap activity_detail");
        assertEquals(ActivitiesToPromoteDetailPage.class, s.top().getClass());
        assertTrue(s.lastParams("Activity/activity_detail").contains("\"active_id\":1"));
        assertTrue(s.texts(), s.texts().contains("立即报名"));

        // lblSubmit opens product selection, and each quoted tap adds one product; two taps give
        // the count shown on the page.
        s.run("tap lblSubmit", "tap \"40支全棉府绸 150cm\"", "tap \"涤棉平纹 65/35\"");
        assertEquals(SelectProductPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("已选2件"));

        s.run("tap lblSubmit");
        String params = s.lastParams("Activity/sign_up");
        // The product ids travel as a JSON array inside a string field, so the Java literal
        // matches the text [\"401\",\"402\"] with escaped quotes.
        assertTrue(params, params.contains("\"active_id\":1") && params.contains("[\\\"401\\\",\\\"402\\\"]"));
        assertTrue(s.texts(), s.texts().contains("报名已提交"));

        // a page closed after signing up reports it: the detail hides its sign-up button
        s.run("back");
        assertEquals(ActivitiesToPromoteDetailPage.class, s.top().getClass());
        assertFalse(s.texts(), s.texts().contains("立即报名"));
    }

    @Test
    public void signUpDetailShowsTheActivityPriceOnlyWhereOneIsSet() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // layoutItem opens the joined entry's sign-up detail, whose record id 51 goes into the
        // request.
        s.run("tap tab_me", "tap \"服务中心\"", "js TalvetecJS.activityList", "tap joinActivity", "tap layoutItem");
        assertEquals(ActivitiesSignDetailPage.class, s.top().getClass());
        assertTrue(s.lastParams("Activity/sign_up_detail").contains("\"id\":51"));
        // the first product has an activity price, the second ("0.00") none
        assertTrue(s.texts(), s.texts().contains("16.80元/米"));
        assertFalse(s.texts(), s.texts().contains("0.00元/米"));
        assertTrue(s.texts(), s.texts().contains("报名已提交，请耐心等待审核"));
    }

    @Test
    public void anEndedActivityShowsTheServersWordAndItsButtonsStayPut() throws Exception {
        // The third argument adds a directory of responses loaded on top of the supplier data,
        // here for an ended activity.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/activities/closed");
        s.run("tap tab_me", "tap \"服务中心\"", "js TalvetecJS.activityList", "tap joinActivity", "tap layoutItem");
        // The server's own message is shown as a toast, yet the page below still lets the detail
        // be opened.
        assertEquals("报名记录不存在", ShadowToast.getTextOfLatestToast());
        s.run("tap textActivityDetail");
        assertEquals(ActivitiesSignDetailPage.class, s.top().getClass());

        s.run("back", "tap activity_detail");
        assertEquals(ActivitiesToPromoteDetailPage.class, s.top().getClass());
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        // Tapping submit on an ended activity leaves its detail page on top.
        s.run("tap lblSubmit");
        assertEquals(ActivitiesToPromoteDetailPage.class, s.top().getClass());
    }
}
