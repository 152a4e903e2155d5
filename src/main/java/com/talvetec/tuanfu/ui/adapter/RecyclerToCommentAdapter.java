/*
 * Lists orders in a RecyclerView below a header view supplied by the caller. Adapter position 0 is
 * the header, and positions 1 to n show orders 0 to n-1, so getItemCount, getItemViewType and
 * onBindViewHolder all depend on this one-slot offset. Each order row shows the order's picture, a
 * type label and a title. A tap passes the order to the registered OnOrderClickListener.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.unratedlistresp.OrderDetail;
import com.talvetec.tuanfu.util.AppConstants;

import java.util.List;

public class RecyclerToCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;


    private OnOrderClickListener listener;
    private Context context;
    private List<OrderDetail> orders;
    /**
     * The caller supplies this view and the header holder wraps it as it is. onBindViewHolder
     * never touches it, so its content is managed by the caller.
     */
    View headerView;

    public RecyclerToCommentAdapter(View headerView,List<OrderDetail> orders, Context context) {
        this.context = context;
        this.orders = orders;
        this.headerView = headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unrated_item, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        // Subtract one for the header: with 3 orders, positions 1, 2 and 3 bind orders 0, 1 and 2.
        final OrderDetail order = orders.get(position - 1);

        ((ViewHolder) holder).bind(order);

    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }



    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty orders list still gives one row.
        return orders.size() + 1;
    }


    public boolean isHeaderPosition(int position){
        return position == 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final OrderDetail order) {
            // While the picture loads, common_img_loading is shown; if the load fails,
            // common_img_noimage is shown.
            ImageLoader.loadWithResult(context,image, Uri.parse(UrlUtil.resolveUrl(order.getOrderPic(), AppConstants.imageUrl)),R.drawable.common_img_loading, R.drawable.common_img_noimage);
            type.setText(getTypeText(order.getType()));
            title.setText(order.getTitle());

            // setListener must be called before any row is tapped, because this handler calls the
            // listener with no null check.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOrderClick(order);
                }
            });

        }

        // 1=剪样、2=大货、3=色卡、4=剪样

        private String getTypeText(int type) {
            // Types 1 and 4 give the same label. Any other code gives a blank label instead of
            // failing.
            switch (type) {
                case 1:
                    return "剪样";
                case 2:
                    return "大货";
                case 3:
                    return "色卡";
                case 4:
                    return "剪样";
                default:
                    return "";
            }
        }
    }

    public interface OnOrderClickListener {
        void onOrderClick(OrderDetail order);
    }
}
