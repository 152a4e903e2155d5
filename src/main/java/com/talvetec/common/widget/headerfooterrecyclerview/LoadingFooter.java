/*
 * A footer row for paged lists that shows one of three looks chosen by setState. In Normal it
 * shows nothing, in Loading a small spinner with a loading text, and in TheEnd an end text, unless
 * the view was built with showEnd false. The state is kept, so callers can read it back with
 * getState and read the shown text with getText.
 */
package com.talvetec.common.widget.headerfooterrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

/**
 * The footer row of a paged list: empty while Normal, a spinner with "loading" while the next
 * page loads, "no more" at TheEnd.
 */
public class LoadingFooter extends LinearLayout {

    public enum LoadingState {
        Normal, Loading, TheEnd
    }

    private final boolean showEnd;
    private final ProgressBar progress;
    private final TextView text;
    private LoadingState state = LoadingState.Normal;

    public LoadingFooter(Context context) {
        this(context, true);
    }

    /** showEnd false: the footer stays empty at TheEnd instead of saying "no more". */
    public LoadingFooter(Context context, boolean showEnd) {
        super(context);
        this.showEnd = showEnd;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 12 dp in pixels, e.g. 24 px at density 2, used around the row and between the
        // spinner and the text.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // RecyclerView layout params at full width, so the row fills the list's width when added
        // as a footer.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(text);
        // Applies the Normal look at once, which hides both children.
        setState(LoadingState.Normal);
    }

    public LoadingState getState() {
        return state;
    }

    public void setState(LoadingState state) {
        this.state = state;
        switch (state) {
            case Loading:
                progress.setVisibility(VISIBLE);
                text.setText(R.string.common_footer_loading);
                text.setVisibility(VISIBLE);
                break;
            case TheEnd:
                progress.setVisibility(GONE);
                text.setText(R.string.common_footer_the_end);
                // The end text is set even when hidden, so getText decides by visibility rather
                // than by content.
                text.setVisibility(showEnd ? VISIBLE : GONE);
                break;
            default:
                progress.setVisibility(GONE);
                text.setVisibility(GONE);
                break;
        }
    }

    /** The footer's visible text ("" when it shows none). */
    public CharSequence getText() {
        return text.getVisibility() == View.VISIBLE ? text.getText() : "";
    }
}
