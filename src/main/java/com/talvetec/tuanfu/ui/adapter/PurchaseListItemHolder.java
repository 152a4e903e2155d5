/*
 * Holds the views of one purchase-request cell for a RecyclerView, found once when the holder is
 * built and exposed as public fields for binding code. It uses the same view IDs as
 * PurchaseListAdapter's holder, plus an offer image, the content layout and the root view.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class PurchaseListItemHolder extends RecyclerView.ViewHolder {
    public View rootView;

    public ImageView icon;
    public ImageView statusIcon;
    public TextView customizedLabel;
    public TextView nameLabel;
    public TextView leftLabel;
    public TextView addressLabel;
    public TextView amountLabel;
    public TextView unitLabel;
    public LinearLayout clockLayout;
    public ImageView offerImage;
    public LinearLayout contentLayout;
    public AppCompatImageView videoMark;

    /**
     * The layout passed in must contain these IDs; findViewById returns null for any that is
     * absent, and that field then stays null.
     */
    public PurchaseListItemHolder(View v) {
        super(v);
        rootView = v;
        icon = (ImageView)v.findViewById(R.id.imgIcon);
        statusIcon = (ImageView)v.findViewById(R.id.fakeImage);
        customizedLabel = (TextView)v.findViewById(R.id.imgCustomized);
        nameLabel = (TextView)v.findViewById(R.id.lblName);
        leftLabel = (TextView)v.findViewById(R.id.lblLeft);
        addressLabel = (TextView)v.findViewById(R.id.lblAddress);
        amountLabel = (TextView)v.findViewById(R.id.lblAmount);
        unitLabel = (TextView)v.findViewById(R.id.textUnit);
        clockLayout = (LinearLayout) v.findViewById(R.id.layout_clock);
        offerImage = (ImageView) v.findViewById(R.id.img_has_offer);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll_root);
        videoMark = (AppCompatImageView) v.findViewById(R.id.iv_video_mark);
    }
}
