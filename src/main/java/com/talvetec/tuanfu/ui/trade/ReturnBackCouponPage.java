/*
 * Shows the coupons handed in through the RETURN_COUPON_KEY extra in a vertical list, and closes
 * when the close icon is tapped.
 */
package com.talvetec.tuanfu.ui.trade;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.response.orderresp.ReturnOrderCoupon;
import com.talvetec.tuanfu.ui.adapter.ReturnCouponAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.general.Page;

import java.util.ArrayList;
import java.util.List;

public class ReturnBackCouponPage extends Page {

    /**
     * Intent extra key; its value must be a Serializable list of ReturnOrderCoupon.
     */
    public static final String RETURN_COUPON_KEY = "return_coupon_key";

    @BindView(R.id.return_coupon_list)
    RecyclerView returnCouponList;

    ReturnCouponAdapter couponAdapter;
    /**
     * Replaced in onCreate by the intent's list, which is null if the extra is absent.
     */
    List<ReturnOrderCoupon> coupons = new ArrayList<>();
    @BindView(R.id.hidden_close)
    ImageView hiddenClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_back_coupon_page);
        // Binding must run after setContentView and before returnCouponList is used.
        ButterKnife.bind(this);
        coupons = (List<ReturnOrderCoupon>) getIntent().getSerializableExtra(RETURN_COUPON_KEY);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        returnCouponList.setLayoutManager(linearLayoutManager);
        returnCouponList.addItemDecoration(new VerticalSpaceItemDecoration(this));
        // Declares that adapter changes do not resize the RecyclerView itself.
        returnCouponList.setHasFixedSize(true);
        couponAdapter = new ReturnCouponAdapter(coupons,context);
        returnCouponList.setAdapter(couponAdapter);
    }

    @OnClick(R.id.hidden_close)
    public void onViewClicked() {
        finish();
    }
}
