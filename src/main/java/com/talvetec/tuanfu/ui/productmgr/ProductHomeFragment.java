/*
 * Shows the purchase home screen: a tab strip over a pager whose first tab lists all purchases and
 * whose other tabs each hold one recommended tag's purchases. initViews looks up the views, starts
 * the subscription-info request and attaches the page listener; the response's backend tags then
 * decide the tabs and which subscribe label and tip are shown. A recommended tab loads its data
 * the first time it is selected after each reload, tracked in selectedPositions. Two priority-1
 * event types rerun initViews and stop delivery to lower-priority subscribers. Header clicks lead
 * to search, my quotes, tag subscription and purchase publishing.
 */
package com.talvetec.tuanfu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.talvetec.common.util.LoadingDialog;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.tuanfu.App;
import com.talvetec.tuanfu.R;
import com.talvetec.tuanfu.constant.PublishConstants;
import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.data.request.UploadErrRequest;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.BackendTag;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.GetSubscriptionInfoResp;
import com.talvetec.tuanfu.data.response.getsubscriptioninfo.Result;
import com.talvetec.tuanfu.event.EventMessage;
import com.talvetec.tuanfu.event.EventType;
import com.talvetec.tuanfu.ui.helper.PurchaseGate;
import com.talvetec.tuanfu.ui.helper.UserInfoChecker;
import com.talvetec.tuanfu.ui.dialog.IosDialog;
import com.talvetec.tuanfu.ui.general.BaseFragment;
import com.talvetec.tuanfu.ui.producthomefragment.AllPurchaseFragment;
import com.talvetec.tuanfu.ui.quote.MyQuotePage;
import com.talvetec.tuanfu.ui.search.LocalSearchPage;
import com.talvetec.tuanfu.ui.tag.OnTagAddListener;
import com.talvetec.tuanfu.ui.tag.TagAddDialog;
import com.talvetec.tuanfu.util.AppConstants;
import com.talvetec.tuanfu.util.CommonUtils;
import com.talvetec.tuanfu.util.GlobalState;
import com.talvetec.tuanfu.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductHomeFragment extends BaseFragment {

    /**
     * Set in initViews; filled with one tab per pager page by setupWithViewPager in applyTags.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Its label doubles as state: onClick opens the add-tag dialog for the subscribe label and the
     * tag page for the edit label.
     */
    AppCompatTextView subscribeText;


    /**
     * Created once and reused by every later applyTags, so tab 0 keeps the same fragment across
     * reloads.
     */
    private AllPurchaseFragment allPurchaseFragment = null;       //全部采购
    /**
     * Rebuilt by each applyTags in page order; the page listener indexes it by pager position.
     */
    private ArrayList<Fragment> fragments = null;
    /**
     * Pager positions whose recommended fragment has already been asked to load; cleared at the
     * start of each reload so every tab loads again on its first selection.
     */
    private List<Integer> selectedPositions = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.product_home_fragments;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.view_pager);
        subscribeText = (AppCompatTextView) findView(R.id.tv_subcribe);
        loadSubscriptionInfo();
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @OnClick({R.id.layout_search, R.id.tv_add, R.id.text_have_order, R.id.tv_subcribe, R.id.tv_subcribe_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                Intent intent = new Intent(getContext(), LocalSearchPage.class);
                intent.putExtra("searchType", 1);
                intent.putExtra("is_purchase", true);
                startActivity(intent);
                break;
            case R.id.text_have_order:
                // Each branch but search and the tip returns early when the user-info check fails,
                // so no click is logged and nothing opens.
                if (!UserInfoChecker.checkUserInfo(getContext())) return;
                SystemUtils.logClickEvent(getContext(), "Index", "MyOffer");
                startActivity(new Intent(getContext(), MyQuotePage.class));
                break;
            case R.id.tv_subcribe:
                if (!UserInfoChecker.checkUserInfo(getContext())) return;
                SystemUtils.logClickEvent(getContext(), "Index", "Subscribe");
                String t = subscribeText.getText().toString().trim();
                // Any label other than these two does nothing.
                if (t.equals("去订阅")) {
                    showAddTagDialog();
                } else if (t.equals("编辑")) {
                    Intent it = new Intent(getContext(), SubcribeTagPage.class);
                    startActivity(it);
                }
                break;
            case R.id.tv_add:
                if (!UserInfoChecker.checkUserInfo(getContext())) return;
                SystemUtils.logClickEvent(getContext(), "Index", "PublishPurchase");
                // The gate runs showPublishPurchase as its continuation when proceed lets the user
                // through.
                new PurchaseGate(getActivity(), this::showPublishPurchase).proceed();
                break;
            case R.id.tv_subcribe_tip:
                showSubscribeTip();
                break;
        }
    }

    private void showPublishPurchase() {
        PurchaseGate.openAddPurchase(getActivity(), PublishConstants.ADD_PURCHASE_TYPE);
    }

    public static ProductHomeFragment newInstance() {
        // Arguments are an empty bundle; the fragment reads none.
        Bundle args = new Bundle();
        ProductHomeFragment fragment = new ProductHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadSubscriptionInfo() {
        selectedPositions.clear();
        // The loading dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        LoadingDialog.showDialog(getContext(), getContext().getResources().getString(R.string.loading));
        App.webConfig.getSubscriptionInfo(new Gson().toJson(new BaseRequest(getContext())))
                .enqueue(new Callback<GetSubscriptionInfoResp>() {
                    @Override
                    public void onResponse(Call<GetSubscriptionInfoResp> call, Response<GetSubscriptionInfoResp> response) {
                        LoadingDialog.dismissDialogSilently();
                        // A missing body only shows a toast; tabs and labels stay as they were.
                        if (response.body() == null) {
                            Toast.makeText(getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_OK) {
                            Toast.makeText(getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            // A non-OK status shows the server message; the error status
                            // additionally logs the user out.
                            if (status == AppConstants.STATUS_ERROR) {
                                GlobalState.logout(getContext());
                            }
                        } else {
                            applyTags(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSubscriptionInfoResp> call, Throwable t) {
                        Toast.makeText(getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                        // Reports the failure with the endpoint name and the throwable's stack
                        // trace.
                        new UploadErrRequest(getContext(), "Tag/getSubscriptionInfo", ThrowableUtil.stackTraceOf(t));
                        LoadingDialog.dismissDialogSilently();
                    }
                });
    }

    /**
     * 根据接口返回的数据排列tab
     *
     * @param result
     */
    private void applyTags(Result result) {
        if (result == null) return;
        // Custom tags only affect the label and tip here: if either list has entries the button
        // reads edit and the tip is hidden; they never become tabs.
        if (CommonUtils.isListEmpty(result.getBackend_tag()) && CommonUtils.isListEmpty(result.getCustom_tag())) {
            findView(R.id.tv_subcribe_tip).setVisibility(View.VISIBLE);
            AppCompatTextView subText = (AppCompatTextView) findView(R.id.tv_subcribe);
            subText.setText("去订阅");
        } else {
            findView(R.id.tv_subcribe_tip).setVisibility(View.GONE);
            AppCompatTextView subText = (AppCompatTextView) findView(R.id.tv_subcribe);
            subText.setText("编辑");
        }

        final List<BackendTag> tags = new ArrayList<>();
        //添加全部采购
        BackendTag allPurchase = new BackendTag();
        // Synthetic first tag with id 0 so the tag list and the fragment list line up with tab 0.
        allPurchase.setTag_id(0);
        allPurchase.setName("全部采购");
        tags.add(allPurchase);
        //接口返回的系统推荐
        if (result.getBackend_tag() != null) tags.addAll(result.getBackend_tag());

        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (allPurchaseFragment == null) {
            allPurchaseFragment = new AllPurchaseFragment();
        }
        fragments.clear();
        titles.clear();
        for (int i = 0; i < tags.size(); i++) {
            // Index 0 is always the synthetic tag; every later index gets a new recommended
            // fragment keyed by that tag's id. With backend tags A and B the pages are
            // all-purchases, A, B.
            if (i == 0) {
                //全部采购
                titles.add("全部采购");
                fragments.add(allPurchaseFragment);
            } else {
                fragments.add(PurchaseRecommendFragment.newInstance(tags.get(i).getTag_id()));
                titles.add(tags.get(i).getName());
            }
        }

        // Keeps every page alive: with two backend tags, tags has 3 entries and the limit is 2, so
        // no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(tags.size() - 1);
        // The adapter gets the tag list alongside the fragments, at the same indices, to supply
        // page titles.
        viewPager.setAdapter(new TagFragmentPagerAdapter(hostPage.getSupportFragmentManager(), tags, fragments));
        tabLayout.setupWithViewPager(viewPager);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Tab 0 is not loaded from here; only recommended tabs are triggered, once each per
            // reload.
            if (position != 0) {
                if (selectedPositions.contains(position)) return;
                selectedPositions.add(position);
                if (fragments.get(position) instanceof PurchaseRecommendFragment) {
                    ((PurchaseRecommendFragment) fragments.get(position)).loadData(false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Priority 1 runs this before default-priority subscribers, and cancelling delivery keeps them
     * from seeing these two events.
     */
    @Subscribe(priority = 1)
    public void getEventBus(EventMessage eventMessage) {
        if (eventMessage.getKey() == EventType.UPDATA_USER_TAB) {
            initViews();
            EventBus.getDefault().cancelEventDelivery(eventMessage);
        }
        if (eventMessage.getKey() == EventType.UPDATE_SUBCRIBE_BTN) {
            // Sets the edit label right away; the reload that follows sets it again from the
            // server's tags.
            subscribeText.setText("编辑");
            initViews();
            EventBus.getDefault().cancelEventDelivery(eventMessage);
        }
    }

    public void showSubscribeTip() {
        IosDialog iosDialog = new IosDialog(hostPage, 1, "订阅采购标签", "与我相关的采购信息将根据订阅的标签来推荐哦~");
        // Both dismiss calls target the same tip dialog.
        iosDialog.setRightButton("我知道了", (dialog, view) -> {
            dialog.dismiss();
            iosDialog.dismiss();
        });
        iosDialog.show();
    }

    public void showAddTagDialog() {
        TagAddDialog dialog = new TagAddDialog();
        //添加标签成功后，按钮切换为编辑并隐藏提示
        dialog.setListener(new OnTagAddListener() {
            @Override
            public void onTagAdded() {
                // Only the first successful add changes the UI; if the label already reads edit
                // the callback leaves it alone.
                String txt = subscribeText.getText().toString().trim();
                if (txt.equals("去订阅")) {
                    subscribeText.setText("编辑");
                    findView(R.id.tv_subcribe_tip).setVisibility(View.GONE);
                }
            }
        });
        // Shown through the host activity's fragment manager under the tag add_tag.
        dialog.show(hostPage.getSupportFragmentManager(), "add_tag");
    }
}
