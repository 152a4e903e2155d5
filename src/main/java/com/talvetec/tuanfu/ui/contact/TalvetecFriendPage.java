/*
 * Shows the user's contacts in a plain list so a shared path can be sent to one of them. onCreate
 * reads the path extra, binds the list to an adapter over the friends field and starts its own
 * contacts request, and the response refills that same list through updateFriends. Tapping a row
 * opens ChatPage with the path and that friend's id, name, portrait and role, then closes this
 * page.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.ui.adapter.ShareFriendAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalvetecFriendPage extends Page {

    @BindView(R.id.search_bar)
    LinearLayout searchBar;
    @BindView(R.id.recent_userlist)
    ListView recentUserlist;

    /**
     * The adapter holds this same list, so it must be refilled in place; replacing the reference
     * would leave the adapter showing the old list.
     */
    List<Datum> friends = new ArrayList<>();
    ShareFriendAdapter adapter;
    String sharePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_friend_page);
        ButterKnife.bind(this);
        setPageTitle("搜布好友");
        Intent intent = getIntent();
        // Null when the caller passes no path; it is forwarded to ChatPage unchanged.
        sharePath = intent.getStringExtra("path");
        adapter = new ShareFriendAdapter(context, friends);
        recentUserlist.setAdapter(adapter);

        recentUserlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ChatPage.class);
                intent.putExtra("path", sharePath);
                // The position indexes friends directly, because this list has no header rows,
                // unlike ContactManager's grouped list.
                intent.putExtra("oid", friends.get(position).getUserId());
                intent.putExtra("oname", friends.get(position).getName());
                intent.putExtra("head", friends.get(position).getPortrait());
                intent.putExtra("role", friends.get(position).getRole());
                startActivity(intent);
                // Closing here means going back from the chat skips this picker.
                finish();
            }
        });

        loadContacts();
    }

    /**
     * Fetches independently of ContactManager's cache and does not change its status. A null body,
     * an error status or a failure only shows a toast, and no retry is made.
     */
    private void loadContacts() {
        String jsonStr = new Gson().toJson(new BaseRequest(context));
        Call<GetContactResp> listCall = App.webConfig.getContacts(jsonStr);
        listCall.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.SUCCESS) {
                    if (response.body().getResult() != null) {
                        updateFriends(response.body().getResult().getData());
                    }
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        // An expired login also logs the user out, besides showing the server
                        // message.
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // The failure is reported with the endpoint name and the throwable's error info.
                new UploadErrRequest(context, "User/get_contacts", ThrowableUtil.getErrorInfo(t));
            }
        });
    }

    /**
     * The parameter shadows the field, so this.friends is needed to reach the list the adapter
     * holds.
     */
    private void updateFriends(List<Datum> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }
}
