/*
 * Home screen fragment that fetches the purchase home page in one request and fills a two-column
 * list whose header holds an advert banner, a web view, an industry-news marquee and a purchase
 * bar, with a footer row linking to the full purchase list. initViews wires the views, then has
 * the main-thread handler post a loader to a background handler thread, and that loader calls
 * loadData with a loading dialog. Pull-to-refresh calls loadData again without the dialog. The
 * response callback shows the banner, loads the web view, refills the shared aboutMeList and asks
 * the host HomePage to schedule its next load. Banner and marquee animation follow onPause and
 * onResume, and an event-bus message refreshes the marquee.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.MarqueeView;
import com.talvetec.common.widget.SCRefreshHeader;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.data.params.BaseTypeParams;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.AboutMe;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.BuyAdvert;
import com.talvetec.tuanfu.data.response.purchasehomepageresp.GetPurchaseHomePageResp;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.ui.adapter.AboutMeAdapter;
import com.talvetec.tuanfu.ui.adapter.AlternatingMarginItemDecoration;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.general.HomePage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseDetailPage;
import com.talvetec.tuanfu.ui.purchasemgr.PurchaseListPage;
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
 * Also handles the footer click and two kinds of item clicks; item clicks open a purchase detail
 * page and the footer opens the purchase list.
 */
public class ProductHomeFragment2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AboutMeAdapter.OnAboutMeClickListener {
    private View headerView, footerView;
    private RecyclerView recyclerView;

    private ConvenientBanner banner;
    private List<AboutMe> aboutMeList;
    private AboutMeAdapter listAdapter;
    /**
     * Starts empty rather than null, so the size check in onResume works before the first response
     * arrives.
     */
    private List<BuyAdvert> advertList = new ArrayList<>();

    private Handler workerHandler;// 子线程用
    private SmartRefreshLayout refreshLayout;
    private MarqueeView marqueeView;

    AgentWebView adWebView;
    TalvetecWebViewJS jsBridge;

