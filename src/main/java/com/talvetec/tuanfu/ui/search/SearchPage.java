/*
 * Runs a search screen whose results come from a fragment chosen by the intent's search type. The
 * text box, clear button, cancel/search button and recent-term tags all call that fragment's
 * search method. onCreate picks the fragment, tip layout, hint and a searchType code, inflates the
 * tip, attaches the fragment, and then loads history. History comes from SharedPreferences when
 * searchType stays -1, and from the server otherwise. Each non-blank submitted term goes through
 * onQueryChanged, which keeps the shared history list newest-first, deduplicated and capped,
 * redraws the tags and saves the list locally.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.DelNewHistoryParams;
import com.talvetec.tuanfu.data.params.GetNewHistoryParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.basestringlistresp.BaseStringListResp;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.productmgr.MyProductFragment;
import com.talvetec.tuanfu.ui.searchfragments.BaseSearchFragment;
import com.talvetec.tuanfu.ui.searchfragments.SearchAddFriendFragment;
import com.talvetec.tuanfu.ui.searchfragments.SearchBlackListFragment;
import com.talvetec.tuanfu.ui.searchfragments.SearchContactFragment;
import com.talvetec.tuanfu.ui.searchfragments.SearchProductFragment;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPage extends Page implements BaseSearchFragment.SearchListener {

    /**
     * These values are read from the EXTRA_SEARCH_TYPE intent extra in onCreate. Callers must pass
     * one of the five, because no other value assigns fragment before onCreate uses it.
     */
    public static final int TYPE_CONTACT=1;
    public static final int TYPE_ADD_FRIEND=2;
    public static final int TYPE_STORE_PRODUCT=4;//店铺内搜索商品
    public static final int TYPE_PRODUCT=5; //全区搜索商品
    public static final int TYPE_BLACKLIST = 6;

    /**
     * The extra is read as an int with a default of 0, and 0 matches none of the types.
     */
    public static final String EXTRA_SEARCH_TYPE="searchType";

    /**
     * Terms are stored in this preferences file under KEY_HISTORY followed by searchType. For the
     * local-only case that key is "history_key-1".
     */
    public static final String PREFS_HISTORY = "history_sp";
    public static final String KEY_HISTORY = "history_key";

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;
    @BindView(R.id.tip_stub) ViewStub tipStub;
    @BindView(R.id.recent_layout) LinearLayout recentLayout;
    @BindView(R.id.result_fragment) FrameLayout resultFragment;
    @BindView(R.id.clear_history)
    ImageButton clearHistory;

    /**
     * Holds recent terms, newest first. loadHistory replaces this list object, while
     * replaceHistory and the clear paths empty and refill the same object.
     */
    List<String> history = new ArrayList<>();

    /**
     * Set once in onCreate. The editor action, the text watcher, tag taps and the cancel/search
     * button all forward to it.
     */
    BaseSearchFragment fragment;

    /**
     * Stays -1 for the contact and blacklist types, which selects local history. The other types
     * set a code that is sent to the server: add-friend sets 4, store product sets 5 and product
     * sets 2.
     */
    public int searchType=-1;

    /**
     * When true, every non-empty edit searches at once with editorMode false, instead of waiting
     * for a submit.
     */
    boolean contactMode = false;

    /**
     * Guards every history read, save and redraw. When false, the tags are never drawn and nothing
     * is stored.
     */
    boolean historyEnabled = true;

    /**
     * Lets onResume hide the results only on the first resume after creation.
     */
    boolean needsRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);
        ButterKnife.bind(this);

        //装载fragment
        FragmentManager fm = getSupportFragmentManager();

        int type = getIntent().getIntExtra(SearchPage.EXTRA_SEARCH_TYPE, 0);
        switch (type){
            case TYPE_CONTACT:
            {
                // The layout resource must be set before tipStub.inflate() runs further down,
                // because a ViewStub uses whatever resource it holds at inflate time.
                tipStub.setLayoutResource(R.layout.search_contact_tip);
                // The list from the "contact_list" extra is passed to the fragment unchanged, as a
                // raw List.
                List contactList= (List) getIntent().getSerializableExtra("contact_list");
                fragment= SearchContactFragment.newInstance(contactList);
                contactMode = true;
                editSearch.setHint("手机号码/用户名");
            }
            break;
            case TYPE_ADD_FRIEND: {
                tipStub.setLayoutResource(R.layout.search_add_friend_tip);
                fragment = SearchAddFriendFragment.newInstance("ff", "d");
                searchType = TYPE_STORE_PRODUCT;
            }
            break;
            case TYPE_STORE_PRODUCT:{
                editSearch.setHint("搜索店铺内的产品");
                tipStub.setLayoutResource(R.layout.search_my_product_tip);
                fragment = MyProductFragment.newInstance(0);
                searchType = TYPE_PRODUCT;
            }break;
            case TYPE_PRODUCT:
            {
                tipStub.setLayoutResource(R.layout.search_my_product_tip);
                fragment = SearchProductFragment.newInstance("", "");
                searchType = 2;
            }
            break;
            case TYPE_BLACKLIST: {
                tipStub.setLayoutResource(R.layout.search_contact_tip);
                List blackList = (List) getIntent().getSerializableExtra("contact_list");
                fragment = SearchBlackListFragment.newInstance(blackList);
                contactMode = true;
                editSearch.setHint("手机号码/用户名");
            }
            break;
        }

        // The keyboard's search action submits with editorMode true. Other actions return false,
        // so the default handling still runs.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    doSearch(true);
                    return true;
                }
                return false;
            }
        });
        // Runs after the switch, so the tip layout chosen there is the one inflated.
        tipStub.inflate();
        fm.beginTransaction().
                replace(R.id.result_fragment, fragment).
                commit();
        // Registers the page as the fragment's SearchListener so the fragment can report back to
        // it.
        fragment.setListener(this);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides both the clear button and the results. This is why the clear
                // button only has to empty the field.
                if(s.length()>0){
                    clear.setVisibility(View.VISIBLE);

                    if (contactMode) {
                        String term = editSearch.getText().toString();
                        // Live search in contact and blacklist modes, run on every keystroke while
                        // the field is non-empty.
                        fragment.search(term, false);
                    }
                }else{
                    clear.setVisibility(View.GONE);
                    fragment.hideResults();
                }
            }
        });

        // A searchType of -1 means local history; any other value fetches the server's history for
        // that code.
        if (searchType != -1)
            loadRemoteHistory(searchType);
        else
            loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared here, so later resumes keep whatever results are showing.
        if (needsRefresh) {
            fragment.hideResults();
            needsRefresh = false;
        }
    }

    @Override
    protected Theme createTheme(int themeId) {
        return null;
    }

    @Override
    @OnClick({R.id.clear, R.id.cancel, R.id.clear_history})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.clear:
                SystemUtils.logClickEvent(context, "Search", "Clear");
                // Emptying the text fires the watcher, which hides the clear button and the
                // results.
                editSearch.setText("");
                break;
            case R.id.cancel:
                SystemUtils.logClickEvent(context, "Search", "Cancel");
                TextView tv = (TextView) v;
                // The cancel view acts as a submit button when its label is "搜索". With any other
                // label it closes the page.
                if(tv.getText().toString().equals("搜索")){
                    doSearch(false);
                }else{
                    finish();
                }

                break;

            case R.id.clear_history:
                SystemUtils.logClickEvent(context, "Search", "ClearHistory");

                // Local mode clears the list and saves the empty list, so a later loadHistory
                // shows nothing. Remote mode clears the list only after the server confirms.
                if (searchType == -1) {
                    history.clear();
                    renderHistoryTags();
                    saveHistory();
                } else {
                    deleteRemoteHistory();
                }

                break;
        }
    }

    /**
     * Asks the server to delete the stored terms for searchType. The local list is cleared only on
     * STATUS_OK. A STATUS_ERROR reply shows its message and logs the user out, while other non-OK
     * statuses only show the message. A transport failure shows a toast and reports the throwable
     * under the endpoint name.
     */
    private void deleteRemoteHistory() {
        Call<BaseResponse> call = App.webConfig.deleteHistorySearchWord(
                new Gson().toJson(new DelNewHistoryParams(context, searchType)));
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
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
                        history.clear();
                        renderHistoryTags();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Index/del_history_search_word"
                        , ThrowableUtil.toMessage(t));
            }
        });
    }


    /**
     * The fragment receives the raw text, but history records the trimmed term, and only if it is
     * not blank. For example, "  shoes " is searched as typed and stored as "shoes".
     */
    private void doSearch(boolean editorMode) {
        String key = editSearch.getText().toString();
        fragment.search(key, editorMode);

        //隐藏键盘
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the search box's window token.
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(),0);

        String trimmed = key.trim();
        if(!TextUtils.isEmpty(trimmed)) {
            onQueryChanged(trimmed);
        }
    }

    /**
     * Rebuilds the tag layout from scratch on each call, with one TextView per entry in list
     * order, so the newest term is first. Tapping a tag copies its text into the box, moves the
     * cursor to the end and submits. The submit moves that term back to the front through
     * onQueryChanged.
     */
    private void renderHistoryTags() {
        if (!historyEnabled) return;
        tagLayout.removeAllViews();
        for (int i = 0; i < history.size()  ; i++) {
            TextView textView = new TextView(this);
            textView.setText(history.get(i));
            textView.setTextSize(16);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, because MarginLayoutParams takes pixel values.
            params.leftMargin = 40;
            params.rightMargin = 40;
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView)v;
                    String txt = tv.getText().toString();
                    editSearch.setText(txt);
                    editSearch.setSelection(editSearch.getText().length());
                    doSearch(false);
                }
            });
            tagLayout.addView(textView, params);
        }

        // The recent-terms section is shown only while the list has entries.
        recentLayout.setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onQueryChanged(String query) {

        // Adding at the front and then deduplicating keeps the newest copy of a term. For example,
        // [a, b, c] with query b becomes [b, a, b, c] and then [b, a, c].
        history.add(0, query);
        removeDuplicate(history);
        // A list that held at most ten entries has at most eleven after the add, so removing index
        // 10 brings it back to ten. The list is saved locally even in remote mode, under that
        // type's key.
        if (history.size() > 10) {
            history.remove(10);
        }

        renderHistoryTags();
        saveHistory();
    }

    private void saveHistory() {
        if (!historyEnabled) return;

        // Serializes the whole list as a JSON array of strings. apply() writes to disk
        // asynchronously.
        Gson gson = new Gson();
        String json = gson.toJson(history);
        SharedPreferences sp = getSharedPreferences(PREFS_HISTORY, MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_HISTORY + searchType, json);
        editor.apply();
    }

    /**
     * Keeps the first occurrence of each element, judged by equals and hashCode, and preserves
     * order. The list is rewritten in place, so callers holding a reference see the result. The
     * result is also printed to standard output.
     */
    public static void removeDuplicate (List list) {
        Set<Object> set = new HashSet<>();
        List<Object> newList = new ArrayList<>();
        for (Iterator<?> iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println( " remove duplicate " + list);
    }

    private void loadHistory() {
        if (!historyEnabled) return;

        SharedPreferences sp = getSharedPreferences(PREFS_HISTORY, MODE_PRIVATE);
        // If nothing is stored under this type's key, the list and tags are left as they are.
        String json = sp.getString(KEY_HISTORY + searchType, null);
        if (json != null) {
            Gson gson = new Gson();
            // Gson builds a new ArrayList, which replaces the history field.
            history = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
            renderHistoryTags();
        }
    }

    /**
     * The parameter hides the field of the same name. Any loading dialog is dismissed first. A
     * null body is ignored without a message. Only STATUS_ERROR shows the message and logs the
     * user out; other non-OK statuses are silent. On STATUS_OK the list is replaced but not saved
     * locally.
     */
    public void loadRemoteHistory(int searchType) {
        Call<BaseStringListResp> call = App.webConfig.getHistorySearchWords(
                new Gson().toJson(new GetNewHistoryParams(searchType)));
        call.enqueue(new retrofit2.Callback<BaseStringListResp>() {
            @Override
            public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    return;
                }
                int status = response.body().getStatus();
                if (status != AppConstants.STATUS_OK) {
                    if (status == AppConstants.STATUS_ERROR) {
                        showToastText(response.body().getMsg());
                        GlobalState.logout(context);
                    }
                } else {
                    replaceHistory(response.body().getResult().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "Index/get_history_search_word"
                                , ThrowableUtil.toMessage(t));
            }
        });
    }

    /**
     * Null data leaves the list untouched. Otherwise the server's terms are copied in their order,
     * with no deduplication or ten-entry cap.
     */
    private void replaceHistory(List<String> data) {
        if (data == null) return;
        history.clear();
        for (int i = 0; i < data.size(); i++) {
            history.add(data.get(i));
        }
        renderHistoryTags();
    }

}
