/*
 * Seller-side screen that collects the buyers a seller can open an order with, and starts
 * SellerDealPage for the one picked. onInitData binds four collapsible lists (IM conversations, a
 * focus list, phone contacts and recent traders) to adapters over lists the page owns. It then
 * starts three independent asynchronous loads: two Retrofit calls and one IM conversation query.
 * Their callbacks fill those lists, show or hide each section and update its has-flag, and
 * updateNoDataView combines the flags to choose between the empty-state layout and the tips
 * header. Scrolling and every header toggle feed updateStickyTabs, which compares the on-screen y
 * positions of section headers to decide which duplicate top and bottom header bars are visible.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MyListView;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.ScrollViewListener;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Result;
import com.talvetec.tuanfu.ui.adapter.HistoryContactAdapter;
import com.talvetec.tuanfu.ui.adapter.PlaceOrderSpecialAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderMorePage;
import com.talvetec.tuanfu.ui.order.SellerDealPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the item-click listener for the conversation list and as the scroll listener. onClick
 * overrides Page's handler, and the header views registered with setOnClickListener(this) depend
 * on Page being a View.OnClickListener.
 */
public class SellerContactPage extends Page implements AdapterView.OnItemClickListener, ScrollViewListener {

    /**
     * Shared by reference with conversationAdapter. loadConversations appends to it and notifies
     * the adapter, and onItemClick indexes it by row position, so it must stay the same instance.
     */
    private List<V2TIMConversation> conversations;
    private HistoryContactAdapter conversationAdapter;

    /**
     * Each list is handed to its PlaceOrderSpecialAdapter in onInitData and later refilled in
     * place with clear and addAll, so the adapter keeps seeing the same instance.
     */
    private List<Datum> recentTraders = new ArrayList<>();
    private List<Datum> focusTraders = new ArrayList<>();
    private List<Datum> phoneTraders = new ArrayList<>();

    /**
     * Whole result of the contacts request, read by row clicks to pick the buyer at the clicked
     * position. It stays null until that request succeeds with a non-null result; traderResult
     * works the same way for the trader request.
     */
    private Result contactResult;
    private Result traderResult;
    PlaceOrderSpecialAdapter recentAdapter,focusAdapter,phoneAdapter;
    private MyListView conversationListView,recentListView,focusListView,phoneListView;

