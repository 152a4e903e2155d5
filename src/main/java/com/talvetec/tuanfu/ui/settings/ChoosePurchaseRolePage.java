/*
 * Lets the user pick purchase identities or main industries from a two-level list passed in as the
 * "list" extra, editing the select flags on those Result objects in place. The left list shows the
 * top-level rows. selectRole marks one row and rebuilds the right list from its sub-list, and
 * toggleSubRole flips sub-items under a limit that depends on the mode. The confirm action returns
 * the whole edited list under "list".
 */
package com.talvetec.tuanfu.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchaseroleresp.Result;
import com.talvetec.tuanfu.ui.adapter.ChoosePurchaseRoleAdapter;
import com.talvetec.tuanfu.ui.adapter.PurchaseRoleAdapter;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择采购身份和主营行业
 */
public class ChoosePurchaseRolePage extends Page {

    @BindView(R.id.left_list)
    ListView leftList;
    @BindView(R.id.right_list)
    ListView rightList;

    /**
     * Replaced in onInitData by the intent's list. Both adapters receive this same list, so flag
     * changes show up after notifyDataSetChanged.
     */
    private List<Result> roles = new ArrayList<>(); //所有角色
    /**
     * Switches the rules in toggleSubRole: in industry mode it is multi-select with a total cap,
     * otherwise it is one choice per row.
     */
    private boolean isIndustry; //当前是否为主营行业页面
    private PurchaseRoleAdapter leftAdapter;
    private ChoosePurchaseRoleAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_purchase_role_pg);
        ButterKnife.bind(this);

        onInitData(savedInstanceState);
    }

    @Override
    protected TitleBarConfig createPresenter() {
        return new TextToolbarAction("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) roles);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        roles = (List<Result>) getIntent().getSerializableExtra("list");
        isIndustry = getIntent().getBooleanExtra("is_industry", false);
        if (isIndustry) {
            setPageTitle("选择主营行业");
        } else {
            setPageTitle("选择采购身份");
        }
        leftAdapter = new PurchaseRoleAdapter(this, roles, isIndustry);
        leftList.setAdapter(leftAdapter);
        // The right list starts on the first row's sub-list. With an empty or missing list, no
        // right adapter is created.
        if (!CommonUtils.isListEmpty(roles)) {
            rightAdapter = new ChoosePurchaseRoleAdapter(this, roles.get(0).getSubList(), 0);
            rightList.setAdapter(rightAdapter);
        }
    }

    //选中左侧角色
    public void selectRole(int position) {
        // Only one top-level row is marked at a time. The new right adapter is built from that
        // row's sub-list and is given the row index position.
        for (int i = 0; i < roles.size(); i++) {
            roles.get(i).setSelect(false);
        }
        roles.get(position).setSelect(true);
        leftAdapter.notifyDataSetChanged();
        rightAdapter = new ChoosePurchaseRoleAdapter(this, roles.get(position).getSubList(), position);
        rightList.setAdapter(rightAdapter);
    }

    public void toggleSubRole(int position, boolean isIdentity, int idx) {
        if (isIndustry) {
            // Industry mode: selecting counts every selected sub-item across all rows and refuses
            // at 6. For example, with 6 already chosen, a seventh tap only shows a toast.
            // Deselecting is always allowed.
            if (!roles.get(idx).getSubList().get(position).isSelect()) {
                int selectCount = 0;
                for (int i = 0; i < roles.size(); i++) {
                    for (int j = 0; j < roles.get(i).getSubList().size(); j++) {
                        if (roles.get(i).getSubList().get(j).isSelect()) {
                            selectCount++;
                        }
                    }
                }
                if (selectCount == 6) {
                    showToastText("最多可选6个主营行业");
                    return;
                }
                roles.get(idx).getSubList().get(position).setSelect(true); //选中右侧角色
            } else {
                roles.get(idx).getSubList().get(position).setSelect(false);
            }
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
        } else {
            // Identity mode: row idx is cleared first, then the loop counts the rows that still
            // hold any selection (break counts each row once). If 3 rows are taken, the tap is
            // refused. Otherwise, unless isIdentity is set, the tapped item becomes the row's only
            // selection; with isIdentity true the call only clears the row.
            for (int j = 0; j < roles.get(idx).getSubList().size(); j++) {
                roles.get(idx).getSubList().get(j).setSelect(false); //保证同一行只有一个选中
            }
            int selectCount = 0;
            for (int i = 0; i < roles.size(); i++) {
                for (int j = 0; j < roles.get(i).getSubList().size(); j++) {
                    if (roles.get(i).getSubList().get(j).isSelect()) {
                        selectCount++;
                        break;
                    }
                }
            }
            if (selectCount == 3) {
                showToastText("最多可选3个采购身份");
                return;
            }
            if (!isIdentity) roles.get(idx).getSubList().get(position).setSelect(true);
            rightAdapter.notifyDataSetChanged();
            leftAdapter.notifyDataSetChanged();
        }
    }
}
