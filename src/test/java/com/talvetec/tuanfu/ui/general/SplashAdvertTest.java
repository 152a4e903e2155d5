/*
 * Checks the splash advert shown at start with the advert data folder and a saved login. The
 * advert image must be fetched from the server. Tapping the advert opens its page, and either
 * coming back or waiting out the countdown must reach the home page.
 */
package com.talvetec.tuanfu.ui.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.run.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash advert, from the stand-in's config (stubs/data-advert), with a saved login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashAdvertTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void advertOpensItsPageAndComingBackGoesOnIntoTheApp() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-advert");

        assertEquals(SplashActivity.class, s.top().getClass());
        assertTrue(s.texts(), s.texts().contains("跳过"));
        // The image request can sit anywhere among the recorded calls, so every call is scanned
        // and |= keeps the match once found.
        boolean imageServed = false;
        for (StubServer.Call call : s.server.calls()) {
            imageServed |= call.method.equals("GET") && call.path.equals("files/advert.png");
        }
        assertTrue(imageServed);

        s.run("tap imgGoTo");
        assertEquals(WebViewActivity.class, s.top().getClass());
        // Only the end of the URL is checked, so the server's address in front of the path does
        // not matter.
        assertTrue(s.top().getIntent().getStringExtra("url").endsWith("/files/advert.html"));

        // Back from the advert page goes on to the home page rather than returning to the splash.
        s.run("back");
        assertEquals(HomePage.class, s.top().getClass());
    }

    @Test
    public void countdownEndGoesOnByItself() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-advert");
        assertEquals(SplashActivity.class, s.top().getClass());

        // Waiting 5000 ms with no tap lets the countdown run out.
        s.run("wait 5000");
        assertEquals(HomePage.class, s.top().getClass());
    }
}
