/*
 * Shows one purchase request, either to its owner (with edit controls) or to a prospective
 * supplier (with quote, call, chat, favorite and subscribe actions). The screen fetches the
 * purchase by id and rebuilds itself from the returned Result on every resume. loadDetail is the
 * hub: a successful response feeds bindDetail, showOffers and setupBanner, while other status
 * codes switch to a paywall or an empty-state panel. Most click handlers then read the shared
 * detail field. Side actions each post a Gson-serialised params object through App.webConfig and
 * update views or GlobalState in the Retrofit callback. A broadcast receiver, an EventBus
 * subscriber and the shareType and pendingPopUrl fields carry results from other screens into the
 * next load or resume.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.talvetec.circle.util.AppContextHolder;
import com.talvetec.circle.theme.Theme;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.TimeFormatter;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.RequestCodes;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.PurchaseFavEntity;
import com.talvetec.tuanfu.data.entity.PurchaseShareEntity;
import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.params.BuyIdParams;
import com.talvetec.tuanfu.data.params.ChangeStatusParams;
import com.talvetec.tuanfu.data.params.CreateOrderParams;
import com.talvetec.tuanfu.data.params.PurchaseParams;
import com.talvetec.tuanfu.data.request.MarkStatusRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.basephoneresp.BasePhoneResp;
import com.talvetec.tuanfu.data.response.buysubsrciberesp.BuySubsrcileResp;
import com.talvetec.tuanfu.data.response.changestatusresp.ChangeStatusResp;
import com.talvetec.tuanfu.data.response.createorderresp.CreateOrderResp;
import com.talvetec.tuanfu.data.response.favresponse.FavResp;
import com.talvetec.tuanfu.data.response.productdetailresp.Imglist;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Offer;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.Result;
import com.talvetec.tuanfu.data.response.viewpurchasedetailresp.ViewPurchaseDetailResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.general.VideoPreviewPage;
import com.talvetec.tuanfu.ui.adapter.OfferAdapter;
import com.talvetec.tuanfu.ui.adapter.PurchaseListAdapter;
import com.talvetec.tuanfu.ui.chat.ChatPage;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.feature.FeatureGate;
import com.talvetec.tuanfu.ui.general.BadgeUtils;
import com.talvetec.tuanfu.ui.general.BigImagePage;
import com.talvetec.tuanfu.ui.general.CornerNavFeedbackPopup;
import com.talvetec.tuanfu.ui.general.LoginChecker;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.PopAdFragmentDialog;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.helper.MarginNavigator;
import com.talvetec.tuanfu.ui.helper.ProductAddNavigator;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.quote.NewOfferDetailPage;
import com.talvetec.tuanfu.ui.quote.QuotePage;
import com.talvetec.tuanfu.ui.settings.NavFeedBackPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.test.SelectProductPage;
import com.talvetec.tuanfu.ui.test.ShareDialog;
import com.talvetec.tuanfu.ui.trade.CashPage;
import com.talvetec.tuanfu.ui.user.UserInfoPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.PhoneUtils;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.callback.OnCompleteListener;
import com.talvetec.tuanfu.util.callback.OnDismissListener;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The page is also the banner ViewPager's page-change listener; setupBanner registers it so that
 * swiping keeps the row of dot RadioButtons in step with the visible picture.
 */
public class PurchaseDetailPage extends Page implements ViewPager.OnPageChangeListener {

    /**
     * Watches the screenshot folder and reports screenshots taken on this page.
     */
    private class ScreenshotObserver extends FileObserver {
        private String path;

        public ScreenshotObserver(String path) {
            super(path);
            this.path = path;
        }

        /**
         * Same as the one-argument constructor, but the mask limits which FileObserver event kinds
         * reach onEvent.
         */
        public ScreenshotObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        /**
         * Runs for each event the observer reports inside the watched folder and logs one
         * analytics event per call. FileObserver delivers these on its own background thread, not
         * the UI thread. The path argument shadows the field of the same name and is only written
         * to the log.
         */
        @Override
        public void onEvent(int event, String path) {
            Log.d(TAG, path + " " + event);
            SystemUtils.logEventWithName(context, "Screenshot", "PurchaseDetail_Show", "Show");
        }
    }

    private static final String TAG = "PurchaseDetailPage";
    /**
     * Id of the purchase on screen. It comes from the launch intent, saved state, an extraMap push
     * payload or onNewIntent, is sent with every request, and is copied into detail with setBid
     * after each successful load.
     */
    private int buyId;
    /**
     * requestId and serverId are passed through unchanged into the PurchaseParams of each load.
     * They are saved and restored across recreation, and either may be null when the intent or
     * bundle lacks the key.
     */
    private String requestId;
    private String serverId;
    /**
     * Result of the last successful load; it stays null until the first OK response, and each
     * reload replaces it as a whole. Many handlers dereference it directly, so they depend on
     * their views only getting listeners or being reached after a load has filled it.
     */
    private Result detail;
    /**
     * bannerImages feeds the pager and starts with the video cover when there is one.
     * galleryImages holds only the real pictures and is what BigImagePage receives. setupBanner
     * clears and refills both.
     */
    private ArrayList<ImageEntity> bannerImages;
    private ArrayList<ImageEntity> galleryImages;
    private ViewPager bannerPager;
    /**
     * Thumbnail URL handed in by the caller; it is reused as the share bitmap, the favorite entry
     * image and the chat preview picture.
     */
    private String picUrl;
    private ImageView depositImage, levelImage, statusImage,roleImage;
    private TextView marginText;
    /**
     * The owner sees the edit bar and can open the editor only when this flag is true; it comes
     * from the "is_editor" extra or from saved state.
     */
    private boolean isEditor;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the product-selection flow
     * and the edit flow apart by these values.
     */
    private static int REQUEST_SELECT_PRODUCT = 1;
    private static int REQUEST_EDIT = 2;
    /**
     * Prefix of the tags on the banner dots, so that a page index can be turned back into its
     * RadioButton with findViewWithTag.
     */
    private static String bannerTagPrefix = "banner_tag";
    private OfferAdapter offerAdapter;
    private List<Offer> offers;
    /**
     * Starts true. When it is true, refreshOffers shows only the first five offers, so img_arrow
     * toggles between the capped list and the full list.
     */
    private boolean offerListExpanded;
    /**
     * Static, so it is shared by every instance of this page, including a second one opened from
     * the recommended grid. onResume sets it; onStop and onSaveInstanceState clear it.
     * ShareSucceedDialog reads it before dismissing itself.
     */
    private static boolean isVisible = false;
    /**
     * Pending share reward: 1 after sharing from the paywall, 2 after sharing from more_chance, 0
     * otherwise. A share_succeed broadcast reloads only when it is nonzero, and loadDetail sends
     * the value once and resets it to 0.
     */
    private int shareType = 0;
    /**
     * scene is sent with every load and passed as offer_source to the quote pages.
     * onRecBuyItemClick sets it to 11 and an extraMap push sets it to 12; otherwise it comes from
     * the intent and defaults to 0.
     */
    private int scene, isCustomize;
    /**
     * Read only from a fresh intent and forwarded as is_filter in the load request.
     */
    private int isFilter;
    /**
     * Scratch list that bindDetail refills from the semicolon-separated label text before handing
     * it to showFrontLabels.
     */
    private List<String> frontLabels;
    private FlowLayout tagLayout;
    /**
     * "notice" extra forwarded to the server as part of PurchaseParams on each load.
     */
    private int noticeType;
    private int pendingCount = 0;
    /**
     * URL of a pop-up ad waiting to be shown. getEventBus fills it, and showPopAd shows it on the
     * next resume and then empties it, so each URL appears once.
     */
    private String pendingPopUrl = "";
    /**
     * Shared text of showQuoteConfirm and showCertifiedOnlyDialog; quoteButtonText labels the
     * confirm button of the first.
     */
    String contactRestrictionHint = "仅报价审核成功的商家能够查看更多采购信息";
    String quoteButtonText = "立即报价";
    /**
     * Injected by ButterKnife.bind in onInitData, so bindDetail can only set the validity text
     * after that bind has run.
     */
    @BindView(R.id.text_valid)
    TextView text_valid;
    /**
     * Cancelled and cleared in onDestroy when set, so a pending countdown cannot tick into a
     * destroyed page.
     */
    private CountDownTimer countDownTimer;

