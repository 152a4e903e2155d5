/*
 * Lists the subcategories of one category as flat rows, each with edit and delete buttons.
 * onCreateViewHolder inflates one layout for every position and ignores viewType. onBindViewHolder
 * passes the SubCate at the position to the holder, whose button handlers report it to the
 * OnSubSecondGroupActionListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

import java.util.List;

public class EditSubSecondGroupAdapter extends RecyclerView.Adapter {
    /**
     * The list is kept by reference, and the row count and bound items track it, so callers that
     * change it must notify the adapter.
     */
    private List<SubCate> subCates;
    private LayoutInflater inflater;
    private OnSubSecondGroupActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GroupParentViewHolder instances.
        onBindParentViewHolder((GroupParentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateParentViewHolder(parent, viewType);
    }

    public void setListener(OnSubSecondGroupActionListener l) {
        this.listener = l;
    }

    public EditSubSecondGroupAdapter(Context context, List<SubCate> subCates) {
        this.subCates = subCates;
        inflater = LayoutInflater.from(context);
    }

    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = inflater.inflate(R.layout.edit_sub_second_item_layout, parentViewGroup, false);
        return new GroupParentViewHolder(view);
    }

    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int parentPosition) {
        parentViewHolder.bind(subCates.get(parentPosition));
    }

    @Override
    public int getItemCount() {
        return subCates.size();
    }

    public class GroupParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.edit_btn)
        ImageView editBtn;
        @BindView(R.id.del_btn)
        ImageView delBtn;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final SubCate subCate) {
            parentTitle.setText(subCate.getCateName());
            // For example, a count of 3 shows as 共3个.
            parentTotal.setText("共" + subCate.getCateNum() + "个");
            // Clears any click listener on the whole row, so only the two buttons act on it.
            itemView.setOnClickListener(null);
            // The handlers read listener at tap time, so setListener must have been called before
            // a button is tapped. The SubCate captured here is the one passed back.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(subCate);
                }
            });

            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(subCate);
                }
            });
        }
    }

    public interface OnSubSecondGroupActionListener {
        void onEdit(SubCate subCate);

        void onDelete(SubCate subCate);
    }
}
