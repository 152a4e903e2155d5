/*
 * Shows the result screen after a purchase request is published or updated, driven by the Result
 * passed in the intent. onCreate reads that Result once and fans it out: its guess list fills a
 * product grid, its recommended shops fill a vertical list, its publish_again flag may open a
 * dialog leading back to the publish form, and its home_box URL may open a pop-up ad. A banner
 * asks the user to turn on notifications when posting them is not allowed, and onResume re-checks
 * this. The toolbar action closes the page, first broadcasting and optionally chaining to a
 * timeout tip page.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvetec.circle.theme.TextToolbarAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.constant.SceneConstants;
import com.talvetec.tuanfu.data.entity.PurchaseShareEntity;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.GuessInfo;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.RecommendShop;
import com.talvetec.tuanfu.data.response.publishpurchaseresp.Result;
import com.talvetec.tuanfu.ui.AddPurchase.AddNewPurchasePage;
import com.talvetec.tuanfu.ui.adapter.GuessInfoAdapter2;
import com.talvetec.tuanfu.ui.dialog.OnConfirmListener;
import com.talvetec.tuanfu.ui.dialog.PurchaseDialog;
import com.talvetec.tuanfu.ui.general.Page;
import com.talvetec.tuanfu.ui.general.PopAdFragmentDialog;
import com.talvetec.tuanfu.ui.productmgr.ProductNewDetailPage;
import com.talvetec.tuanfu.ui.share.ShareView;
import com.talvetec.tuanfu.ui.store.StorePage;
import com.talvetec.tuanfu.ui.test.ShareDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PublishPurchaseSucceedPage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Intent extra keys: KEY_PURCHASE_INFO carries the Serializable Result, KEY_IS_UPDATE picks
     * the success icon, and KEY_IS_COMPLETE suppresses the broadcast sent when the toolbar action
     * finishes the page.
     */
    public static final String KEY_PURCHASE_INFO = "purcahse_info";
    public static final String KEY_IS_UPDATE = "is_update";
    public static final String KEY_IS_COMPLETE = "is_complete";

    @BindView(R.id.scroll_view)
    View scroll_view;
    @BindView(R.id.succeed_img)
    ImageView succeedImg;
    @BindView(R.id.view_my_purchase)
    TextView viewMyPurchase;
    @BindView(R.id.see_layout)
    LinearLayout seeLayout;
    @BindView(R.id.recomend_shop)
    MyGridView recomendShop;
    /**
     * The same list handed to GuessInfoAdapter2, so onItemClick can map a grid position straight
     * to a product.
     */
    private List<GuessInfo> guessInfos = null;
    GuessInfoAdapter2 guessInfoAdapter;

    @BindView(R.id.open_notice)
    LinearLayout openNotice;
    @BindView(R.id.go_to_open)
    TextView goToOpen;
    @BindView(R.id.rv_recomend_supplier)
    RecyclerView rvRecommendSupplier;
    /**
     * Read once in onCreate and then shared by the share, recommend-shop and publish-again
     * handlers; getGuess() is dereferenced without a null check, so the Result must carry guess
     * data.
     */
    private Result purchaseResult = null;

    /**
     * Taken from the alert_message extra; when non-empty, finishing through the toolbar opens
     * TipPurchaseTimeoutPage with it.
     */
    private String alertMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_purchase_succeed_page);
        // Binding has to follow setContentView so the annotated views exist, and has to come
        // before every use of them below.
        ButterKnife.bind(this);
        setPageTitle("结果详情");
        purchaseResult = (Result) getIntent().getSerializableExtra(KEY_PURCHASE_INFO);
        guessInfos = purchaseResult.getGuess().getGuessInfo();
        alertMessage = getIntent().getStringExtra("alert_message");

        // The grid section is shown only when there is at least one product; tapping an item goes
        // to onItemClick.
        if (!CommonUtils.isListEmpty(guessInfos)) {
            guessInfoAdapter = new GuessInfoAdapter2(this,guessInfos);
            recomendShop.setFocusable(false);
            recomendShop.setAdapter(guessInfoAdapter);
            recomendShop.setOnItemClickListener(this);
            seeLayout.setVisibility(View.VISIBLE);
        } else {
            seeLayout.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra(KEY_IS_UPDATE, false)) {
            succeedImg.setImageResource(R.drawable.update_success_ico);
        } else {
            succeedImg.setImageResource(R.drawable.release_success_ico);
        }


        // The nested checks reduce to API 19 or later; on older versions the banner keeps its
        // layout visibility. Here the banner is only ever shown, while onResume can also hide it.
        if (Build.VERSION.SDK_INT >= 18) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (!isNotificationEnabled(this)) {
                    findViewById(R.id.open_notice).setVisibility(View.VISIBLE);
                }
            }
        }

        initRecommendShops();
        findViewById(R.id.tv_share).setOnClickListener(this::onShareClicked);
        // A publish_again value of 1 offers an immediate re-publish; any other value skips the
        // dialog.
        if (purchaseResult.getPublish_again() == 1) {
            showPublishAgainDialog();
        }

        // A non-empty home_box is treated as the URL of a pop-up ad.
        if (!TextUtils.isEmpty(purchaseResult.getHome_box())) {
            showPopAd(getSupportFragmentManager(), purchaseResult.getHome_box());
        }
    }

    private void onShareClicked(View view) {
        share(false);
    }

    /**
     * Passes the URL to PopAdFragmentDialog in its arguments under pop_url and shows it with the
     * tag fragment_first_quote; an empty URL shows nothing, so callers need not check first.
     */
    public void showPopAd(FragmentManager fragmentManager, String url) {
        if (!TextUtils.isEmpty(url)) {
            PopAdFragmentDialog popAdFragmentDialog = new PopAdFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("pop_url", url);
            popAdFragmentDialog.setArguments(bundle);
            popAdFragmentDialog.show(fragmentManager, "fragment_first_quote");
        }
    }

    private void showPublishAgainDialog() {
        PurchaseDialog pubSuccessDialog = new PurchaseDialog();
        pubSuccessDialog.setContinueListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The page is finished before the publish form starts, so going back from the form
                // does not return to this result screen; TYPE_PUBLISH_AGAIN tells the form which
                // mode to open in.
                finish();
                Intent toAddPurchaseIntent = new Intent(context, AddNewPurchasePage.class);
                toAddPurchaseIntent.putExtra(AppConstants.KEY_PAGE_TYPE, AppConstants.TYPE_PUBLISH_AGAIN);
                startActivity(toAddPurchaseIntent);
            }
        });
        pubSuccessDialog.show(getSupportFragmentManager(), "publish_purchase");
    }

    /**
     * Called with false from the share button. With no image, a text share goes through ShareView,
     * with the share link and image resolved against AppConstants.imageUrl. With an image, a
     * ShareDialog is built from the amount, remark, image and QR-code link instead. With no image
     * and isWx true, only the event is logged.
     */
    private void share(boolean isWx) {
        SystemUtils.logEventWithName(context, "PublishPurchaseSuccess", "Share", "Click");
        if (TextUtils.isEmpty(purchaseResult.getImg())) {
            if (!isWx) {
                SystemUtils.logClickEvent(context, "PurchaseDetail", "Share");
                String title = "【示例商城】" + GlobalState.currentUser.getName()
                        + "，正在找一款团服，快来帮他找";
                String content = "描述：" + purchaseResult.getRemark();
                GlobalState.unusedText = purchaseResult.getShareLink();
                Intent intent = new Intent(context, ShareView.class);
                intent.putExtra("share_sence", "PublishPurchaseSuccess");//分享场景关于PublishPurchaseSuccess
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                intent.putExtra("url", UrlUtil.resolveUrl(purchaseResult.getShareLink(), AppConstants.imageUrl));
                intent.putExtra("bitmap", UrlUtil.resolveUrl(purchaseResult.getImg(), AppConstants.imageUrl));
                startActivity(intent);
            }
        } else {
            PurchaseShareEntity entity = new PurchaseShareEntity(purchaseResult.getAmount(), purchaseResult.getRemark(),
                    purchaseResult.getImg(), purchaseResult.getQrcodeLink(), "");
            new ShareDialog(context, entity, "PublishPurchaseSuccess").show();
        }
    }

    private void initRecommendShops() {
        // This adapter and recommendShopClickListener both read the same getRecommend_shop() list,
        // which keeps click positions aligned with the rows shown.
        List<RecommendShop> recommendShops = purchaseResult.getGuess().getRecommend_shop();

        if (CommonUtils.isListEmpty(recommendShops)) {
            findViewById(R.id.ll_recommend_supplier).setVisibility(View.GONE);

        } else {
            findViewById(R.id.ll_recommend_supplier).setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            rvRecommendSupplier.setLayoutManager(manager);
            // Nested scrolling is turned off so the list moves with the enclosing scroll view
            // instead of scrolling on its own.
            rvRecommendSupplier.setNestedScrollingEnabled(false);
            SuccessSupplierRecommendAdapter adapter = new SuccessSupplierRecommendAdapter(R.layout.adapter_supplier_recommend, recommendShops);
            rvRecommendSupplier.setAdapter(adapter);
            adapter.setOnItemClickListener(recommendShopClickListener);
        }
    }

    /**
     * Opens the tapped shop's StorePage with the RECOMMEND_SHOP scene; position indexes the list
     * given to the adapter, e.g. tapping the third row sends the third shop's user_id as uid.
     */
    private BaseQuickAdapter.OnItemClickListener recommendShopClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(context, StorePage.class);
            intent.putExtra("scene", SceneConstants.RECOMMEND_SHOP);
            intent.putExtra("uid",
                    purchaseResult.getGuess().getRecommend_shop().get(position).getUser_id());
            startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so after the user enables notifications in the
        // settings screen opened from go_to_open, the banner is hidden again.
        if (Build.VERSION.SDK_INT >= 18) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (!isNotificationEnabled(this)) {
                    findViewById(R.id.open_notice).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.open_notice).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Returns true only when the app op for posting notifications reports MODE_ALLOWED for this
     * app's uid and package. Any reflection exception is printed and falls through to false, which
     * makes callers show the banner.
     */
    public boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;

        // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is ignored; the value read is the
            // op code handed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected TitleBarConfig createPresenter() {
        // Unless KEY_IS_COMPLETE is true, the lookingfor broadcast is sent first. Then, when
        // alertMessage is non-empty, TipPurchaseTimeoutPage is started and the not_need_new_page
        // extra is forwarded unchanged. The page finishes in every case.
        return new TextToolbarAction("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getIntent().getBooleanExtra(KEY_IS_COMPLETE, false)) {
                    sendBroadcast(new Intent("lookingfor"));
                }
                if (!alertMessage.isEmpty()) {
                    Intent intent = new Intent(PublishPurchaseSucceedPage.this, TipPurchaseTimeoutPage.class);
                    intent.putExtra("alert_message", alertMessage);
                    intent.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));
                    startActivity(intent);
                }
                finish();

            }
        });
    }

    @OnClick({R.id.go_to_open, R.id.view_my_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_to_open:
                // 进入设置系统应用权限界面
                openNotificationSettings();
                break;
            case R.id.view_my_purchase:
                // Logs the click before opening the purchase list; this page stays open
                // underneath.
                SystemUtils.logEventWithName(context, "PublishPurchaseSuccess", "MyPurchase", "Click");
                startActivity(new Intent(context, MyPurchaseListPage.class));
                break;
        }
    }

    /**
     * 打开通知设置
     */
    private void openNotificationSettings() {
        // From Lollipop on, the app's own details screen is opened through a package URI built
        // from getPackageName(); earlier versions fall back to the general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else {
            startActivity(new Intent("android.settings.SETTINGS"));
        }
    }

    /**
     * Grid callback: position indexes guessInfos, the list given to GuessInfoAdapter2, and the
     * product id, cover image and scene code 19 are passed to ProductNewDetailPage.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ProductNewDetailPage.class);
        intent.putExtra("proid", guessInfos.get(position).getPid());

        intent.putExtra("pic", guessInfos.get(position).getCover());//有商品图片
        intent.putExtra("scene", 19);//场景
        startActivity(intent);
    }
}
