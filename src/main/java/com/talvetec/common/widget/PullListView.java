/*
 * Adds a pull-down gesture to a ListView: a header view grows and shrinks with scrolling, and the
 * list content is pushed down while pulling. setViews must be called first. It supplies the
 * header, top view, list content, pull image and progress bar, and hooks a scroll-change listener
 * whose first call records the positions and sizes every later step uses. onTouchEvent turns a
 * downward drag from the first item into top padding and progress. A release past pullRange calls
 * the refresh listener and starts a repeating progress animation that runs until stopProgress.
 */
package com.talvetec.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

public class PullListView extends ListView implements AbsListView.OnScrollListener {
    private int firstVisibleItem;     // 当前第一个可见的项目
    /**
     * Screen distance from the top view to the header, measured once. It is the refresh threshold,
     * the progress bar maximum and the divisor in scale, and stays 0 until the first scroll
     * change.
     */
    private int pullRange;

    private int headerOrigWidth = 0;
    private int imageOrigWidth = 0;

    private boolean pulling = false;
    private boolean initialized = false;      // 初始化标记
    private int downY;

    private final int[] headerLocation = new int[2];
    private final int[] listLocation = new int[2];

    /**
     * How much the header width changes per pixel of list scroll.
     */
    private float scale = 0;
    private int headerScreenTop;
    private int headerTopOnScreen;

    private int pullDistance = 0;
    private final int maxPull = 100;

    private RoundProgressBar progressBar;
    private int progress = 0;
    private final int progressStep = 20;

    private View headerView;
    private View topView;
    private View listContent;
    private ImageView pullImage;

    private ViewGroup.LayoutParams headerParams;
    private ViewGroup.LayoutParams imageParams;


    private OnRefreshListener refreshListener;


    public PullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullListView(Context context) {
        super(context);
    }

