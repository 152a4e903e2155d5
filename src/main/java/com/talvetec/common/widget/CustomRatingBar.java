package com.talvetec.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetec.tuanfu.R;

/**
 * A row of five stars showing a score of 0 to 5 (whole stars, rounded). Once a listener is set,
 * or where the layout declares the bar clickable (a form that reads getScore), the user rates by
 * tapping: the tapped star and those before it light up and the listener, if any, gets the new score.
 */
public class CustomRatingBar extends LinearLayout {

    public interface OnScoreChangedListener {
        void onScoreChanged(float score);
    }

    private static final int STARS = 5;

    private float score;
    private OnScoreChangedListener listener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(pad, pad, pad, pad);
            final int value = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null && !isClickable()) {
                        return;
                    }
                    setScore(value);
                    if (listener != null) {
                        listener.onScoreChanged(score);
                    }
                }
            });
            star.setClickable(isClickable());
            addView(star);
        }
        setScore(0);
    }

    public void setScore(double score) {
        this.score = (float) Math.max(0, Math.min(STARS, score));
        int lit = Math.round(this.score);
        for (int i = 0; i < STARS; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageResource(i < lit ? R.drawable.common_star_on : R.drawable.common_star_off);
            star.setSelected(i < lit);
        }
    }

    public float getScore() {
        return score;
    }

    public void setOnScoreChanged(OnScoreChangedListener listener) {
        this.listener = listener;
        for (int i = 0; i < STARS; i++) {
            getChildAt(i).setClickable(listener != null || isClickable());
        }
    }
}
