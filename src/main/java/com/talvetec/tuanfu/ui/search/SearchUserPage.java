/*
 * Android screen for picking a seller to place an order with: the user can look up a shop by an
 * 11-character phone string, or pick a row from the recent IM conversations, phone contacts or
 * recent traders, and is then sent to DealPage. onInitData binds every view and listener first and
 * then starts three independent loads (IM conversations, contacts, trader list). Their callbacks
 * fill shared lists and results that the row click handlers later index into, and they clear
 * per-section has-data flags that drive the empty-state panel. A successful phone search stores
 * shopData, which the user card and the chat and deal buttons read. Collapsible sections have
 * pinned header copies whose visibility updateFloatingTitles recomputes from on-screen positions
 * on every scroll and after each toggle.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.MyListView;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.ScrollViewListener;
import com.talvetec.ptr.PtrClassicFrameLayout;
import com.talvetec.ptr.PtrFrameLayout;
import com.talvetec.ptr.PtrRefreshHandler;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.BaseUserInfoEntity;
import com.talvetec.tuanfu.data.params.BasePhoneParams;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.params.ChatIdParams;
import com.talvetec.tuanfu.data.params.DelNewHistoryParams;
import com.talvetec.tuanfu.data.params.GetNewHistoryParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.basestringlistresp.BaseStringListResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.data.response.getcontactresp.Result;
import com.talvetec.tuanfu.data.response.gettradingshopresp.Data;
import com.talvetec.tuanfu.data.response.gettradingshopresp.GetTradingShopResp;
import com.talvetec.tuanfu.data.response.verifystartorderresp.VerifyStartOrderResp;
import com.talvetec.tuanfu.ui.adapter.PlaceOrderSpecialAdapter;
import com.talvetec.tuanfu.ui.adapter.HistoryContactAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.contact.ContactManager;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.order.OrderMorePage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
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
 * Serves as the item listener for the conversation list only, and as the scroll listener whose
 * callback repositions the pinned section headers; other lists get their own anonymous listeners
 * in onInitData.
 */
