/*
 * Binds store search results into list rows through a shared base adapter, which asks this class
 * for the layout, the holder and the view lookups. Each row shows name, address, main product,
 * badges chosen from the store's codes, a spread marker and a portrait. When the list holds
 * exactly one store that has products, the row also shows a grid of those products, and each
 * product opens the detail page with scene 4. In that case a tap on the row opens the store page
 * by user id. Otherwise the grid is hidden and the row layout carries no click of its own.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.ProductSimpleEntity;
import com.talvetec.tuanfu.data.entity.StoreListEntity;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class SearchStoreAdapter extends BaseListAdapter2 {

    public SearchStoreAdapter(Context context, List<StoreListEntity> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_store_item;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new StoreViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder baseHolder, int pos) {
        StoreViewHolder viewHolder = (StoreViewHolder) baseHolder;
        // The base getItem returns Object, so the cast relies on the list holding StoreListEntity,
        // as the constructor's parameter type states.
        final StoreListEntity entity = (StoreListEntity) getItem(pos);
        viewHolder.nameLabel.setText(entity.getName());
        viewHolder.addressText.setText(entity.getAddress());
        viewHolder.mainText.setText("主营：" + entity.getMainProduct());
        // BadgeUtils picks the level, auth and role images from these six codes and sets them on
        // the three icon views, passed in that order.
        com.talvetec.tuanfu.ui.general.BadgeUtils.bindBadgesFromCodes(entity.getLevel(), entity.getStatus(), entity.getIdentity(),
                entity.getOperation_mode(), entity.getRole(), entity.getPay_for_cert(),
                viewHolder.levelIcon, viewHolder.authIcon, viewHolder.roleIcon);
        // Only spread value 1 shows the marker; any other value hides it. Both branches set
        // visibility, so a recycled row never keeps a marker from another store.
        if (entity.getSpread() == 1) {
            viewHolder.spreadIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.spreadIcon.setVisibility(View.GONE);
        }
        // icon and nameLabel are fields of the base ViewHolder, not of StoreViewHolder.
        viewHolder.icon.setImageURI(UrlUtil.parseUri(entity.getPortrait(), AppConstants.imageUrl));
        // A recycled row drops the store click of its last bind, so the list's own item click
        // opens this row's store unless the branch below sets the click again.
        viewHolder.itemLayout.setOnClickListener(null);
        // In Android, setOnClickListener makes a view clickable even when the listener is null, so
        // this call is needed to undo that. Without it, the bare layout would still take touches.
        viewHolder.itemLayout.setClickable(false);
        // the product grid is only shown when the list holds a single store
        if (items.size() == 1) {
            if (entity.getProducts() != null && entity.getProducts().size() > 0) {
                viewHolder.productGrid.setVisibility(View.VISIBLE);
                // A fresh grid adapter is built on every bind over this store's product list;
                // onItemClick's position indexes that same list.
                viewHolder.productGrid.setAdapter(new ProductGridAdapter(entity.getProducts()));
                viewHolder.productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), ProductNewDetailPage.class);
                        // The product list is read again at click time, so the id comes from the
                        // list as it is when the user taps.
                        intent.putExtra("proid", entity.getProducts().get(position).getPid());
                        intent.putExtra("scene", 4);
                        getContext().startActivity(intent);
                    }
                });
                // The row click that opens the store page is attached only in this branch. In any
                // other case the item layout keeps no listener and takes no click.
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), StorePage.class);
                        intent.putExtra("uid", entity.getUserId());
                        getContext().startActivity(intent);
                    }
                });
            } else {
                viewHolder.productGrid.setVisibility(View.GONE);
            }
        } else {
            viewHolder.productGrid.setVisibility(View.GONE);
        }
    }

    /**
     * The base lookup runs first, then the store-specific views are found in the same row view and
     * stored in the cast holder.
     */
    @Override
    protected void initViews(ViewHolder baseHolder, View convertView) {
        super.initViews(baseHolder, convertView);
        StoreViewHolder viewHolder = (StoreViewHolder) baseHolder;
        viewHolder.mainText = (TextView) convertView.findViewById(R.id.lblMain);
        viewHolder.addressText = (TextView) convertView.findViewById(R.id.lblAddress);
        viewHolder.authIcon = (ImageView) convertView.findViewById(R.id.imgAuth);
        viewHolder.roleIcon = (ImageView) convertView.findViewById(R.id.imgRole);
        viewHolder.spreadIcon = (ImageView) convertView.findViewById(R.id.imgSpread);
        viewHolder.productGrid = (MyGridView) convertView.findViewById(R.id.products);
        viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.list_item);
        viewHolder.levelIcon = (ImageView) convertView.findViewById(R.id.imgLevel);
    }

    /**
     * An inner (non-static) class, so it can call the outer adapter's getContext() to inflate rows
     * and start activities.
     */
    class ProductGridAdapter extends BaseAdapter {
        List<ProductSimpleEntity> products;

        @Override
        public Object getItem(int position) {
            return getProduct(position);
        }

        public ProductGridAdapter(List<ProductSimpleEntity> products) {
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        public ProductSimpleEntity getProduct(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new view and ignores convertView, so no grid cell is reused;
            // the holder only groups the lookups for this one call.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.product_store_grid_item, null);
            ProductGridViewHolder holder = new ProductGridViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.imgIcon);
            holder.priceText = (TextView) view.findViewById(R.id.lblPrice);
            holder.nameText = (TextView) view.findViewById(R.id.lblName);
            ProductSimpleEntity entity = products.get(position);
            // The same product drawable is used both while loading and when the load fails.
            ImageLoader.loadWithResult(getContext(), holder.icon, Uri.parse(UrlUtil.resolveUrl(entity.getCover
                    (), AppConstants.imageUrl)), R.drawable.product_ico_ymb, R.drawable.product_ico_ymb);
            // The price text is shown as the entity returns it, with no currency prefix added.
            holder.priceText.setText(entity.getPrice());
            holder.nameText.setText(entity.getName());
            return view;
        }
    }

    class ProductGridViewHolder {
        public ImageView icon;
        public TextView priceText;
        public TextView nameText;
    }

    /**
     * Adds the store row views to the base ViewHolder; initViews fills every field once per
     * inflated row.
     */
    private class StoreViewHolder extends ViewHolder {
        public TextView mainText;
        public TextView addressText;
        public ImageView authIcon;
        public ImageView roleIcon;
        public ImageView spreadIcon;
        public MyGridView productGrid;
        public LinearLayout itemLayout;
        public ImageView levelIcon;
    }
}
