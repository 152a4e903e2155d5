/*
 * Shows a paged, pull-to-refresh list of stores from a keyword search and lets the user report
 * wrong results. loadStores posts searchParams as JSON and its callback routes the result into
 * appendStores, which fills the shared stores list behind the wrapped adapter. searchParams.page
 * is the paging cursor: reloads set it to 1, the scroll listener raises it before each next-page
 * request, and failed requests roll it back. Child pages for keyword, filters and question text
 * return through onActivityResult, which updates searchParams or feedbackParams and reloads. A
 * select mode, toggled by the bottom bar, lets the user mark up to 40 stores and send them as
 * inaccurate-result feedback.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.headerfooterrecyclerview.EndlessScrollListener;
import com.talvetec.common.widget.headerfooterrecyclerview.HeaderFooterAdapter;
import com.talvetec.common.widget.headerfooterrecyclerview.LoadingFooter;
import com.talvetec.common.widget.headerfooterrecyclerview.RecyclerViewUtils;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.params.InformationFeedbackParams;
import com.talvetec.tuanfu.data.params.SearchStoreParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.searchstorelistresp.Datum;
import com.talvetec.tuanfu.data.response.searchstorelistresp.StorListResp;
import com.talvetec.tuanfu.ui.adapter.StoreListAdapter;
import com.talvetec.tuanfu.ui.feedback.QuestionsOrSuggestionsPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.LoadingFooterUtils;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺列表页
 */

public class StoreListPage extends Page implements StoreListAdapter.OnStoreItemClickListener {

    /**
     * Request code for the question text page; its result fills feedbackParams.content and the
     * text_question label.
     */
    public static final int REQUEST_CODE_QUESTION = 6;
    /**
     * Request code for the filter page; its result replaces searchParams as a whole.
     */
    private static final int REQUEST_CODE_SCREEN = 4;

    private RecyclerView recyclerView;
    private StoreListAdapter adapter;
    private PtrClassicFrameLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton goTopButton;
    private HeaderFooterAdapter wrappedAdapter;

    private View regionView;
    /**
     * Sent to the search page as its "searchType" extra, and also matched in onActivityResult as
     * the region result code.
     */
    private int regionRequestCode = 3;
    /**
     * Request code for the keyword search page opened from the search box.
     */
    private int keywordRequestCode = 1;

    /**
     * One server id per successful response, in page order, so entry n belongs to page n+1;
     * onStoreClick picks the entry by dividing the item position by the page size.
     */
    private List<String> serverIds;
    /**
     * Shared query state posted by every loadStores call; page is the paging cursor.
     */
    private SearchStoreParams searchParams;

    /**
     * Backing list of the adapter; appendStores clears it on page 1 and appends on later pages.
     */
    private List<Datum> stores;
    private int totalCount;//店铺总数
    /**
     * Taken from the latest response and forwarded to the store page on click.
     */
    private String requestId;
    private List<String> pendingIds;

