/*
 * Backs an alphabetical area picker whose first row is always the current or default location,
 * followed by the given areas in their given order. A row starts a new header whenever its tag
 * character differs from the row above, and getPositionForSection finds the first row for a letter
 * so an index bar can jump to it. Tapping a selectable area stores its name and id as the activity
 * result and asks the hosting LocationSelectPage to hide its panel, so the context must be that
 * page.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.AreaEntity;
import com.talvetec.tuanfu.ui.general.LocationSelectPage;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Index 0 holds the current area and the remaining rows copy the constructor's list;
     * setCurrentArea relies on index 0 existing.
     */
    public List<AreaEntity> areas;
    private List<AreaEntity> sourceAreas;
    private final LayoutInflater inflater;
    private final Context context;
    private final String currentLocationLabel = "当前位置";
    private boolean sectionEnabled;

    public LocationSelectAdapter(List<AreaEntity> areas, AreaEntity defaultArea, Context context) {
        this.areas = new ArrayList<>();
        if (areas != null) {
            this.sourceAreas = areas;
        } else {
            // A null list is treated as empty, leaving only the default row; sourceAreas then
            // stays null.
            areas = new ArrayList<>();
        }
        if (defaultArea == null) {
            // Without a default area, a blank placeholder built with "*" as its last value fills
            // row 0, and getView labels a "*" tag with the current-location text.
            defaultArea = new AreaEntity(0, 0, "", "*");
        }
        this.areas.add(defaultArea);
        for (AreaEntity entity : areas) {
            this.areas.add(entity);
        }
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (areas != null) {
            return areas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (areas != null) {
            return areas.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        if (convertView == null) {
            holder = new AreaViewHolder();
            convertView = inflater.inflate(R.layout.locationselect_item, null);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        // These lookups run on every call, whether or not the row is recycled, so the holder saves
        // no work across calls.
        holder.areaText = (TextView) convertView.findViewById(R.id.textArea);
        holder.headerText = (TextView) convertView.findViewById(R.id.textHeaderName);
        AreaEntity entity = areas.get(i);
        // Example: tags *, A, A, B give the headers current-location, A, none, B; a "*" tag after
        // row 0 also shows the current-location label.
        if (i > 0) {
            AreaEntity preEntity = areas.get(i - 1);
            if (!entity.getTagFirstChar().equals(preEntity.getTagFirstChar())) {
                holder.areaText.setText(entity.getName());
                if (entity.getTagFirstChar().equals("*")) {
                    holder.headerText.setText(currentLocationLabel);
                } else {
                    holder.headerText.setText(entity.getTagFirstChar());
                }
                holder.headerText.setVisibility(View.VISIBLE);
            } else {
                holder.areaText.setText(entity.getName());
                holder.headerText.setVisibility(View.GONE);
            }
        } else {
            holder.areaText.setText(entity.getName());
            holder.headerText.setText(currentLocationLabel);
            holder.headerText.setVisibility(View.VISIBLE);
        }
        // A new listener is created on each bind and captures this row's index.
        holder.areaText.setOnClickListener(new AreaClickListener(i));
        return convertView;
    }

    public void setSectionEnabled(boolean visible) {
        this.sectionEnabled = visible;
    }

    public void setCurrentArea(AreaEntity entity) {
        if (areas != null) {
            // Replaces row 0 in place; the constructor always adds that row, so the set does not
            // fail on the list it built.
            areas.set(0, entity);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Compares the upper-cased first tag character with the section code. For example,
            // section 'B' (66) returns the first row whose tag starts with b or B, or -1 if there
            // is none; every tag must be non-empty.
            String headerName = areas.get(i).getTagFirstChar().toUpperCase();
            char first = headerName.charAt(0);
            if (first == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    private class AreaClickListener implements View.OnClickListener {
        private final int position;

        public AreaClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            AreaEntity entity = areas.get(position);
            // Only rows with a positive area id and a non-empty name are selectable; taps on other
            // rows are ignored.
            if (entity.getAreaId() > 0 && !entity.getName().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("areaName", entity.getName());
                intent.putExtra("areaId", entity.getAreaId());
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((LocationSelectPage) context).hidePanel();
            }
        }
    }

    private class AreaViewHolder {
        TextView headerText;
        TextView areaText;
    }
}
