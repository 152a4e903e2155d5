/*
 * Drives an editable version of the category list: groups (Datum) and their sub-categories
 * (SubCate) sit in an expandable list, and each row carries edit and delete icons that show only
 * in edit mode. Row binds send every action to the single GroupActionListener: adding a
 * sub-category, and editing or deleting a group or a sub-category. That listener must be set
 * before any of those taps. Editing a sub-category looks up its parent group with findParentDatum,
 * so the listener gets both. The library's onCreate and onBind calls pass through the create and
 * bind methods to each holder's bind.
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

public class ProductNewGroupAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {

    private Context context;
    /**
     * Receives every add, edit and delete tap; it is set through setListener and is null
     * otherwise.
     */
    private GroupActionListener listener;
    private LayoutInflater inflater;
    private boolean editMode;  // Whether the edit and delete buttons are shown

    public interface GroupActionListener {
        void onAddSub(Datum parentDatum);

        void onEditSub(Datum parentDatum, int cid);

        void onEditMain(Datum parentDatum);

        void onDeleteSub(SubCate subCate);

        void onDeleteMain(Datum parentDatum);
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Groups must be Datum with SubCate children, because bindParentViewHolder,
     * bindChildViewHolder and findParentDatum all cast to those types.
     */
    public ProductNewGroupAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> groups) {
        super(groups);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
        return createParentViewHolder(parent);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return createChildViewHolder(parent);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem group) {
        // The cast needs onCreateParentViewHolder to keep returning GroupParentViewHolder, or it
        // throws ClassCastException.
        bindParentViewHolder((GroupParentViewHolder) holder, position, group);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder holder, int position, Object child) {
        // The same pairing holds for children: onCreateChildViewHolder must return
        // GroupChildViewHolder.
        bindChildViewHolder((GroupChildViewHolder) holder, position, child);
    }

    public GroupParentViewHolder createParentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.product_new_parent_group_layout, parent, false);
        return new GroupParentViewHolder(view);
    }

    public GroupChildViewHolder createChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.product_new_child_group_layout, parent, false);
        return new GroupChildViewHolder(view);
    }

    public void bindParentViewHolder(GroupParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem group) {
        holder.bind((Datum) group, position);
    }

    public void bindChildViewHolder(GroupChildViewHolder holder, int position, Object child) {
        holder.bind((SubCate) child);
    }

    /**
     * Only stores the flag; rows already shown change their icons only when they are next bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Scans every group's sub-category list in order using equals, and returns the first group
     * that holds a match, or null if none does. For example, with groups A [x, y] and B [z], z is
     * compared with x and y, then found as B's first item, so B is returned. The cost grows with
     * the total number of sub-categories.
     */
    private Datum findParentDatum(SubCate subCate) {
        List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> groups = getParentItemList();
        for (int i = 0; i < groups.size(); i++) {
            for (int k = 0; k < ((Datum) groups.get(i)).getSubCate().size(); k++) {
                if (subCate.equals(((Datum) groups.get(i)).getSubCate().get(k))) {
                    return (Datum) groups.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Non-static so bind can read editMode and listener from the adapter.
     */
    public class GroupParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        @BindView(R.id.small_arrow)
        ImageView smallArrow;

        @BindView(R.id.parent_title)
        TextView parentTitle;

        @BindView(R.id.edit_main)
        ImageView editMain;

        @BindView(R.id.del_main)
        ImageView delMain;

        @BindView(R.id.add_sub_layout)
        LinearLayout addSubLayout;

        @BindView(R.id.content_layout)
        LinearLayout contentLayout;

        @BindView(R.id.parent_line)
        View parentLine;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum, int position) {
            // The edit icons use INVISIBLE, not GONE, so the title keeps its place when edit mode
            // flips; the click listeners below are set in both modes.
            if (editMode) {
                editMain.setVisibility(View.VISIBLE);
                delMain.setVisibility(View.VISIBLE);
            } else {
                editMain.setVisibility(View.INVISIBLE);
                delMain.setVisibility(View.INVISIBLE);
            }
            editMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditMain(datum);
                }
            });
            delMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteMain(datum);
                }
            });
            parentTitle.setText(datum.getRootCate());
            // The group bound at position 0 never shows the add-sub area.
            if (position == 0) {
                addSubLayout.setVisibility(View.GONE);
            } else {
                addSubLayout.setVisibility(View.VISIBLE);
            }
            addSubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddSub(datum);
                }
            });

            // A group whose root id is 0 hides its content area and divider line.
            if (datum.getRootId() == 0) {
                contentLayout.setVisibility(View.GONE);
                parentLine.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                parentLine.setVisibility(View.VISIBLE);
            }

            // With no sub-categories, hide the arrow and remove the row's click listener, so a
            // recycled row that belonged to an expandable group stops toggling.
            if (datum.getSubCate().size() == 0) {
                smallArrow.setImageResource(R.drawable.more_arrow_down);
                smallArrow.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
            } else {
                // The arrow follows isExpanded() at bind time. A tap then collapses or expands the
                // holder, records the state on the datum with setInitialExpand, and swaps the
                // arrow image directly.
                smallArrow.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);
                smallArrow.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GroupParentViewHolder.this.isExpanded()) {
                            GroupParentViewHolder.this.collapseView();
                            datum.setInitialExpand(false);
                            smallArrow.setImageResource(R.drawable.more_arrow_down);
                        } else {
                            if (datum.getSubCate().size() > 0) {
                                GroupParentViewHolder.this.expandView();
                                datum.setInitialExpand(true);
                                smallArrow.setImageResource(R.drawable.more_arrow_up);
                            }
                        }
                    }
                });
            }
        }
    }

    public class GroupChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {
        @BindView(R.id.sub_title)
        TextView subTitle;

        @BindView(R.id.edit_sub)
        ImageView editSub;

        @BindView(R.id.del_sub)
        ImageView delSub;

        GroupChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final SubCate subCate) {
            // Visibility matches the group row's edit icons and is recomputed on each bind, so a
            // recycled row follows the current edit mode.
            if (editMode) {
                editSub.setVisibility(View.VISIBLE);
                delSub.setVisibility(View.VISIBLE);
            } else {
                editSub.setVisibility(View.INVISIBLE);
                delSub.setVisibility(View.INVISIBLE);
            }
            delSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteSub(subCate);
                }
            });
            subTitle.setText(subCate.getCateName());
            editSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent comes from findParentDatum, so it is null if this SubCate no
                    // longer equals any sub-category in the group list.
                    listener.onEditSub(findParentDatum(subCate), subCate.getCateId());
                }
            });
        }
    }
}