    /**
     * True while the select bar is shown; item clicks then toggle selection instead of opening the
     * store.
     */
    private boolean selectMode = false;
    /**
     * Number of stores currently marked, capped at 40 by onStoreClick.
     */
    private int selectedCount = 0;
    private InformationFeedbackParams feedbackParams;
    /**
     * True when the last response had no regular results, so recommended stores or an empty list
     * are showing.
     */
    private boolean showingRecommend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_pg);
        // Runs after setContentView because onInitData looks up views in this layout.
        onInitData(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        serverIds = new ArrayList<>();
        pendingIds = new ArrayList<>();
        stores = new ArrayList<>();
        totalCount = 0;
        adapter = null;
        feedbackParams = new InformationFeedbackParams(this);
        // requestId is still unset on first creation; the response later fills the field.
        searchParams = new SearchStoreParams(requestId, 0, -1, 1);
        String key_word = getIntent().getStringExtra("keyword_search");
        // A keyword passed in by the caller is searched directly and echoed into the search box.
        if (key_word != null) {
            searchParams.keyword = key_word;
            selectedCount = 0;
            findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
            EditText editText = (EditText) findViewById(R.id.editSearch);
            editText.setText(key_word);
        }
        findViewById(R.id.smart_look_for).setVisibility(View.INVISIBLE);
        findViewById(R.id.editSearch).setOnClickListener(this);
        findViewById(R.id.layoutProductFeedBack).setOnClickListener(this);
        findViewById(R.id.cancelSubmit).setOnClickListener(this);
        findViewById(R.id.sureSubmit).setOnClickListener(this);
        findViewById(R.id.text_question).setOnClickListener(this);

        // The box is not editable here; tapping it opens the separate search page instead.
        findViewById(R.id.editSearch).setFocusable(false);
        findViewById(R.id.editSearch).setFocusableInTouchMode(false);
        // The request is queued before the list views are set up; its Retrofit callback runs later
        // on the main thread, after onInitData has set recyclerView and refreshLayout.
        loadStores(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        // The adapter shares the stores list, so appendStores only has to change the list and
        // notify.
        adapter = new StoreListAdapter(stores, this);

        wrappedAdapter = new HeaderFooterAdapter(adapter);

        recyclerView.setAdapter(wrappedAdapter);
        adapter.setListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 添加底部 footer
        RecyclerViewUtils.setFooterView(recyclerView, new LoadingFooter(this));
        recyclerView.addOnScrollListener(scrollListener);

        goTopButton = (FloatingActionButton) findViewById(R.id.fabButton);
        goTopButton.setOnClickListener(this);

        findViewById(R.id.btnScreen).setVisibility(View.GONE);
        findViewById(R.id.btnScreen).setOnClickListener(this);
        findViewById(R.id.editSearch).setOnClickListener(this);

        ((ImageView) findViewById(R.id.btnScreen)).setImageResource(R.drawable.search_btn_screen_gray);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh restarts from page 1 without the loading dialog and hides the
        // back-to-top button.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                searchParams.page = 1;
                goTopButton.setVisibility(View.INVISIBLE);
                loadStores(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editSearch:
                // The current box text is passed as "keyWord" so the search page can prefill it;
                // the new keyword comes back under the same key.
                Intent intent = new Intent(this, LocalSearchPage.class);
                intent.putExtra("is_from_store_list", true);
                intent.putExtra("searchType", regionRequestCode);
                intent.putExtra("keyWord", ((EditText) findViewById(R.id.editSearch)).getText().toString());
                startActivityForResult(intent, keywordRequestCode);
                break;
            case R.id.fabButton:
                SystemUtils.logClickEvent(this, "SupplierList", "GoTop");
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, 0);
                break;
            case R.id.btnScreen:
                SystemUtils.logClickEvent(context, "SupplierList", "Screening");
                Intent screenIntent = new Intent(this, SearchStoreScreenPage.class);
                screenIntent.putExtra("search_bundle", searchParams);
                startActivityForResult(screenIntent, REQUEST_CODE_SCREEN);
                break;
            case R.id.layoutProductFeedBack:
                // With recommended results showing, the feedback page is opened with info type 4
                // and the search log id; otherwise the user enters select mode to mark stores.
                if (showingRecommend) {
                    Intent feedbackIntent = new Intent(this, QuestionsOrSuggestionsPage.class);
                    feedbackIntent.putExtra("is_not", true);
                    feedbackIntent.putExtra("info_type", 4);
                    feedbackIntent.putExtra("search_log_id", feedbackParams.search_log_id);
                    startActivity(feedbackIntent);
                } else {
                    showSelectBar();
                    // The first store's click flag is cleared when entering select mode and set
                    // again on cancel, but only when it has products.
                    if (!CommonUtils.isListEmpty(stores) && stores.get(0).getProducts() != null
                            && stores.get(0).getProducts().size() > 0) {
                        stores.get(0).setClick(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.cancelSubmit:
                hideSelectBar();
                if (!CommonUtils.isListEmpty(stores) && stores.get(0).getProducts() != null
                        && stores.get(0).getProducts().size() > 0) {
                    stores.get(0).setClick(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.sureSubmit:
                SystemUtils.logClickEvent(this, "SupplierList", "Feedback");
                submitSelectedFeedback();
                break;
            case R.id.text_question:
                Intent questionIntent = new Intent(this, QuestionsOrSuggestionsPage.class);
                questionIntent.putExtra("content", feedbackParams.content);
                startActivityForResult(questionIntent, REQUEST_CODE_QUESTION);
                break;
        }
    }

    /**
     * Restarts paging at page 1, refreshes the filter icon for the current filters, then reloads
     * without the dialog.
     */
    private void resetAndReload() {
        searchParams.page = 1;
        updateScreenIcon();
        loadStores(false);
    }

    @Override
    protected Theme createTheme(int position) {
        return null;
    }

    @Override
    public void onStoreClick(int position) {
        // Maps the item position to the page it came from, e.g. with a page size of 20, position
        // 45 gives index 2, the third response's server id.
        int index = position / searchParams.psize;
        if (!selectMode) {
            String logId = "";
            // An out-of-range index leaves logId empty and skips the click log event.
            if (index < serverIds.size() && index >= 0) {
                logId = serverIds.get(index);
                // 点击日志(埋点)
                SystemUtils.logPageIndexEvent(this, "SupplierList", "ShopDetail", "Click",
                        searchParams.page, position, stores.size());
            }
            Intent intent = new Intent(this, StorePage.class);
            intent.putExtra("uid", stores.get(position).getUserId());
            intent.putExtra("scene", SceneConstants.STORE_SEARCH);
            intent.putExtra("requestId", requestId);
            intent.putExtra("serverId", logId);
            startActivity(intent);
        } else {
            if (!stores.get(position).isSelect()) {
                // Allows at most 40 selections: at 40 the next unselected tap only shows a toast;
                // tapping a selected store always deselects it.
                if (selectedCount > 39) {
                    showToastText("最多选择40个店铺");
                } else {
                    selectedCount++;
                    stores.get(position).setSelect(true);
                }
            } else {
                selectedCount--;
                stores.get(position).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载店铺列表
     *
     * @param showLoading 是否显示加载状态
     */
    public void loadStores(final boolean showLoading) {
        // Only the first load and keyword changes show the modal dialog; refresh and paging use
        // the pull header or the list footer.
        if (showLoading) {
            LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        }
        Gson gson = new Gson();
        Call<StorListResp> call = App.webConfig.searchUserList(gson.toJson(searchParams));
        call.enqueue(new Callback<StorListResp>() {
            @Override
            public void onResponse(Call<StorListResp> call, Response<StorListResp> response) {
                // Every outcome ends the refresh header and resets the footer to Normal, so the
                // next scroll can trigger a new page.
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
                LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    // Undoes the page increment made by the scroll listener, so the same page is
                    // requested again next time; page 1 is never lowered.
                    if (searchParams.page > 1) searchParams.page--;
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (searchParams.page > 1) searchParams.page--;
                    // An error status also logs the user out, after the message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(StoreListPage.this);
                    }
                    return;
                }
                // This local list shadows the field; appendStores receives it and copies it into
                // the field.
                List<Datum> stores = response.body().getResult().getData();
                List<Datum> recommendStores = response.body().getResult().getRec_shop_list();
                // Total count, search log id and id lists are reset on page 1 and also whenever a
                // page comes back empty.
                if (searchParams.page == 1 || (stores != null && stores.size() <= 0)) {
                    feedbackParams.search_log_id = response.body().getResult().getSearchLogId();
                    totalCount = response.body().getResult().getTotal();
                    pendingIds.clear();
                    serverIds.clear();
                }
                // Regular results take priority; recommended stores are shown only when the
                // regular list is null or empty.
                if (stores != null && stores.size() > 0) {
                    showingRecommend = false;
                    appendStores(stores);
                    findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                } else if (recommendStores != null && recommendStores.size() > 0) {
                    if (searchParams.page == 1) {
                        // Marks the first recommended store of page 1, and the select bar is
                        // hidden because feedback then goes through the feedback page.
                        recommendStores.get(0).setFirstRecommend(true);
                    }
                    findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                    findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.text_rec_desc)).setText(response.body().getResult().getRec_desc());
                    showingRecommend = true;
                    appendStores(recommendStores);
                } else {
                    findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
                    findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                    showingRecommend = true;
                    // Neither list has items: appendStores still runs so page 1 clears the list
                    // and the empty view is shown.
                    appendStores(stores);
                }
                requestId = response.body().getResult().getRequestId();
                // Added after every successful response, including empty ones, keeping one id per
                // requested page.
                serverIds.add(response.body().getResult().getServerId());
            }

            @Override
            public void onFailure(Call<StorListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreListPage.this, "Shop/search_user_list", ThrowableUtil.getErrorMessage(t));
                refreshLayout.refreshComplete();
                LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
                if (searchParams.page > 1) searchParams.page--;
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent starts a fresh query with default params and only the new keyword, dropping
        // old filters and leaving select mode.
        searchParams = new SearchStoreParams();
        searchParams.keyword = intent.getStringExtra("keyword_search");
        ((EditText) findViewById(R.id.editSearch)).setText(searchParams.keyword);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        hideSelectBar();
        resetAndReload();
    }

    /**
     * Requests the next page when the list is scrolled to its end, unless the footer already shows
     * a page in progress.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (LoadingFooterUtils.getFooterState(recyclerView) == LoadingFooter.LoadingState.Loading) {
                Log.d("@Cundong", "the state is Loading, just wait..");
                return;
            }
            // More pages are fetched only while fewer items are loaded than the server's total,
            // e.g. 40 loaded of 57 fetches again, 57 of 57 shows the end footer.
            int composedCount = adapter.getItemCount();
            if (composedCount < totalCount) {
                // loading more
                LoadingFooterUtils.updateFooterIfEnough(StoreListPage.this, recyclerView, searchParams.psize,
                        LoadingFooter.LoadingState.Loading, null);
                // Page is raised before the request; the response handlers lower it again if the
                // load fails.
                searchParams.page++;
                if (searchParams.page > 1) {
                    goTopButton.setVisibility(View.VISIBLE);
                } else {
                    goTopButton.setVisibility(View.INVISIBLE);
                }
                loadStores(false);
            } else {
                //the end
                LoadingFooterUtils.updateFooterIfEnough(StoreListPage.this, recyclerView, searchParams.psize,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * Replaces the list on page 1 and appends on later pages; a null list only clears or leaves it
     * as is.
     */
    private void appendStores(List<Datum> stores) {
        if (searchParams.page == 1) {
            this.stores.clear();
        }
        if (stores != null) {
            this.stores.addAll(stores);
        }
        LoadingFooterUtils.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        wrappedAdapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            findViewById(R.id.btnScreen).setVisibility(View.VISIBLE);
            findViewById(R.id.lblNoData).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no items, the filter button stays visible only when a filter is active, so the
            // user can relax it; with no filters set it is hidden.
            if (searchParams.vip == 0
                    && searchParams.type == 0
                    && searchParams.area_id == 0
                    && searchParams.certification == 0) {
                findViewById(R.id.btnScreen).setVisibility(View.GONE);
            } else {
                findViewById(R.id.btnScreen).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.lblNoData).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Region results are used when areaId is positive or the name is "全部"; e.g. areaId 0 with
        // "全部" resets the region to 0, while areaId 0 with any other name is ignored.
        if (requestCode == regionRequestCode && resultCode == RESULT_OK) {
            int areaId = data.getIntExtra("areaId", 0);
            String areaName = data.getStringExtra("areaName");
            if (!(areaId <= 0 && (areaName == null || !areaName.equals("全部")))) {
                searchParams.area_id = areaId;
                searchParams.area_name = data.getStringExtra("areaName");
                ((TextView) regionView.findViewById(R.id.text_region)).setText(searchParams.area_name);
                resetAndReload();
            }
        } else if (requestCode == keywordRequestCode && resultCode == RESULT_OK) {
            searchParams.keyword = data.getStringExtra("keyWord");
            ((EditText) findViewById(R.id.editSearch)).setText(searchParams.keyword);
            // A keyword change keeps the other filters but restarts at page 1 with the loading
            // dialog.
            searchParams.page = 1;
            loadStores(true);
        } else if (requestCode == REQUEST_CODE_SCREEN && resultCode == RESULT_OK) {
            // The filter page returns the whole params object, which replaces searchParams
            // including its keyword and page before the reset.
            searchParams = (SearchStoreParams) data.getSerializableExtra("search_bundle");
            resetAndReload();
        } else if (requestCode == REQUEST_CODE_QUESTION && resultCode == RESULT_OK) {
            feedbackParams.content = data.getStringExtra("content");
            ((TextView) findViewById(R.id.text_question)).setText(feedbackParams.content);
        }
    }

    /**
     * Shows the gray icon only when every filter is at its default (vip, type, area, operation
     * mode and main industry 0; certification and level -1), otherwise the active icon.
     */
    private void updateScreenIcon() {
        if (searchParams.vip == 0
                && searchParams.type == 0
                && searchParams.area_id == 0
                && searchParams.certification == -1
                && searchParams.operation_mode == 0
                && searchParams.level == -1
                && searchParams.main_industry == 0) {
            ((ImageView) findViewById(R.id.btnScreen)).setImageResource(R.drawable.search_btn_screen_gray);
        } else {
            ((ImageView) findViewById(R.id.btnScreen)).setImageResource(R.drawable.search_btn_screen);
        }
    }

    public void showSelectBar() {
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        // Slides the bar up from one bar height below its place to its final position over 250 ms.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 1.0F,
                Animation.RELATIVE_TO_SELF, 0.0F);
        localTranslateAnimation.setDuration(250L);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setDuration(250L);
        findViewById(R.id.layoutChooseProduct).startAnimation(localTranslateAnimation);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.VISIBLE);
        findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
        selectMode = true;
    }

    private void hideSelectBar() {
        // Clears every selection and the counter before the bar slides away.
        for (int i = 0; i < stores.size(); i++) {
            stores.get(i).setSelect(false);
        }
        selectedCount = 0;
        adapter.notifyDataSetChanged();
        // Slides the bar down by its own height; visibility is set to GONE right after the
        // animation starts.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F);
        localTranslateAnimation.setDuration(250L);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        localAlphaAnimation.setDuration(250L);
        findViewById(R.id.layoutChooseProduct).startAnimation(localTranslateAnimation);
        findViewById(R.id.layoutChooseProduct).setVisibility(View.GONE);
        findViewById(R.id.view_bottom).setVisibility(View.GONE);
        selectMode = false;
    }

    /**
     * Posts feedbackParams as JSON; on success only the counter is reset and the server message
     * shown, and the select bar is left to the caller.
     */
    private void submitFeedback() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        Call<BaseResponse> call = App.webConfig.submitInformationFeedback(gson.toJson(feedbackParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(StoreListPage.this);
                    }
                    return;
                }
                selectedCount = 0;
                showToastText(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(StoreListPage.this, "Other/information_feedback", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Builds a comma list of selected user ids, e.g. ids 11 and 12 give "11,12," and the trailing
     * comma is then removed to give "11,12".
     */
    private void submitSelectedFeedback() {
        feedbackParams.info_type = 4;
        String publicId = "";
        for (int i = 0; i < stores.size(); i++) {
            if (stores.get(i).isSelect()) {
                publicId = publicId + stores.get(i).getUserId() + ",";
            }
        }
        if (publicId.length() > 0) {
            feedbackParams.public_id = publicId.substring(0, publicId.length() - 1);
        } else {
            // Without a selection, feedback is refused in normal mode but still sent in recommend
            // mode, with public_id left as it was.
            if (!showingRecommend) {
                showToastText("请选择不准确的店铺");
                return;
            }
        }
        // The request is only queued here, so the select bar is hidden at once, before any
        // response arrives.
        submitFeedback();
        hideSelectBar();
    }

}
