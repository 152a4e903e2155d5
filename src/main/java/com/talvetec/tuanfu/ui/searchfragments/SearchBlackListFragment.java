/*
 * Filters a blacklist that is passed in through the arguments, on the device with no network call,
 * and shows the matches in a list whose rows open a user's profile. newInstance stores the full
 * list as a Serializable and onCreate reads it back. items is the filtered subset that the adapter
 * holds by reference, so filterContacts clears and refills it in place. search saves the query and
 * then filters; its flag turns digit-only queries into a phone check that only shows toasts.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.blacklistresp.BlacklistEntity;
import com.talvetec.tuanfu.ui.adapter.BlackListAdapter;
import com.talvetec.tuanfu.ui.user.UserInfoPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchBlackListFragment extends BaseSearchFragment {
    private static final String ARG_PARAM1 = "param1";


    /**
     * Filtered rows. The adapter and the click listener both index into this list, so click
     * positions match what is shown.
     */
    private List<BlacklistEntity> items = new ArrayList<>();
    /**
     * The full blacklist from the arguments. It must be non-null before search runs, because
     * filterContacts iterates over it.
     */
    private List<BlacklistEntity> contacts;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.no_data)
    TextView nodata;
    private BlackListAdapter adapter;

    public static SearchBlackListFragment newInstance(List<BlacklistEntity> contacts) {
        SearchBlackListFragment fragment = new SearchBlackListFragment();
        Bundle args = new Bundle();
        // The cast needs the given list to be Serializable, for example an ArrayList; otherwise it
        // throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) contacts);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchBlackListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contacts = (List<BlacklistEntity>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_blacklist, container, false);
        ButterKnife.bind(this, view);
        adapter = new BlackListAdapter(R.layout.adapter_blacklsit, items);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        //黑名单的列表项点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), UserInfoPage.class);
                intent.putExtra("uid", items.get(position).getUser_id());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void search(String query, boolean clickable) {
        this.query = query;
        filterContacts(query, clickable);
    }

    //隐藏搜索结果
    @Override
    public void hideResults() {
        // The frame is set to INVISIBLE, so it still takes up layout space, unlike the GONE used
        // by the add-friend search.
        rootView.setVisibility(View.INVISIBLE);
        recycler.setVisibility(View.GONE);
    }

    //将结果按条件过滤
    private void filterContacts(String query, boolean searchNumber) {
        // With the flag set and an all-digit query, only a toast can result and the list is left
        // untouched. Any length other than 11 asks for a full number. Exactly 11 digits that match
        // no phone reports that the contact is absent. A match shows nothing at all.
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

        items.clear();

        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getName().contains(query) || contacts.get(i).getName().contains(query) || contacts.get(i).getPhone().equals(query)) {
                items.add(contacts.get(i));
            }
        }

        // With the flag set and a non-numeric query, no matches gives a toast and returns before
        // notifyDataSetChanged, so the views keep showing the previous state.
        if (searchNumber && items.size() == 0) {
            showToast("您的通讯录没有该好友！");
            return;
        }

        adapter.notifyDataSetChanged();
        // The frame hides only when nothing matched and the query is empty; otherwise either the
        // list or the no-data label is shown.
        rootView.setVisibility(items.size() == 0 && TextUtils.isEmpty(this.query) ? View.GONE : View.VISIBLE);
        recycler.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);

        nodata.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
