/*
 * Drags its content child down once that child is at its top, and shows a header above it. A
 * release past the refresh height holds the content open in a refreshing state.
 * onInterceptTouchEvent takes the gesture from the children after the slop, and onTouchEvent turns
 * finger distance into an offset. setOffset applies that offset as translations, and setState
 * reports each change. The refreshing state lasts until the owner calls refreshComplete.
 */
package com.talvetec.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: its content (the child from the layout) is pulled down with the
 * finger while it can't scroll further up; let go past the header's height it stays open and the
 * handler is told to refresh, until refreshComplete() closes it again.
 */
public class PtrFrameLayout extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;

    /**
     * Halves the finger travel, so a 200 px drag moves the content 100 px.
     */
    private static final float RESISTANCE = 0.5f;

    private PtrRefreshHandler handler;
    protected View header;
    private int state = STATE_IDLE;
    /**
     * Drag distance is measured from this point, so the offset includes the slop already
     * travelled: a 24 px slop gives a first offset of just over 12 px.
     */
    private float downY;
    private boolean dragging;
    private int offset;
    private final int touchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrRefreshHandler handler) {
        this.handler = handler;
    }

    /** Sets the view shown above the content while pulling. */
    protected void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        // Index 0 puts the header below the children added later, such as inflated ones, so the
        // translated content is drawn over it.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a refresh: the content goes back up and the layout can be pulled again. */
    public void refreshComplete() {
        setOffset(0);
        setState(STATE_IDLE);
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public int getState() {
        return state;
    }

    /** Height the content must be pulled down (after resistance) to refresh on release. */
    protected int getRefreshHeight() {
        // Before the first layout the header height is 0, so the 56 dp fallback applies, which is
        // 168 px at density 3.
        int h = header != null ? header.getHeight() : 0;
        return h > 0 ? h : (int) (56 * getResources().getDisplayMetrics().density);
    }

    /** Called on every state change; a subclass shows it in its header. */
    protected void onStateChanged(int state) {
    }

    private View getContent() {
        // Scans from the last child and skips the header, so with several children the last one is
        // treated as content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = getContent();
        // Room to scroll up means the content is not at its top, so the pull waits until it is.
        return isEnabled() && state != STATE_REFRESHING
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond touchSlop starts a pull. Upward or sideways moves
                // stay with the children.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture: children get ACTION_CANCEL and later
        // events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reached when no child took the DOWN. Returning false when no pull is possible
                // gives up the rest of this gesture.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    // For example, downY 100 and y 400 give offset 150. Moving back above downY
                    // clamps the offset to 0.
                    setOffset((int) Math.max(0, (ev.getY() - downY) * RESISTANCE));
                    // With a 168 px refresh height, offset 150 is PULLING and 170 is
                    // RELEASE_TO_REFRESH. Moving back below the threshold returns to PULLING.
                    setState(offset >= getRefreshHeight() ? STATE_RELEASE_TO_REFRESH : STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a real lift past the threshold starts a refresh. CANCEL always closes.
                    if (state == STATE_RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setOffset(getRefreshHeight());
                        setState(STATE_REFRESHING);
                        if (handler != null) {
                            // The handler is called synchronously. Until it calls refreshComplete,
                            // canPull stays false.
                            handler.onRefreshBegin(this);
                        }
                    } else {
                        refreshComplete();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOffset(int newOffset) {
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            // Keeps the header's bottom on the content's top edge. With a 150 px header and offset
            // 100, the header sits at -50 and shows its lower 100 px.
            header.setTranslationY(offset - header.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can change the header's height, so both translations are recomputed with the new
        // value.
        setOffset(offset);
    }

    private void setState(int newState) {
        // Unchanged states are not reported, so onStateChanged runs once per transition, not on
        // every move.
        if (state != newState) {
            state = newState;
            onStateChanged(newState);
        }
    }
}
