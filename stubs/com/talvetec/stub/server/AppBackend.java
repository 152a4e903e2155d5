/*
 * Part of the stand-in for the marketplace server: the setting that points the app at it. A run
 * (the start command, a test) calls start(dataDir) before the app builds its clients; it starts
 * one StubServer and sets the app's URL constants (API base, web and image hosts, OSS endpoint)
 * to the stand-in's address, so no request leaves 127.0.0.1.
 */
package com.talvetec.stub.server;

import com.talvetec.tuanfu.OSSHelper;
import com.talvetec.tuanfu.newlogin.web.NbWebClient;
import com.talvetec.tuanfu.util.AppConstants;

import java.io.File;
import java.io.IOException;

public final class AppBackend {
    private static StubServer server;

    private AppBackend() {
    }

    /** Starts the stand-in on dataDir once (later calls return the running one) and points the app at it. */
    public static synchronized StubServer start(File dataDir) throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start(dataDir);
        }
        pointAppAt(server.url());
        return server;
    }

    /**
     * Sets every URL constant the app reads its server addresses from to url ("http://127.0.0.1:PORT/"),
     * the API and page addresses under the paths that the app's own have (StubServer drops them).
     */
    public static void pointAppAt(String url) {
        String api = url + "app/Api/";
        AppConstants.BASE_URL = api;
        AppConstants.apiUrl = api;
        AppConstants.apiUrlProd = api;
        AppConstants.apiUrlTest = api;
        AppConstants.webUrl = url;
        AppConstants.webUrlInverse = url;
        AppConstants.h5ViewUrl = url + "page2/view/";
        AppConstants.imageUrl = url;
        AppConstants.IMAGE_URL = url;
        // the other image bases, which the app sets from imageUrl when it starts
        AppConstants.IMAGE_SIZE = url;
        AppConstants.IMAGE_SPEC = url;
        AppConstants.IMAGE_STYLE = url;
        AppConstants.THUMB_SIZE = url;
        AppConstants.BANNER_IMAGE_STYLE = url;
        AppConstants.PORTRAIT_URL_PARAM = url;
        // by host name: the OSS client then sends PUT /objectKey (on an IP it wants a Host header the app doesn't set)
        OSSHelper.OSS_ENDPOINT = url.replace("127.0.0.1", "localhost");
        // the login screens' client read the API address when it was first made: made anew on it
        NbWebClient client = NbWebClient.getInstance();
        client.initWebInterface(client.createRetrofit(client.createOkHttpClient()));
    }
}
