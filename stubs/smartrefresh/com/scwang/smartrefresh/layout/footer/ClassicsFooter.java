// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no Maven repository serves:
// the plain text footer: it tells the user to pull up, to release, that it loads and that it is done.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Shows a single centred line of text that follows the load state. Unlike the library's footer, it
 * has no arrow or progress image and reads no styling attributes. It also keeps the empty
 * setPrimaryColors default, so theme colours are never applied.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected boolean mLoadmoreFinished;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_FOOTER_PULLUP);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        this.mSpinnerStyle = style;
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        mTitleText.setText(finished ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
        return true;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mLoadmoreFinished) {
            return 0;
        }
        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mLoadmoreFinished) {
            return;
        }
        switch (newState) {
            case None:
            case PullToUpLoad:
                mTitleText.setText(REFRESH_FOOTER_PULLUP);
                break;
            case Loading:
                mTitleText.setText(REFRESH_FOOTER_LOADING);
                break;
            case ReleaseToLoad:
                mTitleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            default:
                break;
        }
    }
}
