/*
 * Attaches an EndForClothPage to the views of its layout and routes their clicks back to it. The
 * constructor fills the page's fields from the view tree under a root. Views that react to taps
 * are kept in this object's own fields and given a listener that forwards to the page's single
 * onClick. unbind reverses both steps: it empties the page's fields and removes the listeners. It
 * can run only once, after which the page holds no view references from this binding.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.MyGridView;
import com.talvetec.common.widget.MyListView;
import com.talvetec.tuanfu.R;

/**
 * Binds EndForClothPage's annotated views and sends the clicks of its @OnClick views to onClick.
 * Each lookup is required, so a missing id or wrong view type fails during bind.
 */
public class EndForClothPage_ViewBinding implements Unbinder {
    /**
     * The page being bound. It is set to null by unbind, which also marks the binding as cleared.
     */
    private EndForClothPage target;

    /**
     * Each of these view_* fields holds one clickable view, thirteen in all, so that unbind can
     * remove its listener later. All are assigned in the constructor before unbind can reach them.
     */
    private View view_reason1;

    private View view_reason2;

    private View view_reason3;

    private View view_reason4;

    private View view_reason5;

    private View view_reason_offline;

    private View view_layoutAllNot;

    private View view_layoutOther;

    private View view_text_wechat;

    private View view_text_sms;

    private View view_text_finish;

    private View view_layoutSearchProduct;

    private View view_btnBack;

