/*
 * Static display helpers. They read screen width and height from the default display's metrics as
 * pixels or truncated dp, and read the status bar height by reflecting on the platform's internal
 * dimen class. Other helpers derive the title bar height from window frames, convert dp to px with
 * rounding, and show a toast on the main thread. The only shared state is mainHandler, which
 * showToast assigns before runOnUiThread can use it.
 */
package com.talvetec.tuanfu.newlogin.display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * Throws so the class cannot be instantiated even through reflection.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns without change when the view has no layout params yet; otherwise it overwrites both
     * sizes in place and requests a new layout.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * Same value as getScreenWidth(context, false).
     */
    public static int getScreenWidthPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static int getScreenHeight(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        if (!isDp){
            return height;
        }else {

            // The cast truncates: 2340 px at density 2.75 is 850.9, returned as 850.
            return (int) (height/dm.density);
        }
    }

    public static int getScreenWidth(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Despite its name, this local holds the width in pixels.
        int height = dm.widthPixels;
        if (!isDp){
            return height;
        }else {

            return (int) (height/dm.density);
        }
    }
    /**
     * Reads the integer value of the internal status_bar_height field as a resource id, then
     * resolves its pixel size. On any exception it prints the trace and returns -1.
     */
    public static int getStatusBarHeightPx(Context context) {
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * With isDp false it returns pixels early; with true it divides by density and truncates, so
     * 72 px at density 3 gives 24. Any failure yields -1.
     */
    public static int getStatusBarHeight(Context context,boolean isDp) {
        int result = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
            if (!isDp){
                return result;
            }else {
                float dm1 = dm.density;
                Log.e("fff","dm="+dm1);
                result = (int) (result /dm1);
                Log.e("fff","statusHeight="+result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * The visible frame's top is taken as the status bar height. Before layout the content view's
     * getTop is 0, so the result is only meaningful once the window has been laid out.
     */
    public static int getTitleBarHeight(Activity activity) {
        Rect outRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int statusBarHeight = outRect1.top;

        int contentTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        //statusBarHeight是上面所求的状态栏的高度
        int titleBarHeight = contentTop - statusBarHeight;

        return titleBarHeight;
    }

    public static int  dp2px(Context context,float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 15 dp at density 2.75 is
        // 41.25+0.5 = 41.75, giving 41.
        return (int) (dpValue*scale + 0.5f);
    }

    /**
     * Bound to the main looper and recreated on every showToast call; runOnUiThread relies on it
     * being set first.
     */
    private static Handler mainHandler;

    public static void showToast(final Context context, final String message) {
        mainHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void runOnUiThread(Runnable runnable) {
        // On the main thread the toast is shown synchronously; from any other thread it is posted
        // to the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
