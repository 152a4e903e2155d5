/*
 * Checks, through a logged-in supplier session driven by scripted steps, the rules that sit in
 * front of the seller's requests. Each test either reads the latest toast and the top page after a
 * refused step, or reads the parameters of the last request sent to a server path. Most tests
 * start from supplier(), which adds the paid-supplier overlay directory to the supplier stub data;
 * the gate test logs in without that overlay. Each test gets its own temporary folder for the
 * session, so the tests share no files.
 */
package com.talvetec.tuanfu.ui.productmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.talvetec.tuanfu.data.response.productdetailresp.Result;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.general.ActivityStoreTipsPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the seller's jobs rest on: required input when publishing, the gate before publishing,
 * editing an existing product, and the product actions that ask before they change anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellerRulesTest {

    /**
     * JUnit makes a new TemporaryFolder for each test and removes it afterwards, so each test's
     * single newFolder("shots") call never meets a folder left by another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starting point for four of the five tests; the gate test below builds its own session
     * without the paid-supplier overlay and so meets the prompt instead of the form.
     */
    private AppSession supplier() throws Exception {
        return AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier", "src/test/resources/paid-supplier");
    }

    @Test
    public void publishingNeedsNameAndCompletePriceRows() throws Exception {
        AppSession s = supplier();
        // Submitting the empty form must stop at the name check first; the toasts that follow fix
        // the order of the checks: name, then price info.
        s.run("tap tab_third", "tap text_add_product", "tap btnSubmit");
        assertEquals("请填写产品名称", ShadowToast.getTextOfLatestToast());

        s.run("type edtName 全棉府绸", "tap btnSubmit");
        assertEquals("请填写价格信息", ShadowToast.getTextOfLatestToast());

        // A price row with only a colour is refused inside the price page itself, which stays on
        // top instead of returning to the form.
        s.run("tap layoutPriceInfo", "type et_color 白色", "tap circle_action");
        assertEquals("请填写完整价格信息", ShadowToast.getTextOfLatestToast());
        assertEquals(EditProductPriceInfoPage.class, s.top().getClass());
        // None of the three refusals may have sent a save request; a null from lastParams is read
        // as the path never having been called.
        assertNull(s.lastParams("Product/save_product"));
    }

    /** The price page opened for pieces offers the piece units (元/pcs), not the fabric ones (元/段). */
    @Test
    public void pieceUnitTypeOffersPieceUnits() throws Exception {
        AppSession s = supplier();
        // The price page is started directly with unit type 2 and request code 8, skipping the
        // form, so only the unit list shown after tapping tv_big_unit is under test.
        s.host.start(new Intent(s.app, EditProductPriceInfoPage.class).putExtra(EditProductPriceInfoPage.UNIT_TYPE_EXTRA, 2), 8);
        s.host.settle();
        s.run("tap tv_big_unit");

        assertTrue(s.texts(), s.texts().contains("元/pcs") && !s.texts().contains("元/段"));
    }

    @Test
    public void supplierWithoutSafePriceIsSentToOpenTheStoreFirst() throws Exception {
        // The stand-in's own supplier, who has paid no margin (safe price 0).
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        s.run("tap tab_third", "tap text_add_product");
        // Tapping add product must stop at this prompt instead of opening the form; the prompt's
        // text_right button is what leads to the store tips page.
        assertTrue(s.texts(), s.texts().contains("成为商家后可正常使用该功能"));
        s.run("tap text_right");

        assertEquals(ActivityStoreTipsPage.class, s.top().getClass());
    }

    @Test
    public void editingKeepsTheProductAndItsPriceRows() throws Exception {
        AppSession s = supplier();
        // Gson builds the Result from JSON with one colour row at 8.80 per metre, category 12 and
        // pid 202; pid and c_id must come back unchanged in the save request.
        Result product = new Gson().fromJson("{\"data\":{\"pid\":202,\"name\":\"涤纶春亚纺\",\"price\":\"8.80\","
                + "\"unit\":\"元/米\",\"cate_id\":12,\"cate_name\":\"化纤\",\"color_list\":[{\"color\":\"黑色\","
                + "\"big_price\":\"8.80\",\"big_unit\":\"元/米\",\"minOrderNum\":\"50\"}]}}", Result.class);
        // As the product detail page opens it for editing.
        Intent edit = new Intent(s.app, AddProductPage.class)
                .putExtra("is_edit", true)
                .putExtra("cid", 12)
                .putExtra("group_name", "化纤")
                .putExtra("result", product);
        // The caller is captured before the edit page starts, so that after submitting, the top
        // activity can be compared by identity to show the edit page closed itself.
        Activity caller = s.top();
        s.host.start(edit, 7);
        s.host.settle();
        // The price summary is built from the single colour row passed in: 8.80元/米 and one colour.
        assertTrue(s.texts(), s.texts().contains("编辑产品") && s.texts().contains("8.80元/米，共1个颜色"));

        s.run("tap btnSubmit");

        String params = s.lastParams("Product/save_product");
        assertTrue(params, params.contains("\"pid\":202") && params.contains("\"c_id\":12") && params.contains("黑色"));
        // Saved in place: back at the caller, with no publish-success page.
        assertEquals(caller, s.top());
    }

    @Test
    public void productActionsAskOrCheckBeforeTheyRequest() throws Exception {
        AppSession s = supplier();
        // Taking a product off the shelf asks first: no shelves request exists until the
        // confirmation's text_right is tapped, and then it carries pid 201.
        s.run("tap tab_third", "tap \"商品管理\"", "tap \"下架\"");
        assertNull(s.lastParams("Product/shelves_product"));
        s.run("tap text_right");
        assertTrue(s.lastParams("Product/shelves_product").contains("\"pid\":201"));

        // In batch mode, deleting with nothing selected and moving without a category are each
        // refused by a toast, and no batch request is sent for either.
        s.run("tap \"批量管理\"", "tap \"删除\"");
        assertEquals("请先选中产品", ShadowToast.getTextOfLatestToast());
        s.run("tap select_item", "tap \"移动到\"", "tap sure");
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        assertNull(s.lastParams("Product/batch_products"));
    }
}
