/*
 * Holds the views of one product card for a RecyclerView, finding the icon, name and price views
 * once, when the holder is created, so binding code can reuse them.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ProductCardHolder extends RecyclerView.ViewHolder {

    public ProductCardHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.icon = (ImageView) itemView.findViewById(R.id.imgIcon);
        this.nameText = (TextView) itemView.findViewById(R.id.lblName);
        this.priceText = (TextView) itemView.findViewById(R.id.lblPrice);
    }

    public View rootView;

    public ImageView icon;

    public TextView nameText;

    public TextView priceText;


}
