/*
 * Lists the user's activity sign-ups, each row showing the name, sign-up deadline, activity period
 * and review status. Each row has two click targets: a detail button that opens the activity
 * itself and a whole-row area that opens the sign-up record. Both log a paged click event with the
 * row position plus the entryId and listIndex passed to the constructor. The listeners are set
 * again on every bind, capturing that bind's position and item.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.joinactivityresp.Data;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesSignDetailPage;
import com.talvetec.tuanfu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class JoinActivityAdapter extends BaseListAdapter2<Data> {
    private int tabType;
    /**
     * entryId and listIndex are handed unchanged to SystemUtils.logPagedClickEvent alongside the
     * row position.
     */
    private int entryId;
    private int listIndex;
    public JoinActivityAdapter(Context context, List<Data> data, int tabType, int entryId, int listIndex) {
        super(context, data);
        this.tabType = tabType;
        this.entryId = entryId;
        this.listIndex = listIndex;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new JoinActivityHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, final int position) {
        JoinActivityHolder holder = (JoinActivityHolder) viewHolder;
        final Data data = getItem(position);
        holder.activeNameText.setText(data.getActiveName());
        holder.endTimeText.setText("报名截至时间：" + data.getSignUpEndTime());
        // The start and end times are joined with " - " as returned by the item, with no
        // formatting here.
        holder.activityTimeText.setText("活动时间：" + data.getActiveStartTime() + " - " + data.getActiveEndTime());
        // Status 1, 2 and 3 each set both the label and its color.
        switch (data.getStatus()) {
            case 1:
                holder.statusText.setText("正在审核中...");
                holder.statusText.setTextColor(getContext().getResources().getColor(R.color.text_blue_FF2FA1DD));
                break;
            case 2:
                holder.statusText.setText("报名申请成功");
                holder.statusText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                holder.statusText.setText("报名申请失败");
                holder.statusText.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
        }
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name distinguishes this button ("Applied_ShowActiveDetail") from the
                // row click below ("Applied_ShowAppliedDetail").
                SystemUtils.logPagedClickEvent(getContext(), "Active",
                        "Applied_ShowActiveDetail", position, entryId, listIndex);
                // A jump type of 0 opens the native activity page keyed by the activity's id. Any
                // other value opens the item's URL in the web view page.
                if(data.getJumpType() == 0) {
                    Intent intent = new Intent(getContext(), ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id", data.getActive_id());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", data.getUrl());
                    getContext().startActivity(intent);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logPagedClickEvent(getContext(), "Active",
                        "Applied_ShowAppliedDetail", position, entryId, listIndex);
                Intent intent = new Intent(getContext(), ActivitiesSignDetailPage.class);
                // The row passes the sign-up record's own id, not the activity id used by the
                // detail button.
                intent.putExtra("id", data.getId());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);

        JoinActivityHolder holder = (JoinActivityHolder) viewHolder;
        holder.activeNameText = view.findViewById(R.id.active_name);
        holder.endTimeText = view.findViewById(R.id.end_time);
        holder.activityTimeText = view.findViewById(R.id.activity_time);
        holder.statusText = view.findViewById(R.id.status);
        holder.detailButton = view.findViewById(R.id.activity_detail);
        holder.itemLayout = view.findViewById(R.id.layoutItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.join_activitys_item;
    }

    private class JoinActivityHolder extends ViewHolder {
        TextView activeNameText;
        TextView endTimeText;
        TextView activityTimeText;
        TextView statusText;
        TextView detailButton;
        View itemLayout;
    }
}