    public EndForClothPage_ViewBinding(EndForClothPage target) {
        // Uses the window's decor view as the root, so the page's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below is looked up under source. The target is final so the click listeners can
     * reach it.
     */
    public EndForClothPage_ViewBinding(final EndForClothPage target, View source) {
        this.target = target;

        // Temporary holder reused for each clickable view between its lookup, cast and listener
        // setup.
        View view;
        // A required lookup throws with the quoted field description if the id is absent or the
        // view is not of the given class, so a layout change fails here rather than later as a
        // null.
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
        target.layoutReason1 = Utils.findRequiredViewAsType(source, R.id.layoutReason1, "field 'layoutReason1'", LinearLayout.class);
        // Clickable views are found as plain Views first, cast to their field type for the page,
        // and kept uncast for unbind. Their description names both the field and onClick, so a
        // failure points at both uses.
        view = Utils.findRequiredView(source, R.id.layoutAllNot, "field 'layoutAllNot' and method 'onClick'");
        target.layoutAllNot = Utils.castView(view, R.id.layoutAllNot, "field 'layoutAllNot'", LinearLayout.class);
        view_layoutAllNot = view;
        // DebouncingOnClickListener from ButterKnife drops a click that arrives while an earlier
        // debounced click is still being handled, then passes the view on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view goes to the same onClick, which must tell them apart by the
                // view it receives.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutOther, "field 'layoutOther' and method 'onClick'");
        target.layoutOther = Utils.castView(view, R.id.layoutOther, "field 'layoutOther'", LinearLayout.class);
        view_layoutOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSearchProduct, "field 'layoutSearchProduct' and method 'onClick'");
        target.layoutSearchProduct = Utils.castView(view, R.id.layoutSearchProduct, "field 'layoutSearchProduct'", LinearLayout.class);
        view_layoutSearchProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lookups interleave plain and clickable views. The order only decides which missing id is
        // reported first.
        target.layoutReason2 = Utils.findRequiredViewAsType(source, R.id.layoutReason2, "field 'layoutReason2'", LinearLayout.class);
        // Each reason option below is wired the same way as the layouts above: a LinearLayout
        // field plus a forwarding click listener.
        view = Utils.findRequiredView(source, R.id.reason1, "field 'reason1' and method 'onClick'");
        target.reason1 = Utils.castView(view, R.id.reason1, "field 'reason1'", LinearLayout.class);
        view_reason1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason2, "field 'reason2' and method 'onClick'");
        target.reason2 = Utils.castView(view, R.id.reason2, "field 'reason2'", LinearLayout.class);
        view_reason2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason3, "field 'reason3' and method 'onClick'");
        target.reason3 = Utils.castView(view, R.id.reason3, "field 'reason3'", LinearLayout.class);
        view_reason3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason4, "field 'reason4' and method 'onClick'");
        target.reason4 = Utils.castView(view, R.id.reason4, "field 'reason4'", LinearLayout.class);
        view_reason4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason5, "field 'reason5' and method 'onClick'");
        target.reason5 = Utils.castView(view, R.id.reason5, "field 'reason5'", LinearLayout.class);
        view_reason5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The offline reason option is bound exactly like the numbered reasons.
        view = Utils.findRequiredView(source, R.id.reason_offline, "field 'reason_offline' and method 'onClick'");
        target.reason_offline = Utils.castView(view, R.id.reason_offline, "field 'reason_offline'", LinearLayout.class);
        view_reason_offline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These fields take no clicks and only need to exist with the given types.
        target.layoutReason3 = Utils.findRequiredViewAsType(source, R.id.layoutReason3, "field 'layoutReason3'", LinearLayout.class);
        target.layoutReason4 = Utils.findRequiredViewAsType(source, R.id.layoutReason4, "field 'layoutReason4'", LinearLayout.class);
        target.layoutReason5 = Utils.findRequiredViewAsType(source, R.id.layoutReason5, "field 'layoutReason5'", LinearLayout.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.textOffer = Utils.findRequiredViewAsType(source, R.id.text_offer, "field 'textOffer'", TextView.class);
        // The page receives these image views but gets no clicks from them. Taps on a reason land
        // on its layout instead.
        target.imgAllNot = Utils.findRequiredViewAsType(source, R.id.img_all_not, "field 'imgAllNot'", ImageView.class);
        target.imgReason1 = Utils.findRequiredViewAsType(source, R.id.imgReason1, "field 'imgReason1'", ImageView.class);
        target.imgReason2 = Utils.findRequiredViewAsType(source, R.id.imgReason2, "field 'imgReason2'", ImageView.class);
        target.imgReason3 = Utils.findRequiredViewAsType(source, R.id.imgReason3, "field 'imgReason3'", ImageView.class);
        target.imgReason4 = Utils.findRequiredViewAsType(source, R.id.imgReason4, "field 'imgReason4'", ImageView.class);
        target.imgReason5 = Utils.findRequiredViewAsType(source, R.id.imgReason5, "field 'imgReason5'", ImageView.class);
        target.imgReasonOffline = Utils.findRequiredViewAsType(source, R.id.imgReasonOffline, "field 'imgReasonOffline'", ImageView.class);
        target.imgSearchProduct = Utils.findRequiredViewAsType(source, R.id.img_search_product, "field 'imgSearchProduct'", ImageView.class);
        target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
        // These three text views are both fields of the page and click targets for it.
        view = Utils.findRequiredView(source, R.id.text_wechat, "field 'textWechat' and method 'onClick'");
        target.textWechat = Utils.castView(view, R.id.text_wechat, "field 'textWechat'", TextView.class);
        view_text_wechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_sms, "field 'textSms' and method 'onClick'");
        target.textSms = Utils.castView(view, R.id.text_sms, "field 'textSms'", TextView.class);
        view_text_sms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_finish, "field 'textFinish' and method 'onClick'");
        target.textFinish = Utils.castView(view, R.id.text_finish, "field 'textFinish'", TextView.class);
        view_text_finish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // List and grid use the common widget classes, so the layout must declare those exact
        // classes for the typed lookup to pass.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
        // The back button is bound as an ImageView and sends its click to the same onClick as the
        // options.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view_btnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the page can still be cleared after the field is
        // nulled.
        EndForClothPage target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the page's fields, so even a partial clear leaves this
        // binding marked as done.
        this.target = null;

        // Every bound field on the page is set to null. Code in the page that reads these fields
        // after unbind sees null.
        target.layoutTop = null;
        target.textTop = null;
        target.layoutReason1 = null;
        target.layoutAllNot = null;
        target.layoutOther = null;
        target.layoutSearchProduct = null;
        target.layoutReason2 = null;
        target.reason1 = null;
        target.reason2 = null;
        target.reason3 = null;
        target.reason4 = null;
        target.reason5 = null;
        target.reason_offline = null;
        target.layoutReason3 = null;
        target.layoutReason4 = null;
        target.layoutReason5 = null;
        target.textTips = null;
        target.textOffer = null;
        target.imgAllNot = null;
        target.imgReason1 = null;
        target.imgReason2 = null;
        target.imgReason3 = null;
        target.imgReason4 = null;
        target.imgReason5 = null;
        target.imgReasonOffline = null;
        target.imgSearchProduct = null;
        target.imgOther = null;
        target.textWechat = null;
        target.textSms = null;
        target.textFinish = null;
        target.myListView = null;
        target.myGridView = null;
        target.btnBack = null;

        // Each clickable view loses its listener, so a late tap cannot call onClick on an unbound
        // page. The reference is then dropped.
        view_reason1.setOnClickListener(null);
        view_reason1 = null;
        view_reason2.setOnClickListener(null);
        view_reason2 = null;
        view_reason3.setOnClickListener(null);
        view_reason3 = null;
        view_reason4.setOnClickListener(null);
        view_reason4 = null;
        view_reason5.setOnClickListener(null);
        view_reason5 = null;
        view_reason_offline.setOnClickListener(null);
        view_reason_offline = null;
        view_layoutAllNot.setOnClickListener(null);
        view_layoutAllNot = null;
        view_layoutOther.setOnClickListener(null);
        view_layoutOther = null;
        view_text_wechat.setOnClickListener(null);
        view_text_wechat = null;
        view_text_sms.setOnClickListener(null);
        view_text_sms = null;
        view_text_finish.setOnClickListener(null);
        view_text_finish = null;
        view_layoutSearchProduct.setOnClickListener(null);
        view_layoutSearchProduct = null;
        // The back button is detached last, like the other twelve clickable views.
        view_btnBack.setOnClickListener(null);
        view_btnBack = null;
    }
}
