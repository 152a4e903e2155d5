/*
 * Holds the views of one product card for a RecyclerView, looking each up once when the holder is
 * built so binding code can reach them through public fields.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ProductViewHolder2 extends RecyclerView.ViewHolder {

    public View rootView;

    public ImageView icon;
    public TextView city;
    public TextView name;
    public TextView time;
    public TextView price;
    public ImageView customizedImage;

    /**
     * An ID missing from the inflated layout leaves that field null.
     */
    public ProductViewHolder2(View v) {
        super(v);
        rootView = v;

        icon = (ImageView) v.findViewById(R.id.imgIcon);
        name = (TextView) v.findViewById(R.id.lblName);
        price = (TextView) v.findViewById(R.id.lblPrice);
        time = (TextView) v.findViewById(R.id.time);
        city = (TextView) v.findViewById(R.id.city);
        customizedImage = (ImageView) v.findViewById(R.id.imgCustomized);
    }
}
