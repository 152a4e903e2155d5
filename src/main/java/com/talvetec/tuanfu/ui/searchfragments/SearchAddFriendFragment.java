/*
 * Searches for contacts on the server as the user types, and lets the user act on each result.
 * search saves the query in the inherited field and posts it as JSON. The reply callback drops any
 * reply whose query is no longer current. It then merges four result lists into the shared
 * contacts list that the adapter displays, and sets the visibility of the frame, the list and the
 * no-data label. Adapter callbacks either send invite or accept requests, whose successful replies
 * update the contact type of matching rows in that same list, or open a user's profile page.
 * onCreateView must run before any of this, because the callbacks use the bound views and the
 * adapter.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.AcceptParams;
import com.talvetec.tuanfu.data.params.InviteContactParams;
import com.talvetec.tuanfu.data.params.SearchContactParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.BaseResponse;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.invitecontactresp.InviteContactResp;
import com.talvetec.tuanfu.data.response.searchcontactresp.SearchContactResp;
import com.talvetec.tuanfu.ui.adapter.ContactAddSearchAdapter;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加好友page 的search fragment，继承 {@link BaseSearchFragment}
 */
public class SearchAddFriendFragment extends BaseSearchFragment implements ContactAddSearchAdapter.ContactSearchListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;

    /**
     * Created in onCreateView around contacts; every later notifyDataSetChanged call needs it to
     * be non-null.
     */
    ContactAddSearchAdapter adapter;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced; search replies, accepts and invites all change it.
     */
    List<Datum> contacts = new ArrayList<>();

    /**
     * Both strings go into the argument bundle, so they are still available when the system
     * recreates the fragment and calls onCreate again.
     */
    public static SearchAddFriendFragment newInstance(String param1, String param2) {
        SearchAddFriendFragment fragment = new SearchAddFriendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchAddFriendFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the fragment is built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_add_friend, container, false);
        // Binding must come before recyclerList is used below, since the bound fields stay null
        // until this call.
        ButterKnife.bind(this, view);
        //初始化并设置list列表
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(manager);
        adapter = new ContactAddSearchAdapter(getActivity(), contacts);
        // Registering the fragment as listener routes the adapter's item actions back to
        // onItemChosenAt, onItemChosen and onItemClicked.
        adapter.setListener(this);
        recyclerList.setAdapter(adapter);
        return view;
    }

    @Override
    public void search(String query, boolean complete) {
        // The complete flag has no effect here; the query is stored first so that replies to
        // earlier searches can be recognised as stale.
        this.query = query;
        searchContacts(query);
    }

    //向server发送搜索联系人请求
    private void searchContacts(final String query) {
        Gson gson = new Gson();
        SearchContactParams params = new SearchContactParams(query);

        String jsonString = gson.toJson(params);
        // The call is asynchronous. If several searches are in flight, they may finish in any
        // order, so a response is shown only if its query is still the current one.
        App.webConfig.searchContact(jsonString).enqueue(new Callback<SearchContactResp>() {
            @Override
            public void onResponse(Call<SearchContactResp> call, Response<SearchContactResp> response) {
                // Example: the user types "ab" and then "abc". If the "ab" reply arrives after the
                // field became "abc", equals returns false and the reply is dropped.
                // TextUtils.equals treats two nulls as equal.
                if (!TextUtils.equals(query, SearchAddFriendFragment.this.query)) {
                    return;
                }
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                // Clearing happens before the status check, so a non-OK reply also empties the
                // list the adapter holds.
                if (contacts != null) {
                    contacts.clear();
                }
                //得到联系人列表，并显示在页面上
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult() != null) {
                        // The order of these calls sets the display order: applied, apply, friend,
                        // then user lists. Each getter must return a non-null list, because addAll
                        // throws on null.
                        List<Datum> newcontacts = new ArrayList<Datum>();
                        newcontacts.addAll(response.body().getResult().getAppliedList());
                        newcontacts.addAll(response.body().getResult().getApplyList());
                        newcontacts.addAll(response.body().getResult().getFriendList());
                        newcontacts.addAll(response.body().getResult().getUserList());
                        showContacts(newcontacts);
                    } else {
                        // contacts was just cleared, so its size is 0 here. The frame hides only
                        // for an empty query; otherwise the no-data label shows in place of the
                        // list.
                        rootView.setVisibility(contacts.size() == 0 && TextUtils.isEmpty(SearchAddFriendFragment.this.query) ? View.GONE : View.VISIBLE);
                        recyclerList.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
                        nodata.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                } else {
                    //搜索出错
                    rootView.setVisibility(contacts.size() == 0 && TextUtils.isEmpty(SearchAddFriendFragment.this.query) ? View.GONE : View.VISIBLE);
                    recyclerList.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
                    nodata.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
                    // STATUS_ERROR also logs the user out through GlobalState.logout.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchContactResp> call, Throwable t) {
                // A network or parsing failure shows a generic toast and builds an
                // UploadErrRequest with the endpoint path and the throwable's error string.
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getActivity(), "User/contact_search", ThrowableUtil.toErrorString(t));
            }
        });
    }

    //设置搜索得到的联系人数据
    private void showContacts(List<Datum> contacts) {
        if (contacts == null) {
            contacts = new ArrayList<Datum>();
        }
        this.contacts.clear();
        this.contacts.addAll(contacts);
        adapter.notifyDataSetChanged();
        // Example: zero results with the query "ab" keeps the frame visible, hides the list and
        // shows no-data. Zero results with an empty query hides the whole frame.
        rootView.setVisibility(this.contacts.size() == 0 && TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        recyclerList.setVisibility(this.contacts.size() == 0 ? View.GONE : View.VISIBLE);
        nodata.setVisibility(this.contacts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideResults() {
        // Only the frame and the list are hidden; the no-data label keeps its current visibility.
        rootView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.GONE);
    }

    //当contact列表中的item发出了add事件，发送邀请
    @Override
    public void onItemChosenAt(Datum friend, int position) {
        // The adapter's add action sends an invite with state 1.
        inviteContact(friend, 1);
    }

    //当用户提出申请是，发送接受申请命令
    @Override
    public void onItemChosen(Datum friend) {
        acceptRequest(friend);
    }

    //打开用户的个人详情页
    @Override
    public void onItemClicked(Datum friend) {
        // The profile page receives the user id under the extra key "uid".
        Intent intent = new Intent(getActivity(), UserInfoPage.class);
        intent.putExtra("uid", friend.getUserId());
        startActivity(intent);
    }

    //向sever发送接受好友申请命令
    private void acceptRequest(final Datum selectedContact) {
        Gson gson = new Gson();
        // Accepting is keyed by user id, but the reply is matched back to rows by phone.
        AcceptParams acceptParams = new AcceptParams(selectedContact.getUserId());

        String jsonString = gson.toJson(acceptParams);
        App.webConfig.acceptContact(jsonString).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                //接受好友申请成功
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    // Every row whose phone equals the accepted contact's phone gets contact type
                    // 3, and then the adapter redraws. Each listed row needs a non-null phone, or
                    // equals throws.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getPhone().equals(selectedContact.getPhone())) {
                            contacts.get(i).setContactType(3);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The server's message is shown on success and on failure alike.
                    showToast(response.body().getMsg());
                } else {
                    //接受申请失败
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getActivity(), "Shop/contact_accept", ThrowableUtil.toErrorString(t));
            }
        });

    }

    //向sever发送添加好友命令
    private void inviteContact(final Datum contact, int state) {
        Gson gson = new Gson();

        // The invite carries the contact's name and phone together with the caller's state value.
        InviteContactParams inviteContactParams = new InviteContactParams(contact.getName(), contact.getPhone(), state);

        String jsonString = gson.toJson(inviteContactParams);
        App.webConfig.inviteContact(jsonString).enqueue(new Callback<InviteContactResp>() {
            @Override
            public void onResponse(Call<InviteContactResp> call, Response<InviteContactResp> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                //联系人邀请成功
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    for (int i = 0; i < contacts.size(); i++) {
                        // Here rows are matched against the invitedPhone the server returns, not
                        // against the chosen contact, so getResult must be non-null on success.
                        // Matching rows get contact type 2.
                        if (contacts.get(i).getPhone().equals(response.body().getResult().getInvitedPhone())) {
                            contacts.get(i).setContactType(2);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    showToast(response.body().getMsg());
                } else {
                    //邀请失败
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<InviteContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new UploadErrRequest(getActivity(), "User/invite_contact", ThrowableUtil.toErrorString(t));
            }
        });
    }

}
