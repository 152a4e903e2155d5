/*
 * Shows favorites as list rows through the BaseListAdapter2 hooks, reading a different set of
 * Datum fields than FavListAdapter: picture, remark, status, city, voice and video flag. The
 * constructor prepares one voice drawable shared by all rows. initViews looks up the extra views
 * of each inflated row and hides its price label, and bindViewHolder sets text, icons and
 * visibilities for the item at a position. Each visual state is set in both branches of its
 * condition, so a reused row carries nothing over from an earlier item.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.favlistresp.Datum;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class FavoriteAdapter extends BaseListAdapter2 {

    private Drawable voiceIcon;
    private Context appContext;

    public FavoriteAdapter(Context context, List<Datum> list) {
        super(context, list);
        // Loaded once here and shared by every row that has a voice note, instead of being fetched
        // again on each bind.
        voiceIcon = context.getResources().getDrawable(R.drawable.common_ico_voice);
        voiceIcon.setBounds(0, 0, voiceIcon.getMinimumWidth(), voiceIcon.getMinimumHeight());
        appContext = context;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new FavViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int pos) {
        FavViewHolder valueHolder = (FavViewHolder) holder;

        Datum fav = (Datum) getItem(pos);

        ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(fav.getPic(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        valueHolder.nameLabel.setText(fav.getRemark());
        // Status is a string parsed as an integer: 0 shows the searching text and hides the found
        // icon, and any other number shows the found text and the icon.
        if (Integer.valueOf(fav.getStatus()) == 0) {
            valueHolder.statusLabel.setText("状态：寻找中");
        } else {
            valueHolder.statusLabel.setText("状态：已找到");
        }

        if (Integer.valueOf(fav.getStatus()) == 0) {
            valueHolder.foundIcon.setVisibility(View.GONE);
        } else {
            valueHolder.foundIcon.setVisibility(View.VISIBLE);
        }

        valueHolder.cityLabel.setText(fav.getCity());

        // A non-null, non-empty voice value puts the voice icon left of the name; clearing it
        // otherwise matters because the row may have shown it for an earlier item.
        if (fav.getVoice() != null && fav.getVoice().length() > 0) {
            valueHolder.nameLabel.setCompoundDrawablesWithIntrinsicBounds(voiceIcon, null, null, null);
        } else {
            valueHolder.nameLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        valueHolder.videoMark.setVisibility(fav.getIs_video()? View.VISIBLE:View.GONE);
    }

    @Override
    protected void initViews(ViewHolder holder, View v) {
        super.initViews(holder, v);

        FavViewHolder valueHolder = (FavViewHolder) holder;

        valueHolder.statusLabel = (TextView) v.findViewById(R.id.lblStatus);
        valueHolder.cityLabel = (TextView) v.findViewById(R.id.lblAddress);

        valueHolder.foundIcon = v.findViewById(R.id.imgHasFound);

        valueHolder.videoMark = (AppCompatImageView) v.findViewById(R.id.iv_video_mark);

        // The row layout has a price label that favorites do not use, so it is hidden once per
        // inflated row rather than on every bind.
        v.findViewById(R.id.lblPrice).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fav_item;
    }

    private class FavViewHolder extends ViewHolder {
        private TextView statusLabel;
        private TextView cityLabel;
        private View foundIcon;

        private AppCompatImageView videoMark;

    }
}
