/*
 * Runs a search screen where the user picks purchase, product or supplier mode, types or taps a
 * keyword, and is sent to the matching result screen. onCreate calls onRefreshData, which binds
 * the views and calls initState; initState settles searchType from the intent and the user role,
 * then starts the web calls for recommended hints, hot keywords and history. Each load method
 * turns a params object into JSON with Gson and enqueues a Retrofit call. Its callback fills a
 * shared list (historyKeywords, hotSearchKeywords or autoCompleteItems), and a render method or
 * adapter turns that list into clickable views. Tab clicks in onClick change searchType, patch the
 * params objects and reload, while doSearch and the tag and row listeners finish the activity
 * after launching a result screen. currentType picks which hint set applies and is changed only by
 * tab clicks, whereas searchType picks the destination, so the two can differ until a tab is
 * tapped.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DelNewHistoryParams;
import com.talvetec.tuanfu.data.params.GetAutoCompleteParams;
import com.talvetec.tuanfu.data.params.GetHotKeyParams;
import com.talvetec.tuanfu.data.params.GetNewHistoryParams;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.basestringlistresp.BaseStringListResp;
import com.talvetec.tuanfu.data.response.defaultsearchresp.DefaultSearchResp;
import com.talvetec.tuanfu.data.response.hotkeyresp.Datum;
import com.talvetec.tuanfu.data.response.hotkeyresp.GetHotKeyResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForLeadPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalSearchPage extends Page{

    /**
     * The one input box: doSearch reads its text and hint, and every launch path first writes the
     * chosen keyword back into it.
     */
    private EditText searchEdit;
    private ListView autoCompleteList;
    private HistoryAdapter historyAdapter;
    /**
     * tagLayout holds the history tags and hotTagLayout holds the hot tags; each render method
     * empties its layout before adding views.
     */
    private FlowLayout tagLayout, hotTagLayout;//标签布局

    /**
     * Extra key under which the chosen keyword is handed to ProductListPage and StoreListPage.
     */
    public static final String KEYWORD_SEARCH_EXTRA = "keyword_search";
    /**
     * Extra key; when true, initState forces product mode whatever the "searchType" extra says.
     */
    public static final String IS_FROM_HOME_EXTRA = "is_from_home";
    /**
     * Extra key; when true, initState forces store mode, and because it is checked after the home
     * flag it wins when both are set.
     */
    public static final String IS_FROM_STORE_LIST_EXTRA = "is_from_store_list";
    /**
     * Also sent as the type of the history and hot keyword requests, and minus one as the
     * autocomplete type; 0 stays when the intent has no "searchType" extra and neither flag is
     * set.
     */
    private int searchType = 0;//1采购，2产品，3供应商

    /**
     * Created only in initState when searchType is not TYPE_OTHER; the tab clicks overwrite its
     * type before reloading.
     */
    private GetHotKeyParams hotKeyParams;//热门搜索参数
    private GetNewHistoryParams historyParams;//历史搜索参数
    //外部传入，是否是从首页文字框跳进来
    private boolean isFromHome = false;
    private boolean isFromStoreList = false;
    /**
     * When true, searchPurchase hands the keyword back to the caller with setResult instead of
     * opening PurchaseListPage.
     */
    private boolean isFromPurchase;//是否来源于采购
    /**
     * Rows shown by HotKeyAdapter, indexed by position.
     */
    private List<String> hotKeys = new ArrayList<String>();
    /**
     * The same list object is handed to historyAdapter, so showAutoComplete rewrites it in place
     * and then notifies the adapter; it holds at most 10 entries.
     */
    private List<String> autoCompleteItems = new ArrayList<String>();

    /**
     * Its keyword is written only by the text watcher on non-empty text, so it keeps the last
     * typed word even after the box is cleared; its type is searchType minus one, e.g. product 2
     * gives 1 and store 3 gives 2.
     */
    private GetAutoCompleteParams autoCompleteParams;
    /**
     * Set by doSearch from the hint of currentType; if the box is empty and its hint equals this
     * value, the hint itself becomes the keyword.
     */
    private String defaultKeyword = "";// 引导词
    /**
     * Copied by doSearch from the per-type jump fields; a jump type of 1 together with the default
     * keyword opens this URL in WebViewActivity.
     */
    private String currentJumpUrl = "";
    private int currentJumpType = 0;

    /**
     * Three hint, URL and jump type sets, filled by loadDefaultSearch from result entries 1, 2 and
     * 3; a jump type stays 0 when the server sends an empty string.
     */
    private String purchaseHint = "";
    private String purchaseJumpUrl = "";
    private int purchaseJumpType = 0;
    private String productHint = "";
    private String productJumpUrl = "";
    private int productJumpType = 0;
    private String supplyHint = "";
    private String supplyJumpUrl = "";
    private int supplyJumpType = 0;
    private TextView tipView;
    /**
     * Type codes compared with searchType and currentType; the first three match the values of the
     * "searchType" intent extra, and TYPE_OTHER skips the hot keyword and history loading.
     */
    private static final int TYPE_PURCHASE = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_STORE = 3;
    private static final int TYPE_OTHER = 4;
    /**
     * Chooses which hint set doSearch and the clear button use; it starts at product and is
     * reassigned only in the tab cases of onClick.
     */
    private int currentType = TYPE_PRODUCT;

    /**
     * Filled by showHistory and read by renderHistoryTags and by its tag click handlers.
     */
    List<String> historyKeywords = new ArrayList<>();//历史关键字
    /**
     * Filled by showHotKeys with at most nine entries and read by renderHotTags.
     */
    List<String> hotSearchKeywords = new ArrayList<>();//热门关键字

    /**
     * The layout must be set before onRefreshData, because that method looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_pg);
        onRefreshData();
    }

    @Override
    protected Theme createTheme(int themeResId) {
        return null;
    }

    /**
     * Settles searchType from the extras, then styles the tabs and starts the loads. Example:
     * "searchType" of 1 with is_from_home true ends as 2, product, and if is_from_store_list is
     * also true it ends as 3. Needs tipView already bound, since the fallback branch writes to it.
     */
    private void initState(){
        searchType = getIntent().getIntExtra("searchType",0);
        isFromHome = getIntent().getBooleanExtra(IS_FROM_HOME_EXTRA, false);
        isFromStoreList = getIntent().getBooleanExtra(IS_FROM_STORE_LIST_EXTRA, false);
        isFromPurchase = getIntent().getBooleanExtra("is_from_purchase", false);
        findViewById(R.id.layout_product).setVisibility(View.VISIBLE);
        // Roles 2, 3 and 4 see the purchase tab; every other role has it hidden, although an
        // intent can still start the page in purchase mode.
        if (GlobalState.currentUser.getRole() == 2
                || GlobalState.currentUser.getRole() == 3
                || GlobalState.currentUser.getRole() == 4) {
            findViewById(R.id.text_purchase).setVisibility(View.VISIBLE);
        } else {
            //采购功能隐藏
            findViewById(R.id.text_purchase).setVisibility(View.GONE);
        }
        if (isFromHome){
            searchType = TYPE_PRODUCT;
        }

        if(isFromStoreList){
            searchType = TYPE_STORE;
        }

        // Only the purchase and store cases restyle the tabs and swap the included panels;
        // product, 0 and TYPE_OTHER only set the tip text.
        if(searchType == TYPE_PURCHASE) {
            ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.colorBottomButton));
            ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
            ((TextView) findViewById(R.id.text_purchase)).setTextSize(18);
            ((TextView) findViewById(R.id.text_product)).setTextSize(16);
            ((TextView) findViewById(R.id.text_supply)).setTextSize(16);
            findViewById(R.id.include_product).setVisibility(View.GONE);
            findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
        }else if(searchType == TYPE_STORE){
            findViewById(R.id.include_store).setVisibility(View.VISIBLE);
            findViewById(R.id.include_product).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.colorBottomButton));
            ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
            ((TextView) findViewById(R.id.text_purchase)).setTextSize(16);
            ((TextView) findViewById(R.id.text_product)).setTextSize(16);
            ((TextView) findViewById(R.id.text_supply)).setTextSize(18);
        }else{
            tipView.setText("搜索方法");
        }
        // The recommended hints load for every type, including TYPE_OTHER.
        loadDefaultSearch();
        // With TYPE_OTHER neither params object is created, so no hot keyword or history request
        // is sent.
        if (searchType != TYPE_OTHER) {
            hotKeyParams = new GetHotKeyParams(this, searchType);
            loadHotKeys();
            historyParams = new GetNewHistoryParams(searchType);
            loadHistory();
        }
    }

    /**
     * Binds the views, runs initState, registers this activity as click listener for the buttons
     * and tabs, and attaches the text, focus and editor listeners. tipView must be found before
     * initState runs, and autoCompleteParams is built after it so that searchType minus one uses
     * the final type.
     */
    @Override
    public void onRefreshData() {
        super.onRefreshData();
        searchEdit = (EditText) findViewById(R.id.editSearch);
        autoCompleteList = (ListView) findViewById(R.id.auto_complete_list);
        tagLayout = (FlowLayout) findViewById(R.id.tag_layout);
        hotTagLayout = (FlowLayout) findViewById(R.id.hot_tag_layout);
        tipView = ((TextView)findViewById(R.id.textView8));
        initState();
        findViewById(R.id.imgClearSearch).setOnClickListener(this);
        findViewById(R.id.clear_history).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        findViewById(R.id.smart_look_for).setOnClickListener(this);
        findViewById(R.id.text_product).setOnClickListener(this);
        findViewById(R.id.text_supply).setOnClickListener(this);
        findViewById(R.id.text_purchase).setOnClickListener(this);
        autoCompleteParams = new GetAutoCompleteParams(this, searchType - 1);
        // Focuses the box and asks the input method to show the keyboard at once, without waiting
        // for a tap.
        searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
        // Each non-empty change in product or store mode sends a new autocomplete request, and the
        // list shows whichever response arrives last; purchase mode never requests suggestions.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                    findViewById(R.id.smart_look_for).setVisibility(View.GONE);
                    if(searchType==TYPE_PRODUCT || searchType==TYPE_STORE){
                        autoCompleteParams.keyword = s.toString();
                        autoCompleteParams.type = searchType-1;
                        loadAutoComplete();
                    }
                } else {
                    // Empty text hides the suggestion frame and list, and shows the smart look
                    // entry in every mode except purchase.
                    findViewById(R.id.fra_bottom).setVisibility(View.GONE);
                    findViewById(R.id.imgClearSearch).setVisibility(View.GONE);
                    if(searchType != TYPE_PURCHASE){
                        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                    }
                    autoCompleteList.setVisibility(View.GONE);
                }
            }
        });

        // Any focus change asks for the keyboard; the clear icon shows only while the box has both
        // focus and text.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                if (hasFocus && ((EditText)v).getText().length() > 0) {
                    findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                    findViewById(R.id.smart_look_for).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.imgClearSearch).setVisibility(View.GONE);
                    if(searchType != TYPE_PURCHASE){
                        findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The keyboard search key runs doSearch; returning false leaves the event to the default
        // handling as well.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return false;
            }
        });
        // The list gets a HistoryAdapter over autoCompleteItems, so later changes to that list
        // show after notifyDataSetChanged.
        autoCompleteList = (ListView) findViewById(R.id.auto_complete_list);
        historyAdapter = new HistoryAdapter(autoCompleteItems);
        autoCompleteList.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View view) {
        // The smart look entry is shown only when the clicked view is the product tab; every other
        // click, including back and search, hides it.
        super.onClick(view);

        findViewById(R.id.smart_look_for).setVisibility(view.getId() == R.id.text_product ? View.VISIBLE : View.GONE);

        switch (view.getId()){
            // Hides the keyboard through the search box window token before finishing.
            case R.id.img_back:
                SystemUtils.logEventWithName(this, "Search", "Cancel", "Click");
                InputMethodManager imn = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                InputMethodManager inputMethodManager =  (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),0);

                finish();
                break;
            case R.id.clear_history:
                SystemUtils.logEventWithName(this, "Search", "ClearHistory", "Click");
                clearHistory();
                break;
            case R.id.btnSearch:
                doSearch();
                break;
            // Clearing the text fires the text watcher's empty branch, which hides the
            // suggestions; the hint is then restored from the set for currentType, and the clear
            // icon hides itself.
            case R.id.imgClearSearch:
                SystemUtils.logEventWithName(this, "Search", "Clear", "Click");
                if(currentType==TYPE_PURCHASE){
                    if (purchaseHint != null && !TextUtils.isEmpty(purchaseHint)) {
                        searchEdit.setText("");
                        searchEdit.setHint(purchaseHint);
                    } else {
                        searchEdit.setText("");
                    }
                }else if(currentType==TYPE_PRODUCT){
                    if (productHint != null && !TextUtils.isEmpty(productHint)) {
                        searchEdit.setText("");
                        searchEdit.setHint(productHint);
                    } else {
                        searchEdit.setText("");
                    }
                }else{
                    if (supplyHint != null && !TextUtils.isEmpty(supplyHint)) {
                        searchEdit.setText("");
                        searchEdit.setHint(supplyHint);
                    } else {
                        searchEdit.setText("");
                    }
                }
                view.setVisibility(View.GONE);
                searchEdit.clearFocus();
                break;
            // Sets both currentType and searchType, shows the purchase panel and reloads history
            // and hot keywords with type 1; no autocomplete call, since purchase is excluded.
            case R.id.text_purchase:
                currentType = TYPE_PURCHASE;
                searchType = TYPE_PURCHASE;
                tipView.setText("在这里可以搜索");
                findViewById(R.id.include_purchase).setVisibility(View.VISIBLE);
                findViewById(R.id.include_store).setVisibility(View.GONE);
                findViewById(R.id.include_product).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.colorBottomButton));
                ((TextView) findViewById(R.id.text_purchase)).setTextSize(18);
                ((TextView) findViewById(R.id.text_product)).setTextSize(16);
                ((TextView) findViewById(R.id.text_supply)).setTextSize(16);
                // With a hint, any typed text stays and only the hint changes; without one, the
                // box is emptied.
                if (purchaseHint != null && !TextUtils.isEmpty(purchaseHint)) {
                    searchEdit.setHint(purchaseHint);
                } else {
                    searchEdit.setText("");
                }
                // The params objects are reused, so only their type is patched before the reload
                // calls read them.
                historyParams.type = searchType;
                hotKeyParams.type = searchType;
                loadHistory();
                loadHotKeys();
                break;
            // Same as the purchase tab, but for type 2, and it also reloads suggestions when a
            // keyword was typed earlier in this screen.
            case R.id.text_product:
                currentType = TYPE_PRODUCT;
                searchType = TYPE_PRODUCT;
                tipView.setText("搜索方法");
                findViewById(R.id.include_purchase).setVisibility(View.GONE);
                findViewById(R.id.include_store).setVisibility(View.GONE);
                findViewById(R.id.include_product).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.colorBottomButton));
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextSize(16);
                ((TextView) findViewById(R.id.text_product)).setTextSize(18);
                ((TextView) findViewById(R.id.text_supply)).setTextSize(16);
                if (productHint != null && !TextUtils.isEmpty(productHint)) {
                    searchEdit.setHint(productHint);
                } else {
                    searchEdit.setText("");
                }
                historyParams.type = searchType;
                hotKeyParams.type = searchType;
                // Checks the stored params keyword, not the box, so a word typed and then cleared
                // still triggers a request with type 1.
                if(!TextUtils.isEmpty(autoCompleteParams.keyword)){
                    if(searchType==TYPE_PRODUCT || searchType==TYPE_STORE){
                        autoCompleteParams.type = searchType-1;
                        loadAutoComplete();
                    }
                }
                loadHistory();
                loadHotKeys();
                break;
            // Store tab: type 3 for history and hot keywords, type 2 for autocomplete, and the
            // store panel is shown.
            case R.id.text_supply:
                currentType = TYPE_STORE;
                searchType = TYPE_STORE;
                tipView.setText("在这里可以搜索");
                findViewById(R.id.include_purchase).setVisibility(View.GONE);
                findViewById(R.id.include_store).setVisibility(View.VISIBLE);
                findViewById(R.id.include_product).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.text_supply)).setTextColor(getResources().getColor(R.color.colorBottomButton));
                ((TextView) findViewById(R.id.text_product)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextColor(getResources().getColor(R.color.black_general));
                ((TextView) findViewById(R.id.text_purchase)).setTextSize(16);
                ((TextView) findViewById(R.id.text_product)).setTextSize(16);
                ((TextView) findViewById(R.id.text_supply)).setTextSize(18);
                if (supplyHint != null && !TextUtils.isEmpty(supplyHint)) {
                    searchEdit.setHint(supplyHint);
                } else {
                    searchEdit.setText("");
                }
                historyParams.type = searchType;
                hotKeyParams.type = searchType;
                if(!TextUtils.isEmpty(autoCompleteParams.keyword)){
                    if(searchType==TYPE_PRODUCT || searchType==TYPE_STORE){
                        autoCompleteParams.type = searchType-1;
                        loadAutoComplete();
                    }
                }
                loadHistory();
                loadHotKeys();
                break;
            // Opens the smart look screen without finishing this one.
            case R.id.smart_look_for:
                Intent intent = new Intent(this, SmartLookingForLeadPage.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches hot keywords for hotKeyParams.type. A null body shows a toast. STATUS_ERROR shows
     * the server message and then calls GlobalState.logout. Other statuses are ignored.
     */
    private void loadHotKeys() {
        // The params are turned into JSON at call time, so a type patched just before this call is
        // the one sent.
        App.webConfig.getHotWords(new Gson().toJson(hotKeyParams))
            .enqueue(new Callback<GetHotKeyResp>() {
                @Override
                public void onResponse(Call<GetHotKeyResp> call, Response<GetHotKeyResp> response) {
                    if (response.body() == null) {
                        showToastRes(R.string.response_body_null);
                        return;
                    }
                    int responseStatus = response.body().getStatus();
                    if (responseStatus == AppConstants.STATUS_OK) {
                        showHotKeys(response.body().getResult().getData());
                    } else if (responseStatus == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(LocalSearchPage.this);
                    }
                }

                @Override
                public void onFailure(Call<GetHotKeyResp> call, Throwable t) {
                    // Network failures show a hint toast and report the endpoint name and error
                    // message through UploadErrRequest.
                    showToastRes(R.string.onFailure_hint);
                    new UploadErrRequest(LocalSearchPage.this,"Index/get_hot_word", ThrowableUtil.toMessage(t));
                }
            });
    }

    /**
     * Fetches history for historyParams.type. The loading dialog is dismissed on every response, a
     * null body returns silently, STATUS_OK renders the list, STATUS_ERROR shows the message and
     * logs out, and any other status is ignored.
     */
    private void loadHistory() {
        App.webConfig.getHistorySearchWords(new Gson().toJson(historyParams))
            .enqueue(new Callback<BaseStringListResp>() {
                @Override
                public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                    LoadingDialog.dismissDialogSilently();
                    if(response.body() == null){
                        return;
                    }
                    int responseStatus = response.body().getStatus();
                    if (responseStatus == AppConstants.STATUS_OK) {
                        showHistory(response.body().getResult().getData());
                    } else if (responseStatus == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(LocalSearchPage.this);
                    }
                }

                @Override
                public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                    showToastRes(R.string.onFailure_hint);
                    new UploadErrRequest(LocalSearchPage.this,"Index/get_history_search_word", ThrowableUtil.toMessage(t));
                }
            });
    }

    /**
     * Fetches suggestions for the keyword and type in autoCompleteParams and passes the data to
     * showAutoComplete; its status handling matches loadHistory, including the silent return on a
     * null body.
     */
    private void loadAutoComplete() {
        App.webConfig.getAssociateSearchWords(new Gson().toJson(autoCompleteParams))
            .enqueue(new Callback<BaseStringListResp>() {
                @Override
                public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                    LoadingDialog.dismissDialogSilently();
                    if(response.body() == null){
                        return;
                    }
                    int responseStatus = response.body().getStatus();
                    if (responseStatus == AppConstants.STATUS_OK) {
                        showAutoComplete(response.body().getResult().getData());
                    } else if (responseStatus == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(LocalSearchPage.this);
                    }
                }

                @Override
                public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                    showToastRes(R.string.onFailure_hint);
                    new UploadErrRequest(LocalSearchPage.this,"Index/associate_search_word", ThrowableUtil.toMessage(t));
                }
            });
    }

    /**
     * Replaces autoCompleteItems with at most the first 10 suggestions, e.g. 15 results keep
     * indices 0 to 9. On null the items are cleared, but visibility and the adapter are left
     * untouched.
     */
    private void showAutoComplete(List<String> list){
        autoCompleteItems.clear();
        if(list!=null){
            int len = list.size();
            for(int i=0;i<len;i++){
                final String temp = list.get(i);
                if(i>=10){
                    break;
                }else{
                    autoCompleteItems.add(temp);
                }
            }
            // The suggestion frame and list show only when at least one item was kept.
            if(autoCompleteItems.size()>0){
                findViewById(R.id.fra_bottom).setVisibility(View.VISIBLE);
                autoCompleteList.setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.fra_bottom).setVisibility(View.GONE);
                autoCompleteList.setVisibility(View.GONE);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a loading dialog and asks the server to delete the history of the current searchType.
     * On STATUS_OK the history section is hidden without reloading; any other status shows the
     * server message, and STATUS_ERROR also logs out.
     */
    private void clearHistory() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        App.webConfig.deleteHistorySearchWord(new Gson().toJson(new DelNewHistoryParams(this, searchType)))
            .enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    LoadingDialog.dismissDialogSilently();
                    if (response.body() == null) {
                        showToastRes(R.string.response_body_null);
                        return;
                    }

                    int responseStatus = response.body().getStatus();
                    if (responseStatus == AppConstants.STATUS_OK) {
                        findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
                        findViewById(R.id.tag_layout).setVisibility(View.GONE);
                    } else {
                        showToastText(response.body().getMsg());
                        if (responseStatus == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(LocalSearchPage.this);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    showToastRes(R.string.onFailure_hint);
                    new UploadErrRequest(LocalSearchPage.this,"Index/del_history_search_word", ThrowableUtil.toMessage(t));
                    // The dialog is dismissed after the error report is sent, so it never stays up
                    // on a failure.
                    LoadingDialog.dismissDialogSilently();
                }
            });
    }

    /**
     * Takes the hint and jump data from currentType, settles the keyword, then either opens the
     * jump URL or launches the result screen for searchType. Example: product tab, empty box
     * showing hint H, productJumpType 1 gives WebViewActivity with productJumpUrl; with jump type
     * 0 it opens ProductListPage with keyword H.
     */
    private void doSearch() {

        if(currentType == TYPE_PURCHASE){
            defaultKeyword = purchaseHint;
            currentJumpUrl = purchaseJumpUrl;
            currentJumpType = purchaseJumpType;
        }else if(currentType == TYPE_PRODUCT) {
            defaultKeyword = productHint;
            currentJumpUrl = productJumpUrl;
            currentJumpType = productJumpType;
        }else{
            defaultKeyword = supplyHint;
            currentJumpUrl = supplyJumpUrl;
            currentJumpType = supplyJumpType;
        }

        String keyWord = searchEdit.getText().toString();
        String hint = searchEdit.getHint().toString();
        // The hint counts as the keyword only when the box is empty and the hint still equals the
        // server default for the current tab.
        if (keyWord.isEmpty() && hint.equals(defaultKeyword)){
            keyWord = hint;
        }else{
            // Blank typed text stops here and the activity stays open.
            if(checkEmptyKeyword(keyWord)){
                return;
            }
        }
        keyWord = trimKeyword(keyWord);
        // Typing the default keyword by hand also takes the URL jump when its jump type is 1.
        if (keyWord.equals(defaultKeyword) && currentJumpType == 1){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", currentJumpUrl);
            startActivity(intent);
        }else{
            // Purchase goes through searchPurchase; product and store write the trimmed keyword
            // back, pass it as KEYWORD_SEARCH_EXTRA with FLAG_ACTIVITY_CLEAR_TOP, and store also
            // broadcasts the "finish_activity" action.
            switch (searchType) {
                case TYPE_PURCHASE:
                    searchEdit.setText(keyWord);
                    Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                    searchPurchase();
                    break;
                case TYPE_PRODUCT:
                    Intent intent = new Intent(this, ProductListPage.class);
                    searchEdit.setText(keyWord);
                    Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                    intent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                    intent.putExtra("is_search_product", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;
                case TYPE_STORE:
                    Intent storeListIntent = new Intent(this, StoreListPage.class);
                    searchEdit.setText(keyWord);
                    Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                    storeListIntent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                    storeListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(storeListIntent);
                    sendBroadcast(new Intent("finish_activity"));
                    finish();
                    break;
            }
        }
        // Runs for every path past the empty check, including a searchType that matches no case,
        // after which the keyboard is hidden through the decor view when one exists.
        finish();
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the keyword with leading and trailing whitespace removed, e.g. "  shoes " becomes
     * "shoes".
     */
    private String trimKeyword(String keyWord) {
        keyWord = keyWord.trim();
        if (keyWord.isEmpty()) keyWord = "";
        return keyWord;
    }

    /**
     * Returns true when the text is only whitespace, after emptying the box, dropping focus and
     * showing a toast; returns false otherwise and changes nothing.
     */
    private boolean checkEmptyKeyword(String keyWord) {
        if (keyWord.trim().isEmpty()){
            searchEdit.setText("");
            searchEdit.clearFocus();//清除焦点
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Reads the keyword from the box, so callers must write it there first. Text that is empty
     * after removing spaces does nothing; other whitespace such as tabs counts as content.
     */
    private void searchPurchase() {
        String keyword=searchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword.replace(" ", ""))) {
            if (!isFromPurchase) {
                Intent intent=new Intent(this, PurchaseListPage.class);
                intent.putExtra("keyWord", keyword);
                startActivity(intent);
            }else{
                Intent intent=new Intent();
                intent.putExtra("keyWord", keyword);
                setResult(RESULT_OK, intent);
            }
            // The keyboard is hidden and the activity finished in both branches, whether it opened
            // PurchaseListPage or returned a result.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            finish();
        }
    }

    /**
     * 渲染标签
     */
    private void renderHistoryTags() {
        // Rebuilds one TextView per history keyword with 30 pixel side margins. A tap puts the tag
        // text in the box and goes straight to the result screen for searchType, without the hint
        // or jump checks of doSearch.
        tagLayout.removeAllViews();
        for (int i = 0; i < historyKeywords.size(); i++) {
            TextView tagText = new TextView(this);//根据不同的业务需求自定义不同的子View
            tagText.setText(historyKeywords.get(i));
            tagText.setTextSize(16);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 30;
            layoutParams.rightMargin = 30;

            tagText.setTextColor(getResources().getColor(R.color.colorPrimary));

            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ((TextView)v).getText().toString();
                    searchEdit.setText(text);
                    searchEdit.setSelection(searchEdit.getText().length());
                    // The destinations and extras match doSearch; for a searchType outside the
                    // three cases nothing launches and the activity stays open.
                    switch (searchType) {
                        case TYPE_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            // Writes the same text a second time; the box already holds it from
                            // the lines above.
                            if (historyKeywords != null && historyKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TYPE_STORE:
                            Intent intentStore = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if (historyKeywords != null && historyKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intentStore.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intentStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentStore);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                        case TYPE_PURCHASE:
                            if (historyKeywords != null && historyKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            searchPurchase();
                            break;
                        default:
                            break;
                    }
                    // The keyboard is hidden on every tap, whether or not a screen was launched.
                    InputMethodManager imp = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imp.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            tagLayout.addView(tagText, layoutParams);
        }
        // Called once after all tags are added, so the flow layout arranges the full set.
        tagLayout.relayoutToAlign();
    }

    /**
     * Rebuilds the hot keyword tags with 20 pixel padding and margins and a rounded background;
     * taps act like the history tags. Unlike the history tags, no relayoutToAlign call follows.
     */
    private void renderHotTags(){
        hotTagLayout.removeAllViews();
        for (int i = 0; i < hotSearchKeywords.size(); i++){
            TextView tagText = new TextView(this);//根据不同的业务需求自定义不同的子View;
            tagText.setText(hotSearchKeywords.get(i));
            tagText.setTextSize(16);
            tagText.setPadding(20, 10, 20, 10);
            tagText.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_all_f7));
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            tagText.setTextColor(getResources().getColor(R.color.black_general));
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ((TextView) v).getText().toString();
                    searchEdit.setText(text);
                    searchEdit.setSelection(searchEdit.getText().length());
                    switch (searchType) {
                        case TYPE_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            if (hotSearchKeywords != null && hotSearchKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TYPE_STORE:
                            Intent intentStore = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if (hotSearchKeywords != null && hotSearchKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intentStore.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intentStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentStore);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                        case TYPE_PURCHASE:
                            if (hotSearchKeywords != null && hotSearchKeywords.size() > 0) {
                                searchEdit.setText(text);
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            searchPurchase();
                            break;
                        default:
                            break;
                    }
                    InputMethodManager imp = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imp.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            hotTagLayout.addView(tagText, layoutParams);
        }

    }

    /**
     * 显示历史记录
     */
    private void showHistory(List<String> histories) {
        // A null list returns at once and leaves the previous tags and visibility as they were.
        if(histories == null){
            return;
        }
        // Shows the recent search header and tags when the server sent at least one entry, and
        // hides both for an empty list.
        if (histories.size() > 0){
            findViewById(R.id.layout_recent_search).setVisibility(View.VISIBLE);
            findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.layout_recent_search).setVisibility(View.GONE);
            findViewById(R.id.tag_layout).setVisibility(View.GONE);
        }
        // Copies every entry with no cap, then redraws the tags.
        historyKeywords.clear();
        for(int i=0;i<histories.size();i++){
            historyKeywords.add(histories.get(i));
        }
        renderHistoryTags();
    }

    /**
     * 显示热门关键字
     */
    private void showHotKeys(List<Datum> hotSearches) {

        // The list is cleared before the null check, so null data removes the old tags on redraw
        // while the section visibility stays as it was.
        hotSearchKeywords.clear();
        if (hotSearches != null){
            int len = hotSearches.size();
            if (hotSearches.size() > 0){
                findViewById(R.id.layout_hot_search).setVisibility(View.VISIBLE);
                findViewById(R.id.hot_tag_layout).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.layout_hot_search).setVisibility(View.GONE);
                findViewById(R.id.hot_tag_layout).setVisibility(View.GONE);
            }

            for (int i = 0; i < len; i++) {
                final String nowStr = hotSearches.get(i).getKeyword();
                // Keeps only the first nine keywords, e.g. 12 results keep indices 0 to 8.
                if (i < 9) {
                    hotSearchKeywords.add(nowStr);
                } else {
                    break;
                }
            }
        }

        renderHotTags();
    }

    /**
     * List adapter over hotKeys that inflates a fresh row for each call without reusing
     * convertView; a tap searches the row keyword for searchType and then finishes.
     */
    public class HotKeyAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public int getCount() {
            return hotKeys.size();
        }

        public String getItemText(int position) {
            return hotKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflated layout root is cast straight to TextView, so hot_key_item must have a
            // TextView root.
            View v = LayoutInflater.from(LocalSearchPage.this).inflate(R.layout.hot_key_item, null);
            TextView text = (TextView)v;
            text.setText(hotKeys.get(position));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (searchType) {
                        case TYPE_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            searchEdit.setText(hotKeys.get(position));

                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TYPE_STORE:
                            Intent intentStore = new Intent(LocalSearchPage.this, StoreListPage.class);
                            searchEdit.setText(hotKeys.get(position));

                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intentStore.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intentStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentStore);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                        case TYPE_PURCHASE:
                            searchEdit.setText(hotKeys.get(position));

                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            searchPurchase();
                            break;
                        default:
                            break;
                    }
                    // finish runs after the switch for every type, including one no case matches.
                    finish();
                    InputMethodManager imp = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imp.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            return v;
        }
    }

    /**
     * Adapter over a list held by reference; here that list is autoCompleteItems, so every change
     * showAutoComplete makes to it shows in the rows. Rows are inflated fresh and a tap searches
     * the row text for searchType.
     */
    public class HistoryAdapter extends BaseAdapter {

        List<String> items;
        public HistoryAdapter(List<String> items){
            this.items=items;
        }
        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getItemText(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // history_key_item must have a TextView root for the cast below.
            View v = LayoutInflater.from(LocalSearchPage.this).inflate(R.layout.history_key_item, null);
            TextView text = (TextView)v;
            text.setText(items.get(position));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (searchType) {
                        case TYPE_PRODUCT:
                            Intent intent = new Intent(LocalSearchPage.this, ProductListPage.class);
                            // The position is rechecked on tap because the shared list may have
                            // been cleared or shortened since the row was drawn; if it was, the
                            // box keeps its current text.
                            if(items != null && items.size() > 0 && position < items.size()){
                                searchEdit.setText(items.get(position));
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intent.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intent.putExtra("is_search_product", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        case TYPE_STORE:
                            Intent intentStore = new Intent(LocalSearchPage.this, StoreListPage.class);
                            if(items != null && items.size() > 0 && position < items.size()){
                                searchEdit.setText(items.get(position));
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            intentStore.putExtra(KEYWORD_SEARCH_EXTRA, searchEdit.getText().toString());
                            intentStore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intentStore);
                            sendBroadcast(new Intent("finish_activity"));
                            finish();
                            break;
                        case TYPE_PURCHASE:
                            if(items != null && items.size() > 0 && position < items.size()){
                                searchEdit.setText(items.get(position));
                            }
                            //光标置于文本之后
                            Selection.setSelection(searchEdit.getText(), searchEdit.getText().length());
                            searchPurchase();
                            break;
                        default:
                            break;
                    }
                    finish();
                    InputMethodManager imp = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imp.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            });
            return v;
        }
    }

    /**
     * 初始化数据
     */
    private void loadDefaultSearch() {
        // Requests the recommended keywords with a base request. On STATUS_OK it fills the three
        // hint and jump sets; a jump type is parsed only when not empty, and a non-numeric string
        // makes Integer.valueOf throw NumberFormatException.
        App.webConfig.getRecommendKeywords(new Gson().toJson(new BaseRequest(this)))
            .enqueue(new Callback<DefaultSearchResp>() {
                @Override
                public void onResponse(Call<DefaultSearchResp> call, Response<DefaultSearchResp> response) {
                    if (response.body() == null) {
                        showToastRes(R.string.response_body_null);
                        return;
                    }

                    int responseStatus = response.body().getStatus();
                    if (responseStatus == AppConstants.STATUS_OK) {
                        purchaseHint = response.body().getResult().getData().get1().getKeyword();
                        if(!response.body().getResult().getData().get1().getJumpType().isEmpty()){
                            purchaseJumpType = Integer.valueOf(response.body().getResult().getData().get1().getJumpType());
                        }
                        purchaseJumpUrl = response.body().getResult().getData().get1().getJumpUrl();

                        productHint = response.body().getResult().getData().get2().getKeyword();
                        if(!response.body().getResult().getData().get2().getJumpType().isEmpty()){
                            productJumpType = Integer.valueOf(response.body().getResult().getData().get2().getJumpType());
                        }
                        productJumpUrl = response.body().getResult().getData().get2().getJumpUrl();

                        supplyHint = response.body().getResult().getData().get3().getKeyword();
                        if(!response.body().getResult().getData().get3().getJumpType().isEmpty()){
                            supplyJumpType = Integer.valueOf(response.body().getResult().getData().get3().getJumpType());
                        }
                        supplyJumpUrl = response.body().getResult().getData().get3().getJumpUrl();
                        // An incoming "keyWord" extra goes into the box with the cursor at the
                        // end; otherwise the smart look entry shows outside purchase mode, and the
                        // product hint is used whatever searchType is.
                        String keyword = getIntent().getStringExtra("keyWord");
                        if (keyword != null && !TextUtils.isEmpty(keyword)) {
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());//EditText光标移动到最后
                            findViewById(R.id.imgClearSearch).setVisibility(View.VISIBLE);
                        } else {
                            if (searchType != TYPE_PURCHASE) {
                                findViewById(R.id.smart_look_for).setVisibility(View.VISIBLE);
                            }
                            if (productHint != null && !TextUtils.isEmpty(productHint)) {
                                searchEdit.setHint(productHint);
                            }
                        }
                    } else if (responseStatus == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(LocalSearchPage.this);
                    }
                }

                @Override
                public void onFailure(Call<DefaultSearchResp> call, Throwable t) {
                    showToastRes(R.string.onFailure_hint);
                    // Unlike the other loaders, the error report takes the Throwable message
                    // directly.
                    new UploadErrRequest(LocalSearchPage.this, "Index/get_recommend_keyword", t.getMessage());
                }
            });
    }

}
