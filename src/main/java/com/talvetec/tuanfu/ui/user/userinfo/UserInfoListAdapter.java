/*
 * Puts one string from the list into each row's tv_tag text view. convert delegates to bindTag,
 * which a subclass can override to bind the row differently.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;

import java.util.List;

public class UserInfoListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public UserInfoListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {

        bindTag(baseViewHolder, item);
    }

    protected void bindTag(BaseViewHolder holder, String str){
        holder.setText(R.id.tv_tag, str);
    }
}
