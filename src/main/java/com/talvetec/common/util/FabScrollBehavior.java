/*
 * Coordinator behaviour that slides its child to the right by 70% of its width when a vertical
 * nested scroll moves content, and slides it back once scrolling has been quiet for two seconds.
 * Each scroll event bumps scrollToken and starts a thread that sleeps and then posts that token to
 * a Handler. Only a message carrying the newest token calls show, so a run of scrolls brings the
 * view back once, after the last scroll.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides a view aside while scrolling and brings it back after scrolling has paused.
 */
public class FabScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = "MyFabBehavior";

    private boolean visible = true;
    private boolean wasHidden;
    private Handler handler = null;
    private int scrollToken = 0;
    /**
     * Milliseconds each background thread waits before posting its token.
     */
    private int hideDelay = 2000;
    private Thread thread = null;

    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Claiming vertical scrolls makes the layout deliver the following onNestedScroll calls to
        // this behaviour.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        } else {
            return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // hide runs only while visible, so repeated scroll events do not restart the slide-out
        // animation.
        if (dyConsumed != 0 && visible) {
            /** need to hide */
            hide(child);
        }
        scrollToken++;
        // The Handler below is built on the thread that calls onNestedScroll, so show runs there;
        // the sleeping thread reads the handler field only after its wait.
        scheduleHide(scrollToken);
        /**define main thread handler handle msg*/
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // only the latest scroll brings the view back
                if (msg.arg1 == scrollToken) {
                    // With scroll events numbered 5, 6 and 7, the messages for 5 and 6 are ignored
                    // and only 7 restores the view.
                    show(child);
                }
            }
        };
    }

    public void show(View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        view.startAnimation(animation);
        visible = true;
    }

    private void hide(View view) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.7f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        // Fill-after keeps the child drawn at the shifted spot until show animates it back from
        // there.
        animation.setFillAfter(true);
        animation.setDuration(500);
        view.startAnimation(animation);
        visible = false;
    }

    private void scheduleHide(final int token) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(hideDelay);
                    Message msg = new Message();
                    msg.arg1 = token;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
