package com.talvetec.tuanfu.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * The HTTP client of the APK download (one shared client).
 */
public class HttpClientProvider {

    private static HttpClient client;

    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = HttpClients.createDefault();
        }
        return client;
    }
}
