package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvetec.tuanfu.R;

import java.util.List;

/**
 * A list adapter whose rows keep their views in a Holder: a subclass names its row layout, makes
 * its Holder, finds the row's views once (initHolder) and fills them per position (setHolderVal).
 */
public abstract class PageAdapter extends BaseAdapter {
    protected Context context;
    protected List<?> list;

    public PageAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public abstract Holder getHolder();

    public abstract void setHolderVal(Holder holder, int position);

    public abstract int getConvertViewId();

    /**
     * Finds the views every row may have: the name (lblName) and the icon (imgIcon).
     */
    public void initHolder(Holder holder, View convertView) {
        holder.mLblName = (TextView) convertView.findViewById(R.id.lblName);
        holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
    }

    public void setData(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    protected void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getConvertViewId(), parent, false);
            holder = getHolder();
            initHolder(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        setHolderVal(holder, position);
        return convertView;
    }

    public static class Holder {
        public TextView mLblName;
        public ImageView icon;
    }
}
