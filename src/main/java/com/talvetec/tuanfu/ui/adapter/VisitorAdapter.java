/*
 * Lists recent visitors, grouped under day headers, with each row showing the visitor's portrait,
 * name, visit time and source. A header appears when a row's dayAgo value is greater than the
 * previous row's, so the grouping holds only when items arrive with non-decreasing dayAgo. Tapping
 * a row logs the event and then, depending on the current user's level type, opens the visitor's
 * profile or a browse-record page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.uservisitresp.Datum;
import com.talvetec.tuanfu.ui.general.BrowseRecordPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class VisitorAdapter extends BaseListAdapter2<Datum>{

    private Context context;
    /**
     * The same list is passed to the base adapter, so bounds checks against it match the rows
     * being shown.
     */
    private List<Datum> visitors;

    public VisitorAdapter(Context context, List<Datum> data) {
        super(context, data);
        this.context = context;
        visitors = data;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new  VisitorHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        VisitorHolder holder = (VisitorHolder) viewHolder;

        Datum data = getItem(position);
        // The first row compares against -1, so a dayAgo of 0 or more always gives it a header.
        int prevDay = position > 0 ? TimeFormatter.dayAgo(getItem(position - 1).getVisitTime()) : -1;

        ImageLoader.loadAllRounded(getContext(), holder.icon,
                Uri.parse(UrlUtil.resolveUrl(data.getPortrait(), AppConstants.imageUrl)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        holder.nameLabel.setText(data.getName());
        holder.timeText.setText(TimeFormatter.HHmm(data.getVisitTime()));
        holder.sourceText.setText(data.getVisit_source());

        int thisDay = TimeFormatter.dayAgo(data.getVisitTime());

        // For example, rows with dayAgo 0, 0, 1 and 4 get headers on rows 0, 2 and 3: "today",
        // "yesterday", then a formatted date for the fourth.
        if(thisDay > prevDay) {
            if(thisDay == 0) {
                holder.dayLabel.setText("今天");
            } else if(thisDay == 1) {
                holder.dayLabel.setText("昨天");
            } else if(thisDay == 2) {
                holder.dayLabel.setText("前天");
            } else {
                // Beyond two days, the label comes from TimeFormatter.formatDayLabel on the raw
                // visit time.
                holder.dayLabel.setText(TimeFormatter.formatDayLabel(data.getVisitTime()));
            }
            holder.dayLabel.setVisibility(View.VISIBLE);
            // The top divider is tied to the header, so it separates day groups rather than
            // individual rows.
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            holder.dayLabel.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that it holds this row's position.
        holder.visitorLayout.setOnClickListener(new VisitorClickListener(position));
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View view) {
        super.initViews(viewHolder, view);
        VisitorHolder holder = (VisitorHolder) viewHolder;
        holder.dayLabel = view.findViewById(R.id.lblDay);
        holder.timeText = view.findViewById(R.id.lblDatetime);
        holder.visitorLayout = view.findViewById(R.id.viewVisitor);
        holder.topDivider = view.findViewById(R.id.view_top);
        holder.sourceText = view.findViewById(R.id.lblSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_item;
    }

    private class VisitorHolder extends ViewHolder {
        public View topDivider;
        public TextView dayLabel;
        public TextView timeText;
        public TextView sourceText;
        public View visitorLayout;
    }

    /**
     * Holds the position captured at bind time. On click it reads the visitor from the list again,
     * so the bounds check below guards against a list that has shrunk since.
     */
    class VisitorClickListener implements View.OnClickListener {
        private int position;

        public VisitorClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            SystemUtils.logClickEvent(context,"RecentVisitor","InfoDetail");
            // The listener is attached only to viewVisitor, so this is the only case it receives.
            switch (v.getId()) {
                case R.id.viewVisitor:
                    // A position at or beyond the current size shows a toast instead of opening a
                    // page.
                    if(visitors == null || visitors.size() <= position) {
                        Toast.makeText(context, "该记录不存在", Toast.LENGTH_SHORT).show();
                    } else {
                        // A level type of 1 opens the user profile, marked as coming from a visit.
                        // Any other level opens the browse-record page with the visitor's id and
                        // visit time.
                        if(GlobalState.currentUser.getUserLevelType() == 1) {
                            Intent intent = new Intent(context, UserInfoPage.class);
                            intent.putExtra("uid", visitors.get(position).getUserId());
                            intent.putExtra("isVisit", true);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BrowseRecordPage.class);
                            intent.putExtra("user_id", visitors.get(position).getUserId());
                            intent.putExtra("data", visitors.get(position).getVisitTime());
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }
}
