/*
 * A search screen with a keyword box, recent-search tags loaded from the server, and dispatch of
 * the chosen keyword. onCreate wires the keyboard search action and a watcher that clears a lone
 * space, reads the "uid" and "keyword" extras, and requests up to 6 history words. fetchHistory
 * sends Gson-serialized params through the App.webConfig Retrofit service, then hands the words to
 * showRecentSearches, which copies them into recentKeywords and rebuilds the tags with
 * refreshTags. Both the search key and a tag tap lead to performSearch, which either opens
 * StoreSearchPage or returns the keyword to the caller, and then finishes. clearAllHistory deletes
 * the history on the server and hides the tag area.
 */
package com.talvetec.tuanfu.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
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
import com.talvetec.tuanfu.ui.store.StoreSearchPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchChooseProductPage extends Page {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.clear_history)
    ImageButton clearHistory;
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;
    @BindView(R.id.layout_recent_search)
    LinearLayout layoutRecentSearch;

    /**
     * Copy of the most recent server list. refreshTags builds one tag per entry.
     */
    List<String> recentKeywords = new ArrayList<>();
    private int historyLimit = 0;
    /**
     * The keyword passed in by the caller. Whether it is empty decides whether performSearch
     * starts StoreSearchPage or returns a result.
     */
    private String searchKeyword;
    private int userId;     //商家的uid


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_search_view);
        ButterKnife.bind(this);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

                // Only the keyboard search action is handled. Empty text shows a toast instead of
                // searching, and true is returned in both cases so the action counts as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editSearch.getText().toString();
                    if (keyword.length()<1) {
                        Toast.makeText(SearchChooseProductPage.this, "请输入关键词！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    performSearch(keyword);
                    return true;
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text that is exactly one space is cleared, so input cannot start with a
                // space. Text such as "a " or two spaces is kept.
                if (editable.toString().equals(" ")) {
                    editable.clear();
                }
            }
        });

        // uid defaults to 0 when the extra is missing, and performSearch forwards it as "user_id".
        userId = getIntent().getIntExtra("uid", 0);
        searchKeyword = getIntent().getStringExtra("keyword");
        // Prefills the box with the incoming keyword. The history request below runs either way.
        if (!TextUtils.isEmpty(searchKeyword))
            editSearch.setText(searchKeyword);

        fetchHistory(6);
    }

    @Override
    @OnClick({R.id.cancel, R.id.clear, R.id.clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                editSearch.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.clear_history:
                clearAllHistory();
                break;
            default:
                break;
        }
    }


    public void fetchHistory(int limit) {
        GetNewHistoryParams param = new GetNewHistoryParams(limit);
        App.webConfig.getHistorySearchWords(new Gson().toJson(param))
                .enqueue(new Callback<BaseStringListResp>() {
                    @Override
                    public void onResponse(Call<BaseStringListResp> call, Response<BaseStringListResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // Retrofit gives a null body for unsuccessful HTTP responses, and that
                        // case returns without any message.
                        if (response.body() == null) {
                            return;
                        }

                        int status = response.body().getStatus();
                        // STATUS_OK shows the tags. STATUS_ERROR shows the server message and logs
                        // the user out. Any other status is ignored.
                        if (status == AppConstants.STATUS_OK) {
                            //刷新历史tag
                            showRecentSearches(response.body().getResult().getData());

                        } else if (status == AppConstants.STATUS_ERROR) {
                            showToastText(response.body().getMsg());
                            GlobalState.logout(SearchChooseProductPage.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseStringListResp> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        // Builds an error report from the endpoint path and the stack trace of the
                        // failure.
                        new UploadErrRequest(SearchChooseProductPage.this, "Index/get_history_search_word",
                                ThrowableUtil.stackTraceOf(t));
                    }
                });
    }

    private void showRecentSearches(List<String> list) {
        // A null list leaves the current tags alone. An empty list hides the section and clears
        // the tags through refreshTags.
        if (list == null) return;
        if (list.size() > 0) {
            layoutRecentSearch.setVisibility(View.VISIBLE);
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            layoutRecentSearch.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
        recentKeywords.clear();
        for (int i = 0; i < list.size(); i++) {
            recentKeywords.add(list.get(i));
        }
        refreshTags();
    }

    private void refreshTags() {
        // All old tags are removed first, so repeated calls do not stack duplicates.
        tagLayout.removeAllViews();
        for (int i = 0; i < recentKeywords.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(recentKeywords.get(i));
            textView.setTextSize(16);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // The margins are raw pixels, not density-scaled.
            params.leftMargin = 40;
            params.rightMargin = 40;
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap copies the tag text into the box, moves the cursor to the end and
                    // searches at once.
                    String txtSel = ((TextView)view).getText().toString();
                    editSearch.setText(txtSel);
                    editSearch.setSelection(editSearch.getText().length());
                    performSearch(txtSel);
                }
            });
            tagLayout.addView(textView, params);
        }
    }


    private void clearAllHistory() {

        // The loading dialog stays up until the response or failure callback dismisses it.
        LoadingDialog.showDialog(this,getResources().getString(R.string.loading));
        DelNewHistoryParams param = new DelNewHistoryParams(this, 6);
        App.webConfig.deleteHistorySearchWord(new Gson().toJson(param))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        LoadingDialog.dismissDialogSilently();
                        if (response.body() == null) {
                            showToastRes(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // On success only the views are hidden. recentKeywords and the tag views
                        // stay until the next fetch rebuilds them.
                        if (status == AppConstants.STATUS_OK) {
                            layoutRecentSearch.setVisibility(View.GONE);
                            tagLayout.setVisibility(View.GONE);
                        } else {
                            // Any non-OK status shows the server message, and STATUS_ERROR also
                            // logs the user out.
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(SearchChooseProductPage.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastRes(R.string.onFailure_hint);
                        new UploadErrRequest(SearchChooseProductPage.this, "Index/del_history_search_word", ThrowableUtil.stackTraceOf(t));
                        // The dialog is dismissed on failure too, so it never stays on screen
                        // after the request ends.
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**开始搜索商家商品**/
    private void performSearch(String keyword){
        // The branch depends on the keyword the page was started with, not on the keyword
        // argument.
        if(TextUtils.isEmpty(searchKeyword)) {
            Intent intent = new Intent(this, StoreSearchPage.class);
            intent.putExtra("keyword", keyword);
            intent.putExtra("user_id", userId);
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyword);
            setResult(RESULT_OK , intent);
        }
        // finish only schedules the close, so editSearch's window token is still valid when the
        // keyboard is hidden just after.
        finish();
        //收起软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
    }


    @Override
    protected Theme createTheme(int colorType) {
        return null;
    }

}
