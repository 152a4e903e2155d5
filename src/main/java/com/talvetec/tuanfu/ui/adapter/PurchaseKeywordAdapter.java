/*
 * Shows keyword chips. convert casts each raw item to KeyWordEntity, and fillKeyword writes the
 * keyword text. The chip at adapter position 0 gets darker text and a white layered background,
 * and every other chip gets lighter text on the keyword shape.
 */
package com.talvetec.tuanfu.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.producthomepageresp.KeyWordEntity;

import java.util.List;

public class PurchaseKeywordAdapter extends BaseQuickAdapter {
    public PurchaseKeywordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        KeyWordEntity entity = (KeyWordEntity) item;
        fillKeyword(helper, entity);
    }

    protected void fillKeyword(BaseViewHolder holder, KeyWordEntity item) {
        // Styling uses the adapter position at bind time. Example: position 0 gets text_black and
        // layer_rec_white; positions 1 and above get text_black_light and shape_keyword.
        if (holder.getAdapterPosition() == 0) {
            ((AppCompatTextView) holder.getView(R.id.tv_keyword)).setTextColor(mContext.getResources().getColor(R.color.text_black));
        } else {
            ((AppCompatTextView) holder.getView(R.id.tv_keyword)).setTextColor(mContext.getResources().getColor(R.color.text_black_light));
        }
        ((AppCompatTextView) holder.getView(R.id.tv_keyword)).setBackgroundResource(holder.getAdapterPosition() == 0 ? R.drawable.layer_rec_white : R.drawable.shape_keyword);
        ((AppCompatTextView) holder.getView(R.id.tv_keyword)).setText(item.getKeyword());
    }
}
