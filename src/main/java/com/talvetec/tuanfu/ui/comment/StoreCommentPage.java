/*
 * Lists the evaluations a store has received, for the user_id given in the starting Intent. A grid
 * header holds the shop score summary and a checkbox whose state sets is_content. loadComments
 * sends listParams as JSON; on success it replaces or appends to the shared comments list,
 * depending on whether page is 1, then refreshes the adapter, the count labels and the empty view.
 * Pull-to-refresh and the checkbox reset page to 1, reaching the end of the list raises it, and a
 * failed load rolls it back. A scroll observer shows a fixed copy of the all-comments heading once
 * the header's own heading has scrolled above it.
 */
package com.talvetec.tuanfu.ui.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetUserListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.shopcommentresp.Datum;
import com.talvetec.tuanfu.data.response.shopcommentresp.ShopCommentResp;
import com.talvetec.tuanfu.data.response.shopcommentresp.ShopScore;
import com.talvetec.tuanfu.ui.adapter.ShopCommentAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreCommentPage extends Page implements AbsListView.OnScrollListener {
    /**
     * The pull-to-refresh container. Both callbacks call refreshComplete on it, so the spinner
     * stops whatever the outcome.
     */
    PtrClassicFrameLayout swipeContainer;
    /**
     * Lives inside headerView and is looked up from it in onInitData. loadComments reads it, so it
     * must be set before the first load.
     */
    AppCompatCheckBox hasContentCheckBox;

    private HeaderGridView listView;
    private View headerView;
    private GetUserListParams listParams;
    private ShopCommentAdapter adapter;
    private List<Datum> comments;
    /**
     * Set only by onScroll before a next-page request and cleared in both callbacks, so onScroll
     * never starts a second page request while one is pending.
     */
    private boolean loading;
    private ShopScore shopScore;
    /**
     * Total evaluation count reported by the server. It labels both headings and caps paging in
     * onScroll.
     */
    private int totalCount;

    /**
     * Screen coordinates, reused on every scroll change. Index 1 holds the y position compared
     * there.
     */
    private int[] headCoords = new int[2];
    private int[] commentCoords = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_comment_page);
        ButterKnife.bind(this);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("交易评价");

        // A missing or non-positive id closes the page with a toast before any view or listener is
        // set up.
        int user_id = this.getIntent().getIntExtra("user_id", 0);
        if (user_id > 0) {
            loading = false;
            shopScore = null;
            listParams = new GetUserListParams(StoreCommentPage.this, user_id);
            comments = new ArrayList<>();
            adapter = new ShopCommentAdapter(this, comments);
            listView = findViewById(R.id.comment_list);
            // Inflated with no parent and added as a grid header before the adapter is set, so the
            // score summary and the checkbox scroll with the list.
            headerView = LayoutInflater.from(this).inflate(R.layout.store_comment_head_pg, null);
            hasContentCheckBox = headerView.findViewById(R.id.cb_has_content);
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);
            // The first load starts before swipeContainer is assigned below. Retrofit delivers
            // callbacks on the main thread after this method returns, so the field is set by the
            // time they use it.
            loadComments();

            swipeContainer = findViewById(R.id.swipe_container);

            swipeContainer.setPtrHandler(new PtrRefreshHandler() {
                @Override
                public void onRefresh(PtrFrameLayout frame) {
                    listParams.page = 1;
                    loadComments();
                }
            });
            listView.setOnScrollListener(this);
            listView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override

                public void onScrollChanged() {
                    // If the header's heading sits higher on screen than the fixed heading, it has
                    // scrolled past, so the fixed one is shown. Otherwise the fixed one is hidden
                    // and only the header's copy remains.
                    headerView.findViewById(R.id.layout_comment_head).getLocationOnScreen(headCoords);
                    findViewById(R.id.layout_comment).getLocationOnScreen(commentCoords);
                    if (headCoords[1] < commentCoords[1]) {
                        findViewById(R.id.layout_comment).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.layout_comment).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Any toggle restarts from page 1, so the filtered result replaces the current list
        // instead of being appended to it.
        hasContentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listParams.page = 1;
                loadComments();
            }
        });
    }


    /**
     * Hides the whole score block when no score came back or the score is zero or below. Otherwise
     * it fills the rating bar and the four score labels.
     */
    private void bindShopScore() {
        if (shopScore == null || shopScore.getScore()<=0) {
            headerView.findViewById(R.id.layoutShopScore).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.layoutShopScore).setVisibility(View.VISIBLE);
            ((CustomRatingBar) headerView.findViewById(R.id.ratingBar)).setScore(shopScore.getScore());
            ((TextView) headerView.findViewById(R.id.lblShopScore)).setText("" + shopScore.getScore());
            ((TextView) headerView.findViewById(R.id.lblDescScore)).setText("" + shopScore.getDesc_score());
            ((TextView) headerView.findViewById(R.id.lblServiceScore)).setText("" + shopScore.getService_score());
            ((TextView) headerView.findViewById(R.id.lblDeliveryScore)).setText("" + shopScore.getDelivery_score());
        }
    }

    private void loadComments() {
        // The checkbox is re-read on every load, so next-page requests use its current state.
        listParams.is_content = hasContentCheckBox.isChecked() ? 1 : 0;
        LoadingDialog.showDialog(StoreCommentPage.this, getResources().getString(R.string.loading));
        Callback<ShopCommentResp> callback = new Callback<ShopCommentResp>() {
            @Override
            public void onResponse(Call<ShopCommentResp> call, Response<ShopCommentResp> response) {
                LoadingDialog.dismissDialogSilently();
                swipeContainer.refreshComplete();
                loading = false;
                if (response.body() == null) {
                    // Undoing the increment made by onScroll lets the same page be requested again
                    // on the next scroll. Page 1 is never decremented.
                    if (listParams.page > 1) listParams.page--;
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (listParams.page > 1) listParams.page--;
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(StoreCommentPage.this);
                    }
                    return;
                }
                // Page 1 marks a fresh load from startup, refresh or the filter, so earlier items
                // are dropped before the new ones are added.
                if (listParams.page == 1) {
                    comments.clear();
                }
                shopScore = response.body().getResult().getShopScore();
                bindShopScore();
                totalCount = response.body().getResult().getCount();
                ((TextView) findViewById(R.id.all_comment)).setText("全部评价 (" + totalCount + ")");
                ((TextView) headerView.findViewById(R.id.all_comment_head)).setText("全部评价 (" + totalCount + ")");
                // The adapter is handed the same list instance on every load, now holding all
                // pages fetched so far.
                comments.addAll(response.body().getResult().getData());
                adapter.setItems(comments);
                // The check uses the accumulated list, so the empty view shows only when no loaded
                // page has returned any item.
                if (comments.size() == 0) {
                    ((ImageView) findViewById(R.id.imgNoData)).setImageResource(R.drawable.common_ico_comment_nodata);
                    ((TextView) findViewById(R.id.lblNoData)).setText("暂无评价");
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ShopCommentResp> call, Throwable t) {
                loading = false;
                swipeContainer.refreshComplete();
                // Same rollback as in onResponse, so a failed next-page request can be retried by
                // scrolling again.
                if (listParams.page > 1) listParams.page--;
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreCommentPage.this,"OrderEvaluation/get_shop_evaluation", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        };
        String json = new Gson().toJson(listParams);
        App.webConfig.getShopEvaluationList(json)
                .enqueue(callback);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Example: with totalCount 25 and 20 comments loaded, reaching the end raises page by one and
     * loads it; once 25 are held, no more requests are made. firstVisibleItem must be above 0, so
     * a list that fits without scrolling never pages from here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the last item becomes visible
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if ((firstVisibleItem == totalItemCount - visibleItemCount) && !loading) {
                if (comments.size() < totalCount) {
                    // Set before the increment and the request, so repeated scroll callbacks
                    // during the load do not advance page again.
                    loading = true;
                    listParams.page++;
                    loadComments();
                }
            }
        }
    }
}
