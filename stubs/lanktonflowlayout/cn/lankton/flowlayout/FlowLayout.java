// Stand-in for cn.lankton.flowlayout (lankton's FlowLayout), which no Maven repository serves:
// a ViewGroup that lays its children out left to right, wraps them into new lines, and on request
// spreads each line's spare width over its gaps (relayoutToAlign) or packs children into fewer lines
// (relayoutToCompress).
package cn.lankton.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private boolean mAlign;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();
        int width = 0, height = 0, lineWidth = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = childWidth(child);
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth + cw > available && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        width = Math.max(width, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = childWidth(child);
            if (lineWidth + cw > available && !line.isEmpty()) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += cw;
        }
        if (!line.isEmpty()) lines.add(line);
        int top = getPaddingTop();
        for (int n = 0; n < lines.size(); n++) {
            List<View> row = lines.get(n);
            int used = 0, lineHeight = 0;
            for (View child : row) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                used += childWidth(child);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // Only full lines are spread out; the last line keeps its natural spacing.
            int extra = mAlign && n < lines.size() - 1 && row.size() > 0 ? (available - used) / row.size() : 0;
            int left = getPaddingLeft();
            for (View child : row) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin + extra / 2, ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += childWidth(child) + extra;
            }
            top += lineHeight;
        }
    }

    /** Spreads each full line's spare width evenly over its children. */
    public void relayoutToAlign() {
        mAlign = true;
        requestLayout();
    }

    /** Reorders the children so they fill as few lines as possible (widest first, first fit). */
    public void relayoutToCompress() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) return;
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) children.add(getChildAt(i));
        children.sort((a, b) -> childWidth(b) - childWidth(a));
        List<List<View>> lines = new ArrayList<>();
        List<Integer> widths = new ArrayList<>();
        for (View child : children) {
            int cw = childWidth(child);
            int target = -1;
            for (int n = 0; n < lines.size(); n++) {
                if (widths.get(n) + cw <= available) {
                    target = n;
                    break;
                }
            }
            if (target < 0) {
                lines.add(new ArrayList<>());
                widths.add(0);
                target = lines.size() - 1;
            }
            lines.get(target).add(child);
            widths.set(target, widths.get(target) + cw);
        }
        removeAllViewsInLayout();
        for (List<View> row : lines) {
            for (View child : row) addViewInLayout(child, -1, child.getLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
