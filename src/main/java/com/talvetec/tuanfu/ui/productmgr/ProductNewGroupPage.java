/*
 * Shows the signed-in user's two-level product categories in a RecyclerView and lets the user add
 * a top-level or second-level category, or open other pages to edit or manage them. loadGroups
 * fetches the list and hands it to showGroupList, which refills the shared groups list and
 * rebuilds the adapter. After a successful add, submitNewGroup patches groups and the adapter in
 * place instead. Adding a second-level category goes through a mode: setSecondLevelMode flags the
 * entries, the adapter reports the chosen parent through onParentSelected, and a name dialog
 * follows. The list reloads when a child page returns RESULT_OK, or when a REFRESH_PRODUCT_ACTION
 * broadcast reaches the receiver that onCreate registers and onDestroy unregisters.
 */
package com.talvetec.tuanfu.ui.productmgr;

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
import android.view.ViewGroup;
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

/**
 * Implements ProductGroupAdapter.ParentSelectListener so the adapter can hand back the parent
 * picked while second-level mode is on.
 */
public class ProductNewGroupPage extends Page implements ProductGroupAdapter.ParentSelectListener {

    /**
     * Broadcast action watched by MyBroadcastReceiver; any sender of this action makes the page
     * call loadGroups again.
     */
    public static final String REFRESH_PRODUCT_ACTION = "refresh_product_page_action";
    /**
     * Extra key under which the current groups list is passed, cast to Serializable, to the edit
     * pages.
     */
    public static final String GROUP_LIST_EXTRA = "group_list";
    /**
     * One request code shared by every child page started here; onActivityResult reloads only for
     * this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 10;
    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.new_group)
    TextView mNewGroup;
    @BindView(R.id.edit_group)
    TextView mEditGroup;
    @BindView(R.id.layoutNoData)
    LinearLayout mLayoutNoData;
    MyBroadcastReceiver receiver;
    @BindView(R.id.new_and_edit_bar)
    LinearLayout newAndEditBar;
    @BindView(R.id.complete)
    TextView complete;
    @BindView(R.id.manage_cat_layout)
    LinearLayout manageCatLayout;
    @BindView(R.id.add_tag)
    TextView addTag;
    public ArrayList<String> pageViewNames;
    /**
     * Backing list handed to the adapter. showGroupList swaps its contents but never the list
     * object itself, so inserts done by submitNewGroup show up in the adapter that was built on
     * it.
     */
    List<Datum> groups = new ArrayList<>();
    /**
     * Stays null until the first non-empty list is shown; setSecondLevelMode and the child-insert
     * branch of submitNewGroup use it without a null check.
     */
    private ProductGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewNames = new ArrayList<>();
        pageViewNames.add("proCategory_new_view");
        pageViewNames.add("proCategory_new1_view");
        pageViewNames.add("proCategory_new2_view");

        pageViewNames.add("proCategory_edit_view");
        pageViewNames.add("proCategory_edit1_view");
        pageViewNames.add("proCategory_edit2_view");
        setContentView(R.layout.product_new_group_layout);
        ButterKnife.bind(this);
        setPageTitle("产品分类");
        // The first fetch is asynchronous, so the list fills in later from the Retrofit callback,
        // not within onCreate.
        loadGroups();

