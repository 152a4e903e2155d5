/*
 * Shows a list of recommended users passed in as a JSON string extra and opens a store page for
 * the tapped entry. onCreate binds the views and then runs onInitData. onInitData sets the date
 * label, parses the extra with Gson into users, and attaches the adapter and the click listener.
 */
package com.talvetec.tuanfu.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.CommendUser;
import com.talvetec.tuanfu.ui.adapter.CommendUserAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.store.StorePage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommendUserListPage extends Page implements AdapterView.OnItemClickListener {
  @BindView(R.id.lstEmpty)
  ListView mListView;
  @BindView(R.id.lblDatetime)
  TextView mLblDatetime;
  private List<CommendUser> users;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.commenduser_list_pg);
    ButterKnife.bind(this);
    onInitData(savedInstanceState);
  }

  @Override
  public void onInitData(Bundle savedInstanceState) {
    super.onInitData(savedInstanceState);
    setPageTitle("优质供应商推荐");
    String datetime = getIntent().getStringExtra("datetime");

    mLblDatetime.setText(datetime);
    // users starts empty so it is non-null even when the early return below skips parsing.
    users = new ArrayList<>();
    Type typeToken = new TypeToken<List<CommendUser>>() {
    }.getType();
    String json = getIntent().getStringExtra("data");
    // With no data extra, the list gets no adapter or click listener and stays empty.
    if (TextUtils.isEmpty(json)) {
      return;
    }
    users = new Gson().fromJson(json, typeToken);

    mListView.setAdapter(new CommendUserAdapter(this, users));
    mListView.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Guards against positions outside the parsed list before reading the user's ID for the store
    // page.
    if (position >= 0 && position < users.size()) {
      Intent intent = new Intent(this, StorePage.class);
      intent.putExtra("uid", users.get(position).getId());
      startActivity(intent);
    }
  }
}
