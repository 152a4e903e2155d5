/*
 * Caches the views of a store card row for a RecyclerView, finding each one by id once in the
 * constructor. The cached views cover name, main product, address, portrait, badge icons, product
 * grid and the clickable layout, plus a deposit icon, a feedback selector view, a top view and a
 * margin text.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;

public class StoreCardViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView mainText;
    public TextView addressText;
    public ImageView authIcon;
    public ImageView roleIcon;
    public ImageView spreadIcon;
    /**
     * Looked up by the same products id that the store search rows use for their product grid.
     */
    public MyGridView productGrid;
    public TextView nameText;
    public ImageView iconImage;
    public LinearLayout itemLayout;
    public ImageView levelIcon;
    public ImageView depositIcon;
    public View feedbackSelectView;
    public View topView;
    public TextView marginText;

    /**
     * Every lookup searches the given item view. An id absent from the layout leaves its field
     * null, so bind code must match the layout used with this holder. rootView is the item view
     * itself.
     */
    public StoreCardViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        mainText = (TextView) itemView.findViewById(R.id.lblMain);
        addressText = (TextView) itemView.findViewById(R.id.lblAddress);
        authIcon = (ImageView) itemView.findViewById(R.id.imgAuth);
        roleIcon = (ImageView) itemView.findViewById(R.id.imgRole);
        spreadIcon = (ImageView) itemView.findViewById(R.id.imgSpread);
        productGrid = (MyGridView) itemView.findViewById(R.id.products);
        nameText = (TextView) itemView.findViewById(R.id.lblName);
        iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.list_item);
        levelIcon = (ImageView) itemView.findViewById(R.id.imgLevel);
        depositIcon = (ImageView) itemView.findViewById(R.id.imgDeposit);
        feedbackSelectView = itemView.findViewById(R.id.selectFeedback);
        topView = itemView.findViewById(R.id.view_top);
        marginText = (TextView) itemView.findViewById(R.id.text_margin);
    }
}
