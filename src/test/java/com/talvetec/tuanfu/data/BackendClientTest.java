/*
 * Calls the app's Retrofit ApiService against StubServer backends and checks what comes back or
 * what the user is shown. setUp starts the backend on stubs/data, keeps it to read its recorded
 * calls, and builds App.webConfig. Tests that need another server swap AppConstants.BASE_URL only
 * while a new service is built, then restore it. tearDown rebuilds the service so the next test
 * talks to the default address again. The error and failure cases are judged by the toast the
 * request class shows, which arrives on the main looper and is waited for by awaitToast.
 */
package com.talvetec.tuanfu.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.data.params.GetConfigParams;
import com.talvetec.tuanfu.data.request.GetFineFabricReq;
import com.talvetec.tuanfu.data.request.GetTIMTokenReq;
import com.talvetec.tuanfu.data.response.getconfigresp.GetConfigResp;
import com.talvetec.tuanfu.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import retrofit2.Response;

/**
 * The app's own Retrofit client (WebHelper's ApiService) against the backend stand-in on stubs/data:
 * a reply parsed into its response class, and the app's request classes on an error reply and on a
 * failed connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BackendClientTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Kept so a test can read the calls this server recorded.
        server = AppBackend.start(new File("stubs/data"));
        context = ApplicationProvider.getApplicationContext();
        App.webConfig = new WebHelper(context).getApiService();
    }

    @After
    public void tearDown() {
        // Drops any service a test pointed at an empty or stopped server, so later tests don't
        // inherit it.
        App.webConfig = new WebHelper(context).getApiService();
    }

    @Test
    public void configReplyIsParsedIntoItsResponseClass() throws Exception {
        // execute() is synchronous, so the reply is parsed on the test thread and no looper
        // pumping is needed here.
        Response<GetConfigResp> response = App.webConfig
                .getConfigure(new Gson().toJson(new GetConfigParams(context, 1))).execute();

        assertEquals(AppConstants.STATUS_SUCCESS, response.body().getStatus());
        assertEquals("^1[3-9]\\d{9}$", response.body().getResult().getPhonePreg());
        assertEquals(3, response.body().getResult().getStatic_time());
        // The newest recorded call is the one just made, so the test takes the last element.
        List<StubServer.Call> calls = server.calls();
        StubServer.Call call = calls.get(calls.size() - 1);
        assertEquals("Index/get_configure", call.path);
        // the app's interceptor merges the form's JSON and signs it
        assertTrue(call.params, call.params.contains("\"talvetec_sign\""));
    }

    @Test
    public void replyWithErrorStatusShowsTheNoDataHint() throws Exception {
        // a stand-in with no data file for User/get_im_token answers 404, Retrofit gives no body
        StubServer empty = new StubServer();
        String base = AppConstants.BASE_URL;
        // An empty temporary folder gives a server with no reply files, so every path it is asked
        // for answers 404.
        AppConstants.BASE_URL = empty.start(java.nio.file.Files.createTempDirectory("no-data").toFile());
        App.webConfig = new WebHelper(context).getApiService();
        // Restored at once: the tests rely on the service keeping the address it was built with.
        AppConstants.BASE_URL = base;

        // The constructor sends the request itself, and its reply handling shows the hint as a
        // toast.
        new GetTIMTokenReq(context);

        assertEquals(context.getString(R.string.response_body_null), awaitToast());
    }

    @Test
    public void failedConnectionShowsTheNetworkHint() throws Exception {
        StubServer closed = new StubServer();
        // Started only to learn a valid URL, then stopped, so a connection to it fails and the
        // failure callback runs instead of a reply.
        String url = closed.start(new File("stubs/data"));
        closed.stop();
        String base = AppConstants.BASE_URL;
        AppConstants.BASE_URL = url;
        App.webConfig = new WebHelper(context).getApiService();
        AppConstants.BASE_URL = base;

        new GetFineFabricReq(context);

        assertEquals(context.getString(R.string.onFailure_hint), awaitToast());
    }

    /** Runs the main looper until the reply's callback has shown a toast (the call runs on OkHttp's thread). */
    private static String awaitToast() throws InterruptedException {
        // Gives up after ten seconds and returns null, which then fails the assertEquals. Each
        // pass sleeps 20 ms and idles the main looper, where the Retrofit platform shadow posts
        // callbacks.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
