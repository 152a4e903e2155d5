package com.talvetec.tuanfu.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Hands out the one Apache HttpClient used for plain downloads (the APK update).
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