    public void setViews(View topView, View listContent, View headerView, ImageView pullImage, RoundProgressBar progressBar) {
        this.topView = topView;
        this.listContent = listContent;
        this.headerView = headerView;
        this.pullImage = pullImage;
        this.progressBar = progressBar;

        // The listener is added on every call, so calling setViews twice registers it twice.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateHeaderLayout();
            }
        });
    }

    public void setRefersh(OnRefreshListener refersh) {
        this.refreshListener = refersh;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The touch logic pulls only while this is 0, meaning the first row is at the top.
        this.firstVisibleItem = firstVisibleItem;
    }


    /**
     * 触摸事件监听器
     * <p/>
     * 首先记录按下时的Y坐标，记录第一个可见项。
     * <p/>
     * 当触摸移动时，做如下检查：
     * 如果当前刷新头部的可视高度还没有达到屏幕顶部，且列表允许滑动，则继续滑动列表。
     * 否则，允许下拉头部，不让列表滑动。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A pull starts only at the top of the list and once per gesture; downY is the
                // baseline for pullDistance.
                if (firstVisibleItem == 0 && !pulling) {
                    pulling = true;
                    downY = (int) ev.getY();        // 初始化按下坐标
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int y = (int) ev.getY();
                headerView.getLocationOnScreen(headerLocation);      // 获取当前刷新头顶部在屏幕上的位置
                headerTopOnScreen = headerLocation[1];

                // 刷新头部已弹出屏幕，固定宽高尺寸
                if (headerTopOnScreen > headerScreenTop && headerParams != null) {
                    headerParams.height = headerParams.width = headerOrigWidth;
                    headerView.setLayoutParams(headerParams);
                }


                // Repeated here so that a drag which began mid-list can start pulling once it
                // reaches the first item.
                if (firstVisibleItem == 0 && !pulling) {
                    pulling = true;
                    downY = (int) ev.getY();
                }

                // Upward movement is clamped to the start point, so pullDistance is never
                // negative.
                y = y < downY ? downY : y;
                pullDistance = y - downY;

                //下拉不能超过最高图像的高度
                if (imageParams == null || pullDistance > imageParams.height + headerScreenTop) {
                    break;
                }

                if (firstVisibleItem == 0 && listContent.getTop() >= 0) {
                    if (pullDistance > 0) {
                        // 禁用listView的滑动事件
                        setEnabled(false);
                    } else {
                        setEnabled(true);
                    }
                    progressBar.setProgress(pullDistance);
                    // The top padding equals the drag distance, which pushes the list content down
                    // on screen.
                    listContent.setPadding(0, pullDistance, 0, 0);

                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                int upY = (int) ev.getY();
                pulling = false;
                setEnabled(true);

                // Padding and progress are reset on every release, whether or not the refresh
                // fires.
                listContent.setPadding(0, 0, 0, 0);
                progressBar.setProgress(0);
                // 下拉成功
                if (upY - downY > pullRange && null != refreshListener) {
                    if (listContent.getTop() >= 0) {
                        refreshListener.onRefresh();
                        // Starts the looping progress animation, which keeps running until
                        // stopProgress removes it.
                        handler.postDelayed(progressRunnable, 100L);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture is reset like a release but never triggers a refresh.
                pulling = false;
                setEnabled(true);
                listContent.setPadding(0, 0, 0, 0);
                progressBar.setProgress(0);
                break;
            }
        }

        // The event is always passed on to ListView after the pull bookkeeping.
        return super.onTouchEvent(ev);
    }

    /**
     * 更新刷新头部的布局状态
     */
    private void updateHeaderLayout() {
        // The first call captures the reference positions and sizes; every later call only
        // resizes.
        if (!initialized) {     // 初始化参数
            initialized = true;
            headerView.getLocationOnScreen(headerLocation);      // 获取当前刷新头顶部在屏幕上的位置
            topView.getLocationOnScreen(listLocation);           // 获取ListView顶部在屏幕上的位置
            headerScreenTop = headerLocation[1];                // 得到刷新头顶部在屏幕上的位置
            int listScreenTop = listLocation[1];                 // 得到ListView顶部在屏幕上的位置
            headerParams = headerView.getLayoutParams();         // 得到刷新头的布局参数
            imageParams = pullImage.getLayoutParams();

            headerOrigWidth = headerParams.width;
            imageOrigWidth = imageParams.width;

            pullRange = headerScreenTop - listScreenTop;    // 得到刷新头最大滑动距离

            progressBar.setMax(pullRange);

            // Example: header width 300, image width 200 and pullRange 100 give scale 1.0.
            scale = (float) (headerOrigWidth - imageOrigWidth) / pullRange;

        } else {
            int listScreenTop = listContent.getTop();        // 获取列表顶部的位置
            // Resizing happens only when no pull padding is applied and the list content has moved
            // up to or above its top.
            if (listContent.getPaddingTop() == 0 && listScreenTop <= 0) {
                if (listScreenTop + pullRange >= 0) {

                    // The width shrinks linearly from headerOrigWidth toward imageOrigWidth as the
                    // list scrolls up. With the numbers above, a list top of -40 gives (100 - 40)
                    // * 1 + 200 = 260.
                    int resizeWidth = (int) ((pullRange + listScreenTop) * scale) + imageOrigWidth;

                    // Widths out of range are skipped rather than clamped, so the header keeps its
                    // last size.
                    if (resizeWidth <= headerOrigWidth && resizeWidth >= imageOrigWidth && headerParams != null) {
                        headerParams.width = resizeWidth;
                        headerParams.height = resizeWidth;
                        headerView.setLayoutParams(headerParams);
                    }

                    // Within pullRange the top view is hidden while the list content is visible;
                    // once scrolled past pullRange, the top view reappears.
                    if (listContent.getVisibility() == VISIBLE) {
                        topView.setVisibility(GONE);
                    }
                } else {
                    topView.setVisibility(VISIBLE);
                }
            }

        }
    }

    public void stopProgress() {
        if (handler != null) {
            // Removes queued ticks and zeroes the bar, but the progress field keeps its value, so
            // the next run resumes from it.
            handler.removeCallbacks(progressRunnable);
            progressBar.setProgress(0);
        }
    }

    /**
     * 刷新监听器
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Created with the looper of the thread that constructs the view, so progressRunnable runs on
     * that thread.
     */
    Handler handler = new Handler();

    Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // Each tick adds one twentieth of pullRange by integer division, so a pullRange under
            // 20 adds 0. With pullRange 100 the bar shows 5, 10, ... up to 105, then progress
            // restarts from 0.
            progress += pullRange / progressStep;
            progressBar.setProgress(progress);
            if (progress > pullRange) {
                progress = 0;
            }
            // Reposts itself every 100 ms with no end condition of its own.
            handler.postDelayed(progressRunnable, 100L);
        }
    };

}