    /**
     * Returning true opts this page into the base Page's EventBus handling; getEventBus is the
     * subscriber that depends on it.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected Theme createTheme(int id) {
        return null;
    }

    /**
     * The layout must be set before onInitData, because onInitData looks up and binds views. The
     * screenshot observer is only created here; onResume and onStop start and stop it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_detail_pg);
        onInitData(savedInstanceState);
        // No mask is passed, so the observer reports every event kind in the screenshot folder.
        screenshotObserver = new ScreenshotObserver(SCREENSHOT_DIR);
        unregisterRefreshReceiver();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onRefreshData();
        // Binds text_valid; it has to run before any load completes, because bindDetail writes to
        // that view.
        ButterKnife.bind(this);
        findViewById(R.id.iv_share).setOnClickListener(view -> onShareClick(view));
        findViewById(R.id.btnBack).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.more_dot).setOnClickListener(view -> onMoreClick(view));
        // Defaults applied before the intent or the saved bundle overrides them; frontLabels must
        // exist before bindDetail clears it.
        isEditor = false;
        isCustomize=0;
        frontLabels=new ArrayList<>();
        noticeType = getIntent().getIntExtra("notice", 0);
        depositImage = findViewById(R.id.imgDeposit);
        levelImage = findViewById(R.id.imgLevel);
        statusImage = findViewById(R.id.imgStatus);
        roleImage = findViewById(R.id.imgRole);
        marginText = findViewById(R.id.text_margin);
        // Restored state takes priority over the intent. scene and isFilter are not saved, so
        // after a restore they keep their default 0.
        if (savedInstanceState != null) {
            buyId = savedInstanceState.getInt("buy_id");
            picUrl = savedInstanceState.getString("pic");
            isEditor = savedInstanceState.getBoolean("is_editor");
            // The empty-string assignment is overwritten at once; Bundle.getString yields null for
            // a missing key, so requestId may end up null.
            requestId = "";
            requestId = savedInstanceState.getString("requestId");
            serverId = "";
            serverId = savedInstanceState.getString("serverId");
        } else {
            buyId = getIntent().getIntExtra("buy_id", 0);
            picUrl = getIntent().getStringExtra("pic");
            isEditor = getIntent().getBooleanExtra("is_editor", false);
            requestId = "";
            requestId = getIntent().getStringExtra("requestId");
            serverId = "";
            serverId = getIntent().getStringExtra("serverId");
            // scene and is_filter are read only on a fresh start, both defaulting to 0.
            scene = getIntent().getIntExtra("scene", 0);
            isFilter = getIntent().getIntExtra("is_filter", 0);
        }

        // A non-empty push_id marks an opening from an in-app "with me" notice; it is handled
        // after extraMap so that it uses the final buyId.
        final String builtinNotice = getIntent().getStringExtra("push_id");
        String extraMapJson = getIntent().getStringExtra("extraMap");
        // A push payload overrides buyId with its "id" field and forces scene to 12. optInt yields
        // 0 when "id" is absent, and a parse error leaves both values as they were.
        if (!TextUtils.isEmpty(extraMapJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extraMapJson);
                buyId = jsonObject.optInt("id");
                scene = 12;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            Log.d(TAG, "init extraMap: " + extraMapJson);
        }
        if (!TextUtils.isEmpty(builtinNotice)) {
            // Lowers the global unread count by one and stores it under a per-user key (prefix
            // plus uid), then builds a MarkStatusRequest for this buyId with status 2.
            GlobalState.withMeMessageCount--;
            SystemUtils.putIntPref(this, "com.hx.sobu.new_withme" + GlobalState.currentUser.getUid(), GlobalState.withMeMessageCount);
            new MarkStatusRequest(this, buyId, 2);
        }
        tagLayout = findViewById(R.id.tag_layout);

        // btnEdit and img_arrow go through onClick with this page as listener, like the other
        // views wired later in bindDetail and loadDetail.
        findViewById(R.id.btnEdit).setOnClickListener(this);
        bannerPager = findViewById(R.id.bannerImages);
        bannerImages = new ArrayList<>();
        galleryImages = new ArrayList<>();
        offerListExpanded = true;
        findViewById(R.id.img_arrow).setOnClickListener(this);
        offers = new ArrayList<>();
        // The adapter is built around the same offers list that refreshOffers clears and refills,
        // and setOffers is then called with that list.
        offerAdapter = new OfferAdapter(this, offers);
        ((RecyclerView) findViewById(R.id.recycerviewOffer)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.recycerviewOffer)).addItemDecoration(new RecyclerView.ItemDecoration() {
            private Paint paint = new Paint();
            private float dividerOffset;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0)
                    return;
                outRect.top = 1;
                dividerOffset = 1;
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    if (parent.getChildLayoutPosition(child) == 0)
                        continue;

                    // dividerOffset stays 0 until getItemOffsets has run for a non-first row; with
                    // 0 the rectangle has no height and nothing shows.
                    float top = child.getTop() - dividerOffset;
                    float left = parent.getPaddingLeft();
                    float bottom = child.getTop();
                    float right = parent.getWidth() - parent.getPaddingRight();
                    paint.setAntiAlias(true);
                    paint.setColor(getResources().getColor(R.color.line));
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });
        ((RecyclerView) findViewById(R.id.recycerviewOffer)).setAdapter(offerAdapter);
        // One receiver per page; onDestroy unregisters it, so a broadcast after destruction does
        // not reach stale views.
        receiver = new MyBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        // share_succeed may trigger a reward reload, refresh_pg_red updates the message badge, and
        // refresh_purchase_detail forces a reload.
        filter.addAction("share_succeed");
        filter.addAction("refresh_pg_red");
        filter.addAction("refresh_purchase_detail");
        registerReceiver(receiver, filter);
    }

    private void onShareClick(View view) {
        share();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The share and feedback callbacks are supplied only when a purchase is loaded, its audit
     * value is 0 or 1 and its buystatus is 0. In every other case the corner menu opens without
     * those two callbacks.
     */
    private void onMoreClick(View view) {
        if (detail != null && (detail.getIsAudit() == 0 || detail.getIsAudit() == 1) && detail.getBuystatus() == 0) {
            CornerNavFeedbackPopup.showCornerNavWithFeedback(PurchaseDetailPage.this,
                    view,
                    new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            share();
                        }
                    }, new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Marks the nav-feedback preference before opening the feedback page
                            // with info_type 1 and the purchase id.
                            SystemUtils.putBooleanPref(context, "com.hx.sobu.nav_feedback", true);
                            Intent intent = new Intent(context, NavFeedBackPage.class);
                            intent.putExtra("info_type", 1);
                            // The first thumbnail is sent only when the image list is non-empty.
                            // When the remark is empty, the front-label description is sent as
                            // "remark" instead.
                            if (detail.getImglist() != null && detail.getImglist().size() > 0) {
                                intent.putExtra("pic", detail.getImglist().get(0).getThumbImg());
                            }
                            if (!TextUtils.isEmpty(detail.getRemark())) {
                                intent.putExtra("remark", detail.getRemark());
                            } else
                                intent.putExtra("remark", detail.getFrontLabelDesc());
                            intent.putExtra("public_id", detail.getBid());
                            startActivity(intent);
                        }
                    });
        } else {
            CornerNavFeedbackPopup.showCornerNavWithFeedback(PurchaseDetailPage.this, view, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is set in onInitData, so the null check covers a page destroyed before that
        // point.
        if (receiver != null)
            unregisterReceiver(receiver);
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Does nothing until detail is loaded. A purchase with no pictures but a video cover is shared
     * through the ShareView activity. Every other case, including one with neither, uses
     * ShareDialog.
     */
    private void share() {
        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Share");
        if (detail != null) {
            if (!CommonUtils.isListNotEmpty(detail.getImglist())&& !TextUtils.isEmpty(detail.getVideo_cover())) {
                String shareTitle = "【示例平台】" + detail.getName() + "，正在找一款衣服，快来帮他找";
                String shareContent = "描述：" + detail.getRemark();
                // The share link goes into GlobalState.unusedText and is also passed in the
                // intent, resolved against the image base URL.
                GlobalState.unusedText = detail.getShareLink();
                Intent shareIntent = new Intent(PurchaseDetailPage.this, ShareView.class);
                shareIntent.putExtra("share_sence", "PurchaseDetail");
                shareIntent.putExtra("title", shareTitle);
                shareIntent.putExtra("content", shareContent);
                shareIntent.putExtra("url", UrlUtil.resolveUrl(detail.getShareLink(), AppConstants.imageUrl));
                shareIntent.putExtra("bitmap", UrlUtil.resolveUrl(picUrl, AppConstants.imageUrl));
                startActivity(shareIntent);
                // Resetting shareType means that a later share_succeed broadcast from this share
                // does not trigger the reward reload.
                shareType = 0;
            } else {
                // Picture for the share card: the first thumbnail when pictures exist, otherwise
                // the video cover, which can be empty when there is neither.
                String path=(CommonUtils.isListNotEmpty(detail.getImglist())) ? detail.getImglist().get(0).getThumbImg():detail.getVideo_cover();
                PurchaseShareEntity shareEntity = new PurchaseShareEntity(String.valueOf(detail.getAmount()), detail.getRemark(), path, detail.getQrcodeLink(), "");
                new ShareDialog(context, shareEntity, "PurchaseDetail").show();
            }
        }
    }


    /**
     * Shows the pop-up ad fragment only for a non-empty URL. It then clears pendingPopUrl, so the
     * next onResume does not show the same ad again.
     */
    public void showPopAd(FragmentManager fragmentManager, String rul) {
        if (!TextUtils.isEmpty(rul)) {
            PopAdFragmentDialog sexDialogFragment = new PopAdFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("pop_url", rul);
            sexDialogFragment.setArguments(bundle);
            sexDialogFragment.show(fragmentManager, "fragment_first_quote");
            pendingPopUrl = "";
        }
    }

    /**
     * A reused page switches to the new purchase id and picture and drops the old image lists; the
     * onResume that follows reloads everything. requestId, serverId, scene and isFilter keep their
     * earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        buyId = intent.getIntExtra("buy_id", 0);
        picUrl = intent.getStringExtra("pic");
        bannerImages = new ArrayList<>();
        galleryImages = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        // isVisible is set before super.onResume, so a ShareSucceedDialog timer that fires during
        // the resume sees the page as visible.
        isVisible = true;
        super.onResume();
        // Reloads on every resume, not only the first. Returning from the editor, a quote, a share
        // or payment therefore shows fresh data and sends any pending shareType.
        loadDetail();
        screenshotObserver.startWatching();
        // Shows the unread-message count on the nav badge; a count of zero or less hides the
        // badge.
        if (GlobalState.currentUser.getMsg_red_count() > 0) {
            ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
            findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
        }

        // pendingPopUrl may have been filled by EventBus while another screen was in front, so the
        // ad appears on return.
        showPopAd(getSupportFragmentManager(), pendingPopUrl);
    }

    @Override
    protected void onStop() {
        // isVisible is cleared before the observer stops, so a ShareSucceedDialog timer firing
        // after this point leaves the dialog undismissed.
        isVisible = false;
        super.onStop();
        screenshotObserver.stopWatching();
    }
    /**
     * One handler for every view that registers this page as listener. Most actions first require
     * complete user info through UserInfoChecker and return early without logging when it fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.close_tips:
                findViewById(R.id.include_quote_bottom).setVisibility(View.GONE);
                break;
            case R.id.btnEdit:
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Edit");
                // Only the purchase's owner with editor rights reaches the editor. The edit result
                // comes back as REQUEST_EDIT, and onActivityResult then finishes this page.
                if (detail.getUserId() == GlobalState.currentUser.getUid()) {
                    if (isEditor) {
                        Intent intent = new Intent(this, AddNewPurchasePage.class);
                        intent.putExtra("buyid", buyId);
                        List<UploadImageEntity> images = new ArrayList<>();
                        // Each banner entry becomes an UploadImageEntity that is already marked
                        // uploaded, so the editor treats it as a server image and does not upload
                        // it again. The extra is added only when there is at least one entry.
                        if (bannerImages.size() > 0) {
                            for (int i = 0; i < bannerImages.size(); i++) {
                                UploadImageEntity item = new UploadImageEntity();
                                item.setLocalPath(bannerImages.get(i).getPath());
                                item.setImg_id(bannerImages.get(i).getImgId());
                                item.setUploaded(true);
                                images.add(item);
                            }
                            intent.putExtra("images", (Serializable) images);
                        }
                        intent.putExtra("data", detail);
                        intent.putExtra("type", detail.getType());
                        // Forwards the caller's not_need_new_page flag to the editor unchanged.
                        intent.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));
                        startActivityForResult(intent, REQUEST_EDIT);
                    }
                }
                break;
            case R.id.img_arrow:
                // Flipping the flag swaps the arrow icon, and refreshOffers then rebuilds the list
                // as either the first five offers or all of them.
                offerListExpanded = !offerListExpanded;
                if (offerListExpanded) {
                    ((ImageView) findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_down_arrow);
                } else {
                    ((ImageView) findViewById(R.id.img_arrow)).setImageResource(R.drawable.store_up_arrow);
                }
                refreshOffers();
                break;
            case R.id.lblChat:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Chat");
                // Chat opens only when this user has already quoted on the purchase and passes the
                // login check; otherwise the tap does nothing beyond logging.
                if (detail.getIsOffer() == 1) {
                    if (LoginChecker.ensureLogin(context)) {
                        openChat();
                    }
                }
                break;
            case R.id.lblGetContact:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Offer");
                startQuote();
                break;
            case R.id.text_call:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // The call shortcut only shows a toast here; the real call path is view_call.
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingpUnoffer");
                showToastText("报价成功后可以拨打");
                break;
            case R.id.subscribe_to_purchase:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Subscribe");
                subscribeToPurchase(detail.getBid());
                break;
            case R.id.imgFav:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "Collect");
                toggleFavorite();
                break;
            case R.id.more_chance:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "OfferCount");
                // Compares the price as a string: exactly "0" means more chances are earned by
                // sharing the app, with shareType 2 queued for the next load, while any other
                // value creates a paid order.
                if (detail.getOfferDiscountPrice().equals("0")) {
                    GlobalState.unusedText = "http://m.app.example/page/module/download-app.html";
                    Intent shareIntent = new Intent(PurchaseDetailPage.this, ShareView.class);
                    shareIntent.putExtra("app", true);
                    startActivity(shareIntent);
                    shareType = 2;

                } else
                    createOrderAndPay(detail.getOfferProductId());

                break;
            case R.id.view_call:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // Call options in order: a protected number shows a toast; a number already known
                // dials at once; free calls left today ask to spend one; free calls existing but
                // used up show a toast; no free calls at all offer the upgrade page.
                if (detail.getPhoneIsProtected()==1){
                    SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingProtect");
                    showToastText("对方希望您通过在线方式联系他");
                }else if (!(detail.getPhone().isEmpty())) {
                    SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingUp");
                    PhoneUtils.callPhone(PurchaseDetailPage.this, detail.getPhone());
                } else {
                    if (detail.getFree_left_phone_count() > 0) {
                        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingUse");
                        showFreePhoneConfirm();
                    } else {
                        if (detail.getFree_phone_count() > 0) {
                            SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingUseUp");
                            showToastText("今日拨打次数已用完");
                        } else {
                            SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "RingLimited");
                            showUpgradeDialog();
                        }
                    }
                }
                break;
            case R.id.layoutUser:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "ShopInfo");
                // A found purchase (buystatus 1) blocks the profile. A quoting user reaches the
                // profile only after the quote is approved (offerStatus 1). A non-quoting user
                // gets the expiry toast for buystatus 2, or else the quote prompt.
                if (detail.getBuystatus() == 1) {
                    showToastText("该采购信息已找到无法查看");
                    break;
                }
                if (detail.getIsOffer() == 1) {
                    if (detail.getOfferStatus() == 1) {
                        Intent intent = new Intent(this, UserInfoPage.class);
                        intent.putExtra("uid", detail.getUserId());
                        intent.putExtra("isPurchase", true);
                        intent.putExtra("isOffer", true);
                        startActivity(intent);
                    } else {
                        showCertifiedOnlyDialog();
                    }
                } else {
                    if (detail.getBuystatus() == 2) {
                        showToastText("该采购信息已过期");
                        break;
                    }
                    showQuoteConfirm();
                }
                break;
            case R.id.more_privileges:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // more_privileges, immediately_opened and quote_immediately_opened open the same
                // strength web page after checkStrengthUrl passes; they differ only in the
                // analytics label.
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "PurchaseViewCountDeposit");
                Intent intents = new Intent(PurchaseDetailPage.this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intents.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intents);
                }
                break;
            case R.id.immediately_opened:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "PurchaseViewCountDeposit");
                Intent intent = new Intent(PurchaseDetailPage.this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }
                break;
            case R.id.quote_immediately_opened:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "OfferDeposit");
                Intent intentt = new Intent(PurchaseDetailPage.this, WebViewActivity.class);
                if (checkStrengthUrl()) {
                    intentt.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intentt);
                }
                break;
            case R.id.offer_status:
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // Opens this user's offer for the purchase, using the offer id carried in detail.
                Intent offerDetailIntent = new Intent(AppContextHolder.getContext(), NewOfferDetailPage.class);
                offerDetailIntent.putExtra("offer_id", detail.getOfferId());
                startActivity(offerDetailIntent);
                break;
            default:
                break;
        }
    }

    /**
     * True only when the web-URL list is loaded and its strength URL is non-empty; otherwise shows
     * a toast, so callers just skip navigation.
     */
    private boolean checkStrengthUrl() {
        if (App.getWebList() != null && !TextUtils.isEmpty(App.getWebList().getUser_strength())) {
            return true;
        } else {
            showToastText("url地址不能为空");
            return false;
        }

    }

    /**
     * Asks the server to spend one free call for this purchase. On success, the returned number is
     * saved into detail and dialled. A STATUS_ERROR reply logs the user out after showing the
     * message.
     */
    private void useFreePhone() {
        PurchaseParams params = new PurchaseParams(PurchaseDetailPage.this, buyId);
        String json = new Gson().toJson(params);
        Call<BasePhoneResp> call = App.webConfig.useFreePhone(json);
        call.enqueue(new Callback<BasePhoneResp>() {
            @Override
            public void onResponse(Call<BasePhoneResp> call, Response<BasePhoneResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // Because detail now holds the phone number, the next view_call tap takes
                        // the dial-directly branch until a reload replaces detail.
                        detail.setPhone(response.body().getResult().getPhone());
                        PhoneUtils.callPhone(PurchaseDetailPage.this, detail.getPhone());
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(PurchaseDetailPage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BasePhoneResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseDetailPage.this, "Buy/use_free_phone", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * The count in the message is today's remaining count before this call is spent; confirming
     * dismisses the dialog and starts useFreePhone.
     */
    private void showFreePhoneConfirm() {
        IosDialog iosDialog = new IosDialog(this, 2, "将消耗一次拨打机会，今日还剩" + detail.getFree_left_phone_count() + "次，是否确定拨打");
        iosDialog.setRightButton("去拨打", (dlg, view) -> {
            confirmFreePhone(dlg, view);
        });
        iosDialog.show();
    }

    private void confirmFreePhone(IosDialog dlg, View view) {
        dlg.dismiss();
        useFreePhone();
    }

    /**
     * Upgrade prompt shown when the user has no free-call allowance at all; confirming opens the
     * strength web page.
     */
    private void showUpgradeDialog() {
        IosDialog iosDialog = new IosDialog(this, 2, "开通实力商家升级金牌，享拨打电话权限");
        iosDialog.setRightButton("去开通", (dlg, view) -> {
            goUpgrade(dlg, view);
        });
        iosDialog.show();
    }

    private void goUpgrade(IosDialog dlg, View view) {
        dlg.dismiss();
        Intent intents = new Intent(this, WebViewActivity.class);
        intents.putExtra("url", App.getWebList().getUser_strength());
        startActivity(intents);
    }

    /**
     * Shown by startQuote when the user's deposit_type is 0; confirming opens the same strength
     * web page.
     */
    private void showUnlimitedOfferDialog() {
        IosDialog iosDialog = new IosDialog(this, 2, "开通实力商家可获取无限报价次数");
        iosDialog.setRightButton("去开通", (dlg, view) -> {
            goOpenUnlimited(dlg, view);
        });
        iosDialog.show();
    }

    private void goOpenUnlimited(IosDialog dlg, View view) {
        dlg.dismiss();
        Intent intents = new Intent(this, WebViewActivity.class);
        intents.putExtra("url", App.getWebList().getUser_strength());
        startActivity(intents);
    }

    /**
     * Chooses the quote-quota path from the user's bond pay status: -1 and 2 go to the quote-tip
     * dialog, 0 opens the common strength-and-safe-price page, 1 shows the margin top-up dialog,
     * and any other value does nothing.
     */
    private void handleOfferQuota(int scene) {
        switch (GlobalState.currentUser.getBondPayStatus()) {
            case -1:
                showGetQuoteDialog(scene);
                break;
            case 0:
                String url = App.getWebList().getStrength_and_safe_price_common_url();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                SystemUtils.logEventWithName(this, "PurchaseDetail", "BuyOfferCountAlert_Show", "Show");
                break;
            case 1:
                FeatureGate.showTopUpMarginDialog(this);
                break;
            case 2:
                showGetQuoteDialog(scene);
                break;
        }
    }

    /**
     * Without free offers left on this purchase, or for a user who is not a new supplier, goes
     * straight to the strength-and-safe-price web page. Otherwise shows a full-screen tip dialog
     * with margin, strength and upload-product choices.
     */
    private void showGetQuoteDialog(int scene) {
        if (detail.getHas_more_free_offer_nums() == 0 || GlobalState.currentUser.getIs_new_suppliers() == 0) {
            String url = App.getWebList().getStrength_and_safe_price_common_url();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            return;
        }
        Dialog quoteDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_quote_tip, null);
        quoteDialog.setContentView(view);
        quoteDialog.show();
        view.findViewById(R.id.tv_get_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarginNavigator.openMarginPageDirect(PurchaseDetailPage.this, scene);
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_get_quote_and_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseDetailPage.this, WebViewActivity.class);
                if (App.getWebList() != null && App.getWebList().getUser_strength() != null) {
                    intent.putExtra("url", App.getWebList().getUser_strength());
                    startActivity(intent);
                }
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }
            }
        });
        // After the early return, has_more_free_offer_nums is nonzero, so the upload-product
        // choice shows exactly when that value is 1. It stays in its layout default for users
        // whose new-supplier flag is neither 0 nor 1.
        if (GlobalState.currentUser.getIs_new_suppliers() == 1) {
            view.findViewById(R.id.tv_get_quote_by_upload_product)
                    .setVisibility(detail.getHas_more_free_offer_nums() == 1 ? View.VISIBLE : View.GONE);
        }
        view.findViewById(R.id.tv_get_quote_by_upload_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoChecker.checkUserInfo(context)) {
                    return;
                }
                // The upload-product choice re-checks user info and leaves the dialog open while
                // the product page starts.
                ProductAddNavigator.launch(context, RequestCodes.SCENE_UNSET);
            }
        });
        view.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quoteDialog != null) {
                    quoteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Subscribes the user to purchases of this kind. A loading dialog covers the call and is
     * dismissed on both success and failure.
     */
    private void subscribeToPurchase(int buyId) {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        BuyIdParams params = new BuyIdParams(PurchaseDetailPage.this, buyId);
        String json = new Gson().toJson(params);
        Call<BuySubsrcileResp> call = App.webConfig.subscribeBuy(json);
        call.enqueue(new Callback<BuySubsrcileResp>() {
            @Override
            public void onResponse(Call<BuySubsrcileResp> call, Response<BuySubsrcileResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // The first successful subscription shows a dialog that sets the
                        // preference when confirmed. Once it is set, later subscriptions show only
                        // a center toast.
                        if (!SystemUtils.getBooleanPref(PurchaseDetailPage.this, "com.hx.sobu.purchase_subscribe_to")) {
                            IosDialog iosDialog = new IosDialog(PurchaseDetailPage.this, "订阅成功", response.body().getMsg());
                            iosDialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
                                @Override
                                public void OnClick(IosDialog dlg, View view) {
                                    SystemUtils.putBooleanPref(PurchaseDetailPage.this, "com.hx.sobu.purchase_subscribe_to", true);
                                    dlg.dismiss();
                                }
                            });
                            iosDialog.show();

                        } else {
                            Page.showCenterToast(PurchaseDetailPage.this, "订阅成功\n您将收到此类采购的相关信息推荐");
                        }
                        // On success, hides the subscribe button, copies the returned tags into
                        // the current user and posts UPDATE_SUBCRIBE_BTN so other screens can
                        // update their own buttons.
                        findViewById(R.id.subscribe_to_purchase).setVisibility(View.GONE);
                        GlobalState.currentUser.setMainPorduct(response.body().getResult().getTags());
                        GlobalState.currentUser.setTopTags(response.body().getResult().getTopTags());
                        EventBus.getDefault().post(new EventMessage<>(EventType.UPDATE_SUBCRIBE_BTN));
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(PurchaseDetailPage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<BuySubsrcileResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseDetailPage.this, "Buy/buy_subscribe", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Creates an order for the given product id, with the second parameter fixed at 1. Success
     * opens CashPage with the total, the order number and type 2. A non-OK status shows nothing
     * unless it is STATUS_ERROR, which logs out; a transport failure is only reported to the error
     * endpoint.
     */
    private void createOrderAndPay(int pruducId) {
        CreateOrderParams orderParams = new CreateOrderParams(pruducId, 1);
        String jsons = new Gson().toJson(orderParams);
        Call<CreateOrderResp> orderRespCall = App.webConfig.createAppreciationOrder(jsons);
        orderRespCall.enqueue(new Callback<CreateOrderResp>() {
            @Override
            public void onResponse(Call<CreateOrderResp> call, Response<CreateOrderResp> response) {
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        Intent intent = new Intent(PurchaseDetailPage.this, CashPage.class);
                        intent.putExtra("price", response.body().getResult().getTotalOrderPrice());
                        intent.putExtra("order_num", response.body().getResult().getOrder_num());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(PurchaseDetailPage.this);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderResp> call, Throwable t) {
                new UploadErrRequest(PurchaseDetailPage.this, "AppreciationRecharge/create_order", ThrowableUtil.getErrorMessage(t));
            }
        });
    }

    /**
     * Confirm dialog for users who have not quoted; its button starts the quote flow before
     * closing.
     */
    private void showQuoteConfirm() {
        IosDialog iosDialog = new IosDialog(this, 2, contactRestrictionHint);
        iosDialog.setRightButton(quoteButtonText, new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dlg, View view) {
                startQuote();
                dlg.dismiss();
            }
        });
        iosDialog.show();
    }

    /**
     * Information-only variant with a single dismiss button, used when the user's quote exists but
     * is not approved.
     */
    private void showCertifiedOnlyDialog() {
        IosDialog iosDialog = new IosDialog(this, 1, contactRestrictionHint);
        iosDialog.setRightButton("好的", new IosDialog.ButtonClickListener() {
            @Override
            public void OnClick(IosDialog dlg, View view) {
                dlg.dismiss();
            }
        });
        iosDialog.show();
    }

    /**
     * Toggles the favorite on the server; the reply's own result status tells the new state.
     * Status 1 means it is now favorited; any other value means it was removed.
     */
    private void toggleFavorite() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        PurchaseParams params = new PurchaseParams(PurchaseDetailPage.this, buyId);
        String json = new Gson().toJson(params);
        Call<FavResp> call = App.webConfig.collectBuy(json);
        call.enqueue(new Callback<FavResp>() {
            @Override
            public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        if (response.body().getResult().getStatus() != 1) {
                            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_fav);
                            // Removes only the first cached entry with this purchase id, so the
                            // global favorites list matches the server without a refetch.
                            for (int i = 0; i < GlobalState.purchaseFavList.size(); i++) {
                                if (GlobalState.purchaseFavList.get(i).getBid() == buyId) {
                                    GlobalState.purchaseFavList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_has_fav);
                            // A new favorite goes to the front of the cached list, built from the
                            // loaded detail and picUrl.
                            GlobalState.purchaseFavList.add(0, new PurchaseFavEntity(buyId, detail.getAmount(), detail.getBuystatus(), detail.getType(), detail.getRemark(), picUrl, detail.getProvince(), detail.getCity(), ""));
                        }
                        showToastText(response.body().getMsg());
                    } else {
                        showToastText(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(PurchaseDetailPage.this);
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<FavResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseDetailPage.this, "Collection/collection_buy", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * Fetches the purchase and rebuilds the screen. Called on each resume, after a quote or a
     * status change, and by the refresh broadcasts. Requests can overlap, and each response writes
     * to the views.
     */
    private void loadDetail() {
        LoadingDialog.showDialog(this, getResources().getString(R.string.loading));
        final PurchaseParams params = new PurchaseParams(requestId, serverId, buyId, noticeType);
        params.is_filter = isFilter;
        params.scene = scene;
        // A pending share reward goes out exactly once: the value is copied into the request and
        // reset before the call is sent.
        if (shareType == 1) {
            params.share_type = 1;
            shareType = 0;
        } else if (shareType == 2) {
            params.share_type = 2;
            shareType = 0;

        }
        String json = new Gson().toJson(params);
        final Call<ViewPurchaseDetailResp> call = App.webConfig.getBuyInfo(json);
        call.enqueue(new Callback<ViewPurchaseDetailResp>() {
            @Override
            public void onResponse(Call<ViewPurchaseDetailResp> call, Response<ViewPurchaseDetailResp> response) {
                LoadingDialog.dismissDialogSilently();
                // The initial loading placeholder is hidden whatever the outcome, so only one of
                // the content, paywall or empty panels remains.
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        // A successful load hides the view-count paywall that an earlier
                        // REQ_REFRESH reply may have shown.
                        findViewById(R.id.include_bottom).setVisibility(View.GONE);
                        detail = response.body().getResult();
                        // A purchase under audit (value above 0) viewed by someone other than its
                        // owner gets the deleted empty state. The method returns before the scroll
                        // view is shown or any data is bound.
                        if (detail.getIsAudit() > 0 && detail.getUserId() != GlobalState.currentUser.getUid()) {
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("该采购已删除!");
                            return;
                        } else {
                            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                        }
                        // The server result does not reliably carry the id used for requests, so
                        // it is overwritten with buyId; later feedback, subscribe and chat calls
                        // read getBid.
                        detail.setBid(buyId);
                        isCustomize = response.body().getResult().getIsCustomize();
                        // bindDetail runs first. Its early return for role-1 viewers does not stop
                        // showOffers and setupBanner from running.
                        bindDetail();
                        showOffers();
                        setupBanner(detail.getImglist());
                        // The profile and favorite taps are attached only here, after detail
                        // exists; their handlers read detail without a null check.
                        findViewById(R.id.layoutUser).setOnClickListener(PurchaseDetailPage.this);
                        findViewById(R.id.imgFav).setOnClickListener(PurchaseDetailPage.this);

                    } else {
                        // REQ_REFRESH means the user has used up their purchase views. The reply
                        // describes a view-count package, which is shown in the include_bottom
                        // panel.
                        if (AppConstants.REQ_REFRESH == status) {
                            ((TextView) findViewById(R.id.purchase_number_price)).setText(response.body().getResult().getPrice());
                            if (response.body().getResult().getPrice().equals("0"))
                                ((TextView) findViewById(R.id.immediate_access_to)).setText("立即分享");
                            else
                                ((TextView) findViewById(R.id.immediate_access_to)).setText("立即获取");
                            ((TextView) findViewById(R.id.purchase_original_price)).setText("原价￥" + response.body().getResult().getOriginalPrice());
                            ((TextView) findViewById(R.id.unit_quantity)).setText(response.body().getResult().getUnitQuantity() + "次查看采购机会");
                            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            findViewById(R.id.immediate_access_to).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the captured response on each tap. Price "0" means the
                                    // package is earned by sharing, which queues shareType 1; any
                                    // other price buys it with the package id.
                                    if (response.body().getResult().getPrice().equals("0")) {
                                        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "PurchaseViewCountShare");
                                        GlobalState.unusedText = "http://m.app.example/page/module/download-app.html";
                                        Intent shareIntent = new Intent(PurchaseDetailPage.this, ShareView.class);
                                        shareIntent.putExtra("app", true);
                                        startActivity(shareIntent);
                                        shareType = 1;
                                    } else {
                                        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "OfferCountShare");
                                        createOrderAndPay(response.body().getResult().getId());
                                    }
                                }
                            });
                            findViewById(R.id.include_bottom).setVisibility(View.VISIBLE);

                            findViewById(R.id.immediately_opened).setOnClickListener(PurchaseDetailPage.this);
                            findViewById(R.id.more_privileges).setOnClickListener(PurchaseDetailPage.this);
                            // A positive IsShowSeebuyBuy shows an extra block inside the paywall
                            // panel.
                            if (response.body().getResult().getIsShowSeebuyBuy() > 0) {
                                findViewById(R.id.layout_is_show_seebuy).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.layout_is_show_seebuy).setVisibility(View.GONE);
                            }
                        } else {
                            // Any other non-OK status shows the generic failed state first. The
                            // branches below replace the icon and text for the statuses they know,
                            // and STATUS_ERROR also logs out.
                            findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.textTel)).setText(GlobalState.currentUser.getService_tel());
                            ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                            ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
                            showToastText(response.body().getMsg());
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(PurchaseDetailPage.this);
                            } else if (AppConstants.REQ_LOGIN == status) {
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_rest);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("您当前操作过于频繁!");
                            } else if (AppConstants.REQ_REGISTER == status) {
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_delete);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("该采购已删除!");
                            } else if (AppConstants.REQ_PAY == status) {
                                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_locked);
                                ((TextView) findViewById(R.id.lblEmpty)).setText("该用户已被锁定!");
                            }
                        }
                    }
                } else {
                    // A reply with no body falls back to the empty panel with its completed-order
                    // text and a generic toast.
                    findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.lblEmpty)).setText("该采购订单已完成！");
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<ViewPurchaseDetailResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(PurchaseDetailPage.this, "Buy/buy_info", ThrowableUtil.getErrorMessage(t));
                LoadingDialog.dismissDialogSilently();
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_tmplocked);
                ((TextView) findViewById(R.id.lblEmpty)).setText("请求数据失败");
            }
        });
    }

    /**
     * Rebuilds the visible offer list from detail. With more than five offers, the arrow appears
     * and the list holds either five or all of them. For example, 8 offers with offerListExpanded
     * true gives 5 rows; after a toggle it gives 8. Five or fewer are always shown in full.
     */
    private void refreshOffers() {
        offers.clear();
        if (detail.getOfferList().getOfferCount() > 5) {
            findViewById(R.id.img_arrow).setVisibility(View.VISIBLE);
            if (offerListExpanded == true) {
                // Takes the first five by index, which needs the returned list to hold at least
                // five entries whenever the count is above five.
                for (int i = 0; i < 5; i++) {
                    offers.add(detail.getOfferList().getOfferList().get(i));
                }
            } else {
                offers.addAll(detail.getOfferList().getOfferList());
            }
        } else {
            offers.addAll(detail.getOfferList().getOfferList());
        }
        offerAdapter.setOffers(offers);
    }

    /**
     * The offer section appears only when the offer list exists and its count is positive;
     * refreshOffers then fills it.
     */
    private void showOffers() {
        if (detail.getOfferList() != null && detail.getOfferList().getOfferCount() > 0) {
            findViewById(R.id.layoutOffer).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.text_offer_num)).setText("已有" + detail.getOfferList().getOfferCount() + "人报价");
            refreshOffers();
        } else {
            findViewById(R.id.layoutOffer).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the loaded detail into the views: shared fields first, then either the owner's edit
     * bar or the supplier's contact area, then the tags, remark, labels, recommended grid, price
     * range and validity text. A viewer with role 1 who is not the owner stops early at the
     * no-permission state.
     */
    private void bindDetail() {
        if (!TextUtils.isEmpty(detail.getDelivery_date())) {
            findViewById(R.id.layoutDeliveryDate).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.delivery_date)).setText(detail.getDelivery_date());
        }
        // The subscribe button is shown and wired only when the server asks for it; otherwise it
        // is hidden.
        if (detail.getIsShowSubscribeButton() > 0) {

        findViewById(R.id.subscribe_to_purchase).setVisibility(View.VISIBLE);
        findViewById(R.id.subscribe_to_purchase).setOnClickListener(this);

        } else
            findViewById(R.id.subscribe_to_purchase).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lblDatetime)).setText(TimeFormatter.formatRelativeDateTime(detail.getAlterTime()));
        // The quantity and unit are written only for a positive amount; otherwise the layout's
        // default text stays.
        if (detail.getAmount() > 0) {
            ((TextView) findViewById(R.id.lblNums)).setText(detail.getAmount() + detail.getUnit());
        }
        ((TextView) findViewById(R.id.lblClicks)).setText("浏览：" + detail.getClicks());
        // The favorite icon reflects the server state; a CbId of 1 marks the purchase as already
        // favorited by this user.
        if (detail.getCbId() == 1) {
            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_has_fav);
        } else {
            ((ImageView) findViewById(R.id.imgFav)).setImageResource(R.drawable.title_btn_fav);
        }
        // Both bottom bars are hidden first, so only the branch below chooses which one, if any,
        // is shown.
        findViewById(R.id.viewBottomNoOffer).setVisibility(View.GONE);
        findViewById(R.id.viewBottomHasOffer).setVisibility(View.GONE);
        if (detail.getUserId() == GlobalState.currentUser.getUid()) {
            findViewById(R.id.layoutUserInfo).setVisibility(View.GONE);
            if (isEditor) {
                // Owner's edit button: buystatus 1 disables it as ended, buystatus 0 with audit 2
                // offers republishing, and buystatus 2 disables it as expired. Other states keep
                // the default label.
                if (detail.getBuystatus() == 1) {
                    findViewById(R.id.btnEdit).setBackgroundColor(getResources().getColor(R.color.line));
                    ((TextView) findViewById(R.id.btnEdit)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) findViewById(R.id.btnEdit)).setText("采购已结束");
                    findViewById(R.id.btnEdit).setEnabled(false);
                } else if (detail.getBuystatus() == 0 && detail.getIsAudit() == 2) {
                    ((TextView) findViewById(R.id.btnEdit)).setText("重新发布");
                } else if (detail.getBuystatus() == 2) {
                    findViewById(R.id.btnEdit).setBackgroundColor(getResources().getColor(R.color.line));
                    ((TextView) findViewById(R.id.btnEdit)).setTextColor(getResources().getColor(R.color.white));
                    findViewById(R.id.btnEdit).setEnabled(false);
                    ((TextView) findViewById(R.id.btnEdit)).setText("该采购已过期");
                }
                findViewById(R.id.layout_edit).setVisibility(View.VISIBLE);
                findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_edit).setVisibility(View.GONE);
                findViewById(R.id.view_bottom).setVisibility(View.GONE);
            }
        } else {
            // Users with role 1 get the no-permission empty state. The return skips every later
            // section, including tags, price and validity.
            if (GlobalState.currentUser.getRole() == 1) {
                findViewById(R.id.imgLoading).setVisibility(View.GONE);
                findViewById(R.id.layoutEmpty).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.imgEmpty)).setImageResource(R.drawable.common_ico_purchase_norule);
                ((TextView) findViewById(R.id.lblEmpty)).setText("采购商没有权限查看采购信息");
                return;
            }

            findViewById(R.id.layout_edit).setVisibility(View.GONE);
            findViewById(R.id.imgFav).setVisibility(View.VISIBLE);
            // The buyer's real name and avatar appear only after this user has quoted; before that
            // the avatar is the default and the name is masked.
            if (detail.getIsOffer() == 1) {
                ((TextView) findViewById(R.id.lblName)).setText(detail.getName());
                ImageLoader.loadAllRounded(this, (ImageView) findViewById(R.id.imgHead),
                        UrlUtil.parseUri(detail.getPortrait(), AppConstants.imageUrl),
                        R.drawable.register_ico_head, R.drawable.register_ico_head);
            } else {
                ((ImageView) findViewById(R.id.imgHead)).setImageResource(R.drawable.register_ico_head);
                // Keeps the first character and replaces each later one with an asterisk, so
                // "Alice" becomes "A****". A one-character name is shown unmasked.
                if (detail.getName().length() > 1) {
                    String starStr = "";
                    for (int i = 0; i < detail.getName().length() - 1; i++) {
                        starStr += "*";
                    }
                    String starName = detail.getName().subSequence(0, 1) + starStr;
                    ((TextView) findViewById(R.id.lblName)).setText(starName);
                } else {
                    ((TextView) findViewById(R.id.lblName)).setText(detail.getName());
                }
            }
            ((TextView) findViewById(R.id.text_purchase_count)).setText("采购" + detail.getBuyCount());
            // Reply time is shown only when non-empty.
            if (!(detail.getReplyTime().isEmpty())) {
                findViewById(R.id.text_duration).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_duration)).setText("回复时长" + detail.getReplyTime());
            } else
                findViewById(R.id.text_duration).setVisibility(View.GONE);
            // BadgeUtils sets the margin text and the deposit, level, status and role images from
            // the buyer's attributes.
            BadgeUtils.bindBadgesWithDetail(detail.getSafePrice(), detail.getDepositType(), detail.getLevel(),
                    detail.getStatus(), detail.getIdentity(), detail.getOperationMode(), detail.getRole(), detail.getPay_for_cert(),
                    marginText, depositImage, levelImage, statusImage,roleImage, detail.getDeposit_image());

            // When the buyer's role is hidden, the margin text and the deposit, level and role
            // badges are hidden again after binding; the status image stays.
            if(detail.getIs_hide_role()==1){
                marginText.setVisibility(View.GONE);
                depositImage.setVisibility(View.GONE);
                levelImage.setVisibility(View.GONE);
                roleImage.setVisibility(View.GONE);
            }
            findViewById(R.id.imgFav).setOnClickListener(this);
            findViewById(R.id.lblGetContact).setOnClickListener(this);
            findViewById(R.id.lblChat).setOnClickListener(this);
            findViewById(R.id.text_call).setOnClickListener(this);
            findViewById(R.id.view_call).setOnClickListener(this);
            findViewById(R.id.layoutUserInfo).setVisibility(View.VISIBLE);
            // buystatus 0 means open, 2 expired, and anything else found. Only an open purchase
            // shows the quote-state controls.
            if (detail.getBuystatus() == 0) {
                findViewById(R.id.lblHasFound).setVisibility(View.GONE);
                if (detail.getIsOffer() == 1) {
                    // offerStatus 0 is pending review and 2 is rejected; both show a tappable
                    // status label. 1 is approved and switches to the has-offer bottom bar.
                    if (detail.getOfferStatus() == 0) {
                        findViewById(R.id.offer_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setOnClickListener(this);
                        ((TextView) findViewById(R.id.offer_status)).setText("报价审核中");
                    } else if (detail.getOfferStatus() == 1) {
                        findViewById(R.id.viewBottomNoOffer).setVisibility(View.GONE);
                        findViewById(R.id.viewBottomHasOffer).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setVisibility(View.GONE);
                    } else if (detail.getOfferStatus() == 2) {
                        findViewById(R.id.offer_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.offer_status).setOnClickListener(this);
                        ((TextView) findViewById(R.id.offer_status)).setText("报价审核失败");
                    }
                } else {
                    findViewById(R.id.viewBottomNoOffer).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewBottomHasOffer).setVisibility(View.GONE);
                    // While the user still has offers left, the quote-tip footer is hidden.
                    if (detail.getSurplusOfferSize() > 0) {
                        findViewById(R.id.include_quote_bottom).setVisibility(View.GONE);
                    }
                }
            } else if (detail.getBuystatus() == 2) {
                findViewById(R.id.lblHasFound).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.lblHasFound)).setText("该采购已过期");
            } else {
                findViewById(R.id.lblHasFound).setVisibility(View.VISIBLE);
            }
        }
        // Each tag row (category, product name, ingredients, process, uses) shows only when its
        // text is non-empty. layoutTags is revealed by any of them and is never hidden here.
        if (TextUtils.isEmpty(detail.getCategory())) {
            findViewById(R.id.layoutCategory).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCategory).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblCategory)).setText(detail.getCategory());
        }
        if (TextUtils.isEmpty(detail.getProName())) {
            findViewById(R.id.layoutProName).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProName).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblProName)).setText(detail.getProName());
        }
        if (TextUtils.isEmpty(detail.getIngredients())) {
            findViewById(R.id.layoutIngredients).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutIngredients).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblIngredients)).setText(detail.getIngredients());
        }
        if (TextUtils.isEmpty(detail.getProcess())) {
            findViewById(R.id.layoutProcess).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutProcess).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblProcess)).setText(detail.getProcess());
        }
        if (TextUtils.isEmpty(detail.getUses())) {
            findViewById(R.id.layoutUses).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutTags).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutUses).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblUses)).setText(detail.getUses());
        }
        if (!TextUtils.isEmpty(detail.getRemark())) {
            findViewById(R.id.lblRemark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lblRemark).setVisibility(View.GONE);
        }
        // A customised purchase shows the bold viewIsCustomize label, and the remark is prefixed
        // with spaces so that its text starts after the label.
        if (isCustomize == 1) {
            TextView textView = findViewById(R.id.viewIsCustomize);
            textView.getPaint().setFakeBoldText(true);
            findViewById(R.id.viewIsCustomize).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.lblRemark)).setText("               " + detail.getRemark());
        } else {
            findViewById(R.id.viewIsCustomize).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lblRemark)).setText(detail.getRemark());
        }
        // Labels come as one string separated by semicolons, e.g. "a;b;c" gives three tags. The
        // list and tag row are rebuilt only when the string is non-empty, so an empty one leaves
        // the earlier tags in place.
        if (!TextUtils.isEmpty(detail.getFrontLabelDesc())) {
            frontLabels.clear();
            findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
            String strLabels[] = detail.getFrontLabelDesc().split(";");
            for (int i = 0; i < strLabels.length; i++) {
                frontLabels.add(strLabels[i]);
            }
            showFrontLabels(frontLabels);
        }
        // The recommended-purchases grid is shown only when the list has entries; taps open
        // another instance of this page.
        if (detail.getRecBuyList() != null && detail.getRecBuyList().size() > 0) {
            findViewById(R.id.layoutGrid).setVisibility(View.VISIBLE);
            MyGridView myGridView = (MyGridView) findViewById(R.id.myGridView);
            PurchaseListAdapter purchaseListAdapter = new PurchaseListAdapter(this, detail.getRecBuyList());
            myGridView.setFocusable(false);
            myGridView.setAdapter(purchaseListAdapter);
            myGridView.setOnItemClickListener((parent, view, position, id) -> onRecBuyItemClick(parent, view, position, id));
        }
        // Prices keep at least one integer digit and exactly two decimals, e.g. "12.5" gives
        // "12.50" and "3" gives "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        // Minimum only: shown as "￥min" followed by the above-suffix, unless the minimum is the
        // string "0", in which case the price row stays hidden.
        if (!TextUtils.isEmpty(detail.getMinPrice()) && TextUtils.isEmpty(detail.getMaxPrice())) {
            if (!(detail.getMinPrice().equals("0"))) {
                findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_price)).setText("￥" + decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                ((TextView) findViewById(R.id.text_price)).append("以上");
            }
        } else if (TextUtils.isEmpty(detail.getMinPrice()) && !TextUtils.isEmpty(detail.getMaxPrice())) {
            // Maximum only: shown as a range from 0.00 up to the maximum, unless the maximum is
            // "0".
            if (!(detail.getMaxPrice().equals("0"))) {
                findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_price)).setText("￥0.00");
                ((TextView) findViewById(R.id.text_price)).append("-" + decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
            }
        } else if (!TextUtils.isEmpty(detail.getMinPrice()) && !TextUtils.isEmpty(detail.getMaxPrice())) {
            // Equal bounds give a single price, or nothing when both are "0".
            if (detail.getMinPrice().equals(detail.getMaxPrice())) {
                if (!(detail.getMinPrice().equals("0"))) {
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.text_price)).setText("￥" + decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                }
            } else {
                // A zero on either side turns the other bound into the top of a range from 0.00.
                if (detail.getMinPrice().equals("0")) {
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.text_price)).setText("￥0.00");
                    ((TextView) findViewById(R.id.text_price)).append("-" + decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
                } else if (detail.getMaxPrice().equals("0")) {
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.text_price)).setText("￥0.00");
                    ((TextView) findViewById(R.id.text_price)).append("-" + decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                } else {
                    findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
                    // Bounds are ordered numerically, so min "30" and max "12.5" still read
                    // "￥12.50-30.00".
                    if (Double.valueOf(detail.getMinPrice()) < Double.valueOf(detail.getMaxPrice())) {
                        ((TextView) findViewById(R.id.text_price)).setText("￥" + decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                        ((TextView) findViewById(R.id.text_price)).append("-" + decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
                    } else {
                        ((TextView) findViewById(R.id.text_price)).setText("￥" + decimalFormat.format(Double.valueOf(detail.getMaxPrice())));
                        ((TextView) findViewById(R.id.text_price)).append("-" + decimalFormat.format(Double.valueOf(detail.getMinPrice())));
                    }
                }
            }
        }
        // Colours everything before the first "天" in the primary colour; e.g. "15天" colours "15".
        // When "天" is absent or first, the text is plain.
        if (!TextUtils.isEmpty(detail.getFfectiveDate())) {
            int pFlag = detail.getFfectiveDate().indexOf("天");
            SpannableStringBuilder spanTipString = new SpannableStringBuilder(detail.getFfectiveDate());
            if (pFlag > 0) {
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
                spanTipString.setSpan(orangeSpan, 0, pFlag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text_valid.setText(spanTipString);
        }
    }

    /**
     * Logs the tapped position and id, then opens a fresh detail page for the recommended purchase
     * with scene 11.
     */
    private void onRecBuyItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemUtils.logBidEvent(this, "PurchaseDetail", "SimilarityPurchase", "Click",
                position, detail.getRecBuyList().get(position).getBid(), 1, detail.getRecBuyList().size());
        Intent intent = new Intent(PurchaseDetailPage.this, PurchaseDetailPage.class);
        intent.putExtra("buy_id", detail.getRecBuyList().get(position).getBid());
        intent.putExtra("pic", detail.getRecBuyList().get(position).getPic());
        intent.putExtra("scene", 11);
        startActivity(intent);
    }

    /**
     * Rebuilds the banner. The video cover, when present, becomes page 0 but is not added to
     * galleryImages. Each picture goes into both lists. Dots are added only for two or more pages.
     * With no pictures and no cover, the pager is hidden and the placeholder shown.
     */
    private void setupBanner(final List<Imglist> images) {
        bannerImages.clear();
        galleryImages.clear();
        // && binds tighter than ||, so this reads as "non-empty picture list, or a non-empty video
        // cover".
        if (images != null && images.size() > 0||!TextUtils.isEmpty(detail.getVideo_cover())) {
            findViewById(R.id.imgNoImage).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.getVideo_cover()))
                bannerImages.add(new ImageEntity(detail.getVideo_cover()));
            for (int i = 0; images != null && i < images.size(); i++) {
                String path = images.get(i).getImg();
                // A null path, or one shorter than five characters, becomes an empty string; the
                // loader then shows its error drawable.
                if (path == null || path.length() < 5) {
                    path = "";
                }

                ImageEntity item = new ImageEntity(path);
                item.setId(images.get(i).getBimgId());

                bannerImages.add(item);
                galleryImages.add(item);
            }

            bannerPager.setVisibility(View.VISIBLE);
            // A new adapter per load makes the pager reread bannerImages from the start.
            bannerPager.setAdapter(new BannerPagerAdapter(this));
            bannerPager.addOnPageChangeListener(this);
            LinearLayout pointsLayout = findViewById(R.id.banner_points);
            // Without the dot container, the method returns before the initial page is set.
            if (pointsLayout == null) return;
            pointsLayout.removeAllViews();
            // Dots are added only for two or more pages. Each dot is tagged bannerTagPrefix plus
            // its index, e.g. "banner_tag2", which onPageSelected(position) looks up to mark the current page.
            if (bannerImages.size() > 1) {
                for (int i = 0; i < bannerImages.size(); i++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setTag(bannerTagPrefix + i);
                    radioButton.setButtonDrawable(R.drawable.banner_ico_point);
                    radioButton.setFocusable(false);
                    radioButton.setClickable(false);
                    // Dots are 15 dp square inside slots 4 dp larger; at density 2.0 that is a 30
                    // px dot in a 38 px slot. The size given to addView replaces the layout params
                    // set just before.
                    float density = SystemUtils.getDeviceDensity(this);
                    int pointSize = (int) (density * 15);
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(pointSize, pointSize));
                    pointsLayout.addView(radioButton, pointSize + (int) (density * 4), pointSize + (int) (density * 4));
                }

                // Page 0 is selected after a rebuild, so its dot starts checked.
                RadioButton radioButton = ((RadioButton) findViewById(R.id.banner_points)
                        .findViewWithTag(bannerTagPrefix + "0"));
                if (radioButton != null) radioButton.setChecked(true);

                pointsLayout.setVisibility(View.VISIBLE);
            } else {
                pointsLayout.setVisibility(View.GONE);
            }

            if(bannerImages.size()>0)
            bannerPager.setCurrentItem(0,false);
        } else {
            findViewById(R.id.imgNoImage).setVisibility(View.VISIBLE);
            bannerPager.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; cancelled children leave the page as it is.
        if (resultCode == RESULT_OK) {

            Log.d(TAG, "onActivityResult: " + requestCode);
            if (requestCode == REQUEST_SELECT_PRODUCT) {
                // A quote finished from product selection without the "isnav" flag marks detail as
                // quoted and reloads. With the flag, or with no data, RESULT_OK goes to this
                // page's caller and the page closes.
                if (data != null && !data.getBooleanExtra("isnav", false)) {
                    if (detail != null) {
                        detail.setIsOffer(1);
                        loadDetail();
                    }
                } else {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }

            } else if (requestCode == VERSION_TAG) {
                // VERSION_TAG comes from the base Page; its result only needs a reload.
                loadDetail();
            } else if (requestCode == REQUEST_EDIT) {
                // After editing, this page closes instead of reloading.
                finish();
            }
        }
    }

    /**
     * Handles the three actions registered in onInitData; an intent without an action is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;

            if (action.equals("share_succeed")) {
                // Reloads only when a share reward is pending, so the server counts the share
                // through share_type.
                if (shareType > 0) {
                    loadDetail();
                }
                new ShareSucceedDialog();
            } else if (action.equals("refresh_pg_red")) {
                // Same badge logic as onResume, run when another screen changes the unread count.
                if (GlobalState.currentUser.getMsg_red_count() > 0) {
                    ((TextView) findViewById(R.id.msg_nav_more)).setText(GlobalState.currentUser.getMsg_red_count() + "");
                    findViewById(R.id.msg_nav_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.msg_nav_more).setVisibility(View.GONE);
                }
            } else if (action.equals("refresh_purchase_detail")) {
                loadDetail();
            }

        }
    }

    /**
     * Transparent, titleless share-success popup that tries to close itself two seconds after its
     * view is created.
     */
    public static class ShareSucceedDialog extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            View view = inflater.inflate(R.layout.share_succeed_dialog, container);

            // The Handler is bound to the main looper, so the delayed dismiss runs on the UI
            // thread.
            new Handler().postDelayed(() -> ShareSucceedDialog.this.dismissIfVisible(), 2000);

            return view;
        }

        private void dismissIfVisible() {
            // Dismisses only while a PurchaseDetailPage is marked visible; otherwise the popup
            // stays.
            if (PurchaseDetailPage.isVisible) this.dismiss();
        }
    }

    /**
     * offer_type 1 goes to the free-form quote page; any other value starts product selection.
     */
    private void gotoOffer() {
        int offerType = detail.getOffer_type();
        if (offerType == 1) {
            openQuotePage();
        } else {
            openSelectProduct();
        }
    }

    /**
     * Started for a result so that onActivityResult can reload or close once a product-based quote
     * is done.
     */
    private void openSelectProduct() {
        Intent intent = new Intent(this, SelectProductPage.class);
        intent.putExtra("buyid", buyId);
        intent.putExtra("is_customize", isCustomize);
        intent.putExtra("is_first", true);
        intent.putExtra("offer_source", scene);
        intent.putExtra("product_type", detail.getProductType());
        intent.putExtra("select_type", 10);
        intent.putExtra("buy_info", detail);
        startActivityForResult(intent, REQUEST_SELECT_PRODUCT);
    }

    /**
     * Unlike product selection, this is not started for a result; the onResume reload shows the
     * new offer state.
     */
    private void openQuotePage() {
        Intent intent = new Intent(this, QuotePage.class);
        intent.putExtra("buyid", buyId);
        intent.putExtra("is_customize", isCustomize);
        intent.putExtra("offer_source", scene);
        intent.putExtra("buy_info", detail);
        startActivity(intent);
    }

    /**
     * Rebuilds the label row as read-only tags: each is a disabled checkbox with its delete icon
     * hidden. All tags share one params object with 10 px side margins.
     */
    private void showFrontLabels(List<String> names) {

        tagLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        for (int i = 0; i < names.size(); i++) {
            RelativeLayout tagView = (RelativeLayout) mInflater.inflate(R.layout.purchase_tag_item, tagLayout, false);
            CheckBox tagText = (CheckBox) tagView.findViewById(R.id.check);
            ImageView tagDel = (ImageView) tagView.findViewById(R.id.del);
            tagText.setText(names.get(i));
            tagText.setEnabled(false);
            tagDel.setVisibility(View.GONE);
            tagLayout.addView(tagView, params);
        }
    }

    /**
     * Sends a status change for the loaded purchase. On success it reloads. For status values
     * below 4, it also opens EndForClothPage with the status and broadcasts "refreshlist" so list
     * screens refresh.
     */
    private void changeStatus(int status) {

        LoadingDialog.showDialog(AppContextHolder.getContext(), "修改中");
        ChangeStatusParams params = new ChangeStatusParams(AppContextHolder.getContext(), detail.getBid(), 1, status);
        String json = new Gson().toJson(params);
        Call<ChangeStatusResp> statusResp = App.webConfig.keepLooking(json);
        statusResp.enqueue(new Callback<ChangeStatusResp>() {
            @Override
            public void onResponse(Call<ChangeStatusResp> call, Response<ChangeStatusResp> response) {
                LoadingDialog.dismissDialogSilently();
                if (response.body() != null) {
                    int requestStatus = response.body().getStatus();
                    if (requestStatus == AppConstants.STATUS_OK) {
                        loadDetail();
                        if (status < 4) {
                            Intent intent = new Intent(AppContextHolder.getContext(), EndForClothPage.class);
                            intent.putExtra("type", status);
                            intent.putExtra("bid", detail.getBid());
                            startActivity(intent);
                            sendBroadcast(new Intent("refreshlist"));
                        }

                    } else {
                        showToastText(response.body().getMsg());
                        if (requestStatus == AppConstants.STATUS_ERROR) {
                            showToastText(response.body().getMsg());
                            GlobalState.logout(AppContextHolder.getContext());
                        }
                    }
                } else {
                    showToastRes(R.string.response_body_null);
                }
            }

            @Override
            public void onFailure(Call<ChangeStatusResp> call, Throwable t) {
                showToastRes(R.string.onFailure_hint);
                new UploadErrRequest(AppContextHolder.getContext(), "Buy/keep_looking", ThrowableUtil.getErrorMessage(t));

                LoadingDialog.dismissDialogSilently();
            }
        });
    }

    /**
     * Quote gating in order: deposit_type 0 prompts for the unlimited-offers upgrade; a zero safe
     * price or a user type of 0 shows the become-shop dialog. Only a user who passes all three
     * continues.
     */
    private void startQuote() {
        if (GlobalState.currentUser.getDeposit_type() == 0) {
            showUnlimitedOfferDialog();
            return;
        }
        if (GlobalState.currentUser.getSafe_price().doubleValue() == 0) {
            FeatureGate.showBecomeShopDialog(PurchaseDetailPage.this);
            return;
        }
        if (GlobalState.currentUser.getType() == 0) {
            FeatureGate.showBecomeShopDialog(PurchaseDetailPage.this);
            return;
        }
        // A purchase flagged for custom offers always uses the free-form quote page, bypassing
        // gotoOffer's offer_type choice.
        if (detail!=null&&detail.getGoto_custom_offer()==1){
            openQuotePage();
        }else
        gotoOffer();
    }

    /**
     * Opens a chat with the buyer about this purchase, passing the whole detail serialised by Gson
     * as "entity".
     */
    private void openChat() {
        Intent intent = new Intent(this, ChatPage.class);
        intent.putExtra("oid", detail.getUserId());
        intent.putExtra("oname", detail.getName());
        intent.putExtra("head", detail.getPortrait());
        intent.putExtra("role", detail.getRole());
        intent.putExtra("type", 1);
        intent.putExtra("bid", detail.getBid());
        intent.putExtra("kind", detail.getType());
        // A null or empty picUrl is normalised to "", so the chat page always receives a string.
        if (picUrl == null || picUrl.length() <= 0) {
            picUrl = "";
        }
        intent.putExtra("pic", picUrl);
        intent.putExtra("entity", new Gson().toJson(detail));
        startActivity(intent);
    }

    /**
     * Pages come from bannerImages at call time, so setupBanner must fill the list before the
     * adapter is attached.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private Context context;

        public BannerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero pages while the list is null.
            return (bannerImages != null) ? bannerImages.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final RelativeLayout layout = new RelativeLayout(PurchaseDetailPage.this.context);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page 0 opens the video player when a video URL exists. Any other page, or
                    // page 0 without video, opens BigImagePage with the picture list and the
                    // tapped position.
                    if (!TextUtils.isEmpty(detail.getVideo_url()) && position == 0) {
                        VideoPreviewPage.start(PurchaseDetailPage.this,detail.video_url,detail.getVideo_cover());
                        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "ShowVideo");
                    } else {
                        SystemUtils.logClickEvent(PurchaseDetailPage.this, "PurchaseDetail", "BigImage");
                        Intent intent = new Intent(PurchaseDetailPage.this, BigImagePage.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("save", false);
                        intent.putExtra("id", buyId);
                        intent.putExtra("pos", position);
                        intent.putExtra("images", galleryImages);
                        context.startActivity(intent);
                    }
                }
            });
            ImageLoader.loadWithResult(PurchaseDetailPage.this, imageView,
                    UrlUtil.parseUri(bannerImages.get(position).getPath(), AppConstants.imageUrl),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);
            AppCompatImageView imageViewPlay = new AppCompatImageView(context);
            RelativeLayout.LayoutParams playParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            playParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageViewPlay.setLayoutParams(playParam);
            imageViewPlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewPlay.setImageResource(R.drawable.ic_video_start);
            layout.addView(imageView);
            // The play icon overlays page 0 only when there is a video, matching the click rule
            // above.
            if (!TextUtils.isEmpty(detail.getVideo_url()) && position == 0) {
                layout.addView(imageViewPlay);
            }
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the layout instantiateItem returned, since isViewFromObject matches
            // the view by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * While less than halfway to the next page, the dot of the current page stays checked. E.g.
     * moving from page 2 at offset 0.3 keeps dot 2; past 0.5 nothing changes until onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!(positionOffset > 0.5)) {
            onPageSelected(position);
        }
    }

    /**
     * Finds the dot through its tag (e.g. "banner_tag3") and checks it; a missing dot, as with a
     * single page, is ignored.
     */
    @Override
    public void onPageSelected(int position) {
        final RadioButton radioButton = (RadioButton) findViewById(R.id.banner_points).findViewWithTag(bannerTagPrefix + position);
        if (radioButton != null)
            radioButton.setChecked(true);
    }

    /**
     * Last key pressed on this page; -1 means no press is pending.
     */
    private int lastKeyCode = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes on Back only when this page also saw the matching key-down. A Back release whose
     * press went to another screen is ignored. The stored key is cleared in every case, and false
     * is returned for every key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && lastKeyCode == keyCode) {
            lastKeyCode = -1;
            finish();
        }
        lastKeyCode = -1;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The page counts as hidden from the moment it saves state. "from" is written as 0;
        // onInitData does not read it back.
        isVisible = false;
        outState.putInt("buy_id", buyId);
        outState.putInt("from", 0);
        outState.putString("pic", picUrl);
        outState.putBoolean("is_editor", isEditor);
        outState.putString("requestId", requestId);
        outState.putString("serverId", serverId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs on the main thread; a SEND_QUOTE_DATA event stores the pop-up URL that the next
     * onResume will show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage message){
        switch (message.getKey()){
            case SEND_QUOTE_DATA:
                pendingPopUrl= (String) message.getPayload();
                break;
        }
    }

    /**
     * Created in onCreate, started in onResume and stopped in onStop.
     */
    ScreenshotObserver screenshotObserver;
    MyBroadcastReceiver receiver;
    /**
     * Screenshots folder under the public Pictures directory of external storage, built once when
     * the class loads.
     */
    private static final String SCREENSHOT_DIR = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;
}
