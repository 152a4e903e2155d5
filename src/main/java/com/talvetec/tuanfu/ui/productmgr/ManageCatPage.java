/*
 * Shows categories as a two-level list of groups and subcategories, and lets the user add, rename
 * and delete both levels. The group list arrives through the intent and is kept in rootCates with
 * a blank entry at its end. That one list is shared by the adapter, the dialogs and the network
 * callbacks. Adapter callbacks and the add-root row open a name dialog or a delete confirmation,
 * which build NewModGroupParams and post it as JSON. Only after the server reports success does
 * the matching callback change rootCates and notify the adapter about the affected rows.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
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
import com.talvetec.tuanfu.data.params.NewModGroupParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.newmodgroupresp.NewModGroupResp;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;
import com.talvetec.tuanfu.ui.adapter.ProductNewGroupAdapter;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品分类管理页面
 */
public class ManageCatPage extends Page implements ProductNewGroupAdapter.GroupActionListener {


    /**
     * Intent extra key under which the caller passes a serializable List<Datum>; onCreate reads it
     * and casts it without a check.
     */
    public static final String CAT_LIST_KEY = "cat_list";
    /**
     * Action codes shared by showCatDialog, saveCategory and deleteCategory: the first four pick
     * the dialog title, which of name, c_id and parent_id are sent, and how the list changes on
     * success, while the last two pick how a deleted row leaves rootCates.
     */
    public static final int ACTION_ADD_ROOT = 0;
    public static final int ACTION_EDIT_ROOT = 1;
    public static final int ACTION_ADD_SUB = 2;
    public static final int ACTION_EDIT_SUB = 3;
    public static final int ACTION_DELETE_ROOT = 4;
    public static final int ACTION_DELETE_SUB = 5;
    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.add_new_root_layout)
    LinearLayout addNewRootLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * The adapter is built on this same list, so every change made here must be followed by the
     * matching adapter notify call.
     */
    List<Datum> rootCates;
    ProductNewGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_cat_page);
        ButterKnife.bind(this);
        setPageTitle("管理分类");
        // The extra must be present, because setupList calls size() on this list at once and later
        // adds entries to it.
        rootCates = (List<Datum>) getIntent().getSerializableExtra(CAT_LIST_KEY);
        setupList();
    }

    private void setupList() {
        // Runs before the blank entry is added, so an empty incoming list shows the no-data view.
        updateEmptyView();
        // 末尾保留一个空分组
        if (rootCates.size() == 0 || rootCates.get(rootCates.size() - 1).getRootId() != 0)
            rootCates.add(new Datum());
        // For every pair of entries with equal root ids, copies the second entry's initial-expand
        // flag onto the first. An entry always matches itself, and with duplicate ids the last
        // match wins.
        for (int i = 0; i < rootCates.size(); i++) {
            for (int j = 0; j < rootCates.size(); j++) {
                if (rootCates.get(i).getRootId() == rootCates.get(j).getRootId()) {
                    rootCates.get(i).setInitialExpand(rootCates.get(j).isInitiallyExpanded());
                }
            }
        }
        adapter = new ProductNewGroupAdapter(context, rootCates);
        adapter.setListener(this);
        mGroupList.setAdapter(adapter);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        // Refreshes the range that starts at parent 0 with count 1, once the adapter and layout
        // manager are attached.
        adapter.refreshParentRange(0, 1);
    }

    /**
     * Treats the list as empty when it has no entries or its first entry has root id 0, as when
     * only the trailing blank entry is left; otherwise the no-data view is hidden.
     */
    private void updateEmptyView() {
        if (rootCates.size() != 0 && rootCates.get(0).getRootId() != 0) {
            llNoData.setVisibility(View.GONE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // Toggles the adapter between edit mode and normal mode and switches the label between
        // "编辑" and "完成"; notifyDataSetChanged redraws every row under the new mode.
        return new TextToolbarAction("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditMode()) {
                    adapter.setEditMode(false);
                    ((TextToolbarAction) getTitleBarConfig()).setText("编辑");
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setEditMode(true);
                    ((TextToolbarAction) getTitleBarConfig()).setText("完成");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onAddSub(Datum mainCate) {
        // Takes the group at the index findRootPosition returns, which is one less than the index
        // where mainCate is found. For example, mainCate at index 3 gives get(2).
        showCatDialog(rootCates.get(findRootPosition(mainCate)), 0, ACTION_ADD_SUB);
    }

    @Override
    public void onEditMain(Datum mainCate) {
        showCatDialog(mainCate, 0, ACTION_EDIT_ROOT);
    }

    /**
     * root is null for ACTION_ADD_ROOT; otherwise it is the group whose id goes into c_id or
     * parent_id. cateId is read only for ACTION_EDIT_SUB, where the current name is found through
     * findSubCatePosition and filled in.
     */
    private void showCatDialog(final Datum root, final int cateId, final int action) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText nameInput = (EditText) dialogView.findViewById(R.id.edit_name);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        switch (action) {
            case ACTION_ADD_ROOT:
                builder.setTitle("新建一级分类");
                break;
            case ACTION_EDIT_ROOT:
                builder.setTitle("编辑一级分类");
                nameInput.setText(root.getRootCate());
                // Puts the cursor after the filled-in name.
                nameInput.setSelection(nameInput.getText().length());
                break;
            case ACTION_ADD_SUB:
                builder.setTitle("新建二级分类");
                break;
            case ACTION_EDIT_SUB:
                builder.setTitle("编辑二级分类");
                CatPosition position = findSubCatePosition(cateId);
                nameInput.setText(rootCates.get(position.groupIndex).getSubCate().get(position.subIndex).getCateName());
                nameInput.setSelection(nameInput.getText().length());
                break;
        }
        nameInput.setHint("分类名称限20字以内");
        builder.setView(dialogView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each branch sends the typed name. Renaming a group sets c_id, adding a
                // subcategory sets parent_id, and renaming a subcategory sets both; rootId is
                // passed on so the success callback can find the group again.
                switch (action) {
                    case ACTION_ADD_ROOT:
                        NewModGroupParams params = new NewModGroupParams(nameInput.getText().toString());
                        saveCategory(params, action, 0);
                        break;
                    case ACTION_EDIT_ROOT:
                        params = new NewModGroupParams(nameInput.getText().toString());
                        params.c_id = root.getRootId();
                        saveCategory(params, action, root.getRootId());
                        break;
                    case ACTION_ADD_SUB:
                        params = new NewModGroupParams(nameInput.getText().toString());
                        params.parent_id = root.getRootId();
                        saveCategory(params, action, root.getRootId());
                        break;
                    case ACTION_EDIT_SUB:
                        params = new NewModGroupParams(nameInput.getText().toString());
                        params.c_id = cateId;
                        params.parent_id = root.getRootId();
                        saveCategory(params, action, root.getRootId());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton only returns the button after show(), so disabling has to come after it. The
        // button stays off until the watcher sees a text change, even in the edit dialogs that
        // open with a name filled in.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // Set after any filled-in name, so that name is not passed through the filter; only later
        // edits are.
        applyNameFilter(nameInput);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables confirm for any non-empty text and disables it again when the field is
                // cleared.
                if (s.length() > 0) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replaces the field's filters with one that refuses any inserted text holding a character
     * other than a letter, a digit, '_' or '-'. The empty result drops the whole inserted chunk,
     * so pasting "ab c" inserts nothing, while null keeps the input as typed.
     * Character.isLetterOrDigit accepts Chinese characters but rejects spaces and punctuation.
     */
    public static void applyNameFilter(EditText nameInput) {
        nameInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals("_") && !Character.toString(source.charAt(i)).equals("-")) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }


    @Override
    public void onEditSub(Datum mainCate, int cateId) {
        showCatDialog(mainCate, cateId, ACTION_EDIT_SUB);
    }

    @Override
    public void onDeleteMain(final Datum mainCate) {
        // Only asks for confirmation; nothing is sent until the right button is pressed, which
        // posts the group id as c_id.
        IosDialog iosDialog = new IosDialog(context, 2, "确定删除该分类？", "删除后，该分类下的商品将会移至未分类");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = mainCate.getRootId();
                deleteCategory(params, ACTION_DELETE_ROOT);
                dialog.dismiss();
            }
        });
        iosDialog.show();
    }

    @Override
    public void onDeleteSub(final SubCate subCate) {
        // Sends the subcategory's own id as c_id; deleteCategory later finds its group by
        // searching all groups.
        IosDialog iosDialog = new IosDialog(context, 2, "确定删除该分类？", "删除后，该分类下的商品将会移至未分类");
        iosDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dialog, View view) {
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = subCate.getCateId();
                deleteCategory(params, ACTION_DELETE_SUB);
                dialog.dismiss();
            }
        });
        iosDialog.show();
    }

    /**
     * Bound to the add-root row; no group is involved, so root is null.
     */
    @OnClick(R.id.add_new_root_layout)
    @Override
    public void onClick(View v) {
        showCatDialog(null, 0, ACTION_ADD_ROOT);
    }

    /**
     * All four save actions post params as JSON to the same add-category endpoint, and the list is
     * changed locally only on a successful status. rootId is read only by ACTION_EDIT_ROOT.
     */
    private void saveCategory(final NewModGroupParams params, final int action, final int rootId) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        App.webConfig.addProductCategory(gson.toJson(params)).enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, final Response<NewModGroupResp> response) {
                LoadingDialog.dismissDialogSilently();
                // A missing body, a non-OK status or a transport failure leaves rootCates
                // untouched; STATUS_ERROR also logs the user out.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                final int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                switch (action) {
                    // The new group goes just before the trailing blank entry. Example: [A, B,
                    // blank] becomes [A, B, New, blank], size 4, so index 2 is reported as
                    // inserted, and the range from 2 with count 2 covers New and the blank entry.
                    case ACTION_ADD_ROOT:
                        Datum newCate = new Datum();
                        newCate.setRootCate(params.name);
                        newCate.setRootId(response.body().getResult().getCId());
                        rootCates.add(rootCates.size() - 1, newCate);
                        adapter.notifyParentInserted(rootCates.size() - 2);
                        adapter.notifyParentRangeChanged(rootCates.size() - 2, 2);
                        ((LinearLayoutManager) mGroupList.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 50);
                        break;
                    case ACTION_EDIT_ROOT:
                        // indexOfRoot returns -1 when no group has rootId.
                        int index = indexOfRoot(rootId);
                        Datum group = rootCates.get(index);
                        group.setRootCate(params.name);
                        adapter.notifyParentChanged(index);
                        break;
                    case ACTION_ADD_SUB:
                        SubCate cate = new SubCate();
                        cate.setCateName(params.name);
                        cate.setCateId(response.body().getResult().getCId());
                        // params.parent_id holds the group id here. The changed range runs from
                        // the group up to, but not including, the last entry: with 4 entries and
                        // groupIndex 1 the count is 4 - 1 - 1 = 2, covering indexes 1 and 2. The
                        // group is then expanded so the new child shows.
                        int groupIndex = indexOfRoot(params.parent_id);
                        rootCates.get(groupIndex).getSubCate().add(cate);
                        adapter.notifyChildInserted(groupIndex, rootCates.get(groupIndex).getSubCate().size() - 1);
                        adapter.notifyParentRangeChanged(groupIndex, rootCates.size() - groupIndex - 1);
                        adapter.expandParent(groupIndex);
                        break;
                    case ACTION_EDIT_SUB:
                        groupIndex = indexOfRoot(params.parent_id);
                        // The name is changed on the existing object, and a full refresh redraws
                        // it.
                        int catIndex = indexOfSubCate(rootCates.get(groupIndex), params.c_id);
                        SubCate subCate = rootCates.get(groupIndex).getSubCate().get(catIndex);
                        subCate.setCateName(params.name);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Checked again after each successful save, because adding the first group must
                // hide the no-data view.
                updateEmptyView();
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // Reports the failure together with the endpoint name, so the report shows which
                // request failed.
                new UploadErrRequest(context, "ProductCategory/add_category", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }


    /**
     * Posts only c_id to the delete endpoint; it holds a group id or a subcategory id, depending
     * on action. On success the entry is removed from rootCates and the adapter is told.
     */
    private void deleteCategory(final NewModGroupParams params, final int action) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        App.webConfig.deleteProductCategory(gson.toJson(params)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, final Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                final int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                    return;
                }
                switch (action) {
                    case ACTION_DELETE_ROOT:
                        // After the removal, the entry that moved into groupIndex is refreshed
                        // too. Example: deleting B from [A, B, C, blank] removes index 1, and
                        // index 1 then holds C.
                        int groupIndex = indexOfRoot(params.c_id);
                        rootCates.remove(groupIndex);
                        adapter.notifyParentRemoved(groupIndex);
                        adapter.notifyParentChanged(groupIndex);

                        break;
                    case ACTION_DELETE_SUB:
                        // Searches every group for the id, so the group index does not need to be
                        // known; findSubCatePosition returns null when no subcategory has that id.
                        CatPosition position = findSubCatePosition(params.c_id);
                        rootCates.get(position.groupIndex).getSubCate().remove(position.subIndex);
                        adapter.notifyChildRemoved(position.groupIndex, position.subIndex);
                        break;
                    default:
                        break;

                }
                // Deleting the last real group leaves only the blank entry at index 0, which shows
                // the no-data view again.
                updateEmptyView();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "ProductCategory/delete_category", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Linear search by id inside one group; it returns 0, not -1, when nothing matches.
     */
    private int indexOfSubCate(Datum category, int cateId) {
        List<SubCate> subCates = category.getSubCate();
        for (int i = 0; i < subCates.size(); i++) {
            if (subCates.get(i).getCateId() == cateId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK, whether or not anything changed, whenever the page closes
        // through finish().
        setResult(Activity.RESULT_OK);
        finishPage();
    }

    /**
     * Returns the index of the first group with this id, or -1 if there is none.
     */
    private int indexOfRoot(int rootId) {
        for (int i = 0; i < rootCates.size(); i++) {
            if (rootCates.get(i).getRootId() == rootId)
                return i;
        }
        return -1;
    }

    /**
     * Scans groups in order and each group's subcategories in order, and returns the first match
     * as a CatPosition, or null when none matches.
     */
    private CatPosition findSubCatePosition(int cateId) {
        for (int i = 0; i < rootCates.size(); i++) {
            for (int j = 0; j < rootCates.get(i).getSubCate().size(); j++) {
                if (rootCates.get(i).getSubCate().get(j).getCateId() == cateId) {
                    return new CatPosition(i, j);
                }
            }
        }
        return null;
    }

    // 返回匹配项的前一个位置
    public int findRootPosition(Datum root) {
        // Compares with Datum.equals. A match at index i returns i - 1, so a match at index 0
        // gives -1, and no match gives 0.
        for (int i = 0; i < rootCates.size(); i++) {
            if (root.equals(rootCates.get(i))) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Holds an index into rootCates and an index into that group's subcategory list, as found by
     * findSubCatePosition.
     */
    class CatPosition {
        int groupIndex;
        int subIndex;

        public CatPosition(int i, int j) {
            groupIndex = i;
            subIndex = j;
        }
    }


}
