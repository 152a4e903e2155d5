/*
 * Provides ListView-style adapters with a shared getView. It reuses the ViewHolder stored in a
 * recycled row's tag, or inflates a new row, then passes the holder, item and position to the
 * subclass's bindView. A null item list counts as zero rows. The holder caches child views by id,
 * so each lookup runs findViewById once per row.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;
    private int layoutId;

    private LayoutInflater inflater;

    public Context getContext() {
        return context;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * Replaces the backing list by reference and redraws; passing null empties the adapter.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Leaves items null, so getCount returns 0 until setItems is called.
     */
    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }


    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id moves with its slot, not with its item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView carries its holder in the tag set by the ViewHolder constructor,
        // so no inflation happens for it.
        ViewHolder viewHolder = ViewHolder.get(getContext(), convertView,
                parent, getLayoutId(), position);

        View view = viewHolder.getItemView();
        bindView(viewHolder, getItem(position), position);

        return view;
    }

    public abstract void bindView(ViewHolder holder, T obj, int pos);

    public static class ViewHolder {

        private View itemView;

        private int position;

        /**
         * Maps view id to child view; it is filled lazily by findView.
         */
        private SparseArray<View> views;

        /**
         * Inflates with attachToRoot false so the parent's layout params apply, but the row is not
         * added to the parent; getView returns it instead.
         */
        private ViewHolder(Context context, ViewGroup parent, int layoutId,
                           int position) {
            this.position = position;
            this.views = new SparseArray<View>();
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The tag lets get() recover this holder when the row comes back as convertView.
            itemView.setTag(this);
        }

        public static ViewHolder get(Context context, View convertView,
                                     ViewGroup parent, int layoutId, int position) {
            if (convertView == null) {
                return new ViewHolder(context, parent, layoutId, position);
            } else {
                // A reused holder keeps the position it was created with; the new position is not
                // stored, so getPosition reports the first one.
                return (ViewHolder) convertView.getTag();
            }
        }

        /**
         * The cast is unchecked: the caller's target type must match the view with that id, or a
         * ClassCastException is raised where the result is assigned.
         */
        public <T extends View> T findView(int viewId) {
            View view = views.get(viewId);
            // An id missing from the layout stores null, so it is looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public View getItemView() {
            return itemView;
        }

        public int getPosition() {
            return position;
        }

    }
}
