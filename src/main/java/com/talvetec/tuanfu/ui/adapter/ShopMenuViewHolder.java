/*
 * Holds a menu row's views for a RecyclerView. Each one is looked up once in the constructor, so
 * binding code can set the store icon, title, two tip texts, two status icons and the red point
 * without searching the row again.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;

public class ShopMenuViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView storeIcon;
    public TextView titleText;
    public TextView tipNumText;
    public TextView secondTipText;
    public ImageView unauthedIcon;
    public ImageView unCircleIcon;
    public View redPointView;

    /**
     * rootView is the item view itself. Any id missing from the inflated layout leaves its field
     * null, because findViewById returns null for unknown ids.
     */
    public ShopMenuViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        storeIcon = (ImageView) itemView.findViewById(R.id.store_icon);
        titleText = (TextView) itemView.findViewById(R.id.title);
        tipNumText = (TextView) itemView.findViewById(R.id.tip_num);
        secondTipText = (TextView) itemView.findViewById(R.id.tip_num_2);
        unauthedIcon = (ImageView) itemView.findViewById(R.id.un_authed);
        unCircleIcon = (ImageView) itemView.findViewById(R.id.un_circle);
        redPointView = itemView.findViewById(R.id.red_point);
    }
}