public class SearchUserPage extends Page implements
        AdapterView.OnItemClickListener, ScrollViewListener {
    private FlowLayout tagLayout;
    EditText searchEdit;
    private EditText phoneEdit;
    /**
     * Holds the shop from the last search whose uid was above 0; showUserInfo, the chat button and
     * the deal button all read it, so they depend on such a search having finished first.
     */
    private Data shopData;
    private MyListView contactList;
    private MyListView focusList;
    private MyListView phoneList;
    private MyListView recentList;
    /**
     * Backing list of contactAdapter, cleared and refilled in place by loadConversations with at
     * most 20 entries, so the adapter keeps seeing the same list object.
     */
    private List<V2TIMConversation> conversations;
    private HistoryContactAdapter contactAdapter;
    private int shopUid;
    private PtrClassicFrameLayout refreshLayout;
    private ImageView levelImage;
    private ImageView authImage;
    private ImageView depositImage;
    private TextView marginText;
    private boolean contactExpanded; //联系人是否展开
    private boolean focusExpanded; //关注供应商是否展开
    private boolean phoneExpanded; //手机联系人是否展开
    private boolean recentExpanded; //最近交易供应商是否展开
    /**
     * All four has-data flags start true so the empty panel stays hidden until a loader reports
     * its section empty; updateNoDataView shows the panel only once every flag is false.
     */
    private boolean contactHasData; //获取到了最近联系人数据
    private boolean focusHasData;  //获取到了用户关注的数据
    private boolean phoneHasData; //获取到了手机联系人数据
    private boolean recentHasData; //获取到了最近交易的数据
    /**
     * Replaced in onInitData by a handler that reacts to arg1 == 1; messages from scheduleRefresh
     * reach that replacement because it is created before any toggle can run.
     */
    private Handler uiHandler = new Handler();
    private boolean searchActive;
    /**
     * Last result from the contacts request; the focus and phone row clicks index into its mind
     * list and data list by row position.
     */
    private Result contactResult;
    /**
     * Last result from the trader-list request; the recent-trader row click indexes its data list
     * by row position.
     */
    private Result traderResult;
    /**
     * The three item lists are owned by their adapters and are cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged sees the new rows.
     */
    private List<Datum> recentItems = new ArrayList<>();
    private List<Datum> focusItems = new ArrayList<>();
    private List<Datum> phoneItems = new ArrayList<>();
    /**
     * Reused buffers for getLocationOnScreen; element 1 holds the on-screen y that
     * updateFloatingTitles compares.
     */
    private int[] bigLayoutPos = new int[2];
    private int[] contactBottomPos = new int[2];
    private int[] focusPos = new int[2];
    private int[] tipsPos = new int[2];
    private int[] phonePos = new int[2];
    private int[] recentPos = new int[2];
    PlaceOrderSpecialAdapter focusAdapter;
    PlaceOrderSpecialAdapter phoneAdapter;
    PlaceOrderSpecialAdapter recentAdapter;
    /**
     * Search history shown as tags, newest first, capped at 10 entries by addSearchHistory and
     * replaced wholesale by showSearchHistory.
     */
    List<String> searchHistory = new ArrayList<>();

    /**
     * The layout must be set before onInitData, because onInitData resolves every view with
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_user_pg);

        onInitData(savedInstanceState);
    }

    /**
     * Title-bar action labelled "more" that logs a click event and opens OrderMorePage with type
     * 1.
     */
    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(SearchUserPage.this, "Index_Deal",
                        "More");
                Intent intent = new Intent(SearchUserPage.this,
                        OrderMorePage.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Order matters here: views and adapters are bound and the handler replaced before the three
     * loaders start, because their callbacks touch those views, adapters and flags.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        setTitle("一键下单");
        // Contact, focus and recent sections start expanded while the phone section starts
        // collapsed, matching showPhoneList keeping phone_list hidden after it fills the rows.
        searchActive = false;
        contactExpanded = true;
        focusExpanded = true;
        recentExpanded = true;
        phoneExpanded = false;
        contactHasData = true;
        focusHasData = true;
        phoneHasData = true;
        recentHasData = true;
        levelImage = (ImageView) findViewById(R.id.imgLevel);
        authImage = (ImageView) findViewById(R.id.imgAuth);
        depositImage = (ImageView) findViewById(R.id.imgDeposit);
        tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        searchEdit = (EditText) findViewById(R.id.edit_search);
        phoneEdit = (EditText) findViewById(R.id.editPhone);
        marginText = (TextView) findViewById(R.id.text_margin);
        focusList = findViewById(R.id.focus_list);
        recentList = findViewById(R.id.recent_trader_list);
        focusAdapter = new PlaceOrderSpecialAdapter(this, focusItems);
        focusList.setAdapter(focusAdapter);
        // Focus rows are resolved by position against contactResult's mind list rather than
        // against focusItems; the seller must have isBuy above 0, otherwise a toast says the shop
        // does not support online trading.
        focusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (contactResult.getMindList().get(position).getIsBuy() > 0) {
                    // Same extras as every other entry into DealPage on this screen: type 1,
                    // choosing and place-order flags, seller id and name, order_source 1 and the
                    // seller's is_buy value.
                    Intent intent = new Intent(
                            SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid",
                            contactResult.getMindList().get(position).getUserId());
                    intent.putExtra("name",
                            contactResult.getMindList().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", contactResult.getMindList().get(position).getIsBuy());
                    startActivity(intent);
                } else {
                    showToastText("该商家暂不支持线上交易");
                }
            }
        });
        recentAdapter = new PlaceOrderSpecialAdapter(this, recentItems);
        recentList.setAdapter(recentAdapter);
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recent-trader rows map by position onto traderResult's data list, which is the
                // same list showRecentList copied into recentItems, so positions line up.
                if (traderResult.getData().get(position).getIsBuy() > 0) {
                    Intent intent = new Intent(
                            SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid",
                            traderResult.getData().get(position).getUserId());
                    intent.putExtra("name",
                            traderResult.getData().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", traderResult.getData().get(position).getIsBuy());
                    startActivity(intent);
                } else {
                    showToastText("该商家暂不支持线上交易");
                }
            }
        });
        phoneList = findViewById(R.id.phone_list);
        phoneAdapter = new PlaceOrderSpecialAdapter(this, phoneItems);
        phoneList.setAdapter(phoneAdapter);
        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Phone rows map by position onto contactResult's data list, the same list
                // showPhoneList copied into phoneItems.
                if (contactResult.getData().get(position).getIsBuy() > 0) {
                    Intent intent = new Intent(
                            SearchUserPage.this, DealPage.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isChoose", true);
                    intent.putExtra("isPlaceOrder", true);
                    intent.putExtra("sellid",
                            contactResult.getData().get(position).getUserId());
                    intent.putExtra("name",
                            contactResult.getData().get(position).getName());
                    intent.putExtra("order_source", 1);
                    intent.putExtra("is_buy", contactResult.getData().get(position).getIsBuy());
                    startActivity(intent);
                } else {
                    showToastText("该商家暂不支持线上交易");
                }
            }
        });
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh repeats the shop lookup with whatever is in the top phone box, without
        // the 11-character check the keyboard actions apply; searchShopByPhone ends the refresh in
        // both of its callbacks.
        refreshLayout.setPtrHandler(new PtrRefreshHandler() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                String phone = phoneEdit.getText().toString();
                searchShopByPhone(phone);
            }
        });

        shopData = null;
        conversations = new ArrayList<V2TIMConversation>();

        // Every id registered here is routed through onClick below, where several ids share one
        // toggle so the inline header and its pinned copies behave alike.
        findViewById(R.id.imgChat).setOnClickListener(this);
        findViewById(R.id.lblDeal).setOnClickListener(this);
        findViewById(R.id.layoutContact).setOnClickListener(this);
        findViewById(R.id.layoutFocus).setOnClickListener(this);
        findViewById(R.id.layoutPhone).setOnClickListener(this);
        findViewById(R.id.layoutContactTop).setOnClickListener(this);
        findViewById(R.id.layoutFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutSpecialFocusBottom).setOnClickListener(
                this);
        findViewById(R.id.layoutPhoneTop).setOnClickListener(this);
        findViewById(R.id.layoutPhoneBottom).setOnClickListener(this);
        findViewById(R.id.home_search_bar).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.clear_history).setOnClickListener(this);
        findViewById(R.id.clear_top).setOnClickListener(this);
        findViewById(R.id.cancel_top).setOnClickListener(this);
        findViewById(R.id.layoutRecentTrader).setOnClickListener(this);
        findViewById(R.id.relativeFocusTop).setOnClickListener(this);
        findViewById(R.id.layoutRecentTraderBottom).setOnClickListener(
                this);

        // Scroll changes feed updateFloatingTitles so the pinned headers follow the current
        // positions of the sections.
        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        scrollView.setScrollViewListener(this);

        // The conversation list uses this activity as its item listener, handled by onItemClick.
        contactList = (MyListView) findViewById(R.id.lstEmpty);
        contactAdapter = new HistoryContactAdapter(this, conversations);
        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(this);
        // Reacts only to the keyboard's search action and then reports the event as handled. Empty
        // input and input whose length is not 11 each show a toast; for example "12345" has length
        // 5 and is rejected. Valid input is copied into both boxes so the top bar and the overlay
        // agree, then searched.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = searchEdit.getText().toString();
                    // 搜索功能
                    if (searchStr.isEmpty()) {
                        Toast.makeText(SearchUserPage.this, "请输入供应商手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (searchStr.length() != 11) {
                            Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                        } else {
                            searchEdit.setText(searchStr);
                            phoneEdit.setText(searchStr);
                            doSearch(searchStr);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Same rules as the overlay box, except that empty input shows the same "enter a correct
        // phone number" toast as a wrong length.
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = phoneEdit.getText().toString();
                    // 搜索功能
                    if (searchStr.isEmpty()) {
                        Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (searchStr.length() != 11) {
                            Toast.makeText(SearchUserPage.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                        } else {
                            searchEdit.setText(searchStr);
                            phoneEdit.setText(searchStr);
                            doSearch(searchStr);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Created without a looper argument on the main thread, so scheduleRefresh's worker thread
        // can post here and the view work runs on the UI thread; any arg1 other than 1 is ignored.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.arg1) {
                    case 1:
                        updateFloatingTitles();
                        break;
                    default:
                        break;
                }
            }
        };
        // The three requests run concurrently and may finish in any order; each touches only its
        // own section, its own flag and the shared empty panel.
        loadConversations();
        loadContacts();
        loadTraderList();
    }


    /**
     * Asks the IM SDK for up to 100 conversations starting from offset 0; onSuccess receives an
     * untyped object that is cast to V2TIMConversationResult.
     */
    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback() {
            @Override
            public void onSuccess(Object o) {
                handleConversations((V2TIMConversationResult) o);
            }

            // Rebuilds the contact list from the SDK result; a null conversation list leaves the
            // list, section and flag exactly as they were.
            public void handleConversations(V2TIMConversationResult result) {
                List<V2TIMConversation> conversationList = result.getConversationList();
                if (conversationList != null) {
                    conversations.clear();
                    // Keeps conversations whose user id parses as an integer above 600 and stops
                    // at 20 kept. For example "601" is kept, "600" is skipped, and a non-numeric
                    // id throws while parsing, so the empty catch skips that entry. The same parse
                    // in onItemClick can therefore rely on the ids in this list.
                    for (int i = 0; i < conversationList.size(); ++i) {
                        try {
                            if (Integer.valueOf(conversationList.get(i).getUserID()) > 600) {
                                conversations.add(conversationList.get(i));
                            }
                            if (conversations.size() == 20) {
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    // With at least one kept conversation the section is shown and the flag set;
                    // with none the section is hidden and the empty-panel check rerun.
                    if (conversations.size() > 0) {
                        findViewById(R.id.layoutContact).setVisibility(View.VISIBLE);
                        contactAdapter.notifyDataSetChanged();
                        contactList.setFocusable(false);
                        contactList.setVisibility(View.VISIBLE);
                        contactHasData = true;
                    } else {
                        findViewById(R.id.layoutContact).setVisibility(View.GONE);
                        contactHasData = false;
                        updateNoDataView();
                    }
                }
            }

            // On an SDK error nothing changes, so contactHasData keeps its initial true and the
            // empty panel cannot appear from this section.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clear-search icon only hides itself; every other id first goes to the base Page
        // onClick and then to the switch.
        if (v.getId() == R.id.imgClearSearch) {
            v.setVisibility(View.GONE);
        } else {
            super.onClick(v);
            switch (v.getId()) {
                // Leaves the search overlay and returns to the order layout.
                case R.id.cancel:
                    findViewById(R.id.layout_order).setVisibility(
                            View.VISIBLE);
                    findViewById(R.id.include_search).setVisibility(
                            View.GONE);
                    break;
                case R.id.clear:
                    TextView textView = (TextView) findViewById(R.id.edit_search);
                    textView.setText("");
                    break;
                case R.id.clear_top:
                    TextView text = (TextView) findViewById(R.id.editPhone);
                    text.setText("");
                    break;
                // Opens the search overlay: focuses the box, forces the soft keyboard up, empties
                // the box, swaps the overlay in and asks the server for history of type 7, the
                // same type clearSearchHistory deletes.
                case R.id.home_search_bar:
                    searchEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    TextView textview = (TextView) findViewById(R.id.edit_search);
                    textview.setText("");
                    findViewById(R.id.include_search).setVisibility(
                            View.VISIBLE);
                    findViewById(R.id.layout_order).setVisibility(
                            View.GONE);
                    loadSearchHistory(7);
                    break;
                case R.id.clear_history:
                    clearSearchHistory();
                    break;
                // Closes the user card and brings back the start layout and top bar, then rechecks
                // the empty panel, which showUserInfo had hidden.
                case R.id.cancel_top:
                    findViewById(R.id.layoutUserInfo).setVisibility(
                            View.GONE);
                    findViewById(R.id.layout_order_start).setVisibility(View.VISIBLE);
                    findViewById(R.id.relative_top).setVisibility(View.VISIBLE);
                    findViewById(R.id.layout_search_top).setVisibility(View.GONE);
                    updateNoDataView();
                    break;
                // Refuses to chat with oneself by comparing the searched shop's uid with the
                // logged-in user's; otherwise opens ChatPage with the shop's id, name, portrait
                // and role.
                case R.id.imgChat:
                    SystemUtils.logClickEvent(this, "Index_Deal", "Chat");
                    if (shopData.getUid() == GlobalState.currentUser
                            .getUid()) {
                        Toast.makeText(this, "不能对自己发起聊天", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Intent intent = new Intent(this, ChatPage.class);
                        intent.putExtra("oid", shopData.getUid());
                        intent.putExtra("oname", shopData.getName());
                        intent.putExtra("head", shopData.getPortrait());
                        intent.putExtra("role", shopData.getRole());
                        startActivity(intent);
                    }
                    break;
                // Same self-check for a guaranteed trade; this entry passes only the seller id,
                // not a name or is_buy.
                case R.id.lblDeal:
                    SystemUtils.logClickEvent(this, "Index_Deal", "Order");
                    if (shopData.getUid() == GlobalState.currentUser
                            .getUid()) {
                        Toast.makeText(this, "不能对自己发起担保交易",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, DealPage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("isChoose", true);
                        intent.putExtra("isPlaceOrder", true);
                        intent.putExtra("sellid", shopData.getUid());
                        startActivity(intent);
                    }
                    break;
                // Three header ids toggle the contact list together. The flag, list visibility and
                // all three arrow icons flip together, then scheduleRefresh recomputes pinned
                // headers once layout has settled.
                case R.id.layoutContactTop:
                case R.id.layoutContact:
                case R.id.layoutFocusTop:
                    if (contactExpanded) {
                        findViewById(R.id.lstEmpty).setVisibility(View.GONE);
                        collapseContactArrows();
                        contactExpanded = false;
                    } else {
                        findViewById(R.id.lstEmpty).setVisibility(View.VISIBLE);
                        expandContactArrows();
                        contactExpanded = true;
                    }
                    scheduleRefresh();
                    break;
                // These ids toggle the focus list; collapsing also recomputes pinned headers at
                // once, and both paths schedule another recompute after the delay.
                case R.id.layoutPhoneTop:
                case R.id.layoutFocus:
                case R.id.layoutSpecialFocusBottom:
                    if (focusExpanded) {
                        findViewById(R.id.focus_list).setVisibility(View.GONE);
                        collapseFocusArrows();
                        focusExpanded = false;
                        updateFloatingTitles();
                    } else {
                        findViewById(R.id.focus_list).setVisibility(View.VISIBLE);
                        expandFocusArrows();
                        focusExpanded = true;
                    }
                    scheduleRefresh();
                    break;
                // Phone-section toggle; it swaps its two arrow icons inline instead of through a
                // helper, using the same collapsed and expanded drawables as the other sections.
                case R.id.layoutPhoneBottom:
                case R.id.layoutPhone:
                    if (phoneExpanded) {
                        findViewById(R.id.phone_list).setVisibility(View.GONE);
                        findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
                        findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
                        phoneExpanded = false;
                    } else {
                        findViewById(R.id.phone_list).setVisibility(View.VISIBLE);
                        findViewById(R.id.img_phone).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
                        findViewById(R.id.img_phone_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
                        phoneExpanded = true;
                    }
                    scheduleRefresh();
                    break;
                // Recent-trader toggle; relativeFocusTop is among its ids, so tapping that pinned
                // header folds or unfolds the recent list.
                case R.id.layoutRecentTraderBottom:
                case R.id.relativeFocusTop:
                case R.id.layoutRecentTrader:

                    if (recentExpanded) {
                        recentList.setVisibility(View.GONE);
                        collapseRecentArrows();
                        recentExpanded = false;
                    } else {
                        recentList.setVisibility(View.VISIBLE);
                        expandRecentArrows();
                        recentExpanded = true;
                    }
                    scheduleRefresh();
                    break;
            }
        }
    }

    /**
     * Conversation taps resolve the seller through the cached base-user-info map. A cached role
     * from 2 to 4 opens DealPage, role 1 (buyer) and role 5 (designer) get specific refusal
     * toasts, and any other cached role gets a generic refusal. For example a cached role of 3
     * opens DealPage and a role of 6 is refused. An uncached id goes to verifyAndPlaceOrder, which
     * fetches and caches the user so the next tap takes the cached path.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String userId = conversations.get(position).getUserID();
        if (GlobalState.baseUserInfoMap.containsKey(userId)) {
            int role = GlobalState.baseUserInfoMap.get(userId).getRole();
            if (role > 1 && role < 5) {
                Intent intent = new Intent(this, DealPage.class);
                intent.putExtra("type", 1);
                intent.putExtra("isChoose", true);
                intent.putExtra("isPlaceOrder", true);
                intent.putExtra("sellid", Integer.valueOf(userId));
                intent.putExtra("name",
                        GlobalState.baseUserInfoMap.get(userId).getName());
                intent.putExtra("order_source", 1);
                intent.putExtra("is_buy", GlobalState.baseUserInfoMap.get(userId).getIs_buy());
                startActivity(intent);
            } else if (role == 1) {
                Toast.makeText(SearchUserPage.this, "该用户身份为采购商，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            } else if (role == 5) {
                Toast.makeText(SearchUserPage.this, "该用户身份为设计师，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SearchUserPage.this, "该用户暂不支持对其下单！", Toast.LENGTH_SHORT).show();
            }
        } else {
            verifyAndPlaceOrder(Integer.valueOf(userId));
        }
    }

    /**
     * Swaps the start layout for the user card built from shopData and hides the empty panel. The
     * "not certified" label shows only for certification type 0, the badges come from BadgeUtils,
     * and the stars come from showStarRating.
     */
    private void showUserInfo() {
        findViewById(R.id.layoutUserInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_search_top).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_order).setVisibility(View.VISIBLE);
        findViewById(R.id.include_search).setVisibility(View.GONE);
        findViewById(R.id.layout_order_start).setVisibility(View.GONE);
        findViewById(R.id.relative_top).setVisibility(View.GONE);
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        if (shopData.getCertificationType() == 0) {
            findViewById(R.id.lblNotCertification).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblNotCertification).setVisibility(View.GONE);
        }
        // The portrait URL is resolved against AppConstants.imageUrl, with the default head
        // drawable as both placeholder and error image.
        ImageLoader.loadAny(this, (ImageView) findViewById(R.id.imgPortrait),
                UrlUtil.parseUri(shopData.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head,
                R.drawable.register_ico_head);
        ((TextView) findViewById(R.id.lblUserName)).setText(shopData.getName());
        BadgeUtils.bindCompactBadges(shopData.getSafePrice(), shopData.getDepositType(),
                shopData.getLevel(), shopData.getCertificationType(),
                shopData.getPayForCert(), marginText, depositImage, levelImage,
                authImage, shopData.getDeposit_image());
        // Main product and city rows are hidden when their strings are empty, and their text is
        // also cleared so an earlier shop's value cannot remain; both getters must return non-null
        // strings.
        if (shopData.getMainProduct().length() > 0) {
            ((TextView) findViewById(R.id.lblMainProduct))
                    .setText(shopData.getMainProduct());
            findViewById(R.id.layoutMainProduct).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.lblMainProduct)).setText("");
            findViewById(R.id.layoutMainProduct).setVisibility(View.GONE);
        }
        if (shopData.getCity().length() > 0) {
            ((TextView) findViewById(R.id.lblCity))
                    .setText(shopData.getCity());
            findViewById(R.id.layoutCity).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.lblCity)).setText("");
            findViewById(R.id.layoutCity).setVisibility(View.GONE);
        }
        showStarRating();
    }

    /**
     * The score arrives as a string and must parse as a number. Each star is reset to empty first;
     * star i then ends full when score > i − 0.5 and half when i − 1 < score ≤ i − 0.5, because a
     * full check runs after the half check and overwrites it. For example 3.3 gives stars 1–3
     * full, star 4 half and star 5 empty, 3.0 gives three full stars, and 0.3 gives a single half
     * star.
     */
    private void showStarRating() {
        Double score = Double.valueOf(shopData.getScore());
        ((ImageView) findViewById(R.id.imgStar1))
                .setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar2))
                .setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar3))
                .setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar4))
                .setImageResource(R.drawable.comment_btn_star_uncheck);
        ((ImageView) findViewById(R.id.imgStar5))
                .setImageResource(R.drawable.comment_btn_star_uncheck);
        // A score of 0 or below hides the numeric label and leaves all five stars empty.
        if (score > 0) {
            ((TextView) findViewById(R.id.lblScore)).setText(shopData.getScore());
            findViewById(R.id.lblScore).setVisibility(View.VISIBLE);
            if (score < 0.6) {
                ((ImageView) findViewById(R.id.imgStar1))
                        .setImageResource(R.drawable.comment_btn_half_star);
            }
            if (score > 0.5) {
                ((ImageView) findViewById(R.id.imgStar1))
                        .setImageResource(R.drawable.comment_btn_star_check);
            }
            if (score > 1.0 && score < 1.6) {
                ((ImageView) findViewById(R.id.imgStar2))
                        .setImageResource(R.drawable.comment_btn_half_star);
            }
            if (score > 1.5) {
                ((ImageView) findViewById(R.id.imgStar2))
                        .setImageResource(R.drawable.comment_btn_star_check);
            }
            if (score > 2.0 && score < 2.6) {
                ((ImageView) findViewById(R.id.imgStar3))
                        .setImageResource(R.drawable.comment_btn_half_star);
            }
            if (score > 2.5) {
                ((ImageView) findViewById(R.id.imgStar3))
                        .setImageResource(R.drawable.comment_btn_star_check);
            }
            if (score > 3.0 && score < 3.6) {
                ((ImageView) findViewById(R.id.imgStar4))
                        .setImageResource(R.drawable.comment_btn_half_star);
            }
            if (score > 3.5) {
                ((ImageView) findViewById(R.id.imgStar4))
                        .setImageResource(R.drawable.comment_btn_star_check);
            }
            if (score > 4.0 && score < 4.6) {
                ((ImageView) findViewById(R.id.imgStar5))
                        .setImageResource(R.drawable.comment_btn_half_star);
            }
            if (score > 4.5) {
                ((ImageView) findViewById(R.id.imgStar5))
                        .setImageResource(R.drawable.comment_btn_star_check);
            }
        } else {
            ((TextView) findViewById(R.id.lblScore)).setText("");
            findViewById(R.id.lblScore).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a conversation partner's profile while a loading dialog shows, then caches it in
     * GlobalState.baseUserInfoMap and the local database under the id as a string, which is the
     * key onItemClick looks up. After caching, role 1 and role 5 are refused, and every other role
     * opens DealPage, a wider rule than the 2–4 range the cached path allows.
     */
    private void verifyAndPlaceOrder(final int userId) {
        LoadingDialog.showDialog(this,
                getResources().getString(R.string.loading));
        ChatIdParams chatIdParams = new ChatIdParams(this,
                userId, 0);
        Gson gson = new Gson();
        Call<VerifyStartOrderResp> call = App.webConfig
                .verifyStartOrder(gson.toJson(chatIdParams));
        call.enqueue(new Callback<VerifyStartOrderResp>() {
            @Override
            public void onResponse(
                    Call<VerifyStartOrderResp> call,
                    Response<VerifyStartOrderResp> response) {
                // The dialog is dismissed before the body is inspected so it closes on every
                // response outcome.
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        String name, portrait;
                        int role, type, level, identity, operation_mode, is_buy;
                        name = response.body().getResult().getData().getName();
                        portrait = response.body().getResult().getData()
                                .getPortrait();
                        role = response.body().getResult().getData().getRole();
                        level = response.body().getResult().getData()
                                .getLevel();
                        type = response.body().getResult().getData().getType();
                        response.body().getResult().getData()
                                .getIsOrder();
                        identity = response.body().getResult().getData()
                                .getIdentity();
                        operation_mode = response.body().getResult().getData()
                                .getOperation_mode();
                        is_buy = response.body().getResult().getData()
                                .getIsBuy();
                        BaseUserInfoEntity entity = new BaseUserInfoEntity(
                                userId, name, portrait, role, type, level, identity,
                                operation_mode, response.body().getResult().getData().getPay_for_cert());
                        GlobalState.baseUserInfoMap.put(userId + "",
                                entity);
                        DBUtil dbUtil = new DBUtil(SearchUserPage.this);
                        dbUtil.saveUserInfo(userId + "", name, portrait, role,
                                type, level, identity, operation_mode, entity.getPay_for_cert());
                        // Redraws the conversation rows after the cache has changed, so a row can
                        // reflect the newly stored profile.
                        contactAdapter.notifyDataSetChanged();
                        if (role == 1){
                            Toast.makeText(SearchUserPage.this, "该用户身份为采购商，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
                        } else if (role == 5){
                            Toast.makeText(SearchUserPage.this, "该用户身份为设计师，暂不支持对其下单！", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(
                                    SearchUserPage.this, DealPage.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("isChoose", true);
                            intent.putExtra("isPlaceOrder", true);
                            intent.putExtra("sellid", Integer.valueOf(userId));
                            intent.putExtra("name", name);
                            intent.putExtra("order_source", 1);
                            intent.putExtra("is_buy", is_buy);
                            startActivity(intent);
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(SearchUserPage.this);
                        }
                    }
                }
            }

            // A transport failure shows a generic hint, builds an UploadErrRequest labelled with
            // the endpoint and the throwable's details, and closes the dialog.
            @Override
            public void onFailure(Call<VerifyStartOrderResp> call,
                                  Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(
                        SearchUserPage.this, "Index/verify_start_order",
                        ThrowableUtil.getThrowableInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Public entry used by both doSearch and pull-to-refresh. The phone is sent as given, so
     * validation is the caller's job; the refresh spinner and loading dialog are ended on every
     * response and on failure.
     */
    public void searchShopByPhone(String phone) {
        LoadingDialog.showDialog(SearchUserPage.this,
                getResources().getString(R.string.loading));
        BasePhoneParams params = new BasePhoneParams(this, phone);
        Call<GetTradingShopResp> call = App.webConfig.getTradingShop(new Gson().toJson(params));
        call.enqueue(new Callback<GetTradingShopResp>() {
            @Override
            public void onResponse(Call<GetTradingShopResp> call, Response<GetTradingShopResp> response) {
                LoadingDialog.dismissDialogSilently();
                refreshLayout.refreshComplete();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // shopData is replaced and the user card shown only when the returned uid
                        // is above 0, so otherwise the previous view and its data stay.
                        Data data = response.body().getResult().getData();
                        // shopUid is updated for any non-null result, including one whose uid is
                        // 0.
                        if (data != null) {
                            shopUid = data.getUid();
                        }
                        if (data != null && data.getUid() > 0) {
                            shopData = data;
                            showUserInfo();
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(SearchUserPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTradingShopResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(
                        SearchUserPage.this, "Shop/get_trading_shop",
                        ThrowableUtil.getThrowableInfo(t));
                refreshLayout.refreshComplete();
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Every scroll step recomputes the pinned headers from fresh screen positions.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        updateFloatingTitles();
    }

    /**
     * Reads the screen y of each section anchor and of two fixed markers, the bottom of the
     * contact block and the tips row, and shows or hides pinned header copies depending on which
     * sections have scrolled past them. Smaller y means higher on screen, so "pos < marker" means
     * the section has moved above that marker.
     */
    private void updateFloatingTitles() {
        findViewById(R.id.layoutBig).getLocationOnScreen(bigLayoutPos);
        findViewById(R.id.view_contact_bottom).getLocationOnScreen(contactBottomPos);
        findViewById(R.id.relativeFocus).getLocationOnScreen(focusPos);
        findViewById(R.id.relativeTips).getLocationOnScreen(tipsPos);
        findViewById(R.id.layoutPhone).getLocationOnScreen(phonePos);
        findViewById(R.id.layoutRecentTrader).getLocationOnScreen(recentPos);
        // Once the recent-trader header is above the contact-bottom marker, the focus top copy
        // replaces the contact top copy. Deeper branches then handle focus and phone the same way;
        // for example, with recentPos y at 300 and contactBottomPos y at 400 this branch is taken.
        if (recentPos[1] < contactBottomPos[1]) {
            findViewById(R.id.layoutFocusTop).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutContactTop).setVisibility(View.GONE);
            if (recentPos[1] < tipsPos[1]) {
                // When the focus section has no data its anchor is ignored and the phone section
                // is checked directly against the two markers.
                if (focusHasData) {
                    if (focusPos[1] < contactBottomPos[1]) {
                        findViewById(R.id.relativeFocusTop).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
                        if (focusPos[1] < tipsPos[1]) {
                            findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                            if (phonePos[1] < contactBottomPos[1]) {
                                findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                                if (phonePos[1] < tipsPos[1]) {
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                                    findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                                }
                            } else {
                                findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            }
                        } else {
                            findViewById(R.id.layoutSpecialFocusBottom).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeFocusTop).setVisibility(View.GONE);
                    }
                } else {
                    if (phonePos[1] < contactBottomPos[1]) {
                        findViewById(R.id.layoutRecentTraderBottom).setVisibility(View.GONE);
                        if (phonePos[1] < tipsPos[1]) {
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.GONE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layoutPhoneTop).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutPhoneBottom).setVisibility(View.GONE);
                        }
                    } else {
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
            if (bigLayoutPos[1] > tipsPos[1]) {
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

    /**
     * Loads contacts in one request: the data list feeds the phone section and ContactManager, and
     * the mind list is handed to hideFocusSection. contactResult is stored in the same callback
     * that fills the lists, so any row tapped afterwards indexes the matching result. The result's
     * data list must be non-null because showPhoneList reads its size.
     */
    private void loadContacts() {
        Call<GetContactResp> call = App.webConfig.getContacts(new Gson().toJson(new BaseRequest(this)));
        call.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    // A null result with an OK status changes nothing, so phoneHasData and
                    // focusHasData keep their initial true.
                    if (status == AppConstants.STATUS_OK) {
                        if (response.body().getResult() != null) {
                            showPhoneList(response.body().getResult().getData());
                            hideFocusSection(response.body().getResult().getMindList());
                            ContactManager.setContactData(response.body().getResult().getData());
                            contactResult = response.body().getResult();
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(SearchUserPage.this,
                        "User/get_contacts", ThrowableUtil.getThrowableInfo(t));
            }
        });
    }

    /**
     * Requests the trader list with type parameter 2; the response shares the contacts response
     * type, and only its data list is used.
     */
    private void loadTraderList() {
        Gson gson = new Gson();
        Call<GetContactResp> call = App.webConfig.getTraderList(gson.toJson(new BaseTypeParams(this, 2)));
        call.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        if (response.body().getResult() != null) {
                            showRecentList(response.body().getResult().getData());
                            traderResult = response.body().getResult();
                        }
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(SearchUserPage.this,
                        "Shop/get_trader_list", ThrowableUtil.getThrowableInfo(t));
            }
        });
    }

    /**
     * Non-empty data replaces phoneItems and shows the section header but keeps the list itself
     * collapsed, matching phoneExpanded = false. Empty data clears the flag, rechecks the empty
     * panel and hides the whole section.
     */
    private void showPhoneList(List<Datum> data) {
        if (data.size() > 0) {
            findViewById(R.id.layoutPhone).setVisibility(View.VISIBLE);
            phoneItems.clear();
            phoneItems.addAll(data);
            phoneAdapter.notifyDataSetChanged();
            phoneList.setFocusable(false);
            phoneHasData = true;
            findViewById(R.id.phone_list).setVisibility(View.GONE);
        } else {
            phoneHasData = false;
            updateNoDataView();
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        }
    }

    /**
     * Same as the phone section, except that the recent list is left visible, matching
     * recentExpanded = true.
     */
    private void showRecentList(List<Datum> data) {
        if (data.size() > 0) {
            findViewById(R.id.layoutRecentTrader).setVisibility(View.VISIBLE);
            recentItems.clear();
            recentItems.addAll(data);
            recentAdapter.notifyDataSetChanged();
            recentList.setFocusable(false);
            recentHasData = true;
            recentList.setVisibility(View.VISIBLE);
        } else {
            recentHasData = false;
            updateNoDataView();
            findViewById(R.id.layoutRecentTrader).setVisibility(View.GONE);
        }
    }

    /**
     * Ignores its argument: the focus section is hidden and marked empty on every call, so
     * focusItems and the focus list are never filled by the code shown here.
     */
    private void hideFocusSection(List<Datum> data) {
        focusHasData = false;
        updateNoDataView();
        findViewById(R.id.relativeFocus).setVisibility(View.GONE);
    }

    /**
     * The arrow helpers set all three icons of one section's header copies to the collapsed or the
     * expanded drawable, so the inline and pinned copies show the same state.
     */
    private void collapseFocusArrows() {
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }

    private void expandFocusArrows() {
        findViewById(R.id.img_focus_on).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_special_focus1).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }

    private void collapseContactArrows() {
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }

    private void expandContactArrows() {
        findViewById(R.id.img_contact).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_pg1).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }

    private void collapseRecentArrows() {
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_more));
    }

    private void expandRecentArrows() {
        findViewById(R.id.img_recent_trader).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_recent_trader2).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
        findViewById(R.id.img_RecentTraders).setBackgroundDrawable(getResources().getDrawable(R.drawable.more_arrow_down));
    }


    // 延迟后在主线程刷新悬浮标题
    private void scheduleRefresh() {
        // A new thread is started per toggle; it sleeps 100 ms and posts arg1 = 1, the one value
        // the handler acts on. An interrupt during the sleep skips the refresh.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    uiHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Rebuilds every tag view from searchHistory: 16sp text, 40px side margins, primary colour.
     */
    private void renderHistoryTags() {
        tagLayout.removeAllViews();
        for (int i = 0; i < searchHistory.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(searchHistory.get(i));
            textView.setTextSize(16f);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 40;
            params.rightMargin = 40;
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            // A tag tap copies its text into both boxes and searches directly; unlike the keyboard
            // actions it applies no length check.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String item = ((TextView) v).getText().toString();
                    searchEdit.setText(item);
                    searchEdit.setSelection(searchEdit.getText().length());
                    String searchStr = searchEdit.getText().toString();
                    searchEdit.setText(searchStr);
                    phoneEdit.setText(searchStr);
                    doSearch(searchStr);
                }
            });
            tagLayout.addView(textView, params);
        }
    }

    /**
     * Sends the lookup, hides the keyboard, and adds non-empty input to the in-memory history;
     * this method makes no request to store the history on the server.
     */
    private void doSearch(String searchStr) {
        searchShopByPhone(searchStr);
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        if (!TextUtils.isEmpty(searchStr)) {
            addSearchHistory(searchStr);
        }
    }

    /**
     * 获取搜索历史词
     *
     * @param type
     */
    public void loadSearchHistory(int type) {
        Call<BaseStringListResp> call = App.webConfig.getHistorySearchWords(new Gson()
                .toJson(new GetNewHistoryParams(type)));
        call.enqueue(new Callback<BaseStringListResp>() {
            @Override
            public void onResponse(Call<BaseStringListResp> call,
                                   Response<BaseStringListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    return;
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        showSearchHistory(response.body().getResult().getData());
                    } else {
                        if (status == AppConstants.STATUS_ERROR) {
                            showToastText(response.body().getMsg());
                            GlobalState.logout(context);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseStringListResp> call,
                                  Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(context,
                        "Index/get_history_search_word",
                        ThrowableUtil.getThrowableInfo(t));
            }
        });
    }

    /**
     * 显示搜索历史
     *
     * @param data
     */
    private void showSearchHistory(List<String> data) {
        if (data == null) return;
        searchHistory.clear();
        if (data.size() > 0) {
            findViewById(R.id.layout_recent_search).setVisibility(View.VISIBLE);
            findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
            findViewById(R.id.tag_layout).setVisibility(View.GONE);
        }
        for (int i = 0; i < data.size(); i++) {
            searchHistory.add(data.get(i));
        }
        renderHistoryTags();
    }

    /**
     * Inserts at the front, hands the list to SearchPage.removeDuplicate, then trims one item at
     * index 10. For example, 10 stored words plus a new distinct one make 11, and removing index
     * 10 brings the list back to 10.
     */
    public void addSearchHistory(String searchString) {
        searchHistory.add(0, searchString);
        SearchPage.removeDuplicate(searchHistory);
        if (searchHistory.size() > 10) {
            searchHistory.remove(10);
        }
        renderHistoryTags();
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        LoadingDialog.showDialog(this,
                getResources().getString(R.string.loading));
        DelNewHistoryParams historyParams = new DelNewHistoryParams(this, 7);
        Gson gson = new Gson();
        Call<BaseResponse> call = App.webConfig.deleteHistorySearchWord(gson.toJson(historyParams));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call,
                                   Response<BaseResponse> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                        findViewById(R.id.tag_layout).setVisibility(View.GONE);
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(SearchUserPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call,
                                  Throwable t) {
                showToastRes(R.string.onFailure_hint);
                UploadErrRequest request = new UploadErrRequest(
                        SearchUserPage.this, "Index/del_history_search_word",
                        ThrowableUtil.getThrowableInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Shows the empty panel only when all four sections report no data; any section with data
     * hides it.
     */
    private void updateNoDataView() {
        if (!contactHasData && !focusHasData && !phoneHasData && !recentHasData) {
            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        }
    }

}
