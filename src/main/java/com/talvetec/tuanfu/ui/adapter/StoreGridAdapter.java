/*
 * Fills a grid of store menu cells, each with an icon and a title, from a list of StoreGridEntity.
 * Every position uses the same cell layout, and mode picks the behaviour. In mode 1, two fixed
 * positions may show badges and taps go to the quick listener. In any other mode the badges stay
 * hidden and taps go to the cell listener. The listener for the active mode must be set before any
 * tap.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.entity.StoreGridEntity;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.List;

public class StoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StoreGridEntity> entityList;

    private int mode;

    private OnGridItemClickListener quickListener;

    private OnGridCellClickListener cellListener;

    private Context context;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnGridItemClickListener {
        void onItemClick(int position);
    }

    public interface OnGridCellClickListener {
        void onItemClick(int position);
    }

    /**
     * The raw List is assigned to a typed field, so its elements must be StoreGridEntity or
     * binding throws ClassCastException on get.
     */
    public StoreGridAdapter(final List entityList, Context _context, int _mode) {
        context = _context;
        mode = _mode;
        this.entityList = entityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_cell_item, parent, false);
        ShopMenuViewHolder vh = new ShopMenuViewHolder(v);
        return vh;
    }

    public void setOnQuickItemClickListener(OnGridItemClickListener listener) {
        this.quickListener = listener;
    }

    public void setOnCellClickListener(OnGridCellClickListener listener) {
        this.cellListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StoreGridEntity entity = entityList.get(position);
        ShopMenuViewHolder vh = (ShopMenuViewHolder) holder;

        vh.storeIcon.setImageResource(entity.icon);
        vh.titleText.setText(entity.title);
        // All badges are reset first, so a recycled cell never keeps the badge of the position it
        // showed before.
        vh.unauthedIcon.setVisibility(View.GONE);
        vh.tipNumText.setVisibility(View.INVISIBLE);
        vh.redPointView.setVisibility(View.INVISIBLE);

//      For status control; mode 1 is the quick mode
        switch(position){
            // Position 7 in mode 1 shows unauthedIcon only when the current user's type is 0 or
            // below; type 2, for example, leaves it hidden.
            case 7:
                if(mode==1) {
                    if (GlobalState.currentUser.getType() > 0)
                        vh.unauthedIcon.setVisibility(View.GONE);
                    else
                        vh.unauthedIcon.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // Position 5 in mode 1 shows the red point while the int preference stored under
                // that key reads 0.
                if(mode==1) {
                    if (SystemUtils.getIntPref(
                            context, "com.hx.sobu.quick_receipted_tips") == 0)
                        vh.redPointView.setVisibility(View.VISIBLE);
                }
                break;
        }
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode is read at tap time; mode 1 uses quickListener and any other value uses
                // cellListener, neither checked for null.
                if(mode==1)
                    quickListener.onItemClick(position);
                else
                    cellListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }
}
