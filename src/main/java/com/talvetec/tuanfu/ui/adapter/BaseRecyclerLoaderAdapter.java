/*
 * Adapter with no items: the context argument is ignored and getItemCount returns 0, so
 * RecyclerView never asks it to create or bind a holder.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerLoaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public BaseRecyclerLoaderAdapter(Context c){}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
