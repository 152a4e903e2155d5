/*
 * Lets the user pick one offer rule from a list passed in the proList intent extra, shown in a
 * grid through RuleListAdapter, and returns the choice to the caller. Tapping an item checks its
 * icon, puts its id (and, for some rules, its name) into a RESULT_OK intent and finishes. The
 * close view finishes without setting a result. A session timeout check runs on resume, and a
 * session start is recorded on pause.
 */
package com.talvetec.tuanfu.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderruleresp.RuleList;
import com.talvetec.tuanfu.ui.adapter.RuleListAdapter;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class AllPreferentialView extends Activity implements View.OnClickListener{
    private List<RuleList> ruleList;
    private MyGridView ruleGrid ;
    private RuleListAdapter ruleAdapter;
    private static final int GRID_COLUMNS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_preferential_view);
        setupViews(savedInstanceState);
    }

    public void setupViews(Bundle savedInstanceState){
        findViewById(R.id.viewClose).setOnClickListener(this);
        // The extra must hold a serializable List of RuleList. The unchecked cast itself cannot
        // fail on element type; a wrong element would only fail when it is read.
        ruleList = (List<RuleList>) getIntent().getSerializableExtra("proList");
        ruleGrid = (MyGridView) findViewById(R.id.lblListPreferential);
        ruleAdapter = new RuleListAdapter(this, ruleList);
        ruleGrid.setAdapter(ruleAdapter);
        ruleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the icon of grid child 0 before marking the tapped item checked.
                ruleGrid.getChildAt(0).findViewById(R.id.imgIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_uncheck));
                view.findViewById(R.id.imgIcon).setBackgroundDrawable(getResources().getDrawable(R.drawable.common_ico_check));

                Intent intent = new Intent();
                // A positive ruleId is returned alone. Otherwise getRuId is sent as rule_id
                // together with rule_name; for example, ruleId 0 with ruId 7 returns rule_id 7
                // plus the name.
                if (ruleList.get(position).getRuleId()>0) {
                    intent.putExtra("rule_id", ruleList.get(position).getRuleId());
                } else {
                    intent.putExtra("rule_id", ruleList.get(position).getRuId());
                    intent.putExtra("rule_name", ruleList.get(position).getRuleName());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.checkSessionTimeout(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SystemUtils.recordSessionStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.viewClose:
                v.setVisibility(View.GONE);
                finish();
                // Passing 0, 0 turns off the exit transition animation.
                overridePendingTransition(0, 0);
                break;
        }
    }
}
