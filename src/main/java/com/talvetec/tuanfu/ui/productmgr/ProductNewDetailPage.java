/*
 * Shows one product's detail screen. It builds request parameters from the launching intent,
 * fetches the product with one asynchronous call, then fills the image pager, seller badges,
 * price, review preview, feature-level rows, parameter fragment, description images and
 * recommendation grids from the result. productResult and productData hold the last successful
 * response, and the click handlers, share actions and popup read them, so those paths need at
 * least one completed load. The detail is fetched again when the refresh broadcast arrives or when
 * the cart or edit screen returns OK; each re-bind clears or guards listeners, tabs and item
 * decorations so they do not pile up. Scrolling fades the title bar and tab strip in over the
 * square pager, ties tab selection to anchor views, and shows a call button after two seconds
 * without scrolling.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.talvetec.circle.util.AppContextHolder;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.util.WXShareHelper;
import com.talvetec.common.widget.CustomRatingBar;
import com.talvetec.common.widget.SquareImageView;
import com.talvetec.common.widget.ObservableScrollView;
import com.talvetec.common.widget.observvablescroll.TabScrollHelper;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.chat.ImManager;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.database.DBUtil;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.ProductFavEntity;
import com.talvetec.tuanfu.data.entity.SubProdetailData;
import com.talvetec.tuanfu.data.params.AddCartParams;
import com.talvetec.tuanfu.data.params.AddProPriceEntity;
import com.talvetec.tuanfu.data.params.BaseProductParams;
import com.talvetec.tuanfu.data.params.FavProductParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.addcartresp.AddToCartResp;
import com.talvetec.tuanfu.data.response.favresponse.FavResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Data;
import com.talvetec.tuanfu.data.response.productdetailresp.DetailRule;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.productdetailresp.ProReview;
import com.talvetec.tuanfu.data.response.productdetailresp.ProductDetailResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Result;
import com.talvetec.tuanfu.ui.general.VideoPreviewPage;
import com.talvetec.tuanfu.ui.adapter.MarginSimpleDecoration;
import com.talvetec.tuanfu.ui.adapter.OtherProductAdapter;
import com.talvetec.tuanfu.ui.adapter.RecyclerImageAdapter;
import com.talvetec.tuanfu.ui.adapter.VerticalSpaceItemDecoration;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.comment.AllCommentFillGap2RecyclerViewPage;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.LoginChecker;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.help.HelpLauncher;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.message.MyMsgPage;
import com.talvetec.tuanfu.ui.settings.NavFeedBackPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.specifics.ProductFragment;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.trade.BuyAndCarView;
import com.talvetec.tuanfu.ui.trade.CartPage;
import com.talvetec.tuanfu.ui.trade.DealPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 产品详情页.
 */

public class ProductNewDetailPage extends Page {

    /**
     * 编辑产品
     */
    private static final int REQUEST_EDIT = 1;

    /**
     * 购物车
     */
    private static final int REQUEST_CART = 1000;
    /**
     * 购买
     */
    public static final int REQUEST_BUY = 2000;
    /**
     * Read from the edit_to_shelve extra. When true, the more menu is opened with a null listener,
     * which keeps its share item hidden.
     */
    private boolean editToShelve;
    private ArrayList<Integer> pendingIds;
    /**
     * requestId and serverId come from intent extras and go into the BaseProductParams built in
     * initArgs. Either is null when its extra is absent, because getStringExtra replaces the empty
     * default.
     */
    private String requestId;
    private String serverId;
    private boolean isRefreshing;

    /**
     * Result extra read for REQUEST_BUY. Its value becomes cartNum and reaches the cart badge only
     * when the cart animation ends.
     */
    public static final String EXTRA_CART_NUM = "cart_num";

