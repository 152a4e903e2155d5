/*
 * Shows a list of items in a RecyclerView through one ItemDelegate. Every row is inflated from the
 * delegate's view type, used as a layout resource id, and bound through delegate.bindItem. A tap
 * on the row view goes to delegate.onItemClick with the item at the holder's current position.
 * Per-position flags make delegate.onFirstBind fire once per position, and refreshItem, setItems
 * and addItems clear flags so that hook runs again. Creating and binding rows needs the
 * delegate-taking constructor, which is the one that sets the inflater, layout and delegate.
 */
package com.talvetec.circle.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter<T> extends RecyclerView.Adapter {
    /**
     * Public and returned as-is by getItems, so outside changes to this list change what the
     * adapter shows without any notify call.
     */
    public List<T> items = new ArrayList<>();

    /**
     * Keyed by adapter position rather than by item. A true value means onFirstBind has already
     * run for that position.
     */
    private SparseArray<Boolean> bindFlags = new SparseArray<>();
    Context context;
    LayoutInflater inflater;
    private int viewType;
    private ItemDelegate<T> delegate;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds every holder this adapter hands out.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DelegateAdapter() {
    }

    public DelegateAdapter(ItemDelegate<T> delegate) {
        this.context = delegate.getActivity();
        inflater = LayoutInflater.from(context);
        this.viewType = delegate.getViewType();
        this.delegate = delegate;
    }
    public void refreshItem(int index){
        // Removing only this position's flag makes onFirstBind run again for it on the rebind that
        // notifyItemChanged triggers. Other positions keep their flags.
        bindFlags.remove(index);
        notifyItemChanged(index);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the delegate's view type stored in the field, not the viewType parameter, so every
        // row gets the same layout.
        View view = inflater.inflate(this.viewType, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured when the holder is built,
                // because the holder is reused for other positions. NO_POSITION means the holder
                // has no current layout position, so the tap is ignored.
                int position = holder.getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // No ItemModel is used by this adapter, so the model argument is always null.
                delegate.onItemClick(holder, null, items.get(position), position);
            }
        });
        return holder;
    }

    // onFirstBind runs only once per position until the flags are cleared
    public void bindItemViewHolder(ItemViewHolder viewHolder, int position) {
        // bindItem runs on every bind and before onFirstBind, so the first-bind hook sees a view
        // that is already filled.
        delegate.bindItem(viewHolder, null, items.get(position), position);
        if (!bindFlags.get(position, false)) {
            delegate.onFirstBind(viewHolder, null, items.get(position), position);
            bindFlags.put(position, true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list by reference rather than copying it, and clears all flags so
        // every position gets onFirstBind again.
        this.items = items;
        this.bindFlags.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        // For example, with 5 existing items and 3 new ones, the range insert starts at offset 5
        // with a count of 3.
        int offset = this.items.size();
        this.items.addAll(items);
        // Clearing every flag, not just the new range, makes rows that are already shown run
        // onFirstBind again on their next bind.
        this.bindFlags.clear();
        notifyItemRangeInserted(offset, items.size());
    }

    public List<T> getItems() {
        return items;
    }

    public void onItemsUpdated(List<T> items) {

    }

    public void onItemsAppended(List<T> items) {

    }
}
