/*
 * Lists the user's product categories fetched from the server, lets the user pick one category or
 * sub-category, and hands its id and name back to the calling screen as an OK result; a dialog can
 * also create a new top-level category. onCreate starts loadCategories and installs an adapter
 * over the shared categories list. The list response goes through showCategories, which refills
 * that list and rebuilds the adapter, while createCategory inserts the new entry at its head. On
 * confirm, findSelectedCategory scans the same list, so every path that changes the entries must
 * keep categories and the current adapter in step.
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

public class GroupNewToPage extends Page {

    /**
     * Intent extra that decides whether the add-category row is visible when the page opens;
     * onCreate reads the same key written as a literal.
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
    /**
     * Shared by the adapter and findSelectedCategory; it is only changed in place (clear, addAll,
     * add), so any adapter handed this list sees the same entries.
     */
    List<Datum> categories = new ArrayList<>();
    /**
     * Replaced in showCategories; createCategory notifies whichever instance is current at that
     * moment.
     */
    GroupToAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_to_page_layout);
        ButterKnife.bind(this);
        // Defaults to false, so without the extra the add row stays hidden until a non-empty list
        // arrives or a category is created.
        boolean isFromSucceed = getIntent().getBooleanExtra("is_from_succeed", false);
        addOneClass.setVisibility(isFromSucceed ? View.VISIBLE : View.GONE);
        // The request is asynchronous, and its callback runs on the main thread after onCreate
        // returns, so the adapter set up below already exists when the list is touched.
        loadCategories();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCategoryDialog();
            }
        });
        // Starts over the still-empty list; showCategories swaps in a new adapter once data
        // arrives.
        adapter = new GroupToAdapter(context, categories);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Sends a JSON body built from the current user's uid and 0, keeps a loading dialog up until
     * the callback, and passes the data to showCategories only on STATUS_OK.
     */
    public void loadCategories() {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.getProductCategoryList(new Gson()
                .toJson(new GetGroupParam(GlobalState.currentUser.getUid(), 0)))
                .enqueue(new Callback<GetProductGroupListResp>() {
                    @Override
                    public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> XResponse) {
                        LoadingDialog.dismissDialogSilently();
                        // A missing body, as Retrofit gives for a non-2xx HTTP status, only
                        // produces a toast.
                        if (XResponse.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = XResponse.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            List<Datum> categoryList = XResponse.body().getResult().getData();
                            showCategories(categoryList);
                        } else {
                            showToastText(XResponse.body().getMsg());
                            // STATUS_ERROR also logs the user out after the server message is
                            // shown.
                            if (status == AppConstants.STATUS_ERROR)
                                GlobalState.logout(GroupNewToPage.this.context);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Reports the stack trace tagged with the endpoint name; the loading
                        // dialog is closed afterwards in this path as well.
                        new UploadErrRequest(GroupNewToPage.this, "ProductCategory/get_category_list",
                                ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * Null or empty results switch to the no-data view, hide the add row and disable confirm, then
     * return before touching categories, so any earlier entries stay in the list.
     */
    private void showCategories(List<Datum> list) {
        if (list == null || list.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            addOneClass.setVisibility(View.GONE);
            mSure.setEnabled(false);
            return;
        } else {
            addOneClass.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
        }
        // Refilled in place so the list object read by findSelectedCategory stays the same one,
        // then a fresh adapter is bound over it.
        categories.clear();
        categories.addAll(list);
        adapter = new GroupToAdapter(context, categories);
        mRecycleList.setAdapter(adapter);
    }

    /**
     * Clicks on these three views arrive here through the generated binding's debouncing
     * listeners.
     */
    @OnClick({R.id.sure, R.id.cancel, R.id.add_one_class})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.sure:
                // With nothing selected, a toast asks for a choice and the page stays open.
                SelectedCategory category = findSelectedCategory();
                if (category == null) {
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // Returns the chosen id under "c_id" and its name under "title"; GroupProductPage
                // reads these same keys from its starting intent.
                intent.putExtra("c_id", category.cId);
                intent.putExtra("title", category.name);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.add_one_class:
                showAddCategoryDialog();
                break;
        }
    }

    private void showAddCategoryDialog() {
        // Inflated without a parent and passed to the dialog helper; editText is kept so the
        // positive button can read the name typed at that moment.
        View layout = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) layout.findViewById(R.id.edit_name);
        EditDialogUtils.showEditDialog(context, (SubCate) null, layout, "新建一级分类", "分类名称限20个字内",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read only when the positive button is pressed.
                        final NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                        createCategory(params);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Posts the params as JSON. On STATUS_OK, the id the server returns becomes the new entry's
     * root id; failures and non-OK statuses get the same toast, logout and error-report handling
     * as loadCategories.
     */
    private void createCategory(final NewModGroupParams params) {
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        App.webConfig.addProductCategory(new Gson()
                .toJson(params))
                .enqueue(new Callback<NewModGroupResp>() {
                    @Override
                    public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> XResponse) {
                        LoadingDialog.dismissDialogSilently();
                        if (XResponse.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = XResponse.body().getStatus();
                        if (status == AppConstants.STATUS_OK) {
                            // Only a new top-level category is put at the head of the list
                            if (params.parent_id == 0) {
                                // Builds the parent row locally instead of reloading the whole
                                // list.
                                Datum datum = new Datum();
                                datum.setRootCate(params.name);
                                datum.setRootId(XResponse.body().getResult().getCId());
                                categories.add(0, datum);
                                // Index 0 matches the insertion just above, so the adapter shows
                                // the new row without a full rebind.
                                adapter.notifyParentInserted(0);
                                // Undoes what showCategories did for an empty list and re-enables
                                // confirm now that there is something to select.
                                layoutNoData.setVisibility(View.GONE);
                                addOneClass.setVisibility(View.VISIBLE);
                                mSure.setEnabled(true);
                            }
                        } else {
                            showToastText(XResponse.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR)
                                GlobalState.logout(GroupNewToPage.this.context);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(context, "ProductCategory/add_category", ThrowableUtil.getStackTrace(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    @Override
    protected Theme createTheme(int flags) {
        // No theme is supplied for this page.
        return null;
    }

    /**
     * Returns the first selected category or sub-category, or null when nothing is selected.
     */
    public SelectedCategory findSelectedCategory() {
        SelectedCategory data;
        // Parents are scanned in list order, and each parent is checked before its own
        // sub-categories. For example, if entry 0 is unselected but its second sub-category is
        // selected, that sub's cateId and cateName are returned before entry 1 is looked at. Every
        // Datum must return a non-null sub-category list here.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isSelected()) {
                data = new SelectedCategory(categories.get(i).getRootId(), categories.get(i).getRootCate());
                return data;
            }
            for (int j = 0; j < categories.get(i).getSubCate().size(); j++) {
                if (categories.get(i).getSubCate().get(j).isSelected()) {
                    data = new SelectedCategory(categories.get(i).getSubCate().get(j).getCateId(),
                            categories.get(i).getSubCate().get(j).getCateName());
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Holds the id and name returned by findSelectedCategory; the outer class reads its private
     * fields directly.
     */
    class SelectedCategory {
        private int cId;
        private String name;

        public SelectedCategory(int cId, String name) {
            this.cId = cId;
            this.name = name;
        }
    }
}
