/*
 * Wraps an existing view as a RecyclerView holder for adapter header rows.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
