/*
 * Shows root product categories as expandable rows with their subcategories beneath, for editing.
 * The expandable-recycler library calls the four overridden create and bind methods. These forward
 * to typed versions that inflate the layouts and cast each parent item to Datum and each child to
 * SubCate. A parent row shows the category name and total and reports taps on its edit and delete
 * buttons to the OnRootGroupActionListener; child rows only display a name and a count.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

import java.util.List;

public class EditRootGroupAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * The click handlers read this field at tap time, not at bind time. setListener may therefore
     * be called after rows are bound, but it must be called before any edit or delete button is
     * tapped.
     */
    private OnRootGroupActionListener listener;

    public void setListener(OnRootGroupActionListener l) {
        this.listener = l;
    }

    /**
     * The groups go straight to the library, which builds the visible list from them. Every group
     * must be a Datum and each of its children a SubCate, or the casts in the bind methods throw
     * ClassCastException.
     */
    public EditRootGroupAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> groups) {
        super(groups);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return createParentViewHolder(parentViewGroup);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder childViewHolder, int position, Object child) {
        onBindChildViewHolder((GroupChildViewHolder) childViewHolder, position, child);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder parentViewHolder, int parentPosition, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        onBindParentViewHolder((GroupParentViewHolder) parentViewHolder, parentPosition, parent);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return createChildViewHolder(childViewGroup);
    }

    public GroupParentViewHolder createParentViewHolder(ViewGroup parentViewGroup) {
        View view = inflater.inflate(R.layout.edit_root_item_layout, parentViewGroup, false);
        return new GroupParentViewHolder(view);
    }

    public GroupChildViewHolder createChildViewHolder(ViewGroup childViewGroup) {
        View view = inflater.inflate(R.layout.product_child_group_layout, childViewGroup, false);
        return new GroupChildViewHolder(view);
    }

    /**
     * parentPosition is not used here; each button handler identifies its row by the Datum it
     * captured.
     */
    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int parentPosition, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        parentViewHolder.bind((Datum) parent);
    }

    public void onBindChildViewHolder(GroupChildViewHolder childViewHolder, int position, Object child) {
        childViewHolder.bind((SubCate) child);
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

        public void bind(final Datum datum) {
            parentTitle.setText(datum.getRootCate());
            // Appends the count suffix to the total, so a total of 5 shows as 5个.
            parentTotal.setText(datum.getTotalNum() + "个");
            // Removes any click listener on the whole row, so actions come from the edit and
            // delete buttons.
            itemView.setOnClickListener(null);
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(datum);
                }
            });

            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(datum);
                }
            });
        }
    }

    public class GroupChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.sub_total)
        TextView subTotal;
        @BindView(R.id.sub_arrow)
        ImageView subArrow;

        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the text is set; subArrow stays as the layout defines it.
         */
        public void bind(SubCate subCate) {
            subTitle.setText(subCate.getCateName());
            subTotal.setText(subCate.getCateNum() + "个");
        }
    }

    public interface OnRootGroupActionListener {
        void onEdit(Datum datum);

        void onDelete(Datum datum);
    }
}
