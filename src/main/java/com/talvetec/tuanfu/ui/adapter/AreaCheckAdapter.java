/*
 * Shows AreaEntity rows as check boxes whose checked state mirrors each entity's select flag, and
 * forwards a tap to the hosting page rather than changing the flag here. The filterType from the
 * constructor picks the host: 1 sends the position to FilterSelectPage.toggleAreaSelect, 0 sends
 * it to SearchStoreScreenPage.selectArea. The context must therefore be that page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.ui.productmgr.FilterSelectPage;
import com.talvetec.tuanfu.ui.search.SearchStoreScreenPage;

import java.util.List;

public class AreaCheckAdapter extends BaseAdapter {

    Context context;

    public Object getItem(int position) {
        return getArea(position);
    }

    private int filterType;

    List<AreaEntity> areas;

    public AreaCheckAdapter(Context context, List<AreaEntity> areas, int type) {
        this.context = context;
        this.areas = areas;
        filterType = type;
    }

    public int getCount() {
        return areas.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public AreaEntity getArea(int index) {
        return areas.get(index);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        // A new view is inflated only when there is none to recycle; the holder is stored in its
        // tag so a reused view can return it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.cate_sub_item, null);
            holder = new AreaViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }

        final AreaEntity e = getArea(position);

        // The root of cate_sub_item is used directly as the CheckBox, so the layout root must be a
        // CheckBox or this cast throws ClassCastException.
        CheckBox v = (CheckBox) convertView;
        v.setText(areas.get(position).getName());

        // The checked state is set in both directions because a recycled box may still show an
        // earlier row's state.
        if (e.isSelect()) {
            v.setChecked(true);
        } else {
            v.setChecked(false);
        }

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any filterType other than 0 or 1 makes the tap do nothing here; a context of the
                // wrong page type makes the cast throw ClassCastException.
                if (filterType == 1) {
                    ((FilterSelectPage) context).toggleAreaSelect(position);
                } else if (filterType == 0) {
                    ((SearchStoreScreenPage) context).selectArea(position);
                }
            }
        });

        return convertView;
    }

    public static class AreaViewHolder {
        ImageView icon;
        TextView label, subLabel;
    }

}
