/*
 * Opens the service centre in WebViewActivity from the user tab and checks how the page's links
 * and script calls become app screens. Every test starts through servicePage. One test drives
 * links and script through AppSession's link and js steps. Another calls the WebView's client
 * directly and reads each started intent from the activity's shadow. Because
 * getNextStartedActivity consumes intents in order, each call there is followed by the assertions
 * on its own intent.
 */
package com.talvetec.tuanfu.util.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromotePage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.test.SelectProductPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pages from the stand-in in the app's browser; what their links and script ask for opens
 * the app's screens (TalvetecWebViewClient's schemes, TalvetecWebViewJS's methods).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared start: a fresh logged-in session whose screenshots go under the rule's temporary
     * folder, asserting that the browser is on top before the session is returned.
     */
    private AppSession servicePage() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        s.run("tap tab_me", "tap \"服务中心\"");
        assertEquals(WebViewActivity.class, s.top().getClass());
        return s;
    }

    @Test
    public void servicePageLoadsAndItsLinksAndScriptOpenTheApp() throws Exception {
        AppSession s = servicePage();
        boolean served = false;
        for (StubServer.Call call : s.server.calls()) {
            // A GET of the page's HTML file among the recorded calls shows the browser fetched the
            // page from the server.
            served |= call.method.equals("GET") && call.path.equals("files/web/service_center.html");
        }
        assertTrue(served);
        assertTrue(s.texts(), s.texts().contains("服务中心"));

        // The store link carries the user id after uid:, and StorePage receives it as the int
        // extra uid, here 2001.
        s.run("link store://shop/uid:2001");
        assertEquals(StorePage.class, s.top().getClass());
        assertEquals(2001, s.top().getIntent().getIntExtra("uid", 0));

        // back returns to the browser so the script call runs on that page; activityList opens the
        // promotion list, whose request asks for page 1.
        s.run("back", "js TalvetecJS.activityList");
        assertEquals(ActivitiesToPromotePage.class, s.top().getClass());
        assertTrue(s.lastParams("Activity/activity_list").contains("\"page\":1"));
    }

    @Test
    public void linkSchemesNameTheScreenAndItsData() throws Exception {
        Activity page = servicePage().top();
        WebView webView = page.findViewById(R.id.webView);
        // The client is taken from the WebView's shadow so its method can be called directly, with
        // no page load.
        WebViewClient client = (WebViewClient) shadowOf(webView).getWebViewClient();

        // true means the client handled the URL itself; the id=8 after the scheme becomes the
        // detail page's id extra.
        assertTrue(client.shouldOverrideUrlLoading(webView, "openactiveenroll://id=8"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivitiesToPromoteDetailPage.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("id", 0));

        // The same screen opens through the tuanfu scheme with the id as a query parameter; only
        // the extra is checked here.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tuanfu://openactiveenroll?id=9"));
        assertEquals(9, shadowOf(page).getNextStartedActivity().getIntExtra("id", 0));

        // pid in the link becomes the extra named proid, here 201.
        assertTrue(client.shouldOverrideUrlLoading(webView, "pro://product/pid=201"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductNewDetailPage.class.getName(), started.getComponent().getClassName());
        assertEquals(201, started.getIntExtra("proid", 0));

        // keyword is passed on as keyWord; the page parameter is not checked.
        assertTrue(client.shouldOverrideUrlLoading(webView, "buysearchlist://list?keyword=棉布&page=2"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseListPage.class.getName(), started.getComponent().getClassName());
        assertEquals("棉布", started.getStringExtra("keyWord"));

        // The url query parameter is passed whole as the url extra of a new WebViewActivity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tuanfu://openWebView?url=http://m.app.example/page/a.html"));
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://m.app.example/page/a.html", started.getStringExtra("url"));

        // an ordinary web link stays in the page
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://m.app.example/page/b.html"));
        // Each earlier intent was already taken by getNextStartedActivity, so null here shows that
        // the plain link started nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** A page of an outside host that merely holds the app's word opens as it is, without the user's token. */
    @Test
    public void outsidePageGetsNoToken() throws Exception {
        AppSession s = servicePage();
        s.run("link tuanfu://openWebView?url=https://www.tuanfuwang.example/a.html");
        WebView webView = s.top().findViewById(R.id.webView);
        // The loaded URL equals the given one exactly, so nothing, and no token, was appended to
        // it.
        assertEquals("https://www.tuanfuwang.example/a.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void scriptCallsOpenPicturesAndProductPicking() throws Exception {
        AppSession s = servicePage();
        // index 1 of a two-image array points the viewer at the second picture, so its counter
        // reads 2/2.
        s.run("js TalvetecJS.viewBigImage {\"index\":1,\"imageArray\":[{\"img\":\"files/product1.png\"},{\"img\":\"files/product2.png\"}]}");
        assertEquals(BigImagePage.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("2/2"));

        // After back, selectActivityPros opens product picking with select_type 30 and the
        // activity id 5 from the script's argument.
        s.run("back", "js TalvetecJS.selectActivityPros {\"id\":5}");
        assertEquals(SelectProductPage.class, s.top().getClass());
        assertEquals(30, s.top().getIntent().getIntExtra("select_type", 0));
        assertEquals(5, s.top().getIntent().getIntExtra("id", 0));
    }
}
