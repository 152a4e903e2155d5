/*
 * Shows and edits the shop's automatic reply settings. A header view holds the single reply text
 * and its review state, and the list below it shows question entries through AutoReplyAdapter.
 * onInitData builds the header and adapter and starts loadAutoReplyList. A successful response is
 * stored in settingResult, and showReplyStatus then pushes it into the header and adapter. Header
 * taps open editing pages, and an EventBus message keyed SET_AUTO_REPLY reloads the data, so edits
 * posted from elsewhere appear here.
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getautoreplyresp.GetAutoReplyResp;
import com.talvetec.tuanfu.data.response.getautoreplyresp.QuestionData;
import com.talvetec.tuanfu.data.response.getautoreplyresp.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.AutoReplyAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoReplySettingPage extends Page {
    /**
     * Filled by ButterKnife.bind in onInitData and unset before that call.
     */
    @BindView(R.id.lst_data)
    ListView lst_data;
    private View headerView;
    /**
     * Starts as an empty list handed to the adapter and is replaced by the server's list on each
     * successful load.
     */
    private List<QuestionData> questionList;
    private AutoReplyAdapter adapter;
    /**
     * Last successful result. It is null until the first load succeeds, and showReplyStatus is
     * only called right after it is assigned.
     */
    private Result settingResult;
    private TextToolbarAction rightButton;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.base_listview_pg);
        onInitData(bundle);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // The title bar action opens ShowBigImagePage and passes a drawable resource id under the
        // "resId" extra.
        rightButton = new TextToolbarAction("\u67e5\u770b\u6548\u679c", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AutoReplySettingPage.this, ShowBigImagePage.class);
                intent.putExtra("resId",R.drawable.autoreply_img_show);
                startActivity(intent);
            }
        });
        // The action is both kept in rightButton and returned as the title bar config.
        return rightButton;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("\u81ea\u52a8\u56de\u590d\u8bbe\u7f6e");
        ButterKnife.bind(this);

        // Inflated without a parent view; it is attached to the list as a header below.
        headerView = LayoutInflater.from(this).inflate(R.layout.auto_reply_view, null);

        questionList = new ArrayList<>();
        adapter = new AutoReplyAdapter(this,questionList);
        lst_data.setAdapter(adapter);
        // As a header, this view scrolls with the list and comes before the adapter's rows.
        lst_data.addHeaderView(headerView);
        // All three header controls use the page as listener, so their taps arrive in onClick
        // below.
        headerView.findViewById(R.id.text_reply_add).setOnClickListener(this);
        headerView.findViewById(R.id.image_reply_edit).setOnClickListener(this);
        headerView.findViewById(R.id.text_qa_add).setOnClickListener(this);
        loadAutoReplyList();
    }

    @Override
    public void onClick(View v) {
        // The base page's click handling runs before the switch on view id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.text_reply_add:
            case R.id.image_reply_edit:
                Intent intent = new Intent(this, InputAutoReplyContentPage.class);
                // The reply text currently shown in the header is passed as "content", so the edit
                // page starts from it. Before the first load it holds whatever the layout
                // provides.
                intent.putExtra("content",((TextView)headerView.findViewById(R.id.text_reply_content)).getText().toString());
                startActivity(intent);
                break;
            case R.id.text_qa_add:
                startActivity(new Intent(this,SetAutoReplyQAPage.class));
                break;
        }
    }

    /**
     * Switches the header between an add prompt and the saved reply with an edit icon. For
     * example, an empty getShopReply hides the content and edit icon and shows the add prompt.
     */
    private void showReplyStatus(){
        if(TextUtils.isEmpty(settingResult.getShopReply())){
            headerView.findViewById(R.id.view_reply_content).setVisibility(View.GONE);
            headerView.findViewById(R.id.text_reply_add).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.image_reply_edit).setVisibility(View.GONE);
        }else{
            headerView.findViewById(R.id.text_reply_add).setVisibility(View.GONE);
            headerView.findViewById(R.id.image_reply_edit).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_reply_content).setVisibility(View.VISIBLE);
            ((TextView)headerView.findViewById(R.id.text_reply_content)).setText(settingResult.getShopReply());

            // reply status: 2 = review failed, 0 = under review
            if(settingResult.getReplyStatus()==2){
                ((TextView)headerView.findViewById(R.id.text_reply_fail)).setText("\u5ba1\u6838\u5931\u8d25:"+settingResult.getReplyFalseReason());
                ((TextView)headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.black_light));
            }else if(settingResult.getReplyStatus()==0) {
                ((TextView)headerView.findViewById(R.id.text_reply_fail)).setText("\u5ba1\u6838\u4e2d");
                ((TextView)headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.black_light));
            }else{
                ((TextView)headerView.findViewById(R.id.text_reply_fail)).setText("");
                ((TextView)headerView.findViewById(R.id.text_reply_content)).setTextColor(getResources().getColor(R.color.text_333333));
            }

        }
        // The question list is taken from the result in both branches and handed to the adapter
        // with setItems.
        questionList = settingResult.getQuestionList();
        adapter.setItems(questionList);
    }

    /**
     * 加载自动回复的数据
     */
    private void loadAutoReplyList() {
        // The body is this page's BaseRequest as Gson JSON; the result is handled in the Retrofit
        // callback below.
        App.webConfig.getAutoReplyList(new Gson().toJson(new BaseRequest(this))).enqueue(new Callback<GetAutoReplyResp>() {
            @Override
            public void onResponse(Call<GetAutoReplyResp> call, Response<GetAutoReplyResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // Only STATUS_OK replaces settingResult, so any other status leaves the previously
                // shown data in place.
                if (status == AppConstants.STATUS_OK) {
                    settingResult = response.body().getResult();
                    showReplyStatus();
                } else {
                    showToastText(response.body().getMsg());
                    // Besides showing the server message, STATUS_ERROR also calls
                    // GlobalState.logout.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAutoReplyResp> call, Throwable t) {
                // A failure only uploads the stack trace under the endpoint tag; nothing is shown
                // and earlier data stays.
                new UploadErrRequest(context, "Shop/get_auto_reply_list", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // Returns true so the base page treats this page as using EventBus, which getEventBus
        // depends on.
        return true;
    }

    /**
     * Runs on the main thread. Only the SET_AUTO_REPLY key, compared with ==, triggers a reload;
     * other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage eventMessage) {
        if(eventMessage.getKey() == EventType.SET_AUTO_REPLY){
            loadAutoReplyList();
        }
    }
}
