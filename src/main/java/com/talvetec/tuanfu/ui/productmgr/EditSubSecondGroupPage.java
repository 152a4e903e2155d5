/*
 * Shows the second-level categories of one category group, passed in the "sub_data" intent extra,
 * and lets the user rename or delete each one through the adapter's callbacks. Each change is sent
 * to the server as JSON through App.webConfig with a loading dialog shown. Only after a STATUS_OK
 * response is the local group list changed and the adapter refreshed. STATUS_ERROR shows the
 * message and logs the user out, and a network failure shows a toast and passes the error to
 * UploadErrRequest. Leaving through the complete button or back returns the possibly changed group
 * as "sub_data" with RESULT_OK.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;
import com.talvetec.tuanfu.ui.adapter.EditSubSecondGroupAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.EditDialogUtils;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSubSecondGroupPage extends Page implements EditSubSecondGroupAdapter.OnSubSecondGroupActionListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;

    private EditSubSecondGroupAdapter adapter;
    /**
     * Holds the list that is renamed or shrunk in place after server success and is returned to
     * the caller on exit.
     */
    private Datum group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sub_second_layout);
        ButterKnife.bind(this);
        // The extra is required: if it is absent, group is null and the next line throws a
        // NullPointerException.
        group = (Datum) getIntent().getSerializableExtra("sub_data");

        setPageTitle(group.getRootCate());
        adapter = new EditSubSecondGroupAdapter(this, group.getSubCate());
        adapter.setListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showEditDialog(SubCate cate) {
        View editView = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = editView.findViewById(R.id.edit_name);
        // The confirm listener sends the typed name with this category's id and the group's root
        // id. The cancel listener only closes the dialog.
        EditDialogUtils.showEditDialog(context, cate, editView, "编辑二级分类",  "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The text is read when confirm is pressed, so it reflects what the user typed,
                // not the name shown when the dialog opened.
                NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                params.c_id = cate.getCateId();
                params.parent_id = group.getRootId();
                addCategory(params);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onEdit(SubCate cate) {
        showEditDialog(cate);
    }

    /**
     * Despite the name, it is called only from the edit dialog, with c_id set to an existing
     * category. A STATUS_OK response renames the matching local entry to params.name.
     */
    private void addCategory(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        String json = new Gson().toJson(params);
        Call<NewModGroupResp> call = App.webConfig.addProductCategory(json);
        call.enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                // Dismissed first so the loading dialog closes on every branch, including an empty
                // body.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // For example, with sub-category ids [3, 7] and c_id 7, the loop returns index
                    // 1, and that entry gets the new name.
                    int index = findCateIndex(params.c_id);
                    group.getSubCate().get(index).setCateName(params.name);
                    adapter.notifyDataSetChanged();
                } else {
                    showToastText(response.body().getMsg());
                    // Any status other than OK shows the server's message. Only STATUS_ERROR
                    // additionally logs the user out.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EditSubSecondGroupPage.this, "ProductCategory/add_category", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Receives params with only c_id set, from confirmDelete. A STATUS_OK response removes that
     * category from the local list.
     */
    private void deleteCategory(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        String json = new Gson().toJson(params);
        Call<BaseResponse> call = App.webConfig.deleteProductCategory(json);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    int index = findCateIndex(params.c_id);
                    // List.remove(int) removes by position, so this uses the index from
                    // findCateIndex, not the id itself.
                    group.getSubCate().remove(index);
                    adapter.notifyDataSetChanged();
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(EditSubSecondGroupPage.this, "ProductCategory/delete_category", ThrowableUtil.toErrorString(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    // Falls back to the first position when no category has the given id.
    private int findCateIndex(int c_id) {
        List<SubCate> subCates = group.getSubCate();
        for (int i = 0; i < subCates.size(); i++) {
            // Ids are compared as ints, so the first category with a matching id wins if ids
            // repeat.
            if (subCates.get(i).getCateId() == c_id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDelete(final SubCate cate) {
        confirmDelete(cate);
    }

    private void confirmDelete(final SubCate cate) {
        // Only the right button gets a listener, so the delete request is sent only when the user
        // confirms.
        IosDialog noTitleDialog = new IosDialog(this, 2, "确定删除该分类？", "删除后，该分类下的商品将会移至未分类");
        noTitleDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                dialog.dismiss();

                // The no-argument constructor leaves the name and parent unset; deletion sends
                // only the category id.
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = cate.getCateId();
                deleteCategory(params);
            }
        });
        noTitleDialog.show();
    }

    @OnClick(R.id.complete)
    @Override
    public void onClick(View v) {
        // Checked because this method is the one onClick for the page, reached through the
        // binding's click listener.
        if (v.getId() == R.id.complete) {
            Intent intent = new Intent();
            intent.putExtra("sub_data", group);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Back does the same as the complete button instead of calling super, so changes already saved
     * on the server are still returned to the caller.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("sub_data", group);
        setResult(RESULT_OK, intent);
        finish();
    }
}
