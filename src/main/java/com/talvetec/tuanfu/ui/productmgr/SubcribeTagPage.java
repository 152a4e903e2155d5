/*
 * Shows the user's subscribed tags: it fetches the subscription info, lists the backend tags in a
 * RecyclerView and shows the custom tags as a flow-layout header above them. Deleting either kind
 * of tag, or adding one through the dialog, ends by calling loadSubscriptionInfo again, which
 * rebuilds the adapter and header from the fresh response. Server replies share one pattern: a
 * null body or a non-OK status shows a toast, and STATUS_ERROR also logs the user out.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.talvetec.tuanfu.data.params.DeleteTagParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.CustomTag;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.settings.RemindSetPage;
import com.talvetec.tuanfu.ui.tag.OnSelectionListener;
import com.talvetec.tuanfu.ui.tag.OnTagAddListener;
import com.talvetec.tuanfu.ui.tag.TagAddDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的标签
 */

public class SubcribeTagPage extends Page {

    /**
     * Filled by ButterKnife.bind in onCreate, before onInitData starts the first load.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcribe_tag);
        ButterKnife.bind(this);
        // Runs after binding, so the recycler exists by the time the first response arrives.
        onInitData(savedInstanceState);
    }

    @Override
    protected boolean useEventBus() {
        return super.useEventBus();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        loadSubscriptionInfo();
    }

    private void loadSubscriptionInfo() {
        // The loading dialog is closed in both callbacks, so the request leaves it dismissed
        // whether it succeeds or fails.
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        // Gson serialises the BaseRequest built from this page, and the JSON string is the call's
        // only argument.
        BaseRequest request = new BaseRequest(this);
        String json = new Gson().toJson(request);
        Call<GetSubscriptionInfoResp> call = App.webConfig.getSubscriptionInfo(json);
        call.enqueue(new Callback<GetSubscriptionInfoResp>() {
            @Override
            public void onResponse(Call<GetSubscriptionInfoResp> call, Response<GetSubscriptionInfoResp> response) {
                LoadingDialog.dismissDialogSilently();
                // Retrofit gives a null body for non-2xx replies, so HTTP errors only show a toast
                // and leave the list as it was.
                if (response.body() == null) {
                    Toast.makeText(SubcribeTagPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                // Only STATUS_OK reaches showTagInfo; on any other status the screen keeps
                // whatever it showed before.
                if (status == AppConstants.STATUS_OK) {
                    showTagInfo(response.body().getResult());
                } else {
                    Toast.makeText(SubcribeTagPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SubcribeTagPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSubscriptionInfoResp> call, Throwable t) {
                Toast.makeText(SubcribeTagPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // Besides the toast, the failure message is reported to the server under the
                // endpoint name.
                new UploadErrRequest(SubcribeTagPage.this, "Tag/getSubscriptionInfo", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void showTagInfo(Result result) {
        // Each load installs a new layout manager and adapter, so the previous list and header are
        // replaced entirely rather than updated.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        final SubCribeTagInfoAdapter adapter = new SubCribeTagInfoAdapter(R.layout.adapter_subcribe_tag, result.getBackend_tag());
        adapter.addHeaderView(buildCustomTagHeader(result.getCustom_tag()));
        // The adapter reports a backend tag deletion as two ints, which are passed unchanged to
        // deleteTag as tag id and status.
        adapter.setTagDeleteListener(new OnSelectionListener() {
            @Override
            public void onSelectionChanged(int optional, int action) {
                deleteTag(optional, action);
            }
        });
        recycler.setAdapter(adapter);
    }

    private View buildCustomTagHeader(List<CustomTag> custom_tag) {
        // The header is inflated with no parent. When there are no custom tags it is hidden but
        // still added, so the adapter's header slot exists either way.
        View header = LayoutInflater.from(context).inflate(R.layout.head_subcribe_tag, null);
        if (CommonUtils.isListEmpty(custom_tag)) {
            header.setVisibility(View.GONE);
        }
        TagFlowLayout mFlowLayout = (TagFlowLayout) header.findViewById(R.id.flow_layout);
        final TagAdapter<CustomTag> mAdapter = new TagAdapter<CustomTag>(custom_tag) {
            @Override
            public View getView(FlowLayout parent, int position, final CustomTag customTag) {
                // Each chip shows the tag text in grey, makes its tv_prepare view visible and
                // wires its delete button to that tag.
                View retView = LayoutInflater.from(SubcribeTagPage.this.context).inflate(R.layout.item_subcribe_tag, parent, false);
                retView.findViewById(R.id.tv_prepare).setVisibility(View.VISIBLE);
                AppCompatTextView tvTag = (AppCompatTextView) retView.findViewById(R.id.tv_tag);
                tvTag.setText(customTag.getContent());
                tvTag.setTextColor(ContextCompat.getColor(SubcribeTagPage.this, R.color.text_999999));
                retView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                    onDeleteClicked(customTag, v);
                });
                tvTag.setTag(customTag.getTag_id());
                return retView;
            }

            private void onDeleteClicked(CustomTag customTag, View v) {
                // Custom tags are always deleted with status 0; backend tags pass whatever status
                // the adapter supplies.
                deleteTag(customTag.getTag_id(), 0);
            }
        };
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
        mFlowLayout.setAdapter(mAdapter);
        return header;
    }

    /**
     * One handler serves the settings icon, the back button and the add button, all wired through
     * the generated binding.
     */
    @OnClick({R.id.img_setting, R.id.btnBack, R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting:
                Intent intent = new Intent(this, RemindSetPage.class);
                startActivity(intent);
                break;
            case R.id.btnBack:
                // finish only schedules the close, so the UPDATA_USER_TAB event is still posted on
                // the default EventBus right after it.
                finish();
                EventBus.getDefault().post(new EventMessage<>(EventType.UPDATA_USER_TAB));
                break;
            case R.id.tv_add:

                TagAddDialog dialog = new TagAddDialog();
                dialog.setListener(new OnTagAddListener() {
                    @Override
                    public void onTagAdded() {
                        // A successful add reloads the whole page, the same as a delete.
                        loadSubscriptionInfo();
                    }
                });
                dialog.show(getSupportFragmentManager(), "add_tag");
                break;
        }
    }

    /**
     * Sends the tag id and status as JSON to deleteCustomTag. A STATUS_OK reply triggers a full
     * reload; other replies get the same toast and logout handling as loadSubscriptionInfo.
     */
    private void deleteTag(int tag_id, int status) {
        DeleteTagParams params = new DeleteTagParams();
        params.tag_id = tag_id;
        params.status = status;

        String json = new Gson().toJson(params);
        Call<BaseResponse> call = App.webConfig.deleteCustomTag(json);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(SubcribeTagPage.this, R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    loadSubscriptionInfo();
                } else {
                    Toast.makeText(SubcribeTagPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(SubcribeTagPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(SubcribeTagPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(SubcribeTagPage.this, "Tag/getSubscriptionInfo", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected Theme createTheme(int theme) {
        // This page supplies no Theme and hands null back to the base Page.
        return null;
    }
}
