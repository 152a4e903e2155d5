/*
 * Holds one product row's views, each looked up once by id from the row view, so binding code can
 * set the public fields directly without repeated lookups.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ProductItemViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView iconImage;
    public ImageView depositImage;
    public ImageView statusImage;
    public TextView priceText;
    public TextView nameText;
    public TextView cityText;
    public View feedbackView;
    public AppCompatImageView sellingImage;
    public AppCompatTextView adText;
    public AppCompatImageView videoMarkImage;

    public ProductItemViewHolder(View itemView) {
        // findViewById returns null for an id missing from the row layout, and a cast throws if
        // the view found there is of another type. The layout must therefore carry each id with a
        // matching view type.
        super(itemView);
        rootView = itemView;
        iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
        depositImage = (ImageView) itemView.findViewById(R.id.imgDeposit);
        statusImage = (ImageView) itemView.findViewById(R.id.imgStatus);
        nameText = (TextView) itemView.findViewById(R.id.lblName);
        priceText = (TextView) itemView.findViewById(R.id.lblPrice);
        cityText = (TextView) itemView.findViewById(R.id.lblCity);
        feedbackView = itemView.findViewById(R.id.selectFeedback);
        sellingImage = (AppCompatImageView) itemView.findViewById(R.id.iv_selling);
        adText = (AppCompatTextView) itemView.findViewById(R.id.tv_ad);
        videoMarkImage= (AppCompatImageView) itemView.findViewById(R.id.iv_video_mark);
    }
}
