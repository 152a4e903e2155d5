/*
 * Shows one product's review page: a rating summary above a paged comment list that loads more as
 * the user scrolls, all inside the FillGap2BaseActivity scroll layout. The summary has three
 * sub-score bars with percentages, an overall rate, and comment and order totals. onCreate copies
 * pid and pro_type into the shared params and sends the first request with a loading dialog.
 * Scrolling near the end advances params.page and requests the next page. Each successful reply
 * refreshes the summary and either replaces or appends comments, while a failed follow-up request
 * steps params.page back. The first fill also adds a spacer header sized to the banner plus the
 * header bar.
 */
package com.talvetec.tuanfu.ui.comment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter.LoadingState;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetProductCommentListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.proallcommentresp.AllProCommentResp;
import com.talvetec.tuanfu.data.response.proallcommentresp.Datum;
import com.talvetec.tuanfu.ui.adapter.RecyclerProductCommentAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.widget.parallax.FillGap2BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCommentFillGap2RecyclerViewPage extends FillGap2BaseActivity implements ObservableScrollViewCallbacks {
    /**
     * Intent extra keys; both are read with Bundle.getInt, so a missing key yields 0.
     */
    public static final String EXTRA_PRO_TYPE = "pro_type";
    public static final String EXTRA_PID = "pid";

    @BindView(R.id.color_progressbar)
    ProgressBar colorProgressbar;
    @BindView(R.id.color_percent)
    TextView colorPercent;
    @BindView(R.id.bug_progressbar)
    ProgressBar bugProgressbar;
    @BindView(R.id.bug_percent)
    TextView bugPercent;
    @BindView(R.id.weight_progressbar)
    ProgressBar weightProgressbar;
    @BindView(R.id.weight_percent)
    TextView weightPercent;
    @BindView(R.id.total_rate)
    TextView totalRate;
    @BindView(R.id.product_rate)
    CustomRatingBar productRate;
    @BindView(R.id.scroll)
    ObservableRecyclerView commentList;
    @BindView(R.id.all_comment)
    TextView allComment;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.header_bar)
    LinearLayout headerBar;
    @BindView(R.id.banner)
    LinearLayout banner;

    /**
     * Request state shared by every call: pid and pro_type are set once in onCreate, while page is
     * advanced by the scroll listener and rolled back when a follow-up request fails.
     */
    GetProductCommentListParams params = new GetProductCommentListParams();
    /**
     * Backing list owned by this page and handed to the comment adapter; it is changed in place
     * and the wrapping headerAdapter notified, so it must not be swapped for a new list.
     */
    private List<Datum> comments = new ArrayList<>();

    private RecyclerProductCommentAdapter commentAdapter;
    private HeaderFooterAdapter headerAdapter;
    /**
     * Total comment count from the latest successful reply; the load-more check compares it with
     * how many comments are already shown.
     */
    private int commentCount;

    @Override
    protected int getLayoutId() {
        return R.layout.parallex_recyclerview_layout;
    }

    @Override
    protected Scrollable getScrollableView() {
        return setupRecyclerView();
    }

    /**
     * Configures the list: the comment adapter is wrapped in a HeaderFooterAdapter so a loading
     * footer, and later a spacer header, can sit around the comments, and the endless-scroll
     * listener is attached. The same list is returned to the base class as its scrollable view.
     */
    protected ObservableRecyclerView setupRecyclerView() {
        commentList.setScrollViewCallbacks(this);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setHasFixedSize(false);
        commentAdapter = new RecyclerProductCommentAdapter(comments, context);
        headerAdapter = new HeaderFooterAdapter(commentAdapter);
        commentList.setAdapter(headerAdapter);
        RecyclerViewUtils.setFooterView(commentList, new LoadingFooter(context));
        commentList.addOnScrollListener(loadMoreListener);
        return commentList;
    }

    /**
     * Runs as scrolling nears the end. A footer already in Loading means a request is in flight,
     * so it returns rather than ask twice for the same page. With commentCount 25 and 20 comments
     * shown, it sets the footer to Loading, moves to the next page and requests it without the
     * dialog; once 25 are shown it sets TheEnd instead.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);

            if (LoadingFooterUtils.getFooterState(commentList) == LoadingState.Loading) {
                Log.d("@Example", "the state is Loading, just wait..");
                return;
            }
            if (commentAdapter.getItemCount() < commentCount) {
                LoadingFooterUtils.updateFooterIfEnough(AllCommentFillGap2RecyclerViewPage.this, commentList, params.size, LoadingState.Loading, null);
                // Advanced before the request; restorePageAfterFailure undoes this if the request
                // fails.
                params.page++;
                loadComments(false);
            } else {
                LoadingFooterUtils.updateFooterIfEnough(AllCommentFillGap2RecyclerViewPage.this, commentList, params.size, LoadingState.TheEnd, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras there is no product to show, so the page closes before any request is
        // sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        int pid = bundle.getInt(EXTRA_PID);
        int pro_type = bundle.getInt(EXTRA_PRO_TYPE);
        params.pid = pid;
        params.pro_type = pro_type;
        loadComments(true);
    }

    /**
     * Sends params as a JSON string and handles the reply in the callback. isLoading is true only
     * for the first request: it shows the blocking dialog and, on failure, leaves params.page
     * alone. False marks a load-more call whose page was just advanced and must be rolled back if
     * it fails.
     */
    private void loadComments(boolean isLoading) {
        if (isLoading) {
            LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        }
        App.webConfig.getProductEvaluation(new Gson().toJson(params)).enqueue(new Callback<AllProCommentResp>() {
            @Override
            public void onResponse(Call<AllProCommentResp> call, Response<AllProCommentResp> response) {
                LoadingDialog.dismissDialogSilently();
                // An empty body counts as a failure: show a toast, roll back a load-more page, and
                // stop before any view is touched.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    if (!isLoading) {
                        restorePageAfterFailure();
                    }
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (!isLoading) {
                        restorePageAfterFailure();
                    }
                    // A STATUS_ERROR reply also logs the user out, after the message and rollback.
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                // The summary is refreshed from every successful page, not only the first.
                commentCount = response.body().getResult().getCount();
                allComment.setText("全部评价（" + commentCount + "）");
                totalOrder.setText("共累计交易" + response.body().getResult().getOrderCount() + "单");
                // Each sub-score becomes an integer percent via scoreToPercent. The labels read
                // the value back from the bars, so text and bar agree even where setProgress
                // clamps to the bar's range.
                colorProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getColorScore()));
                bugProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getDefectScore()));
                weightProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getWeightScore()));
                colorPercent.setText(colorProgressbar.getProgress() + "%");
                bugPercent.setText(bugProgressbar.getProgress() + "%");
                weightPercent.setText(weightProgressbar.getProgress() + "%");
                totalRate.setText(response.body().getResult().getProScore().getRateScore() + "");
                productRate.setScore(response.body().getResult().getProScore().getRateScore());
                // A zero total empties the list even if earlier pages were shown; the reply's data
                // list is not read in that case.
                if (commentCount == 0) {
                    comments.clear();
                    headerAdapter.notifyDataSetChanged();
                } else {
                    showComments(response.body().getResult().getData());
                }
            }

            @Override
            public void onFailure(Call<AllProCommentResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                if (!isLoading) {
                    restorePageAfterFailure();
                }
                new UploadErrRequest(context, "OrderEvaluation/get_product_evaluation",
                        ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Merges one page into the list: page 1 replaces what was there and later pages append. It
     * resets the footer to Normal so the scroll listener may ask again, and it reveals the banner.
     */
    private void showComments(List<Datum> datum) {
        if (params.page == 1) {
            comments.clear();
        }
        comments.addAll(datum);
        LoadingFooterUtils.setFooterState(commentList, LoadingState.Normal);
        banner.setVisibility(View.VISIBLE);
        // Only the first fill adds the spacer; later pages find a header view already present and
        // skip this.
        if (headerAdapter.getHeaderView() == null) {
            // Once laid out, add a spacer header as tall as the banner plus the header bar
            banner.post(new Runnable() {
                @Override
                public void run() {
                    View view = new View(context);
                    view.setLayoutParams(
                            new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, banner.getHeight() + headerBar.getHeight()));
                    view.setMinimumHeight(banner.getHeight());
                    view.setClickable(true);
                    // The inherited headerHeight field is set to the same total as the spacer's
                    // height.
                    headerHeight = banner.getHeight() + headerBar.getHeight();
                    headerAdapter.addHeaderView(view);
                    headerAdapter.notifyDataSetChanged();
                    // Re-applies the current scroll offset so the header lines up again after the
                    // spacer pushes the comments down.
                    onScrollChanged(commentList.getCurrentScrollY(), false);
                }
            });
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Shifts the decimal point two places and truncates, e.g. 0.875 → 87.5 → 87. Going through
     * Float.toString uses the float's printed decimal rather than its exact binary value, which
     * can sit just below it and lose a point when truncated.
     */
    private int scoreToPercent(float score) {
        return new BigDecimal(Float.toString(score)).movePointRight(2).intValue();
    }

    /**
     * Undoes the page advance of a failed load-more call and returns the footer to Normal so
     * scrolling can retry. It is reached only when isLoading is false.
     */
    private void restorePageAfterFailure() {
        params.page--;
        LoadingFooterUtils.setFooterState(commentList, LoadingState.Normal);
    }

    /**
     * Keeps the inherited headerView's vertical translation equal to contentView's after the base
     * class has handled the scroll.
     */
    @Override
    protected void onScrollChanged(int scrollY, boolean dragging) {
        super.onScrollChanged(scrollY, dragging);
        headerView.setTranslationY(contentView.getTranslationY());
    }
}
