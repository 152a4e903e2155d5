/*
 * Binds each WebsiteList entry to a row of three text views: the URL type name goes to tv_title,
 * the site name to tv_name and the website URL to tv_url. convert passes each item to bindWebsite,
 * which reads the three getters.
 */
package com.talvetec.tuanfu.ui.user.userinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;

import java.util.List;

public class UserInfoShopAdapter extends BaseQuickAdapter<WebsiteList,BaseViewHolder> {

    public UserInfoShopAdapter(int layoutResId, List<WebsiteList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WebsiteList item) {
        bindWebsite(baseViewHolder, item);
    }

    protected  void bindWebsite(BaseViewHolder holder, WebsiteList website){
        holder.setText(R.id.tv_title, website.getUrl_type_name());
        holder.setText(R.id.tv_name, website.getUrl_name());
        holder.setText(R.id.tv_url, website.getWebsite_url());
    }
}
