/*
 * Wraps an existing view as a RecyclerView holder for adapter footer rows.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View view) {
        super(view);
    }
}
