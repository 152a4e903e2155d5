/*
 * Shows a list of product categories loaded from the server, lets the user pick one top-level
 * category or sub-category, and hands its id and name back to the calling screen as a result.
 * onCreate binds the views, starts loadGroups and sets an adapter over the shared groups list.
 * When the response arrives, loadGroups passes the data to showGroups, which fills that list. A
 * new top-level category name typed into a dialog is posted by addGroup and inserted at the head
 * of the same list. On confirm, getSelectedCate scans groups for the first selected entry, and
 * onClick puts it into the result Intent.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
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
import com.talvetec.tuanfu.ui.adapter.GroupToAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.EditDialogUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupToPage extends Page {
    /**
     * Boolean Intent extra that sets whether the add-category row starts visible; showGroups later
     * overrides it once data arrives.
     */
    public static final String EXTRA_IS_FROM_SUCCEED = "is_from_succeed";
    @BindView(R.id.btnBack)
    ImageView mBtnBack;
    @BindView(R.id.lblTitle)
    TextView mLblTitle;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.add_one_class)
    LinearLayout addOneClass;
    @BindView(R.id.add_tag)
    TextView addTag;

    GroupToAdapter groupAdapter;
    /**
     * Backing list shared with groupAdapter: showGroups replaces its contents, addGroup prepends
     * to it, and getSelectedCate reads the selection flags from it.
     */
    List<Datum> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_to_page_layout);
        ButterKnife.bind(this);
        // A missing extra defaults to false, so the add row stays hidden until a non-empty load
        // shows it.
        boolean isFromSucceed = getIntent().getBooleanExtra(EXTRA_IS_FROM_SUCCEED, false);
        addOneClass.setVisibility(isFromSucceed ? View.VISIBLE : View.GONE);

        // The request is asynchronous, and Retrofit on Android delivers callbacks on the main
        // thread, so the adapter created below exists before any response touches groups.
        loadGroups();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加标签
                showAddGroupDialog();
            }
        });

        groupAdapter = new GroupToAdapter(context, groups);
        mRecycleList.setAdapter(groupAdapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    public void loadGroups() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        // Sends the current user's uid as a JSON string built from GetGroupParam.
        App.webConfig.getProductCategoryList(new Gson().toJson(new GetGroupParam(GlobalState.currentUser.getUid(), 0)))
                .enqueue(new Callback<GetProductGroupListResp>() {
                    @Override
                    public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                        // Dismissed before any check, so every early return below leaves no
                        // spinner showing.
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // Any non-success status shows the server's message and leaves the list
                        // untouched; a login-expired status also logs the user out.
                        if (status != AppConstants.SUCCESS) {
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.LOGIN_EXPIRED) {
                                GlobalState.logout(context);
                            }
                            return;
                        }
                        List<Datum> datums = response.body().getResult().getData();
                        showGroups(datums);
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Reports the stack trace under the endpoint path; the list keeps whatever
                        // it showed before.
                        new UploadErrRequest(GroupToPage.this, "ProductCategory/get_category_list", ThrowableUtil.stackTraceOf(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    private void showGroups(List<Datum> datums) {
        // A null or empty result shows the no-data layout, hides the add row and disables confirm,
        // while groups keeps its previous contents.
        if (datums == null || datums.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            addOneClass.setVisibility(View.GONE);
            mSure.setEnabled(false);
        } else {
            addOneClass.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            // Clearing and refilling keeps the same list object that addGroup and getSelectedCate
            // use; a new adapter is then set over it.
            groups.clear();
            groups.addAll(datums);

            groupAdapter = new GroupToAdapter(context, groups);
            mRecycleList.setAdapter(groupAdapter);
        }
    }

    @OnClick({R.id.cancel, R.id.sure, R.id.add_one_class})
    @Override
    public void onClick(View v) {
        // Handles the three views bound through @OnClick; the back button and add tag use the
        // listeners set in onCreate instead.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                // Null means nothing is selected, so a toast is shown and the page stays open.
                CategorySelection cate = getSelectedCate();
                if (cate == null) {
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    // The extras "c_id" and "title" carry the chosen category's id and name,
                    // whether it is a top-level category or a sub-category.
                    intent.putExtra("c_id", cate.cateId);
                    intent.putExtra("title", cate.cateName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.add_one_class:
                //添加标签
                showAddGroupDialog();
                break;
        }
    }

    private void showAddGroupDialog() {
        // Inflated without a parent for use inside the dialog; editText is read only when the
        // positive button fires.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.edit_name);
        EditDialogUtils.showEditDialog(context,
                (SubCate) null,
                dialogView,
                "新建一级分类",
                "分类名称限20个字内",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the typed name is passed in; addGroup adds a row to the list only
                        // when the resulting parent_id is 0.
                        NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                        addGroup(params);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

    }

    /**
     * Posts the params as JSON and reuses the loading and status handling of loadGroups. A
     * successful reply for a top-level category becomes a Datum built from the submitted name and
     * the returned c_id.
     */
    private void addGroup(final NewModGroupParams params) {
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
                if (status != AppConstants.SUCCESS) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(context);
                    }
                    return;
                }

                //新建的一级分类插入列表顶部
                if (params.parent_id == 0) {
                    Datum datum = new Datum();
                    datum.setRootCate(params.name);
                    datum.setRootId(response.body().getResult().getCId());
                    // Inserting at index 0 and notifying only that position updates the list
                    // without rebuilding the adapter. The no-data state is then undone and confirm
                    // re-enabled, because the list is now non-empty.
                    groups.add(0, datum );
                    groupAdapter.notifyItemInserted(0);

                    layoutNoData.setVisibility(View.GONE);
                    addOneClass.setVisibility(View.VISIBLE);
                    mSure.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "ProductCategory/add_category", ThrowableUtil.stackTraceOf(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Walks groups in order and returns the group itself if it is selected, otherwise that group's
     * first selected sub-category; the first match wins. Example: group A is unselected with
     * selected sub A1, and group B is selected, so the result is A1. Returns null when nothing is
     * selected.
     */
    public CategorySelection getSelectedCate() {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelected()) {
                return new CategorySelection(groups.get(i).getRootId(), groups.get(i).getRootCate());
            } else {
                for (int j = 0; j < groups.get(i).getSubCate().size(); j++) {
                    if (groups.get(i).getSubCate().get(j).isSelected()) {
                        return new CategorySelection(groups.get(i).getSubCate().get(j).getCateId(), groups.get(i).getSubCate().get(j).getCateName());
                    }
                }
            }
        }
        return null;//没有选中
    }

    /**
     * Plain id and name pair; onClick reads its private fields directly, which Java allows from
     * the enclosing class.
     */
    class CategorySelection {
        private int cateId;
        private String cateName;

        public CategorySelection(int id, String name) {
            cateId = id;
            cateName = name;
        }
    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }
}
