/*
 * Filters a contact list passed in through the arguments, on the device, and shows the matches in
 * a ListView whose rows open the tapped user's profile. onCreate reads the full list. results
 * holds the matching subset and is shared by reference with the adapter and the click handler, so
 * filterContacts refills it in place before notifying. The complete flag from search turns
 * digit-only queries into a phone-number check that answers only with toasts.
 */
package com.talvetec.tuanfu.ui.searchfragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.ui.adapter.ContactHomeSearchAdapter;
import com.talvetec.tuanfu.ui.user.UserInfoPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//筛选联系人的搜索框
public class SearchContactFragment extends BaseSearchFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.listview)
    ListView recycler;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;

    ContactHomeSearchAdapter adapter;

    /**
     * The full list from the arguments; it must be non-null before search runs, because
     * filterContacts iterates over it.
     */
    private List<Datum> contacts;
    /**
     * The adapter and the item click handler both read this list, so a row position indexes the
     * displayed match.
     */
    List<Datum> results = new ArrayList<>();


    public static SearchContactFragment newInstance(List<Datum> datumList) {
        SearchContactFragment fragment = new SearchContactFragment();
        Bundle args = new Bundle();
        // The cast needs the given list to be Serializable, for example an ArrayList; otherwise it
        // throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) datumList);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchContactFragment() {
        // Required empty public constructor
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_contact, container, false);
        ButterKnife.bind(this, view);
        adapter = new ContactHomeSearchAdapter(getActivity(), results);
        recycler.setAdapter(adapter);
        //联系人列表的点击事件，点击打开用户的个人详情页
        recycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), UserInfoPage.class);
                intent.putExtra("uid", results.get(position).getUserId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void search(String query, boolean complete) {
        this.query = query;
        filterContacts(query, complete);
    }

    @Override
    public void hideResults() {
        // The frame becomes INVISIBLE rather than GONE, so it keeps its layout space while the
        // list is removed.
        rootView.setVisibility(View.INVISIBLE);
        recycler.setVisibility(View.GONE);
    }

    //将搜索结果过滤
    private void filterContacts(String query, boolean searchNumber) {
        // With the flag set and a digit-only query, the result list is never touched. A length
        // other than 11 asks for a full number. Exactly 11 digits with no matching phone reports
        // that the contact is absent. A match shows nothing.
        if (searchNumber && query.matches("[0-9]+")) {
           if (query.length() != 11) {
                showToast("请输入完整的手机号");
            } else {
                boolean found = false;
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getPhone().equals(query)) {
                        found = true;
                    }
                }
                if (!found) {
                    showToast("您的通讯录没有该好友！");
                }
            }
            return;
        }

        results.clear();

        for (int i = 0; i < contacts.size(); i++) {
            // A row matches if the query is a substring of its display name or its name, or equals
            // its phone exactly. Example: "138" matches a name containing "138" but not the phone
            // "13800000000". An empty query matches every row, because contains("") is true.
            if (contacts.get(i).getDisplayName().contains(query) || contacts.get(i).getName().contains(query) || contacts.get(i).getPhone().equals(query)) {
                results.add(contacts.get(i));
            }
        }
        // With the flag set and a non-numeric query, no matches shows a toast and skips the
        // refresh, so the previous results stay on screen.
        if (searchNumber && results.size() == 0) {
            showToast("您的通讯录没有该好友！");
            return;
        }

        adapter.notifyDataSetChanged();
        // The frame hides only when nothing matched and the query is empty; otherwise the list
        // shows when there are matches, and the no-data label shows when there are none.
        rootView.setVisibility(results.size() == 0 && TextUtils.isEmpty(this.query) ? View.GONE : View.VISIBLE);
        recycler.setVisibility(results.size() == 0 ? View.GONE : View.VISIBLE);

        nodata.setVisibility(results.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
