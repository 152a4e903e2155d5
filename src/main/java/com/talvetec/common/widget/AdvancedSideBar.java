/*
 * A vertical letter index. onDraw splits the view's height into equal cells, one per entry of
 * LETTERS, and paints the chosen entry in a highlight colour. onTouchEvent maps the touch's y to a
 * cell; when the cell changes it updates the overlay TextView, tells the listener and redraws. On
 * lift or cancel it clears the choice and hides the overlay. chosen is the state both methods
 * share.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) index beside a contact list: touching or sliding over a letter shows it large
 * in the given TextView and tells the listener, which scrolls the list to that letter.
 */
public class AdvancedSideBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * Twenty-seven entries; their order sets which cell each letter occupies, top to bottom.
     */
    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangedListener listener;
    private TextView overlay;
    /**
     * -1 means no letter is held. It never equals a valid index, so the first touch on a letter
     * always counts as a change.
     */
    private int chosen = -1;

    public AdvancedSideBar(Context context) {
        this(context, null);
    }

    public AdvancedSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 is scaled by scaledDensity, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xFF2196F3 : Color.DKGRAY);
            // The baseline sits three quarters down each cell. For example, a height of 540 gives
            // 27 cells of 20 px, so C (i = 2) is drawn at y = 40 + 15 = 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, y 135 on a height of 540 gives 135 / 540 × 27 = 6.75, truncated to 6, which
        // is G. A y past the bottom gives 27 or more and is ignored below. A y slightly above the
        // top truncates to 0 and counts as A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (overlay != null) {
                    overlay.setVisibility(INVISIBLE);
                }
                invalidate();
                return true;
            default:
                // Staying in the same cell while sliding fires nothing, so the listener hears each
                // letter once each time the finger enters it.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for every event, including the first down, keeps the slide's
                // later events coming to this view.
                return true;
        }
    }
}
