/*
 * Lists root product categories as expandable rows with their subcategories, for choosing which
 * root category's subcategories to edit. The library's create and bind callbacks forward to typed
 * methods that inflate the layouts and cast parents to Datum and children to SubCate. Each parent
 * row shows its name and total. When it has subcategories it also shows an edit area, and a tap
 * there reports the Datum and its parent position to the OnSubFirstGroupClickListener. Child rows
 * only display a name and a count.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

import java.util.List;

public class EditSubFirstGroupAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {
    private LayoutInflater inflater;
    /**
     * All rows share this field and read it when the edit area is tapped, so it must be set before
     * then. Setting it after binding still takes effect.
     */
    private EditSubFirstGroupAdapter.OnSubFirstGroupClickListener listener;

    public void setListener(EditSubFirstGroupAdapter.OnSubFirstGroupClickListener l) {
        this.listener = l;
    }

    /**
     * Every group passed in must be a Datum with SubCate children, because the bind methods cast
     * to those types.
     */
    public EditSubFirstGroupAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> groups) {
        super(groups);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return createParentViewHolder(parentViewGroup);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder childViewHolder, int position, Object child) {
        onBindChildViewHolder((EditSubFirstGroupAdapter.GroupChildViewHolder) childViewHolder, position, child);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder parentViewHolder, int parentPosition, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        onBindParentViewHolder((EditSubFirstGroupAdapter.GroupParentViewHolder) parentViewHolder, parentPosition, parent);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return createChildViewHolder(childViewGroup);
    }

    public EditSubFirstGroupAdapter.GroupParentViewHolder createParentViewHolder(ViewGroup parentViewGroup) {
        View view = inflater.inflate(R.layout.edit_sub_first_item_layout, parentViewGroup, false);
        return new EditSubFirstGroupAdapter.GroupParentViewHolder(view);
    }

    public EditSubFirstGroupAdapter.GroupChildViewHolder createChildViewHolder(ViewGroup childViewGroup) {
        View view = inflater.inflate(R.layout.product_child_group_layout, childViewGroup, false);
        return new EditSubFirstGroupAdapter.GroupChildViewHolder(view);
    }

    public void onBindParentViewHolder(EditSubFirstGroupAdapter.GroupParentViewHolder parentViewHolder, int parentPosition, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        // Unlike EditRootGroupAdapter, this passes the position to the holder so the selection
        // callback can report which parent was tapped.
        parentViewHolder.bind((Datum) parent, parentPosition);
    }

    public void onBindChildViewHolder(EditSubFirstGroupAdapter.GroupChildViewHolder childViewHolder, int position, Object child) {
        childViewHolder.bind((SubCate) child);
    }

    public class GroupParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        @BindView(R.id.parent_title)
        TextView parentTitle;
        @BindView(R.id.parent_total)
        TextView parentTotal;
        @BindView(R.id.edit_sub_first_layout)
        LinearLayout editSub;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is captured when the row is bound, so if rows move without a rebind the
         * callback reports the old index.
         */
        public void bind(final Datum datum, final int position) {
            parentTitle.setText(datum.getRootCate());
            // Wraps the total in a fixed prefix and a count suffix, so a total of 12 shows as
            // 共12个.
            parentTotal.setText("共" + datum.getTotalNum() + "个");
            // Clears any click listener on the whole row, leaving the edit area as the only tap
            // handler this bind sets.
            itemView.setOnClickListener(null);

            // A category with no subcategories gets GONE for its edit area, which hides it and
            // frees its space in the row, so there is nothing to select into.
            if (datum.getSubCate().size() > 0) {
                editSub.setVisibility(View.VISIBLE);
            } else {
                editSub.setVisibility(View.GONE);
            }

            editSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelect(datum, position);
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

        public void bind(SubCate subCate) {
            subTitle.setText(subCate.getCateName());
            subTotal.setText(subCate.getCateNum() + "个");
        }
    }

    public interface OnSubFirstGroupClickListener{
        void onSelect(Datum datum, int position);
    }
}
