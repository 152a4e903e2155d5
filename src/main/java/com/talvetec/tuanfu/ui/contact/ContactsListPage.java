/*
 * Shows the user's contacts and opens a chat on tap. onCreate wires a list view to an adapter over
 * the contacts field and starts loadContacts. The response refills that same list in place and
 * notifies the adapter. A tap reads the contact at the tapped position to build the ChatPage
 * extras.
 */
package com.talvetec.tuanfu.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

/**
 * The address book ("通讯录"): the user's contacts from User/get_contacts. Picking one opens the
 * chat with that contact.
 */
public class ContactsListPage extends Page {

    /**
     * Created once and only cleared and refilled, never replaced. The adapter and the click
     * listener both hold this object, so list-view positions index straight into it.
     */
    private final List<Datum> contacts = new ArrayList<>();
    private ShareFriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talvetec_friend_page);
        setPageTitle("通讯录");
        // The back button has its own listener and only closes the page.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.recent_userlist);
        adapter = new ShareFriendAdapter(context, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat gets the contact's user id, name, portrait and role as "oid", "oname",
                // "head" and "role".
                Intent intent = new Intent(context, ChatPage.class);
                intent.putExtra("oid", contacts.get(position).getUserId());
                intent.putExtra("oname", contacts.get(position).getName());
                intent.putExtra("head", contacts.get(position).getPortrait());
                intent.putExtra("role", contacts.get(position).getRole());
                startActivity(intent);
            }
        });
        // Runs after the adapter is assigned, so the response callback can notify it.
        loadContacts();
    }

    private void loadContacts() {
        // A BaseRequest built from the context goes as JSON to User/get_contacts. The call is
        // queued, and Retrofit on Android answers on the main thread.
        Call<GetContactResp> listCall = App.webConfig.getContacts(new Gson().toJson(new BaseRequest(context)));
        listCall.enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // This endpoint is checked against AppConstants.SUCCESS and LOGIN_EXPIRED. A
                // success without a result leaves the current list as it was.
                if (status == AppConstants.SUCCESS) {
                    if (response.body().getResult() != null) {
                        // Clearing first drops contacts from an earlier load, so a reload does not
                        // duplicate them.
                        contacts.clear();
                        contacts.addAll(response.body().getResult().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast(response.body().getMsg());
                    // LOGIN_EXPIRED also calls GlobalState.logout after the message is shown.
                    if (status == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                // On a transport failure the list stays as it was, and the endpoint name plus
                // error text go to UploadErrRequest.
                new UploadErrRequest(context, "User/get_contacts", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