    @BindView(R.id.imgFactory)
    ImageView imgFactory;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    @BindView(R.id.other_reco)
    RecyclerView otherReco;
    @BindView(R.id.user_rate)
    CustomRatingBar userRate;
    @BindView(R.id.neighbour_goods)
    RecyclerView neighbourGoods;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.card_is_buy)
    TextView cardIsBuy;

    /**
     * Preview image handed to the chat screen. It starts from the pic extra, and if that is null
     * or empty it is replaced by the product's cover thumbnail when chat is opened.
     */
    private String picUrl;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.fav_num)
    TextView favNum;
    @BindView(R.id.click_num)
    TextView clickNum;

    @BindView(R.id.area)
    TextView area;

    @BindView(R.id.pro_rate_score)
    TextView proRateScore;
    @BindView(R.id.pro_rate_count)
    TextView proRateCount;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.comment_portrait)
    ImageView commentPortrait;
    @BindView(R.id.product_qrcode)
    ImageView productQrcode;
    @BindView(R.id.cart_anim_img)
    ImageView cartAnimImg;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.pro_desc)
    TextView proDesc;
    @BindView(R.id.spot_future)
    TextView spotFuture;
    @BindView(R.id.ship_type)
    TextView shipType;
    @BindView(R.id.image_pager)
    ViewPager imagePager;
    @BindView(R.id.dots)
    TabLayout dots;
    @BindView(R.id.product_rate)
    CustomRatingBar productRate;
    @BindView(R.id.rate_speed)
    TextView rateSpeed;
    @BindView(R.id.rate_service)
    TextView rateService;
    @BindView(R.id.rate_desc)
    TextView rateDesc;
    @BindView(R.id.free_shipping)
    TextView freeShipping;
    @BindView(R.id.lblSoldOutWhite)
    ImageView lblSoldOutWhite;
    @BindView(R.id.total_rate)
    TextView totalRate;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.big_price)
    TextView bigPrice;
    @BindView(R.id.select_item)
    ToggleButton favBox;
    @BindView(R.id.role)
    ImageView role;
    @BindView(R.id.in48)
    TextView in48;
    @BindView(R.id.cer_type)
    ImageView cerType;
    @BindView(R.id.margin)
    ImageView margin;
    @BindView(R.id.is_level)
    ImageView isLevel;
    @BindView(R.id.text_margin)
    TextView textMargin;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.pro_count)
    TextView proCount;
    @BindView(R.id.pro_title_layout)
    LinearLayout proTitleLayout;
    @BindView(R.id.pro_desc_layout)
    LinearLayout proDescLayout;
    @BindView(R.id.support_layout)
    LinearLayout supportLayout;
    @BindView(R.id.eval_is_level)
    ImageView evalIsLevel;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.view_all_comment)
    TextView viewAllComment;
    @BindView(R.id.comment_recnent_layout)
    LinearLayout commentRecnentLayout;
    @BindView(R.id.no_comment_layout)
    LinearLayout noCommentLayout;
    @BindView(R.id.text_original_type1)
    TextView textOriginalType1;
    @BindView(R.id.imgPurchase)
    ImageView imgPurchase;
    @BindView(R.id.imgFav)
    ImageView imgFav;
    @BindView(R.id.imgHisPurchase)
    ImageView imgHisPurchase;
    @BindView(R.id.imgStore)
    ImageView imgStore;
    @BindView(R.id.layoutFactory)
    LinearLayout layoutFactory;
    @BindView(R.id.layoutFav)
    LinearLayout layoutFav;
    @BindView(R.id.layoutOff1)
    LinearLayout layoutOff1;
    @BindView(R.id.layoutPurchase)
    LinearLayout layoutPurchase;
    @BindView(R.id.layoutHisPurchase)
    LinearLayout layoutHisPurchase;
    @BindView(R.id.lblOffPrice)
    TextView lblOffPrice;
    @BindView(R.id.lblOffStock)
    TextView lblOffStock;
    @BindView(R.id.lblOffType)
    TextView lblOffType;
    @BindView(R.id.lblOriginalPrice)
    TextView lblOriginalPrice;
    @BindView(R.id.lblFreight)
    TextView lblFreight;
    @BindView(R.id.layoutStore)
    LinearLayout layoutStore;
    @BindView(R.id.buy_now)
    Button buyNow;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.protect)
    TextView protect;
    @BindView(R.id.layoutBackColor)
    LinearLayout layoutBackColor;
    @BindView(R.id.layoutBigColor)
    LinearLayout layoutBigColor;
    @BindView(R.id.layoutRight1)
    LinearLayout layoutRight1;
    @BindView(R.id.neibor_layout)
    LinearLayout neiborLayout;
    @BindView(R.id.reco_layout)
    LinearLayout recoLayout;
    @BindView(R.id.layoutStroeBar)
    View layoutStroeBar;
    @BindView(R.id.desc_img)
    RecyclerView descImg;
    @BindView(R.id.desc_title)
    TextView descTitle;
    @BindView(R.id.edit_bottom)
    TextView editBottom;

    /**
     * When true, the contact button ends this screen with RESULT_OK instead of opening a new chat
     * screen, so the caller keeps its own chat.
     */
    boolean fromChat;
    private String orderNum = "";
    /**
     * Set just before openBuyPage is called: true from the add-to-cart button, false from buy-now.
     * The auto-open path for offer details uses whatever value it holds then, initially false.
     */
    private boolean isCar = false;
    /**
     * Request body for loadDetail. It is built once in initArgs and serialized to JSON again on
     * every reload, so each reload asks for the same product with the same filter and source
     * fields.
     */
    BaseProductParams productParams;
    MyBroadcastReceiver receiver;
    /**
     * Five tab labels. The last one is added only when a recommendation list is non-empty and the
     * product is not the viewer's own, and anchorViews gets one view per added tab in the same
     * order, so tab index and anchor index match.
     */
    private final String[] tabTitles = {"商品", "参数", "评价", "详情", "推荐"};
    private ArrayList<View> anchorViews = new ArrayList<>();
    @BindView(R.id.param_layout)
    FrameLayout paramLayout;
    /**
     * Tracks the floating call button. A scroll hides it when this is true and schedules a delayed
     * show when it is false.
     */
    private boolean isPhoneShown = false;
    /**
     * Replaced in onCreate by a main-thread handler that shows the call button. The initializer
     * only keeps the field non-null before that.
     */
    private Handler phoneHandler = new Handler();
    /**
     * Incremented on every scroll change. scheduleShowPhone stamps its message with the current
     * value, and the handler acts only if the count has not moved since, which turns the
     * two-second wait into an idle timer.
     */
    private int scrollCount = 0;
    /**
     * Reused buffer for the title block's on-screen x and y, filled on each scroll change.
     */
    private int[] titleLocation = new int[2];
    /**
     * From the is_offer_detail extra. When true, updateBuyBar opens the buy screen by itself,
     * openBuyPage forwards the flag, and it is checked when choosing order_source.
     */
    private boolean isOfferDetail = false;
    @BindView(R.id.anchor_item)
    RelativeLayout anchorItem;
    @BindView(R.id.anchor_reco)
    View anchorReco;
    @BindView(R.id.anchor_desc)
    View anchorDesc;
    @BindView(R.id.anchor_params)
    LinearLayout anchorParams;
    @BindView(R.id.anchor_comment)
    LinearLayout anchorComment;
    @BindView(R.id.layout_breathable)
    LinearLayout layoutBreathable;
    @BindView(R.id.layout_color_fast)
    LinearLayout layoutColorFast;
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;
    @BindView(R.id.layout_season)
    LinearLayout layoutSeason;
    @BindView(R.id.layout_soft)
    LinearLayout layoutSoft;
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.img_breathable_1)
    ImageView imgBreathable1;
    @BindView(R.id.img_breathable_2)
    ImageView imgBreathable2;
    @BindView(R.id.img_breathable_3)
    ImageView imgBreathable3;
    @BindView(R.id.img_color_fast_1)
    ImageView imgColorFast1;
    @BindView(R.id.img_color_fast_2)
    ImageView imgColorFast2;
    @BindView(R.id.img_color_fast_3)
    ImageView imgColorFast3;
    @BindView(R.id.img_elastic_1)
    ImageView imgElastic1;
    @BindView(R.id.img_elastic_2)
    ImageView imgElastic2;
    @BindView(R.id.img_elastic_3)
    ImageView imgElastic3;
    @BindView(R.id.img_season_1)
    ImageView imgSeason1;
    @BindView(R.id.img_season_2)
    ImageView imgSeason2;
    @BindView(R.id.img_season_3)
    ImageView imgSeason3;
    @BindView(R.id.img_season_4)
    ImageView imgSeason4;
    @BindView(R.id.img_soft_1)
    ImageView imgSoft1;
    @BindView(R.id.img_soft_2)
    ImageView imgSoft2;
    @BindView(R.id.img_soft_3)
    ImageView imgSoft3;
    @BindView(R.id.img_thickness_1)
    ImageView imgThickness1;
    @BindView(R.id.img_thickness_2)
    ImageView imgThickness2;
    @BindView(R.id.img_thickness_3)
    ImageView imgThickness3;
    @BindView(R.id.text_breathable_1)
    TextView textBreathable1;
    @BindView(R.id.text_breathable_2)
    TextView textBreathable2;
    @BindView(R.id.text_breathable_3)
    TextView textBreathable3;
    @BindView(R.id.text_color_fast_1)
    TextView textColorFast1;
    @BindView(R.id.text_color_fast_2)
    TextView textColorFast2;
    @BindView(R.id.text_color_fast_3)
    TextView textColorFast3;
    @BindView(R.id.text_elastic_1)
    TextView textElastic1;
    @BindView(R.id.text_elastic_2)
    TextView textElastic2;
    @BindView(R.id.text_elastic_3)
    TextView textElastic3;
    @BindView(R.id.text_season_1)
    TextView textSeason1;
    @BindView(R.id.text_season_2)
    TextView textSeason2;
    @BindView(R.id.text_season_3)
    TextView textSeason3;
    @BindView(R.id.text_season_4)
    TextView textSeason4;
    @BindView(R.id.text_soft_1)
    TextView textSoft1;
    @BindView(R.id.text_soft_2)
    TextView textSoft2;
    @BindView(R.id.text_soft_3)
    TextView textSoft3;
    @BindView(R.id.text_thickness_1)
    TextView textThickness1;
    @BindView(R.id.text_thickness_2)
    TextView textThickness2;
    @BindView(R.id.text_thickness_3)
    TextView textThickness3;

    @BindView(R.id.msg_nav_more)
    TextView msgNavMore;
    /**
     * Set by showErrorState. The more popup then hides its feedback and share entries.
     */
    private boolean isLoadError;
    private int flagCounter = 0;
    /**
     * Same object as productResult.getData(), stored after each successful load. The click
     * handlers read it directly, so it is null until the first load succeeds.
     */
    private Data productData;
    /**
     * Broadcast action that makes the receiver run loadDetail again.
     */
    public static final String ACTION_REFRESH_DETAIL = "refresh_detail_action";

    private boolean isNoEdit = false;

    /**
     * scene and business are sent only when the product is requested by id. An extraMap extra
     * forces scene to 8.
     */
    private int scene;
    private int business;

    /**
     * Intent extra copied into productParams.is_filter. It defaults to 1 when absent.
     */
    public static final String EXTRA_FILTER = "filter";
    private int filterFlag;



    /**
     * Last successful response. Binding, sharing, editing and feature rows read it, and
     * isOwnProduct treats a null value as owner id 0.
     */
    private Result productResult;
    /**
     * Starts from the proid extra, or from the id in extraMap, and is overwritten with the server
     * pid after each successful load. A value of 0 at launch means the request is made by product
     * number instead.
     */
    private int proId;
    private String proNum;
    /**
     * Loaded once in onCreate. Its end callback copies cartNum into the badge, so cartNum must be
     * set before the animation is started.
     */
    private Animation cartAnim;
    @BindView(R.id.layoutTitleBar)
    RelativeLayout layoutTitleBar;
    private int cartNum;
    /**
     * From the is_editor extra. bindProduct also sets it true when the owner opens their own
     * product from the system. While true, the scroll listener leaves the call button alone and
     * updateBuyBar shows the edit button.
     */
    private boolean isEditor = false;

    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    @BindView(R.id.cart_layout)
    RelativeLayout cartLayout;
    @BindView(R.id.cart_image)
    ImageView cartImage;
    @BindView(R.id.cart_num)
    TextView cartNumText;
    @BindView(R.id.no_detail)
    ImageView nodetail;

    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.store_layout)
    LinearLayout storeLayout;
    @BindView(R.id.viewUserBar)
    LinearLayout viewUserBar;

    private int wxShareStatus = 1;

    /**
     * Pages over the top images plus one extra trailing page, which bindProduct's page listener
     * treats as a jump to the description. For example, three images give a count of 4: pages 0 to
     * 2 are images and page 3 is the extra layout. A null list gives 0 pages.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<ImageEntity> images;
        private Context context;

        public ImagePagerAdapter(Context context, List<ImageEntity> images) {
            this.images = images;
            this.context = context;
        }

        @Override
        public int getCount() {
            return images != null ? images.size() + 1 : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every position except images.size() is an image page. images is non-null here,
            // because a null list makes getCount return 0 and no page is created.
            if(position!=images.size()){
                SquareImageView image = new SquareImageView(context);
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The image sits inside a RelativeLayout so that the play icon can be centred over
                // it on the first page.
                RelativeLayout layout = new RelativeLayout(ProductNewDetailPage.this.context);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the product has a video URL, page 0 opens the video preview. Any
                        // other tap opens the full-screen viewer at this page index, with the top
                        // image list built without the video cover.
                        if(position == 0 && !TextUtils.isEmpty(productData.getVideo_url())){
                            VideoPreviewPage.start(ProductNewDetailPage.this,productData.getVideo_url(),productData.getVideo_cover());
                            SystemUtils.logClickEvent(ProductNewDetailPage.this,"ProductDetail","ShowVideo");
                        }else{
                            SystemUtils.logPageIndexEvent(ProductNewDetailPage.this,"ProductDetail","TopBigImage","Click",1,position,images.size());
                            Intent intent = new Intent(ProductNewDetailPage.this.context, BigImagePage.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("save", true);
                            intent.putExtra("id", proId);
                            intent.putExtra("pos", position);
                            intent.putExtra("title", true);
                            intent.putExtra("images", buildTopImages(true));
                            startActivity(intent);
                        }
                    }
                });
                // The image path is resolved against the image base URL, with the loading drawable
                // shown first and the no-image drawable used on failure.
                ImageLoader.loadWithResult(ProductNewDetailPage.this.context, image, UrlUtil.parseUri(images.get(position).getPath(), AppConstants.imageUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);

                AppCompatImageView video = new AppCompatImageView(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                video.setLayoutParams(lp);
                video.setScaleType(ImageView.ScaleType.CENTER_CROP);
                video.setImageResource(R.drawable.ic_video_start);

                layout.addView(image);
                // The play icon is added only on page 0 and only when a video URL exists, which
                // matches the click rule above.
                if (position == 0 && !TextUtils.isEmpty(productData.getVideo_url())) {
                    layout.addView(video);
                }
                container.addView(layout);
                return layout;
            }else{
                //图文详情层
                View view = LayoutInflater.from(ProductNewDetailPage.this.context).inflate(R.layout.right_to_detail_layout, null);
                // The trailing page inflates a fixed layout with no data. What happens when it is
                // selected is decided by the page listener in bindProduct.
                container.addView(view);
                return view;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Both page kinds return the root view they added to the container, so the object can
            // be removed directly and isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it handles these actions for the
     * whole life of the screen. A null action or an action it does not know is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action == null){
                return;
            }

            if (action.equals(ACTION_REFRESH_DETAIL)) {
                loadDetail();
            } else if(action.equals("switch_to_audit")){
                // switch_to_audit closes this screen.
                finish();
            }else if(action.equals("share_succeed")){
                // 分享成功时不做处理
            }else if(action.equals("refresh_pg_red")){
                // Same rule as onResume: a positive unread count is written into the badge, and
                // zero or less hides it.
                if(GlobalState.currentUser.getMsg_red_count()>0){
                    msgNavMore.setText(""+GlobalState.currentUser.getMsg_red_count());
                    msgNavMore.setVisibility(View.VISIBLE);
                }else{
                    msgNavMore.setVisibility(View.GONE);
                }
            }else if(action.equals("small_program_three")){
                // small_program_three shares the product link to a chat session and
                // circle_of_friends_three to the timeline. Both read productResult, so they need a
                // completed load.
                shareProductLink(false);
            }else if(action.equals("circle_of_friends_three")){
                shareProductLink(true);
            }
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_new_detail_page);
        // Views must be bound before initArgs, which hides moreLayout and resizes imagePager.
        ButterKnife.bind(this);

        // Read before initArgs because initArgs copies it into productParams.
        filterFlag=getIntent().getIntExtra(EXTRA_FILTER,1);
        // initArgs ends with loadDetail. Its callback is delivered later on the main thread, after
        // the rest of onCreate has installed the listeners and the receiver.
        initArgs();
        viewUserBar.setVisibility(View.VISIBLE);

        cartAnim = AnimationUtils.loadAnimation(this, R.anim.cart_anim);

        cartAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end of the flying-image animation the image is hidden and the badge shows
                // cartNum. A count of 0 hides the badge.
                cartAnimImg.setVisibility(View.INVISIBLE);
                cartNumText.setText(""+cartNum);
                cartNumText.setVisibility(cartNum > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Nested scrolling is turned off for the three lists so they move with the outer scroll
        // view instead of scrolling on their own.
        ViewCompat.setNestedScrollingEnabled(descImg, false);
        ViewCompat.setNestedScrollingEnabled(otherReco, false);
        ViewCompat.setNestedScrollingEnabled(neighbourGoods, false);

        favBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("111", "fav is checked = " + favBox.isChecked());
                // A ToggleButton has already flipped its checked state when this click runs. If
                // the user check fails, the flip is undone here; otherwise the server reply in
                // addToFavorites sets the final state.
                if (UserInfoChecker.checkUserInfo(context)) {
                    addToFavorites();
                } else {
                    // 未通过校验时还原勾选状态
                    favBox.setChecked(!favBox.isChecked());
                }
            }
        });

        // The tab strip, title bar and line start fully transparent and are faded in by the scroll
        // listener below.
        tabLayout.setAlpha(0);
        layoutTitleBar.setAlpha(0);
        titleLine.setAlpha(0);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The fade depends on where the title block sits on screen relative to half the
                // square pager height. For example, with a pager height of 1080 the half is 540: a
                // title at y 1080 gives mark 540 and alpha 0; at y 540 it gives mark 270 and alpha
                // (540-270)*255/540 = 127; at y 0 it gives alpha 255.
                proTitleLayout.getLocationOnScreen(titleLocation);
                int half = imagePager.getHeight() / 2;
                int mark = titleLocation[1] / 2;
                int alpha = 0xff;
                if (mark == half) {
                    alpha = 0;
                } else if (mark < imagePager.getHeight() || mark > 0) {
                    alpha = (half - mark) * 0xff / half;
                }
                tabLayout.setAlpha(alpha / 255f);
                titleLine.setAlpha(alpha / 255f);
                layoutTitleBar.setAlpha(alpha / 255f);
                tabLayout.getAlpha();

                scrollCount++;
                // Editors never get the call button. For other viewers, a scroll hides a shown
                // button, or else schedules a delayed check stamped with the new count.
                if (!isEditor) {
                    if (!isPhoneShown){
                        scheduleShowPhone(scrollCount);
                    }else{
                        hidePhoneButton();
                    }
                }
            }
        });



        // One receiver covers refresh, audit switch, share success, unread badge and both
        // share-link actions for the life of the screen.
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REFRESH_DETAIL);
        filter.addAction("switch_to_audit");
        filter.addAction("share_succeed");
        filter.addAction("refresh_pg_red");
        filter.addAction("small_program_three");
        filter.addAction("circle_of_friends_three");
        registerReceiver(receiver, filter);

        // This handler is created on the main thread, so it runs there. msg.arg1 equal to
        // scrollCount means no scroll happened during the two-second wait: scrolls at counts 5, 6
        // and 7 schedule three messages, and only the one stamped 7 can show the button. It also
        // needs a loaded result with a non-empty phone.
        phoneHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == scrollCount) {
                    if (productResult != null && !TextUtils.isEmpty(productResult.getData().getPhone())) {
                        showPhoneButton();
                    }
                }
            }
        };

    }
    public void addTab(TabLayout tabLayout, String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    /**
     * Copies the launch extras into fields, builds productParams, sizes the pager and starts the
     * first load. It touches views, so it must run after ButterKnife.bind.
     */
    private void initArgs() {
        editToShelve = getIntent().getBooleanExtra("edit_to_shelve", false);
        pendingIds = new ArrayList<>();
        requestId="";
        requestId=getIntent().getStringExtra("requestId");
        serverId="";
        serverId=getIntent().getStringExtra("serverId");
        isRefreshing=false;
        proId = getIntent().getIntExtra("proid", 0);
        proNum = getIntent().getStringExtra("pro_num");
        picUrl = getIntent().getStringExtra("pic");
        isNoEdit=getIntent().getBooleanExtra("noedit",false);
        orderNum = getIntent().getStringExtra("order_num");
        isEditor = getIntent().getBooleanExtra("is_editor", false);
        isOfferDetail = getIntent().getBooleanExtra("is_offer_detail", false);
        business = getIntent().getIntExtra("business", 0);
        scene = getIntent().getIntExtra("scene", 0);
        fromChat = getIntent().getBooleanExtra("fromChat", false);

        boolean isFromSearch = getIntent().getBooleanExtra("no_nav", false);
        String extra = getIntent().getStringExtra("extraMap");
        // A JSON extraMap overrides proId with its id field and forces scene 8. optInt gives 0
        // when id is missing. A parse error is only printed, and the earlier values stay.
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject object = new JSONObject(extra);
                proId = object.optInt("id");
                scene = 8;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d(logTag, "init extraMap: " + extra);
        }

        // Opened with no_nav, the screen hides the more button, so the popup menu cannot be
        // opened.
        if (isFromSearch) {
            moreLayout.setVisibility(View.GONE);
        }
        // With no id, the product is requested by its number together with from_type and
        // from_user. With an id, business and scene are sent instead.
        if (proId == 0) {
            productParams = new BaseProductParams(requestId,serverId,proNum);
            int fromType = getIntent().getIntExtra("fromType", 0);
            int fromUser = getIntent().getIntExtra("fromUser", 0);
            productParams.from_type = fromType;
            productParams.from_user = fromUser;
        } else {
            productParams = new BaseProductParams(requestId,serverId,proId);
            productParams.business = business;
            productParams.scene = scene;
        }
        productParams.is_filter=filterFlag;

        // The pager is made square and as wide as the display. The scroll fade reads this height.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        imagePager.setLayoutParams(layoutParams);
        loadDetail();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The badge is refreshed from the cached user count each time the screen returns to the
        // front.
        ImManager.refreshUnreadCount();
        if(GlobalState.currentUser.getMsg_red_count()>0){
            msgNavMore.setText(""+GlobalState.currentUser.getMsg_red_count());
            msgNavMore.setVisibility(View.VISIBLE);
        }else{
            msgNavMore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. The cart and edit screens trigger a full reload. The buy
        // screen returns the new cart count in EXTRA_CART_NUM, so data must be non-null for that
        // case, and the count appears once the flying cart animation ends.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CART:
                    loadDetail();
                    break;
                case REQUEST_BUY:
                    cartNum = data.getIntExtra(EXTRA_CART_NUM, 0);
                    cartAnimImg.setVisibility(View.VISIBLE);

                    cartAnimImg.startAnimation(cartAnim);
                    break;
                case REQUEST_EDIT:
                    loadDetail();
                    break;
            }
        }
    }

    /**
     * Builds the top image list in display order: the video cover first when is is false and a
     * cover exists, then each top image with its number, then the tiled image if present. For
     * example, a cover, three top images and a tiled image give five entries for the pager (is
     * false) and four for the full-screen viewer (is true).
     */
    private ArrayList<ImageEntity> buildTopImages(boolean is) {
        List<Imglist> topList = productResult.getData().getTopImg();
        ArrayList<ImageEntity> images = new ArrayList<>();
        if(!is){
            if (!TextUtils.isEmpty(productResult.getData().getVideo_cover())) {
                images.add(new ImageEntity(productResult.getData().getVideo_cover()));
            }
        }
        for (int i = 0; i < topList.size(); i++) {
            Imglist entity = topList.get(i);
            images.add(new ImageEntity(entity.getSImg(), entity.getPNumber()));
        }
        if(!TextUtils.isEmpty(productResult.getData().getProductTiledImages())){
            images.add(new ImageEntity(productResult.getData().getProductTiledImages(), ""));
        }
        return images;
    }
    /**
     * Turns the description image list into ImageEntity items in the same order. Each call returns
     * a new list, so the adapter and the viewer each get their own.
     */
    private ArrayList<ImageEntity> buildDetailImages() {
        List<Imglist> topList = productResult.getImglist();
        ArrayList<ImageEntity> images = new ArrayList<>();
        for (int i = 0; i < topList.size(); i++) {
            Imglist entity = topList.get(i);
            images.add(new ImageEntity(entity.getSImg(), entity.getPNumber()));
        }
        return images;
    }

    public void loadDetail() {
        // The loading dialog shown here is dismissed in both callbacks, including when the body is
        // null.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        Call<ProductDetailResp> call = App.webConfig.getProductInfo(new Gson().toJson(productParams));
        call.enqueue(new retrofit2.Callback<ProductDetailResp>() {
            @Override
            public void onResponse(Call<ProductDetailResp> call, Response<ProductDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // On success, productResult, proId and productData are replaced before bindProduct
                // runs, so the bound views and later handlers read the same data. proId takes the
                // server pid even when the request was made by product number.
                if (status == AppConstants.STATUS_OK) {
                    productResult = response.body().getResult();
                    proId=productResult.getData().getPid();
                    productData = productResult.getData();
                    bindProduct(productData);
                } else {
                    showToastText(response.body().getMsg());
                    // STATUS_ERROR logs the user out and returns without the error page. Any other
                    // failing status shows the server message and then the error page.
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                        return;
                    }
                    showErrorState(status);
                }
            }

            @Override
            public void onFailure(Call<ProductDetailResp> call, Throwable t) {
                // A network failure only shows a toast and uploads the error details under the
                // request path. The previous content, if any, stays on screen.
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AppContextHolder.getContext(), "Product/product_info", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }
    /**
     * True only while the window's root view and all of its parents are visible and attached.
     * bindProduct uses it to skip the fragment transaction when the screen is not showing.
     */
    public boolean isDecorViewShown() {
        return this.getWindow().getDecorView().isShown();
    }
    private void bindProduct(final Data data) {
        /**
         * 7天无理由
         */
        findViewById(R.id.ll_seven_no_reason).setVisibility(data.getSeven_return_goods()==1?View.VISIBLE:View.GONE);
        findViewById(R.id.ll_seven_no_reason).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpLauncher.openHelpPage(ProductNewDetailPage.this);
            }
        });

        // A collection value of 0 means not favorited, and any other value checks the box.
        if (data.getCollection() == 0) {
            favBox.setChecked(false);
        } else {
            favBox.setChecked(true);
        }
        // A new adapter is set on each bind, and older page listeners are cleared first so that
        // refreshes do not stack them.
        imagePager.setAdapter(new ImagePagerAdapter(context, buildTopImages(false)));
        imagePager.clearOnPageChangeListeners();
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Guards against re-entry: it stays false from the jump until the pager has been moved
            // back, 500 ms later.
            boolean pendingScroll = true;


            @Override
            public void onPageSelected(int position) {

                // Reaching the last page, the extra one after the images, selects the detail tab
                // and scrolls to the description. anchorViews holds one view per tab, so either
                // branch picks index 3, the fourth tab. The pager is then moved back to the last
                // image page so the extra page does not stay selected.
                if(position==imagePager.getAdapter().getCount()-1&& pendingScroll){
                    int toTab;
                    if(tabLayout.getTabCount()==5){
                        toTab=anchorViews.size()-2;
                        TabLayout.Tab tab=tabLayout.getTabAt(toTab);
                        tab.select();
                    }else{
                        toTab=anchorViews.size()-1;
                        TabLayout.Tab tab=tabLayout.getTabAt(toTab);
                        tab.select();
                    }

                    if(!TextUtils.isEmpty(data.getFabricDetail())){
                        // With description text, the view scrolls to that anchor less the title
                        // block height and 50 pixels: a top of 2000 and a height of 150 give 1800.
                        // Without text, it scrolls to the description images less two title-bar
                        // heights.
                        scrollView.scrollTo(0,anchorDesc.getTop()-(proDescLayout.getHeight()+50));
                    }else{
                        scrollView.scrollTo(0,descImg.getTop()-layoutTitleBar.getHeight()*2);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imagePager.setCurrentItem(imagePager.getAdapter().getCount()-2);
                            pendingScroll = true;
                        }
                    }, 500);
                    pendingScroll = false;
                }


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dots.setupWithViewPager(imagePager);

        // Dots are hidden for fewer than two top images. The count uses the same list as the
        // pager, video cover included.
        if (buildTopImages(false).size() < 2) {
            dots.setVisibility(View.GONE);
        } else {
            dots.setVisibility(View.VISIBLE);
        }

        // When getClicks is empty by ThrowableUtil.isEmpty, the label shows 0 instead of the
        // server value.
        if (!ThrowableUtil.isEmpty(data.getClicks())) {
            clickNum.setText(getResources().getString(R.string.click_num) + data.getClicks());
        } else {
            clickNum.setText(getString(R.string.click_num) + "0");
        }

        favNum.setText(getString(R.string.fav_num) + data.getCollectionCount());
        // Click and favorite counts are shown only to the seller, and other viewers see the
        // QR-code button instead. A delete status of 1 shows the QR button again further down for
        // everyone.
        if (GlobalState.currentUser.getUid() == data.getUserId()) {
            //自己
            clickNum.setVisibility(View.VISIBLE);
            favNum.setVisibility(View.VISIBLE);
            productQrcode.setVisibility(View.GONE);
        } else {
            clickNum.setVisibility(View.GONE);
            favNum.setVisibility(View.GONE);
            productQrcode.setVisibility(View.VISIBLE);
        }
        lblName.setText(data.getName());

        // Price and unit come from the first entry of the colour list, so that list needs at least
        // one entry.
        bigPrice.setText("￥" + productResult.getData().getColorList().get(0).getBig_price() + data.getColorList().get(0).getBig_unit());

        // With no fabric text, both the description title and body are hidden.
        if (TextUtils.isEmpty(data.getFabricDetail())) {
            proDesc.setVisibility(View.GONE);
            descTitle.setVisibility(View.GONE);
        } else {
            proDesc.setVisibility(View.VISIBLE);
            descTitle.setVisibility(View.VISIBLE);
            proDesc.setText(data.getFabricDetail());
        }

        BadgeUtils.setMemberLevelIconWithImage(margin, data.getDepositType(), data.getDeposit_image());

        shipType.setText(data.getFreight());

        // Status is a numeric string. Status 0 selects one stock label and, with day_delivery 1,
        // shows the in48 badge. Other values select the other label and leave in48 as it was.
        if (Integer.valueOf(data.getStatus()) == 0) {
            spotFuture.setText("现货");
            if(data.getDay_delivery() == 1 && Integer.valueOf(data.getStatus()) == 0){
                in48.setVisibility(View.VISIBLE);
            }else{
                in48.setVisibility(View.GONE);
            }
        } else {
            spotFuture.setText("定做");

        }

        // Free-shipping types 1 to 3 each show their own label. A value of 0 or any other value
        // leaves freeShipping in its layout state.
        Integer freeShippingType = data.getFree_shipping_type();
        if (freeShippingType > 0) {
            switch (freeShippingType) {
                case 1:
                    freeShipping.setText("色卡包邮");
                    freeShipping.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    freeShipping.setText("剪样包邮");
                    freeShipping.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    freeShipping.setText("大货包邮");
                    freeShipping.setVisibility(View.VISIBLE);
                    break;
            }
        }

        area.setText(data.getCity());
        ImageLoader.loadAllRounded(context, avatar, UrlUtil.parseUri(data.getPortrait(),
                AppConstants.imageUrl), R.drawable.register_ico_head, R
                .drawable.register_ico_head);
        storeName.setText(data.getUsername());

        BadgeUtils.setVipLevelIcon(data.getRole(), data.getLevel(), isLevel);
        // Passes certification type, role, identity, operation mode and safe price, in that order,
        // to set the deposit label and the badges.
        bindMarginBadge(data.getCertificationType(), data.getRole(), data.getIdentity(), data.getOperationMode(), data.getSafePrice());
        // The latest review is bound whatever the review count. When the count is 0, the comment
        // anchor is hidden and the empty layout is shown in its place.
        ProReview review = data.getProReview();
        BadgeUtils.setVipLevelIcon(review.getRole(), review.getLevel(), evalIsLevel);
        proRateCount.setText("产品评价（" + data.getReviewCount() + "）");
        totalOrder.setText("累计交易共" + data.getOrderCount() + "单");
        // A count of 0 uses INVISIBLE rather than GONE, so the row keeps its space.
        totalOrder.setVisibility(data.getOrderCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        productRate.setScore(data.getProScore());
        proRateScore.setText("" + data.getProScore());

        ImageLoader.loadAllRounded(context, commentPortrait, UrlUtil.parseUri(review.getPortrait(),
                AppConstants.imageUrl), R.drawable.register_ico_head, R.drawable.register_ico_head);
        userRate.setScore(review.getRating());
        commentName.setText(review.getName());
        commentContent.setText(review.getContent());
        commentTime.setText(TimeFormatter.formatDateTime(review.getAddTime()));
        // Review types 1 and 4 share the same label. Other values leave the text unchanged.
        if (review.getType() == 1) {
            textType.setText("交易类型：剪样");
        } else if (review.getType() == 2) {
            textType.setText("交易类型：大货");
        } else if (review.getType() == 3) {
            textType.setText("交易类型：色卡");
        } else if (review.getType() == 4) {
            textType.setText("交易类型：剪样");
        }

        proCount.setText("" + data.getProductCount());
        totalRate.setText("" + data.getShopScore());
        rateSpeed.setText("" + data.getDeliveryScore());
        rateService.setText("" + data.getServiceScore());
        rateDesc.setText("" + data.getDescScore());

        anchorComment.setVisibility(data.getReviewCount() > 0 ? View.VISIBLE : View.GONE);
        noCommentLayout.setVisibility(data.getReviewCount() > 0 ? View.GONE : View.VISIBLE);

        if (data.getDelStatus() == 1) {
            productQrcode.setVisibility(View.VISIBLE);
        }

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StorePage.class);
                intent.putExtra("scene", SceneConstants.PRODUCT_DETAIL);
                intent.putExtra("uid", data.getUserId());
                startActivity(intent);
            }
        });

        // Unless the screen was opened from the system or from the management page, a product with
        // delete status 3, 4, 5 or 6 shows the REQ_REGISTER error page and binding stops here. The
        // buy bar, parameter fragment, lists and tabs then stay unbound.
        if (!(getIntent().getBooleanExtra("is_frome_system", false)) && !getIntent()
                .getBooleanExtra("is_manage_page",false)
                && (data.getDelStatus() == 3 || data.getDelStatus() == 4 || data.getDelStatus() == 5 || data.getDelStatus() == 6)) {
            showErrorState(AppConstants.REQ_REGISTER);
            editBottom.setVisibility(View.GONE);
            layoutStroeBar.setVisibility(View.GONE);
            return;
        }

        // The owner opening from a list sees neither the edit button nor the store bar;
        // updateBuyBar below can still change the edit button.
        if (getIntent().getBooleanExtra("is_from_list", false) && GlobalState.currentUser
                .getUid() == data.getUserId()) {
            editBottom.setVisibility(View.GONE);
            layoutStroeBar.setVisibility(View.GONE);
        }

        // When the owner opens the product from the system with delete status 1, 4 or 6, the edit
        // button is shown and editor mode is turned on. updateBuyBar below honours that mode.
        if (getIntent().getBooleanExtra("is_frome_system", false) && GlobalState
                .currentUser.getUid() == data.getUserId()
                && (data.getDelStatus() == 1 || data.getDelStatus() == 4 || data.getDelStatus() == 6)) {
            editBottom.setVisibility(View.VISIBLE);
            layoutStroeBar.setVisibility(View.GONE);
            isEditor = true;
        }

        // The share icon is hidden only for the viewer's own product whose delete status is not 1.
        if (isOwnProduct() && data.getDelStatus() != 1){
            share.setVisibility(View.INVISIBLE);
        }else{
            share.setVisibility(View.VISIBLE);
        }

        // updateBuyBar runs after the status checks above, but the status 6 and 5 checks come
        // after it, so they override its edit-button choice. Status 6 shows the edit button unless
        // the screen was opened for browsing.
        updateBuyBar(data);
        if(data.getDelStatus() == 6){
            if(!getIntent().getBooleanExtra("is_browse", false)){
                editBottom.setVisibility(View.VISIBLE);
            }
            layoutStroeBar.setVisibility(View.GONE);
        }

        if(data.getDelStatus() == 5){
            editBottom.setVisibility(View.GONE);
        }
        // The parameter fragment is replaced rather than added, so a reload leaves a single
        // instance. The commit is skipped while the window is not showing, and it allows state
        // loss because the response can arrive at any time.
        final ProductFragment fragment = ProductFragment.Companion.newInstance(data);
        final FragmentManager fm = getSupportFragmentManager();
        if (isDecorViewShown()) {
            fm.beginTransaction().replace(R.id.param_layout, fragment).commitAllowingStateLoss();
        }


        descImg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // bindProduct can run several times, so the spacing decoration is added only when none
        // exists yet. The grids below use the same guard.
        if (descImg.getItemDecorationCount() == 0) {
            descImg.addItemDecoration(new VerticalSpaceItemDecoration(context));
        }
        descImg.setHasFixedSize(true);
        // Tapping a description image opens the full-screen viewer at that index, with a freshly
        // built detail image list.
        RecyclerImageAdapter adapter = new RecyclerImageAdapter(buildDetailImages(), context);
        adapter.setClickListener(new RecyclerImageAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, BigImagePage.class);
                intent.putExtra("type", 2);
                intent.putExtra("save", true);
                intent.putExtra("id", proId);
                intent.putExtra("pos", position);
                intent.putExtra("title", true);
                intent.putExtra("images", buildDetailImages());
                startActivity(intent);
            }
        });
        descImg.setAdapter(adapter);

        bindFeatureLevels();

        final GridLayoutManager gm = new GridLayoutManager(this, 2);
        otherReco.setLayoutManager(gm);
        // Same-shop recommendations fill a two-column grid. The section is hidden when the list is
        // empty or the product is the viewer's own.
        OtherProductAdapter otherAdapter = new OtherProductAdapter(productResult.getTheShopRecProducts(), context);
        MarginSimpleDecoration mDecora = new MarginSimpleDecoration(this);
        if (otherReco.getItemDecorationCount() == 0) {
            otherReco.addItemDecoration(mDecora);
        }
        otherReco.setAdapter(otherAdapter);

        if (productResult.getTheShopRecProducts().isEmpty() || productResult.getData()
                .getUserId() == GlobalState.currentUser.getUid()) {
            recoLayout.setVisibility(View.GONE);
        }

        final GridLayoutManager neiborLayoutM = new GridLayoutManager(this, 2);
        neighbourGoods.setLayoutManager(neiborLayoutM);
        // The other-products grid follows the same rule with its own list.
        OtherProductAdapter neibourAdapter = new OtherProductAdapter(productResult.getOthers(), context);
        MarginSimpleDecoration neibourDecora = new MarginSimpleDecoration(this);
        if (neighbourGoods.getItemDecorationCount() == 0) {
            neighbourGoods.addItemDecoration(neibourDecora);
        }
        neighbourGoods.setAdapter(neibourAdapter);

        if (productResult.getOthers().isEmpty() || productResult.getData()
                .getUserId() == GlobalState.currentUser.getUid()) {
            neiborLayout.setVisibility(View.GONE);
        }
        // The cart badge takes the count carried in the product response.
        int count=productResult.getData().getCartNum();
        cartNumText.setText(""+count);
        cartNumText.setVisibility(count>0?View.VISIBLE : View.GONE);
        // Tabs and anchors are rebuilt from scratch on each bind. The fifth tab and the
        // recommendation anchor use the same condition, so the two lists stay index-aligned: a
        // seller viewing their own product gets four tabs and four anchors.
        tabLayout.removeAllTabs();

        anchorViews.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            if (i != 4
                    || (!productResult.getTheShopRecProducts().isEmpty() || !productResult.getOthers().isEmpty())
                    && productResult.getData().getUserId() != GlobalState.currentUser.getUid()) {
                addTab(tabLayout, tabTitles[i]);
            }
        }
        anchorViews.add(anchorItem);
        anchorViews.add(anchorParams);
        anchorViews.add(anchorComment);
        anchorViews.add(anchorDesc);
        if((!productResult.getTheShopRecProducts().isEmpty() || !productResult.getOthers().isEmpty())
                && productResult.getData().getUserId() != GlobalState.currentUser.getUid()){
            anchorViews.add(anchorReco);
        }
        // A new helper is created on each bind, tying the tab strip to the scroll view through the
        // anchor list.
        new TabScrollHelper(null, tabLayout, scrollView, anchorViews, this, 50);
        Gson gson=new Gson();
        String  subSeason= gson.toJson(productResult.getData().getSeason());

        // The no-detail image shows only when there is no description text, no description images,
        // all five feature levels are 0 and the season JSON contains none of the digits 1 to 4.
        // This is the same test bindFeatureLevels uses to hide its top block.
        if(TextUtils.isEmpty(data.getFabricDetail()) && buildDetailImages().size() == 0
                && productResult.getData().getElastic() == 0 && productResult.getData().getFastness() == 0 && productResult.getData().getNewThickness() == 0
                && productResult.getData().getSoft() == 0 && productResult.getData().getVentilation() == 0 && !subSeason.contains("1") && !subSeason.contains("2")
                && !subSeason.contains("3") && !subSeason.contains("4")){
            nodetail.setVisibility(View.VISIBLE);
        }else{
            nodetail.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the bottom bar by ownership. The owner gets no cart or store bar, and sees the edit
     * button only in editor mode. Other viewers get the cart, the contact and buy buttons, and
     * add-to-cart when buying is allowed.
     */
    public void updateBuyBar(Data data) {
        if (Integer.valueOf(data.getUserId()) == GlobalState.currentUser.getUid()) {
            if (isEditor) {
                editBottom.setVisibility(View.VISIBLE);
            } else {
                editBottom.setVisibility(View.GONE);
            }
            layoutStroeBar.setVisibility(View.GONE);
            cartLayout.setVisibility(View.GONE);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            editBottom.setVisibility(View.GONE);
            layoutStroeBar.setVisibility(View.VISIBLE);
            // When buyIsTrue is not 1, the buy button stays visible but is greyed and disabled,
            // and add-to-cart is hidden.
            if (data.getBuyIsTrue() == 1 ) {
                findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setVisibility(View.VISIBLE);
                findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layoutContactSmall).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setVisibility(View.VISIBLE);
                findViewById(R.id.buy_now).setBackgroundColor(getResources().getColor(R.color.hit));
                findViewById(R.id.buy_now).setEnabled(false);
                findViewById(R.id.add_to_cart).setVisibility(View.GONE);
            }
            layoutStroeBar.setVisibility(View.VISIBLE);
        }
        // Add-to-cart visibility is set again from buyIsTrue for every viewer, including the owner
        // whose cart layout is hidden.
        if (data.getBuyIsTrue() == 1 ) {
            findViewById(R.id.add_to_cart).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.add_to_cart).setVisibility(View.GONE);
        }

        // The cover is loaded into the image that flies to the cart during cartAnim.
        ImageLoader.loadCircleNoCheck(this, cartAnimImg, UrlUtil.parseUri(data.getCoverImg(), AppConstants.imageUrl), R.drawable.common_img_loading,
                R.drawable.common_img_noimage);

        // For offer details, the buy screen opens as soon as the bar is bound, which happens again
        // on each successful reload.
        if(isOfferDetail){
            openBuyPage();
        }

    }


    /**
     * Starts the buy-and-cart screen for REQUEST_BUY, whose OK result brings the new cart count
     * back to onActivityResult. is_buy is 1 when the safe price is above 0. It reads productData,
     * so it needs a completed load.
     */
    private void openBuyPage() {
        Intent intent = new Intent(context, BuyAndCarView.class);
        intent.putExtra("pid", proId);
        intent.putExtra("sellid", productData.getUserId());
        intent.putExtra("img", UrlUtil.resolveUrl(productData.getCoverImg(), AppConstants.imageUrl));
        intent.putExtra("title", productData.getName());
        intent.putExtra("is_car", isCar);
        intent.putExtra("is_buy", productData.getSafePrice() > 0 ? 1 : 0);
        orderNum = getIntent().getStringExtra("order_num");
        intent.putExtra("store_name", productData.getUsername());
        if (isOfferDetail) {
            intent.putExtra("is_offer_detail", true);
        }
        intent.putExtra("pOrderType", 1);
        startActivityForResult(intent, REQUEST_BUY);
    }


    private void addToCart() {
        AddCartParams cartParams = new AddCartParams(AppContextHolder.getContext());
        cartParams.amount = Integer.valueOf(productResult.getData().getColorList().get(0).getMinOrderNum());
        cartParams.color_id = productResult.getData().getColorList().get(0).getColor_id();
        cartParams.order_type = 3;
        cartParams.shop_id = productData.getUserId();
        if(proId != 0){
            cartParams.pro_id = proId;
            cartParams.pro_type = 1;
        }else{
            cartParams.pro_id = 0;
            cartParams.pro_type = 0;
        }
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        Call<AddToCartResp> call = App.webConfig.putToCart(new Gson().toJson(cartParams));
        call.enqueue(new retrofit2.Callback<AddToCartResp>() {
            @Override
            public void onResponse(Call<AddToCartResp> call, Response<AddToCartResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    Toast.makeText(ProductNewDetailPage.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                // The global cart count is stored before the status check, so it is updated on
                // error replies that carry a result too.
                if (response.body().getResult() != null) {
                    GlobalState.currentUser.setCart_num(response.body().getResult().getCartNum());
                }
                if (status == AppConstants.STATUS_OK) {
                    cartNum = response.body().getResult().getCartNum();
                    cartAnimImg.setVisibility(View.VISIBLE);
                    cartAnimImg.startAnimation(cartAnim);
                } else {
                    Toast.makeText(ProductNewDetailPage.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(ProductNewDetailPage.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddToCartResp> call, Throwable t) {
                Toast.makeText(ProductNewDetailPage.this, R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                new UploadErrRequest(ProductNewDetailPage.this, "OrderCart/put_to_cart", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    private void buildDealIntent() {
        AddProPriceEntity colorConfig = productResult.getData().getColorList().get(0);

        Intent intent = new Intent(this, DealPage.class);
        intent.putExtra("type", 2);
        intent.putExtra("order_num", colorConfig.getMinOrderNum());
        intent.putExtra("is_buy", productData.getSafePrice() > 0 ? 1 : 0);
        if (isOfferDetail) {
            intent.putExtra("order_source", 7);
        } else {
            intent.putExtra("order_source", 5);
        }
        intent.putExtra("image", colorConfig.getImage());
        intent.putExtra("title", productData.getName());
        intent.putExtra("is_pro", true);
        intent.putExtra("store_name", productData.getUsername());
    }

    /**
     * Hides the content and buying controls, then shows the empty layout with the service phone
     * and a default failure image and message. Four known statuses then replace the image and text
     * and hide the phone row; any other status keeps the defaults.
     */
    public void showErrorState(int status) {
        scrollView.setVisibility(View.INVISIBLE);
        tabLayout.setVisibility(View.GONE);
        cartLayout.setVisibility(View.GONE);
        findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
        TextView testTel = (TextView) findViewById(R.id.textTel);
        testTel.setText(GlobalState.currentUser.getService_tel());

        ImageView imgEmpty = (ImageView) findViewById(R.id.imgEmpty);
        imgEmpty.setImageResource(R.drawable.common_ico_tmplocked);
        TextView lblEmpty = (TextView) findViewById(R.id.lblEmpty);
        lblEmpty.setText("数据请求失败!");
        findViewById(R.id.imgLoading).setVisibility(View.GONE);
        findViewById(R.id.lblTitle).setVisibility(View.INVISIBLE);
        editBottom.setVisibility(View.GONE);
        layoutStroeBar.setVisibility(View.GONE);

        if (AppConstants.REQ_LOGIN == status) {
            ImageView background = (ImageView) findViewById(R.id.imgEmpty);
            background.setImageResource(R.drawable.common_ico_rest);
            TextView text = (TextView) findViewById(R.id.lblEmpty);
            text.setText("您当前操作过于频繁!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);

        } else if (AppConstants.REQ_REGISTER == status) {
            ImageView background = (ImageView) findViewById(R.id.imgEmpty);
            background.setImageResource(R.drawable.common_ico_delete);
            TextView text = (TextView) findViewById(R.id.lblEmpty);
            text.setText("该产品已下架!");
            editBottom.setVisibility(View.GONE);
            layoutStroeBar.setVisibility(View.GONE);
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        } else if (AppConstants.REQ_UPLOAD == status) {
            ImageView background = (ImageView) findViewById(R.id.imgEmpty);
            background.setImageResource(R.drawable.common_ico_delete);
            TextView text = (TextView) findViewById(R.id.lblEmpty);
            text.setText("该产品已删除!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        } else if (AppConstants.REQ_PAY == status) {
            ImageView background = (ImageView) findViewById(R.id.imgEmpty);
            background.setImageResource(R.drawable.common_ico_locked);
            TextView text = (TextView) findViewById(R.id.lblEmpty);
            text.setText("该用户已被锁定!");
            findViewById(R.id.layoutPhone).setVisibility(View.GONE);
        }
        // Read later by showMorePopup to drop the feedback and share entries.
        isLoadError = true;
    }

    private void bindFeatureLevels() {
        // Each of the five attributes maps 0 to a hidden row, and 1 to 3 to a visible marker with
        // highlighted text at that level. Any other value changes nothing. For example, elastic 2
        // shows imgElastic2 and colours textElastic2.
        switch (productResult.getData().getElastic()) {
            case 0:
                layoutElastic.setVisibility(View.GONE);
                break;
            case 1:
                imgElastic1.setVisibility(View.VISIBLE);
                textElastic1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                imgElastic2.setVisibility(View.VISIBLE);
                textElastic2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                imgElastic3.setVisibility(View.VISIBLE);
                textElastic3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        switch (productResult.getData().getFastness()) {
            case 0:
                layoutColorFast.setVisibility(View.GONE);
                break;
            case 1:
                imgColorFast1.setVisibility(View.VISIBLE);
                textColorFast1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                imgColorFast2.setVisibility(View.VISIBLE);
                textColorFast2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                imgColorFast3.setVisibility(View.VISIBLE);
                textColorFast3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        switch (productResult.getData().getNewThickness()) {
            case 0:
                layoutThickness.setVisibility(View.GONE);
                break;
            case 1:
                imgThickness1.setVisibility(View.VISIBLE);
                textThickness1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                imgThickness2.setVisibility(View.VISIBLE);
                textThickness2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                imgThickness3.setVisibility(View.VISIBLE);
                textThickness3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        switch (productResult.getData().getSoft()) {
            case 0:
                layoutSoft.setVisibility(View.GONE);
                break;
            case 1:
                imgSoft1.setVisibility(View.VISIBLE);
                textSoft1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                imgSoft2.setVisibility(View.VISIBLE);
                textSoft2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                imgSoft3.setVisibility(View.VISIBLE);
                textSoft3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
        switch (productResult.getData().getVentilation()) {
            case 0:
                layoutBreathable.setVisibility(View.GONE);
                break;
            case 1:
                imgBreathable1.setVisibility(View.VISIBLE);
                textBreathable1.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                imgBreathable2.setVisibility(View.VISIBLE);
                textBreathable2.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                imgBreathable3.setVisibility(View.VISIBLE);
                textBreathable3.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }


        Gson gson=new Gson();
        // The season value is serialized to JSON and searched for the characters 1 to 4, each
        // marking its own season cell. The test is on characters, so a digit anywhere in the JSON
        // text counts: a value serialized as [1,3] marks cells 1 and 3.
        String  subSeason= gson.toJson(productResult.getData().getSeason());


        if (subSeason.contains("1")) {
            imgSeason1.setVisibility(View.VISIBLE);
            textSeason1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (subSeason.contains("2")) {
            imgSeason2.setVisibility(View.VISIBLE);
            textSeason2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (subSeason.contains("3")) {
            imgSeason3.setVisibility(View.VISIBLE);
            textSeason3.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        if (subSeason.contains("4")) {
            imgSeason4.setVisibility(View.VISIBLE);
            textSeason4.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The season row is hidden when none of the four digits appears.
        if( !subSeason.contains("1") && !subSeason.contains("2") && !subSeason.contains("3") && !subSeason.contains("4")){
            layoutSeason.setVisibility(View.GONE);
        }

        // The whole feature block is hidden when every level is 0 and no season digit is present.
        // Otherwise it is shown explicitly, since an earlier bind may have hidden it.
        if (productResult.getData().getElastic() == 0 && productResult.getData().getFastness() == 0 && productResult.getData().getNewThickness() == 0
                && productResult.getData().getSoft() == 0 && productResult.getData().getVentilation() == 0 && !subSeason.contains("1") && !subSeason.contains("2")
                && !subSeason.contains("3") && !subSeason.contains("4")) {
            layoutTop.setVisibility(View.GONE);
        } else {
            layoutTop.setVisibility(View.VISIBLE);
        }
    }

    // 单个规则
    private void bindSingleRule() {
         if( productData.getDetailRuleList().size() == 1){
            bindRule(productData.getDetailRuleList().get(0));
        }
    }

    private void bindRule(DetailRule rule) {
        if (rule != null) {
            if (rule.getRuleType() == 1) {
                textOriginalType1.setText("色卡原价 ");
            } else if (rule.getRuleType() == 2) {
                textOriginalType1.setText("剪样原价 ");
            } else if (rule.getRuleType() == 3) {
                textOriginalType1.setText("大货原价 ");
            }
            layoutOff1.setVisibility(View.VISIBLE);
            lblOffStock.setVisibility(View.GONE);
            lblSoldOutWhite.setVisibility(View.GONE);

            lblOffPrice.setText("￥" + rule.getDiscount().replace("起",""));

            if (rule.getDiscount().contains("起")) {
               findViewById(R.id.lblOffPriceStart).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lblOffPriceStart).setVisibility(View.GONE);
            }
            lblOffType.setText(rule.getRuleName());
            lblOffStock.setText("仅剩" + rule.getStock() + rule.getStock_unit());
            if (rule.getShipType() == 2) {
                lblFreight.setText("(运费到付)");
            } else if (rule.getShipType() == 1) {
                if (Double.valueOf(rule.getShipment()) == 0) {
                    lblFreight.setText("（包邮）");
                } else {
                    lblFreight.setText("(运费:" + rule.getShipment() + "元）");
                }
            } else {
                lblFreight.setText("");
            }

            String price = "";
            if(rule.getPrice() == 0){
                price = "免费";
            } else{
                List<AddProPriceEntity> priceEntityList = productResult.getData().getColorList();
                if(CommonUtils.isListNotEmpty(priceEntityList)){
                    if(priceEntityList.size() == 1){
                        price = "￥" + minPriceOf(priceEntityList,rule.getRuleType());
                    }else{
                        price = "￥" + minPriceOf(priceEntityList,rule.getRuleType()) + " 起";
                    }
                } else {
                    price = "￥" + rule.getPrice();
                }
            }
            lblOriginalPrice.setText(price);


            if (!TextUtils.isEmpty(rule.getStock()) && !rule.getStock().equals("0")) {
                if (rule.getIs_bought() == 1) {
                    cardIsBuy.setVisibility(View.VISIBLE);
                    lblOffStock.setTextSize(12);
                }

            } else {
                layoutBackColor.setBackgroundColor(getResources().getColor(R.color.light_grey));
                layoutBigColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_big_rule));
                layoutRight1.setBackgroundColor(getResources().getColor(R.color.color_BABBBA));
                findViewById(R.id.layoutRight1).setVisibility(View.VISIBLE);
                lblOffStock.setVisibility(View.GONE);
                lblSoldOutWhite.setVisibility(View.VISIBLE);
            }
        }
    }

    private double minPriceOf(List<AddProPriceEntity> list,int type) {
        List<Double> typePrices = new ArrayList<>();
        double price = 0.0;
        for (AddProPriceEntity entity:list){
                if(type == 2){
                    if(new Double(entity.getCut_price()) > 0.0){
                        typePrices.add(new Double(entity.getCut_price()));
                    }
                }else if(type == 3){
                    if(new Double(entity.getBig_price()) > 0.0){
                        typePrices.add(new Double(entity.getBig_price()));
                    }
                }
        }
        if(CommonUtils.isListNotEmpty(typePrices)){
            price = Collections.min(typePrices);
            return price;
        }

        return new Double(0.0);
    }

    private void bindMarginBadge(int credit, int memberType, int role, int operationMode, Double deposit) {
        // A deposit below 1 is shown with its decimals, 1 or more as a truncated whole number, and
        // 0 or less hides the label. For example, 0.5 shows 0.5 and 2000.8 shows 2000.
        if (deposit > 0) {
            if (deposit < 1) {
                textMargin.setText(String.valueOf(deposit));
            } else {
                textMargin.setText(String.valueOf(new Double(deposit).intValue()));
            }
            textMargin.setVisibility(View.VISIBLE);
        } else {
            textMargin.setVisibility(View.GONE);

        }

        // The first argument picks the certification icon, and the next three pick the type icon
        // written into the role view.
        BadgeUtils.setAuthenticatedIcon(cerType, credit);
        BadgeUtils.setTypeIcon(memberType, role, operationMode ,this.role);

    }

    @OnClick({R.id.btnBack, 2131296568, R.id.more_layout, R.id.product_qrcode, R.id.view_all_comment,
            R.id.share, R.id.store_layout, R.id.add_to_cart, R.id.buy_now, R.id.cart_image,
            R.id.edit_bottom, R.id.layoutStore, R.id.layoutContactSmall, R.id.support_layout})
    public void onViewClicked(View view) {
        // One dispatcher for the bound clicks. Most cases first require UserInfoChecker to pass
        // and return silently when it does not; back, edit, more and share skip that check.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.view_all_comment:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","Evaluation");
                Intent intent = new Intent(context, AllCommentFillGap2RecyclerViewPage.class);
                intent.putExtra("pid", proId);
                intent.putExtra("pro_type", 1);
                startActivity(intent);
                break;
            case R.id.add_to_cart:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","AddToShoppingCart");
                isCar = true;
                openBuyPage();
                break;
            case R.id.support_layout:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // The service sheet is added as a fragment with no container view, committed with
                // state loss allowed.
                ProductServiceFragment2 productServiceFragment2 = new ProductServiceFragment2();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(productServiceFragment2, "loading");
                transaction.commitAllowingStateLoss();
                break;
            case R.id.layoutStore:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                intent = new Intent(context, StorePage.class);
                intent.putExtra("uid", productData.getUserId());
                startActivity(intent);
                break;
            case R.id.edit_bottom:
                SystemUtils.logClickEvent(context,"ProductDetail","Edit");
                // Editing is refused while the product has any detail rule, and the editor opens
                // only when the rule list is null or empty.
                if(productData.getDetailRuleList()!=null && productData.getDetailRuleList().size()>0){
                    Toast.makeText(context, "该产品在参加活动无法操作", Toast.LENGTH_SHORT).show();
                } else{
                    openEditPage();
                }
                break;
            case R.id.buy_now:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","Buy");
                isCar = false;
                openBuyPage();
                break;
            case R.id.layoutContactSmall:
                if(!UserInfoChecker.checkUserInfo(context)){
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","Chat");
                if (LoginChecker.ensureLogin(this)) {
                    // Opened from a chat, the screen returns RESULT_OK and closes rather than
                    // stacking a second chat screen.
                    if (fromChat) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        intent = new Intent(context, ChatPage.class);
                        intent.putExtra("oid", productData.getUserId());
                        intent.putExtra("oname", productData.getUsername());
                        intent.putExtra("role", productData.getRole());
                        intent.putExtra("type", 2);
                        intent.putExtra("kind", productData.getType());
                        // The preview falls back to the cover thumbnail when no pic extra was
                        // given, and the fallback is kept in picUrl for later clicks.
                        picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                        intent.putExtra("pic", picUrl);
                        intent.putExtra("head", productData.getPortrait());
                        intent.putExtra("pid", proId);
                        intent.putExtra("name", productData.getName());
                        // The extra line in the chat card is the price followed by the unit.
                        intent.putExtra("other", productData.getPrice() + productData.getUnit());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.more_layout:

                // The listener only decides whether the popup shows its share item. When
                // editToShelve is set, null is passed and sharing is not offered.
                showMorePopup(view, editToShelve ? null : new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        shareProduct();
                    }
                });

                break;
            case R.id.share:
                shareProduct();
                break;
            case R.id.cart_image:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","ShoppingCart");
                intent = new Intent(context, CartPage.class);
                intent.putExtra("is_cash", true);
                // Opened for REQUEST_CART, so an OK return reloads the detail and its cart count.
                startActivityForResult(intent, REQUEST_CART);
                break;
            case R.id.store_layout:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                intent = new Intent(context, StorePage.class);
                intent.putExtra("uid", productData.getUserId());
                startActivity(intent);
                break;
            case R.id.product_qrcode:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"ProductDetail","QRCode");
                // Builds a small snapshot of name, cover, price, item, number, QR code and unit
                // for the QR page, instead of passing the whole result.
                if(productData==null){
                    return;
                }
                intent = new Intent(context, ProductQrCodePage.class);
                SubProdetailData data = new SubProdetailData();
                data.setName(productData.getName());
                data.setCover(productData.getCoverThumbImg());
                data.setPrice(productData.getPrice());
                data.setProItem(productData.getProItem());
                data.setProNum(productData.getProNum());
                data.setQrcode(productData.getProQrcode());
                data.setUnits(productData.getUnit());
                intent.putExtra("product_detail", data);
                startActivity(intent);
                break;
        }
    }
    /**
     * Opens the product editor with the whole last result plus its category id and name. An OK
     * result reloads the detail through REQUEST_EDIT.
     */
    private void openEditPage() {
        Intent intent = new Intent(context, AddProductPage.class);
        intent.putExtra("is_edit", true);
        intent.putExtra("cid", productResult.getData().getCateId());
        intent.putExtra("group_name", productResult.getData().getCateName());
        intent.putExtra("result", productResult);

        startActivityForResult(intent, REQUEST_EDIT);

    }

    /**
     * Only opens the share screen with type 3 and the ProductDetail scene name. The link share
     * itself runs in shareProductLink when one of the two share broadcasts reaches the receiver.
     */
    private void shareProduct() {
        SystemUtils.logClickEvent(context,"ProductDetail","Share");
        Intent intent = new Intent(ProductNewDetailPage.this, ShareView.class);
        intent.putExtra("is_small_program_type", 3);
        intent.putExtra("share_sence", "ProductDetail");
        startActivity(intent);
    }
    private void shareProductLink(boolean mIsOffLineDetail) {
        // Collects top images, the tiled image and the description images, keeps the first eight
        // thumbnails and appends the QR code; only the first entry is sent as the thumbnail. For
        // example, three top images, a tiled image and ten detail images give 14 candidates, then
        // 8 kept plus the QR code, 9 in all, and the first top image is used.
        String proName = productResult.getData().getName();
        String proUrl = productResult.getData().getShareLink();
        List<Imglist> allImages = new ArrayList<>();
        List<Imglist> topImages = productResult.getData().getTopImg();
        List<Imglist> imageList = productResult.getImglist();

        allImages.addAll(topImages);
        if(!TextUtils.isEmpty(productResult.getData().getProductTiledImages())){
            allImages.add(new Imglist(productResult.getData().getProductTiledImages()));
        }
        allImages.addAll(imageList);
        List<String> picUrlList = new ArrayList<>();
        for (int i = 0; i < Math.min(allImages.size(), 8); i++) {
            picUrlList.add(allImages.get(i).getThumbImg());
        }
        picUrlList.add(productResult.getData().getProQrcode());
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在准备分享……");
        // true sends the page to the timeline and false to a chat session, with the name as both
        // title and description.
        if(mIsOffLineDetail){
            new WXShareHelper(AppContextHolder.getContext(), GlobalState.wxAppId).shareWebpageToTimeline(
                    proName, proName, proUrl, CommonUtils.isListEmpty(picUrlList)? "" : picUrlList.get(0));
        }else{
            new WXShareHelper(AppContextHolder.getContext(), GlobalState.wxAppId).shareWebpageToSession(
                    proName, proName, proUrl, CommonUtils.isListEmpty(picUrlList)? "" : picUrlList.get(0));
        }

    }

    /**
     * 检测当前详情是否是用户所有
     */
    private boolean isOwnProduct(){
        // With no result yet, uid stays 0, so the answer depends only on whether the current user
        // id is 0.
        int uid = 0;
        if(productResult != null){
            uid = productResult.getData().getUserId();
        }
        if(uid == GlobalState.currentUser.getUid()){
            return true;
        }
        return false;
    }

    public void showMorePopup(View view, OnCompleteListener listener) {
        View mView = getLayoutInflater().inflate(R.layout.corner_nav_pop, null);
        TextView newMsg2 = (TextView) mView.findViewById(R.id.msg_stub2_tip_dot);
        TextView msgText = (TextView) mView.findViewById(R.id.msg_text);
        TextView nav_home = (TextView) mView.findViewById(R.id.nav_home);
        TextView nav_service = (TextView) mView.findViewById(R.id.nav_service);
        TextView nav_share = (TextView) mView.findViewById(R.id.nav_share);
        TextView nav_feedback = (TextView) mView.findViewById(R.id.nav_feedback);
        View divideLine = (View) mView.findViewById(R.id.feedback_line);
        // A focusable popup with a transparent background, so outside touches and the back key
        // dismiss it. It drops 20 pixels up from the clicked view.
        PopupWindow popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(view, 0, -20);

        nav_feedback.setVisibility(View.VISIBLE);
        divideLine.setVisibility(View.VISIBLE);
        // The message count badge uses the same positive-count rule as the screen badge.
        if(GlobalState.currentUser.getMsg_red_count()>0){
            newMsg2.setText(""+GlobalState.currentUser.getMsg_red_count());
            newMsg2.setVisibility(View.VISIBLE);
        }else{
            newMsg2.setVisibility(View.GONE);
        }


        // The listener is only tested for null here. The share item calls shareProduct itself.
        if (listener != null) {
            nav_share.setVisibility(View.VISIBLE);
            mView.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
        }

        // After a load error, feedback and share are removed. Otherwise the feedback dot stays
        // until its preference is set by opening feedback once.
        if(isLoadError){
            nav_feedback.setVisibility(View.GONE);
            mView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
            nav_share.setVisibility(View.GONE);
        }  else {
            if(!SystemUtils.getBooleanPref(ProductNewDetailPage.this, "com.hx.sobu.nav_feedback")){
                mView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.VISIBLE);
            }else {
                mView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
            }
        }

        // The service dot shows until the service entry has been opened once and its preference
        // saved.
        if(!SystemUtils.getBooleanPref(ProductNewDetailPage.this, "com.hx.sobu.nav_onlineservice")){
            mView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
        }else{
            mView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
        }

        // Sharing is also removed for the viewer's own product unless its delete status is 1.
        // productData is read here, so this needs a completed load.
        if(isOwnProduct()  && productData.getDelStatus() != 1){
            nav_share.setVisibility(View.GONE);
            mView.findViewById(R.id.share_line).setVisibility(View.GONE);
        }

        // This receiver lives only while the popup is open, keeping the popup badge current. It
        // acts on refresh_pg_red alone; the two share actions are handled by the screen's own
        // receiver.
        BroadcastReceiver refreshReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();
                if(action.equals("refresh_pg_red")){
                    if(GlobalState.currentUser.getMsg_red_count()>0){
                        newMsg2.setText(""+GlobalState.currentUser.getMsg_red_count());
                        newMsg2.setVisibility(View.VISIBLE);
                    }else{
                        newMsg2.setVisibility(View.GONE);
                    }
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_pg_red");    // 只有持有相同的action的接受者才能接收此广播
        filter.addAction("small_program_three");    // 只有持有相同的action的接受者才能接收此广播
        filter.addAction("circle_of_friends_three");    // 只有持有相同的action的接受者才能接收此广播
        registerReceiver(refreshReceiver, filter);
        // Unregistering on dismiss pairs with the registration above, so each popup opening
        // registers and removes exactly one receiver.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                unregisterReceiver(refreshReceiver);
            }
        });

        // Each menu entry dismisses the popup before leaving, so the dismiss listener unregisters
        // the receiver.
        nav_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct();
                popupWindow.dismiss();
            }
        });
        msgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(context,"Global","Message");
                new DBUtil(context);
                popupWindow.dismiss();
                startActivity(new Intent(context, MyMsgPage.class));
            }
        });
        // Home clears the task above HomePage, closes this screen and broadcasts tohome to the
        // other screens.
        nav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context,"Global","Index");
                new DBUtil(context);
                popupWindow.dismiss();
                Intent intent = new Intent(context, HomePage.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // 通知界面
                sendBroadcast(new Intent("tohome"));
            }
        });

        // Opening service hides its dot and stores the preference, then starts the
        // customer-service chat with the global client info.
        nav_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(context,"Global","CustomServiceOnline");
                new DBUtil(context);
                popupWindow.dismiss();
                mView.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
                SystemUtils.putBooleanPref(context, "com.hx.sobu.nav_onlineservice", true);
                Intent intent = new MQIntentBuilder(context)
                        .setClientInfo(GlobalState.extraParams)
                        .build();
                startActivity(intent);
            }
        });

        // Feedback hides its dot, stores the preference and opens the feedback form with the
        // product cover, name and id.
        nav_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DBUtil(context);
                SystemUtils.logClickEvent(context, "ProductDetail","FeedBack");
                popupWindow.dismiss();
                mView.findViewById(R.id.msg_feedback_tip_dot).setVisibility(View.GONE);
                SystemUtils.putBooleanPref(context, "com.hx.sobu.nav_feedback", true);
                Intent intent = new Intent(context, NavFeedBackPage.class);
                intent.putExtra("info_type", 2);
                intent.putExtra("pic", productData.getCoverThumbImg());
                intent.putExtra("remark", productData.getName());
                intent.putExtra("public_id", proId);
                startActivity(intent);
            }
        });

    }

    private void shareMiniProgram(Data productResult) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://m.shop.example/page/module/download-app.html";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "/pages/product/index?id="+productResult.getPid();            //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = productResult.getName();                    // 小程序消息title
                msg.description = "小程序消息Desc";               // 小程序消息desc

                final Bitmap[] bmp = {null};
                try {
                    bmp[0] = BitmapFactory.decodeStream(new URL(productResult.getCoverImg()).openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(bmp[0] != null){
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp[0], 400, 320, true);
                    bmp[0].recycle();
                    msg.thumbData = bitmapToPngBytes(compressToSize(thumbBmp,128),true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                WXAPIFactory.createWXAPI(AppContextHolder.getContext(), GlobalState.wxAppId, false).sendReq(req);
                wxShareStatus=1;
            }
        }).start();
    }
    /**
     * Encodes to PNG, where the quality value of 100 has no effect because PNG is lossless. It
     * optionally recycles the source after encoding and returns the bytes. Unlike toPngBytes, it
     * has no null or recycled check, so callers must pass a live bitmap.
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransactionId(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shrinks a bitmap until its PNG encoding fits within dbmaxsize kilobytes. It returns null for
     * a null or recycled input and returns the input itself when it already fits.
     */
    public static Bitmap compressToSize(Bitmap asource, double dbmaxsize){
        Bitmap result = null;
        if ( null == asource )
            return result;
        if (asource.isRecycled())
            return result;

        byte[] b = toPngBytes(asource, false);
        // Size is counted in whole kilobytes by integer division, so 131071 bytes counts as 127
        // and already passes a limit of 128.
        int curkbsize = b.length/1024;

        while(curkbsize>dbmaxsize)
        {
            // Each pass scales both sides by the square root of the size ratio, aiming the area,
            // and roughly the byte count, at the limit. For example, 512 KB against 128 gives a
            // rate of 4, so width and height are halved.
            double rate = curkbsize/dbmaxsize;
            Bitmap bit = scaleBitmap(asource, asource.getWidth()/Math.sqrt(rate), asource.getHeight()/Math.sqrt(rate));
            b = toPngBytes(bit, false);
            curkbsize = b.length/1024;
            // Each pass scales the previous result, never the original input, and the last result
            // is returned. The input bitmap is not recycled here.
            asource = bit;
        }

        return asource;
    }

    /**
     * Returns a new bitmap scaled to the target width and height through a scale matrix with
     * filtering. It returns null for a null or recycled source, or for a non-positive target. For
     * example, 400x320 to 200x160 uses factors of 0.5 and 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap asource, double width, double height){
        Bitmap result = null;
        if ( null == asource )
            return result;

        if (asource.isRecycled())
            return result;

        if ( width<=0 || height<=0 )
            return result;

        float curw = asource.getWidth();
        float curh = asource.getHeight();
        float scalew = (float) width / curw;
        float scaleh = (float) height / curh;

        Matrix matrix = new Matrix();
        matrix.postScale(scalew, scaleh);

        result = Bitmap.createBitmap(asource, 0, 0, (int) curw, (int) curh, matrix, true);
        return result;
    }

    /**
     * Returns null for a null or recycled bitmap, which keeps callers away from compressing a dead
     * bitmap. Otherwise it encodes to PNG as bitmapToPngBytes does.
     */
    public static byte[] toPngBytes(Bitmap  bmp, boolean needRecycle) {
        if ( null == bmp )
            return null;

        if (bmp.isRecycled())
            return null;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    private void addToFavorites() {
        // Toggles the favorite on the server. The reply's result status, not the box state,
        // decides the outcome, and the local list and count follow it.
        LoadingDialog.showDialog(context, getResources().getString(R.string.loading));
        Call<FavResp> call;
        FavProductParams params = new FavProductParams(context, proId);
        call = App.webConfig.collectProduct(new Gson().toJson(params));
        retrofit2.Callback<FavResp> cb = new retrofit2.Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() == null) {
                    showToastRes(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                if (status == AppConstants.STATUS_OK) {
                    int st = response.body().getResult().getStatus();
                    // Result status 1 means the product is now favorited. Any other value means it
                    // was removed.
                    if (st == 1) {
                        favBox.setChecked(true);
                        // The new entry is put at the front of the global favorite list, so the
                        // most recent favorite comes first.
                        final ProductFavEntity productFavEntity = new ProductFavEntity(proId, 1,
                                Integer.valueOf(productData.getType()), productData
                                .getPrice(),productData.getFabricDetail() , productData.getName(), productData
                                .getUses());
                        productFavEntity.setCover(productData.getCoverThumbImg());
                        GlobalState.productFavList.add(0, productFavEntity);
                        // The count is kept as a string, so it is parsed, changed and written
                        // back: "12" becomes "13".
                        productData.setCollectionCount(
                                "" + (Integer.valueOf(productData.getCollectionCount()) + 1));
                        favNum.setText(getString(R.string.fav_num) + productData.getCollectionCount());
                    } else {
                        favBox.setChecked(false);
                        // Only the first entry with this id is removed, and the count is lowered
                        // only when such an entry was found.
                        for (int i = 0; i < GlobalState.productFavList.size(); i++) {
                            if (GlobalState.productFavList.get(i).getId() == proId) {
                                GlobalState.productFavList.remove(i);
                                productData.setCollectionCount(
                                        "" + (Integer.valueOf(productData.getCollectionCount()) - 1));
                                favNum.setText(getString(R.string.fav_num) + productData.getCollectionCount());
                                break;
                            }
                        }
                    }
                } else {
                    // A failing status shows the server message. STATUS_ERROR also logs the user
                    // out, and the box keeps its flipped state.
                    showToastText(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(context);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AppContextHolder.getContext(), "Collection/collection_product", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
            }
        };
        call.enqueue(cb);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected Theme createTheme(int theme) {
        return null;
    }
    @Override
    protected void onDestroy() {
        // The screen's receiver is removed here. The popup's receiver is removed by the popup's
        // dismiss listener.
        super.onDestroy();
        if (receiver != null) {
            // 注销注册
            unregisterReceiver(receiver);
        }
    }

    /**
     * A title-less dialog on a transparent background that closes itself two seconds after its
     * view is created.
     */
    public static class ShareSucceedDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = inflater.inflate(R.layout.share_succeed_dialog,container);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },2000);
            return view;
        }

    }

    /**
     * Slides the call button in from two of its own widths to the right over 500 ms. Its click
     * dials the product phone after the user check.
     */
    public void showPhoneButton() {
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        findViewById(R.id.imgPhone).startAnimation(mShowAction);
        findViewById(R.id.imgPhone).setVisibility(View.VISIBLE);
        findViewById(R.id.imgPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                PhoneUtils.callPhone(ProductNewDetailPage.this, productResult.getData().getPhone());
            }
        });
        // Marks the button as shown, so the next scroll hides it instead of scheduling another
        // show.
        isPhoneShown = true;
    }

    /**
     * 隐藏电话按钮
     */
    private void hidePhoneButton() {
        // The reverse slide out to the right. Visibility is set to GONE right after the animation
        // starts, and the flag is cleared so the next scroll schedules a new show.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        findViewById(R.id.imgPhone).startAnimation(mHiddenAction);
        findViewById(R.id.imgPhone).setVisibility(View.GONE);
        isPhoneShown = false;
    }

    /**
     * A plain thread waits two seconds and then sends the stamped count to phoneHandler, which
     * runs on the main thread. An interrupt only prints the trace, and no message is sent.
     */
    private void scheduleShowPhone(final int scrollCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    Message msg = new Message();
                    msg.arg1 = scrollCount;
                    phoneHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void onContactClicked() {
        if (App.getInstance().getPushStatus() == 1) {
            if (GlobalState.currentUser.getCertStatus() == 1 || GlobalState.currentUser.getUser_verify() == 1) {
                if (App.getInstance().getPlatformCode() == 1) {
                    switch (GlobalState.currentUser.getBondPayStatus()) {
                        case -1:
                            FeatureGate.showMarginDialog(context);
                            break;
                        case 0:
                            Intent intent = new Intent(context, ChatPage.class);
                            intent.putExtra("oid", productData.getUserId());
                            intent.putExtra("oname", productData.getUsername());
                            intent.putExtra("role", productData.getRole());
                            intent.putExtra("type", 2);
                            intent.putExtra("kind", productData.getType());
                            picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                            intent.putExtra("pic", picUrl);
                            intent.putExtra("head", productData.getPortrait());
                            intent.putExtra("pid", proId);
                            intent.putExtra("name", productData.getName());
                            intent.putExtra("other", productData.getPrice() + productData.getUnit());
                            startActivity(intent);
                            break;
                        case 1:
                            FeatureGate.showTopUpMarginDialog(this);
                            break;
                        case 2:
                            Intent intentB = new Intent(context, ChatPage.class);
                            intentB.putExtra("oid", productData.getUserId());
                            intentB.putExtra("oname", productData.getUsername());
                            intentB.putExtra("role", productData.getRole());
                            intentB.putExtra("type", 2);
                            intentB.putExtra("kind", productData.getType());
                            picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                            intentB.putExtra("pic", picUrl);
                            intentB.putExtra("head", productData.getPortrait());
                            intentB.putExtra("pid", proId);
                            intentB.putExtra("name", productData.getName());
                            intentB.putExtra("other", productData.getPrice() + productData.getUnit());
                            startActivity(intentB);
                            break;
                    }
                } else {
                    Intent intent = new Intent(context, ChatPage.class);
                    intent.putExtra("oid", productData.getUserId());
                    intent.putExtra("oname", productData.getUsername());
                    intent.putExtra("role", productData.getRole());
                    intent.putExtra("type", 2);
                    intent.putExtra("kind", productData.getType());
                    picUrl = picUrl == null ||  picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                    intent.putExtra("pic", picUrl);
                    intent.putExtra("head", productData.getPortrait());
                    intent.putExtra("pid", proId);
                    intent.putExtra("name", productData.getName());
                    intent.putExtra("other", productData.getPrice() + productData.getUnit());
                    startActivity(intent);
                }
            } else {
                FeatureGate.showAuthRequiredDialog(context);
            }
        }else{
            if (App.getInstance().getPlatformCode() == 1) {
                switch (GlobalState.currentUser.getBondPayStatus()) {
                    case -1:
                        FeatureGate.showMarginDialog(context);
                        break;
                    case 0:
                        Intent intent = new Intent(context, ChatPage.class);
                        intent.putExtra("oid", productData.getUserId());
                        intent.putExtra("oname", productData.getUsername());
                        intent.putExtra("role", productData.getRole());
                        intent.putExtra("type", 2);
                        intent.putExtra("kind", productData.getType());
                        picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                        intent.putExtra("pic", picUrl);
                        intent.putExtra("head", productData.getPortrait());
                        intent.putExtra("pid", proId);
                        intent.putExtra("name", productData.getName());
                        intent.putExtra("other", productData.getPrice() + productData.getUnit());
                        startActivity(intent);
                        break;
                    case 1:
                        FeatureGate.showTopUpMarginDialog(this);
                        break;
                    case 2:
                        Intent intentB = new Intent(context, ChatPage.class);
                        intentB.putExtra("oid", productData.getUserId());
                        intentB.putExtra("oname", productData.getUsername());
                        intentB.putExtra("role", productData.getRole());
                        intentB.putExtra("type", 2);
                        intentB.putExtra("kind", productData.getType());
                        picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                        intentB.putExtra("pic", picUrl);
                        intentB.putExtra("head", productData.getPortrait());
                        intentB.putExtra("pid", proId);
                        intentB.putExtra("name", productData.getName());
                        intentB.putExtra("other", productData.getPrice() + productData.getUnit());
                        startActivity(intentB);
                        break;
                }
            } else {
                Intent intent = new Intent(context, ChatPage.class);
                intent.putExtra("oid", productData.getUserId());
                intent.putExtra("oname", productData.getUsername());
                intent.putExtra("role", productData.getRole());
                intent.putExtra("type", 2);
                intent.putExtra("kind", productData.getType());
                picUrl = picUrl == null || picUrl.length() <= 0 ? productData.getCoverThumbImg() : picUrl;
                intent.putExtra("pic", picUrl);
                intent.putExtra("head", productData.getPortrait());
                intent.putExtra("pid", proId);
                intent.putExtra("name", productData.getName());
                intent.putExtra("other", productData.getPrice() + productData.getUnit());
                startActivity(intent);
            }
        }
    }
}
