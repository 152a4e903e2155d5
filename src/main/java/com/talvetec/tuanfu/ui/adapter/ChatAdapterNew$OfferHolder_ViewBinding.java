/*
 * Binds an offer row's views over the base date-time and portrait: a link image, title and
 * content, a name label, a status image, price and cut-price labels, and a layout around each
 * price. Construction runs the base lookups first. Unbind nulls these nine before delegating to
 * the base.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$OfferHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.OfferHolder holder;

    public ChatAdapterNew$OfferHolder_ViewBinding(ChatAdapterNew.OfferHolder offerHolder, View view) {
        super(offerHolder, view);
        this.holder = offerHolder;
        offerHolder.mImgLink = Utils.findRequiredViewAsType(view, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        offerHolder.mLblLinkTitle = Utils.findRequiredViewAsType(view, R.id.lblLinkTitle, "field 'mLblLinkTitle'", TextView.class);
        offerHolder.mLblLinkContent = Utils.findRequiredViewAsType(view, R.id.lblLinkContent, "field 'mLblLinkContent'", TextView.class);
        offerHolder.mLblName = Utils.findRequiredViewAsType(view, R.id.lblName, "field 'mLblName'", TextView.class);
        // Resolved as an ImageView, so the view at lblStatus must be an ImageView or a subclass,
        // or the lookup throws.
        offerHolder.mLblStatus = Utils.findRequiredViewAsType(view, R.id.lblStatus, "field 'mLblStatus'", ImageView.class);
        offerHolder.mLblPrice = Utils.findRequiredViewAsType(view, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        offerHolder.mLblCutPrice = Utils.findRequiredViewAsType(view, R.id.lblCutPrice, "field 'mLblCutPrice'", TextView.class);
        // Both price layouts are typed lookups, so a view that is not a LinearLayout at either id
        // throws.
        offerHolder.mlayoutPrice = Utils.findRequiredViewAsType(view, R.id.layoutPrice, "field 'mlayoutPrice'", LinearLayout.class);
        offerHolder.mLayoutCutPrice = Utils.findRequiredViewAsType(view, R.id.layoutCutPrice, "field 'mLayoutCutPrice'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.OfferHolder offerHolder = this.holder;
        if (offerHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        offerHolder.mImgLink = null;
        offerHolder.mLblLinkTitle = null;
        offerHolder.mLblLinkContent = null;
        offerHolder.mLblName = null;
        offerHolder.mLblStatus = null;
        offerHolder.mLblPrice = null;
        offerHolder.mLblCutPrice = null;
        offerHolder.mlayoutPrice = null;
        offerHolder.mLayoutCutPrice = null;
        // Base fields are cleared last; a repeated unbind throws at the check above before
        // reaching this.
        super.unbind();
    }
}
