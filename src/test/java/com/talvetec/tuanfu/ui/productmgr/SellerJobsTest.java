package com.talvetec.tuanfu.ui.productmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.photo.pick.MultipleImagePage;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.settings.RemindSetPage;
import com.talvetec.tuanfu.ui.settings.SetAutoReplyQAPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The seller's jobs from a supplier's saved login, through the screens as the app joins them:
 * publish a product, tag subscriptions and reminders, the store back-office tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellerJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A paid supplier (the test's own overlay): store tab, 发布产品, a photo, one price row, publish; the photo goes to OSS and the product to save_product. */
    @Test
    public void publishesProductWithPhotoAndPriceRow() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/paid-supplier");
        // A photo in the phone's gallery, picked in the app's picker (after allowing storage).
        s.run("pick stubs/data/files/product1.png", "tap tab_third", "tap text_add_product", "type edtName 全棉府绸", "tap layoutPhotos");
        assertEquals(MultipleImagePage.class, s.top().getClass());
        s.run("tap text_right", "allow", "tap btnCheck", "tap btnFinish");
        s.run("tap layoutPriceInfo", "type et_color 白色", "type et_big_price 12.5", "type et_mini_amount 100", "tap circle_action");
        assertTrue(s.texts(), s.texts().contains("12.5元/米，共1个颜色") && s.texts().contains("1/9"));

        s.run("tap btnSubmit");

        assertEquals(LssuedShareSuccess.class, s.top().getClass());
        String upload = null;
        for (StubServer.Call call : s.server.calls()) {
            if (call.method.equals("PUT")) {
                upload = call.path;
            }
        }
        String params = s.lastParams("Product/save_product");
        assertTrue(params, upload != null && params.contains(upload));
        assertTrue(params, params.contains("\"name\":\"全棉府绸\"") && params.contains("\"price\":\"12.5\"")
                && params.contains("\\\"color\\\":\\\"白色\\\""));
    }

    /** Home tab 编辑 opens the subscribed tags; a custom tag is added; the reminders are switched off. */
    @Test
    public void addsCustomTagAndSetsReminder() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tv_subcribe");
        assertEquals(SubcribeTagPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("全棉府绸") && s.texts().contains("棉麻提花"));

        s.run("tap tv_add", "type et_tag 牛仔布", "tap tv_confirm", "tap img_setting", "tap layout_no");

        assertTrue(s.lastParams("Tag/addCustomTag").contains("\"content\":\"牛仔布\""));
        assertEquals(RemindSetPage.class, s.top().getClass());
        assertTrue(s.lastParams("User/configure_receive_push").contains("\"is_push\":0"));
    }

    /** Only custom tags subscribed, no recommended tag list: the home tab shows 全部采购 and 编辑. */
    @Test
    public void homeTabWithOnlyCustomTags() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/seller/custom-tags-only");
        assertTrue(s.texts(), s.texts().contains("全部采购") && s.texts().contains("编辑"));
    }

    /** The store tab shows the shop and its tiles; 自动回复 takes a new quick answer. */
    @Test
    public void storeTabAddsQuickAnswer() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third");
        assertTrue(s.texts(), s.texts().contains("柯桥宏达布业") && s.texts().contains("商品管理") && s.texts().contains("店铺设置"));

        s.run("tap \"自动回复\"", "tap text_qa_add");
        assertEquals(SetAutoReplyQAPage.class, s.top().getClass());
        s.run("type edit_question 有现货吗", "type edit_answer 常规色有现货", "tap text_submit");

        assertTrue(s.texts(), s.texts().contains("Q：起订量是多少？"));
        assertTrue(s.lastParams("Shop/set_question_answer").contains("\"question\":\"有现货吗\""));
    }

    /** In 管理分类 the "+ 新建二级分类" under a group (here the last, 化纤) adds to that group. */
    @Test
    public void subCategoryPlusAddsToTheGroupAboveIt() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap \"商品管理\"", "tap category", "tap manage_cat_layout");
        assertEquals(ManageCatPage.class, s.top().getClass());

        // the "+" shown next after the group's title: one more than those shown above it
        int under = s.texts().substring(0, s.texts().indexOf("化纤")).split("新建二级分类", -1).length;
        s.run("tap add_sub_layout#" + under, "type edit_name 涤纶", "tap \"确定\"");
        String added = s.lastParams("ProductCategory/add_category");
        assertTrue(added, added.contains("\"parent_id\":12"));
    }

    /** 新建二级分类 in a list longer than the screen hides only the last group (未分类), so every other row on screen stays. */
    @Test
    public void subCategoryModeHidesOnlyTheLastGroup() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/seller/many-categories");
        s.host.start(new Intent(s.app, ProductGroupPage.class), -1);
        s.host.settle();
        String before = s.texts();
        assertTrue(before, before.contains("棉布") && !before.contains("未分类"));
        s.run("tap new_group", "tap \"新建二级分类\"");

        for (String name : new String[]{"棉布", "化纤", "麻布", "丝绸", "呢绒", "皮革", "牛仔", "针织", "雪纺", "蕾丝", "帆布", "府绸", "灯芯绒"}) {
            assertEquals(name + " " + s.texts(), before.contains(name), s.texts().contains(name));
        }
    }

    /** 商品管理's 产品分类, longer than the screen: 新建二级分类 hides the last group (未分类) at the list's end, and no other. */
    @Test
    public void productCategoriesSubCategoryModeHidesOnlyTheLastGroup() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/seller/many-categories");
        s.run("tap tab_third", "tap \"商品管理\"", "tap category", "tap new_group", "tap \"新建二级分类\"");
        assertEquals(ProductNewGroupPage.class, s.top().getClass());
        ((RecyclerView) s.top().findViewById(R.id.recycle_list)).scrollToPosition(13);
        s.host.settle();
        assertTrue(s.texts(), s.texts().contains("灯芯绒") && !s.texts().contains("未分类"));
    }

    /** In 管理分类 a second-level category deleted under its group (棉布) is gone from it. */
    @Test
    public void deletedSubCategoryLeavesItsGroup() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap \"商品管理\"", "tap category", "tap manage_cat_layout",
                "tap \"编辑\"", "tap \"棉布\"", "tap del_sub#1", "tap text_right");
        assertTrue(s.lastParams("ProductCategory/delete_category").contains("\"c_id\":21"));
        assertTrue(s.texts(), s.texts().contains("帆布") && !s.texts().contains("府绸"));
    }

    /** A supplier with no categories yet creates the first one, which is listed. */
    @Test
    public void firstCategoryIsListed() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/seller/no-category");
        s.run("tap tab_third", "tap \"商品管理\"", "tap category", "tap new_group", "tap \"新建一级分类\"",
                "type edit_name 针织", "tap \"确定\"");
        assertEquals(ProductNewGroupPage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("针织") && !s.texts().contains("暂无分类"));
    }
}
