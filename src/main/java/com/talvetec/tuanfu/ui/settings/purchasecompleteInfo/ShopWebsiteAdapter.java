/*
 * Draws each online-shop row from a WebsiteList: type name, shop name and URL, with buttons shown
 * according to audit state. The edit and delete buttons are registered as child clicks, which
 * MyOnlineShop handles by row position.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getpurchasebaseinfo.WebsiteList;

import java.util.List;

/**
 * 我经营的网店
 */

public class ShopWebsiteAdapter extends BaseQuickAdapter<WebsiteList,BaseViewHolder> {


    public ShopWebsiteAdapter(int layoutResId, List<WebsiteList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WebsiteList item) {
        bindViewHolder(helper, item);
    }

    protected void bindViewHolder(BaseViewHolder helper, WebsiteList websiteType) {
        //网店类型
        helper.setText(R.id.tv_shop_type_name,websiteType.getUrl_type_name());

        //网店名称
        helper.setText(R.id.tv_shop_name,websiteType.getUrl_name());

        //网址
        helper.setText(R.id.tv_website,websiteType.getWebsite_url());

        //审核通过标记
        helper.getView(R.id.iv_confirmed).setVisibility(websiteType.getIs_audit() == 1 ? View.VISIBLE : View.GONE);
        // An audit value of 1 shows the confirmed mark and hides the divider, button bar and
        // delete button. Any other value shows them. Edit appears only for 2, so a value of 0
        // shows delete but no edit.
        helper.getView(R.id.view_divider).setVisibility(websiteType.getIs_audit() == 1 ? View.GONE : View.VISIBLE);//分割线
        helper.getView(R.id.ll_bottom_btn).setVisibility(websiteType.getIs_audit() == 1 ? View.GONE : View.VISIBLE);//底部按钮
        helper.getView(R.id.tv_delete).setVisibility(websiteType.getIs_audit() == 1 ? View.GONE : View.VISIBLE);//删除
        helper.getView(R.id.tv_edit).setVisibility(websiteType.getIs_audit() == 2 ? View.VISIBLE : View.GONE);//编辑
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Replaces the backing list reference rather than copying it, so later changes the caller
     * makes to that list appear on the next notify.
     */
    public void setWebsites(List<WebsiteList>websites){
        this.mData=websites;
        notifyDataSetChanged();
    }
}
