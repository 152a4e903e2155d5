/*
 * Renders category rows on top of BaseListAdapter2, which supplies the item list, holder reuse and
 * the row layout from getLayoutId. The row at selectedIndex is highlighted. Separately, each
 * item's own select flag decides whether a check mark appears, so highlight and check never depend
 * on each other.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getusecateresp.Datum;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class CategoryAdapter2 extends BaseListAdapter2 {

    /**
     * Position of the highlighted row; it starts at the first row.
     */
    private int selectedIndex = 0;


    public CategoryAdapter2(Context context, List<Datum> items) {
        super(context, items);
    }

    /**
     * Only stores the index. Rows already on screen keep their old colors until they are bound
     * again.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new CategoryViewHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        final Datum item = (Datum) getItem(position);
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        holder.nameLabel.setText(item.getRootName());

        // The selected row gets white text, the primary-color background and the selected check
        // drawable. Other rows get dark text, the gray background and the plain check drawable.
        // Unchecked rows use INVISIBLE rather than GONE, so the icon still takes its space.
        if (selectedIndex == position) {
            holder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            if(item.getSelect() == 1){
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.common_ico_check_select);
            }else{
                holder.icon.setVisibility(View.INVISIBLE);
            }
            holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.nameLabel.setTextColor(getContext().getResources().getColor(R.color.black_general));
            if(item.getSelect() == 1){
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.common_ico_check);
            }else{
                holder.icon.setVisibility(View.INVISIBLE);
            }
            holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.gray_background));
        }
    }

    @Override
    protected void initViews(ViewHolder viewHolder, View root) {
        super.initViews(viewHolder,root);

        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        holder.rootLayout = root.findViewById(R.id.layoutRoot);
        // The cast requires the icon's parent in category_item to be a LinearLayout. The icon
        // becomes a square of 20 density units with a quarter of its width as margin on each side;
        // at density 3.0 that is 60 px with 15 px margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.icon.getLayoutParams();
        layoutParams.width = (int) (20 * SystemUtils.getDeviceDensity(getContext()));
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(layoutParams.width / 4,layoutParams.width / 4,layoutParams.width / 4,layoutParams.width / 4);
        holder.icon.setLayoutParams(layoutParams);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_item;
    }


    private class CategoryViewHolder extends BaseListAdapter2.ViewHolder {

        public View rootLayout;
    }
}
