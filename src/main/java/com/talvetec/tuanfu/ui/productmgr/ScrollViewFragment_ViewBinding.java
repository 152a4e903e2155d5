/*
 * Binds the views of a ScrollViewFragment layout to the fragment's fields and wires click
 * handling, then undoes both in unbind. The constructor looks up each view in the inflated source
 * by id and assigns it to a field on target. Five views also get a click listener that forwards to
 * target.onClick: the cover image, the favourite layout, the store layout, the view-all-comments
 * text and the QR-code image. Their references are kept here so unbind can detach those listeners.
 * Construction must come first, and unbind may run only once; a second call throws.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.tuanfu.R;

public class ScrollViewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * cleared, which is how a repeated unbind is detected.
   */
  private ScrollViewFragment target;

  /**
   * The five View fields below hold only the clickable views, so unbind can remove their
   * listeners. Views bound purely as fields have no listener and need no extra reference.
   */
  private View productCoverView;

  private View layoutFavView;

  private View storeLayoutView;

  private View viewAllCommentView;

  private View productQrcodeView;

  /**
   * Each required lookup fails with an exception quoting its description string when the id is
   * absent from source, and a cast fails when the view has another type. The layout must therefore
   * contain every id used here, with matching widget types.
   */
  public ScrollViewFragment_ViewBinding(final ScrollViewFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, an untyped find and then a cast. The untyped reference is
    // kept for the listener and the typed one goes into the field.
    view = Utils.findRequiredView(source, R.id.product_cover, "field 'mProductCover' and method 'onClick'");
    target.mProductCover = Utils.castView(view, R.id.product_cover, "field 'mProductCover'", ImageView.class);
    productCoverView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind clears it. DebouncingOnClickListener ignores further taps until its posted re-enable
    // runs, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks use the combined find-and-cast helper, and no extra reference is
    // kept for them.
    target.mClickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'mClickNum'", TextView.class);
    target.mFavNum = Utils.findRequiredViewAsType(source, R.id.fav_num, "field 'mFavNum'", TextView.class);
    target.mLblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'mLblName'", TextView.class);
    target.mImgFavNew = Utils.findRequiredViewAsType(source, R.id.imgFav_new, "field 'mImgFavNew'", ImageView.class);
    // All five listeners call the same target.onClick, so that method has to tell the sources
    // apart, for example by the view's id.
    view = Utils.findRequiredView(source, R.id.layoutFav, "field 'mLayoutFav' and method 'onClick'");
    target.mLayoutFav = Utils.castView(view, R.id.layoutFav, "field 'mLayoutFav'", LinearLayout.class);
    layoutFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mColorPrice = Utils.findRequiredViewAsType(source, R.id.color_price, "field 'mColorPrice'", TextView.class);
    target.mSamplePrice = Utils.findRequiredViewAsType(source, R.id.sample_price, "field 'mSamplePrice'", TextView.class);
    target.mMassPrice = Utils.findRequiredViewAsType(source, R.id.mass_price, "field 'mMassPrice'", TextView.class);
    target.mShipType = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'mShipType'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mSupportOneKey = Utils.findRequiredViewAsType(source, R.id.support_one_key, "field 'mSupportOneKey'", TextView.class);
    target.mActual = Utils.findRequiredViewAsType(source, R.id.actual, "field 'mActual'", TextView.class);
    target.customize = Utils.findRequiredViewAsType(source, R.id.customize, "field 'customize'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.mDescribeLine = Utils.findRequiredView(source, R.id.describe_line, "field 'mDescribeLine'");
    target.mLblDetail = Utils.findRequiredViewAsType(source, R.id.lblDetail, "field 'mLblDetail'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mIsLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'mIsLevel'", ImageView.class);
    target.mCerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'mCerType'", ImageView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRole'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.store_layout, "field 'mStoreLayout' and method 'onClick'");
    target.mStoreLayout = Utils.castView(view, R.id.store_layout, "field 'mStoreLayout'", LinearLayout.class);
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proRateCount = Utils.findRequiredViewAsType(source, R.id.pro_rate_count, "field 'proRateCount'", TextView.class);
    // The layout must hold a CustomRatingBar under this id, or the cast fails at bind time. The
    // same applies to userRate below.
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    target.proRateScore = Utils.findRequiredViewAsType(source, R.id.pro_rate_score, "field 'proRateScore'", TextView.class);
    target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
    target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.rateDesc = Utils.findRequiredViewAsType(source, R.id.rate_desc, "field 'rateDesc'", TextView.class);
    target.rateService = Utils.findRequiredViewAsType(source, R.id.rate_service, "field 'rateService'", TextView.class);
    target.rateSpeed = Utils.findRequiredViewAsType(source, R.id.rate_speed, "field 'rateSpeed'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_all_comment, "field 'viewAllComment' and method 'onClick'");
    target.viewAllComment = Utils.castView(view, R.id.view_all_comment, "field 'viewAllComment'", TextView.class);
    viewAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    // The resource id and the field name are spelled differently. Renaming either one means
    // updating this lookup to match the layout.
    target.commentRecentLayout = Utils.findRequiredViewAsType(source, R.id.comment_recnent_layout, "field 'commentRecentLayout'", LinearLayout.class);
    target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_qrcode, "field 'productQrcode' and method 'onClick'");
    target.productQrcode = Utils.castView(view, R.id.product_qrcode, "field 'productQrcode'", ImageView.class);
    productQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only and are bound without listeners.
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.textOriginalType1 = Utils.findRequiredViewAsType(source, R.id.text_original_type1, "field 'textOriginalType1'", TextView.class);
    target.textOriginalType2 = Utils.findRequiredViewAsType(source, R.id.text_original_type2, "field 'textOriginalType2'", TextView.class);
    target.cardIsBuy = Utils.findRequiredViewAsType(source, R.id.card_is_buy, "field 'cardIsBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrollViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the fragment stops referencing views after its view
    // hierarchy is torn down.
    target.mProductCover = null;
    target.mClickNum = null;
    target.mFavNum = null;
    target.mLblName = null;
    target.mImgFavNew = null;
    target.mLayoutFav = null;
    target.mColorPrice = null;
    target.mSamplePrice = null;
    target.mMassPrice = null;
    target.mShipType = null;
    target.mArea = null;
    target.mSupportOneKey = null;
    target.mActual = null;
    target.customize = null;
    target.send = null;
    target.margin = null;
    target.mDescribeLine = null;
    target.mLblDetail = null;
    target.mAvatar = null;
    target.mStoreName = null;
    target.mIsLevel = null;
    target.mCerType = null;
    target.mRole = null;
    target.mStoreLayout = null;
    target.proRateCount = null;
    target.productRate = null;
    target.proRateScore = null;
    target.commentPortrait = null;
    target.commentName = null;
    target.evalIsLevel = null;
    target.userRate = null;
    target.proCount = null;
    target.totalRate = null;
    target.rateDesc = null;
    target.rateService = null;
    target.rateSpeed = null;
    target.commentContent = null;
    target.commentTime = null;
    target.viewAllComment = null;
    target.totalOrder = null;
    target.textType = null;
    target.commentRecentLayout = null;
    target.noCommentLayout = null;
    target.productQrcode = null;
    target.layoutPrice = null;
    target.textOriginalType1 = null;
    target.textOriginalType2 = null;
    target.cardIsBuy = null;

    // Each listener captures target, so it is detached before the reference is dropped. Otherwise
    // the views would keep the fragment reachable.
    productCoverView.setOnClickListener(null);
    productCoverView = null;
    layoutFavView.setOnClickListener(null);
    layoutFavView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    viewAllCommentView.setOnClickListener(null);
    viewAllCommentView = null;
    productQrcodeView.setOnClickListener(null);
    productQrcodeView = null;
  }
}
