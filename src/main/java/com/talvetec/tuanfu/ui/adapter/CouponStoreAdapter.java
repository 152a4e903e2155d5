/*
 * Lists stores in a RecyclerView, one row per Datum, with the store's avatar, name, badges and
 * main products plus a nested three-column grid of its products. onCreateViewHolder inflates the
 * row, and CouponStoreHolder binds its views through ButterKnife. onBindViewHolder then passes the
 * Datum at the position to the holder's bind. That method fills every view and wires the
 * enter-store button to open StorePage.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SpaceItemDecoration;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.response.couponstoreresp.Datum;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class CouponStoreAdapter extends BaseRecyclerLoaderAdapter {
    /**
     * The list is held by reference, not copied, and the row count follows it, so a caller that
     * changes it must notify the adapter.
     */
    private List<Datum> datums;
    private Context context;

    private OnCouponStoreClickListener listener;

    public CouponStoreAdapter(List<Datum> datums, Context context) {
        super(context);
        this.context = context;
        this.datums = datums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_store_item, parent, false);
        return new CouponStoreHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Datum datum = datums.get(position);
        ((CouponStoreHolder) holder).bind(datum);
    }

    public void setListener(OnCouponStoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    class CouponStoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.imgDeposit)
        ImageView imgDeposit;
        @BindView(R.id.is_level)
        ImageView isLevel;
        @BindView(R.id.cer_type)
        ImageView cerType;
        @BindView(R.id.enter_store)
        Button enterStore;
        @BindView(R.id.main_pro)
        TextView mainPro;
        @BindView(R.id.store_layout)
        LinearLayout storeLayout;
        @BindView(R.id.product_list)
        RecyclerView productList;

        CouponStoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Datum datum) {
            // register_ico_head is shown both while the image loads and if loading fails. The
            // portrait path and AppConstants.imageUrl go through UrlUtil.resolveUrl before the
            // result is parsed as a Uri.
            ImageLoader.loadAllRounded(context, avatar, Uri.parse(UrlUtil.resolveUrl(datum.getPortrait(), AppConstants.imageUrl)),
                    R.drawable.register_ico_head, R.drawable.register_ico_head);
            storeName.setText(datum.getName());
            setLevelIcon(datum.getLevel(), datum.getRole(), isLevel);
            // BadgeUtils draws the badges: the certification icon comes from the certification
            // type and the pay-for-cert value, and the member level icon from the deposit type and
            // deposit image.
            setCertificationIcons(datum.getCertificationType(), datum.getDepositType(), datum. getDeposit_image(), datum.getPay_for_cert());
            mainPro.setText("主营：" + datum.getMainProduct());

            // The listener is replaced on every bind, so a reused holder opens the store of the
            // Datum it now shows. StorePage receives the scene constant and the store's user id as
            // extras.
            enterStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StorePage.class);
                    intent.putExtra("scene", SceneConstants.STORE_PAGE);
                    intent.putExtra("uid", datum.getUserId());
                    context.startActivity(intent);
                }
            });

            // Converts 2dp to pixels for the grid spacing. For example, on a screen with density
            // 3.0 this gives 6.0, which the cast turns into 6 px.
            float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics());
            // a rebound holder already carries its spacing decoration
            if (productList.getItemDecorationCount() == 0) {
                productList.addItemDecoration(new SpaceItemDecoration((int) padding));
            }
            // A new layout manager and a new product adapter are created on each bind, so the grid
            // always shows the products of the current Datum.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            productList.setLayoutManager(gridLayoutManager);
            StoreProductAdapter productAdapter = new StoreProductAdapter(datum.getProducts(), context);
            productList.setAdapter(productAdapter);
        }

        private void setLevelIcon(int level, int role, ImageView imgLevel){
            BadgeUtils.setSupplyLevelIcon(level, imgLevel);
        }

        private void setCertificationIcons(int authType, int depositLevel, String depositImage, int payForAuth) {
            BadgeUtils.setAuthIcon(cerType, 2, authType, payForAuth);

            BadgeUtils.setMemberLevelIconWithImage(imgDeposit, depositLevel, depositImage);
        }
    }

    public interface OnCouponStoreClickListener {
        void onItemClick(int pos);
    }
}
