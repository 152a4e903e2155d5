/*
 * Loads one promotion activity by the "id" extra and fills its image, name, times, HTML rules and
 * introduction. It then sets the submit button's visibility and enabled state from the sign-up
 * status, the certification type and the current user's certification. Submit opens
 * SelectProductPage for a result with the loaded activity's id; onActivityResult then either
 * closes this page or hides submit. Both HTML texts are rendered with one shared TagHandler that
 * numbers list items, and an ImageGetter that loads no images.
 */
package com.talvetec.tuanfu.ui.soubuactivities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.ActivityDetailParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.activitydetailresp.ActivityDetailResp;
import com.talvetec.tuanfu.data.response.activitydetailresp.Data;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import org.xml.sax.XMLReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitiesToPromoteDetailPage extends Page {

    @BindView(R.id.imgDetail)
    ImageView imgDetail;
    @BindView(R.id.active_name)
    TextView activeName;
    @BindView(R.id.sign_up_time)
    TextView signUpTime;
    @BindView(R.id.active_start_time)
    TextView activeStartTime;
    @BindView(R.id.active_end_time)
    TextView activeEndTime;
    @BindView(R.id.active_rule)
    TextView activeRule;
    @BindView(R.id.sign_introduce)
    TextView signIntroduce;
    @BindView(R.id.start_time_year)
    TextView startTimeYear;
    @BindView(R.id.end_time_year)
    TextView endTimeYear;
    private ActivityDetailParams detailParams;
    private int activityId;
    /**
     * Null until a response with an OK status arrives; onClick ignores submit while it is null.
     */
    private com.talvetec.tuanfu.data.response.activitydetailresp.Data detail;
    // 给<li>列表项加上序号
    final Html.TagHandler orderedListHandler = new Html.TagHandler() {
        // Both counters live as long as the page. index is reset at the start of each list, so
        // every list numbers its items from 1.
        int index = 1;
        // Output length at the latest opening li, which is the offset where that item's text
        // starts.
        int itemCount = 0;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            // Both ol and ul reset the counter, so items of either kind of list get numbers.
            if (opening && ("ol".equals(tag) || "ul".equals(tag))) {
                index = 1;
            }
            // Example: output is "Rules:" (length 6) at the opening li, so 6 is kept; the item
            // adds "A", so at the closing li itemEnd is 7, the text "A" becomes "1. A", and index
            // moves to 2.
            if ("li".equals(tag)) {
                if (opening) {
                    itemCount = output.length();
                }
                else {

                    int itemEnd = output.length();
                    String itemText = index++ + ". " + output.subSequence(itemCount, itemEnd).toString();

                    output.replace(itemCount, itemEnd, itemText);
                }
            }
        }
    };
    /**
     * Returns no drawable for any img source, so images embedded in the rule or introduction HTML
     * are not loaded.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            return null;
        }
    };
    /**
     * Request code for SelectProductPage; onActivityResult acts on resultCode alone and does not
     * compare it.
     */
    public static final int REQUEST_SELECT_PRODUCT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitys_to_promote_detail_page);
        // Views must be bound before onRefreshData, whose response handler writes to them.
        ButterKnife.bind(this);
        onRefreshData();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        setPageTitle("活动详情");
        // A missing "id" extra becomes 0 and is still requested.
        activityId = getIntent().getIntExtra("id", 0);
        detailParams = new ActivityDetailParams(activityId);
        // The listener is set before loading, so a tap arriving before the response hits the null
        // check in onClick.
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        loadDetail(detailParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(ActivitiesToPromoteDetailPage.this, SelectProductPage.class);
                intent.putExtra("id", detail.getId());
                // The activity id travels under "id" together with a fixed select_type of 30 for
                // SelectProductPage to read.
                intent.putExtra("select_type", 30);
                startActivityForResult(intent, REQUEST_SELECT_PRODUCT);
                break;
        }
    }

    private void loadDetail(ActivityDetailParams params) {
        //显示加载对话框
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));

        //获取并解析数据
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // Asynchronous call; both callbacks dismiss the dialog opened above.
        Call<ActivityDetailResp> callBack = App.webConfig.getActivityDetail(json);
        callBack.enqueue(new Callback<ActivityDetailResp>() {
            @Override
            public void onResponse(Call<ActivityDetailResp> call, Response<ActivityDetailResp> response) {
                //解析数据并且刷新数据
                LoadingDialog.dismissDialogSilently();
                // No parsed body leaves detail and the views unchanged and shows only a toast.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // detail is assigned only when the status is OK.
                if (status != AppConstants.STATUS_OK) {
                    //显示错误消息
                    showToastText(response.body().getMsg());
                    //检查是否被迫下线
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ActivitiesToPromoteDetailPage.this);
                    }
                } else {
                    // From here on the code expects getResult() and its data to be non-null
                    // whenever the status is OK.
                    detail = response.body().getResult().getData();
                    // The detail image path is resolved against AppConstants.imageUrl, with
                    // loading and no-image drawables while it loads or if it fails.
                    ImageLoader.loadAny(ActivitiesToPromoteDetailPage.this, imgDetail, UrlUtil.parseUri(detail.getDetailImg(), AppConstants.imageUrl),
                            R.drawable.common_img_loading, R.drawable.common_img_noimage);
                    activeName.setText(detail.getActiveName());
                    // Sign-up times are shown as sent, while the activity start and end go through
                    // TimeFormatter.
                    signUpTime.setText("报名时间：" + detail.getSignUpStartTime() + " - " + detail.getSignUpEndTime());
                    activeStartTime.setText(TimeFormatter.formatMonthDayTime(detail.getActiveStartTime()));
                    activeEndTime.setText(TimeFormatter.formatMonthDayTime(detail.getActiveEndTime()));
                    activeRule.setText(Html.fromHtml(detail.getActiveRule(), imageGetter, orderedListHandler));
                    signIntroduce.setText(Html.fromHtml(detail.getSignIntroduce(), imageGetter, orderedListHandler));
                    // substring(0, 4) keeps the first four characters of each sign-up time, so
                    // both strings must be at least four characters long or substring throws.
                    startTimeYear.setText(detail.getSignUpStartTime().substring(0, 4));
                    endTimeYear.setText(detail.getSignUpEndTime().substring(0, 4));

                    // signUpStatus 1 hides submit; any other value shows it. The enabled state
                    // below is set either way.
                    if (detail.getSignUpStatus() == 1) {
                        findViewById(R.id.lblSubmit).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.lblSubmit).setVisibility(View.VISIBLE);
                    }
                    // Type 1 needs only isAllowSignUp == 1. Type 2 also needs the user to have
                    // certStatus 1 or user_verify 1. Type 3 needs certStatus 1. Passing gives
                    // colorPrimary and enabled; failing gives the hit colour and disabled. Any
                    // other type leaves the button unchanged.
                    switch (detail.getCertificationType()) {
                        case 1:

                            if (detail.getIsAllowSignUp() == 1) {
                                findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                findViewById(R.id.lblSubmit).setEnabled(true);
                            } else {
                                findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                findViewById(R.id.lblSubmit).setEnabled(false);
                            }
                            break;
                        case 2:
                            // Either user flag is enough here; GlobalState.currentUser must be
                            // set, or this line throws.
                            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                                if (detail.getIsAllowSignUp() == 1) {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    findViewById(R.id.lblSubmit).setEnabled(true);
                                } else {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                    findViewById(R.id.lblSubmit).setEnabled(false);
                                }
                            } else {
                                findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                findViewById(R.id.lblSubmit).setEnabled(false);
                            }
                            break;
                        case 3:
                            // Only certStatus counts for this type; user_verify alone does not
                            // enable submit.
                            if (GlobalState.currentUser.getCertStatus() == 1) {
                                if (detail.getIsAllowSignUp() == 1) {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    findViewById(R.id.lblSubmit).setEnabled(true);
                                } else {
                                    findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                    findViewById(R.id.lblSubmit).setEnabled(false);
                                }
                            } else {
                                findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.hit));
                                findViewById(R.id.lblSubmit).setEnabled(false);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ActivityDetailResp> call, Throwable t) {
                //提示错误消息
                showToastRes(R.string.onFailure_hint);
                // The error text is reported to the server under this endpoint path as well as
                // shown to the user.
                new UploadErrRequest(ActivitiesToPromoteDetailPage.this, "Activity/activity_detail", ThrowableUtil.getErrorText(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes this page. SelectProductPage.TYPE_SUBMIT hides submit. Any other code changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        } else if (resultCode == SelectProductPage.TYPE_SUBMIT) {
            // The page stays open with submit hidden, so it can't be pressed again from here.
            findViewById(R.id.lblSubmit).setVisibility(View.GONE);
        }
    }
}
