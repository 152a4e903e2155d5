/*
 * Connects AddShopWebsitePage's three fields and its tv_add click to the views found under a
 * source view, and undoes all of it on unbind. The click is routed to onViewClicked through a
 * debouncing listener.
 */
package com.talvetec.tuanfu.ui.settings.purchasecompleteInfo;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class AddShopWebsitePage_ViewBinding implements Unbinder {
    private AddShopWebsitePage target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View viewTvAdd;

    public AddShopWebsitePage_ViewBinding(AddShopWebsitePage target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener captures it.
     */
    public AddShopWebsitePage_ViewBinding(final AddShopWebsitePage target, View source) {
        this.target = target;

        View view;
        target.tvWebsiteName = Utils.findRequiredViewAsType(source, R.id.tv_website_name, "field 'tvWebsiteName'", AppCompatTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        target.etWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'etWebsite'", AppCompatEditText.class);
        // The description string appears in the exception text if R.id.tv_add is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        viewTvAdd = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps
        // does not call onViewClicked many times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddShopWebsitePage target = this.target;
        // The target is cleared on the first unbind, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWebsiteName = null;
        target.etName = null;
        target.etWebsite = null;

        // Removing the listener stops the view from holding a reference to the page through the
        // anonymous class.
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
