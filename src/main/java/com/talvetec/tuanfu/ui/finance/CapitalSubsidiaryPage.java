/*
 * Shows a screen of fund records grouped by month, fetched page by page from the funding-list
 * service and filtered by one category and an optional month. onInitData builds the request
 * parameters and loads the first page; scrolling to the last row in onScroll asks for the next
 * page, and loadData merges each reply into monthEntities before flattening it into entities for
 * the adapter. The filter panel's check boxes and date picker only change params, and a new query
 * runs when the finish button is pressed. params.page, loadedCount and loading are shared by
 * onScroll, loadData and rollbackPage, so they must be changed together.
 */
package com.talvetec.tuanfu.ui.finance;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.CapitalSubsidiaryEntity;
import com.talvetec.tuanfu.data.entity.CapitalSubsidiaryMonthEntity;
import com.talvetec.tuanfu.data.params.CapitalSubsidiaryParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.fundinglistresp.FundingListResp;
import com.talvetec.tuanfu.ui.adapter.CapitalSubsidiaryAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.AppState;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 资金明细
 */
public class CapitalSubsidiaryPage extends Page implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    @BindView(R.id.myListView)
    ListView myListView;
    @BindView(R.id.text_month)
    TextView textMonth;
    /**
     * Eight mutually exclusive category boxes; the first to the eighth map to params.type 0 to 7
     * in onClick.
     */
    @BindView(R.id.check_reason_1)
    CheckBox checkReason1;
    @BindView(R.id.check_reason_2)
    CheckBox checkReason2;
    @BindView(R.id.check_reason_3)
    CheckBox checkReason3;
    @BindView(R.id.check_reason_4)
    CheckBox checkReason4;
    @BindView(R.id.check_reason_5)
    CheckBox checkReason5;
    @BindView(R.id.check_reason_6)
    CheckBox checkReason6;
    @BindView(R.id.check_reason_7)
    CheckBox checkReason7;
    @BindView(R.id.check_reason_8)
    CheckBox checkReason8;
    /**
     * Filter panel, shown or hidden by the toolbar action and hidden again when a filtered query
     * starts.
     */
    @BindView(R.id.layout_screening)
    LinearLayout layoutScreening;
    @BindView(R.id.text_nodata)
    TextView textNodata;
    @BindView(R.id.text_choose_month)
    TextView textChooseMonth;

    /**
     * Rebuilt from scratch on every first-page load or empty reply; later pages only hand it the
     * refreshed entities list.
     */
    private CapitalSubsidiaryAdapter adapter;
    /**
     * Request body, serialised with Gson on every call; type -1 means no category is chosen, and
     * page counts from 1.
     */
    private CapitalSubsidiaryParams params;
    /**
     * One entry per month key from the server, in the order the replies listed them, each holding
     * all rows loaded so far for that month.
     */
    private List<CapitalSubsidiaryMonthEntity> monthEntities;
    /**
     * Flat copy of every row in monthEntities, in month order; list position p maps to entities
     * index p-1 because of the header row.
     */
    private List<CapitalSubsidiaryEntity> entities;
    /**
     * Set only by onScroll before a next-page request and cleared by either callback, so the
     * next-page trigger cannot fire twice while one request is pending.
     */
    private boolean loading;//是否正在加载数据
    /**
     * Rows assumed loaded, counted in steps of 20; reset to 20 by each first page and compared
     * with AppState.pageNo to stop paging.
     */
    private int loadedCount = 0;//加载多少条数据了
    /**
     * Mirrors the filter panel's visibility so the toolbar toggle and the finish button agree.
     */
    private boolean screeningVisible = false;//筛选条件布局是否显示


    /**
     * ButterKnife.bind must run before onInitData, because onInitData adds a header to myListView
     * and starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital_subsidiary_pg);
        ButterKnife.bind(this);
        setTitle("资金明细");
        onInitData(savedInstanceState);
    }

    /**
     * Supplies a text toolbar action that toggles the filter panel, switching its label between
     * the collapse and filter texts so the label always names the next action.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screeningVisible == false) {
                    screeningVisible = true;
                    layoutScreening.setVisibility(View.VISIBLE);
                    ((TextToolbarAction) getTitleBarConfig()).setText("收起");
                } else {
                    screeningVisible = false;
                    layoutScreening.setVisibility(View.GONE);
                    ((TextToolbarAction) getTitleBarConfig()).setText("筛选");
                }
            }
        });
    }

    /**
     * Single handler for the filter panel: the category boxes set params.type, the month text
     * opens the picker, reset restores defaults, and finish runs a new first-page query.
     */
    @Override
    @OnClick({R.id.check_reason_1, R.id.check_reason_2, R.id.check_reason_3, R.id.check_reason_4
            , R.id.check_reason_5, R.id.check_reason_6, R.id.check_reason_7, R.id.check_reason_8
            , R.id.text_finish, R.id.text_choose_month, R.id.text_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each category case reads the box's new checked state: checked picks its type,
            // unchecked leaves none chosen (-1), and the other seven boxes are always cleared so
            // at most one stays checked.
            case R.id.check_reason_1:
                if (checkReason1.isChecked()) {
                    params.type = 0;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_2:
                if (checkReason2.isChecked()) {
                    params.type = 1;
                } else {
                    params.type = -1;
                }
                checkReason1.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_3:
                if (checkReason3.isChecked()) {
                    params.type = 2;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason1.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_4:
                if (checkReason4.isChecked()) {
                    params.type = 3;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason1.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_5:
                if (checkReason5.isChecked()) {
                    params.type = 4;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason1.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_6:
                if (checkReason6.isChecked()) {
                    params.type = 5;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason1.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_7:
                if (checkReason7.isChecked()) {
                    params.type = 6;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason1.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.check_reason_8:
                if (checkReason8.isChecked()) {
                    params.type = 7;
                } else {
                    params.type = -1;
                }
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason1.setChecked(false);
                break;
            // A query needs a category, so with type -1 only a toast is shown and nothing is sent.
            case R.id.text_finish:
                if (params.type == -1) {
                    showToastText("请选择分类");
                    return;
                }
                // Going back to page 1 makes loadData clear old months and rebuild the adapter
                // instead of appending.
                params.page = 1;
                screeningVisible = false;
                layoutScreening.setVisibility(View.GONE);
                ((TextToolbarAction) getTitleBarConfig()).setText("筛选");
                loadData();
                break;
            // Restores the defaults set in onInitData: first category checked, type 0 and no
            // month, without sending a request.
            case R.id.text_reset:
                params.type = 0;
                params.date = "";
                textChooseMonth.setText("请选择月份");
                checkReason1.setChecked(true);
                checkReason2.setChecked(false);
                checkReason3.setChecked(false);
                checkReason4.setChecked(false);
                checkReason5.setChecked(false);
                checkReason6.setChecked(false);
                checkReason7.setChecked(false);
                checkReason8.setChecked(false);
                break;
            case R.id.text_choose_month:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a year-month picker set to today's date; the day is passed along but only year and
     * month are used when a value is chosen.
     */
    protected void showDatePicker() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        new YearMonthPickerDialog(this, dateSetListener, year, month, day).show();
    }

    /**
     * Writes the picked month both to the label and to params.date as year-month with the month
     * unpadded, e.g. monthOfYear 0 becomes month 1; the value takes effect only on the next
     * finish.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            textChooseMonth.setText(year + "-" + (monthOfYear + 1));
            params.date = year + "-" + (monthOfYear + 1);
        }
    };

    /**
     * Starts with type 0, matching the first check box that reset also checks.
     */
    @Override
    public void onInitData(Bundle instanceState) {
        super.onInitData(instanceState);
        params = new CapitalSubsidiaryParams();
        params.type = 0;
        monthEntities = new ArrayList<>();
        entities = new ArrayList<>();
        // The header row occupies list position 0, which is why onScroll and onItemClick subtract
        // one before indexing entities.
        View headerView = LayoutInflater.from(this).inflate(R.layout.capital_subsidiary_header,
                null);
        myListView.addHeaderView(headerView);
        // The scroll listener is attached after the request is queued; the reply arrives
        // asynchronously, so entities is still empty when onScroll first runs.
        loadData();
        myListView.setOnScrollListener(this);
        myListView.setOnItemClickListener(this);
    }

    /**
     * Posts params as JSON and handles the reply on the callback; a successful reply's data is
     * parsed as a JSON object whose keys are months and whose values are arrays of rows.
     */
    private void loadData() {
        Call<FundingListResp> call = App.webConfig.getFundingList(new Gson().toJson(params));
        call.enqueue(new Callback<FundingListResp>() {
            @Override
            public void onResponse(Call<FundingListResp> call, final Response<FundingListResp> response) {
                // Cleared first so every outcome, including early returns, lets onScroll request
                // again.
                loading = false;
                // An empty body undoes any page advance so the same page can be requested again.
                if (response.body() == null) {
                    rollbackPage();
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.SUCCESS) {
                    // The reply's total becomes the limit that onScroll compares loadedCount
                    // against.
                    AppState.pageNo = response.body().getTotal();
                    if (params.page == 1) {
                        monthEntities.clear();
                    }
                    // Null data is treated as no records: the list is emptied and the no-data text
                    // shown.
                    if (response.body().getResult().getData() != null) {
                        textNodata.setVisibility(View.GONE);
                        // The data object is turned back into text and re-parsed with org.json to
                        // walk its month keys in order.
                        String dataStr = response.body().getResult().getData().toString();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(dataStr);
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                CapitalSubsidiaryMonthEntity monthEntity = new CapitalSubsidiaryMonthEntity();
                                String currentMonth = (String) iterator.next();
                                monthEntity.setMonth(currentMonth);

                                List<CapitalSubsidiaryEntity> subsidiaryList = new ArrayList<>();
                                // Each listed field is read with a strict getter, so a row missing
                                // any of them throws and stops the parse at that point.
                                JSONArray jsonArray = jsonObject.getJSONArray(currentMonth);
                                for (int i=0; i<jsonArray.length(); i++){
                                    JSONObject rowJson = jsonArray.getJSONObject(i);

                                    CapitalSubsidiaryEntity subsidiaryEntity = new CapitalSubsidiaryEntity();
                                    subsidiaryEntity.setTitle(rowJson.getString("title"));
                                    subsidiaryEntity.setRe_type(rowJson.getString("re_type"));
                                    subsidiaryEntity.setPic(rowJson.getString("pic"));
                                    subsidiaryEntity.setTrade_type(rowJson.getInt("trade_type"));
                                    subsidiaryEntity.setStatus(rowJson.getString("status"));
                                    subsidiaryEntity.setPrice(rowJson.getString("price"));
                                    subsidiaryEntity.setUrl(rowJson.getString("url"));
                                    subsidiaryEntity.setAdd_time(rowJson.getLong("add_time"));
                                    subsidiaryEntity.setMonth(currentMonth);
                                    subsidiaryList.add(subsidiaryEntity);
                                }
                                monthEntity.setCapitalSubsidiary(subsidiaryList);

                                // On page 1 every month is new; on later pages rows of a month
                                // that is already present are appended to that month, so a month
                                // split across pages stays one group.
                                if (params.page == 1) {
                                    monthEntities.add(monthEntity);
                                } else {
                                    boolean exist = false;
                                    for (int i = 0; i < monthEntities.size(); i++) {
                                        if (monthEntity.getMonth().equals(monthEntities.get(i).getMonth())) {
                                            exist = true;
                                            monthEntities.get(i).getCapitalSubsidiary()
                                                    .addAll(monthEntity.getCapitalSubsidiary());
                                            break;
                                        }
                                    }
                                    if (exist == false) {
                                        monthEntities.add(monthEntity);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // A parse error keeps whatever months were merged before it and still
                            // refreshes the list below.
                            e.printStackTrace();
                        }

                        // Page 1 replaces the adapter and restarts the count at 20 rows; later
                        // pages reuse the adapter with the rebuilt list.
                        if (params.page == 1) {
                            rebuildEntityList();
                            adapter = new CapitalSubsidiaryAdapter(CapitalSubsidiaryPage.this,entities);
                            myListView.setAdapter(adapter);
                            loadedCount = 20;
                        } else {
                            rebuildEntityList();
                            adapter.setItems(entities);
                        }
                    } else {

                        // Cleared before a new adapter is made so the list shows no rows.
                        entities.clear();
                        adapter = new CapitalSubsidiaryAdapter(CapitalSubsidiaryPage.this,
                                entities);
                        myListView.setAdapter(adapter);
                        textNodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any status other than success undoes the page advance, shows the server
                    // message, and logs out when the session has expired.
                    rollbackPage();
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(CapitalSubsidiaryPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<FundingListResp> call, Throwable t) {
                // A network failure also undoes the page advance and reports the error with the
                // service path.
                loading = false;
                rollbackPage();
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(CapitalSubsidiaryPage.this,
                        "FundingDetail/funding_list", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * Undoes the page and count advance made by onScroll when a next-page request fails.
     */
    private void rollbackPage() {
        // Only a next-page request moved these values; page 1 is never lowered, so a failed first
        // load leaves params unchanged.
        if (params.page > 1) {
            params.page--;
            loadedCount -= 20;
        }
    }

    /**
     * Flattens monthEntities in list order into the shared entities list that the adapter
     * displays.
     */
    private void rebuildEntityList(){
        entities.clear();
        for (int i=0; i<monthEntities.size(); i++){
            for (int j=0; j < monthEntities.get(i).getCapitalSubsidiary().size(); j++){
                entities.add(monthEntities.get(i).getCapitalSubsidiary().get(j));
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Serves two jobs: loading the next page when the last row is on screen, and showing the month
     * of the first visible record above the list.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The next page is requested only when the last item is visible, no request is pending and
        // fewer rows than the total are counted. For example, with a total of 45, the first page
        // sets the count to 20, the second to 40 and the third to 60, after which no more requests
        // are sent.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0) {
            if (firstVisibleItem == totalItemCount - visibleItemCount && !loading
                    && loadedCount < AppState.pageNo) {
                loading = true;
                params.page++;
                loadedCount += 20;
                loadData();
            }
        }
        // firstVisibleItem 0 is the header row, so the floating month label is hidden there;
        // otherwise it shows the month of record firstVisibleItem-1.
        if (entities.size() > 0) {
            if (firstVisibleItem > 0) {
                textMonth.setText(formatMonthLabel(entities.get(firstVisibleItem - 1).getMonth()));
                textMonth.setVisibility(View.VISIBLE);
            } else {
                textMonth.setVisibility(View.GONE);
            }
        } else {
            textMonth.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a month key with the year in characters 0-3 and the month in 5-6. It returns the
     * this-month label for the current month, month plus the month sign within the current year,
     * and year plus month otherwise; e.g. a month part of "03" within the current year gives "3月".
     */
    private String formatMonthLabel(String month) {
        int currentyear=Integer.valueOf(month.substring(0, 4));
        int currentmonth=Integer.valueOf(month.substring(5, 7));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;

        if (currentyear == year) {
            if (currentmonth == mouth) {
                return "本月";
            }
            return currentmonth+"月";
        }
        return currentyear+"年"+currentmonth+"月";
    }

    /**
     * Position 0 is the header and is ignored; other rows open that record's url in
     * WebViewActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            Intent intent = new Intent(this,WebViewActivity.class);
            intent.putExtra("url",entities.get(position-1).getUrl());
            startActivity(intent);
        }
    }

}
