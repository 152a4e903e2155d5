/*
 * Lists top-level product categories for renaming and deletion, and reports RESULT_OK to the
 * caller however the page is left. The list arrives in the group_list extra; entries with root id
 * 0 are dropped and the rest are reset to not expanded and not force-collapsed before
 * EditRootGroupAdapter shows them. Adapter callbacks open an edit dialog or a delete confirmation.
 * Confirming sends a JSON request through App.webConfig behind a loading dialog, and on success
 * the row found by root id is renamed or removed. A STATUS_ERROR response logs the user out; other
 * non-OK statuses only show the server message.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.talvetec.tuanfu.data.params.NewModGroupParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.newmodgroupresp.NewModGroupResp;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.ui.adapter.EditRootGroupAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.EditDialogUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditRootGroupPage extends Page implements EditRootGroupAdapter.OnRootGroupActionListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;
    private EditRootGroupAdapter adapter;
    List<Datum> groupList;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_root_layout);
        ButterKnife.bind(this);
        setPageTitle("编辑一级分类");
        // Unchecked cast of the serialized list, then filtered in place.
        groupList = (List<Datum>) getIntent().getSerializableExtra("group_list");
        for (int i=0; i<groupList.size(); i++) {
            if (groupList.get(i).getRootId() == 0) {
                // Decrementing i keeps the loop on the element that shifts into slot i. For
                // example, root ids [0,5,0,7] become [5,7] with nothing skipped.
                groupList.remove(i--);
            } else {
                groupList.get(i).setForceCollapse(false);    // 是否需要折叠
                groupList.get(i).setInitialExpand(false);
            }
        }
        // The empty placeholder shows only when no categories remain after filtering.
        layoutNoData.setVisibility(groupList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new EditRootGroupAdapter(this, groupList);
        adapter.setListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onEdit(Datum datum) {
        showEditDialog(datum);
    }

    /**
     * The edit dialog is the only caller. It passes the new name with c_id set to the category's
     * root id, and on an OK status that row's root name is replaced and its parent row refreshed.
     */
    private void addRootGroup(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.addProductCategory(new Gson().toJson(params)).enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                // The loading dialog is closed before any branch, so each response path clears it.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        int position = findRootIndex(params.c_id);
                        groupList.get(position).setRootCate(params.name);
                        adapter.notifyParentChanged(position);
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The network failure is passed to UploadErrRequest with the endpoint name and the
                // stack trace text.
                new UploadErrRequest(EditRootGroupPage.this, "ProductCategory/add_category",ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void deleteRootGroup(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.deleteProductCategory(new Gson().toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        int position = findRootIndex(params.c_id);
                        // Removes the row, notifies the adapter of that parent position, then
                        // re-checks the placeholder, so deleting the last category shows it.
                        groupList.remove(position);
                        adapter.notifyParentRemoved(position);
                        layoutNoData.setVisibility(groupList.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EditRootGroupPage.this, "ProductCategory/delete_category",ThrowableUtil.getStackTraceString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Linear search that returns the first index with a matching root id. For example, ids
     * [3,8,12] and root_id 8 give 1; with no match it returns 0.
     */
    private int findRootIndex(int root_id) {
        for (int i=0; i<groupList.size(); i++) {
            if (groupList.get(i).getRootId() == root_id) {
                return i;
            }
        }
        return 0;
    }

    private void showEditDialog(final Datum datum) {
        View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_name);
        EditDialogUtils.showEditDialog(
                context, datum, view, "编辑一级分类", "分类名称限20个字内",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries the dialog's current text as the name and the
                        // category's root id as c_id.
                        NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                        params.c_id = datum.getRootId();
                        addRootGroup(params);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    @Override
    public void onDelete(Datum datum) {
        showDeleteDialog(datum);
    }

    private void showDeleteDialog(final Datum datum) {
        IosDialog dialog = new IosDialog(
                this, 2, "确定删除该分类？", "删除后，该分类下的商品将会移至未分类");
        dialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog iosDialog, View view) {
                iosDialog.dismiss();
                // A delete request carries only the category's root id in c_id.
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = datum.getRootId();
                deleteRootGroup(params);
            }
        });
        dialog.show();
    }

    @Override
    @OnClick(R.id.complete)
    public void onClick(View view) {
        if (view.getId() == R.id.complete) {
            // Finishes with RESULT_OK without sending data back.
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back also finishes with RESULT_OK and skips super.onBackPressed, so the caller cannot
        // tell back from complete.
        setResult(RESULT_OK);
        finish();
    }

    // Taps on the empty placeholder are ignored.
    @OnClick(R.id.layoutNoData)
    public void onClick() {
    }
}
