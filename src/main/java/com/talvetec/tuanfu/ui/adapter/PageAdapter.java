package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * BaseListAdapter2 under the names the express adapters use: getHolder makes the row holder,
 * initHolder finds its views, setHolderVal binds a position and getConvertViewId names the row
 * layout.
 */
public abstract class PageAdapter extends BaseListAdapter2<Object> {

    @SuppressWarnings("unchecked")
    public PageAdapter(Context context, List<?> items) {
        super(context, (List<Object>) items);
    }

    protected abstract Holder getHolder();

    protected abstract void setHolderVal(Holder holder, int position);

    protected abstract int getConvertViewId();

    /**
     * Sets icon and the name label (lblName, also as mLblName); subclasses that override this
     * call super to keep them.
     */
    protected void initHolder(Holder holder, View convertView) {
        super.initViews(holder, convertView);
        holder.mLblName = holder.nameLabel;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return getHolder();
    }

    @Override
    protected void initViews(ViewHolder holder, View view) {
        initHolder((Holder) holder, view);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        setHolderVal((Holder) holder, position);
    }

    @Override
    protected int getLayoutId() {
        return getConvertViewId();
    }

    public static class Holder extends ViewHolder {
        public TextView mLblName;

        public Holder() {
        }
    }
}
