/*
 * Shows store search results in a RecyclerView, each card with name, city, main products, deposit
 * amount, badges, avatar and flags. Card taps go to the OnStoreItemClickListener given through
 * setListener. When the result holds exactly one store, its products also appear in a grid served
 * by the inner ProductGridAdapter. Tapping a product there opens the product detail page only if
 * the store's isClick flag is set.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.searchstorelistresp.Datum;
import com.talvetec.tuanfu.data.response.searchstorelistresp.Product;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class StoreListAdapter extends BaseRecyclerLoaderAdapter {

    /**
     * Receives the adapter position of the tapped store card.
     */
    public interface OnStoreItemClickListener {
        void onStoreClick(int position);
    }

    private List<Datum> datums;
    private Context context;
    private OnStoreItemClickListener listener;

    public StoreListAdapter(List<Datum> datums, Context context) {
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_store_item, parent,
                false);
        return new StoreCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final Datum item = datums.get(position);
        final StoreCardViewHolder holder = (StoreCardViewHolder) vh;
        holder.nameText.setText(item.getName());
        holder.addressText.setText(item.getCity());
        holder.mainText.setText("主营：" + item.getMainProduct());
        // Zero or negative amounts hide the label. Amounts below 1 keep their decimals, e.g. 0.5
        // shows "0.5", while larger ones are cut to a whole number, e.g. 2.7 shows "2".
        if (item.getSafePrice() > 0) {
            if (item.getSafePrice() < 1) {
                holder.marginText.setText(item.getSafePrice() + "");
            } else {
                holder.marginText.setText(new Double(item.getSafePrice()).intValue() + "");
            }
            holder.marginText.setVisibility(View.VISIBLE);
        } else {
            holder.marginText.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the view's space in the layout while GONE removes it, so only
        // first-recommended cards keep that gap.
        if (item.isFirstRecommend()) {
            holder.topView.setVisibility(View.INVISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        com.talvetec.tuanfu.ui.general.BadgeUtils.setMemberLevelIconWithImage(holder.depositIcon, item.getDepositType(),item.getDeposit_image());
        if (item.isSelect()) {
            holder.feedbackSelectView.setVisibility(View.VISIBLE);
        } else {
            holder.feedbackSelectView.setVisibility(View.GONE);
        }
        com.talvetec.tuanfu.ui.general.BadgeUtils.setSupplyLevelIcon(item.getLevel(), holder.levelIcon);
        com.talvetec.tuanfu.ui.general.BadgeUtils.setAuthenticatedIcon(holder.authIcon, item.getStatus());
        com.talvetec.tuanfu.ui.general.BadgeUtils.setTypeIcon(item.getRole(), item.getIdentity(),item.getOperationMode(), holder.roleIcon);
        // Only a spread value of exactly 1 shows the icon.
        if (item.getSpread() == 1) {
            holder.spreadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.spreadIcon.setVisibility(View.GONE);
        }
        // The same head drawable is shown while loading and on failure, and the avatar is drawn as
        // a circle.
        ImageLoader.loadCircleWithDrawables(context, holder.iconImage, Uri.parse(UrlUtil.resolveUrl(item.getPortrait(), AppConstants.imageUrl)), R.drawable.register_ico_head, R.drawable.register_ico_head);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read when the tap happens, so setListener must have been called by
                // then; position is the value captured at bind time.
                listener.onStoreClick(position);
            }
        });
        // the product grid is only shown when the search found a single store
        if (datums.size() == 1) {
            if (item.getProducts() != null && item.getProducts().size() > 0) {
                holder.productGrid.setVisibility(View.VISIBLE);
                // A new grid adapter is built on each bind from this store's product list.
                holder.productGrid.setAdapter(new ProductGridAdapter(item.getProducts()));
                holder.productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the grid index and picks the product within this store;
                        // the detail page receives its pid as "proid" along with a "scene" value
                        // of 4.
                        if (item.isClick()) {
                            Intent intent = new Intent(context, ProductNewDetailPage.class);
                            intent.putExtra("proid", item.getProducts().get(position).getPid());
                            intent.putExtra("scene", 4);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                holder.productGrid.setVisibility(View.GONE);
            }
        } else {
            holder.productGrid.setVisibility(View.GONE);
        }

    }

    public void setListener(OnStoreItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    /**
     * Backs the single-store product grid, inflating rows with the outer adapter's context.
     */
    class ProductGridAdapter extends BaseAdapter {
        List<Product> products;


        public ProductGridAdapter(List<Product> products) {
            super();
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return getProduct(position);
        }

        public Product getProduct(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused, so each call
            // finds its views and binds them afresh.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_store_grid_item, null);
            GridItemHolder holder = new GridItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.price = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.name = (TextView) convertView.findViewById(R.id.lblName);

            Product product = products.get(position);
            ImageLoader.loadAny(context, holder.icon, Uri.parse(UrlUtil.resolveUrl(product.getCover(), AppConstants
                    .imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
            holder.price.setText(product.getPrice());
            holder.name.setText(product.getName());

            return convertView;
        }
    }

    /**
     * Holds one grid row's views only for the duration of a single getView call.
     */
    class GridItemHolder {
        public ImageView icon;
        public TextView price;
        public TextView name;
    }
}
