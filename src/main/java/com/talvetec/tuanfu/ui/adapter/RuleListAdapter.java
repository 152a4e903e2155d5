/*
 * Lists order rules as numbered lines with an icon; the first row gets the checked icon and every
 * other row the unchecked one. Views are recycled through a RuleViewHolder kept in each view's
 * tag. getItem and getRule both index straight into ruleList, so an index outside the list throws.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderruleresp.RuleList;

import java.util.List;

public class RuleListAdapter extends BaseAdapter implements View.OnClickListener{

    Context context;
    private LayoutInflater inflater;
    List<RuleList> ruleList;

    @Override
    public Object getItem(int position) {
        return getRule(position);
    }

    public RuleListAdapter(Context context, List<RuleList> ruleList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ruleList = ruleList;
    }

    @Override
    public int getCount() {
        return ruleList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RuleList getRule(int index) {
        return (RuleList) ruleList.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RuleViewHolder holder;
        // The icon and label are looked up once, at inflation, and cached in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.all_preferential_view_item, null);
            holder = new RuleViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.label = (TextView) convertView.findViewById(R.id.lblAllPreferential);
            convertView.setTag(holder);
        } else {
            holder = (RuleViewHolder) convertView.getTag();
        }
        RuleList e = ruleList.get(position);
        // Numbering starts at 1: position 0 with a rule named "A" reads "1、A".
        holder.label.setText((position+1)+"、"+e.getRuleName());
        // Only position 0 gets the checked icon, whatever the rule data; both branches are needed
        // to reset recycled views.
        if(position == 0){
            holder.icon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        }else {
            holder.icon.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));
        }

        return convertView;
    }
    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        RuleList e = ruleList.get(index);

        switch (v.getId()) {

        }
    }

    public static class RuleViewHolder{
        ImageView icon;
        TextView label;
    }

    /**
     * Returns the constructor's context, which getView uses to load the icon drawables.
     */
    public Context getContext() {
        return context;
    }

}
