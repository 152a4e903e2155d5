/*
 * Backs the list of image folders in a folder picker. Each row shows the folder's cover image, its
 * name and its image count, with a check mark on the row at selectedIndex. The first row is
 * treated specially and never shows a count. Rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.talvetec.tuanfu.photo.pick.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.photo.pick.ImageFolder;

import java.io.File;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

	private Context context;

	private List<ImageFolder> folders;

	private LayoutInflater inflater;

	/**
	 * The position that shows the check icon; it is compared directly with the adapter position.
	 */
	private int selectedIndex;

	public FolderAdapter(Context context, List<ImageFolder> folders, int selectedIndex) {
		this.context = context;
		this.folders = folders;
		this.inflater = LayoutInflater.from(context);
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows.
		if (folders != null) {
			return folders.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolder holder;
		// A new row is inflated and its views are looked up once. Recycled rows reuse the holder
		// from their tag, so no findViewById calls repeat.
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = inflater.inflate(R.layout.photo_pick_folder_item, null);
			holder.icon = (ImageView) itemView.findViewById(R.id.imgIcon);
			holder.checkIcon = (ImageView) itemView.findViewById(R.id.imgCheck);
			holder.nameView = (TextView) itemView.findViewById(R.id.lblFolderName);
			holder.countView = (TextView) itemView.findViewById(R.id.lblImageNum);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ViewHolder) itemView.getTag();
		}
		// Row 0 hides its count but keeps its space, because INVISIBLE still takes part in layout.
		if (position == 0) {
			holder.countView.setVisibility(View.INVISIBLE);
		} else {
			holder.countView.setVisibility(View.VISIBLE);
		}
		if (selectedIndex == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}
		ImageFolder folder = folders.get(position);
		String path = folder.getCoverPath();
		holder.nameView.setText(folder.getFolderName());
		holder.countView.setText("(" + folder.getImageCount() + ")");
        // The cover path is loaded as a file URI, with a loading placeholder and a fallback image
        // for failures.
        ImageLoader.loadWithResult(context, holder.icon, Uri.fromFile(new File(path)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
		return itemView;
	}

	/**
	 * Only stores the index; rows already drawn keep their old check mark until the list redraws
	 * them.
	 */
	public void setSelectedIndex(int i) {
		selectedIndex = i;
	}

	public static class ViewHolder {
		public ImageView icon;
		public ImageView checkIcon;
		public TextView nameView;
		public TextView countView;
	}

}
