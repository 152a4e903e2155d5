package com.talvetec.tuanfu.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of running the app under Robolectric: starts the activities the app starts
 * (following started intents, results and finishes), replays user actions, reads what the top
 * window shows and saves it as PNG. Used by AppRunner and by the start tests.
 */
public class Host {

    /** The started activities, bottom first, with the request code each was started for (-1: none). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File shots;
    /** The last activity started, whose shadow still reads the started intents once all have finished. */
    private Activity lastActivity;
    /** A request the app made to another app for a result (a picker, the camera), until it is answered. */
    private Device.Outside outside;

    public Host(File shots) {
        this.shots = shots;
        Device.mediaPlayer();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }
    private int step;

    public void act(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String verb = parts[0];
        Activity top = stack.isEmpty() ? null : top();
        switch (verb) {
            case "tap": {
                String what = line.substring(4).trim();
                View view;
                if (what.matches("\\w+:\\d+")) {
                    // ID:N taps the Nth child of that view (a star of a rating bar)
                    View parent = Views.find(top, what.substring(0, what.indexOf(':')));
                    int n = Integer.parseInt(what.substring(what.indexOf(':') + 1));
                    view = parent instanceof ViewGroup && n >= 1 && n <= ((ViewGroup) parent).getChildCount()
                            ? ((ViewGroup) parent).getChildAt(n - 1) : null;
                } else {
                    view = Views.find(top, what);
                }
                if (view == null) {
                    if (!Views.tapLink(top, line.substring(4).trim())) {
                        print("no view: " + line);
                    }
                } else if (!refused(view, view.isClickable(), line) && !view.performClick() && !Views.clickHolder(view, line)) {
                    Views.clickItem(view);
                }
                break;
            }
            case "type": {
                View view = Views.editable(Views.find(top, parts.length > 1 ? parts[1] : ""));
                if (view instanceof EditText && refused(view, true, line)) {
                    break;
                } else if (view instanceof EditText) {
                    ((EditText) view).setText(parts.length > 2 ? parts[2] : "");
                } else {
                    print("no text field: " + line);
                }
                break;
            }
            case "search": {
                // The keyboard's search key on that text field.
                View view = Views.editable(Views.find(top, parts.length > 1 ? parts[1] : ""));
                if (view instanceof TextView && refused(view, true, line)) {
                    break;
                } else if (view instanceof TextView) {
                    ((TextView) view).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
                } else {
                    print("no text field: " + line);
                }
                break;
            }
            case "back":
                if (!Views.dismissTopDialog()) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "receive": {
                // The IM server's push: a message from user parts[1] arrives: "{json} description" is a
                // custom message, "image FILE" a picture, "voice FILE SECONDS" a voice message, anything else text.
                com.tencent.imsdk.v2.V2TIMMessageManager im = com.tencent.imsdk.v2.V2TIMManager.getMessageManager();
                String body = parts.length > 2 ? parts[2] : "";
                String[] media = body.split("\\s+");
                com.tencent.imsdk.v2.V2TIMMessage message;
                if (body.startsWith("{")) {
                    int end = body.lastIndexOf('}') + 1;
                    String description = body.substring(end).trim();
                    message = im.createCustomMessage(body.substring(0, end).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                            description.isEmpty() ? null : description, null);
                } else if (media.length == 2 && media[0].equals("image")) {
                    message = im.createImageMessage(new java.io.File(media[1]).getAbsolutePath());
                } else if (media.length == 3 && media[0].equals("voice")) {
                    message = im.createSoundMessage(new java.io.File(media[1]).getAbsolutePath(), Integer.parseInt(media[2]));
                } else {
                    message = im.createTextMessage(body);
                }
                im.receiveC2CMessage(message, parts[1]);
                break;
            }
            case "screenshot": {
                // The system's screenshot: the screen is saved into Pictures/Screenshots, which the pages
                // watch; a watcher left on an earlier run's folder (an app's static path, in tests sharing
                // one JVM) is told of it directly.
                File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
                String name = "Screenshot_" + System.currentTimeMillis() + ".png";
                shotTo(top, new File(dir, name));
                for (Class<?> c = top.getClass(); c != null; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (android.os.FileObserver.class.isAssignableFrom(field.getType())) {
                            field.setAccessible(true);
                            android.os.FileObserver observer = (android.os.FileObserver) field.get(top);
                            Object shadow = observer == null ? null : org.robolectric.shadow.api.Shadow.extract(observer);
                            if (shadow instanceof com.talvetec.stub.server.ShadowFileObserver
                                    && !dir.equals(((com.talvetec.stub.server.ShadowFileObserver) shadow).folder())) {
                                observer.onEvent(android.os.FileObserver.CREATE, name);
                            }
                        }
                    }
                }
                break;
            }
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Long.parseLong(parts[1]), TimeUnit.MILLISECONDS);
                break;
            case "shot":
                shot(top, parts.length > 1 ? parts[1] : "screen-" + step);
                break;
            case "hold": {
                View view = Views.find(top, line.substring(5).trim());
                if (view == null) {
                    print("no view: " + line);
                } else if (!refused(view, view.isLongClickable(), line) && !view.performLongClick()) {
                    Views.longClickItem(view);
                }
                break;
            }
            case "scroll": {
                // A finger drags the wheel with that id until TEXT is at its centre.
                View wheel = parts.length > 2 ? Views.find(top, parts[1]) : null;
                if (wheel == null) {
                    print("no view: " + line);
                } else if (!refused(wheel, true, line) && !Views.drag(wheel, parts[2])) {
                    print("not on the wheel: " + line);
                }
                break;
            }
            case "allow":
                if (parts.length > 1 && parts[1].equals("installs")) {
                    SystemEvents.allowInstalls();
                } else {
                    Device.allowPermissions(top);
                }
                break;
            case "pick":
                outside = Device.pick(outside, new File(line.substring(5).trim()));
                break;
            case "scan":
                Device.scan(top, new File(line.substring(5).trim()));
                break;
            case "link":
                Device.link(top, line.substring(5).trim());
                break;
            case "js":
                Device.js(top, parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : null);
                break;
            case "push":
                SystemEvents.push(this, line.split("\\s+", 4));
                break;
            case "getui":
                SystemEvents.getui(this, line.substring(5).trim());
                break;
            case "kill":
                while (!stack.isEmpty()) {
                    finish(stack.size() - 1);
                }
                SystemEvents.processEnded();
                break;
            case "wechat":
                SystemEvents.wechat(this, top, parts[1]);
                break;
            default:
                print("unknown action: " + line);
        }
    }

    /** A finger reaches only a shown view, and one that takes the touch does nothing while disabled: says so. */
    static boolean refused(View view, boolean takesTouch, String line) {
        if (view.isShown() && (view.isEnabled() || !takesTouch)) {
            return false;
        }
        print("refused (" + (view.isShown() ? "disabled" : "not shown") + "): " + line);
        return true;
    }

    /**
     * Lets time pass as on a device (the main looper's clock follows real time), so network
     * answers, posted and delayed work arrive; follows started and finished activities; returns
     * once nothing has changed (no activity, no request to the stand-in) for about 1.2 s (at most about 8 s).
     */
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        int quiet = 0;
        long served = com.talvetec.stub.server.StubServer.lastActivity();
        for (int round = 0; round < 200 && quiet < 30; round++) {
            long before = System.nanoTime();
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor((System.nanoTime() - before) / 1_000_000, TimeUnit.MILLISECONDS);
            quiet = follow() ? 0 : quiet + 1;
            if (served != com.talvetec.stub.server.StubServer.lastActivity()) {
                // the stand-in is still being asked: the app is not settled yet
                served = com.talvetec.stub.server.StubServer.lastActivity();
                quiet = 0;
            }
            if (quiet == 1 && !stack.isEmpty() && Device.loadPages(top())) {
                quiet = 0;
            }
        }
    }

    /** Starts what was started and drops what finished. True when something changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            start(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                finish(i);
                changed = true;
            }
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStarted() {
        Activity any = stack.isEmpty() ? lastActivity : top();
        if (any == null) {
            return null;
        }
        ShadowActivity.IntentForResult next = shadowOf(any).getNextStartedActivityForResult();
        shadowOf(any).getNextStartedActivity();
        return next;
    }

    public void start(Intent intent, int requestCode) {
        Class<? extends Activity> cls = resolve(intent);
        if (cls == null) {
            print("-> outside the app: " + intent);
            if (requestCode >= 0 && !stack.isEmpty()) {
                outside = new Device.Outside(top(), intent, requestCode);
            }
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                finish(stack.size() - 1);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i + 1) {
                        finish(stack.size() - 1);
                    }
                    stack.get(i).newIntent(intent).resume();
                    print("-> " + cls.getSimpleName() + " (brought to front)");
                    return;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) {
            below.pause();
        }
        print("-> " + cls.getSimpleName() + (requestCode >= 0 ? " (for result " + requestCode + ")" : ""));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        lastActivity = controller.get();
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        Device.showSurfaces(controller.get());
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
    }

    /** Ends the activity at index i; the one below it, if it is now on top, gets its result and resumes. */
    private void finish(int i) {
        ActivityController<? extends Activity> controller = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        Activity activity = controller.get();
        print("<- " + activity.getClass().getSimpleName() + " finished");
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException e) {
            print("   (" + e + " while ending it)");
        }
        if (i == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            below.restart();
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                print("   (result " + shadow.getResultCode() + " for request " + requestCode + ")");
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), com.talvetec.stub.server.ShadowParcelledIntents.parcelled(shadow.getResultIntent()));
            }
            below.resume();
        } else if (requestCode >= 0 && i > 0 && i <= stack.size()) {
            // It finished under the one it started last: its caller still gets the result.
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(stack.get(i - 1).get()).callOnActivityResult(requestCode, shadow.getResultCode(), com.talvetec.stub.server.ShadowParcelledIntents.parcelled(shadow.getResultIntent()));
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void report(String what) throws Exception {
        step++;
        print("== " + step + ". " + what);
        if (stack.isEmpty()) {
            print("   (no activity)");
            return;
        }
        Activity top = top();
        print("   activity: " + top.getClass().getName());
        for (String text : Views.visibleTexts(top)) {
            print("   | " + text);
        }
        for (String page : Device.pages(top)) {
            print("   [web] " + page);
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            print("   toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The last toast reported, so that each is printed once. */
    private android.widget.Toast lastToast;

    private void shot(Activity activity, String name) throws Exception {
        shotTo(activity, new File(shots, name.endsWith(".png") ? name : name + ".png"));
    }

    private void shotTo(Activity activity, File out) throws Exception {
        View root = Views.topWindow(activity);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        print("   saved " + out.getPath());
    }

    static void print(String line) {
        System.out.println(line);
    }

    /** Finding views and reading what a window shows. */
    public static final class Views {
        private Views() {
        }

        /** The root views of the shown windows, bottom first. */
        @SuppressWarnings("unchecked")
        static List<View> rootViews() {
            try {
                Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                Field views = global.getClass().getDeclaredField("mViews");
                views.setAccessible(true);
                return new ArrayList<>((List<View>) views.get(global));
            } catch (ReflectiveOperationException e) {
                return new ArrayList<>();
            }
        }

        /** The topmost shown window of the activity (a dialog over it, or its own). */
        static View topWindow(Activity activity) {
            List<View> roots = rootViews();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View root = roots.get(i);
                if (root.isShown() && root.getContext() != null && contextOf(root) == activity) {
                    return root;
                }
            }
            return activity.getWindow().getDecorView();
        }

        private static Object contextOf(View view) {
            android.content.Context c = view.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            return c;
        }

        static boolean dismissTopDialog() {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
                return true;
            }
            return false;
        }

        public static List<String> visibleTexts(Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(topWindow(activity), texts);
            return texts;
        }

        private static void collect(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof android.widget.NumberPicker) {
                // a picker shows its value at the centre (drawn while its input field is hidden)
                texts.add(centreText(view) + idSuffix(view));
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString().trim().replace('\n', ' ') + idSuffix(view) + (view.isEnabled() ? "" : " [disabled]"));
                } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                    texts.add("[" + ((EditText) view).getHint() + "]" + idSuffix(view) + (view.isEnabled() ? "" : " [disabled]"));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }

        private static String idSuffix(View view) {
            if (view.getId() == View.NO_ID) {
                return "";
            }
            try {
                return "  (#" + view.getResources().getResourceEntryName(view.getId()) + ")";
            } catch (RuntimeException e) {
                return "";
            }
        }

        /** A shown view by id name ("name#N": the Nth with that id), or by its text (in quotes or plain), in the topmost window first. */
        public static View find(Activity activity, String what) {
            String text = what.startsWith("\"") && what.endsWith("\"") && what.length() > 1
                    ? what.substring(1, what.length() - 1) : null;
            View root = topWindow(activity);
            if (text == null && what.matches(".+#\\d+")) {
                // "name#N": the Nth shown view with that id (e.g. the second picture of a grid)
                int n = Integer.parseInt(what.substring(what.lastIndexOf('#') + 1));
                int id = activity.getResources().getIdentifier(what.substring(0, what.lastIndexOf('#')), "id", activity.getPackageName());
                List<View> found = new ArrayList<>();
                withId(root, id, found);
                return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
            }
            if (text == null) {
                int id = activity.getResources().getIdentifier(what, "id", activity.getPackageName());
                if (id != 0) {
                    View view = root.findViewById(id);
                    if (view != null && !view.isShown()) {
                        // The first shown one (list rows repeat ids; a user taps what is shown).
                        View shown = shownById(root, id);
                        view = shown != null ? shown : view;
                    }
                    if (view != null) {
                        View shown = shownById(root, id);
                        return shown != null ? shown : view;
                    }
                }
                text = what;
            }
            return byText(root, text);
        }

        /** A tap on a view with no click of its own lands on the clickable view holding it (not a list). */
        static boolean clickHolder(View view, String line) {
            for (View up = view; up.getParent() instanceof View; ) {
                up = (View) up.getParent();
                if (up instanceof android.widget.AdapterView) {
                    return false;
                }
                if (up.isClickable()) {
                    return refused(up, true, line) || up.performClick();
                }
            }
            return false;
        }

        /** The first shown view with this id (a list's rows repeat their ids; hidden panels keep theirs). */
        private static View shownById(View view, int id) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view.getId() == id) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = shownById(group.getChildAt(i), id);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** A tap on a link inside a shown text (a ClickableSpan covering exactly "TEXT"). */
        static boolean tapLink(Activity activity, String what) {
            String text = what.startsWith("\"") && what.endsWith("\"") && what.length() > 1
                    ? what.substring(1, what.length() - 1) : what;
            return tapLink(topWindow(activity), text);
        }

        private static boolean tapLink(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
                android.text.Spanned shown = (android.text.Spanned) ((TextView) view).getText();
                for (android.text.style.ClickableSpan link : shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)) {
                    if (text.equals(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString())) {
                        link.onClick(view);
                        return true;
                    }
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    if (tapLink(((ViewGroup) view).getChildAt(i), text)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** A tap on a list row that has no click of its own: the list's item click, as a touch on the row gives. */
        static void clickItem(View view) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }

        /** A long press on a list row with no long click of its own: the list's item long click. */
        static void longClickItem(View view) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    if (list.getOnItemLongClickListener() != null) {
                        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                    }
                    return;
                }
            }
        }

        /**
         * A finger drags the wheel (touch events through its window: down, slow moves, a rest, up) in
         * strokes, first up then down, until TEXT is at its centre; true when it is.
         */
        static boolean drag(View wheel, String text) {
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            float x = at[0] + wheel.getWidth() / 2f;
            float centre = at[1] + wheel.getHeight() / 2f;
            float reach = wheel.getHeight() * 0.4f;
            for (int direction = -1; direction <= 1; direction += 2) {
                for (String before = null; !text.equals(centreText(wheel)) && !centreText(wheel).equals(before); ) {
                    before = centreText(wheel);
                    long down = android.os.SystemClock.uptimeMillis();
                    float y = centre - direction * reach;
                    touch(wheel, MotionEvent.ACTION_DOWN, down, x, y);
                    while (direction * (y - centre) < reach && !text.equals(centreText(wheel))) {
                        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
                        y += direction * 4;
                        touch(wheel, MotionEvent.ACTION_MOVE, down, x, y);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
                    touch(wheel, MotionEvent.ACTION_MOVE, down, x, y);
                    touch(wheel, MotionEvent.ACTION_UP, down, x, y);
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                }
            }
            return text.equals(centreText(wheel));
        }

        private static void touch(View wheel, int action, long down, float x, float y) {
            MotionEvent event = MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            wheel.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }

        /** The text of the wheel's shown row nearest its centre line (a NumberPicker's: its input field, hidden while dragged). */
        static String centreText(View wheel) {
            int[] at = new int[2];
            wheel.getLocationInWindow(at);
            float centre = at[1] + wheel.getHeight() / 2f;
            String best = "";
            float distance = Float.MAX_VALUE;
            for (View view : Device.all(wheel, TextView.class)) {
                view.getLocationInWindow(at);
                float d = Math.abs(at[1] + view.getHeight() / 2f - centre);
                if ((view.isShown() || wheel instanceof android.widget.NumberPicker) && d < distance) {
                    distance = d;
                    best = String.valueOf(((TextView) view).getText()).trim();
                }
            }
            return best;
        }

        /** The text field a user types into: the view itself, or the first one inside a compound input view. */
        static View editable(View view) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View field = editable(group.getChildAt(i));
                    if (field instanceof EditText) {
                        return field;
                    }
                }
            }
            return view;
        }

        private static void withId(View view, int id, List<View> found) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view.getId() == id) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    withId(group.getChildAt(i), id, found);
                }
            }
        }

        private static View byText(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
                View clickable = view;
                // Up to the row of a list at most (a ListView is itself clickable; its rows get the item click).
                while (!clickable.isClickable() && clickable.getParent() instanceof View
                        && !(clickable.getParent() instanceof android.widget.AdapterView)) {
                    clickable = (View) clickable.getParent();
                }
                return clickable.isClickable() ? clickable : view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = byText(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
