/*
 * Lets the user tick several products from a list passed in the intent and apply one bulk action
 * to them: delete, put on shelf, take off shelf, or move to a category picked in GroupToPage.
 * onCreate copies and filters the incoming list and wires up BatchManagerAdapter, whose selection
 * callbacks keep the select-all box in step. Each action rebuilds selectedItems from the items'
 * selected flags, asks for confirmation, and posts a BatchProcessParams as JSON through
 * submitBatch; on success the submitted items leave the list, except after a move. Each of the
 * three exit paths (back and both toolbar listeners) returns RESULT_OK and broadcasts
 * REFRESH_ACTION.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BatchProcessParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.allowpublishproductResp.AllowPublishProductResp;
import com.talvetec.tuanfu.data.response.productmgrlistresp.Datum;
import com.talvetec.tuanfu.ui.adapter.BatchManagerAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BatchManagerPage extends Page implements BatchManagerAdapter.SelectionListener {

    /**
     * These codes are sent as BatchProcessParams.type, and submitBatch switches on them to decide
     * whether to drop items. TYPE_OFF_SHELVE also equals the default shelve_type of 2.
     */
    public static final int TYPE_MOVE_TO = 1,
                    TYPE_OFF_SHELVE = 2,
                    TYPE_DELETE = 3,
                    TYPE_ON_SHELVE = 4;

    /**
     * Request code for GroupToPage; its result is handled in onActivityResult.
     */
    public static final int REQUEST_GROUP_TO = 10;
    public static final String REFRESH_ACTION = "refresh_action";
    /**
     * The page's own copy of the intent list. The adapter shows this list, so each removal here is
     * followed by notifyDataSetChanged.
     */
    private List<Datum> productList = new ArrayList<>();

    BatchManagerAdapter adapter;

    @BindView(R.id.shelve_on_off)
    TextView mShelvesOnOff;
    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.select_all)
    CheckBox mSelectAll;
    @BindView(R.id.del_layout)
    RelativeLayout mDelLayout;
    @BindView(R.id.off_shelves_layout)
    RelativeLayout mOffShelvesLayout;
    @BindView(R.id.group_to_layout)
    RelativeLayout mGroupToLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    /**
     * Rebuilt by collectSelected on every action; it stays null until the first action runs.
     */
    private List<Datum> selectedItems;
    /**
     * Read from the intent, defaulting to 2. It sets the shelve button label and which shelve type
     * gets sent.
     */
    private int shelveType;

    @Override
    protected TitleBarConfig createPresenter() {
        // Both listeners run the same exit steps as onBackPressed.
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                sendBroadcast(new Intent(REFRESH_ACTION));
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                sendBroadcast(new Intent(REFRESH_ACTION));
                finish();
            }
        });
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_manager_page_layout);
        ButterKnife.bind(this);
        setPageTitle("批量管理");

        // The product_list extra must be present, because addAll on a null list would throw.
        List<Datum> ppList = (List<Datum>) getIntent().getSerializableExtra("product_list");
        productList.addAll(ppList);
        shelveType = getIntent().getIntExtra("shelve_type", 2);
        // With a category id of 0 or more, only products whose delStatus is 1 are kept.
        if (getIntent().getIntExtra("cid", -1) >= 0) {
            Iterator<Datum> iterator = productList.iterator();
            while (iterator.hasNext()) {
                Datum item = iterator.next();
                if (item.getDelStatus() != 1)
                    iterator.remove();
            }
        }
        // For shelveType 1, products with isAudit 2 or delStatus 4 or 6 are removed. Both filters
        // can apply to the same list.
        if (shelveType == 1) {
            Iterator<Datum> iterator = productList.iterator();
            while (iterator.hasNext()) {
                Datum item = iterator.next();
                if (item.getIsAudit() == 2 || item.getDelStatus() == 4 || item.getDelStatus() == 6)
                    iterator.remove();
            }
        }

        layoutNoData.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
        String title =getIntent().getStringExtra(EXTRA_TITLE);
        // A title extra replaces the default page title, prefixed with the manage label.
        if(title != null)setPageTitle("管理"+title);
        // Any shelveType other than 1 or 2 keeps the label from the layout.
        switch(shelveType){
            case 1:
                mShelvesOnOff.setText("上架");
                break;
            case 2:
                mShelvesOnOff.setText("下架");
                break;
        }
                adapter = new BatchManagerAdapter(this, productList);
        mRecycleList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleList.setLayoutManager(layoutManager);
        mRecycleList.addItemDecoration(new VerticalSpaceItemDecoration(this));
        mRecycleList.setHasFixedSize(true);

        // A click listener, not a checked-change listener, so setChecked in onSelectionChanged
        // does not trigger selectAll again.
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logEventWithName(BatchManagerPage.this, "MyProductManagement", "All", "Click");
                selectAll(mSelectAll.isChecked());
            }
        });

        adapter.setSelectionListener(this);
    }

    @Override
    @OnClick({R.id.off_shelves_layout, R.id.del_layout, R.id.group_to_layout})
    public void onClick(View view) {
        // Each branch logs an analytics event first, then continues only when at least one product
        // is selected.
        switch (view.getId()) {
            case R.id.off_shelves_layout:
                if (shelveType == 1) {
                    SystemUtils.logEventWithName(this, "MyProductManagement", "DoShelve", "Click");
                } else {
                    SystemUtils.logEventWithName(this, "MyProductManagement", "DoUnshelve", "Click");
                }
                if (!hasNoSelection())
                    confirmShelve();
                break;
            case R.id.del_layout:
                SystemUtils.logEventWithName(this, "MyProductManagement", "Delete", "Click");
                if (!hasNoSelection())
                    confirmDelete();
                break;
            case R.id.group_to_layout:
                SystemUtils.logEventWithName(this, "MyProductManagement", "MoveTo", "Click");
                // The move request is built only after GroupToPage returns a category.
                if (!hasNoSelection())
                    startActivityForResult(new Intent(context, GroupToPage.class), REQUEST_GROUP_TO);
                break;
        }
    }


    /**
     * Shows a toast and returns true when nothing is selected. As a side effect it refreshes
     * selectedItems through selectedIdsJson.
     */
    private boolean hasNoSelection() {
        String ids = selectedIdsJson();
        if (ids == null) {
            Toast.makeText(context, "请先选中产品", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 确定要删除吗
     */
    private void confirmDelete() {
        // A single selected product with hasRule 1 blocks the whole delete.
        if (hasRuleProduct()) {
            showToastText("优惠产品无法批量删除");
            return;
        }
        // The ids are recomputed when the right button is pressed, so they reflect the selection
        // at confirm time.
        final IosDialog dialogDeleteEnt = new IosDialog(this, 2, "产品会彻底删除，确定要删除吗？");
        dialogDeleteEnt.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                BatchProcessParams request=new BatchProcessParams();
                request.type=TYPE_DELETE;
                request.pro_ids=selectedIdsJson();
                submitBatch(request);
            }
        });
        dialogDeleteEnt.show();
    }

    /**
     * 上下架按钮的响应事件
     */
    private void confirmShelve() {
        // Rule products block only taking products off the shelf; putting them on goes ahead.
        if (shelveType == TYPE_OFF_SHELVE && hasRuleProduct()) {
            showToastText("优惠产品无法批量下架");
            return;
        }
        final IosDialog dialogDeleteEnt = new IosDialog(this, 2, "确定"+((shelveType==2)?"下":"上")+"架所选的产品？");
        dialogDeleteEnt.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View v) {
                dialog.dismiss();
                BatchProcessParams request=new BatchProcessParams();
                // shelveType 2 sends type 2 (off shelf); any other value, such as 1, sends type 4
                // (on shelf).
                request.type=(shelveType==TYPE_OFF_SHELVE)?TYPE_OFF_SHELVE:TYPE_ON_SHELVE;
                request.pro_ids=selectedIdsJson();
                submitBatch(request);
            }
        });
        dialogDeleteEnt.show();
    }

    /**
     * 批量处理产品的网络请求
     * @param request 批量处理参数
     */
    public void submitBatch(final BatchProcessParams request){
        // Both callbacks dismiss this loading dialog.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.batchProducts(new Gson().toJson(request)).enqueue(new Callback<AllowPublishProductResp>() {
            @Override
            public void onResponse(Call<AllowPublishProductResp> call, Response<AllowPublishProductResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    // A null body is reported before getStatus is read. Any status other than OK
                    // or ERROR only shows the server message.
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {

                        if (response.body().getResult() != null) {
                            // Updates the current user's allow_publish_product from the response
                            // when a result is present.
                            GlobalState.currentUser.setAllow_publish_product(response.body().getResult().getAllow_publish_product());
                        }
                        showToastText(response.body().getMsg());
                        // A move leaves the products in view; the three other types remove the
                        // submitted products locally.
                        switch (request.type){
                            case TYPE_MOVE_TO:
                                break;
                            case TYPE_OFF_SHELVE:
                                removeSubmitted();
                                break;
                            case TYPE_DELETE:
                                removeSubmitted();
                                break;
                            case TYPE_ON_SHELVE:
                                removeSubmitted();
                                break;
                        }
                    } else if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        // An error status also logs the user out through GlobalState.
                        GlobalState.logout(context);
                    } else {
                        showToastText(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<AllowPublishProductResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the stack trace together with the endpoint label so the failure can be
                // traced.
                new UploadErrRequest(BatchManagerPage.this, "Product/batch_products", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Removes the items from the latest collectSelected, which is the call that built pro_ids for
     * this request. removeAll matches using Datum.equals.
     */
    private void removeSubmitted() {
        productList.removeAll(selectedItems);
        adapter.notifyDataSetChanged();
        layoutNoData.setVisibility(productList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces selectedItems with a new list in display order, so earlier snapshots are never
     * modified.
     */
    private void collectSelected() {
        selectedItems = new ArrayList<>();
        //遍历数据，收集选中的产品
        for (int i = 0; i < productList.size(); i++) {
            Datum item = productList.get(i);
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
    }

    private boolean hasRuleProduct() {
        collectSelected();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getHasRule() == 1)
                return true;
        }
        return false;
    }

    /**
     * Builds a JSON array of pids; for example, selected pids 12 and 30 give "[12,30]". It returns
     * null when nothing is selected, which hasNoSelection tests.
     */
    private String selectedIdsJson() {
        collectSelected();
        if (selectedItems.size() == 0)
            return null;
        else {
            List<Integer> ids=new ArrayList<>();
            for (int i = 0; i < selectedItems.size(); i++) {
                ids.add(selectedItems.get(i).getPid());
            }
            return new Gson().toJson(ids);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored. The category id falls back to 0 when c_id is missing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_GROUP_TO:
                    int cid = data.getIntExtra("c_id", 0);
                    BatchProcessParams request=new BatchProcessParams();
                    // Ids are collected again at return time, so they reflect the selection as it
                    // is then.
                    request.pro_ids=selectedIdsJson();
                    request.type=TYPE_MOVE_TO;
                    request.c_id=cid;
                    submitBatch(request);
                    break;
            }
        }
    }

    /**
     * Sets the flag on every product, then redraws the whole list.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < productList.size(); i++) {
            Datum item = productList.get(i);
            item.setSelected(isSelected);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged(int state) {
        // Any state other than all-selected unticks the box.
        if (state == BatchManagerAdapter.STATE_ALL_SELECTED) {
            mSelectAll.setChecked(true);
        } else {
            mSelectAll.setChecked(false);
        }
    }



    @Override
    public void onBackPressed() {
        // Matches the toolbar actions so the caller refreshes on every exit.
        setResult(RESULT_OK);
        sendBroadcast(new Intent(REFRESH_ACTION));
        finish();
    }

    /**
     * EXTRA_TITLE is read in onCreate.
     */
    public static final String EXTRA_TITLE = "title", EXTRA_CATEGORY_ID = "c_id";

}
