/*
 * Lists feedback types, showing each Datum's title next to a check or uncheck image chosen by
 * ismSelest. The selected flag lives on the Datum items, so code that toggles it must have the
 * list rebound for the images to change.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getfeedbacktypelistresp.Datum;

import java.util.List;

public class FeedbackTypeAdapter extends BaseListAdapter2 {
    /**
     * The constructor's context and list are kept here as well as being passed to the base
     * adapter.
     */
    Context context2;
    List<Datum> datas;
    public FeedbackTypeAdapter(Context context, List<Datum> datas) {
        super(context, datas);
        this.context2 = context;
        this.datas = datas;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new FeedbackTypeHolder();
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        Datum item = (Datum) getItem(position);

        FeedbackTypeHolder viewHolder = (FeedbackTypeHolder)holder;
        viewHolder.contentText.setText(item.getTitle());

        // Both branches replace the background, so a recycled row always reflects the current
        // item's selection.
        if (item.ismSelest()) {
            viewHolder.chooseImg.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_check));
        }else {
            viewHolder.chooseImg.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_ico_uncheck));

        }
    }


    @Override
    protected void initViews(ViewHolder holderBase, View convertView) {
        // super.initViews runs before the two fields of FeedbackTypeHolder are looked up in the
        // inflated row.
        super.initViews(holderBase,convertView);

        FeedbackTypeHolder viewHolder = (FeedbackTypeHolder)holderBase;

        viewHolder.chooseImg = (ImageView) convertView.findViewById(R.id.img_choose);
        viewHolder.contentText = (TextView) convertView.findViewById(R.id.text_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_back_type_item;
    }

    private class FeedbackTypeHolder extends ViewHolder{
        public ImageView chooseImg;
        public TextView contentText;
    }
}
