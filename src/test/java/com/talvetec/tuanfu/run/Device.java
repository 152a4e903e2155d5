package com.talvetec.tuanfu.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvetec.tuanfu.qrcode.activity.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's and the system's part that a user's actions reach beyond the app (Host's verbs):
 * the permission dialog (allow), the gallery, picker and camera apps (pick), the camera's preview
 * (scan), a web page's links and script (link, js), surfaces and page loads of the web engine.
 */
final class Device {
    private Device() {
    }

    /** The device's media player plays any source it is given (a picked video, a voice message) as a 10-second clip. */
    static void mediaPlayer() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /** A request the app made to another app for a result: who asked, what, and its request code. */
    static final class Outside {
        final Activity activity;
        final Intent intent;
        final int requestCode;

        Outside(Activity activity, Intent intent, int requestCode) {
            this.activity = activity;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** The system's permission dialog, answered "allow": grants what the screen asked for last. */
    static void allowPermissions(Activity top) {
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null) {
            Host.print("no permission was asked for");
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        // as the permission controller answers: through the activity's own dispatch, which also
        // ends its request in progress (so that it may ask again)
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(top, request.requestCode, answer);
        } catch (ReflectiveOperationException e) {
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Host.print("   allowed " + String.join(", ", request.requestedPermissions));
    }

    /**
     * The image file becomes a photo on the device (in its gallery, which the media store lists);
     * a picker (ACTION_PICK, ACTION_GET_CONTENT, a chooser of those) or camera (ACTION_IMAGE_CAPTURE)
     * the app has open for a result is answered with it, as the system's apps answer. Returns the
     * request still open (null once answered).
     */
    static Outside pick(Outside outside, File file) throws Exception {
        if (!file.isFile()) {
            Host.print("no image file: " + file);
            return outside;
        }
        Uri photo = MediaStoreStandIn.add(file);
        if (outside == null || outside.activity.isDestroyed()) {
            Host.print("   in the gallery: " + photo);
            return null;
        }
        Intent asked = outside.intent;
        if (Intent.ACTION_CHOOSER.equals(asked.getAction()) && asked.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            asked = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        Intent result;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), os);
                }
            }
            result = null;
            Host.print("   the camera took " + file.getName() + (output != null ? " into " + output : ""));
        } else if (Intent.ACTION_PICK.equals(asked.getAction()) || Intent.ACTION_GET_CONTENT.equals(asked.getAction())) {
            result = new Intent().setData(photo);
            Host.print("   picked " + photo);
        } else {
            Host.print("   in the gallery: " + photo + " (the open request is no picker: " + asked + ")");
            return outside;
        }
        shadowOf(outside.activity).callOnActivityResult(outside.requestCode, Activity.RESULT_OK, result);
        return null;
    }

    /**
     * The device's media store (content://media/...): the gallery's photos, files in the shared
     * Pictures folder, newest first, with the columns the app asks for.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        private static final List<File> photos = new ArrayList<>();
        /** The application (one a run or test) whose resolver knows this provider. */
        private static Object registeredFor;

        static synchronized Uri add(File file) throws Exception {
            if (registeredFor != RuntimeEnvironment.getApplication()) {
                photos.clear();
                Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
                registeredFor = RuntimeEnvironment.getApplication();
                // The photos are on the device's external storage, which is there.
                org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            }
            // The shared Pictures folder under the external storage root, as on a device (Robolectric's
            // public directory lies elsewhere, outside the app's FileProvider paths).
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File copy = new File(dir, file.getName());
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            photos.remove(copy);
            photos.add(copy);
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.indexOf(copy) + 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            long id = uri.getPathSegments().size() > 3 ? ContentUris.parseId(uri) : -1;
            for (int i = photos.size() - 1; i >= 0; i--) {
                if (id < 0 || id == i + 1) {
                    File photo = photos.get(i);
                    Object[] row = new Object[columns.length];
                    for (int c = 0; c < columns.length; c++) {
                        row[c] = value(columns[c], photo, i + 1);
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        private static Object value(String column, File photo, long id) {
            switch (column) {
                case MediaStore.Images.Media._ID:
                    return id;
                case MediaStore.Images.Media.DATA:
                    return photo.getPath();
                case MediaStore.Images.Media.DISPLAY_NAME:
                    return photo.getName();
                case MediaStore.Images.Media.SIZE:
                    return photo.length();
                case MediaStore.Images.Media.DATE_ADDED:
                case MediaStore.Images.Media.DATE_MODIFIED:
                    return id;
                case MediaStore.Images.Media.MIME_TYPE:
                    return photo.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                default:
                    return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            String path = values != null ? values.getAsString(MediaStore.Images.Media.DATA) : null;
            if (path == null) {
                return null;
            }
            photos.add(new File(path));
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int index = (int) ContentUris.parseId(uri) - 1;
            if (index < 0 || index >= photos.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(photos.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The system creates the surfaces of the shown SurfaceViews (a camera preview draws on one). */
    static void showSurfaces(Activity activity) {
        for (View view : all(activity.getWindow().getDecorView(), SurfaceView.class)) {
            SurfaceView surfaceView = (SurfaceView) view;
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder instanceof ShadowSurfaceView.FakeSurfaceHolder) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.OPAQUE, surfaceView.getWidth(), surfaceView.getHeight());
                }
            }
        }
    }

    /**
     * The camera's next preview frame shows the picture in the file (as a portrait view of it,
     * centred on white), handed to the screen's open camera as the NV21 bytes a device gives.
     */
    static void scan(Activity top, File file) {
        Camera camera = top instanceof CaptureActivity && ((CaptureActivity) top).getCameraManager() != null
                ? ((CaptureActivity) top).getCameraManager().getCamera() : null;
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        if (camera == null || picture == null) {
            Host.print(camera == null ? "no camera is open" : "no image file: " + file);
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // the portrait view the user sees is h wide and w high; the frame is its landscape turn. The
        // picture is held inside the scan frame: at most 3/5 of the view's width, half its height,
        // enlarged by whole pixels (a code's modules stay sharp) or else scaled down smoothly.
        float fit = Math.min(h * 3 / 5f / picture.getWidth(), Math.min(h, w) / 2f / picture.getHeight());
        float scale = fit >= 1 ? (float) Math.floor(fit) : fit;
        int sw = Math.max(1, Math.round(picture.getWidth() * scale));
        int sh = Math.max(1, Math.round(picture.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(picture, sw, sh, fit < 1);
        int left = (h - sw) / 2;
        int topEdge = (w - sh) / 2;
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int px = h - 1 - y - left;
                int py = x - topEdge;
                int color = px >= 0 && py >= 0 && px < sw && py < sh ? scaled.getPixel(px, py) : Color.WHITE;
                frame.setPixel(x, y, color);
                nv21[y * w + x] = (byte) ((Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000);
            }
        }
        // a picture taken now (the shutter) is this frame as a JPEG
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        com.talvetec.stub.server.ShadowCameraPicture.show(jpeg.toByteArray());
        shadowOf(camera).invokePreviewCallback(nv21);
        Host.print("   the camera shows " + file.getName());
    }

    /** A tap on a link of the shown page: the page's client decides, else the web view loads it. */
    static void link(Activity top, String url) {
        WebView webView = shownWebView(top);
        if (webView == null) {
            Host.print("no web page is shown");
            return;
        }
        WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client != null && client.shouldOverrideUrlLoading(webView, url)) {
            Host.print("   the app took the link " + url);
        } else {
            webView.loadUrl(url);
        }
    }

    /** The shown page's script calls NAME.METHOD(ARG) on the object the app gave it under NAME. */
    static void js(Activity top, String call, String arg) throws Exception {
        WebView webView = shownWebView(top);
        int dot = call.indexOf('.');
        Object bridge = webView == null || dot < 0 ? null : shadowOf(webView).getJavascriptInterface(call.substring(0, dot));
        if (bridge == null) {
            Host.print("no script object for " + call);
            return;
        }
        String name = call.substring(dot + 1);
        String[] args = arg == null ? new String[0] : new String[]{arg};
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                if (method.getParameterCount() == 2 && arg != null) {
                    args = arg.split("\\s+", 2);
                }
                if (method.getParameterCount() != args.length) {
                    continue;
                }
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    values[i] = type == int.class ? (Object) Integer.parseInt(args[i])
                            : type == boolean.class ? (Object) Boolean.parseBoolean(args[i]) : args[i];
                }
                method.invoke(bridge, values);
                return;
            }
        }
        Host.print("the script object has no " + name + " for " + args.length + " argument(s)");
    }

    private static final Map<WebView, String> loaded = new WeakHashMap<>();

    /**
     * The web engine loads what each shown web view was told to load, where that is a page of the
     * stand-in on this machine (no other host is reached): the page's title goes to the view's
     * chrome client and the page-load callbacks to its clients. True when a page was loaded.
     */
    static boolean loadPages(Activity top) {
        boolean any = false;
        for (View view : all(Host.Views.topWindow(top), WebView.class)) {
            WebView webView = (WebView) view;
            ShadowWebView shadow = shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url == null || url.equals(loaded.get(webView)) || !isLocal(url)) {
                continue;
            }
            loaded.put(webView, url);
            String title = fetchTitle(url);
            shadow.performSuccessfulPageLoadClientCallbacks();
            if (title != null && shadow.getWebChromeClient() != null) {
                shadow.getWebChromeClient().onReceivedTitle(webView, title);
            }
            any = true;
        }
        return any;
    }

    /** What the shown web views show: their pages' addresses. */
    static List<String> pages(Activity top) {
        List<String> pages = new ArrayList<>();
        for (View view : all(Host.Views.topWindow(top), WebView.class)) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            if (view.isShown() && url != null) {
                pages.add(url);
            }
        }
        return pages;
    }

    private static boolean isLocal(String url) {
        Uri uri = Uri.parse(url);
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()));
    }

    private static String fetchTitle(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(page);
                return m.find() ? m.group(1).trim() : "";
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Host.print("   [web] " + url + " could not be loaded: " + e);
            return null;
        }
    }

    private static WebView shownWebView(Activity top) {
        for (View view : all(Host.Views.topWindow(top), WebView.class)) {
            if (view.isShown()) {
                return (WebView) view;
            }
        }
        return null;
    }

    static List<View> all(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(all(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
