/*
 * Shows the user's own purchases under three tabs and a dropdown filter, loading pages from
 * getUserBuyList into the shared GlobalState.userPurchaseList. Tab clicks, dropdown choices,
 * broadcasts and pull-to-refresh set reqParam.status (and sometimes new_offer). Most of them then
 * go through refreshList, which restyles the tabs and dropdown and reloads page 1; scrolling to
 * the bottom loads the next page. A successful response may switch the tab itself through
 * data_type, updates the unread offer count and the deal-tips header, and merges rows through
 * updateList. reqParam, the mode flags and the page number are shared by every handler and
 * callback.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.data.params.GetListReqParam;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.Datum;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.GetUserPurchaseResp;
import com.talvetec.tuanfu.data.response.getuserpurchaseresp.HelpList;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.adapter.MyPurchaseAdapter;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener {

    private PtrClassicFrameLayout swipeLayout;
    private ListView listView;
    private MyPurchaseAdapter adapter;
    /**
     * Passed to the adapter; starts at 8 and is replaced by the server's refreshCount on each
     * successful response.
     */
    private int refreshCount = 8;
    /**
     * Total rows reported by the server, read only from page-1 responses; paging stops once the
     * shared list holds this many.
     */
    private int totalCount;
    /**
     * True while a next-page request is in flight, so onScroll doesn't send a second one; both
     * callbacks clear it.
     */
    private boolean loadingMore;
    /**
     * True when a dropdown option (all or failed) is selected; it picks the arrow colour and the
     * first option's highlight, and it stops status 0 from lighting the looking-for tab.
     */
    private boolean filterActive;
    /**
     * The whole object is serialized to JSON for each load; page, status, new_offer, is_auto_data
     * and psize are read or changed in this class.
     */
    private GetListReqParam reqParam;

    /**
     * Both mode flags are handed to the adapter by updateList; updateTabUi also rewrites
     * lookingForMode for every status except 6.
     */
    private boolean showAllMode = false;
    private boolean lookingForMode = false;
    /**
     * Set once the pending-deal banner has been shown, so the next status-5 load with nothing
     * pending shows the success text, once.
     */
    private boolean hasDealTips = false;

    @Override
    public int getLayoutId() {
        return R.layout.mypurchase_view;
    }

    @Override
    public void initViews() {
        swipeLayout = (PtrClassicFrameLayout) findView(R.id.swipe_container);
        // Pull-to-refresh restarts at page 1 and keeps the current tab and filter.
        swipeLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reqParam.page = 1;
                loadPurchases(false);
            }
        });
        setupListView();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void setupListView() {
        loadingMore = false;
        filterActive = false;

        reqParam = new GetListReqParam(getActivity(), 0, 1);
        adapter = new MyPurchaseAdapter(getActivity(), GlobalState.userPurchaseList, refreshCount, reqParam.psize, reqParam.page, null);
        // With is_auto_data at 1, onResume triggers a load and the server's data_type can choose
        // the opening tab; the first successful response sets it back to 0.
        reqParam.is_auto_data = 1;

        listView = (ListView) getActivity().findViewById(R.id.listView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.index_header_item, listView, false);
        // The footer is added before setAdapter, as older ListView versions require; it also
        // counts in totalItemCount for onScroll.
        listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.index_foot_view, null));
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        getActivity().findViewById(R.id.layout_looking_for).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_new_offer).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_is_found).setOnClickListener(this);
        getActivity().findViewById(R.id.layout_all).setOnClickListener(this);
        getActivity().findViewById(R.id.img_look_for_purchase).setOnClickListener(this);


        // Other screens drive this list through these actions; the receiver is registered on the
        // activity and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("addpurchase");
        intentFilter.addAction("refreshoffer");
        intentFilter.addAction("refreshlist");
        intentFilter.addAction("lookingfor");
        intentFilter.addAction("jumpnewoffer");
        intentFilter.addAction("to_purchase_one");
        intentFilter.addAction("to_purchase_two");
        intentFilter.addAction("to_purchase_three");
        intentFilter.addAction("topurchase");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Each action either redraws the current rows, or sets status, new_offer and the mode flags
     * and then reloads page 1 through refreshList.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("addpurchase")) {
                // A fresh reqParam starts from page 1 with the constructor's status and new_offer,
                // and tab and dropdown styling are left as they were.
                reqParam = new GetListReqParam(getActivity(), 0, 1);
                loadPurchases(false);
            } else if (action.equals("refreshoffer")) {
                // Only redraws the current rows; no request is sent.
                adapter.notifyDataSetChanged();
            } else if (action.equals("refreshlist")) {
                refreshList();
            } else if (action.equals("lookingfor")) {
                // Same status as to_purchase_one; updateTabUi then sets lookingForMode, but
                // showAllMode keeps its previous value.
                reqParam.status = 0;
                reqParam.new_offer = 0;
                filterActive = false;
                refreshList();
            } else if (action.equals("topurchase")) {
                reqParam.status = 5;
                filterActive = false;
                refreshList();
            } else if (action.equals("jumpnewoffer")) {
                reqParam.status = 5;
                filterActive = false;
                showAllMode = false;
                lookingForMode = false;
                refreshList();
            } else if (action.equals("to_purchase_one")) {
                reqParam.status = 0;
                reqParam.new_offer = 0;
                filterActive = false;
                showAllMode = false;
                lookingForMode = true;
                refreshList();
            } else if (action.equals("to_purchase_two")) {
                reqParam.status = 5;
                filterActive = false;
                showAllMode = false;
                lookingForMode = false;
                refreshList();
            } else if (action.equals("to_purchase_three")) {
                // Found status 6 from a broadcast; the mode flags are not touched here or in
                // updateTabUi.
                reqParam.status = 6;
                reqParam.new_offer = 0;
                filterActive = false;
                refreshList();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Fallback when initViews has not built reqParam, using the one-argument constructor.
        if (reqParam == null) {
            reqParam = new GetListReqParam(getContext());
        }
        // Auto-loads only until the first successful response clears is_auto_data, so returning to
        // the fragment later does not reload it.
        if (reqParam.is_auto_data == 1) {
            loadPurchases(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item, footer included, is on screen; firstVisibleItem > 0 skips lists
        // that fit on one screen. Example: 11 items with 5 visible fire at firstVisibleItem 6,
        // since 11 - 5 = 6.
        if (firstVisibleItem > 0 && visibleItemCount != 0 && totalItemCount != 0 && firstVisibleItem == (totalItemCount - visibleItemCount)) {
            // Paging stops once the shared list holds totalCount rows; loadingMore blocks repeats
            // while the bottom stays visible.
            if (!loadingMore && GlobalState.userPurchaseList.size() < totalCount) {
                loadingMore = true;
                // The page goes up before the request, and each failure path in loadPurchases
                // steps it back down.
                reqParam.page++;
                loadPurchases(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * The tab and dropdown styling read the new status, so callers set status and flags before
     * calling this. Page 1 makes updateList replace the shared list instead of appending.
     */
    public void refreshList() {
        reqParam.page = 1;
        updateTabUi();
        updateFilterUi();
        loadPurchases(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_look_for_purchase:
                SystemUtils.logClickEvent(getContext(), "Index", "PublishPurchase");
                // The publish screen is reached only through PurchaseGate, which receives
                // openPublish as the action for proceed().
                new PurchaseGate(hostPage, () -> openPublish()).proceed();
                break;
            case R.id.layout_looking_for: {
                SystemUtils.logClickEvent(getContext(), "MyPurchase", "LookingFor");
                // Looking-for tab: status 0 with new_offer 0, the pair updateList checks before
                // flagging a tips row.
                reqParam.status = 0;
                reqParam.new_offer = 0;
                filterActive = false;
                showAllMode = false;
                lookingForMode = true;
                refreshList();
            }
            break;
            case R.id.layout_new_offer:
                SystemUtils.logClickEvent(getContext(), "MyPurchase", "NewOffer");
                // New-offer tab: status 5, the only status for which the deal-tips header appears;
                // new_offer keeps its previous value.
                reqParam.status = 5;
                filterActive = false;
                showAllMode = false;
                lookingForMode = false;
                refreshList();
                break;
            case R.id.layout_is_found: {
                SystemUtils.logClickEvent(getContext(), "MyPurchase", "Found");
                // Found tab: status 6; the mode flags keep their previous values.
                reqParam.status = 6;
                reqParam.new_offer = 0;
                filterActive = false;
                refreshList();
            }
            break;

            case R.id.layout_all:
                // Opening the dropdown does not change status; its options do, in showSortPopup.
                showSortPopup(view);
                break;
        }
    }

    private void openPublish() {
        PurchaseGate.openAddPurchase(hostPage, AppConstants.SOURCE_MY_PURCHASE);
    }

    /**
     * isRefresh only decides whether a loading dialog is shown; every call in this class passes
     * false. Page and filters come from reqParam, and both callbacks dismiss the dialog.
     */
    private void loadPurchases(final boolean isRefresh) {
        if (isRefresh) {
            LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        }
        Gson gson = new Gson();
        // The whole reqParam, page and filters included, is sent as one JSON string.
        String jsonStr = gson.toJson(reqParam);
        App.webConfig.getUserBuyList(jsonStr).enqueue(new Callback<GetUserPurchaseResp>() {
            @Override
            public void onResponse(Call<GetUserPurchaseResp> call, Response<GetUserPurchaseResp> response) {
                // Drops the response if the fragment was detached while the request was in flight,
                // because every later step needs the activity.
                if (getActivity() == null) {
                    return;
                }
                LoadingDialog.dismissDialogSilently();
                if (getActivity() == null) {
                    return;
                }
                swipeLayout.refreshComplete();
                // Cleared before the body checks so that a failed page load doesn't block further
                // scrolling.
                loadingMore = false;
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                    // Undoes the page increment from onScroll so the same page is asked for again
                    // on the next scroll.
                    if (reqParam.page > 1) reqParam.page--;
                    return;
                }

                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Only page-1 responses set the total used for paging and for the empty view;
                    // later pages keep it.
                    if (reqParam.page == 1) {
                        totalCount = response.body().getResult().getTotal();
                    }

                    // Stops onResume from auto-loading again.
                    reqParam.is_auto_data = 0;
                    // The server may choose the tab: 2 gives looking-for (status 0), 3 gives the
                    // all filter (status -1) and 4 gives new offers (status 5); other values
                    // change nothing. No new request is sent, so the rows just received appear
                    // under the chosen tab, and the next load uses the new status.
                    switch (response.body().getResult().getData_type()) {
                        case 2:
                            reqParam.status = 0;
                            showAllMode = false;
                            lookingForMode = true;
                            updateTabUi();
                            updateFilterUi();
                            break;
                        case 3:
                            reqParam.status = -1;
                            reqParam.new_offer = 0;
                            filterActive = true;
                            showAllMode = true;
                            lookingForMode = false;
                            updateTabUi();
                            updateFilterUi();
                            break;
                        case 4:
                            reqParam.status = 5;
                            showAllMode = false;
                            lookingForMode = false;
                            updateTabUi();
                            updateFilterUi();
                            break;
                    }

                    // Stores the unread offer total on the current user and broadcasts
                    // refreshquote so other views can pick it up.
                    GlobalState.currentUser.setOfferUnReadCount(response.body().getResult().getOffer_unread_total());
                    getActivity().sendBroadcast(new Intent("refreshquote"));
                    refreshCount = response.body().getResult().getRefreshCount();
                    // With a zero total the list is hidden and the shared list is left unchanged.
                    if (totalCount > 0) {
                        getActivity().findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        updateList(response.body().getResult().getData(), response.body().getResult().getHelpList());
                    } else {
                        getActivity().findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    // Deal-tips header: a status-5 load with a pending count shows the count, the
                    // next status-5 load with none pending shows the success text once, and
                    // anything else hides it. Example: counts 3, 0, 0 show the count, then the
                    // success text, then nothing.
                    int surplusCount = response.body().getResult().getSurplusWaitingHandleCount();
                    if (surplusCount > 0 && reqParam.status == 5) {
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips)).setText("" + surplusCount);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.VISIBLE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                        hasDealTips = true;
                    } else if (hasDealTips && reqParam.status == 5) {//处理报价成功提示
                        hasDealTips = false;
                        ((TextView) headerView.findViewById(R.id.offer_deal_tips_one)).setText(" 处理成功，现在可以发布采购啦~");
                        headerView.findViewById(R.id.offer_deal_tips).setVisibility(View.GONE);
                        headerView.findViewById(R.id.offer_deal_tips_two).setVisibility(View.GONE);
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.VISIBLE);
                    } else {
                        headerView.findViewById(R.id.layout_offer_deal_tips).setVisibility(View.GONE);
                    }
                } else {
                    // A non-OK status: shows the server's message and undoes the page increment;
                    // STATUS_ERROR also logs the user out.
                    showToast(response.body().getMsg());
                    if (reqParam.page > 1) reqParam.page--;
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserPurchaseResp> call, Throwable t) {
                // Called when no response was obtained: reports the error under the endpoint name,
                // stops the refresh spinner, undoes the page increment and frees paging.
                showToastResId(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Buy/user_buy_list", ThrowableUtil.getErrorDetail(t));
                swipeLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
                if (reqParam.page > 1) reqParam.page--;
                loadingMore = false;
            }
        });
    }

    /**
     * Page 1 replaces the shared list and later pages append to it, so reqParam.page must still
     * hold the page that was requested.
     */
    private void updateList(List<Datum> list, List<HelpList> helpList) {
        if (reqParam.page == 1) {
            GlobalState.userPurchaseList.clear();
        }
        GlobalState.userPurchaseList.addAll(list);

        // In the looking-for view, flags only the first row in the whole list with isAudit below
        // 2, status 0 and isCompletingLabel 1; break keeps it to one row per call, and flags set
        // earlier are not cleared.
        if (reqParam.status == 0 && reqParam.new_offer == 0) {
            for (int i = 0; i < GlobalState.userPurchaseList.size(); i++) {
                if (GlobalState.userPurchaseList.get(i).getIsAudit() < 2 && GlobalState.userPurchaseList.get(i).getStatus() == 0 && GlobalState.userPurchaseList.get(i).getIsCompletingLabel() == 1) {
                    GlobalState.userPurchaseList.get(i).setHasTips(true);
                    break;
                }
            }
        }

        // setupListView always builds the adapter, so the update branch is the usual path; it also
        // passes the help list and both mode flags.
        if (adapter == null) {
            adapter = new MyPurchaseAdapter(getActivity(), GlobalState.userPurchaseList, refreshCount, reqParam.psize, reqParam.page, helpList);
            listView.setAdapter(adapter);
        } else {
            adapter.updateData(GlobalState.userPurchaseList, helpList, showAllMode, lookingForMode);
            adapter.setRefreshCount(refreshCount);
        }
    }

    /**
     * Kept so updateFilterUi can tell whether the dropdown is open and choose an up or down arrow.
     */
    private PopupWindow sortPopup;
    /**
     * Holds the deal-tips views; inflated in setupListView and updated after each successful load.
     */
    private View headerView;

    private void showSortPopup(View v) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        // A new focusable popup is built each time the dropdown opens.
        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        sortPopup.setTouchable(true);
        sortPopup.setOutsideTouchable(true);
        // A background drawable is what lets an outside touch dismiss the popup on older Android
        // versions.
        sortPopup.setBackgroundDrawable(new ColorDrawable(0));

        ListView lvSortOptions = (ListView) view.findViewById(R.id.sort_list);
        LinearLayout refuseLayout = (LinearLayout) view.findViewById(R.id.click_dismiss);
        SortAdapter sortAdapter = new SortAdapter();
        lvSortOptions.setAdapter(sortAdapter);
        lvSortOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Option 0 selects all (status -1) and option 1 selects failed (status 3); both
                // set filterActive so the arrow turns blue, reload page 1 and close the popup.
                if (position == 0) {
                    SystemUtils.logClickEvent(getContext(), "MyPurchase", "All");
                    reqParam.status = -1;
                    reqParam.new_offer = 0;
                    filterActive = true;
                    showAllMode = true;
                    lookingForMode = false;
                    refreshList();
                    sortPopup.dismiss();
                } else if (position == 1) {
                    SystemUtils.logClickEvent(getContext(), "MyPurchase", "Failed");
                    reqParam.status = 3;
                    reqParam.new_offer = 0;
                    filterActive = true;
                    showAllMode = false;
                    lookingForMode = false;
                    refreshList();
                    sortPopup.dismiss();
                }
            }
        });

        refuseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopup.dismiss();
            }
        });

        // After the popup closes, isShowing is false, so the arrow is redrawn pointing down.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterUi();
            }
        });
        sortPopup.showAsDropDown(v);
        // Runs after showAsDropDown so isShowing is true and the arrow points up.
        updateFilterUi();
    }

    /**
     * Two options, in the order the click handler in showSortPopup expects: position 0 is all,
     * position 1 is failed.
     */
    public class SortAdapter extends BaseAdapter {

        String[] sortNames = new String[]{"全部", "发布失败"};

        @Override
        public int getCount() {
            return sortNames.length;
        }

        @Override
        public Object getItem(int position) {
            return getSortName(position);
        }

        public String getSortName(int position) {
            return sortNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; there are only
            // two rows.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.sort_item, null);
            TextView sortName = (TextView) convertView.findViewById(R.id.sort_name);
            sortName.setText(sortNames[position]);

            // Option 0 is highlighted only when status -1 was chosen through the dropdown; option
            // 1 whenever status is 3.
            if (position == 0 && (reqParam.status == -1) && filterActive) {
                sortName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (position == 1 && reqParam.status == 3) {
                sortName.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            return convertView;
        }
    }

    /**
     * Sets the dropdown label for the current status and picks the arrow: up while the popup is
     * open, down otherwise, blue when filterActive and gray when not. Statuses 5 and 6 have no
     * case, so the label keeps its previous text.
     */
    private void updateFilterUi() {
        switch (reqParam.status) {
            case 1:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
            case 0:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
            case -1:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                // With new_offer 1 the label stays black; otherwise the label and its underline
                // take the primary colour.
                if (reqParam.new_offer == 1) {
                    ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
                } else {
                    ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
            case 3:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("发布失败");
                ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.colorPrimary));
                getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                ((TextView) getActivity().findViewById(R.id.text_all)).setText("全部");
                break;
        }

        if (sortPopup != null && sortPopup.isShowing() == true) {
            if (!filterActive) {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_gray);
            } else {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_up_blue);
            }
        } else {
            if (!filterActive) {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_gray);
            } else {
                getActivity().findViewById(R.id.first_dropdown).setBackgroundResource(R.drawable.arrow_down_blue);
            }
        }
    }

    /**
     * Highlights the tab that matches status and resets the others and the dropdown to default
     * colours; status 0 counts as looking-for only while no filter is active. Statuses with no
     * tab, such as -1 and 3, clear all three tabs and leave the dropdown colours to
     * updateFilterUi.
     */
    private void updateTabUi() {
        if (reqParam.status == 0 && !filterActive) {
            // Makes lookingForMode follow the tab; the status-6 branch leaves it as it is.
            lookingForMode = true;
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.colorPrimary));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");

        } else if (reqParam.status == 6) {
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.colorPrimary));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else if (reqParam.status == 5) {
            lookingForMode = false;
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.colorPrimary));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_all)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_all).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");
        } else {
            lookingForMode = false;
            ((TextView) getActivity().findViewById(R.id.text_is_found)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_is_found).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_looking_for)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_looking_for).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.text_new_offer)).setTextColor(getResources().getColor(R.color.black_general));
            getActivity().findViewById(R.id.view_new_offer).setBackgroundColor(getResources().getColor(R.color.white));
            ((TextView) getActivity().findViewById(R.id.lblNoData)).setText("您还未有相关的采购信息！");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage eventMessage) {
        if (eventMessage.getKey() == EventType.PURCHASE_COMMENT) {
            int bid = (Integer) eventMessage.getPayload();
            for (int i = 0; i < GlobalState.userPurchaseList.size(); i++) {
                if (bid == GlobalState.userPurchaseList.get(i).getBid()) {
                    GlobalState.userPurchaseList.get(i).setStatus(1);
                    adapter.setItems(GlobalState.userPurchaseList);
                    break;
                }
            }
        }
    }

}
