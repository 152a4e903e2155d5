/*
 * Shows a two-level expandable list: Datum parents, each with optional SubCate children, with a
 * checkbox on leaf parents and on every child. Both holder types read and write the adapter's
 * shared selectedItem and selectedButton. Those two fields keep at most one checkbox checked
 * across the whole list, even as views are recycled. When a box is checked, the previous model's
 * flag is cleared through clearSelected and the previous box is unchecked. That uncheck fires the
 * other row's listener, so each listener must tolerate running for a model that is no longer the
 * selection.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

import java.util.List;

/**
 * Parent and child holder types are the inner classes below. The list handed in must hold Datum
 * parents whose children are SubCate, because of the casts in the bind methods.
 */
public class GroupToAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter<GroupToAdapter.GroupParentViewHolder, GroupToAdapter.GroupChildViewHolder> {

    private LayoutInflater inflater;
    // Only one checkbox across parents and children may stay checked
    private CompoundButton selectedButton;
    // The Datum or SubCate whose checkbox is checked, kept apart from recycled views
    private Object selectedItem;

    public GroupToAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> ListData) {
        super(ListData);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.group_to_root_item_layout, parent, false);
        return new GroupParentViewHolder(view);
    }

    @Override
    public GroupChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.group_to_sub_item_layout, parent, false);
        return new GroupChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(GroupParentViewHolder parentViewHolder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem parent) {
        // Parents are cast to Datum and children to SubCate. Any other model type throws
        // ClassCastException here or in onBindChildViewHolder.
        parentViewHolder.bind((Datum)parent);
    }

    @Override
    public void onBindChildViewHolder(GroupChildViewHolder childViewHolder, int position, Object child) {
        childViewHolder.bind((SubCate)child);
    }

    /**
     * Only resets the old model's selected flag. selectedItem and the old checkbox are left for
     * the caller to update. When nothing is selected, neither instanceof matches and the call does
     * nothing.
     */
    private void clearSelected() {
        if (selectedItem instanceof Datum) {
            ((Datum) selectedItem).setSelected(false);
        } else if (selectedItem instanceof SubCate) {
            ((SubCate) selectedItem).setSelected(false);
        }
    }

    public class GroupParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {

        @BindView(R.id.parent_title)
        TextView parentTitle;

        @BindView(R.id.arrow)
        ImageView arrow;

        @BindView(R.id.select_item)
        CheckBox selectItem;

        GroupParentViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        public void bind(final Datum datum) {
            parentTitle.setText(datum.getRootCate());
            List<SubCate> subCateList = datum.getSubCate();
            // A parent with subcategories hides its checkbox and shows an arrow matching its
            // current expanded state, so only leaf parents can be selected. INVISIBLE keeps the
            // checkbox's space; GONE removes the arrow's.
            if (null != subCateList && subCateList.size() > 0) {
                selectItem.setVisibility(View.INVISIBLE);
                arrow.setVisibility(View.VISIBLE);
                arrow.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);
            } else {
                selectItem.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
            }
            // The listener is detached before setChecked. Otherwise, restoring a recycled checkbox
            // would fire the listener left by the row's previous Datum and change that Datum's
            // selection.
            selectItem.setOnCheckedChangeListener(null);
            selectItem.setChecked(datum == selectedItem);
            // Re-points selectedButton at whichever view now shows the selected model, so a later
            // check elsewhere unchecks the right box.
            if (datum == selectedItem) selectedButton = selectItem;
            selectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example: child A is checked, then leaf parent B is checked. A's flag is
                    // cleared, B becomes selectedItem, and A's box is unchecked through
                    // selectedButton. That fires A's listener with false.
                    if (isChecked) {
                        if (selectedItem != datum) clearSelected();
                        datum.setSelected(true);
                        selectedItem = datum;
                        if (selectedButton==null || selectedButton.equals(buttonView)) {
                            selectedButton = buttonView;
                        } else {
                            selectedButton.setChecked(false);
                            selectedButton = buttonView;
                        }
                    } else {
                        datum.setSelected(false);
                        // In the example above, selectedItem is already B when A's listener runs,
                        // so only A's flag is cleared and B's selection survives.
                        if (selectedItem == datum) selectedItem = null;
                    }
                }
            });

            // When isExpanded() is true, collapseView() runs and the down arrow shows. Otherwise expandView() runs and the up
            // arrow shows, but only for parents that have subcategories.
            itemView.setOnClickListener((view)->{
                if (isExpanded()) {
                    collapseView();
                    arrow.setImageResource(R.drawable.more_arrow_down);
                } else {
                    if(datum.getSubCate() != null && datum.getSubCate().size()>0) {
                        expandView();
                        arrow.setImageResource(R.drawable.more_arrow_up);
                    }
                }
            });
        }
    }

    /**
     * Child rows have no arrow; their checkbox is always visible and follows the same
     * single-selection rules as a leaf parent.
     */
    public class GroupChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {

        @BindView(R.id.sub_title)
        TextView subTitle;

        @BindView(R.id.select_item)
        CheckBox selectItem;

        GroupChildViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }

        public void bind(SubCate cate) {
            subTitle.setText(cate.getCateName());
            // Same detach, restore and reattach order as the parent row, for the same recycling
            // reason.
            selectItem.setOnCheckedChangeListener(null);
            selectItem.setChecked(cate == selectedItem);
            if (cate == selectedItem) selectedButton = selectItem;
            selectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (selectedItem != cate) clearSelected();
                        cate.setSelected(true);
                        selectedItem = cate;
                        if (selectedButton==null || selectedButton.equals(buttonView)) {
                            selectedButton = buttonView;
                        } else {
                            selectedButton.setChecked(false);
                            selectedButton = buttonView;
                        }
                    } else {
                       cate.setSelected(false);
                       // Guarding on identity keeps the uncheck triggered by another row's
                       // selection from clearing that new selection.
                       if (selectedItem == cate) selectedItem = null;
                    }
                }
            });
        }
    }

}
