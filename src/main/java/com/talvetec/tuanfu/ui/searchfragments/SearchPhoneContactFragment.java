/*
 * Filters a contact list handed in at creation and lets the user invite one of the shown contacts.
 * newInstance stores the list in the arguments, onCreate reads it back into contacts, and
 * onCreateView builds the adapter over filteredContacts. Each search call stores the query, then
 * rebuilds filteredContacts in place and toggles the container, list and no-data views to match.
 * An invite tap from the adapter reaches onInvite, which posts the contact to the server and, on
 * success, updates the matching rows and redraws. search needs onCreateView to have run first,
 * because filtering uses the adapter and the bound views.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.InviteContactParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.data.response.invitecontactresp.InviteContactResp;
import com.talvetec.tuanfu.ui.adapter.PhoneSearchContactsAdapter;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPhoneContactFragment extends BaseSearchFragment implements PhoneSearchContactsAdapter.OnInviteListener{

    /**
     * Key under which newInstance stores the contact list and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;

    /**
     * Full unfiltered list; it stays null when the fragment is created without arguments, and
     * filterContacts needs it to be non-null.
     */
    private List<Datum> contacts;
    /**
     * Rows currently shown. filterContacts clears and refills this same list object rather than
     * replacing it, so the adapter built on it in onCreateView sees each new result.
     */
    private List<Datum> filteredContacts = new ArrayList<>();

    PhoneSearchContactsAdapter adapter;

    public SearchPhoneContactFragment() {
        // Required empty public constructor
    }

    public static SearchPhoneContactFragment newInstance(List<Datum> contacts) {
        SearchPhoneContactFragment fragment = new SearchPhoneContactFragment();
        Bundle args = new Bundle();
        // The cast needs a list class that implements Serializable, such as ArrayList; any other
        // list class throws ClassCastException here.
        args.putSerializable(ARG_PARAM1, (Serializable) contacts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contacts = (List<Datum>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_add_friend, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerList.setLayoutManager(manager);

        // The adapter gets this fragment as its invite listener, so invite taps come back through
        // onInvite.
        adapter = new PhoneSearchContactsAdapter(getActivity(), filteredContacts);
        adapter.setListener(this);
        recyclerList.setAdapter(adapter);
        return view;
    }

    @Override
    public void search(String newText, boolean isQueryChanged) {
        // isQueryChanged is ignored. query must be set before filtering because filterContacts
        // reads it to decide whether the container stays visible.
        query = newText;
        filterContacts(newText);
    }

    @Override
    public void hideResults() {
        rootView.setVisibility(View.GONE);
        recyclerList.setVisibility(View.GONE);
    }

    private void filterContacts(String input) {
        filteredContacts.clear();
        int length = input.length();
        // An input of exactly 11 characters is matched by exact equality with each phone. Any
        // other length keeps the contacts whose name contains the input, case-sensitive. For
        // example, "ab" keeps names such as "xaby" but not "AB".
        if (length == 11) {
            for (int i=0; i<contacts.size(); i++) {
                if (contacts.get(i).getPhone().equals(input)) {
                    filteredContacts.add(contacts.get(i));
                }
            }
        } else {
            for (int i=0; i<contacts.size(); i++) {
                if (contacts.get(i).getName().contains(input)) {
                    filteredContacts.add(contacts.get(i));
                }
            }
        }
        // The adapter is notified before the visibility toggles, so the list is current once it
        // shows.
        adapter.notifyDataSetChanged();
        // Toggle views visibility
        rootView.setVisibility(filteredContacts.size() == 0 && TextUtils.isEmpty(query) ? View.GONE : View.VISIBLE);
        recyclerList.setVisibility(filteredContacts.size() == 0 ? View.GONE : View.VISIBLE);
        nodata.setVisibility(filteredContacts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvite(Datum c) {
        // Each invite from this screen is sent with relation type 1.
        inviteContact(c, 1);
    }

    private void inviteContact(final Datum c, int relationType){
        // Sends name, phone and relation type as Gson JSON. The call is asynchronous and the
        // callback runs later, after the user may have typed more.
        App.webConfig.inviteContact(new Gson().toJson(new InviteContactParams(c.getName(), c.getPhone(), relationType))).enqueue(new Callback<InviteContactResp>() {
            @Override
            public void onResponse(Call<InviteContactResp> call, Response<InviteContactResp> response) {
                // Retrofit leaves body null for non-2xx replies or an empty body, so this branch
                // covers those cases.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int result = response.body().getStatus();
                if (result != AppConstants.SUCCESS) {
                    showToast(response.body().getMsg());
                    // The server message is shown first. An expired login then also calls
                    // GlobalState.logout.
                    if (result == AppConstants.LOGIN_EXPIRED) {
                        GlobalState.logout(getContext());
                    }
                    return;
                }

                // Only rows whose phone equals the invited phone returned by the server get
                // relation type 3. These rows are the same objects held in contacts, so the change
                // survives a later refilter.
                for (int i=0;i < filteredContacts.size();i ++) {
                    if (filteredContacts.get(i).getPhone().equals
                            (response.body().getResult().getInvitedPhone())) {
                        filteredContacts.get(i).setRelationType(3);
                    }
                }
                adapter.notifyDataSetChanged();
                // The server message is shown after the list redraws, on success as well as on
                // error.
                showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call<InviteContactResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Passes the endpoint label and the throwable's message to UploadErrRequest,
                // alongside the toast.
                new UploadErrRequest(getContext(), "User/invite_contact", ThrowableUtil.getErrorMessage(t));
            }
        });
    }
}
