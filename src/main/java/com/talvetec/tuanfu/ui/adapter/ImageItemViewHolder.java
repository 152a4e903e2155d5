/*
 * Holds one RecyclerView item's root view and its R.id.imgIcon image, looked up once when the
 * holder is built so binding code can reuse them.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ImageItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public View rootView;
    public ImageItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
    }
}