    /**
     * Expanded state of each collapsible section, flipped by onClick. The phone section starts
     * collapsed and the others start expanded.
     */
    private boolean contactExpanded, focusExpanded,recentExpanded,phoneExpanded;
    /**
     * Whether each section has content. All four start true so the empty-state view stays hidden
     * until loads report empty results, and updateNoDataView shows it only once all four are
     * false.
     */
    private boolean hasConversations, focusSectionEnabled,hasPhoneTraders,hasRecentTraders;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seller_find_contact_pg);
        onInitData(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // Toolbar text action that opens OrderMorePage with a type extra of 2.
        return new TextToolbarAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellerContactPage.this, OrderMorePage.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setPageTitle("一键开单");
        contactExpanded = true;
        focusExpanded = true;
        recentExpanded = true;
        phoneExpanded = false;

        hasConversations = true;
        focusSectionEnabled = true;
        hasPhoneTraders = true;
        hasRecentTraders = true;

        conversations = new ArrayList<>();
        // The IM conversation list lives in the view with id lstEmpty.
        conversationListView = (MyListView) findViewById(R.id.lstEmpty);
        conversationAdapter = new HistoryContactAdapter(this, conversations);
        conversationListView.setAdapter(conversationAdapter);
        conversationListView.setOnItemClickListener(this);

        focusListView = (MyListView) findViewById(R.id.focus_list);
        focusAdapter = new PlaceOrderSpecialAdapter(this,focusTraders);
        focusListView.setAdapter(focusAdapter);
        // Sends the buyer id, name and portrait of the entry at the clicked position in
        // contactResult to SellerDealPage, with order_source 2.
        focusListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
                intent.putExtra("buyer_id", contactResult.getData().get(position).getUserId());
                intent.putExtra("buyer_name", contactResult.getData().get(position).getName());
                intent.putExtra("head", contactResult.getData().get(position).getPortrait());
                intent.putExtra("order_source", 2);
                startActivity(intent);
            }
        });

        recentListView = (MyListView) findViewById(R.id.recent_trader_list);
        recentAdapter = new PlaceOrderSpecialAdapter(this,recentTraders);
        recentListView.setAdapter(recentAdapter);
        // fillRecentTraders copied traderResult's data into recentTraders in the same order, so
        // row n here is entry n of traderResult.
        recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
                intent.putExtra("buyer_id", traderResult.getData().get(position).getUserId());
                intent.putExtra("buyer_name", traderResult.getData().get(position).getName());
                intent.putExtra("head", traderResult.getData().get(position).getPortrait());
                intent.putExtra("order_source", 2);
                startActivity(intent);
            }
        });

        phoneListView = (MyListView) findViewById(R.id.phone_list);
        phoneAdapter = new PlaceOrderSpecialAdapter(this, phoneTraders);
        phoneListView.setAdapter(phoneAdapter);
        // fillPhoneList filled phoneTraders from the same data that is stored as contactResult, in
        // the same order, so the clicked position indexes contactResult directly.
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SellerContactPage.this, SellerDealPage.class);
                intent.putExtra("buyer_id", contactResult.getData().get(position).getUserId());
                intent.putExtra("buyer_name", contactResult.getData().get(position).getName());
                intent.putExtra("head", contactResult.getData().get(position).getPortrait());
                intent.putExtra("order_source", 2);
                startActivity(intent);
            }
        });

        // The three loads run at the same time and may complete in any order. Each callback
        // touches only its own section and flag, then may call updateNoDataView.
        loadContactList();
        loadConversations();
        loadTraderList();
        // Each section has an inline header plus duplicate sticky bars. All of these ids go to the
        // same onClick, so tapping any copy toggles the section.
        findViewById(R.id.layoutContact).setOnClickListener(this);
        findViewById(R.id.layoutFocus).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);

        findViewById(R.id.layoutContactTop).setOnClickListener(this);
        findViewById(R.id.layoutFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutSpecialFocusBottom).setOnClickListener(this);

        findViewById(R.id.layoutPhoneTop).setOnClickListener(this);
        findViewById(R.id.layoutPhoneBottom).setOnClickListener(this);

        findViewById(R.id.layoutRecentTrader).setOnClickListener(this);
        findViewById(R.id.relativeFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutRecentTraderBottom).setOnClickListener(this);
        // Every scroll step re-runs updateStickyTabs.
        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        scrollView.setScrollViewListener(this);
        // Replaces the field's initial Handler. It is created here on the UI thread, so messages
        // posted by scheduleScrollCheck's worker thread run updateStickyTabs on the main looper.
        // Only messages with arg1 == 1 are acted on.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    updateStickyTabs();
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The case groupings decide which section each bar toggles: layoutFocusTop goes with the
        // conversation section, layoutPhoneTop with the focus section, and relativeFocusTop with
        // the recent-trader section.
        switch (view.getId()) {
            case R.id.layoutContact:
            case R.id.layoutContactTop:
            case R.id.layoutFocusTop:
                // Hides or shows the list and swaps every arrow icon of the section, so all copies
                // of its header agree.
                if (contactExpanded) {
                    findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                    collapseContactArrows();
                    contactExpanded = false;
                } else {
                    findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                    expandContactArrows();
                    contactExpanded = true;
                }
                // A toggle moves the headers below it without firing a scroll event, so a delayed
                // recheck refreshes the sticky bars.
                scheduleScrollCheck();
                break;
            case R.id.layoutFocus:
            case R.id.layoutPhoneTop:
            case R.id.layoutSpecialFocusBottom:
                if (focusExpanded) {
                    findViewById(R.id.focus_list).setVisibility(View.GONE);
                    collapseFocusArrows();
                    focusExpanded = false;
                } else {
                    findViewById(R.id.focus_list).setVisibility(View.VISIBLE);
                    expandFocusArrows();
                    focusExpanded = true;
                }
                scheduleScrollCheck();
                break;
            case R.id.layoutPhone:
            case R.id.layoutPhoneBottom:
                // The phone section's two arrow icons are swapped inline here instead of through a
                // helper pair.
                if (phoneExpanded) {
                    findViewById(R.id.phone_list).setVisibility(View.GONE);
                    findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.common_ico_more));
                    findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.common_ico_more));
                    phoneExpanded = false;
                } else {
                    findViewById(R.id.phone_list).setVisibility(View.VISIBLE);
                    findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.more_arrow_down));
                    findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.more_arrow_down));
                    phoneExpanded = true;
                }
                scheduleScrollCheck();
                break;
            case R.id.layoutRecentTrader:
            case R.id.layoutRecentTraderBottom:
            case R.id.relativeFocusTop:
                if (recentExpanded) {
                    recentListView.setVisibility(View.GONE);
                    collapseRecentArrows();
                    recentExpanded = false;
                } else {
                    recentListView.setVisibility(View.VISIBLE);
                    expandRecentArrows();
                    recentExpanded = true;
                }
                scheduleScrollCheck();
            default:
                break;
        }
    }

    private void loadConversations() {
        // Asks the IM SDK's conversation manager for up to 100 conversations starting at sequence
        // 0; the callback then filters the result locally.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> imConversationList = v2TIMConversationResult.getConversationList();
                if (imConversationList != null) {
                    // Keep conversations with user ids above 600, at most 20 of them
                    for (int i = 0; i < imConversationList.size(); i++) {
                        try {
                            if (Integer.valueOf(imConversationList.get(i).getUserID()) > 600) {
                                conversations.add(imConversationList.get(i));
                            }
                            if (conversations.size() == 20) break;
                        } catch (Exception e) {
                        }
                    }
                }
                // A non-empty result shows the section header and the list. An empty result,
                // including a null list from the SDK, hides the section and lets updateNoDataView
                // re-evaluate the empty state.
                if (conversations.size() > 0) {
                    findViewById(R.id.layoutContact).setVisibility(View.VISIBLE);
                    conversationAdapter.notifyDataSetChanged();
                    conversationListView.setFocusable(false);
                    conversationListView.setVisibility(View.VISIBLE);
                    hasConversations = true;
                } else {
                    findViewById(R.id.layoutContact).setVisibility(View.GONE);
                    hasConversations = false;
                    updateNoDataView();
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map one-to-one to conversations by position. buyer_id is sent as an Integer parsed
        // from the user id; loadConversations kept only ids that parsed. Name, head and
        // order_source are added only when GlobalState.baseUserInfoMap has an entry for this id.
        String userId = conversations.get(position).getUserID();
        Intent intent = new Intent(this, SellerDealPage.class);
        intent.putExtra("buyer_id", Integer.valueOf(conversations.get(position).getUserID()));
        if ((GlobalState.baseUserInfoMap!= null) && (GlobalState.baseUserInfoMap.get(userId)!= null)){
            intent.putExtra("buyer_name", GlobalState.baseUserInfoMap.get(userId).getName());
            intent.putExtra("head", GlobalState.baseUserInfoMap.get(userId).getIcon());
            intent.putExtra("order_source", 2);
        }
        startActivity(intent);
    }

    /**
     * Reused two-element buffers for getLocationOnScreen. Index 1 is the top y in screen pixels,
     * so a smaller value means higher on the screen.
     */
    private int[] bigLayoutLocation = new int[2];
    private int[] contactBottomLocation = new int[2];
    private int[] focusLocation = new int[2];
    private int[] tipsLocation = new int[2];
    private int[] phoneLocation = new int[2];
    private int[] recentLocation = new int[2];
    /**
     * The tops of view_contact_bottom and relativeTips serve as two reference lines, and a header
     * whose y is above a line has scrolled past it. Example: recent header at 150, contact bottom
     * at 200, tips at 120. Since 150 < 200, layoutFocusTop shows and layoutContactTop hides. Since
     * 150 is not < 120, relativeFocusTop and layoutRecentTraderBottom hide.
     */
    private void updateStickyTabs() {
        findViewById(R.id.layoutBig).getLocationOnScreen(bigLayoutLocation);
        findViewById(R.id.view_contact_bottom).getLocationOnScreen(contactBottomLocation);
        findViewById(R.id.relativeFocus).getLocationOnScreen(focusLocation);
        findViewById(R.id.relativeTips).getLocationOnScreen(tipsLocation);
        findViewById(R.id.layoutPhone).getLocationOnScreen(phoneLocation);
        findViewById(R.id.layoutRecentTrader).getLocationOnScreen(recentLocation);
        if (recentLocation[1] < contactBottomLocation[1]){
            findViewById(R.id.layoutFocusTop).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
            if (recentLocation[1] < tipsLocation[1]){
                // When the focus section is disabled, its position is skipped and the phone header
                // is compared directly against both lines.
                if (focusSectionEnabled){
                    if (focusLocation[1] < contactBottomLocation[1]){
                        findViewById(R.id.relativeFocusTop).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
                        if (focusLocation[1] < tipsLocation[1]){
                            findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                            // The focus header is past both lines, so its bar is dropped and the
                            // phone header decides which phone bar shows: the top copy between the
                            // lines, the bottom copy once past both.
                            if (phoneLocation[1] < contactBottomLocation[1]){
                                findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                                if (phoneLocation[1] < tipsLocation[1]){
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                                }else {
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                                }
                            }else {
                                findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            }
                        }else {
                            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                        }
                    }else {
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                    }
                }else {
                    if (phoneLocation[1] < contactBottomLocation[1]){
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
                        if (phoneLocation[1] < tipsLocation[1]){
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                        }
                    }else {
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                        findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                    }
                }
            } else {
                findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
            }
        } else {
            // The recent header is still below the contact bottom, so only the contact bar may
            // stick. It shows once layoutBig's top is at or above relativeTips, and every other
            // bar is hidden.
            if (bigLayoutLocation[1] > tipsLocation[1]) {
                findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutContactTop).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
            findViewById(R.id.layoutFocusTop).setVisibility(View.GONE);
            findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
            findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
        }

    }

    private void loadContactList() {
        // The request body is the JSON of a BaseRequest built from this page, sent as a single
        // string argument.
        String json = new Gson().toJson(new BaseRequest(this));
        Call<GetContactResp> call = App.webConfig.getContacts(json);
        call.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                // A missing body, a non-OK status and a null result all leave contactResult null.
                // STATUS_ERROR also logs the user out through GlobalState.
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    } else {
                        if (response.body().getResult() != null) {
                            // The phone list and contactResult are filled from the same data in
                            // this one callback, so phone rows and contactResult share indices.
                            // ContactManager receives that same data list.
                            fillPhoneList(response.body().getResult().getData());
                            hideFocusSection(response.body().getResult().getMindList());
                            ContactManager.setContactData(response.body().getResult().getData());
                            contactResult = response.body().getResult();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                // On a network failure, shows a toast and reports the endpoint path with the error
                // details through UploadErrRequest. The section keeps its initial state.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerContactPage.this, "User/get_contacts", ThrowableUtil.getErrorInfo(t));
            }
        });
    }


    private void loadTraderList() {
        // Same status handling as loadContactList, but the body is a BaseTypeParams built with 1,
        // and the result feeds the recent-trader section.
        String json = new Gson().toJson(new BaseTypeParams(this, 1));
        Call<GetContactResp> call = App.webConfig.getTraderList(json);
        call.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_OK) {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    } else {
                        if (response.body().getResult() != null) {
                            fillRecentTraders(response.body().getResult().getData());
                            traderResult = response.body().getResult();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(SellerContactPage.this, "Shop/get_trader_list", ThrowableUtil.getErrorInfo(t));
            }
        });
    }


    /**
     * Expects a non-null list. Non-empty data replaces phoneTraders in place and shows the phone
     * header, while the list stays hidden to match phoneExpanded starting false. With empty data,
     * hasPhoneTraders is cleared before updateNoDataView so the check sees the current flag.
     */
    private void fillPhoneList(List<Datum> list){
        if (list.size() > 0) {
            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
            phoneTraders.clear();
            phoneTraders.addAll(list);
            phoneAdapter.notifyDataSetChanged();
            phoneListView.setFocusable(false);
            hasPhoneTraders = true;
            findViewById(R.id.phone_list).setVisibility(View.GONE);
        } else {
            hasPhoneTraders = false;
            updateNoDataView();
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        }
    }

    /**
     * Same shape as fillPhoneList, except the list is made visible to match recentExpanded
     * starting true.
     */
    private void fillRecentTraders(List<Datum> list) {
        if (list.size() > 0) {
            findViewById(R.id.layoutRecentTrader).setVisibility(View.VISIBLE);
            recentTraders.clear();
            recentTraders.addAll(list);
            recentAdapter.notifyDataSetChanged();
            recentListView.setFocusable(false);
            hasRecentTraders = true;
            recentListView.setVisibility(View.VISIBLE);
        } else {
            hasRecentTraders = false;
            updateNoDataView();
            findViewById(R.id.layoutRecentTrader).setVisibility(View.GONE);
        }
    }

    /**
     * Disables the focus section. Clearing focusSectionEnabled makes updateStickyTabs take its
     * phone-only branch; the empty state is then rechecked and the relativeFocus block hidden.
     */
    private void hideFocusSection(List<Datum> list) {
        focusSectionEnabled = false;
        updateNoDataView();
        findViewById(R.id.relativeFocus).setVisibility(View.GONE);
    }

    /**
     * Each helper pair sets the same three arrow icons, one per copy of the section header, to the
     * collapsed or the expanded drawable.
     */
    private void collapseFocusArrows() {
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
    }

    private void expandFocusArrows() {
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
    }

    /**
     * onClick uses this pair for the conversation section, so img_recent_pg and img_recent_pg1 are
     * arrows on that section's header copies.
     */
    private void collapseContactArrows() {
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
    }

    private void expandContactArrows() {
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
    }

    /**
     * Arrow icons of the recent-trader section's three header copies.
     */
    private void collapseRecentArrows() {
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.common_ico_more));
    }

    private void expandRecentArrows() {
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(
                R.drawable.more_arrow_down));
    }

    /**
     * Initial Handler, created when the page object is constructed. onInitData replaces it with
     * the handler that reacts to arg1 == 1.
     */
    private Handler scrollHandler = new Handler();

    // Re-evaluates the sticky headers shortly after a section was toggled
    private void scheduleScrollCheck() {
        // The 100 ms sleep runs on a worker thread so the UI thread is not blocked and the layout
        // can re-measure after the visibility change. The message returns through scrollHandler
        // because only the UI thread may touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    scrollHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scroll, int x, int y, int oldx, int oldy) {
        // The scroll offsets are ignored; updateStickyTabs re-reads the positions from the views
        // themselves.
        updateStickyTabs();
    }

    private void updateNoDataView() {
        // The empty state appears only when all four flags are false. For example, after
        // hideFocusSection and an empty conversation list, it stays hidden while phone or recent
        // traders exist or have not loaded yet, because those flags start true.
        if (hasConversations || focusSectionEnabled || hasPhoneTraders || hasRecentTraders) {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
            findViewById(R.id.relativeTips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
            findViewById(R.id.relativeTips).setVisibility(View.GONE);
        }
    }
}
