/*
 * RecyclerView holder whose whole item view is a single image view, exposed as icon.
 */
package com.talvetec.tuanfu.ui.billmanage;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Constructor takes the AppCompatImageView itself, so no lookup is needed.
 */
public class IconViewHolder extends RecyclerView.ViewHolder{

    public AppCompatImageView icon;

    public IconViewHolder(AppCompatImageView itemView) {
        super(itemView);
        this.icon = itemView;
    }
}
