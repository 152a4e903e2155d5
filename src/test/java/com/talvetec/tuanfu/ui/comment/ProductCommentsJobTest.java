/*
 * Drives a logged-in AppSession from the home page to a product and then to its full comment list,
 * and checks both the request sent for the comments and the texts shown on the page. lastParams
 * gives the text of the parameters sent to the named endpoint. Each assertion passes that text, or
 * the joined screen texts, as its failure message.
 */
package com.talvetec.tuanfu.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.tuanfu.run.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Product comments (buyer): "查看全部评价" on a product's detail lists all its comments under the
 * score summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductCommentsJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void allCommentsOfAProduct() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // The taps must run in this order, because each one acts on the screen that the one before
        // it opened.
        s.run("tap \"棉布\"", "tap \"纯棉府绸 40支\"", "tap view_all_comment");
        assertEquals(AllCommentFillGap2RecyclerViewPage.class, s.top().getClass());
        String params = s.lastParams("OrderEvaluation/get_product_evaluation");
        // pid and pro_type are matched as JSON fragments, so both must be sent as bare numbers and
        // not as quoted strings.
        assertTrue(params, params.contains("\"pid\":2001") && params.contains("\"pro_type\":1"));
        String texts = s.texts();
        assertTrue(texts, texts.contains("王先生") && texts.contains("布料很好，颜色正。"));
        assertTrue(texts, texts.contains("商家回复：感谢支持！"));
        assertTrue(texts, texts.contains("李女士") && texts.contains("发货快，手感不错。"));
        // The heading count of 2 matches the two commenters checked above.
        assertTrue(texts, texts.contains("全部评价（2）") && texts.contains("共累计交易15单"));
        // The scores 0.96, 0.9 and 0.88 show as whole percentages.
        assertTrue(texts, texts.contains("96%") && texts.contains("90%") && texts.contains("88%"));
    }
}
