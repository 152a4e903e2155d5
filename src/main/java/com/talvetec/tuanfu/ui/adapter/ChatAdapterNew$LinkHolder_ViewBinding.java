/*
 * Binds the views of a link row on top of the base date-time and portrait: a link image, a
 * purchase block with title and amount, a product block with title and price, a recommend label
 * and layout, and a video mark icon. The constructor chains to the base binding before its own ten
 * lookups. Unbind mirrors that by clearing its ten fields before the base two.
 */
package com.talvetec.tuanfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

public class ChatAdapterNew$LinkHolder_ViewBinding extends ChatAdapterNew$BaseHolder_ViewBinding {
    private ChatAdapterNew.LinkHolder holder;

    public ChatAdapterNew$LinkHolder_ViewBinding(ChatAdapterNew.LinkHolder linkHolder, View view) {
        super(linkHolder, view);
        this.holder = linkHolder;
        linkHolder.mImgLink = Utils.findRequiredViewAsType(view, R.id.imgLink, "field 'mImgLink'", ImageView.class);
        linkHolder.mLblPurchaseTitle = Utils.findRequiredViewAsType(view, R.id.lblPurchaseTitle, "field 'mLblPurchaseTitle'", TextView.class);
        linkHolder.mLblPurchaseAmount = Utils.findRequiredViewAsType(view, R.id.lblPurchaseAmount, "field 'mLblPurchaseAmount'", TextView.class);
        linkHolder.mLblProductTitle = Utils.findRequiredViewAsType(view, R.id.lblProductTitle, "field 'mLblProductTitle'", TextView.class);
        linkHolder.mLblPrice = Utils.findRequiredViewAsType(view, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        // Both block containers are fetched as plain View with no type check.
        linkHolder.mViewPurchase = Utils.findRequiredView(view, R.id.layoutPurchase, "field 'mViewPurchase'");
        linkHolder.mViewProduct = Utils.findRequiredView(view, R.id.layoutProduct, "field 'mViewProduct'");
        linkHolder.mLblRecommend = Utils.findRequiredViewAsType(view, R.id.lblRecommend, "field 'mLblRecommend'", TextView.class);
        linkHolder.recomendLayout = Utils.findRequiredViewAsType(view, R.id.recommend_layout, "field 'recomendLayout'", LinearLayout.class);
        // Requires the AppCompat image widget type, so a plain ImageView at this id would fail the
        // lookup.
        linkHolder.ivVideoMark = Utils.findRequiredViewAsType(view, R.id.iv_video_mark, "field 'ivVideoMark'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ChatAdapterNew.LinkHolder linkHolder = this.holder;
        if (linkHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first means any later unbind on this object hits the exception
        // above, whichever level is called.
        this.holder = null;
        linkHolder.mImgLink = null;
        linkHolder.mLblPurchaseTitle = null;
        linkHolder.mLblPurchaseAmount = null;
        linkHolder.mLblProductTitle = null;
        linkHolder.mLblPrice = null;
        linkHolder.mViewPurchase = null;
        linkHolder.mViewProduct = null;
        linkHolder.mLblRecommend = null;
        linkHolder.recomendLayout = null;
        linkHolder.ivVideoMark = null;
        // The base fields are cleared last, after all ten link fields.
        super.unbind();
    }
}
