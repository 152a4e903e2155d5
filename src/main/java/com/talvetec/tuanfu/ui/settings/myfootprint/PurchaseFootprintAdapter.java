/*
 * Binds one row per day of browsing history: each row shows the day's date and a nested
 * three-column grid of that day's products, and tapping a product opens its detail page. The
 * owning page groups footprints into FootPrintEntity objects and hands the list in, either at
 * construction or through updateEntities, which swaps the data and redraws every row.
 */
package com.talvetec.tuanfu.ui.settings.myfootprint;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.common.widget.GridSpacingItemDecoration;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.FootPrint;
import com.talvetec.tuanfu.data.response.purchasefootprintresp.FootPrintEntity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class PurchaseFootprintAdapter extends BaseQuickAdapter {

    private RecyclerView.ItemDecoration itemDecoration = null;
    private PurchaseFootPrintCellAdapter cellAdapter = null;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast to FootPrintEntity, so the data list must hold only that type or binding
        // throws ClassCastException.
        this.bindEntity(helper, (FootPrintEntity) item);
    }


    public PurchaseFootprintAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindEntity(BaseViewHolder holder, final FootPrintEntity entity) {
        // The header text comes from the first footprint, so each entity's list must be non-empty;
        // groups built by the page's date grouping always start with at least one item.
        holder.setText(R.id.tv_time, entity.getList().get(0).getDate());

        RecyclerView recyclerView = holder.getView(R.id.recycler);

        // Each nested RecyclerView gets one decoration, built for the three-column grid.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Row views are recycled and keep their decoration, so the count check stops spacing
            // from stacking up; the field only remembers the most recently created decoration.
            itemDecoration = new GridSpacingItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.dp_2), 3);
            recyclerView.addItemDecoration(itemDecoration);
        }

        //设置固定大小
        recyclerView.setHasFixedSize(true);

        //创建三列的GridLayoutManager
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        //创建并设置Adapter
        cellAdapter = new PurchaseFootPrintCellAdapter(R.layout.adapter_footprint_cell, entity.getList());

        // The cell adapter is rebuilt on every bind from the entity's own list, so grid position i
        // matches entity.getList().get(i) in the click handler.
        cellAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                SystemUtils.logEventWithName(mContext, "FootPrint", "ProductDetail", "Click");
                Intent intent = new Intent(mContext, ProductNewDetailPage.class);
                intent.putExtra("proid", Integer.valueOf(entity.getList().get(i).getProduct().getPro_id()));
                intent.putExtra("is_from_list", false);
                intent.putExtra("pic", entity.getList().get(i).getProduct().getP_img());
                mContext.startActivity(intent);
            }

        });
        recyclerView.setAdapter(cellAdapter);
    }

    public void updateEntities(List<FootPrintEntity> entities) {
        mData = entities;
        notifyDataSetChanged();
    }

}
