/*
 * Supplies square face cells, each 1/9 of the screen width, to an AdapterView backed by a list of
 * ChatExtraInfo entries. getView inflates face_item only when no tagged view can be reused, sizes
 * the cell and icon once at that time, and then shows the entry's drawable, or leaves the cell
 * blank when its label is empty. getItem and getItemAt both read straight from the list passed to
 * the constructor.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ChatExtraInfo;
import com.talvetec.tuanfu.util.GlobalState;

import java.util.List;

public class FaceAdapter extends BaseAdapter {


    private Context context;
    private List<ChatExtraInfo> items;
    private int itemSize;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public FaceAdapter(Context context, List<ChatExtraInfo> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        // The size is computed once per adapter, so it does not follow later changes to
        // GlobalState.screenWidthPx. Example: with a width of 1080 px each cell is 120 px.
        itemSize = GlobalState.screenWidthPx / 9;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no cells instead of throwing.
        if (items == null)
            return 0;
        return items.size();
    }

    public ChatExtraInfo getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatExtraInfo info = getItemAt(position);
        FaceHolder holder = null;
        // A convertView without a FaceHolder tag is treated as unusable, and a fresh row is
        // inflated.
        if (null == convertView || null == convertView.getTag()) {
            convertView = inflater.inflate(R.layout.face_item, null);
            holder = new FaceHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.faceLayout = convertView.findViewById(R.id.layoutFace);
            // Sizes are set only when a view is first inflated. Reused views keep the square size
            // they were created with.
            holder.faceLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    itemSize, itemSize));

            // The icon is 10 px smaller than its cell in each dimension, for example 110 px inside
            // a 120 px cell.
            holder.iconView.setLayoutParams(new FrameLayout.LayoutParams(itemSize-10, itemSize-10));
            convertView.setTag(holder);
        } else {
            holder = (FaceHolder) convertView.getTag();
        }

        // An empty label makes the cell blank. It removes both the background and the image, so a
        // recycled cell shows nothing from its previous entry.
        if (TextUtils.isEmpty(info.getLabel())) {
            convertView.setBackgroundDrawable(null);
            holder.iconView.setImageDrawable(null);
        } else {
            // Stores the ChatExtraInfo on the icon view, so code holding that view can get the
            // entry back. getCode is passed to setImageResource as a drawable resource id.
            holder.iconView.setTag(info);
            holder.iconView.setImageResource(info.getCode());
        }

        return convertView;
    }

    /**
     * Kept as the row's tag so a reused view can recover its icon and cell without repeating
     * findViewById.
     */
    public static class FaceHolder {
        public ImageView iconView;
        public View faceLayout;
    }
}
