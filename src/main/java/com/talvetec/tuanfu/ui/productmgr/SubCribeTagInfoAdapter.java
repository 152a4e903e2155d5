/*
 * Renders a list of BackendTag groups for a quick-adapter RecyclerView. Each row shows the group
 * name and lays its child tags out as chips in a TagFlowLayout, and hides itself when the group
 * has no children. Each chip's delete control reports the child's tag id to tagDeleteListener.
 * removeItem drops a row from the backing list and refreshes the list.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.BackendTag;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.BackendTagChild;
import com.talvetec.tuanfu.ui.tag.OnSelectionListener;
import com.talvetec.tuanfu.util.CommonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SubCribeTagInfoAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        convertTag(baseViewHolder, (BackendTag) o);
    }


    public SubCribeTagInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Must be set before a delete control is tapped, because onDeleteClick calls it without a null
     * check.
     */
    public OnSelectionListener tagDeleteListener = null;
    public void setTagDeleteListener(OnSelectionListener tagDeleteListener) {
        this.tagDeleteListener = tagDeleteListener;
    }

    protected void convertTag(BaseViewHolder helper, BackendTag item) {
        // Rows whose child list is reported empty are set to GONE, so they take no space. Recycled
        // rows are set back to VISIBLE in the other branch.
        if (CommonUtils.isListEmpty(item.getChild())) {
            helper.getView(R.id.ll_root).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_root).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_main, item.getName());

            // 填充标签
            TagFlowLayout flow_layout_cell = helper.getView(R.id.flow_layout_cell);
            // One inflater is created per row bind and shared by every chip that row's TagAdapter
            // creates.
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            TagAdapter tagAdapter = new TagAdapter<BackendTagChild>(item.getChild()) {
                @Override
                public View getView(FlowLayout parent, int position, BackendTagChild o) {
                    final BackendTagChild tag = o;
                    View view = inflater.inflate(R.layout.item_subcribe_tag, parent, false);
                    AppCompatTextView tvTag = (AppCompatTextView) view.findViewById(R.id.tv_tag);
                    tvTag.setText(tag.getName());
                    // The lambda captures this chip's child, so each delete control reports its
                    // own tag id.
                    view.findViewById(R.id.tv_delete).setOnClickListener((v) ->  onDeleteClick(tag, v));
                    // The tag id is stored on the text view, so code holding only the view can
                    // recover which child it shows.
                    view.findViewById(R.id.tv_tag).setTag(tag.getTag_id());

                    return view;
                }

                private void onDeleteClick(BackendTagChild tag, View v) {
                    // The second argument is always 1 here, for every deleted chip.
                    tagDeleteListener.onSelectionChanged(tag.getTag_id(), 1);
                }
            };

            // The handler does nothing with the click and returns false.
            flow_layout_cell.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    return false;
                }
            });

            // A new TagAdapter is set on every bind, replacing whatever a recycled row showed
            // before.
            flow_layout_cell.setAdapter(tagAdapter);
        }
    }

    /**
     * The position must lie within mData, or List.remove throws IndexOutOfBoundsException. After
     * the removal animation is requested, notifyDataSetChanged rebinds every row.
     */
    public void removeItem(int position){
        mData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
}
