/*
 * Builds one lazily created HTTP client that the whole process shares, with a pooled connection
 * manager that opens plain sockets for http and TLS sockets for https. For https the pool calls
 * TlsSocketFactory.connectSocket, which connects a plain socket, wraps it in a platform SSL
 * socket, runs the handshake and checks the host name against the session before handing the
 * socket back. The client sits in a static field, so every caller uses the same pool.
 */
package com.talvetec.tuanfu.util;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The HTTP client of the APK download (one shared client). Android's platform keeps its own old
 * copies of org.apache.http.conn.ssl, with which httpclient's default TLS factory fails to load, so
 * TLS comes from the platform's SSL sockets and host name check.
 */
public class HttpClientProvider {

    private static HttpClient client;

    /**
     * synchronized makes the null check and the build one step, so two threads calling at once
     * still get a single client and a single pool.
     */
    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory())
                            .register("https", new TlsSocketFactory())
                            .build())).build();
        }
        return client;
    }

    private static class TlsSocketFactory implements LayeredConnectionSocketFactory {
        @Override
        public Socket createSocket(HttpContext context) throws IOException {
            // An unconnected socket; connectSocket connects it and then layers TLS on top.
            return SocketFactory.getDefault().createSocket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            // The pool may pass in a socket it has already made; otherwise a new one is made here.
            Socket plain = socket != null ? socket : createSocket(context);
            if (localAddress != null) {
                plain.bind(localAddress);
            }
            plain.connect(remoteAddress, connectTimeout);
            // The host name, not the resolved address, goes to the TLS layer, because the host
            // name check after the handshake compares against that name.
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // autoClose is true, so closing the SSL socket also closes the plain socket beneath
            // it.
            SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            // The handshake runs here so the session already holds the peer's certificates when
            // the host name check below reads it.
            ssl.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
                // Closed before throwing, so a connection that failed the check is not left open.
                ssl.close();
                throw new SSLPeerUnverifiedException("host name not verified: " + target);
            }
            return ssl;
        }
    }
}
