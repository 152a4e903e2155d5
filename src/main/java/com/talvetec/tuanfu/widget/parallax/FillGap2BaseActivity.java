package com.talvetec.tuanfu.widget.parallax;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.talvetec.tuanfu.R;

import butterknife.ButterKnife;

/**
 * A page whose list scrolls up under a header ("fill gap" parallax): the layout (getLayoutId)
 * holds the header (id header) and the content above the list (id content); while the list
 * scrolls, the content moves up with it until the header's height (headerHeight, set by the page
 * once measured) has scrolled away.
 */
public abstract class FillGap2BaseActivity extends AppCompatActivity implements ObservableScrollViewCallbacks {

    protected Context context;
    protected View headerView;
    protected View contentView;
    protected int headerHeight;
    protected Scrollable scrollable;

    protected abstract int getLayoutId();

    protected abstract Scrollable getScrollableView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        headerView = findViewById(R.id.header);
        contentView = findViewById(R.id.content);
        scrollable = getScrollableView();
    }

    /** Moves the content up with the list, by at most headerHeight. */
    protected void onScrollChanged(int scrollY, boolean dragging) {
        if (contentView != null) {
            contentView.setTranslationY(-Math.min(Math.max(0, scrollY), headerHeight));
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        onScrollChanged(scrollY, dragging);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected void showToastRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToastText(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