    /**
     * Order matters here: aboutMeList must exist before the item decoration and the adapter
     * receive it, because both keep that same list instance and later updates change it in place.
     */
    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.v_refresh);
        initRefreshLayout();

        aboutMeList = new ArrayList<>();
        recyclerView = (RecyclerView) findView(R.id.rv);
        recyclerView.addItemDecoration(new AlternatingMarginItemDecoration(getActivity(), aboutMeList));
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Header and footer rows span both columns, while each recommended item takes one of the
        // two, so items pair up two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (listAdapter.isHeaderPosition(position) || listAdapter.isFooterPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
        // Inflated against the RecyclerView with attachToRoot false, so layout params come from
        // the list while the adapter decides where the views are placed.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_head_view_new, recyclerView, false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.guess_list_foot_view, recyclerView, false);
        footerView.findViewById(R.id.layoutGuessMore).setOnClickListener(this);

        // The header's web view gets the JS bridge object exposed to page scripts, plus its own
        // WebViewClient.
        this.adWebView = (AgentWebView) headerView.findViewById(R.id.ads_webview);
        jsBridge = new TalvetecWebViewJS(getContext(), adWebView);
        this.adWebView.addJavascriptInterface(jsBridge, "TalvetecJS");
        this.adWebView.setWebViewClient(new TalvetecWebViewClient(getContext()));


        listAdapter = new AboutMeAdapter(headerView, footerView, aboutMeList, getActivity());
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);
        banner = (ConvenientBanner) headerView.findViewById(R.id.vpBanner);

        // The back-to-top button lives in the host activity's layout, so it is looked up there
        // rather than in this fragment's view.
        getActivity().findViewById(R.id.rb_back_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.logClickEvent(getContext(), "Index", "GoTop");
                recyclerView.scrollToPosition(0);//将列表滚动到顶部
            }
        });
        marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        // 在子线程中加载首页数据
        HandlerThread handlerThread = new HandlerThread("SendMessage");
        // The thread must be started before getLooper is called, or there is no looper to bind
        // workerHandler to.
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());

        // The worker receives HomeDataLoader only after the main handler runs this runnable, which
        // happens after the current main-thread message has finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                workerHandler.post(new HomeDataLoader());
            }
        });

    }

    /**
     * Field initializers run during construction, so this handler already exists when initViews
     * uses it; the no-argument constructor binds it to the constructing thread's looper.
     */
    private Handler mainHandler = new Handler();

    /**
     * Read by the refresh header's onPullEnd to decide whether to show the activity's top bar
     * again.
     */
    private boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();//停止自动翻页
        marqueeView.stop();
    }

    /**
     * Auto-turning resumes only when there are two or more adverts, the same rule showBanner
     * applies, so a single advert never rotates; the marquee restarts on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (advertList.size() > 1) {
            banner.startTurning(3000L);
        }
        marqueeView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only REFRESH_INDUSTRY_DYNAMIC is handled. The marquee is hidden while the current user's two
     * notice lists are installed and is shown again 500 ms later. The whole industry-news section
     * is hidden when the info list is null or empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventMessage msg) {
        switch (msg.getKey()) {
            case REFRESH_INDUSTRY_DYNAMIC:
                if (GlobalState.currentUser.getInfo() != null && GlobalState.currentUser.getInfo().size() > 0) {
                    marqueeView.setVisibility(View.INVISIBLE);
                    marqueeView.setNoticeLists(GlobalState.currentUser.getInfo(), GlobalState.currentUser.getInfo2());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            marqueeView.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                    headerView.findViewById(R.id.layout_industry_dynamic).setVisibility(View.VISIBLE);
                } else {
                    headerView.findViewById(R.id.layout_industry_dynamic).setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only the footer's "more" row is given this listener in initViews; a click logs an event and
     * opens the purchase list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutGuessMore:
                SystemUtils.logClickEvent(getContext(), "Index", "PurchaseList_More");
                getActivity().startActivity(new Intent(getActivity(), PurchaseListPage.class));
                break;
            default:
                break;
        }
    }

    /**
     * Positions below 2 are ignored, and position p maps to list index p - 2; for example, with
     * three items, positions 2, 3 and 4 open items 0, 1 and 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 1 && position - 2 < aboutMeList.size()) {
            Intent intent = new Intent(getActivity(), PurchaseDetailPage.class);
            intent.putExtra("buy_id", aboutMeList.get(position - 2).getBid());
            intent.putExtra("", aboutMeList.get(position - 2).getPic());
            getActivity().startActivity(intent);
        }
    }

    /**
     * 展示顶部轮播广告
     */
    private void showBanner(List<BuyAdvert> ads) {
        // advertList is refilled in place because the holder creator reads its size each time it
        // builds a holder.
        advertList.clear();
        advertList.addAll(ads);

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            public BuyAdvertHolder newHolder() {
                return new BuyAdvertHolder(getActivity(), advertList.size());
            }
        }, advertList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setVisibility(View.VISIBLE);

        // With one advert, looping is off and there is no auto-turn. Otherwise looping is on, the
        // page indicator gets an empty array, and pages turn every 3000 ms; for example, three
        // adverts rotate every 3 seconds. onResponse only calls this with a non-empty list.
        if (!CommonUtils.isListEmpty(advertList) && advertList.size() == 1) {
            banner.setCanLoop(false);
        } else {
            banner.setCanLoop(true);
            banner.setPageIndicator(new int[]{});
        }
        //设置是否自动轮播
        if (advertList.size() > 1) {
            banner.startTurning(3000L);
        }
    }

    /**
     * Changes the list shared with the adapter and the item decoration, then redraws the whole
     * list.
     */
    private void showGuessList(List<AboutMe> list) {
        aboutMeList.clear();
        aboutMeList.addAll(list);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化RefreshLayout的状态、属性
     */
    private void initRefreshLayout() {
        // Only pull-down refresh is enabled. A refresh stops banner rotation and reloads without
        // the loading dialog, and showBanner restarts rotation if more than one advert comes back.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                banner.stopTurning();//停止自动翻页
                loadData(false);
            }
        });
        /** 设置 RefreshHeader*/
        final SCRefreshHeader header = new SCRefreshHeader(getActivity(), 1);
        header.setOnPullingLisenter(new SCRefreshHeader.OnPullingListener() {

            // Pull start hides the activity's top bar; pull end shows it again only while
            // userVisible says this fragment is the visible page.
            @Override
            public void onPullStart() {
                //隐藏顶部栏
                getActivity().findViewById(R.id.layoutTop).setVisibility(View.GONE);
            }

            @Override
            public void onPullEnd() {
                if (userVisible) {
                    //显示顶部栏
                    getActivity().findViewById(R.id.layoutTop).setVisibility(View.VISIBLE);
                }
            }

        });
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(80.0F);
    }

    /************************* 埋点事件 *********************************/

    @Override
    public void onItemClick3(int position) {
        // Accepts positions 1 through aboutMeList.size() and maps position p to index p - 1. For
        // example, position 1 logs index 0 with the list size as the total and opens the detail
        // page for the first item's bid.
        if (position + 1 > 1 && position - 1 < aboutMeList.size()) {
            SystemUtils.logBidEvent(getActivity(), "Index", "RecommendPurchase", "Click",
                    position - 1, aboutMeList.get(position - 1).getBid(), 1, aboutMeList.size());

            Intent intent = new Intent(getActivity(), PurchaseDetailPage.class);
            intent.putExtra("buy_id", aboutMeList.get(position - 1).getBid());
            intent.putExtra("", aboutMeList.get(position - 1).getPic());
            getActivity().startActivity(intent);
        }
    }

    /************************* ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓network↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ *********************************/

    private class HomeDataLoader implements Runnable {

        @Override
        public void run() {
            // Runs on the worker thread that initViews posts to, and performs the first load with
            // the loading dialog shown.
            loadData(true);
        }
    }

    /**
     * 获取首页数据
     */
    private void loadData(final boolean hasLoading) {

        // The dialog is shown only when hasLoading is true and the fragment is attached. The
        // request body is BaseTypeParams serialized to JSON with Gson and sent asynchronously
        // through Retrofit.
        if (isAdded()) {
            if (hasLoading) {
                LoadingDialog.showDialog(getActivity(), getResources().getString(R.string.loading));
            }
        }

        BaseTypeParams params = new BaseTypeParams(getActivity(), 1);
        String jsonData = new Gson().toJson(params);
        App.webConfig.getPurchaseHomePage(jsonData).enqueue(new Callback<GetPurchaseHomePageResp>() {

            @Override
            public void onResponse(Call<GetPurchaseHomePageResp> call, Response<GetPurchaseHomePageResp> response) {
                // The dialog dismissal and the HomePage scheduling happen before any body check,
                // so they run for every response, including error statuses; the cast assumes the
                // host activity is a HomePage.
                LoadingDialog.dismissDialogSilently();
                if(getActivity()!=null){
                    ((HomePage) getActivity()).scheduleLoadTask();
                }

                // The refresh spinner is stopped before the null-body return, so a pull ends even
                // when the body is missing.
                refreshLayout.finishRefresh();

                if (response.body() == null) {
                    showToastResId(R.string.response_body_null);
                    return;
                }
                int status = response.body().getStatus();
                // STATUS_OK fills the page. Any other status shows the server message, and
                // STATUS_ERROR also logs the user out.
                if (status == AppConstants.STATUS_OK) {
                    List<BuyAdvert> ads = response.body().getResult().getAdvert();
                    if (ads != null && ads.size() != 0) {
                        showBanner(ads);
                    } else {
                        headerView.findViewById(R.id.vpBanner).setVisibility(View.GONE);
                    }

                    // The result's homeActivity value goes to the web view's loadUrlWithParams,
                    // and the view then takes focus.
                    adWebView.loadUrlWithParams(response.body().getResult().getHomeActivity());
                    adWebView.requestFocus();

                    //判断是否展示“猜你喜欢”
                    List<AboutMe> aboutMe = response.body().getResult().getData().getAboutMe();

                    // When there are no recommended purchases, both the header's purchase bar and
                    // the footer's "more" row are hidden.
                    if (aboutMe == null || aboutMe.size() == 0) {
                        headerView.findViewById(R.id.purchase_bar).setVisibility(View.GONE);
                        footerView.findViewById(R.id.layoutGuessMore).setVisibility(View.GONE);

                    } else {
                        footerView.findViewById(R.id.layoutGuessMore).setVisibility(View.VISIBLE);

                        headerView.findViewById(R.id.purchase_bar).setVisibility(View.VISIBLE);
                        showGuessList(aboutMe);
                    }
                    // A positive push count sends the "refreshwithme" broadcast to any registered
                    // receivers.
                    if (response.body().getResult().getPushCount() > 0) {
                        getContext().sendBroadcast(new Intent("refreshwithme"));
                    }
                } else {
                    showToast(response.body().getMsg());
                    if (status == AppConstants.STATUS_ERROR) {
                        GlobalState.logout(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPurchaseHomePageResp> call, Throwable t) {
                // Repeats onResponse's cleanup after a failure toast: it builds an
                // UploadErrRequest tagged Index/index with the stack trace, dismisses the dialog,
                // ends the refresh and asks HomePage to schedule its next load.
                showToastResId(R.string.onFailure_hint);
                new UploadErrRequest(getContext(), "Index/index", ThrowableUtil.getStackTrace(t));
                LoadingDialog.dismissDialogSilently();
                refreshLayout.finishRefresh();
                if(getActivity()!=null){
                    ((HomePage) getActivity()).scheduleLoadTask();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_view;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
