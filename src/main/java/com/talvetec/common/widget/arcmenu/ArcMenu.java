/*
 * Places its first child as a button centred at the bottom and the other children on a half circle
 * of radius 100 dp around the button's centre, from left through top to right. toggle flips the
 * status, tells the listeners, then animates each item from the button to its place or back,
 * setting its visibility when its animation ends. Clicks on every child present at inflation come
 * back to onClick.
 */
package com.talvetec.common.widget.arcmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * A fan-out menu: its first child is the button centred at the bottom, the other children are the
 * items, laid on a half circle above it. Tapping the button opens or closes the fan (items fly out
 * from / back into the button); tapping an item reports it and closes the fan.
 */
public class ArcMenu extends ViewGroup implements View.OnClickListener {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }

    public interface OnStatusChangeListener {
        void onStatusChange(Status status);
    }

    /** onToggle: the fan starts opening or closing; onFinish: it has finished closing. */
    public interface OnAnimationListener {
        void onToggle();

        void onFinish();
    }

    private static final int DURATION = 300;

    /**
     * This is 100 dp in pixels; the menu needs this much room, plus half an item, above and beside
     * the button's centre.
     */
    private final int radius;
    private Status status = Status.CLOSE;
    private OnMenuItemClickListener itemClickListener;
    private OnStatusChangeListener statusChangeListener;
    private OnAnimationListener animationListener;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (100 * getResources().getDisplayMetrics().density);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setStatusChange(OnStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setAnimationListner(OnAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because onLayout places them by their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(this);
            if (i > 0) {
                child.setVisibility(GONE);
            }
        }
    }

    private int items() {
        return getChildCount() - 1;
    }

    /** Offset of item i (0-based) from the button's centre. */
    private int[] offset(int i) {
        // Item 0 sits at angle π (left) and the last item at 0 (right), spread evenly between
        // them. With 3 items and radius 100 the offsets are (-100, 0), (0, -100) and (100, 0). A
        // single item goes straight up, which also avoids dividing by zero.
        double angle = items() == 1 ? Math.PI / 2 : Math.PI - Math.PI * i / (items() - 1);
        // y is negated because view y grows downward, so the items go above the button.
        return new int[]{(int) (radius * Math.cos(angle)), (int) (-radius * Math.sin(angle))};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View button = getChildAt(0);
        int cx = (r - l) / 2;
        // The button's bottom edge touches the menu's bottom edge.
        int cy = (b - t) - button.getMeasuredHeight() / 2;
        layoutCentered(button, cx, cy);
        for (int i = 0; i < items(); i++) {
            int[] o = offset(i);
            layoutCentered(getChildAt(i + 1), cx + o[0], cy + o[1]);
        }
    }

    private static void layoutCentered(View v, int cx, int cy) {
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        v.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        if (index == 0) {
            toggle();
        } else if (index > 0) {
            if (itemClickListener != null) {
                // pos is the item's 0-based index, its child index minus the button.
                itemClickListener.onClick(v, index - 1);
            }
            // Items stay visible while closing, so a tap then reports the item without reopening
            // the fan.
            if (status == Status.OPEN) {
                toggle();
            }
        }
    }

    /** Opens a closed fan or closes an open one. */
    public void toggle() {
        final boolean opening = status == Status.CLOSE;
        // The status flips before any animation, so both listeners already see the new state.
        status = opening ? Status.OPEN : Status.CLOSE;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChange(status);
        }
        if (animationListener != null) {
            animationListener.onToggle();
        }
        for (int i = 0; i < items(); i++) {
            final View item = getChildAt(i + 1);
            int[] o = offset(i);
            AnimationSet set = new AnimationSet(true);
            // Translations are relative to the item's laid-out spot, so -offset is the button's
            // centre: opening flies out from it, and closing flies back to it.
            set.addAnimation(opening ? new TranslateAnimation(-o[0], 0, -o[1], 0)
                    : new TranslateAnimation(0, -o[0], 0, -o[1]));
            set.addAnimation(opening ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f));
            set.setDuration(DURATION);
            // Only the last item's closing end calls onFinish, so with no items it is never
            // called.
            final boolean last = i == items() - 1;
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A closing item becomes GONE only after it has flown back, so it stays
                    // visible during the flight.
                    item.setVisibility(opening ? VISIBLE : GONE);
                    if (!opening && last && animationListener != null) {
                        animationListener.onFinish();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // Made visible first so a hidden item can play its opening animation.
            item.setVisibility(VISIBLE);
            item.startAnimation(set);
        }
    }

    public Status getStatus() {
        return status;
    }
}
