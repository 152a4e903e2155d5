package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.systemtextmsgresp.CommendUser;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

/**
 * The recommended users of a system message: head, name, introduction and city.
 */
public class CommendUserAdapter extends BaseListAdapter2<CommendUser> {

    public CommendUserAdapter(Context context, List<CommendUser> users) {
        super(context, users);
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CommendUserViewHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);
        ((CommendUserViewHolder) holder).contentLabel = (TextView) v.findViewById(R.id.lblContent);
        ((CommendUserViewHolder) holder).cityLabel = (TextView) v.findViewById(R.id.lblCity);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        CommendUser user = (CommendUser) getItem(pos - getExtraCount());
        holder.nameLabel.setText(user.getTitle());
        ((CommendUserViewHolder) holder).contentLabel.setText(user.getContent());
        ((CommendUserViewHolder) holder).cityLabel.setText(user.getCity());
        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(user.getImage(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commend_user_item;
    }

    public static class CommendUserViewHolder extends ViewHolder {
        public TextView contentLabel;
        public TextView cityLabel;
    }
}
