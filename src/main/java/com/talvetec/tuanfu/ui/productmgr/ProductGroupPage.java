/*
 * Shows the current user's product categories as a list of root groups with their sub-categories,
 * and lets the user create or edit them. loadGroups fetches the list and showGroups copies it into
 * the shared groups list and builds a new adapter over it. Editing happens on other pages started
 * for a result; an OK result or a REFRESH_ACTION broadcast calls loadGroups again. New categories
 * go through a name dialog and submitNewCategory, which inserts the created entry into groups
 * locally instead of reloading. Creating a sub-category first switches the list into sub-group
 * mode, and onParentSelected, the listener given to the adapter, then opens the name dialog for
 * the chosen root.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.GetGroupParam;
import com.talvetec.tuanfu.data.params.NewModGroupParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.newmodgroupresp.NewModGroupResp;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.GetProductGroupListResp;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;
import com.talvetec.tuanfu.ui.adapter.ProductGroupAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.EditDialogUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductGroupPage extends Page implements ProductGroupAdapter.ParentSelectListener {

    /**
     * Both edit pages are started with this code, and onActivityResult reloads only for this code
     * combined with RESULT_OK.
     */
    private static final int REQUEST_CODE_EDIT = 10;
    /**
     * Intent extra key under which the current groups list is passed, as a Serializable, to the
     * edit pages.
     */
    public static final String GROUP_LIST_EXTRA = "group_list";
    /**
     * Broadcast action that makes MyBroadcastReceiver call loadGroups; the receiver is registered
     * for it in onCreate.
     */
    public static final String REFRESH_ACTION = "refresh_product_page_action";
    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.new_group)
    TextView mNewGroup;
    @BindView(R.id.edit_group)
    TextView mEditGroup;
    @BindView(R.id.layoutNoData)
    LinearLayout mLayoutNoData;

    @BindView(R.id.new_and_edit_bar)
    LinearLayout newAndEditBar;

    @BindView(R.id.complete)
    TextView complete;

    private ProductGroupAdapter adapter;
    /**
     * The adapter is built over this same list, so the in-place changes made by submitNewCategory
     * and setSubGroupMode show on screen once the matching notify call runs.
     */
    List<Datum> groups = new ArrayList<>();
    public ArrayList<String> viewNames;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化页面标识
        viewNames = new ArrayList<>();
        viewNames.add("proCategory_new_view");
        viewNames.add("proCategory_new1_view");
        viewNames.add("proCategory_new2_view");
        viewNames.add("proCategory_edit_view");
        viewNames.add("proCategory_edit1_view");
        viewNames.add("proCategory_edit2_view");

        setContentView(R.layout.product_group_layout);
        ButterKnife.bind(this);
        setPageTitle("产品分类");
        loadGroups();
        // The receiver is kept in a field so that onDestroy can unregister it.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_ACTION);
        registerReceiver(receiver, filter);
    }

    public void loadGroups() {
        // The loading dialog opened here is dismissed in every branch of both callbacks below.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getProductCategoryList(new Gson().toJson(new GetGroupParam(GlobalState.currentUser.getUid(), 1))).enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    // Any non-OK status shows the server message; STATUS_ERROR also logs the user
                    // out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                List<Datum> data = response.body().getResult().getData();
                showGroups(data);
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure with the endpoint path and a text description of the
                // throwable.
                new UploadErrRequest(ProductGroupPage.this, "ProductCategory/get_category_list", ThrowableUtil.describe(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void showGroups(List<Datum> data) {
        // On a null or empty result, groups is cleared and any existing adapter is notified so it
        // shows no rows; no new adapter is built on this path.
        if (data == null || data.size() == 0) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            groups.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        mLayoutNoData.setVisibility(View.GONE);
        // Copies the expanded state from the old list to the new one by matching rootId, so a
        // reload keeps open groups open. For example, if old root 7 was expanded and the new data
        // also has root 7, that entry starts expanded; roots not in the old list keep their
        // default.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < groups.size(); j++) {
                if (data.get(i).getRootId() == groups.get(j).getRootId()) {
                    data.get(i).setInitialExpand(groups.get(j).isInitiallyExpanded());
                }
            }
        }
        // Must come after the loop, because the loop reads the old contents of groups.
        groups.clear();
        groups.addAll(data);
        // A fresh adapter is built on every load, so the listener has to be set again each time.
        adapter = new ProductGroupAdapter(context, groups);
        adapter.setListener(this);
        mGroupList.setAdapter(adapter);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void finish() {
        // In sub-group mode, recognised by the title that setSubGroupMode(true) sets, finishing
        // only leaves that mode and the page stays open.
        if (getPageTitle().equals("新建二级分类")) {
            setSubGroupMode(false);
        } else {
            super.finish();
        }
    }

    @OnClick({R.id.edit_group, R.id.new_group})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_group:
                //  点击编辑的点击效果  (编辑已有产品分类名称  埋点)
                SystemUtils.logClickEvent(this, "MyProductCategory", "ModifyCategory");
                showEditPopup(view);

                break;
            case R.id.new_group:
                //  新建产品分类的点击效果  埋点
                SystemUtils.logClickEvent(this, "MyProductCategory", "NewCategory");
                showNewPopup(view);

                break;
        }
    }

    private void showEditPopup(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        // The final argument makes the popup focusable, and the background drawable set below lets
        // touches outside it dismiss it.
        final PopupWindow popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));

        // Reuses the layout of the new-category popup and relabels both entries for editing.
        TextView rootGroupView = (TextView) popupView.findViewById(R.id.new_root_group);
        rootGroupView.setText("编辑一级分类");
        TextView subGroupView = (TextView) popupView.findViewById(R.id.new_sub_group);
        subGroupView.setText("编辑二级分类");

        rootGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  点击编辑一级分类埋点
                SystemUtils.logClickEvent(context, "MyProductCategory", "ModifyFirst");
                popup.dismiss();

                Intent intent = new Intent(context, EditRootGroupPage.class);
                // The cast succeeds because groups is created as an ArrayList and showGroups only
                // clears and refills it.
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });

        subGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  点击编辑二级分类埋点
                SystemUtils.logClickEvent(context, "MyProductCategory", "ModifySecond");
                Intent intent = new Intent(context, EditSubFirstGroupPage.class);
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE_EDIT);

                popup.dismiss();
            }
        });

        // Anchored to the bottom of the window. This popup uses a positive x offset and
        // showNewPopup a negative one, so the two appear on opposite sides.
        popup.showAtLocation(view, Gravity.BOTTOM, view.getRight() / 2, view.getBottom());
    }

    private void showNewPopup(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        final PopupWindow popup = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        TextView rootGroupView = (TextView) popupView.findViewById(R.id.new_root_group);
        TextView subGroupView = (TextView) popupView.findViewById(R.id.new_sub_group);
        // With one group the sub-category entry is disabled; with two or more it is enabled.
        boolean canNewSubCate = groups.size() > 1;//至少要有 1 个 1级分类 才能建 2级分类
        subGroupView.setEnabled(canNewSubCate);
        rootGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();

                //  点击新建一级分类埋点
                SystemUtils.logClickEvent(context, "MyProductCategory", "NewFirst");
                showNewRootDialog();
            }
        });
        subGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  新建二级分类埋点
                SystemUtils.logClickEvent(context, "MyProductCategory", "NewSecond");
                // No dialog opens here. The list enters sub-group mode, and the name dialog opens
                // later through onParentSelected once a root row is picked.
                setSubGroupMode(true);
                popup.dismiss();
            }
        });

        popup.showAtLocation(view, Gravity.BOTTOM, -view.getRight() / 2, view.getBottom());
    }

    private void setSubGroupMode(boolean isSubGroupMode) {
        // The last entry is left out of sub-group mode on purpose, and its row is hidden to match.
        for (int i = 0; i < groups.size() - 1; i++) {
            // Each affected root is flagged and collapsed, and then its row is redrawn. This
            // relies on the adapter already existing, which is the case whenever groups is
            // non-empty.
            groups.get(i).setNewSub(isSubGroupMode);
            groups.get(i).setForceCollapse(isSubGroupMode);
            adapter.notifyParentChanged(i);
        }
        // The title set here is what finish() checks to leave sub-group mode.
        if (isSubGroupMode) {
            setPageTitle("新建二级分类");
            newAndEditBar.setVisibility(View.GONE);
        } else {
            setPageTitle("产品分类");
            newAndEditBar.setVisibility(View.VISIBLE);
        }
        // The last group's row, wherever it is in the list, not the last row on screen.
        adapter.setLastGroupHidden(isSubGroupMode);
    }

    private void showNewRootDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_name);
        // The null cast selects which showEditDialog overload is called.
        EditDialogUtils.showEditDialog(context, (SubCate) null, view, "新建一级分类", "分类名称限20个字内",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No parent_id is set on this path; submitNewCategory takes the root
                        // branch when parent_id is 0.
                        NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                        submitNewCategory(params);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Creates the category on the server, then mirrors it in groups using the id the server
     * returns instead of reloading the whole list.
     */
    private void submitNewCategory(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.addProductCategory(new Gson().toJson(params)).enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                if (params.parent_id == 0) {
                    Datum newGroup = new Datum();
                    newGroup.setRootCate(params.name);
                    newGroup.setRootId(response.body().getResult().getCId());
                    // New roots go to position 0, so the newest one is listed first.
                    groups.add(0, newGroup);
                    // If there is no adapter yet, or the list was empty before this insert,
                    // showGroups builds the adapter and hides the no-data layout. It is passed a
                    // copy because showGroups clears groups before addAll; passing groups itself
                    // would empty the source. Otherwise the existing adapter is told about the
                    // insert at position 0.
                    if (adapter == null || groups.size() == 1) showGroups(new ArrayList<>(groups));
                    else adapter.notifyParentInserted(0);
                } else {
                    SubCate subCate = new SubCate();
                    subCate.setCateName(params.name);
                    subCate.setCateId(response.body().getResult().getCId());
                    // The new child goes first under its root, and that root is expanded so the
                    // child is visible.
                    int index = indexOfRoot(params.parent_id);
                    groups.get(index).getSubCate().add(0, subCate);
                    adapter.notifyChildInserted(index, 0);
                    adapter.expandParent(index);
                }
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ProductGroupPage.this, "ProductCategory/add_category", ThrowableUtil.describe(t));

                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Linear search that returns the index of the first group with this rootId, or -1 if no group
     * has it.
     */
    private int indexOfRoot(int rootId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getRootId() == rootId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onParentSelected(final Datum parent) {
        showNewSubDialog(parent);
    }

    private void showNewSubDialog(final Datum parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_name);
        // The Datum null cast selects the other showEditDialog overload.
        EditDialogUtils.showEditDialog(context, (Datum) null, view, "新建二级分类", "分类名称限20个字内",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                        // Setting a parent id sends submitNewCategory down the sub-category branch
                        // whenever that id is not 0.
                        params.parent_id = parent.getRootId();
                        submitNewCategory(params);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit page leaves the current list as it is; only an OK result triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            loadGroups();
        }
    }

    MyBroadcastReceiver receiver;

    /**
     * An inner, non-static class so that it can call loadGroups on this page.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(REFRESH_ACTION)) {
                loadGroups();
            }
        }
    }

}
