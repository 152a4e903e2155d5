/*
 * Checks how the app starts: the consent page, saved and missing logins, pushes, the update prompt
 * and APK install, and the home tabs for buyers and suppliers. There are two set-ups. The launch
 * helper copies the server data, writes the saved preferences and starts the launcher intent on a
 * Host. The later tests use a ready logged-in AppSession instead. The host and app fields are set
 * only by launch, so top and texts work only after launch has run. tab finds a home tab fragment
 * by the tag "tab" plus its index.
 */
package com.talvetec.tuanfu.ui.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.newlogin.activity.NewLoginActivity;
import com.talvetec.tuanfu.ui.message.MessageListFragment;
import com.talvetec.tuanfu.ui.productmgr.MyStoreFragment;
import com.talvetec.tuanfu.ui.productmgr.ProductHomeFragment;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseHomeFragment;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListFragment;
import com.talvetec.tuanfu.ui.user.UserCenterPage;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.settings.PrivacyStatementPage;
import com.talvetec.tuanfu.run.Host;
import com.talvetec.tuanfu.run.Launch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The start as the host runs it (launcher, started activities), against the
 * backend stand-in serving src/test/resources/start/base (plus an overlay folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Host host;
    private Application app;

    /** Starts the stand-in on start/base plus overlay, sets the saved state, and launches the app. */
    private void launch(String overlay, boolean agreed, boolean savedLogin) throws Exception {
        // TemporaryFolder.newFolder throws if the folder already exists, so launch can run only
        // once per test.
        File data = tmp.newFolder("data");
        // The overlay is copied after base and copy replaces existing files, so an overlay file
        // wins over a base file with the same relative path.
        copy(new File("src/test/resources/start/base"), data);
        if (overlay != null) {
            copy(new File("src/test/resources/start/" + overlay), data);
        }
        // The app is pointed at the started server before the launch intent runs, so the requests
        // made during start go to that server.
        AppBackend.pointAppAt(new StubServer().start(data));
        app = Launch.application();
        // The preferences are written before launching because each test sets the starting state
        // through them. Without the agree flag the consent page shows, and with a token, uid and
        // login type the home page opens.
        SharedPreferences.Editor prefs = app.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE).edit();
        if (agreed) {
            prefs.putBoolean("com.hx.sobu.is_click_agree", true);
        }
        if (savedLogin) {
            prefs.putString("com.hx.sobu.token", "token-1001").putString("com.hx.sobu.uid", "1001")
                    .putString("com.hx.sobu.logintype", "1");
        }
        // commit writes synchronously, so the values are stored before the launcher activity
        // starts.
        prefs.commit();
        host = new Host(tmp.newFolder("shots"));
        // The launcher intent comes from the package manager, so the test starts whichever
        // activity the manifest marks as the launcher.
        host.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        host.settle();
    }

    private static void copy(File from, File to) throws IOException {
        // Files.walk lists the root first and each directory before its contents, so every target
        // folder exists before files are copied into it. The root's empty relative path resolves
        // to the target itself.
        try (Stream<Path> files = Files.walk(from.toPath())) {
            // The cast lets a for-each loop drive the stream's iterator, so an IOException from
            // copying passes straight out of the method instead of being trapped inside a lambda.
            for (Path p : (Iterable<Path>) files::iterator) {
                // The relative path is resolved as a string, which works even when the two paths
                // belong to different file systems; resolving with a Path would reject that.
                Path target = to.toPath().resolve(from.toPath().relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    // REPLACE_EXISTING is what lets the overlay files overwrite base files of the
                    // same name.
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private Activity top() {
        return host.top();
    }

    private String texts() {
        // Visible texts are joined with "|", so checks such as "全部采购|棉布|" can pin views that sit
        // next to each other.
        return String.join("|", Host.Views.visibleTexts(top()));
    }

    @Test
    public void firstStartShowsConsentAndAgreeingGoesOn() throws Exception {
        // No overlay, no agree flag and no saved login make this a first start.
        launch(null, false, false);
        assertEquals(PrivacyStatementPage.class, top().getClass());

        // act runs the tap, and settle then lets the screens it opens come up before the checks.
        host.act("tap tv_agree");
        host.settle();

        // Agreeing must store the same key that launch writes for agreed starts.
        assertTrue(app.getSharedPreferences("GeneralInfo", Context.MODE_PRIVATE)
                .getBoolean("com.hx.sobu.is_click_agree", false));
        assertEquals(NewLoginActivity.class, top().getClass());
    }

    @Test
    public void savedLoginReachesHomePageWithItsTabs() throws Exception {
        // Both flags are set, so the start skips consent and goes straight to the home page.
        launch(null, true, true);

        assertEquals(HomePage.class, top().getClass());
        assertTrue(texts(), texts().contains("首页") && texts().contains("消息") && texts().contains("求购")
                && texts().contains("我的"));
        // The home page adds its first tab as a fragment tagged tab0, which is the tag the tab
        // helper reads.
        assertNotNull(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("tab0"));
    }

    @Test
    public void noSavedLoginReachesTheLoginScreen() throws Exception {
        launch(null, true, false);

        assertEquals(NewLoginActivity.class, top().getClass());
    }

    @Test
    public void pushThatStartedTheAppOpensItsScreen() throws Exception {
        launch(null, true, true);
        // type 9: all messages, which PushMsgStartAc answers by switching the home page to its messages tab
        host.start(new Intent(app, HomePage.class).putExtra("push_id", "777").putExtra("type", 9).putExtra("id", 5), -1);
        host.settle();

        assertEquals(HomePage.class, top().getClass());
        // Type 9 is shown by the messages tab button being selected.
        assertTrue(top().findViewById(R.id.tab_msg).isSelected());
    }

    @Test
    public void newerVersionShowsTheUpdatePrompt() throws Exception {
        // The update overlay makes the server offer a newer version, and the 1500 ms wait lets the
        // prompt show before settling.
        launch("update", true, true);
        host.act("wait 1500");
        host.settle();

        // The prompt is a fragment tagged update_fragment on the top activity.
        assertNotNull(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("update_fragment"));
        assertTrue(texts(), texts().contains("发现新版本 2.0.0") && texts().contains("立即更新"));
    }

    private static Fragment tab(Activity home, int index) {
        // findFragmentByTag returns null when no tab with that index has been added yet.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Test
    public void buyerHomeTabsFillAndSwitch() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        assertTrue(tab(s.top(), 0) instanceof PurchaseHomeFragment);
        // This default buyer's home request is sent with type 2.
        assertTrue(s.lastParams("Index/index").contains("\"type\":2"));
        assertTrue(s.texts(), s.texts().contains("团布提醒您") && s.texts().contains("热搜") && s.texts().contains("真丝"));

        // Each tab is opened once so that its fragment exists. Tab 0 stays added but hidden rather
        // than being removed.
        s.run("tap tab_msg", "tap tab_third", "tap tab_me");
        assertTrue(tab(s.top(), 1) instanceof MessageListFragment);
        assertTrue(tab(s.top(), 2) instanceof PurchaseListFragment);
        assertTrue(tab(s.top(), 3) instanceof UserCenterPage);
        assertTrue(tab(s.top(), 0).isHidden());

        // Back from the home tab closes the last activity, which leaves the host with nothing
        // open.
        s.run("tap tab_home", "back");
        assertTrue(s.host.isEmpty());
    }

    /** The home's web area loads an outside page as it is: the user's token goes to the app's own pages only. */
    @Test
    public void homeWebAreaAddsNoTokenToAnOutsidePage() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/start/outside-home");
        WebView web = tab(s.top(), 0).getView().findViewById(R.id.ads_webview);
        // The loaded URL must equal the outside page exactly, so any added token parameter would
        // fail the check.
        assertEquals("https://www.tuanfuwang.example/home.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void supplierHomeShowsPurchasesAndSubscribedTags() throws Exception {
        // With the supplier data the home tab is a ProductHomeFragment, which loads the
        // subscriptions and the first page of purchases.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        assertTrue(tab(s.top(), 0) instanceof ProductHomeFragment);
        assertNotNull(s.lastParams("Tag/getSubscriptionInfo"));
        assertTrue(s.lastParams("Buy/search_buy_list").contains("\"page\":1"));
        // 全部采购 (rows of Buy/search_buy_list) and a tab for each subscribed tag
        assertTrue(s.texts(), s.texts().contains("全部采购|棉布|") && s.texts().contains("(#lblName)"));

        s.run("tap \"棉布\"");
        // The regex requires type 11 followed by a word boundary, so a value such as 110 would not
        // match.
        assertTrue(s.lastParams("Push/get_push_list").matches(".*\"type\":11\\b.*"));
        assertTrue(s.texts(), s.texts().contains("求购精梳棉汗布 32支"));

        s.run("tap tab_third");
        assertTrue(tab(s.top(), 2) instanceof MyStoreFragment);
    }

    @Test
    public void pushAndGetuiMessageOpenTheirScreensWhileRunning() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // A type 9 push to the running app selects the messages tab, just as it does when the push
        // started the app.
        s.run("push 9 1");
        assertEquals(HomePage.class, s.top().getClass());
        assertTrue(s.top().findViewById(R.id.tab_msg).isSelected());

        // A getui message of type 4 with a link opens a web page, and its url extra is the link
        // exactly as sent, still relative.
        s.run("getui {\"title\":\"团布活动\",\"content\":\"新品面料上架\",\"type\":4,\"id\":7,\"link\":\"files/home.html\"}");
        assertEquals(WebViewActivity.class, s.top().getClass());
        assertEquals("files/home.html", s.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void pushStartsTheAppColdThroughRootActivity() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // kill empties the host and clears GlobalState.appContext, so the next push has to start
        // the app from nothing.
        s.run("kill");
        assertTrue(s.host.isEmpty());
        assertNull(GlobalState.appContext);

        s.run("push 9 1");

        assertEquals(HomePage.class, s.top().getClass());
        assertTrue(s.top().findViewById(R.id.tab_msg).isSelected());
        // The cold start fetches the user info again before showing the screen.
        assertNotNull(s.lastParams("User/get_user_info"));
    }

    @Test
    public void laterClosesTheUpdatePromptAndUpdateNowHandsOnTheDownload() throws Exception {
        launch("update", true, true);
        host.act("wait 1500");
        host.settle();
        // Update now starts a VIEW intent whose data ends with the APK file name, rather than
        // downloading inside the app.
        host.act("tap update_now");
        Intent download = org.robolectric.Shadows.shadowOf(top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("tuanfu-2.0.0.apk"));

        // Closing the prompt removes its fragment and records the decline in GlobalState.
        host.act("tap hidden_close");
        host.settle();

        assertEquals(HomePage.class, top().getClass());
        assertNull(((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("update_fragment"));
        assertTrue(GlobalState.isUpdateDeclined());
    }

    @Test
    public void unknownChannelUpdateFetchesTheApkFromTheStandIn() throws Exception {
        // The session starts on the update folder, so the prompt is already on its way when the
        // steps begin.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "src/test/resources/start/update");
        // the offer declined on the home page, a message of a channel this version doesn't know offers it again
        s.run("wait 1500", "tap hidden_close", "tap tab_me", "receive 100 请更新到最新版本", "tap tab_msg", "tap \"未知频道\"",
                "allow installs", "tap lblUpdata", "tap \"去授权\"", "allow");

        // The APK must have been fetched with a GET from the server's files folder.
        assertTrue(s.server.calls().stream().anyMatch(c -> c.method.equals("GET") && c.path.equals("files/tuanfu-2.0.0.apk")));
        // then its thread hands the APK to the system's installer as a content URI of the app's provider
        Intent install = null;
        // The test polls up to 100 times at 100 ms each, about ten seconds, before failing with
        // "no install started".
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(100);
            install = shadowOf(s.top()).getNextStartedActivity();
        }
        assertNotNull("no install started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data must be a content URI under the app's provider authority with read permission
        // granted, and not a file path.
        assertEquals("content://com.talvetec.tuanfu.provider", install.getScheme() + "://" + install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the URI back through the content resolver must give the same bytes as the APK
        // file that the update folder serves.
        try (InputStream in = s.app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(new File("src/test/resources/start/update/files/tuanfu-2.0.0.apk").toPath()), in.readAllBytes());
        }
    }
}
