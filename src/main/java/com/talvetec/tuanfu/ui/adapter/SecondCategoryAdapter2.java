/*
 * Shows one title row per sub-category using the usual BaseAdapter holder pattern: a row is
 * inflated only when none can be reused, its views are cached in the view's tag, and getView fills
 * in the sub-category name. getItem and getCate both return the entry at the given position.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetec.common.widget.HeaderGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.productgroupresp.SubCate;

import java.util.List;

public class SecondCategoryAdapter2 extends BaseAdapter {

    Context context;
    List<SubCate> cates;
    private LayoutInflater inflater;


    public SecondCategoryAdapter2(Context context, List<SubCate> cates) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cates = cates;

    }

    @Override
    public int getCount() {
        // cates must not be null, since its size is read directly.
        return cates.size();
    }

    @Override
    public Object getItem(int position) {
        return getCate(position);
    }

    public SubCate getCate(int position) {
        return cates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with an entry when the list
        // changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecondCategoryHolder holder;
        // A null convertView means no row is available to reuse; the holder is stored as the tag
        // so later calls can skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.second_product_item, null);
            holder = new SecondCategoryHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.viewFirst);
            holder.gridView = (HeaderGridView) convertView.findViewById(R.id.gridEmpty);
            convertView.setTag(holder);
        } else {
            holder = (SecondCategoryHolder) convertView.getTag();
        }
        SubCate cate = cates.get(position);
        holder.titleText.setText(cate.getCateName());

        return convertView;
    }

    public Context getContext() {
        return context;
    }

    public static class SecondCategoryHolder {
        TextView titleText;
        HeaderGridView gridView;

    }
}
