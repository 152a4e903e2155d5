/*
 * Feeds a photo grid whose first cell is a fixed camera button and whose other cells show the
 * image files in items, each with a check icon. Selection is kept in checkedMap, keyed by file
 * path, and a key being present means the photo is checked. The map is the very object the
 * constructor received, and getCheckedMap returns it, so the caller and the adapter see the same
 * changes. toggleChecked edits the map, and getView draws the check state from it the next time a
 * cell is redrawn.
 */
package com.talvetec.tuanfu.photo.pick.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ImagePickAdapter extends BaseAdapter implements View.OnClickListener {
	
	private Context context;
	
	protected LayoutInflater inflater;
	
	private List<String> items;
	
	/**
	 * Width and height given to every thumbnail, so all cells are square.
	 */
	private int itemSize;
	
	private Map<String, Boolean> checkedMap;
	
	public static class ViewHolder {
		public ImageView imageView;
		public ImageView checkView;
		public View background;
	}

	public ImagePickAdapter(Context ctx, List<String> items, int itemSize, Map<String, Boolean> checkedMap) {
		this.context = ctx;
		this.items = items;
		this.itemSize = itemSize;
		this.inflater = LayoutInflater.from(ctx);
		this.checkedMap = checkedMap;
	}
	
	@Override
	public int getCount() {
		if (items != null) {
			// There is one extra cell for the camera button: 3 paths give 4 cells, and a null list
			// still gives the camera cell alone.
			return items.size() + 1;
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the camera cell and has no path; position 2 maps to items.get(1).
		if (position == 0) {
			return null;
		}
		return items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			gridView = inflater.inflate(R.layout.wgt_image_pick_item, null);
			holder.imageView = (ImageView) gridView.findViewById(R.id.imgPhoto);
			holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
			holder.checkView = (ImageView) gridView.findViewById(R.id.btnCheck);
			holder.background = gridView.findViewById(R.id.layoutBackgroud);
			gridView.setTag(holder);
		} else {
			gridView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		// The camera cell shows a fixed drawable and hides the check icon, because recycled views
		// may still show one.
		if (position == 0) {
			holder.checkView.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(R.drawable.photo_pick_btn_photo);
		} else {
			final String path = items.get(position - 1);
			holder.checkView.setVisibility(View.VISIBLE);
			// Only the key's presence counts; the stored Boolean value is never read.
			if (checkedMap.containsKey(path)) {
                holder.checkView.setImageResource(R.drawable.photo_pick_btn_check);
			} else {
                holder.checkView.setImageResource(R.drawable.photo_pick_btn_uncheck);
			}
            ImageLoader.loadWithResult(context, holder.imageView, Uri.fromFile(new File(path)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
		}
		return gridView;
	}

	@Override
	public void onClick(View v) {
		// Flips only the icon and an Integer tag between 0 and 1; checkedMap is not touched here.
		if (R.id.btnCheck == v.getId()) {
			Integer i = (Integer)v.getTag();
			if (1 == i.intValue()) {
                ((ImageView) v).setImageResource(R.drawable.photo_pick_btn_uncheck);
                v.setTag(Integer.valueOf(0));
			} else {
                ((ImageView) v).setImageResource(R.drawable.photo_pick_btn_check);
                v.setTag(Integer.valueOf(1));
			}
		}
	}

	/**
	 * Replaces the list reference only; the grid shows the new items when it next redraws.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}
	
	public void toggleChecked(int position) {
		// position indexes items directly, with no offset for the camera cell. Toggling removes an
		// existing key or adds it with true.
		String filePath = items.get(position);
		if (checkedMap.containsKey(filePath)) {
			checkedMap.remove(filePath);
		} else {
			checkedMap.put(filePath, true);
		}
	}

	public Map<String, Boolean> getCheckedMap() {
		return checkedMap;
	}

}
