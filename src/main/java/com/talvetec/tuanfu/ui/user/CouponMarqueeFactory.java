/*
 * Turns each Coupon into one marquee item. MarqueeFactory calls generateMarqueeItemView once per
 * data item, and the inflated item_me_marqueeview gets its tv_count text from HtmlTextUtils, built
 * from the coupon's count and name.
 */
package com.talvetec.tuanfu.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.getuserbalanceresp.Coupon;
import com.talvetec.tuanfu.util.HtmlTextUtils;

public class CouponMarqueeFactory extends MarqueeFactory<RelativeLayout, Coupon> {

    private LayoutInflater inflater;

    public CouponMarqueeFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(Coupon data) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // params here, and each call builds a fresh view.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.item_me_marqueeview, null);
        AppCompatTextView tv_count = mView.findViewById(R.id.tv_count);
        tv_count.setText(HtmlTextUtils.getCouponCountHtml(data.getNum(), data.getName()));
        return mView;
    }
}
