/*
 * Shows the purchase home screen. On view setup it wires pull-to-refresh and a web view, then
 * posts one request for home page data. A successful reply fills the safety tip marquee, the
 * advert banner, a web page, a horizontal row of hot keywords and a floating activity image.
 * Pull-down refresh reloads the same data without the loading dialog, and after each reply or
 * failure the host HomePage, if still attached, is asked to schedule its load task. Banner turning
 * stops on pause and refresh and restarts on resume when advertList holds two or more adverts.
 */
package com.talvetec.tuanfu.ui.purchasemgr;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtil;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.common.widget.ScrollTextView;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.WebHelper;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.producthomepageresp.GetProductHomePageResp;
import com.talvetec.tuanfu.data.response.producthomepageresp.KeyWordEntity;
import com.talvetec.tuanfu.data.response.producthomepageresp.Result;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.BuyAdvert;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.MessageType;
import com.talvetec.tuanfu.ui.adapter.PurchaseKeywordAdapter;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.general.WebViewActivity;
import com.talvetec.tuanfu.ui.productmgr.ProductListPage;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewClient;
import com.talvetec.tuanfu.util.webview.TalvetecWebViewJS;
import com.talvetec.tuanfu.widget.AgentWebView;
import com.talvetec.tuanfu.widget.BuyAdvertHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class PurchaseHomeFragment extends BaseFragment {

    private static final String TAG = "PurchaseHomeFragment";
    private AgentWebView webView;
    private ConvenientBanner banner; //广告轮播
    private ScrollTextView marqueeView; //交易安全提示
    /**
     * Copy of the adverts last shown; onResume reads its size to decide whether to resume turning,
     * and each banner holder receives its size when created.
     */
    private List<BuyAdvert> advertList = new ArrayList<>();
    private Handler messageHandler = null;
    /**
     * Started once in initViews and quit in onDestroy.
     */
    private HandlerThread messageThread = null;
    /**
     * new Handler() binds to the looper of the thread that creates the fragment, so posted work
     * runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Mirrors the visibility hint; the refresh header reads it to decide whether to show the
     * activity's top layout again after a pull.
     */
    private boolean isVisibleToUser = false;
    /**
     * Limits the home_show_tips broadcast to the first initViews of this instance.
     */
    private boolean isFirstShow = true;
    /**
     * Set at each request start and read in onResponse to log elapsed milliseconds; overlapping
     * requests share it, so the log measures from the latest start.
     */
    private long requestStartTime;
    private PurchaseKeywordAdapter keywordAdapter = null;

    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;

    @BindView(R.id.recycler_keyword)
    RecyclerView mRecycler;

    @BindView(R.id.iv_activity)
    AppCompatImageView ivActivity;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_home;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back through getUserVisibleHint after the superclass has stored it.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void initViews() {
        initRefresh();
        initWebView();
        //启动消息线程
        if (messageThread == null) {
            messageThread = new HandlerThread("SendMessage");
            messageThread.start();
        }
        // The first load, with its loading dialog, runs on a later turn of the handler's message
        // loop rather than inside initViews.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadHomePage(true);
            }
        });

        //首次显示时通知 HomePage 显示提示
        if (isFirstShow) {
            // getActivity() must be non-null here; the flag below keeps this to one broadcast per
            // instance.
            getActivity().sendBroadcast(new Intent("home_show_tips"));
            isFirstShow = false;
        }

    }

    private void initWebView() {
        webView = (AgentWebView) findView(R.id.ads_webview);
        // Pages loaded into this view reach the bridge under the name "TalvetecJS".
        webView.addJavascriptInterface(new TalvetecWebViewJS(getActivity(), webView), "TalvetecJS");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);       //不使用缓存
        webView.setWebViewClient(new TalvetecWebViewClient(getContext()));
    }

    //页面销毁时释放资源，停止播放 JS
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled so that a later initViews would start a fresh thread instead of
        // reusing a quit one.
        if (messageThread != null) {
            messageThread.quit();
            messageThread = null;
        }
        // If webView was never assigned, the resulting exception is caught here and only its stack
        // trace is printed.
        try {
            webView.getSettings().setJavaScriptEnabled(false); //停止播放 JS
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The marquee is looked up on every call; a null or empty tip shows a fixed default reminder.
     */
    private void showSafetyTip(final String tip) {
        marqueeView = (ScrollTextView) this.findView(R.id.marqueeView);
        try {
            if (TextUtils.isEmpty(tip)) {
                marqueeView.setText("云纺提醒您：为了交易安全，交易时请通过云纺平台付款，谨防被骗，点击查看交易安全指南");
            } else {
                marqueeView.setText(tip);
            }
            marqueeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The captured tip decides, not the shown text, so the default reminder opens
                    // nothing, while a server tip opens the safety trade guide URL.
                    if (!TextUtils.isEmpty(tip)) {
                        Intent intent = new Intent(hostPage, WebViewActivity.class);
                        intent.putExtra("url", App.getWebList().getSafety_trade_tip_url().trim());
                        startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRefresh() {
        // Only pull-down refresh is used; load-more is turned off.
        vRefresh.setEnableLoadmore(false);
        vRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Turning is stopped before the reload; showBanner restarts it if the new list has
                // two or more adverts.
                if (banner != null) {
                    banner.stopTurning();
                }
                loadHomePage(false);
            }
        });
        // While the user pulls, the header hides the activity's layoutTop and shows it again
        // afterwards, but only if this fragment is visible.
        final SCRefreshHeader header = new SCRefreshHeader(getActivity(), 1);
        header.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {
            @Override
            public void onPulling() {
                getActivity().findViewById(R.id.layoutTop).setVisibility(View.GONE);
            }

            @Override
            public void onPullFinished() {
                if (isVisibleToUser) {
                    getActivity().findViewById(R.id.layoutTop).setVisibility(View.VISIBLE);
                }
            }
        });
        vRefresh.setRefreshHeader(header);
        vRefresh.setHeaderHeight((float) 80);
    }

    //加载首页数据
    private void loadHomePage(boolean showLoading) {
        requestStartTime = System.currentTimeMillis();
        if (showLoading && getActivity() != null)
            LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
        // The parameters are a BaseTypeParams for type 2, serialized to JSON and sent as a single
        // string.
        BaseTypeParams baseTypeParams = new BaseTypeParams(getActivity(), 2);
        String params = new Gson().toJson(baseTypeParams);
        Call<GetProductHomePageResp> call = App.webConfig.getProductHomePage(params);
        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread by default.
        call.enqueue(new Callback<GetProductHomePageResp>() {
            @Override
            public void onResponse(Call<GetProductHomePageResp> call, Response<GetProductHomePageResp> response) {
                Log.d(TAG, "Index/index:" + (System.currentTimeMillis() - requestStartTime));
                LoadingDialog.dismissDialogSilently();
                // The activity check covers a fragment detached while the request was in flight;
                // the cast requires the host to be a HomePage.
                if (getActivity() != null) {
                    ((HomePage) getActivity()).scheduleLoadTask();
                }
                if (vRefresh != null) {
                    vRefresh.finishRefresh();
                }
                // A null body shows a generic toast. STATUS_OK renders the content, STATUS_ERROR
                // shows the message and then logs the user out, and any other status only shows
                // the message.
                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status == AppConstants.STATUS_OK) {
                        showHomeContent(response);
                        showActivityImage(response.body().getResult());
                    } else {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_ERROR) {
                            GlobalState.logout(getActivity());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<GetProductHomePageResp> call, Throwable t) {
                showToastResId(R.string.onFailure_hint);
                // Reports the failure under the Index/index name with details taken from the
                // throwable.
                new UploadErrRequest(getContext(), "Index/index", ThrowableUtil.getErrorInfo(t));
                LoadingDialog.dismissDialogSilently();
                if (vRefresh != null) {
                    vRefresh.finishRefresh();
                }

                if (getActivity() != null) {
                    ((HomePage) getActivity()).scheduleLoadTask();
                }
            }
        });
    }

    private void showActivityImage(final Result mResult) {
        // The image shows only when both the float box link and its picture are non-empty; for
        // example, a picture with an empty link keeps it hidden.
        if (TextUtils.isEmpty(mResult.getFloat_box()) || TextUtils.isEmpty(mResult.getFloat_box_pic())) {
            if (ivActivity != null) {
                ivActivity.setVisibility(View.GONE);
            }
        } else {
            if (ivActivity != null) {
                ivActivity.setVisibility(View.VISIBLE);
                // The picture path goes through UrlUtil.resolveUrl with AppConstants.imageUrl, and
                // the loading and no-image drawables are shown meanwhile or on failure.
                ImageLoader.loadWithResult(
                        hostPage, ivActivity, Uri.parse(UrlUtil.resolveUrl(mResult.getFloat_box_pic(), AppConstants.imageUrl)),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                ivActivity.setOnClickListener(v -> onActivityImageClick(mResult, v));
            }
        }
    }

    private void onActivityImageClick(Result mResult, View v) {
        // Opens the float box link from the Result that was captured when the image was shown.
        WebViewActivity.startWebView(hostPage, mResult.getFloat_box());
    }

    private void showHomeContent(final Response<GetProductHomePageResp> response) {
        // runOnUiThread runs the block at once when already on the UI thread; hostPage must be
        // non-null.
        hostPage.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSafetyTip(response.body().getResult().getSafety_trade_tip());

                final List<BuyAdvert> buyAdvertList = response.body().getResult().getAdvert();
                // With no adverts the banner view is hidden, and the banner field keeps any
                // earlier value, so onPause still stops it.
                if (buyAdvertList == null || buyAdvertList.size() == 0) {
                    findView(R.id.vpBanner).setVisibility(View.GONE);
                } else {
                    showBanner(buyAdvertList);
                }

                Log.d(TAG, "run1: " + response.body().getResult().getHomeActivity());
                Log.d(TAG, "run2: " + UrlUtil.identityUrl(response.body().getResult().getHomeActivity(), GlobalState.isFirstLaunch, WebHelper.getHttpDnsService()));
                webView.loadUrlWithParams(response.body().getResult().getHomeActivity());
                showHotKeywords(response.body().getResult().getHot_keyword());
            }
        });
    }

    //首页热搜关键词
    private void showHotKeywords(final List<KeyWordEntity> list) {
        // Position 0 is always a fixed label, and server keywords follow from position 1 with only
        // their keyword text copied; for example, server keywords [a, b] become [label, a, b].
        final List<KeyWordEntity> keywords = new ArrayList<>();
        keywords.add(new KeyWordEntity("热搜"));
        if (!CommonUtils.isListEmpty(list)) {
            for (KeyWordEntity entity : list) {
                keywords.add(new KeyWordEntity(entity.getKeyword()));
            }
        }
        //水平方向滚动
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each load builds a new adapter that replaces the previous one; the list stays as is if
        // the view is already unbound.
        if (mRecycler != null) {
            mRecycler.setLayoutManager(manager);
            keywordAdapter = new PurchaseKeywordAdapter(R.layout.adapter_home_keyword, keywords);
            keywordAdapter.setOnItemClickListener((adapter, view, position) -> onKeywordClick(keywords, adapter, view, position));
            mRecycler.setAdapter(keywordAdapter);
        }
    }

    //首页关键字点击事件
    private void onKeywordClick(List<KeyWordEntity> keywords, BaseQuickAdapter adapter, View view, int position) {
        openKeywordSearch(keywords, position);
    }

    private void openKeywordSearch(List<KeyWordEntity> keywords, int position) {
        // Position 0 is the label and does nothing; tapping position 2, for example, searches the
        // second server keyword.
        if (position != 0) {
            SystemUtils.logEventWithName(getContext(), "Index", "keyword","Click");
            Intent intent = new Intent(hostPage, ProductListPage.class);
            intent.putExtra("keyword_search", keywords.get(position).getKeyword());
            intent.putExtra("is_search_product", true);
            // CLEAR_TOP reuses a ProductListPage already in the task, closing the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void showBanner(final List<BuyAdvert> buyAdvertList) {
        //展示首页滚动广告
        banner = (ConvenientBanner) this.findView(R.id.vpBanner);
        // Copies into advertList so that the holders and onResume see the current list.
        advertList.clear();
        advertList.addAll(buyAdvertList);
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public BuyAdvertHolder createHolder() {
                // Each holder gets the advert count as it stands when the holder is created.
                return new BuyAdvertHolder(getActivity(), advertList.size(), false);
            }
        }, advertList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setVisibility(View.VISIBLE);
        // Looping and indicator dots apply whenever the count is not exactly one; a single advert
        // gets neither.
        if (CommonUtils.isListEmpty(advertList) || advertList.size() != 1) {
            banner.setCanLoop(true);
            banner.setPageIndicator(new int[]{R.drawable.indicator_radio_nor, R.drawable.indicator_radio_sel});
        } else {
            banner.setCanLoop(false);//设置为不开启轮播
        }

        // banner.startTurning(3000L) is reached only with two or more adverts. onResume uses the same
        // threshold.
        if (advertList.size() <= 1)
            return;
        banner.startTurning(3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the banner.startTurning(3000L) call in onResume.
        if (banner != null)
            banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same threshold as showBanner: turning resumes only with two or more adverts and
        // only once a banner has been found.
        if (advertList.size() > 1 && banner != null) {
            banner.startTurning(3000L);
        }
    }

    private class DataLoadTask implements Runnable {
        @Override
        public void run() {
            loadHomePage(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage event) {
        MessageType type = event.getKey();
        switch (type) {
            case PURCHASE_HOME_TIP:
                break;
            default:
                return;
        }
    }


}
