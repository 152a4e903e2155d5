/*
 * Row holder that caches child views by id and offers setters for text, images, visibility, colors
 * and clicks. The activity is kept only when the item view's context is itself an Activity;
 * otherwise getActivity returns null. Every click setter wraps the listener in a new
 * DebouncedClickListener with its default interval.
 */
package com.talvetec.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.circle.util.ImageLoader;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private Activity activity;
    private SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        if (itemView.getContext() instanceof Activity) {
            activity = (Activity) itemView.getContext();
        }
        views = new SparseArray<>();
    }

    public Activity getActivity() {
        return activity;
    }

    // Looks the view up once and caches it by id
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A lookup that finds nothing stores null, so later calls for that id search the view
            // tree again.
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for a type the view does not have throws
        // ClassCastException at the caller's assignment, not here.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setHintText(int viewId, String text) {
        // The view at viewId must be a TextView; the same holds for every text and color setter
        // below.
        TextView tv = findView(viewId);
        tv.setHint(text);
    }

    public void setText(int viewId, String text) {
        TextView tv = findView(viewId);
        // A null text clears the previous row's text on a recycled view.
        if (text != null) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }
    public void setTextRes(int viewId, int textRes) {
        TextView tv = findView(viewId);
        tv.setText(textRes);
    }
    public void setImageRes(int viewId, int imageRes) {
        ImageView iv = findView(viewId);
        iv.setImageResource(imageRes);
    }

    public void setOnClickListener(int vid, View.OnClickListener listener) {
        View view = findView(vid);
        // Each call creates a new debouncer, so its timer starts fresh and the first tap after
        // setting it always passes.
        view.setOnClickListener(new DebouncedClickListener(listener));
    }
    public void setItemClickListener(View.OnClickListener listener) {
        // A view holds one click listener, so this replaces the listener DelegateAdapter set on
        // the item view in createItemViewHolder, and taps then stop reaching delegate.onItemClick.
        getItemView().setOnClickListener(new DebouncedClickListener(listener));
    }
    public void setVisibility(int vid, int visibility) {
        findView(vid).setVisibility(visibility);
    }

    public void setVisible(int vid, boolean visible) {
        // false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        if (visible) setVisibility(vid, View.VISIBLE);
        else setVisibility(vid, View.GONE);
    }

    public void setTextColor(int vid, int color) {
        TextView tv = findView(vid);
        tv.setTextColor(color);
    }

    public void setBackgroundRes(int vid, int resId) {
        findView(vid).setBackgroundResource(resId);
    }

    public void loadImage(Context context, int viewId, String imageId) {
        // The view at viewId must be an ImageView.
        ImageLoader.loadImage(context, this.<ImageView>findView(viewId), imageId);
    }

    public void loadCachedImage(Context context, int viewId, String imageId) {
        ImageLoader.loadCachedImage(context, this.<ImageView>findView(viewId), imageId);
    }
}
