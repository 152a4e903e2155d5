/*
 * Shows the items a user recently viewed in a paged, three-column grid, fetched for the user id in
 * the "uid" extra. onInitData sets up the grid with an empty backing list and requests the first
 * page. onScroll asks for the next page once the end of the grid is on screen and fewer items are
 * loaded than the server's total. onScroll and the request callbacks share the loading flag to
 * keep one request in flight, and the page number is rolled back on failure so the same page is
 * asked for again. Tapping an item opens a purchase or a product detail page, chosen by the
 * current user's role.
 */
package com.talvetec.tuanfu.ui.general;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetUserListParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.visitinforesp.Datum;
import com.talvetec.tuanfu.data.response.visitinforesp.VisitInfoResp;
import com.talvetec.tuanfu.ui.adapter.VisitInfoAdapter;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastVisitInfoListPage extends Page implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Total count reported by the server with page 1; while it is 0, onScroll never requests more
     * pages.
     */
    private int totalCount = 0;
    private boolean loading;
    private boolean noMoreData;
    private GetUserListParams listParams;
    private int userId;
    private VisitInfoAdapter adapter;
    private List<Datum> items;
    private GridView gridView;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wgt_list_pg);
        onInitData(savedInstanceState);
    }

    @Override
    public void onInitData(Bundle saveInstanceState) {
        super.onInitData(saveInstanceState);
        setPageTitle("最近浏览");

        loading = false;
        noMoreData = false;
        // A missing extra gives 0, which the check below treats as no user and closes the page.
        userId = getIntent().getIntExtra("uid", 0);

        gridView = findViewById(com.talvetec.tuanfu.R.id.lstEmpty);
        // 10 dp converted to pixels by device density; for example, density 3 gives 30 px of
        // spacing and padding.
        gridView.setVerticalSpacing((int) (10 * SystemUtils.getDeviceDensity(this)));
        gridView.setHorizontalSpacing((int) (10 * SystemUtils.getDeviceDensity(this)));
        gridView.setNumColumns(3);
        gridView.setPadding((int) (10 * SystemUtils.getDeviceDensity(this)),
                (int) (10 * SystemUtils.getDeviceDensity(this)),
                (int) (10 * SystemUtils.getDeviceDensity(this)),
                (int) (10 * SystemUtils.getDeviceDensity(this)));
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);

        items = new ArrayList<>();
        adapter = new VisitInfoAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setBackgroundResource(R.color.white);

        gridView.setVisibility(View.VISIBLE);
        // The grid is shown and the no-data label hidden up front, before any results arrive.
        findViewById(com.talvetec.tuanfu.R.id.lblNoData).setVisibility(View.GONE);

        if (userId > 0) {
            listParams = new GetUserListParams(this, userId);
            requestVisitList();
        } else {
            Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * 将获取到的项目追加到数据源中
     */
    private void appendItems(List<Datum> resultItems) {
        // A null or empty page sets noMoreData. Otherwise items are appended to the same list the
        // adapter was built with, and setItems then refreshes the adapter.
        if (resultItems != null && resultItems.size() > 0) {
            for (int i = 0; i < resultItems.size(); ++i) {
                items.add(resultItems.get(i));
            }
            adapter.setItems(items);
        } else {
            noMoreData = true;
        }
    }


    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // Ignores positions past the loaded items, so items.get cannot go out of range.
        if (position < items.size()) {
            // Roles 1 and 5 open the purchase detail with buy_id and scene 8. Every other role
            // logs a list event and opens the product detail with proid and scene 22. Both pass
            // the item's public id and picture.
            if(GlobalState.currentUser.getRole() == 1 ||
                    GlobalState.currentUser.getRole() == 5) {
                Intent intent = new Intent(this, PurchaseDetailPage.class);
                intent.putExtra("buy_id", items.get(position).getPublicId());
                intent.putExtra("pic", items.get(position).getPic());
                intent.putExtra("scene", 8);
                startActivity(intent);
            } else {
                SystemUtils.logListEvent(this, "RecentViewProduct", "ProductDetail", "Click", position, items.get(position).getPublicId(), "", listParams.psize, listParams.page, totalCount);
                Intent intent = new Intent(this, ProductNewDetailPage.class);
                intent.putExtra("proid", items.get(position).getPublicId());
                intent.putExtra("pic", items.get(position).getPic());
                intent.putExtra("scene", 22);
                startActivity(intent);
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // 监听滚动条到最底部
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Blocks a second page request while one is in flight. onResponse and onFailure clear the flag.
        if (loading) return;

        // Requiring firstVisibleItem above 0 means a list that fits on one screen without
        // scrolling never triggers paging.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            // True when the last item is on screen. For example, with 30 items and 12 visible, it
            // fires when the first visible position is 18.
            if (firstVisibleItem == totalItemCount - visibleItemCount) {
                // Stops once the loaded count reaches the server total. The page is advanced
                // before the request, because the request body is built from listParams.
                if (items.size() < totalCount) {
                    loading = true;
                    listParams.page++;
                    requestVisitList();
                }
            }
        }
    }

    private void requestVisitList() {
        LoadingDialog.showDialog(this, getResources().getString(com.talvetec.tuanfu.R.string.loading));
        // The whole listParams object is sent as JSON, so the request carries the page number
        // onScroll just advanced.
        App.webConfig.infoVisit(new Gson().toJson(listParams)).enqueue(new Callback<VisitInfoResp>() {
            @Override
            public void onResponse(Call<VisitInfoResp> call, Response<VisitInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                loading = false;
                if (response.body() == null) return;
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Success
                    if (listParams.page == 1) {
                        totalCount = response.body().getResult().getTotal();
                        items.clear();
                    }
                    appendItems(response.body().getResult().getData());
                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR also logs the user out after the message is shown.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(LastVisitInfoListPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<VisitInfoResp> call, Throwable t) {
                showToastRes(com.talvetec.tuanfu.R.string.onFailure_hint);
                // Reports the failure to the server with the endpoint name and the error text.
                new UploadErrRequest(LastVisitInfoListPage.this, "User/info_visit", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
                loading = false;
                // Rolling the page back makes the next scroll to the end ask for the same page
                // again; page 1 is never decremented.
                if (listParams.page > 1) listParams.page--;
            }
        });
    }

    @Override
    protected boolean useSwipeBack() {
        return true;
    }
}
