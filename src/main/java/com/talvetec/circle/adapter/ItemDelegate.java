/*
 * Base class for row binders: it holds the hosting activity and an int view type, and subclasses
 * supply bindItem. DelegateAdapter inflates rows from getViewType, then calls bindItem on every
 * bind, onFirstBind once per position and onItemClick on row taps. The last two do nothing by
 * default.
 */
package com.talvetec.circle.adapter;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class ItemDelegate<T> {
    private int viewType;
    private RxAppCompatActivity activity;

    public ItemDelegate(RxAppCompatActivity activity, int viewType) {
        this.activity = activity;
        this.viewType = viewType;
    }


    public RxAppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public abstract void bindItem(ItemViewHolder viewHolder, ItemModel<T> model, T data, int position);

    /**
     * Binds a view outside any adapter, with a null model and position 0.
     */
    public void bind(ItemViewHolder viewHolder, T data) {
        bindItem(viewHolder, null, data, 0);
    }

    public void onFirstBind(ItemViewHolder viewHolder, ItemModel<T> model, T data, int position) {

    }

    public void onItemClick(ItemViewHolder viewHolder, ItemModel<T> model, T data, int position) {

    }
}