        receiver = new ProductNewGroupPage.MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_PRODUCT_ACTION);
        // Paired with unregisterReceiver in onDestroy; without that call the receiver would
        // outlive the page.
        registerReceiver(receiver, filter);
    }

    /**
     * Sends the current user's uid and the value 1 as GetGroupParam JSON, with a loading dialog
     * that each callback path closes.
     */
    public void loadGroups() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getProductCategoryList(new Gson().toJson(new GetGroupParam(GlobalState.currentUser.getUid(), 1)))
                .enqueue(new Callback<GetProductGroupListResp>() {
                    @Override
                    public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // A missing body only shows a toast. A status other than STATUS_OK shows
                        // the server message and, for STATUS_ERROR, also logs the user out. Only
                        // an OK status reaches showGroupList.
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
                        // The data may be null or empty here; showGroupList turns either case into
                        // the no-data view.
                        List<Datum> data = response.body().getResult().getData();
                        showGroupList(data);
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // On transport failure the stack trace is reported under the endpoint
                        // name, and the list is left unchanged.
                        new UploadErrRequest(ProductNewGroupPage.this, "ProductCategory/get_category_list", ThrowableUtil.getStackTraceString(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) this.unregisterReceiver(receiver);
    }

    private void showGroupList(List<Datum> data) {
        // Empty result: groups is cleared and any existing adapter is notified so stale rows
        // vanish, then the list and the manage bar are hidden.
        if (data == null || data.size() == 0) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            groups.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            mGroupList.setVisibility(View.INVISIBLE);
            manageCatLayout.setVisibility(View.INVISIBLE);
        } else {
            mGroupList.setVisibility(View.VISIBLE);
            manageCatLayout.setVisibility(View.VISIBLE);
            mLayoutNoData.setVisibility(View.GONE);
            //对于初始列表展开
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < groups.size(); j++) {
                    if (data.get(i).getRootId() == groups.get(j).getRootId()) {
                        data.get(i).setInitialExpand(groups.get(j).isInitiallyExpanded());
                    }
                }
            }
            // The list is cleared before addAll, so passing groups itself as data would empty it
            // first; this is why submitNewGroup passes a copy.
            groups.clear();
            groups.addAll(data);

            // A fresh adapter is built on every non-empty load, so only the carried expansion
            // flags survive a reload.
            adapter = new ProductGroupAdapter(context, groups);
            adapter.setListener(this);
            mGroupList.setAdapter(adapter);
            mGroupList.setLayoutManager(new LinearLayoutManager(this));

        }
    }

    @Override
    public void finish() {
        // While the page title is the second-level-mode title, finish only leaves that mode and
        // restores the normal title; the next finish closes the page.
        if (getPageTitle().equals("新建二级分类")){
            setSecondLevelMode(false);
        }else{
            super.finish();
        }
    }

    @Override
    @OnClick({R.id.new_group, R.id.edit_group, R.id.manage_cat_layout, R.id.add_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_group:
                SystemUtils.logClickEvent(this, "MyProductCategory", "NewCategory");
                showNewPopup(view);
                break;
            case R.id.edit_group:
                SystemUtils.logClickEvent(this, "MyProductCategory", "ModifyCategory");
                showEditPopup(view);
                break;
            case R.id.add_tag:
            case R.id.manage_cat_layout:
                // Both add_tag and the manage layout open ManageCatPage with the current list; a
                // RESULT_OK return triggers a reload.
                Intent intent = new Intent(context, ManageCatPage.class);
                intent.putExtra("cat_list", (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
        }
    }


    private void showEditPopup(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        // With focusable true, outside touch enabled and a background drawable set, tapping
        // outside the popup dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //控制popupwindow点击屏幕其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置背景透明

        TextView one = (TextView) popupView.findViewById(R.id.new_root_group);
        one.setText("编辑一级分类");
        TextView two = (TextView) popupView.findViewById(R.id.new_sub_group);
        two.setText("编辑二级分类");
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(context, "MyProductCategory", "ModifyFirst");
                popupWindow.dismiss();
                Intent intent = new Intent(context, EditRootGroupPage.class);
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(context, "MyProductCategory", "ModifySecond");
                Intent intent = new Intent(context, EditSubFirstGroupPage.class);
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE);
                popupWindow.dismiss();
            }
        });
        //弹出popup
        popupWindow.showAtLocation(view, Gravity.BOTTOM, view.getRight() / 2, view.getBottom());
    }

    private void showNewPopup(View view) {
        View popupView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //控制popupwindow点击屏幕其他地方消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置背景透明


        TextView one = (TextView) popupView.findViewById(R.id.new_root_group);
        TextView two = (TextView) popupView.findViewById(R.id.new_sub_group);
        // The second-level option is enabled only with at least two entries, because
        // setSecondLevelMode leaves the last entry out; with a single entry its loop would flag
        // nothing.
        two.setEnabled(groups.size() > 1);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                SystemUtils.logClickEvent(context, "MyProductCategory", "NewFirst");
                showNewRootDialog();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.logClickEvent(context, "MyProductCategory", "NewSecond");
                // The popup only switches the mode on; the name dialog opens later, when the
                // adapter calls onParentSelected.
                setSecondLevelMode(true);
                popupWindow.dismiss();
            }
        });
        //弹出popup
        popupWindow.showAtLocation(view, Gravity.BOTTOM, -view.getRight() / 2, view.getBottom());
    }

    /**
     * Toggles second-level mode on every entry except the last one. It also hides or restores the
     * last entry's row. The adapter must already exist, since it is notified for each entry.
     */
    private void setSecondLevelMode(boolean isMode) {
        // The loop stops at size minus one. With 4 entries, indexes 0 to 2 are flagged and
        // notified, and the last one is handled by setLastGroupHidden.
        for (int i = 0; i < groups.size() - 1; i++) {
            groups.get(i).setNewSub(isMode);
            groups.get(i).setForceCollapse(isMode);
            adapter.notifyParentChanged(i);
        }
        if (isMode) {
            setPageTitle("新建二级分类");
            newAndEditBar.setVisibility(View.GONE);
        } else {
            setPageTitle("产品分类");
            newAndEditBar.setVisibility(View.VISIBLE);
        }
        // The last entry's row, wherever it is in the list, not the last row on screen.
        adapter.setLastGroupHidden(isMode);
    }

    private void showNewRootDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_name);
        // Only a name goes into the params here; showNewSubDialog also sets parent_id, which
        // submitNewGroup reads to decide between a root insert and a child insert.
        EditDialogUtils.showEditDialog(context, (SubCate) null, view, "新建一级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams newModGroupParams = new NewModGroupParams(editText.getText().toString());
                submitNewGroup(newModGroupParams);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    private void submitNewGroup(final NewModGroupParams param) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.addProductCategory(new Gson().toJson(param)).enqueue(new Callback<NewModGroupResp>() {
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
                // A parent_id of 0 marks a new root: it is placed at index 0, with the
                // server-returned cId as its rootId.
                if (param.parent_id == 0) {
                    Datum datum = new Datum();
                    datum.setRootCate(param.name);
                    datum.setRootId(response.body().getResult().getCId());
                    groups.add(0, datum);

                    // With no adapter yet, or when this is the only entry, the page goes through
                    // showGroupList to leave the no-data view and build the adapter, passing a
                    // copy because showGroupList clears groups before addAll; otherwise it
                    // notifies just the inserted parent at 0.
                    if (adapter == null || groups.size() == 1) showGroupList(new ArrayList<>(groups));
                    else adapter.notifyParentInserted(0);
                } else {
                    com.talvetec.tuanfu.data.response.productgroupresp.SubCate subCate = new com.talvetec.tuanfu.data.response.productgroupresp.SubCate();
                    subCate.setCateName(param.name);
                    subCate.setCateId(response.body().getResult().getCId());
                    // Child branch: finds the parent's position by rootId, puts the new
                    // subcategory first in its sub list, then notifies and expands that parent so
                    // the new row is visible.
                    int index = findRootIndex(param.parent_id);
                    groups.get(index).getSubCate().add(0, subCate);
                    adapter.notifyChildInserted(index, 0);
                    adapter.expandParent(index);
                }
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(ProductNewGroupPage.this, "ProductCategory/add_category", ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Linear search by rootId that returns the first matching index, or -1 when no entry has that
     * id.
     */
    private int findRootIndex(int rootId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getRootId() == rootId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Callback from ProductGroupAdapter, registered through setListener(this) in showGroupList.
     */
    @Override
    public void onParentSelected(Datum parent) {
        showNewSubDialog(parent);
    }

    /**
     * Same edit dialog as for a root category. The parent's rootId is read when the user confirms
     * and sent as parent_id.
     */
    private void showNewSubDialog(final Datum parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = (EditText) view.findViewById(R.id.edit_name);
        EditDialogUtils.showEditDialog(context, (Datum) null, view, "新建二级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams newModGroupParams = new NewModGroupParams(editText.getText().toString());
                newModGroupParams.parent_id = parent.getRootId();
                submitNewGroup(newModGroupParams);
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
        // Only RESULT_OK for REQUEST_CODE reloads, so a child page closed any other way leaves the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            loadGroups();
        }
    }

    /**
     * An inner, non-static class, so onReceive can call loadGroups on the enclosing page.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is ignored, and any action other than REFRESH_PRODUCT_ACTION does
            // nothing.
            if (action == null) return;
            if (action.equals(ProductNewGroupPage.REFRESH_PRODUCT_ACTION)) {
                loadGroups();
            }
        }
    }
}
