/*
 * Drives a PtrClassicFrameLayout with synthetic touch gestures under Robolectric and counts how
 * often its handler's refresh callback fires. setUp gives it one child and a handler that bumps
 * refreshes, then measures and lays it out at 480 by 800 so the gestures act on a view with a real
 * size. pull sends one down, ten moves and one up. The tests check three things: a long pull
 * refreshes once until refreshComplete, a short one never does, and a handler that overrides
 * onRefresh instead of onRefreshBegin is called as well.
 */
package com.talvetec.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh as the list screens use it: pull far enough, let go, refresh, complete. */
@RunWith(RobolectricTestRunner.class)
public class PtrFrameLayoutTest {

    /**
     * Built afresh for each test by setUp.
     */
    private PtrClassicFrameLayout ptr;
    /**
     * Counts calls to onRefreshBegin on the handler set in setUp; each test starts it at zero
     * because JUnit makes a new instance per test.
     */
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = new PtrClassicFrameLayout(activity);
        ptr.addView(new TextView(activity));
        ptr.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }
        });
        activity.setContentView(ptr);
        // Without this measure and layout pass the view would keep a zero size.
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
    }

    /**
     * Moves straight down from y 10 in ten equal steps 10 ms apart, then lifts at the end point
     * 200 ms after the down. For example, pull(600) moves through y 70, 130 … 610 and lifts at
     * 610.
     */
    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void aLongPullRefreshesOnceUntilCompleted() {
        pull(600);
        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());

        // The layout is still refreshing, so this full-length pull must not start a second
        // refresh.
        pull(600); // ignored while refreshing
        assertEquals(1, refreshes);

        // Only after completion may the next long pull bring the count to two.
        ptr.refreshComplete();
        assertFalse(ptr.isRefreshing());
        pull(600);
        assertEquals(2, refreshes);
    }

    @Test
    public void aShortPullDoesNotRefresh() {
        // Ends at y 50, four pixels a step, which the test expects to fall short of the refresh
        // distance.
        pull(40);
        assertEquals(0, refreshes);
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void aScreenWithTheOnRefreshNameIsCalledToo() {
        // A one-element array, so the anonymous handler can change the count through a final
        // local.
        final int[] calls = {0};
        // Replaces the counting handler from setUp, so refreshes stays untouched in this test.
        ptr.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                calls[0]++;
            }
        });
        pull(600);
        assertEquals(1, calls[0]);
    }
}
