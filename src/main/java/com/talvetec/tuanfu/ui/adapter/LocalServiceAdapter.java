/*
 * Lists LocalServiceEntity names with one TextView per row, and lets the caller swap the whole
 * list later through setEntities, which also triggers a redraw.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.LocalServiceEntity;

import java.util.List;

public class LocalServiceAdapter extends BaseAdapter {

    /**
     * Must not be null, since getCount and getItem use it without a check.
     */
    private List<LocalServiceEntity> entities;
    private LayoutInflater inflater;
    private Context context;

    public LocalServiceAdapter(Context context, List<LocalServiceEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so after setEntities the same id can refer to a
        // different entity.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameText;
        // A recycled row is reused only if it carries the cached TextView as its tag; otherwise a
        // new row is inflated and its label is cached on it as the tag.
        if (view != null && view.getTag() != null) {
            nameText = (TextView) view.getTag();
        } else {
            view = inflater.inflate(R.layout.local_service_item, null);
            nameText = (TextView) view.findViewById(R.id.lblName);
            view.setTag(nameText);
        }
        LocalServiceEntity entity = (LocalServiceEntity) getItem(i);
        nameText.setText(entity.getName());
        return view;
    }

    public void setEntities(List<LocalServiceEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }
}
