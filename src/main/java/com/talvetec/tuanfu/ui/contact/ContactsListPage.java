package com.talvetec.tuanfu.ui.contact;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.getcontactresp.GetContactResp;
import com.talvetec.tuanfu.ui.adapter.SelectContactsAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.helper.ChatLauncher;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通讯录: the user's contacts sorted by pinyin; a tap opens the chat with that contact.
 */
public class ContactsListPage extends Page implements SelectContactsAdapter.OnContactClickListener {
    private List<Datum> contacts = new ArrayList<>();
    private SelectContactsAdapter adapter;
    private View layoutNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_list_pg);
        setPageTitle(getString(R.string.contacts_title));
        layoutNoData = findViewById(R.id.layoutNoData);
        RecyclerView list = (RecyclerView) findViewById(R.id.lstContacts);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter always keeps row 0 for a header; here it is the empty one.
        adapter = new SelectContactsAdapter(this, new View(this), contacts);
        adapter.setListener(this);
        list.setAdapter(adapter);
        if (ContactManager.getContactData() != null) {
            showContacts(ContactManager.getContactData());
        }
        loadContacts();
    }

    private void showContacts(List<Datum> all) {
        contacts.clear();
        contacts.addAll(all);
        for (Datum contact : contacts) {
            String pinyin = PinyinUtil.toPinyin(contact.getDisplayName());
            String index = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
            contact.setPinyin(pinyin.length() == 0 ? "#" : pinyin);
            contact.setFirstPinYin(index.matches("[A-Z]") ? index : "#");
        }
        Collections.sort(contacts, new PinyinComparator());
        adapter.notifyDataSetChanged();
        layoutNoData.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onContactClick(Datum contact) {
        ChatLauncher.openChat(this, contact.getUserId(), contact.getDisplayName(), contact.getPortrait(), contact.getRole());
    }

    private void loadContacts() {
        App.webConfig.getContacts(new Gson().toJson(new BaseRequest(context))).enqueue(new Callback<GetContactResp>() {
            @Override
            public void onResponse(Call<GetContactResp> call, Response<GetContactResp> response) {
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    if (response.body().getResult() != null) {
                        ContactManager.setContactData(response.body().getResult().getData());
                        showContacts(response.body().getResult().getData());
                    }
                } else {
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout3(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetContactResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(context, "User/get_contacts", ThrowableUtil.getErrorInfo(t));
            }
        });
    }
}
