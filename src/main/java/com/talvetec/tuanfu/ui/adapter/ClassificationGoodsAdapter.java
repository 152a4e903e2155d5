/*
 * Lists root product categories, each row showing its name and, when there are subcategories, a
 * nested grid of them. Tapping a subcategory or the row's view-all label opens AllProductPage with
 * a category id, the row's uid and a title. Rows with no subcategories show an image and a down
 * arrow instead of the grid. The view-all listener is attached once when a row is inflated, and
 * the position tag is reset on every bind so clicks reach the current Datum.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.Datum;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;
import com.talvetec.tuanfu.ui.store.AllProductPage;

import java.util.List;

public class ClassificationGoodsAdapter extends BaseAdapter implements View.OnClickListener {

    Context context;

    List<Datum> datums;

    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getDatum(position);
    }

    public ClassificationGoodsAdapter(Context context, List<Datum> datums) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datums = datums;
    }

    @Override
    public int getCount() {
        return datums.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Datum getDatum(int position) {
        return datums.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClassificationGoodsViewHolder holder;
        if (convertView == null) {
            // Inflated only for a new row; recycled rows get their cached holder back from the
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.classification_goods_item, null);
            holder = new ClassificationGoodsViewHolder();
            holder.productImage = convertView.findViewById(R.id.imgProduct);
            holder.rootCateText = convertView.findViewById(R.id.viewFirst);
            holder.subCateGrid = convertView.findViewById(R.id.gridEmpty);
            holder.downArrow = convertView.findViewById(R.id.viewDown);
            holder.viewAllButton = convertView.findViewById(R.id.viewAll);
            // Set once per inflated row; recycled rows keep this listener and only get a new tag.
            holder.viewAllButton.setOnClickListener(this);

            convertView.setTag(holder);

        } else {
            holder = (ClassificationGoodsViewHolder) convertView.getTag();
        }
        // a recycled row must point at its current position
        holder.viewAllButton.setTag(position);
        final Datum datum = datums.get(position);
        holder.rootCateText.setText(datum.getRootCate());
        // getSubCate must be non-null, because its size decides between the grid layout and the
        // image layout.
        if (datum.getSubCate().size() > 0) {
            holder.productImage.setVisibility(View.GONE);
            holder.downArrow.setVisibility(View.GONE);
            holder.subCateGrid.setVisibility(View.VISIBLE);
            holder.viewAllButton.setVisibility(View.VISIBLE);
            List<SubCate> data = datum.getSubCate();
            // A new grid adapter and click listener are made on every bind so the grid shows this
            // row's subcategories.
            SecondCategoryAdapter2 adapter2 = new SecondCategoryAdapter2(getContext(), data);
            holder.subCateGrid.setAdapter(adapter2);
            holder.subCateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), AllProductPage.class);
                    intent.putExtra("cid", datum.getSubCate().get(position).getCateId());
                    intent.putExtra("uid", datum.getUid());
                    intent.putExtra("title", datum.getSubCate().get(position).getCateName());
                    getContext().startActivity(intent);
                }
            });
        } else {
            // With no subcategories, the image and arrow take the grid's place and view-all is
            // hidden.
            holder.productImage.setVisibility(View.VISIBLE);
            holder.downArrow.setVisibility(View.VISIBLE);
            holder.subCateGrid.setVisibility(View.GONE);
            holder.viewAllButton.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Datum datum = datums.get(position);
        if (v.getId() == R.id.viewAll) {
            Intent intent = new Intent(getContext(), AllProductPage.class);
            // View-all uses the root category's id and name rather than a subcategory's.
            intent.putExtra("cid", datum.getRootId());
            intent.putExtra("uid", datum.getUid());
            intent.putExtra("title", datum.getRootCate());
            getContext().startActivity(intent);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Caches a row's views so each inflated row looks them up only once.
     */
    public static class ClassificationGoodsViewHolder {
        public ImageView productImage;
        public MyGridView subCateGrid;
        public TextView rootCateText;
        public TextView viewAllButton;
        public View downArrow;
    }
}
