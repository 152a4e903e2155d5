/*
 * Wires a NewOfferDetailPage to its layout. Each field of the page is looked up by resource id
 * under a root view, cast to its declared type and assigned to the page. Ten clickable views also
 * get a debouncing click listener that forwards to the page's single onClick method, and each of
 * them is kept in a private field here. unbind later uses those fields to detach the listeners and
 * null every page field, and it works only once per instance.
 */
package com.talvetec.tuanfu.ui.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvetec.tuanfu.R;

/**
 * Implements ButterKnife's Unbinder, so the page can release its view references by calling unbind
 * once.
 */
public class NewOfferDetailPage_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses a null value here to detect that it
   * was already called.
   */
  private NewOfferDetailPage target;

  /**
   * This field and the nine like it below keep the clickable views, so that unbind can remove
   * their listeners after the page fields have been nulled.
   */
  private View layoutProductClick;

  private View textChatClick;

  private View textOfferAgainClick;

  private View layoutGoPurchaseClick;

  private View layoutStoreClick;

  private View textNoAdoptClick;

  private View textAdoptClick;

  private View tvChatClick;

  private View textWakeUpClick;

  private View textCallClick;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched;
   * the content view must already be set, or the required lookups fail.
   */
  public NewOfferDetailPage_ViewBinding(NewOfferDetailPage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an id is
   * missing or the view has the wrong type, and the quoted description names the field in that
   * message.
   */
  public NewOfferDetailPage_ViewBinding(final NewOfferDetailPage target, View source) {
    this.target = target;

    // A single scratch variable reused for each clickable view between its lookup, cast and
    // listener setup.
    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lblRemark = Utils.findRequiredViewAsType(source, R.id.lblRemark, "field 'lblRemark'", TextView.class);
    target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'lblStatus'", TextView.class);
    target.lblIsCustomize = Utils.findRequiredViewAsType(source, R.id.lblIsCustomize, "field 'lblIsCustomize'", TextView.class);
    target.lblHasRead = Utils.findRequiredViewAsType(source, R.id.lblHasRead, "field 'lblHasRead'", TextView.class);
    target.lblDatetime = Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'lblDatetime'", TextView.class);
    // The resource id lblDatetime_my differs in spelling from the field lblDatetimeMy; the id is
    // what the layout must declare.
    target.lblDatetimeMy = Utils.findRequiredViewAsType(source, R.id.lblDatetime_my, "field 'lblDatetimeMy'", TextView.class);
    target.auditStatus = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'auditStatus'", TextView.class);
    target.layoutBigPrice = Utils.findRequiredViewAsType(source, R.id.layoutBigPrice, "field 'layoutBigPrice'", LinearLayout.class);
    target.lblGoodsPrice = Utils.findRequiredViewAsType(source, R.id.lblGoodsPrice, "field 'lblGoodsPrice'", TextView.class);
    target.layoutCutPrice = Utils.findRequiredViewAsType(source, R.id.layoutCutPrice, "field 'layoutCutPrice'", LinearLayout.class);
    target.lblCutPrice = Utils.findRequiredViewAsType(source, R.id.lblCutPrice, "field 'lblCutPrice'", TextView.class);
    target.layoutLeaveMessage = Utils.findRequiredViewAsType(source, R.id.layoutLeaveMessage, "field 'layoutLeaveMessage'", LinearLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.adoptQuotation = Utils.findRequiredViewAsType(source, R.id.adopt_quotation, "field 'adoptQuotation'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views are found untyped first, because the same View instance is both cast into
    // the typed page field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.layoutProduct, "field 'layoutProduct' and method 'onClick'");
    target.layoutProduct = Utils.castView(view, R.id.layoutProduct, "field 'layoutProduct'", LinearLayout.class);
    layoutProductClick = view;
    // DebouncingOnClickListener drops a click that comes before the main thread re-enables clicks,
    // so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same target.onClick, so that method must branch on v.getId()
        // to tell the views apart.
        target.onClick(v);
      }
    });
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.lblSpot = Utils.findRequiredViewAsType(source, R.id.lblSpot, "field 'lblSpot'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_chat, "field 'textChat' and method 'onClick'");
    target.textChat = Utils.castView(view, R.id.text_chat, "field 'textChat'", TextView.class);
    textChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutImgList = Utils.findRequiredViewAsType(source, R.id.layoutImgList, "field 'layoutImgList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_offer_again, "field 'textOfferAgain' and method 'onClick'");
    target.textOfferAgain = Utils.castView(view, R.id.text_offer_again, "field 'textOfferAgain'", TextView.class);
    textOfferAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_go_purchase, "field 'layoutGoPurchase' and method 'onClick'");
    target.layoutGoPurchase = Utils.castView(view, R.id.layout_go_purchase, "field 'layoutGoPurchase'", LinearLayout.class);
    layoutGoPurchaseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'onClick'");
    target.layoutStore = Utils.castView(view, R.id.layoutStore, "field 'layoutStore'", LinearLayout.class);
    layoutStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.imgAuth = Utils.findRequiredViewAsType(source, R.id.imgAuth, "field 'imgAuth'", ImageView.class);
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
    target.textMyOffer = Utils.findRequiredViewAsType(source, R.id.text_my_offer, "field 'textMyOffer'", TextView.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.view_button_bar = Utils.findRequiredView(source, R.id.view_button_bar, "field 'view_button_bar'");
    view = Utils.findRequiredView(source, R.id.text_no_adopt, "field 'text_no_adopt' and method 'onClick'");
    target.text_no_adopt = Utils.castView(view, R.id.text_no_adopt, "field 'text_no_adopt'", TextView.class);
    textNoAdoptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_has_feedback = Utils.findRequiredViewAsType(source, R.id.text_has_feedback, "field 'text_has_feedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_adopt, "field 'text_adopt' and method 'onClick'");
    target.text_adopt = Utils.castView(view, R.id.text_adopt, "field 'text_adopt'", TextView.class);
    textAdoptClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tvChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_wake_up, "field 'textWakeUp' and method 'onClick'");
    target.textWakeUp = Utils.castView(view, R.id.text_wake_up, "field 'textWakeUp'", TextView.class);
    textWakeUpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_call, "field 'textCall' and method 'onClick'");
    target.textCall = Utils.castView(view, R.id.text_call, "field 'textCall'", TextView.class);
    textCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; if any earlier required lookup throws, the fields after it stay unassigned and
    // the constructor does not finish.
    target.tvQuoteSize = Utils.findRequiredViewAsType(source, R.id.tv_quote_size, "field 'tvQuoteSize'", TextView.class);
  }

  /**
   * Releases the page's view references and listeners; a second call throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    NewOfferDetailPage target = this.target;
    // Reading the field into a local and then clearing it makes the next call see null and throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the page keeps no references to views of a
    // destroyed hierarchy.
    target.imgIcon = null;
    target.lblRemark = null;
    target.lblStatus = null;
    target.lblIsCustomize = null;
    target.lblHasRead = null;
    target.lblDatetime = null;
    target.lblDatetimeMy = null;
    target.auditStatus = null;
    target.layoutBigPrice = null;
    target.lblGoodsPrice = null;
    target.layoutCutPrice = null;
    target.lblCutPrice = null;
    target.layoutLeaveMessage = null;
    target.textMessage = null;
    target.adoptQuotation = null;
    target.mRecyclerView = null;
    target.layoutProduct = null;
    target.imgProduct = null;
    target.lblSpot = null;
    target.textName = null;
    target.textChat = null;
    target.layoutImgList = null;
    target.textOfferAgain = null;
    target.layoutGoPurchase = null;
    target.layoutStore = null;
    target.lblName = null;
    target.imgDeposit = null;
    target.imgLevel = null;
    target.imgAuth = null;
    target.textMargin = null;
    target.textMyOffer = null;
    target.view_button_bar = null;
    target.text_no_adopt = null;
    target.text_has_feedback = null;
    target.text_adopt = null;
    target.tv_chat = null;
    target.textWakeUp = null;
    target.textCall = null;
    target.tvQuoteSize = null;

    // Clearing each listener drops the anonymous class that captured target, so the views no
    // longer keep the page reachable through it.
    layoutProductClick.setOnClickListener(null);
    layoutProductClick = null;
    textChatClick.setOnClickListener(null);
    textChatClick = null;
    textOfferAgainClick.setOnClickListener(null);
    textOfferAgainClick = null;
    layoutGoPurchaseClick.setOnClickListener(null);
    layoutGoPurchaseClick = null;
    layoutStoreClick.setOnClickListener(null);
    layoutStoreClick = null;
    textNoAdoptClick.setOnClickListener(null);
    textNoAdoptClick = null;
    textAdoptClick.setOnClickListener(null);
    textAdoptClick = null;
    tvChatClick.setOnClickListener(null);
    tvChatClick = null;
    textWakeUpClick.setOnClickListener(null);
    textWakeUpClick = null;
    textCallClick.setOnClickListener(null);
    textCallClick = null;
  }
}
