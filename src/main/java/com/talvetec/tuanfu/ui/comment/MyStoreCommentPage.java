/*
 * Shows the reviews a shop has received in a one-column grid, fetched page by page with a filter
 * type of 0, 1 or 2. Tab clicks, the "refresh" broadcast and end-of-list scrolling all change the
 * shared listParams (page and type) and then call loadComments. Its callback rewrites the three
 * tab counts, replaces or extends the comments list and switches between the grid and the
 * empty-state panel. When a request fails or is rejected, page is stepped back so the same page is
 * asked for next time. The receiver is registered in onInitData and unregistered in onDestroy.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.shopcommentresp.Datum;
import com.talvetec.tuanfu.data.response.shopcommentresp.Result;
import com.talvetec.tuanfu.data.response.shopcommentresp.ShopCommentResp;
import com.talvetec.tuanfu.ui.adapter.CommentAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStoreCommentPage extends Page implements AbsListView.OnScrollListener {
    /**
     * Backing list handed to the adapter; it holds every page loaded so far for the current
     * filter.
     */
    private List<Datum> comments;
    private CommentAdapter adapter;
    /**
     * Request body shared by every load; page and type are changed in place before each call, then
     * the whole object is sent as JSON.
     */
    private GetListParams listParams;
    /**
     * Result of the latest successful reply.
     */
    private Result result;
    /**
     * Server-reported size of the current filter's list; onScroll asks for another page only while
     * fewer comments than this are loaded.
     */
    private int totalCount;
	/**
	 * Set when onScroll starts a next-page request and cleared by either callback, so scrolling
	 * does not fire the same page twice. Tab clicks and broadcasts neither set nor check it.
	 */
	private boolean loading;

    private GridView gridView;

    /**
     * Lets another screen switch this list's filter with a "refresh" broadcast. Any reply_type
     * other than 0 or 1 falls through to type 2. The list is loaded again from page 1, so the
     * reply replaces it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refresh")) {
                listParams.page = 1;
                // reply_type: 0 all, 1 not replied, 2 replied
                int reply_type = intent.getIntExtra("reply_type", 0);
                if (reply_type == 0) {
                    listParams.type = 0;
                    loadComments();
                } else if (reply_type == 1) {
                    listParams.type = 1;
                    loadComments();
                } else {
                    listParams.type = 2;
                    loadComments();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_store_comment_pg);
        // Setup looks views up by id, so it must run after setContentView.
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle state) {
        super.onInitData(state);
        setPageTitle("\u6536\u5230\u8bc4\u4ef7");
        listParams = new GetListParams(this);
        // Type 0 is the all-reviews filter, per the mapping in refreshReceiver.
        listParams.type = 0;

        gridView = (GridView) findViewById(R.id.lstEmpty);
        gridView.setNumColumns(1);
        comments = new ArrayList<>();
        adapter = new CommentAdapter(this, comments);
        gridView.setAdapter(adapter);
        // The page itself is the scroll listener; onScroll drives paging.
        gridView.setOnScrollListener(this);

        totalCount = 0;
        loading = false;
        findViewById(R.id.textAllComment).setOnClickListener(this);
        findViewById(R.id.textNotReply).setOnClickListener(this);
        findViewById(R.id.textReply).setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(refreshReceiver, filter);
        loadComments();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void loadComments() {
        // The dialog is shown on each load and dismissed by both callbacks.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.getShopEvaluationList(new Gson().toJson(listParams)).enqueue(new Callback<ShopCommentResp>() {
            @Override
            public void onResponse(Call<ShopCommentResp> call, Response<ShopCommentResp> response) {
                LoadingDialog.dismissDialogSilently();
				// Cleared on any reply, good or bad, so paging can resume.
				loading = false;
                if(response.body() == null) {
                    // Undo the page++ from onScroll so the next scroll retries the same page; a
                    // page-1 request is never stepped below 1.
                    if (listParams.page > 1) listParams.page--;
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if(status == AppConstants.STATUS_OK) {
                       ((TextView) findViewById(R.id.textAllComment)).setText("\u5168\u90e8\u8bc4\u4ef7(" + response.body().getResult().getTotal_count() + ")");
                        ((TextView) findViewById(R.id.textNotReply)).setText("\u672a\u56de\u590d(" + response.body().getResult().getUn_reply_count() + ")");
                        ((TextView) findViewById(R.id.textReply)).setText("\u5df2\u56de\u590d(" + response.body().getResult().getReply_count() + ")");

                        // Page 1 means a first load, a tab change or a broadcast, so the old rows
                        // go; any later page appends.
                        if(listParams.page == 1) {
                            comments.clear();
                        }
                        result = response.body().getResult();
                        // Kept for onScroll: with a count of 35 and 20 rows loaded, another page
                        // may still be requested.
                        totalCount = result.getCount();
                        comments.addAll(result.getData());
                        // Stamps the current filter type onto every row in the list, not only the
                        // rows just added.
                        for (int i = 0; i < comments.size(); i++) {
                            comments.get(i).setReply_type(listParams.type);
                        }
                        adapter.setItems(comments);
                        // Also reached when a filter has no rows at all, in which case the grid is
                        // hidden in favour of the no-data panel.
                        if(comments.size() == 0) {
                            ((ImageView) findViewById(R.id.imgNoData)).setImageResource(R.drawable.common_ico_comment_nodata);
                            ((TextView) findViewById(R.id.lblNoData)).setText("\u6682\u65e0\u8bc4\u4ef7");
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            gridView.setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (listParams.page > 1) listParams.page--;
                        showToastText(response.body().getMsg());
                        // STATUS_ERROR also logs the user out, after the server's message is
                        // shown.
                        if(status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(MyStoreCommentPage.this);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ShopCommentResp> call, Throwable t) {
				loading = false;
                // Same rollback as in onResponse, so the failed page is requested again on the
                // next scroll.
                if (listParams.page > 1) listParams.page--;
                showToastRes(R.string.onFailure_hint);
                // Reports the failure text under the endpoint name it is tagged with.
                new UploadErrRequest(MyStoreCommentPage.this,"OrderEvaluation/get_shop_evaluation", ThrowableUtil.toMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab resets to page 1, sets its type (0, 1 or 2), colours its own text and underline
        // with the primary colour while resetting the other two, then reloads.
        switch (v.getId()) {
            case R.id.textAllComment: {
                listParams.page = 1;
                listParams.type = 0;
                ((TextView) findViewById(R.id.textAllComment)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewAllComment).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.textNotReply)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewNotReply).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.textReply)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewReply).setBackgroundColor(getResources().getColor(R.color.white));
                loadComments();
                break;
            }
            case R.id.textNotReply: {
                listParams.page = 1;
                listParams.type = 1;
                ((TextView) findViewById(R.id.textAllComment)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewAllComment).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.textNotReply)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewNotReply).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                ((TextView) findViewById(R.id.textReply)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewReply).setBackgroundColor(getResources().getColor(R.color.white));
                loadComments();
                break;
            }
            case R.id.textReply: {
                listParams.page = 1;
                listParams.type = 2;
                ((TextView) findViewById(R.id.textAllComment)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewAllComment).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.textNotReply)).setTextColor(getResources().getColor(R.color.black_general));
                findViewById(R.id.viewNotReply).setBackgroundColor(getResources().getColor(R.color.white));
                ((TextView) findViewById(R.id.textReply)).setTextColor(getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.viewReply).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                loadComments();
                break;
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the end of the list is reached
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            // True when the last item is visible: with 20 items and 8 visible, a first visible
            // index of 12 equals 20 - 8.
            if(firstVisibleItem == totalItemCount - visibleItemCount) {
                if(!loading) {
                    // Stop once every server-counted row is here: 20 loaded of 35 asks for more,
                    // 35 of 35 does not.
                    if(comments.size() < totalCount) {
                        loading = true;
                        listParams.page ++;
                        loadComments();
                    }
                }
            }
        }
    }
}
