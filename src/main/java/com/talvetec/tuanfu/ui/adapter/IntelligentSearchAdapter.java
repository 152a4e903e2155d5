/*
 * Shows search-result products as list rows, one per Data item, and reuses inflated rows through a
 * holder kept in the view tag. Each bind fills price, name and city and loads the cover from a URL
 * resolved against the image base. It also attaches a click that logs the list event and opens the
 * product detail page with the product id, scene 6 and the request id given to the constructor.
 * Only the last row shows its bottom line.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.smartlookingforresp.Data;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class IntelligentSearchAdapter extends BaseAdapter {
    Context context;
    List<Data> items;
    /**
     * Passed unchanged into both the click log and the detail intent, so a tap is tied to the
     * request that produced this list.
     */
    private String requestId;

    @Override
    public Object getItem(int i) {
        return getData(i);
    }


    public IntelligentSearchAdapter(Context context, List<Data> products,String requestId) {
        this.context = context;
        this.items = products;
        this.requestId=requestId;
    }

    @Override
    public int getCount() {
        // The constructor stores the list reference as given, so items must not be null and later
        // changes to that list are what the count reads.
        return items.size();
    }

    public Data getData(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ProductViewHolder holder;
        // A null view means no recycled row. The row is inflated once and its child views are
        // cached in a holder stored as the tag, so later binds skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.good_product_item, null);
            holder = new ProductViewHolder();
            holder.cityText = (TextView) view.findViewById(R.id.city);
            holder.priceText = (TextView) view.findViewById(R.id.lblPrice);
            holder.nameText = (TextView) view.findViewById(R.id.lblName);
            holder.coverImage = (ImageView) view.findViewById(R.id.imgIcon);
            holder.bottomLine = view.findViewById(R.id.view_bottom);
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }
        final Data data = items.get(i);
        holder.priceText.setText("￥" + data.getPrice());
        holder.nameText.setText(data.getName());
        holder.cityText.setText(data.getCity());

        ImageLoader.loadWithResult(context, holder.coverImage,
                Uri.parse(UrlUtil.resolveUrl(data.getCover(), AppConstants.imageUrl)), R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // A new listener replaces the old one on every bind, and it captures this bind's i and
        // data, so a recycled row never opens the product it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 日志记录  （ 父页面   子页面   点击事件   列表项 ）
                SystemUtils.logListEvent(context, "IntelligentSearch", "ProductDetail", "Click", i,
                        data.getPid(), requestId, 20,1, items.size());
                Intent intent = new Intent(context, ProductNewDetailPage.class);
                intent.putExtra("proid", data.getPid());
                intent.putExtra("scene", 6);
                intent.putExtra("requestId",requestId);
                context.startActivity(intent);
            }
        });

        // With 5 items, only position 4 shows the line. The else branch matters because a recycled
        // row that was last could otherwise keep its line.
        if (i == items.size()-1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        return view;
    }

    public static class ProductViewHolder {
        View bottomLine;
        ImageView coverImage;
        TextView cityText;
        TextView priceText;
        TextView nameText;
    }
}
