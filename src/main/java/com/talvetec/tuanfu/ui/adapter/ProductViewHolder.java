/*
 * Holds the views of one product row for a RecyclerView adapter. The constructor looks up the
 * product icon, name, price, browse and favourite counts, and the refresh, edit-to-sale and
 * off-shelf buttons once, and keeps them in package-private fields for adapters in the same
 * package to fill.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides RecyclerView.ViewHolder.itemView and is set to the same view in the
     * constructor.
     */
    public View itemView;

    ImageView productIcon;
    TextView productName;
    TextView priceText;
    TextView browseText;
    TextView favText;
    Button editToSaleButton;
    Button offShelvesButton;
    Button refreshButton;
    TextView remarkText;

    /**
     * Each lookup runs once per holder, and a missing id leaves that field null.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        productIcon = itemView.findViewById(R.id.product_icon);
        productName = itemView.findViewById(R.id.product_name);
        priceText = itemView.findViewById(R.id.price_value);
        browseText = itemView.findViewById(R.id.browse_value);
        favText = itemView.findViewById(R.id.fav_value);
        refreshButton = itemView.findViewById(R.id.refresh_btn);
        editToSaleButton = itemView.findViewById(R.id.edit_to_sale);
        offShelvesButton = itemView.findViewById(R.id.off_shelves);
    }
}
