/*
 * Connects the product detail page to the views of its layout. The constructor looks up each view
 * by resource id, stores it in a field of the page, and attaches a click listener to fourteen of
 * them. Every one of those listeners calls the page's single onViewClicked(View) handler. The
 * binding keeps its own references to the page and to each view that got a listener, and unbind()
 * later uses them to null the page's fields and detach the listeners. Every lookup is required, so
 * the layout must already be set and contain every id before construction, and unbind() may run
 * only once per binding.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.tuanfu.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the instance created at bind time and
 * calls unbind() when the page's views go away. Beyond the fields below, the binding holds no
 * state.
 */
public class ProductNewDetailPage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() treats a null value here as a
   * sign that it already ran and refuses to run again.
   */
  private ProductNewDetailPage target;

  /**
   * Each private View field remembers one view whose click listener the constructor set. These
   * fields are needed because unbind() nulls the page's own fields before detaching listeners. Two
   * of the clickable views also have no page field at all, so these fields are the binding's only
   * handles for clearing the listeners.
   */
  private View btnBackView;

  private View cartImageView;

  private View cartLayoutView;

  private View moreLayoutView;

  private View shareView;

  private View supportLayoutView;

  private View viewAllCommentView;

  private View storeLayoutView;

  private View productQrcodeView;

  private View layoutStoreView;

  private View buyNowView;

  private View editBottomView;

  /**
   * Held only here: the add-to-cart view gets a listener but has no field on the page.
   */
  private View addToCartView;

  /**
   * Held only here: like addToCartView, the small contact layout has no page field.
   */
  private View contactSmallView;

  /**
   * Binds against the whole window by starting every lookup at the decor view, so ids are searched
   * across the page's entire window hierarchy. It must be called after the page's layout is in
   * place, otherwise the required lookups throw.
   */
  public ProductNewDetailPage_ViewBinding(ProductNewDetailPage target) {
    // Delegates so that both constructors share one binding path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views found under source. The page parameter is final so the anonymous listeners below
   * can capture it. Each Utils lookup throws IllegalStateException when the id is absent under
   * source or when the view found is not the requested class. The quoted description, naming the
   * field and/or method, is what that exception message reports. Fields are assigned one at a
   * time, so a failure partway leaves the earlier fields already set on the page.
   */
  public ProductNewDetailPage_ViewBinding(final ProductNewDetailPage target, View source) {
    // Saved before any lookup because unbind() takes no argument and needs the page to clear its
    // fields.
    this.target = target;

    // Scratch holder reused for every view that needs both a field and a listener. Each use copies
    // it into its private field before the next lookup overwrites it.
    View view;
    // Clickable views use a two-step form. The untyped view is found once, cast for the page
    // field, and the same instance is kept for the listener, so the field and the listener always
    // refer to one view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    // castView checks that the view found is an ImageView. If the layout changes btnBack's widget
    // type, binding fails here, not later when the page uses the field.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled in the same main-thread turn. A fast double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes only the clicked view, so onViewClicked must tell its fourteen sources apart from
        // that view itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Display-only views use the one-step typed lookup and get no listener.
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    // The cart icon and the cart layout each get a listener of their own, so onViewClicked can
    // receive either view and must handle both.
    view = Utils.findRequiredView(source, R.id.cart_image, "field 'cartImage' and method 'onViewClicked'");
    target.cartImage = Utils.castView(view, R.id.cart_image, "field 'cartImage'", ImageView.class);
    cartImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The page field is cartNumText while the id is cart_num. The lookup uses only the id, so
    // renaming the id alone breaks binding.
    target.cartNumText = Utils.findRequiredViewAsType(source, R.id.cart_num, "field 'cartNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_layout, "field 'cartLayout' and method 'onViewClicked'");
    target.cartLayout = Utils.castView(view, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // moreBtn is bound without a listener; of the "more" views, only moreLayout below gets one.
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.msgNavMore = Utils.findRequiredViewAsType(source, R.id.msg_nav_more, "field 'msgNavMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.more_layout, "field 'moreLayout'", RelativeLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar container is bound for the page's own use; binding attaches nothing to it.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layoutTitleBar, "field 'layoutTitleBar'", RelativeLayout.class);
    target.cartAnimImg = Utils.findRequiredViewAsType(source, R.id.cart_anim_img, "field 'cartAnimImg'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // dots is a second TabLayout next to tabLayout. Binding links neither of them to imagePager,
    // so any linking must be done by the page.
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", TabLayout.class);
    target.imagePager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'imagePager'", ViewPager.class);
    target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
    // share is clickable; the neighbouring layoutFav is bound without a listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The favourite container and its toggle (favBox, further down) are separate bindings, and
    // neither gets a listener here.
    target.layoutFav = Utils.findRequiredViewAsType(source, R.id.layoutFav, "field 'layoutFav'", LinearLayout.class);
    target.bigPrice = Utils.findRequiredViewAsType(source, R.id.big_price, "field 'bigPrice'", TextView.class);
    target.shipType = Utils.findRequiredViewAsType(source, R.id.ship_type, "field 'shipType'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.protect = Utils.findRequiredViewAsType(source, R.id.protect, "field 'protect'", TextView.class);
    target.spotFuture = Utils.findRequiredViewAsType(source, R.id.spot_future, "field 'spotFuture'", TextView.class);
    target.in48 = Utils.findRequiredViewAsType(source, R.id.in48, "field 'in48'", TextView.class);
    target.freeShipping = Utils.findRequiredViewAsType(source, R.id.free_shipping, "field 'freeShipping'", TextView.class);
    // supportLayout is a LinearLayout with a listener, so taps on it reach onViewClicked like the
    // buttons do.
    view = Utils.findRequiredView(source, R.id.support_layout, "field 'supportLayout' and method 'onViewClicked'");
    target.supportLayout = Utils.castView(view, R.id.support_layout, "field 'supportLayout'", LinearLayout.class);
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.proRateCount = Utils.findRequiredViewAsType(source, R.id.pro_rate_count, "field 'proRateCount'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.total_order, "field 'totalOrder'", TextView.class);
    // CustomRatingBar is a project widget, so the typed lookup requires the view under
    // product_rate to be that class exactly or a subclass.
    target.productRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'productRate'", CustomRatingBar.class);
    target.proRateScore = Utils.findRequiredViewAsType(source, R.id.pro_rate_score, "field 'proRateScore'", TextView.class);
    target.commentPortrait = Utils.findRequiredViewAsType(source, R.id.comment_portrait, "field 'commentPortrait'", ImageView.class);
    target.evalIsLevel = Utils.findRequiredViewAsType(source, R.id.eval_is_level, "field 'evalIsLevel'", ImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.userRate = Utils.findRequiredViewAsType(source, R.id.user_rate, "field 'userRate'", CustomRatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    // viewAllComment is both a TextView field and a click source, and uses the same two-step form
    // as the other clickable views.
    view = Utils.findRequiredView(source, R.id.view_all_comment, "field 'viewAllComment' and method 'onViewClicked'");
    target.viewAllComment = Utils.castView(view, R.id.view_all_comment, "field 'viewAllComment'", TextView.class);
    viewAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // commentRecnentLayout keeps the spelling that both the id and the page field use. Changing
    // only one side makes the lookup or the assignment fail.
    target.commentRecnentLayout = Utils.findRequiredViewAsType(source, R.id.comment_recnent_layout, "field 'commentRecnentLayout'", LinearLayout.class);
    target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.isLevel = Utils.findRequiredViewAsType(source, R.id.is_level, "field 'isLevel'", ImageView.class);
    target.cerType = Utils.findRequiredViewAsType(source, R.id.cer_type, "field 'cerType'", ImageView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", ImageView.class);
    target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
    target.margin = Utils.findRequiredViewAsType(source, R.id.margin, "field 'margin'", ImageView.class);
    // storeLayout (store_layout) is distinct from layoutStore (layoutStore) further down. Each has
    // its own field and listener, so onViewClicked can see either one.
    view = Utils.findRequiredView(source, R.id.store_layout, "field 'storeLayout' and method 'onViewClicked'");
    target.storeLayout = Utils.castView(view, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The store statistics text views are display-only and are filled in by the page.
    target.proCount = Utils.findRequiredViewAsType(source, R.id.pro_count, "field 'proCount'", TextView.class);
    target.totalRate = Utils.findRequiredViewAsType(source, R.id.total_rate, "field 'totalRate'", TextView.class);
    target.rateDesc = Utils.findRequiredViewAsType(source, R.id.rate_desc, "field 'rateDesc'", TextView.class);
    target.rateService = Utils.findRequiredViewAsType(source, R.id.rate_service, "field 'rateService'", TextView.class);
    target.rateSpeed = Utils.findRequiredViewAsType(source, R.id.rate_speed, "field 'rateSpeed'", TextView.class);
    target.paramLayout = Utils.findRequiredViewAsType(source, R.id.param_layout, "field 'paramLayout'", FrameLayout.class);
    target.proDesc = Utils.findRequiredViewAsType(source, R.id.pro_desc, "field 'proDesc'", TextView.class);
    target.descImg = Utils.findRequiredViewAsType(source, R.id.desc_img, "field 'descImg'", RecyclerView.class);
    // Each attribute group from here on follows one pattern: three image views, three text views
    // and a container layout. Only the season group has four image and four text views. All of
    // them are required, so the layout must define every numbered id.
    target.imgElastic1 = Utils.findRequiredViewAsType(source, R.id.img_elastic_1, "field 'imgElastic1'", ImageView.class);
    target.imgElastic2 = Utils.findRequiredViewAsType(source, R.id.img_elastic_2, "field 'imgElastic2'", ImageView.class);
    target.imgElastic3 = Utils.findRequiredViewAsType(source, R.id.img_elastic_3, "field 'imgElastic3'", ImageView.class);
    target.textElastic1 = Utils.findRequiredViewAsType(source, R.id.text_elastic_1, "field 'textElastic1'", TextView.class);
    target.textElastic2 = Utils.findRequiredViewAsType(source, R.id.text_elastic_2, "field 'textElastic2'", TextView.class);
    target.textElastic3 = Utils.findRequiredViewAsType(source, R.id.text_elastic_3, "field 'textElastic3'", TextView.class);
    target.layoutElastic = Utils.findRequiredViewAsType(source, R.id.layout_elastic, "field 'layoutElastic'", LinearLayout.class);
    target.imgThickness1 = Utils.findRequiredViewAsType(source, R.id.img_thickness_1, "field 'imgThickness1'", ImageView.class);
    target.imgThickness2 = Utils.findRequiredViewAsType(source, R.id.img_thickness_2, "field 'imgThickness2'", ImageView.class);
    target.imgThickness3 = Utils.findRequiredViewAsType(source, R.id.img_thickness_3, "field 'imgThickness3'", ImageView.class);
    target.textThickness1 = Utils.findRequiredViewAsType(source, R.id.text_thickness_1, "field 'textThickness1'", TextView.class);
    target.textThickness2 = Utils.findRequiredViewAsType(source, R.id.text_thickness_2, "field 'textThickness2'", TextView.class);
    target.textThickness3 = Utils.findRequiredViewAsType(source, R.id.text_thickness_3, "field 'textThickness3'", TextView.class);
    target.layoutThickness = Utils.findRequiredViewAsType(source, R.id.layout_thickness, "field 'layoutThickness'", LinearLayout.class);
    target.imgColorFast1 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_1, "field 'imgColorFast1'", ImageView.class);
    target.imgColorFast2 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_2, "field 'imgColorFast2'", ImageView.class);
    target.imgColorFast3 = Utils.findRequiredViewAsType(source, R.id.img_color_fast_3, "field 'imgColorFast3'", ImageView.class);
    target.textColorFast1 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_1, "field 'textColorFast1'", TextView.class);
    target.textColorFast2 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_2, "field 'textColorFast2'", TextView.class);
    target.textColorFast3 = Utils.findRequiredViewAsType(source, R.id.text_color_fast_3, "field 'textColorFast3'", TextView.class);
    target.layoutColorFast = Utils.findRequiredViewAsType(source, R.id.layout_color_fast, "field 'layoutColorFast'", LinearLayout.class);
    target.imgBreathable1 = Utils.findRequiredViewAsType(source, R.id.img_breathable_1, "field 'imgBreathable1'", ImageView.class);
    target.imgBreathable2 = Utils.findRequiredViewAsType(source, R.id.img_breathable_2, "field 'imgBreathable2'", ImageView.class);
    target.imgBreathable3 = Utils.findRequiredViewAsType(source, R.id.img_breathable_3, "field 'imgBreathable3'", ImageView.class);
    target.textBreathable1 = Utils.findRequiredViewAsType(source, R.id.text_breathable_1, "field 'textBreathable1'", TextView.class);
    target.textBreathable2 = Utils.findRequiredViewAsType(source, R.id.text_breathable_2, "field 'textBreathable2'", TextView.class);
    target.textBreathable3 = Utils.findRequiredViewAsType(source, R.id.text_breathable_3, "field 'textBreathable3'", TextView.class);
    target.layoutBreathable = Utils.findRequiredViewAsType(source, R.id.layout_breathable, "field 'layoutBreathable'", LinearLayout.class);
    target.imgSoft1 = Utils.findRequiredViewAsType(source, R.id.img_soft_1, "field 'imgSoft1'", ImageView.class);
    target.imgSoft2 = Utils.findRequiredViewAsType(source, R.id.img_soft_2, "field 'imgSoft2'", ImageView.class);
    target.imgSoft3 = Utils.findRequiredViewAsType(source, R.id.img_soft_3, "field 'imgSoft3'", ImageView.class);
    target.textSoft1 = Utils.findRequiredViewAsType(source, R.id.text_soft_1, "field 'textSoft1'", TextView.class);
    target.textSoft2 = Utils.findRequiredViewAsType(source, R.id.text_soft_2, "field 'textSoft2'", TextView.class);
    target.textSoft3 = Utils.findRequiredViewAsType(source, R.id.text_soft_3, "field 'textSoft3'", TextView.class);
    target.layoutSoft = Utils.findRequiredViewAsType(source, R.id.layout_soft, "field 'layoutSoft'", LinearLayout.class);
    // Season is the only group with a fourth image and text view; unbind() clears all four of
    // each.
    target.imgSeason1 = Utils.findRequiredViewAsType(source, R.id.img_season_1, "field 'imgSeason1'", ImageView.class);
    target.imgSeason2 = Utils.findRequiredViewAsType(source, R.id.img_season_2, "field 'imgSeason2'", ImageView.class);
    target.imgSeason3 = Utils.findRequiredViewAsType(source, R.id.img_season_3, "field 'imgSeason3'", ImageView.class);
    target.imgSeason4 = Utils.findRequiredViewAsType(source, R.id.img_season_4, "field 'imgSeason4'", ImageView.class);
    target.textSeason1 = Utils.findRequiredViewAsType(source, R.id.text_season_1, "field 'textSeason1'", TextView.class);
    target.textSeason2 = Utils.findRequiredViewAsType(source, R.id.text_season_2, "field 'textSeason2'", TextView.class);
    target.textSeason3 = Utils.findRequiredViewAsType(source, R.id.text_season_3, "field 'textSeason3'", TextView.class);
    target.textSeason4 = Utils.findRequiredViewAsType(source, R.id.text_season_4, "field 'textSeason4'", TextView.class);
    target.layoutSeason = Utils.findRequiredViewAsType(source, R.id.layout_season, "field 'layoutSeason'", LinearLayout.class);
    // layoutTop and the two RecyclerViews after it are bound for the page to fill; binding sets no
    // adapter on them.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.otherReco = Utils.findRequiredViewAsType(source, R.id.other_reco, "field 'otherReco'", RecyclerView.class);
    target.neighbourGoods = Utils.findRequiredViewAsType(source, R.id.neighbour_goods, "field 'neighbourGoods'", RecyclerView.class);
    // scrollView must be the project's ObservableScrollView class, not a platform scroll view, or
    // the typed lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.anchorItem = Utils.findRequiredViewAsType(source, R.id.anchor_item, "field 'anchorItem'", RelativeLayout.class);
    target.anchorComment = Utils.findRequiredViewAsType(source, R.id.anchor_comment, "field 'anchorComment'", LinearLayout.class);
    target.anchorParams = Utils.findRequiredViewAsType(source, R.id.anchor_params, "field 'anchorParams'", LinearLayout.class);
    // anchorDesc and anchorReco, like titleLine and layoutStroeBar below, use findRequiredView
    // with no type. Their page fields are plain View, and any widget class in the layout is
    // accepted.
    target.anchorDesc = Utils.findRequiredView(source, R.id.anchor_desc, "field 'anchorDesc'");
    target.anchorReco = Utils.findRequiredView(source, R.id.anchor_reco, "field 'anchorReco'");
    // The field name favBox differs from its id select_item. The lookup uses the id, so the layout
    // must define select_item as a ToggleButton.
    target.favBox = Utils.findRequiredViewAsType(source, R.id.select_item, "field 'favBox'", ToggleButton.class);
    target.descTitle = Utils.findRequiredViewAsType(source, R.id.desc_title, "field 'descTitle'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.proDescLayout = Utils.findRequiredViewAsType(source, R.id.pro_desc_layout, "field 'proDescLayout'", LinearLayout.class);
    // layoutStroeBar keeps this spelling in both the id and the field.
    target.layoutStroeBar = Utils.findRequiredView(source, R.id.layoutStroeBar, "field 'layoutStroeBar'");
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.click_num, "field 'clickNum'", TextView.class);
    target.favNum = Utils.findRequiredViewAsType(source, R.id.fav_num, "field 'favNum'", TextView.class);
    // The QR code image is a click source as well as a field.
    view = Utils.findRequiredView(source, R.id.product_qrcode, "field 'productQrcode' and method 'onViewClicked'");
    target.productQrcode = Utils.castView(view, R.id.product_qrcode, "field 'productQrcode'", ImageView.class);
    productQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price, stock and badge views through layoutPurchase are display-only bindings.
    target.lblOffPrice = Utils.findRequiredViewAsType(source, R.id.lblOffPrice, "field 'lblOffPrice'", TextView.class);
    target.textOriginalType1 = Utils.findRequiredViewAsType(source, R.id.text_original_type1, "field 'textOriginalType1'", TextView.class);
    target.lblOriginalPrice = Utils.findRequiredViewAsType(source, R.id.lblOriginalPrice, "field 'lblOriginalPrice'", TextView.class);
    target.lblOffType = Utils.findRequiredViewAsType(source, R.id.lblOffType, "field 'lblOffType'", TextView.class);
    target.lblFreight = Utils.findRequiredViewAsType(source, R.id.lblFreight, "field 'lblFreight'", TextView.class);
    target.layoutBigColor = Utils.findRequiredViewAsType(source, R.id.layoutBigColor, "field 'layoutBigColor'", LinearLayout.class);
    target.layoutBackColor = Utils.findRequiredViewAsType(source, R.id.layoutBackColor, "field 'layoutBackColor'", LinearLayout.class);
    target.cardIsBuy = Utils.findRequiredViewAsType(source, R.id.card_is_buy, "field 'cardIsBuy'", TextView.class);
    target.lblOffStock = Utils.findRequiredViewAsType(source, R.id.lblOffStock, "field 'lblOffStock'", TextView.class);
    // lblSoldOutWhite is an ImageView despite its lbl prefix, and the cast checks ImageView.
    target.lblSoldOutWhite = Utils.findRequiredViewAsType(source, R.id.lblSoldOutWhite, "field 'lblSoldOutWhite'", ImageView.class);
    target.layoutOff1 = Utils.findRequiredViewAsType(source, R.id.layoutOff1, "field 'layoutOff1'", LinearLayout.class);
    target.layoutRight1 = Utils.findRequiredViewAsType(source, R.id.layoutRight1, "field 'layoutRight1'", LinearLayout.class);
    target.imgFactory = Utils.findRequiredViewAsType(source, R.id.imgFactory, "field 'imgFactory'", ImageView.class);
    target.layoutFactory = Utils.findRequiredViewAsType(source, R.id.layoutFactory, "field 'layoutFactory'", LinearLayout.class);
    target.imgHisPurchase = Utils.findRequiredViewAsType(source, R.id.imgHisPurchase, "field 'imgHisPurchase'", ImageView.class);
    target.layoutHisPurchase = Utils.findRequiredViewAsType(source, R.id.layoutHisPurchase, "field 'layoutHisPurchase'", LinearLayout.class);
    target.imgPurchase = Utils.findRequiredViewAsType(source, R.id.imgPurchase, "field 'imgPurchase'", ImageView.class);
    target.layoutPurchase = Utils.findRequiredViewAsType(source, R.id.layoutPurchase, "field 'layoutPurchase'", LinearLayout.class);
    target.imgFav = Utils.findRequiredViewAsType(source, R.id.imgFav, "field 'imgFav'", ImageView.class);
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.imgStore, "field 'imgStore'", ImageView.class);
    // layoutStore uses a camel-case id, unlike store_layout above; both are bound and both are
    // clickable.
    view = Utils.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layoutStore, "field 'layoutStore'", LinearLayout.class);
    layoutStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recoLayout and neiborLayout are containers for the RecyclerViews bound earlier, with no
    // listener attached.
    target.recoLayout = Utils.findRequiredViewAsType(source, R.id.reco_layout, "field 'recoLayout'", LinearLayout.class);
    target.neiborLayout = Utils.findRequiredViewAsType(source, R.id.neibor_layout, "field 'neiborLayout'", LinearLayout.class);
    target.nodetail = Utils.findRequiredViewAsType(source, R.id.no_detail, "field 'nodetail'", ImageView.class);
    // buyNow is typed Button, so a layout that uses another widget for buy_now fails the cast
    // here.
    view = Utils.findRequiredView(source, R.id.buy_now, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buy_now, "field 'buyNow'", Button.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewUserBar is display-only. editBottom, next, is the last view that gets both a field and a
    // listener.
    target.viewUserBar = Utils.findRequiredViewAsType(source, R.id.viewUserBar, "field 'viewUserBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
    target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
    editBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // proTitleLayout is the last field set on the page. The two lookups that follow bind listeners
    // only.
    target.proTitleLayout = Utils.findRequiredViewAsType(source, R.id.pro_title_layout, "field 'proTitleLayout'", LinearLayout.class);
    // add_to_cart is looked up only for its listener. The description names just the method,
    // nothing is stored on the page, and the view stays reachable only through addToCartView.
    view = Utils.findRequiredView(source, R.id.add_to_cart, "method 'onViewClicked'");
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same listener-only binding for the small contact layout, whose only handle is
    // contactSmallView.
    view = Utils.findRequiredView(source, R.id.layoutContactSmall, "method 'onViewClicked'");
    contactSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it drops the binding's hold on the page, nulls every
   * view field it set on the page, then removes each listener it attached. After it returns, page
   * code must not read those fields, since they are null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the page's fields are touched.
    ProductNewDetailPage target = this.target;
    // A second unbind() finds target already null and throws rather than returning quietly, so
    // double teardown by the owner shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding stops referring to the page.
    this.target = null;

    // Nulls the page fields in the order they were bound, which lets the views be collected even
    // while the page object stays alive. The two listener-only views have no entry here because
    // the page has no field for them.
    target.btnBack = null;
    target.lblTitle = null;
    target.cartImage = null;
    target.cartNumText = null;
    target.cartLayout = null;
    target.moreBtn = null;
    target.msgNavMore = null;
    target.moreLayout = null;
    target.layoutTitleBar = null;
    target.cartAnimImg = null;
    target.tabLayout = null;
    target.dots = null;
    target.imagePager = null;
    target.lblName = null;
    target.share = null;
    target.layoutFav = null;
    target.bigPrice = null;
    target.shipType = null;
    target.area = null;
    target.protect = null;
    target.spotFuture = null;
    target.in48 = null;
    target.freeShipping = null;
    target.supportLayout = null;
    target.proRateCount = null;
    target.totalOrder = null;
    target.productRate = null;
    target.proRateScore = null;
    target.commentPortrait = null;
    target.evalIsLevel = null;
    target.commentName = null;
    target.userRate = null;
    target.commentContent = null;
    target.commentTime = null;
    target.textType = null;
    target.viewAllComment = null;
    target.commentRecnentLayout = null;
    target.noCommentLayout = null;
    target.avatar = null;
    target.storeName = null;
    target.isLevel = null;
    target.cerType = null;
    target.role = null;
    target.textMargin = null;
    target.margin = null;
    target.storeLayout = null;
    target.proCount = null;
    target.totalRate = null;
    target.rateDesc = null;
    target.rateService = null;
    target.rateSpeed = null;
    target.paramLayout = null;
    target.proDesc = null;
    target.descImg = null;
    target.imgElastic1 = null;
    target.imgElastic2 = null;
    target.imgElastic3 = null;
    target.textElastic1 = null;
    target.textElastic2 = null;
    target.textElastic3 = null;
    target.layoutElastic = null;
    target.imgThickness1 = null;
    target.imgThickness2 = null;
    target.imgThickness3 = null;
    target.textThickness1 = null;
    target.textThickness2 = null;
    target.textThickness3 = null;
    target.layoutThickness = null;
    target.imgColorFast1 = null;
    target.imgColorFast2 = null;
    target.imgColorFast3 = null;
    target.textColorFast1 = null;
    target.textColorFast2 = null;
    target.textColorFast3 = null;
    target.layoutColorFast = null;
    target.imgBreathable1 = null;
    target.imgBreathable2 = null;
    target.imgBreathable3 = null;
    target.textBreathable1 = null;
    target.textBreathable2 = null;
    target.textBreathable3 = null;
    target.layoutBreathable = null;
    target.imgSoft1 = null;
    target.imgSoft2 = null;
    target.imgSoft3 = null;
    target.textSoft1 = null;
    target.textSoft2 = null;
    target.textSoft3 = null;
    target.layoutSoft = null;
    target.imgSeason1 = null;
    target.imgSeason2 = null;
    target.imgSeason3 = null;
    target.imgSeason4 = null;
    target.textSeason1 = null;
    target.textSeason2 = null;
    target.textSeason3 = null;
    target.textSeason4 = null;
    target.layoutSeason = null;
    target.layoutTop = null;
    target.otherReco = null;
    target.neighbourGoods = null;
    target.scrollView = null;
    target.anchorItem = null;
    target.anchorComment = null;
    target.anchorParams = null;
    target.anchorDesc = null;
    target.anchorReco = null;
    target.favBox = null;
    target.descTitle = null;
    target.titleLine = null;
    target.proDescLayout = null;
    target.layoutStroeBar = null;
    target.clickNum = null;
    target.favNum = null;
    target.productQrcode = null;
    target.lblOffPrice = null;
    target.textOriginalType1 = null;
    target.lblOriginalPrice = null;
    target.lblOffType = null;
    target.lblFreight = null;
    target.layoutBigColor = null;
    target.layoutBackColor = null;
    target.cardIsBuy = null;
    target.lblOffStock = null;
    target.lblSoldOutWhite = null;
    target.layoutOff1 = null;
    target.layoutRight1 = null;
    target.imgFactory = null;
    target.layoutFactory = null;
    target.imgHisPurchase = null;
    target.layoutHisPurchase = null;
    target.imgPurchase = null;
    target.layoutPurchase = null;
    target.imgFav = null;
    target.imgStore = null;
    target.layoutStore = null;
    target.recoLayout = null;
    target.neiborLayout = null;
    target.nodetail = null;
    target.buyNow = null;
    target.viewUserBar = null;
    target.editBottom = null;
    target.proTitleLayout = null;

    // These view fields are set only by the constructor. Removing the listener drops the views'
    // reference to the page captured in each DebouncingOnClickListener.
    btnBackView.setOnClickListener(null);
    // Each private field is nulled right after its listener is removed, so the binding also lets
    // go of its own view references.
    btnBackView = null;
    cartImageView.setOnClickListener(null);
    cartImageView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    viewAllCommentView.setOnClickListener(null);
    viewAllCommentView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    productQrcodeView.setOnClickListener(null);
    productQrcodeView = null;
    layoutStoreView.setOnClickListener(null);
    layoutStoreView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    editBottomView.setOnClickListener(null);
    editBottomView = null;
    // The listener-only views are detached the same way, through the private fields that are their
    // only handles.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    contactSmallView.setOnClickListener(null);
    contactSmallView = null;
  }
}
