/*
 * Shows one product's review summary, with three sub-score bars with percentages, an overall rate
 * and a comment total, above a paged comment list. The list grows as the user scrolls and reloads
 * on pull-to-refresh. onCreate wires the list, footer and refresh handler, copies pid and pro_type
 * from the intent into the shared params and sends the first request with a loading dialog.
 * Pull-to-refresh resets params.page to 1, scrolling near the end advances it, and every reply or
 * failure ends the refresh animation. Successful replies update the summary and replace or append
 * comments, while failures step the page back.
 */
package com.talvetec.tuanfu.ui.comment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter.LoadingState;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetProductCommentListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.proallcommentresp.AllProCommentResp;
import com.talvetec.tuanfu.data.response.proallcommentresp.Datum;
import com.talvetec.tuanfu.ui.adapter.RecyclerProductCommentAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllCommentPage extends Page {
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
    @BindView(R.id.comment_list)
    RecyclerView commentList;
    @BindView(R.id.all_comment)
    TextView allComment;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.swipe_container)
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Request state shared by the first load, pull-to-refresh and load-more; only page changes
     * after onCreate.
     */
    GetProductCommentListParams params = new GetProductCommentListParams();
    /**
     * Owned by this page and changed in place for the adapter; headerAdapter must be notified
     * after each change.
     */
    private List<Datum> comments = new ArrayList<>();

    private RecyclerProductCommentAdapter commentAdapter;
    private HeaderFooterAdapter headerAdapter;
    /**
     * Server-reported total from the last successful reply, compared with the shown count to
     * decide whether more pages exist.
     */
    private int commentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment_page);
        ButterKnife.bind(this);
        setTitle("产品评价");
        // A pull restarts from page 1 without the dialog; showComments then clears the old list
        // because page is 1.
        mPtrFrame.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                params.page = 1;
                loadComments(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(manager);
        commentList.addItemDecoration(new VerticalSpaceItemDecoration(context));
        commentList.setHasFixedSize(true);
        commentAdapter = new RecyclerProductCommentAdapter(comments, context);
        headerAdapter = new HeaderFooterAdapter(commentAdapter);
        commentList.setAdapter(headerAdapter);
        RecyclerViewUtils.setFooterView(commentList, new LoadingFooter(context));
        commentList.addOnScrollListener(loadMoreListener);
        // Extras are read without a null check, so the page must be started with them; getInt
        // yields 0 for a missing key.
        Bundle bundle = getIntent().getExtras();
        int pid = bundle.getInt(EXTRA_PID);
        int pro_type = bundle.getInt(EXTRA_PRO_TYPE);
        params.pid = pid;
        params.pro_type = pro_type;
        loadComments(true);
    }

    /**
     * Called as the list nears its end. A footer already in Loading means a request is pending, so
     * nothing is sent. With commentCount 25 and 20 items shown, it sets the footer to Loading,
     * advances page and requests without the dialog; once the shown count reaches the total it
     * sets TheEnd.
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
                LoadingFooterUtils.updateFooterIfEnough(AllCommentPage.this, commentList, params.size, LoadingState.Loading, null);
                params.page++;
                loadComments(false);
            } else {
                LoadingFooterUtils.updateFooterIfEnough(AllCommentPage.this, commentList, params.size, LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * Posts params as JSON; isLoading only decides whether the blocking dialog is shown. The
     * refresh indicator is completed on every outcome, so a pull never stays spinning.
     */
    private void loadComments(boolean isLoading) {
        if (isLoading) {
            LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        }
        App.webConfig.getProductEvaluation(new Gson().toJson(params)).enqueue(new Callback<AllProCommentResp>() {
            @Override
            public void onResponse(Call<AllProCommentResp> call, Response<AllProCommentResp> response) {
                mPtrFrame.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                // A null body or a non-OK status counts as a failure: the page advance is rolled
                // back and no summary view changes, and STATUS_ERROR also logs the user out.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    restorePageAfterFailure();
                    return;
                }
                int statusCode = response.body().getStatus();
                if (statusCode != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    restorePageAfterFailure();
                    if (statusCode == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                // Summary views are refreshed on every successful page, not only the first.
                commentCount = response.body().getResult().getCount();
                allComment.setText("全部评价（" + commentCount + "）");
                colorProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getColorScore()));
                bugProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getDefectScore()));
                weightProgressbar.setProgress(scoreToPercent(response.body().getResult().getProScore().getWeightScore()));
                colorPercent.setText(colorProgressbar.getProgress() + "%");
                bugPercent.setText(bugProgressbar.getProgress() + "%");
                weightPercent.setText(weightProgressbar.getProgress() + "%");
                totalRate.setText(response.body().getResult().getProScore().getRateScore() + "");
                productRate.setScore(response.body().getResult().getProScore().getRateScore());
                // With a zero total the list is emptied and the reply's data list is not read.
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
                new UploadErrRequest(context, "OrderEvaluation/get_product_evaluation",
                        ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
                mPtrFrame.refreshComplete();
                restorePageAfterFailure();
            }
        });
    }

    /** Steps a failed next page back and lets the footer load again. */
    private void restorePageAfterFailure() {
        // The guard keeps page from falling below 1, because the first load and pull-to-refresh
        // also end here on failure without having advanced it. A failed load of page 3 returns to
        // 2, while a failed refresh at page 1 stays at 1.
        if (params.page > 1) {
            params.page--;
        }
        LoadingFooterUtils.setFooterState(commentList, LoadingState.Normal);
    }

    // Converts a score out of 5 to a percentage
    private int scoreToPercent(float score) {
        // Multiplying by 20 maps 0..5 onto 0..100 and intValue truncates: 4.35 → 87.00 → 87, 4.36
        // → 87.20 → 87. Float.toString keeps the float's printed decimal, so truncation does not
        // lose a point to binary rounding.
        return new BigDecimal(Float.toString(score)).multiply(BigDecimal.valueOf(20)).intValue();
    }


    /**
     * Page 1 replaces the list after a first load or refresh, and later pages append. The footer
     * goes back to Normal so the scroll listener can request again.
     */
    private void showComments(List<Datum> datum) {
        if (params.page == 1) {
            comments.clear();
        }
        comments.addAll(datum);
        LoadingFooterUtils.setFooterState(commentList, LoadingState.Normal);
        headerAdapter.notifyDataSetChanged();
    }
}
