/*
 * Adapts a list of items to a ListView with one row layout. getView inflates a row only when the
 * ListView offers no recycled view, keeps a ListViewHolder in the row's tag, and passes holder,
 * item and position to the subclass's bindItem. The holder caches each child view by id, so later
 * binds of the same row skip findViewById. setData replaces the whole list and asks the ListView
 * to redraw.
 */
package com.talvetec.circle.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over one row layout; subclasses fill a row in bindItem.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private List<T> data = new ArrayList<>();

    public SimpleListAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept as given and is not copied.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public abstract void bindItem(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the row itself; parent only
            // supplies the layout params.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder stored when it was inflated.
            holder = (ListViewHolder) convertView.getTag();
        }
        bindItem(holder, getItem(position), position);
        return convertView;
    }

    /**
     * One row's views, looked up once by id.
     */
    public static class ListViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ListViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            // An id the row lacks gives null. SparseArray cannot tell a stored null from a missing
            // key, so such an id is looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
