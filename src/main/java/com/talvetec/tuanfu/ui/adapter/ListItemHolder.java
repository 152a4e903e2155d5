/*
 * Holds the views of one RecyclerView list row. Each view is looked up by id once, in the
 * constructor, so binding code can set them without searching again.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ListItemHolder extends RecyclerView.ViewHolder {
    /**
     * Hides the superclass field of the same name; the constructor points both at the same row
     * view.
     */
    public View itemView;
    public ImageView icon;
    public ImageView fakeImage;
    public TextView name;
    public TextView left;
    public TextView address;
    public TextView amount;

    public ListItemHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        icon = (ImageView) itemView.findViewById(R.id.imgIcon);
        fakeImage = (ImageView) itemView.findViewById(R.id.fakeImage);
        name = (TextView) itemView.findViewById(R.id.lblName);
        left = (TextView) itemView.findViewById(R.id.lblLeft);
        address = (TextView) itemView.findViewById(R.id.lblAddress);
        amount = (TextView) itemView.findViewById(R.id.lblAmount);
    }
}
