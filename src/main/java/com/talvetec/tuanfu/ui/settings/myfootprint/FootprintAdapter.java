/*
 * Shows footprints as one row per date group, and each row holds a nested three-column grid of
 * FootPrintCellAdapter cells. bindEntry sets the row's date header from the group's first print
 * and reuses one spacing decoration across rows. It also builds a new cell adapter whose clicks
 * open PurchaseDetailPage for the tapped buy. setData swaps the whole list of groups.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.content.Intent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.footprintresp.FootPrintEntity;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootPrintEntity, BaseViewHolder> {
    private RecyclerView.ItemDecoration itemDecoration = null;
    /**
     * Holds only the cell adapter of the row bound last, because each bind replaces it.
     */
    private FootPrintCellAdapter cellAdapter = null;

    public FootprintAdapter(@LayoutRes int layoutResId, @Nullable List<FootPrintEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrintEntity item) {
        bindEntry(helper, item);
    }

    protected void bindEntry(BaseViewHolder holder, FootPrintEntity entry) {

        // The date comes from the first print, so every group must hold at least one print.
        holder.setText(R.id.tv_time, entry.getList().get(0).getDate());
        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // The decoration is built once per adapter for the three-column grid. It is attached once
        // to the grid of every row that is bound.
        if (itemDecoration == null) {
            itemDecoration = new GridSpacingItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_2), 3);
        }
        // Removing does nothing when the decoration is not attached. On a recycled row it drops
        // the copy added by the previous bind, so spacing does not stack.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cellAdapter = new FootPrintCellAdapter(R.layout.adapter_footprint_cell, entry.getList());
        cellAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemUtils.logEventWithName(mContext, "FootPrint", "PurchaseDetail", "Click");
                Intent intent = new Intent(
                        mContext,
                        PurchaseDetailPage.class
                );
                // The listener captures this row's entry, so position indexes that group's prints,
                // not the outer list.
                intent.putExtra("buy_id", entry.getList().get(position).getBuy().getBuy_id());
                intent.putExtra("pic", entry.getList().get(position).getBuy().getImageUrl());
                intent.putExtra("scene", 18);
                intent.putExtra("is_filter",2);
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(cellAdapter);
    }

    public void setData(List<FootPrintEntity> data) {
        // Replaces the backing list reference itself, then redraws every row.
        mData = data;
        notifyDataSetChanged();
    }
}
