/*
 * Binds UserInfoPage's tab labels, their underline views, two RecyclerViews and five clickable
 * layouts, and sends every click on those layouts to target.onViewClicked. Clicks pass through
 * DebouncingOnClickListener, which ignores a further click from any debounced view until the main
 * thread has handled the first, so a quick double tap does not run the handler twice. The
 * clickable views are kept in fields because unbind needs them to remove the listeners. unbind can
 * run only once.
 */
package com.talvetec.tuanfu.ui.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class UserInfoPage_ViewBinding implements Unbinder {
    private UserInfoPage target;

    /**
     * Held so that unbind can detach the listeners set on these five layouts.
     */
    private View purchaseInfoTab;
    private View companyInfoTab;
    private View contactInfoTab;
    private View shopOnlineLayout;
    private View factoryImgLayout;

    public UserInfoPage_ViewBinding(UserInfoPage target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call it after the
     * constructor returns.
     */
    public UserInfoPage_ViewBinding(final UserInfoPage target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids fails here with the field
        // name in the message.
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", AppCompatTextView.class);

        target.tvPurchaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_info, "field 'tvPurchaseInfo'", AppCompatTextView.class);
        target.linePurchaseInfo = Utils.findRequiredView(source, R.id.line_purchase_info, "field 'linePurchaseInfo'");

        target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", AppCompatTextView.class);
        target.lineCompanyInfo = Utils.findRequiredView(source, R.id.line_company_info, "field 'lineCompanyInfo'");

        target.tvContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_contact_info, "field 'tvContactInfo'", AppCompatTextView.class);
        target.lineContactInfo = Utils.findRequiredView(source, R.id.line_contact_info, "field 'lineContactInfo'");

        target.mRecyclershop = Utils.findRequiredViewAsType(source, R.id.recycler_shop, "field 'mRecyclershop'", RecyclerView.class);
        target.rvEnvironment = Utils.findRequiredViewAsType(source, R.id.rv_environment, "field 'rvEnvironment'", RecyclerView.class);
        // The description names the method, not a field, so an error for a missing id points at
        // the onViewClicked binding.
        purchaseInfoTab = Utils.findRequiredView(source, R.id.ll_purchase_info_tab, "method 'onViewClicked'");
        purchaseInfoTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five layouts share this one handler, which has to tell them apart by view
                // id.
                target.onViewClicked(view);
            }
        });
        companyInfoTab = Utils.findRequiredView(source, R.id.ll_company_info_tab, "method 'onViewClicked'");
        companyInfoTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        contactInfoTab = Utils.findRequiredView(source, R.id.ll_contact_info_tab, "method 'onViewClicked'");
        contactInfoTab.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        shopOnlineLayout = Utils.findRequiredView(source, R.id.ll_shop_online, "method 'onViewClicked'");
        shopOnlineLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        factoryImgLayout = Utils.findRequiredView(source, R.id.ll_factory_img, "method 'onViewClicked'");
        factoryImgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoPage target = this.target;
        // A second unbind throws, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAttention = null;

        target.tvPurchaseInfo = null;
        target.linePurchaseInfo = null;
        target.tvCompanyInfo = null;
        target.lineCompanyInfo = null;
        target.tvContactInfo = null;
        target.lineContactInfo = null;
        target.mRecyclershop = null;
        target.rvEnvironment = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that capture the page.
        purchaseInfoTab.setOnClickListener(null);
        purchaseInfoTab = null;
        companyInfoTab.setOnClickListener(null);
        companyInfoTab = null;
        contactInfoTab.setOnClickListener(null);
        contactInfoTab = null;
        shopOnlineLayout.setOnClickListener(null);
        shopOnlineLayout = null;
        factoryImgLayout.setOnClickListener(null);
        factoryImgLayout = null;
    }
}
