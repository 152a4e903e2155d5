/*
 * Shows product categories as an expandable two-level list: each Datum is a group row with its
 * name and total, and each SubCate is a child row with its name and count. The library calls
 * onCreate and onBind, which hand off to the create and bind methods and then to each holder's
 * bind, where the click listeners are set. Tapping a group without sub-categories, or any child
 * row, opens GroupProductPage with title and c_id extras; a group that has sub-categories expands
 * or collapses instead. setLastGroupHidden and a Datum's isNewSub flag change how rows look or
 * respond on their next bind.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.talvetec.tuanfu.ui.productmgr.GroupProductPage;

import java.util.List;

public class ProductGroupAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {

    private Context context;
    /**
     * Null until setListener is called; it is only read when a group with isNewSub set is tapped.
     */
    private ParentSelectListener listener;
    private LayoutInflater inflater;
    /**
     * Read by every group bind, but it only affects the last group in getParentItemList.
     */
    private boolean lastGroupHidden;

    public interface ParentSelectListener {
        void onParentSelected(Datum parentDatum);
    }

    public void setListener(ParentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Hides (or shows again) the last group's row. Applied on every bind, so a recycled row takes
     * the state of the group it shows.
     */
    public void setLastGroupHidden(boolean hidden) {
        lastGroupHidden = hidden;
        // Rebinds just the last group so the new flag takes effect; with an empty group list, the
        // index passed is -1.
        notifyParentChanged(getParentItemList().size() - 1);
    }

    /**
     * Groups must be Datum objects with SubCate children, because the bind methods cast to those
     * types.
     */
    public ProductGroupAdapter(Context context, List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> groups) {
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
        // This cast holds only while onCreateParentViewHolder(ViewGroup) returns holders from
        // createParentViewHolder.
        // Changing one without the other throws ClassCastException.
        bindParentViewHolder((GroupParentViewHolder) holder, position, group);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder holder, int position, Object child) {
        // Likewise, this relies on onCreateChildViewHolder(ViewGroup) returning GroupChildViewHolder.
        bindChildViewHolder((GroupChildViewHolder) holder, position, child);
    }

    public GroupParentViewHolder createParentViewHolder(ViewGroup parent) {
        // Inflates with the parent for layout params but attach set to false, because RecyclerView
        // attaches the row itself.
        View view = inflater.inflate(R.layout.product_parent_group_layout, parent, false);
        return new GroupParentViewHolder(view);
    }

    public GroupChildViewHolder createChildViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.product_child_group_layout, parent, false);
        return new GroupChildViewHolder(view);
    }

    public void bindParentViewHolder(GroupParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem group) {
        // The cast throws if a group in the list is not a Datum.
        holder.bind((Datum) group, position);
    }

    public void bindChildViewHolder(GroupChildViewHolder holder, int position, Object child) {
        // Children must be SubCate; the position is not used for child rows.
        holder.bind((SubCate) child);
    }

    /**
     * Non-static so bind can read lastGroupHidden, getParentItemList, context and listener from
     * the adapter.
     */
    public class GroupParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        @BindView(R.id.divider_bar)
        View dividerBar;

        @BindView(R.id.parent_title)
        TextView parentTitle;

        @BindView(R.id.parent_total)
        TextView parentTotal;

        @BindView(R.id.small_arrow_left)
        ImageView smallArrowLeft;

        @BindView(R.id.small_arrow_right)
        ImageView smallArrowRight;

        GroupParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum, int position) {
            // The row is hidden only when the flag is on and this datum is the very object at the
            // end of the list; == compares identity, not equals. Every other bind sets VISIBLE, so
            // a recycled row that once held the last group shows again.
            itemView.setVisibility(lastGroupHidden && datum == getParentItemList().get(getParentItemList().size() - 1) ? View.GONE : View.VISIBLE);
            parentTitle.setText(datum.getRootCate());
            // The label is "共" + total + "个"; for example, 12 gives "共12个".
            parentTotal.setText("共" + datum.getTotalNum() + "个");
            // Only the row bound at position 0 hides its divider bar.
            if (position == 0) {
                dividerBar.setVisibility(View.GONE);
            } else {
                dividerBar.setVisibility(View.VISIBLE);
            }
            // A group with no sub-categories acts like a child row: it shows the right arrow, and
            // a tap opens GroupProductPage for the group's own root id.
            if (datum.getSubCate().size() == 0) {
                smallArrowLeft.setVisibility(View.GONE);
                smallArrowRight.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GroupProductPage.class);
                        intent.putExtra("title", datum.getRootCate());
                        intent.putExtra("c_id", datum.getRootId());
                        context.startActivity(intent);
                    }
                });
            } else {
                smallArrowLeft.setVisibility(View.VISIBLE);
                smallArrowRight.setVisibility(View.INVISIBLE);
                // The arrow follows isExpanded() at bind time, so a rebound or recycled row points
                // the right way.
                smallArrowLeft.setImageResource(isExpanded() ? R.drawable.more_arrow_up : R.drawable.more_arrow_down);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles: it collapses or expands the holder, records the new
                        // state on the datum with setInitialExpand, and swaps the arrow image
                        // directly.
                        if (GroupParentViewHolder.this.isExpanded()) {
                            GroupParentViewHolder.this.collapseView();
                            datum.setInitialExpand(false);
                            smallArrowLeft.setImageResource(R.drawable.more_arrow_down);
                        } else {
                            if (datum.getSubCate().size() > 0) {
                                GroupParentViewHolder.this.expandView();
                                datum.setInitialExpand(true);
                                smallArrowLeft.setImageResource(R.drawable.more_arrow_up);
                            }
                        }
                    }
                });
            }
            // While a new sub-category is being made, a tap picks this group as its parent.
            if (datum.isNewSub()) {
                // This runs after the listeners above and replaces them, so in this mode a tap
                // never opens a page or toggles. It needs a listener set through setListener.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onParentSelected(datum);
                    }
                });
            }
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
         * The count label is the number plus "个"; for example, 5 gives "5个". The listener is reset
         * on every bind, so a recycled row opens the page for its current SubCate.
         */
        public void bind(final SubCate subCate) {
            subTitle.setText(subCate.getCateName());
            subTotal.setText(subCate.getCateNum() + "个");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the sub-category's name as title and its id as c_id, the
                    // same keys a childless group uses.
                    Intent intent = new Intent(context, GroupProductPage.class);
                    intent.putExtra("title", subCate.getCateName());
                    intent.putExtra("c_id", subCate.getCateId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
