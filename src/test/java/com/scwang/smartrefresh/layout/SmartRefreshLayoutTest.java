package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The purchase/product home lists reload in their OnRefreshListener and call finishRefresh when
 * the answer arrives; AllPurchaseFragment also starts a reload with autoRefresh.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    private SmartRefreshLayout layout;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(activity);
        layout.addView(new TextView(activity));
        layout.setEnableLoadmore(false);
        layout.setOnRefreshListener(refreshlayout -> refreshes++);
        layout.setRefreshHeader(new ClassicsHeader(activity));
        layout.setHeaderHeightPx(80);
        activity.setContentView(layout);
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullingPastTheHeaderRefreshesOnceAndFinishSpringsBack() {
        pull(50); // too short: no refresh
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshes);

        pull(400);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());

        layout.finishRefresh();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(RefreshState.None, layout.getState());

        assertTrue(layout.autoRefresh());
        assertEquals(2, refreshes);
    }
}
