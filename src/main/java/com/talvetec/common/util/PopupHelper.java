/*
 * Builds popup windows that show an inflated layout over a translucent mask, placed centered, at
 * the bottom, at the top or below an anchor view. Each show method returns early for a finishing
 * activity, wraps the content through createPopupWindow, shows the window, and then calls the
 * callback's onShow with the content view and window so the caller can wire them up. The window is
 * focusable and closes on a touch outside it or on the mask.
 */
package com.talvetec.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 一个帮助类， 简化Popup window 的创建
 */
public class PopupHelper {

    public static void showAtCenter(Activity activity, int resId, PopupCallback callback) {
        // Nothing is shown for an activity that is finishing, and the callback is not called
        // either.
        if (activity.isFinishing()) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated without a parent, so its root's own layout parameters are not
        // applied.
        View view = inflater.inflate(resId, null, false);
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // onShow runs after the window is on screen, giving the caller the view to find children
        // in and the window to dismiss.
        callback.onShow(view, popupWindow);
    }

    public static void showAtBottom(Activity activity, int resId, PopupCallback callback) {
        if (activity.isFinishing()) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(resId, null, false);
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        callback.onShow(view, popupWindow);
    }

    /**
     * Takes a ready view instead of a layout id; the view must not already have a parent, because
     * it is added to the popup's root.
     */
    public static void showAtTop(Activity activity, View view, PopupCallback callback) {
        if (activity.isFinishing()) return;
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        callback.onShow(view, popupWindow);
    }

    public static void showAsDropDown(Activity activity, int resId, View anchor, PopupCallback callback) {
        if (activity.isFinishing()) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(resId, null, false);
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        // Places the popup one pixel below the anchor's bottom edge, aligned to its left.
        popupWindow.showAsDropDown(anchor, 0, 1);
        callback.onShow(view, popupWindow);
    }

    public static void showAsDropDownWithOffset(Activity activity, int resId, View anchor, int xoff, int yoff, PopupCallback callback) {
        if (activity.isFinishing()) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(resId, null, false);
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        callback.onShow(view, popupWindow);
    }

    /**
     * Same steps and result as showAsDropDownWithOffset.
     */
    public static void showDropDownWithOffset(Activity activity, int resId, View anchor, int xoff, int yoff, PopupCallback callback) {
        if (activity.isFinishing()) return;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(resId, null, false);
        PopupWindow popupWindow = createPopupWindow(activity, view, callback);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
        callback.onShow(view, popupWindow);
    }

    /**
     * 创建一个pop window
     */
    public static PopupWindow createPopupWindow(Activity activity, View contentView, PopupCallback callback) {
        // 让popup window 占满屏幕
        LinearLayout root = new LinearLayout(activity);
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);

        View maskView = new View(activity);
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x4D, about 30% opaque.
        maskView.setBackgroundColor(0x4D000000);
        // The content goes first and the mask after it in the vertical layout, so the mask sits
        // below the content.
        root.addView(contentView);
        root.addView(maskView);

        final PopupWindow popupWindow = new PopupWindow(root);

        // 设置popup window 宽度占满屏幕
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // Focus lets the popup receive key events such as back, which dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // 需要加这个才能关闭popup 的外部点击
        ColorDrawable emptyColor = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(emptyColor);

        // 输入法弹出时， resize popup window
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 点击遮罩关闭弹窗
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returns false, so the touch is not reported as consumed after the dismiss.
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * Implemented by callers to set up the content once the popup is showing.
     */
    public interface PopupCallback {
        void onShow(View contentView, PopupWindow popupWindow);
    }
}
