/*
 * Binds shop-comment items to rows of recent_contact_item, showing each item's portrait as a
 * rounded image; the content text view is looked up for each row, but no text is bound to it here.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.shopcommentresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class ContactListAdapter extends BaseListAdapter2 {

    public ContactListAdapter(Context context, List<Datum> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ContactViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder vh, int position) {
        ContactViewHolder viewHolder = (ContactViewHolder) vh;
        Datum contact = (Datum) getItem(position);
        // The portrait path is resolved by UrlUtil.parseUri against AppConstants.imageUrl into the
        // holder's inherited icon view, and the same head drawable serves as both placeholder and
        // error image.
        ImageLoader.loadAllRounded(getContext(), viewHolder.icon, UrlUtil.parseUri(contact.getPortrait(), AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
    }

    @Override
    protected void initViews(ViewHolder vh, View convertView) {
        ContactViewHolder viewHolder = (ContactViewHolder) vh;
        viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recent_contact_item;
    }


    private class ContactViewHolder extends ViewHolder {

        public TextView contentText;

        public ContactViewHolder() {
            super();
        }
    }
}
