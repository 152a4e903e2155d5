/*
 * Shows categories in EditSubFirstGroupAdapter and opens EditSubSecondGroupPage for the one the
 * user picks. Entries with root id 0 are removed and the rest are reset to not expanded and not
 * force-collapsed. The picked row index is stored in selectedPosition before launching; when the
 * child returns RESULT_OK, the sub-category list of the returned Datum replaces that row's list
 * and the row is refreshed. The complete button finishes with RESULT_OK.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.ui.adapter.EditSubFirstGroupAdapter;
import com.talvetec.tuanfu.ui.general.Page;

import java.util.List;

public class EditSubFirstGroupPage extends Page implements EditSubFirstGroupAdapter.OnSubFirstGroupClickListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;
    private EditSubFirstGroupAdapter adapter;
    List<Datum> groupList;
    public static final String SUB_DATA_EXTRA = "sub_data";
    /**
     * Request code for EditSubSecondGroupPage, matched in onActivityResult.
     */
    public static final int REQUEST_SUB_GROUP = 10;

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    /**
     * Row index of the most recent onSelect; the result handler uses it to know which row to
     * update.
     */
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sub_first_layout);
        setPageTitle("编辑二级分类");
        ButterKnife.bind(this);
        groupList = (List<Datum>) getIntent().getSerializableExtra("group_list");
        for (int i=0; i<groupList.size(); i++) {
            if (groupList.get(i).getRootId() == 0) {
                // Decrementing i re-examines the element shifted into slot i, so adjacent
                // root-id-0 entries are all removed.
                groupList.remove(i--);
            } else {
                groupList.get(i).setInitialExpand(false);
                groupList.get(i).setForceCollapse(false);    // 是否需要折叠
            }
        }
        layoutNoData.setVisibility(groupList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new EditSubFirstGroupAdapter(this, groupList);
        adapter.setListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSelect(Datum datum, int position) {
        selectedPosition = position;
        Intent intent = new Intent(this, EditSubSecondGroupPage.class);
        // The child receives a serialized copy of datum, so its edits reach this list only through
        // the returned extra.
        intent.putExtra(SUB_DATA_EXTRA, datum);
        startActivityForResult(intent, REQUEST_SUB_GROUP);
    }

    @Override
    @OnClick(R.id.complete)
    public void onClick(View view) {
        if (view.getId() == R.id.complete) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to REQUEST_SUB_GROUP is applied, and data is read without a null
        // check.
        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_SUB_GROUP) {
                Datum sub_cate = (Datum) data.getSerializableExtra(SUB_DATA_EXTRA);
                // Only the sub-category list is copied from the returned Datum; the row's other
                // fields keep their local values.
                groupList.get(selectedPosition).setSubCate(sub_cate.getSubCate());
                adapter.notifyParentChanged(selectedPosition);
            }
        }
    }
}
