/*
 * Fills the extra-actions menu of a chat screen, one row per ChatMenuInfo. The item's id is both
 * the drawable shown and the key that picks that row's styling. Four entries show a red dot while
 * their boolean preference reads false. The call entries only get a text colour.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ChatMenuInfo;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class ChatMoreMenuAdapter extends BaseListAdapter2 {
    /**
     * Starts at -1 and changes only through setSelectedPosition.
     */
    private int selectedPosition = -1;// 选中的位置

    public ChatMoreMenuAdapter(Context context, List<ChatMenuInfo> data) {
        super(context, data);
    }


    /**
     * Stores the position and calls notifyDataSetChanged so every visible row is bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ChatMoreMenuViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        ChatMenuInfo item = (ChatMenuInfo) getItem(position);
        ChatMoreMenuViewHolder viewHolder = (ChatMoreMenuViewHolder) holder;
        // The id is a drawable resource id and is used directly as the icon.
        viewHolder.icon.setImageResource(item.getId());
        viewHolder.nameLabel.setText(item.getName());
        // Both are hidden at the start of each bind so a recycled row starts clean, and nothing
        // below shows the count.
        viewHolder.redDot.setVisibility(View.GONE);
        viewHolder.count.setVisibility(View.GONE);
        switch (item.getId()){
            case R.drawable.chat_btn_card:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));
                // The dot shows until this preference reads true.
                boolean tips = SystemUtils.getBooleanPref(getContext(), "com.hx.sobu.chat_sendcard_tips");
                if(!tips) {
                    viewHolder.redDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.drawable.chat_btn_product:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));
                tips = SystemUtils.getBooleanPref(getContext(), "com.hx.sobu.chat_sendproduct_tips");
                if(!tips) {
                    viewHolder.redDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.drawable.chat_btn_purchase:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));
                tips = SystemUtils.getBooleanPref(getContext(), "com.hx.sobu.chat_sendpurchase_tips");
                if(!tips) {
                    viewHolder.redDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.drawable.chat_btn_deal:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));
                tips = SystemUtils.getBooleanPref(getContext(), "com.hx.sobu.chat_deal_tips");
                if(!tips) {
                    viewHolder.redDot.setVisibility(View.VISIBLE);
                }
                break;
            // The new call entry uses the hit colour and the others use black_light. Ids outside
            // these cases keep whatever text colour the row already had.
            case R.drawable.new_chat_btn_call:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.hit));

                break;
            case R.drawable.chat_btn_call:

                viewHolder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_light));
                break;
        }
    }

    @Override
    protected void initViews(ViewHolder holder, View convertView) {
        // icon and nameLabel belong to the base ViewHolder, so this method only adds the red dot
        // and the count.
        super.initViews(holder, convertView);
        ChatMoreMenuViewHolder viewHolder = (ChatMoreMenuViewHolder) holder;
        viewHolder.redDot =  convertView.findViewById(R.id.imgRedPoint);
        viewHolder.count= convertView.findViewById(R.id.lblNums);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_more_menu_item;
    }

    /**
     * Adds the red dot and count to the base row views.
     */
    private class ChatMoreMenuViewHolder extends ViewHolder {
        public View redDot;
        public TextView count;
    }
}
