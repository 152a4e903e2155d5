/*
 * Shows a list of short text lines one at a time inside a ViewFlipper, cycling through them on a
 * timer. The constructor reads styling from XML attributes once: interval, animation, text size
 * and color, and horizontal alignment. createTextView and createItemLayout apply those stored
 * fields later. Text arrives either as two ready lists through setNoticeLists, which also turns on
 * end ellipsis, or as one long string through setNoticeText, which waits for layout and cuts it
 * into width-sized pieces. Either path ends in buildViews, which rebuilds every row and starts
 * flipping when there is more than one.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvetec.tuanfu.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private static final int ANIM_TYPE_FADE = 0;
    private static final int ANIM_TYPE_SLIDE_UP = 1;
    private static final int ANIM_TYPE_SLIDE_DOWN = 2;
    private static final int ANIM_TYPE_NONE = 3;

    private static final int DIRECTION_START = 0;
    private static final int DIRECTION_CENTER = 1;
    private static final int DIRECTION_END = 2;

    private boolean ellipsizeEnabled;
    /**
     * True only when the XML sets an animation duration; otherwise the durations in the animation
     * resources are kept.
     */
    private boolean hasAnimDuration = false;

    private int flipInterval = 2000;
    private int animDuration = 500;
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private int animType = ANIM_TYPE_NONE;
    /**
     * Kept in step with the marqueeViewGravity attribute; vertical centering is always included.
     */
    private int gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    private List<String> notices;
    private List<String> subNotices;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ellipsis starts off and is switched on only by setNoticeLists.
        ellipsizeEnabled = false;
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // The lists are created only when still null, so buildViews and splitNotice always have a
        // list to read or add to.
        if (this.notices == null) {
            this.notices = new ArrayList<>();
        }
        if (this.subNotices == null) {
            this.subNotices = new ArrayList<>();
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.marqueeView, defStyleAttr, 0);
        this.flipInterval = typedArray.getInteger(R.styleable.marqueeView_marqueeViewInterval, this.flipInterval);
        this.hasAnimDuration = typedArray.hasValue(R.styleable.marqueeView_marqueeViewAnimDuration);
        this.animDuration = typedArray.getInteger(R.styleable.marqueeView_marqueeViewAnimDuration, this.animDuration);
        // Without the attribute the type is ANIM_TYPE_NONE, which, as the switch below shows,
        // still loads the common_marquee_in and common_marquee_out animations.
        this.animType = typedArray.getInteger(R.styleable.marqueeView_marqueeViewAnimType, ANIM_TYPE_NONE);
        if (typedArray.hasValue(R.styleable.marqueeView_marqueeViewTextSize)) {
            // getDimension returns pixels; spToPx divides by scaledDensity to turn it back into
            // sp, the unit TextView.setTextSize(float) expects. For example, 28px at scaledDensity
            // 2 becomes 14.
            this.textSize = (int) typedArray.getDimension(R.styleable.marqueeView_marqueeViewTextSize, this.textSize);
            this.textSize = spToPx(this.textSize);
        }
        this.textColor = typedArray.getColor(R.styleable.marqueeView_marqueeViewTextColor, this.textColor);
        // A direction value that matches no case leaves the left-aligned default from the field.
        int direction = typedArray.getInt(R.styleable.marqueeView_marqueeViewGravity, DIRECTION_START);
        switch (direction) {
            case DIRECTION_CENTER:
                this.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                break;
            case DIRECTION_END:
                this.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case DIRECTION_START:
                this.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
        }
        // Every attribute has been read by this point; the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        setFlipInterval(this.flipInterval);
        switch (this.animType) {
            case ANIM_TYPE_SLIDE_UP:
            // Slide types set no in or out animation here, so the flipper swaps children without a
            // transition.
            case ANIM_TYPE_SLIDE_DOWN: {
                break;
            }
            case ANIM_TYPE_NONE: {
                Animation animIn = AnimationUtils.loadAnimation(context, R.anim.common_marquee_in);
                if (hasAnimDuration) animIn.setDuration(animDuration);
                setInAnimation(animIn);
                Animation animOut = AnimationUtils.loadAnimation(context, R.anim.common_marquee_out);
                if (hasAnimDuration) animOut.setDuration(animDuration);
                setOutAnimation(animOut);
                break;
            }
            case ANIM_TYPE_FADE: {
                Animation animIn = AnimationUtils.loadAnimation(context, R.anim.common_marquee_fade_in);
                if (hasAnimDuration) animIn.setDuration(animDuration);
                setInAnimation(animIn);
                Animation animOut = AnimationUtils.loadAnimation(context, R.anim.common_marquee_fade_out);
                if (hasAnimDuration) animOut.setDuration(animDuration);
                setOutAnimation(animOut);
                break;
            }
        }
    }

    /**
     * @param text 要显示的内容
     *             设置文本
     */
    public void setNoticeText(String text) {
        // Null or empty text is ignored and leaves the current notices untouched.
        if (TextUtils.isEmpty(text))
            return;
        // Splitting needs the measured width, so it waits for the next global layout pass. The
        // listener removes itself first so it runs once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                splitNotice(text, getWidth());
            }
        });
    }

    public void setNoticeLists(List<String> icons, List<String> notices) {
        // Ellipsis must be set before buildViews, because createTextView reads it as each TextView
        // is made.
        ellipsizeEnabled = true;

        // The first argument becomes the main notice list and the second the sub-notice list shown
        // beside each entry.
        setNotices(icons, notices);
        buildViews();
    }

    public void stop() {
        stopFlipping();
    }

    public void start() {
        startFlipping();
    }


    /**
     * Cuts the text into pieces of span characters and appends them to notices without clearing
     * earlier entries. span estimates how many textSize-sized characters fit across the width
     * after it is divided by density. Example: width 720 at density 2 gives 360 and textSize 14
     * gives span 25. A 60-character string then gives count 2, plus 1 for the remainder of 10, so
     * the pieces are [0,25), [25,50) and [50,60).
     */
    private void splitNotice(String text, int width) {
        int len = text.length();

        int widthDP = dpToPx(width);

        int span = widthDP / textSize;

        // A width of zero at layout time is rejected with a RuntimeException.
        if (0 == widthDP) {
            throw new RuntimeException("Please set MarqueeView width !");
        }

        if (len <= span) {
            notices.add(text);
        } else {
            int count = len / span;
            int left = len % span;
            if (left != 0) {
                count++;
            }

            for (int i = 0; i < count; i++) {
                int startItem = i * span;
                int endItem = (i + 1) * (span);
                // Clamps the last piece to the end of the string so substring stays in range.
                endItem = endItem >= len ? len : endItem;
                notices.add(text.substring(startItem, endItem));
            }
        }

        buildViews();
    }


    /**
     * Returns false and keeps the existing children when there are no notices; otherwise it
     * discards all children and creates one horizontal row per notice.
     */
    public boolean buildViews() {
        if (this.notices == null || this.notices.size() == 0)
            return false;

        this.removeAllViews();

        for (int i = 0; i < this.notices.size(); i++) {
            final LinearLayout layout = createItemLayout(i);
            final TextView tv = createTextView(this.notices.get(i), i);
            TextView tv2 = null;
            // A non-empty sub-notice list is read at the same index as notices, so it needs at
            // least as many entries as notices.
            if (!isNullOrEmpty(subNotices)) {
                tv2 = createTextView(this.subNotices.get(i), i);
            }
            // Copied to a final local so each click listener reports its own row index.
            final int position = i;
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            // Only the main TextView gets the click listener; the sub-notice view does not.
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, tv);
                    }
                }
            });
            layout.addView(tv);
            if (!isNullOrEmpty(subNotices)) {
                layout.addView(tv2);
            }
            this.addView(layout);
        }
        // A single notice stays still; flipping starts only when there are at least two.
        if (this.notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    /**
     * 创建文本
     *
     * @param text     文本
     * @param position 子view位置
     * @return 文本
     */
    private TextView createTextView(String text, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(this.gravity);
        tv.setText(text);
        tv.setTextColor(this.textColor);
        tv.setTextSize(this.textSize);
        tv.setSingleLine();
        if (ellipsizeEnabled) {
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        tv.setTag(position);

        return tv;
    }

    /**
     * 创建显示一条通知的LinearLayout
     *
     * @param position 子view位置
     * @return 通知layout
     */
    private LinearLayout createItemLayout(int position) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(this.gravity);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // getPosition reads this tag from the row currently shown, so every child added by
        // buildViews carries an Integer tag.
        linearLayout.setTag(position);

        return linearLayout;
    }


    public int getPosition() {
        // Call only after buildViews has added rows; the cast expects the Integer tag set in
        // createItemLayout.
        return (Integer) this.getCurrentView().getTag();
    }

    public List<String> getNotices() {
        // Returns the stored list itself, so changes made by the caller show up the next time
        // buildViews runs.
        return this.notices;
    }

    public void setNotices(List<String> notices, List<String> subNotices) {
        // Stores the given lists as they are; nothing is rebuilt until buildViews runs.
        this.notices = notices;
        this.subNotices = subNotices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Item被点击的监听器
     */
    public interface OnItemClickListener {
        /**
         * @param position View的位置
         * @param textView 被点击的TextView
         */
        void onItemClick(int position, TextView textView);
    }

    /**
     * 将px值转换为dip或dp值
     *
     * @param dipValue   px值
     * @return  dp值
     */
    public int dpToPx(float dipValue) {
        // Divides by display density and rounds to nearest, e.g. 720 at density 2 gives 360;
        // splitNotice applies it to the view width.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue / scale + 0.5f);
    }

    /**
     * 将px值转换为sp值
     *
     * @param spValue    px值
     * @return  sp值
     */
    public  int spToPx(float spValue) {
        // Divides by scaledDensity and rounds to nearest, e.g. 28.0 at 2.0 gives 14.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue / scaledDensity + 0.5f);
    }

    /**
     * A null list counts as empty, which buildViews relies on when checking subNotices.
     */
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
