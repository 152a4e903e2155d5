/*
 * Shows a list of ImageEntity records as inflated simple_image rows, loading each record's path
 * into an AdjustableImageView. Each row tap is reported by index to a single OnImageClickListener.
 * The list and context come from the constructor. setClickListener must be called before any row
 * is tapped, because the bound handler calls the listener directly. ViewHolder fills its image
 * field through ButterKnife when it is created.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.widget.AdjustableImageView;

import java.util.List;

public class RecyclerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnImageClickListener clickListener;
    private Context context;

    public interface OnImageClickListener {
        void onItemClick(int position);
    }

    private List<ImageEntity> imageEntities;

    public RecyclerImageAdapter(List<ImageEntity> imageEntities, Context context) {
        this.imageEntities = imageEntities;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list must not be null, and position is within getItemCount, which reads the same
        // list.
        final ImageEntity imageEntity = imageEntities.get(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // UrlUtil.resolveUrl combines the entity path with AppConstants.imageUrl, and the result
        // is parsed to a Uri that is loaded as a bitmap.
        ImageLoader.loadAsBitmap(context, viewHolder.imgIcon,
                Uri.parse(UrlUtil.resolveUrl(imageEntity.getPath(), AppConstants.imageUrl)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured at bind time; for example, a tap on the third row
                // calls onItemClick(2).
                clickListener.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same index and
        // every index inflates its own row.
        return position;
    }

    @Override
    public int getItemCount() {
        return imageEntities.size();
    }

    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        AdjustableImageView imgIcon;


        ViewHolder(View itemView) {
            super(itemView);
            // Fills imgIcon from itemView through the matching binding class, so the layout must
            // contain R.id.imgIcon.
            ButterKnife.bind(this, itemView);

        }

    }


}
