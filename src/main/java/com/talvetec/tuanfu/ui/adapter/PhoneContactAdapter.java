/*
 * Lists phone contacts grouped by the first letter of their pinyin. A letter tag is shown on the
 * first contact of each letter, and a divider on the rest. Each row shows name, phone and a
 * coloured avatar. An invite button appears only for relation types 2 and 3; tapping it passes the
 * bound contact to the OnInviteListener set through setListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getcontactresp.Datum;
import com.talvetec.tuanfu.util.AvatarColorUtil;

import java.util.List;

public class PhoneContactAdapter extends BaseQuickAdapter<Datum, BaseViewHolder> {

    /**
     * Receives invite taps; stays null until setListener is called.
     */
    private OnInviteListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Datum item) {
        bindContact(helper,item);
    }
    public void setListener(OnInviteListener listener) {
        this.listener = listener;
    }
    public PhoneContactAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }


    protected void bindContact(BaseViewHolder helper, Datum contact) {
        TextView tag = helper.getView(R.id.tag);
        View divider = helper.getView(R.id.view_lv_item_line);

        String pinyin = contact.getFirstPinYin();

        // Finds the data index of the first contact sharing this contact's first pinyin letter.
        // The letter is upper-cased on the scanned side only.
        int section = findPinYinPosition(pinyin.charAt(0));
        // Subtracting one turns the layout position into a data index when one row precedes the
        // data. Example: contacts A, A, B at data indices 0 to 2 sit at layout positions 1 to 3. B
        // at position 3 gives 2, equal to its section, so the tag shows.
        if (helper.getLayoutPosition() - 1 == section) {// 同首字母中的第一个，显示tag
            tag.setVisibility(View.VISIBLE);
            tag.setText(contact.getFirstPinYin());
        } else {// 同首字母中的其余，隐藏tag
            tag.setVisibility(View.GONE);
        }
        // The divider shows exactly when the tag is hidden, so a letter's first row has a tag and
        // the following rows have dividers.
        divider.setVisibility(tag.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        helper.setText(R.id.nickname,contact.getName());
        helper.setText(R.id.phone,contact.getPhone());

        helper.setBackgroundRes(R.id.avatar_text, AvatarColorUtil.getBackgroundRes(contact.getName()));
        helper.setText(R.id.avatar_text,contact.getPortraitName());
        int status = contact.getRelationType();
        // Other statuses show no button, so a recycled row never keeps the last contact's state.
        helper.setVisible(R.id.btn_attention, status == 2 || status == 3);
        switch (status){
            case 2:
                helper.setText(R.id.btn_attention,"邀请");
                helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext,R.color.white));
                helper.setBackgroundRes(R.id.btn_attention,R.drawable.blue_btn_enable);

                break;
            case 3:
                helper.setText(R.id.btn_attention,"已邀请");
                helper.setTextColor(R.id.btn_attention, ContextCompat.getColor(mContext,R.color.color_ff6500));
                helper.setBackgroundRes(R.id.btn_attention,R.drawable.orange_btn_disable_yellow);

                break;

        }
        // Reassigned on every bind so a recycled button reports the contact it now shows rather
        // than an earlier one.
        helper.getView(R.id.btn_attention).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onInvite(contact);
            }
        });

    }

    /**
     * Linear scan over all contacts. Returns the first index whose upper-cased first pinyin
     * character equals the given code, or -1 when none matches.
     */
    public int findPinYinPosition(int pinyin){
        for (int i=0;i<mData.size();i++){
            if (mData.get(i).getFirstPinYin().toUpperCase().charAt(0) == pinyin){
                return i;
            }
        }
        return -1;
    }
    public interface OnInviteListener {
        void onInvite(Datum contact);
    }
}
