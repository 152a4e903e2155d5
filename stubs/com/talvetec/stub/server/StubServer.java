/*
 * Stand-in for the marketplace server (the app's own backend, a whole server program that is not
 * rebuilt here). A plain HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver:
 *  - POST Controller/action, under app/Api/ as the app's API address (Retrofit's form field "params",
 *    the JSON the app's interceptor builds)
 *    answers with the file DATA/Controller/action.json of the data folder the run names, or, where
 *    one of the request's params names a record of its own, with DATA/Controller/action/KEY=VALUE.json
 *    (e.g. Buy/buy_info/bid=105.json for the purchase 105); where a reply says "${server}", the
 *    stand-in's own address "http://127.0.0.1:PORT/" stands;
 *    a path with no file answers 404 (Retrofit then hands the app a response with no body);
 *  - GET /path of a file kept in the data folder (a picture, video or APK that its replies name by
 *    a path relative to the app's image host, e.g. "files/product1.png") serves that file;
 *  - PUT /key (the Aliyun OSS client's upload; its endpoint named by host name, like a domain bound
 *    to the bucket, puts the object key alone in the path) stores the body in the upload folder,
 *    and GET /key serves a stored file back;
 *  - every request is logged with its decoded "params" and kept in calls().
 */
package com.talvetec.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {

    /** One request as it reached the server: method, path (no leading slash) and decoded params. */
    public static class Call {
        public final String method, path, params;

        Call(String method, String path, String params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private HttpServer server;
    private File dataDir;
    private File uploadDir;

    /** Starts on a free port; uploads go to a fresh temporary folder. Returns the base URL. */
    public String start(File dataDir) throws IOException {
        return start(dataDir, Files.createTempDirectory("stub-uploads").toFile());
    }

    /** Starts on a free port, answering from dataDir and storing uploads in uploadDir. Returns the base URL. */
    public String start(File dataDir, File uploadDir) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        log("serving " + dataDir.getAbsolutePath() + " at " + url());
        return url();
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public File uploadDir() {
        return uploadDir;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** When a stand-in last took or answered a request (System.nanoTime), for a run waiting for the app to settle. */
    private static volatile long lastActivity;

    public static long lastActivity() {
        return lastActivity;
    }

    private void handle(HttpExchange ex) throws IOException {
        lastActivity = System.nanoTime();
        String method = ex.getRequestMethod();
        java.net.URI uri = ex.getRequestURI();
        // the API and page addresses have a path, as the app's own settings do (AppBackend), so that the
        // app's "/User/x" joined to them never begins with "//" (which newer JDKs answer 400 themselves);
        // that path and a doubled "/" are dropped
        String path = uri.getPath().replaceFirst("^/+(app/Api/+|page2/view/+)?", "");
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (method.equals("PUT")) {
                File file = new File(uploadDir, path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), body);
                record(method, path, null, body.length + " bytes stored");
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(calls.size()));
                reply(ex, 200, "application/xml", new byte[0]);
            } else if (method.equals("GET") && !path.isEmpty() && new File(dataDir, path).isFile()) {
                File file = new File(dataDir, path);
                String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
                record(method, path, null, "served from the data folder");
                reply(ex, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else if (method.equals("GET") && new File(uploadDir, path).isFile()) {
                record(method, path, null, "served");
                reply(ex, 200, "application/octet-stream", Files.readAllBytes(new File(uploadDir, path).toPath()));
            } else {
                String params = formValue(new String(body, StandardCharsets.UTF_8), "params");
                if (params == null) {
                    params = formValue(ex.getRequestURI().getRawQuery(), "params");
                }
                File file = recordFile(path, params);
                if (file == null) {
                    file = new File(dataDir, path + ".json");
                }
                if (file.isFile()) {
                    record(method, path, params, "200 " + file.getName());
                    String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    reply(ex, 200, "application/json; charset=utf-8", json.replace("${server}", url()).getBytes(StandardCharsets.UTF_8));
                } else {
                    record(method, path, params, "404 no data file");
                    String msg = "{\"status\":-1,\"msg\":\"no data for " + path + "\"}";
                    reply(ex, 404, "application/json; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
            lastActivity = System.nanoTime();
        }
    }

    /** DATA/path/KEY=VALUE.json for the first of the params' top-level plain values that has such a file. */
    private File recordFile(String path, String params) {
        if (params == null) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\w+)\":\"?([\\w.-]+)").matcher(params);
        while (m.find()) {
            File file = new File(dataDir, path + "/" + m.group(1) + "=" + m.group(2) + ".json");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private void record(String method, String path, String params, String outcome) {
        calls.add(new Call(method, path, params));
        log(method + " " + path + (params != null ? " params=" + params : "") + " -> " + outcome);
    }

    private static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The decoded value of one field of an application/x-www-form-urlencoded text, or null. */
    private static String formValue(String form, String name) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
