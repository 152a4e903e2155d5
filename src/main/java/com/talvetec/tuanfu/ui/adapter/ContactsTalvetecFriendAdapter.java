/*
 * Renders a list of Datum contacts through BaseQuickAdapter, whose convert hands each row to
 * bindContact. Each row gets the name, the phone number, a letter badge coloured from the name,
 * and a follow button styled by the item's attention flag. Taps on that button are registered as
 * child clicks, so they reach the adapter's child-click listener rather than the row click.
 */
package com.talvetec.tuanfu.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AvatarColorUtil;

import java.util.List;

public class ContactsTalvetecFriendAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

    public ContactsTalvetecFriendAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Datum item) {
        bindContact(helper, item);
    }

    /**
     * Kept separate from convert and protected, so a subclass can reuse or replace the row
     * binding.
     */
    protected void bindContact(BaseViewHolder helper, Datum item) {
        helper.setText(R.id.nickname, item.getName());
        helper.setText(R.id.phone, item.getPhone());
        helper.setBackgroundRes(R.id.avatar_text, AvatarColorUtil.getBackgroundRes(item.getName()));
        helper.setText(R.id.avatar_text, item.getPortraitName());
        // A value of 0 shows "关注" in white on the blue background, and 1 shows "取消关注" in orange on
        // the orange background. Any other value leaves the button's text, colour and background
        // unchanged.
        int isFollow = item.getIsAttention();
        switch (isFollow){
            case 0:
                helper.setText(R.id.btn_attention, "关注");
                helper.setTextColor(R.id.btn_attention,ContextCompat.getColor(mContext,R.color.white));
                helper.setBackgroundRes(R.id.btn_attention,R.drawable.blue_btn_enable);
                break;
            case 1:
                helper.setText(R.id.btn_attention, "取消关注");
                helper.setTextColor(R.id.btn_attention,ContextCompat.getColor(mContext,R.color.color_ff6500));
                helper.setBackgroundRes(R.id.btn_attention,R.drawable.orange_btn_disable_yellow);
                break;

        }
        // Registering the id lets BaseQuickAdapter report button taps to its item-child-click
        // listener with the row's position.
        helper.addOnClickListener(R.id.btn_attention);
    }

}
